/*
 * Builds quantitative plot dialogs through BraviVioFactory in two ways. The constructor picks a
 * layout by plotChoice ("Histogram", "Ogive" or "Box", case-insensitive) and stores it with its
 * info table in public fields. createDialog then returns just the dialog, and an unmatched choice
 * leaves both fields null. The scatter, line and numeric line methods instead return a new dialog
 * directly and only replace this instance's info table. A caller reading
 * quantitativeDataPlotDialogInfo after them gets the table for the last dialog made. Every layout
 * here uses required components only, with no combobox texts.
 */
package bravivio.statistics.graphics;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class QuantitativeDataPlotDialog {

	public Hashtable quantitativeDataPlotDialogInfo;
	public AbstractDialog quantitativeDataPlotDialog;
	public Frame frame;
	public String title;
	public boolean modal;
	public String plotChoice;
	public String[] selectedVariables;
	
	
	public QuantitativeDataPlotDialog() {
		
	}
	
	/**
	 * A null plotChoice throws NullPointerException at the first equalsIgnoreCase call.
	 */
	public QuantitativeDataPlotDialog(Frame frame, String title, boolean modal, String plotChoice, String[] selectedVariables)  {
		if (plotChoice.equalsIgnoreCase("Histogram")) {
			// Histogram and Ogive share the same index, label and key arrays; only the dialog
			// label differs.
			quantitativeDataPlotDialog = new BraviVioFactory().createDialog(frame, title, modal, "Histogram", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.quantitativePlotInd, 
					StatComponentAttributeSet.quantitativePlotBLTexts, null, null, null, null, selectedVariables);
			// All three branches pre-fill the first text field in the same way once the dialog
			// exists. Each layout must give the required pane at least one text field, or index 0
			// throws.
			quantitativeDataPlotDialog.requiredArgumentPane.labelTextfield[0].setText("4");
			quantitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.quantitativePlotComponentKey, 
					StatComponentAttributeSet.quantitativePlotBLTexts);
		}
		else if (plotChoice.equalsIgnoreCase("Ogive")) {
			quantitativeDataPlotDialog = new BraviVioFactory().createDialog(frame, title, modal, "Ogive", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.quantitativePlotInd, 
					StatComponentAttributeSet.quantitativePlotBLTexts, null, null, null, null, selectedVariables);
			quantitativeDataPlotDialog.requiredArgumentPane.labelTextfield[0].setText("4");
			quantitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.quantitativePlotComponentKey, 
					StatComponentAttributeSet.quantitativePlotBLTexts);
		}
		else if (plotChoice.equalsIgnoreCase("Box")) {
			// The box layout has its own index, label and key arrays.
			quantitativeDataPlotDialog = new BraviVioFactory().createDialog(frame, title, modal, "Box Plot", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.boxPlotInd, 
					StatComponentAttributeSet.boxPlotBLTexts, null, null, null, null, selectedVariables);
			quantitativeDataPlotDialog.requiredArgumentPane.labelTextfield[0].setText("4");
			quantitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.boxPlotComponentKey, 
					StatComponentAttributeSet.boxPlotBLTexts);
		}
		
		// Stored for every call, even when no branch matched; the order of these assignments has
		// no effect.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.selectedVariables = selectedVariables;
		this.plotChoice = plotChoice;
	}
		
	
	public QuantitativeDataPlotDialog(String plotChoice, String[] selectedVariables){
		// The owner is a new Frame that this code never shows.
		this(new Frame(), "Quantitative Data Aanlysis", false, plotChoice, selectedVariables);
	}
	
	
	/**
	 * Returns only the inner dialog of a fresh instance, or null for an unmatched choice; this
	 * receiver's fields stay as they were.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String plotChoice, String[] selectedVariables) {
		return new QuantitativeDataPlotDialog(frame, title, modal, plotChoice, selectedVariables).quantitativeDataPlotDialog;
	}
	
	/**
	 * Same as above, with a new Frame as owner and the title "Quantitative Data Analysis".
	 */
	public AbstractDialog createDialog(String plotChoice, String[] selectedVariables) {
		return new QuantitativeDataPlotDialog(new Frame(), "Quantitative Data Analysis", false, plotChoice, selectedVariables).quantitativeDataPlotDialog;
	}
	
	/**
	 * The info table on this receiver is replaced before the dialog is built, so if building
	 * throws, the table is already changed. The returned dialog is not stored in
	 * quantitativeDataPlotDialog, and no text field is pre-filled.
	 */
	public AbstractDialog createScatterPlotDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		quantitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.scatterPlotComponentKey, 
				StatComponentAttributeSet.scatterPlotBLTexts);
		return new BraviVioFactory().createDialog(frame, title, modal, "Scatter Plot", StatComponentAttributeSet.requiredPanelText,  
				StatComponentAttributeSet.scatterPlotInd,  StatComponentAttributeSet.scatterPlotBLTexts, null, null, null, null, selectedVariables);
	}
	
	/**
	 * Same pattern as the scatter method, using the linePlot key, index and label arrays.
	 */
	public AbstractDialog createLinePlotDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		quantitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.linePlotComponentKey, 
				StatComponentAttributeSet.linePlotBLTexts);
		return new BraviVioFactory().createDialog(frame, title, modal, "Line Plot", StatComponentAttributeSet.requiredPanelText,  
				StatComponentAttributeSet.linePlotInd,  StatComponentAttributeSet.linePlotBLTexts, null, null, null, null, selectedVariables);
	}
	
	/**
	 * Uses the numLinePlot arrays but the same "Line Plot" label as createLinePlotDialog, so the
	 * two dialogs differ only in their components and info table.
	 */
	public AbstractDialog createNumLinePlotDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		quantitativeDataPlotDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.numLinePlotComponentKey, 
				StatComponentAttributeSet.numLinePlotBLTexts);
		return new BraviVioFactory().createDialog(frame, title, modal, "Line Plot", StatComponentAttributeSet.requiredPanelText,  
				StatComponentAttributeSet.numLinePlotInd,  StatComponentAttributeSet.numLinePlotBLTexts, null, null, null, null, selectedVariables);
	}
}
