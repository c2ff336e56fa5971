package jalmeza.stack;

import jalmeza.card.Card;

/**
 * Card Drag:
 * This is the temporary data structure that holds a stack of cards that are being dragged<br>
 * from one full stack to another. The drag can be undone, which puts the cards back<br>
 * into the source stack.
 */
public class CardDrag {
  /**
   * Color Restrictions for Dragging Cards
   */
  public static final int DRAG_COLOR_NONE = 0;
  public static final int DRAG_COLOR_ALT  = 1;
  public static final int DRAG_COLOR_SAME = 2;
  public static final int DRAG_COLOR_ANY  = 3;
  public static final int DRAG_COLOR_SUIT = 4;

  /**
   * Value Restrictions for Dragging Cards
   */
  public static final int DRAG_VALUE_NONE       = 0;
  /**
   * Value rules compare c1, the card already on the stack, with c2, the card placed on it. The
   * MOD13 variants wrap between 13 and 1, and the others never wrap.
   */
  public static final int DRAG_VALUE_ASCEND     = 1;
  public static final int DRAG_VALUE_ASC_MOD13  = 2;
  public static final int DRAG_VALUE_DESCEND    = 3;
  public static final int DRAG_VALUE_DESC_MOD13 = 4;
  public static final int DRAG_VALUE_ANY        = 5;
  public static final int DRAG_VALUE_LOWER      = 6;
  public static final int DRAG_VALUE_CALC       = 7;
  public static final int DRAG_VALUE_SEQ        = 8;
  public static final int DRAG_VALUE_SEQ_MOD13  = 9;
  public static final int DRAG_VALUE_SAME       = 10;
  public static final int DRAG_VALUE_DIMENSION  = 11;

  /**
   * Empty Restrictions for Dropping Cards
   */
  public static final int DROP_EMPTY_NONE   = 0;
  public static final int DROP_EMPTY_ACE    = 1;
  public static final int DROP_EMPTY_KING   = 2;
  public static final int DROP_EMPTY_ANY    = 3;
  public static final int DROP_EMPTY_DNUM   = 4;
  public static final int DROP_EMPTY_DNUM_KC= 5;
  public static final int DROP_EMPTY_ACEKING= 6;

  /**
   * Previous Stack Restrictions for Dropping Cards
   */
  public static final int DROP_PREV_ANY       = 0;
  public static final int DROP_PREV_START     = 1;
  public static final int DROP_PREV_LINEUP    = 2;
  public static final int DROP_PREV_OSMOSIS   = 3;
  public static final int DROP_PREV_EMPTY     = 4;
  public static final int DROP_PREV_LSPIDER   = 5;
  public static final int DROP_PREV_HELENA    = 6;
  public static final int DROP_PREV_INTERREG  = 7;

