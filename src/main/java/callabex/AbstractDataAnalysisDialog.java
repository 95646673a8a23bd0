package callabex;

import java.awt.Frame;

import bravivio.AbstractDialog;

/**
 *  Every data analysis dialog should extend this class.
 * So we can  plug a data analysis module into the system.
 */
public abstract class AbstractDataAnalysisDialog extends AbstractDialog {

  /**
   *   A method to create a data analysis dialog.
   */
  public abstract AbstractDialog createDialog(Frame frame, String[] selectedColumnNames);

}
