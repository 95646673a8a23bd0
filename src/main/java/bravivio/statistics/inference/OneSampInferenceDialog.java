/*
 * Builds a one-sample inference dialog for one of five choices: three tests and two estimations,
 * matched case-insensitively. Each branch calls BraviVioFactory with the test's title, indicator
 * set and label texts, then prefills the required fields and builds an info Hashtable from the
 * same label texts. The createDialog wrappers construct a fresh instance and return only its
 * dialog. They never touch the receiver's fields.
 */
package bravivio.statistics.inference;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class OneSampInferenceDialog {
	
	/**
	 * Built by AbstractDialog.createDialogInfo from the branch's component key and label texts. It
	 * is null if inferenceChoice matched nothing.
	 */
	public Hashtable oneSampInferenceDialogInfo;
	public AbstractDialog oneSampInferenceDialog;
	
	public Frame frame;
	public String title;
	public boolean modal;
	public String inferenceChoice;
	public String[] selectedVariables;
	
	/**
	 * Creates an empty holder whose fields stay null or false, so it is usable only for calling
	 * createDialog.
	 */
	public OneSampInferenceDialog() {}
	
	public OneSampInferenceDialog(Frame frame, String title, boolean modal, String inferenceChoice,
			String[] selectedVariables) {
		// Matching is whole-string and ignores case, so "mean test" also selects this branch. A
		// null choice throws NullPointerException.
		if (inferenceChoice.equalsIgnoreCase("Mean Test")) {
			// The three test branches pass statTestComboText in the first optional slot. The two
			// estimation branches pass null there instead.
			oneSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, "One-Sample Mean Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.oneSampMeanTestInd,
					StatComponentAttributeSet.oneSampMeanTestBLTexts, 
					StatComponentAttributeSet.statTestComboText, 
					null,
					null, null, selectedVariables);
			// Test branches fill two required fields, index 0 and index 1. Each index must exist
			// in the pane built from the branch's indicator set, or an
			// ArrayIndexOutOfBoundsException is thrown.
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0");
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[1].setText("0.05");
			oneSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.oneSampMeanTestComponentKey,
					StatComponentAttributeSet.oneSampMeanTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Proportion Test")) {
			oneSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, "One-Sample Proportion Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.oneSampPropTestInd, 
					StatComponentAttributeSet.oneSampPropTestBLTexts,
					StatComponentAttributeSet.statTestComboText, 
					null, null, null, selectedVariables);
			// The proportion test differs from the mean and median tests only by starting its
			// first field at 0.5 rather than 0.
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.5");
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[1].setText("0.05");
			oneSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.oneSampPropTestComponentKey,
					StatComponentAttributeSet.oneSampPropTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Median Test"))  {
			oneSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, "One-Sample Median Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.oneSampMedianTestInd, 
					StatComponentAttributeSet.oneSampMedianTestBLTexts,
					StatComponentAttributeSet.statTestComboText, 
					null , null, 
					null, 
					selectedVariables);
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0");
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[1].setText("0.05");
			oneSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.oneSampMedianTestComponentKey, 
					StatComponentAttributeSet.oneSampMedianTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Mean Estimation")) {
			oneSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, "One-Sample Mean Estimation",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.oneSampMeanEstimateInd,
					StatComponentAttributeSet.oneSampMeanEstimateBLTexts,
					null, null, null, null, selectedVariables);
			// Estimation dialogs prefill just one field, so index 0 holds 0.05 here, whereas in
			// the test branches it holds the first default.
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			oneSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.oneSampMeanEstimateComponentKey,
					StatComponentAttributeSet.oneSampMeanEstimateBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("Proportion Estimation")) {
			oneSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, "One-Sample Proportion Estimation",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.oneSampPropEstimateInd, 
					StatComponentAttributeSet.oneSampPropEstimateBLTexts,
					null, null, null, null, selectedVariables);
			oneSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			oneSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.oneSampPropEstimateComponentKey,
					StatComponentAttributeSet.oneSampPropEstimateBLTexts);
		}
		// These are assigned whether or not a branch matched, so a non-null inferenceChoice is
		// kept even when both dialog fields remain null.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.inferenceChoice = inferenceChoice;
		this.selectedVariables = selectedVariables;
	}
	
	public OneSampInferenceDialog(String inferenceChoice, String[] selectedVariables) {
		// The defaults are a new parent Frame, a fixed title and non-modal.
		this(new Frame(), "One-Sample Inference", false, inferenceChoice, selectedVariables);
	}
	
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String inferenceChoice,
			String[] selectedVariables) {
		// Returns null when the choice is not one of the five handled strings.
		return (new OneSampInferenceDialog(frame, title, modal, inferenceChoice, selectedVariables)).oneSampInferenceDialog;
	}

	public AbstractDialog createDialog(String inferenceChoice, String[] selectedVariables) {
		return (new OneSampInferenceDialog(new Frame(), "One-Sample Inference", false, inferenceChoice, 
				selectedVariables)).oneSampInferenceDialog;
	}
}
