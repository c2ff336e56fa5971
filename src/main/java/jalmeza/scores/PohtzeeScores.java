package jalmeza.scores;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import jalmeza.stack.CardStack;

/** PohtzeeScores encapsulates all the scores shown for
* Pohtzee in the bottom portion of the main screen.
*/

public class PohtzeeScores extends AbstractTableModel {
	static final int NUM_COLS = 2;
	static final int NUM_ROWS = 19;
	static final String[] COL_NAMES = { "Combinations", "Score" };
	static final String[] ROW_NAMES = {
		"Nines", "Tens", "Jacks", "Queens", "Kings", "Aces", "Sub-Total",
		"Bonus", "", "2 of Kind", "3 of Kind", "Short Run",
		"Long Run", "Full House", "Pohtzee", "Chance",
		"Sub-Total", "", "Grand Total" };

	SingleScore[] scores = new SingleScore[NUM_ROWS];

/** Setup all of the score items, and reset them all.
*/
public PohtzeeScores() {

	/* Reset all of the scores */
	resetScores();
}

/** Reset all of the detail scores back to zero, including re-setting
* the temporary flags that indicate canceled scores.
*/
public void resetScores() {

	/* Set all the scores to blank */
	for ( int i = 0; i < NUM_ROWS; i++ ) {
		scores[i] = new SingleScore();
		// Only rows 0-5 and 9-15 are playable. The derived and blank rows stay closed, so allDone
		// ignores them.
		if (i >= 0 && i < 6) scores[i].setTemp( true );
		if (i >= 9 && i < 16) scores[i].setTemp( true );
	}

	/* update the totals */
	updateTotals();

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
		return ROW_NAMES[row];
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


/** Select the indicated row for inclusion in the scores, and clear
* the values of all rows still open. If the row is not selectable
* this method does nothing. If the row is selected, the score table
* is updated.
* @param row int row indicated for use
* @return boolean true if a row was selected, false otherwise
*/
public boolean selectScore( int row ) {

	/* if out of range, return false */
	if (row >= NUM_ROWS)
		return false;

	/* make sure row is available */
	SingleScore sc = scores[row];
	if (!sc.isSet() || !sc.isTemp())
		return false;
	sc.setTemp( false );

	/* Remove all rows not selected */
	for ( int i = 0; i < NUM_ROWS; i++ ) {
		// Unchosen open rows are blanked, so only calc can make them selectable again.
		if (!scores[i].isTemp())
			continue;
		// Row 14 above 100 was reopened by calc after an earlier pohtzee. If another row is
		// chosen, it closes again without the added 100, e.g. 200 back to 100.
		if (i == 14 && scores[i].getValue() > 100) {
			scores[i].setTemp( false );
			scores[i].setValue( scores[14].getValue() - 100 );
		} else {
			scores[i].clearValue();
		}
	}
	updateTotals();

	fireTableDataChanged();
	return true;
}

/** Calculate the current sub-totals, bonus and grand total, and store
* the results in the internal table.
*/
private void updateTotals() {
	int tot;

	/* Sub-Total above bonus */
	tot = 0;
	for ( int i = 0; i < 6; i++ ) {
		if (!scores[i].isTemp())
			tot += scores[i].getValue();
	}
	// Only closed rows count. The bonus of 70 applies once this sub-total reaches 150.
	scores[6].setValue( tot );

	/* Bonus */
	scores[7].setValue( (tot >= 150) ? 70 : 0 );

	/* Sub-Total below bonus */
	tot = 0;
	for ( int i = 9; i < 16; i++ ) {
		if (!scores[i].isTemp())
			tot += scores[i].getValue();
	}
	scores[16].setValue( tot );

	/* Grand Total */
	tot = scores[6].getValue() + scores[7].getValue() 
		+ scores[16].getValue();
	// Row 18 is NUM_ROWS-1, which getTotal reads.
	scores[18].setValue( tot );
}

/** Calculate the open scores for the current cards. 
* @param cardStacks ArrayList card stacks for the game
*/
public void calc( ArrayList cardStacks ) {
	CardStack s;
	int i;
	int numPairs, numSeq;
	int num[] = new int[6];
	for ( i = 0; i < 6; i++ )
		num[i] = 0;

	numPairs = numSeq = 0;
	int total = 0;
	/* a pohtzee row reopened by an earlier deal of this hand closes back first */
	if (scores[14].isTemp() && scores[14].getValue() > 100) {
		scores[14].setTemp( false );
		scores[14].setValue( scores[14].getValue() - 100 );
	}
	// Only stacks 1 to 5 are read, and empty ones are skipped.
	for ( i = 1; i <= 5; i++ ) {
		s = (CardStack)cardStacks.get(i);
		if (s.getSize() <= 0)
			continue;
		int val = s.getCard(0).getValue();
		if (val == 1) val = 14; /* aces above K */
		// An ace becomes 14, so values 9 to 14 map to num[0..5], e.g. a king adds 13 to num[4]. A
		// value below 9 would index below 0.
		num[val-9] += val;
		total += val;

		int numAbove, numBelow, val2;
		numAbove = numBelow = 0;
		for ( int j = 1; j <= 5; j++ ) {
			if (j == i)
				continue;
			s = (CardStack)cardStacks.get(j);
			if (s.getSize() <= 0)
				continue;
			val2 = s.getCard(0).getValue();
			if (val2 == 1) val2 = 14; /* aces above K */
			if (val2 == val)
				numPairs++;
			if (val2 == val+1)
				numAbove++;
			if (val2 == val-1)
				numBelow++;
		}
		// Without pairs, runs of 3, 4 or 5 values give 1, 2 or 3. With one pair, a run of four gives
		// 3 or 4 (9,10,10,J,Q gives 4), cut to 2 later, and a run of three only 2 (9,10,10,J,K).
		numSeq += numAbove * numBelow;
	}
	// Halved counts: one pair 1, two pair 2, three of a kind 3, full house 4, four of a kind 6,
	// five of a kind 10.
	numPairs /= 2;

	/* two or more pairs can't be a run */
	if (numPairs >= 2)
		numSeq = 0;
	/* a single pair inside a run of four counts as a short run */
	if (numPairs == 1)
		numSeq = (numSeq >= 3) ? 2 : 0;

	/* can only score where values are indicated */
	for ( i = 0; i < 6; i++ ) {
		// Open rows 0-5 always get their sum, even 0, so they become selectable.
		if (scores[i].isTemp())
			scores[i].setValue( num[i] );
	}

	/* 2 of kind */
	if (scores[9].isTemp())
		scores[9].setValue( (numPairs >= 1) ? total : 0 );

	/* 3 of kind */
	if (scores[10].isTemp())
		scores[10].setValue( (numPairs >= 3) ? total : 0 );

	/* short run */
	if (scores[11].isTemp())
		scores[11].setValue( (numSeq >= 2) ? 50 : 0 );
	/* long run */
	if (scores[12].isTemp())
		scores[12].setValue( (numSeq >= 3) ? 70 : 0 );
	/* full house */
	if (scores[13].isTemp())
		scores[13].setValue( (numPairs == 4) ? 80 : 0 );
	/* pohtzee */
	if (scores[14].isTemp())
		scores[14].setValue( (numPairs >= 6) ? 100 : 0 ); 

	/* chance */
	if (scores[15].isTemp())
		scores[15].setValue( total ); 

	/* spaces for multiple pohtzees */
	if (numPairs >= 6 && !scores[14].isTemp() &&
			scores[14].getValue() > 0) {
		// A closed pohtzee that scored above 0 is reopened worth 100 more. selectScore closes it
		// back if another row is taken.
		scores[14].setValue( scores[14].getValue() + 100 );
		scores[14].setTemp( true );
	}

	fireTableDataChanged();
}

}
