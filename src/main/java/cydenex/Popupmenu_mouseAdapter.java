package cydenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the text area's popup menu on the popup trigger, which some platforms report on press
 * and others on release.
 */
class Popupmenu_mouseAdapter extends MouseAdapter {
    JPopupMenu popup;
    CommandLineTextArea textArea;

    Popupmenu_mouseAdapter(JPopupMenu popupmenu, CommandLineTextArea area) {
        popup = popupmenu;
        textArea = area;
    }

    public void mousePressed(MouseEvent e) {
        mayShowPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        mayShowPopup(e);
    }

    private void mayShowPopup(MouseEvent e) {
        if (e.isPopupTrigger())
            popup.show(textArea, e.getX(), e.getY());
    }
}
