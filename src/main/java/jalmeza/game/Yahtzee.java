package jalmeza.game;

import jalmeza.dice.Dice;
import jalmeza.scores.YahtzeeScores;

/** Yahtzee represents the PatTool Yahtzee dice game.
*
*/
public class Yahtzee extends DiceGame {
	/** The score manager */
	private YahtzeeScores scores = null;
	/**
	 * Counts rolls that changed at least one die since the last initDiceRoll.
	 */
	private int numDeals = 0;

protected void initScores() {
	// start() calls scores.resetScores(), so this must have run before start.
	scores = new YahtzeeScores();

	jalmeZa.getScores().init( scores );
}

/** Initialize the Yahtzee dice game, initialize the 
* scores, and set up the dice colors.
*/
public void start() {
	super.start();

	// Die 0 is the double arrow used as the roll button, and dice 1 to 5 are the playing dice.
	Dice d = new Dice( this, 240, 48, false );
	d.setStyle( 'r' );
	diceArray.add( d );
	int i;
	for ( i = 0; i < 5; i++ ) {
		int x, y;
		x = 100 + 88*i;
		y = 200;
		d = new Dice( this, x, y, true );
		diceArray.add( d );
	}
	// Reads diceArray indexes 0 to 5, so all six dice must be added first.
	initDiceRoll();

	scores.resetScores();
}


/** Indicate a click on the given die. If this is the
* game's double arrow, then roll the dice, otherwise 
* toggle the die from fixed to reroll.
* @param i int die number that was selected
* @return boolean true if game is still playable, false otherwise
*/
public boolean diceMark( int i ) {
	if (i == 0) {
		diceRoll();
		return true;
	}

	Dice d = (Dice)diceArray.get(i);
	// A die still showing 0 is never switched to 'b', so only rolled dice can be held.
	if (d.getValue() > 0 && d.getColor() == 'r') 
		d.setColor( 'b' );
	else
		d.setColor( 'r' );
	return true;
}


/** Initialize all of the dice, setting all the dice
* to be re-dealt, but no values on the dice (except the
* double arrow).
*/
public void initDiceRoll() {

	Dice d = (Dice)diceArray.get(0);
	d.setValue( 1 );

	numDeals = 0;

	for ( int i = 1; i <= 5; i++ ) {
		d = (Dice)diceArray.get(i);
		d.setColor( 'r' );
		d.setValue( 0 );
	}
}


/** Randomly deal values to all of the dice that are still
* re-dealing, and calculate the score for the new dealt hand.
*/
public void diceRoll() {
	boolean hasDealt = false;
	for ( int i = 1; i <= 5; i++ ) {
		Dice d = (Dice)diceArray.get(i);
		if (d.getColor() == 'r') {
			d.setValue( getRandom(6) + 1 );
			hasDealt = true;
		}
	}
	scores.calc( diceArray );

	// A roll with every die held does not use up one of the three rolls.
	if (hasDealt) numDeals++;

	/* after 3 rolls, disable the double arrow */
	if (numDeals >= 3) {
		Dice d = (Dice)diceArray.get(0);
		d.setValue( 0 );
	}
}


/** Add the received row to the scores, check the 
* game status, and re-initialize the dice.
* @param row int row to add scores to.
*/
public void selectScore( int row ) {
	// A rejected row leaves the dice and the roll count unchanged.
	if (!scores.selectScore( row ))
		return;
	initDiceRoll();
	table.repaint();

	updateStatus();
}


/** Check the total number of points.
*/
public void updateStatus() {
	// Once the game is finished or failed, the outcome is not evaluated again.
	if (isFinished() || isFailed()) {
		return;
	}

	if (scores.allDone()) {
		int total = scores.getTotal();
		if (total >= 300)
			setFinished();
		else
			setFailed( "You failed to get 300 or more points" );
	}
}


}
