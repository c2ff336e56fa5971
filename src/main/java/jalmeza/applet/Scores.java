/*
 * Manages the score table on the west side of the play area for games that report scores. The game
 * hands a TableModel to init, which sizes the columns and adds or removes the panel. Rows holding
 * a temporary SingleScore render as red-text buttons, and clicking any row passes its index to the
 * game's selectScore.
 */
package jalmeza.applet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jalmeza.scores.SingleScore;

public class Scores implements ListSelectionListener {

	private JalmeZa jalmeza = null;
	private JPanel scoreArea = null;
	private JTable scoreTable = null;
	/**
	 * Tracks whether scoreArea is in the play area, so init adds or removes it only when that
	 * changes.
	 */
	private boolean visible = false;

	class Renderer implements TableCellRenderer {

		JLabel textRenderer = null;
		JButton selRenderer = null;

		public Renderer() {
			textRenderer = new JLabel();
			textRenderer.setHorizontalAlignment(JLabel.CENTER);
			selRenderer = new JButton();
			selRenderer.setForeground(Color.red);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Temporary scores draw as a button with red text, and everything else as a centered
			// label; both components are reused for every cell.
			if ((value instanceof SingleScore) && ((SingleScore) value).isTemp()) {
				selRenderer.setText(value.toString());
				return selRenderer;
			} else {
				textRenderer.setText(value.toString());
				return textRenderer;
			}
		}

	}

	/** Display the scores for a game.
	 * 
	 */
	public Scores(JalmeZa jalmeza) {
		super();
		this.jalmeza = jalmeza;

		scoreTable = new JTable();
		// Rows are a quarter taller than the default, e.g. 16 px becomes 20.
		int height = (scoreTable.getRowHeight() * 5) / 4;
		scoreTable.setRowHeight(height);
		scoreTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel rowSM = scoreTable.getSelectionModel();
		rowSM.addListSelectionListener(this);
		TableCellRenderer renderer = new Renderer();
		// JTable picks default renderers by the model's column class, so this renderer applies
		// only to columns reporting String or SingleScore.
		scoreTable.setDefaultRenderer(new String().getClass(), renderer);
		scoreTable.setDefaultRenderer(new SingleScore().getClass(), renderer);

		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.setBorder(new EtchedBorder());
		// The table is not inside a scroll pane, so its header has to be added by hand to appear.
		tablePanel.add(scoreTable.getTableHeader(), BorderLayout.NORTH);
		tablePanel.add(scoreTable);

		scoreArea = new JPanel(new BorderLayout());
		scoreArea.add(tablePanel, BorderLayout.NORTH);
	}
	
	public void setColor(String tableColor) {
        Color color = Color.decode(tableColor);
		scoreArea.setBackground(color);
	}
	
	/** Initialize the table with the appropriate score model.
	 * 
	 * @param scoreModel
	 */
	public void init(TableModel scoreModel) {
		if (scoreModel == null) {
			if ( visible ) {
				jalmeza.getPlayArea().remove(scoreArea);
			}
			visible = false;
		} else {
			scoreTable.setModel(scoreModel);
			for (int i = 0; i < scoreModel.getColumnCount(); i++) {
				TableColumn column = scoreTable.getColumnModel().getColumn(i);
				// The first column gets a preferred width of 100 px, the rest 70.
				int width = ((i == 0) ? 100 : 70);
				column.setPreferredWidth(width);
			}
			if ( !visible ) {
				jalmeza.getPlayArea().add(scoreArea, BorderLayout.WEST);
			}
			visible = true;
		}
	}

	/** Handle the selection of a row in the table.
	 * 
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}
		ListSelectionModel model = (ListSelectionModel) e.getSource();
		if (model.isSelectionEmpty()) {
			return;
		}
		int row = model.getMinSelectionIndex();
		// Clearing fires another selection event, which returns at the empty check above, and lets
		// the same row be clicked again.
		model.clearSelection();
		jalmeza.getGame().selectScore(row);
	}

}
