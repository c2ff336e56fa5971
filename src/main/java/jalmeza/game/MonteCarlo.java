package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

public class MonteCarlo extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardPile pile;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,24,240,' ');
	pack.initDeck(1,9,-1);
	pack.setReDeal(true);
	cardStacks.add(pack);

	// Initialise the five tableau rows of five piles
	for (int j=0; j<5; j++) {
	    for (int i=0; i<5; i++) {
		pile = new CardPile();
		int xpos = 140 + 83*i;
		int ypos = 24 + 108*j;
		pile.init(this,xpos,ypos,'g');
		pile.setAutoDrop(true);
		pile.setAutoDeal(true);
		pack.deal(1,pile);
		cardStacks.add(pile);
	    }
	}
    }

    /**
     * Marking a stack whose top card matches an already marked neighbour in value removes both.
     * Any other marked stack loses its mark. With cheat, any two marks pair.
     */
    public boolean stackMark(final CardStack stack) {
	// Clicking an empty stack or an already marked one only clears its mark.
	if (stack.getSize() <= 0 || stack.isMarked()) {
	    stack.setMark(' ');
	    return true;
	}

	// Get value and number of new card to mark
	final Card c = stack.getCard(0);
	final int val = c.getValue();
	int num = 0;

	// See if an adjacent card of same value is marked
	for (int i=cardStacks.size(); --i>=0; ) {
	    final CardStack s = (CardStack)cardStacks.get(i);
	    if (s.isMarked()) {
		int val2 = s.getCard(0).getValue();
		if (cheat)
		    num++;
		else if (val2 == val &&
			 Math.abs(stack.getX()-s.getX()) < 142 &&
			 Math.abs(stack.getY()-s.getY()) < 192)
		    num++;
		else s.setMark(' ');
	    }
	}

	// If found one, remove marked stacks
	stack.setMark('m');
	if (++num == 2)
	    removeMarked();
        return true;
    }
}
