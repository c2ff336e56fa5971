package jalmeza.scores;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import jalmeza.card.Card;
import jalmeza.stack.CardStack;

/** PokerScores encapsulates all the poker row and column scores
* shown in the bottom portion of the main screen.
*/

public class PokerScores extends AbstractTableModel {
	static final int NUM_COLS = 2;
	static final int NUM_ROWS = 11;
	static final String[] COL_NAMES = { "Row / Column", "Score" };

	String[] names = new String[NUM_ROWS];
	SingleScore[] scores = new SingleScore[NUM_ROWS];

/** Setup all of the score items, and reset them all.
*/
public PokerScores() {
	// Rows 0-4 are grid rows, 5-9 columns, and 10 the total.
	for ( int i = 0; i < 5; i++ ) {
		names[i] = "Row " + (i+1);
	}
	for ( int i = 5; i < 10; i++ ) {
		names[i] = "Column " + (i-4);
	}
	names[10] = "TOTAL";
	resetScores();
}

/** Reset all of the scores back to blank.
*/
public void resetScores() {

	/* Set all the scores to blank */
	for ( int i = 0; i < NUM_ROWS; i++ )
		scores[i] = new SingleScore();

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

/** Calculate the current scores from the given card stacks,
* store the results in the internal table and indicate to
* the model that the data shown has changed.
* @param cardStacks card stacks to use in score calculations
* @return int total score
*/
public int calc( ArrayList cardStacks ) {
	int sc, tot = 0;

	/* Calculate row values */
	for ( int i = 0; i < 5; i++ ) {
		// The 5x5 grid is stacks 1 to 25, and row i starts at i*5+1, e.g. row 1 uses stacks 6 to
		// 10.
		sc = calcEntry( cardStacks, i*5+1, 1);
		scores[i].setValue( sc );
		tot += sc;
	}

	/* Calculate column values */
	for ( int i = 0; i < 5; i++ ) {
		// Column i steps by 5, e.g. column 2 uses stacks 3, 8, 13, 18 and 23.
		sc = calcEntry( cardStacks, i+1, 5);
		scores[i+5].setValue( sc );
		tot += sc;
	}

	/* Update grand total */
	scores[10].setValue( tot );

	fireTableDataChanged();

	return tot;
}

/** Return the score for a poker row/column constructed from specific
* card stack locations. The entry will consist of cards found at a first
* position, and 4 more using a given increment to get to the next position.
* @param cardStacks card stacks to use in score calculations
* @param pos int starting position of first stack
* @param incr int how many stacks to skip each iteration 
* @return int score for this set of cards
*/
private int calcEntry( ArrayList cardStacks, int pos, int incr ) {
	boolean hasSeq;
	boolean hasAce = false;
	// Both bounds start outside the range, so the first non-ace card sets them. Aces are kept out
	// of them.
	int minVal = 14;
	int maxVal = 0;
	boolean isFlush = true;
	boolean isFull = true;
	int numPairs = 0;

	/* Collect the values of the cards in this entry */
	for ( int i = 0; i < 5; i++ ) {
		CardStack s = (CardStack)cardStacks.get( pos+incr*i );
		// Empty stacks are skipped, so a partly filled line still scores its pairs, but no
		// flush or sequence.
		if (s.getSize() <= 0) {
			isFlush = isFull = false;
			continue;
		}
		Card c = s.getCard( 0 );
		int val = c.getValue();

		/* Keep track of the range */
		if (val == 1) { // ace
			hasAce = true;
		} else {
			if (val > maxVal) maxVal = val;
			if (val < minVal) minVal = val;
		}

		/* check for pairs and flushes */
		for ( int j = i+1; j < 5; j++ ) {
			CardStack sj = (CardStack)cardStacks.get( pos+incr*j );
			if (sj.getSize() <= 0)
				continue;
			Card cj = sj.getCard( 0 );
			if (cj.getValue() == val) {
				// Each equal pair is counted once: pair 1, two pair 2, three of a kind 3, full
				// house 4, four of a kind 6.
				numPairs++;
			}
			if (cj.getSuit() != c.getSuit()) {
				isFlush = false;
			}
		}
	}

	/* Check for a sequence */
	if (minVal == 2 && hasAce) minVal = 1;
	// An ace extends the range low next to a 2 or high next to a king, so A-2-3-4-5 and 10-J-Q-K-A
	// both span 4. An ace next to neither makes no sequence.
	if (maxVal == 13 && hasAce) maxVal = 14;
	hasSeq = isFull && (numPairs == 0) && (maxVal-minVal == 4) && (!hasAce || minVal == 1 || maxVal == 14);

	/* Check for royal flush */
	if (isFlush && hasSeq && maxVal == 14)
		return 100;
	if (isFlush && hasSeq)
		return 75;

	// Order matters, since a full house would also pass the numPairs checks further down.
	if (numPairs >= 6) /* 4 of kind */
		return 50;
	if (numPairs >= 4) /* full house */
		return 25;

	if (isFlush)
		return 20;
	if (hasSeq)
		return 15;

	if (numPairs >= 3) /* 3 of kind */
		return 10;
	if (numPairs >= 2) /* 2 pairs */
		return 5;
	if (numPairs >= 1) /* 2 of kind */
		return 2;

	return 0;
}

}
