/*
 * Forwards each action event it receives to Exit_actionPerformed on the HtmlProcessor given at
 * construction.
 */
package htmlprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HtmlProcessor_Exit_actionAdapter implements ActionListener {
  HtmlProcessor adaptee;

  HtmlProcessor_Exit_actionAdapter(HtmlProcessor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Exit_actionPerformed(e);
  }
}
