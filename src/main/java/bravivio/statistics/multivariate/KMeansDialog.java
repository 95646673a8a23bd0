/*
 * Builds the k-means clustering dialog by handing its heading, index set and button texts to the
 * AbstractDialog constructor. It then seeds the first text field and records a component-key table
 * with createDialogInfo. The shorter constructor and both createDialog methods all route through
 * the four-argument constructor, defaulting to a new Frame, the title "Multivariate Analysis" and
 * a non-modal dialog.
 */
package bravivio.statistics.multivariate;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.util.StatComponentAttributeSet;

public class KMeansDialog extends AbstractDialog{
  public Hashtable kMeansDialogInfo;
  public AbstractDialog kMeansDialog;

  public KMeansDialog(){
    super();
  }

  public KMeansDialog(Frame frame, String title, boolean modal, String[] selectedVariables){
    super(frame, title, modal, "K-Means Clustering", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.kMeansInd, StatComponentAttributeSet.kMeansBLTexts, null, null, null, null, selectedVariables);
    // The first label text field of the argument panel starts with the text "4", set before the
    // dialog-info table is built.
    kMeansDialog = this;
    (kMeansDialog.requiredArgumentPane.labelTextfield)[0].setText("4");
    kMeansDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.kMeansComponentKey, StatComponentAttributeSet.kMeansBLTexts);//creating hashtable for saving the dialog to string
  }

	public KMeansDialog(String[] selectedVariables){
		this(new Frame(), "Multivariate Analysis", false, selectedVariables);
	}
	
	/**
	 * Returns a new instance, not this one.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new KMeansDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new KMeansDialog(new Frame(), "Multivariate Analysis", false, selectedVariables);
	}

}
