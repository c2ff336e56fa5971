package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
	A solitaire card game with four foundation piles
	in the corners, four single-card piles at the
	sides and ten spreads of five cards.
*/
public class Towers extends CardGame
{

	/**	Initializes the playing field with the corner
		piles, the side piles and the spreads.
	*/
	public void start()
	{
		super.start();
		CardDeck deck = new CardDeck();
		deck.init(this, 24, 8, 'd');
		// The deck is never added to cardStacks; it is only used to deal.
		deck.initDeck(1, 0, 0);

		for (int i = 0; i < 2; i++)
		for (int j = 0; j < 2; j++)
		{
			CardPile pile = new CardPile();
			// i*6 and 3*j put the corner piles at x 40/562 and y 40/376.
			int x = 40 + 87 * (i * 6);
			int y = 40 + 112 * (3 * j);
			pile.init(this, x, y, 'g');
			pile.setDragCheck(4, 1, 1);
			pile.setAutoDrop(true);
			pile.setFinishTest(2);
			cardStacks.add(pile);
		}

		for (int i = 0; i < 2; i++)
		for (int j = 0; j < 2; j++)
		{
			CardPile pile = new CardPile();
			int x = 40 + 87 * (i * 6);
			// Side piles share the corner x values and sit between the corners at y 152 and 264.
			int y = 40 + 112 * (j + 1);
			pile.init(this, x, y, 'd');
			pile.setDragCheck(0, 0, 3);
			// Only the upper side pile on each side starts with a card.
			if (j == 0) deck.deal(1, pile);
			cardStacks.add(pile);
		}

		for (int i = 0; i < 5; i++)
		for (int j = 0; j < 2; j++)
		{
			CardSpread spread = new CardSpread();
			int x = 40 + 87 * (i + 1);
			int y = 72 + 192 * j;
			spread.init(this, x, y, 'd');
			spread.setDragCheck(4, 3, 2);
			spread.setMultiDrag(1);
			spread.setMaxSize(6);
			// 10 spreads of 5 plus 2 side cards deal 52 cards.
			deck.deal(5, spread);
			cardStacks.add(spread);
		}
	}


}
