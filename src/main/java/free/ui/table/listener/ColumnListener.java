/*
 * Repaints the given table's column header on every mouse press this listener receives.
 */
package free.ui.table.listener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class ColumnListener extends MouseAdapter {
    public JTable table;

    public ColumnListener(JTable table) {
        this.table = table;
    }

    public void mousePressed(MouseEvent e) {
        table.getTableHeader().repaint();
    }
}
