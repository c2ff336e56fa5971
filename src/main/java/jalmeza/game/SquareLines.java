package jalmeza.game;

import jalmeza.dice.Dice;
import jalmeza.scores.SquLineScores;

/**
	A dice-based solitaire game played with a grid
	of three by three dice.

	The game is won by getting at least 50 points
	within five rolls.

	Rules:
	- Clicking dice 0 rolls the dice
	- Only red dice are rolled; clicking a die
	  toggles it between red and blue
*/
public class SquareLines extends DiceGame
{
	private SquLineScores scores = null;	// to calculate scores
	/**
	 * Counts only rolls that changed at least one die; the fifth such roll ends the game.
	 */
	private int numDeals = 0;


	/**	Sets current score holder to SquLineScores.
	*/
	protected void initScores()
	{
		scores = new SquLineScores();
		jalmeZa.getScores().init(scores);
	}


	/**	Sets up the ten dice.
	*/
	public void start()
	{
		super.start();

		Dice roll = new Dice(this, 140, 48, false);
		roll.setStyle('r');
		roll.setValue(1);
		// Index 0 is the roll button and 1 to 9 are the grid, row by row.
		diceArray.add(roll);

		numDeals = 0;
		for (int i = 0; i < 3; i++)
		for (int j = 0; j < 3; j++)
		{
			int x = 100 + 88 * j;
			int y = 160 + 88 * i;
			Dice dice = new Dice(this, x, y, true);
			diceArray.add(dice);
		}

		scores.resetScores();
	}


	/**	Toggles the clicked dice between red and blue.
		Rolls the dice if the user clicked on dice zero.
	*/
	public boolean diceMark(int numDice)
	{
		if (numDice == 0)
		{
			diceRoll();
			return true;
		}

		Dice dice = (Dice) diceArray.get(numDice);
		// A die that has not been rolled, or is not red, becomes red; only a rolled red die turns
		// blue.
		if (dice.getValue() <= 0 || dice.getColor() != 'r')
		     dice.setColor('r');
		else dice.setColor('b');

		return true;
	}


	/**	Rolls all red dice and disables the roll
		button after the fifth roll.
	*/
	public void diceRoll()
	{
		boolean hasDealt = false;

		for (int i = 1; i <= 9; i++)
		{
			Dice dice = (Dice) diceArray.get(i);
			if (dice.getColor() == 'r')
			{
				// Grid values run from 1 to 9.
				dice.setValue(getRandom(9) + 1);
				hasDealt = true;
			}
		}

		scores.calc(diceArray);

		// By short-circuit, a roll with no red dice is not counted.
		if (hasDealt && ++numDeals >= 5)
		{
			Dice roll = (Dice) diceArray.get(0);
			// Value 0 on the roll button marks that no more rolls are left.
			roll.setValue(0);
		}

		updateStatus();
	}


	/**	Updates the current game status. The game is
		won with at least 50 points and failed once
		five rolls have been done.
	*/
	public void updateStatus()
	{
		if (isFinished() || isFailed())
			return;

		// The total is checked after every roll, not only after the last one.
		int total = scores.getTotal();
		if (total >= 50) setFinished();
		else if (numDeals >= 5) setFailed("You failed to get 50 or more points");
	}
}
