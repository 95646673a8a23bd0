/*
 * Builds one of three multi-sample inference dialogs through BraviVioFactory, picking the test by
 * a case-insensitive match on the inference choice. It then prefills the dialog's first required
 * field and builds a Hashtable describing the dialog's components. The constructor does all the
 * work. The createDialog methods build a temporary instance and return only its dialog, so a
 * caller that needs the info table must construct the class directly.
 */
package bravivio.statistics.inference;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class MultiSampInferenceDialog {
	
	/**
	 * Pairs the chosen test's component keys with the same label texts given to the factory; it
	 * stays null when no choice matched.
	 */
	public Hashtable multiSampInferenceDialogInfo;
	public AbstractDialog multiSampInferenceDialog;
	
	public Frame frame;
	public String title;
	public boolean modal;
	public String inferenceChoice;
	public String[] selectedVariables;
	
	/**
	 * Leaves every field unset, so createDialog can be called without first building a dialog.
	 */
	public MultiSampInferenceDialog() {}
	
	public MultiSampInferenceDialog(Frame frame, String title, boolean modal, 
										String inferenceChoice, String[] selectedVariables) {
		// equalsIgnoreCase compares whole strings, so "ChiSquare" never catches
		// "ChiSquareMultinomial". A null choice throws NullPointerException here, and an unknown
		// choice skips every branch, leaving both dialog fields null.
		if (inferenceChoice.equalsIgnoreCase("ChiSquare")) {
			multiSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Pearson's Chi-Square Test",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.chisqTestInd, 
					StatComponentAttributeSet.chisqTestBLTexts, 
					null, null,
					null, null, selectedVariables);
			// This must follow the factory call, because the required-argument pane exists only
			// once the dialog is built.
			multiSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			multiSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.chisqTestComponentKey, StatComponentAttributeSet.chisqTestBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("ChiSquareMultinomial")) {
			multiSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Pearson's Chi-Square Test for Multinomial Population",
					StatComponentAttributeSet.requiredPanelText, 
					StatComponentAttributeSet.chisqTestMultinomialInd, 
					StatComponentAttributeSet.chisqTestMultinomialBLTexts, 
					null, null, null, null, selectedVariables);
			multiSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			multiSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.chisqTestMultinomialComponentKey,
					StatComponentAttributeSet.chisqTestMultinomialBLTexts);
		}
		else if (inferenceChoice.equalsIgnoreCase("ANOVA")) {
			multiSampInferenceDialog = new BraviVioFactory().createDialog(frame, title, modal, 
					"Analysis of Variance",
					StatComponentAttributeSet.requiredPanelText,
					StatComponentAttributeSet.anovaInd, 
					StatComponentAttributeSet.anovaBLTexts,
					null, null, null, null, selectedVariables);
			multiSampInferenceDialog.requiredArgumentPane.labelTextfield[0].setText("0.05");
			multiSampInferenceDialogInfo = AbstractDialog.createDialogInfo(
					StatComponentAttributeSet.anovaComponentKey,
					StatComponentAttributeSet.anovaBLTexts);
		}
		// These are stored after the branching, so they are kept even when no dialog was built.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.inferenceChoice = inferenceChoice;
		this.selectedVariables = selectedVariables;
	}
	
	public MultiSampInferenceDialog(String inferenceChoice, String[] selectedVariables) {
		this(new Frame(), "Multi-Sample Inference", false, inferenceChoice, selectedVariables);
	}
	
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String inferenceChoice,
			String[] selectedVariables) {
		// Returns null for an unmatched choice; the temporary instance's info table is discarded.
		return (new MultiSampInferenceDialog(frame, title, modal, inferenceChoice, selectedVariables)).multiSampInferenceDialog;
		
	}
	
	public AbstractDialog createDialog(String inferenceChoice, String[] selectedVariables) {
		return (new MultiSampInferenceDialog(new Frame(), "Multi-Sample Inference", false, inferenceChoice, 
				selectedVariables)).multiSampInferenceDialog;
		
	}
}
