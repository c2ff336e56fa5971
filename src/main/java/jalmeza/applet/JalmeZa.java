package jalmeza.applet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import jalmeza.game.CardGame;
import jalmeza.game.Game;
import jalmeza.game.GameFactory;

public class JalmeZa extends JApplet {

	public static final String NO_GAME = "none";

	/** Get information about JalmeZa.
	 * 
	 */
	public String getAppletInfo() {
		return "Patience Pack 6.1\n\nCopyright 2002 \u00a9 Sam Example\n\nCollection of different patience and solitaire games.";
	}

	private MenuBar menu = null;
	private JPanel mainPane = null;
    private CardLayout mainLayout = null;
    private ChoosePane choose = null;
    private JPanel playArea = null;
    private Table table = null;
    private Scores scores = null;
    private HelpPane help = null;
    private DialogMgr dialogMgr = null;

    private Game game = null;
    /**
     * These defaults must match the preselected Table and Cards menu items.
     */
    private String tableColor = "#008000";
    private String gameName = NO_GAME;
    private int cardBack = 1;
    
    public void init() {
		try {
			// A failure is ignored and the default look and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) { };

		menu = new MenuBar(this);
        this.setJMenuBar(menu);

		mainLayout = new CardLayout();
		mainPane = new JPanel(mainLayout);
		getContentPane().add(mainPane);
		
		choose = new ChoosePane(this);
		mainPane.add(new JScrollPane(choose), "choose");

		playArea = new JPanel(new BorderLayout());

		scores = new Scores(this);
        scores.setColor(tableColor);

		table = new Table(this);
		table.setColor(tableColor);

		playArea.add(table);

		// Add the playArea to the mainPane.
		// We will determine which panel is active through mainLayout.
		mainPane.add(playArea, "play");

		help = new HelpPane(this);
		mainPane.add(help, "help");

		// Start with the choose game panel.
		mainLayout.show(mainPane, "choose");

		// No game exists at start, so the game menus and the game-specific help are disabled.
		menu.enableGame(false);
		menu.enableHelp(false);
		menu.enableUndo(false);	
		
		dialogMgr = new DialogMgr(this);
	}
	
	public void start() {
		// Nothing to do here
	}
	
	public void stop() {
		// Nothing to do here
	}
	
	public void destroy() {
		// The name is cleared first so restartGame and resumeGame treat the applet as having no
		// game.
		gameName = NO_GAME;
		if ( game != null ) {
			game.destroy();
		}
		game = null;
	}
    
    public void menuAction(String action) {
    	// Handle the choices from the menu.
    	
    	if ( action.equals("undo") ) {
    		// This expects a current game. The Edit menu is enabled only by newGame, or by
    		// restartGame or resumeGame once a game has been chosen.
    		game.undo();
    		return;
    	}
    	if ( action.equals("newgame") ) {
    		newGame(gameName);
    		return;
    	}
    	if ( action.equals("restart") ) {
    		restartGame();
    		return;
    	}
    	if ( action.equals("another") ) {
    		// This stops the current game and goes into do nothing mode.
    		gameName = NO_GAME;
    		if ( game != null ) {
    			game.destroy();
    		}
    		game = null;
    		mainLayout.show(mainPane, "choose");
    		getGlassPane().setVisible(false);
    		menu.enableGame(false);
    		menu.enableHelp(false);
    		menu.enableUndo(false);
    		return;
    	}
    	if ( action.startsWith("back") ) {
    		// "back3" gives 3. A non-numeric suffix throws NumberFormatException.
    		cardBack = Integer.parseInt(action.substring(4));
    		if ( game instanceof CardGame ) {
    			((CardGame)game).setCardBack(cardBack);
    		}
    		return;
    	}
    	if ( action.startsWith("color") ) {
    		tableColor = "#" + action.substring(5);
    		table.setColor(tableColor);
    		scores.setColor(tableColor);
    		return;
    	}
    	if ( action.equals("overview") ) {
    		showHelp("overview");
    		return;
    	}
    	if ( action.equals("help") ) {
    		// The current game's name is used as the help page name.
    		showHelp(gameName);
    		return;
    	}
    	if ( action.equals("more") ) {
    		showHelp("more");
    		return;
    	}
    	if ( action.equals("about") ) {
    		showHelp("about");
    		return;
    	}
    }
    
    /** Called from the ChoosePane to create a new game based on
     * the name of the game passed in.
     * 
     * @param gameName
     */
    public void newGame(String gameName) {
    	// New Game passes the current name back in, so it builds a fresh instance of the same
    	// game.
    	this.gameName = gameName;
		if ( game != null ) {
			game.destroy();
		}
        game = GameFactory.newGame(this.gameName);
        // The table and card back are set before start so the game draws with them from the first
        // frame.
        game.setTable(this, table);
        if ( game instanceof CardGame ) {
			((CardGame)game).setCardBack(cardBack);
		}
        mainLayout.show(mainPane, "play");
        // Hiding the glass pane closes any open dialog so it does not block play.
        getGlassPane().setVisible(false);
        game.start();
    	menu.enableGame(true);
    	menu.enableHelp(true);
    }

    public void restartGame() {
    	if ( gameName.equals(NO_GAME) ) {
    		return;
    	}
        mainLayout.show(mainPane, "play");
        getGlassPane().setVisible(false);
		// Restart calls start again on the existing game object rather than creating a new one.
		game.start();
    	menu.enableGame(true);
    	menu.enableHelp(true);
    }

    public void resumeGame() {
    	if ( gameName.equals(NO_GAME) ) {
    		mainLayout.show(mainPane, "choose");
    		return;
    	}
        mainLayout.show(mainPane, "play");
        getGlassPane().setVisible(false);
    	menu.enableGame(true);
    	menu.enableHelp(true);
    }
    
    public void showHelp(String name) {
    	mainLayout.show(mainPane, "help");
    	getGlassPane().setVisible(false);
    	// While help shows, the game menus stay disabled; resumeGame enables them again.
    	menu.enableGame(false);
    	help.showHelp(name);
    }
    
    /** Display a message based on the type of message passed
     * (one of the message types in JOptionPane).
     * 
     * @param msg
     * @param msgType
     */
    public void showDialog(String msg, int msgType) {
    	dialogMgr.showDialog(msg, msgType);
    }

    public Game getGame() {
    	return game;
    }
    
    public JPanel getPlayArea() {
    	return playArea;
    }
    
    public Scores getScores() {
    	return scores;
    }
    
    public ImageIcon loadIcon(String path) {
		try {
		   	// Icons are read from jalmeza.jar beside the codebase, for example
		   	// "jar:<codebase>jalmeza.jar!/icons/dice.gif". The method returns null on failure, and
		   	// buttons then show text only.
		   	String urlStr = "jar:" + getCodeBase() + "jalmeza.jar!/" + path;
		   	URL url = new URL(urlStr);
		   	return new ImageIcon(url);
	    } catch (Exception e) {
	       	System.out.println("Error " + e.toString());
	       	return null;
	    }
    }
 
    public void enableUndo(boolean enable) {
    	menu.enableUndo(enable);
    }
 
}
