package unnamed;

/**
 * Heuristic move scorer that reads board state from Flagship. Grid indices are spots[row][col],
 * that is spots[y][x], and most checks assume coordinates 0..10.
 */
public class AI
{
	// basic scores used for various types of movement evaluation
	public int baseScore = 1;
	public int capturedBonus = 100000;
	public int hugeScore = 50000;
	public int directionPenalty = 2000;
	public int direction = 0;
	public int deadEndScore = -30;
	public int oneNeighborScore = -30;
	public int twoNeighborScore = - 100;
	/**
	 * This is computed once from hugeScore when the object is built, giving -50000. Changing
	 * hugeScore afterwards does not change it.
	 */
	public int threeNeighborScore = - hugeScore;
	public int edgeScore = 2600;
	public int moveBonus = 100;
	public int patternBonus = 30;
	public int openBonus = 7000;
	public int edgeThreatBonus = 600;
	public int threatBonus = 400;
	public int maxScore = 70000;
	public int threatWeight = 1000;
	public int blockBonus = 6200;
	public int fourBonus = 2500;
	public int threatCount = 0;
	public int rowBonus = 500;
	public int scoreDown = 0, scoreLeft = 0, scoreRight = 0, scoreUp = 0;
	public int minorBonus = 100;
	public int minorScoreDown = 0, minorScoreLeft = 0, minorScoreRight = 0, minorScoreUp = 0;
	public int specialPointBonus = 120;
	public int adjacentPenalty = -10;
	public int blockedScore = -3000;
	
