/*
 * Plays twelve solitaires, from Carpet to Families, through the HostedApplet helpers, clicking and
 * dragging as a player would. Most tests build a nearly finished position with deal, clear and
 * down. They check that one special or refused move behaves as the game requires, then make the
 * last legal moves and call won(). Cards are written as value then suit letter, with values 1 to
 * 13. The Families test swaps in its own default uncaught-exception handler, because its delayed
 * checks could throw on another thread without failing the test.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

import jalmeza.scores.SingleScore;
import jalmeza.stack.CardStack;

/** Carpet to Fives, each played from the chooser through the mouse handlers. */
public class CardGamesATest {

    /** n cards of one suit from value from, wrapping after the king. */
    private static String[] seq(char suit, int from, int n) {
        String[] r = new String[n];
        // (from - 1 + i) % 13 + 1 keeps values in 1..13: seq('h', 12, 3) gives 12h, 13h, 1h.
        for (int i = 0; i < n; i++) r[i] = ((from - 1 + i) % 13 + 1) + "" + suit;
        return r;
    }

    private static void down(CardGame g, int i, int n) {
        // Sets how many of stack i's cards are face down, and makes the change inside run.
        CardStack s = stack(g, i);
        run(() -> s.setFaceDown(n));
    }

    private static int size(CardGame g, int i) {
        return stack(g, i).getSize();
    }

    @Test
    public void foundationGamesAreWonByTheLastKing() {
        CardGame g = play("Carpet");
        assertEquals(28, size(g, 0));
        // Three full suits go on stacks 1-3 and spades up to the jack on 4, so only the queen and
        // king are left to play.
        clear(g, 5, 24);
        deal(g, 0, "13s");
        for (int i = 0; i < 3; i++) deal(g, 1 + i, seq("hdc".charAt(i), 1, 13));
        deal(g, 4, seq('s', 1, 11));
        deal(g, 5, "12s");
        move(g, 5, 6);                       // the spreads take no drops
        assertEquals(1, size(g, 5));
        // The queen goes home, and the refill leaves the king at the bottom of stack 24, one move
        // from the win.
        move(g, 5, 4);                       // an emptied spread takes the stock's top card
        assertEquals(13, stack(g, 24).getCard(0).getValue());
        move(g, 24, 4);
        won();

        g = play("Castle");
        clear(g, 4, 11);
        for (int i = 0; i < 3; i++) deal(g, i, seq("hdc".charAt(i), 1, 13));
        deal(g, 3, seq('s', 1, 11));
        deal(g, 4, "13s");
        deal(g, 5, "12s");
        // A king cannot go on a jack, so spades stays at 11.
        move(g, 4, 3);
        assertEquals(11, size(g, 3));
        move(g, 5, 4);
        move(g, 4, 3);
        // The queen goes home, and the king is moved from stack 4 onto it.
        move(g, 4, 3);
        won();

        g = play("Chameleon");
        clear(g, 0, 9);
        for (int i = 0; i < 3; i++) deal(g, 6 + i, seq("hdc".charAt(i), 5, 13));
        deal(g, 1, "5s");
        deal(g, 2, "6s");
        move(g, 2, 9);                       // an empty foundation starts with the first one's base
        assertEquals(0, size(g, 9));
        move(g, 1, 9);
        assertEquals(1, size(g, 9));
        // seq wraps past the king: from 5, twelve cards run 5 to 13 and then 1 to 3, so the 4s
        // finishes the suit.
        deal(g, 9, seq('s', 5, 12));
        deal(g, 2, "4s");
        move(g, 2, 9);
        won();

        g = play("DaisyChains");
        clear(g, 4, 10);
        for (int i = 0; i < 3; i++) deal(g, i, seq("hdc".charAt(i), 1, 13));
        deal(g, 3, seq('s', 1, 11));
        deal(g, 4, "12s");
        down(g, 4, 1);
        deal(g, 5, "13s");
        // The click turns the hidden queen face up.
        clickTop(g, 4);
        assertEquals(0, stack(g, 4).numFaceDown());
        move(g, 4, 6);                       // an empty column takes only a king
        assertEquals(1, size(g, 4));
        move(g, 4, 3);
        move(g, 5, 3);
        won();

        g = play("Emperor");
        clear(g, 0, 18);
        // Seven full suits go on stacks 1-7 and spades up to the queen on 8.
        for (int i = 0; i < 7; i++) deal(g, 1 + i, seq("ccddhhs".charAt(i), 1, 13));
        deal(g, 8, seq('s', 1, 12));
        deal(g, 9, "13s");
        down(g, 9, 1);
        clickTop(g, 9);
        // The king is refused on the finished foundation 7 and stays in stack 9.
        move(g, 9, 7);
        assertEquals(1, size(g, 9));
        move(g, 9, 8);
        won();
    }

