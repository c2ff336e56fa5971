package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;

/**
 * The Tower of Hanoy solitaire game.
 **/
public class Hanoy extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* The deck is not placed on the table. */
        CardDeck deck = new CardDeck();
        deck.init(this, 0, 0, ' ');
        deck.initDeck(3, 0, 0);

        /* There are 3 spread stacks of 3 cards. */
        for (int i = 0; i < 3; i++) {
            CardSpread spread= new CardSpread();
            int x = 64 + 103 * i;
            int y = 48;
            spread.init(this, x, y, 'd');
            spread.setDragCheck(3, 6, 3);
            spread.setSpread(0, 24);
            deck.deal(3, spread);
            spread.setFinishTest(3);
            cardStacks.add(spread);
        }
    }
}
