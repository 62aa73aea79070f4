/*
 * Runs the intro on the MIDlet's own 20 ms timer, which the test leaves running, and checks that
 * it passes every phase and ends on a fresh main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroTest
{
	@Test
	public void introPlaysOnTheFrameClockAndEndsOnTheMainMenu() throws Exception
	{
		long start = System.currentTimeMillis();
		Flagship game = Phone.start();
		boolean[] phases = new boolean[4];
		// Polling every 5 ms samples each phase that lasts several frames, and the 30 s cap ends
		// the wait if MENU never comes.
		while (game.state != Flagship.MENU && System.currentTimeMillis() - start < 30000) {
			if (game.state == Flagship.SPLASH) phases[game.introPhase] = true;
			Thread.sleep(5);
		}
		assertEquals(Flagship.MENU, game.state);
		// captions, title and background fade each stay on screen: about 260 frames of 20 ms
		assertTrue(phases[0] && phases[1] && phases[2] && phases[3]);
		assertTrue(System.currentTimeMillis() - start > 3000);
		assertTrue(game.titleX < 5 || game.titleY < 5);
		assertEquals(250, game.bgRed);
		assertEquals(0, game.menuScreen);
	}
}
