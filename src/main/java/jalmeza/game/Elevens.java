package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
* An Elevens solitaire card game.
*/
public class Elevens extends CardGame
{
   /**
   * Constructor.
   */
   public Elevens()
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
      deck.init(this, 24, 136, ' ');
      deck.initDeck(1, 4, 0);
      cardStacks.add(deck);
      
      for (int j=0; j<3; j++)
      {
         for (int i=0; i<3; i++)
         {
            CardPile pile = new CardPile();
            int x = 140 + 87 * i;
            int y = 24 + 112 * j;
            pile.init(this, x, y, 'g');
            pile.setAutoDrop(true);
            pile.setAutoDeal(true);
            deck.deal(1, pile);
            cardStacks.add(pile);
         }
      }
   }

   /**
   * Mark the current stack of cards.
   * By default, this method will call setMark() on the given stack.
   */
   public boolean stackMark(CardStack stack)
   {
      // Marking an unmarked, non-empty stack. Any other click clears its mark.
      if (stack.getSize()>0 && !stack.isMarked())
      {
         Card c = stack.getCard(0);
         int val = c.getValue();
         int num = 0;
         for (int i=cardStacks.size()-1; i>=0; i--)
         {
            CardStack s = (CardStack) cardStacks.get(i);
            if (!s.isMarked()) continue;

            // Values up to 10 pair to a sum of 11, e.g. 4 and 7. Values over 10 need three
            // different ones. Marked stacks that do not fit are unmarked.
            int val2 = s.getCard(0).getValue();
            if      (cheat)             num+=1;
            else if (val<=10 && val2+val==11) num+=1;
            else if (val>10 && val2>10 && val2!=val) num+=1;
            else s.setMark(' ');
         }
         stack.setMark('m');
         // Counts the stack just marked.
         num++;
         // Removal happens at 2 marks for a pair, or 3 for face cards.
         if (num == (val<=10?2:3))
            removeMarked();
         return true;
      }
      stack.setMark(' ');
      return true;
   }
}
