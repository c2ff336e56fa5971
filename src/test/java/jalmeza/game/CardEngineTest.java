/*
 * Checks the card engine's shared rules by playing Klondike, Carpet and Pyramid through the
 * statically imported HostedApplet helpers. Each test opens a game with play and sets up stacks
 * with deal, clear or setFaceDown. It then clicks, drags or picks menu items, and asserts stack
 * sizes, face-down counts, marks, the drag field and whether undo is enabled. undoOn reads the
 * first item of the second menu, so these tests depend on that menu order.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import org.junit.Test;

import jalmeza.stack.CardStack;

/** The card engine's rules, played in Klondike: stack 0 the stock, 1-7 the columns, 8-11 the
 * foundations. */
public class CardEngineTest {

    @Test
    public void klondikePlaysStockColumnsFoundationsTurnAndUndo() {
        Klondike game = play("Klondike");
        CardStack deck = stack(game, 0);
        clickStock(game, 0);
        // Klondike's 24-card stock turns three cards per click, so 21 stay face down.
        assertEquals(24 - 3, deck.numFaceDown());
        deal(game, 1, "Ah", "Ks", "Qh");
        deal(game, 2, "Jc", "10d");
        // a run of two goes onto a column as one
        int[] run = at(stack(game, 2), 0);
        int[] onto = at(stack(game, 1));
        drag(game, run[0], run[1], onto[0], onto[1]);
        // Three cards plus the run of two make five.
        assertEquals(5, stack(game, 1).getSize());
        assertEquals(0, stack(game, 2).getSize());
        // Both cards start hidden, and clicking the top card turns only that one.
        deal(game, 3, "2h", "Ah").setFaceDown(2);
        clickTop(game, 3);
        assertEquals(1, stack(game, 3).numFaceDown());
        move(game, 3, 8);
        assertEquals(1, stack(game, 8).getSize());
        // Undo takes the ace back from foundation 8 to column 3, which holds two cards again.
        menu("undo");
        assertEquals(0, stack(game, 8).getSize());
        assertEquals(2, stack(game, 3).getSize());
        assertNull(game.drag);
    }

    @Test
    public void aDropThatBreaksTheRulesPutsTheCardsBack() {
        Klondike game = play("Klondike");
        deal(game, 1, "10s");
        deal(game, 2, "Ac", "9c");
        // 9c on 10s breaks the colour rule, so the nine goes back to card index 1 of column 2.
        move(game, 2, 1);
        assertEquals(1, stack(game, 1).getSize());
        assertEquals(9, stack(game, 2).getCard(1).getValue());
        // A nine cannot start a foundation, so it returns as well, and nothing was done that undo
        // could take back.
        move(game, 2, 9);
        assertEquals(0, stack(game, 9).getSize());
        assertEquals(2, stack(game, 2).getSize());
        assertNull(game.drag);
        assertFalse(undoOn());
    }

    @Test
    public void dealingFromTheStockCannotBeUndone() {
        Klondike game = play("Klondike");
        deal(game, 1, "9s");
        deal(game, 2, "8h");
        move(game, 2, 1);
        assertTrue(undoOn());
        // The move enabled undo, but the stock click disables it, so the undo choice that follows
        // leaves both cards on column 1.
        clickStock(game, 0);
        assertFalse(undoOn());
        menu("undo");
        assertEquals(2, stack(game, 1).getSize());
    }

    @Test
    public void aRefillOrATurnForgetsTheDropsToUndoButAClickThatChangesNothingDoesNot() {
        Klondike game = play("Klondike");
        deal(game, 1, "9s");
        deal(game, 2, "8h");
        move(game, 2, 1);
        deal(game, 8, "Ad");
        clickTop(game, 8);                          // a foundation is not marked
        assertFalse(stack(game, 8).isMarked());
        assertTrue(undoOn());
        deal(game, 3, "2h").setFaceDown(1);
        // Turning a hidden card also disables undo.
        clickTop(game, 3);
        assertEquals(0, stack(game, 3).numFaceDown());
        assertFalse(undoOn());

        CardGame carpet = play("Carpet");
        deal(carpet, 1, "Ah");
        deal(carpet, 5, "2h");
        move(carpet, 5, 1);
        assertEquals(1, stack(carpet, 5).getSize());    // refilled from the stock
        assertFalse(undoOn());
    }

    @Test
    public void aPressOnAFreedPyramidCardFallsThroughTheEmptyPlacesDrawnOverIt() {
        CardGame game = play("Pyramid");
        clear(game, 23, 24);                        // the two places below place 17
        CardStack king = deal(game, 17, "Kd");
        // The press lands on a part of the king that places 23 and 24 cover; those places are
        // empty, so the king is removed, and it goes alone.
        click(game, king.getX() + 20, king.getY() + 60);
        assertEquals(0, king.getSize());
    }

    private static boolean undoOn() {
        // Undo is taken to be item 0 of menu 1.
        return applet().getJMenuBar().getMenu(1).getItem(0).isEnabled();
    }
}
