/*
 * Plays FlipEm through KingsCorners by setting up stacks with the HostedApplet helpers and
 * pressing, dragging or clicking the table's buttons. Each test builds a small position and shows
 * one refused move and, where the game has one, a wrap or special rule. It then plays to the end
 * and compares the message with WON or a game's own failure text. The helpers build card strings,
 * empty the first n stacks, read a top card's value and press buttons by text. The Gravity part
 * reads the private gravityDeck field by reflection and empties it.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

import jalmeza.stack.CardStack;

/** Card games FlipEm to KingsCorners, played through the hosted applet. */
public class CardGamesBTest {

    /**
     * The message every game in this class shows when it is won.
     */
    private static final String WON = "You successfully completed this game";

    /** n cards of suit s from value from, stepping by step, wrapping King and Ace. */
    private static String[] seq(String s, int from, int n, int step) {
        String[] r = new String[n];
        // Adding 13 * n keeps the sum from going negative for step -1: seq("h", 10, 8, -1) works
        // out (113 - i) % 13 + 1, giving 10h down to 3h.
        for (int i = 0; i < n; i++) r[i] = ((from - 1 + 13 * n + i * step) % 13 + 1) + s;
        return r;
    }

    private static CardGame empty(String name, int n) {
        CardGame g = play(name);
        // deal with no cards empties stacks 0 to n - 1.
        for (int i = 0; i < n; i++) deal(g, i);
        return g;
    }

    private static int top(CardGame g, int i) {
        CardStack s = stack(g, i);
        // Fails on an empty stack, because index -1 is asked for.
        return s.getCard(s.getSize() - 1).getValue();
    }

    private static CardGame flipEm(String... spare) {
        CardGame g = play("FlipEm");
        deal(g, 0, spare);
        // Stack 1 gets sixteen hidden cards, one for each grid stack 2-17.
        String[] hidden = new String[16];
        Arrays.fill(hidden, "2c");
        hidden[0] = "Ah";                    // goes to the last grid stack
        deal(g, 1, hidden).setFaceDown(16);
        // Grid stacks 2 and 3 end with Kd on top, and the others with Ks.
        for (int i = 2; i < 18; i++) deal(g, i, i < 4 ? new String[] {"Ks", "Kd"} : new String[] {"Kd", "Ks"});
        return g;
    }

    @Test
    public void flipEmFlipsDealsAndCoversFromTheSpare() {
        CardGame g = flipEm("6s", "5s");
        move(g, 0, 2);                       // no drags from the spare before the deal
        assertEquals(2, stack(g, 2).getSize());
        // Flipping reverses the pair, so the Ks comes to index 1 of stack 2.
        clickTop(g, 2);                      // flip: the black king shows
        assertEquals('s', stack(g, 2).getCard(1).getSuit());
        assertNull(message());
        clickTop(g, 1);                      // one card onto each grid stack; Ah is the only red top
        // Stack 16 had two kings and now has three.
        assertEquals(3, stack(g, 16).getSize());
        int[] b = at(stack(g, 16));
        drag(g, 75, 110, b[0], b[1]);        // from the middle of the spare's top card
        assertEquals(WON, message());

        g = flipEm("Kh");
        clickTop(g, 1);
        move(g, 0, 16);
        // The Kh covers the ace, and the tops are left mixed in colour.
        assertEquals("You failed to have all red cards or all black cards", message());
    }

    @Test
    public void flowerBedAndFourSeasonsBuildFromStockAndPiles() {
        CardGame g = empty("FlowerBed", 11);
        // Hearts to the jack on 1, and full clubs, diamonds and spades on 2-4.
        deal(g, 1, seq("h", 1, 11, 1));
        for (int i = 2; i < 5; i++) deal(g, i, seq("cds".substring(i - 2, i - 1), 1, 13, 1));
        // The stock is a single hidden Qh.
        deal(g, 0, "Qh").setFaceDown(1);
        deal(g, 5, "Kh");
        move(g, 5, 1);                       // K on J: refused
        assertEquals(11, stack(g, 1).getSize());
        clickStock(g, 0);
        clickStock(g, 0);                        // redeal
        // The second click turns the discard back into the stock, so the Qh is hidden again.
        assertEquals(1, stack(g, 0).numFaceDown());
        clickStock(g, 0);
        move(g, 0, 5);                       // Q on K in a bed
        assertEquals(2, stack(g, 5).getSize());
        move(g, 5, 1);
        // The queen goes home and then the king.
        move(g, 5, 1);
        assertEquals(WON, message());

        g = empty("FourSeasons", 10);
        // Hearts, clubs and diamonds go on stacks 1, 3 and 7, running 5 to king and then ace to 4.
        for (int k = 0; k < 3; k++) deal(g, new int[] {1, 3, 7}[k], seq("hcd".substring(k, k + 1), 5, 13, 1));
        // Spades run 5 to king, nine cards.
        deal(g, 9, seq("s", 5, 9, 1));
        deal(g, 4, "4s", "3s", "2s");
        deal(g, 0, "As").setFaceDown(1);
        move(g, 4, 9);                       // 2 on K: refused
        assertEquals(9, stack(g, 9).getSize());
        clickStock(g, 0);
        move(g, 0, 9);                       // A on K wraps
        // Then the 2s, 3s and 4s from stack 4, one at a time.
        for (int k = 0; k < 3; k++) move(g, 4, 9);
        assertEquals(WON, message());
    }

