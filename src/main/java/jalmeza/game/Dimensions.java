package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;

/**
* A Dimensions solitaire card game.
*/
public class Dimensions extends CardGame
{
   /**
   * Constructor.
   */
   public Dimensions()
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
      deck.init(this, 24, 8, 'd');
      deck.initDeck(1, 1, 0);
      cardStacks.add(deck);

      // The three rows start empty and fill only by drops. Cards fan 16 px to the right.
      for (int i=0; i<3; i++)
      {
         CardSpread spread = new CardSpread();
         int y = 140 + 112 * i;
         spread.init(this, 8, y, 'g');
         spread.setSpread(16, 0);
         spread.setDragCheck(3, 11, 3);
         spread.setAutoDrop(true);
         spread.setFinishTest(5);
         cardStacks.add(spread);
      }
   }
}
