/*
 * Renders the corner cell above a row header and, after a recorded click, selects every cell of
 * the SpreadSheet body. setClickedColumn only stores the column without repainting, so the
 * selection runs at that column's next render, which then clears it. The label is black while the
 * whole sheet is selected.
 */
package free.ui.table.renderer;

import free.ui.table.SpreadSheet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;

public class RowHeaderHeaderRenderer extends JLabel implements TableCellRenderer {
  private EtchedBorder border;
  private SpreadSheet body;
  private int pushedColumnstart = -1;

  public RowHeaderHeaderRenderer(SpreadSheet tablebody) {
    super();
    body = tablebody;
    border = (EtchedBorder) BorderFactory.createEtchedBorder();
    setOpaque(true);
    setHorizontalAlignment(SwingConstants.CENTER);
    setBorder(border);
  }

  public Component getTableCellRendererComponent(
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column) {

    // set column selection
    if (column == pushedColumnstart) {
      // How much rows should be selected???
      // Best selecting the marginal points
      int c = body.columnAtMargin();

      // select all
      // make shure they are exists

      body.setColumnSelectionInterval(body.getColumnCount() - 1, c);
      // Columns last..c then 0..c cover all columns with the lead column at c; rows below work the
      // same way, with the lead row at r.
      body.addColumnSelectionInterval(0, c);

      int r = body.rowAtMargin();
      body.setRowSelectionInterval(body.getRowCount() - 1, 0);
      body.addRowSelectionInterval(0, r);

      body.editCellAt(r, c);
      // Cancelling right after opening the editor leaves no editor open at (r, c).
      body.editingCanceled(new ChangeEvent(table.getTableHeader()));
      body.requestFocus();

      body.getTableHeader().repaint();
      // Reset so the full selection runs once per click.
      setClickedColumn(-1);

      // stop cell editing if any
      table.editingStopped(new ChangeEvent(table.getTableHeader()));
    }

    // enabled/disabled all?
    if (isAllSelected(body)) {
      setForeground(Color.black);
    }
    else {
      setForeground(Color.gray);
      setBackground(UIManager.getColor("Button.background"));
    }

    return this;

  }

  /**
   * Compares counts only: true when the selected rows match the row count and the selected columns
   * match the column count; a table with no rows and no columns gives true.
   */
  private boolean isAllSelected(JTable body) {
    int[] srows = body.getSelectedRows();
    if (body.getRowCount() == srows.length) {
      int[] scols = body.getSelectedColumns();
      if (body.getColumnCount() == scols.length) {
        return true;
      }
    }

    return false;
  }

  public void setClickedColumn(int firstSelectedColumn) {
    pushedColumnstart = firstSelectedColumn;
  }
}