	//
	//	evaluateMove 
	//	Method that determines the score for moving a piece to the given
	//	square.  Analyzes available board movements and potential captures,
	//  and returns the total score of the move.
	//
	public int evaluateMove(int player, int x, int y)
	{		
		// Scores start at baseScore, so a move with no bonuses still returns 1 rather than 0.
		int score = baseScore;
		
		// scoring for player 0
		if (player == 0)
		{
			// clear current threats and reset scores
			threatCount = 0;
			
			// directional bonuses taken from the current direction flags
			if (Flagship.dirUp)
			{
				// The direction flags feed a rotated set of fields: dirUp sets scoreDown, dirDown
				// sets scoreLeft, dirLeft sets scoreRight and dirRight sets scoreUp. If more than
				// one flag is set, the first true flag in this chain wins.
				scoreDown = rowBonus;
				scoreLeft = 0;
				scoreRight = 0;
				scoreUp = 0;
			}
			else if (Flagship.dirDown)
			{
				scoreDown = 0;
				scoreLeft = rowBonus;
				scoreRight = 0;
				scoreUp = 0;
			}
			else if (Flagship.dirLeft)
			{
				scoreDown = 0;
				scoreLeft = 0;
				scoreRight = rowBonus;
				scoreUp = 0;
			}
			else if (Flagship.dirRight)
			{
				scoreDown = 0;
				scoreLeft = 0;
				scoreRight = 0;
				scoreUp = rowBonus;
			}
			else
			{
				scoreDown = 0;
				scoreLeft = 0;
				scoreRight = 0;
				scoreUp = 0;
			}
			// The block flags use the same rotated mapping into the minor fields, with blockUp
			// taking priority.
			if (Flagship.blockUp)
			{
				minorScoreDown = minorBonus;
				minorScoreLeft = 0;
				minorScoreRight = 0;
				minorScoreUp = 0;
			}
			else if (Flagship.blockDown)
			{
				minorScoreDown = 0;
				minorScoreLeft = minorBonus;
				minorScoreRight = 0;
				minorScoreUp = 0;
			}
			else if (Flagship.blockLeftSide)
			{
				minorScoreDown = 0;
				minorScoreLeft = 0;
				minorScoreRight = minorBonus;
				minorScoreUp = 0;
			}
			else if (Flagship.blockRightSide)
			{
				minorScoreDown = 0;
				minorScoreLeft = 0;
				minorScoreRight = 0;
				minorScoreUp = minorBonus;
			}
			else
			{
				minorScoreDown = 0;
				minorScoreLeft = 0;
				minorScoreRight = 0;
				minorScoreUp = 0;
			}
			
			// if picked square is in front of the left gap, score slightly higher 
			// to encourage defense
			if (y == Flagship.leftGapNear[1] && y == Flagship.leftGapFar[1] &&
				x > Flagship.leftGapNear[0] && x < Flagship.leftGapFar[0])
			{
				score += specialPointBonus;
			}
			
			// if picked square is in front of the right gap, score slightly higher 
			// to encourage defense
			if (y == Flagship.rightGapNear[1] && y == Flagship.rightGapFar[1] &&
				x > Flagship.rightGapNear[0] && x < Flagship.rightGapFar[0])
			{
				score += specialPointBonus;
			}
			
			// if picked square is in front of the upper gap, score slightly higher 
			// to encourage defense
			if (x == Flagship.upGapNear[0] && x == Flagship.upGapFar[0] &&
				y > Flagship.upGapNear[1] && y < Flagship.upGapFar[1])
			{
				score += specialPointBonus;
			}
			
			// if picked square is in front of the lower gap, score slightly higher 
			// to encourage defense
			if (x == Flagship.downGapNear[0] && x == Flagship.downGapFar[0] &&
				y > Flagship.downGapNear[1] && y < Flagship.downGapFar[1])
			{
				score += specialPointBonus;
			}
			
			// apply any bonuses for blocking opponent pieces
			score += blockingScore(player, x, y);
			
			// moving square above possible opponent location, add bonuses based on
			// priorities for that movement
			if (y >= 1 && y <= 10 && x >= 1 && x <= 9)
			{
				if (Flagship.spots[y-1][x].getState() == 2)
				{
					// if directly over the opponent location, check for open space
					// before and after
					if (y >= 2)
					{
						// Both state 0 and state 4 are treated as open in these threat checks.
						if (Flagship.spots[y - 2][x].getState() == 0 || 
							Flagship.spots[y - 2][x].getState() == 4)
						{
							threatCount++;
						}
					}
					
					// check for open space diagonally up-left
					if (Flagship.spots[y - 1][x - 1].getState() == 0 || 
						Flagship.spots[y - 1][x - 1].getState() == 4)
					{
						threatCount++;	
					}
					
					// check for open space diagonally up-right
					if (Flagship.spots[y - 1][x + 1].getState() == 0 || 
						Flagship.spots[y - 1][x + 1].getState() == 4)
					{
						threatCount++;	
					}
					
					// threatCount is a field that is reset only once at the top of this branch, so
					// the four neighbour sections add to one running count. A later section's
					// bonus also includes threats counted by earlier sections. For example, if 2
					// threats were counted here and the section below then counts 1 more, that
					// section adds 3 * 1000 + 400 rather than 1 * 1000 + 400.
					score += (threatCount * threatWeight) + threatBonus + scoreLeft + minorScoreLeft;
				}
			}
			
			// moving square below possible opponent location, add bonuses based on
			// priorities for that movement
			if (y >= 0 && y <= 9 && x >= 1 && x <= 9)
			{
				if (Flagship.spots[y+1][x].getState() == 2)
				{
					// if directly over the opponent location, check for open space
					// before and after
					if (y <= 8)
					{
						if (Flagship.spots[y + 2][x].getState() == 0 || 
							Flagship.spots[y + 2][x].getState() == 4)
						{
							threatCount++;
						}
					}
					
					// check for open space diagonally down-left
					if (Flagship.spots[y + 1][x - 1].getState() == 0 || 
						Flagship.spots[y + 1][x - 1].getState() == 4)
					{
						threatCount++;	
					}
					
					// check for open space diagonally down-right
					if (Flagship.spots[y + 1][x + 1].getState() == 0 || 
						Flagship.spots[y + 1][x + 1].getState() == 4)
					{
						threatCount++;	
					}
					
					score += (threatCount * threatWeight) + threatBonus + scoreDown + minorScoreDown;
				}
			}
			
			// moving square to the left of possible opponent location, add bonuses based on
			// priorities for that movement
			if (y >= 1 && y <= 9 && x >= 1 && x <= 10)
			{
				if (Flagship.spots[y][x-1].getState() == 2)
				{
					// if directly over the opponent location, check for open space
					// before and after
					if (x >= 2)
					{
						if (Flagship.spots[y][x - 2].getState() == 0 || 
							Flagship.spots[y][x - 2].getState() == 4)
						{
							threatCount++;
						}
					}
					
					// check for open space diagonally up-left
					if (Flagship.spots[y - 1][x - 1].getState() == 0 || 
						Flagship.spots[y - 1][x - 1].getState() == 4)
					{
						threatCount++;	
					}
					
					// check for open space diagonally down-left
					if (Flagship.spots[y + 1][x - 1].getState() == 0 || 
						Flagship.spots[y + 1][x - 1].getState() == 4)
					{
						threatCount++;	
					}
					
					score += (threatCount * threatWeight) + threatBonus + scoreUp + minorScoreUp;
				}
			}
			
			// moving square to the right of possible opponent location, add bonuses based on
			// priorities for that movement
			if (y >= 1 && y <= 9 && x >= 0 && x <= 9)
			{
				if (Flagship.spots[y][x+1].getState() == 2)
				{
					// if directly over the opponent location, check for open space
					// before and after
					if (x <= 8)
					{
						if (Flagship.spots[y][x + 2].getState() == 0 || 
							Flagship.spots[y][x + 2].getState() == 4)
						{
							threatCount++;
						}
					}
					
					// check for open space diagonally up-right
					if (Flagship.spots[y - 1][x + 1].getState() == 0 || 
						Flagship.spots[y - 1][x + 1].getState() == 4)
					{
						threatCount++;	
					}
					
					// check for open space diagonally down-right
					if (Flagship.spots[y + 1][x + 1].getState() == 0 || 
						Flagship.spots[y + 1][x + 1].getState() == 4)
					{
						threatCount++;	
					}
					
					score += (threatCount * threatWeight) + threatBonus + scoreRight + minorScoreRight;
				}
			}
			
			// moving along edge of board to position next to the opponent, 
			// add blocking bonuses
			if (x == 0 || x == 10)
			{
				// Limiting y to 2..8 keeps both y-2 and y+2 inside the grid on an edge column.
				if (y >= 2 && y <= 8)
				{
					if (Flagship.spots[y-1][x].getState() == 2)
					{
						if (Flagship.spots[y - 2][x].getState() == 0 || 
							Flagship.spots[y - 2][x].getState() == 4)
						{
							threatCount++;
						}
						if (x == 0)
						{
							// Only state 0 counts as open on the inward diagonal here, whereas the
							// checks along the edge also accept state 4.
							if (Flagship.spots[y-1][x + 1].getState() == 0)
							{
								threatCount++;
							}
						}
						if (x == 10)
						{
							if (Flagship.spots[y-1][x - 1].getState() == 0)
							{
								threatCount++;
							}
						}
						
						// The +1 gives an edge square one extra threatWeight over the inner cases.
						// With threatCount 1 this adds 2 * 1000 + 600 = 2600, plus the direction
						// and minor bonuses.
						score += ((threatCount + 1 ) * threatWeight) + edgeThreatBonus + scoreLeft + minorScoreLeft;
					}
					else if (Flagship.spots[y+1][x].getState() == 2)
					{
						if (Flagship.spots[y + 2][x].getState() == 0 || 
							Flagship.spots[y + 2][x].getState() == 4)
						{
							threatCount++;
						}
						if (x == 0)
						{
							if (Flagship.spots[y+1][x + 1].getState() == 0)
							{
								threatCount++;
							}
						}
						if (x == 10)
						{
							if (Flagship.spots[y+1][x - 1].getState() == 0)
							{
								threatCount++;
							}
						}
						
						score += ((threatCount + 1) * threatWeight) + edgeThreatBonus + scoreDown + minorScoreDown;
					}
				}
			}
			
			// moving along edge of board to position next to the opponent, 
			// add blocking bonuses
			if (y == 0 || y == 10)
			{
				// Limiting x to 2..8 keeps both x-2 and x+2 inside the grid on an edge row.
				if (x >= 2 && x <= 8)
				{
					if (Flagship.spots[y][x-1].getState() == 2)
					{
						if (Flagship.spots[y][x - 2].getState() == 0 || 
							Flagship.spots[y][x - 2].getState() == 4)
						{
							threatCount++;
						}
						if (y == 0)
						{
							if (Flagship.spots[y+1][x - 1].getState() == 0)
							{
								threatCount++;
							}
						}
						if (y == 10)
						{
							if (Flagship.spots[y-1][x - 1].getState() == 0)
							{
								threatCount++;
							}
						}
						
						score += ((threatCount + 1 ) * threatWeight) + edgeThreatBonus + scoreUp + minorScoreUp;
					}
					else if (Flagship.spots[y][x+1].getState() == 2)
					{
						if (Flagship.spots[y][x + 2].getState() == 0 || 
							Flagship.spots[y][x + 2].getState() == 4)
						{
							threatCount++;
						}
						if (y == 0)
						{
							if (Flagship.spots[y + 1][x + 1].getState() == 0)
							{
								threatCount++;
							}
						}
						if (y == 10)
						{
							if (Flagship.spots[y - 1][x + 1].getState() == 0)
							{
								threatCount++;
							}
						}
						
						score += ((threatCount + 1) * threatWeight) + edgeThreatBonus + scoreRight + minorScoreRight;
					}
				}
			}
			
			// bonus next to a state 1 piece with an open square behind it
			if (y >= 2)
			{
				if (Flagship.spots[y - 1][x].getState() == 1)
				{
					if (Flagship.spots[y - 2][x].getState() == 0 || 
						Flagship.spots[y - 2][x].getState() == 4)
					{
						score += blockBonus;
					}
				}
			}
			// y <= 8 keeps y+2 within row 10.
			if (y <= 8)
			{
				if (Flagship.spots[y + 1][x].getState() == 1)
				{
					if (Flagship.spots[y + 2][x].getState() == 0 || 
						Flagship.spots[y + 2][x].getState() == 4)
					{
						score += blockBonus;
					}
				}
			}
			if (x >= 2)
			{
				if (Flagship.spots[y][x - 1].getState() == 1)
				{
					if (Flagship.spots[y][x - 2].getState() == 0 || 
						Flagship.spots[y][x - 2].getState() == 4)
					{
						score += blockBonus;
					}
				}
			}
			if (x <= 8)
			{
				if (Flagship.spots[y][x + 1].getState() == 1)
				{
					if (Flagship.spots[y][x + 2].getState() == 0 || 
						Flagship.spots[y][x + 2].getState() == 4)
					{
						score += blockBonus;
					}
				}
			}	
		
		}
		else // scoring for the other player
		{
			// check for bonuses for blocking opponent pieces
			score += blockingScore(player, x, y);
			
			// directional bonuses taken from the current direction flags
			if (Flagship.dirUp)
			{
				scoreDown = moveBonus;
				scoreLeft = 0;
				scoreRight = 0;
				scoreUp = 0;
			}
			else if (Flagship.dirDown)
			{
				scoreDown = 0;
				scoreLeft = moveBonus;
				scoreRight = 0;
				scoreUp = 0;
			}
			else if (Flagship.dirLeft)
			{
				scoreDown = 0;
				scoreLeft = 0;
				scoreRight = moveBonus;
				scoreUp = 0;
			}
			else if (Flagship.dirRight)
			{
				scoreDown = 0;
				scoreLeft = 0;
				scoreRight = 0;
				scoreUp = moveBonus;
			}
			else
			{
				scoreDown = 0;
				scoreLeft = 0;
				scoreRight = 0;
				scoreUp = 0;
			}
				
			// scoring for free space near currently picked square
			int freeSpace = 0;
			
			// freeSpace counts the open neighbours of the currently selected piece, not of the
			// target square.
			if (Flagship.selectedRow > 0)
			{
				if (Flagship.spots[Flagship.selectedRow - 1][Flagship.selectedCol].getState() == 0 ||
					Flagship.spots[Flagship.selectedRow - 1][Flagship.selectedCol].getState() == 4)
				{
					freeSpace++;
				}
			}
			if (Flagship.selectedRow < 10)
			{
				if (Flagship.spots[Flagship.selectedRow + 1][Flagship.selectedCol].getState() == 0 ||
					Flagship.spots[Flagship.selectedRow + 1][Flagship.selectedCol].getState() == 4)
				{
					freeSpace++;
				}
			}
			if (Flagship.selectedCol > 0)
			{
				if (Flagship.spots[Flagship.selectedRow][Flagship.selectedCol - 1].getState() == 0 ||
					Flagship.spots[Flagship.selectedRow][Flagship.selectedCol - 1].getState() == 4)
				{
					freeSpace++;
				}
			}
			if (Flagship.selectedCol < 10)
			{
				if (Flagship.spots[Flagship.selectedRow][Flagship.selectedCol + 1].getState() == 0 ||
					Flagship.spots[Flagship.selectedRow][Flagship.selectedCol + 1].getState() == 4)
				{
					freeSpace++;
				}
			}
			
			if (Flagship.selectedCol == 0 || Flagship.selectedCol == 10 ||
				Flagship.selectedRow == 0 || Flagship.selectedRow == 10)
			{
				// Unlike evaluateCell, one is added for an edge piece even when freeSpace is 0. An
				// edge piece with no free neighbours therefore still multiplies edgeScore by 1.
				freeSpace++;
			}
			
			// bonus when the target square and its neighbours are all in state 3
			if (y > 0 && y < 10 && x > 0 && x < 10)
			{
				if (Flagship.spots[y][x].getState() == 3 &&
					Flagship.spots[y-1][x].getState() == 3 && Flagship.spots[y+1][x].getState() == 3 &&
					Flagship.spots[y][x-1].getState() == 3 && Flagship.spots[y][x+1].getState() == 3)
				{
					// For example, maxOpenLine returning 4 adds 30 * 4 = 120.
					score += (patternBonus * Flagship.maxOpenLine(x, y));
				}
			}
			else if (y == 0 && x > 0 && x < 10)
			{
				if (Flagship.spots[y][x].getState() == 3 && Flagship.spots[y+1][x].getState() == 3 &&
					Flagship.spots[y][x-1].getState() == 3 && Flagship.spots[y][x+1].getState() == 3)
				{
					score += (patternBonus * Flagship.maxOpenLine(x, y));
				}
			}
			else if (y == 10 && x > 0 && x < 10)
			{
				if (Flagship.spots[y][x].getState() == 3 && Flagship.spots[y-1][x].getState() == 3 &&
					Flagship.spots[y][x-1].getState() == 3 && Flagship.spots[y][x+1].getState() == 3)
				{
					score += (patternBonus * Flagship.maxOpenLine(x, y));
				}
			}
			// This is a separate if, but its ranges do not overlap those above, so at most one
			// pattern bonus is added per call.
			if (x == 0 && y > 0 && y < 10)
			{
				if (Flagship.spots[y][x].getState() == 3 && Flagship.spots[y][x+1].getState() == 3 &&
					Flagship.spots[y-1][x].getState() == 3 && Flagship.spots[y+1][x].getState() == 3)
				{
					score += (patternBonus * Flagship.maxOpenLine(x, y));
				}
			}
			else if (x == 10 && y > 0 && y < 10)
			{
				if (Flagship.spots[y][x].getState() == 3 && Flagship.spots[y][x-1].getState() == 3 &&
					Flagship.spots[y-1][x].getState() == 3 && Flagship.spots[y+1][x].getState() == 3)
				{
					score += (patternBonus * Flagship.maxOpenLine(x, y));
				}
			}
			
			// score moving above an opponent if open
			if (y >= 2)
			{
				if (Flagship.spots[y-1][x].getState() == 0)
				{
					if (Flagship.spots[y-2][x].getState() == 2 || 
						Flagship.spots[y-2][x].getState() == 1 ||
						Flagship.spots[y-2][x].getState() == 4)
					{
						if (Flagship.spots[y-2][x].getState() == 2)
						{
							// The edgeScore part is added only when the far square is state 2. For
							// example, freeSpace 2 adds 2 * 2600 + scoreLeft, on top of openBonus.
							score += (edgeScore * freeSpace) + scoreLeft;
						}
						score += openBonus;
					}
				}
			}
						
			// score moving below an opponent if open
			if (y <= 8)
			{
				if (Flagship.spots[y+1][x].getState() == 0)
				{
					if (Flagship.spots[y+2][x].getState() == 2 || 
						Flagship.spots[y+2][x].getState() == 1 ||
						Flagship.spots[y+2][x].getState() == 4)
					{
						if (Flagship.spots[y+2][x].getState() == 2)
						{
							score += (edgeScore * freeSpace) + scoreDown;
						}
						score += openBonus;
					}
				}
			}
			
			// score moving to the left of an opponent if open
			if (x >= 2)
			{
				if (Flagship.spots[y][x-1].getState() == 0)
				{
					if (Flagship.spots[y][x-2].getState() == 2 || 
						Flagship.spots[y][x-2].getState() == 1 ||
						Flagship.spots[y][x-2].getState() == 4)
					{
						if (Flagship.spots[y][x-2].getState() == 2)
						{
							score += (edgeScore * freeSpace) + scoreRight;
						}
 						score += openBonus;
					}
				}
			}
			
			// score moving to the right of an opponent if open
			if (x <= 8)
			{
				if (Flagship.spots[y][x+1].getState() == 0)
				{
					if (Flagship.spots[y][x+2].getState() == 2 || 
						Flagship.spots[y][x+2].getState() == 1 ||
						Flagship.spots[y][x+2].getState() == 4)
					{
						if (Flagship.spots[y][x+2].getState() == 2)
						{
							score += (edgeScore * freeSpace) + scoreUp;
						}
						score += openBonus;
					}
				}
			}
		}
		
		return score;
	}	
	
