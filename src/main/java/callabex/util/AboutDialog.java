/*
 * Modeless about dialog: the constructor turns on window-event delivery and lays out a logo on the
 * left, three text lines in the centre and an OK button at the bottom. Both the OK button and the
 * window's close box lead to cancel, which disposes the dialog; sizing and showing it are left to
 * the caller.
 */
package callabex.util;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutDialog extends JDialog implements ActionListener {



   private JPanel mainPanel;
   private JPanel okPanel;
   private JPanel imagePanel;
   private JPanel informationPanel;

   /** Button on the information dialog.*/
   private JButton okButton;

   /** Label for displaying the program logo and version. */
   private JLabel imageLabel;

   /** Product name. */
   private JLabel productLabel;

   /** Copy right label. */
   private JLabel copyRightLabel;

   /** Company label. */
   private JLabel companyLabel;

   /** Program icon instance. */
   private ImageIcon aboutImage;

   /**
   * Display the information about the program.
   * @param frame the parent frame.
   */
   public AboutDialog(Frame frame) {
      super(frame);

      // Window events are enabled on the dialog itself, so processWindowEvent receives
      // WINDOW_CLOSING even though no WindowListener is registered.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);

      // Any exception thrown while building the components is only printed, so the constructor
      // still returns a dialog that may lack some of them.
      try {
         dialogInitialize();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
   * Initialize class instances.
   * @exception java.lang.Exception e
   */
   private void dialogInitialize() throws Exception {
      // The path starts with a slash, so the logo is resolved from the classpath root and the PNG
      // must be packaged under callabex/resources.
      aboutImage = new ImageIcon(getClass().getResource("/callabex/resources/ABOUT.png"));
      imageLabel = new JLabel(aboutImage);

      setTitle("About");
      mainPanel = new JPanel(new BorderLayout() );
      okPanel = new JPanel( new FlowLayout());
      imagePanel = new JPanel(new FlowLayout());
      imagePanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

      productLabel = new JLabel("JavaCallaBex");
      copyRightLabel = new JLabel("Version beta 1.3, Copyright (c) 2009");
      companyLabel = new JLabel("Northfield Data Lab");
      informationPanel = new JPanel(new GridLayout(3,1));
      // The 60 pixel left inset keeps the text column apart from the logo.
      informationPanel.setBorder(BorderFactory.createEmptyBorder(10,60,10,10));

      okButton = new JButton("OK");
      okButton.addActionListener(this);


      okPanel.add(okButton,null);
      imagePanel.add(imageLabel,null);
      informationPanel.add(productLabel,null);
      informationPanel.add(copyRightLabel,null);
      informationPanel.add(companyLabel,null);


      mainPanel.add(imagePanel,BorderLayout.WEST);
      mainPanel.add(informationPanel,BorderLayout.CENTER);
      mainPanel.add(okPanel,BorderLayout.SOUTH);
      getContentPane().add(mainPanel);

      // Neither pack nor setVisible is called here, so the caller must size and show the dialog.
      setResizable(true);


   }

   /**
   * Process all window events.
   * @param e window event.
   */
   protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         cancel();
      }
      // cancel runs first and the event is still passed on to JDialog, so its default close
      // handling also applies.
      super.processWindowEvent(e);
   }

   /**
   * Closes this dialog.
   */
   void cancel() {
      dispose();
   }

   /**
   * Process the event.
   * @param e action event
   */
   public void actionPerformed(ActionEvent e) {
      // Only the OK button closes the dialog; action events from any other source are ignored.
      if (e.getSource() == okButton) {
         cancel();
      }
   }
}
