/*
 * On a mouse press, finds the header column under the pointer, tells that column's renderer it was
 * clicked, and repaints the header; every header renderer must be a RowHeaderHeaderRenderer.
 */
package free.ui.table.listener;

import free.ui.table.renderer.RowHeaderHeaderRenderer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class RowHeaderHeaderListener extends MouseAdapter {
    JTableHeader header;

    public RowHeaderHeaderListener(JTableHeader header) {
        this.header = header;
    }

    public void mousePressed(MouseEvent e) {
        int col = header.columnAtPoint(e.getPoint());
        RowHeaderHeaderRenderer renderer = (RowHeaderHeaderRenderer) header
                .getColumnModel().getColumn(col).getHeaderRenderer();
        renderer.setClickedColumn(col);
        header.repaint();
    }
}
