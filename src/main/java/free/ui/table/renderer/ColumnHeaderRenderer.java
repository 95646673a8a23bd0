/*
 * Draws spreadsheet column header cells as centred, etched labels and turns a recorded header
 * click into whole-column selection. setClickedColumn stores the clicked range and repaints; the
 * next render of its first column applies the selection once.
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class ColumnHeaderRenderer extends JLabel implements TableCellRenderer {
  private EtchedBorder border;
  private JTableHeader header;
  private int pushedColumnstart = -1;
  private int pushedColumnend = -1;

  public ColumnHeaderRenderer(JTableHeader tableheader) {
    super();
    header = tableheader;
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
    setText((value == null) ? "" : value.toString());

    // set column selection
    if (column == pushedColumnstart) {
      // Replaces any earlier column selection with the columns from the clicked one to the stored
      // end.
      table.setColumnSelectionInterval(column, pushedColumnend);

      // How much rows should be selected???
      // Best selecting the marginal points
      int r = ((SpreadSheet)table).rowAtMargin();

      // make shure they are exists
      table.setRowSelectionInterval(table.getRowCount() - 1, r);
      // With the line above this covers every row: with 10 rows and r = 4, 9..4 then 0..4 give
      // 0..9, and the lead row ends at r.
      table.addRowSelectionInterval(0, r);

      // Opening and at once cancelling an edit at this cell leaves no editor open before focus
      // moves to the table.
      table.editCellAt(r, column);
      table.editingCanceled(new ChangeEvent(table.getTableHeader()));
      table.requestFocus();

      // Clearing the range makes the selection run only once per click.
      setClickedColumn(-1, -1);
    }

    if (table.isColumnSelected(column)) {
      setBackground(new Color(184, 207, 229, 150));
      setForeground(Color.black);
    }
    else {
      setForeground(Color.gray);
      setBackground(UIManager.getColor("Button.background"));
    }

    return this;

  }

  public void setClickedColumn(int firstSelectedColumn, int lastSelectedColumn) {
    pushedColumnstart = firstSelectedColumn;
    pushedColumnend = lastSelectedColumn;
    header.repaint();
    header.getTable().repaint();
  }
}
