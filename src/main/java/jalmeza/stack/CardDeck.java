/*
 * A dealing deck whose list holds face-up discard cards at the front and numFaceDown face-down
 * cards after them. So size minus numFaceDown is the discard count, and the top discard sits at
 * that count minus one. initDeck fills and orders the cards for a deck type and places the discard
 * for a deal type. Clicks reach deckClick through turn, which either flips cards onto the discard
 * or hands cards from index 0 to the game's auto-deal stacks. When no face-down cards remain,
 * deckReset turns the discard over or, with reDeal, gathers cards back from those stacks.
 */
package jalmeza.stack;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;

import jalmeza.card.Card;
import jalmeza.card.CardBase;

public class CardDeck extends CardStack
{
  public static final int DECK_NONE      = 0;
  public static final int DECK_NORMAL    = 1;
  public static final int DECK_DOUBLE    = 2;
  public static final int DECK_HANOY     = 3;
  public static final int DECK_FAMILIES  = 4;
  public static final int DECK_LINEUP    = 5;
  public static final int DECK_ACES_FIRST = 6;
  public static final int DECK_CALCULATION = 7;
  public static final int DECK_SULTAN    = 8;
  public static final int DECK_ODDS_EVENS = 9;
  public static final int DECK_HELENA    = 10;
  public static final int DECK_POHTZEE   = 11;
  /**
   * Holds one of the DECK_ constants; a value matching none adds no cards.
   */
  private int deckType = 1;

  public static final int DEAL_NONE      = 0;
  public static final int DEAL_SINGLE    = 1;
  public static final int DEAL_THREE     = 2;
  public static final int DEAL_ONE_ONLY  = 3;
  public static final int DEAL_FREE_STACK = 4;
  public static final int DEAL_FREE_STACKS = 5;
  public static final int DEAL_ALL_STACKS = 6;
  public static final int DEAL_CLOCK     = 7;
  public static final int DEAL_BARONESS  = 8;
  public static final int DEAL_MONTE_CARLO = 9;
  public static final int DEAL_MAIRE     = 10;
  public static final int DEAL_FIVES     = 11;
  public static final int DEAL_MEAN      = 12;
  private int dealType = 0;
  /**
   * At 0 no redeal is allowed. A positive count is spent one per deckReset, and a negative value
   * is never decremented, so it never runs out.
   */
  private int maxReDeal = 0;

  private CardBase deckBase = null;
  private int discardX = 0;
  private int discardY = 0;
  private boolean reDeal = false;

/*****************************************
 * override these functions
 *****************************************/

