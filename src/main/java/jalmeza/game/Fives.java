package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
* A Fives solitaire card game.
*/
public class Fives extends CardGame
{
   /**
   * Constructor.
   */
   public Fives()
   {
      super();
   }
   
   /**
   * Starts a new game of this type, by setting up the GUI.
   * This method is only invoked once during this object's lifetime.
   */
   public void start()
   {
      super.start();

      CardDeck deck = new CardDeck();
      deck.init(this, 360, 8, 'd');
      deck.initDeck(1, 11, 0);
      deck.setFinishTest(5);
      cardStacks.add(deck);
      
      for (int i=0; i<10; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 4 + 77 * i;
         spread.init(this, x, 120, ' ');
         spread.setAutoDrop(true);
         spread.setAutoDeal(true);
         deck.deal(2, spread);
         cardStacks.add(spread);
      }
   }


   /**
   * Mark the current stack of cards.
   * By default, this method will call setMark() on the given stack.
   */
   public boolean stackMark(CardStack stack)
   {
      int size = stack.getSize();
      int totVal = 0;
      for (int i=size-1; i>=0; i--)
      {
         Card c = stack.getCard(i);
         int val = c.getValue();
         // Cards over 10 count as 10, so a king and a 5 total 15.
         if (val > 10) val = 10;
         totVal += val;
      }
      // Unless cheat is on, only stacks whose total is a multiple of 5 are cleared. An empty stack
      // totals 0 and has nothing to remove.
      if (totVal%5 != 0 && !cheat)
         return true;
      
      // Removed from the last index down, so the remaining indexes stay valid.
      for (int i=size-1; i>=0; i--)
         stack.removeCard(i);
      return true;
   }   
}
