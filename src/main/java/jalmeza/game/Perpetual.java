/*
 * Deals one card into each of four auto-deal spreads from a re-dealing deck. After each move,
 * updateStatus removes a run of four adjacent equal-valued cards from each auto-deal stack, then
 * lets the base class check the status.
 */
package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

public class Perpetual extends CardGame {

    public void start() {
	super.start();
	CardDeck deck;
	CardSpread spread;

	// Initialise the deck
	deck = new CardDeck();
	deck.init(this,24,120,'d');
	deck.initDeck(1,6,-1);
	deck.setReDeal(true);
	cardStacks.add(deck);

	// Initialise the four piles
	for (int i=0; i<4; i++) {
	    spread = new CardSpread();
	    int xpos = 160+87*i;
	    spread.init(this,xpos,32,'d');
	    spread.setDragCheck(3,10,0);
	    spread.setAutoDeal(true);
	    deck.deal(1,spread);
	    cardStacks.add(spread);
	}
    }

    public void updateStatus() {
	for (int i=cardStacks.size(); --i>=0; ) {
	    CardStack s = (CardStack) cardStacks.get(i);
	    if (!s.autoDeal()) continue;
	    int size = s.getSize();
	    // Remove the first run of four cards of equal value
	    loop:
	    for (int j=size-4; j>=0; j--) {
		if (j > size-4) continue loop;
		Card c = s.getCard(j);
		boolean okay = true;
		for (int k=1; k<4; k++) {
		    if (s.getCard(j+k).getValue()!=c.getValue())
			okay = false;
		}
		if (okay) {
		    for (int k=0; k<4; k++)
			s.removeCard(j);
		    enableUndo(false); // Disable Undo
		    break;
		}
	    }
	}
	super.updateStatus();
    }
}
