/*
 * Builds one of four probability dialogs through BraviVioFactory, chosen by the dataType string,
 * and keeps it in a public field instead of being a dialog itself. Bayes, CDF, PDF and Percentile
 * differ in heading, index set, button texts and component keys. The three distribution types also
 * share a distribution combo box whose inner item listener relabels and refills three parameter
 * text fields for the chosen distribution. The constructor must assign probabilityDialog before
 * registering that listener, which reaches the panel through this field. The createDialog methods
 * build a new wrapper each time and hand back only its inner dialog.
 */
package bravivio.statistics.probability;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;
import bravivio.statistics.util.StatComponentAttributeSet;

public class ProbabilityDialog{
	/**
	 * Component-key table from createDialogInfo; PDF and Percentile both use the density keys and
	 * texts, so they produce the same table.
	 */
	public Hashtable probabilityDialogInfo;
	/**
	 * Holds the dialog built by the four-argument constructor; it stays null after the no-argument
	 * constructor.
	 */
	public AbstractDialog probabilityDialog;
	/**
	 * Copies of the constructor arguments, assigned at the end of the four-argument constructor,
	 * so they still hold their defaults (null or false) while the dialog and listener are being
	 * set up.
	 */
	public Frame frame;
	public String title;
	public boolean modal;
	public String dataType;
	public String[] selectedVariables;
	
	public ProbabilityDialog(){
    super();
  }
	
