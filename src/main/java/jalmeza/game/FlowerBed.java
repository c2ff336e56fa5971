package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
* A Flower Bed solitaire card game.
*/
public class FlowerBed extends CardGame
{
   /**
   * Constructor.
   */
   public FlowerBed()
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
      deck.init(this, 24, 24, 'd');
      deck.initDeck(1, 1, -1);
      cardStacks.add(deck);

      // The four foundations start empty.
      for (int i=0; i<4; i++)
      {
         CardPile pile = new CardPile();
         int x = 240 + 87 * i;
         pile.init(this, x, 24, 'g');
         pile.setDragCheck(4, 1, 1);
         pile.setAutoDrop(true);
         pile.setFinishTest(2);
         cardStacks.add(pile);
      }

      // Six columns of six cards each take 36 cards from the deck.
      for (int i=0; i<6; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 24 + 95 * i;
         spread.init(this, x, 140, 'd');
         spread.setDragCheck(3, 3, 3);
         spread.setMultiDrag(1);
         deck.deal(6, spread); 
         cardStacks.add(spread);
      }
   }
}
