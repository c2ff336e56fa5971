package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;

/**
	A solitaire card game with four foundation piles
	and four reserve piles that accept cards only
	from the deck.
*/
public class SirTommy extends CardGame
{

	/**	Initializes the playing field and stack decks.
	*/
	public void start()
	{
		super.start();
	
		CardDeck deck = new CardDeck();
		deck.init(this, 24, 220, 'd');
		deck.initDeck(1, 3, 0);
		cardStacks.add(deck);

		for (int i = 0; i < 4; i++)
		{
			CardPile pile = new CardPile();
			int x = 240 + 87 * i;
			pile.init(this, x, 24, 'g');
			pile.setDragCheck(3, 1, 1);
			pile.setAutoDrop(true);
			pile.setFinishTest(2);
			cardStacks.add(pile);
		}

		// The four reserve piles form a 2x2 block at x 300/387 and y 160/272.
		for (int i = 0; i < 2; i++)
		for (int j = 0; j < 2; j++)
		{
			CardPile pile = new CardPile();
			int x = 300 + 87 * i;
			int y = 160 + 112 * j;
			pile.init(this, x, y, 'd');
			pile.setDragCheck(3, 5, 3);
			// Reserve piles start empty and take cards only from the deck.
			pile.setDropOnlyFromDeck(true);
			cardStacks.add(pile);
		}
	}


}
