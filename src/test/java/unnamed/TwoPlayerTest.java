/*
 * Plays moves by cursor and Fire in two-player games. Fighters slide along a row or column until
 * blocked, the flagship moves one cell, and Fire on the origin cancels the lift without ending the
 * turn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.choose;
import static unnamed.Phone.cursorTo;
import static unnamed.Phone.press;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TwoPlayerTest
{
	@Test
	public void newGameLiftsMovesAlongALineAndPassesTheTurn() throws Exception
	{
		Flagship game = Phone.atMenu();
		choose(0);
		choose(1);
		choose(0);
		Phone.frame();
		assertEquals(Flagship.GAME, game.state);
		assertFalse(game.pieceSelected);
		// The first 5 of a turn dismisses the banner and allows a piece to be selected.
		press(Canvas.KEY_NUM5);
		assertTrue(game.pieceSelected);

		// blue may not lift purple
		cursorTo(5, 1);
		press(Phone.fire);
		assertFalse(Flagship.pieceLifted);

		// the fighter at (5,3) stops before the purple one at (5,1) and keeps to its column
		cursorTo(5, 3);
		press(Phone.fire);
		assertTrue(Flagship.pieceLifted);
		// The second 2 and the 4 are refused, so the cursor shows how far the lifted fighter can
		// reach.
		press(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM4);
		assertEquals(5, Flagship.cursorCol);
		assertEquals(2, Flagship.cursorRow);

		// Fire on the origin puts it back
		press(Canvas.KEY_NUM8, Phone.fire);
		assertFalse(Flagship.pieceLifted);
		assertEquals(0, Flagship.currentPlayer);

		Phone.move(5, 3, 5, 2);
		assertEquals(1, Flagship.currentPlayer);
		assertEquals(1, Flagship.spots[2][5].getType());
		assertEquals(3, Flagship.spots[3][5].getType());
		assertFalse(game.pieceSelected);

		// purple's turn: its fighter at (3,0) slides down its column as far as the blue one at (3,5)
		Phone.move(3, 0, 3, 9);
		assertEquals(0, Flagship.currentPlayer);
		assertEquals(0, Flagship.spots[4][3].getType());
		assertEquals(3, Flagship.spots[0][3].getType());
	}

	@Test
	public void flagshipMovesOneCellAndAFighterStopsBeforeAWarpPoint() throws Exception
	{
		// Blue to move, with a fighter beside the warp point at (0,0) and the flagship in open
		// space.
		Phone.load(2, 0, 0,
			"W.........W",
			"...........",
			"B..........",
			".....F.....",
			"...........",
			"...........",
			"...........",
			"...........",
			"..........P",
			"...........",
			"W.........W");
		press(Canvas.KEY_NUM5);

		cursorTo(0, 2);
		// Going up, the fighter's second step, onto the warp point, is refused, which leaves the
		// cursor on row 1.
		press(Phone.fire, Canvas.KEY_NUM2, Canvas.KEY_NUM2);
		assertEquals(1, Flagship.cursorRow);
		press(Canvas.KEY_NUM8, Phone.fire);

		cursorTo(5, 3);
		press(Phone.fire, Canvas.KEY_NUM2, Canvas.KEY_NUM2);
		assertEquals(2, Flagship.cursorRow);
		// From row 2 the flagship reaches only row 4, one cell below its origin at row 3.
		press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8);
		assertEquals(4, Flagship.cursorRow);
		press(Phone.fire);
		for (int i = 0; i < 3; i++) Phone.frame();
		assertEquals(2, Flagship.spots[4][5].getType());
		assertEquals(3, Flagship.spots[3][5].getType());
		assertEquals(1, Flagship.currentPlayer);
	}
}
