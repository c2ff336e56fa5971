package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
 * The Black Hole solitaire game.
 **/
public class BlackHole extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* The deck is only dealt from, so it is not one of the stacks. */
        CardDeck deck = new CardDeck();
        deck.init(this, 0, 0, ' ');
        deck.initDeck(1, 0, 0);

        /* The hole, in the middle of the lower row, is dealt one card.  It
         * takes any card one higher or lower than its top card, king and
         * ace joining (DRAG_VALUE_SEQ_MOD13), and gives none back.  The game
         * is won when it holds all 52. */
        CardPile hole = new CardPile();
        hole.init(this, 356, 184, 'g');
        hole.setDragCheck(3, 9, 0);
        hole.setAutoDrop(true);
        hole.setFinishTest(4);
        deck.deal(1, hole);
        cardStacks.add(hole);

        /* 17 fans of three cards: nine above, four either side of the hole.
         * Only their top cards move, and nothing is dropped on them. */
        for (int i = 0; i < 18; i++) {
            if (i == 13) continue;
            CardSpread fan = new CardSpread();
            int x = 20 + 84 * (i % 9);
            int y = 24 + 160 * (i / 9);
            fan.init(this, x, y, 'd');
            deck.deal(3, fan);
            cardStacks.add(fan);
        }
    }
}
