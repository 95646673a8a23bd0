/*
 * Picks a qualitative plot layout by choice: "Bar", "Pie" or "LineBar", matched
 * case-insensitively. It builds that layout through BraviVioFactory and builds the matching info
 * table from the same key and label arrays. Only the combined line and bar layout passes combobox
 * texts, and it is also the only one that pre-fills text fields after construction. An unmatched
 * choice leaves both the dialog and its info table null, and the window to show is the
 * qualitativeDataPlotDialog field, not this object.
 */
package bravivio.statistics.graphics;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class QualitativeDataPlotDialog {
	
	public Hashtable qualitativeDataPlotDialogInfo;
	public AbstractDialog qualitativeDataPlotDialog;
	public Frame frame;
	public String title;
	public boolean modal;
	public String plotChoice;
	public String[] selectedVariables;
	
	
	public QualitativeDataPlotDialog() {
		
	}
	
	
	/**
	 * A null plotChoice throws NullPointerException at the first equalsIgnoreCase call.
	 */
	public QualitativeDataPlotDialog(Frame frame, String title, boolean modal, String plotChoice, String[] selectedVariables)  {
		if (plotChoice.equalsIgnoreCase("Bar")) {
			qualitativeDataPlotDialog = new BraviVioFactory().createDialog(frame, title, modal, "Bar Plot", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.barPlotInd, 
					StatComponentAttributeSet.barPlotBLTexts, null, null, null, null, selectedVariables);
			qualitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.barPlotComponentKey, 
					StatComponentAttributeSet.barPlotBLTexts);
		}
		else if (plotChoice.equalsIgnoreCase("Pie")) {
			// The pie layout uses the general qualitativePlot index, label and key arrays rather
			// than arrays of its own.
			qualitativeDataPlotDialog = new BraviVioFactory().createDialog(frame, title, modal, "Pie Plot", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.qualitativePlotInd, 
					StatComponentAttributeSet.qualitativePlotBLTexts, null, null, null, null, selectedVariables);
			qualitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.qualitativePlotComponentKey, 
					StatComponentAttributeSet.qualitativePlotBLTexts);
		}
		else if (plotChoice.equalsIgnoreCase("LineBar")) {
			qualitativeDataPlotDialog = new BraviVioFactory().createDialog(frame, title, modal, "Combined Line and Bar Plot", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.combinedLineBarPlotInd, 
					StatComponentAttributeSet.combinedLineBarPlotBLTexts, StatComponentAttributeSet.combinedPlotComboText, null, null, null, selectedVariables);
			// Runs after the dialog exists. The layout must give the required pane at least two
			// text fields, or index 1 throws. Both fields start as "Value".
			qualitativeDataPlotDialog.requiredArgumentPane.labelTextfield[0].setText("Value");
			qualitativeDataPlotDialog.requiredArgumentPane.labelTextfield[1].setText("Value");
			qualitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.combinedLineBarPlotComponentKey, 
					StatComponentAttributeSet.combinedLineBarPlotBLTexts);
		}
		// Stored for every call, even when no branch matched.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.plotChoice = plotChoice;
		this.selectedVariables = selectedVariables;
	}
	
	public QualitativeDataPlotDialog(String plotChoice, String[] selectedVariables)  {
		// The owner is a new Frame that this code never shows.
		this(new Frame(), "Qualitative Data Aanlysis", false, plotChoice, selectedVariables);
	}
	

	
	/**
	 * Returns only the inner dialog of a fresh instance, or null for an unmatched choice; this
	 * receiver is untouched.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String plotChoice, String[] selectedVariables) {
		return new QualitativeDataPlotDialog(frame, title, modal, plotChoice, selectedVariables).qualitativeDataPlotDialog;
	}
	
	/**
	 * Same as above, with a new Frame as owner and the title "Qualitative Data Analysis".
	 */
	public AbstractDialog createDialog(String plotChoice, String[] selectedVariables) {
		return new QualitativeDataPlotDialog(new Frame(), "Qualitative Data Analysis", false, plotChoice, selectedVariables).qualitativeDataPlotDialog;
	}
	
}
