/*
 * Shows HTML help pages inside the applet, with a return-to-game button beneath. A card layout
 * switches between a loading label and a scrolling read-only text pane. showHelp shows the loading
 * card and starts a one-shot timer; its HelpLoader then calls setHelpPage, which fetches the page
 * and flips to the help card. Links clicked in a page open in the same pane.
 */
package jalmeza.applet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpPane extends JPanel implements ActionListener {

	public static final int HELP_OVERVIEW = 1;
	public static final int HELP_GAME = 2;
	public static final int HELP_ABOUT = 3;

	private JalmeZa jalmeza = null;
	private CardLayout viewLayout = null;
	private JPanel viewPane = null;
	private JTextPane helpText = null;
	private Timer loadTimer = null;

	class FollowLink implements HyperlinkListener {
		
	    public void hyperlinkUpdate(HyperlinkEvent e) {
	        // Only ACTIVATED events, which are clicks, load a page; hover enter and exit events
	        // are ignored.
	        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
	        	return;
	        }
	        try {
	            JEditorPane pane = (JEditorPane) e.getSource();
				pane.setPage(e.getURL());
		    } catch (Exception ex) {
		       	System.out.println("Error " + ex.toString());		    
		    }
	    }
	}

	public HelpPane(JalmeZa jalmeza) {
		super();
		this.jalmeza = jalmeza;

		this.setLayout(new BorderLayout());
		viewLayout = new CardLayout();
		viewPane = new JPanel(viewLayout);

		JLabel loading = new JLabel("Loading Help ...", JLabel.CENTER);
		viewPane.add(loading, "loading");

		helpText = new JTextPane();
		helpText.setEditable(false);
		helpText.addHyperlinkListener(new FollowLink());
		viewPane.add(new JScrollPane(helpText), "help");
		
		this.add(viewPane);
		viewLayout.show(viewPane, "loading");
		
		JPanel bottom = new JPanel();
		JButton btn = new JButton("Click here to return to game");
		btn.setActionCommand("close");
		btn.addActionListener(this);
		bottom.add(btn);
		add(bottom, "South");
	}

	public void setHelpPage(String name) {		
		try {
		   	// Pages sit under help/ beside the applet code base and are named in lower case, so
		   	// "Overview" loads <codebase>help/overview.html.
		   	String urlStr = jalmeza.getCodeBase() + "help/" + name.toLowerCase() + ".html";
		   	URL url = new URL(urlStr);
		   	helpText.setPage(url);
	    } catch (Exception e) {
	       	System.out.println("Error " + e.toString());
	       	helpText.setText("Failed to load " + name + " help!");
	    }
	    viewLayout.show(viewPane, "help");
	}
	
	// Indicate an action to perform after a short delay so
	// that the correct panel can be shown first.
	
	public void showHelp(String name) {
		viewLayout.show(viewPane, "loading");
		HelpLoader help = new HelpLoader();
		help.init(this, name);
		// The 100 ms single-shot delay returns control to the event thread, so the loading card
		// can paint before setHelpPage runs.
		loadTimer = new Timer(100, help);
		loadTimer.setRepeats(false);
		loadTimer.start();
	}

	class HelpLoader implements ActionListener {
		
		private HelpPane help = null;
		private String name = null;

		/** Remember the pane and the name of the help page to load.
		 */
		public void init(HelpPane help, String name) {
			this.help = help;
			this.name = name;			
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent evt) {
			// Clears the shared field once this one-shot timer has fired; showHelp creates a new
			// timer for each request.
			help.loadTimer.stop();
			help.loadTimer = null;
			help.setHelpPage(name);
		}
	}

	/** Handle the click of the Return To Game button.
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		// Only the return button sends "close"; resumeGame goes back to the game, or to the
		// chooser if no game is running.
		if ( action.equals("close") ) {
			jalmeza.resumeGame();
		}
	}

}
