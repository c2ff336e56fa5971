package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
* A Flip Em solitaire card game.
*/
public class FlipEm extends CardGame
{
   /**
   * Constructor.
   */
   public FlipEm()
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
      deck.init(this, 0, 0, ' ');
      deck.initDeck(1, 0, 0);
      
      // Spread with drop number 1 holds four spare cards. updateStatus fails the game when it is
      // empty.
      CardSpread spread = new CardSpread();
      spread.init(this, 40, 24, 'd');
      spread.setAutoDrop(true);
      spread.setDropNum(1);
      deck.deal(4, spread);
      cardStacks.add(spread);

      // Spread with drop number 2 holds sixteen face-down cards, one for each grid spread.
      spread = new CardSpread();
      spread.init(this, 40, 88, ' ');
      spread.setAutoDrop(true);
      spread.setDropNum(2);
      deck.deal(16, spread);
      spread.setFaceDown(16);
      cardStacks.add(spread);

      // The sixteen grid spreads set no drop number. stackMark and updateStatus pick them out by
      // dropNum() == 0.
      for (int j=0; j<4; j++)
      {
         for (int i=0; i<4; i++)
         {
            spread = new CardSpread();
            int x = 180 + 87 * i;
            int y = 24 + 112 * j;
            spread.init(this, x, y, 'g');
            spread.setSpread(0, 0);
            spread.setDragCheck(3, 5, 0);
            spread.setAutoDrop(true);
            deck.deal(2, spread);
            cardStacks.add(spread);
         }
      }
   }

   /**
   * Mark the current stack of cards.
   * By default, this method will call setMark() on the given stack.
   */
   public boolean stackMark(CardStack stack)
   {
      // Undo is disabled by any mark.
      enableUndo(false);
      
      if (stack.getSize() <= 0)
         return true;
      
      if (stack.dropNum() == 2)
      {
         // Each grid spread gets one card from the 16-card stack, and the spare stack stops
         // auto-dropping. The emptied stack leaves the table, so it no longer catches presses
         // on the spare's top card.
         for (int i=cardStacks.size()-1; i>=0; i--)
         {
            CardStack s = (CardStack) cardStacks.get(i);
            if (s.dropNum() == 1)
               s.setAutoDrop(false);
            if (s.dropNum() == 0)
               s.add(stack.removeCard(0));
         }
         cardStacks.remove(stack);
         return true;
      }
      
      // Swaps the first and last card, e.g. [a, b, c] becomes [c, b, a], changing which card shows
      // last.
      Card c1 = stack.removeCard(0);
      Card c2 = stack.removeCard(stack.getSize()-1);
      stack.add(0, c2);
      stack.add(c1);

      return true;
   }   
   

   /**
   * Update the status of the game - check for game over conditions.
   * To be overridden for specific card games.
   */
   public void updateStatus()
   {
      if (isFinished() || isFailed()) return;
      
      // check if all cards are red or all are black
      int numRed = 0, spare = 0;
      // Cards with getColor() == 2 count as red. Only the last card of each grid spread is
      // checked.
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         if (s.dropNum() == 1)
            spare = s.getSize();
         if (s.dropNum() == 0)
         {
            Card c = s.getCard(s.getSize()-1);
            if (c.getColor() == 2)
               numRed += 1;
         }
      }
      // All 16 grid spreads showing one colour wins. An empty spare stack otherwise fails.
      if (numRed==0 || numRed==16)
         setFinished();
      else if (spare<=0)
         setFailed("You failed to have all red cards or all black cards");
      
      super.updateStatus();
   }
}
