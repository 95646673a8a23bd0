/*
 * Builds a two-sample inference dialog for one of five choices, matched case-insensitively: means,
 * proportions or medians tests, or means or proportions estimation. Each branch asks
 * BraviVioFactory for the dialog, prefills the required fields and derives an info Hashtable from
 * the same label texts. The createDialog methods construct a separate instance and return only its
 * dialog.
 */
package bravivio.statistics.inference;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class TwoSampInferenceDialog {
	
	/**
	 * Stays null when no branch matched. Otherwise it maps the branch's component keys to its
	 * label texts.
	 */
	public Hashtable twoSampInferenceDialogInfo;
	public AbstractDialog twoSampInferenceDialog;
	
	public Frame frame;
	public String title;
	public boolean modal;
	public String inferenceChoice;
	public String[] selectedVariables;
	
	/**
	 * Creates an instance with no dialog, used only to reach the createDialog methods.
	 */
	public TwoSampInferenceDialog() {}
	
	public TwoSampInferenceDialog(Frame frame, String title, boolean modal, String inferenceChoice,
			String[] selectedVariables) {
		// Any choice outside the five below falls through, leaving both dialog fields null. A null
		// choice throws NullPointerException.
		if (inferenceChoice.equalsIgnoreCase("Mean Test")) {
			twoSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, "Two-Sample Means Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.twoSampMeansTestInd,
					StatComponentAttributeSet.twoSampMeansTestBLTexts, 
					StatComponentAttributeSet.statTestComboText, 
					null, null, null, selectedVariables);
			// The means and proportions tests both start field 0 at 0 and field 1 at 0.05.
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0");
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[1].setText("0.05");
			twoSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.twoSampMeansTestComponentKey,
					StatComponentAttributeSet.twoSampMeansTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Proportion Test")) {
			twoSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Two-Sample Proportions Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.twoSampPropsTestInd,
					StatComponentAttributeSet.twoSampPropsTestBLTexts, 
					StatComponentAttributeSet.statTestComboText,
					null, null, null, selectedVariables);
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0");
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[1].setText("0.05");
			twoSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.twoSampPropsTestComponentKey,
					StatComponentAttributeSet.twoSampPropsTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Median Test")) {
			// The medians test also passes statTestComboText, but unlike the other two tests it
			// prefills only one field.
			twoSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Two-Sample Medians Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.twoSampMediansTestInd, 
					StatComponentAttributeSet.twoSampMediansTestBLTexts, 
					StatComponentAttributeSet.statTestComboText, 
					null, null, null, selectedVariables);
			// Only index 0 is set here, to 0.05. Any further field in this dialog keeps whatever
			// the factory gave it.
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			twoSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.twoSampMediansTestComponentKey,
					StatComponentAttributeSet.twoSampMediansTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Mean Estimation")) {
			// Both estimation branches pass null for the combo text and fill only field 0.
			twoSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Two-Sample Means Estimation",
					StatComponentAttributeSet.requiredPanelText,
					StatComponentAttributeSet.twoSampMeansEstimateInd, 
					StatComponentAttributeSet.twoSampMeansEstimateBLTexts,
					null, null, null, null, selectedVariables);
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			twoSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.twoSampMeansEstimateComponentKey,
					StatComponentAttributeSet.twoSampMeansEstimateBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Proportion Estimation")) {
			twoSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Two-Sample Proportions Estimation",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.twoSampPropsEstimateInd, 
					StatComponentAttributeSet.twoSampPropsEstimateBLTexts,
					null, null, null, null, selectedVariables);
			twoSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			twoSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.twoSampPropsEstimateComponentKey,
					StatComponentAttributeSet.twoSampPropsEstimateBLTexts);
		}
		// These are copied even when no branch matched, so they do not show whether a dialog
		// exists.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.inferenceChoice = inferenceChoice;
		this.selectedVariables = selectedVariables;
	}
	
	public TwoSampInferenceDialog(String inferenceChoice, String[] selectedVariables) {
		// Supplies a new Frame, a fixed title and a non-modal dialog to the main constructor.
		this(new Frame(), "Two-Sample Inference", false, inferenceChoice, selectedVariables);
	}
	
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String inferenceChoice,
			String[] selectedVariables) {
		// Builds a fresh instance and returns its dialog, which is null for an unmatched choice.
		// Its info table is dropped.
		return (new TwoSampInferenceDialog(frame, title, modal, inferenceChoice, selectedVariables)).twoSampInferenceDialog;
	}
	
	public AbstractDialog createDialog(String inferenceChoice, String[] selectedVariables) {
		return (new TwoSampInferenceDialog(new Frame(), "Two-Sample Inference", false, inferenceChoice, 
				selectedVariables)).twoSampInferenceDialog;
	}
	
}
