/*
 * Sets up a card layout with a deck, eight spreads in one row and four piles. Each pile links back
 * to the pile before it, and the first pile links to the last, so the four piles form a closed
 * ring.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

public class LSpider extends CardGame {
    public void start() {
	super.start();
	CardDeck pack;
	CardSpread spread;
	CardPile discard;
	CardStack prevStack = null, firstStack = null;

	// Initialise the pack and the eight spreads
	pack = new CardDeck();
	pack.init(this,40,16,'d');
	pack.initDeck(1,6,0);
	cardStacks.add(pack);

	// Spreads sit 83 pixels apart from x=12, so the eighth lands at x=593. Each spread gets one
	// card from the pack and links back to the pack.
	for (int i=0; i<8; i++) {
	    spread = new CardSpread();
	    int xpos = 12+83*i;
	    int ypos = 140;
	    spread.init(this,xpos,ypos,'d');
	    spread.setDragCheck(3,9,0);
	    spread.setPrevStack(pack,4);
	    spread.setAutoDeal(true);
	    pack.deal(1,spread);
	    cardStacks.add(spread);
	}

	// Initialise the four piles, linked in a ring
	for (int i=0; i<4; i++) {
	    discard = new CardPile();
	    int xpos = 240+87*i;
	    discard.init(this,xpos,16,'g');
	    discard.setDragCheck(4,8,6);
	    discard.setPrevStack(prevStack,5);
	    discard.setAutoDrop(true);
	    discard.setFinishTest(2);
	    cardStacks.add(discard);
	    if (firstStack == null)
		firstStack = discard;
	    prevStack = discard;
	}
	// When the loop ends, prevStack is the fourth pile, so the first pile, which was created with
	// a null link, now points to the last pile.
	firstStack.setPrevStack(prevStack,5);
    }
}
