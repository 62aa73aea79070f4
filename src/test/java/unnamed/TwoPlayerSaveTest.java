/*
 * Saves a two-player game into slot 2 and checks that single player's Load game still finds its
 * own slot empty. It then loads slot 2 and plays on from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.choose;
import static unnamed.Phone.press;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TwoPlayerSaveTest
{
	@Test
	public void loadBringsBackSlot2AndLeavesSlot1Empty() throws Exception
	{
		Flagship game = Phone.atMenu();
		// an empty slot starts a new game
		choose(0);
		choose(1);
		choose(1);
		Phone.frame();
		assertEquals(Flagship.GAME, game.state);
		assertEquals(2, Flagship.spots[5][5].getType());

		Phone.move(5, 3, 5, 2);
		press(Canvas.KEY_NUM5);
		// Blue has moved and purple's banner is dismissed, so the saved turn is purple's.
		String saved = Phone.board();
		Phone.saveAndQuit();
		assertEquals(Flagship.MENU, game.state);

		// single player keeps its own slot: Load game asks for a side
		choose(0);
		choose(0);
		choose(1);
		assertTrue(game.singleMenu);
		// Three picks of item 2 back out to the main menu.
		choose(2);
		choose(2);
		choose(2);
		assertEquals(0, game.menuScreen);

		choose(0);
		choose(1);
		choose(1);
		assertEquals(Flagship.GAME, game.state);
		assertEquals(1, Flagship.currentPlayer);
		assertEquals(saved, Phone.board());
		Phone.move(3, 0, 3, 2);
		assertEquals(0, Flagship.spots[2][3].getType());
	}
}
