package jalmeza.scores;

/** SingleScore acts as the contents of a score table row.
* This is simply a holder for the score value, and all the
* logic for showing that value is handled in the table model.
*/

public class SingleScore {
	private int value;
	/**
	 * Set separates a real 0 from a blank cell, and toString shows "" when unset.
	 */
	private boolean isSet;
	/**
	 * Temp is independent of set. The score tables use it to mark rows still open for selection.
	 */
	private boolean isTemp;

public SingleScore() {
	value = 0;
	isSet = isTemp = false;
}

/** Set the score value, and mark the score as having been set
* @param value int score to set
*/
public void setValue( int value ) {
	this.value = value;
	// Any value, including 0, marks the score set.
	isSet = true;
}

/** Clear the value out of the score, and mark it as unset
*/
public void clearValue() {
	value = 0;
	isSet = false;
}


/** Get the score value
* @return int score currently set
*/
public int getValue() {
	return value;
}


/** Indicate if the score has a value (i.e. be set)
* @return boolean true if set, false otherwise
*/
public boolean isSet() {
	return isSet;
}


/** Set the temp status of a score. These scores can be
* dropped if another set entry for their group of scores
*	is selected. Typically all of the non-selected values
* for a given category will be removed.
* @param isTemp boolean true if temp, false otherwise
*/
public void setTemp( boolean isTemp ) {
	this.isTemp = isTemp;
}

/** Indicate if a score is temporary
* @return boolean true if temp, false otherwise
*/
public boolean isTemp() {
	return isTemp;
}

/** Return string representation of single score value.
* @return String string representing the score
*/
public String toString() {
	if (isSet) {
		return Integer.toString( value );
	}
	return "";
}

}
