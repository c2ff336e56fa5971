/*
 * A pile that shows only its top card and moves as a whole. take hands every card to a new
 * AccordPile at the same spot. A drop is accepted from a pile one or three positions earlier in
 * the prevStack chain, provided its top card matches this pile's top card by suit or by value.
 */
package jalmeza.stack;

import java.awt.Graphics;

import jalmeza.card.Card;

public class AccordPile extends CardStack
{
  // override these functions

  public int select(int sx, int sy)
  {
    int size = stack.size();
    if (size <= 0)
      return SELECTNONE;
    int dx = sx - x;
    int dy = sy - y;
    if (dx < 0 || dx >= Card.WIDTH)
      return SELECTNONE;
    if (dy < 0 || dy >= Card.HEIGHT)
      return SELECTNONE;
    return size-1;
  }

  public CardStack take(int cardPos)
  {
    // A pile with no previous pile can never be picked up.
    if (cardPos < 0 || prevStack == null)
      return null;

      // take the whole pile
    int size = stack.size();
    if (size <= 0)
      return null;
    CardStack newStack = new AccordPile();
    newStack.init(game, x, y, ' ');
    int i;
    for (i=0; i<size; i++)
    {
      // Always taking index 0 keeps the cards in their original order in the new pile.
      newStack.add(getCard(0));
      stack.remove(0);
    }
    return newStack;
  }

  public boolean turn(int cardPos)
  {
    return false;
  }

  public boolean drop(int cardPos, CardDrag drag, boolean cheat)
  {
    if (dropOkay(cardPos, drag) || cheat)
    {
      add(cardPos + 1, drag.getDrag());
      return true;
    }
    return false;
  }

  protected boolean dropOkay(int cardPos, CardDrag drag)
  {
      // only allow drops from piles one or three positions back
    CardStack s = drag.getSrc();
    int sx = s.getX();
    int sy = s.getY();
    int dist = 0;
    while (s.getX() != x || s.getY() != y)
    {
      s = s.getPrevStack();
      if (s == null)
        return false;
      // Stacks at the same position as the last counted one add no distance, so several stacks at
      // one spot make a single step. For example, source, then a stack at the source's spot, then
      // this pile gives dist 1.
      if (s.getX() == sx && s.getY() == sy)
        continue;
      dist++;
      sx = s.getX();
      sy = s.getY();
    }
    if (dist != 1 && dist != 3)
      return false;

      // allow any card on a same suit or same value
    s = drag.getDrag();
    Card c1 = s.getCard(s.getSize() - 1);
    Card c2 = getCard(getSize() - 1);
    if (c1.getSuit() != c2.getSuit() && c1.getValue() != c2.getValue())
      return false;

    return true;
  }

  public void draw(Graphics g)
  {
    int size = stack.size();
    if (size <= 0)
      return;
    getCard(size-1).draw(g, x, y, false);
  }



}
