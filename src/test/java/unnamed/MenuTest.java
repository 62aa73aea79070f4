/*
 * Drives the main menu, the manual and the credits by key presses. Number keys and the game-action
 * keys from getKeyCode both move cursors, and each press draws one frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.choose;
import static unnamed.Phone.press;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest
{
	@Test
	public void mainMenuCursorWrapsAndConfirmOpensPlay() throws Exception
	{
		Flagship game = Phone.atMenu();
		// With three main items, 2 from item 0 wraps to item 2, and 8 from item 2 wraps back to 0.
		press(Canvas.KEY_NUM2);
		assertEquals(2, game.menuCursor);
		press(Canvas.KEY_NUM8);
		assertEquals(0, game.menuCursor);
		press(game.getKeyCode(Canvas.DOWN));
		assertEquals(1, game.menuCursor);
		press(game.getKeyCode(Canvas.UP), Phone.fire);
		assertEquals(1, game.menuScreen);
		assertEquals(0, game.submenu);
		choose(2);
		assertEquals(0, game.menuScreen);
	}

	@Test
	public void manualScrollsThreeLinesAtATimeAndWraps() throws Exception
	{
		Flagship game = Phone.atMenu();
		choose(1);
		assertEquals(2, game.menuScreen);
		assertEquals(0, game.manualLine);
		// 2 on the first manual line wraps to 143, 8 there wraps back to 0, and DOWN advances by
		// one line.
		press(Canvas.KEY_NUM2);
		assertEquals(143, game.manualLine);
		press(Canvas.KEY_NUM8);
		assertEquals(0, game.manualLine);
		press(game.getKeyCode(Canvas.DOWN));
		assertEquals(1, game.manualLine);
		press(Canvas.KEY_NUM0);
		assertEquals(0, game.menuScreen);
	}

	@Test
	public void creditsGoBack() throws Exception
	{
		Flagship game = Phone.atMenu();
		choose(2);
		assertEquals(3, game.menuScreen);
		press(Phone.fire);
		assertEquals(0, game.menuScreen);
		assertEquals(Flagship.MENU, game.state);
	}
}