    @Test
    public void clockSendsEachCardToItsHour() {
        CardGame g = play("Clock");
        // Every hour pile is turned face up, so only the cards set up below stay hidden.
        for (int i = 1; i <= 12; i++) down(g, i, 0);
        deal(g, 0, "13h", "5h");
        down(g, 0, 1);
        deal(g, 5, "5s", "5d", "5c", "13d");
        down(g, 5, 1);
        clickStock(g, 0);                        // a king on the discard lets the next card turn
        assertEquals(0, stack(g, 0).numFaceDown());
        int[] a = at(stack(g, 0)), six = at(stack(g, 6), 0), five = at(stack(g, 5), 0);
        // The 5h is refused on the six's hour, so the discard keeps its two cards.
        drag(g, a[0], a[1], six[0], six[1]);
        assertEquals(2, size(g, 0));
        drag(g, a[0], a[1], five[0], five[1]);  // the hour's hidden card comes up on the discard
        assertEquals(13, stack(g, 0).getCard(1).getValue());
        // The 5s that was the bottom of the five's hour stays at index 0.
        assertEquals(5, stack(g, 5).getCard(0).getValue());
        won();
    }

    @Test
    public void cribbageScoresTheGridWithTheStarter() {
        // Only the first fifteen are dealt to grid places 1-15; the sixteenth place is filled by
        // dragging from the stock.
        String[] grid = {"5h", "11h", "12h", "13h", "11d", "5d", "13d", "12d",
            "12c", "13c", "5c", "11c", "13s", "12s", "11s", "10s"};
        Cribbage g = play("Cribbage");
        for (int i = 0; i < 15; i++) deal(g, 1 + i, grid[i]);
        deal(g, 0, "10s", "5s");
        down(g, 0, 2);
        clickStock(g, 0);
        // Two clicks turn one card each, so one of the two stock cards stays hidden.
        clickStock(g, 0);                        // one card at a time
        assertEquals(1, stack(g, 0).numFaceDown());
        int[] a = at(stack(g, 0), 0), b = at(stack(g, 1)), c = at(stack(g, 16));
        // Place 1 already holds a card, so the drop is refused.
        drag(g, a[0], a[1], b[0], b[1]);
        assertEquals(1, size(g, 1));
        drag(g, a[0], a[1], c[0], c[1]);
        // The grid is full but the starter is still hidden, so no result message shows yet.
        assertNull(message());
        clickStock(g, 0);
        JTable t = call(() -> find(applet().getPlayArea(), JTable.class));
        // The score table is found inside the play area, and row 8, column 1 holds a SingleScore
        // of 145.
        assertEquals(145, ((SingleScore) t.getModel().getValueAt(8, 1)).getValue());
        won();

        String[] low = {"1s", "13c", "7c", "3c", "3s", "10s", "10d", "9h",
            "13h", "2c", "7d", "7s", "11d", "7h", "3d", "4c"};
        g = play("Cribbage");
        for (int i = 0; i < 16; i++) deal(g, 1 + i, low[i]);
        // A single hidden starter, so one click ends the game and scores this grid.
        deal(g, 0, "12d");
        down(g, 0, 1);
        clickStock(g, 0);
        assertEquals("You failed to get 61 or more points", message());
        closeMessage();
    }

