/*
 * Repaints the given table's column header on every mouse drag event this listener receives, so
 * the header is redrawn while dragging.
 */
package free.ui.table.listener;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

public class ColumnMotionListener extends MouseMotionAdapter {
    JTable table;

    public ColumnMotionListener(JTable table) {
        this.table = table;
    }

    public void mouseDragged(MouseEvent e) {
        table.getTableHeader().repaint();
    }
}
