/*
 * Builds the Kaplan-Meier window through AbstractDialog's constructor, sets its level field to
 * 0.05 and keeps the info table. createDialog returns a new dialog on each call. createPlotDialog
 * has BraviVioFactory build a smaller window from the plot layout.
 */
package bravivio.statistics.survival;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * Kaplan-Meier dialog: time, censor, optional covariates, level of significance and the survival
 * plot choice. The plot dialog leaves out the level and the plot choice.
 */
public class KaplanMeierEstimateDialog extends AbstractDialog {
	public Hashtable kaplanMeierEstimateDialogInfo;
	public AbstractDialog kaplanMeierEstimateDialog;

	public KaplanMeierEstimateDialog() {
		super();
	}

	public KaplanMeierEstimateDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		super(frame, title, modal, "Kaplan-Meier Estimate", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.kaplanMeierEstimateInd, StatComponentAttributeSet.kaplanMeierEstimateBLTexts, null, null, null, null, selectedVariables);
		// In the BT, BT, BL, LT, CB layout the level is labelTextfield 0, the field set next, and
		// the plot choice is labelCheckbox 0.
		kaplanMeierEstimateDialog = this;
		(kaplanMeierEstimateDialog.requiredArgumentPane.labelTextfield)[0].setText("0.05");
		kaplanMeierEstimateDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.kaplanMeierEstimateComponentKey, StatComponentAttributeSet.kaplanMeierEstimateBLTexts);
	}

	public KaplanMeierEstimateDialog(String[] selectedVariables) {
		this(new Frame(), "Survival Analysis", false, selectedVariables);
	}

	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new KaplanMeierEstimateDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new KaplanMeierEstimateDialog(new Frame(), "Survival Analysis", false, selectedVariables);
	}

	/**
	 * The plot layout keeps only time, censor and covariates, with the same widget indexes as the
	 * full dialog. It has no key array, so no info table or default level is made here.
	 */
	public AbstractDialog createPlotDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return (new BraviVioFactory()).createDialog(frame, title, modal, "Kaplan-Meier Estimate Plot", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.kaplanMeierEstimatePlotInd, StatComponentAttributeSet.kaplanMeierEstimatePlotBLTexts, null, null, null, null, selectedVariables);
	}
}
