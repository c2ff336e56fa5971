/*
 * Fills a 4 by 5 grid with random dice. Marking a die adds its value to its four orthogonal
 * neighbours, wrapping past 6, and the game finishes when all twenty show 1.
 */
package jalmeza.game;

import jalmeza.dice.Dice;

public class NeuralNet extends DiceGame {

    public void start() {
	super.start();
	Dice dice;

	// Create a grid of random dice values
	for (int i=0; i<4; i++) {
	    for (int j=0; j<5; j++) {
		int x = 64 + 88*j;
		int y = 48 + 88*i;
		dice = new Dice(this,x,y,true);
		dice.setValue(getRandom(6)+1);
		diceArray.add(dice);
	    }
	}
    }

    public boolean diceMark(int numDice) {
	Dice dice = (Dice) diceArray.get(numDice);
	int val = dice.getValue();
	// Dice were added five per row, so index 13 is row 2, column 3.
	int row = numDice / 5;
	int col = numDice % 5;

	// Add the value to all surrounding dice
	diceRoll(row,col-1,val);
	diceRoll(row,col+1,val);
	diceRoll(row-1,col,val);
	diceRoll(row+1,col,val);
	updateStatus();
	return true;
    }

    public void diceRoll(int row, int col, int val) {
	// Neighbours outside the grid are ignored, so edge dice change three others and corner dice
	// change two.
	if (row < 0 || row >= 4) return;
	if (col < 0 || col >= 5) return;

	Dice dice = (Dice) diceArray.get(row*5+col);
	int newVal = dice.getValue()+val;
	// Values stay within 1 to 6. For example, 4 plus 5 gives 9, which becomes 3.
	if (newVal > 6) newVal -= 6;
	dice.setValue(newVal);
    }

    public void updateStatus() {
	if (isFinished() || isFailed())
	    return;

	// Find if all the dice are one
	boolean done = true;
	for (int i=0; i<20; i++) {
	    Dice dice = (Dice) diceArray.get(i);
	    if (dice.getValue() != 1)
		done = false;
	}

	if (done)
	    setFinished();
    }
}