    @Test
    public void golfHanoyAndGravityPlayOutTheirCards() throws Exception {
        CardGame g = empty("Golf", 8);
        deal(g, 0, "Ac").setFaceDown(1);
        deal(g, 1, "Qd", "Ks");
        deal(g, 2, "Jc");
        clickStock(g, 0);
        clickTop(g, 2);                      // J on A: refused
        assertEquals(1, stack(g, 2).getSize());
        clickTop(g, 1);                      // K on A wraps
        clickTop(g, 1);
        clickTop(g, 2);
        // The Ac and the Ks, Qd and Jc clicked onto it make four.
        assertEquals(4, stack(g, 0).getSize());
        assertEquals(WON, message());

        g = play("Hanoy");
        // Eight hearts, 10h down to 3h.
        deal(g, 0, seq("h", 10, 8, -1));
        deal(g, 1, "2h");
        deal(g, 2);
        move(g, 0, 1);                       // 3 on 2: refused
        assertEquals(8, stack(g, 0).getSize());
        move(g, 1, 2);
        // The 2h comes back onto the 3h through stack 2.
        move(g, 2, 0);
        assertEquals(WON, message());

        g = empty("Gravity", 15);
        // gravityDeck is private, so reflection opens it, and it is emptied inside run.
        Field f = Gravity.class.getDeclaredField("gravityDeck");
        f.setAccessible(true);
        CardStack deck = (CardStack) f.get(g);
        run(() -> { while (deck.getSize() > 0) deck.removeCard(0); });
        deal(g, 13, "5c");
        deal(g, 10, "8h");
        deal(g, 7, "5d");
        deal(g, 4, "8s");
        deal(g, 12, "Kd");
        clickTop(g, 4);
        clickTop(g, 13);                     // 8 + 5 but not neighbours
        assertFalse(stack(g, 4).isMarked());
        clickTop(g, 10);                     // neighbours: both go and the column falls
        // Stacks 4, 7, 10 and 13 form one column with a stride of three; losing two cards drops
        // each remaining card two places, 7 to 13 and 4 to 10.
        assertEquals('d', stack(g, 13).getCard(0).getSuit());
        assertEquals('s', stack(g, 10).getCard(0).getSuit());
        assertEquals(0, stack(g, 4).getSize());
        clickTop(g, 13);
        // 5d and 8s make thirteen as neighbours.
        clickTop(g, 10);
        clickTop(g, 12);                     // a king goes alone
        assertEquals(WON, message());
    }

    @Test
    public void helenaAndInterregnumFinishTheirFoundations() {
        CardGame g = empty("Helena", 21);
        for (int k = 0; k < 4; k++) {
            String s = "cdhs".substring(k, k + 1);
            // Each king pile runs from the king down to the ace and each foundation up from the
            // ace, except spades, which holds twelve cards on both.
            deal(g, 1 + k, seq(s, 13, k < 3 ? 13 : 12, -1));
            deal(g, 5 + k, seq(s, 1, k < 3 ? 13 : 12, 1));
        }
        deal(g, 0, "Ks").setFaceDown(1);
        deal(g, 13, "As");
        move(g, 13, 4);                      // lower row to a king pile while the stock has cards
        assertEquals(1, stack(g, 13).getSize());
        clickStock(g, 0);
        // The stock's Ks reaches stack 9.
        assertEquals(13, top(g, 9));
        move(g, 9, 8);
        move(g, 13, 4);
        assertEquals(WON, message());

        g = empty("Interregnum", 25);
        // Seven full club piles go on stacks 4, 6, ..., 16.
        for (int i = 4; i < 17; i += 2) deal(g, i, seq("c", 1, 13, 1));
        deal(g, 1, "5h");
        // Ten clubs from 6 wrap past the king, so stack 2 ends at the 2.
        deal(g, 2, seq("c", 6, 10, 1));
        deal(g, 18, "3d");
        deal(g, 0, "4s").setFaceDown(1);
        clickStock(g, 0);
        move(g, 17, 2);                      // 4 on 2: refused
        assertEquals(10, stack(g, 2).getSize());
        move(g, 18, 2);
        move(g, 17, 2);                      // at 12 cards the card above caps the pile
        // The 3d and 4s make twelve, and then the 5h from stack 1 caps the pile.
        assertEquals(5, top(g, 2));
        assertEquals(0, stack(g, 1).getSize());
        assertEquals(WON, message());
    }

