package jalmeza.game;

import jalmeza.dice.Dice;

/**
* A base card game class for games with dice.
*/
public class DiceGame extends Game
{
   /**
   * Array holding dice.
   */
   protected java.util.ArrayList diceArray = null;


   /**
   * Constructor.
   */
   public DiceGame()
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

      // The list is created here. diceSelect and draw assume start() has run, and destroy() sets
      // it to null again.
      diceArray = new java.util.ArrayList();
   }

   /**
   * Terminate this game - this is the opposite of start.
   * This should free up all resources, and this game object should not be used again.
   */
   public void destroy()
   {
      diceArray = null;
      super.destroy();
   }


   /**
   * Handle a mouse press at the given location.
   */
   public boolean mousePress(int x, int y)
   {
      // Only a press does anything. The other mouse handlers always return false.
      return diceSelect(x, y);
   }

   /**
   * Handle a mouse release.
   */
   public boolean mouseRelease(int x, int y)
   {
      return false;
   }

   /**
   * Handle a mouse click at the given location.
   */
   public boolean mouseClick(int x, int y)
   {
      return false;
   }

   /**
   * Handle a mouse double click at the given location.
   */
   public boolean mouseDblClick(int x, int y)
   {
      return false;
   }

   /**
   * Handle mouse dragging.
   */
   public boolean mouseDrag(int x, int y)
   {
      return false;
   }


   /**
   * Select the current die.
   */
   protected boolean diceSelect(int x, int y)
   {
      if (isFinished() || isFailed()) return false;

      int diceNum = -1;
      // The search runs from the end of the list, which draw() paints last. When dice overlap, the
      // one drawn on top wins, and the search stops at the first hit.
      for (int i=diceArray.size()-1; i>=0 && diceNum<0; i--)
      {
         Dice dice = (Dice) diceArray.get(i);
         if (dice.select(x, y))
            diceNum = i;
      }

      if (diceNum < 0) return false;

      return diceMark(diceNum);
   }

   /**
   * Mark the current die.
   */
   protected boolean diceMark(int diceNum)
   {
      // Returns false by default. Subclasses override this to act on the chosen die.
      return false;
   }


   /**
   * Draws this game in the given graphics context.
   * To be overridden for specific games.
   */
   public void draw(java.awt.Graphics g)
   {
      super.draw(g);
      // Dice are drawn after the base game, in list order.
      for (int i=0; i<diceArray.size(); i++)
      {
         Dice dice = (Dice) diceArray.get(i);
         dice.draw(g);
      }
   }
}
