/*
 * Checks each way a two-player game ends, and that leaving the winner screen resets the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.Phone.press;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class WinnerTest
{
	@Test
	public void theFlagshipOnAWarpPointWinsForBlueAndContinueGivesAFreshMenu() throws Exception
	{
		Phone.load(2, 0, 0,
			"W.........W",
			"F..........",
			"...........",
			"...........",
			"...........",
			".....P.....",
			"...........",
			"...........",
			"...........",
			"...........",
			"W.........W");
		Phone.move(0, 1, 0, 0);
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(0, Phone.game.winner);

		// 0 leaves the winner screen, and the board is cleared to free cells, the warp point cell
		// at (0,0) included, while the piece slots are deactivated.
		press(Canvas.KEY_NUM0);
		assertEquals(Flagship.MENU, Phone.game.state);
		assertEquals(0, Phone.game.menuScreen);
		assertFalse(Phone.game.gameInitialized);
		assertEquals(3, Flagship.spots[0][0].getType());
		assertFalse(Flagship.pieces[0].active);
	}

	@Test
	public void blueWinsWhenNoPurpleIsLeft() throws Exception
	{
		Phone.load(2, 0, 0,
			"WP........W",
			"...........",
			"..B........",
			"...........",
			"...........",
			".....F.....",
			"...........",
			"...........",
			"...........",
			"...........",
			"W.........W");
		// Taking the purple at (1,0) against the warp point leaves purple with no pieces.
		Phone.move(2, 2, 2, 0);
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(0, Phone.game.winner);
	}

	@Test
	public void blueWinsWhenNoPurpleFighterCanMove() throws Exception
	{
		String[] rows = {
			"W...BPB...W",
			"...........",
			"...........",
			"...........",
			".....B.....",
			".....F.....",
			"...........",
			"...........",
			"........P..",
			"...........",
			"W.........W"};
		Phone.load(2, 0, 0, rows);
		// The purple fighter at (8,8) can still move, so play goes on.
		Phone.move(5, 4, 5, 1);
		assertEquals(Flagship.GAME, Phone.game.state);

		// Without it, the same move leaves purple no move and blue wins.
		rows[8] = "...........";
		Phone.load(2, 0, 0, rows);
		Phone.move(5, 4, 5, 1);
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(0, Phone.game.winner);
	}

	@Test
	public void purpleWinsWhenBlueCannotMove() throws Exception
	{
		Phone.load(2, 0, 1,
			"W..PBFBP..W",
			"....PBP....",
			"...........",
			"...........",
			"...........",
			".....P.....",
			"...........",
			"...........",
			"...........",
			"...........",
			"W.........W");
		// Purple (5,5) moves up to (5,2), after which no blue piece has a free neighbouring cell.
		// The flagship still stands at (0,5), so the win comes from blue being unable to move.
		Phone.move(5, 5, 5, 2);
		assertEquals(Flagship.WINNER, Phone.game.state);
		assertEquals(1, Phone.game.winner);
		assertEquals(2, Flagship.spots[0][5].getType());
	}
}
