/*
 * Mouse listener that shows a popup menu over a SpreadSheet when the sheet allows it, and forwards
 * plain clicks to the sheet's own mouseClicked.
 */
package free.ui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class Popupmenu_mouseAdapter extends MouseAdapter {
    JPopupMenu popup;
    SpreadSheet spreadsh;

    // Constructor
    Popupmenu_mouseAdapter(JPopupMenu popupmenu, SpreadSheet spreadsheet) {
        popup = popupmenu;
        spreadsh = spreadsheet;
    }
    
    /**
     * Both press and release call mayShowPopup, because isPopupTrigger reports true on press on
     * some platforms and on release on others.
     */
    public void mousePressed(MouseEvent e) {
        mayShowPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        mayShowPopup(e);
    }
    
    public void mouseClicked(MouseEvent e) {
        spreadsh.mouseClicked(e);
    }
    
    private void mayShowPopup(MouseEvent e) {
        if (spreadsh.getPopupEnable() && e.isPopupTrigger()) {
            int curcol = spreadsh.columnAtPoint(e.getPoint());
            int currow = spreadsh.rowAtPoint(e.getPoint());
            
            // If the clicked cell is outside the current selection, the selection collapses to
            // that one cell so the menu acts on it. A click inside a larger selection keeps that
            // selection.
            if (!spreadsh.isColumnSelected(curcol) || !spreadsh.isRowSelected(currow)) {
                spreadsh.setColumnSelectionInterval(curcol, curcol);
                spreadsh.setRowSelectionInterval(currow, currow);
            }
    
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

}
