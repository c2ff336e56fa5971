package jalmeza.dice;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import jalmeza.game.DiceGame;

/**
* A die on the board of a dice game.
*/
public class Dice
{
   /**
   * The side of a die in pixels.
   */
   public static final int SIZE = 64;

   /**
   * The colours of the ladybird die's faces, 1 to 6.
   */
   private static final Color[] LADY_COLORS = {
      Color.green, Color.blue, Color.magenta,
      Color.red, Color.orange, Color.yellow};

   /**
   * The pips of each value 1 to 9, as cells of a 3 by 3 grid read row by row.
   */
   private static final String[] PIPS = {
      "", "....o....", "o.......o", "o...o...o", "o.o...o.o", "o.o.o.o.o",
      "o.oo.oo.o", "o.ooooo.o", "oooo.oooo", "ooooooooo"};

   private int x = 0;
   private int y = 0;
   /**
   * A die that is not fixed is neither drawn nor selectable while its value is 0.
   */
   private boolean fixed = false;
   private int value = 0;
   private char style = ' ';
   private char color = 'r';


   /**
   * Constructor.
   */
   public Dice(DiceGame game, int x, int y, boolean fixed)
   {
      this.x = x;
      this.y = y;
      this.fixed = fixed;
   }

   public void setValue(int value)
   {
      this.value = value;
   }

   public int getValue()
   {
      return value;
   }

   /**
   * Set the style: 'r' the roll button, 'n' a number die, 'l' the ladybird die.
   */
   public void setStyle(char style)
   {
      this.style = style;
   }

   /**
   * Set the colour: 'r' red, or 'b' blue for a held die.
   */
   public void setColor(char color)
   {
      this.color = color;
   }

   public char getColor()
   {
      return color;
   }

   public void move(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   /**
   * Test whether the point is on this die.
   */
   public boolean select(int sx, int sy)
   {
      if (!fixed && value <= 0) return false;
      return sx >= x && sx < x+SIZE && sy >= y && sy < y+SIZE;
   }

   /**
   * Draw this die.
   */
   public void draw(Graphics g)
   {
      if (!fixed && value <= 0) return;

      Color face = (color == 'b') ? Color.blue : Color.red;
      if (style == 'l' && value >= 1 && value <= 6) face = LADY_COLORS[value-1];
      if (style == 'n') face = Color.white;
      g.setColor(face);
      g.fillRoundRect(x, y, SIZE, SIZE, 12, 12);
      g.setColor(Color.black);
      g.drawRoundRect(x, y, SIZE, SIZE, 12, 12);

      if (style == 'r')
      {
         // The roll button shows a double arrow.
         g.setColor(Color.white);
         for (int i=0; i<2; i++)
         {
            int ax = x + 12 + 20*i;
            g.fillPolygon(new int[] {ax, ax+20, ax},
               new int[] {y+16, y+SIZE/2, y+SIZE-16}, 3);
         }
         return;
      }
      if (style == 'n')
      {
         // A number die shows its number; a taken number shows nothing.
         if (value <= 0) return;
         g.setFont(new Font("SansSerif", Font.BOLD, 28));
         String s = String.valueOf(value);
         int w = g.getFontMetrics().stringWidth(s);
         g.drawString(s, x + (SIZE-w)/2, y + SIZE/2 + 10);
         return;
      }
      if (value < 1 || value > 9) return;
      g.setColor(style == 'l' ? Color.black : Color.white);
      for (int i=0; i<9; i++)
      {
         if (PIPS[value].charAt(i) == 'o')
            g.fillOval(x + 8 + 18*(i%3), y + 8 + 18*(i/3), 12, 12);
      }
   }
}
