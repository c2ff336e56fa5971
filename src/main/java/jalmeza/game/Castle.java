package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
* A Castle solitaire card game.
*/
public class Castle extends CardGame
{
   /**
   * Constructor.
   */
   public Castle()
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
      
      // The deck is not added to cardStacks. It is used only to deal the layout.
      CardDeck deck = new CardDeck();
      deck.init(this, 0, 0, 'd');
      deck.initDeck(6, 0, 0);
      
      for (int i=0; i<4; i++)
      {
         CardPile pile = new CardPile();
         int x = 172 + 87 * i;
         pile.init(this, x, 8, 'g');
         pile.setDragCheck(4, 1, 1);
         pile.setAutoDrop(true);
         deck.deal(1, pile);
         pile.setFinishTest(2);
         cardStacks.add(pile);
      }
      
      // Eight columns of six cards are dealt, each fanned 20 px downward.
      for (int i=0; i<8; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 12 + 83 * i;
         spread.init(this, x, 120, 'd');
         spread.setSpread(0, 20);
         spread.setDragCheck(3, 3, 3);
         deck.deal(6, spread);
         cardStacks.add(spread);
      }
   }
}