  public void initDeck(int deckType, int dealType, int maxReDeal)
  {
    this.deckType = deckType;
    this.dealType = dealType;
    this.maxReDeal = maxReDeal;
    setIsDeck(true);
    // Where fixed cards must come out first, they are appended after the shuffled block, and that
    // block is then rotated to the back, because dealing takes from index 0.
    switch (deckType)
    {
      case DECK_NORMAL:
        addShuffle(1,13);
        setFaceDown(52);
        break;
      case DECK_DOUBLE:
        addShuffle(1,13);
        addShuffle(1,13);
        // Reshuffling mixes the two decks, which the two addShuffle calls would otherwise leave as
        // separate halves.
        Collections.shuffle(stack, game.getRandom());
        setFaceDown(104);
        break;
      case DECK_HANOY:
        int hs = game.getRandom(4);
        // One random suit, values 2 to 10: nine cards.
        addSuitShuffle(Card.SUITS[hs],2,10);
        break;
      case DECK_FAMILIES:
        addShuffle(11,13);
        addShuffle(11,13);
        int i;
        // Six value-1 and two value-2 cards of suit 'j' join the 24 cards of values 11 to 13, 32
        // in all.
        for (i=0; i<6; i++)
          stack.add(new Card(game, 'j', 1));
        for (i=0; i<2; i++)
          stack.add(new Card(game, 'j', 2));
        Collections.shuffle(stack, game.getRandom());
        break;
      case DECK_LINEUP:
        addShuffle(1,6);
        break;
      case DECK_ACES_FIRST:
        // The four value-1 cards sit at indices 0 to 3, so they are dealt before the rest.
        addShuffle(1,1);
        addShuffle(2,13);
        setFaceDown(52);
        break;
      case DECK_CALCULATION:
        int cv;
        // Suit cv gets every value except cv+1, 48 cards in all. The four cards left out (value 1
        // of suit 0, 2 of suit 1, 3 of suit 2, 4 of suit 3) are appended at the end, and 48
        // rotations bring them to the front in that order.
        for (cv=0; cv<4; cv++)
        {
          if (cv > 0)
            addSuitShuffle(Card.SUITS[cv], 1, cv);
          addSuitShuffle(Card.SUITS[cv], cv+2, 13);
        }
        Collections.shuffle(stack, game.getRandom());
        for (cv=0; cv<4; cv++)
        {
          addSuitShuffle(Card.SUITS[cv], cv+1, cv+1);
        }

        for (cv=0; cv<48; cv++)
        {
          stack.add(stack.remove(0));
        }
        setFaceDown(52);
        break;
      case DECK_SULTAN:
        // Hearts skip value 1 here. With a second full set of 1 to 12, this makes 95 shuffled
        // cards. Nine fixed cards (eight of value 13 and one value-1 heart) are then added, and 95
        // rotations move them to the front, 104 cards in all.
        for (i=0; i<4; i++)
        {
          char suit = Card.SUITS[i];
          addSuitShuffle(suit, suit == 'h' ? 2 : 1, 12);
        }
        addShuffle(1,12);
        Collections.shuffle(stack,game.getRandom());
        add(new Card(game, 'c', 13));
        add(new Card(game, 'h', 1));
        add(new Card(game, 'c', 13));
        add(new Card(game, 'd', 13));
        add(new Card(game, 'h', 13));
        add(new Card(game, 'd', 13));
        add(new Card(game, 's', 13));
        add(new Card(game, 'h', 13));
        add(new Card(game, 's', 13));
        for (i=0; i<95; i++)
          stack.add(stack.remove(0));
        setFaceDown(104);
        break;

      case DECK_ODDS_EVENS:
        // Eighty-eight cards of values 3 to 13 are shuffled, then eight 1s and eight 2s are
        // appended. Rotating 88 brings the sixteen low cards to the front, ones before twos.
        addShuffle(3,13);
        addShuffle(3,13);
        Collections.shuffle(stack,game.getRandom());
        addShuffle(1,1);
        addShuffle(1,1);
        addShuffle(2,2);
        addShuffle(2,2);
        for (i=0; i<88; i++)
          stack.add(stack.remove(0));
        setFaceDown(104);
        break;

      case DECK_HELENA:
        // Not shuffled as a whole: the four 13s come first, then the four 1s, then values 2 to 12,
        // then a second full set, 104 cards.
        addShuffle(13,13);
        addShuffle(1,1);
        addShuffle(2,12);
        addShuffle(1,13);
        setFaceDown(104);
        break;

      case DECK_POHTZEE:
        // Values 9 to 13 plus the four 1s, 24 cards shuffled together.
        addShuffle(9,13);
        addShuffle(1,1);
        Collections.shuffle(stack,game.getRandom());
        setFaceDown(24);
        break;
    }

    // Only these deal types turn cards onto a visible discard beside the deck. For the rest the
    // offset stays 0, and draw skips the discard.
    switch (dealType)
    {
      case DEAL_SINGLE:
      case DEAL_THREE:
      case DEAL_ONE_ONLY:
      case DEAL_CLOCK:
        discardX = 95;
        discardY = 0;
        break;
    } 

    // The marker drawn under an empty deck shows whether redeals remain; deckReset switches it
    // when they run out.
    if (maxReDeal == 0)
      deckBase = new CardBase(game, 'x');
    else
      deckBase = new CardBase(game, 'o');
  }

/*****************************************
 * Helper functions
 *****************************************/
  public void addShuffle(int minVal, int maxVal)
  {
    ArrayList<Card> cards = new ArrayList<Card>();
    for (int i = minVal; i <= maxVal; i++)
    {
      cards.add(new Card(game, 'c',i));
      cards.add(new Card(game, 'd',i));
      cards.add(new Card(game, 'h',i));
      cards.add(new Card(game, 's',i));
    }
    Collections.shuffle(cards, game.getRandom());
    while (cards.size() > 0)
      stack.add(cards.remove(0));
  }
  public void addSuitShuffle(char suit, int minVal, int maxVal)
  {
    ArrayList<Card> cards = new ArrayList<Card>();
    for (int i = minVal; i <= maxVal; i++)
    {
      cards.add(new Card(game, suit,i));
    }
    Collections.shuffle(cards, game.getRandom());
    while (cards.size() > 0)
      stack.add(cards.remove(0));
  }

  public void setReDeal(boolean reDeal)
  {
    this.reDeal = reDeal;
  }

/*****************************************
 * override these functions
 *****************************************/

