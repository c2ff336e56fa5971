package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.ClockPile;

/**
* A Clock solitaire card game.
*/
public class Clock extends CardGame
{
   /**
   * Constructor.
   */
   public Clock()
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
      deck.init(this, 280, 240, 'd');
      deck.initDeck(1, 7, 0);
      deck.setFinishTest(7);
      cardStacks.add(deck);
      
      for (int i=1; i<=12; i++)
      {
         // The twelve piles sit on a circle of radius 230 around (320, 240), 30 degrees apart. For
         // example, i=3 gives (550, 240) and i=12 gives (320, 10).
         double angle = Math.toRadians(i * 30);
         ClockPile pile = new ClockPile();
         int x = 320 + (int)Math.round(230*Math.sin(angle));
         int y = 240 - (int)Math.round(230*Math.cos(angle));
         pile.init(this, x, y, 'd');
         pile.setDragCheck(3, 5, 4);
         // The drop number ties the pile to its clock position 1 to 12.
         pile.setDropNum(i);
         pile.setAutoDrop(true);
         pile.setFinishTest(7);
         deck.deal(4, pile);
         // All four dealt cards start face down.
         pile.setFaceDown(4);
         cardStacks.add(pile);
      }
   }
}
