package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;


/** Accordion, Baroness, BlackHole, Calculation, Canfield: each chosen, won on a prepared
 *  position, with its key refused move. */
public class FiveGamesTest {

    /** Choose the game; every stack starts inside an 800 x 575 table. */
    private static CardGame start(String name) {
        CardGame g = play(name);
        for (int i = 0; i < g.cardStacks.size(); i++)
            assertTrue(name, stack(g, i).getX() + 71 <= 800 && stack(g, i).getY() + 96 <= 575);
        return g;
    }

    /** n cards, the top one given, the rest fillers. */
    private static String[] pile(int n, String top) {
        String[] cards = new String[n];
        Arrays.fill(cards, "2c");
        cards[n-1] = top;
        return cards;
    }

    /** Turn the stock, then drag the turned card to stack j. */
    private static void turnAndPlay(CardGame g, int j) {
        clickStock(g, 0);
        moveDiscard(g, j);
    }

    @Test
    public void accordionMovesOneOrThreePlacesBackAndClosesUp() {
        CardGame g = start("Accordion");
        assertEquals(52, g.cardStacks.size());
        clear(g, 5, 51);
        deal(g, 0, pile(48, "Kd"));
        deal(g, 1, "4c");
        deal(g, 2, "4h");
        deal(g, 3, "Kh");
        deal(g, 4, "Kc");
        move(g, 4, 0);                          // four places back: refused
        assertEquals(1, stack(g, 4).getSize());
        move(g, 2, 1);
        menu("undo");                           // the piles open up again
        assertTrue(stack(g, 2).getX() > stack(g, 1).getX());
        move(g, 2, 1);                          // closed up: Kc is three back from Kd now
        move(g, 4, 0);
        move(g, 3, 1);
        move(g, 1, 0);
        won();
    }

    @Test
    public void baronessRemovesThirteensAndKings() {
        CardGame g = start("Baroness");
        assertEquals(47, stack(g, 0).getSize());
        deal(g, 0, "6h", "7c").setFaceDown(2);
        clear(g, 1, 2);
        String[] tops = {"Kc", "5d", "Qh", "8s", "Ah"};
        for (int i = 0; i < 5; i++) deal(g, 3 + i, tops[i]);
        clickStock(g, 0);                          // the last two cards go to their own piles
        assertEquals(6, stack(g, 1).getCard(0).getValue());
        assertEquals(7, stack(g, 2).getCard(0).getValue());
        clickTop(g, 4);
        clickTop(g, 5);                         // 5 + Q = 17: nothing goes
        assertEquals(1, stack(g, 4).getSize());
        assertFalse(stack(g, 4).isMarked());
        for (int i : new int[] {3, 4, 6, 5, 7, 1, 2}) clickTop(g, i);
        won();
    }

    @Test
    public void blackHoleTakesOneHigherOrLower() {
        CardGame g = start("BlackHole");
        assertEquals(1, stack(g, 0).getSize());
        clear(g, 3, 17);
        deal(g, 0, pile(49, "Ad"));
        deal(g, 1, "Qh", "Kh");
        deal(g, 2, "Jh");
        move(g, 2, 0);                          // J on A: refused
        assertEquals(1, stack(g, 2).getSize());
        move(g, 1, 0);                          // K on A, then Q, then J
        move(g, 1, 0);
        move(g, 2, 0);
        won();
    }

    @Test
    public void calculationWastesTakeOnlyFromTheStock() {
        CardGame g = start("Calculation");
        for (int i = 1; i <= 4; i++) assertEquals(i, stack(g, i).getCard(0).getValue());
        deal(g, 0, "Kc").setFaceDown(1);
        String[] tops = {"Qc", "Jd", "10h", "9s"};
        for (int i = 1; i <= 4; i++) deal(g, i, pile(12, tops[i-1]));
        deal(g, 5, "Kd");
        deal(g, 6, "Kh");
        deal(g, 7, "Ks");
        deal(g, 8);
        move(g, 5, 8);                          // waste to waste: refused
        assertEquals(0, stack(g, 8).getSize());
        turnAndPlay(g, 8);
        for (int i = 1; i <= 4; i++) move(g, 9 - i, i);
        won();
    }

    @Test
    public void canfieldBuildsDownInAlternateColours() {
        CardGame g = start("Canfield");
        assertEquals(13, stack(g, 1).getSize());
        deal(g, 0, "4c").setFaceDown(1);
        deal(g, 1, "4h", "3s");
        deal(g, 2, "4s");
        clear(g, 3, 5);
        deal(g, 6, pile(12, "3c"));
        deal(g, 7, pile(13, "4d"));
        deal(g, 8, pile(12, "3h"));
        deal(g, 9, pile(11, "2s"));
        move(g, 1, 2);                          // 3s on 4s: refused
        assertEquals(1, stack(g, 2).getSize());
        move(g, 1, 9);
        move(g, 1, 8);
        move(g, 2, 9);
        turnAndPlay(g, 6);
        won();
    }
}
