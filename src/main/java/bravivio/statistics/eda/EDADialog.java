/*
 * Picks one of three exploratory analysis layouts by data type: "Qualitative", "Quantitative" or
 * "Association", matched case-insensitively. It builds that layout through BraviVioFactory and
 * builds the matching info table from the same key and label arrays. This class is a plain holder,
 * not a dialog, so the window to show is in edaDialog. An unmatched type leaves edaDialog and
 * edaDialogInfo null.
 */
package bravivio.statistics.eda;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class EDADialog {
	
	public Hashtable edaDialogInfo;
	public AbstractDialog edaDialog;
	public Frame frame;
	public String title;
	public boolean modal;
	public String dataType;
	public String[] selectedVariables;
	
	
	public EDADialog() {
		
	}
	
	
	/**
	 * A null dataType throws NullPointerException at the first equalsIgnoreCase call.
	 */
	public EDADialog(Frame frame, String title, boolean modal, String dataType, String[] selectedVariables)  {
		if (dataType.equalsIgnoreCase("Qualitative")) {
			// Combobox texts and all three optional arrays are null, so each layout here is built
			// from its index and label arrays alone.
			edaDialog = new BraviVioFactory().createDialog(frame, title, modal, "Qualitative Data Analysis", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.qualitativeDataAnalysisInd, 
					StatComponentAttributeSet.qualitativeDataAnalysisBLTexts, null, null, null, null, selectedVariables);
			edaDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.qualitativeDataAnalysisComponentKey, 
					StatComponentAttributeSet.qualitativeDataAnalysisBLTexts);
		}
		else if (dataType.equalsIgnoreCase("Quantitative")) {
			edaDialog = new BraviVioFactory().createDialog(frame, title, modal, "Quantitative Data Analysis", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.quantitativeDataAnalysisInd, 
					StatComponentAttributeSet.quantitativeDataAnalysisBLTexts, null, null, null, null, selectedVariables);
			// This must run after the dialog is built, because the text field exists only then.
			// The quantitative layout must give the required pane at least one text field, or
			// index 0 throws.
			edaDialog.requiredArgumentPane.labelTextfield[0].setText("4");
			edaDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.quantitativeDataAnalysisComponentKey, 
					StatComponentAttributeSet.quantitativeDataAnalysisBLTexts);
		}
		else if (dataType.equalsIgnoreCase("Association")) {
			edaDialog = new BraviVioFactory().createDialog(frame, title, modal, "Association Between Two Variables", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.twoVariablesAssociationInd, 
					StatComponentAttributeSet.twoVariablesAssociationBLTexts, null, null, null, null, selectedVariables);
			edaDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.twoVariablesAssociationComponentKey, 
					StatComponentAttributeSet.twoVariablesAssociationBLTexts);
		}
		// Stored for every call, even when no branch matched.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.dataType = dataType;
		this.selectedVariables = selectedVariables;
	}
	
	public EDADialog(String dataType, String[] selectedVariables)  {
		// The owner is a new Frame that this code never shows; the title is "Exploratory Data
		// Analysis".
		this(new Frame(), "Exploratory Data Analysis", false, dataType, selectedVariables);
	}
	
	
	/**
	 * Returns only the inner dialog of a fresh EDADialog, so the result is null for an unmatched
	 * data type.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String dataType, String[] selectedVariables) {
		return new EDADialog(frame, title, modal, dataType, selectedVariables).edaDialog;
	}
	
	public AbstractDialog createDialog(String dataType, String[] selectedVariables) {
		return new EDADialog(new Frame(), "Exploratory Data Analysis", false, dataType, selectedVariables).edaDialog;
	}
}
