/*
 * Deals one card into each of 24 piles, in four rows of six. Each pile links to the pile on its
 * left in the same row, and the pack itself is never added to cardStacks.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

public class LineUp extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardPile pile;
	CardStack prevStack;
	int xpos, ypos, dnum;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,0,0,' ');
	pack.initDeck(5,0,0);

	for (int j=0; j<4; j++) {
	    prevStack = null;

	    // Create the working piles, removing any six dealt
	    for (int i=0; i<6; i++) {
		pile = new CardPile();
		xpos = 32 + 87*i;
		ypos = 24 + 112*j;
		pile.init(this,xpos,ypos,'g');
		pile.setDragCheck(0,0,3);
		// Drop numbers run 1 to 5 along a row, and the sixth column gets 0.
		dnum = (i+1);
		if (dnum == 6)
		    dnum = 0;
		pile.setDropNum(dnum);
		pile.setPrevStack(prevStack,2);
		pile.setFinishTest(8);
		pack.deal(1,pile);
		// A dealt six is taken straight back out, which leaves that pile empty.
		if (pile.getCard(0).getValue() == 6)
		    pile.removeCard(0);
		cardStacks.add(pile);
		prevStack = pile;
	    }
	}
    }
}
