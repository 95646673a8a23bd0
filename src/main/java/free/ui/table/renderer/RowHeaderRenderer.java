/*
 * Renders row header cells and turns a recorded row click into selecting that whole row of the
 * SpreadSheet body. setClickedRow stores the row and repaints; the next render of that row selects
 * all columns and just that row, then resets to -1.
 */
package free.ui.table.renderer;

import free.ui.table.SpreadSheet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class RowHeaderRenderer extends JLabel implements TableCellRenderer {
  private int pushedRow;
  private SpreadSheet body;

  public RowHeaderRenderer(SpreadSheet tablebody) {
    super();
    pushedRow = -1;
    body = tablebody;
    setOpaque(true);
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    setText((value == null) ? "" : value.toString());

    if (row == pushedRow) {
      // select all
      int c = body.columnAtMargin();
      // Last..c then 0..c select every column, with the lead column at c.
      body.setColumnSelectionInterval(body.getColumnCount() - 1, c);
      body.addColumnSelectionInterval(0, c);

      body.setRowSelectionInterval(pushedRow, pushedRow);
      body.requestFocus();

      body.getTableHeader().repaint();
      pushedRow = -1;
    }

    // Colours follow the selection state of the header table passed in, not the body's.
    if (isSelected) {
      setForeground(Color.black);
      setBackground(new Color(184, 207, 229, 150));
    } else {
      setForeground(Color.gray);
      setBackground(UIManager.getColor("Button.background"));
    }

    return this;

  }

  public void setClickedRow(JTable body, int row) {
    this.pushedRow = row;
    body.repaint();
  }

  public void setTable(SpreadSheet tablebody) {
    this.body = tablebody;
  }
}
