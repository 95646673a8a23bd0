/*
 * Builds a help window that loads help.html, looked up beside this class, into a read-only editor
 * pane inside a scroll pane, with a File menu whose Exit item is handled by an adapter holding
 * this frame.
 */
package htmlprocessor;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * Help window: the help page (resource help.html) in a read-only editor pane, with File > Exit.
 */
public class HtmlProcessor extends JFrame {

  public HtmlProcessor() {
    super("Help");
    JEditorPane page = new JEditorPane();
    page.setEditable(false);
    try {
      page.setPage(HtmlProcessor.class.getResource("help.html"));
    } catch (IOException e) {
      // A failed read still opens the window, showing the error text in place of the page.
      page.setText("The help page could not be read: " + e.getMessage());
    }
    JMenu file = new JMenu("File");
    JMenuItem exit = new JMenuItem("Exit");
    exit.addActionListener(new HtmlProcessor_Exit_actionAdapter(this));
    file.add(exit);
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(file);
    setJMenuBar(menuBar);
    getContentPane().add(new JScrollPane(page));
    // Closing the frame disposes this window only, like Exit_actionPerformed, rather than ending
    // the program.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(600, 500);
    setLocationRelativeTo(null);
  }

  void Exit_actionPerformed(ActionEvent e) {
    dispose();
  }
}
