/*
 * Sets up a pack at index 0, an auto-deal discard pile, sixteen auto-drop piles with drop number
 * 2, and eight spreads with drop number 1. Each of those spreads starts with four cards and links
 * back to the pack. After each move, updateStatus refills empty drop-number-1 stacks from the
 * pack, then lets the base class check the status.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

public class OddsEvens extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardSpread spread;
	CardPile pile;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,240,240,'d');
	pack.initDeck(9,6,0);
	cardStacks.add(pack);

	// Initialise the discard pile
	pile = new CardPile();
	pile.init(this,330,240,'d');
	pile.setAutoDeal(true);
	cardStacks.add(pile);

	// Initialise the two rows of eight
	for (int j=0; j<2; j++) {
	    for (int i=0; i<8; i++) {
		pile = new CardPile();
		int xpos = 24+87*i;
		int ypos = 16+108*j;
		pile.init(this,xpos,ypos,'g');
		pile.setDragCheck(4,7,0);
		pile.setAutoDrop(true);
		pile.setDropNum(2);
		pack.deal(1,pile);
		pile.setFinishTest(5);
		cardStacks.add(pile);
	    }
	}
	
	// Initialise the eight discard builders
	for (int i=0; i<8; i++) {
	    spread = new CardSpread();
	    int xpos = 24+87*i;
	    spread.init(this,xpos,360,'d');
	    spread.setDragCheck(4,8,3);
	    spread.setPrevStack(pack,4);
	    spread.setDropNum(1);
	    pack.deal(4,spread);
	    cardStacks.add(spread);
	}
    }

    public void updateStatus() {
	// Relies on start having added the pack before every other stack.
	CardDeck pack = (CardDeck) cardStacks.get(0);
	for (int i=cardStacks.size(); --i>=0;) {
	    CardStack s = (CardStack)cardStacks.get(i);
	    if (s.dropNum() == 1 && s.getSize() <= 0) {
		int num = pack.numFaceDown();
		// Once the pack has no face-down cards, the scan stops, and any other empty spreads stay
		// empty.
		if (num <= 0) break;
		// Each refill takes at most four cards, and fewer when the pack holds fewer face-down
		// cards.
		if (num > 4) num = 4;
		pack.deal(num,s);
		enableUndo(false); // Disable Undo
	    }
	}
	super.updateStatus();
    }
}
