package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
 * The Baroness solitaire game.
 **/
public class Baroness extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* A click on the deck deals one card to each of the five piles
         * (DEAL_BARONESS). */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 24, ' ');
        deck.initDeck(1, 8, 0);
        cardStacks.add(deck);

        /* Two piles, with dropNum 2, that take the last two cards.  They
         * come before the five piles so that the last deal reaches them
         * while the deck still holds those cards. */
        for (int i = 0; i < 2; i++) {
            CardPile pile = new CardPile();
            int x = 604 + 87 * i;
            pile.init(this, x, 24, 'd');
            pile.setDropNum(2);
            pile.setAutoDeal(true);
            pile.setAutoDrop(true);
            cardStacks.add(pile);
        }

        /* Five spread piles, dealt their first card now. */
        for (int i = 0; i < 5; i++) {
            CardSpread spread = new CardSpread();
            int x = 140 + 87 * i;
            spread.init(this, x, 24, 'd');
            spread.setAutoDeal(true);
            spread.setAutoDrop(true);
            deck.deal(1, spread);
            cardStacks.add(spread);
        }
    }

    /* Stack mark.  Two top cards that total 13 are removed together, a
     * king on its own.
     */
    public boolean stackMark(CardStack stack) {
        if (stack.getSize() <= 0 || stack.isMarked()) {
            stack.setMark(' ');
            return true;
        }
        int val = stack.getCard(stack.getSize()-1).getValue();
        int num = 0;
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s = (CardStack)cardStacks.get(i);
            if (s.isMarked()) {
                int val2 = s.getCard(s.getSize()-1).getValue();
                if (cheat || val2 + val == 13) {
                    num++;
                } else {
                    s.setMark(' ');
                }
            }
        }
        stack.setMark('m');
        if (++num == (val < 13 ? 2 : 1)) {
            /* The marked cards are removed */
            removeMarked();
        }
        return true;
    }
}
