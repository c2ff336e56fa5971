package jalmeza.scores;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import jalmeza.dice.Dice;

/** SquLineScores encapsulates all the scores shown for
* Square Lines in the bottom portion of the main screen.
*/

public class SquLineScores extends AbstractTableModel {
	static final int NUM_COLS = 3;
	static final int NUM_ROWS = 9;
	static final String[] COL_NAMES = { "Game Turn", "Count", "Score" };
	static final String[] ROW_NAMES = {
		"Row 1", "Row 2", "Row 3", "Column 1", "Column 2", "Column 3",
		"Diag. Up", "Diag. Down", "TOTAL" };

	/**
	 * counts is the Count column and scores the Score column, indexed by the same rows.
	 */
	SingleScore[] counts = new SingleScore[NUM_ROWS];
	SingleScore[] scores = new SingleScore[NUM_ROWS];

/** Setup all of the score items, and reset them all.
*/
public SquLineScores() {
	/* Reset all of the scores */
	resetScores();
}

/** Reset all of the counts and scores back to blank.
*/
public void resetScores() {

	/* Set all the scores to blank */
	for ( int i = 0; i < NUM_ROWS; i++ ) {
		counts[i] = new SingleScore();
		scores[i] = new SingleScore();
	}

	/* notify the model that the data has changed */
	fireTableDataChanged();
}

/** Get the number of columns shown (this table is 3 columns wide)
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
	switch (col) {
		case 0: return ROW_NAMES[row];
		case 1: return counts[row];
		default: return scores[row];
	}
}


/** Get the type of object found in a given column
* @param col int column number
* @return Class object type
*/
public Class getColumnClass( int col ) {
	return getValueAt(0,col).getClass();
}


/** Return the total of all scores for this game.
* @return int total score of all rows
*/
public int getTotal() {
	return scores[NUM_ROWS-1].getValue();
}


/** Calculate the current total score, store the results in the internal 
* table and indicate to the model that the data shown has changed.
* @param diceArray ArrayList arrayList of dice used to calculate the scores
* @return int total score
*/
public int calc( ArrayList diceArray ) {
	int tot = 0;

	/* Calculate row values */
	for ( int i = 0; i < 3; i++ ) {
		// Dice 1 to 9 form a 3x3 grid read row by row, e.g. row 1 uses dice 4, 5 and 6.
		tot += calcEntry( diceArray, i, i*3+1, 1 );
	}

	/* Columns */
	for ( int i = 0; i < 3; i++ ) {
		// Column i steps by 3, e.g. column 0 uses dice 1, 4 and 7.
		tot += calcEntry( diceArray, i+3, i+1, 3 );
	}

	/* Diagonals */
	tot += calcEntry( diceArray, 6, 3, 2 );
	// Diag. Up uses dice 3, 5 and 7, and Diag. Down uses 1, 5 and 9.
	tot += calcEntry( diceArray, 7, 1, 4 );

	/* Update grand total */
	scores[NUM_ROWS-1].setValue( tot );

	fireTableDataChanged();

	return tot;
}

/** Return the score for a row, column or diagonal constructed from specific
* dice locations. The entry will consist of dice found at a first
* position, then two more using a given offset to get to the next values
* @param diceArray ArrayList array of dice used to calculate the scores
* @param row int select row number to update
* @param first int starting position of first dice
* @param incr int how many dice to skip each iteration
* @return int score for the indicated row
*/
private int calcEntry( ArrayList diceArray, int row, int first, int incr ) {

	/* Calculate count and store in row */
	int cnt = 0;
	for ( int i = 0; i < 3; i++ ) {
		Dice d = (Dice)diceArray.get( first+incr*i );
		cnt += d.getValue();
	}
	counts[row].setValue( cnt );

	/* calculate score and save it */
	int sc = 10;
	// The score halves with integer division per point away from 15: off by 0, 1, 2 or 3 gives 10,
	// 5, 2 or 1, and off by 4 or more gives 0.
	cnt = Math.abs(cnt - 15);
	while (cnt-- > 0 && sc > 0)
		sc /= 2;
	scores[row].setValue( sc );

	return sc;
}

}
