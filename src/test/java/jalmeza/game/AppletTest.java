/*
 * Drives the hosted applet through its menus, the chooser's buttons and the games' own methods,
 * using the helpers statically imported from HostedApplet, and checks what a user would see: the
 * chooser, starting, restarting and leaving a game, undo, card backs, table colours, end messages
 * and taking a score. The private helpers read state back out of the component tree or the game so
 * that it can be compared.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JTable;

import org.junit.Test;

import jalmeza.applet.JalmeZa;
import jalmeza.card.Card;
import jalmeza.scores.SingleScore;
import jalmeza.stack.CardStack;

/** What a user does, driven through the hosted applet as its menus, buttons and mouse do. */
public class AppletTest {

    /**
     * Depth first, in component order; a JButton is added but not searched further, although it is
     * itself a Container.
     */
    private static List<JButton> buttons(Container c, List<JButton> into) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) into.add((JButton) child);
            else if (child instanceof Container) buttons((Container) child, into);
        }
        return into;
    }

    /**
     * The buttons of the ChoosePane in the content pane, in tree order, which the first test
     * expects to be sorted by their text.
     */
    private static List<JButton> chooser() {
        JalmeZa a = applet();
        return call(() -> buttons(find(a.getContentPane(), jalmeza.applet.ChoosePane.class),
            new ArrayList<JButton>()));
    }

    /**
     * Each card is written as its suit letter and value, bottom to top, then the stack's face down
     * count and a bar; a stack of the ace of spades and eight of hearts with one card face down
     * gives "s1h81|". Two deals can then be compared as strings.
     */
    private static String cards(CardGame game) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < game.cardStacks.size(); i++) {
            CardStack s = stack(game, i);
            for (int j = 0; j < s.getSize(); j++)
                sb.append(s.getCard(j).getSuit()).append(s.getCard(j).getValue());
            sb.append(s.numFaceDown()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void startShowsTheChooserWithOnlyHelpOn() {
        menu("another");
        List<JButton> btns = chooser();
        assertEquals(60, btns.size());
        // Strictly increasing text also rules out two buttons with the same name.
        for (int i = 1; i < btns.size(); i++)
            assertTrue(btns.get(i-1).getText().compareTo(btns.get(i).getText()) < 0);
        for (JButton b : btns) {
            String icon = ((ImageIcon) b.getIcon()).getDescription();
            boolean dice = GameFactory.getType(b.getActionCommand()).equals("dice");
            assertTrue(icon, icon.endsWith(dice ? "icons/dice.gif" : "icons/jalmeza.gif"));
            assertTrue(((ImageIcon) b.getIcon()).getIconWidth() > 0);
        }
        JMenuBar bar = applet().getJMenuBar();
        // Before a game is chosen only the Help menu, at index 4, is enabled, and within it item
        // 1, help for the game, is not.
        for (int i = 0; i < 4; i++) assertFalse(bar.getMenu(i).isEnabled());
        assertTrue(bar.getMenu(4).isEnabled());
        assertTrue(bar.getMenu(4).getItem(0).isEnabled());   // Overview
        assertFalse(bar.getMenu(4).getItem(1).isEnabled());  // Help for the game
        assertTrue(bar.getMenu(4).getItem(2).isEnabled());   // More
        assertTrue(bar.getMenu(4).getItem(4).isEnabled());   // About
    }

    @Test
    public void choosingAGameStartsItWithItsScoreTable() {
        menu("another");
        JButton yahtzee = chooser().stream().filter(b -> b.getText().equals("Yahtzee")).findFirst().get();
        run(yahtzee::doClick);
        assertTrue(applet().getGame() instanceof Yahtzee);
        assertNotNull(call(() -> find(applet().getPlayArea(), JTable.class)));
        assertTrue(applet().getJMenuBar().getMenu(0).isEnabled());
        play("Klondike");
        // A card game replaces the score table; Klondike has one deck, seven columns and four
        // foundations.
        assertNull(call(() -> find(applet().getPlayArea(), JTable.class)));
        assertEquals(1 + 7 + 4, ((CardGame) applet().getGame()).cardStacks.size());
    }

    @Test
    public void newGameDealsAFreshGameAndRestartTheSameDeal() throws Exception {
        CardGame first = play("Klondike");
        String dealt = cards(first);
        clickStock(first, 0);
        assertNotEquals(dealt, cards(first));
        // Restart keeps the same game object, and because CardGame.start deals from the same seed,
        // the cards turned by the stock click go back into the first deal.
        menu("restart");
        assertSame(first, applet().getGame());
        assertEquals(dealt, cards(first));
        Thread.sleep(5);
        menu("newgame");
        CardGame second = (CardGame) applet().getGame();
        assertNotSame(first, second);
        assertTrue(second instanceof Klondike);
        assertNotEquals(dealt, cards(second));
    }

    @Test
    public void exitGameGoesBackToTheChooser() {
        play("Klondike");
        menu("another");
        assertNull(applet().getGame());
        assertTrue(call(() -> find(applet().getContentPane(), jalmeza.applet.ChoosePane.class).isShowing()));
        for (int i = 0; i < 4; i++) assertFalse(applet().getJMenuBar().getMenu(i).isEnabled());
    }

    @Test
    public void undoTakesBackTheLastDrop() {
        CardGame game = play("Klondike");
        // An eight of hearts on a nine of spades is one lower in the other colour, so the move is
        // taken and can be undone.
        deal(game, 1, "9s");
        deal(game, 2, "8h");
        JMenuBar bar = applet().getJMenuBar();
        assertFalse(bar.getMenu(1).getItem(0).isEnabled());
        move(game, 2, 1);
        assertEquals(2, stack(game, 1).getSize());
        assertTrue(bar.getMenu(1).getItem(0).isEnabled());
        menu("undo");
        assertEquals(1, stack(game, 1).getSize());
        assertEquals(8, stack(game, 2).getCard(0).getValue());
        // Once the only drop is undone, undoList is empty and CardGame.undo disables the Undo item
        // again.
        assertFalse(bar.getMenu(1).getItem(0).isEnabled());
    }

    private static int backPixel(CardGame game) {
        BufferedImage img = new BufferedImage(80, 100, BufferedImage.TYPE_INT_RGB);
        // The pixel at (35,48) lies inside the coloured inner rectangle that Card.draw fills from
        // (4,4) to (66,91), so it reads BACKS[back-1].
        new Card(game, 's', 1).draw(img.getGraphics(), 0, 0, true);
        return img.getRGB(35, 48);
    }

    @Test
    public void aCardBackChangesTheFaceDownCards() {
        CardGame game = play("Klondike");
        int purple = backPixel(game);
        menu("back8");
        assertEquals(8, game.getCardBack());
        assertNotEquals(purple, backPixel(game));
        menu("back1");
        assertEquals(purple, backPixel(game));
    }

    @Test
    public void aTableColourColoursTableAndScores() {
        play("Yahtzee");
        menu("colorFFC000");
        Component table = call(() -> find(applet().getPlayArea(), jalmeza.applet.Table.class));
        assertEquals(new Color(0xFFC000), table.getBackground());
        Component scores = call(() -> find(applet().getPlayArea(), JTable.class).getParent().getParent());
        assertEquals(new Color(0xFFC000), scores.getBackground());
        // Puts the table back to the green that "#008000" decodes to.
        menu("color008000");
    }

    @Test
    public void winningAndLosingShowAMessageThatGivesTheMouseBack() {
        CardGame game = play("Klondike");
        // Foundations 8 to 11 get runs from the ace up in clubs, diamonds, hearts and spades; the
        // spade run stops at the queen, 12 cards, so that dropping the king of spades is the
        // winning move.
        for (int i = 0; i < 4; i++) {
            String[] run = new String[i < 3 ? 13 : 12];
            for (int v = 0; v < run.length; v++) run[v] = (v + 1) + "cdhs".substring(i, i+1);
            deal(game, 8 + i, run);
        }
        // Stacks 0 to 7 are dealt no cards, so only the king put on stack 1 remains outside the
        // foundations.
        for (int i = 0; i < 8; i++) deal(game, i);
        deal(game, 1, "13s");
        move(game, 1, 11);
        assertEquals("You successfully completed this game", message());
        closeMessage();
        assertNull(message());
        assertFalse(applet().getGlassPane().isVisible());

        HigherLower hl = play("HigherLower");
        deal(hl, 0, "5s");
        // The next card, the three of hearts, is face down; three is not higher than five, so
        // guessing higher loses.
        deal(hl, 1, "3h").setFaceDown(1);
        run(() -> hl.actionPerformed(new java.awt.event.ActionEvent(this, 0, "higher")));
        assertEquals("The next card was not higher", message());
        closeMessage();
    }

    @Test
    public void clickingAnOpenScoreRowTakesThatScore() {
        Yahtzee game = play("Yahtzee");
        run(() -> game.diceMark(0));
        // Counts six points for each of dice 1 to 5 that shows a six, the value the sixes row at
        // index 5 should take.
        int sixes = 0;
        for (int i = 1; i <= 5; i++)
            if (((jalmeza.dice.Dice) game.diceArray.get(i)).getValue() == 6) sixes += 6;
        JTable table = call(() -> find(applet().getPlayArea(), JTable.class));
        run(() -> table.setRowSelectionInterval(5, 5));
        SingleScore row = (SingleScore) table.getModel().getValueAt(5, 1);
        assertTrue(row.isSet());
        assertFalse(row.isTemp());
        assertEquals(sixes, row.getValue());
        // Taking a score leaves die 1 with value 0.
        assertEquals(0, ((jalmeza.dice.Dice) game.diceArray.get(1)).getValue());
    }
}
