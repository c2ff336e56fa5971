package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

public class Lucky13 extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardSpread spread;
	CardPile pile;

	// Initialise the pack
	pack = new CardDeck();
	// The pack is not added to cardStacks; it only supplies the deal.
	pack.init(this,24,8,'d');
	pack.initDeck(1,0,0);

	// Initialise the four piles
	for (int i=0; i<4; i++) {
	    pile = new CardPile();
	    int xpos = 64+87*i;
	    pile.init(this,xpos,16,'g');
	    pile.setDragCheck(4,1,1);
	    pile.setAutoDrop(true);
	    pile.setFinishTest(2);
	    cardStacks.add(pile);
	}
	
	// Initialise the layout of spreads
	for (int i=0; i<5; i++) {
	    for (int j=0; j<3; j++) {
		// Skip the spreads in odd columns of the middle row
		if (i%2 == 1 && j%2 == 1)
		    continue;
		spread = new CardSpread();
		spread.setSpread(0,0);
		int xpos = 24+87*i;
		int ypos = 140+112*j;
		spread.init(this,xpos,ypos,'d');
		spread.setDragCheck(3,3,2);
		pack.deal(4,spread);
		cardStacks.add(spread);
	    }
	}
    }
}
