package jalmeza.applet;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

import jalmeza.game.GameFactory;

public class ChoosePane extends JPanel implements ActionListener {
	
	private JalmeZa jalmeza = null;
	private static final int numCols = 5;

	/** Create a pane to allow the user to choose a Patience game to play.
	 *  
	 */
	public ChoosePane(JalmeZa jalmeza) {
		super();
		this.jalmeza = jalmeza;
		// Zero rows lets the grid grow downward as games are added, with five buttons per row.
		setLayout(new GridLayout(0, numCols));
		addLabels();
	}

	/** Add all the labels for the different games to the panel.
	 * 
	 */
	private void addLabels() {
		HashMap labelMap = GameFactory.getLabelMap();
		ArrayList labels = new ArrayList(labelMap.keySet());
		// The map's key order is arbitrary, so the labels are sorted to give the buttons a stable
		// alphabetical order.
		Collections.sort(labels);
		Icon cardIcon = jalmeza.loadIcon("icons/jalmeza.gif");
		Icon diceIcon = jalmeza.loadIcon("icons/dice.gif");
		Iterator iterator = labels.iterator();
		while ( iterator.hasNext() ) {
			String lbl = (String)iterator.next();
			String name = (String)labelMap.get(lbl);
			String type = GameFactory.getType(name);
			Icon icon = cardIcon;
			// Only the "dice" type gets the dice icon; every other type gets the card icon.
			if ( type.equals("dice") ) {
				icon = diceIcon;
			}
			JButton btn = new JButton(lbl, icon);
			// The command carries the game name, not the label, because newGame expects the name.
			btn.setActionCommand(name);
			btn.setVerticalTextPosition(JButton.BOTTOM);
			btn.setHorizontalTextPosition(JButton.CENTER);
			btn.addActionListener(this);
			add(btn);
		}	
	}

	/** Handle the click of one of the Patience games. 
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		jalmeza.newGame(e.getActionCommand());
	}

}
