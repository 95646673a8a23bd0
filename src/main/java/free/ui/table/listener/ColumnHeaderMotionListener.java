/*
 * Extends a column range while the mouse is dragged over the column header. It marks the range
 * through setClickedColumn(i, j) on the ColumnHeaderRenderer of column i. The pointer column is
 * clamped into the header, and the anchor comes from the table's current column selection. direct
 * keeps the sign of the last drag direction between events, so on a reversal it decides which end
 * of the selection stays fixed.
 */
package free.ui.table.listener;

import free.ui.table.renderer.ColumnHeaderRenderer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.JTableHeader;

public class ColumnHeaderMotionListener extends MouseMotionAdapter {
    public JTableHeader header;

    // 正 : 右向き 負 : 左向き 0 : 初期値
    private int direct;

    public ColumnHeaderMotionListener(JTableHeader header) {
        this.header = header;
        direct = 0;
    }

    public void mouseDragged(MouseEvent e) {
        int endcol = header.columnAtPoint(e.getPoint());
        // This is the last selected column when the selection is contiguous: columns 2–4 give
        // 2+3−1 = 4.
        int startcol = header.getTable().getSelectedColumn()
                + header.getTable().getSelectedColumnCount() - 1;
        endcol = endcol < 0 ? 0 : endcol;
        endcol = endcol > header.getColumnModel().getColumnCount() - 1 ? header
                .getColumnModel().getColumnCount()
                - 1
                : endcol;
        int selcols[] = header.getTable().getSelectedColumns();
        int i, j;
        i = startcol;
        j = endcol;
        if (endcol < startcol) {
            if (direct > 0) {
                if (selcols.length == startcol - endcol + 1) {
                    i = j;
                    direct = 0;
                } else {
                    i = i - selcols.length + 1;
                    direct = j - i;
                }
            } else {
                direct = j - i;
            }
        } else {
            if (direct < 0) {
                direct = j - i;
            } else {
                i = i - selcols.length + 1;
                direct = j - i;
            }
        }
        ((ColumnHeaderRenderer) header.getColumnModel().getColumn(i)
                .getHeaderRenderer()).setClickedColumn(i, j);
    }
}
