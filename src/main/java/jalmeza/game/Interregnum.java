package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardSpread;
import jalmeza.stack.CardStack;

/**
 * The Interregnum solitaire game.
 **/
public class Interregnum extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* There are two decks. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 40, 'd');
        deck.initDeck(2, 6, 0);
        cardStacks.add(deck);

        /* There is a row of 8 pile pairs. */
        for (int i = 0; i < 8; i++) {

            /* A pile holding one dealt card. */
            CardPile prev = new CardPile();
            int x = 120 + 79 * i;
            prev.init(this, x, 8, ' ');
            prev.setAutoDrop(true);
            deck.deal(1, prev);
            cardStacks.add(prev);

            /* Below this is a conditional growing pile. */
            CardPile pile = new CardPile();
            pile.init(this, x, 108, 'g');
            pile.setDragCheck(3, 2, 3);
            pile.setPrevStack(prev, 7);
            pile.setAutoDrop(true);
            pile.setDropNum(1);
            pile.setMaxSize(13);
            pile.setFinishTest(2);
            cardStacks.add(pile);
        }

        /* There is a row of 8 spread stacks. */
        for (int i = 0; i < 8; i++) {
            CardSpread spread = new CardSpread();
            int x = 40 + 87 * i;
            spread.init(this, x, 240, 'd');
            spread.setAutoDeal(true);

            deck.deal(1, spread);
            cardStacks.add(spread);
        }
    }

    /* Update status.  When a growing pile holds 12 cards, move the card of
     * the pile above onto it. */
    public void updateStatus() {
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s= (CardStack)cardStacks.get(i);
            if (s.dropNum() == 1 && s.getSize() == 12) {
                CardStack prev = s.getPrevStack();
                s.add(prev.removeCard(0));
                enableUndo(false); // Disable Undo
            }
        }

        super.updateStatus();
    }
}
