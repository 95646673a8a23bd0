/*
 * Picks one of two stored layouts by the model name and has BraviVioFactory build the dialog from
 * it. It then puts 0.05 in labelTextfield[0], which is the level-of-significance row in both
 * layouts, and builds the info table from the matching component keys. The createDialog methods
 * make a fresh GLMDialog on each call and hand back only its window, so the info table stays with
 * that discarded instance. A name that matches neither model yields null.
 */
package bravivio.statistics.regression;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * Builds a generalized linear model dialog for "Logistic" or "Log-linear" (matched ignoring
 * case); glmDialog holds the window. Log-linear adds the exposure variable as text-field button
 * 1. Any other choice leaves glmDialog and its info null.
 */
public class GLMDialog {
	public Hashtable glmDialogInfo;
	public AbstractDialog glmDialog;

	public Frame frame;
	public String title;
	public boolean modal;
	public String modelChoice;
	public String[] selectedVariables;

	public GLMDialog() {}

	public GLMDialog(Frame frame, String title, boolean modal, String modelChoice, String[] selectedVariables) {
		// equalsIgnoreCase is called on modelChoice itself, so a null choice throws
		// NullPointerException before any field is set.
		if (modelChoice.equalsIgnoreCase("Logistic")) {
			glmDialog = new BraviVioFactory().createDialog(frame, title, modal, "Logistic Regression",
					StatComponentAttributeSet.requiredPanelText,
					StatComponentAttributeSet.logisticRegressionInd,
					StatComponentAttributeSet.logisticRegressionBLTexts,
					null, null, null, null, selectedVariables);
			glmDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			glmDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.logisticRegressionComponentKey,
					StatComponentAttributeSet.logisticRegressionBLTexts);
		}
		else if (modelChoice.equalsIgnoreCase("Log-linear")) {
			// The rows here are BT, BL, BL, BT, LT, so the level field is still labelTextfield 0
			// and the exposure variable is buttonTextfield 1.
			glmDialog = new BraviVioFactory().createDialog(frame, title, modal, "Log-linear Regression",
					StatComponentAttributeSet.requiredPanelText,
					StatComponentAttributeSet.logLinearRegressionInd,
					StatComponentAttributeSet.logLinearRegressionBLTexts,
					null, null, null, null, selectedVariables);
			glmDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			glmDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.logLinearRegressionComponentKey,
					StatComponentAttributeSet.logLinearRegressionBLTexts);
		}
		// These copies are kept whichever branch ran, even when no dialog was made.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.modelChoice = modelChoice;
		this.selectedVariables = selectedVariables;
	}

	public GLMDialog(String modelChoice, String[] selectedVariables) {
		this(new Frame(), "Generalized Linear Models", false, modelChoice, selectedVariables);
	}

	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String modelChoice,
			String[] selectedVariables) {
		return (new GLMDialog(frame, title, modal, modelChoice, selectedVariables)).glmDialog;
	}

	public AbstractDialog createDialog(String modelChoice, String[] selectedVariables) {
		return (new GLMDialog(new Frame(), "Generalized Linear Models", false, modelChoice,
				selectedVariables)).glmDialog;
	}
}
