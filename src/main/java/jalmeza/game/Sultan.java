package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;

/**
	A solitaire card game with a block of three by
	three foundation piles and eight reserve piles,
	four on each side of the block.
*/
public class Sultan extends CardGame
{

	/**	Initializes the cards stacks in their default
		positions.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 24, 192, 'd');
		deck.initDeck(8, 1, 1);
		cardStacks.add(deck);

		for (int j = 0; j < 3; j++)
		for (int i = 0; i < 3; i++)
		{
			CardPile pile = new CardPile();
			int x = 340 + 87 * i;
			// The 3x3 block covers x 340 to 514 and y 80 to 304.
			int y = 80 + 112 * j;
			pile.init(this, x, y, 'g');
			pile.setDragCheck(4, 2, 0);
			pile.setAutoDrop(true);
			pile.setFinishTest(5);
			// 9 block piles and 8 side piles each get one card, 17 in all.
			deck.deal(1, pile);
			cardStacks.add(pile);
		}

		for (int j = 0; j < 4; j++)
		for (int i = 0; i < 2; i++)
		{
			CardPile pile = new CardPile();
			// Side piles sit at x 240 and 614, one column on each side of the block.
			int x = 240 + 374 * i;
			int y = 24 + 112 * j;
			pile.init(this, x, y, 'd');
			pile.setDragCheck(0, 0, 3);
			deck.deal(1, pile);
			cardStacks.add(pile);
		}
	}


}
