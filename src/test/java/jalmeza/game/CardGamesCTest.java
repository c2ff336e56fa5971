/*
 * Plays the games from LineUp to PileSort, from the chooser through the HostedApplet helpers. Each
 * test first checks the opening layout, such as pile sizes or a card dealt out in advance. It then
 * tries a move the rules refuse, clears most stacks, deals full suits with full and seq, and makes
 * the last move to reach won(). n reads a stack's size. seq gives a run that goes up or down by
 * one and never wraps.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import org.junit.Test;


/** Line Up to Pile Sort, each played from the chooser to a refused move and a win. */
public class CardGamesCTest {

    /**
     * Stack i's card count.
     */
    private static int n(CardGame g, int i) { return stack(g, i).getSize(); }

    /** Cards a..b of one suit, running down when a > b. */
    private static String[] seq(String s, int a, int b) {
        // seq("h", 13, 1) gives 13h down to 1h, thirteen cards.
        String[] r = new String[Math.abs(b - a) + 1];
        for (int k = 0; k < r.length; k++) r[k] = (a < b ? a + k : a - k) + s;
        return r;
    }

    private static void full(CardGame g, int i, String suits) {
        // One full suit, ace to king, per letter, on stacks i, i + 1 and so on.
        for (int k = 0; k < suits.length(); k++) deal(g, i + k, seq(suits.substring(k, k + 1), 1, 13));
    }

    @Test
    public void lineUpFillsGapsInSuitOrder() {
        CardGame g = play("LineUp");
        int gaps = 0;
        // Each empty place adds 1 and each place that starts with a six adds 9, so a total of 4
        // means exactly four gaps and no six at the start of a place.
        for (int i = 0; i < 24; i++) gaps += n(g, i) == 0 ? 1 : stack(g, i).getCard(0).getValue() == 6 ? 9 : 0;
        assertEquals(4, gaps);
        for (int r = 0; r < 4; r++) {
            // Rows are six places wide: places 0-4 get values 1-5 of the row's suit, and place 5
            // is left empty.
            for (int c = 0; c < 5; c++) deal(g, r * 6 + c, (c + 1) + "cdhs".substring(r, r + 1));
            deal(g, r * 6 + 5);
        }
        deal(g, 0);
        deal(g, 5, "Ac");
        // Moves the 2c from place 1 to the empty first place.
        move(g, 1, 0);      // only an ace starts a row
        assertEquals(0, n(g, 0));
        move(g, 5, 0);
        won();
    }

    @Test
    public void littleSpiderBuildsOnlyOnceTheStockIsOut() {
        CardGame g = play("LSpider");
        clickStock(g, 0);
        // Two cards go to stack 8, and the stock drops to 36.
        assertEquals(2, n(g, 8));
        assertEquals(36, n(g, 0));
        deal(g, 1, "5h");
        deal(g, 2, "4c");
        move(g, 2, 1);
        assertEquals(1, n(g, 1));
        // Emptying the stock allows the build that was just refused.
        deal(g, 0);
        move(g, 2, 1);
        assertEquals(2, n(g, 1));
        clear(g, 1, 8);
        deal(g, 9, seq("h", 1, 13));
        deal(g, 10, seq("s", 13, 1));
        deal(g, 11, seq("d", 1, 13));
        deal(g, 1, "Kd");
        move(g, 1, 12);     // red aces go up, so red kings may not come down
        assertEquals(0, n(g, 12));
        deal(g, 1, "Kc");
        move(g, 1, 12);
        assertEquals(1, n(g, 12));
        // Clubs from king down to 2, so the ace finishes.
        deal(g, 12, seq("c", 13, 2));
        deal(g, 1, "Ac");
        move(g, 1, 12);
        won();
    }

    @Test
    public void luckyThirteenBuildsDownAndHomeBySuit() {
        CardGame g = play("Lucky13");
        // Thirteen piles of four.
        for (int i = 4; i < 17; i++) assertEquals(4, n(g, i));
        deal(g, 4, "7c");
        deal(g, 5, "5h");
        deal(g, 6, "6h");
        move(g, 5, 4);
        assertEquals(1, n(g, 4));
        move(g, 6, 4);
        assertEquals(2, n(g, 4));
        move(g, 5, 6);      // a gap takes only a king
        assertEquals(0, n(g, 6));
        clear(g, 4, 16);
        // Full hearts, spades and diamonds on 0-2, with clubs up to the queen on 3.
        full(g, 0, "hsd");
        deal(g, 3, seq("c", 1, 12));
        deal(g, 9, "Kc");
        move(g, 9, 3);
        won();
    }

