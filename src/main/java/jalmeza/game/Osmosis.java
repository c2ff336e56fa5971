/*
 * Deals four spreads of four cards in a 2 by 2 block, plus a row of four auto-drop result spreads.
 * Only the first result spread gets a starting card, and each later result spread links to the one
 * on its left.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

public class Osmosis extends CardGame {

    public void start() {
	super.start();
	CardDeck deck;
	CardSpread spread;

	// Initialise the deck
	deck = new CardDeck();
	deck.init(this,24,280,'d');
	deck.initDeck(1,2,-1);
	cardStacks.add(deck);

	// Initialise the four spreads for den
	for (int i=0; i<2; i++) {
	    for (int j=0; j<2; j++) {
		spread = new CardSpread();
		int xpos = 36 + 87*i;
		int ypos = 24 + 112*j;
		spread.init(this,xpos,ypos,' ');
		spread.setSpread(2,0);
		deck.deal(4,spread);
		cardStacks.add(spread);
	    }
	}
	
	// Initialise the four piles for result
	CardStack prevStack = null;
	for (int i=0; i<4; i++) {
	    spread = new CardSpread();
	    int xpos = 240+87*i;
	    spread.init(this,xpos,24,'g');
	    spread.setDragCheck(4,5,3);
	    // The first result spread gets no previous stack, because the deal below seeds it instead.
	    if (i > 0) spread.setPrevStack(prevStack,3);
	    spread.setAutoDrop(true);
	    if (i == 0)
		deck.deal(1,spread);
	    spread.setFinishTest(2);
	    cardStacks.add(spread);
	    prevStack = spread;
	}
    }
}
