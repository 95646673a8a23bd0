/*
 * Key listener that forwards key presses and releases to the SpreadSheet given at construction.
 * Key-typed events are left unhandled.
 */
package free.ui.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SpreadSheet_keyAdapter extends KeyAdapter {
    SpreadSheet adaptee;

    SpreadSheet_keyAdapter(SpreadSheet adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        adaptee.keyReleased(e);
    }
}