    @Test
    public void maireAndPerpetualThrowOutPairsAndFours() {
        CardGame g = play("Maire");
        deal(g, 1, "5h", "7c");
        deal(g, 2, "9d");
        // The stock gets 7s and 5s.
        stock(g, 0, "7s", "5s");
        clickStock(g, 0);         // two left: to the first row, pairing the 7c
        assertEquals(1, n(g, 1));
        clickStock(g, 0);         // one left: to the second row
        assertEquals(2, n(g, 2));
        move(g, 2, 1);
        // The 9d pairs the 5h and clears row 1.
        assertEquals(0, n(g, 1));
        move(g, 2, 1);      // an empty row takes nothing
        assertEquals(1, n(g, 2));
        deal(g, 1, "9c");
        move(g, 2, 1);
        won();

        g = play("Perpetual");
        clickStock(g, 0);
        assertEquals(2, n(g, 4));
        assertEquals(44, n(g, 0));
        deal(g, 1, "9c", "5h", "5d", "5s");
        deal(g, 2, "5c");
        deal(g, 3, "8h");
        deal(g, 4, "2c", "3c");
        move(g, 3, 1);
        assertEquals(1, n(g, 3));
        // The three fives in column 1 and the one dragged there make four, so the run of fives
        // goes, leaving the 9c.
        move(g, 2, 1);      // the fourth five throws out the run
        assertEquals(1, n(g, 1));
        deal(g, 0);
        clickStock(g, 0);         // the piles are gathered and dealt again
        for (int i = 1; i < 5; i++) assertEquals(1, n(g, i));
        // After the redeal, stack 2's first card has value 8.
        assertEquals(8, stack(g, 2).getCard(0).getValue());
        deal(g, 1, "5c", "5d", "5h");
        deal(g, 2, "5s");
        clear(g, 3, 4);
        move(g, 2, 1);
        won();
    }

    @Test
    public void meanDealAndMissMilliganBuildHomeBySuit() {
        CardGame g = play("MeanDeal");
        // Aces are dealt to stacks 1-4 at the start.
        for (int i = 1; i < 5; i++) assertEquals(1, stack(g, i).getCard(0).getValue());
        deal(g, 5, "9h");
        deal(g, 6, "10h");
        deal(g, 7, "8c");
        move(g, 7, 6);
        // The 8c is refused on the 10h.
        assertEquals(1, n(g, 7));
        move(g, 5, 6);
        assertEquals(2, n(g, 6));
        clickStock(g, 0);         // 39 cards gathered, dealt four a pile
        assertEquals(4, n(g, 5));
        assertEquals(0, n(g, 16));
        clear(g, 5, 16);
        full(g, 1, "hsd");
        deal(g, 4, seq("c", 1, 12));
        deal(g, 5, "Kc");
        move(g, 5, 4);
        won();

        g = play("Milligan");
        clickStock(g, 0);
        assertEquals(2, n(g, 16));
        assertEquals(88, n(g, 0));
        deal(g, 9, "Qh", "Jc");
        deal(g, 10, "Ks");
        deal(g, 11, "Qd");
        move(g, 11, 9);
        assertEquals(2, n(g, 9));
        int[] a = at(stack(g, 9), 0), b = at(stack(g, 10));
        // Dragging from card 0 takes Qh and Jc together onto the Ks.
        drag(g, a[0], a[1], b[0], b[1]);
        assertEquals(3, n(g, 10));
        move(g, 11, 9);     // a gap takes only a king
        assertEquals(0, n(g, 9));
        deal(g, 0);
        clear(g, 9, 16);
        full(g, 1, "cdhscdh");
        deal(g, 8, seq("s", 1, 12));
        deal(g, 9, "Ks");
        move(g, 9, 8);
        won();
    }

    @Test
    public void monteCarloAndPairsThrowOutMarkedPairs() {
        CardGame g = play("MonteCarlo");
        deal(g, 1, "5h");
        deal(g, 2, "5c");
        deal(g, 3, "5d");
        clickTop(g, 1);
        clickTop(g, 3);     // not neighbours: the first mark goes
        assertFalse(stack(g, 1).isMarked());
        clickTop(g, 2);
        assertEquals(0, n(g, 2) + n(g, 3));
        clickStock(g, 0);         // the gaps close up and fill from the stock
        // Stack 25 gets one card, and the stock drops to 25.
        assertEquals(1, n(g, 25));
        assertEquals(25, n(g, 0));
        clear(g, 0, 25);
        deal(g, 1, "9c");
        deal(g, 7, "9d");
        clickTop(g, 1);
        clickTop(g, 7);
        // 9c and 9d on places 1 and 7 count as neighbours.
        won();

        g = play("Pairs");
        deal(g, 1, "7h");
        deal(g, 2, "8c");
        deal(g, 5, "7s");
        clickTop(g, 2);
        clickTop(g, 1);
        // The 8c and 7h are not a pair, so the first mark goes.
        assertFalse(stack(g, 2).isMarked());
        clickTop(g, 5);
        assertEquals(0, n(g, 1) + n(g, 5));
        clickStock(g, 0);         // one gap filled a click
        assertEquals(43, n(g, 0));
        assertEquals(1, n(g, 1) + n(g, 5));
        clear(g, 0, 8);
        deal(g, 1, "Kc");
        deal(g, 8, "Kd");
        clickTop(g, 1);
        clickTop(g, 8);
        won();
    }

