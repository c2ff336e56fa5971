package jalmeza.card;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import jalmeza.game.CardGame;

/**
 * Card:
 * One playing card of a game, drawn 71 by 96 pixels<br>
 */
public class Card {
  /**
   * The four suits: clubs, diamonds, hearts and spades. Suit 'j' is a joker.
   */
  public static final char[] SUITS = {'c','d','h','s'};
  public static final int WIDTH  = 71;
  public static final int HEIGHT = 96;

  private static final String[] RANKS = {
    "", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"
  };
  /**
   * The colours of the eight backs, in the order of the Cards menu: Purple, Olive, Gray, Blue
   * Chain, Mountains, Roses, Fish and Robot.
   */
  private static final Color[] BACKS = {
    new Color(0x800080), new Color(0x808000), Color.gray, new Color(0x0000C0),
    new Color(0x806040), new Color(0xC00040), new Color(0x008080), new Color(0x404040)
  };

  private CardGame game = null;
  private char     suit = 'c';
  private int      value = 1;

  /**
   * Card, a card of the given suit and value<br>
   * <br>
   * @param game - owner game, which chooses the back<br>
   * @param suit - one of SUITS, or 'j' for a joker<br>
   * @param value - 1 for the ace to 13 for the king; a joker is 1 black or 2 red<br>
   */
  public Card(CardGame game, char suit, int value) {
    this.game = game;
    this.suit = suit;
    this.value = value;
  }
  public char getSuit() {
    return(this.suit);
  }
  public int getValue() {
    return(this.value);
  }
  /**
   * getColor<br>
   * <br>
   * @return 1 for black, 2 for red<br>
   */
  public int getColor() {
    if (this.suit=='j') return(this.value==2 ? 2 : 1);
    return((this.suit=='d' || this.suit=='h') ? 2 : 1);
  }
  /**
   * draw, draw the card at the position given<br>
   * <br>
   * @param g - graphics context<br>
   * @param x - left of the card<br>
   * @param y - top of the card<br>
   * @param faceDown - true to show the game's chosen back<br>
   */
  public void draw(Graphics g, int x, int y, boolean faceDown) {
    if (faceDown) {
      int back = this.game.getCardBack();
      if (back<1 || back>BACKS.length) back=1;
      g.setColor(Color.white);
      g.fillRoundRect(x, y, WIDTH-1, HEIGHT-1, 8, 8);
      g.setColor(BACKS[back-1]);
      g.fillRoundRect(x+4, y+4, WIDTH-9, HEIGHT-9, 6, 6);
      g.setColor(Color.black);
      g.drawRoundRect(x, y, WIDTH-1, HEIGHT-1, 8, 8);
      return;
    }
    g.setColor(Color.white);
    g.fillRoundRect(x, y, WIDTH-1, HEIGHT-1, 8, 8);
    g.setColor(Color.black);
    g.drawRoundRect(x, y, WIDTH-1, HEIGHT-1, 8, 8);
    g.setColor(this.getColor()==2 ? Color.red : Color.black);
    if (this.suit=='j') {
      g.setFont(new Font("SansSerif", Font.BOLD, 14));
      g.drawString("Joker", x+8, y+52);
      return;
    }
    // The rank and a small suit beside it fit in the top 15 px that a 16 px fan shows, and the
    // small suit below the rank shows in a sideways fan.
    g.setFont(new Font("SansSerif", Font.BOLD, 12));
    g.drawString(RANKS[this.value], x+4, y+12);
    this.drawSuit(g, x+6+g.getFontMetrics().stringWidth(RANKS[this.value]), y+3, 10);
    this.drawSuit(g, x+6, y+16, 10);
    this.drawSuit(g, x+21, y+34, 28);
  }
  /**
   * drawSuit, draw the suit's symbol in a square of the given size<br>
   */
  private void drawSuit(Graphics g, int x, int y, int s) {
    int h = s/2;
    switch (this.suit) {
    case 'd':
      g.fillPolygon(new int[] {x+h, x+s, x+h, x}, new int[] {y, y+h, y+s, y+h}, 4);
      break;
    case 'h':
      g.fillOval(x, y, h+1, h+1);
      g.fillOval(x+h, y, h+1, h+1);
      g.fillPolygon(new int[] {x, x+s+1, x+h}, new int[] {y+h/2+1, y+h/2+1, y+s}, 3);
      break;
    case 's':
      g.fillPolygon(new int[] {x+h, x+s, x}, new int[] {y, y+h+h/2, y+h+h/2}, 3);
      g.fillOval(x, y+h/2, h+1, h+1);
      g.fillOval(x+h, y+h/2, h+1, h+1);
      g.fillRect(x+h-1, y+h, 3, h);
      break;
    default:
      g.fillOval(x+h/2, y, h+1, h+1);
      g.fillOval(x, y+h/2+1, h+1, h+1);
      g.fillOval(x+h, y+h/2+1, h+1, h+1);
      g.fillRect(x+h-1, y+h, 3, h);
      break;
    }
  }
}
