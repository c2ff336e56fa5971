package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
* An Emperor solitaire card game.
*/
public class Emperor extends CardGame
{
   /**
   * Constructor.
   */
   public Emperor()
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
      deck.init(this, 2, 8, 'd');
      deck.initDeck(2, 1, 0);
      cardStacks.add(deck);
      
      // Eight foundations start empty.
      for (int i=0; i<8; i++)
      {
         CardPile pile = new CardPile();
         int x = 190 + 73 * i;
         pile.init(this, x, 8, 'g');
         pile.setDragCheck(4, 1, 1);
         pile.setAutoDrop(true);
         pile.setFinishTest(2);
         cardStacks.add(pile);
      }
      
      // Ten columns of four cards. Only one card in each column is face up.
      for (int i=0; i<10; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 8 + 77 * i;
         spread.init(this, x, 120, 'd');
         spread.setDragCheck(1, 3, 3);
         spread.setMultiDrag(1);
         deck.deal(4, spread);
         spread.setFaceDown(3);
         cardStacks.add(spread);
      }
   }
}
