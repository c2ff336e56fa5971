/*
 * Drives the Help menu of the shared applet. It opens a game's page and the overview, about and
 * more pages, and follows a link from one page to another. It then checks that the return button
 * brings back the game when one is open, or the chooser once "another" has left the game.
 */
package jalmeza.game;

import static jalmeza.game.HostedApplet.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.net.URL;
import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import org.junit.Test;
import jalmeza.applet.ChoosePane;
import jalmeza.applet.HelpPane;

/** The Help menu shows its pages, follows links, and returns to the game or chooser. */
public class HelpTest {

    private static HelpPane pane() { // on the event thread
        return find(applet().getContentPane(), HelpPane.class);
    }

    /** Wait (HelpPane loads after 100 ms) for the page holding the text. */
    private static JTextPane show(String file, String text) throws Exception {
        JTextPane tp = call(() -> find(pane(), JTextPane.class));
        // Polls up to 40 times, 50 ms apart, for about 2 s. Each check runs on the event thread
        // and needs the page URL to end in /help/file and its text to contain text.
        for (int i = 0; i < 40; i++, Thread.sleep(50))
            if (call(() -> tp.isShowing() && String.valueOf(tp.getPage()).endsWith("/help/" + file)
                && tp.getDocument().getText(0, tp.getDocument().getLength()).contains(text)))
                return tp;
        throw new AssertionError(file + " not shown: " + call(tp::getText));
    }

    private static void back() {
        // The return button is looked for inside the pane's second child.
        JButton b = call(() -> find((Container) pane().getComponent(1), JButton.class));
        assertEquals("Click here to return to game", b.getText());
        run(b::doClick);
    }

    @Test
    public void helpPagesShowFollowLinksAndReturn() throws Exception {
        play("Klondike");
        menu("help");
        show("klondike.html", "Aim:");
        back();
        assertTrue(applet().getGame() instanceof Klondike);
        assertTrue(call(() -> applet().getPlayArea().isShowing()));

        menu("another");
        menu("overview");
        show("overview.html", "Ctrl+Z");
        menu("about");
        show("about.html", "Patience Pack 6.1");
        menu("more");
        JTextPane tp = show("more.html", "Little Spider");
        assertTrue(call(tp::getText).contains("href=\"klondike.html\""));
        // The link is resolved against the page now shown and fired as an activated event, the way
        // a click on it would be.
        URL link = new URL(tp.getPage(), "klondike.html");
        run(() -> tp.fireHyperlinkUpdate(
            new HyperlinkEvent(tp, HyperlinkEvent.EventType.ACTIVATED, link)));
        show("klondike.html", "Aim:");
        back();
        assertTrue(call(() -> find(applet().getContentPane(), ChoosePane.class).isShowing()));
    }
}
