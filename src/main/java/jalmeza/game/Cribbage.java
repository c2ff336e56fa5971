package jalmeza.game;

import jalmeza.scores.CribScores;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
* A Cribbage solitaire card game.
*/
public class Cribbage extends CardGame
{
   private CribScores scores = null;


   /**
   * Constructor.
   */
   public Cribbage()
   {
      super();
   }
   
   /**
   * Initializes scores for this type of game.
   * To be overridden for specific card games.
   */
   protected void initScores()
   {
      // start() calls scores.resetScores(), so this must run first, or start() throws a
      // NullPointerException.
      scores = new CribScores();
      jalmeZa.getScores().init(scores);
   }
   
   /**
   * Starts a new game of this type, by setting up the GUI.
   * This method is only invoked once during this object's lifetime.
   */
   public void start()
   {
      super.start();

      CardDeck deck = new CardDeck();
      deck.init(this, 40, 190, 'd');
      deck.initDeck(1, 3, 0);
      cardStacks.add(deck);

      // Sixteen empty piles in a 4x4 grid. No cards are dealt to them.
      for (int j=0; j<4; j++)
      {
         for (int i=0; i<4; i++)
         {
            CardPile pile = new CardPile();
            int x = 240 + 75 * i;
            int y = 40 + 100 * j;
            pile.init(this, x, y, 'g');
            pile.setDragCheck(0, 0, 3); 
            pile.setAutoDrop(true);
            cardStacks.add(pile);
         }
      }
      
      scores.resetScores();
   }


   /**
   * Update the status of the game - check for game over conditions.
   * To be overridden for specific card games.
   */
   public void updateStatus()
   {
      // Once finished or failed, the score is not evaluated again.
      if (isFinished() || isFailed()) return;

      boolean done = true;

      // The board counts as done only when every stack holds a card and the deck at index 0 still
      // has a face-up card.
      for (int i=cardStacks.size()-1; i>=0; i--)
      {
         CardStack s = (CardStack) cardStacks.get(i);
         if (s.getSize() == 0)
         {
            done = false;
            break;
         }
         if (i==0 && s.numFaceDown() == s.getSize())
         {
            done = false;
            break;
         }
      }

      if (done)
      {
         int score = scores.calc(cardStacks);
         // Only a total of at least 61 wins. Any lower total fails the game as soon as the board
         // is done.
         if (score >= 61)
            setFinished();
         else setFailed("You failed to get 61 or more points");
      }

      super.updateStatus();
   }
}
