package free.ui.table.listener;

import free.ui.table.renderer.RowHeaderRenderer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Passes a press on the row-header table to its renderer: the row under the pointer and the body
 * table go to the RowHeaderRenderer that serves column 0's class. setHeader swaps the table used
 * for hit-testing and renderer lookup.
 */
public class RowHeaderListener extends MouseAdapter {
    public JTable header;

    public JTable body;

    public RowHeaderListener(JTable header, JTable body) {
        this.header = header;
        this.body = body;
    }

    public void mousePressed(MouseEvent e) {
        int row = header.rowAtPoint(e.getPoint());
        ((RowHeaderRenderer) header.getDefaultRenderer(header
                .getColumnClass(0))).setClickedRow(body, row);
    }

    public void setHeader(JTable header) {
        this.header = header;
    }
}
