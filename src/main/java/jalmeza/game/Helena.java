package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
 * The Helena solitaire game.
 **/
public class Helena extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* The deck, which may be redealt. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 192, ' ');
        deck.initDeck(10, 6, 2);
        deck.setReDeal(true);
        cardStacks.add(deck);

        /* In the centre are 2 rows of 4 growing piles. */
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 4; i++) {
                CardPile pile = new CardPile();
                int x = 240 + 87 * i;
                int y = 24 + 112 * (j+1);
                pile.init(this, x, y, 'g');
                pile.setDragCheck(4, 8, 0);
                pile.setPrevStack(deck, 6);
                pile.setAutoDrop(true);
                pile.setDropNum(j+1);
                deck.deal(1, pile);
                pile.setFinishTest(2);
                cardStacks.add(pile);
            }
        }

        /* There is a row of 4 piles above and a row below the growing piles. */
        for (int j= 0; j < 2; j++) {
            for (int i= 0; i < 4; i++) {
                CardPile pile = new CardPile();
                int x = 240 + 87 * i;
                int y = 24 + 112 * (j*3);
                pile.init(this, x, y, 'd');
                pile.setDragCheck(4, 8, 0);
                pile.setPrevStack(deck, 4);
                pile.setAutoDeal(true);
                pile.setDropNum(j+1);
                deck.deal(1, pile);
                cardStacks.add(pile);
            }
        }

        /* There are 2 piles on each side. */
        for (int j= 0; j < 2; j++) {
            for (int i= 0; i < 2; i++) {
                CardPile pile= new CardPile();
                int x = 153 + 87 * (i*5);
                int y = 94 + 196 * j;
                pile.init(this, x, y, 'd');
                pile.setDragCheck(4, 8, 0);
                pile.setPrevStack(deck, 4);
                pile.setAutoDeal(true);
                deck.deal(1, pile);
                cardStacks.add(pile);
            }
        }
    }

    /* Update status.  Deal into empty stacks. */
    public void updateStatus() {
        CardDeck deck = (CardDeck)cardStacks.get(0);
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s= (CardStack)cardStacks.get(i);
            if (s.getSize() <= 0) {
                /* Deal into the empty stack while the deck has cards */
                if (deck.getSize() <= 0) break;
                deck.deal(1, s);
                enableUndo(false); // Disable Undo
            }
        }

        super.updateStatus();
    }
}
