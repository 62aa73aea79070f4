package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One slot of Flagship.pieces. Types: 0 purple fighter, 1 blue fighter, 2 flagship.
 */
public class Piece
{
	public int type;
	public int col;
	public int row;
	public boolean visible;
	public boolean active;

	/**
	 * An empty slot: a captured piece or one not created yet.
	 */
	public Piece()
	{
	}

	/**
	 * A live piece; its cell takes the piece's type.
	 */
	public Piece(int type, int col, int row)
	{
		this.type = type;
		this.col = col;
		this.row = row;
		visible = true;
		active = true;
		Flagship.spots[row][col].type = type;
	}

	/**
	 * Moves the piece to the target cell in one step: the cell it leaves becomes free and the
	 * target takes its type, so a target equal to the origin leaves the board as it was.
	 */
	public void move(int targetCol, int targetRow)
	{
		Flagship.spots[row][col].type = 3;
		col = targetCol;
		row = targetRow;
		Flagship.spots[row][col].type = type;
		Flagship.moveChosen = true;
	}

	public void paint(Graphics g)
	{
		int size = Flagship.cellPixels - 4;
		int left = Flagship.boardLeft + col * Flagship.cellPixels + 2;
		int top = Flagship.boardTop + row * Flagship.cellPixels + 2;
		if (type == 0) {
			g.setColor(150, 0, 200);
			g.fillRect(left, top, size, size);
		} else if (type == 1) {
			g.setColor(0, 80, 255);
			g.fillArc(left, top, size, size, 0, 360);
		} else {
			g.setColor(0, 80, 255);
			g.drawArc(left, top, size, size, 0, 360);
		}
	}
}
