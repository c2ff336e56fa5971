/*
 * Deals a re-dealing pack into four auto-drop piles of one card each and twelve auto-deal spreads
 * of four cards each. The spreads are laid out in two rows of six.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

public class MeanDeal extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardSpread spread;
	CardPile pile;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,24,24,'d');
	pack.initDeck(6,12,-1);
	pack.setReDeal(true);
	cardStacks.add(pack);

	// Initialise the four piles
	for (int i=0; i<4; i++) {
	    pile = new CardPile();
	    int xpos = 200+87*i;
	    pile.init(this,xpos,24,'g');
	    pile.setDragCheck(4,1,1);
	    pile.setAutoDrop(true);
	    pile.setFinishTest(2);
	    // The piles are dealt before the spreads, so their four cards are the first taken from the
	    // pack.
	    pack.deal(1,pile);
	    cardStacks.add(pile);
	}
	
	// Initialise the two rows of spread
	for (int i=0; i<2; i++) {
	    for (int j=0; j<6; j++) {
		spread = new CardSpread();
		// Spreads sit 111 pixels apart, so the sixth in a row starts at x=595.
		int xpos = 40+111*j;
		int ypos = 200+136*i;
		spread.init(this,xpos,ypos,' ');
		spread.setSpread(2,2);
		spread.setDragCheck(4,3,0);
		spread.setAutoDeal(true);
		pack.deal(4,spread);
		cardStacks.add(spread);
	    }
	}
    }
}