    @Test
    public void dimensionsAndDiscardEmptyTheStock() {
        CardGame g = play("Dimensions");
        deal(g, 0, "5h");
        down(g, 0, 1);
        deal(g, 1, "5s");
        deal(g, 2, "13c");
        // Empties stack 3.
        deal(g, 3);
        clickStock(g, 0);
        move(g, 0, 2);                       // neither value nor suit matches
        assertEquals(1, size(g, 2));
        move(g, 0, 1);
        won();

        g = play("Discard");
        deal(g, 0, "3h", "1c", "1s", "5h");
        down(g, 0, 4);
        deal(g, 1, "1h");
        clear(g, 2, 3);
        deal(g, 4, "1d");
        clickStock(g, 0);                        // one card to each column
        assertEquals(0, size(g, 0));
        clickTop(g, 4);                      // no higher heart or ace shows
        // The click leaves the 1d on column 4, so it still has two cards.
        assertEquals(2, size(g, 4));
        clickTop(g, 1);
        assertEquals(1, size(g, 1));
        clickTop(g, 4);
        won();
    }

    @Test
    public void elevensAndFivesRemoveMarkedCards() {
        CardGame g = play("Elevens");
        deal(g, 0, "4h");
        down(g, 0, 1);
        clear(g, 1, 9);
        deal(g, 1, "7c");
        deal(g, 2, "11h");
        deal(g, 3, "12d");
        deal(g, 4, "13s");
        clickStock(g, 0);                        // fills the empty places
        assertEquals(4, stack(g, 5).getCard(0).getValue());
        clickTop(g, 1);
        clickTop(g, 4);                      // a 7 and a king do not go together
        assertFalse(stack(g, 1).isMarked());
        // 4 and 7 make eleven, so both go.
        clickTop(g, 5);
        clickTop(g, 1);
        assertEquals(0, size(g, 1) + size(g, 5));
        clickTop(g, 2);
        clickTop(g, 3);
        // The jack, queen and king leave together as a set of three.
        clickTop(g, 4);
        won();

        g = play("Fives");
        deal(g, 0, "3h");
        down(g, 0, 1);
        clear(g, 1, 10);
        deal(g, 1, "13s", "5h");
        deal(g, 2, "3c", "4d");
        clickTop(g, 2);                      // 7 is no multiple of 5
        assertEquals(2, size(g, 2));
        // One click empties column 1.
        clickTop(g, 1);
        assertEquals(0, size(g, 1));
        clickStock(g, 0);                        // deals only to the columns left
        // Column 1 is empty and gets no card, so only column 2 grows to three.
        assertEquals(3, size(g, 2));
        // 3 + 4 + 3 make ten, a multiple of five.
        clickTop(g, 2);
        won();
    }

    @Test
    public void familiesTurnsThreeAndChecksThemLater() throws Exception {
        // Errors thrown off the test thread are gathered here and asserted empty at the end, so a
        // failure in a delayed check still fails the test.
        List<Throwable> errors = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        try {
            CardGame g = play("Families");
            String[] c = {"11h", "12h", "13h", "1j", "1j", "1j", "1j", "1j", "1j", "2j", "2j"};
            // Stacks 0 to 31 are emptied and eleven hidden single cards are dealt; the suit letter
            // j is used as it stands.
            clear(g, 0, 31);
            for (int i = 0; i < c.length; i++) {
                deal(g, i, c[i]);
                down(g, i, 1);
            }
            for (int i = 0; i < 5; i++) clickTop(g, i);  // only three turn
            assertEquals(1, stack(g, 3).numFaceDown());
            // Waits for the delayed check of the three turned cards.
            Thread.sleep(800);
            won();
            assertEquals(0, size(g, 0) + size(g, 1) + size(g, 2));
            // The three hearts are gone, and the card in stack 3 that was refused a turn is now
            // face up.
            assertEquals(0, stack(g, 3).numFaceDown());

            g = play("Families");
            for (int i = 0; i < 3; i++) {
                deal(g, i, c[3 + i]);
                down(g, i, 1);
                clickTop(g, i);
            }
            Thread.sleep(800);
            assertEquals("You failed with two or more black jokers", message());
            closeMessage();
            // The error list is included in the assertion message.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // The previous handler is restored even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(h);
        }
    }
}
