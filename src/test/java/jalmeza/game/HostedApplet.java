package jalmeza.game;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import applethost.AppletHost;
import jalmeza.applet.JalmeZa;
import jalmeza.stack.CardStack;

/**
 * Test helper: the applet opened once by the host stand-in on target/, as the README starts it,
 * and driven on the event thread as the mouse and the menus drive it.
 */
public class HostedApplet {

    private static JalmeZa applet = null;

    public static synchronized JalmeZa applet() {
        if (applet == null) {
            applet = call(() -> AppletHost.open(new File(System.getProperty("codebase", "target"))));
        }
        return applet;
    }

    public static <T> T call(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<T>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(c.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result.get();
    }

    public static void run(Runnable r) {
        call(() -> { r.run(); return null; });
    }

    /** Start a game as its chooser button does. */
    @SuppressWarnings("unchecked")
    public static <T extends Game> T play(String name) {
        JalmeZa a = applet();
        return (T) call(() -> { a.newGame(name); return a.getGame(); });
    }

    public static void menu(String action) {
        JalmeZa a = applet();
        run(() -> a.menuAction(action));
    }

    public static CardStack stack(CardGame game, int i) {
        return (CardStack) game.cardStacks.get(i);
    }

    /** Empty a stack, then put the given cards on it, bottom first, all face up. */
    public static CardStack deal(CardGame game, int i, String... cards) {
        CardStack s = stack(game, i);
        run(() -> {
            while (s.getSize() > 0) s.removeCard(0);
            for (String c : cards) s.add(card(game, c));
            s.setFaceDown(0);
        });
        return s;
    }

    /** A card from a short name: "10h", "Ks", "Ac", "5d". */
    public static jalmeza.card.Card card(CardGame game, String name) {
        char suit = name.charAt(name.length()-1);
        String v = name.substring(0, name.length()-1);
        int value = "A".equals(v) ? 1 : "J".equals(v) ? 11 : "Q".equals(v) ? 12
            : "K".equals(v) ? 13 : Integer.parseInt(v);
        return new jalmeza.card.Card(game, suit, value);
    }

    /** Press, drag and release the mouse, as a user moves cards. */
    public static void drag(Game game, int x1, int y1, int x2, int y2) {
        run(() -> {
            game.mousePress(x1, y1);
            game.mouseDrag(x2, y2);
            game.mouseRelease(x2, y2);
        });
    }

    /** Press, release and click at one point. */
    public static void click(Game game, int x, int y) {
        run(() -> {
            game.mousePress(x, y);
            game.mouseRelease(x, y);
            game.mouseClick(x, y);
        });
    }

    /** A point on the stack where select gives idx. */
    public static int[] at(CardStack s, int idx) {
        for (int dy = 2; dy < 600; dy += 4)
            for (int dx = 2; dx < 600; dx += 4)
                if (s.select(s.getX() + dx, s.getY() + dy) == idx)
                    return new int[] {s.getX() + dx, s.getY() + dy};
        throw new AssertionError("no point selects " + idx);
    }

    /** A point on the stack's top card, or on its base when it is empty. */
    public static int[] at(CardStack s) {
        return at(s, s.getSize() > 0 ? s.getSize() - 1 : CardStack.SELECTBASE);
    }

    /** Drag the top card of stack i onto stack j. */
    public static void move(CardGame game, int i, int j) {
        int[] a = at(stack(game, i)), b = at(stack(game, j));
        drag(game, a[0], a[1], b[0], b[1]);
    }

    /** Click the stock of stack i to deal or turn it. */
    public static void clickStock(CardGame game, int i) {
        int[] a = at(stack(game, i), CardStack.SELECTDECK);
        click(game, a[0], a[1]);
    }

    /** Drag the turned top card of the stock, stack 0, onto stack j. */
    public static void moveDiscard(CardGame game, int j) {
        CardStack d = stack(game, 0);
        int[] a = at(d, d.getSize() - d.numFaceDown() - 1), b = at(stack(game, j));
        drag(game, a[0], a[1], b[0], b[1]);
    }

    /** Empty stacks a to b. */
    public static void clear(CardGame game, int a, int b) {
        for (int i = a; i <= b; i++) deal(game, i);
    }

    /** Stack i, a stock, holds these cards face down, the first dealt first. */
    public static void stock(CardGame game, int i, String... cards) {
        CardStack s = deal(game, i, cards);
        run(() -> s.setFaceDown(cards.length));
    }

    /** Click the top card of stack i, or its base. */
    public static void clickTop(CardGame game, int i) {
        int[] a = at(stack(game, i));
        click(game, a[0], a[1]);
    }

    /** The message shown over the table, or null when none shows. */
    public static String message() {
        JalmeZa a = applet();
        return call(() -> {
            if (!a.getGlassPane().isVisible()) return null;
            JOptionPane pane = find((Container) a.getGlassPane(), JOptionPane.class);
            return pane == null ? null : String.valueOf(pane.getMessage());
        });
    }

    /** The win message shows; close it, giving the table the mouse back. */
    public static void won() {
        org.junit.Assert.assertEquals("You successfully completed this game", message());
        closeMessage();
    }

    /** Close the message, as its close button does. */
    public static void closeMessage() {
        JalmeZa a = applet();
        run(() -> find((Container) a.getGlassPane(), JInternalFrame.class).doDefaultCloseAction());
    }

    public static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
