package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
* A Daisy Chains solitaire card game.
*/
public class DaisyChains extends CardGame
{
   /**
   * Constructor.
   */
   public DaisyChains()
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
      deck.init(this, 0, 0, 'd');
      // The deck is not added to cardStacks. It only deals the layout.
      deck.initDeck(1, 0, 0);

      for (int i=0; i<4; i++)
      {
         CardPile pile = new CardPile();
         int x = 140 + 87 * i;
         pile.init(this, x, 8, 'g');
         pile.setDragCheck(4, 1, 1);
         pile.setAutoDrop(true);
         pile.setFinishTest(2);
         cardStacks.add(pile);
      }

      for (int i=0; i<7; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 12 + 83 * i;
         spread.init(this, x, 120, 'd');
         spread.setDragCheck(4, 3, 2);
         spread.setMultiDrag(2);
         // Column sizes are 2, 5, then i+5, so 2, 5, 7, 8, 9, 10, 11. Column i has i face-down
         // cards, so column 0 has none.
         int num = 2;
         if (i==1) num = 5;
         if (i>1) num = i+5;
         deck.deal(num, spread);
         spread.setFaceDown(i);
         cardStacks.add(spread);
      }
   }
}
