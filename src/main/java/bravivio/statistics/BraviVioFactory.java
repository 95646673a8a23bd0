/*
 * Builds statistics dialogs by passing one full set of layout arguments to the AbstractDialog
 * constructor. Every shorter constructor and every createDialog overload fills in defaults and
 * ends up in the twelve-argument constructor. The defaults are no owner, non-modal and the title
 * "Statistics Dialog". The shortest forms also use an empty label, a single "Arguments" panel and
 * no optional components. The createDialog methods read no state from their receiver, so the other
 * classes here create an instance with the no-argument constructor only to call them and get a
 * fresh, fully built dialog.
 */
package bravivio.statistics;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;

public class BraviVioFactory extends AbstractDialog {
	public Hashtable textHashTable;
	/**
	 * Refers to the instance itself after the full constructor runs, and stays null after the
	 * no-argument constructor.
	 */
	public AbstractDialog braviVio;
	
	/**
	 * Passes nothing to the superclass and leaves braviVio null. Used only as a receiver for
	 * createDialog.
	 */
	public BraviVioFactory() {
		
	}
	
	/**
	 * Every layout array goes to AbstractDialog unchanged, nulls included, so what a null combobox
	 * or optional section means is up to the superclass.
	 */
	public BraviVioFactory(Frame frame, String title, boolean modal, String dialogLabelText, String[] componentPanelTexts,
			int[] requiredComponentNames, String[] requiredComponentTexts, Object[][] requiredComboboxTexts, 
			int[][] optionalComponentNames, String[][] optionalComponentTexts, Object[][][] optionalComboboxTexts, String[] selectedVariables) {
		
		super(frame, title, modal, dialogLabelText, componentPanelTexts, requiredComponentNames, requiredComponentTexts, requiredComboboxTexts, 
				optionalComponentNames, optionalComponentTexts, optionalComboboxTexts, selectedVariables);
		// Self-reference, so braviVio is non-null on every instance built through this
		// constructor or the ones that delegate to it.
		braviVio = this;
	}
	
	/**
	 * Defaults to no owner, so Swing's shared hidden frame owns the dialog, and to the title
	 * "Statistics Dialog".
	 */
	public BraviVioFactory(String dialogLabelText, String[] componentPanelTexts, int[] requiredComponentNames, 
			String[] requiredComponentTexts, Object[][] requiredComboboxTexts, int[][] optionalComponentNames, 
			String[][] optionalComponentTexts, Object[][][] optionalComboboxTexts, String[] selectedVariables) {
		this(null, "Statistics Dialog", false, 
			dialogLabelText, componentPanelTexts, requiredComponentNames, 
			requiredComponentTexts, requiredComboboxTexts, optionalComponentNames, optionalComponentTexts, optionalComboboxTexts, selectedVariables);
	}
	
	/**
	 * Required components only: an empty dialog label, one panel titled "Arguments", and null for
	 * all three optional-component arrays.
	 */
	public BraviVioFactory(int[] requiredComponentNames, String[] requiredComponentTexts, 
			Object[][] requiredComboboxTexts, String[] selectedVariables) {
		this(null, "Statistics Dialog", false, 
			"", new String[]{"Arguments"}, requiredComponentNames, 
			requiredComponentTexts, requiredComboboxTexts, null, null, null, selectedVariables);
	}
	
	/**
	 * Same as the four-argument form, but requiredComboboxTexts is also null, so no required
	 * component gets combobox entries.
	 */
	public BraviVioFactory(int[] requiredComponentNames, String[] requiredComponentTexts,  
			String[] selectedVariables) {
		this(null, "Statistics Dialog", false, 
			"", new String[]{"Arguments"},requiredComponentNames, 
			requiredComponentTexts, null, null, null, null, selectedVariables);
	}
	
	/**
	 * Returns a new instance rather than this one; the receiver's own fields are neither read nor
	 * changed.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String dialogLabelText, String[] componentPanelTexts, 
			int[] requiredComponentNames, String[] requiredComponentTexts, Object[][] requiredComboboxTexts, int[][] optionalComponentNames, 
			String [][] optionalComponentTexts, Object[][][] optionalComboboxTexts, String[] selectedVariables) {	
		return 	new BraviVioFactory(frame, title, modal, dialogLabelText, 
				componentPanelTexts, requiredComponentNames, requiredComponentTexts, requiredComboboxTexts,
				optionalComponentNames, optionalComponentTexts, optionalComboboxTexts, selectedVariables);
	}
	
	/**
	 * Uses the same defaults as the nine-argument constructor: no owner, non-modal, title
	 * "Statistics Dialog".
	 */
	public AbstractDialog createDialog(String dialogLabelText, String[] componentPanelTexts, int[] requiredComponentNames, 
			String[] requiredComponentTexts, Object[][] requiredComboboxTexts, int[][] optionalComponentNames, 
			String [][] optionalComponentTexts, Object[][][] optionalComboboxTexts, String[] selectedVariables) {	
		return 	new BraviVioFactory(null, "Statistics Dialog", false, dialogLabelText, 
				componentPanelTexts, requiredComponentNames, requiredComponentTexts, requiredComboboxTexts,
				optionalComponentNames, optionalComponentTexts, optionalComboboxTexts, selectedVariables);
	}
	
	/**
	 * Mirrors the four-argument constructor, returning a new dialog with required components and
	 * their combobox texts only.
	 */
	public AbstractDialog createDialog(int[] requiredComponentNames, String[] requiredComponentTexts, 
			Object[][] requiredComboboxTexts, String[] selectedVariables) {
		return	new BraviVioFactory(null, "Statistics Dialog", false, 
				"", new String[]{"Arguments"}, requiredComponentNames, 
				requiredComponentTexts, requiredComboboxTexts, null, null, null, selectedVariables);
	}
	
	/**
	 * Mirrors the three-argument constructor: required components with no combobox or optional
	 * data.
	 */
	public AbstractDialog createDialog(int[] requiredComponentNames, String[] requiredComponentTexts,  
			String[] selectedVariables) {
		return	new BraviVioFactory(null, "Statistics Dialog", false, 
				"", new String[]{"Arguments"},requiredComponentNames, 
				requiredComponentTexts, null, null, null, null, selectedVariables);
	}
}
