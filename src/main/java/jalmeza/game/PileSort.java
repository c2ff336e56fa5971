/*
 * Deals the whole pack into fifteen spreads of four cards, five columns by three rows, with each
 * spread capped at four cards. The pack itself is never added to cardStacks.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;

public class PileSort extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardSpread spread;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,0,0,'d');
	pack.initDeck(1,0,0);

	// Initialise the fifteen piles
	for (int i=0; i<5; i++) {
	    for (int j=0; j<3; j++) {
		spread = new CardSpread();
		spread.setSpread(16,0);
		// Columns are 135 pixels apart, so the fifth column starts at x=564.
		int xpos = 24+135*i;
		int ypos = 40+112*j;
		spread.init(this,xpos,ypos,'g');
		spread.setDragCheck(3,10,3);
		spread.setMaxSize(4);
		spread.setFinishTest(10);
		pack.deal(4,spread);
		cardStacks.add(spread);
	    }
	}
    }
}
