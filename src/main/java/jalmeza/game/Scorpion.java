package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;

/**
	A solitaire card game played on seven spreads of
	seven cards each. The first four spreads start
	with three face-down cards.
*/
public class Scorpion extends CardGame
{
	/**	Initializes the deck and playing stacks.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 100, 8, ' ');
		deck.initDeck(1, 6, 0);
		cardStacks.add(deck);

		for (int i = 0; i < 7; i++)
		{
			CardSpread spread = new CardSpread();
			int x = 12 + 83 * i;
			spread.init(this, x, 120, 'd');
			spread.setDragCheck(4, 3, 2);
			spread.setMultiDrag(2);
			spread.setAutoDeal(true);
			spread.setFinishTest(9);
			// Seven spreads of seven deal 49 cards.
			deck.deal(7, spread);

			// Only the first four spreads (i 0 to 3) get face-down cards.
			if (i < 4) spread.setFaceDown(3);
			cardStacks.add(spread);
		}
	}
}
