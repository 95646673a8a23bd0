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
        
        // Dragging extends the selection only when always-show-cell is on and Shift is not held.
        if(!spreadsh.getAlwaysShowCell())
            return;
        
        if(spreadsh.isShiftKey())
            return;
        
        int sc = spreadsh.columnAtPoint(e.getPoint());
        int col = spreadsh.getSelectedColumn();
        spreadsh.autoscroll(e.getPoint());
        // The selected rows are read after autoscroll and restored at the end, so the row span
        // stays fixed while columns grow.
        int[] rows = spreadsh.getSelectedRows();
        
        // The column selection is extended only rightward from the selected column, and only once
        // the pointer is past the margin-end column.
        if(sc < spreadsh.columnAtMarginEnd() || col > spreadsh.columnAtPoint(e.getPoint())) 
            return;

           if(spreadsh.columnAtPoint(e.getPoint()) >= spreadsh.getColumnCount())
               spreadsh.setColumnSelectionInterval(col, spreadsh.getColumnCount()-1);
           else 
               spreadsh.setColumnSelectionInterval(col, spreadsh.columnAtPoint(e.getPoint()));
           
         spreadsh.setRowSelectionInterval(rows[0], rows[rows.length-1]);
    }

}
