package jalmeza.game;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
 * The Kings Corners solitaire game.
 **/
public class KingsCorners extends CardGame {
    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 192, ' ');
        deck.initDeck(1, 3, 0);
        cardStacks.add(deck);

        /* There is a 4x4 grid of growing piles. */
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 4; i++) {
                CardPile pile = new CardPile();
                int x = 240 + 87 * i;
                int y = 24 + 112 * j;
                pile.init(this, x, y, 'g');
                pile.setDragCheck(0, 0, 5);
                pile.setAutoDrop(true);
                int dnum = 10;
                /* The corners have drop-num 13 (King), the rest of the top
                 * and bottom rows 11 (Jack) and of the side columns 12
                 * (Queen).  The centre piles have none.
                 */
                if (j == 0 || j == 3) dnum++;
                if (i == 0 || i == 3) dnum+=2;
                if (dnum == 10) dnum = 0;
                pile.setDropNum(dnum);
                pile.setFinishTest(5);
                cardStacks.add(pile);
            }
        }        
    }

    /* Stack mark.  Mark cards which total 10, once all piles are filled */
    public boolean stackMark(CardStack stack) {
        if (stack.getSize() <= 0 || stack.isMarked()) {
            stack.setMark(' ');
            return true;
        }
        Card c = stack.getCard(0);
        int val = c.getValue();
        if (val > 10) return true;
        int num = 0;
        boolean full = true;
        for (int i = cardStacks.size()-1; i >= 0; i--) {
            CardStack s= (CardStack)cardStacks.get(i);
            if (s.getSize() <= 0) full = false;
            if (s.isMarked()) {
                int val2 = s.getCard(0).getValue();
                if (cheat) {
                    num++;
                } else if (val2 + val == 10) {
                    num++;
                } else {
                    s.setMark(' ');
                }
            }
        }
        if (!full && !cheat) return true;
        stack.setMark('m');
        num++;
        if (num == (val == 10 ? 1 : 2)) {
            /* The marked cards are removed */
            removeMarked();
        }
        return true;
    }
}
