package jalmeza.stack;

import java.awt.Graphics;

import jalmeza.card.Card;

/**
 * A stack whose cards are fanned by offsetX/offsetY per card, 16 px downward by default. Index 0
 * is drawn first, at the stack position.
 */
public class CardSpread extends CardStack {

  /**
   * Multi Drag Card Restriction
   */
  public static final int MULTIDRAG_NONE     = 0;
  public static final int MULTIDRAG_SEQ      = 1;
  public static final int MULTIDRAG_ANY      = 2;
  public static final int MULTIDRAG_SUIT     = 3;

  private int multiDrag=0;
  private int offsetX=0;
  private int offsetY=16;

  /**
   * setDragCheck, set each check value for dragging from stack<br>
   * <br>
   * see CardDrag for full list of values possible<br>
   * <br>
   * @param color<br>
   * @param value<br>
   * @param emptyDrop<br>
   */
  public void setDragCheck(int color, int value, int emptyDrop) {
    this.dragColorCheck = color;
    this.dragValueCheck = value;
    this.dropEmptyCheck = emptyDrop;
  }
  /**
   * setMultiDrag, set whether you can drag multiple cards from stack<br>
   * <br>
   * @param multiDrag<br>
   */
  public void setMultiDrag(int multiDrag) {
    this.multiDrag=multiDrag;
  }
  /**
   * setSpread, set spread of cards down the card stack<br>
   * <br>
   * @param x offset
   * @param y offset
   */
  public void setSpread(int x, int y) {
    this.offsetX = x;
    this.offsetY = y;
  }

