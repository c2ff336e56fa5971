package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
 * The Gravity solitaire game.
 **/
public class Gravity extends CardGame {

    private CardDeck gravityDeck = null;

    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck, not placed on the table. */
        CardDeck deck = new CardDeck();
        deck.init(this, 0, 0, ' ');
        deck.initDeck(1, 0, 0);
        gravityDeck = deck;

        /* A grid of 3x5 piles of one card each. */
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 3; i++) {
                CardPile pile = new CardPile();
                int x = 140 + 79 * i;
                int y = 24 + 104 * j;
                pile.init(this, x, y, ' ');
                pile.setAutoDrop(true);
                deck.deal(1, pile);
                cardStacks.add(pile);
            }
        }
    }

    /* Stack mark.  Mark nearby cards totalling 13; a King is removed on its
     * own.  Marking a marked stack unmarks it.
     */
    public boolean stackMark(CardStack stack) {
        if (stack.getSize() <= 0 || stack.isMarked()) {
            stack.setMark(' ');
            return true;
        }
        Card c = stack.getCard(0);
        int val = c.getValue();
        int num = 0;
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s= (CardStack)cardStacks.get(i);
            if (s.isMarked()) {
                int val2 = s.getCard(0).getValue();
                if (cheat) {
                    num++;
                } else if (val2 + val == 13
                           && Math.abs(stack.getX() - s.getX()) < 142
                           && Math.abs(stack.getY() - s.getY()) < 192) {
                    num++;
                } else {
                    s.setMark(' ');
                }
            }
        }
        stack.setMark('m');
        num++;
        if (num == (val == 13 ? 1 : 2)) {
            /* The marked cards are removed. */
            removeMarked();
        }
        return true;
    }
    
    /* Update status.  Fill gaps in the table. */
    public void updateStatus() {
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s= (CardStack)cardStacks.get(i);
            if (s.getSize() <= 0) {
                /* Pull the next card down from the column above */
                for (int j = i-3; j >= 0; j -= 3) {
                    CardStack sj = (CardStack)cardStacks.get(j);
                    if (sj.getSize() > 0) {
                        s.add(sj.removeCard(0));
                        break;
                    }
                }
                if (s.getSize() <= 0) {
                    /* Deal from the deck */
                    gravityDeck.deal(1, s);
                }
            }
        }

        super.updateStatus();
    }
}
