package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import javax.swing.JTable;

import org.junit.Test;

import jalmeza.scores.PokerScores;
import jalmeza.scores.SingleScore;
import jalmeza.stack.CardStack;

/** Pohtzee to Windmill, played from the chooser through the mouse handlers. */
public class CardGamesDTest {

    static final String WON = "You successfully completed this game";

    /** Cards of one suit from value a to value b. */
    private static String[] seq(String suit, int a, int b) {
        String[] r = new String[Math.abs(b - a) + 1];
        for (int i = 0; i < r.length; i++) r[i] = (a + (b > a ? i : -i)) + suit;
        return r;
    }

    /** Foundations a, a+1, a+2 hold clubs, diamonds and spades, ace to king. */
    private static void full(CardGame g, int a) {
        for (int i = 0; i < 3; i++) deal(g, a + i, seq("cds".substring(i, i + 1), 1, 13));
    }

    /** Drag stack i from card idx onto stack j. */
    private static void mv(CardGame g, int i, int idx, int j) {
        int[] a = at(stack(g, i), idx), b = at(stack(g, j));
        drag(g, a[0], a[1], b[0], b[1]);
    }

    private static void end(String msg) {
        assertEquals(msg, message());
        closeMessage();
    }

    private static JTable table() {
        return call(() -> find(applet().getPlayArea(), JTable.class));
    }

    private static SingleScore score(JTable t, int row) {
        return call(() -> (SingleScore) t.getValueAt(row, 1));
    }

    @Test
    public void pohtzeeDealsMarksAndScoresHands() {
        Pohtzee g = play("Pohtzee");
        JTable t = table();
        run(() -> t.setRowSelectionInterval(0, 0));        // no hand yet: nothing to take
        assertTrue(score(t, 0).isTemp());
        deal(g, 0, ("9h 10h 10s Jh Kh" + " 9c".repeat(12)).split(" "));
        clickTop(g, 0);
        assertEquals(0, score(t, 11).getValue());           // a pair in three in a row is no short run
        assertEquals(53, score(t, 9).getValue());
        clickTop(g, 1);                                     // the marked 9h stays
        for (int i = 0; i < 3; i++) clickTop(g, 0);         // the third deal closes the pile
        assertEquals(4, stack(g, 0).getSize());
        assertEquals(45, score(t, 0).getValue());
        run(() -> t.setRowSelectionInterval(0, 0));
        assertFalse(score(t, 0).isTemp());
        assertEquals(24, stack(g, 0).getSize());
        // 13 hands, each dealt twice, one row each: 845 wins (the Pohtzee row, offered again
        // on the last hand, keeps its 100), 230 fails
        int[] rows = {0, 1, 2, 3, 4, 5, 9, 10, 11, 12, 13, 14, 15};
        for (int win = 1; win >= 0; win--) {
            Pohtzee p = play("Pohtzee");
            JTable pt = table();
            for (int r : rows) {
                String h = win == 0 || r == 11 || r == 12 ? "9h 10h Jh Qh Kh"
                    : ((r < 5 ? 9 + r : 1) + "h ").repeat(5);
                deal(p, 0, (h + " " + h).split(" +"));
                clickTop(p, 0);
                clickTop(p, 0);
                run(() -> pt.setRowSelectionInterval(r, r));
            }
            assertEquals(win == 1 ? 845 : 230, score(pt, 18).getValue());
            end(win == 1 ? WON : "You failed to get 700 or more points");
        }
    }

    /** Poker's places 1-24 hold c[0] to c[23] and the stock's next card is c[24]. */
    private static CardStack pokerGrid(CardGame g, String[] c) {
        for (int k = 0; k < 24; k++) deal(g, k + 1, c[k]);
        CardStack d = stack(g, 0);
        run(() -> { d.removeCard(0); d.add(0, card(g, c[24])); });
        return d;
    }

    @Test
    public void pokerScoresItsFullGrid() {
        for (String suits : new String[] {"hhhh", "cdhs"}) {
            CardGame g = play("Poker");
            String[] c = new String[25];
            for (int k = 0; k < 25; k++) {
                int i = k % 5, j = k / 5;
                c[k] = (2 + 2 * ((i + 2 * j) % 5)) + suits.substring((i + j) % 4, (i + j) % 4 + 1);
            }
            CardStack d = pokerGrid(g, c);
            clickStock(g, 0);
            clickStock(g, 0);                                        // one card at a time
            assertEquals(51, d.numFaceDown());
            mv(g, 0, 0, 1);                                 // a filled place takes no card
            assertEquals(1, stack(g, 1).getSize());
            mv(g, 0, 0, 25);
            boolean won = suits.equals("hhhh");
            assertEquals(won ? 200 : 0, score(table(), 10).getValue());
            end(won ? WON : "You failed to get 200 or more points");
        }
    }

