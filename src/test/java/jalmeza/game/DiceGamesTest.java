/*
 * Plays the six dice games on the one shared hosted applet, touching Swing only through the
 * event-thread helpers call and run. Each test starts its game with play, then fixes the dice by
 * swapping the game's Random for a scripted one. It then presses dice and buttons by screen
 * position and takes score rows by selecting them in the table. Finally it checks die values,
 * table cells and the message shown over the table. rng must come before the roll it is meant to
 * fix, because a roll already made keeps its values.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Random;

import javax.swing.JTable;
import javax.swing.Timer;

import org.junit.Test;

import jalmeza.dice.Dice;

/** The six dice games, played through the hosted applet with the mouse and the score table. */
public class DiceGamesTest {

    static final String WIN = "You successfully completed this game";

    private static Dice die(DiceGame g, int i) {
        return (Dice) g.diceArray.get(i);
    }

    /** The game's rolls from now on: getRandom(n) gives seq[k] % n, in turn. */
    private static void rng(Game g, int... seq) {
        // The index k lives in the new Random, so each rng call starts again at seq[0]. It wraps
        // with % seq.length, so rng(g, 0, 1) gives 0, 1, 0, 1 and so on, and a single value makes
        // every draw the same.
        run(() -> g.random = new Random() {
            int k;
            public int nextInt() { return seq[k++ % seq.length]; }
        });
    }

    /** Click the die whose top left corner is at x, y. */
    private static void tap(Game g, int x, int y) {
        // The 8-pixel offset puts the click inside the die rather than on its corner.
        click(g, x + 8, y + 8);
    }

    private static JTable table() {
        // The first JTable found depth-first under the play area is taken to be the game's score
        // table.
        return call(() -> find(applet().getPlayArea(), JTable.class));
    }

    private static void take(int row) {
        JTable t = table();
        // Selecting a single row is how a user takes a score line, so this commits the current
        // dice to that row.
        run(() -> t.setRowSelectionInterval(row, row));
    }

    private static String cell(int row, int col) {
        JTable t = table();
        // Reads through the model, so the column index is the model's. The value is compared as
        // text, and String.valueOf turns null into "null" rather than failing.
        return call(() -> String.valueOf(t.getModel().getValueAt(row, col)));
    }

    @Test
    public void ladybird() throws Exception {
        Ladybird g = play("Ladybird");
        // flameTimer is private, so it is read by reflection both before and after the restart.
        Field f = Ladybird.class.getDeclaredField("flameTimer");
        f.setAccessible(true);
        Timer first = (Timer) f.get(g);
        menu("restart");
        Timer timer = (Timer) f.get(g);
        // Restart must stop the old timer and run a new one. Both are checked so that no timer is
        // left running twice.
        assertFalse(first.isRunning());
        assertTrue(timer.isRunning());
        assertEquals(0, die(g, 1).getValue());
        rng(g, 5);                              // yellow ladybird, 6 steps a roll
        // The race must not end early: there is no message on any of the first five taps, and the
        // win shows only after the sixth.
        for (int i = 0; i < 6; i++) {
            assertNull(message());
            tap(g, 600, 400);
        }
        assertEquals(6, die(g, 1).getValue());
        assertEquals("The YELLOW ladybird won the race", message());
        menu("another");
        assertFalse(timer.isRunning());
    }

    @Test
    public void neuralNet() {
        NeuralNet g = play("NeuralNet");
        // All dice are 1 except dice 1 and 5, which are 6. The dice lie on an 88-pixel grid whose
        // first die is at 64, 48.
        run(() -> { for (int i = 0; i < 20; i++) die(g, i).setValue(i == 1 || i == 5 ? 6 : 1); });
        tap(g, 64 + 88*4, 48 + 88*3);           // corner die 19 adds 1 to 14 and 18
        assertEquals(2, die(g, 14).getValue());
        assertEquals(2, die(g, 18).getValue());
        assertEquals(1, die(g, 13).getValue());
        for (int i = 0; i < 5; i++) tap(g, 64 + 88*4, 48 + 88*3);
        assertEquals(1, die(g, 18).getValue()); // 6 + 1 wraps to 1
        assertNull(message());
        // Tapping die 0 at the opposite corner turns dice 1 and 5 from 6 to 1. Die 18 has already
        // wrapped back to 1 after six taps, so every die shows 1 and the game is won.
        tap(g, 64, 48);
        assertEquals(1, die(g, 5).getValue());
        assertEquals(WIN, message());
    }

