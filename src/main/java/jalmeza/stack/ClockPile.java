package jalmeza.stack;

import java.awt.Graphics;

import jalmeza.card.Card;

/**
 * Clock Pile:
 * This is the class for the central pile of the clock<br>
 */
public class ClockPile extends CardStack {
  /**
   * select - select the card on the central stack at the x and y position given<br>
   * Only the first card is selected since the center is just a holding place.<br>
   * <br>
   * @param sx - horizontal position<br>
   * @param sy - vertical position<br>
   * @return int - the card position index in the stack, -1 otherwise<br>
   */
  public int select(int sx, int sy) {
    int dx = sx - this.x;
    int dy = sy - this.y;

    int size=this.stack.size();
    if (size<=0) return(SELECTNONE);

    // The hit area is 6 px larger each way than a single card.
    if (dx<0 || dx>=77) return(SELECTNONE);
    if (dy<0 || dy>=102) return(SELECTNONE);

    // Always returns 0. An empty pile returns -1, not SELECTBASE, and take never gives out cards.
    return(0);
  }

  /**
   * take - take no cards from the central pile<br>
   * <br>
   * @param cardPos position<br>
   * @return always null<br>
   */
  public CardStack take(int cardPos) {
    // no takes
    return(null);
  }

  /**
   * turn - there are no turns available here<br>
   * <br>
   * @param cardPos<br>
   * @return always false<br>
   */
  public boolean turn(int cardPos) {
    return(false);
  }

  /**
   * drop - drop the temporary dragged stack onto the pile and push its last card back into the deck<br>
   * <br>
   * @param cardPos<br>
   * @param drag<br>
   * @param cheat - bypasses the drop rules<br>
   * @return true if dropped<br>
   */
  public boolean drop(int cardPos, CardDrag drag, boolean cheat) {
    if (!this.dropOkay(cardPos,drag) && !cheat) return(false);
    // Dropped cards go to the bottom of the pile, at index 0.
    this.add(0, drag.getDrag());

    // push the last card back into the pot
    CardStack deck = (CardStack)game.getCardStacks().get(0);

    // the first stack is not the deck, leave the cards here
    if (!deck.isDeck()) return(true);

    // The top card is one of the last numFaceDown cards, which are face down, so the count drops
    // by one with it.
    Card c=this.removeCard(this.getSize()-1);
    this.numFaceDown--;
    // Inserts numFaceDown places from the deck's end. For example, a size of 10 with 3 face down
    // gives index 7.
    deck.add(deck.getSize()-deck.numFaceDown(), c);

    // A card has left for the deck, which undo cannot restore.
    drag.setCanUndo(false);

    return(true);
  }

  /**
   * dropOkay - check if the drop is against the rules,<br>
   * the first dragged card must pass the empty drop check<br>
   * <br>
   * @param cardPos<br>
   * @param drag a temporary stack of dragged cards<br>
   * @return boolean if the drop is okay<br>
   */
  protected boolean dropOkay(int cardPos, CardDrag drag) {
    // sanity check, is this where we came from?
    CardStack s = drag.getSrc();
    if (s.getX() == this.x &&
        s.getY() == this.y) return(false);

    // get the card stack being moved
    s = drag.getDrag();

    Card c = s.getCard(0);

    // Every drop uses the empty-drop rule on the first dragged card, whatever the pile holds. No
    // size limit applies.
    return(CardDrag.dropEmptyMatch(this,c));
  }

  /**
   * draw - display the cards of the pile, the last numFaceDown of them face down<br>
   * <br>
   * @param g is the graphics context to draw onto<br>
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
      // The last numFaceDown cards are drawn face down. For example, a size of 5 with 2 face down
      // gives indices 3 and 4.
      this.getCard(i).draw(g, x, y, (i>=size-this.numFaceDown));
      x+=2;
      y+=2;
    }
  }
}
