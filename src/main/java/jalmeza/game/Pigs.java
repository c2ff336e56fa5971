/*
 * Plays a scored dice game. The red die at index 0 is the roll control, and each roll scatters and
 * rerolls the dice at indices 1 and 2, then passes diceArray to scores.calc. selectScore commits a
 * row, and once every row is done, a total of 250 or more finishes the game while anything lower
 * fails it.
 */
package jalmeza.game;

import jalmeza.dice.Dice;
import jalmeza.scores.PigsScores;

public class Pigs extends DiceGame {
    private PigsScores scores = null;

    /**
     * start calls resetScores on this object, so it must be created here before start runs.
     */
    protected void initScores() {
	scores = new PigsScores();
	jalmeZa.getScores().init(scores);
    }

    public void start() {
	super.start();
	Dice dice;

	// Create red normal dice for rolling
	dice = new Dice(this,48,48,false);
	dice.setStyle('r');
	dice.setValue(1);
	diceArray.add(dice);

	// Create the two live dice
	for (int i=0; i<2; i++) {
	    dice = new Dice(this,0,0,false);
	    diceArray.add(dice);
	}

	scores.resetScores();
    }

    public boolean diceMark(int numDice) {
	if (numDice == 0)
	    diceRoll();
	else return true;
        return true;
    }

    public void diceRoll() {
	// Randomly place the two dice
	int cx = 40 + getRandom(200);
	int cy = 160 + getRandom(200);

	// Roll and position the two dice
	for (int i=1; i<=2; i++) {
	    Dice dice = (Dice) diceArray.get(i);
	    int x = cx + 120*(i-1)+getRandom(50);
	    int y = cy + getRandom(100);
	    dice.move(x,y);
	    dice.setValue(getRandom(6)+1);
	}
	// Scoring is recalculated after both dice are set, so calc sees the new values.
	scores.calc(diceArray);
	updateStatus();
    }

    public void selectScore(int row) {
	// If the scores object rejects the row, the repaint and the status check are skipped.
	if (!scores.selectScore(row)) return;
	table.repaint();
	updateStatus();
    }

    public void updateStatus() {
	if (isFinished() || isFailed())
	    return;

	if (scores.allDone()) {
	    int total = scores.getTotal();
	    // For example, a total of 249 fails, and a total of exactly 250 finishes.
	    if (total >= 250)
		setFinished();
	    else
		setFailed("You failed to get 250 or more points");
	}
    }
}
