/*
 * A memory game: one card is dealt face down onto each of 32 piles in a grid of four rows of
 * eight. stackMark turns up a clicked pile. Turning the third card starts matchTimer, and half a
 * second later checkMatch judges the turned cards. A pile counts as turned when numFaceDown is
 * below its size. That test is shared by stackMark, checkMatch, clearMatch and shuffleStacks.
 * clearMatch then turns or removes cards so the next round can begin.
 */
package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
* A Families solitaire card game.
*/
public class Families extends CardGame
{
   /**
    * Set only while a match check is waiting, and cleared again by DelayedMatch.
    */
   private javax.swing.Timer matchTimer = null;


   /**
   * Constructor.
   */
   public Families()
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
      deck.initDeck(4, 0, 0);
      
      for (int j=0; j<4; j++)
      {
         for (int i=0; i<8; i++)
         {
            CardPile pile = new CardPile();
            int x = 24 + 87 * i;
            int y = 24 + 112 * j;
            pile.init(this, x, y, 'g');
            pile.setAutoDrop(true);
            deck.deal(1, pile);
            pile.setFaceDown(1);
            cardStacks.add(pile);
         }
      }
   }


   /**
    * A one-shot listener that runs checkMatch on the Swing event thread once the delay has passed.
    */
   class DelayedMatch implements java.awt.event.ActionListener
   {
      private Families game = null;
      public DelayedMatch(Families game) { this.game = game; }
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
         game.matchTimer.stop();
         game.matchTimer = null;
         game.checkMatch();
      }
   }

   /**
   * Mark the current stack of cards.
   * By default, this method will call setMark() on the given stack.
   */
   public boolean stackMark(CardStack stack)
   {
      // Clicks on an empty stack or on one already showing a card are ignored.
      if (stack.getSize() <= 0 || stack.numFaceDown() < stack.getSize())
         return true;

      // Counts the piles already showing a card. With 2 showing, this click makes 3 and starts the
      // check. With 3 showing, further clicks are ignored until the check ends.
      int num = 0;
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         if (s.numFaceDown() < s.getSize())
            num += 1;
      }
      if (num < 3)
         stack.setFaceDown(0);
      if (num == 2)
      {
         // check the turned cards after a short delay
         DelayedMatch match = new DelayedMatch(this);
         matchTimer = new javax.swing.Timer(500, match);
         matchTimer.setRepeats(false);
         matchTimer.start();
      }
      return true;
   }


   private void checkMatch()
   {
      int total = 0;
      // The sentinel 'j' means no card of that rank was seen. Jokers have suit 'j', so they never
      // fill these values.
      int redJokers = 0, blackJokers = 0;
      char jackSuit = 'j', queenSuit = 'j', kingSuit = 'j';
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         if (s.getSize() > 0)
         {
            total++;
            if (s.numFaceDown() <= 0)
            {
               Card c = s.getCard(0);
               char suit = c.getSuit();
               int val = c.getValue();
               if (suit=='j' && val==2) redJokers++;
               if (suit=='j' && val==1) { blackJokers++; s.setMark('x'); table.repaint(); }
               if (suit!='j' && val==11) jackSuit = suit;
               if (suit!='j' && val==12) queenSuit = suit;
               if (suit!='j' && val==13) kingSuit = suit;
            }
         }
      }
      // Two black jokers fail the game. A red joker keeps the turned cards in place and mixes the
      // unturned ones.
      if (blackJokers >= 2)
      {
         setFailed("You failed with two or more black jokers");
      }
      else if (redJokers > 0)
      {
         shuffleStacks();
         clearMatch(false, false);
      }
      else if (jackSuit != 'j' && queenSuit==jackSuit && kingSuit==jackSuit)
      {
         clearMatch(true, false);
         // total counts non-empty piles before removal. For example, 11 piles minus the three
         // removed leaves 8, so the remaining cards are shown and the game is won.
         total -= 3;
         if (total <= 8)
         {
            clearMatch(true, true);
            setFinished();
         }
      }
      else
         clearMatch(false, false);
   }

   /**
    * Always clears marks. remove takes the turned cards away, and show reveals the cards that are
    * still face down. Every pile that was turned ends face down again.
    */
   private void clearMatch(boolean remove, boolean show)
   {
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         s.setMark(' ');
         if (s.numFaceDown() == s.getSize())
         {
            if (show) s.setFaceDown(0);
         }
         else
         {
            if (remove) s.removeCard(0);
            s.setFaceDown(s.getSize());
         }
      }
      table.repaint();
   }

   private void shuffleStacks()
   {
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s1 = (CardStack) cardStacks.get(i);
         if (s1.numFaceDown() < s1.getSize()) continue;
         // Only screen positions are swapped; the order in cardStacks stays the same. The second
         // pile is picked at random from indexes 0 to 31.
         CardStack s2 = (CardStack) cardStacks.get(getRandom(32));
         if (s2.numFaceDown() < s2.getSize()) continue;
         int x1=s1.getX(), y1=s1.getY();
         int x2=s2.getX(), y2=s2.getY();
         s1.move(x2, y2);
         s2.move(x1, y1);
      }
      table.repaint();
   }
}
