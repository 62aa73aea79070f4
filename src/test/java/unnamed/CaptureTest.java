/*
 * Loads two-player boards from strings through the menus, plays moves and checks which pieces are
 * captured. A fighter falls when an enemy moves beside it and the cell beyond holds an enemy
 * fighter or a warp point; for blue, the flagship also counts as that far cell. The flagship falls
 * only when all four of its sides are closed by purple, the board edge or a warp point. Each load
 * returns to the main menu first, so one test can load several boards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CaptureTest
{
	@Test
	public void blueDestroysAPurpleFighterAgainstAFighterTheFlagshipOrAWarpPoint() throws Exception
	{
		// Blue to move: (2,2) slides up to (2,0) and closes the purple at (1,0) against the warp
		// point, and purple's reply at (9,0) steps down out of reach.
		Phone.load(2, 0, 0,
			"WP.......PW",
			"...........",
			"..B........",
			".....B.....",
			".....P.....",
			"..B...PP...",
			".....P.....",
			".....F.....",
			"...........",
			"...........",
			"W.........W");
		Phone.move(2, 2, 2, 0);
		assertFalse(Flagship.pieces[0].visible);
		Phone.move(9, 0, 9, 1);
		// Moving (2,5) right to (5,5) takes purple (5,4) against blue (5,3) and purple (5,6)
		// against the flagship. Purple (6,5) survives because the cell behind it, (7,5), holds
		// another purple.
		Phone.move(2, 5, 5, 5);
		assertEquals(
			"W.B.......W\n" +
			".........P.\n" +
			"...........\n" +
			".....B.....\n" +
			"...........\n" +
			".....BPP...\n" +
			"...........\n" +
			".....F.....\n" +
			"...........\n" +
			"...........\n" +
			"W.........W\n", Phone.board());
		assertEquals(Flagship.GAME, Phone.game.state);
	}

	@Test
	public void purpleDestroysABlueFighterAgainstAFighterOrAWarpPointButNotTheFlagship() throws Exception
	{
		Phone.load(2, 0, 1,
			"W....P....W",
			"...........",
			"..P........",
			"...........",
			"...........",
			"...PB.BF...",
			".....B.....",
			".....P.....",
			"...........",
			".........B.",
			"WB.B......W");
		// Purple (5,0) drops to (5,5): blue (4,5) and (5,6) fall against purples, but blue (6,5)
		// stays because the flagship below it does not count for purple.
		Phone.move(5, 0, 5, 5);
		Phone.move(9, 9, 9, 8);
		Phone.move(2, 2, 2, 10);
		assertEquals(
			"W.........W\n" +
			"...........\n" +
			"...........\n" +
			"...........\n" +
			"...........\n" +
			"...P.PBF...\n" +
			"...........\n" +
			".....P.....\n" +
			".........B.\n" +
			"...........\n" +
			"W.PB......W\n", Phone.board());
	}

	@Test
	public void inTheOpenTheFlagshipFallsOnlyWithPurpleOnAllFourSides() throws Exception
	{
		String[] rows = {
			"W.........W",
			"...........",
			"...........",
			"...........",
			".....P.....",
			"....PFB....",
			"...........",
			"...........",
			".....P.....",
			"...........",
			"W.........W"};
		Phone.load(2, 0, 1, rows);
		Phone.move(5, 8, 5, 6);
		assertEquals(2, Flagship.spots[5][5].getType());
		assertEquals(Flagship.GAME, Phone.game.state);

		rows[5] = "....PFP....";
		Phone.load(2, 0, 1, rows);
		Phone.move(5, 8, 5, 6);
		assertEquals(3, Flagship.spots[5][5].getType());
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(1, Phone.game.winner);
	}

	@Test
	public void atTheEdgeTheBoardAndAWarpPointCloseASide() throws Exception
	{
		Phone.load(2, 0, 1,
			"W...PFP...W",
			"...........",
			"...........",
			"...........",
			".....P.....",
			"...........",
			"...........",
			"...........",
			"...........",
			"...........",
			"W.........W");
		Phone.move(5, 4, 5, 1);
		assertEquals(3, Flagship.spots[0][5].getType());
		assertEquals(Flagship.WINNER, Phone.game.state);

		Phone.load(2, 0, 1,
			"W.........W",
			"...........",
			"...........",
			"...........",
			"...........",
			"...........",
			"...........",
			"...........",
			"..........P",
			".....P....F",
			"W.........W");
		// Moving (5,9) to (9,9) closes the flagship's left side, and the board edge and the warp
		// point at (10,10) close the others.
		Phone.move(5, 9, 9, 9);
		assertEquals(3, Flagship.spots[9][10].getType());
		assertEquals(Flagship.WINNER, Phone.game.state);
	}
}
