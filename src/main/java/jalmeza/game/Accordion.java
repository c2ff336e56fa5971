package jalmeza.game;

import jalmeza.stack.AccordPile;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardStack;

/**
 * The Accordion solitaire game.
 **/
public class Accordion extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* The deck is only dealt from, so it is not one of the stacks. */
        CardDeck deck = new CardDeck();
        deck.init(this, 0, 0, ' ');
        deck.initDeck(1, 0, 0);

        /* 52 piles of one card, each linked to the one before it.  A pile
         * moves onto the pile one or three places back when the top cards
         * share suit or value.  The first pile has no previous pile, so it
         * never moves, and the game is won when it holds every card. */
        CardStack prev = null;
        for (int i = 0; i < 52; i++) {
            AccordPile pile = new AccordPile();
            pile.init(this, 0, 0, ' ');
            if (prev == null) {
                pile.setFinishTest(4);
            } else {
                pile.setPrevStack(prev, 0);
            }
            deck.deal(1, pile);
            cardStacks.add(pile);
            prev = pile;
        }
        closeUp();
    }

    /* Place the piles in rows of 13, closed up: AccordPile counts the
     * places back by position, so an emptied pile takes the place of the
     * one before it and the piles after it move back one place. */
    private void closeUp() {
        int place = 0;
        for (int i = 0; i < cardStacks.size(); i++) {
            CardStack pile = (CardStack)cardStacks.get(i);
            if (pile.getSize() > 0) place++;
            /* The first pile always holds cards, so place is at least 1 */
            int p = place - 1;
            pile.move(12 + 58 * (p % 13), 16 + 112 * (p / 13));
        }
    }

    /* A pile has moved: close up, then test for the win */
    public void updateStatus() {
        closeUp();
        super.updateStatus();
    }

    /* A move taken back opens the piles up again */
    public void undo() {
        super.undo();
        closeUp();
    }
}
