package free.ui.table.listener;

import free.ui.table.renderer.ColumnHeaderRenderer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class ColumnHeaderListener extends MouseAdapter {
    public JTableHeader header;

    public ColumnHeaderListener(JTableHeader header) {
        this.header = header;
    }

    /**
     * Marks the pressed column as a one-column range in its header renderer; every header renderer
     * must be a ColumnHeaderRenderer. A press right of the last column marks nothing.
     */
    public void mousePressed(MouseEvent e) {
        int col = header.columnAtPoint(e.getPoint());
        if (col >= 0)
            ((ColumnHeaderRenderer) header.getColumnModel().getColumn(col)
                    .getHeaderRenderer()).setClickedColumn(col, col);
    }
}
