/*
 * Builds a data manipulation dialog for one of two operations, matched case-insensitively against
 * "Function" and "Operator". It pairs the dialog with an info table that
 * AbstractDialog.createDialogInfo builds from that operation's component key and label arrays.
 * Both come from the shared StatComponentAttributeSet and are kept in public fields next to the
 * constructor arguments. Any other operation name leaves both fields null, so createDialog then
 * returns null.
 */
package bravivio.statistics.data;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * Chooses a BraviVioFactory layout by operation name. This object only holds the result: the
 * window to show is dataManipulationDialog, not this instance.
 */
public class DataManipulationDialog extends AbstractDialog {
	public Hashtable dataManipulationDialogInfo;
	public AbstractDialog dataManipulationDialog;
	
	public Frame frame;
	public String title;
	public boolean modal;
	public String operationChoice;
	public String[] selectedVariables;
	
	
	public DataManipulationDialog() {
		
	}
	
	
	/**
	 * A null operationChoice throws NullPointerException at the first equalsIgnoreCase call,
	 * before any field is set.
	 */
	public DataManipulationDialog(Frame frame, String title, boolean modal, String operationChoice, String[] selectedVariables)  {
		if (operationChoice.equalsIgnoreCase("Function")) {
			// Required components with their combobox texts; all three optional arrays are null.
			dataManipulationDialog = new BraviVioFactory().createDialog(frame, title, modal, "Function", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.functionInd, 
					StatComponentAttributeSet.functionBLTexts, StatComponentAttributeSet.functionComboText, null, null, null, selectedVariables);
			// Built from the same label array as the dialog, so the table and the dialog's widgets
			// describe the same components.
			dataManipulationDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.functionComponentKey, 
					StatComponentAttributeSet.functionBLTexts);
		}
		else if (operationChoice.equalsIgnoreCase("Operator")) {
			dataManipulationDialog = new BraviVioFactory().createDialog(frame, title, modal, "Operator", 
					StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.operatorInd, 
					StatComponentAttributeSet.operatorBLTexts, StatComponentAttributeSet.operatorComboText, null, null, null, selectedVariables);
			dataManipulationDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.operatorComponentKey, 
					StatComponentAttributeSet.operatorBLTexts);
		}
		
		// Stored whether or not a dialog was built, including for an unrecognised operation.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.operationChoice = operationChoice;
		this.selectedVariables = selectedVariables;
	}
	
	public DataManipulationDialog(String operationChoice, String[] selectedVariables)  {
		// The owner is a new Frame that this code never shows; the title is "Data Manipulation".
		this(new Frame(), "Data Manipulation", false, operationChoice, selectedVariables);
	}
	
	
	/**
	 * Builds a whole new DataManipulationDialog and keeps only its inner dialog, which may be
	 * null; this receiver's fields are left unchanged.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String operationChoice, String[] selectedVariables) {
		return new DataManipulationDialog(frame, title, modal, operationChoice, selectedVariables).dataManipulationDialog;
	}
	
	public AbstractDialog createDialog(String operationChoice, String[] selectedVariables) {
		return new DataManipulationDialog(new Frame(), "Data Manipulation", false, operationChoice, selectedVariables).dataManipulationDialog;
	}

}