	//
	//	adjacencyPenalty
	//  Function:	Negated blocking score of the target square; for player 0
	//				each adjacent state 2 piece adds a further penalty
	//
	public int adjacencyPenalty(int player, int x, int y)
	{
		int score = 0;
		
		if (player == 0)
		{
			// blockingScore returns either 0 or blockedScore, so this is 0 or +3000. For example,
			// a blocked square with two adjacent state 2 pieces gives 3000 - 10 - 10 = 2980.
			score -= blockingScore(player, x, y);
			
			// check for opposing pieces adjacent, if it is adjacent, give
			// bad ai score to make it the lowest probability move
			if (y - 1 >= 0 && 
				Flagship.spots[y-1][x].getState() == 2)
			{
				score += adjacentPenalty;
			}
			if (y + 1 <= Flagship.boardSize - 1 && 
				Flagship.spots[y+1][x].getState() == 2)
			{
				score += adjacentPenalty;
			}
			if (x - 1 >= 0 && 
				Flagship.spots[y][x-1].getState() == 2)
			{
				score += adjacentPenalty;
			}
			if (x + 1 <= Flagship.boardSize - 1 && 
				Flagship.spots[y][x+1].getState() == 2)
			{
				score += adjacentPenalty;
			}
		}
		else if (player == 1)
		{
			// check for blocking opponent's pieces
			score -= blockingScore(player, x, y);
		}
		
		return score;
	}
	
