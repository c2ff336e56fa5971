package jalmeza.card;

import java.awt.Color;
import java.awt.Graphics;

import jalmeza.game.CardGame;

/**
 * Card Base:
 * The empty place of a card stack<br>
 * ' ' draws nothing, 'd' and 'g' an outlined place, 'x' a stock with no redeal left and 'o' a
 * stock that can be turned again<br>
 */
public class CardBase {
  private char     type = ' ';

  public CardBase(CardGame game, char type) {
    this.type = type;
  }
  /**
   * draw, draw the empty place at the position given<br>
   * <br>
   * @param g - graphics context<br>
   * @param x - left of the place<br>
   * @param y - top of the place<br>
   */
  public void draw(Graphics g, int x, int y) {
    if (this.type==' ') return;
    int w = Card.WIDTH-1;
    int h = Card.HEIGHT-1;
    g.setColor(this.type=='g' ? Color.lightGray : Color.darkGray);
    g.drawRoundRect(x, y, w, h, 8, 8);
    if (this.type=='x') {
      g.drawLine(x+16, y+28, x+w-16, y+h-28);
      g.drawLine(x+w-16, y+28, x+16, y+h-28);
    }
    if (this.type=='o') g.drawOval(x+16, y+28, w-32, h-56);
  }
}
