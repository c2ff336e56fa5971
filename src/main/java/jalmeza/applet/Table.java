package jalmeza.applet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

import jalmeza.game.Game;

public class Table extends JPanel {

	private JalmeZa jalmeza = null;

	/** Pass the mouse on to the current game, and repaint when the game says
	 * that something changed.
	 */
	class MouseInput extends MouseInputAdapter {

		public void mousePressed(MouseEvent e) {
			Game game = jalmeza.getGame();
			if (game != null && game.mousePress(e.getX(), e.getY())) {
				repaint();
			}
		}

		public void mouseReleased(MouseEvent e) {
			Game game = jalmeza.getGame();
			if (game != null && game.mouseRelease(e.getX(), e.getY())) {
				repaint();
			}
		}

		public void mouseDragged(MouseEvent e) {
			Game game = jalmeza.getGame();
			if (game != null && game.mouseDrag(e.getX(), e.getY())) {
				repaint();
			}
		}

		public void mouseClicked(MouseEvent e) {
			Game game = jalmeza.getGame();
			if (game == null) {
				return;
			}
			// The second click of a double click goes to mouseDblClick instead.
			boolean changed = (e.getClickCount() == 2)
				? game.mouseDblClick(e.getX(), e.getY())
				: game.mouseClick(e.getX(), e.getY());
			if (changed) {
				repaint();
			}
		}
	}

	/** The play area. Its layout is null, so games place any components of
	 * their own with setBounds.
	 */
	public Table(JalmeZa jalmeza) {
		super(null);
		this.jalmeza = jalmeza;
		MouseInput mouse = new MouseInput();
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public void setColor(String tableColor) {
		// "#008000" decodes to green, as in Scores.setColor.
		setBackground(Color.decode(tableColor));
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Game game = jalmeza.getGame();
		if (game != null) {
			game.draw(g);
		}
	}
}
