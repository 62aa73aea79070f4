/*
 * Checks that the CPU plays the side the human did not choose, makes one straight move, and takes
 * a win when one is there, whether by closing the flagship or by flying it onto a warp point.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.choose;

import org.junit.Test;

public class SinglePlayerTest
{
	/**
	 * One piece whose letter is in movers left its cell for another in the same row or column;
	 * any other change is a piece of the other side destroyed.
	 */
	static void assertOneStraightMove(String before, String after, String movers)
	{
		// Boards are compared cell by cell as strings, and -1 marks an end not found yet. The
		// asserts on it allow only one origin and one destination.
		int from = -1;
		int to = -1;
		for (int i = 0; i < before.length(); i++) {
			if (before.charAt(i) == after.charAt(i)) continue;
			if (after.charAt(i) != '.') {
				assertEquals(-1, to);
				to = i;
			} else if (movers.indexOf(before.charAt(i)) >= 0) {
				assertEquals(-1, from);
				from = i;
			}
		}
		assertTrue(before + "->\n" + after, from >= 0 && to >= 0);
		// The moved letter must reappear at the destination. For blue (5,3) to (5,2) the indices
		// are 41 and 29, and 41 % 12 and 29 % 12 are both 5, so it passes as a column move.
		assertEquals(before.charAt(from), after.charAt(to));
		// each row is 11 cells and a line end
		assertTrue(from / 12 == to / 12 || from % 12 == to % 12);
	}

	/**
	 * Picks Play, Single player, New game and then the side, 0 for blue or 1 for purple.
	 */
	static void newGame(int side)
	{
		choose(0);
		choose(0);
		choose(0);
		choose(side);
		Phone.frame();
	}

	@Test
	public void theCpuAnswersTheBluePlayerWithAPurpleMove() throws Exception
	{
		Phone.atMenu();
		newGame(0);
		assertEquals(Flagship.GAME, Phone.game.state);
		assertEquals(0, Flagship.playerSide);
		Phone.move(5, 3, 5, 2);
		assertEquals(1, Flagship.currentPlayer);

		String before = Phone.board();
		Phone.cpuMove();
		assertOneStraightMove(before, Phone.board(), "P");
		assertEquals(0, Flagship.currentPlayer);
	}

	@Test
	public void withPurpleChosenTheCpuOpensAsBlue() throws Exception
	{
		Phone.atMenu();
		newGame(1);
		assertEquals(1, Flagship.playerSide);
		assertEquals(0, Flagship.currentPlayer);

		// Blue moves first, so the CPU opens, and either a fighter or the flagship may be the
		// piece it moves.
		String before = Phone.board();
		Phone.cpuMove();
		assertOneStraightMove(before, Phone.board(), "BF");
		assertEquals(1, Flagship.currentPlayer);

		Phone.move(3, 0, 3, 2);
		assertEquals(0, Flagship.spots[2][3].getType());
		assertEquals(0, Flagship.currentPlayer);
	}

	@Test
	public void theCpuClosesTheFlagshipWhenItCan() throws Exception
	{
		// Slot 1 with a human blue and purple to move: (5,8) stepping up to (5,6) closes the
		// flagship's last open side.
		Phone.load(1, 0, 1,
			"W.........W",
			"...........",
			"...........",
			".P.........",
			".....P.....",
			"....PFP....",
			"...........",
			"...........",
			".....P.....",
			"...........",
			"W.........W");
		Phone.cpuMove();
		assertEquals(0, Flagship.spots[6][5].getType());
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(1, Phone.game.winner);
	}

	@Test
	public void theCpuFliesTheFlagshipToAWarpPointBeside() throws Exception
	{
		// Human purple and blue CPU to move, with the flagship at (0,1) right below the warp point
		// at (0,0).
		Phone.load(1, 1, 0,
			"W.........W",
			"F..........",
			"...........",
			"...........",
			"....B......",
			"...........",
			"...........",
			"...........",
			"........P..",
			"...........",
			"W.........W");
		Phone.cpuMove();
		assertEquals(2, Flagship.spots[0][0].getType());
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(0, Phone.game.winner);
	}
}