    private static void press(CardGame g, String text) {
        run(() -> {
            // Clicks each table button whose text matches; every component there is cast to
            // JButton.
            for (Component c : g.getTable().getComponents())
                if (((JButton) c).getText().equals(text)) ((JButton) c).doClick();
        });
    }

    @Test
    public void higherLowerHurricaneAndKingsCorners() {
        CardGame g = play("HigherLower");
        String[] cards = {"5s", "9h", "2c", "8d", "3h", "Kc"};
        // Only the 5s starts face up.
        for (int i = 0; i < 6; i++) deal(g, i, cards[i]).setFaceDown(i > 0 ? 1 : 0);
        clickTop(g, 1);                      // a click turns nothing
        assertEquals(1, stack(g, 1).numFaceDown());
        // Alternating guesses are right every time: 9 above 5, 2 below 9, 8 above 2, 3 below 8, K
        // above 3.
        for (int i = 0; i < 5; i++) press(g, i % 2 == 0 ? "Higher" : "Lower");
        assertEquals(WON, message());         // AppletTest plays its loss
        Component hb = g.getTable().getComponent(0);
        // The button's centre is within one pixel of the last card's x plus 35.
        assertEquals(stack(g, 5).getX() + 35, hb.getX() + hb.getWidth() / 2, 1.0);   // by the last card

        g = empty("Hurricane", 14);
        deal(g, 4, "Ac");
        deal(g, 5, "Kd", "9h");
        deal(g, 1, "5s");
        deal(g, 2, "7d");
        deal(g, 0, "7c").setFaceDown(1);
        clickTop(g, 4);
        clickTop(g, 5);                      // 1 + 9: no pair
        assertFalse(stack(g, 4).isMarked());
        // The pair must sum to 14.
        clickTop(g, 1);                      // 5 + 9 = 14
        assertEquals(1, stack(g, 5).getSize());
        clickTop(g, 5);
        // Kd and Ac make 14 as well.
        clickTop(g, 4);
        clickStock(g, 0);                        // fills the empty centre stack
        assertEquals(7, top(g, 1));
        clickTop(g, 1);
        // 7 + 7 makes 14.
        clickTop(g, 2);
        assertEquals(WON, message());

        g = empty("KingsCorners", 17);
        for (int i = 1; i < 17; i++) {
            // Each letter gives a face card, and each '.' leaves a pile empty; the suit comes from
            // i % 4.
            char v = "KJJKQ..QQ..QKJJ.".charAt(i - 1);
            if (v != '.') deal(g, i, v + "cdhs".substring(i % 4, i % 4 + 1));
        }
        deal(g, 7, "7c");
        deal(g, 10, "10d");
        deal(g, 11, "3h");
        deal(g, 0, "Kd", "5c", "2s").setFaceDown(3);
        clickTop(g, 10);                     // no marks until every pile is filled
        assertFalse(stack(g, 10).isMarked());
        clickStock(g, 0);
        clickStock(g, 0);                        // one card at a time
        assertEquals(2, stack(g, 0).numFaceDown());
        moveDiscard(g, 6);                   // a king in the centre: refused
        assertEquals(0, stack(g, 6).getSize());
        // Pile 16 takes the card.
        moveDiscard(g, 16);
        clickStock(g, 0);
        moveDiscard(g, 6);
        clickTop(g, 6);
        clickTop(g, 11);                     // 5 + 3: no pair
        assertFalse(stack(g, 6).isMarked());
        clickTop(g, 10);                     // a ten goes alone
        assertEquals(0, stack(g, 10).getSize());
        clickStock(g, 0);
        // Filling pile 10 completes the game.
        moveDiscard(g, 10);
        assertEquals(WON, message());
    }
}
