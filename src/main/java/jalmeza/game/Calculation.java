package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;

/**
 * The Calculation solitaire game.
 **/
public class Calculation extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* The deck puts an ace, a two, a three and a four first
         * (DECK_CALCULATION), and turns one card at a time, the next only
         * once the last has been played (DEAL_ONE_ONLY). */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 24, 'd');
        deck.initDeck(7, 3, 0);
        cardStacks.add(deck);

        /* 4 foundations started by the ace, two, three and four, built
         * whatever the suit by ones, twos, threes and fours, wrapping at the
         * king (DRAG_VALUE_CALC with dropNum 1 to 4), up to 13 cards. */
        for (int i = 0; i < 4; i++) {
            CardPile pile = new CardPile();
            int x = 240 + 87 * i;
            pile.init(this, x, 24, 'g');
            pile.setDragCheck(3, 7, 0);
            pile.setDropNum(i + 1);
            pile.setAutoDrop(true);
            pile.setFinishTest(2);
            deck.deal(1, pile);
            cardStacks.add(pile);
        }

        /* 4 waste piles below them take any card, but only from the deck. */
        for (int i = 0; i < 4; i++) {
            CardSpread spread = new CardSpread();
            int x = 240 + 87 * i;
            spread.init(this, x, 136, 'd');
            spread.setDragCheck(3, 5, 3);
            spread.setDropOnlyFromDeck(true);
            cardStacks.add(spread);
        }
    }
}
