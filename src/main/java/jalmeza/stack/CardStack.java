package jalmeza.stack;

import java.awt.Graphics;
import java.util.ArrayList;

import jalmeza.card.Card;
import jalmeza.card.CardBase;
import jalmeza.card.CardMark;
import jalmeza.game.CardGame;

/**
 * Card Stack:
 * This is the base class for all card stacks on the playing area<br>
 */
public abstract class CardStack {
  /**
   * Selected Card Constants
   */
  public static final int SELECTNONE     = -1;
  /**
   * Values returned by select. SELECTBASE means the empty base was hit, and drop turns it into -1,
   * which appends.
   */
  public static final int SELECTBASE     = -2;
  public static final int SELECTDECK     = -3;

  /**
   * Finish Test Constants
   */
  public static final int FINISH_NONE    =1;
  public static final int FINISH_13      =2;
  public static final int FINISH_0_OR_9  =3;
  public static final int FINISH_52      =4;
  public static final int FINISH_ANY     =5;
  public static final int FINISH_1       =6;
  public static final int FINISH_FACE_UP =7;
  public static final int FINISH_LINEUP  =8;
  public static final int FINISH_SCORPION=9;
  public static final int FINISH_PILESORT=10;

  protected int       finishTest      =FINISH_NONE;

  protected CardGame  game            =null;
  protected int       x               =0;
  protected int       y               =0;
  protected char      baseType        =' ';
  protected CardBase  cardBase        =null;
  /**
   * Index 0 is the bottom card and the last index is the top card.
   */
  protected ArrayList<Card>    stack           =new ArrayList<Card>();
  /**
   * CardPile and CardSpread treat the first numFaceDown cards as face down. ClockPile treats the
   * last numFaceDown cards as face down.
   */
  protected int       numFaceDown     =0;
  protected CardMark  mark            =null;

  protected int       dragColorCheck  =0;
  protected int       dragValueCheck  =0;
  protected int       dropEmptyCheck  =0;

  protected CardStack prevStack       =null;
  protected int       dropPrevCheck   =0;

  /**
   * Used by the CALC value rule, the DNUM empty rules, the HELENA comparison and the LINEUP finish
   * test.
   */
  protected int       dropNum         =0;

  protected boolean   dropOnlyFromDeck=false;

  /**
   * -1 means there is no size limit.
   */
  protected int       maxSize         =-1;

  protected boolean   isDeck          =false;

  protected boolean   autoDeal        =false;
  protected boolean   autoDrop        =false;

