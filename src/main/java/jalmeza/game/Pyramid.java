package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
	A solitaire card game where the player tries to
	remove cards from a pyramid by selecting pairs of
	cards whose values add up to 13. Kings are removed
	on their own.
*/
public class Pyramid extends CardGame
{

	/**	Setup the playing field and initialize the card stacks.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 255, 360, ' ');
		deck.initDeck(1, 6, 0);
		deck.setFinishTest(5);
		cardStacks.add(deck);

		CardPile pile = new CardPile();
		pile.init(this, 350, 360, 'd');
		pile.setAutoDeal(true);
		pile.setAutoDrop(true);
		pile.setFinishTest(5);
		cardStacks.add(pile);

		for (int i = 0; i < 7; i++)
		for (int j = 0; j <= i; j++)
		{
			pile = new CardPile();
			// Row i has i+1 piles 86 apart and centred on x 300. For example, row 2 gives x 214,
			// 300 and 386.
			int x = 300 + 43 * (2*j-i);
			// Rows are 32 apart, so each row overlaps the one above it.
			int y = 24 + 32 * i;
			pile.init(this, x, y, ' ');
			pile.setAutoDrop(true);
			deck.deal(1, pile);
			cardStacks.add(pile);
		}
	}


	/**	Marks a stack that is not covered and not currently
		selected. Removes the marked cards when two of them
		add up to 13 or when a single king is marked.
		Otherwise unmarks the stack.
	*/
	public boolean stackMark(CardStack stack)
	{
		if ((stack.getSize() > 0) && !stack.isMarked())
		{
			// first, make sure last card is not covered
			Card c = stack.getCard(stack.getSize() - 1);
			int val = c.getValue();

			// A card is covered by any non-empty pyramid pile lower down within 71 pixels
			// sideways; the two piles below sit 43 away. The card can only be picked if every such
			// covering card adds up to 13 with it.
			for (int i = cardStacks.size()-1; i >= 0; i--)
			{
				CardStack s = (CardStack) cardStacks.get(i);
				if (!s.isDeck() && !s.autoDeal())
				if (s.getSize() > 0)
				if (s.getY() > stack.getY())
				if (Math.abs(s.getX() - stack.getX()) <= Card.WIDTH)
				if (s.getCard(s.getSize()-1).getValue() + val != 13) return true;
			}

			// now check how many cards are selected

			int num = 0;
			// Unless cheat is set, earlier marks that do not add up to 13 with this card are
			// cleared.
			for (int i = cardStacks.size()-1; i >= 0; i--)
			{
				CardStack s = (CardStack) cardStacks.get(i);
				if (s.isMarked())
				{
					int otherVal = s.getCard(s.getSize()-1).getValue();
					if (cheat) num++;
					else
					if (otherVal + val != 13) s.setMark(' ');
					else num++;
				}
			}

			stack.setMark('m');
			// A king (13) needs no partner, so a count of 1 removes it; other values need two
			// marked cards.
			num++;

			// selected two cards or one king, remove

			if (num == (val < 13 ? 2 : 1))
				removeMarked();
		}
		else
		{
			// Clicking an empty or already marked stack clears its mark.
			stack.setMark(' ');
		}

		return true;
	}
}