  public int select(int sx, int sy)
  {
    int offset;
    int num = numFaceDown;
    offset = ((num - 1) / 4) * 2;
    if (offset < 0)
      offset = 0;
    if (offset > 6)
      offset = 6;
    int dx = sx - x;
    int dy = sy - y;
    if (dx >= offset && dx < (offset + Card.WIDTH))
    {
      if (dy >= offset && dy < (offset + Card.HEIGHT))
        return SELECTDECK;
    }

    num = stack.size() - numFaceDown;
    offset = ((num - 1) / 4) * 2;
    if (offset > 6)
      offset = 6;
    dx = sx - (x + discardX);
    dy = sy - (y + discardY);
    if (num <= 0)
      return SELECTNONE;
    if (dx < offset || dx >= (offset + Card.WIDTH))
      return SELECTNONE;
    if (dy < offset || dy >= (offset + Card.HEIGHT))
      return SELECTNONE;
    return (num-1);
  }

  /**
   * Only the top discard card can leave. It goes into a new CardPile placed where drawDiscard
   * painted it, so the drag starts from the card's visible spot.
   */
  public CardStack take(int cardPos)
  {
    if (cardPos < 0)
      return null;

      // only allow to take the top card
    if (!takeOkay(cardPos))
      return null;

    int offset;
    int num = stack.size() - numFaceDown;
    offset = ((num - 1) / 4) * 2;
    if (offset > 6)
      offset = 6;
    int newX = x + discardX + offset;
    int newY = y + discardY + offset;
    CardPile newStack = new CardPile();
    newStack.init(game, newX, newY, ' ');
    newStack.add(getCard(cardPos));
    stack.remove(cardPos);
    return newStack;
  }

  public boolean turn(int cardPos)
  {
    // SELECTDECK means the face-down deck was clicked
    if (cardPos == SELECTDECK)
    {
      deckClick();
      return true;
    }
    return false;
  }

  public boolean drop(int cardPos, CardDrag drag, boolean cheat)
  {
    return false;
  }

  protected boolean takeOkay(int cardPos)
  {
      // only allow to take the top card
    int size = stack.size();
    // Only the top discard index, num-1, passes; face-down cards and deeper discard cards are
    // refused.
    if (cardPos >= 0 && cardPos < size)
    {
      int num = size - numFaceDown;
      if (cardPos != (num-1))
        return false;
      return true;
    }
    return false;
  }

  /**
   * After a reset with reDeal set, the same click goes on to deal from the gathered cards; without
   * reDeal, the click only turns the deck over.
   */
  public void deckClick()
  {
    if (numFaceDown <= 0)
    {
      deckReset();
      if (!reDeal)
        return;
    }
    switch (dealType)
    {
      case DEAL_SINGLE:
        numFaceDown--;
        break;

      case DEAL_THREE:
        numFaceDown = numFaceDown - 3;
        if (numFaceDown < 0)
          numFaceDown = 0;
        break;

      case DEAL_ONE_ONLY:
        // Only the first click turns a card: once one card is face up, numFaceDown no longer
        // equals the size.
        if (numFaceDown == getSize())
          numFaceDown--;
        break;

      case DEAL_FREE_STACK:
      case DEAL_FREE_STACKS:
      case DEAL_ALL_STACKS:
      case DEAL_BARONESS:
      case DEAL_MONTE_CARLO:
      case DEAL_MAIRE:
      case DEAL_FIVES:
      case DEAL_MEAN:
        multiDeal();
        break;

      case DEAL_CLOCK:
        int num = getSize() - numFaceDown;
        // The next card turns only when the discard is empty or its top card has value 13.
        if (num <= 0 || getCard(num-1).getValue() == 13)
          numFaceDown--;
        break;
    }
  }

