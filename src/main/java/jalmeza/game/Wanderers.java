package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
	A solitaire card game with four foundation piles
	and nine spreads holding from nine down to one
	cards, all but the last card face down.
*/
public class Wanderers extends CardGame
{

	/**	Initializes the playing field.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 24, 8, 'd');
		deck.initDeck(1, 1, -1);
		cardStacks.add(deck);

		// Foundation piles start empty.
		for (int i = 0; i < 4; i++)
		{
			CardPile pile = new CardPile();
			int x = 300 + 87 * i;
			pile.init(this, x, 8, 'g');
			pile.setDragCheck(4, 1, 1);
			pile.setAutoDrop(true);
			pile.setFinishTest(2);
			cardStacks.add(pile);
		}

		for (int i = 0; i < 9; i++)
		{
			CardSpread spread = new CardSpread();
			int x = 12 + 83 * i;
			spread.init(this, x, 120, 'd');
			spread.setDragCheck(1, 3, 3);
			spread.setMultiDrag(1);
			// Spreads get 9 down to 1 cards, 45 in all. 8-i face-down cards leave only the top
			// card face up.
			deck.deal(9-i, spread);
			spread.setFaceDown(8-i);
			cardStacks.add(spread);
		}
	}


}
