package jalmeza.stack;

import java.awt.Graphics;

import jalmeza.card.Card;

/**
 * Card Pile:
 * This is the class for card stacks that are selected as piles.<br>
 */
public class CardPile extends CardStack {
  /**
   * select, select the card on the stack at the x and y position given<br>
   *<br>
   * @param sx is the x-value on the screen to test for card selection<br>
   * @param sy is the y-value on the screen to test for card selection<br>
   * @return the index in the stack if card selected, SELECTBASE on an empty base, -1 otherwise<br>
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


    // The pile is drawn shifted 2 px for every 4 cards, up to 6. For example, sizes 1-4 give 0,
    // size 5 gives 2, and size 13 or more gives 6. This matches the layers drawn in draw.
    int offset = ((size-1)/4)*2;
    if (offset>6) offset=6;

    if (dx < offset || dx >= Card.WIDTH+offset) return(SELECTNONE);
    if (dy < offset || dy >= Card.HEIGHT+offset) return(SELECTNONE);

    // Only the top card can ever be selected.
    return(size-1);
  }
  /**
   * take, remove the card from the stack and return a new dragged temporary stack<br>
   *<br>
   * @param cardPos is the position to take from in the stack<br>
   * @return a new temporary drag stack<br>
   */
  public CardStack take(int cardPos) {
    if (cardPos<0) return(null);

    int size = stack.size();
    // A pile that is entirely face down cannot be taken from.
    if (this.numFaceDown >= size) return(null);
 
    if (!this.takeOkay(cardPos)) return(null);

    CardPile newStack=new CardPile();
    // The drag stack starts where the top card is drawn, using the same offset as select.
    int offset = (((size-1)/4))*2;
    if (offset>6) offset=6;

    int newX = this.x+offset;
    int newY = this.y+offset;
    newStack.init(game, newX, newY, ' ');
    // takeOkay allows only the top card, so this removes exactly one card.
    for (int i=cardPos; i<size; i++) {
      newStack.add(this.getCard(cardPos));
      stack.remove(cardPos);
    }

    return(newStack);
  }
  /**
   *     Turn over the card in the stack at the position given<br>
   *<br>
   *     @param cardPos is the position in the stack<br>
   *     @return true if card was turned over
   */
  public boolean turn(int cardPos) {
    if (cardPos<0) return(false);
    int size = stack.size();
    // Only works when every card is face down and cardPos is the top. The top card then becomes
    // face up and all cards below it stay face down.
    if (this.numFaceDown < size) return(false);
    if (cardPos != size-1) return(false);
    this.numFaceDown = cardPos;
    return(true);
  }
  /**
   *     Drop the dragged card on the stack at the position given<br>
   *<br>
   *     @param cardPos is the position to drop cards<br>
   *     @param drag is the data structure of the dragged cards<br>
   *     @param cheat bypasses the drop rules<br>
   *     @return true if dropped success<br>
   */
  public boolean drop(int cardPos, CardDrag drag, boolean cheat) {
    if (!dropOkay(cardPos,drag) && !cheat) return(false);
    // cheat skips the rule check but not the insertion. SELECTBASE (-2) becomes -1, which add
    // treats as out of range and appends.
    this.add(cardPos+1, drag.getDrag());
    return(true);
  }
  /**
   *     Test if taking the stack by drag is okay or not<br>
   *<br>
   *     @param cardPos is the position in the stack<br>
   *     @return true if this take is okay
   */
  protected boolean takeOkay(int cardPos) {
    // Stacks that drop cards automatically cannot be dragged from by hand.
    if (this.autoDrop()) return(false);
 
    int size = stack.size();
    if (cardPos < 0 || cardPos >= size) return(false);

    // previously non-draggable cards
    if (cardPos < this.numFaceDown) return(false);

    // can only drag top card single selection
    if (cardPos != (size-1)) return(false);

    return(true);
  }
  /**
   *      test if the drag is acceptable
   *<br>
   *      @param cardPos is the position in the stack
   *      @param drag is the cards being dragged
   *      @return true if the drag okay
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

    // special Helena test
    if (this.dropPrevCheck==CardDrag.DROP_PREV_HELENA) {
      // prevStack must be set when the HELENA check is used. A source dropNum of 0 skips the
      // comparison.
      if (this.prevStack.getSize() > 0) {
        int dnum = s.dropNum();
        if (dnum > 0 && s.dropNum()!=this.dropNum()) return(false);
      }
    }

    // get the card stack being moved
    s = drag.getDrag();
    int size = this.stack.size();

    // if maxSize set, the stack may not grow beyond it
    if (this.maxSize >= 0) {
      // A maxSize of -1 means there is no limit. For example, with maxSize 1 a non-empty pile
      // accepts nothing.
      if (s.getSize()+size > this.maxSize) return(false);
    }

    // dropping on the last card
    if ((size>0 && cardPos==(size-1)) || cardPos==SELECTBASE) {

      // only a single card may be dropped
      int ssize = s.getSize();
      if (ssize != 1) return(false);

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
   *     Draw the card stack<br>
   *<br>
   *     @param g is the graphics context to draw on
   */
  public void draw(Graphics g) {
    int size = stack.size();
    if (size<=0) { 
      this.cardBase.draw(g,this.x,this.y); 
      return; 
    }

    int x = this.x;
    int y = this.y;

    // Draws cards 3, 7 and 11 as shadow layers, each 2 px further out, followed by the top card at
    // the final offset. The face of a layer card is never shown.
    for (int i=3;i<(size-1) && i<=11;i+=4) {
      this.getCard(i).draw(g, x, y, (i<this.numFaceDown));
      x+=2;
      y+=2;
    }

    this.getCard(size-1).draw(g, x, y, ((size-1)<this.numFaceDown));
    if (this.mark!=null) this.mark.draw(g,x,y);
  }
}
