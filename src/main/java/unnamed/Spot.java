package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One board cell, Flagship.spots[row][col]. Types: 0 purple fighter, 1 blue fighter, 2 flagship,
 * 3 free, 4 warp point.
 */
public class Spot
{
	public int type;
	public int index;
	public int col;
	public int row;

	public Spot()
	{
		type = 3;
	}

	public Spot(int type, int col, int row)
	{
		this.type = type;
		this.col = col;
		this.row = row;
	}

	public int getType()
	{
		return type;
	}

	public int getState()
	{
		return type;
	}

	/**
	 * Sets index to the slot of the live piece standing on this cell; captured slots hold an
	 * inactive Piece and never match.
	 */
	public void findIndex()
	{
		for (int i = 0; i < Flagship.pieces.length; i++) {
			if (Flagship.pieces[i].active && Flagship.pieces[i].col == col && Flagship.pieces[i].row == row) {
				index = i;
			}
		}
	}

	public void paint(Graphics g)
	{
		int left = Flagship.boardLeft + col * Flagship.cellPixels;
		int top = Flagship.boardTop + row * Flagship.cellPixels;
		if (type == 4) {
			g.setColor(0, 200, 0);
			g.fillRect(left, top, Flagship.cellPixels, Flagship.cellPixels);
		} else {
			g.setColor(90, 90, 90);
			g.drawRect(left, top, Flagship.cellPixels, Flagship.cellPixels);
		}
	}
}
