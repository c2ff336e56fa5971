package jalmeza.scores;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import jalmeza.dice.Dice;

/** PigsScores encapsulates all the scores shown for
* Pig Dice in the bottom portion of the main screen.
*/

public class PigsScores extends AbstractTableModel {
	static final int NUM_COLS = 2;
	static final int NUM_ROWS = 17;
	static final String[] COL_NAMES = { "Game Turn", "Score" };

	String[] names = new String[NUM_ROWS];
	SingleScore[] scores = null;

/** Setup all of the score items, and reset them all.
*/
public PigsScores() {
	// Rows 0-15 are turns and row 16 is the total.
	for ( int i = 0; i < 16; i++ ) {
		names[i] = "Turn " + (i+1);
	}
	names[16] = "TOTAL";
	scores = new SingleScore[NUM_ROWS];
	resetScores();
}

/** Reset all of the detail scores back to zero, including re-setting
* the temporary flags that indicate canceled scores.
*/
public void resetScores() {

	/* Set all the scores to blank */
	for ( int i = 0; i < NUM_ROWS; i++ ) {
		scores[i] = new SingleScore();
		// An open turn row is temp. The total row never is, so allDone depends only on the turn
		// rows.
		if (i < NUM_ROWS-1)
			scores[i].setTemp( true );
	}
	updateTotal();

	/* notify the model that the data has changed */
	fireTableDataChanged();
}

/** Get the number of columns shown (this table is 2 columns wide)
* @return int number of columns
*/
public int getColumnCount() {
	return NUM_COLS;
}

/** Get the number of rows in all of the tables put together
* @return int number of rows
*/
public int getRowCount() {
	return NUM_ROWS;
}

/** Get the column name for a given column, the strings are
* taken from the COL_NAMES constant.
* @param col int column number
* @return String header text
*/
public String getColumnName( int col ) {
	return COL_NAMES[col];
}

/** Get the value shown in a given row and column.
* @param row int row number
* @param col int column number
* @return Object value (either a String or a SingleScore)
*/
public Object getValueAt( int row, int col ) {
	if (col == 0) {
		return names[row];
	} else {
		return scores[row];
	}
}

/** Get the type of object found in a given column
* @param col int column number
* @return Class object type
*/
public Class getColumnClass( int col ) {
	return getValueAt(0,col).getClass();
}

/** Return true when all of the scores have been completed and
* rows removed via selectScore().
* @return boolean true if scores done, false otherwise
*/
public boolean allDone() {
	/* check all scores for completion */
	for ( int i = 0; i < NUM_ROWS; i++ ) {
		if (scores[i].isTemp())
			return false;
	}
	return true;
}


/** Return the total of all scores for this game.
* @return int total score of all rows
*/
public int getTotal() {
	return scores[NUM_ROWS-1].getValue();
}


/** Select the indicated row for inclusion in the scores. If the row
* is not selectable this method does nothing. If the row is selected,
* the total and the score table are updated.
* @param row int row indicated for use
* @return boolean true if a row was selected, false otherwise
*/
public boolean selectScore( int row ) {

	/* if out of range, return false */
	if (row >= NUM_ROWS)
		return false;

	/* make sure row is available */
	SingleScore sc = scores[row];
	// A row must hold a value and still be open. The total row is never open, so it is always
	// rejected.
	if (!sc.isSet() || !sc.isTemp())
		return false;
	sc.setTemp( false );
	updateTotal();

	fireTableDataChanged();
	return true;
}

/** Calculate the current total score and store it in the internal table.
*/
private void updateTotal() {
	int tot = 0;
	for ( int i = 0; i < NUM_ROWS-1; i++ ) {
		// Only closed rows count: a pigged turn adds its 0, and an open turn adds nothing yet.
		if (!scores[i].isTemp()) tot += scores[i].getValue();
	}
	scores[NUM_ROWS-1].setValue( tot );
}

/** Calculate the score for a given dice roll. If the roll is a pig,
* then cancel the temporary score for the current game turn. Make 
* sure to handle the 1-1 case (a score of 25).
* @param diceArray ArrayList dice for the game
*/
public void calc( ArrayList diceArray ) {
	Dice d1 = (Dice)diceArray.get(1);
	Dice d2 = (Dice)diceArray.get(2);

	int v1 = d1.getValue();
	int v2 = d2.getValue();
	int sc = 0;
	boolean isPig = false;
	if (v1 == v2) {
		// A double scores four times its face, e.g. 3-3 gives 12, except 1-1, which gives 25.
		sc = (v1 == 1) ? 25 : v1*4;
	} else if (v1 == 1 || v2 == 1) {
		// A single 1 without a double is a pig.
		isPig = true;
	}

	/* Score for this turn */
	int i = 0;
	// Each roll touches only the first open turn row.
	while (i < NUM_ROWS-1) {
		/* skip scores that aren't temp */
		if (!scores[i].isTemp()) {
			i++;
			continue;
		}
		
		if (isPig) {
			// A pig zeroes and closes that turn, so its running value is lost.
			scores[i].setTemp( false );
			scores[i].setValue( 0 );
		} else {
			// Other rolls add to the running turn value, e.g. 12 then 4-4 gives 28. A plain roll
			// adds 0 but still marks the row set, which makes it selectable.
			sc += scores[i].getValue();
			scores[i].setValue( sc );
		}
		break;
	}
	fireTableDataChanged();
}

}
