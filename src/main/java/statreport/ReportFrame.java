package statreport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * A report window: the header text above, the table(s) in the middle and the footer text below.
 * It stays hidden until shown (statreport.util.ReportUtility).
 */
public abstract class ReportFrame extends JFrame {

	protected ReportFrame(String title, String header, String footer, Component body) {
		super(title);
		JPanel pane = new JPanel(new BorderLayout(5, 5));
		pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JTextArea headerText = text(header);
		headerText.setFont(headerText.getFont().deriveFont(Font.BOLD, 14f));
		pane.add(headerText, BorderLayout.NORTH);
		pane.add(body, BorderLayout.CENTER);
		pane.add(text(footer), BorderLayout.SOUTH);
		setContentPane(pane);
		setSize(500, 400);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	// Row 0 of data heads the columns and the other rows are the table rows; null cells show blank.
	protected static JScrollPane table(String[][] data) {
		int columns = data.length == 0 ? 0 : data[0].length;
		String[] names = new String[columns];
		String[][] rows = new String[Math.max(data.length - 1, 0)][columns];
		for (int j = 0; j < columns; j++)
			names[j] = data[0][j] == null ? "" : data[0][j];
		for (int i = 1; i < data.length; i++)
			for (int j = 0; j < columns && j < data[i].length; j++)
				rows[i - 1][j] = data[i][j];
		JTable table = new JTable(rows, names) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table.getTableHeader().setReorderingAllowed(false);
		return new JScrollPane(table);
	}

	private static JTextArea text(String s) {
		JTextArea area = new JTextArea(s == null ? "" : s);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setOpaque(false);
		return area;
	}
}