  /**
   * select, select the card on the stack at the x and y position given<br>
   * <br>
   * @param sx pos to check<br>
   * @param sy pos to check<br>
   * @return index in stack if card selected, SELECTBASE on an empty base, -1 otherwise<br>
   */
  public int select(int sx, int sy) {
    int dx = sx - this.x;
    int dy = sy - this.y;

    int size=stack.size();
    if (size<=0) {
      if (dx>=0 && dx<Card.WIDTH && 
          dy>=0 && dy<Card.HEIGHT) return(SELECTBASE);
      else return(SELECTNONE);
    }

    // Starts at the top card's position and steps back toward the base, so where cards overlap the
    // card drawn last wins.
    dx-=((size-1)*this.offsetX);
    dy-=((size-1)*this.offsetY);

    for (int i=size-1;i>=0;i--) {
      if (dx<0 || dx>=Card.WIDTH) { 
        dx+=this.offsetX; 
        dy+=this.offsetY; 
        continue; 
      }
      if (dy<0 || dy>=Card.HEIGHT){ 
        dx+=this.offsetX; 
        dy+=this.offsetY; 
        continue; 
      }
      return(i);
    }

    return(SELECTNONE);
  }
  /**
   * take, remove the card from the stack and return a new dragged temporary stack<br>
   * <br>
   * @param cardPos position in stack to take cards from<br>
   * @return CardStack<br>
   */
  public CardStack take(int cardPos) {
    if (cardPos<0) return(null);

    int size = stack.size();
    if (this.numFaceDown >= size) return(null);
 
    if (!this.takeOkay(cardPos)) return(null);

    CardSpread newStack=new CardSpread();

    // The drag stack is placed where the taken card is drawn, with the same spread.
    int newX = (cardPos*this.offsetX)+this.x;
    int newY = (cardPos*this.offsetY)+this.y;
    newStack.init(this.game, newX, newY, ' ');
    newStack.setSpread(this.offsetX, this.offsetY);
    // Removing at cardPos repeatedly takes the cards from cardPos to the top, in order.
    for (int i=cardPos; i<size; i++) {
      newStack.add(this.getCard(cardPos));
      stack.remove(cardPos);
    }

    return(newStack);
  }
  /**
   * turn the card at the position given over to face up<br>
   * <br>
   * @param cardPos position in stack to turn over<br>
   * @return true if card flipped<br>
   */
  public boolean turn(int cardPos) {
    if (cardPos<0) return(false);
    int size = stack.size();
    if (this.numFaceDown < size) return(false);
    if (cardPos != size-1) return(false);
    this.numFaceDown = cardPos;
    return(true);
  }
  /**
   * drop the dragged card on the stack at the position given<br>
   * <br>
   * @param cardPos position in stack to drop cards at<br>
   * @param drag the dragged cards<br>
   * @param cheat - testing bypass fnc<br>
   * @return true if card drop acceptable<br>
   */
  public boolean drop(int cardPos, CardDrag drag, boolean cheat) {
    if (!dropOkay(cardPos,drag) && !cheat) return(false);
    this.add(cardPos+1, drag.getDrag());
    return(true);
  }
  /**
   * test if taking the stack by drag is okay or not<br>
   * <br>
   * @param cardPos position in stack to take<br>
   * @return true if this take is okay<br>
   */
  protected boolean takeOkay(int cardPos) {
    if (this.autoDrop()) return(false);
 
    int size = stack.size();
    if (cardPos < 0 || cardPos >= size) return(false);

    // previously non-draggable cards
    if (cardPos < this.numFaceDown) return(false);

    // can only drag top card unless multi-drag allowed
    if (cardPos != (size-1) && this.multiDrag==MULTIDRAG_NONE) return(false);

    // no need to worry, any number is okay
    if (this.multiDrag==MULTIDRAG_ANY) return(true);

    // test each pair of cards for multi-drag
    Card c1 = this.getCard(cardPos);
    // Every adjacent pair in the taken run must pass this stack's drag rules, including its
    // previous-stack check on the upper card. SUIT also requires each pair to share a suit.
    for (int i=cardPos+1;i<size;i++) {
      Card c2 = this.getCard(i);
      if (!CardDrag.dragMatch(this,c1,c2)) return(false);
      if (this.multiDrag==MULTIDRAG_SUIT) {
        if (c1.getSuit() != c2.getSuit()) return(false);
      }
      c1=c2;
    }

    return(true);
  }
  /**
   * test if the drag is acceptable<br>
   * <br>
   * @param cardPos is the position in this stack<br>
   * @param drag is the dragged cards<br>
   * @return true if dropping is allowed<br>
   */
  protected boolean dropOkay(int cardPos, CardDrag drag) {
    CardStack s = drag.getSrc();
    // no dropping back onto the source stack
    if (s.getX() == this.x &&
        s.getY() == this.y) return(false);

    // if drop limited to deck, this had better be it
    if (this.dropOnlyFromDeck) {
      if (!s.isDeck()) return(false);
    }

    // get the card stack being moved
    s = drag.getDrag();
    int size = this.stack.size();

    // if maxSize set, the stack may not grow beyond it
    if (this.maxSize >= 0) {
      if (s.getSize()+size > this.maxSize) return(false);
    }

    // dropping on the last card
    if ((size>0 && cardPos==(size-1)) || cardPos==SELECTBASE) {

      // dropping multiple cards, only if multidrag
      int ssize = s.getSize();
      // Only the first dragged card is tested against this stack. The order within the run was
      // checked by the source stack's takeOkay.
      if (ssize != 1 && this.multiDrag==MULTIDRAG_NONE) return(false);

      // just get the first card in the stack
      Card c = s.getCard(0);
      if (size > 0) {
        return(CardDrag.dragMatch(this,this.getCard(cardPos),c));
      } else {
        return(CardDrag.dropEmptyMatch(this,c));
      }
    }

    return(false);
  }
  /**
   * draw card stack<br>
   * <br>
   * @param g graphics context to draw on<br>
   */
  public void draw(Graphics g) {
    int size = stack.size();
    if (size<=0) { 
      this.cardBase.draw(g,this.x,this.y);
      return;
    }

    int x = this.x;
    int y = this.y;

    for (int i=0;i<size;i++) {
      this.getCard(i).draw(g, x, y, (i<this.numFaceDown));
      x+=this.offsetX;
      y+=this.offsetY;
    }

    // The loop has advanced one offset past the top card, so the offset is stepped back to draw
    // the mark on the top card.
    if (this.mark!=null) this.mark.draw(g,x-this.offsetX,y-this.offsetY);
  }
}
