/*
 * Runs a complete turn-based board game on one Canvas: an intro animation, a menu tree, an 11 by
 * 11 board played by two people or against computer-chosen moves, and two save slots. A
 * PaintTimerTask is scheduled on a 20 ms Timer, and paint calls drawScreen, which draws into an
 * off-screen buffer and also advances the active screen or turn phase by one step, so nearly all
 * game logic runs one small step per frame. keyPressed only sets flags and cursor values, and the
 * next frame consumes them. The board lives in static arrays: spots holds the cell types that
 * moves, captures, win checks and move scoring read, and pieces holds the drawable objects. A turn
 * passes through a banner, a move chosen by cursor or by scoring, the piece's movement, a capture
 * check, a winner check and the player switch, each on its own frame.
 */
package unnamed;

import app.DisplayHelper;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Flagship
  extends Canvas
  implements Runnable
{

	//screen and painting variables
	public Image bufferImage;
	/**
	 * Graphics of bufferImage; every draw method writes here, and paint copies the finished image
	 * to the screen in one call.
	 */
	public Graphics bufferGraphics;
	/**
	 * Created in the constructor and runs paintTask at a fixed 20 ms period from then on.
	 */
	public Timer timer;
	/**
	 * Task handed this canvas; it is scheduled in the constructor as the frame tick.
	 */
	public PaintTimerTask paintTask;

	/**
	 * Read from the canvas once in the constructor; all layout, text centring and menu positions
	 * are derived from these two values.
	 */
	public static int screenWidth;
	public static int screenHeight;

	//screen states 
	final static int SPLASH = 0;	//the intro screen
	/**
	 * Passing state: the frame after the intro ends, drawScreen switches it to MENU without
	 * drawing anything.
	 */
	final static int SI = 1;		//introduction/awkward transition
	final static int MENU = 2;		//menu
	final static int GAME = 3;		//game
	final static int WINNER = 4;	//winner screen
	/**
	 * Selects what drawScreen draws and advances; the code moves it SPLASH, SI, MENU, GAME, WINNER
	 * and back to MENU, and the pause menu's Quit also returns from GAME to MENU.
	 */
	public int state;

	//intro screen variables
	public Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	/**
	 * Intro step: 0 and 1 fade a line of text in and out, 2 fades the title in and slides it
	 * toward the top-left, 3 brightens the background, after which state becomes SI.
	 */
	public int introPhase;
	public String titleText = "Flagship";
	/**
	 * Title position; it starts centred and is moved during intro phase 2, and drawMenu keeps
	 * drawing the title at wherever the slide stopped.
	 */
	public int	titleX;
	public int	titleY;
	/**
	 * Each slide step is one sixth of the starting offset, so the title needs about six frames;
	 * with titleX 60 the step is 10 and after six steps titleX reaches 0, which is below 5 and
	 * ends the slide.
	 */
	public int	titleStepX;
	public int	titleStepY;
	/**
	 * Text colour of the intro and menu title; moved in steps of 5 between 0 and 250, all three
	 * channels kept equal.
	 */
	public int	fadeRed;
	public int	fadeGreen;
	public int	fadeBlue;
	/**
	 * Background colour of intro and menu; raised to 250 per channel in intro phase 3 and left
	 * there for the menu.
	 */
	public int	bgRed;
	public int	bgGreen;
	public int	bgBlue;
	/**
	 * True while the current intro text is fading in; drawIntro flips it when the colour reaches
	 * 250 and again when the next phase begins.
	 */
	public boolean fadingIn;

	//menu variables
	public int menuScreen;
	/**
	 * Inside the play menu: 0 shows the single or two player choice, 1 is the single player
	 * new/load menu, 2 the two player one.
	 */
	public int submenu;
	/**
	 * Highlighted entry, 0 to 2, wrapping around at both ends; drawMenu resets it to 0 after every
	 * selection.
	 */
	public int menuCursor;
	/**
	 * Set by keyPressed and consumed by drawMenu on the next frame, which acts on menuCursor and
	 * clears it.
	 */
	public boolean selectPressed;
	/**
	 * Index of the first of the three manual lines shown; kept between 0 and manualLength - 3 so
	 * that line + 2 stays inside manualText.
	 */
	public int manualLine;
	/**
	 * Scroll requests for the manual; drawMenu handles one per frame and clears it.
	 */
	public boolean upPressed;
	public boolean downPressed;
	/**
	 * 1 is play against the computer, 2 is two people; it also picks the save slot, 1 for slot one
	 * and 2 for slot two.
	 */
	public int gameMode;
	/**
	 * Side that won, 0 blue or 1 purple, set by checkWinner and shown by drawWinner.
	 */
	public int winner;
	/**
	 * Side the human plays in single player mode, 0 blue or 1 purple; it is written into saves and
	 * restored by loadGame.
	 */
	public static int playerSide;
	/**
	 * True while the single player side choice (blue or purple) is shown instead of the new/load
	 * menu.
	 */
	public boolean singleMenu;
	/**
	 * Must equal the number of manual lines filled in the constructor, since scrolling and
	 * drawManualPage index up to manualLength - 1.
	 */
	public int manualLength = 146;
	public String[] manualText = new String[manualLength];
	/**
	 * True while the pause screen replaces the board; only set by key 3 during a human turn before
	 * the move is chosen.
	 */
	public boolean pauseMenu;
	/**
	 * True during the save animation; drawPause counts saveTick up and writes the save on tick 5.
	 */
	public boolean saving;
	/**
	 * Set by select keys in the pause menu and consumed by drawPause.
	 */
	public boolean pauseSelect;
	/**
	 * Pause entry: 0 resume, 1 save game, 2 quit; wraps at both ends.
	 */
	public int pauseCursor;
	public int saveTick;
	/**
	 * False until the first GAME frame builds a new board; loading a save sets it to true so that
	 * this build is skipped and the loaded board stays.
	 */
	public boolean gameInitialized;
	
	//game variables
	public static int boardTop = 5;
	/**
	 * Shorter screen side; the board is a square that fits it.
	 */
	public int minScreenSize = 0;
	/**
	 * Pixel x of the board's left edge, centred horizontally in the constructor.
	 */
	public static int boardLeft = 0;
	/**
	 * Board side in cells; spots, aiScores, aiScoresAlt and the save buffers are sized from it
	 * when the class loads, and corner cells 0 and boardSize - 1 are the warp points.
	 */
	public static int boardSize = 11;
	/**
	 * Board side in pixels, the shorter screen side minus a margin on both sides.
	 */
	public int boardPixels = 0;
	/**
	 * Cell size in pixels, rounded down, so the drawn cells can be a few pixels narrower than
	 * boardPixels.
	 */
	public static int cellPixels = 0;
	/**
	 * Instance fields reused as loop counters by several methods; no method relies on their value
	 * from an earlier call.
	 */
	public int row = 0;
	public int col = 0;
    /**
     * Board indexed [row][col]; each cell's type is 0 purple, 1 blue, 2 flagship, 3 free or 4 warp
     * point, and these types, not pieces, drive moves, captures, win checks and scoring.
     */
    public static Spot[][] spots = new Spot[boardSize][boardSize];
    /**
     * Drawable pieces: a new game fills 24 purple (0 to 23), 12 blue (24 to 35) and the flagship
     * (36); a capture replaces the slot with a blank Piece.
     */
    public static Piece[] pieces = new Piece[37];
    /**
     * Holds the cell type chosen while the board is built.
     */
    public int tmpType;
    /**
     * False while the turn banner is shown; a select key sets it and starts the turn, and the
     * frame after a completed turn clears it again.
     */
    public boolean pieceSelected;
    /**
     * Switched after each completed turn in drawScreen, after checkWinner has run for the side
     * that just moved.
     */
    public static int currentPlayer; /// PLAYER 1 IS 'BLUE' - 0 AND PLAYER 2 IS 'PURPLE' - 1
    public boolean awaitingMove;
    public boolean pieceMoved;
    public int moveDelayMax = 50;
    public int moveDelay;
    /**
     * Set once a turn completes; the next frame clears it together with pieceSelected so the
     * banner for the other side appears.
     */
    public static boolean turnFinished;
    /**
     * Becomes true when a move has been chosen, either by drawCursor once a destination is set or
     * right after the computer's choice; later frames then carry the move out.
     */
    public static boolean moveDone; 
    /**
     * drawScreen calls move on the selected piece each frame until this is true; nothing in this
     * class sets it to true, only the resets set it to false.
     */
    public static boolean moveChosen;
    public boolean checkedCaptures;
    /**
     * Set at the end of checkCaptures; the frame after that runs the winner check and the player
     * switch.
     */
    public boolean captureChecked;
    /**
     * While true the turn banner clears the whole screen; choosing a destination sets it false, so
     * later banners draw a framed box over the last board frame.
     */
    public boolean drawFullBackground;
    /**
     * Counts used by checkWinner; each is set back to 0 when its check finds pieces, and resetTurn
     * clears both.
     */
    public int purpleCount;
    public int flagshipCount;
    /**
     * True while play continues; checkWinner sets it false and drawScreen then switches to WINNER.
     */
    public boolean gameOngoing;
    /**
     * One-frame direction requests from keys, applied and cleared by moveSelection.
     */
    public boolean moveUp, moveDown, moveLeft, moveRight;
    /**
     * True once the human has picked the piece to move; the cursor is then limited to that piece's
     * row and column.
     */
    public static boolean pieceLifted;
    /**
     * True once a target cell different from the origin is picked; the next drawCursor call turns
     * it into moveDone.
     */
    public static boolean destinationSet;
    /**
     * Index into pieces of the piece being moved, from the cell's findIndex or from the computer's
     * best move.
     */
    public static int selectedPiece;
    /**
     * Cells of the move: origin is the lifted piece's cell, target the chosen destination;
     * checkCaptures works around target.
     */
    public static int originCol, originRow, targetCol, targetRow;
    /**
     * Board cursor, reset to the centre cell (5, 5) at every turn.
     */
    public static int cursorCol;
    public static int cursorRow;

    //save and load variables
    public SaveGame saveSlot1;
    /**
     * Slot one serves single player games and slot two two-player games; saveGame and loadGame
     * choose by gameMode.
     */
    public SaveGame saveSlot2;
    /**
     * Save header: [0] playerSide, [1] currentPlayer.
     */
    public byte[] saveMeta = new byte[2];
    public byte[] loadMeta = new byte[2];
    /**
     * Cell types in row-major order, cell (r, c) at index r * boardSize + c, 121 bytes for the 11
     * by 11 board.
     */
    public byte[] saveBoard = new byte[boardSize*boardSize];
    public byte[] loadBoard = new byte[boardSize*boardSize];
    
    //cpu variables
    public static boolean aiPending;
    public static boolean aiDone;
    /**
     * Scoring helper used by planAiMove and the score methods for cell and move values.
     */
    public AI ai;
    /**
     * Cleared at the start of applyBestMove so that the first scored direction always writes
     * bestMove.
     */
    public boolean bestMoveFound;
    /**
     * Index of the piece being scored, copied into bestMove[1] when one of its moves is the best
     * so far.
     */
    public int pieceIndex;
    public int[] bestMove = new int[6]; // [0]scoreFinal(best final score), [1]pieceIndex(best piece index), [2]selectedCol(clicked at), [3]selectedRow(clicked at), [4]targetCol(to go), [5]targetRow(to go)
    /**
     * Flagship cell as last found by findSelected, planAiMove or computeBlocking; computeGaps,
     * computeDistance, maxOpenLine and weakestQuadrant measure from it.
     */
    public static int selectedCol, selectedRow;
    /**
     * Per-cell values from the AI helper, refilled on each computer turn; the alternate grid is
     * only filled when the player argument is not 0.
     */
    public static int[][] aiScores = new int[boardSize][boardSize];
    public static int[][] aiScoresAlt = new int[boardSize][boardSize];
    /**
     * Set by findSelected after it records the flagship in positions[0]; planAiMove records
     * positions[1] and clears it, so each snapshot is taken once per pair.
     */
    public static boolean selectionPending;
    /**
     * Two flagship snapshots as [col, row]: [0] from findSelected at the end of a single player
     * turn, [1] from planAiMove; their difference sets the dir flags.
     */
    public static int[][] positions = new int[2][2];
    /**
     * Direction of the flagship between the two snapshots; dirUp means its row went down from
     * snapshot 0 to snapshot 1, and at most one flag is true.
     */
    public static boolean dirUp, dirDown, dirLeft, dirRight;
    /**
     * Set by computeBlocking to the side around the flagship with strictly the fewest purple or
     * warp cells; a tie leaves all four false.
     */
    public static boolean blockUp,blockDown,blockLeftSide,blockRightSide;
    /**
     * Set by computeDistance to the larger of the column and row distance from a purple piece to
     * the flagship, and added to that piece's move scores.
     */
    public static int distanceBonus;
    /**
     * Each gap array is [col, row]; computeGaps fills them, using -1 or boardSize when no occupied
     * cell was found on that side.
     */
    public static int[] leftGapNear = new int[2];
    public static int[] leftGapFar = new int[2];
    public static int[] rightGapNear = new int[2];
    public static int[] rightGapFar = new int[2];
    public static int[] upGapNear = new int[2];
    public static int[] upGapFar = new int[2];
    public static int[] downGapNear = new int[2];
    public static int[] downGapFar = new int[2];

	/**
	 * Display used by run to queue this canvas again through callSerially.
	 */
	private Display display = null;


	/**
	 * Lays out the board from the screen size, prepares the buffer, intro values, manual text,
	 * save slots and blank board, and finally starts the 20 ms paint timer, so the first frame
	 * already sees every field set.
	 */
	public Flagship(Display d)
	{
		display = d;

		// getWidth and getHeight are read once here; a later change of canvas size would not move
		// the board or the menus.
		screenWidth = getWidth();
		screenHeight = getHeight();

		// The board is square, so it is fitted to the shorter side.
		if (screenWidth < screenHeight) {
			minScreenSize = screenWidth;
		}else {
			minScreenSize = screenHeight;
		}

		//configure board
		boardPixels = minScreenSize - 2 * boardTop;
		// The margin of 5 in boardTop is used above before boardTop is overwritten here; for a 176
		// by 208 screen, boardPixels is 166, cellPixels 15, boardLeft 5 and boardTop 21.
		cellPixels  = boardPixels / boardSize;
		boardLeft   = (screenWidth / 2) - ((boardPixels) / 2);
		// boardTop is static, so after this line it holds a pixel position, no longer the margin
		// of 5.
		boardTop = (screenHeight / 2) - ((boardPixels) / 2);

		//prepare double buffering for smoother screen updates
		bufferImage = Image.createImage(screenWidth, screenHeight);
		// The buffer covers the whole screen, and every draw method paints all of it or draws over
		// the previous frame.
		bufferGraphics = bufferImage.getGraphics();

		//initialise intro screen variables
		state   = SPLASH;
		// Intro starts at its first text with the colour fully dark.
		introPhase = 0;
		// Centres the title text; it is drawn from its top-left corner, so half the string width
		// is subtracted.
		titleX     = (screenWidth / 2) - ((font.stringWidth("Flagship")) / 2);
		titleY     = (screenHeight / 2) - 5;
		// Steps are one sixth of the starting position, so the slide ends near the top-left in
		// about six frames.
		titleStepX = titleX / 6;
		titleStepY = titleY / 6;
		fadeRed 	= 0;
		fadeGreen 	= 0;
		fadeBlue 	= 0;
		bgRed 	= 0;
		bgGreen	 	= 0;
		bgBlue	 	= 0;
		fadingIn = true;
		
		// Menu flags must be in their starting state before the first MENU frame.
		resetMenuState();
		
		// 146 lines, indexes 0 to 145, matching manualLength; drawManualPage shows three
		// consecutive lines.
		manualText[0] 	= "Flagship";
		manualText[1] 	= "----------------";
		manualText[2] 	= "";
		manualText[3] 	= "Flagship is a ";
		manualText[4] 	= "new exciting  ";
		manualText[5] 	= "game.";
		manualText[6] 	= "The United Solar ";
		manualText[7] 	= "System Alliance ";
		manualText[8] 	= "(USSA) declared ";
		manualText[9] 	= "war with the ";
		manualText[10] 	= "rebel Alpha ";
		manualText[11] 	= "Centauri Colony.";
		manualText[12] 	= "";
		manualText[13] 	= "Seizing the ";
		manualText[14] 	= "opportunity to ";
		manualText[15] 	= "catch the leader ";
		manualText[16] 	= "of the rebels, ";
		manualText[17] 	= "the USSA has ";
		manualText[18] 	= "plotted a plan ";
		manualText[19] 	= "to ambush the ";
		manualText[20] 	= "battleship in ";
		manualText[21] 	= "which he travels.";
		manualText[22] 	= "";
		manualText[23] 	= "Control the USSA ";
		manualText[24] 	= "(purple squares) ";
		manualText[25] 	= "and ambush the ";
		manualText[26] 	= "rebels or ";
		manualText[27] 	= "control the ";
		manualText[28] 	= "rebels (blue ";
		manualText[29] 	= "circles) and ";
		manualText[30] 	= "make a run with ";
		manualText[31] 	= "the Flagship ";
		manualText[32] 	= "(blue empty ";
		manualText[33] 	= "circle) to the ";
		manualText[34] 	= "warp point";
		manualText[35] 	= "(green filled";
		manualText[36] 	= "squares).";
		manualText[37] 	= "";
		manualText[38] 	= "Game rules:";
		manualText[39] 	= "";
		manualText[40] 	= "This is a turn ";
		manualText[41] 	= "based board game.";
		manualText[42] 	= "Players can only ";
		manualText[43] 	= "move one piece ";
		manualText[44] 	= "per turn.";
		manualText[45] 	= "";
		manualText[46] 	= "The rebels are ";
		manualText[47] 	= "the first to ";
		manualText[48] 	= "play.";
		manualText[49] 	= "";
		manualText[50] 	= "All pieces can ";
		manualText[51] 	= "only move in ";
		manualText[52] 	= "horizontal or ";
		manualText[53] 	= "vertical ";
		manualText[54] 	= "directions.";
		manualText[55] 	= "";
		manualText[56] 	= "The fighters ";
		manualText[57] 	= "(red squares or";
		manualText[58] 	= "blue filled ";
		manualText[59] 	= "circles) can ";
		manualText[60] 	= "move as many ";
		manualText[61] 	= "squares in a  ";
		manualText[62] 	= "direction as ";
		manualText[63] 	= "they like, as ";
		manualText[64] 	= "long as there ";
		manualText[65] 	= "aren't any ships ";
		manualText[66] 	= "in the way.";
		manualText[67] 	= "";
		manualText[68] 	= "The Flagship ";
		manualText[69] 	= "can only move ";
		manualText[70] 	= "one square per ";
		manualText[71] 	= "turn.";
		manualText[72] 	= "";
		manualText[73] 	= "A fighter is ";
		manualText[74] 	= "destroyed when ";
		manualText[75] 	= "sandwiched by";
		manualText[76] 	= "two enemy ships ";
		manualText[77] 	= "(fighters of ";
		manualText[78] 	= "Flagship).";
		manualText[79] 	= "";
		manualText[80] 	= "The Flagship is";
		manualText[81] 	= "destroyed when ";
		manualText[82] 	= "it is completly ";
		manualText[83] 	= "surrounded by ";
		manualText[84] 	= "enemy fighters.";
		manualText[85] 	= "";
		manualText[86] 	= "When an allied ";
		manualText[87] 	= "ship is on one ";
		manualText[88] 	= "side of a warp";
		manualText[89] 	= "point, that warp";
		manualText[90] 	= "point is ";
		manualText[91] 	= "considered an ";
		manualText[92] 	= "enemy ship if ";
		manualText[93] 	= "another enemy";
		manualText[94] 	= "comes to destroy";
		manualText[95] 	= "the allied ship.";
		manualText[96] 	= "";
		manualText[97] 	= "The USSA wins ";
		manualText[98] 	= "when the ";
		manualText[99] 	= "Flagship is ";
		manualText[100] = "destroyed.";
		manualText[101] = "";
		manualText[102] = "The rebels win ";
		manualText[103] = "when all enemy ";
		manualText[104] = "vessels are ";
		manualText[105] = "destroyed or the ";
		manualText[106] = "Flagship manages ";
		manualText[107] = "to reach a warp ";
		manualText[108] = "point.";
		manualText[109] = "";
		manualText[110] = "Keys:";
		manualText[111] = "";
		manualText[112] = "Up/2 - Move";
		manualText[113] = "cursor up";
		manualText[114] = "";
		manualText[115] = "Down/8 - Move";
		manualText[116] = "cursor down";
		manualText[117] = "";
		manualText[118] = "Left/4 - Move";
		manualText[119] = "cursor to left";
		manualText[120] = "";
		manualText[121] = "Right/6 - Move";
		manualText[122] = "cursor to right";
		manualText[123] = "";
		manualText[124] = "Fire/5 - Select";
		manualText[125] = "";
		manualText[126] = "3 - Pause menu";
		manualText[127] = "";
		manualText[128] = "Support:";
		manualText[129] = "";
		manualText[130] = "Hope you enjoy ";
		manualText[131] = "our game! Any ";
		manualText[132] = "question or ";
		manualText[133] = "problem ";
		manualText[134] = "please mail us";
		manualText[135] = "at";
		manualText[136] = "support@";
		manualText[137] = "examplestudios";
		manualText[138] = ".example";
		manualText[139] = "";
		manualText[140] = "Flagship (colour)";
		manualText[141] = "-----------------";
		manualText[142] = "10_1_1_0_16-11-06";
		manualText[143] = "-----------------";
		manualText[144] = "examplestudios";
		manualText[145] = ".example";
		
		// A single helper instance is reused for every computer turn.
		ai = new AI();
		
		//prepare save slots
		saveSlot1 = new SaveGame(1);
		// Slot numbers 1 and 2 are passed to SaveGame; which record each uses is decided inside
		// SaveGame.
		saveSlot2= new SaveGame(2);
		
		//prepare game board
		gameInitialized = false;
		// Fills spots and pieces with blank objects so painting and key handling find non-null
		// entries before a game starts.
		resetBoard();

		// schedule the paint task every 20 milliseconds
		timer = new Timer();
		// The timer thread starts at once with no delay, so the first frame may run before the
		// constructor's caller continues.
		paintTask = new PaintTimerTask(this);
		// Period of 20 ms, which sets the speed of every frame-counted animation such as the fades
		// and the save dots.
		timer.schedule( paintTask, 0, 20 );
	}
	
	/**
	 * Returns every menu and pause flag to the main menu state; it also clears gameInitialized so
	 * that the next entry into GAME builds a fresh board unless a save is loaded.
	 */
	public void resetMenuState()
	{
		menuScreen = 0;
		submenu = 0;
		singleMenu = false;
		menuCursor = 0;
		selectPressed = false;
		manualLine = 0;
		upPressed = false;
		downPressed = false;
		gameInitialized = false;
		pauseMenu = false;
		saving = false;
		pauseSelect = false;
		pauseCursor = 0;
		saveTick = 0;
		// The computer turn flags are cleared here too, so a quit during a computer turn leaves
		// nothing pending.
		aiPending = false;
		aiDone= false;
	}
	
	/**
	 * Puts blank Spot and Piece objects everywhere and resets all per-game turn flags; blue (0)
	 * always moves first afterwards.
	 */
	public void resetBoard()
	{
		//reset board spots
		for (row = 0; row < boardSize; row++) {
            // row and col here are the shared instance counters; they are reused below for the 37
            // piece slots.
            for (col = 0; col < boardSize; col++) {
            	spots[row][col] = new Spot();
            }
        }
		
		//reset pieces
		for (row = 0; row < 37; row++) {
            // Blank pieces, so captured or unused slots can still be read by the painting and
            // scoring loops.
            pieces[row] = new Piece();
        }
		
		pieceSelected = false;
		currentPlayer = 0;
		// A new game starts with a full-screen banner.
		drawFullBackground = true;
		awaitingMove = false;
		pieceMoved = false;
		moveDelay = moveDelayMax;
		turnFinished = false;
		moveDone = false;
		moveChosen = false;
		checkedCaptures = false;
		captureChecked = false;
		purpleCount = 0;
        flagshipCount = 0;
        gameOngoing = true;
        moveUp = moveDown = moveLeft = moveRight = false;
        pieceLifted = false;
        destinationSet = false;
        selectedPiece = 0;
        originCol = originRow = targetCol = targetRow = 0;
        // With boardSize 11 the cursor starts on cell (5, 5), the flagship's starting cell.
        cursorCol = boardSize / 2;
        cursorRow = boardSize / 2;
        selectionPending = false;
        dirUp = dirDown = dirLeft = dirRight = false;
	}
	
	/**
	 * Clears the per-turn state between turns; unlike resetBoard it keeps currentPlayer,
	 * turnFinished, gameOngoing, drawFullBackground and the flagship snapshots, which the turn
	 * switch and the computer opponent still need.
	 */
	public void resetTurn()
	{
		pieceSelected = false;
		awaitingMove = false;
		pieceMoved = false;
		moveDelay = moveDelayMax;
		moveDone = false;
		moveChosen = false;
		checkedCaptures = false;
		captureChecked = false;
		purpleCount = 0;
        flagshipCount = 0;
        moveUp = moveDown = moveLeft = moveRight = false;
        pieceLifted = false;
        destinationSet = false;
        selectedPiece = 0;
        originCol = originRow = targetCol = targetRow = 0;
        cursorCol = boardSize / 2;
        cursorRow = boardSize / 2;
	}

	/**
	 * Draws the whole frame into the buffer first, so the screen only ever receives a finished
	 * image.
	 */
	public void paint(Graphics Gcan)
	{
		// first draw to the graphics buffer and then draw that to screen (to avoid flickering)
		drawScreen(bufferGraphics);
		Gcan.drawImage(bufferImage, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	
	// screen drawing method
	public void drawScreen(Graphics G)
	{
		// Draws the current screen and advances it by one step; in GAME each frame performs at
		// most one turn phase, in the order banner, move choice, piece movement, captures, winner
		// check and switch.
		if (state == SPLASH) {
			drawIntro(G);
		} else if (state == SI) {
			// One frame with no drawing; the buffer keeps the last intro frame until the menu
			// draws over it.
			state = MENU;
		} else if (state == MENU) {
			drawMenu(G);
		}  else if (state == GAME) { 

			// On the first GAME frame the board is built and nothing is drawn; in the layout
			// below, purple gets a T of six pieces at the middle of each edge, at columns or rows
			// 3 to 7 plus one cell inward at 5.
			if (!gameInitialized) {
	        	
				for (row = 0; row < boardSize; row++) {
		            for (col = 0; col < boardSize; col++) {
		            	//set spot type: corners are warp points (4), the rest is free (3)
		            	if ((row == 0 && col == 0) || (row == 0 && col == boardSize - 1) || (row == boardSize - 1 && col == 0) || (row == boardSize - 1 && col == boardSize - 1)) tmpType = 4; else tmpType = 3;
		            	
		            	// Spot(type, col, row): the four corners become warp points (4) and all
		            	// other cells free (3).
		            	spots[row][col] = new Spot(tmpType, col, row);
		            }
					// Set inside the row loop, so it is simply repeated; blue always opens a new
					// game.
					currentPlayer = 0;
					gameOngoing = true;
		        }
				
				//create all pieces (set initial positions): 0 - purple, 1 - blue, 2 - flagship
				pieces[0] = new Piece(0,3,0);
				pieces[1] = new Piece(0,4,0);
				pieces[2] = new Piece(0,5,0);
				pieces[3] = new Piece(0,6,0);
				pieces[4] = new Piece(0,7,0);
				pieces[5] = new Piece(0,5,1);
				pieces[6] = new Piece(0,0,3);
				pieces[7] = new Piece(0,0,4);
				pieces[8] = new Piece(0,0,5);
				pieces[9] = new Piece(0,0,6);
				pieces[10] = new Piece(0,0,7);
				pieces[11] = new Piece(0,1,5);
				pieces[12] = new Piece(0,boardSize-1,3);
				pieces[13] = new Piece(0,boardSize-1,4);
				pieces[14] = new Piece(0,boardSize-1,5);
				pieces[15] = new Piece(0,boardSize-1,6);
				pieces[16] = new Piece(0,boardSize-1,7);
				pieces[17] = new Piece(0,boardSize-2,5);
				pieces[18] = new Piece(0,3,boardSize-1);
				pieces[19] = new Piece(0,4,boardSize-1);
				pieces[20] = new Piece(0,5,boardSize-1);
				pieces[21] = new Piece(0,6,boardSize-1);
				pieces[22] = new Piece(0,7,boardSize-1);
				pieces[23] = new Piece(0,5,boardSize-2);
				// Blue: twelve pieces in a cross and ring around the centre, cells in column 5 at
				// rows 3, 4, 6, 7, columns 4 and 6 at rows 4 to 6, and (3, 5) and (7, 5).
				pieces[24] = new Piece(1,5,3);
				pieces[25] = new Piece(1,5,4);
				pieces[26] = new Piece(1,5,6);
				pieces[27] = new Piece(1,5,7);
				pieces[28] = new Piece(1,4,4);
				pieces[29] = new Piece(1,4,5);
				pieces[30] = new Piece(1,4,6);
				pieces[31] = new Piece(1,6,4);
				pieces[32] = new Piece(1,6,5);
				pieces[33] = new Piece(1,6,6);
				pieces[34] = new Piece(1,3,5);
				pieces[35] = new Piece(1,7,5);
				// The flagship starts in the centre cell (5, 5), which is also where the cursor
				// starts.
				pieces[36] = new Piece(2,5,5);
	            
				gameInitialized = true;
			} else {
			
				if (!pieceSelected) {
					// The banner stays until a select key sets pieceSelected, for computer turns
					// as well, so a human must confirm each turn.
					drawTurnBanner(G);
				} else {
						    //draw board and pieces
						    drawBoard(5,5,G); //draw board

						    // Each turn passes through this chain on successive frames; only one
						    // branch runs per frame.
						    if (!turnFinished) {
						    	if (!moveDone) {
						    		// A human picks the move with the cursor in two-player mode,
						    		// or in single player when the side to move is the human's.
						    		if ((gameMode == 2) || (gameMode == 1 && playerSide == currentPlayer)) {
									  drawCursor(G);
								    } else
								    {
									    // The human's side is passed in: with playerSide 1 the
									    // blue pieces and flagship are scored, with 0 the purple
									    // ones, so the computer plays the other side.
									    planAiMove(playerSide);
									    // bestMove layout: [1] piece index, [2] and [3] origin
									    // column and row, [4] and [5] target column and row.
									    selectedPiece = bestMove[1];
									    originCol = bestMove[2];
									    originRow = bestMove[3];
									    targetCol = bestMove[4];
									    targetRow = bestMove[5];
									    moveDone = true;
								    }   
								} else {
									if (!moveChosen) {
										// Called again each frame until moveChosen becomes true,
										// then the frames go on to the capture check.
										pieces[selectedPiece].move(targetCol,targetRow);
									} else if (!captureChecked) {
										// Captures are tested with currentPlayer still the side
										// that moved; the next frame runs the winner check.
										checkCaptures();
									} else {
										// checkWinner reads currentPlayer as the side that just
										// moved, so it must run before the switch below.
										checkWinner();
										if (gameMode == 1)
										{
											// Records the flagship's position after this move for
											// the computer's direction estimate on a later turn.
											findSelected();
										}
										//flip turn to other player
								        if (currentPlayer == 0) {
								        	currentPlayer = 1;
								        } else {
								        	currentPlayer = 0;
								        }
								        // Clears the turn state and recentres the cursor for the
								        // next side.
								        resetTurn();
								        // Set after resetTurn, which does not touch it; the next
								        // frame clears it and pieceSelected to show the banner.
								        turnFinished = true;
								        // When the game ended, WINNER takes over from the next
								        // frame.
								        if (!gameOngoing) {
								        	state = WINNER;
								        }
									}
								}
						    } else {
						    	// The frame after a turn only clears these flags; the board is
						    	// still drawn below in this frame.
						    	pieceSelected = false;
						    	turnFinished = false;
						    }
						    
							//draw the actual pieces 
						    if (!pauseMenu) {
								 // Pieces are painted after the board and the cursor, so they sit
								 // on top of any highlighted cell.
								 for (int i = 0; i < 37; i++) {
									 if (pieces[i].visible) pieces[i].paint(G);
								 }
								} else if (!moveDone && ((gameMode == 2) || (gameMode == 1 && playerSide == currentPlayer))) {
									// The pause screen fills the screen, covering the board drawn
									// above; during a computer turn neither pieces nor the pause
									// screen are drawn.
									drawPause(G);
								}
				}
			}

		} else if (state == WINNER) {

			drawWinner(G);
		}
	}
	
	/**
	 * Handles both raw number-key codes and the device's game actions; each is checked in its own
	 * switch, so one key press can match both.
	 */
	public void keyPressed(int key)
	{
		// In the menu only flags and the cursor change here; drawMenu acts on them in the next
		// frame.
		if (state == MENU) {
			// Main menu and play menus have three entries, so the cursor wraps 0 to 2 in both
			// directions.
			if ((menuScreen == 0) || (menuScreen == 1)) {
				// Keys 2 and 8 move up and down, 0 and 5 select.
				switch(key) {
				case Canvas.KEY_NUM2:
					if (menuCursor > 0) menuCursor--; else menuCursor = 2;
					break;
				case Canvas.KEY_NUM0:
					selectPressed = true;
					break;
				case Canvas.KEY_NUM5:
					selectPressed = true;
					break;
				case Canvas.KEY_NUM8:
					if (menuCursor < 2) menuCursor++; else menuCursor = 0;
					break;
				}
				// The device's arrow keys and fire do the same as keys 2, 8 and 5.
				switch(getGameAction(key)) {
				case Canvas.UP:
					if (menuCursor > 0) menuCursor--; else menuCursor = 2;
					break;
				case Canvas.FIRE:
					selectPressed = true;
					break;
				case Canvas.DOWN:
					if (menuCursor < 2) menuCursor++; else menuCursor = 0;
					break;	
				}
			} else if (menuScreen == 2) {
				// The manual only records scroll requests; drawMenu moves manualLine and clears
				// them.
				switch(key) {
				case Canvas.KEY_NUM2:
					upPressed = true;
					break;
				case Canvas.KEY_NUM0:
					selectPressed = true;
					break;
				case Canvas.KEY_NUM5:
					selectPressed = true;
					break;
				case Canvas.KEY_NUM8:
					downPressed = true;
					break;
				}
				switch(getGameAction(key)) {
				case Canvas.UP:
					upPressed = true;
					break;
				case Canvas.DOWN:
					downPressed = true;
					break;
				case Canvas.FIRE:
					selectPressed = true;
					break;	
				}
			} else if (menuScreen == 3) {
				// Credits has no cursor; any select key goes back to the main menu.
				switch(key) {
				case Canvas.KEY_NUM0:
					selectPressed = true;
					break;
				case Canvas.KEY_NUM5:
					selectPressed = true;
					break;
				}
				switch(getGameAction(key)) {
				case Canvas.FIRE:
					selectPressed = true;
					break;	
				}
			}
		} else if (state == GAME) {
			// Keys do nothing on the frame that builds the board, because gameInitialized is still
			// false then.
			if (gameInitialized) {
				// Board controls only during a human turn after the banner has been dismissed.
				if (pieceSelected && ((gameMode == 2) || (gameMode == 1 && currentPlayer == playerSide))) {
					// With the pause screen off the keys drive the board cursor; otherwise they
					// drive the pause menu.
					if (!pauseMenu) {
						// Direction keys only set flags; moveSelection applies at most one
						// vertical and one horizontal step per frame.
						switch(getGameAction(key)) {
						case Canvas.UP:
							moveUp = true;
							break;
						case Canvas.DOWN:
							moveDown = true;
							break;
						case Canvas.LEFT:
							moveLeft = true;
							break;
						case Canvas.RIGHT:
							moveRight = true;
							break;
						case Canvas.FIRE:
							// The first press on an own piece lifts it and records its cell, a
							// press back on that cell cancels, and a press on any other cell sets
							// the destination.
							if (key != getGameAction(Canvas.KEY_NUM5)) {
								if (!pieceLifted) {
									// Blue may lift a blue fighter (1) or the flagship (2); purple
									// may lift only its fighters (0).
									if ((currentPlayer == 0 && ((spots[cursorRow][cursorCol].getType() == 1) || (spots[cursorRow][cursorCol].getType() == 2))) || (currentPlayer == 1 && spots[cursorRow][cursorCol].getType() == 0)) {
										pieceLifted = true;
										destinationSet = false;
										// findIndex fills the cell's index with the piece that
										// stands on it, which becomes the piece to move.
										spots[cursorRow][cursorCol].findIndex();
										selectedPiece = spots[cursorRow][cursorCol].index;
										originCol = cursorCol;
										originRow = cursorRow;
									}
								} else {
									// Pressing select on the origin again drops the piece, so
									// another one can be chosen.
									if ((cursorCol == originCol) && (cursorRow == originRow)){
										pieceLifted = false;
										destinationSet = false;
									} else {
										destinationSet = true;
										targetCol = cursorCol;
										targetRow = cursorRow;
										// From here on the banner is drawn as a box over the board
										// instead of clearing the whole screen.
										drawFullBackground = false;
									}
								}
							}
							break;
					}
					// Number-key equivalents of the directions, plus 3 for the pause menu.
					switch(key) {
					case Canvas.KEY_NUM2:
						moveUp = true;
						break;
					case Canvas.KEY_NUM3:
						// Pausing is refused once a move has been chosen, so a move in progress
						// cannot be paused.
						if (!moveDone) {
							if ((gameMode == 2) || (gameMode == 1 && playerSide == currentPlayer)) {
								pauseMenu = true;		
							}
						}
						break;
					case Canvas.KEY_NUM4:
						moveLeft = true;
						break;
					case Canvas.KEY_NUM5:
						if (key != Canvas.KEY_NUM5) {
							if (!pieceLifted) {
								if ((currentPlayer == 0 && ((spots[cursorRow][cursorCol].getType() == 1) || (spots[cursorRow][cursorCol].getType() == 2))) || (currentPlayer == 1 && spots[cursorRow][cursorCol].getType() == 0)) {
									pieceLifted = true;
									destinationSet = false;
									originCol = cursorCol;
									originRow = cursorRow;
								}
							} else {
								if ((cursorCol == originCol) && (cursorRow == originRow)){
									pieceLifted = false;
									destinationSet = false;
								} else {
									destinationSet = true;
									targetCol = cursorCol;
									targetRow = cursorRow;
								}
							}
						}
						break;
					case Canvas.KEY_NUM6:
						moveRight = true;
						break;
					case Canvas.KEY_NUM8:
						moveDown = true;
						break;
					}
				} else {
					// Keys are ignored during the save animation so the cursor cannot change while
					// the save is written.
					if (!saving) {
						// Pause entries wrap 0 to 2 like the menus; fire or keys 0 and 5 select.
						switch(getGameAction(key)) {
						case Canvas.UP:
							if (pauseCursor == 0) pauseCursor = 2;
							else pauseCursor--;
							break;
						case Canvas.FIRE:
							pauseSelect = true;
							break;
						case Canvas.DOWN:
							if (pauseCursor == 2) pauseCursor = 0;
							else pauseCursor++;
							break;	
						}
						switch(key) {
						case Canvas.KEY_NUM2:
							if (pauseCursor == 0) pauseCursor = 2;
							else pauseCursor--;
							break;
						case Canvas.KEY_NUM0:
							pauseSelect = true;
							break;
						case Canvas.KEY_NUM5:
							pauseSelect = true;
							break;
						case Canvas.KEY_NUM8:
							if (pauseCursor == 2) pauseCursor = 0;
							else pauseCursor++;
							break;
						}
					}
				}
				} else {
					// Dismisses the turn banner; any frame-level checks for whose turn it is come
					// later in drawScreen.
					switch(getGameAction(key)) {
					case Canvas.FIRE:
						pieceSelected = true;
						break;	
					}
					switch(key) {
					case Canvas.KEY_NUM0:
						pieceSelected = true;
						break;
					case Canvas.KEY_NUM5:
						pieceSelected = true;
						break;
					}
				}
			}
		} else if (state == WINNER) {
			// Leaving the winner screen resets menus and board, so the next game starts from
			// scratch.
			if ((key == Canvas.KEY_NUM5) || (key == Canvas.KEY_NUM0) || (getGameAction(key) == Canvas.FIRE)){
				resetMenuState();
				resetBoard();
				state = MENU;
			}
		}
	}
	
	/**
	 * Key releases are not used; every action fires on press.
	 */
	public void keyReleased(int key)
	{

	}


	/**
	 * Intro animation driven one step per frame: each text fades from 0 to 250 in 50 frames, the
	 * first two fade back out over 50 more, the title slides instead, then the background
	 * brightens before the menu.
	 */
	public void drawIntro(Graphics buffer)
	{
		//fill background
		buffer.setColor (bgRed,bgGreen,bgBlue); 
		buffer.fillRect(0, 0, screenWidth, screenHeight);
		
		buffer.setColor (0, 0, 0); //header
		buffer.fillRect(0, 0, screenWidth, 15);

		buffer.setFont(font);
		buffer.setColor(fadeRed, fadeGreen, fadeBlue);

		// Phases 0 and 1 show their text centred; from phase 2 on the title is drawn at its
		// sliding position.
		if (introPhase == 0) {
			buffer.drawString("Example Studios", 
			screenWidth / 2 - (font.stringWidth("Example Studios") / 2), 
			screenHeight / 2 - 5, Graphics.TOP | Graphics.LEFT);
		} else if (introPhase == 1) {
			buffer.drawString("presents", 
			screenWidth / 2 - (font.stringWidth("presents") / 2), 
			screenHeight / 2 - 5, Graphics.TOP | Graphics.LEFT);
		} else if (introPhase >= 2) {
			buffer.drawString("Flagship", 
			titleX, 
			titleY, Graphics.TOP | Graphics.LEFT);
		}
		
		// Fade-in adds 5 per frame until the red channel reaches 250; green and blue follow it.
		if (fadeRed < 250 && fadingIn) {
			fadeRed += 5;
			fadeGreen += 5;
			fadeBlue += 5;
		} else {
			fadingIn = false;
			// Phases 0 and 1 fade back out; when red drops below 5 the next phase begins with a
			// new fade-in.
			if (introPhase < 2) {
				if (fadeRed >= 5) {
					fadeRed -= 5;
					fadeGreen -= 5;
					fadeBlue -= 5;
				} else {
					introPhase++;
					fadingIn = true;
				}
			} else if (introPhase == 2) {
				// The slide stops as soon as either coordinate is under 5, which may leave the
				// other coordinate further from its edge.
				if (titleX < 5 || titleY < 5) {
					introPhase = 3;
				} else {
					titleX -= titleStepX;
					titleY -= titleStepY;
				}
			} else if (introPhase == 3) {
				// Background rises 5 per frame to 250, about 50 frames, then the intro ends.
				if (bgRed < 250) {
					bgRed += 5;
					bgGreen += 5;
					bgBlue += 5;
				} else {
					state = SI;
				}
			}
		}
	}
	
	/**
	 * Draws the current menu page and acts on the select and scroll flags set by keyPressed, so
	 * each key press takes effect on the next frame; two small circles flank the selected entry.
	 */
	public void drawMenu(Graphics buffer)
	{
		int arcLeft = 0;
		int arcRight = 0;
		int arcY = 0;
		
		//draw background
		buffer.setColor (bgRed,bgGreen,bgBlue); 
		// Background and title reuse the colours and position left by the intro.
		buffer.fillRect(0, 0, screenWidth, screenHeight);

		buffer.setColor (0, 0, 0); //header
		buffer.fillRect(0, 0, screenWidth, 15);

		buffer.setFont(font);
		buffer.setColor(fadeRed, fadeGreen, fadeBlue);
		buffer.drawString("Flagship", 
			titleX, 
			titleY, Graphics.TOP | Graphics.LEFT);
		
		buffer.setColor(0, 0, 0);
		
		// Selecting an entry opens page 1 (play), 2 (manual) or 3 (credits), and the cursor starts
		// at 0 on the new page.
		if (menuScreen == 0) {//main menu
			// The page name is drawn right-aligned just under the black header bar.
			buffer.drawString("main menu", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);
			
			buffer.drawString("Play",
				screenWidth / 2, 
				screenHeight / 2 - 5, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawString("Manual",
				screenWidth / 2, 
				screenHeight / 2 + 10, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawString("Credits",
				screenWidth / 2, 
				screenHeight / 2 + 25, Graphics.BASELINE | Graphics.HCENTER);
			
			// Circle markers sit 10 px left and 5 px right of the text, 7 px above the baseline;
			// for a 20 px wide entry on a 176 px screen they land at x 68 and 103.
			switch (menuCursor) {
				case 0:
				{
					arcLeft = screenWidth / 2 - 10 - font.stringWidth("Play") / 2;
					arcRight = screenWidth / 2 + 5 + font.stringWidth("Play") / 2;
					arcY = screenHeight / 2 - 12;
					break;
				}
				case 1:
				{
					arcLeft = screenWidth / 2 - 10 - font.stringWidth("Manual") / 2;
					arcRight = screenWidth / 2 + 5 + font.stringWidth("Manual") / 2;
					arcY = screenHeight / 2 + 3;
					break;
				}
				case 2:
				{
					arcLeft = screenWidth / 2 - 10 - font.stringWidth("Credits") / 2;
					arcRight = screenWidth / 2 + 5 + font.stringWidth("Credits") / 2;
					arcY = screenHeight / 2 + 18;
					break;
				}
			}
			// Circles are 5 px wide outlines drawn with a full 360 degree arc.
			buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
			buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
			
			if (selectPressed) {
				switch (menuCursor) {
					case 0:
					{
						menuScreen = 1;
						break;
					}
					case 1:
					{
						menuScreen = 2;
						break;
					}
					case 2:
					{
						menuScreen = 3;
						break;
					}
				}
				// The cursor resets on every selection so each page opens at its first entry.
				menuCursor = 0;
				selectPressed = false;
			}
		} else if (menuScreen == 1) {//play submenu
			// Choice between single player and two players; Back returns to the main menu.
			if (submenu == 0) {
				buffer.drawString("play", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);

				buffer.drawString("Single player",
					screenWidth / 2, 
					screenHeight / 2 - 5, Graphics.BASELINE | Graphics.HCENTER);
				buffer.drawString("Two players",
					screenWidth / 2, 
					screenHeight / 2 + 10, Graphics.BASELINE | Graphics.HCENTER);
				buffer.drawString("Back",
					screenWidth / 2, 
					screenHeight / 2 + 25, Graphics.BASELINE | Graphics.HCENTER);
				
				switch (menuCursor) {
					case 0:
					{
						arcLeft = screenWidth / 2 - 10 - font.stringWidth("Single player") / 2;
						arcRight = screenWidth / 2 + 5 + font.stringWidth("Single player") / 2;
						arcY = screenHeight / 2 - 12;
						break;
					}
					case 1:
					{
						arcLeft = screenWidth / 2 - 10 - font.stringWidth("Two players") / 2;
						arcRight = screenWidth / 2 + 5 + font.stringWidth("Two players") / 2;
						arcY = screenHeight / 2 + 3;
						break;
					}
					case 2:
					{
						arcLeft = screenWidth / 2 - 10 - font.stringWidth("Back") / 2;
						arcRight = screenWidth / 2 + 5 + font.stringWidth("Back") / 2;
						arcY = screenHeight / 2 + 18;
						break;
					}
				}
				buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
				buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
				
				// Single or two player opens that mode's new/load menu by setting submenu to 1 or
				// 2.
				if (selectPressed) {
					switch (menuCursor) {
						case 0:
						{
							submenu = 1;
							break;
						}
						case 1:
						{
							submenu = 2;
							break;
						}
						case 2:
						{
							menuScreen = 0;
							break;
						}
					}
					menuCursor = 0;
					selectPressed = false;
				}
			} else if (submenu >= 1) {
				// New/load menu for the mode in submenu; single player new games first pass
				// through the side choice.
				if (!singleMenu) {
					
					if (submenu == 1) {
						buffer.drawString("single player", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);
					} else {
						buffer.drawString("two players", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);
					}
					
					buffer.drawString("New game",
						screenWidth / 2, 
						screenHeight / 2 - 5, Graphics.BASELINE | Graphics.HCENTER);
					buffer.drawString("Load game",
						screenWidth / 2, 
						screenHeight / 2 + 10, Graphics.BASELINE | Graphics.HCENTER);
					buffer.drawString("Back",
						screenWidth / 2, 
						screenHeight / 2 + 25, Graphics.BASELINE | Graphics.HCENTER);
					
					switch (menuCursor) {
						case 0:
						{
							arcLeft = screenWidth / 2 - 10 - font.stringWidth("New game") / 2;
							arcRight = screenWidth / 2 + 5 + font.stringWidth("New game") / 2;
							arcY = screenHeight / 2 - 12;
							break;
						}
						case 1:
						{
							arcLeft = screenWidth / 2 - 10 - font.stringWidth("Load game") / 2;
							arcRight = screenWidth / 2 + 5 + font.stringWidth("Load game") / 2;
							arcY = screenHeight / 2 + 3;
							break;
						}
						case 2:
						{
							arcLeft = screenWidth / 2 - 10 - font.stringWidth("Back") / 2;
							arcRight = screenWidth / 2 + 5 + font.stringWidth("Back") / 2;
							arcY = screenHeight / 2 + 18;
							break;
						}
					}
					buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
					buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
					
					if (selectPressed) {
						switch (menuCursor) {
							case 0:
							{
								
								// A two-player new game starts at once, and the first GAME frame
								// builds the board because gameInitialized is false.
								if (submenu == 1) {
									gameMode = 1;
									singleMenu = true;
								} else {
									gameMode = 2;
									state = GAME;
								}
								break;
							}
							case 1:
							{
								// Loading asks the mode's slot for its record state; when it is 1
								// the save is loaded and marked initialized, otherwise single
								// player goes to the side choice and two players start a new game.
								if (submenu == 1) {
									gameMode = 1;
								} else {
									gameMode = 2;
								}
								
								// Slot one for single player, slot two for two players, matching
								// saveGame.
								if (gameMode == 1) {
									if (saveSlot1.getRecordState(gameMode) == 1) {
										loadGame(gameMode);
										gameInitialized = true;
										state = GAME;
									} else {
										gameMode = 1;
										singleMenu = true;
									}
								} else {
									if (saveSlot2.getRecordState(gameMode) == 1) {
										loadGame(gameMode);
										gameInitialized = true;
										state = GAME;
									} else {
										gameMode = 2;
										state = GAME;
									}
								}
								break;
							}
							case 2:
							{
								submenu = 0;
								break;
							}
						}
						menuCursor = 0;
						selectPressed = false;
					}
				} else {
					buffer.drawString("single player", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);

					buffer.drawString("Play with blue",
						screenWidth / 2, 
						screenHeight / 2 - 5, Graphics.BASELINE | Graphics.HCENTER);
					buffer.drawString("Play with purple",
						screenWidth / 2, 
						screenHeight / 2 + 10, Graphics.BASELINE | Graphics.HCENTER);
					buffer.drawString("Back",
						screenWidth / 2, 
						screenHeight / 2 + 25, Graphics.BASELINE | Graphics.HCENTER);
					
					// Side choice: blue (0) or purple (1) becomes playerSide, and the game starts
					// at once.
					switch (menuCursor) {
						case 0:
						{
							arcLeft = screenWidth / 2 - 10 - font.stringWidth("Play with blue") / 2;
							arcRight = screenWidth / 2 + 5 + font.stringWidth("Play with blue") / 2;
							arcY = screenHeight / 2 - 12;
							break;
						}
						case 1:
						{
							arcLeft = screenWidth / 2 - 10 - font.stringWidth("Play with purple") / 2;
							arcRight = screenWidth / 2 + 5 + font.stringWidth("Play with purple") / 2;
							arcY = screenHeight / 2 + 3;
							break;
						}
						case 2:
						{
							arcLeft = screenWidth / 2 - 10 - font.stringWidth("Back") / 2;
							arcRight = screenWidth / 2 + 5 + font.stringWidth("Back") / 2;
							arcY = screenHeight / 2 + 18;
							break;
						}
					}
					buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
					buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
					
					if (selectPressed) {
						// Back returns to the single player new/load menu.
						switch (menuCursor) {
							case 0:
							{
								playerSide = 0;
								state = GAME;
								break;
							}
							case 1:
							{
								playerSide = 1;
								state = GAME;
								break;
							}
							case 2:
							{
								submenu = 1;
								singleMenu = false;
								break;
							}
						}
						menuCursor = 0;
						selectPressed = false;
					}
				}
			}
		} else if (menuScreen == 2) {//manual submenu
			
			buffer.drawString("manual", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);

			// Draws into bufferGraphics, the same buffer paint passes in, so it matches buffer.
			drawManualPage(manualLine,bufferGraphics);	
			
			arcLeft = screenWidth / 2 - 10 - font.stringWidth("Back") / 2;
			arcRight = screenWidth / 2 + 5 + font.stringWidth("Back") / 2;
			arcY = screenHeight / 2 + 20;
			
			buffer.drawString("Back",
				screenWidth / 2, 
				screenHeight / 2 + 27, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
			buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
			
			if (upPressed) {
				if (manualLine > 0)	manualLine--;
				else manualLine = manualLength - 3;
				upPressed = false;
			} else if (downPressed) {
				if (manualLine < manualLength - 3)	manualLine++;
				else manualLine = 0;
				downPressed = false;
			}
			
			// Select leaves the manual at its current line; manualLine is only reset by
			// resetMenuState.
			if (selectPressed) {
				menuScreen = 0;
				selectPressed = false;
			}
		} else if (menuScreen == 3) {//credits submenu

			buffer.drawString("credits", screenWidth, 15, Graphics.TOP | Graphics.RIGHT);

			buffer.drawString("Full developement by",
				screenWidth / 2, 
				screenHeight / 2 - 5, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawString("Alex Example",
				screenWidth / 2, 
				screenHeight / 2 + 7, Graphics.BASELINE | Graphics.HCENTER);
			
			arcLeft = screenWidth / 2 - 10 - font.stringWidth("Back") / 2;
			arcRight = screenWidth / 2 + 5 + font.stringWidth("Back") / 2;
			arcY = screenHeight / 2 + 20;
			
			buffer.drawString("Back",
				screenWidth / 2, 
				screenHeight / 2 + 27, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
			buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
			
			if (selectPressed) {
				menuScreen = 0;
				selectPressed = false;
			}
		}
	}
	
	/**
	 * Shows three manual lines from index page, 10 px apart; page must be at most manualLength -
	 * 3, then draws fixed up and down arrows near the right edge.
	 */
	public void drawManualPage(int page, Graphics buffer)
	{
		// Lines page to page + 2 inclusive, starting 20 px above the screen middle.
		for (int i = page; i <= page + 2; i++) {
			buffer.drawString(manualText[i], 
				5, 
				screenHeight / 2 - 20 + (10 * (i - page)), Graphics.TOP | Graphics.LEFT);
		}
		// Each arrow is filled with seven lines from one tip to the points of a 6 px wide base,
		// arrowHalfWidth either side of the tip's x.
		int arrowHalfWidth = 3;
		int arrowHeight = 6;
		int offset = 0;
		int tipAbove = 0;
		//scroll up arrow
		offset = 6;
		tipAbove = 20;
		// Up arrow: tip 20 px above the middle, base 6 px lower, 6 px in from the right edge.
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth, screenHeight / 2 - tipAbove + arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 1, screenHeight / 2 - tipAbove + arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 2, screenHeight / 2 - tipAbove + arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 3, screenHeight / 2 - tipAbove + arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 4, screenHeight / 2 - tipAbove + arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 5, screenHeight / 2 - tipAbove + arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 6, screenHeight / 2 - tipAbove + arrowHeight);
		//scroll down arrow
		offset = 6;
		tipAbove = 6;
		// Down arrow: tip 6 px above the middle and base 6 px above the tip, so it points down.
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth, screenHeight / 2 - tipAbove - arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 1, screenHeight / 2 - tipAbove - arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 2, screenHeight / 2 - tipAbove - arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 3, screenHeight / 2 - tipAbove - arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 4, screenHeight / 2 - tipAbove - arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 5, screenHeight / 2 - tipAbove - arrowHeight);
		buffer.drawLine(screenWidth - offset, screenHeight / 2 - tipAbove, screenWidth - offset - arrowHalfWidth + 6, screenHeight / 2 - tipAbove - arrowHeight);
	}
	
	/**
	 * Clears the screen to black and has every cell paint itself into bufferGraphics; the shared
	 * row and col counters are used for the loops.
	 */
	public void drawBoard(int left, int top, Graphics buffer)
	{

		//draw background
		buffer.setColor (0, 0, 0); 
		buffer.fillRect(0, 0, screenWidth, screenHeight);

		// Cells are painted every frame, so the whole board is redrawn before the cursor and
		// pieces go on top.
		for (row = 0; row < boardSize; row++) {
            for (col = 0; col < boardSize; col++) {
            	spots[row][col].paint(bufferGraphics);
            }
        }
	}
	
	/**
	 * Draws the pause menu and carries out its choice, or while saving draws the saving screen and
	 * writes the save on the fifth tick.
	 */
	public void drawPause(Graphics buffer)
	{
		
		int arcLeft = 0;
		int arcRight = 0;
		int arcY = 0;
		
		buffer.setColor (0, 0, 0);
		buffer.fillRect(0, 0, screenWidth, screenHeight);
		buffer.setColor (255, 255, 255);
		
		// Menu entries are 15 px apart starting at the screen middle, with markers 7 px above each
		// baseline.
		if (!saving) {
			buffer.drawString("PAUSE", screenWidth / 2, 15, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawString("Resume",
				screenWidth / 2, 
				screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawString("Save game",
				screenWidth / 2, 
				screenHeight / 2 + 15, Graphics.BASELINE | Graphics.HCENTER);
			buffer.drawString("Quit",
				screenWidth / 2, 
				screenHeight / 2 + 30, Graphics.BASELINE | Graphics.HCENTER);
			
			if (pauseCursor == 0) {
				arcLeft = screenWidth / 2 - 10 - font.stringWidth("Resume") / 2;
				arcRight = screenWidth / 2 + 5 + font.stringWidth("Resume") / 2;
				arcY = screenHeight / 2 - 7; 
			} else if (pauseCursor == 1) { 
				arcLeft = screenWidth / 2 - 10 - font.stringWidth("Save game") / 2;
				arcRight = screenWidth / 2 + 5 + font.stringWidth("Save game") / 2;
				arcY = screenHeight / 2 - 7 + 15; 
			} else if (pauseCursor == 2) { 
				arcLeft = screenWidth / 2 - 10 - font.stringWidth("Quit") / 2;
				arcRight = screenWidth / 2 + 5 + font.stringWidth("Quit") / 2;
				arcY = screenHeight / 2 - 7 + 30; 
			}
			
			buffer.drawArc(arcLeft, arcY, 5, 5, 0, 360);
			buffer.drawArc(arcRight, arcY, 5, 5, 0, 360);
			
			// Resume clears the pause flags; pauseSelect is cleared here because the key handler
			// only ever sets it.
			if (pauseSelect) {
				if (pauseCursor == 0) { //resume
					pauseMenu = false;
					pauseCursor = 0;
					pauseSelect = false;
				} else if (pauseCursor == 1) { //save game
					// pauseSelect stays set until the save is written on tick 5; while saving,
					// this branch is not reached.
					saving = true;	
				} else if (pauseCursor == 2) { //quit
					pauseCursor = 0;
					// Quitting resets menus and board and goes straight back to the main menu
					// without saving.
					returnToMenu();
				}
			}
		} else {
			buffer.drawString("saving", screenWidth / 2, 15, Graphics.BASELINE | Graphics.HCENTER);
			// The save is written on tick 5, only once, since saveTick passes 5 a single time per
			// animation.
			if (saveTick == 5) {
				saveGame(gameMode,playerSide,currentPlayer);
				pauseSelect = false;
			}
			// saveTick counts 0 to 21 over 22 frames; on the frame after 21 it resets and the
			// pause menu returns.
			if (saveTick <= 20) {
				saveTick++;
			} else {
				saveTick = 0;
				saving = false;
			}
			// Three dots appear at ticks 5, 10 and 15 as progress.
			if (saveTick >= 5) buffer.drawString(".", screenWidth / 2 - 15, screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);
			if (saveTick >= 10) buffer.drawString(".", screenWidth / 2, screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);
			if (saveTick >= 15) buffer.drawString(".", screenWidth / 2 + 15, screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);
		}
	}
	
	/**
	 * Resets menu flags, switches to MENU and clears the board; resetMenuState also clears
	 * gameInitialized so the next game is built anew.
	 */
	public void returnToMenu()
	{
		resetMenuState();
		state = MENU;
		resetBoard();
	}
	
	/**
	 * Draws whose turn it is and a Play button; it also clears turnFinished, so the frame after
	 * the switch only needs to clear pieceSelected.
	 */
	public void drawTurnBanner(Graphics buffer)
	{
		int bannerHeight = 40;
		turnFinished = false;

		//fill background
		buffer.setColor (0, 0, 0); 
		// Before any destination has been chosen this game the banner clears the screen;
		// afterwards it draws a 40 px high box with a 1 px white border over the last board frame.
		if (drawFullBackground) {
			buffer.fillRect(0, 0, screenWidth, screenHeight);
		} else {
			buffer.setColor (255, 255, 255); 
			// White rectangle one pixel larger on each side than the black box drawn next, which
			// leaves a white frame.
			buffer.fillRect(10 - 1, (screenHeight / 2) - (bannerHeight / 2) - 1, (screenWidth - 2 * 10) + 2, (bannerHeight) + 2);
			buffer.setColor (0, 0, 0); 
			buffer.fillRect(10, (screenHeight / 2) - (bannerHeight / 2), screenWidth - 2 * 10, bannerHeight);
		}
		
		buffer.setColor (255, 255, 255);
		if (currentPlayer == 0) {
			buffer.drawString("Blue player turn", screenWidth / 2, (screenHeight / 2) - (bannerHeight / 2) + 10, Graphics.BASELINE | Graphics.HCENTER);
		} else {
			buffer.drawString("Purple player turn", screenWidth / 2, (screenHeight / 2) - (bannerHeight / 2) + 10, Graphics.BASELINE | Graphics.HCENTER);
		}
		
		// Button markers sit 10 px above the banner's middle line, beside the Play text drawn 17
		// px below the middle.
		final int playButtonY = (screenHeight / 2) + (bannerHeight / 2) - 15;
		final int leftArcX = screenWidth / 2 - 10 - font.stringWidth("Play") / 2;
		final int rightArcX = screenWidth / 2 + 5 + font.stringWidth("Play") / 2;
		final int arcY = playButtonY + 5;
		
		buffer.drawArc(leftArcX, arcY, 5, 5, 0, 360);
		buffer.drawArc(rightArcX, arcY, 5, 5, 0, 360);
		
		buffer.drawString("Play", screenWidth / 2, (screenHeight / 2) + 27 - 10, Graphics.BASELINE | Graphics.HCENTER);
	}
	
	/**
	 * Shows the winning side and a Continue button; keyPressed handles the select that leaves this
	 * screen.
	 */
	public void drawWinner(Graphics buffer)
	{
		//fill background
		buffer.setColor (0, 0, 0); 
		buffer.fillRect(0, 0, screenWidth, screenHeight);
		
		buffer.setColor (255, 255, 255); 
		String playerName = "";
		
		// winner 0 is blue and any other value is shown as purple.
		if (winner == 0) {
			playerName = "BLUE";
		} else {
			playerName = "PURPLE";
		}
		
		buffer.drawString("The winner was:", 0, 10, Graphics.TOP | Graphics.LEFT);
		buffer.drawString(playerName, 20, 30, Graphics.TOP | Graphics.LEFT);
		
		buffer.drawString("Continue", screenWidth / 2, (screenHeight / 2) + 27, Graphics.BASELINE | Graphics.HCENTER);
		
		final int leftArcX = screenWidth / 2 - 10 - font.stringWidth("Continue") / 2;
		final int rightArcX = screenWidth / 2 + 5 + font.stringWidth("Continue") / 2;
		final int arcY = (screenHeight / 2) + 20;
		
		buffer.drawArc(leftArcX, arcY, 5, 5, 0, 360);
		buffer.drawArc(rightArcX, arcY, 5, 5, 0, 360);
	}
	
	/**
	 * Fills the cursor cell white, and after a piece is lifted its origin cell too; once a
	 * destination is set it marks the move as chosen, then applies pending direction requests.
	 */
	public void drawCursor(Graphics buffer)
	{
		int left = 0;
		int up = 0;
		
		// Before a piece is lifted only the cursor cell is shown.
		if (!pieceLifted) {
			left = boardLeft + cursorCol * cellPixels;
			up   = boardTop + cursorRow * cellPixels;
			//highlight selection cell
			buffer.setColor (255, 255, 255);
			buffer.drawRect(left,up,cellPixels,cellPixels);
			// Fills the cell after outlining it in the same colour; pieces are painted on top
			// later in drawScreen.
			buffer.fillRect(left, up, cellPixels, cellPixels);
		} else {
			//highlight origin cell
			left = boardLeft + originCol * cellPixels;
			up   = boardTop + originRow * cellPixels;
			buffer.setColor (255, 255, 255);
			buffer.drawRect(left,up,cellPixels,cellPixels);
			buffer.fillRect(left, up, cellPixels, cellPixels);
			//highlight selection cell
			left = boardLeft + cursorCol * cellPixels;
			up = boardTop + cursorRow * cellPixels;
			buffer.drawRect(left,up,cellPixels,cellPixels);
			buffer.fillRect(left, up, cellPixels, cellPixels);
			
			// This is where a human move becomes moveDone, one frame after the destination key
			// press.
			if (destinationSet) moveDone = true; 
		}
		// Runs after drawing, so a cursor step shows on the next frame.
		moveSelection();
	}
	
	
	/**
	 * Applies the pending direction flags to the board cursor and clears them; with a piece lifted
	 * the cursor only moves along the origin's row or column and cannot pass occupied cells.
	 */
	public void moveSelection()
	{
		// Free cursor stays inside the board; vertical and horizontal requests may both apply in
		// one frame.
		if (!pieceLifted) { //free selection cursor
			if (moveUp) {
				if (cursorRow > 0) cursorRow--;
				moveUp = false;
			} else if (moveDown) {
				if (cursorRow < boardSize - 1) cursorRow++;
				moveDown = false;
			}
			if (moveLeft) {
				if (cursorCol > 0) cursorCol--;
				moveLeft = false;
			} else if (moveRight) {
				if (cursorCol < boardSize - 1) cursorCol++;
				moveRight = false;
			} 
		} else { //moving already selected piece
			if (moveUp) {
				// Step up only in the origin column and when the cell above is free, when stepping
				// back onto the origin from just below it, or when the flagship steps onto a warp
				// point.
				if (cursorRow > 0 && (cursorCol == originCol) 
						&& (
						(spots[cursorRow - 1][cursorCol].getType() == 3) 
						||	(cursorRow == originRow + 1)
						|| (spots[cursorRow - 1][cursorCol].getType() == 4 && spots[originRow][originCol].getType() == 2)	
						)) {
					// Flagship limit: the cursor moves up only from the origin or from one cell
					// below it, so it never ends more than one cell from the origin; from row 5
					// with origin 5 one press goes to 4 and a second press leaves it at 4.
					if (spots[originRow][originCol].getType() == 2) {//the flagship moves only one tile
						if ((cursorRow == originRow) || (cursorRow == originRow + 1)) cursorRow--;
					} else {
						cursorRow--; 
					}
						
				}
				moveUp = false;
			} else if (moveDown) {
				// Mirror of the up case: next cell free, stepping back onto the origin from above,
				// or the flagship onto a warp point.
				if (cursorRow < boardSize - 1 && (cursorCol == originCol) 
						&& (
						(spots[cursorRow + 1][cursorCol].getType() == 3)
						|| (cursorRow == originRow - 1)
						|| (spots[cursorRow + 1][cursorCol].getType() == 4 && spots[originRow][originCol].getType() == 2)								
						)) {
					 
					if (spots[originRow][originCol].getType() == 2) {//the flagship moves only one tile
						if ((cursorRow == originRow) || (cursorRow == originRow - 1)) cursorRow++;
					} else {
						cursorRow++;
					}		
					
				}
				moveDown = false;
			}
			
			if (moveLeft) {
				// Horizontal moves require the cursor to be on the origin row, so a piece cannot
				// be moved diagonally.
				if (cursorCol > 0 && (cursorRow == originRow) 
						&& (
						(spots[cursorRow][cursorCol - 1].getType() == 3)
						|| (cursorCol == originCol + 1)	
						|| (spots[cursorRow][cursorCol - 1].getType() == 4 && spots[originRow][originCol].getType() == 2)							
						)) {
					
					if (spots[originRow][originCol].getType() == 2) {//the flagship moves only one tile
						if ((cursorCol == originCol) || (cursorCol == originCol + 1)) cursorCol--;
					} else {
						cursorCol--;
					}
				}
				moveLeft = false;
			} else if (moveRight) {
				// Mirror of the left case for stepping right.
				if (cursorCol < boardSize - 1 && (cursorRow == originRow) 
						&& (
						(spots[cursorRow][cursorCol + 1].getType() == 3) 
						|| (cursorCol == originCol - 1)
						|| (spots[cursorRow][cursorCol + 1].getType() == 4 && spots[originRow][originCol].getType() == 2)								
						)) {
					
					if (spots[originRow][originCol].getType() == 2) {//the flagship moves only one tile
						if ((cursorCol == originCol) || (cursorCol == originCol - 1)) cursorCol++;
					} else {
						cursorCol++;
					}
				}
				moveRight = false;
			}	
		}
	}
    
    /**
     * Inspects the four neighbours of the target cell; a captured piece is removed by the matching
     * capture method, and captureChecked is set at the end whether or not anything was captured.
     */
    public void checkCaptures()
    {
    	// check for captures in 4 directions (up, left, right, down)
    	// captures are possible when moving directly between two enemies or when moving between one enemy and a warp point
    	// captured pieces are destroyed and their containing spot becomes 'free'
    	//--- CHECK FOR CAPTURE ABOVE ---
        if ((targetRow - 1) >= 0) {
            // A fighter above is taken when the cell beyond it is the mover's own piece or a warp
            // point; blue counts blue, flagship and warp, purple counts purple and warp.
            switch (spots[targetRow - 1][targetCol].getType()) {
                case 0:
                   if (currentPlayer == 0) {//is moving piece blue?
            	   		if (!((targetRow - 2) < 0)) {//dont check beyond the borders
            	   			if (spots[targetRow - 2][targetCol].getType() == 1
                   				| spots[targetRow - 2][targetCol].getType() == 2
                   				| spots[targetRow - 2][targetCol].getType() == 4
                   				 ) captureAbove();
                   		}
                   }
                   break; 
                // Blue fighter above and purple moving: purple or a warp point two cells up closes
                // the sandwich.
                case 1:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   if (!((targetRow - 2) < 0)) {//dont check beyond the borders
                		if (spots[targetRow - 2][targetCol].getType() == 0
                   				| spots[targetRow - 2][targetCol].getType() == 4
                   				 ) captureAbove();
                	   }
                   }
                   break;
                case 2:
                   // The flagship is only taken by purple, and only when its remaining sides are
                   // closed too; at a board edge its two other neighbours may be purple or warp,
                   // in the open all three must be purple.
                   if (currentPlayer == 1) {//is moving piece purple?
                	   //the flagship must also be enclosed on its other sides
                	   if (targetRow - 2 < 0) {//means top
                		   // Flagship on the top edge: only its left and right neighbours need to
                		   // be purple or warp.
                		   if 	(
                				   (
                						(spots[targetRow - 1][targetCol - 1].getType() == 0 | spots[targetRow - 1][targetCol - 1].getType() == 4)
                				&& (spots[targetRow - 1][targetCol + 1].getType() == 0 | spots[targetRow - 1][targetCol + 1].getType() == 4)
                				   )
                		    	) 
                  	   		captureAbove();
                	   	} else if (targetCol - 1 < 0) {//means left
        		   			// Flagship in the left column: the cell above it and its right
        		   			// neighbour must be purple or warp.
        		   			if 	(
                				   (
                						(spots[targetRow - 2][targetCol].getType() == 0 | spots[targetRow - 2][targetCol].getType() == 4)
                				&& (spots[targetRow - 1][targetCol + 1].getType() == 0 | spots[targetRow - 1][targetCol + 1].getType() == 4)
                				   )
                		   		)
                  	   		captureAbove();
                	   	} else if (targetCol + 1 > boardSize - 1) {//means right
        		   			// Flagship in the right column: the cell above it and its left
        		   			// neighbour must be purple or warp.
        		   			if 	(
            				   (
                					(spots[targetRow - 2][targetCol].getType() == 0 | spots[targetRow - 2][targetCol].getType() == 4)
                				&& (spots[targetRow - 1][targetCol - 1].getType() == 0 | spots[targetRow - 1][targetCol - 1].getType() == 4)
            				   )
                		   		)
                  	   		captureAbove();
                	   	} else if (
                				(spots[targetRow - 2][targetCol].getType() == 0)
	                		& 	(spots[targetRow - 1][targetCol - 1].getType() == 0)
                			& 	(spots[targetRow - 1][targetCol + 1].getType() == 0)
                			) 
                	   		captureAbove();
        			}
            	break;
        	}
        }
        
        // --- CHECK FOR CAPTURE ON THE LEFT ---
        if ((targetCol - 1) >= 0) {
            // Same rules as above, looking at the cell left of the target and the cell beyond it
            // in that row.
            switch (spots[targetRow][targetCol - 1].getType()) {
                case 0:
                   if (currentPlayer == 0) {//is moving piece blue?
            	   		if (!((targetCol - 2) < 0)) {//dont check beyond the borders
            	   			if (spots[targetRow][targetCol - 2].getType() == 1
                   				| spots[targetRow][targetCol - 2].getType() == 2
                   				| spots[targetRow][targetCol - 2].getType() == 4
                   				 ) captureLeft();
                   		}
                   }
                   break; 
                case 1:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   if (!((targetCol - 2) < 0)) {//dont check beyond the borders
                		if (spots[targetRow][targetCol - 2].getType() == 0
                   				| spots[targetRow][targetCol - 2].getType() == 4
                   				 ) captureLeft();
                	   }
                   }
                   break;
                case 2:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   //the flagship must also be enclosed on its other sides
                	   if (targetCol - 2 < 0) {//means left margin
                		   if 	(
                				   (
                						(spots[targetRow - 1][targetCol - 1].getType() == 0 | spots[targetRow - 1][targetCol - 1].getType() == 4)
                				&& (spots[targetRow + 1][targetCol - 1].getType() == 0 | spots[targetRow + 1][targetCol - 1].getType() == 4)
                				   )
                		   		)
                  	   		captureLeft();
                	   	} else if (targetRow - 1 < 0) {//means top
        		   			if 	(
                				   (
                						(spots[targetRow][targetCol - 2].getType() == 0 | spots[targetRow][targetCol - 2].getType() == 4)
                				&& (spots[targetRow + 1][targetCol - 1].getType() == 0 | spots[targetRow + 1][targetCol - 1].getType() == 4)
                				   )
                		   		)
                  	   		captureLeft();
                	   	} else if (targetRow + 1 > boardSize - 1) {//means bottom
        		   			if 	(
            				   (
                					(spots[targetRow][targetCol - 2].getType() == 0 | spots[targetRow][targetCol - 2].getType() == 4)
                				&& (spots[targetRow - 1][targetCol - 1].getType() == 0 | spots[targetRow - 1][targetCol - 1].getType() == 4)
            				   )
                		   		)
                  	   		captureLeft();
                	   	} else if (
                				(spots[targetRow][targetCol - 2].getType() == 0)
	                		& 	(spots[targetRow - 1][targetCol - 1].getType() == 0)
                			& 	(spots[targetRow + 1][targetCol - 1].getType() == 0)
                			) 
                	   		captureLeft();
        			}
            	break;
        	}
        }
        
        // --- CHECK FOR CAPTURE ON THE RIGHT ---
        if ((targetCol + 1) <= boardSize - 1) {
            // Same rules, looking right of the target; the border check keeps targetCol + 2 inside
            // the board.
            switch (spots[targetRow][targetCol + 1].getType()) {
                case 0:
                   if (currentPlayer == 0) {//is moving piece blue?
            	   		if (!((targetCol + 2) > boardSize - 1)) {//dont check beyond the borders
            	   			if (spots[targetRow][targetCol + 2].getType() == 1
                   				| spots[targetRow][targetCol + 2].getType() == 2
                   				| spots[targetRow][targetCol + 2].getType() == 4
                   				 ) captureRight();
                   		}
                   }
                   break; 
                case 1:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   if (!((targetCol + 2) > boardSize - 1)) {//dont check beyond the borders
                		if (spots[targetRow][targetCol + 2].getType() == 0
                   				| spots[targetRow][targetCol + 2].getType() == 4
                   				 ) captureRight();
                	   }
                   }
                   break;
                case 2:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   //the flagship must also be enclosed on its other sides
                	   if (targetCol + 2 > boardSize - 1) {//means at right margin
                		   if 	(
                				   (
                						(spots[targetRow + 1][targetCol + 1].getType() == 0 | spots[targetRow + 1][targetCol + 1].getType() == 4)
                				&& (spots[targetRow - 1][targetCol + 1].getType() == 0 | spots[targetRow - 1][targetCol + 1].getType() == 4)
                				   )
                		   		)
                  	   		captureRight();
                	   	} else if (targetRow - 1 < 0) {//means at top margin
        		   			if 	(
                				   (
                						(spots[targetRow][targetCol + 2].getType() == 0 | spots[targetRow][targetCol + 2].getType() == 4)
                				&& (spots[targetRow + 1][targetCol + 1].getType() == 0 | spots[targetRow + 1][targetCol + 1].getType() == 4)
                				   )
                		   		)
                  	   		captureRight();
                	   	} else if (targetRow + 1 > boardSize - 1) {//means at bottom margin
        		   			if 	(
            				   (
                					(spots[targetRow][targetCol + 2].getType() == 0 | spots[targetRow][targetCol + 2].getType() == 4)
                				&& (spots[targetRow - 1][targetCol + 1].getType() == 0 | spots[targetRow - 1][targetCol + 1].getType() == 4)
            				   )
                		   		)
                  	   		captureRight();
                	   	} else if (
                				(spots[targetRow][targetCol + 2].getType() == 0)
	                		& 	(spots[targetRow + 1][targetCol + 1].getType() == 0)
                			& 	(spots[targetRow - 1][targetCol + 1].getType() == 0)
                			) 
                	   		captureRight();
        			}
            	break;
        	}
        }
        
    	//check for capture below
        if ((targetRow + 1) <= boardSize - 1) {
            // Same rules, looking below the target; for example purple moving to (row 6, col 5)
            // under the flagship at (5, 5) takes it when (4, 5), (5, 4) and (5, 6) are all purple.
            switch (spots[targetRow + 1][targetCol].getType()) {
                case 0:
                   if (currentPlayer == 0) {//is moving piece blue?
            	   		if (!((targetRow + 2) > boardSize - 1)) {//dont check beyond the borders
            	   			if (spots[targetRow + 2][targetCol].getType() == 1
                   				| spots[targetRow + 2][targetCol].getType() == 2
                   				| spots[targetRow + 2][targetCol].getType() == 4
                   				 ) captureBelow();
                   		}
                   }
                   break; 
                case 1:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   if (!((targetRow + 2) > boardSize - 1)) {//dont check beyond the borders
                		if (spots[targetRow + 2][targetCol].getType() == 0
                   				| spots[targetRow + 2][targetCol].getType() == 4
                   				 ) captureBelow();
                	   }
                   }
                   break;
                case 2:
                   if (currentPlayer == 1) {//is moving piece purple?
                	   //the flagship must also be enclosed on its other sides
                	   if (targetRow + 2 > boardSize - 1) {
                		   if 	(
                				   (
                						(spots[targetRow + 1][targetCol - 1].getType() == 0 | spots[targetRow + 1][targetCol - 1].getType() == 4) 
                				&& (spots[targetRow + 1][targetCol + 1].getType() == 0 | spots[targetRow + 1][targetCol + 1].getType() == 4)
                				   )
                		   		) 
                	   		captureBelow();
                	   	} else if (targetCol - 1 < 0) {
        		   			if 	(
                				   (
                						(spots[targetRow + 2][targetCol].getType() == 0 | spots[targetRow + 2][targetCol].getType() == 4)
                				&& (spots[targetRow + 1][targetCol + 1].getType() == 0 | spots[targetRow + 1][targetCol + 1].getType() == 4)
                				   )
                		   		) 
                	   		captureBelow();
                	   	} else if (targetCol + 1 > boardSize - 1) {
        		   			if 	(
            				   (
                					(spots[targetRow + 2][targetCol].getType() == 0 | spots[targetRow + 2][targetCol].getType() == 4)
                				&& (spots[targetRow + 1][targetCol - 1].getType() == 0 | spots[targetRow + 1][targetCol - 1].getType() == 4)
            				   )
                		   		) 
                  	   		captureBelow();
                	   	} else if (
                				(spots[targetRow + 2][targetCol].getType() == 0)
	                		& 	(spots[targetRow + 1][targetCol - 1].getType() == 0)
                			& 	(spots[targetRow + 1][targetCol + 1].getType() == 0)
                			) 
                	   		captureBelow();
        			}
              	break;
        	}
        }
        // The next frame sees this flag and moves on to the winner check.
        captureChecked = true;
    }
    
    /**
     * findIndex must run first so index names the piece on the captured cell; that piece is
     * hidden, its slot is replaced by a blank Piece, and the cell becomes free (3).
     */
    public void captureAbove()
    {
    	spots[targetRow - 1][targetCol].findIndex();
		pieces[spots[targetRow - 1][targetCol].index].visible = false;
    	pieces[spots[targetRow - 1][targetCol].index] = new Piece(); //destroy captured piece
    	spots[targetRow - 1][targetCol].type = 3; //free tile
    }
    
    public void captureLeft()
    {
		spots[targetRow][targetCol - 1].findIndex();
		pieces[spots[targetRow][targetCol - 1].index].visible = false;
    	pieces[spots[targetRow][targetCol - 1].index] = new Piece(); //destroy captured piece
    	spots[targetRow][targetCol - 1].type = 3; //free tile
    }
    
    public void captureRight()
    {
		spots[targetRow][targetCol + 1].findIndex();
		pieces[spots[targetRow][targetCol + 1].index].visible = false;
    	pieces[spots[targetRow][targetCol + 1].index] = new Piece(); //destroy captured piece
    	spots[targetRow][targetCol + 1].type = 3; //free tile
    }
    
    public void captureBelow()
    {
		spots[targetRow + 1][targetCol].findIndex();
		pieces[spots[targetRow + 1][targetCol].index].visible = false;
    	pieces[spots[targetRow + 1][targetCol].index] = new Piece(); //destroy captured piece
    	spots[targetRow + 1][targetCol].type = 3; //free tile
    }
    
    // returns 1 when no opponent piece has a free neighbouring tile to move to, else 0
    public int isSurrounded(int player)
    {
    	// Counts the opponent's pieces that have at least one free neighbour; any such piece means
    	// the opponent can still move and the result is 0.
    	int opponent = 0;
    	int surroundCount = 0;
    	
        if (player == 0) {
        	opponent = 1;
        } else {
        	opponent = 0;
        }
        
    	// Blue opponent: fighters need a free (3) neighbour, the flagship a free or warp (type 3
    	// or more) neighbour; cells in the four corners fall in no branch and are not counted.
    	if (opponent == 0) { //is opponent blue?
    		for (int i = 0; i < boardSize; i++) {
    			for (int j = 0; j < boardSize; j++) {
    				if (spots[i][j].type == 1) {
    					if (i > 0 && i < boardSize - 1 && j > 0 && j < boardSize - 1) {//piece in center of board, it has 4 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j - 1].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (i == 0 && (j > 0 && j < boardSize - 1)) { //piece on the top border, it has 3 neighbours to check
        					if ((	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j - 1].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (i == boardSize - 1 & (j > 0 && j < boardSize - 1)) { //piece on the bottom border, it has 3 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i][j - 1].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (j == 0 && (i > 0 && i < boardSize - 1)) { //piece on the left border, it has 3 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (j == boardSize - 1 && (i > 0 && i < boardSize - 1)) { //piece on the right border, it has 3 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j - 1].type == 3)
            					 ) ) {
	            					surroundCount++;
    	            		}
        				}
    				} else if (spots[i][j].type == 2) { //the flagship may also move onto warp points
    					// The flagship counts warp points as open, since it may move onto them.
    					if (i > 0 && i < boardSize - 1 && j > 0 && j < boardSize - 1) {//piece in center of board, it has 4 neighbours to check
			        		if ((	(spots[i - 1][j].type >= 3)
			            					| 	(spots[i + 1][j].type >= 3)
			            					| 	(spots[i][j - 1].type >= 3)
			            					| 	(spots[i][j + 1].type >= 3)
			            					 ) ) {
			            					surroundCount++;
			            				}
    					} else if ((i == 0) && (j > 0 && j < boardSize - 1)) { //piece on the top border, it has 3 neighbours to check
			        		if ((	(spots[i + 1][j].type >= 3)
			            					| 	(spots[i][j - 1].type >= 3)
			            					| 	(spots[i][j + 1].type >= 3)
			            					 ) ) {
			            					surroundCount++;
			            				}
		    			} else if ((i == boardSize - 1) && (j > 0 && j < boardSize - 1)) { //piece on the bottom border, it has 3 neighbours to check
			        		if ((	(spots[i - 1][j].type >= 3) 
			            					| 	(spots[i][j - 1].type >= 3)
			            					| 	(spots[i][j + 1].type >= 3)
			            					 ) ) {
			            					surroundCount++;
			            				}
		    			} else if ((j == 0) && (i > 0 && i < boardSize - 1)) { //piece on the left border, it has 3 neighbours to check
			        		if ((	(spots[i - 1][j].type >= 3)
			            					| 	(spots[i + 1][j].type >= 3)
			            					| 	(spots[i][j + 1].type >= 3)
			            					 ) ) {
			            					surroundCount++;
			            				}
		    			} else if (j == boardSize - 1 && (i > 0 && i < boardSize - 1)) { //piece on the right border, it has 3 neighbours to check
			        		if ((	(spots[i - 1][j].type >= 3) 
			            					| 	(spots[i + 1][j].type >= 3)
			            					| 	(spots[i][j - 1].type >= 3)
			            					 ) ) {
			            					surroundCount++;
			            				}
		    			}
					}
				}
			}
		} else {
			// Purple opponent: only fighters (0) exist for that side, each needing a free
			// neighbour.
			for (int i = 0; i < boardSize; i++) {
    			for (int j = 0; j < boardSize; j++) {
    				if (spots[i][j].type == 0) {
    					if (i > 0 && i < boardSize - 1 && j > 0 && j < boardSize - 1) {//piece in center of board, it has 4 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j - 1].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (i == 0 && (j > 0 && j < boardSize - 1)) { //piece on the top border, it has 3 neighbours to check
        					if ((	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j - 1].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (i == boardSize - 1 & (j > 0 && j < boardSize - 1)) { //piece on the bottom border, it has 3 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i][j - 1].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (j == 0 && (i > 0 && i < boardSize - 1)) { //piece on the left border, it has 3 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j + 1].type == 3)
            					 ) ) {
            					surroundCount++;
            				}
        				} else if (j == boardSize - 1 && (i > 0 && i < boardSize - 1)) { //piece on the right border, it has 3 neighbours to check
        					if ((	(spots[i - 1][j].type == 3) 
            					| 	(spots[i + 1][j].type == 3)
            					| 	(spots[i][j - 1].type == 3)
            					 ) ) {
	            					surroundCount++;
    	            		}
        				}
		        	}
			}
		}
		}
		
		// 1 means no opponent piece has an open neighbour, which checkWinner treats as a win for
		// the side that moved.
		if (surroundCount > 0) return 0; else return 1;
    }
    
    public void checkWinner()
    {
    	// Blue just moved: blue wins when the flagship stands on a corner, when no purple fighter
    	// is left, or when purple has no piece that can move.
    	if (currentPlayer == 0) {
    		//check if the flagship reached a warp point
    		if ((spots[0][0].getType() == 2) | (spots[boardSize - 1][0].getType() == 2) | (spots[0][boardSize - 1].getType() == 2) | (spots[boardSize - 1][boardSize - 1].getType() == 2)) {
    			// Corner cells are the warp points, so a type 2 there means the flagship escaped.
    			winner = 0;
    			gameOngoing = false;
    		}
    		
    		//check if all purple fighters were destroyed	
    		for (row = 0; row < boardSize; row++) {
	            // Counts purple cells across the whole board with the shared row and col counters.
	            for (col = 0; col < boardSize; col++) {
	            	// purpleCount is reset to 0 when nonzero, and resetTurn clears it too.
	            	if (spots[row][col].getType() == 0) purpleCount++;
	            }
	        }
	        if (purpleCount == 0 && gameOngoing) {
	        	winner = 0;
	        	gameOngoing = false;
	        } else {
	        	purpleCount = 0;
	        }
	        
	        //check if the opponent has no piece left that can move
	        if (isSurrounded(currentPlayer) == 1) {
	        	// Passing the mover's side tests the opponent, purple here.
	        	winner = 0;
	        	gameOngoing = false;
	        }
    	} else {
    		//check if the flagship was destroyed
    		for (row = 0; row < boardSize; row++) {
	            // Purple just moved: purple wins when no cell holds the flagship any more, or when
	            // blue cannot move.
	            for (col = 0; col < boardSize; col++) {
	            	if (spots[row][col].getType() == 2) flagshipCount++;
	            }
	        }
	        // No flagship cell left means it was captured.
	        if (flagshipCount == 0) {
	        	winner = 1;
	        	gameOngoing = false;
	        } else {
	        	flagshipCount = 0;
	        }
	        
	        //check if the opponent has no piece left that can move
	        if (isSurrounded(currentPlayer) == 1) {
	        	winner = 1;
	        	gameOngoing = false;
	        }
    	}
    }
    
	/**
	 * Chooses the computer's move for the turn: records the flagship's position to estimate its
	 * direction, updates blocking and gap data, fills both score grids, then scores every piece's
	 * moves into bestMove.
	 */
	public void planAiMove(int player)
	{
		// Finds the flagship; if findSelected left a snapshot pending, this position becomes
		// positions[1] and the pending flag is cleared.
		for (int i = 0; i < boardSize; i++) {
    		for (int j = 0; j < boardSize; j++) {
    			if (spots[i][j].getType() == 2) {
    				if (selectionPending) {
    					positions[1][0] = j;
    					positions[1][1] = i;
    					selectedCol = j;
    					selectedRow = i;
    					selectionPending = false;
    				}
    				// Rows are compared before columns, so a change in both sets only the vertical
    				// flag; equal snapshots leave all four false.
    				if (positions[0][1] - positions[1][1] > 0) {
    					dirUp = true;
    					dirDown = false;
    					dirLeft = false;
    					dirRight = false;
    				} else if (positions[0][1] - positions[1][1] < 0){
    					dirUp = false;
    					dirDown = true;
    					dirLeft = false;
    					dirRight = false;
    				} else if (positions[0][0] - positions[1][0] > 0){
    					dirUp = false;
    					dirDown = false;
    					dirLeft = true;
    					dirRight = false;
    				} else if (positions[0][0] - positions[1][0] < 0){
    					dirUp = false;
    					dirDown = false;
    					dirLeft = false;
    					dirRight = true;
    				} else {
    					dirUp = false;
    					dirDown = false;
    					dirLeft = false;
    					dirRight = false;
    				}
    			}
    		}
		}
		
		
		// Also refreshes selectedCol and selectedRow with the current flagship cell before gaps
		// and distances use them.
		computeBlocking();
		// Gaps around the flagship are only computed when the human plays blue, that is when the
		// computer moves purple.
		if (player == 0) computeGaps();
		
		// Score grids are rebuilt for every cell before the moves are scored.
		for (int i = 0; i < boardSize; i++) {
        	for (int j = 0; j < boardSize; j++) {
        		aiScores[i][j] = ai.evaluateMove(player,j,i);
        		if (player != 0) aiScoresAlt[i][j] = ai.evaluateCell(j,i);
        	}
		}
		
		// Writes the chosen move into bestMove, which drawScreen copies into the turn fields.
		applyBestMove();
	}
	
	/**
	 * Scores every direction of every active piece of the computer's side; each score method keeps
	 * the best step in its direction and replaces bestMove when that score is at least the best so
	 * far, so on equal scores the last one scanned wins.
	 */
	public void applyBestMove()
	{
		//score the moves of each piece the cpu controls
		bestMoveFound = false;
		// pieceType below is read from the cell the piece stands on, not from the piece itself.
		for (int p = 0; p < 37; p++) {
			if (pieces[p].active) {
				pieceIndex = p;
				// These locals shadow the static originCol and originRow, so scoring leaves the
				// turn's origin fields alone.
				int originCol = pieces[p].col;	
				int originRow = pieces[p].row;
				int pieceType = spots[originRow][originCol].getType();
				
				// For purple pieces distanceBonus is refreshed to this piece's distance from the
				// flagship before its moves are scored.
				if (pieceType == 0) { //computes distance to the flagship
					computeDistance(originCol, originRow);
				}
				
				//determine moves with one piece
				if (playerSide == 1 && (pieceType == 1 || pieceType == 2)) {
					// Blue fighters slide any number of free cells per direction, the flagship
					// takes single steps through the scoreSlide methods.
					if (pieceType == 1) {
						scoreMoveUp(playerSide,pieceType,originCol,originRow);
						scoreMoveDown(playerSide,pieceType,originCol,originRow);
						scoreMoveLeft(playerSide,pieceType,originCol,originRow);
						scoreMoveRight(playerSide,pieceType,originCol,originRow);
					} else if (pieceType == 2) {
						scoreSlideUp(playerSide,originCol,originRow);
						scoreSlideDown(playerSide,originCol,originRow);
						scoreSlideLeft(playerSide,originCol,originRow);
						scoreSlideRight(playerSide,originCol,originRow);
					}		
				} else if (playerSide == 0 && (pieceType == 0)) {
					// Purple fighters are scored in all four directions when the human plays blue.
					scoreMoveUp(playerSide,pieceType,originCol,originRow);
					scoreMoveDown(playerSide,pieceType,originCol,originRow);
					scoreMoveLeft(playerSide,pieceType,originCol,originRow);
					scoreMoveRight(playerSide,pieceType,originCol,originRow);
				}
				
			}
		}	
	}
	
	/**
	 * Walks upward from (col, row) over consecutive free cells, scores each landing cell and keeps
	 * the best; bestScore starts at -2 and the target at the origin, so a blocked first cell still
	 * offers a candidate with score -2.
	 */
	public void scoreMoveUp(int player, int pieceType, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		
		// maxMove is the lowest r whose upper neighbour r - 1 is tested; 1 lets the walk reach row
		// 0, for a flagship above row 1 it stops after one step.
		int maxMove = row;
		if (pieceType == 2 && row > 1) maxMove = row; 
		else maxMove = 1;
		
		// A fighter on row 4 tests rows 3, 2, 1 and 0 in turn until one is occupied; a piece on
		// row 0 runs no step.
		for (int r = row; r >= maxMove; r--) {
			// Warp points only count as open for the flagship.
			if ((spots[r - 1][col].getType() == 3) | (spots[r - 1][col].getType() == 4 && pieceType == 2)) {//is next tile free, or a warp point for the flagship?
				score = ai.scoreMove(pieceType,col,row,col,r - 1);
				if (pieceType == 0) score = score + distanceBonus;
				
				// The adjacency term is computed for the origin cell, so it is the same for every
				// landing cell in this walk.
				if (pieceType == 0 || pieceType == 1) score = score + ai.adjacencyPenalty(playerSide,col,row);
				
				if (score > bestScore) {//better move found?
					bestRow = r - 1;
					bestScore = score;
				}
			} else {
				break;
			}
		}
		// On a tie with the current best this direction replaces it.
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){ //first candidate, or at least as good as the best so far
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}

	/**
	 * Downward version of scoreMoveUp; boardSize - 2 as the last r lets the walk reach the bottom
	 * row and keeps r + 1 inside the board.
	 */
	public void scoreMoveDown(int player, int pieceType, int col, int row)
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		int maxMove = row;
		// A fighter on row 10 runs no step, since the loop starts above the limit of 9.
		if (pieceType == 2 && row < boardSize - 2) maxMove = row; else maxMove = boardSize - 2;
		for (int r = row; r <= maxMove; r++) {
			if ((spots[r + 1][col].getType() == 3) | (spots[r + 1][col].getType() == 4 && pieceType == 2)) {//is next tile free, or a warp point for the flagship?
				score = ai.scoreMove(pieceType,col,row,col,r + 1);

				if (pieceType == 0) score = score + distanceBonus;
				// As in scoreMoveUp, distanceBonus applies to purple and the adjacency term to
				// both fighter types.
				if (pieceType == 0 || pieceType == 1) score = score + ai.adjacencyPenalty(playerSide,col,row);
				
				if (score > bestScore) {
					bestRow = r + 1;
					bestScore = score;
				}
			} else {
				break;
			}
		}
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Leftward walk along the row: c runs from col down to 1, testing column c - 1.
	 */
	public void scoreMoveLeft(int player, int pieceType, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		int maxMove = col;
		// Column limit mirrors scoreMoveUp: 1 lets the walk reach column 0.
		if (pieceType == 2 && col > 1) maxMove = col; else maxMove = 1;
		for (int c = col; c >= maxMove; c--) {
			if  ((spots[row][c - 1].getType() == 3) | (spots[row][c - 1].getType() == 4 && pieceType == 2)) {//is next tile free, or a warp point for the flagship?
				score = ai.scoreMove(pieceType,col,row,c - 1,row);

				if (pieceType == 0) score = score + distanceBonus;
				
				// Same score terms as the vertical walks.
				if (pieceType == 0 || pieceType == 1) score = score + ai.adjacencyPenalty(playerSide,col,row);
				
				if (score > bestScore) {
					bestCol = c - 1;
					bestScore = score;
				}
			} else {
				break;
			}
		}
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Rightward walk along the row, testing column c + 1 up to the last column.
	 */
	public void scoreMoveRight(int player, int pieceType, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		
		int maxMove = col;
		// boardSize - 2 as the last c keeps c + 1 inside the board.
		if (pieceType == 2 && col < boardSize - 2) maxMove = col; else maxMove = boardSize - 2;
		
		for (int c = col; c <= maxMove; c++) {
			if ((spots[row][c + 1].getType() == 3) | (spots[row][c + 1].getType() == 4 && pieceType == 2)) {//is next tile free, or a warp point for the flagship?
				score = ai.scoreMove(pieceType,col,row,c + 1,row);

				if (pieceType == 0) score = score + distanceBonus;
				
				if (pieceType == 0 || pieceType == 1) score = score + ai.adjacencyPenalty(playerSide,col,row);
				
				if (score > bestScore) {
					bestCol = c + 1;
					bestScore = score;
				}	
			} else {
				break;
			}
		}
		
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Single flagship step up onto a free or warp cell; no distance or adjacency terms are added.
	 */
	public void scoreSlideUp(int player, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		int pieceType = 2;
		// Off the board the default -2 candidate with the origin as target is still offered.
		if (row - 1 >= 0) { //inside the map?
			if ((spots[row - 1][col].getType() == 3 || spots[row - 1][col].getType() == 4)){
				score = ai.scoreMove(pieceType,col,row,col,row - 1);
				if (score > bestScore) {
					bestRow = row - 1;
					bestScore = score;
				}
			}
		}
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Single flagship step down, scored the same way as scoreSlideUp.
	 */
	public void scoreSlideDown(int player, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		int pieceType = 2;
		if (row + 1 <= boardSize - 1) { //inside the map?
			if ((spots[row + 1][col].getType() == 3 || spots[row + 1][col].getType() == 4)){
				score = ai.scoreMove(pieceType,col,row,col,row + 1);
				if (score > bestScore) {
					bestRow = row + 1;
					bestScore = score;
				}
			}
		}
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Single flagship step left.
	 */
	public void scoreSlideLeft(int player, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		int pieceType = 2;
		if (col - 1 >= 0) { //inside the map?
			if ((spots[row][col - 1].getType() == 3 || spots[row][col - 1].getType() == 4)){
				score = ai.scoreMove(pieceType,col,row,col - 1,row);
				if (score > bestScore) {
					bestCol = col - 1;
					bestScore = score;
				}
			}
		}
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Single flagship step right.
	 */
	public void scoreSlideRight(int player, int col, int row) 
	{
		int bestCol = col;
		int bestRow = row;
		int bestScore = -2;
		int score = -1;
		int pieceType = 2;
		if (col + 1 <= boardSize - 1) { //inside the map?
			if ((spots[row][col + 1].getType() == 3 || spots[row][col + 1].getType() == 4)){
				score = ai.scoreMove(pieceType,col,row,col + 1,row);
				if (score > bestScore) {
					bestCol = col + 1;
					bestScore = score;
				}
			}
		}
		if (!bestMoveFound || (bestMoveFound && (bestScore >= bestMove[0]))){
			bestMove[0] = bestScore; bestMove[1] = pieceIndex; bestMove[2] = col; bestMove[3] = row; bestMove[4] = bestCol; bestMove[5] = bestRow;
			bestMoveFound = true;
		}
	}
	
	/**
	 * Looks at the row above and below and the column left and right of the flagship and records,
	 * in each, the nearest occupied cell on either side of the flagship's line; free stretches
	 * between them are the gaps.
	 */
	public void computeGaps()
	{
		// Every entry starts at 0, so a value of 0 after the scans also means no occupied cell was
		// found.
		leftGapNear[0] = 0; leftGapNear[1] = 0;
		leftGapFar[0] = 0; leftGapFar[1] = 0;
		rightGapNear[0] = 0; rightGapNear[1] = 0;
		rightGapFar[0] = 0; rightGapFar[1] = 0;
		upGapNear[0] = 0; upGapNear[1] = 0;
		upGapFar[0] = 0; upGapFar[1] = 0;
		downGapNear[0] = 0; downGapNear[1] = 0;
		downGapFar[0] = 0; downGapFar[1] = 0;
		
		// Rows and columns next to the flagship; at an edge they equal the flagship's own, which
		// skips that side below.
		int leftCol = 0;
		int rightCol = 0;
		int upRow = 0;
		int downRow = 0;
		
		// At an edge the neighbour index is pinned to the flagship's own, which makes the checks
		// below skip that side and leaves its values at 0.
		if (selectedCol == 0) {
			// Flagship in column 0: only the column to the right is examined.
			leftCol = 0;
			rightCol = selectedCol + 1;
		} else if (selectedCol == boardSize - 1) {
			leftCol = selectedCol - 1;
			rightCol = boardSize - 1;
		} else {
			leftCol = selectedCol - 1;
			rightCol = selectedCol + 1;
		}
		
		if (selectedRow == 0) {
			upRow = 0;
			downRow = selectedRow + 1;
		} else if (selectedRow == boardSize - 1) {
			upRow = selectedRow - 1;
			downRow = boardSize - 1;
		} else {
			upRow = selectedRow - 1;
			downRow = selectedRow + 1;
		}
		
		// Row above: the scan from the left keeps its last hit, which is the occupied cell nearest
		// the flagship's column from the left.
		if (upRow < selectedRow) {
			for (int k = 0; k <= selectedCol; k++) { //row above, scanning to the left
				if (!(spots[upRow][k].getType() == 3)) {
					leftGapNear[0] = k;
					leftGapNear[1] = upRow;
				}
			}
			// No occupied cell at or left of the flagship's column, with column 0 free, is stored
			// as column -1.
			if (leftGapNear[0] == 0 && (spots[upRow][0].getType() == 3)) {
				leftGapNear[0] = - 1;
				leftGapNear[1] = upRow;
			}
			// Scanning right to left, the last hit is the occupied cell nearest the flagship's
			// column from the right; with the flagship in column 5 and occupied cells at 2 and 7
			// of that row, near is 2 and far is 7, leaving 3 to 6 free.
			for (int k = boardSize - 1; k >= selectedCol; k--) {
				if (!(spots[upRow][k].getType() == 3)) {
					leftGapFar[0] = k;
					leftGapFar[1] = upRow;
				}
			}
			// No hit is stored as boardSize; a hit in column 0 also reads as 0 here and becomes
			// boardSize.
			if (leftGapFar[0] == 0) {
				leftGapFar[0] = boardSize;
				leftGapFar[1] = upRow;
			}
		}
		
		// Row below, handled the same way into the rightGap arrays.
		if (downRow > selectedRow) {
			for (int k = 0; k <= selectedCol; k++) { //row below, scanning to the left
				if (!(spots[downRow][k].getType() == 3)) {
					rightGapNear[0] = k;
					rightGapNear[1] = downRow;
				}
			}
			if (rightGapNear[0] == 0 && (spots[downRow][0].getType() == 3)) {
				rightGapNear[0] = - 1;
				rightGapNear[1] = downRow;
			}
			for (int k = boardSize - 1; k >= selectedCol; k--) {
				if (!(spots[downRow][k].getType() == 3)) {
					rightGapFar[0] = k;
					rightGapFar[1] = downRow;
				}
			}
			if (rightGapFar[0] == 0) {
				rightGapFar[0] = boardSize;
				rightGapFar[1] = downRow;
			}
		}
		
		// Column to the left, scanning rows the same way; -1 and boardSize mark an open end in the
		// row entry.
		if (leftCol < selectedCol) {
			for (int k = 0; k <= selectedRow; k++) { //left column, scanning up
				if (!(spots[k][leftCol].getType() == 3)) {
					upGapNear[0] = leftCol;
					upGapNear[1] = k;
				}
			}
			// Open top of the column is stored as row -1.
			if (upGapNear[1] == 0 && spots[0][leftCol].getType() == 3) {
				upGapNear[0] = leftCol;
				upGapNear[1] = - 1;
			}
			for (int k = boardSize - 1; k >= selectedRow; k--) {
				if (!(spots[k][leftCol].getType() == 3)) {
					upGapFar[0] = leftCol;
					upGapFar[1] = k;
				}
			}
			// Open bottom is stored as row boardSize.
			if (upGapFar[1] == 0) {
				upGapFar[0] = leftCol;
				upGapFar[1] = boardSize;
			}
		}
		// Column to the right, into the downGap arrays.
		if (rightCol > selectedCol) {
			for (int k = 0; k <= selectedRow; k++) { //right column, scanning up
				if (!(spots[k][rightCol].getType() == 3)) {
					downGapNear[0] = rightCol;
					downGapNear[1] = k;
				}
			}
			if (downGapNear[1] == 0 && spots[0][rightCol].getType() == 3) {
				downGapNear[0] = rightCol;
				downGapNear[1] = - 1;
			}
			for (int k = boardSize - 1; k >= selectedRow; k--) {
				if (!(spots[k][rightCol].getType() == 3)) {
					downGapFar[0] = rightCol;
					downGapFar[1] = k;
				}
			}
			if (downGapFar[1] == 0) {
				downGapFar[0] = rightCol;
				downGapFar[1] = boardSize;
			}
		}
	}
	
	/**
	 * Scores how closed each side of the flagship is: purple fighters or warp points on the first
	 * ring add 2, or 4 straight in line, on the second ring 1, or 2 in line; the side with the
	 * strictly lowest score gets its flag.
	 */
	public void computeBlocking()
	{
		blockUp = false;
		blockDown = false;
		blockLeftSide = false;
		blockRightSide = false;
		int upBlock = 0;
		int downBlock = 0;
		int leftBlock = 0;
		int rightBlock = 0;
		int focusCol = 0;
		int focusRow = 0;
		
		// The last flagship cell found in scan order is used, and selectedCol and selectedRow are
		// updated to it.
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (spots[i][j].getType() == 2) {
					focusCol = j;
					focusRow = i;
					selectedCol = j;
					selectedRow = i;
				}
			}
		}
		
		int minCol = 0;
		int minRow = 0;
		int maxCol = 0;
		int maxRow = 0;
		
		// Ring bounds are clamped to the board; a clamped bound that falls on the flagship's own
		// row or column is skipped below.
		if (focusCol < 1) minCol = 0; else minCol = focusCol - 1;
		if (focusRow < 1) minRow = 0; else minRow = focusRow - 1;
		if (focusCol > boardSize - 2) maxCol = boardSize - 1; else maxCol = focusCol + 1;
		if (focusRow > boardSize - 2) maxRow = boardSize - 1; else maxRow = focusRow + 1;
		
		
		for (int p = minCol; p <= maxCol; p++) {
			// A cell on a ring corner counts for both sides it touches; purple at (row 4, col 4)
			// beside a flagship at (5, 5) adds 2 to both up and left.
			if ((spots[minRow][p].getType() == 0 || spots[minRow][p].getType() == 4) && minRow != focusRow) {
				upBlock += 2;
				if (p == focusCol) upBlock += 2;
			}
			if ((spots[maxRow][p].getType() == 0 || spots[maxRow][p].getType() == 4) && maxRow != focusRow) {
				downBlock += 2;
				if (p == focusCol) downBlock += 2;
			}
		}
		
		// Left and right lines of the first ring.
		for (int q = minRow; q <= maxRow; q++) {
			if ((spots[q][minCol].getType() == 0 || spots[q][minCol].getType() == 4) && minCol != focusCol) {
				leftBlock += 2;
				if (q == focusRow) leftBlock += 2;
			}
			if ((spots[q][maxCol].getType() == 0 || spots[q][maxCol].getType() == 4) && maxCol != focusCol) {
				rightBlock += 2;
				if (q == focusRow) rightBlock += 2;
			}
		}
		
		// Second ring, two cells out, clamped in the same way.
		int minCol2 = 0;
		int minRow2 = 0;
		int maxCol2 = 0;
		int maxRow2 = 0;
		if (focusCol < 2) minCol2 = 0; else minCol2 = focusCol - 2;
		if (focusRow < 2) minRow2 = 0; else minRow2 = focusRow - 2;
		if (focusCol > boardSize - 3) maxCol2 = boardSize - 1; else maxCol2 = focusCol + 2;
		if (focusRow > boardSize - 3) maxRow2 = boardSize - 1; else maxRow2 = focusRow + 2;
		
		for (int m = minCol2; m <= maxCol2; m++) {
			if ((spots[minRow2][m].getType() == 0 || spots[minRow2][m].getType() == 4) && minRow2 != focusRow) {
				upBlock += 1;
				if (m == focusCol) upBlock += 1;
			}
			if ((spots[maxRow2][m].getType() == 0 || spots[maxRow2][m].getType() == 4) && maxRow2 != focusRow) {
				downBlock += 1;
				if (m == focusCol) downBlock += 1;
			}
		}
		
		for (int n = minRow2; n <= maxRow2; n++) {
			if ((spots[n][minCol2].getType() == 0 || spots[n][minCol2].getType() == 4) && minCol2 != focusCol) {
				leftBlock += 1;
				if (n == focusRow) leftBlock += 1;
			}
			if ((spots[n][maxCol2].getType() == 0 || spots[n][maxCol2].getType() == 4) && maxCol2 != focusCol) {
				rightBlock += 1;
				if (n == focusRow) rightBlock += 1;
			}
		}
		
		
		// Strict comparisons: purple only directly above gives up 4 and the others 0, the three
		// zeros tie, and no flag is set.
		if (upBlock < downBlock && upBlock < leftBlock && upBlock < rightBlock) {
			blockUp = true;
			blockDown = false;
			blockLeftSide = false;
			blockRightSide = false;
		} else if (downBlock < upBlock && downBlock < leftBlock && downBlock < rightBlock) {
			blockUp = false;
			blockDown = true;
			blockLeftSide = false;
			blockRightSide = false;
		} else if (leftBlock < downBlock && leftBlock < upBlock && leftBlock < rightBlock) {
			blockUp = false;
			blockDown = false;
			blockLeftSide = true;
			blockRightSide = false;
		} else if (rightBlock < downBlock && rightBlock < leftBlock && rightBlock < upBlock) {
			blockUp = false;
			blockDown = false;
			blockLeftSide = false;
			blockRightSide = true;
		
		}

	}
	
	/**
	 * Sets distanceBonus to the larger of the column and row distance between (col, row) and the
	 * flagship; a piece at (2, 9) with the flagship at (5, 5) gives distances -3 and 4, so the
	 * bonus is 4.
	 */
	public void computeDistance(int col, int row)
	{
		int distCol = 0;
		int distRow = 0;
		
		int tmpDist = 0;
		distanceBonus = 0;
		
		distCol = col - selectedCol;
		distRow = row - selectedRow;
		
		
		
		// Squares compare the sizes without signs; on equal sizes the row distance is used.
		if ((distCol * distCol) > (distRow * distRow)) tmpDist = distCol; else tmpDist = distRow;
		
		if (tmpDist >= 0) {
			distanceBonus = tmpDist;
		} else {
			distanceBonus = - tmpDist;
		}
	}
	
	/**
	 * Records the flagship cell as snapshot 0 and marks it pending; while a snapshot is pending
	 * later calls leave it unchanged.
	 */
	public void findSelected()
	{
		for (int i = 0; i < boardSize; i++) {
	    	for (int j = 0; j < boardSize; j++) {
	    		// If more than one flagship cell existed, the first found in scan order would be
	    		// kept because the pending flag blocks the rest.
	    		if (spots[i][j].getType() == 2 && !selectionPending) {
	    			positions[0][0] = j;
	    			positions[0][1] = i;
	    			selectedCol = j;
	    			selectedRow = i;
	    			selectionPending = true;
	    		}
	    	}
		}
	}
	
	/**
	 * Nothing to release on pause; the timer keeps running.
	 */
	public void onPauseApp() {}
	
	// Start screen
    public void showCanvas() {
        // DisplayHelper shows this canvas, then a repaint is requested.
        DisplayHelper.show(this);
        repaint();
    }
    
    public void hideNotify() {
    }

    public void showNotify() {
    }
    
    /**
     * Each run requests a repaint and queues itself again on the display's serial queue, so once
     * started it repeats after every paint.
     */
    public void run() {
    	// repaint and queue the next frame
    	repaint();
    	display.callSerially(this);
    }	
	
	/**
	 * Counts purple fighters in column col and in row row and returns the larger count; a column
	 * with 3 and a row with 2 gives 3.
	 */
	public static int maxOpenLine(int col, int row) {
		int result = 0;
		int tmpColResult = 0;
		int tmpRowResult = 0;
		// For any col within the board one of the three tests always holds, so the column is
		// always counted; the row test below works the same way.
		if ((col - selectedCol < 0 && selectedCol > 0) | (col - selectedCol == 0) | (col - selectedCol > 0 && selectedCol < boardSize - 1)) {
			for (int i = 0; i <= boardSize - 1; i++) if (spots[i][col].getType() == 0) tmpColResult++;
		}
		if ((row - selectedRow < 0 && selectedRow > 0) | (row - selectedRow == 0) | (row - selectedRow > 0 && selectedRow < boardSize - 1)) {
			for (int i = 0; i <= boardSize - 1; i++) if (spots[row][i].getType() == 0)	tmpRowResult++;
		}
		
		// On equal counts the column count is returned, which has the same value.
		if (tmpRowResult > tmpColResult) result = tmpRowResult; else result = tmpColResult;
		return result;
	}
	
	/**
	 * Returns 1 to 4 for the board quarter with the fewest purple fighters: 1 top-left, 2
	 * top-right, 3 bottom-left, 4 bottom-right, skipping quarters on the far side of the
	 * flagship's middle line.
	 */
	public static int weakestQuadrant()
    {
    	int result1 = 0;
    	int result2 = 0;
    	int result3 = 0;
    	int result4 = 0;
    	
    	// Each quarter spans 6 rows and 6 columns, so the middle row and column 5 are counted in
    	// two quarters.
    	int worstQuadrant = 0;
    	
    	//count purple pieces in each quadrant
    	for (int i = 0; i <= (boardSize-1)/2; i++) {
			for (int j = 0; j <= (boardSize-1)/2; j++) {
				if (spots[i][j].getType() == 0)	result1++;
			}
    	}
    	
    	for (int i = 0; i <= (boardSize-1)/2; i++) {
			for (int j = (boardSize-1)/2; j <= boardSize - 1; j++) {
				if (spots[i][j].getType() == 0)	result2++;
			}
    	}
    	
    	for (int i = (boardSize-1)/2; i <= boardSize - 1; i++) {
			for (int j = 0; j <= (boardSize-1)/2; j++) {
				if (spots[i][j].getType() == 0)	result3++;
			}
    	}
    	
    	for (int i = (boardSize-1)/2; i <= boardSize - 1; i++) {
			for (int j = (boardSize-1)/2; j <= boardSize - 1; j++) {
				if (spots[i][j].getType() == 0)	result4++;
			}
    	}
    	
    	// With the flagship in the centre cell all four quarters stay comparable.
    	if (selectedCol == (boardSize-1)/2 && selectedRow == (boardSize-1)/2) {//is flagship in the central tile?
    		
    	} else { 
    		// Flagship on the middle column above the centre: the bottom quarters get 100 so they
    		// cannot be chosen; below the centre the top ones do.
    		if (selectedCol == (boardSize-1)/2) {
    			if (selectedRow < (boardSize-1)/2) {
    				result3 = 100;
    				result4 = 100;
    			} else if (selectedRow > (boardSize-1)/2) {
    				result1 = 100;
    				result2 = 100;    				
    			}
    		}
    		if (selectedRow == (boardSize-1)/2) {
    			if (selectedCol < (boardSize-1)/2) {
    				result2 = 100;
    				result4 = 100;
    			} else if (selectedCol > (boardSize-1)/2) {
    				result1 = 100;
    				result3 = 100;
    			}
    		}
    		
    	}
    	
    	//now compare worst quadrant
    	if (result1 <= result2 && result1 <= result3 && result1 <= result4) {
    		// Ties go to the lowest number; the smallest count always satisfies one test, so 0 is
    		// never returned.
    		worstQuadrant = 1;
    	} else if (result2 <= result1 && result2 <= result3 && result2 <= result4) {
    		worstQuadrant = 2;
    	} else if (result3 <= result2 && result3 <= result1 && result3 <= result4) {
    		worstQuadrant = 3;
    	} else if (result4 <= result2 && result4 <= result3 && result4 <= result1) {
    		worstQuadrant = 4;
    	}
    	
    	return worstQuadrant;
    }
	
	/**
	 * The parameters shadow the fields of the same names; the header holds side and turn and the
	 * body the 121 cell types, sent to the slot matching the mode.
	 */
	public void saveGame(int gameMode,int playerSide,int currentPlayer)
    {
        int c = 0;
        int r = 0;
        int i = 0;
    	
        // Values 0 and 1 fit in a byte unchanged.
        saveMeta[0] = (byte) playerSide;
        saveMeta[1] = (byte) currentPlayer;

        // Row-major order, matching the r * boardSize + c index that loadGame reads.
        for (r = 0; r < boardSize; r++) {
            for (c = 0; c < boardSize; c++) {
                saveBoard[i] = (byte) spots[r][c].type;
                i++;
            }
        }
        
        // Mode 1 writes slot one, every other mode slot two, mirroring loadGame.
        if (gameMode == 1) {
        	saveSlot1.save(gameMode, saveMeta, saveBoard);
        } else {
        	saveSlot2.save(gameMode, saveMeta, saveBoard);
        }
    }
    
    /**
     * Restores side and turn from the chosen slot's header, rebuilds every cell from the stored
     * types, then creates one piece per cell of type 0 to 2.
     */
    public void loadGame(int gameMode) 
    {
    	if (gameMode == 1) {
    		saveSlot1.load(gameMode);
    		playerSide = saveSlot1.header[0];
    		currentPlayer = saveSlot1.header[1];
    	} else {
    		saveSlot2.load(gameMode);
    		playerSide = saveSlot2.header[0];
    		currentPlayer = saveSlot2.header[1];
    	}
    	
        int c = 0;
        int r = 0;
        int i = 0;
        
        // Cells get their saved type and their coordinates in Spot(type, col, row) order.
        for (r = 0; r < boardSize; r++) {//spot type: 0 - purple, 1 - blue, 2 - flagship, 3 - free, 4 - warp point
        	for (c = 0; c < boardSize; c++) {
        		if (gameMode == 1) {
        			spots[r][c] = new Spot(saveSlot1.data[r * boardSize + c], c, r);
        		} else {
        			spots[r][c] = new Spot(saveSlot2.data[r * boardSize + c], c, r);
        		}
            }
        }

        // Pieces are numbered in board scan order, so indexes differ from a new game's layout;
        // slots past the last piece keep the objects they already hold.
        i = 0;
        for (r = 0; r < boardSize; r++) {//pieces are created for types 0 - purple, 1 - blue, 2 - flagship
        	for (c = 0; c < boardSize; c++) {
        		// Types 3 and 4 are free and warp cells and get no piece.
        		if ((gameMode == 1 && saveSlot1.data[r * boardSize + c] <= 2)) {
        			pieces[i] = new Piece(saveSlot1.data[r * boardSize + c], c, r);
        			i++;
        		} else if ((gameMode == 2 && saveSlot2.data[r * boardSize + c] <= 2)) {
        			pieces[i] = new Piece(saveSlot2.data[r * boardSize + c], c, r);
        			i++;
        		}
            }
        }
    }
}
