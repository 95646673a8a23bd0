/*
 * Builds the proportional hazards window through AbstractDialog's constructor, sets 0.05 as its
 * level and keeps the info table. Each createDialog call returns a new dialog rather than this
 * one.
 */
package bravivio.statistics.survival;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * Proportional hazards regression dialog: time, censor, covariates and the level of
 * significance.
 */
public class CoxRegressionDialog extends AbstractDialog {
	public Hashtable coxRegressionDialogInfo;
	public AbstractDialog coxRegressionDialog;

	public CoxRegressionDialog() {
		super();
	}

	public CoxRegressionDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		super(frame, title, modal, "Proportional Hazards Regression", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.coxRegressionInd, StatComponentAttributeSet.coxRegressionBLTexts, null, null, null, null, selectedVariables);
		// In the BT, BT, BL, LT layout the time and censor variables are buttonTextfield 0 and 1,
		// the covariates are buttonList 0, and the level is labelTextfield 0, the field set next.
		coxRegressionDialog = this;
		(coxRegressionDialog.requiredArgumentPane.labelTextfield)[0].setText("0.05");
		coxRegressionDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.coxRegressionComponentKey, StatComponentAttributeSet.coxRegressionBLTexts);
	}

	/**
	 * Owns a fresh Frame and is not modal.
	 */
	public CoxRegressionDialog(String[] selectedVariables) {
		this(new Frame(), "Survival Analysis", false, selectedVariables);
	}

	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new CoxRegressionDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new CoxRegressionDialog(new Frame(), "Survival Analysis", false, selectedVariables);
	}
}
