/*
 * Backs a two-column Swing table of Yahtzee rows, with names in column 0 and one SingleScore per
 * row in column 1. calc writes the current dice's value into every still-open row, selectScore
 * commits one of those rows and clears the others, and updateTotals rebuilds the subtotal, bonus
 * and grand-total rows from committed rows only. A row's temp flag marks it as open, and allDone
 * reports the end once no row is open.
 */
package jalmeza.scores;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import jalmeza.dice.Dice;

public class YahtzeeScores extends AbstractTableModel
{
  static final int NUM_COLS = 2;
  static final int NUM_ROWS = 19;
  static final String [] COL_NAMES = {
      "Combinations",
      "Score"
  };
  static final String [] ROW_NAMES = {
      "Ones", "Twos", "Threes", "Fours", "Fives", "Sixes",
      "Sub-Total", "Bonus", "",
      "3 of Kind", "4 of Kind", "Full House", "Short Run",
      "Long Run", "Yahtzee", "Chance",
      "Sub-Total", "", "Grand Total"
  };

  /**
   * Indexed like ROW_NAMES. Rows 8 and 17 are blank spacers, and rows 6, 7, 16 and 18 are written
   * only by updateTotals.
   */
  SingleScore [] scores = new SingleScore[NUM_ROWS];

  public YahtzeeScores()
  {
    resetScores();
  }

  /**
   * Only the thirteen scoring rows (0-5 and 9-15) start open. Totals and spacers start closed, so
   * allDone never waits on them.
   */
  public void resetScores()
  {
    int i;
    for (i=0; i<NUM_ROWS; i++)
    {
      scores[i] = new SingleScore();
      if (i >= 0 && i < 6) 
        scores[i].setTemp(true);
      if (i >= 9 && i < 16)
        scores[i].setTemp(true);
    }
    updateTotals();
    fireTableDataChanged();
  }

  public int getColumnCount()
  {
    return NUM_COLS;
  }
  public int getRowCount()
  {
    return NUM_ROWS;
  }
  public String getColumnName(int col)
  {
    return COL_NAMES[col];
  }
  public Object getValueAt(int row, int col)
  {
    if (col == 0)
      return ROW_NAMES[row];
    else
      return scores[row];
  }
  /**
   * Row 0 supplies the sample: String for the name column, SingleScore for the score column.
   */
  public Class getColumnClass(int col)
  {
    return getValueAt(0,col).getClass();
  }

  public boolean allDone()
  {
    int i;
    for (i=0; i<NUM_ROWS; i++)
      if (scores[i].isTemp())
        return false;
    return true;
  }
  public int getTotal()
  {
    return scores[18].getValue();
  }

  /**
   * Succeeds only for an open row that calc has set; the remaining open rows then lose their
   * proposed values. A Yahtzee row reopened with a bonus (value over 100) closes back to its base,
   * e.g. 150 returns to 50, so the extra 100 stays only when row 14 itself is chosen.
   */
  public boolean selectScore(int row)
  {
    if (row >= NUM_ROWS)
      return false;
    SingleScore sc = scores[row];
    if (!sc.isSet() || !sc.isTemp())
      return false;
    sc.setTemp(false);
    int i;
    for (i=0; i<NUM_ROWS; i++)
    {
      if (scores[i].isTemp())
      {
        if (i == 14 && scores[i].getValue() > 100)
        {
          scores[i].setTemp(false);
          scores[i].setValue(scores[14].getValue() - 100);
        }
        else
        {
          scores[i].clearValue();
        }
      }
    }
    updateTotals();
    fireTableDataChanged();
    return true;
  }
  /**
   * Open rows are skipped, so proposed values never reach the totals. Upper rows summing to 63 or
   * more earn the 35 bonus.
   */
  private void updateTotals()
  {
    int total, i;
    // sum top value
    total = 0;
    for (i=0; i<6; i++)
    {
      if (!scores[i].isTemp())
        total = total + scores[i].getValue();
    }
    scores[6].setValue(total);
    scores[7].setValue(total >= 63 ? 35 : 0);
    // sum bottom value
    total = 0;
    for (i=9; i<16; i++)
    {
      if (!scores[i].isTemp())
        total = total + scores[i].getValue();
    }
    scores[16].setValue(total);
    total = scores[6].getValue() +
            scores[7].getValue() +
            scores[16].getValue();
    scores[18].setValue(total);
  }

