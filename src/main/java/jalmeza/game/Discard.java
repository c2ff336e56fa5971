package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
* A Discard solitaire card game.
*/
public class Discard extends CardGame
{
   /**
   * Constructor.
   */
   public Discard()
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
      deck.initDeck(1, 6, 0);
      cardStacks.add(deck);
      
      for (int i=0; i<4; i++)
      {
         CardSpread spread = new CardSpread();
         int x = 160 + 87 * i;
         spread.init(this, x, 32, 'd');
         spread.setDragCheck(0, 0, 3);
         spread.setAutoDeal(true);
         spread.setFinishTest(6);
         deck.deal(1, spread);
         cardStacks.add(spread);
      }
   }
   
   /**
   * Handle a mouse click at the given location. 
   */
   public boolean mouseClick(int x, int y)
   {
      // cardSelect picks the card up as a drag. A plain click is not a move, so the card goes back
      // at its original index.
      if (!cardSelect(x, y, true) || drag==null)
         return false;
      
      // undo the card pickup if a normal click is made
      drag.getSrc().add(drag.getSrcIdx(), drag.getDrag());
      
      CardStack src = drag.getSrc();
      // Cleared so no drag stays pending after the click.
      drag = null;
      
      // have the discard method do something
      discardClick(src);
      
      return true;
   }

   /**
   * Handle clicking on a discard stack.
   */
   protected void discardClick(CardStack src)
   {
      // get last card in stack
      Card card = src.getCard(src.getSize()-1);
      
      // do not discard an ace
      if (card.getValue() == 1)
         return;
      
      // With cheat on, any non-ace card can be discarded.
      boolean okay = cheat;
      
      // check all discard pile stacks
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         // Only non-empty stacks flagged auto-deal are compared. This skips the deck.
         if (!s.autoDeal() || s.getSize()<=0) continue;

         Card c = s.getCard(s.getSize()-1);
         if (c.getSuit() != card.getSuit()) continue;
         
         // A card can be discarded when a same-suit top card elsewhere is an ace or ranks higher.
         // For example, a 7 of hearts goes if a 9 or an ace of hearts shows.
         if (c.getValue()==1 || c.getValue()>card.getValue())
            okay = true;
      }
      
      // remove top card of source stack
      if (okay)
         src.removeCard(src.getSize()-1);
      // Runs even when nothing was removed.
      updateStatus();
   }   
}
