package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
* A Carpet solitaire card game.
*/
public class Carpet extends CardGame
{
   /**
   * Constructor.
   */
   public Carpet()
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
      deck.init(this, 16, 180, 'd');
      deck.initDeck(6, 1, 0);
      cardStacks.add(deck);
      
      for (int i=0; i<4; i++)
      {
         CardPile pile = new CardPile();
         int y = 24 + 108 * i;
         pile.init(this, 640, y, 'g');
         pile.setDragCheck(4, 1, 1);
         pile.setAutoDrop(true);
         deck.deal(1, pile);
         pile.setFinishTest(2);
         cardStacks.add(pile);
      }
      
      for (int i=0; i<5; i++)
      {
         for (int j=0; j<4; j++)
         {
            CardSpread spread = new CardSpread();
            int x = 220 + 83 * i;
            int y = 24 + 108 * j;
            spread.init(this, x, y, 'd');
            deck.deal(1, spread);
            cardStacks.add(spread);
         }
      }
   }
   
   /**
   * Update the status of the game - check for game over conditions.
   * To be overridden for specific card games.
   */
   public void updateStatus()
   {
      // start() adds the deck first, so it is always at index 0.
      CardDeck deck = (CardDeck) cardStacks.get(0);
      
      // check all stacks for cards - repopulate as needed
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         if (s.getSize() > 0)
            continue;
         if (deck.getSize() <= 0)
            break;
         
         // Index just below the face-down block, e.g. 10 cards with 3 face down gives 6. If every
         // card is face down the result is -1, which is clamped to 0.
         int pos = deck.getSize() - deck.numFaceDown() - 1;
         if (pos<0)
            pos = 0;
         s.add(deck.removeCard(pos));
         enableUndo(false); // Disable Undo
         // Taking a card can leave the face-down count above the size, so it is clamped back.
         if (deck.numFaceDown() > deck.getSize())
            deck.setFaceDown(deck.getSize());
      }
      
      super.updateStatus();
   }
}