    @Test
    public void pigs() {
        Pigs g = play("Pigs");
        assertEquals(0, die(g, 1).getValue());
        rng(g, 0, 0, 0, 0, 0, 0, 0, 1);         // 1 and 2: a pig
        tap(g, 48, 48);
        // A pig scores nothing in row 0, column 1.
        assertEquals("0", cell(0, 1));
        rng(g, 0);                              // 1 and 1: 25
        tap(g, 48, 48);
        tap(g, 48, 48);
        assertEquals("50", cell(1, 1));
        // Taking row 1 commits the two 25s, so the total row 16 reads 50.
        take(1);
        assertEquals("50", cell(16, 1));
        // Rows 2 to 15 each take a single roll of 25: 50 + 14 × 25 = 400.
        for (int r = 2; r < 16; r++) {
            assertNull(message());
            tap(g, 48, 48);
            take(r);
        }
        assertEquals("400", cell(16, 1));
        assertEquals(WIN, message());
        menu("restart");
        rng(g, 0, 0, 0, 0, 0, 0, 0, 1);
        // Sixteen rolls of the pig sequence with no row taken end the game with a total under 250.
        for (int r = 0; r < 16; r++) tap(g, 48, 48);
        assertEquals("You failed to get 250 or more points", message());
    }

    @Test
    public void rollOut() {
        RollOut g = play("RollOut");
        assertEquals(0, die(g, 1).getValue());
        tap(g, 240, 48);
        assertTrue(die(g, 1).getValue() > 0);
        run(() -> { die(g, 1).setValue(2); die(g, 2).setValue(3); });
        // With dice 2 and 3, the sum is 5, so the 4 stays on the board: die 6 keeps showing 4.
        tap(g, 540, 288);                       // 4 is neither die nor the sum
        tap(g, 240, 48);                        // dice with values are not rolled again
        assertEquals(4, die(g, 6).getValue());
        assertEquals(2, die(g, 1).getValue());
        for (int n = 1; n <= 11; n++) {
            // Dice a and b always add up to n, e.g. n = 7 gives 3 and 4, and n = 1 gives 0 and 1.
            // Numbers 1 to 6 sit in the column at x 540, 80 pixels apart. Numbers 7 to 11 sit at x
            // 620, 40 pixels lower.
            int a = n / 2, b = n - n / 2, i = n - 1;
            run(() -> { die(g, 1).setValue(a); die(g, 2).setValue(b); });
            assertNull(message());
            tap(g, i < 6 ? 540 : 620, 48 + 80 * (i % 6) + (i < 6 ? 0 : 40));
            // A taken number's die, at index n + 2, drops to 0, and die 2 is cleared for the next
            // roll.
            assertEquals(0, die(g, n + 2).getValue());
            assertEquals(0, die(g, 2).getValue());
        }
        assertEquals(WIN, message());
        menu("restart");
        run(() -> { die(g, 1).setValue(3); die(g, 2).setValue(3); });
        // i = 5, so y = 48 + 80 × 5 = 448.
        tap(g, 540, 448);                       // take 6
        rng(g, 5);
        tap(g, 240, 48);                        // a double six: no number left fits
        assertEquals("No number left equals a die or their sum", message());
    }

