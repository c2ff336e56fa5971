package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
 * The Hurricane solitaire game.
 **/
public class Hurricane extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 136, ' ');
        deck.initDeck(1, 4, 0);
        cardStacks.add(deck);

        /* 3 growing stacks in the centre of the middle row. */
        for (int i = 0; i < 3; i++) {
            CardSpread spread = new CardSpread();
            int x = 258 + 75 * i;
            int y = 136;
            spread.init(this, x, y, 'g');
            spread.setAutoDrop(true);
            spread.setAutoDeal(true);
            deck.deal(1, spread);
            cardStacks.add(spread);
        }

        /* There is a grid of spread stacks of 3 cards. */
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 4; i++) {
                if (j == 1 && i >= 1 && i <= 2) {
                    /* No stacks in the centre 2 places of the middle row */
                    continue;
                }
                CardSpread spread = new CardSpread();
                int x = 140 + 118 * i;
                int y = 24 + 112 * j;
                spread.init(this, x, y, 'd');
                spread.setSpread(16, 0);
                spread.setAutoDrop(true);
                deck.deal(3, spread);
                cardStacks.add(spread);
            }
        }
    }

    /* Stack mark.  Choose a pair which totals 14. */
    public boolean stackMark(CardStack stack) {
        if (stack.getSize() <= 0 || stack.isMarked()) {
            stack.setMark(' ');
            return true;
        }
        Card c = stack.getCard(stack.getSize()-1);
        int val = c.getValue();
        int num = 0;
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s= (CardStack)cardStacks.get(i);
            if (s.isMarked()) {
                int val2 = s.getCard(s.getSize()-1).getValue();
                if (cheat) {
                    num++;
                } else if (val2 + val == 14) {
                    num++;
                } else {
                    s.setMark(' ');
                }
            }
        }
        stack.setMark('m');
        if (++num == 2) {
            /* The marked cards are removed */
            removeMarked();
        }
        return true;
    }
}
