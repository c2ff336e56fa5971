/*
 * Shows a game message as an internal option-pane frame centered over the applet, laid on a
 * transparent panel that becomes the applet's glass pane. showDialog builds a new frame and panel
 * on each call. The panel's mouse listeners make it take mouse input over the game beneath, and
 * FrameInput hides the panel once the frame closes.
 */
package jalmeza.applet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.MouseInputAdapter;

public class DialogMgr {

	private JalmeZa jalmeza = null;

	static class KeyInput extends KeyAdapter {
		
		private final DialogMgr dialogMgr;
		
		KeyInput(DialogMgr dialogMgr) {
			super();
			this.dialogMgr = dialogMgr;
		}		
	}
	
	static class MouseInput extends MouseInputAdapter {
		
		private final DialogMgr dialogMgr;
		
		MouseInput(DialogMgr dialogMgr) {
			super();
			this.dialogMgr = dialogMgr;			
		}		
	}
	
	static class FrameInput extends InternalFrameAdapter {

		private Component glass = null;
		private final DialogMgr dialogMgr;
		
		public FrameInput(DialogMgr dialogMgr, Component glass) {
			super();
			this.dialogMgr = dialogMgr;
			this.glass = null;
			this.glass = glass;
		}

		/**
		 * Hiding the glass panel when the message frame closes gives mouse input back to the game;
		 * without this the game stays covered.
		 */
		public void internalFrameClosed(InternalFrameEvent e) {
			glass.setVisible(false);
		}
	}

	/** Handles message dialogs for the game.
	 * 
	 */
	public DialogMgr(JalmeZa jalmeza) {
		this.jalmeza = jalmeza;
	}
	
	public void showDialog(String msg, int msgType) {
		JDesktopPane	desktop;
		JInternalFrame	frame;
		JOptionPane		dialog;
		JPanel			glass;
		Dimension		pref;
		Dimension		space;
		int				x;
		int				y;
		int				h;
		int				w;

		desktop = new JDesktopPane();
		
		dialog = new JOptionPane();
		dialog.setMessage(msg);
		dialog.setMessageType(msgType);
		// The new desktop pane serves only as the parent argument createInternalFrame requires;
		// the frame itself ends up on the glass panel.
		frame = dialog.createInternalFrame(desktop, "Patience Pack");
		
		glass = new JPanel();
		// Null layout lets setBounds below place the frame directly; a layout manager would move
		// and resize it.
		glass.setLayout(null);
		glass.setOpaque(false);
		
		pref = frame.getPreferredSize();
		space = jalmeza.getSize();
		// Centers the frame's preferred size in the applet, e.g. an 800x600 applet and a 300x120
		// frame give x=250, y=240; a frame larger than the applet gets a negative offset.
		x = ((int)space.getWidth() - (w = (int)pref.getWidth())) / 2;
		y = ((int)space.getHeight() - (h = (int)pref.getHeight())) / 2;
		frame.setBounds(x, y, w, h);
		
		glass.add(frame);
		
		frame.addInternalFrameListener(new FrameInput(this, glass));
		
		glass.addKeyListener(new KeyInput(this));
		MouseInput mouse = new MouseInput(this);
		// A glass pane with mouse listeners receives the mouse events, so clicks do not reach the
		// game below while the message is shown.
		glass.addMouseListener(mouse);
		glass.addMouseMotionListener(mouse);
		
		jalmeza.setGlassPane(glass);

		glass.setVisible(true);
		frame.setVisible(true);
	}
}
