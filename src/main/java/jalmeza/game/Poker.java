package jalmeza.game;

import jalmeza.scores.PokerScores;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
	A solitaire card game where the player places cards
	from the deck into a grid of five by five piles to
	form poker hands.
	
	Achieving 200 points or more will win the game.
*/

public class Poker extends CardGame
{
	/**
	 * Created in initScores, which must run before start calls resetScores.
	 */
	private PokerScores scores = null;	// to calculate scores


	/**	Sets current score holder to PokerScores.
	*/
	protected void initScores()
	{
		scores = new PokerScores();
		jalmeZa.getScores().init(scores);
	}


	/**	Setup the playing field and initialize data structures.
	*/
	public void start()
	{
		super.start();
		CardDeck deck = new CardDeck();
		deck.init(this, 10, 290, 'd');
		deck.initDeck(1, 3, 0);
		cardStacks.add(deck);
	
		for (int j = 0; j < 5; j++)
		for (int i = 0; i < 5; i++)
		{
			CardPile pile = new CardPile();
			int x = 200 + 75 * i;
			int y = 40 + 100 * j;
			pile.init(this, x, y, 'g');
			pile.setDragCheck(0, 0, 3);
			pile.setAutoDrop(true);
			cardStacks.add(pile);
		}

		scores.resetScores();
	}


	/**	Updates the current game status. Checks if the
		game is finished by checking if no stack is empty.
		If the game is finished, sums up the scores
		and checks if the goal of reaching at least 200
		points was reached.
	*/
	public void updateStatus()
	{
		// Once won or lost, the status is no longer updated.
		if (isFinished() || isFailed())
			return;

		boolean done = true;
		// The deck at index 0 is checked too, so the game only ends while no stack, the deck
		// included, is empty.
		for (int i = cardStacks.size()-1; i >= 0; i--)
		{
			CardStack s = (CardStack) cardStacks.get(i);
			if (s.getSize() == 0) done = false;
		}

		if (done)
		{
			// Scores are calculated only once, after the whole grid is filled.
			int score = scores.calc(cardStacks);
			if (score >= 200)
			     setFinished();
			else setFailed("You failed to get 200 or more points");
		}

		super.updateStatus();
	}
}
