package jalmeza.scores;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import jalmeza.card.Card;
import jalmeza.stack.CardStack;

/** CribScores encapsulates all the cribbage row and column scores
* shown in the bottom portion of the main screen.
*/

public class CribScores extends AbstractTableModel {
	static final int NUM_COLS = 2;
	static final int NUM_ROWS = 9;
	static final String[] COL_NAMES = { "Row / Column", "Score" };

	String[] names = new String[NUM_ROWS];
	SingleScore[] scores = new SingleScore[NUM_ROWS];

/** Setup all of the score items, and reset them all.
*/
public CribScores() {
	// Rows 0-3 are the grid rows, 4-7 the columns, and 8 the sum of all eight.
	for ( int i = 0; i < 4; i++ ) {
		names[i] = "Row " + (i+1);
	}
	for ( int i = 4; i < 8; i++ ) {
		names[i] = "Column " + (i-3);
	}
	names[8] = "TOTAL";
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
	// Row 0 is filled in by the constructor, so this yields String for column 0 and SingleScore
	// otherwise.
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
	for ( int i = 0; i < 4; i++ ) {
		// Stack 0 holds the extra card shared by every entry. The 4x4 grid is stacks 1 to 16, so
		// row 2 uses stacks 9 to 12.
		sc = calcEntry( cardStacks, i*4+1, 1);
		scores[i].setValue( sc );
		tot += sc;
	}

	/* Calculate column values */
	for ( int i = 0; i < 4; i++ ) {
		// Column i steps by 4, e.g. column 0 uses stacks 1, 5, 9 and 13.
		sc = calcEntry( cardStacks, i+1, 4);
		scores[i+4].setValue( sc );
		tot += sc;
	}

	/* Update grand total */
	scores[8].setValue( tot );

	fireTableDataChanged();

	return tot;
}

/** Return the score for a cribbage row/column constructed from specific
* card stack locations. The entry consists of four cards starting at the
* first stack, each incr stacks apart, plus the top card of stack 0.
* @param cardStacks ArrayList card stacks to use in calculations
* @param pos starting position of first stack
* @param incr how many stacks to skip each iteration
* @return int score calculated
*/
private int calcEntry( ArrayList cardStacks, int pos, int incr ) {
	final int NUM_CARDS = 5;
	int score, numSuit, numPairs, numSeq;

	numSuit = 4;
	numPairs = numSeq = 0;
	score = 0;

	Card[] cards = new Card[NUM_CARDS];

	/* Collect the four entry cards and the deck card */
	for ( int i = 0; i < NUM_CARDS; i++ ) {
		// The last slot always reads stack 0.
		int p = (i < NUM_CARDS-1) ? pos + incr*i : 0;
		CardStack s = (CardStack)cardStacks.get( p );
		cards[i] = s.getCard( 0 );

		// Only the four entry cards decide the flush, and numSuit drops to 0 on the first
		// mismatch.
		if (i < NUM_CARDS-1 && numSuit > 0)
			if (cards[i].getSuit() != cards[0].getSuit())
				numSuit = 0;
	}
	char deckSuit = cards[NUM_CARDS-1].getSuit();

	// The stack-0 card adds a fifth point only when the four already share its suit.
	if (numSuit >= 4 && deckSuit == cards[0].getSuit())
		numSuit = NUM_CARDS;
	score += numSuit;

	/* Score for each value */
	for ( int i = 0; i < NUM_CARDS; i++ ) {
		int j, val;

		val = cards[i].getValue();

		// A jack among the four entry cards scores 1 when its suit matches the stack-0 card.
		if (i < NUM_CARDS-1 && val == 11)
			if (cards[i].getSuit() == deckSuit)
				score++;

		int numAbove, numBelow;
		numAbove = numBelow = 0;
		for ( j = 0; j < NUM_CARDS; j++ ) {
			int val2;
			if (j != i) {
				val2 = cards[j].getValue();
				if (val2 == val)
					numPairs++;
				if (val2 == val+1)
					numAbove++;
				if (val2 == val-1)
					numBelow++;
			}
		}

		// Counts how often a card sits in the middle of a three-card run. Without pairs, runs of
		// 3, 4 or 5 give 1, 2 or 3, so numSeq+2 is the run length.
		numSeq += numAbove * numBelow;
	}
	// Each pair was counted from both of its cards. Three of a kind gives 6 here, which halves to
	// 3 pairs worth 6 points.
	numPairs /= 2;
	score += 2*numPairs;

	if (numSeq > 0) {
		// 3-4-4-5 gives numSeq 2 with one pair and scores 6. 3-3-4-5-6 gives numSeq 3 and scores
		// 8.
		if (numPairs == 0)
			score += numSeq + 2;
		else if (numPairs == 1 && numSeq >= 3)
			score += 8;
		else
			score += 3 * numSeq;
	}

	// Each fifteen is worth 2.
	score += 2*calc15s( cards );

	return score;
}

/** Calculate the number of 15 combinations from the five cards given. This 
* method uses a crude combination counting algorithm that ignores ordering,
* and should work effectively for this particular problem.
* @param cards array of 5 cards to be evaluated
* @return int total number of 15s found
*/
private int calc15s( Card[] cards ) {
	int num15s = 0;
	int v1, v2, v3, v4;
	int[] v = new int[5];

	for ( int i = 0; i < 5; i++ ) {
		v[i] = cards[i].getValue();
		if (v[i] > 10)
			v[i] = 10;
	}

	for ( int i = 0; i < 5; i++ ) {
		v1 = v[i];

		for ( int j = i+1; j < 5; j++ ) {
			v2 = v1 + v[j];
			if (v2 == 15)
				num15s++;
			// With positive values, sums only grow as cards are added, so larger subsets from here
			// are skipped.
			if (v2 >= 15)
			  continue;

			for ( int k = j+1; k < 5; k++ ) {
				v3 = v2 + v[k];
				if (v3 == 15)
					num15s++;
				if (v3 >= 15)
				  continue;

				for ( int l = k+1; l < 5; l++ ) {
					v4 = v3 + v[l];
					if (v4 == 15)
						num15s++;

					/* special check for last entry */
					if (l == 3) {
						if (v4 + v[4] == 15)
							num15s++;
					}
				}
			}
		}
	}

	return num15s;
}

}