  /**
   * dest stays null until setDest is called, and undo dereferences it, so a drop must be recorded
   * before it can be undone.
   */
  private CardStack  src   = null;
  private int        srcIdx= 0;
  private CardStack  dest  = null;
  private int        destIdx= 0;
  private CardStack  drag  = null;
  /**
   * Starts true. ClockPile clears it after sending a card back to the deck, because undo only
   * moves cards between dest and src.
   */
  private boolean    canUndo=true;
  /**
   * CardDrag, constructor for temporary drag class<br>
   *<br>
   * @param s is the source stack of the cards being dragged<br>
   * @param idx is the position within the source stack that the cards came from<br>
   * @param d is the list of dragged cards being held outside the source stack<br>
   */
  public CardDrag(CardStack s, int idx, CardStack d) {
    this.src   = s;
    this.srcIdx=idx;
    this.drag  = d;
  }
  /**
   * getSrc, get the source stack of the dragged cards<br>
   *<br>
   * @return the handle to the source stack<br>
   */
  public CardStack getSrc() {
    return this.src;
  }
  /**
   * getSrcIdx, get the source index to return to<br>
   *<br>
   * @return the source stack position in the source stack<br>
   */
  public int getSrcIdx() {
    return this.srcIdx;
  }
  /**
   * getDrag, get the temporarily held list of dragged cards<br>
   *<br>
   * @return the handle to the temporarily held list<br>
   */
  public CardStack getDrag() {
    return this.drag;
  }
  /**
   * setDest, set the destination stack that is accepting the cards<br>
   *<br>
   * @param d is the destination stack that the cards are landing on<br>
   * @param idx is the index dropped onto, used to remove the cards again on undo<br>
   */
  public void setDest(CardStack d, int idx) {
    this.dest = d;
    this.destIdx = idx;
  }
  /**
   * getDest, get the destination stack, or null if not accepting the cards<br>
   *<br>
   * @return the handle to the destination stack<br>
   */
  public CardStack getDest() {
    return this.dest;
  }
  /**
   * getDestIdx, gets the index in the card stack that is receiving the cards<br>
   *<br>
   * @return the index in the destination stack<br>
   */
  public int getDestIdx() {
    return this.destIdx;
  }
  /**
   * set to false whenever cards transform during a drop<br>
   *<br>
   * @param canUndo is false when a non-invertible transform has been applied to the cards<br>
   */
  public void setCanUndo(boolean canUndo) {
    this.canUndo=canUndo;
  }
  /**
   * test for undoability, may have to clear undo history if cards have transformed<br>
   *<br>
   * @return true if cards can be restored to the previous stacks and locations<br>
   */
  public boolean canUndo() {
    return(this.canUndo);
  }

  /**
   * dragMatch, test two cards for dragability one on top of another<br>
   *<br>
   * @param stack is the full stack being dropped onto<br>
   * @param c1 is the previous card in the stack being dropped onto<br>
   * @param c2 is the card being dropped, (we do not know the size of the temporary stack)<br>
   * @return true if colors and values for cards are in sequence<br>
   */
  public static boolean dragMatch(CardStack stack, Card c1, Card c2) {
    // The color rule is tested before the value rule, and either one can refuse the pair. A NONE
    // or unknown color setting refuses every pair, so such a stack never accepts a card dropped
    // onto another card.
    switch (stack.getDragColorCheck()) {
    case CardDrag.DRAG_COLOR_NONE:
      return(false);
    case CardDrag.DRAG_COLOR_ALT:
      if (c2.getColor()==c1.getColor()) return(false);
      break;
    case CardDrag.DRAG_COLOR_SAME:
      if (c2.getColor()!=c1.getColor()) return(false);
      break;
    case CardDrag.DRAG_COLOR_ANY:
      // no restriction here...
      break;
    case CardDrag.DRAG_COLOR_SUIT:
      if (c2.getSuit() != c1.getSuit()) return(false);
      break;
    default:
      return(false);
    }

    int val1=c1.getValue(),
        val2=c2.getValue();

    switch (stack.getDragValueCheck()) {
    case CardDrag.DRAG_VALUE_NONE:
      return(false);
    case CardDrag.DRAG_VALUE_ASCEND:
      if (val2 != val1+1) return(false);
      break;
    case CardDrag.DRAG_VALUE_ASC_MOD13:
      // Wraps upward: val1=13 gives 13%13+1=1, so an ace goes on a king, and val1=5 needs a 6.
      if (val2 != (val1%13)+1) return(false);
      break;
    case CardDrag.DRAG_VALUE_DESCEND:
      if (val2 != val1-1) return(false);
      break;
    case CardDrag.DRAG_VALUE_DESC_MOD13:
      // Wraps downward: val2=13 gives 1, so a king goes on an ace, and val2=4 needs val1=5.
      if (((val2%13)+1) != val1) return(false);
      break;
    case CardDrag.DRAG_VALUE_ANY:
      // no restriction here...
      break;
    case CardDrag.DRAG_VALUE_LOWER:
      if (val2 >= val1) return(false);
      break;
    case CardDrag.DRAG_VALUE_CALC:
      // Values are compared modulo 13, so 13 counts as 0. With dropNum 2 and val1 11 the target is
      // 13%13=0, so only a king passes. With val1 12 the target is 1, so only an ace passes.
      if ((val2%13) != ((val1+stack.dropNum())%13)) return(false);
      break;
    case CardDrag.DRAG_VALUE_SEQ:
      // One step in either direction, with no wrap, so 13 and 1 are never adjacent here.
      if( ((val2 != val1+1) && (val1 != val2+1)) ) return(false);
      break;
    case CardDrag.DRAG_VALUE_SEQ_MOD13:
      // One step in either direction with wrap, so an ace on a king and a king on an ace both
      // pass.
      if( ((val2 != (val1%13)+1) && (val1 != (val2%13)+1)) ) return(false);
      break;
    case CardDrag.DRAG_VALUE_SAME:
      if (val2 != val1) return(false);
      break;
    case CardDrag.DRAG_VALUE_DIMENSION:
      // The pair passes when the cards share either the value or the suit.
      if (val2 != val1 && c2.getSuit() != c1.getSuit()) return(false);
      break;
    default:
      return(false);
    }

    // check any limitations imposed on the previous stack

    if (!CardDrag.dropPrevMatch(stack,c2)) return(false);

    return(true);
  }

