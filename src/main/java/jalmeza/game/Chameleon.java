package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
* A Chameleon solitaire card game.
*/
public class Chameleon extends CardGame
{
   /**
   * Constructor.
   */
   public Chameleon()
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
      deck.init(this, 24, 120, 'd');
      deck.initDeck(1, 1, 0);
      cardStacks.add(deck);

      // The stock takes 13 cards from the deck before the columns are dealt.
      CardPile stock = new CardPile();
      stock.init(this, 80, 8, ' ');
      deck.deal(13, stock);
      cardStacks.add(stock);

      for (int i=0; i<4; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 240 + 87 * i;
         spread.init(this, x, 120, 'd');
         spread.setDragCheck(1, 3, 3);
         spread.setMultiDrag(1);
         deck.deal(1, spread); 
         cardStacks.add(spread);
      }

      // Each foundation after the first is chained to the one before it. prev carries that link
      // between iterations.
      CardStack prev = null;

      for (int i=0; i<4; i++)
      {
         CardPile pile = new CardPile();
         int x = 240 + 87 * i;
         pile.init(this, x, 8, 'g');
         pile.setDragCheck(4, 2, 3);
         if (i>0)
            pile.setPrevStack(prev, 1);
         pile.setAutoDrop(true);
         // Only the first foundation starts with a card. The other three start empty.
         if (i==0)
            deck.deal(1, pile);
         pile.setFinishTest(2);
         cardStacks.add(pile);
         prev = pile;
      }
   }
}