	/**
	 * dataType is matched case-insensitively and must not be null.
	 */
	public ProbabilityDialog(Frame frame, String title, boolean modal, String dataType, String[] selectedVariables){
		// Bayes gets a dialog with no combo texts and skips all the distribution field setup,
		// which lives only in the else branch below.
		if(dataType.equalsIgnoreCase("Bayes")){
			probabilityDialog =(new BraviVioFactory()).createDialog(frame, title, modal, "Bayes' Theorem", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.bayesInd, StatComponentAttributeSet.bayesBLTexts, null, null, null, null, selectedVariables);
			probabilityDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.bayesComponentKey, StatComponentAttributeSet.bayesBLTexts);
		}else{	
			// CDF has its own index set, button texts and component keys but the shared
			// distribution combo texts, and then gets the same Normal defaults and listener as PDF
			// and Percentile.
			if(dataType.equalsIgnoreCase("CDF")){
				probabilityDialog = (new BraviVioFactory()).createDialog(frame, title, modal, "Cumulative Distribution Function (CDF)", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.cdfInd, StatComponentAttributeSet.cdfBLTexts, StatComponentAttributeSet.distributionComboText, null, null, null, selectedVariables);
				probabilityDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.cdfComponentKey, StatComponentAttributeSet.cdfBLTexts);
			}else{		
				// PDF and Percentile are built from the same density index set and texts.
				// Percentile differs only in its heading and in relabelling the first text-field
				// button and the first separator as "Probability". dataType should be one of
				// Bayes, CDF, PDF or Percentile; no branch assigns a dialog for any other value.
				if(dataType.equalsIgnoreCase("PDF")){
					probabilityDialog = (new BraviVioFactory()).createDialog(frame, title, modal, "Probability Density Function (PDF)", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.densityInd, StatComponentAttributeSet.densityBLTexts, StatComponentAttributeSet.distributionComboText, null, null, null, selectedVariables);
				}else if(dataType.equalsIgnoreCase("Percentile")){
					probabilityDialog = (new BraviVioFactory()).createDialog(frame, title, modal, "Percitile", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.densityInd, StatComponentAttributeSet.densityBLTexts, StatComponentAttributeSet.distributionComboText, null, null, null, selectedVariables);
					(probabilityDialog.requiredArgumentPane.textfieldButton)[0].setText("Probability");
					(probabilityDialog.requiredArgumentPane.separator)[0].setText("Probability");
				}
				// Runs for PDF and Percentile alike. After it, for every non-Bayes type, the combo
				// listener is registered and then Normal is selected. The fields are then set
				// directly to the texts of the listener's Normal branch (Mean 0.0, Standard
				// Deviation 1.0, third field hidden), so the panel starts the same whether or not
				// that selection fires an item event.
				probabilityDialogInfo =  AbstractDialog.createDialogInfo(StatComponentAttributeSet.densityComponentKey, StatComponentAttributeSet.densityBLTexts);
			}
			((probabilityDialog.requiredArgumentPane.labelCombobox)[0]).addItemListener( new ProbabilityDialogComboBoxItemAdapter(this));  
			(probabilityDialog.requiredArgumentPane.labelCombobox)[0].setSelectedItem("Normal");
			(probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("0.0");
			(probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
			(probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Mean");
			(probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Standard Deviation");
			(probabilityDialog.requiredArgumentPane.labelTextfield)[2].setVisible(false);
		}
		// These are stored after the dialog is built.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.dataType = dataType;
		this.selectedVariables = selectedVariables;
	}
	
	/**
	 * Shortcut using a new Frame, the title "Probability Distribution" and a non-modal dialog.
	 */
	public ProbabilityDialog(String dataType, String[] selectedVariables){
		this(new Frame(), "Probability Distribution", false, dataType, selectedVariables);
	}
	
	/**
	 * Returns the inner AbstractDialog of a fresh wrapper rather than anything tied to this
	 * object; the wrapper and its info table are not returned to the caller.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String dataType, String[] selectedVariables) {
		return (new ProbabilityDialog(frame, title, modal, dataType, selectedVariables)).probabilityDialog;
	}

	/**
	 * Same as the five-argument createDialog, using the defaults of the two-argument constructor.
	 */
	public AbstractDialog createDialog(String dataType, String[] selectedVariables) {
		return (new ProbabilityDialog(new Frame(), "Probability Distribution", false, dataType, selectedVariables)).probabilityDialog;
	}

	/**
	 * Rewrites the parameter labels and default values of the three text fields on each item event
	 * from the distribution combo. It reads the panel through the wrapper's probabilityDialog
	 * field, so it can only work once that field has been assigned.
	 */
	class ProbabilityDialogComboBoxItemAdapter implements ItemListener{
		ProbabilityDialog dialog;
    ProbabilityDialogComboBoxItemAdapter(ProbabilityDialog dialog){
      this.dialog= dialog;
    }
    /**
     * Every event first hides the third field and clears its label, so only a branch that turns it
     * back on shows it. Hypergeometric is the only branch that makes it visible; Log-normal sets
     * the third label text but leaves the field hidden. The event's state change is not checked,
     * so deselect and select events both run this code for the item they carry.
     */
    public void itemStateChanged(ItemEvent e){
    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[2].setVisible(false);
    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[2].setText("");
      // Branches match the item's toString case-insensitively. Two-parameter distributions show
      // the second field and set both defaults. Chi-square, Exponential, Geometric, Poisson, T and
      // Weibull clear the second label and hide the second field, which keeps its old text. For
      // example, choosing Binomial yields "Number of Trials" 10.0 and "Probability (Success)" 0.5.
      // Every branch sets the first field's value. An item that matches no branch leaves the first
      // two labels and values unchanged and the third field hidden.
      if(e.getItem().toString().equalsIgnoreCase("Beta")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Alpha");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Beta");
				(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);	
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
			}else if(e.getItem().toString().equalsIgnoreCase("Binomial")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Number of Trials");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Probability (Success)");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("10.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("0.5");
	    }else if(e.getItem().toString().equalsIgnoreCase("Cauchy")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Location");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Scale");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("0.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
	    }else if(e.getItem().toString().equalsIgnoreCase("Chi-square")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Degree of Freedom");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(false);
	    }else if(e.getItem().toString().equalsIgnoreCase("Exponential")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Inverse of Mean");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("");
	    	(dialog.probabilityDialog.requiredArgumentPane. labelTextfield)[0].setText("1.0");
	    	(dialog.probabilityDialog.requiredArgumentPane. labelTextfield)[1].setVisible(false);
	    }else if(e.getItem().toString().equalsIgnoreCase("F")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("DF (Numerator)");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("DF (Denominator)");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0"); 
	    }else if(e.getItem().toString().equalsIgnoreCase("Gamma")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Alpha");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Beta");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield )[0].setText("1");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
	    }else if(e.getItem().toString().equalsIgnoreCase("Geometric")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Probability");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("0.5");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(false);
	    }else if(e.getItem().toString().equalsIgnoreCase("Hypergeometric")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Total Number of Balls");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Total Number of Balls Drawn");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[2].setText("Number of Balls Drawn");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("5.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("3.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[2].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[2].setText("2.0"); 
	    }else if(e.getItem().toString().equalsIgnoreCase("Log-normal")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Mean of log(X)");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Standard Deviation of log(X)");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[2].setText("X: Log-normal Variable");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("0.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
	    }else if(e.getItem().toString().equalsIgnoreCase("Normal")){
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Mean");
	    	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Standard Deviation");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("0.0");
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
	    	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
	    }else if(e.getItem().toString().equalsIgnoreCase("Negative Binomial")){
      	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Number of Successes");
    		(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Probability (Success)");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("0.5");
   		}else if(e.getItem().toString().equalsIgnoreCase("Pareto")){
        (dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Shape");
        (dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("Scale");
        (dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
        (dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(true);
        (dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setText("1.0");
      }else if(e.getItem().toString().equalsIgnoreCase("Poisson")){
      	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Mean");
    		(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(false);
    	}else if(e.getItem().toString().equalsIgnoreCase("T")){
      	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Degree of Freedom");
    		(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(false);
    	}else if(e.getItem().toString().equalsIgnoreCase("Weibull")){
      	(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[0].setText("Shape");
    		(dialog.probabilityDialog.requiredArgumentPane.textfieldLabel)[1].setText("");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[0].setText("1.0");
      	(dialog.probabilityDialog.requiredArgumentPane.labelTextfield)[1].setVisible(false);
      }
    }
  }

}
