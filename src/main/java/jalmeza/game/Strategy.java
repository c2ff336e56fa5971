package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
	A solitaire card game with four foundation piles,
	each started with a card from the deck, and eight
	spreads that accept cards only from the deck.
*/
public class Strategy extends CardGame
{

	/**	Initializes the cards.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 40, 16, 'd');
		deck.initDeck(6, 3, 0);
		cardStacks.add(deck);

		for (int i = 0; i < 4; i++)
		{
			CardPile pile = new CardPile();
			int x = 240 + 87 * i;
			pile.init(this, x, 16, 'g');
			pile.setDragCheck(3, 1, 1);
			pile.setPrevStack(deck, 4);
			pile.setAutoDrop(true);
			pile.setFinishTest(2);

			// Each foundation pile starts with one card from the deck.
			deck.deal(1, pile);
			cardStacks.add(pile);
		}

		for (int i = 0; i < 8; i++)
		{
			CardSpread spread = new CardSpread();
			int x = 12 + 83 * i;
			spread.init(this, x, 140, 'd');
			spread.setDragCheck(3, 5, 3);
			// Spreads start empty and take cards only from the deck.
			spread.setDropOnlyFromDeck(true);
			cardStacks.add(spread);
		}
	}


}
