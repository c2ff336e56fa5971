package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
 * The Four Seasons solitaire game.
 **/
public class FourSeasons extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 136, ' ');
        deck.initDeck(1, 1, 0);
        cardStacks.add(deck);

        /* A grid of 3x3 piles. */
        CardStack prev = null;
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 3; i++) {
                CardPile pile = new CardPile();
                int x = 240 + 87 * i;
                int y = 24 + 112 * j;
                if (i != 1 && j != 1) {
                    /* The 4 corner piles of the grid are "growing"
                     * piles. */
                    pile.init(this, x, y, 'g');
                    pile.setDragCheck(4, 2, 3);
                    pile.setPrevStack(prev, 1);
                    pile.setAutoDrop(true);
                    pile.setFinishTest(2);
                    if (prev == null) {
                        /* The first pile is dealt from the deck */
                        deck.deal(1, pile);
                        prev = pile;
                    }
                } else {
                    /* The cross of 5 piles through the centre are
                     * 'descending' piles. */
                    pile.init(this, x, y, 'd');
                    pile.setDragCheck(3, 3, 3);
                    deck.deal(1, pile);
                }
                /* Add the new pile to the card stacks */
                cardStacks.add(pile);
            }
        }
    }
}
