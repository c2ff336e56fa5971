/*
 * Builds the applet's menu bar of Game, Edit, Cards, Table and Help menus and turns every
 * selection into a command string for JalmeZa.menuAction. Card-back and table-colour choices are
 * radio items in button groups whose command carries the chosen value, while the other items send
 * fixed words. JalmeZa enables or disables groups of items through enableGame, enableHelp and
 * enableUndo as it moves between the chooser, play and help views.
 */
package jalmeza.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class MenuBar extends JMenuBar implements ActionListener {

	private JalmeZa jalmeza = null;
	private JMenu gameMenu = null;
	private JMenu editMenu = null;
	private JMenu cardMenu = null;
	private JMenu tableMenu = null;
	private JMenu helpMenu = null;
	/**
	 * Kept so that enableUndo and enableHelp can toggle these single items without searching the
	 * menus.
	 */
	private JMenuItem undoItem = null;
	private JMenuItem helpItem = null;

	public MenuBar(JalmeZa jalmeza) {
		super();
		this.jalmeza = jalmeza;
		// Menus appear left to right in the order they are added here.
		add(gameMenu = newGameMenu());
		add(editMenu = newEditMenu());
		add(cardMenu = newCardsMenu());
		add(tableMenu = newTableMenu());
		add(helpMenu = newHelpMenu());
	}

	private JMenu newGameMenu() {
		JMenu menu = new JMenu("Game");
		menu.setMnemonic('G');
		JMenuItem item = new JMenuItem("New Game", 'N');
		// Ctrl+N, Ctrl+R and Ctrl+E give keyboard access to the three Game items.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		item.setActionCommand("newgame");
		item.addActionListener(this);
		menu.add(item);
		item = new JMenuItem("Restart Game", 'R');
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		item.setActionCommand("restart");
		item.addActionListener(this);
		menu.add(item);
		menu.addSeparator();
		item = new JMenuItem("Exit Game", 'E');
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		// "another" is handled in JalmeZa as stopping the game and returning to the chooser.
		item.setActionCommand("another");
		item.addActionListener(this);
		menu.add(item);
		return menu;
	}

	private JMenu newEditMenu() {
		JMenu menu = new JMenu("Edit");
		menu.setMnemonic('E');
		JMenuItem item = new JMenuItem("Undo", 'U');
		// Undo uses Ctrl+Z rather than a key from its label.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
		item.setActionCommand("undo");
		item.addActionListener(this);
		undoItem = item;
		menu.add(item);
		return menu;
	}

	/**
	 * Label and mnemonic for one card-back radio item; mnem is a character code passed to
	 * setMnemonic.
	 */
	class BackOption {
		
		public String name;
		public int mnem;
		
		public BackOption(String n, int m) {
			name = n;
			mnem = m;
		}		
	}

	private JMenu newCardsMenu() {
		// Mnemonics stay distinct within the menu, so Roses takes S because Robot holds R.
		BackOption[] backOptions = {
				new BackOption("Purple", 'P'),
				new BackOption("Olive", 'O'),
				new BackOption("Gray", 'G'),
				new BackOption("Blue Chain", 'B'),
				new BackOption("Mountains", 'M'),
				new BackOption("Roses", 'S'),
				new BackOption("Fish", 'F'),
				new BackOption("Robot", 'R')
		};
		JMenu menu = new JMenu("Cards");
		menu.setMnemonic('C');
		// The button group keeps one back selected at a time; choosing another sends its command
		// and the group deselects the previous item.
		ButtonGroup bg = new ButtonGroup();
		for (int i=0; i < backOptions.length; i++) {
			// Purple, at index 0, is preselected to match JalmeZa's initial cardBack of 1.
			JRadioButtonMenuItem rad = new JRadioButtonMenuItem(backOptions[i].name, (i == 0));
			rad.setMnemonic(backOptions[i].mnem);
			// Commands run from back1 to back8, one-based. JalmeZa parses the digits after "back"
			// as the card back number, so Olive sends "back2".
			rad.setActionCommand("back" + (i+1));
			rad.addActionListener(this);
			menu.add(rad);
			bg.add(rad);
		}
		return menu;
	}

	/**
	 * Label, mnemonic and six-digit hex colour for one table-colour radio item.
	 */
	class ClrOption {
		
		public String name;
		public int mnem;
		public String clr;
		
		public ClrOption(String n, int m, String c) {
			name = n;
			mnem = m;
			clr = c;
		}		
	}

	private JMenu newTableMenu() {
		// Mnemonics stay distinct within the menu, so Gold takes L because Green holds G.
		ClrOption[] clrOptions = {
				new ClrOption("Red", 'R', "800000"),
				new ClrOption("Green", 'G', "008000"),
				new ClrOption("Blue", 'B', "000080"),
				new ClrOption("Gold", 'L', "FFC000"),
				new ClrOption("Silver", 'S', "C0C0C0")
		};
		JMenu menu = new JMenu("Table");
		menu.setMnemonic('T');
		ButtonGroup bg = new ButtonGroup();
		for (int i=0; i < clrOptions.length; i++) {
			// Green, at index 1, is preselected to match JalmeZa's default table colour "#008000".
			JRadioButtonMenuItem rad = new JRadioButtonMenuItem(clrOptions[i].name, (i == 1));
			rad.setMnemonic(clrOptions[i].mnem);
			// The command is "color" plus six hex digits. JalmeZa prefixes "#" and decodes it, so
			// "color008000" becomes "#008000".
			rad.setActionCommand("color" + clrOptions[i].clr);
			rad.addActionListener(this);
			menu.add(rad);
			bg.add(rad);
		}
		return menu;
	}

	private JMenu newHelpMenu() {
		JMenu menu = new JMenu("Help");
		menu.setMnemonic('H');
		JMenuItem item = new JMenuItem("Overview", 'O');
		item.setActionCommand("overview");
		item.addActionListener(this);
		menu.add(item);
		item = new JMenuItem("Help", 'H');
		// Only the game-specific Help item gets a shortcut and is stored, as it is the one JalmeZa
		// disables while no game is loaded.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
		item.setActionCommand("help");
		item.addActionListener(this);
		helpItem = item;
		menu.add(item);
		item = new JMenuItem("More ...", 'M');
		item.setActionCommand("more");
		item.addActionListener(this);
		menu.add(item);
		menu.addSeparator();
		item = new JMenuItem("About JalmeZa", 'A');
		item.setActionCommand("about");
		item.addActionListener(this);
		menu.add(item);
		return menu;
	}

	public void actionPerformed(ActionEvent e) {
		// Every command string goes to JalmeZa.menuAction, so strings here must match the checks
		// there.
		jalmeza.menuAction(e.getActionCommand());
	}

	/**
	 * Toggles every menu except Help, so help pages stay reachable from the chooser and while help
	 * is showing.
	 */
	public void enableGame(boolean enable) {
		gameMenu.setEnabled(enable);
		editMenu.setEnabled(enable);
		cardMenu.setEnabled(enable);
		tableMenu.setEnabled(enable);
	}

	/**
	 * Affects only the per-game Help item; Overview, More and About stay usable.
	 */
	public void enableHelp(boolean enable) {
		helpItem.setEnabled(enable);	
	}

	/**
	 * Reached through JalmeZa.enableUndo; the Undo item starts disabled from JalmeZa.init.
	 */
	public void enableUndo(boolean enable) {
		undoItem.setEnabled(enable);
	}
}