    @Test
    public void squareLines() {
        SquareLines g = play("SquareLines");
        rng(g, 0);
        tap(g, 140, 48);                        // all 1s
        assertEquals("3", cell(0, 1));
        // Before any hold, a roll of all 1s gives 3 in row 0, column 1, and 0 in row 8, column 2.
        assertEquals("0", cell(8, 2));
        tap(g, 100, 160);
        assertEquals('b', die(g, 1).getColor());
        tap(g, 100, 160);
        assertEquals('r', die(g, 1).getColor());
        tap(g, 100, 160);                       // hold die 1
        // Die 1 is held, so these rolls and the fifth one below leave it at 1 while the other dice
        // change.
        for (int i = 0; i < 3; i++) tap(g, 140, 48);
        rng(g, 4);
        tap(g, 140, 48);                        // fifth roll: 1 and eight 5s
        assertEquals(1, die(g, 1).getValue());
        assertEquals("11", cell(0, 1));
        assertEquals("0", cell(0, 2));
        assertEquals("15", cell(1, 1));
        assertEquals("10", cell(1, 2));
        assertEquals("50", cell(8, 2));
        assertEquals(0, die(g, 0).getValue());
        // After the fifth roll the roll control reads 0 and no longer selects.
        assertFalse(die(g, 0).select(150, 60));
        assertEquals(WIN, message());
        menu("restart");
        rng(g, 0);
        for (int i = 0; i < 6; i++) tap(g, 140, 48);
        assertEquals("You failed to get 50 or more points", message());
    }

    @Test
    public void yahtzee() {
        Yahtzee g = play("Yahtzee");
        rng(g, 0);
        tap(g, 240, 48);                        // 1 1 1 1 1
        // Die i sits at x = 12 + 88 × i. Clicking dice 2 to 5 holds them, so the next roll changes
        // only die 1.
        for (int i = 2; i <= 5; i++) tap(g, 12 + 88*i, 200);
        rng(g, 1);
        tap(g, 240, 48);                        // 2 1 1 1 1
        tap(g, 188, 200);                       // release die 2
        tap(g, 240, 48);                        // 2 2 1 1 1, the third roll
        assertEquals(0, die(g, 0).getValue());
        // A fourth roll is refused: die 1 stays 2.
        rng(g, 5);
        tap(g, 240, 48);
        assertEquals(2, die(g, 1).getValue());
        assertEquals("3", cell(0, 1));
        // With 2 2 1 1 1, the ones row offers 3 and row 11 offers 25.
        assertEquals("25", cell(11, 1));
        take(0);
        assertEquals(1, die(g, 0).getValue());
        assertEquals(0, die(g, 1).getValue());
        // Turn k rolls five equal dice of value min(k + 1, 5) + 1, so 2, 3, 4, 5, and then 6 from
        // turn 4 on. Each turn fills the next row listed.
        int[] rows = {1, 2, 3, 4, 5, 9, 10, 11, 14, 15, 12, 13};
        for (int k = 0; k < 12; k++) {
            assertNull(message());
            rng(g, Math.min(k + 1, 5));
            tap(g, 240, 48);
            take(rows[k]);
        }
        assertEquals("35", cell(7, 1));
        assertEquals("303", cell(18, 1));
        assertEquals(WIN, message());
        menu("restart");
        rng(g, 0);
        for (int r : rows) { tap(g, 240, 48); take(r); }
        tap(g, 240, 48);
        take(0);
        assertEquals("You failed to get 300 or more points", message());
    }

    @Test
    public void aScoredYahtzeeOutlivesARollAfterItsBonus() {
        Yahtzee g = play("Yahtzee");
        rng(g, 0);
        tap(g, 240, 48);
        take(14);
        // Five 1s again after Yahtzee was taken make row 14 show 150.
        tap(g, 240, 48);                        // five 1s again: the bonus is offered
        assertEquals("150", cell(14, 1));
        rng(g, 0, 1);
        // Nothing is held, so the second roll of the turn rerolls every die. Taking ones then
        // drops the offered bonus, and row 14 goes back to its scored 50.
        tap(g, 240, 48);                        // 1 2 1 2 1
        take(0);
        assertEquals("50", cell(14, 1));
    }

    @Test
    public void onlyFourInARowIsAShortRun() {
        Yahtzee g = play("Yahtzee");
        rng(g, 0, 0, 1, 2, 4);
        tap(g, 240, 48);                        // 1 1 2 3 5
        // 1 1 2 3 5 has only three in a row, so row 12 stays 0. The second roll of the same turn,
        // with four in a row, scores 30.
        assertEquals("0", cell(12, 1));
        rng(g, 0, 1, 1, 2, 3);
        tap(g, 240, 48);                        // 1 2 2 3 4
        assertEquals("30", cell(12, 1));
    }
}