	//
	//	blockingScore
	//  Function:	Returns the blocked score if the target square lies in
	//				line with another piece, else 0.
	//
	public int blockingScore(int player, int x, int y)
	{
		int score = 0;
		// Any single match in any direction sets blocked; the result never accumulates beyond one
		// blockedScore.
		boolean blocked = false;
		
		if (player == 0)
		{	
			// checking opponent location above the proposed square
			if (y < Flagship.boardSize - 1 &&
				(Flagship.spots[y+1][x].getState() == 1 ||
				 Flagship.spots[y+1][x].getState() == 2 ||
				 Flagship.spots[y+1][x].getState() == 4))
			{
				if (y > 1)
				{
					for (int row = y - 2; row >= 0; row--)
					{
						if (Flagship.spots[row][x].getState() == 1)
						{
							blocked = true;
							break;
						}
					}
				}

				if (y > 0)
				{
					if (x > 0)
					{
						for (int col = x; col >= 0; col--)
						{
							if (Flagship.spots[y-1][col].getState() == 1)
							{
								blocked = true;
								break;
							}
						}
					}
					if (x < Flagship.boardSize - 1)
					{
						for (int col = x + 1; col <= Flagship.boardSize - 1; col++)
						{
							if (Flagship.spots[y-1][col].getState() == 1)
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
			
			// checking opponent location below the proposed square
			if (y > 0 &&
				(Flagship.spots[y-1][x].getState() == 1 ||
				 Flagship.spots[y-1][x].getState() == 2 ||
				 Flagship.spots[y-1][x].getState() == 4))
			{
				if (y < Flagship.boardSize - 2)
				{
					for (int row = y + 2; row < Flagship.boardSize; row++)
					{
						if (Flagship.spots[row][x].getState() == 1)
						{
							blocked = true;
							break;
						}
					}
				}

				if (y < Flagship.boardSize - 1)
				{
					if (x > 0)
					{
						for (int col = x - 1; col >= 0; col--)
						{
							if (Flagship.spots[y+1][col].getState() == 1)
							{
								blocked = true;
								break;
							}
						}
					}
					if (x < Flagship.boardSize - 1)
					{
						for (int col = x + 1; col <= Flagship.boardSize - 1; col++)
						{
							if (Flagship.spots[y+1][col].getState() == 1)
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
			
			// checking opponent location left of the proposed square
			if (x < Flagship.boardSize - 1 &&
				(Flagship.spots[y][x+1].getState() == 1 ||
				 Flagship.spots[y][x+1].getState() == 2 ||
				 Flagship.spots[y][x+1].getState() == 4))
			{
				if (x > 1)
				{
					for (int col = x - 2; col >= 0; col--)
					{
						// && binds tighter than ||, so state 1 anywhere in the row sets blocked.
						// State 2 counts only when col is within x-2..x+2, and since this loop
						// starts at x-2 that means only col x-2.
						if (Flagship.spots[y][col].getState() == 1 ||
							Flagship.spots[y][col].getState() == 2 &&
							(col >= x - 2 && col <= x + 2))
						{
							blocked = true;
							break;
						}
					}
				}

				if (x > 0)
				{
					if (y > 0)
					{
						for (int row = y - 1; row >= 0; row--)
						{
							// The same precedence applies here: state 1 in any row of the column
							// counts, but state 2 counts only in rows y-1 and y-2.
							if (Flagship.spots[row][x-1].getState() == 1 ||
								Flagship.spots[row][x-1].getState() == 2 &&
								(row >= y - 2 && row <= y + 2))
							{	
								blocked = true;
								break;
							}
						}
					}
					if (y < Flagship.boardSize - 1)
					{
						for (int row = y + 1; row <= Flagship.boardSize - 1; row++)
						{
							// State 2 counts only in rows y+1 and y+2, since the loop starts at
							// y+1 and the window ends at y+2.
							if (Flagship.spots[row][x-1].getState() == 1 ||
								Flagship.spots[row][x-1].getState() == 2 &&
								(row >= y - 2 && row <= y + 2))
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
			
			// checking opponent location right of the proposed square
			if (x > 0 &&
				(Flagship.spots[y][x-1].getState() == 1 ||
				 Flagship.spots[y][x-1].getState() == 2 ||
				 Flagship.spots[y][x-1].getState() == 4))
			{
				if (x < Flagship.boardSize - 2)
				{
					for (int col = x + 2; col < Flagship.boardSize; col++)
					{
						// This loop starts at x+2 and the window ends at x+2, so state 2 counts
						// only at col x+2. State 1 counts anywhere to the right.
						if (Flagship.spots[y][col].getState() == 1 ||
							Flagship.spots[y][col].getState() == 2 &&
							(col >= x - 2 && col <= x + 2))
						{
							blocked = true;
							break;
						}
					}
				}

				if (x < Flagship.boardSize - 1)
				{
					if (y > 0)
					{
						for (int row = y - 1; row >= 0; row--)
						{
							if (Flagship.spots[row][x+1].getState() == 1 ||
								Flagship.spots[row][x+1].getState() == 2 &&
								(row >= y - 2 && row <= y + 2))
							{
								blocked = true;
								break;
							}
						}
					}
					if (y < Flagship.boardSize - 1)
					{
						for (int row = y + 1; row <= Flagship.boardSize - 1; row++)
						{
							if (Flagship.spots[row][x+1].getState() == 1 ||
								Flagship.spots[row][x+1].getState() == 2 &&
								(row >= y - 2 && row <= y + 2))
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
		}
		else if (player == 1)
		{
			// checking opponent location above the proposed square
			if (y < Flagship.boardSize - 1 &&
				(Flagship.spots[y+1][x].getState() == 0 ||
				 Flagship.spots[y+1][x].getState() == 4))			
			{
				if (y > 1)
				{
					for (int row = y - 2; row >= 0; row--)
					{
						if (Flagship.spots[row][x].getState() == 0)
						{
							blocked = true;
							break;
						}
					}
				}
				if (y > 0)
				{
					if (x > 0)
					{
						for (int col = x; col >= 0; col--)
						{
							if (Flagship.spots[y-1][col].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
					if (x < Flagship.boardSize - 1)
					{
						for (int col = x + 1; col <= Flagship.boardSize - 1; col++)
						{
							if (Flagship.spots[y-1][col].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
			
			// checking opponent location below the proposed square
			if (y > 0 &&
				(Flagship.spots[y-1][x].getState() == 0 ||
				 Flagship.spots[y-1][x].getState() == 4))
			{
				if (y < Flagship.boardSize - 2)
				{
					for (int row = y + 2; row < Flagship.boardSize; row++)
					{
						if (Flagship.spots[row][x].getState() == 0)
						{
							blocked = true;
							break;
						}
					}
				}
				if (y < Flagship.boardSize - 1)
				{
					if (x > 0)
					{
						for (int col = x - 1; col >= 0; col--)
						{
							if (Flagship.spots[y+1][col].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
					if (x < Flagship.boardSize - 1)
					{
						for (int col = x + 1; col <= Flagship.boardSize - 1; col++)
						{
							if (Flagship.spots[y+1][col].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
			
			// checking opponent location left of the proposed square
			if (x < Flagship.boardSize - 1 &&
				(Flagship.spots[y][x+1].getState() == 0 ||
				 Flagship.spots[y][x+1].getState() == 4))
			{
				if (x > 1)
				{
					for (int col = x - 2; col >= 0; col--)
					{
						if (Flagship.spots[y][col].getState() == 0)
						{
							blocked = true;
							break;
						}
					}
				}
				if (x > 0)
				{
					if (y > 0)
					{
						for (int row = y - 1; row >= 0; row--)
						{
							if (Flagship.spots[row][x-1].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
					if (y < Flagship.boardSize - 1)
					{
						for (int row = y + 1; row <= Flagship.boardSize - 1; row++)
						{
							if (Flagship.spots[row][x-1].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
			
			// checking opponent location right of the proposed square
			if (x > 0 &&
				(Flagship.spots[y][x-1].getState() == 0 ||
				 Flagship.spots[y][x-1].getState() == 4))
			{
				if (x < Flagship.boardSize - 2)
				{
					for (int col = x + 2; col < Flagship.boardSize; col++)
					{
						if (Flagship.spots[y][col].getState() == 0)
						{
							blocked = true;
							break;
						}
					}
				}
				if (x < Flagship.boardSize - 1)
				{
					if (y > 0)
					{
						for (int row = y - 1; row >= 0; row--)
						{
							if (Flagship.spots[row][x+1].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
					if (y < Flagship.boardSize - 1)
					{
						for (int row = y + 1; row <= Flagship.boardSize - 1; row++)
						{
							if (Flagship.spots[row][x+1].getState() == 0)
							{
								blocked = true;
								break;
							}
						}
					}
				}
			}
		}
			

			
		// The result is always either 0 or blockedScore (-3000).
		if (blocked)
		{
			score = blockedScore;
		}
		
		return score;
	}
	
	// evaluateCell
	// Calculates the score for moving the current selected piece to the given cell
	public int evaluateCell(int x, int y)
	{
		int score = baseScore;

		// A state 4 target gets capturedBonus (100000), which outweighs every other term added in
		// this method.
		if (Flagship.spots[y][x].getState() == 4)
		{
			score += capturedBonus;
		}
		
		int selectedOnEdge = 0, freeSpace = 0, freeSpaceScore = 0;
	
		if (Flagship.selectedRow > 0 && Flagship.selectedRow < Flagship.boardSize - 1 &&
			Flagship.selectedCol > 0 && Flagship.selectedCol < Flagship.boardSize - 1)
		{
			selectedOnEdge = 0;
		}
		else
		{
			// selectedOnEdge is 1 when the selected piece lies on an edge row or column.
			selectedOnEdge = 1;
		}
		
		if (Flagship.selectedRow > 0)
		{
			if (Flagship.spots[Flagship.selectedRow - 1][Flagship.selectedCol].getState() == 0 ||
				Flagship.spots[Flagship.selectedRow - 1][Flagship.selectedCol].getState() == 4)
			{
				freeSpace++;
			}
		}
		if (Flagship.selectedRow < Flagship.boardSize - 1)
		{
			if (Flagship.spots[Flagship.selectedRow + 1][Flagship.selectedCol].getState() == 0 ||
				Flagship.spots[Flagship.selectedRow + 1][Flagship.selectedCol].getState() == 4)
			{
				freeSpace++;
			}
		}
		if (Flagship.selectedCol > 0)
		{
			if (Flagship.spots[Flagship.selectedRow][Flagship.selectedCol - 1].getState() == 0 ||
				Flagship.spots[Flagship.selectedRow][Flagship.selectedCol - 1].getState() == 4)
			{
				freeSpace++;
			}
		}
		if (Flagship.selectedCol < Flagship.boardSize - 1)
		{
			if (Flagship.spots[Flagship.selectedRow][Flagship.selectedCol + 1].getState() == 0 ||
				Flagship.spots[Flagship.selectedRow][Flagship.selectedCol + 1].getState() == 4)
			{
				freeSpace++;
			}
		}
		
		// The edge adjustment applies only when at least one neighbour is free, so an edge piece
		// with no free neighbour still scores 0.
		if (freeSpace > 0 && selectedOnEdge == 1)
		{
			freeSpace++;
		}
		
		if (freeSpace == 0)
		{
			freeSpaceScore = 0;
		}
		else if (freeSpace == 1)
		{
			// The table values are negated here, so one free neighbour gives +30, two give +100
			// and three give +50000. Any other count, such as 4 for an interior piece with all
			// sides free, leaves freeSpaceScore at 0.
			freeSpaceScore = - oneNeighborScore;
		}
		else if (freeSpace == 2)
		{
			freeSpaceScore = - twoNeighborScore;
		}
		else if (freeSpace == 3)
		{
			freeSpaceScore = - threeNeighborScore;
		}
		
		score += freeSpaceScore;
		
		
		//
		// *** CHOOSE THE STRATEGY DIRECTION TO HAVE ***
		//
		int possibleMoves = 0, possibleMoveScore = 0;
		
		// if no direction set yet, or the selected piece is on a middle row
		// or column, pick a new one
		if(direction == 0 || Flagship.selectedCol == (Flagship.boardSize - 1) / 2  || Flagship.selectedRow == (Flagship.boardSize - 1) / 2)
		{
			// direction persists between calls, so it is recomputed only when unset or when the
			// selected piece is on the middle row or column. For a boardSize of 11 that middle
			// index is (11 - 1) / 2 = 5.
			direction = Flagship.weakestQuadrant();
		}
		
		// add the direction score when the selected piece lies beyond the
		// target square for the chosen direction
		if (direction == 1)
		{
			// Direction 1 pays directionPenalty (2000) when the target is left of or above the
			// selected piece. Directions 2, 3 and 4 do the same for up-right, down-left and
			// down-right, matching which neighbours the possibleMoves checks count below.
			if (Flagship.selectedCol > x || Flagship.selectedRow > y)
			{
				score += directionPenalty;
			}
		}
		else if (direction == 2)
		{
			if (Flagship.selectedCol < x || Flagship.selectedRow > y)
			{
				score += directionPenalty;
			}
		}
		else if (direction == 3)
		{
			if (Flagship.selectedCol > x || Flagship.selectedRow < y)
			{
				score += directionPenalty;
			}
		}
		else if (direction == 4)
		{
			if (Flagship.selectedCol < x || Flagship.selectedRow < y)
			{
				score += directionPenalty;
			}
		}

		// check whether the target square is on the board edge
		int edgePiece = 0;
		// edgePiece is 1 when the target itself is on any edge row or column.
		if (y > 0 && y < Flagship.boardSize - 1 &&
			x > 0 && x < Flagship.boardSize - 1)
		{
			edgePiece = 0;
		}
		else
		{
			edgePiece = 1;
		}
		
		if (x > 0)
		{
			if (Flagship.spots[y][x - 1].getState() == 0 && 
			    (direction == 1 || direction == 3))
			{
				possibleMoves++;
			}
		}
		if (x < Flagship.boardSize - 1)
		{
			if (Flagship.spots[y][x + 1].getState() == 0 &&
			    (direction == 2 || direction == 4))
			{
				possibleMoves++;
			}
		}
		if (y > 0)
		{
			if (Flagship.spots[y - 1][x].getState() == 0 &&
			    (direction == 1 || direction == 2))
			{
				possibleMoves++;
			}
		}
		if (y < Flagship.boardSize - 1)
		{
			if (Flagship.spots[y + 1][x].getState() == 0 &&
			    (direction == 3 || direction == 4))
			{
				possibleMoves++;
			}
		}
		
		if (possibleMoves > 0 && edgePiece == 1)
		{
			// An edge target gains one extra move once it has at least one, so two open squares on
			// an edge score like three.
			possibleMoves++;
		}
		
		if (possibleMoves <= 0)
		{
			possibleMoveScore = 0;
		}
		else if (possibleMoves == 1)
		{
			possibleMoveScore = oneNeighborScore;
		}
		else if (possibleMoves == 2)
		{
			possibleMoveScore = twoNeighborScore;
		}
		else if (possibleMoves >= 3)
		{
			// Unlike freeSpaceScore, these values are added without negation: three or more open
			// squares in the chosen direction cost 50000, while three free squares around the
			// selected piece gain 50000.
			possibleMoveScore = threeNeighborScore;
		}
		
		score += possibleMoveScore;

		// bonus when a state 0 square separates the target from a
		// state 1 or 4 square
		if (y >= 2)
		{
			if (Flagship.spots[y - 1][x].getState() == 0 && 
				(Flagship.spots[y - 2][x].getState() == 1 ||
				 Flagship.spots[y - 2][x].getState() == 4))
			{
				score += openBonus;
			}
		}
		if (y <= 8)
		{
			if (Flagship.spots[y + 1][x].getState() == 0 && 
				(Flagship.spots[y + 2][x].getState() == 1 ||
				 Flagship.spots[y + 2][x].getState() == 4))
			{
				score += openBonus;
			}
		}
		if (x >= 2)
		{
			if (Flagship.spots[y][x - 1].getState() == 0 && 
				(Flagship.spots[y][x - 2].getState() == 1 ||
				 Flagship.spots[y][x - 2].getState() == 4))
			{
				score += openBonus;
			}
		}
		if (x <= 8)
		{
			if (Flagship.spots[y][x + 1].getState() == 0 && 
				(Flagship.spots[y][x + 2].getState() == 1 ||
				 Flagship.spots[y][x + 2].getState() == 4))
			{
				score += openBonus;
			}
		}	

		return score;
	}
	
	/**
	 * Pass-through to scoreMoveChecked with the arguments unchanged.
	 */
	public int scoreMove(int pieceType, int fromCol, int fromRow, int toCol, int toRow)
	{
		return scoreMoveChecked(pieceType, fromCol, fromRow, toCol, toRow);
	}
	
	// picks the scoring method based on the player's side
	public int scoreMoveChecked(int pieceType, int fromCol, int fromRow, int toCol, int toRow)
	{
		int score = 1;

		// Only playerSide 1 uses the pieceType-dependent tables; any other side goes through
		// tableScore.
		if (Flagship.playerSide == 1)
		{
			score = lookupScore(pieceType, fromCol, fromRow, toCol, toRow);
		}
		else
		{
			score = tableScore(fromCol, fromRow, toCol, toRow);
		}
		
		return score;
	}
	
	/** Method:		lookupScore
	*   Function:	reads the score from one of two tables chosen by the
	*				piece type; 1 by default
	*/
	public int lookupScore(int pieceType, int fromCol, int fromRow, int toCol, int toRow)
	{
		int score = 1;

		// pieceType values other than 1 or 2 return 1. fromCol and fromRow are not read.
		if (pieceType == 1)
		{
			score = Flagship.aiScores[toRow][toCol];
		}
		else if (pieceType == 2)
		{
			score = Flagship.aiScoresAlt[toRow][toCol];
		}
		
		return score;
	}
	
	/** Method:		tableScore
	*   Function:	reads the score from the main score table
	*/
	public int tableScore(int fromCol, int fromRow, int toCol, int toRow)
	{
		return Flagship.aiScores[toRow][toCol];
	}
}