  /**
   * dropEmptyMatch, test a card for suitability in an empty stack<br>
   *<br>
   * @param stack is an empty card stack we wish to drop the cards onto<br>
   * @param c1    is the card that is trying to be dropped onto the empty stack<br>
   * @return true if the card is suitable for this empty stack<br>
   */
  public static boolean dropEmptyMatch(CardStack stack, Card c1) {
    // A NONE setting falls to the default and refuses every card, so the stack can never be
    // refilled once emptied.
    int val1 = c1.getValue();

    switch( stack.getDropEmptyCheck() ) {
    case CardDrag.DROP_EMPTY_ACE:
      if (val1 != 1) return(false);
      break;
    case CardDrag.DROP_EMPTY_KING:
      if (val1 != 13) return(false);
      break;
    case CardDrag.DROP_EMPTY_ANY:
      // no restriction here...
      break;
    case CardDrag.DROP_EMPTY_DNUM:
      if (val1 != stack.dropNum()) return(false);
      break;
    case CardDrag.DROP_EMPTY_DNUM_KC:
      // Values up to 10 pass freely. 11, 12 and 13 pass only when they equal dropNum.
      if (val1<=10) break;
      if (val1 != stack.dropNum()) return(false);
      break;
    case CardDrag.DROP_EMPTY_ACEKING:
      if (val1 != 1 && val1 != 13) return(false);
      break;
    default:
      return(false);
    }

    // check any limitations imposed on the previous stack

    if (!CardDrag.dropPrevMatch(stack,c1)) return(false);

    // return true if empty drop is okay and previous stack okay

    return(true);
  }

