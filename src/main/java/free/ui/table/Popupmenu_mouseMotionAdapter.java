/*
 * Mouse-motion listener that, while the mouse is dragged over a SpreadSheet, scrolls the view and
 * widens the column selection to follow the pointer. It acts only when getAlwaysShowCell is on and
 * shift is not held.
 */
package free.ui.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Popupmenu_mouseMotionAdapter extends MouseMotionAdapter {
    SpreadSheet spreadsh;

    // Constructor
    Popupmenu_mouseMotionAdapter(SpreadSheet spreadsheet) {
        spreadsh = spreadsheet;
    }
    
    // add autoscrolling when dragging
    public void mouseDragged(MouseEvent e) {
        
        if(!spreadsh.getAlwaysShowCell())
            return;
        
        if(spreadsh.isShiftKey())
            return;
        
        // Past the last column the lookup gives -1, which counts as the column after the last.
        int sc = spreadsh.columnAtPoint(e.getPoint());
        sc = sc < 0 ? spreadsh.getColumnCount() : sc;
        // sc is measured before autoscroll and pc after it, since scrolling can change which
        // column lies under the same point.
        int col = spreadsh.getSelectedColumn();
        spreadsh.autoscroll(e.getPoint());
        int[] rows = spreadsh.getSelectedRows();
        int pc = spreadsh.columnAtPoint(e.getPoint());
        pc = pc < 0 ? spreadsh.getColumnCount() : pc;
        
        // There is no change if the column before scrolling lies left of columnAtMarginEnd, or if
        // the pointer lies left of the anchor column col. For example, with 5 columns, col 2 and
        // the pointer past the last column, pc becomes 5 and the selection runs from 2 to 4.
        if(sc < spreadsh.columnAtMarginEnd() || col > pc) 
            return;

           if(pc >= spreadsh.getColumnCount())
               spreadsh.setColumnSelectionInterval(col, spreadsh.getColumnCount()-1);
           else 
               spreadsh.setColumnSelectionInterval(col, pc);
           
         // The row selection is reset to span from the first to the last selected row, which fills
         // any gaps. This assumes at least one row is selected.
         spreadsh.setRowSelectionInterval(rows[0], rows[rows.length-1]);
    }

}