  /**
   * Reads the dice at list indices 1 to 5; index 0 is not read. num[f-1] sums the dice showing
   * face f. numPairs counts each matching pair twice, so it is halved below. numSeq adds, for each
   * die, the neighbours one above times the neighbours one below.
   */
  public void calc(ArrayList diceArray)
  {
    int [] num = new int[6];
    int i, j;
    for (i=0; i<6; i++)
      num[i] = 0;
    int numPairs = 0;
    int numSeq = 0;
    int total = 0;
    // A Yahtzee row reopened by an earlier roll of this turn closes back first.
    if (scores[14].isTemp() && scores[14].getValue() > 100)
    {
      scores[14].setTemp(false);
      scores[14].setValue(scores[14].getValue() - 100);
    }
    for (i=1; i<=5; i++)
    {
      Dice dice = (Dice) diceArray.get(i);
      int val = dice.getValue();
      num[val-1] += val;
      total += val;
      int numAbove, numBelow;
      numAbove = 0;
      numBelow = 0;
      for (j=1; j<=5; j++)
      {
        if (j != i)
        {
          Dice dice2 = (Dice) diceArray.get(j);
          int val2 = dice2.getValue();
          if (val2 == val)
            numPairs++;
          if (val2 == val + 1)
            numAbove++;
          if (val2 == val - 1)
            numBelow++;
        }
      }
      // For five distinct dice, the middle of each three-in-a-row adds 1: 1-2-3-4-6 gives 2 (short
      // run) and 1-2-3-4-5 gives 3 (long run).
      numSeq += (numAbove * numBelow);
    }
    // Pair counts identify the hand: three alike give 3, four alike give 6, three plus two give 4,
    // and five alike give 10. For example, 2-2-2-5-5 gives 4, a full house.
    numPairs = numPairs / 2;
    // Two pairs leave at most three distinct faces, so there is no run. One pair inflates the
    // count: a short run gives 3 or 4 (1-2-2-3-4 gives 4), a pair inside three in a row only 2
    // (1-2-2-3-5).
    if (numPairs >= 2)
      numSeq = 0;
    if (numPairs == 1)
      numSeq = (numSeq >= 3) ? 2 : 0;
   
    // compute values now.
    for (i=0; i<6; i++)
    {
      if (scores[i].isTemp())
        scores[i].setValue(num[i]);
    }
    if (scores[9].isTemp())
      scores[9].setValue(numPairs >= 3 ? total : 0);
    if (scores[10].isTemp())
      scores[10].setValue(numPairs >= 6 ? total : 0);
    if (scores[11].isTemp())
      scores[11].setValue((numPairs == 4 || numPairs == 10) ? 25 : 0);
    if (scores[12].isTemp())
      scores[12].setValue((numSeq >= 2) ? 30 : 0);
    if (scores[13].isTemp())
      scores[13].setValue((numSeq >= 3) ? 40 : 0);
    if (scores[14].isTemp())
      scores[14].setValue(numPairs >= 10 ? 50 : 0);
    if (scores[15].isTemp())
      scores[15].setValue(total);
    // A further Yahtzee after row 14 was scored nonzero adds 100 and reopens the row so it can be
    // picked. selectScore or the next calc closes it again by subtracting 100.
    if (numPairs >= 10 && !scores[14].isTemp() && scores[14].getValue() > 0)
    {
      scores[14].setValue( scores[14].getValue() + 100);
      scores[14].setTemp(true);
    }
    fireTableDataChanged();
  }

}