  /**
   * Walks the game's stacks in order and, while cards remain, gives each auto-deal stack a count
   * of cards from index 0 chosen by deal type. The count is one for empty stacks (FREE_STACK/S),
   * one for every stack (ALL_STACKS), one for non-empty stacks (FIVES), and four for every stack
   * (MEAN).
   */
  private void multiDeal()
  {
    int i, j;
    CardStack s;
    ArrayList cardStacks = game.getCardStacks();
    int numStacks = cardStacks.size();

    for (i=0; i<numStacks; i++)
    {
      if (stack.size() > 0)
      {
        s = (CardStack) cardStacks.get(i);
        if (s.autoDeal())
        {
          s.setMark(' ');
          int deal = 0;
          switch (dealType)
          {
            case DEAL_FREE_STACK:
            case DEAL_FREE_STACKS:
              if (s.getSize() <= 0)
                deal = 1;
              break;
            case DEAL_ALL_STACKS:
              deal = 1;
              break;
            case DEAL_BARONESS:
              // Stacks whose dropNum is 2 are passed over while more than two cards remain in the
              // deck.
              if (s.dropNum() != 2 || stack.size() <= 2)
                deal = 1;
              break;
            case DEAL_MONTE_CARLO:
              // An empty stack first takes the index-0 card of the next later auto-deal stack that
              // has cards. Only if no such stack exists does it take one card from the deck.
              for (j=i+1; j<numStacks && s.getSize() <= 0; j++)
              {
                CardStack sj = (CardStack) cardStacks.get(j);
                if (sj.autoDeal() && sj.getSize() > 0)
                {
                  Card c = sj.removeCard(0);
                  s.add(c);
                  break;
                }
              }
              if (s.getSize() <= 0)
                deal = 1;
              break;
            case DEAL_MAIRE:
              // One card goes to the first stack whose dropNum equals the parity of the cards
              // left; for example, 7 cards left matches dropNum 1.
              if ((stack.size() % 2) == s.dropNum())
                deal = 1;
              break;
            case DEAL_FIVES:
              if (s.getSize() > 0)
                deal = 1;
              break;
            case DEAL_MEAN:
              deal = 4;
              break;
          }
          if (deal > 0)
          {
            for (j=0; j<deal; j++)
            {
              if (stack.size() > 0)
              {
                Card c = stack.remove(0);
                s.add(c);
              }
            }
            if (dealType == DEAL_FREE_STACK || dealType == DEAL_MAIRE)
            {
              // Setting i ends the outer loop, so these two types feed at most one stack per
              // click.
              i = numStacks;
            }
          }
        }
      }
    }
    // Dealing from index 0 shrinks the list, so numFaceDown is capped to stay within it.
    if (numFaceDown > stack.size())
      numFaceDown = stack.size();
  }

  /**
   * Turning over puts the discard back face down without reordering, so the card turned first is
   * turned first again. With reDeal, every auto-deal stack's cards are appended back to the deck,
   * and all of them become face down. With maxReDeal at 0, nothing changes.
   */
  public void deckReset()
  {
    if (maxReDeal == 0)
      return;
    if (maxReDeal > 0)
      maxReDeal--;
    if (maxReDeal == 0)
      deckBase = new CardBase(game, 'x');

    numFaceDown = stack.size();
    if (!reDeal)
      return;

    int i;
    ArrayList cardStacks = game.getCardStacks();
    int numStacks = cardStacks.size();
    for (i=0; i<numStacks; i++)
    {
      CardStack s = (CardStack) cardStacks.get(i);
      if (s.autoDeal())
      {
        s.setMark(' ');
        while (s.getSize() > 0)
        {
          Card c = s.removeCard(0);
          add(c);
        }
      }
    }
    numFaceDown = stack.size();
  }

  /**
   * Moves up to num cards from index 0 to s, stopping early when the deck is empty.
   */
  public void deal(int num, CardStack s)
  {
    int i;
    for (i=0; i<num; i++)
    {
      if (stack.size() <= 0)
        break;
      Card c = stack.remove(0);
      s.add(c);
    }
    if (numFaceDown > stack.size())
      numFaceDown = stack.size();
  }

  /**
   * Draws one face-down image of card 0 per four cards, at most four images (i = 0, 4, 8, 12),
   * each shifted 2 further; an empty deck shows its base marker instead.
   */
  public void draw(Graphics g)
  {
    if (discardX != 0 || discardY != 0)
      drawDiscard(g, x + discardX, y + discardY);

    int i,dx,dy,size;
    size = stack.size();
    if (numFaceDown < size)
      size = numFaceDown;
    if (size <= 0)
    {
      deckBase.draw(g, x, y);
      return;
    }

    dx = x;
    dy = y;
    for (i=0; i<size && i<=12; i=i+4)
    {
      getCard(0).draw(g, dx, dy, true);
      dx += 2;
      dy += 2;
    }
  }

  /**
   * Draws up to three under-images, for cards 3, 7 and 11 while they lie below the top, then the
   * top card at num-1 on the next offset. An empty discard shows the stack's base instead.
   */
  private void drawDiscard(Graphics g, int x, int y)
  {
    int dx = x;
    int dy = y;
    int num = stack.size() - numFaceDown;
    if (num <= 0)
    {
      cardBase.draw(g, x, y);
      return;
    }
    int i;
    for (i=3; i<(num-1) && i<=11; i=i+4)
    {
      getCard(i).draw(g, dx, dy, false);
      dx += 2;
      dy += 2;
    }
    getCard(num-1).draw(g, dx, dy, false);
  }

}
