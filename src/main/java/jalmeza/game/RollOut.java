package jalmeza.game;

import jalmeza.dice.Dice;

/**
	A dice-based solitaire game where the player
	rolls two dice and takes one of the numbers
	1 to 11 that equals either die or their sum.

	The game is won when all numbers have been taken,
	and lost when the rolled dice fit no number left.

	Rules:
	- Clicking dice 0 rolls the dice
*/
public class RollOut extends DiceGame
{

	/**	Sets up the roll button, the two rolling dice
		and the eleven numbered dice.
	*/
	public void start()
	{
		super.start();

		Dice roll = new Dice(this, 240, 48, false);
		roll.setStyle('r');
		roll.setValue(1);
		// Index 0 is the roll button, 1 and 2 are the rolled dice, and 3 to 13 hold the numbers 1
		// to 11.
		diceArray.add(roll);

		for (int i = 0; i < 2; i++)
		{
			Dice dice = new Dice(this, 0, 0, false);
			diceArray.add(dice);
		}

		for (int i = 0; i < 11; i++)
		{
			int x = 540;
			int y = 48 + 80 * (i % 6);
			// The last five numbers form a second column, 80 to the right and 40 lower. For
			// example, i = 6 gives x 620, y 88.
			if (i >= 6) { x += 80; y += 40; }

			Dice dice = new Dice(this, x, y, true);
			dice.setStyle('n');
			dice.setValue(i+1);
			diceArray.add(dice);
		}
	}


	/**	Rolls the dice if the user clicked on dice zero,
		or takes the clicked numbered dice.
	*/
	public boolean diceMark(int numDice)
	{
		// Clicks on the two rolled dice (1 and 2) do nothing.
		if (numDice == 0) diceRoll();

		if (numDice >= 3 && numDice <= 13)
			numChoose(numDice);

		return true;
	}


	/**	Rolls those of the two dice that have no value
		yet and places them at random positions.
	*/
	public void diceRoll()
	{
		int cx = 40 + getRandom(200);
		int cy = 160 + getRandom(200);

		for (int i = 1; i <= 2; i++)
		{
			Dice dice = (Dice) diceArray.get(i);
			// A die that still has a value is not rolled again, so rolling before taking a number
			// keeps the same values.
			if (dice.getValue() > 0) continue;

			int x = cx + 120 * (i-1) + getRandom(50);
			int y = cy + getRandom(100);
			dice.move(x, y);
			dice.setValue(getRandom(6) + 1);
		}

		updateStatus();
	}


	/**	Takes the selected number if it equals either
		of the rolled dice or their sum, and clears
		the rolled dice.
	*/
	public void numChoose(int numDice)
	{
		Dice dice1 = (Dice) diceArray.get(1);
		Dice dice2 = (Dice) diceArray.get(2);
		int val1 = dice1.getValue();
		int val2 = dice2.getValue();

		Dice nd = (Dice) diceArray.get(numDice);
		// Value 0 means the number has already been taken.
		if (nd.getValue() <= 0) return;
		int num = nd.getValue();

		// Both dice are cleared after a take, and no number matches 0, so every take needs a new
		// roll first.
		if (!(num == val1 || num == val2
			|| num == val1 + val2)) return;

		nd.setValue(0);
		dice1.setValue(0);
		dice2.setValue(0);
		updateStatus();
	}


	/**	Updates the current game status. Checks if the
		game has been solved by taking all numbers, or
		failed by a roll that fits no number left.
	*/
	public void updateStatus()
	{
		if (isFinished() || isFailed())
			return;

		int val1 = ((Dice) diceArray.get(1)).getValue();
		int val2 = ((Dice) diceArray.get(2)).getValue();
		boolean done = true;
		boolean fits = false;
		for (int i = 3; i <= 13; i++)
		{
			Dice dice = (Dice) diceArray.get(i);
			int num = dice.getValue();
			if (num > 0) done = false;
			if (num > 0 && (num == val1 || num == val2 || num == val1 + val2)) fits = true;
		}

		if (done) setFinished();
		else if (val1 > 0 && !fits) setFailed("No number left equals a die or their sum");
	}
}