    @Test
    public void pokerCountsAnAceInAStraightOnlyNextToATwoOrAKing() {
        CardGame g = play("Poker");
        assertEquals(0, (int) call(() -> new PokerScores().calc(g.cardStacks)));   // no card is no flush
        String[] c = ("Ac 4d 5h 7s 8c  Ac 2d 3h 4s 5c  10c Jd Qh Ks Ad  Ah 4h 5h 7h 8h  2c 3c 6d 9h Js")
            .split(" +");
        pokerGrid(g, c);
        clickStock(g, 0);
        mv(g, 0, 0, 25);
        int[] rows = {0, 15, 15, 20};                       // A-4-5-7-8 is no straight, nor a flush one
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], score(table(), i).getValue());
        closeMessage();
    }

    @Test
    public void markingGamesRemoveTheirGroups() {
        CardGame g = play("Pyramid");
        assertEquals(24, stack(g, 0).getSize());
        clear(g, 1, 29);
        deal(g, 2, "5h");
        deal(g, 3, "8c");
        deal(g, 4, "Kd");
        stock(g, 0, "8d", "5s");
        clickTop(g, 2);                                     // covered by the Kd
        assertFalse(stack(g, 2).isMarked());
        clickTop(g, 4);                                     // a king goes alone
        clickTop(g, 2);                                     // covered only by the 8c: 13
        clickStock(g, 0);
        clickTop(g, 1);
        assertEquals(0, stack(g, 2).getSize() + stack(g, 1).getSize());
        clickTop(g, 3);
        clickStock(g, 0);
        clickTop(g, 1);
        end(WON);

        g = play("QuickSand");
        assertEquals(6, stack(g, 4).getSize());
        clear(g, 0, 11);
        deal(g, 0, "6h");
        deal(g, 4, "Kc", "8d");
        deal(g, 5, "7s");
        deal(g, 6, "7c");
        deal(g, 7, "Ac");
        clickTop(g, 0);
        clickTop(g, 5);                                     // 6 + 7: only the 7s stays marked
        assertFalse(stack(g, 0).isMarked());
        clickTop(g, 6);
        clickTop(g, 0);
        clickTop(g, 4);
        clickTop(g, 4);
        clickTop(g, 7);
        end(WON);

        g = play("SteelWheels");
        assertEquals(92, stack(g, 0).getSize());
        clear(g, 1, 12);
        String[] c = {"Ah", "5c", "6d", "Qh", "Kd", "2c", "7h", "9s"};
        for (int i = 0; i < 8; i++) deal(g, i + 1, c[i]);
        stock(g, 0, "7s");
        clickTop(g, 1);                                     // an ace goes at once
        clickTop(g, 4);
        clickTop(g, 5);                                     // a second face card unmarks the first
        assertFalse(stack(g, 4).isMarked());
        for (int i = 6; i <= 8; i++) clickTop(g, i);        // K + 2 + 7 + 9
        assertEquals(0, stack(g, 5).getSize());
        for (int i = 2; i <= 4; i++) clickTop(g, i);
        clickStock(g, 0);                                            // to the first empty pile
        clickTop(g, 1);                                     // Q + 5 + 6 + 7
        end(WON);
    }

    @Test
    public void buildingGamesPlayOutTheirRuns() {
        CardGame g = play("Scorpion");
        assertEquals(3, stack(g, 0).getSize());
        clear(g, 1, 7);
        deal(g, 1, seq("s", 13, 2));
        deal(g, 2, seq("h", 13, 2));
        CardStack s = deal(g, 3, seq("c", 13, 1));
        run(() -> { s.add(0, card(g, "Ah")); s.setFaceDown(1); });
        stock(g, 0, "As");
        move(g, 3, 1);                                      // Ac on 2s: refused
        mv(g, 3, 1, 4);                                     // the clubs go as one to an empty spread
        clickTop(g, 3);                                     // turns the Ah
        move(g, 3, 2);
        assertNull(message());
        clickStock(g, 0);                                            // the As goes to the first spread
        end(WON);

        CardGame sp = play("Spiders");
        assertEquals(50, stack(sp, 0).getSize());
        clear(sp, 1, 10);
        deal(sp, 1, seq("s", 13, 4));
        deal(sp, 2, "2s", "As");
        stock(sp, 0, "3s");
        clickStock(sp, 0);
        move(sp, 2, 1);                                     // As on 3s: refused
        mv(sp, 2, 0, 1);                                    // the whole suit leaves the table
        assertEquals(0, stack(sp, 1).getSize());
        end(WON);

        CardGame t = play("Towers");
        assertEquals(1, stack(t, 4).getSize() + stack(t, 5).getSize());  // one side pile dealt
        clear(t, 0, 17);
        full(t, 0);
        deal(t, 3, seq("h", 1, 10));
        deal(t, 4, "Jh");
        deal(t, 8, "Kh", "Qh");
        move(t, 4, 10);                                     // only a king to an empty spread
        mv(t, 8, 0, 9);
        assertEquals(2, stack(t, 9).getSize());
        move(t, 4, 3);
        move(t, 9, 3);
        move(t, 9, 3);
        end(WON);

        CardGame w = play("Wanderers");
        assertEquals(7, stack(w, 0).getSize());
        clear(w, 1, 13);
        full(w, 1);
        deal(w, 4, seq("h", 1, 10));
        CardStack s5 = deal(w, 5, "Qh", "Jh");
        run(() -> s5.setFaceDown(1));
        stock(w, 0, "Kh");
        clickStock(w, 0);
        mv(w, 0, 0, 4);                                     // Kh on 10h: refused
        clickStock(w, 0);                                            // redeal, as often as wanted
        assertEquals(1, stack(w, 0).numFaceDown());
        clickStock(w, 0);
        move(w, 5, 4);
        clickTop(w, 5);                                     // turns the Qh
        move(w, 5, 4);
        mv(w, 0, 0, 4);
        end(WON);
    }

    @Test
    public void stockGamesFillTheirFoundations() {
        CardGame g = play("SirTommy");
        clear(g, 1, 8);
        full(g, 1);
        deal(g, 4, seq("h", 1, 11));
        deal(g, 5, "Qs");
        stock(g, 0, "Kc");
        move(g, 5, 6);                                      // reserves take only from the stock
        move(g, 5, 4);
        clickStock(g, 0);
        mv(g, 0, 0, 6);
        move(g, 6, 4);
        end(WON);

        g = play("Strategy");
        for (int i = 1; i < 5; i++) assertEquals(1, stack(g, i).getCard(0).getValue());
        clear(g, 1, 12);
        full(g, 1);
        deal(g, 4, seq("h", 1, 11));
        deal(g, 5, "Qh");
        stock(g, 0, "Kh");
        move(g, 5, 4);                                      // no building before the stock is out
        clickStock(g, 0);
        mv(g, 0, 0, 6);
        move(g, 6, 7);                                      // spreads take only from the stock
        move(g, 5, 4);
        move(g, 6, 4);
        end(WON);

        g = play("Sultan");
        String block = "";
        for (int i = 1; i < 10; i++) block += stack(g, i).getCard(0).getValue() + " ";
        assertEquals("13 1 13 13 13 13 13 13 13 ", block);
        clear(g, 10, 17);
        deal(g, 10, "Ac");
        deal(g, 4, "Kd", "Ad");
        stock(g, 0, "2d", "2c");
        move(g, 10, 1);                                     // Ac on Kc
        clickStock(g, 0);
        clickStock(g, 0);
        mv(g, 0, 1, 1);
        mv(g, 0, 0, 1);                                     // 2d on 2c: refused
        clickStock(g, 0);                                            // the one redeal
        clickStock(g, 0);
        mv(g, 0, 0, 4);
        end(WON);

        g = play("Windmill");
        assertEquals(13, stack(g, 1).getCard(0).getValue());
        clear(g, 1, 13);
        full(g, 2);
        deal(g, 5, seq("h", 1, 12));
        deal(g, 1, "Ks", "As");
        deal(g, 6, "Kd");
        stock(g, 0, "Kh");
        move(g, 6, 1);                                      // the centre runs down past the ace
        clickStock(g, 0);
        mv(g, 0, 0, 1);                                     // Kh on Kd: refused
        mv(g, 0, 0, 5);
        end(WON);
    }
}
