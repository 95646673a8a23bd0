/*
 * Builds the linear regression window through its own AbstractDialog constructor from the stored
 * layout, then fills the level field and the info table. createDialog returns a new dialog on each
 * call rather than this one. createPlotDialog asks BraviVioFactory for a second window built from
 * the plot layout.
 */
package bravivio.statistics.regression;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * Linear regression dialog: response, covariates, level of significance and the two plot
 * choices. The plot dialog leaves out the level.
 */
public class LinearRegressionDialog extends AbstractDialog {
	public Hashtable linearRegressionDialogInfo;
	public AbstractDialog linearRegressionDialog;

	public LinearRegressionDialog() {
		super();
	}

	public LinearRegressionDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		super(frame, title, modal, "Linear Regression", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.linearRegressionInd, StatComponentAttributeSet.linearRegressionBLTexts, null, null, null, null, selectedVariables);
		// The field points at this instance, so code reading linearRegressionDialog gets the
		// window itself.
		linearRegressionDialog = this;
		(linearRegressionDialog.requiredArgumentPane.labelTextfield)[0].setText("0.05");
		// The labelTextfield[0] set on the line before is the only labelled text field in this
		// layout, the level row.
		linearRegressionDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.linearRegressionComponentKey, StatComponentAttributeSet.linearRegressionBLTexts);
	}

	public LinearRegressionDialog(String[] selectedVariables) {
		this(new Frame(), "Regression Analysis", false, selectedVariables);
	}

	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new LinearRegressionDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new LinearRegressionDialog(new Frame(), "Regression Analysis", false, selectedVariables);
	}

	/**
	 * Dialog for the plots only: no level field, the checkboxes keep indexes 0 and 1.
	 */
	public AbstractDialog createPlotDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		// The plot layout has no key array in StatComponentAttributeSet, so this dialog gets no
		// info table and no default level.
		return (new BraviVioFactory()).createDialog(frame, title, modal, "Linear Regression Plots", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.linearRegressionPlotInd, StatComponentAttributeSet.linearRegressionPlotBLTexts, null, null, null, null, selectedVariables);
	}
}
