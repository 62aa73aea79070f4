package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import app.DisplayHelper;
import app.FlagshipMIDlet;

/**
 * Test helper: starts the Flagship MIDlet under MicroEmulator's Headless, once per test JVM (each
 * test class gets its own), then presses keys and draws frames as the phone would.
 */
public class Phone
{
	public static Flagship game;
	public static Graphics screen;
	public static int fire;

	/** Starts the MIDlet; the Flagship's own 20 ms frame clock keeps running. */
	public static Flagship start() throws Exception
	{
		if (game == null) {
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "app.FlagshipMIDlet"});
			game = ((FlagshipMIDlet) MIDletBridge.getCurrentMIDlet()).flagship;
			screen = Image.createImage(Flagship.screenWidth, Flagship.screenHeight).getGraphics();
			fire = game.getKeyCode(Canvas.FIRE);
		}
		return game;
	}

	/** Starts the MIDlet, stops its frame clock so that the test draws every frame, and runs the intro to the main menu. */
	public static Flagship atMenu() throws Exception
	{
		start();
		game.timer.cancel();
		Thread.sleep(50);
		// a frame that was already asked for is drawn before this runs
		final boolean[] idle = new boolean[1];
		DisplayHelper.display.callSerially(new Runnable() {
			public void run() {
				synchronized (idle) {
					idle[0] = true;
					idle.notify();
				}
			}
		});
		synchronized (idle) {
			while (!idle[0]) idle.wait();
		}
		for (int i = 0; i < 1000 && game.state != Flagship.MENU; i++) frame();
		// each test starts from a fresh main menu, as Quit leaves it
		game.returnToMenu();
		return game;
	}

	public static void frame()
	{
		game.drawScreen(screen);
	}

	/** Each key is pressed, then one frame is drawn. */
	public static void press(int... keys)
	{
		for (int i = 0; i < keys.length; i++) {
			game.keyPressed(keys[i]);
			frame();
		}
	}

	/** Picks a menu item: the cursor starts on item 0 of every screen. */
	public static void choose(int item)
	{
		for (int i = 0; i < item; i++) press(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM5);
	}

	/** Moves the cursor one cell at a time; it stops where the game refuses the step. */
	public static void cursorTo(int col, int row)
	{
		for (int i = 0; i < Flagship.boardSize && Flagship.cursorRow != row; i++) press(Flagship.cursorRow > row ? Canvas.KEY_NUM2 : Canvas.KEY_NUM8);
		for (int i = 0; i < Flagship.boardSize && Flagship.cursorCol != col; i++) press(Flagship.cursorCol > col ? Canvas.KEY_NUM4 : Canvas.KEY_NUM6);
	}

	/**
	 * Plays one human move: dismisses the turn banner, lifts the piece with Fire, moves the cursor
	 * and fires on the target, then draws frames until the next turn's banner or the winner.
	 */
	public static void move(int fromCol, int fromRow, int toCol, int toRow)
	{
		int player = Flagship.currentPlayer;
		if (!game.pieceSelected) press(Canvas.KEY_NUM5);
		cursorTo(fromCol, fromRow);
		press(fire);
		cursorTo(toCol, toRow);
		press(fire);
		passTurn(player);
	}

	static void passTurn(int player)
	{
		for (int i = 0; i < 10 && Flagship.currentPlayer == player; i++) frame();
		frame();
	}

	/** Pauses with 3, picks Save game, waits out the saving dots, then picks Quit. */
	public static void saveAndQuit()
	{
		press(Canvas.KEY_NUM3, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
		for (int i = 0; i < 40 && game.saving; i++) frame();
		press(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
	}

	/** Dismisses the turn banner and draws frames until the CPU has moved. */
	public static void cpuMove()
	{
		int player = Flagship.currentPlayer;
		press(Canvas.KEY_NUM5);
		passTurn(player);
	}

	/**
	 * Stores a game in the save slot of gameMode (1 single player, 2 two players) and loads it
	 * from the menus, up to the turn banner. Rows are drawn with P purple, B blue, F flagship, W
	 * warp point and . free.
	 */
	public static void load(int gameMode, int playerSide, int currentPlayer, String... rows) throws Exception
	{
		atMenu();
		byte[] board = new byte[Flagship.boardSize * Flagship.boardSize];
		for (int r = 0; r < Flagship.boardSize; r++) {
			for (int c = 0; c < Flagship.boardSize; c++) {
				board[r * Flagship.boardSize + c] = (byte) "PBF.W".indexOf(rows[r].charAt(c));
			}
		}
		new SaveGame(gameMode).save(gameMode, new byte[] {(byte) playerSide, (byte) currentPlayer}, board);
		choose(0);
		choose(gameMode - 1);
		choose(1);
	}

	/** The board as rows in the same letters. */
	public static String board()
	{
		StringBuffer text = new StringBuffer();
		for (int r = 0; r < Flagship.boardSize; r++) {
			for (int c = 0; c < Flagship.boardSize; c++) text.append("PBF.W".charAt(Flagship.spots[r][c].getType()));
			text.append('\n');
		}
		return text.toString();
	}
}
