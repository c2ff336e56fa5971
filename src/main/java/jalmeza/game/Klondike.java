package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
 * The Klondike solitaire game.
 **/
public class Klondike extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 8, 'd');
        deck.initDeck(1, 2, -1);
        cardStacks.add(deck);

        /* 7 spread stacks of sizes 7 down to 1, all but the top card face
         * down. */
        for (int i = 0; i < 7; i++) {
            CardSpread spread = new CardSpread();
            int x = 12 + 83 * i;
            spread.init(this, x, 120, 'd');
            spread.setDragCheck(1, 3, 2);
            spread.setMultiDrag(1);
            deck.deal(7-i, spread);
            spread.setFaceDown(6-i);
            cardStacks.add(spread);
        }

        /* Add 4 growing piles along the top */
        for (int i = 0; i < 4; i++) {
            CardPile pile = new CardPile();
            int x = 240 + 87 * i;
            pile.init(this, x, 8, 'g');
            pile.setDragCheck(4, 1, 1);
            pile.setAutoDrop(true);
            pile.setFinishTest(2);
            cardStacks.add(pile);
        }
    }
}
