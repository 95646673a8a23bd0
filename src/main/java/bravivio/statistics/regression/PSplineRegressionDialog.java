/*
 * Builds the P-spline regression window through AbstractDialog's constructor, sets its level field
 * to 0.05 and keeps an info table keyed by widget kind and index. Each createDialog call returns a
 * new dialog.
 */
package bravivio.statistics.regression;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * P-spline regression dialog: response, one covariate, level of significance and the two plot
 * choices.
 */
public class PSplineRegressionDialog extends AbstractDialog {
	public Hashtable pSplineRegressionDialogInfo;
	public AbstractDialog pSplineRegressionDialog;

	public PSplineRegressionDialog() {
		super();
	}

	public PSplineRegressionDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		super(frame, title, modal, "P-spline Regression", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.pSplineRegressionInd, StatComponentAttributeSet.pSplineRegressionBLTexts, null, null, null, null, selectedVariables);
		// Points the field at this instance; the next line sets labelTextfield 0, the only
		// labelled text field in the BT, BT, LT, CB, CB layout.
		pSplineRegressionDialog = this;
		(pSplineRegressionDialog.requiredArgumentPane.labelTextfield)[0].setText("0.05");
		pSplineRegressionDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.pSplineRegressionComponentKey, StatComponentAttributeSet.pSplineRegressionBLTexts);
	}

	/**
	 * Uses a fresh Frame as owner and opens a non-modal window titled Regression Analysis.
	 */
	public PSplineRegressionDialog(String[] selectedVariables) {
		this(new Frame(), "Regression Analysis", false, selectedVariables);
	}

	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new PSplineRegressionDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new PSplineRegressionDialog(new Frame(), "Regression Analysis", false, selectedVariables);
	}
}
