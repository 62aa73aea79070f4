/*
 * Starts a two-player game, opens the pause menu with 3 and checks resume, save and quit in turn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.choose;
import static unnamed.Phone.press;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest
{
	@Test
	public void pauseResumesSavesWithTheDotsAndQuits() throws Exception
	{
		Flagship game = Phone.atMenu();
		choose(0);
		choose(1);
		choose(0);
		press(Canvas.KEY_NUM5, Canvas.KEY_NUM5);
		press(Canvas.KEY_NUM3);
		assertTrue(game.pauseMenu);
		press(Canvas.KEY_NUM5);
		assertFalse(game.pauseMenu);

		press(Canvas.KEY_NUM3, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
		assertTrue(game.saving);
		// The record store is held in memory for each JVM, so slot 2 starts out empty.
		assertEquals(0, game.saveSlot2.getRecordState(2));
		int frames = 0;
		for (; frames < 40 && game.saving; frames++) Phone.frame();
		// Saving lasts exactly 22 frames and then returns to the pause menu with the cursor on
		// item 1.
		assertEquals(22, frames);
		assertEquals(1, game.saveSlot2.getRecordState(2));
		assertTrue(game.pauseMenu);
		assertEquals(1, game.pauseCursor);

		press(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
		assertEquals(Flagship.MENU, game.state);
		assertEquals(0, game.menuScreen);
	}
}
