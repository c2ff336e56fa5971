package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
	A single-deck solitaire card game where the player
	removes pairs of top cards whose values add up to 14.
	So taking out sixes requires eights, jacks require
	threes etc.
*/
public class QuickSand extends CardGame
{

	/**	Creates the playing decks and sets up the playing field.
	*/
	public void start()
	{
		super.start();
		CardDeck deck = new CardDeck();
		// The deck is never added to cardStacks; it is only used to deal.
		deck.init(this, 0, 0, ' ');
		deck.initDeck(1, 0, 0);

		for (int j = 0; j < 2; j++)
		for (int i = 0; i < 2; i++)
		{
			CardSpread spread = new CardSpread();
			// i*5 puts the corner columns at x 100 and 535. The four-wide block between them runs
			// from 187 to 448.
			int x = 100 + 87 * (i*5);
			int y = 56 + 128 * j;
			spread.init(this, x, y, ' ');
			spread.setAutoDrop(true);
			deck.deal(1, spread);
			cardStacks.add(spread);
		}

		for (int j = 0; j < 2; j++)
		for (int i = 0; i < 4; i++)
		{
			CardSpread spread = new CardSpread();
			int x = 100 + 87 * (i+1);
			int y = 24 + 192 * j;
			spread.init(this, x, y, ' ');
			spread.setAutoDrop(true);
			// 4 single cards plus 8 spreads of 6 give 52 dealt cards.
			deck.deal(6, spread);
			cardStacks.add(spread);
		}
	}


	/**	Marks the top card of the stack and removes
		the two marked cards if their sum is 14.
	*/
	public boolean stackMark(CardStack stack)
	{
		if ((stack.getSize() > 0) && !stack.isMarked())
		{
			Card c = stack.getCard(stack.getSize() - 1);
			int val = c.getValue();

			// now check how many cards are selected

			int num = 0;
			// Earlier marks that do not add up to 14 with this card are cleared, unless cheat is
			// set; for example, 6 pairs with 8.
			for (int i = cardStacks.size()-1; i >= 0; i--)
			{
				CardStack s = (CardStack) cardStacks.get(i);
				if (s.isMarked())
				{
					int otherVal = s.getCard(s.getSize()-1).getValue();

					if (cheat) num++;
					else
					if (otherVal + val != 14) s.setMark(' ');
					else num++;
				}
			}

			// num counts the earlier marks that are kept. With this one added, two marked cards
			// are removed.
			stack.setMark('m');

			// selected two cards, remove

			if (++num == 2) removeMarked();
		}
		else stack.setMark(' ');

		return true;
	}
}
