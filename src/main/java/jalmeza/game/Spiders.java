package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
	A solitaire card game played on ten spreads where
	the player builds runs from king down to ace in
	one suit. Complete runs are removed.
*/
public class Spiders extends CardGame
{

	/**	Initializes the starting decks.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 350, 8, 'd');
		deck.initDeck(2, 6, 0);
		cardStacks.add(deck);

		for (int i = 0; i < 10; i++)
		{
			CardSpread spread = new CardSpread();
			int x = 8 + 77 * i;
			spread.init(this, x, 116, 'd');
			spread.setDragCheck(3, 3, 3);
			spread.setMultiDrag(3);
			spread.setAutoDeal(true);
			// 4 spreads of 6 plus 6 spreads of 5 deal 54 cards.
			deck.deal(i < 4 ? 6 : 5, spread);

			int j = spread.getSize() - 1;
			// Every card but the top one is face down.
			spread.setFaceDown(j);
			cardStacks.add(spread);
		}
	}


	/**	Checks all spreads for sequences of 13 cards
		of one suit running from king down to ace and
		removes them.
	*/
	public void updateStatus()
	{
		for (int i = cardStacks.size()-1; i >= 0; i--)
		{
			CardStack s = (CardStack) cardStacks.get(i);
			// Only the spreads have autoDeal set, so the deck is skipped.
			if (!s.autoDeal()) continue;

			// j starts at the last index where 13 cards still fit.
			for (int j = s.getSize() - 13; j >= 0; j--)
			{
				// A removal shrinks the spread by 13, so higher j values no longer fit and are
				// skipped.
				if (j > s.getSize() - 13) continue;

				Card c = s.getCard(j);
				if (c.getValue() != 13) continue;

				boolean okay = true;

				for (int k = 1; k < 13; k++)
				{
					Card nextCard = s.getCard(j+k);
					if (nextCard.getValue() != 13-k) okay = false;
					if (nextCard.getSuit() != c.getSuit()) okay = false;
				}

				if (!okay) continue;
				for (int r = 0; r < 13; r++)
				{
					// Later cards shift down after each removal, so removing at j 13 times takes
					// out the whole run.
					s.removeCard(j);
				}

				// A removed run cannot be undone.
				enableUndo(false);
			}
		}

		super.updateStatus();
	}

}
