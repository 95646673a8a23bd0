/*
 * Builds the principal component analysis dialog from its heading, index set, button texts and the
 * PCA combo-box texts, then seeds the first text field and records a component-key table. The
 * shorter constructor and both createDialog methods route through the four-argument constructor
 * with a new Frame, "Multivariate Analysis" and non-modal defaults. A separate scree plot dialog
 * can also be produced; it shares the PCA combo texts but is built by the factory, not by this
 * class.
 */
package bravivio.statistics.multivariate;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class PCADialog extends AbstractDialog{
  public Hashtable pcaDialogInfo;
  public AbstractDialog pcaDialog;

  public PCADialog(){
    super();
  }

  public PCADialog(Frame frame, String title, boolean modal, String[] selectedVariables){
    super(frame, title, modal, "Principal Component Analysis", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.pcaInd, StatComponentAttributeSet.pcaBLTexts, StatComponentAttributeSet.pcaComboText, null, null, null, selectedVariables);
    // Once the self-reference is set, the first label text field is seeded with "0.9".
    pcaDialog = this;
    (pcaDialog.requiredArgumentPane.labelTextfield)[0].setText("0.9");
    pcaDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.pcaComponentKey, StatComponentAttributeSet.pcaBLTexts);//creating hashtable for saving the dialog to string
  }

	public PCADialog(String[] selectedVariables){
		this(new Frame(), "Multivariate Analysis", false, selectedVariables);
	}
	
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new PCADialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new PCADialog(new Frame(), "Multivariate Analysis", false, selectedVariables);
	}

	/**
	 * Goes through BraviVioFactory instead of a PCADialog constructor, so the result has the scree
	 * plot index set and button texts with the PCA combo texts, and reads no state of this
	 * instance.
	 */
	public AbstractDialog createPlotDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return (new BraviVioFactory()).createDialog(frame, title, modal, "Scree Plot", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.screePlotInd, StatComponentAttributeSet.screePlotBLTexts, StatComponentAttributeSet.pcaComboText, null, null, null, selectedVariables);
	}
}
