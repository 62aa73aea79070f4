/*
 * Saves a single-player game played as purple after the CPU's blue opening, plays another game,
 * then loads slot 1 and compares the side, the turn and the board.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.choose;
import static unnamed.Phone.press;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SinglePlayerSaveTest
{
	@Test
	public void loadBringsBackTheBoardTheSideAndTheTurn() throws Exception
	{
		Flagship game = Phone.atMenu();
		// an empty slot asks for a side, as New game does
		choose(0);
		choose(0);
		choose(1);
		assertTrue(game.singleMenu);
		choose(1);
		Phone.frame();
		Phone.cpuMove();
		press(Canvas.KEY_NUM5);
		String saved = Phone.board();
		Phone.saveAndQuit();

		// a blue game in between
		SinglePlayerTest.newGame(0);
		assertEquals(0, Flagship.playerSide);
		Phone.move(5, 3, 5, 2);
		// The other game has rewritten playerSide and the static board, so the matches below can
		// only come from the store.
		game.returnToMenu();

		choose(0);
		choose(0);
		choose(1);
		assertEquals(Flagship.GAME, game.state);
		assertEquals(1, Flagship.playerSide);
		assertEquals(1, Flagship.currentPlayer);
		assertEquals(saved, Phone.board());
	}
}