  /**
   * init, initialize the base stack position and type<br>
   * <br>
   * @param g - owner game of card stack<br>
   * @param x - position to draw base stack<br>
   * @param y - position to draw base stack<br>
   * @param baseType - type of the drawn card base<br>
   */
  public void init(CardGame g, int x, int y, char baseType) {
    this.game   =g;
    this.x      =x;
    this.y      =y;
    this.baseType=baseType;
    this.cardBase=new CardBase(g,baseType);
  }
  /**
   * getBaseType, is the base type of the card stack<br>
   * <br>
   * @return the base type<br>
   */
  public char getBaseType() {
    return(this.baseType);
  }
  /**
   * move, move the card stack to the user coordinates (x,y)<br>
   * <br>
   * @param x<br>
   * @param y<br>
   */
  public void move(int x, int y) {
    this.x=x;
    this.y=y;
  }
  /**
   * getX, gets the user coordinates of the card stack's position<br>
   * <br>
   * @return the x position<br>
   */
  public int getX() {
    return(this.x);
  }
  /**
   * getY, gets the user coordinates of the card stack's position<br>
   * <br>
   * @return the y position<br>
   */
  public int getY() {
    return(this.y);
  }
  /**
   * setFaceDown, sets the number of cards in the stack that will be face down<br>
   * <br>
   * @param numFaceDown<br>
   */
  public void setFaceDown(int numFaceDown) {
    this.numFaceDown = numFaceDown;
  }
  /**
   * numFaceDown, returns the number of cards in the stack that will be face down<br>
   * <br>
   * @return - the number of cards face down<br>
   */
  public int numFaceDown() {
    return(this.numFaceDown);
  }
  /**
   * setMark, sets the type of marker to draw on the stack<br>
   * <br>
   * @param markType - CardMark.MARK_TYPE, ' ' for none<br>
   */
  public void setMark(char markType) {
    if (markType==' ') this.mark=null;
    else this.mark = new CardMark(game,markType);
  }
  /**
   * isMarked, tests whether the card stack is marked<br>
   * <br>
   * @return boolean - true if it is marked<br>
   */
  public boolean isMarked() {
    return (this.mark!=null);
  }
  /**
   * setIsDeck, tells whether the stack is the playing deck or not<br>
   *     @param isDeck
   */
  public void setIsDeck(boolean isDeck) {
    this.isDeck=isDeck;
  }
  /**
   * isDeck, returns whether the stack is the playing deck or not<br>
   * <br>
   * @return - boolean<br>
   */
  public boolean isDeck() {
    return(this.isDeck);
  }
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
   * getDragColorCheck<br>
   * <br>
   * @return dragColorCheck<br>
   */
  public int getDragColorCheck() {
    return(this.dragColorCheck);
  }
  /**
   * getDragValueCheck<br>
   * <br>
   * @return dragValueCheck<br>
   */
  public int getDragValueCheck() {
    return(this.dragValueCheck);
  }
  /**
   * getDropEmptyCheck<br>
   * <br>
   * @return dropEmptyCheck<br>
   */
  public int getDropEmptyCheck() {
    return(this.dropEmptyCheck);
  }
  /**
   * setDropOnlyFromDeck, sets whether this stack can only have cards dropped on it from the deck<br>
   * <br>
   * @param dropOnlyFromDeck<br>
   */
  public void setDropOnlyFromDeck(boolean dropOnlyFromDeck) {
    this.dropOnlyFromDeck=dropOnlyFromDeck;
  }
  /**
   * setDropNum, set the number used by the value and empty drop checks<br>
   * <br>
   * see CardDrag for full list of values possible<br>
   * <br>
   *     @param dropNum<br>
   */
  public void setDropNum(int dropNum) {
    this.dropNum=dropNum;
  }
  /**
   * dropNum<br>
   * <br>
   * @return dropNum<br>
   */
  public int dropNum() {
    return(this.dropNum);
  }
  /**
   * setAutoDeal, signals that the card stack is automatically dealt to<br>
   * <br>
   * @param autoDeal<br>
   */
  public void setAutoDeal(boolean autoDeal) {
    this.autoDeal=autoDeal;
  }
  /**
   * autoDeal, signals that the card stack is automatically dealt to from other stacks<br>
   * <br>
   * @return boolean - true if automatic deal<br>
   */
  public boolean autoDeal() {
    return(this.autoDeal);
  }
  /**
   * setAutoDrop, signals that cards are automatically dropped from this stack when possible<br>
   * <br>
   * @param autoDrop<br>
   */
  public void setAutoDrop(boolean autoDrop) {
    this.autoDrop=autoDrop;
  }
  /**
   * autoDrop, checks if cards are automatically dropped from this stack when possible or not<br>
   * <br>
   * @return boolean - true if cards are automatically dropped from this stack when possible<br>
   */
  public boolean autoDrop() {
    return(this.autoDrop);
  }
  /**
   * setMaxSize, sets the maximum size of the card stack by preventing beyond drops<br>
   * <br>
   * @param maxSize<br>
   */
  public void setMaxSize(int maxSize) {
    this.maxSize=maxSize;
  }
  /**
   * getSize, retrieves the current size of the card stack<br>
   * <br>
   * @return getSize - the size of the given card stack<br>
   */
  public int getSize() {
    return(this.stack.size());
  }
  /**
   * setFinishTest, sets how a card stack will test for whether it is finished<br>
   * <br>
   * @param finishTest - FINISH_TYPE<br>
   */
  public void setFinishTest(int finishTest) {
    this.finishTest=finishTest;
  }
  /**
   * setPrevStack, sets the previous card stack as a predecessor for dropping cards<br>
   * <br>
   * @param s previous card stack to test for dropping<br>
   * @param prevCheck - DROP_PREV_CHECK<br>
   */
  public void setPrevStack(CardStack s,int prevCheck) {
    this.prevStack=s;
    this.dropPrevCheck=prevCheck;
  }
  /**
   * getPrevStack, get pointer to the previous card stack to test for dropping<br>
   * <br>
   * @return the previous stack to test for dropping cards<br>
   */
  public CardStack getPrevStack() {
    return(this.prevStack);
  }
  /**
   * getDropPrevCheck, get the type of drop check to perform with the previous stack<br>
   * <br>
   * @return the drop previous check to perform<br>
   */
  public int getDropPrevCheck() {
    return(this.dropPrevCheck);
  }
  /**
   * isFinished, test whether the stack is complete or not<br>
   * <br>
   * @return true if the stack is complete<br>
   */
  public boolean isFinished() {
    // Unknown values share FINISH_NONE, which counts the stack as finished only when it is empty.
    // FINISH_PILESORT leaves the switch and uses the check after it.
    switch (this.finishTest) {
    case FINISH_NONE:
    default:
      return(this.stack.size()==0);
    case FINISH_13:
      return(this.getSize()==13);
    case FINISH_0_OR_9:
      return(this.getSize()==0 || this.getSize()==9);
    case FINISH_52:
      return(this.getSize()==52);
    case FINISH_ANY:
      return(true);
    case FINISH_1:
      return(this.getSize()==1);
    case FINISH_FACE_UP:
      return(this.numFaceDown==0);
    case FINISH_LINEUP:
      // An empty stack is finished only when dropNum is 0. Otherwise the bottom card must equal
      // dropNum and, when there is a previous stack, share a suit with that stack's bottom card.
      if (this.getSize()<=0) return(this.dropNum==0);
      if ((this.getCard(0).getValue()!=dropNum)) return(false);
      if (this.prevStack==null) return(true);
      if (this.prevStack.getSize()<=0) return(false);
      if (this.getCard(0).getSuit()!=this.prevStack.getCard(0).getSuit()) return(false);
      return(true);
    case FINISH_SCORPION:
      // An empty stack counts as finished. Otherwise the stack must run king down to ace in one
      // suit, with the king at index 0: i=0 needs 13 and i=12 needs 1.
      if (this.getSize()<=0) return(true);
      if (this.getSize()!=13) return(false);
      for(int i=0;i<13;i++) {
        Card c=this.getCard(i);
        if (c.getValue()!=(13-i)) return(false);
        if (c.getSuit()!=this.getCard(0).getSuit()) return(false);
      }
      return(true);
    case FINISH_PILESORT:
      break;
    }
    // The stack is finished when it is empty or holds exactly four cards of equal value.
    if (this.getSize()<=0) return(true);
    if (this.getSize()!=4) return(false);
    for(int i=0;i<4;i++) {
      Card c=this.getCard(i);
      if (c.getValue()!=this.getCard(0).getValue()) return(false);
    }
    return(true);
  }
  /**
   * getCard, retrieves the card object on the stack at the position given<br>
   * <br>
   * @param cardPos - position in the stack<br>
   * @return Card - the card at the position, null if out of range<br>
   */
  public Card getCard(int cardPos) {
    // Returns null out of range, so callers that dereference the result must stay within
    // 0..size-1.
    if (cardPos>=0 && cardPos<this.stack.size())   
      return(this.stack.get(cardPos));
    else
      return(null);
  }
  /**
   * add - add a card to the end of the stack<br>
   * <br>
   * @param c card<br>
   */
  public void add(Card c) {
    this.stack.add(c);
  }
  /**
   * add - add a card to the stack at the specified position<br>
   * <br>
   * @param cardPos - position in the stack to add card to<br>
   * @param c card<br>
   */
  public void add(int cardPos, Card c) {
    this.stack.add(cardPos, c);
  }
  /**
   * add - adds a stack of cards onto another stack<br>
   * <br>
   * @param cardPos - position in the stack to add, out of range adds at the end<br>
   * @param s - list of cards<br>
   */
  public void add(int cardPos, CardStack s) {
    int size=this.stack.size();
    // An out-of-range position, including the -1 passed for a drop on the base, appends at the
    // end.
    if (cardPos<0 || cardPos>size)
      cardPos=size;
    // The cards keep their order, with card 0 of s placed at cardPos. s keeps its cards, so both
    // stacks hold the same Card objects.
    for (int i=0;i<s.getSize();i++)
      this.stack.add(cardPos+i,s.getCard(i));
  }
  /**
   * removeCard<br>
   * <br>
   * @param cardPos - position in the stack<br>
   * @return Card - the removed card, null if out of range<br>
   */
  public Card removeCard(int cardPos) {
    if (cardPos>=0 && cardPos<this.stack.size())
      return(this.stack.remove(cardPos));
    else
      return(null);
  }

  // high level card game actions

  abstract public int select(int sx, int sy);
  abstract public CardStack take(int cardPos);
  abstract public boolean turn(int cardPos);
  abstract public boolean drop(int cardPos, CardDrag d, boolean override);
  abstract public void draw(Graphics g);
}