  /**
   * dropPrevMatch, examine cards in previous stack for compatibility with <br>
   * the destination stack
   *<br>
   * @param stack is the stack upon which we want to drop cards<br>
   * @param c1 is the card being tested for compatibility with the previous stack<br>
   * @return true if previous stack will accept the card we want to drop<br>
   */
  public static boolean dropPrevMatch(CardStack stack, Card c1) {
    int cnt;
    Card c2;

    CardStack prev=stack.getPrevStack();
    int check = stack.getDropPrevCheck();
    switch(check) {
    case CardDrag.DROP_PREV_ANY:
    // HELENA adds no card rule here. CardPile.dropOkay compares the source and destination dropNum
    // instead.
    case CardDrag.DROP_PREV_HELENA:
      // no restriction here...
      break;
    case CardDrag.DROP_PREV_START:
      // if destination stack is empty and previous is not empty, restrict the value
      if (stack.getSize() > 0) break;
      if (prev == null) break;
      if (prev.getSize() <= 0) return(false);
      if (c1.getValue()!=prev.getCard(0).getValue()) return(false);
      break;
    case CardDrag.DROP_PREV_LINEUP:
      // if destination stack is empty then we must start at one
      if (prev == null && c1.getValue()==1) break;
      else if (prev == null) return(false);
      // if the previous stack is empty, then we cannot start the first stack with a non-ace
      if (prev.getSize() <= 0) return(false);
      // if previous ace is correct suit and destination card 1 higher, its on
      if (c1.getSuit() != prev.getCard(0).getSuit()) return(false);
      // This rule applies even to a non-empty destination and has no wrap: a previous bottom card
      // of 13 can never be followed.
      if (c1.getValue() != prev.getCard(0).getValue()+1) return(false);
      break;
    case CardDrag.DROP_PREV_OSMOSIS:
      // if the previous stack is not there then no problem
      if (prev == null) break;
      // if the previous stack is empty then we cannot drop
      if (prev.getSize() <= 0) return(false);
      // an empty stack must start with the value of the previous stack's first card
      if (stack.getSize() <= 0) return(c1.getValue()==prev.getCard(0).getValue());
      // otherwise the value must already be in the previous stack
      for(cnt=(prev.getSize()-1);cnt>=0;cnt--) {
        // Scans the previous stack from top to bottom. If no value matches, cnt leaves the loop as
        // -1.
        if(c1.getValue() == prev.getCard(cnt).getValue()) break;
      }
      return(cnt>=0);
    // A missing previous stack refuses the drop, the same as a non-empty one.
    case CardDrag.DROP_PREV_EMPTY:
      // we can only drop when the previous stack is there and empty
      if (prev != null && prev.getSize() <= 0) break;
      return(false);
    case CardDrag.DROP_PREV_LSPIDER:
      // if destination stack is empty, test the cards across the previous stacks
      if (stack.getSize() > 0) break;
      // Walks back up to 4 stacks along the prevStack chain, stopping early at null, and skips
      // empty ones. The prev local is reused, so the walk does not touch the stack's own link.
      for (cnt=0;(cnt<4 && prev != null);prev=prev.getPrevStack(),cnt++) {
        if (prev.getSize() <= 0) continue;
        c2=prev.getCard(0);
        boolean c2ok=(c1.getColor()==c2.getColor());
        boolean v2ok=(c1.getValue()==c2.getValue());
        // Each bottom card must match c1 in both color and value or in neither. A match in only
        // one of them refuses the drop.
        if (c2ok != v2ok) return(false);
      }
      break;
    case CardDrag.DROP_PREV_INTERREG:
      // if we are not empty yet, no problem
      if (stack.getSize() > 0) break;
      // if we are empty and the previous stack is not there, it is a problem
      if (prev == null) return(false);
      // if the previous stack is empty, it is a problem too
      if (prev.getSize() <= 0) return(false);
      // the card must be one higher than the previous stack's first card
      if (c1.getValue() != (prev.getCard(0).getValue()%13)+1) return(false);
      break;
    default:
      // An unknown check refuses every drop, including drops onto empty stacks.
      return(false);
    }

    return(true);
  }
 
  /**
   * undo last drop and return cards to src stack<br>
   */
  public void undo() {
    // Removes the dragged cards from dest and reinserts them into src. setDest must have been
    // called first.
    int num = this.drag.getSize();
    int remIdx = destIdx;

    // drop inserts at cardPos+1, so the dragged cards start one past destIdx. SELECTBASE (-2)
    // means they start at 0. Any other negative index stays negative, and then removeCard removes
    // nothing.
    if (remIdx>=0) remIdx++;        // remove after index
    if (remIdx==CardStack.SELECTBASE) remIdx=0;      // remove from base

    for(int i=0; i<num; i++) {
      // The same index is used num times because each removal shifts the following card into that
      // slot.
      this.dest.removeCard(remIdx);
    }

    // An srcIdx outside 0..size makes add append at the end. The drag stack itself is left holding
    // its cards.
    this.src.add(this.srcIdx, this.drag);
  }
}
