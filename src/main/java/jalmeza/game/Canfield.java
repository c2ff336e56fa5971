package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
 * The Canfield solitaire game.
 **/
public class Canfield extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* The stock turns three cards at a time and can be turned again
         * without end. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 8, 'd');
        deck.initDeck(1, 2, -1);
        cardStacks.add(deck);

        /* A reserve of 13 cards, only the top one face up; a click turns
         * the next. */
        CardPile reserve = new CardPile();
        reserve.init(this, 24, 120, ' ');
        deck.deal(13, reserve);
        reserve.setFaceDown(12);
        cardStacks.add(reserve);

        /* 4 columns built down in alternate colours, king on ace; runs move
         * together and any card fills an empty column. */
        for (int i = 0; i < 4; i++) {
            CardSpread spread = new CardSpread();
            int x = 240 + 87 * i;
            spread.init(this, x, 120, 'd');
            spread.setDragCheck(1, 4, 3);
            spread.setMultiDrag(1);
            deck.deal(1, spread);
            cardStacks.add(spread);
        }

        /* 4 foundations built up by suit, ace on king.  The first is
         * started from the stock, each other one by a card of the same rank
         * as the first card of the one before it (DROP_PREV_START). */
        CardStack prev = null;
        for (int i = 0; i < 4; i++) {
            CardPile pile = new CardPile();
            int x = 240 + 87 * i;
            pile.init(this, x, 8, 'g');
            pile.setDragCheck(4, 2, 3);
            if (i == 0) {
                deck.deal(1, pile);
            } else {
                pile.setPrevStack(prev, 1);
            }
            pile.setAutoDrop(true);
            pile.setFinishTest(2);
            cardStacks.add(pile);
            prev = pile;
        }
    }
}