    @Test
    public void oddsEvensBuildsByTwos() {
        CardGame g = play("OddsEvens");
        // An ace starts stack 2 and a 2 starts stack 17.
        assertEquals(1, stack(g, 2).getCard(0).getValue());
        assertEquals(2, stack(g, 17).getCard(0).getValue());
        clickStock(g, 0);
        // One card goes to stack 1, and the stock drops to 55.
        assertEquals(1, n(g, 1));
        assertEquals(55, n(g, 0));
        deal(g, 2, "Ah");
        deal(g, 1, "4h");
        move(g, 1, 2);
        // 4 on the ace is refused, because building goes by twos.
        assertEquals(1, n(g, 2));
        deal(g, 1, "3h");
        move(g, 1, 2);
        // 3 on the ace follows the build by twos.
        assertEquals(2, n(g, 2));
        deal(g, 19, "6h");
        deal(g, 20, "5h");
        move(g, 20, 19);    // builders take cards only once the stock is out
        assertEquals(1, n(g, 19));
        move(g, 20, 2);     // an emptied builder is filled from the stock
        assertEquals(4, n(g, 20));
        // The refill also disables undo.
        assertFalse(applet().getJMenuBar().getMenu(1).getItem(0).isEnabled());
        // Four cards went to the emptied builder, taking the stock from 55 to 51.
        assertEquals(51, n(g, 0));
        clear(g, 0, 1);
        clear(g, 18, 25);
        // Odd clubs from the ace to the jack, so the king is next.
        deal(g, 2, "Ac", "3c", "5c", "7c", "9c", "Jc");
        deal(g, 18, "Kc");
        move(g, 18, 2);
        won();
    }

    @Test
    public void osmosisPassesValuesDown() {
        CardGame g = play("Osmosis");
        // Stack 5 starts with one card.
        assertEquals(1, n(g, 5));
        clickStock(g, 0);
        // The stock turns three at a time; 32 stay face down.
        assertEquals(32, stack(g, 0).numFaceDown());
        deal(g, 5, "5h");
        deal(g, 1, "Kh");
        // Any card can go on a 5 in the first row.
        move(g, 1, 5);
        deal(g, 2, "Ks");
        move(g, 2, 6);      // the next row starts only with a 5
        assertEquals(0, n(g, 6));
        deal(g, 2, "5s");
        move(g, 2, 6);
        deal(g, 0, "2s", "Ks", "3d");
        run(() -> stack(g, 0).setFaceDown(1));
        // Index 1 is the Ks, and the king is on row one, so it may go down.
        int[] a = at(stack(g, 0), 1), b = at(stack(g, 6));
        drag(g, a[0], a[1], b[0], b[1]);
        assertEquals(2, n(g, 6));
        a = at(stack(g, 0), 0);
        b = at(stack(g, 6));
        // The 2s is refused, so two cards stay in the stock.
        drag(g, a[0], a[1], b[0], b[1]);  // a king is in the row above, a 2 is not
        assertEquals(2, n(g, 0));
        clickStock(g, 0);
        clickStock(g, 0);         // the stock is turned over again
        // The turned-over stock has three cards, and one click turns one of them again.
        assertEquals(2, stack(g, 0).numFaceDown());
        clear(g, 0, 4);
        full(g, 5, "hsd");
        deal(g, 8, seq("c", 1, 12));
        deal(g, 1, "Kc");
        move(g, 1, 8);
        won();
    }

    @Test
    public void pileSortGathersFours() {
        CardGame g = play("PileSort");
        // Stack 12 starts with four cards and stack 14 with none.
        assertEquals(4, n(g, 12));
        assertEquals(0, n(g, 14));
        deal(g, 0, "5h", "5c", "5d");
        deal(g, 1, "9c", "5s");
        deal(g, 2, "5h");
        // 5s on three fives makes four.
        move(g, 1, 0);
        assertEquals(4, n(g, 0));
        move(g, 2, 0);      // four at most
        assertEquals(1, n(g, 2));
        move(g, 2, 1);
        assertEquals(1, n(g, 2));
        clear(g, 2, 14);
        deal(g, 1, "9c", "9d", "9h");
        deal(g, 2, "9s");
        // Four nines in stack 1 finish the sort.
        move(g, 2, 1);
        won();
    }
}
