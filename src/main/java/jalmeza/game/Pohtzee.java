package jalmeza.game;

import jalmeza.scores.PohtzeeScores;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
	A solitaire card game where the player deals hands
	of five cards and tries to get in total at least
	700 points.
*/
public class Pohtzee extends CardGame
{
	/**
	 * Recreated with the score holder by initScores; start only resets it, it never creates it.
	 */
	private PohtzeeScores scores = null;
	private int numDeals = 0;


	/**	Sets current score holder to PohtzeeScores.
	*/
	protected void initScores()
	{
		scores = new PohtzeeScores();
		jalmeZa.getScores().init(scores);
	}


	/**	Initializes the game and sets up the playing field.
	*/
	public void start()
	{
		super.start();
		CardPile pile = new CardPile();
		pile.init(this, 240, 48, 'd');
		pile.setAutoDrop(true);
		cardStacks.add(pile);

		for (int i = 0; i < 5; i++)
		{
			CardSpread spread = new CardSpread();
			int x = 100 + 87 * i;
			int y = 200;
			spread.init(this, x, y, 'd');
			spread.setAutoDrop(true);
			spread.setDropNum(1);
			cardStacks.add(spread);
		}

		initDealStack();
		scores.resetScores();
	}


	/**	Refills the deal pile with 24 face-down cards
		and clears the five hand stacks.
	*/
	private void initDealStack()
	{
		// Index 0 is the deal pile and 1 to 5 are the hand stacks, because start adds them in that
		// order.
		CardPile pile = (CardPile) cardStacks.get(0);
		while (pile.getSize() > 0) pile.removeCard(0);
		pile.setMark(' ');
		// Reset here so the three-deal limit starts over with each new hand.
		numDeals = 0;

		CardDeck deck = new CardDeck();
		deck.init(this, 0, 0, ' ');
		deck.initDeck(11, 0, 0);
		deck.deal(24, pile);
		pile.setFaceDown(24);

		for (int i = 1; i <= 5; i++)
		{
			CardStack s = (CardStack) cardStacks.get(i);
			// stackDeal only adds a card to an empty hand stack, so one removal clears it.
			if (s.getSize() > 0) s.removeCard(0);
			s.setMark(' ');
		}
	}


	/**	Deals from the deal pile when it is clicked.
		Otherwise toggles the mark of a hand stack.
	*/
	public boolean stackMark(CardStack stack)
	{
		// Only the hand stacks are given dropNum 1, so any other stack is taken to be the deal
		// pile.
		if (stack.dropNum() != 1)
		{
			stackDeal(stack);
			return true;
		}

		if (stack.getSize() > 0 && !stack.isMarked())
			stack.setMark('m');
		else stack.setMark(' ');
		return true;
	}

	
	/**	Replaces the unmarked cards of the hand with cards
		from the given pile. After three deals the pile is closed.
	*/
	private void stackDeal(CardStack stack)
	{
		// After the third deal the pile carries mark 'x', which blocks dealing until initDealStack
		// clears it.
		if (stack.isMarked()) return;

		boolean hasDealt = false;
		for (int i = 1; i <= 5; i++)
		{
			CardStack s = (CardStack) cardStacks.get(i);
			// Marked cards are kept and unmarked ones are replaced. Three deals take at most 5 + 5
			// + 5 = 15 of the 24 pile cards, so the pile never runs out.
			if (s.getSize() > 0 && !s.isMarked()) s.removeCard(0);

			if (s.getSize() <= 0)
			{
				s.add(stack.removeCard(0));
				hasDealt = true;
			}
		}

		scores.calc(cardStacks);
		// A deal where every hand card was kept marked does not count toward the three.
		if (hasDealt) numDeals++;
		if (numDeals >= 3) stack.setMark('x');
	}


	/** Starts a new hand after a score row has been selected.
	*/
	public void selectScore(int row)
	{
		// If no row is taken, the current hand and its deals stay as they are.
		if (!scores.selectScore(row))
			return;

		initDealStack();
		table.repaint();
		updateStatus();
	}


	/**	Updates the status info.  Checks if the game
		has been completed successfully by (1) having
		all score rows done and (2) having achieved at
		least 700 points.
	*/
	public void updateStatus()
	{
		if (isFinished() || isFailed())
			return;

		if (scores.allDone())
		{
			int total = scores.getTotal();
			if (total >= 700) setFinished();
			else setFailed("You failed to get 700 or more points");
		}

		super.updateStatus();
	}

}
