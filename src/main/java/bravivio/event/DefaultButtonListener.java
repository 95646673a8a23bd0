package bravivio.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import bravivio.AbstractDialog;

/**
 * Forwards every button action of a dialog (selection buttons, OK, Cancel) to the dialog.
 */
public class DefaultButtonListener implements ActionListener {
	public AbstractDialog adaptee;

	public DefaultButtonListener(AbstractDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.argumentPane_actionPerformed(e);
	}
}
