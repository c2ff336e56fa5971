package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
	A solitaire card game where the player tries to
	remove groups of cards from 12 playing piles.

	A group is made of three number cards adding up
	to 18 and one face card. Aces are removed at once.
*/
public class SteelWheels extends CardGame
{

	/**	Initializes playing decks and setups the field.
	*/
	public void start()
	{
		super.start();

		CardDeck deck = new CardDeck();
		deck.init(this, 24, 136, ' ');
		deck.initDeck(2, 4, 0);
		cardStacks.add(deck);

		for (int j = 0; j < 3; j++)
		for (int i = 0; i < 4; i++)
		{
			CardPile pile = new CardPile();
			int x = 140 + 87 * i;
			int y = 24 + 112 * j;
			pile.init(this, x, y, 'g');
			pile.setAutoDrop(true);
			pile.setAutoDeal(true);
			deck.deal(1, pile);
			cardStacks.add(pile);
		}
	}


	/**	Marks the clicked stack if it is unmarked or
		removes all marked stacks if their cards form
		a valid group of three number cards and one
		face card. An ace is immediately removed.
	*/
	public boolean stackMark(CardStack stack)
	{
		if ((stack.getSize() > 0) && !stack.isMarked())
		{
			// Throughout this method, cards are read and removed at index 0.
			Card c = stack.getCard(0);
			int val = c.getValue();

			// Immediately remove all aces
			if (val == 1)
			{
				stack.removeCard(0);
				return true;
			}

			// Aces are already gone here, so digits counts values 2 to 10. For example, 5 + 6 + 7
			// = 18 with one face card forms a group.
			int digits = 0; // <= 10, correct "sum" is 18
			int picts = 0;
			int totVal = 0;
			// Marked before counting so the clicked card is included.
			stack.setMark('m');

			// Count the marked number and face cards

			for (int i = cardStacks.size()-1; i >= 0; i--)
			{
				CardStack s = (CardStack) cardStacks.get(i);
				if (s.isMarked())
				{
					int val2 = s.getCard(0).getValue();
					if (val2 <= 10) { digits++; totVal += val2; }
					else picts++;
				}
			}

			if (digits == 3 && picts == 1 && totVal == 18)
			{
				removeMarked(); return true;
			}

			// Unmark a card type if too many were marked

			for (int i = cardStacks.size()-1; i >= 0; i--)
			{
				CardStack s = (CardStack) cardStacks.get(i);
				if (s.isMarked())
				{
					int val2 = s.getCard(0).getValue();
					if (val2 <= 10 && digits > 3) s.setMark(' ');
					if (val2 > 10 && picts > 1) s.setMark(' ');
				}
			}

			stack.setMark('m');
			return true;
		}

		// Clicking an empty or already marked stack clears its mark.
		stack.setMark(' ');
		return true;
	}

}
