package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

public class Pairs extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardPile pile;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,24,136,' ');
	pack.initDeck(1,4,0);
	cardStacks.add(pack);

	// Initialise the two tableau rows of four piles
	for (int j=0; j<2; j++) {
	    for (int i=0; i<4; i++) {
		pile = new CardPile();
		int xpos = 140 +
		    87*i;
		int ypos = 80 +
		    112*j;
		pile.init(this,xpos,ypos,'g');
		pile.setAutoDrop(true);
		pile.setAutoDeal(true);
		pack.deal(1,pile);
		cardStacks.add(pile);
	    }
	}
    }

    /**
     * Marking a stack whose top card has the same value as an already marked stack removes both. A
     * marked stack of another value loses its mark. With cheat, any two marks pair.
     */
    public boolean stackMark(final CardStack stack) {
	if (stack.getSize() <= 0 || stack.isMarked()) {
	    stack.setMark(' ');
	    return true;
	}

	// Get value and number of new card to mark
	final Card c = stack.getCard(0);
	final int val = c.getValue();
	int num = 0;

	// See if another card of same value is marked
	for (int i=cardStacks.size(); --i>=0; ) {
	    final CardStack s = (CardStack)cardStacks.get(i);
	    if (s.isMarked()) {
		int val2 = s.getCard(0).getValue();
		if (cheat)
		    num++;
		else if (val2 == val)
		    num++;
		else s.setMark(' ');
	    }
	}

	// If found one, remove marked stacks
	stack.setMark('m');
	// num counts the matching marks plus the new one, so 2 means a pair.
	if (++num == 2)
	    removeMarked();
        return true;
    }
}
