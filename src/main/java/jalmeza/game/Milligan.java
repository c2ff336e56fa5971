/*
 * Builds eight auto-drop piles along the top and eight spreads below them. Each spread is dealt
 * one card from the pack and given setMultiDrag(1).
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

public class Milligan extends CardGame {

    public void start() {
	super.start();
	CardDeck pack;
	CardSpread spread;
	CardPile pile;

	// Initialise the pack
	pack = new CardDeck();
	pack.init(this,16,8,'d');
	pack.initDeck(2,6,0);
	cardStacks.add(pack);

	// Initialise the eight piles
	for (int i=0; i<8; i++) {
	    pile = new CardPile();
	    int xpos = 110+83*i;
	    pile.init(this,xpos,8,'g');
	    pile.setDragCheck(4,1,1);
	    pile.setAutoDrop(true);
	    pile.setFinishTest(2);
	    cardStacks.add(pile);
	}
	
	// Initialise the layout of spreads
	for (int i=0; i<8; i++) {
	    spread = new CardSpread();
	    int xpos = 40+91*i;
	    int ypos = 120;
	    spread.init(this,xpos,ypos,'d');
	    spread.setDragCheck(1,3,2);
	    spread.setMultiDrag(1);
	    // Auto-deal is switched on only after each spread's first card is dealt, so the initial
	    // deal runs with it off.
	    pack.deal(1,spread);
	    spread.setAutoDeal(true);
	    cardStacks.add(spread);
	}
    }
}
