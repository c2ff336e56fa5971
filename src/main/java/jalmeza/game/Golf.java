package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
 * The Golf solitaire game.
 **/
public class Golf extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck. */
        CardDeck deck = new CardDeck();
        deck.init(this, 220, 240, 'd');
        deck.initDeck(1, 1, 0);
        deck.setFinishTest(5);
        cardStacks.add(deck);

        /* There are 7 spread stacks of 5 cards. */
        for (int i = 0; i < 7; i++) {
            CardSpread spread= new CardSpread();
            int x = 24 + 83 * i;
            int y = 24;
            spread.init(this, x, y, 'd');
            spread.setAutoDrop(true);
            deck.deal(5, spread);
            cardStacks.add(spread);
        }
    }

    /* Stack mark.  Move the top card onto the deck's face up card if their
     * values differ by one, wrapping King to Ace.
     */
    public boolean stackMark(CardStack stack) {
        if (stack.getSize() <= 0) return true;
        Card c = stack.getCard(stack.getSize()-1);
        int val = c.getValue();
        CardStack deck = (CardStack)cardStacks.get(0);
        int pos = deck.getSize() - deck.numFaceDown();
        if (pos <= 0) return true;
        int dval = deck.getCard(pos-1).getValue();
        if (dval == val%13+1 || val == dval%13+1) {
            /* The card is moved onto the face up cards of the deck */
            deck.add(pos, c);
            stack.removeCard(stack.getSize()-1);
        }
        return true;
    }
}
