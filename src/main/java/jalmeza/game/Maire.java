/*
 * Lays out a re-dealing deck and two auto-deal spreads with drop numbers 0 and 1. After each move,
 * updateStatus discards a matching top pair from every auto-deal stack, then lets the base class
 * update the status.
 */
package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

public class Maire extends CardGame {

    public void start() {
	super.start();
	CardDeck deck;
	CardSpread pack;

	// Initialise the deck
	deck = new CardDeck();
	deck.init(this,140,24,'d');
	deck.initDeck(1,10,2);
	deck.setReDeal(true);
	cardStacks.add(deck);

	// Initialise the two packs
	for (int i=0; i<2; i++) {
	    pack = new CardSpread();
	    int ypos = 160+112*i;
	    pack.init(this,24,ypos,'d');
	    pack.setSpread(16,0);
	    pack.setDragCheck(3,10,0);
	    pack.setAutoDeal(true);
	    pack.setDropNum(i);
	    deck.deal(1,pack);
	    cardStacks.add(pack);
	}
    }

    public void updateStatus() {
	for (int i=cardStacks.size(); --i>=0; ) {
	    CardStack s = (CardStack) cardStacks.get(i);
	    if (!s.autoDeal()) continue;
	    int size = s.getSize();
	    // Only the last two cards are compared, once per stack per call. For example, cards 5,7,7
	    // lose both sevens and leave 5.
	    if (size >= 2 &&
		s.getCard(size-1).getValue() == s.getCard(size-2).getValue()) {
		s.removeCard(size-1);
		s.removeCard(size-2);
		enableUndo(false); // Disable Undo
	    }
	}
	super.updateStatus();
    }
}
