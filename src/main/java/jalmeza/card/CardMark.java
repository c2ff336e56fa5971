package jalmeza.card;

import java.awt.Color;
import java.awt.Graphics;

import jalmeza.game.CardGame;

/**
 * Card Mark:
 * A marker drawn over the top card of a stack, 'm' a selection frame and 'x' a cross<br>
 */
public class CardMark {
  private char     type = 'm';

  public CardMark(CardGame game, char type) {
    this.type = type;
  }
  /**
   * draw, draw the marker over the card at the position given<br>
   * <br>
   * @param g - graphics context<br>
   * @param x - left of the card<br>
   * @param y - top of the card<br>
   */
  public void draw(Graphics g, int x, int y) {
    int w = Card.WIDTH-1;
    int h = Card.HEIGHT-1;
    if (this.type=='x') {
      g.setColor(Color.red);
      for (int i=-1; i<=1; i++) {
        g.drawLine(x+8+i, y+8, x+w-8+i, y+h-8);
        g.drawLine(x+w-8+i, y+8, x+8+i, y+h-8);
      }
      return;
    }
    g.setColor(Color.blue);
    g.drawRoundRect(x, y, w, h, 8, 8);
    g.drawRoundRect(x+1, y+1, w-2, h-2, 8, 8);
    g.drawRoundRect(x+2, y+2, w-4, h-4, 8, 8);
  }
}
