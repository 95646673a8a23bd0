/*
 * Builds the discriminant analysis dialog from the heading, index set and button-list texts in
 * StatComponentAttributeSet, passed to the AbstractDialog constructor. It then pre-fills one list
 * and records a component-key table with createDialogInfo. The one-argument constructor and both
 * createDialog methods all go through the four-argument constructor. When no frame is given they
 * supply a new Frame, the title "Multivariate Analysis" and a non-modal setting.
 */
package bravivio.statistics.multivariate;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.util.StatComponentAttributeSet;

public class DiscriminantAnalysisDialog extends AbstractDialog{
	public Hashtable discriminantAnalysisDialogInfo;
	/**
	 * Refers back to this instance, so the setup code below reaches the argument panel through
	 * this field.
	 */
	public AbstractDialog discriminantAnalysisDialog;

	public DiscriminantAnalysisDialog(){
		super();
	}

	public DiscriminantAnalysisDialog(Frame frame, String title, boolean modal, String[] selectedVariables){
		super(frame, title, modal, "Discriminant Analysis", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.discriminantAnalysisInd, StatComponentAttributeSet.discriminantAnalysisBLTexts, null, null, null, null, selectedVariables);
		// After the self-reference is set, the second button list is replaced by a single entry
		// whose text is the string "null".
		discriminantAnalysisDialog = this;
		(discriminantAnalysisDialog.requiredArgumentPane.buttonList)[1].setListData((new String[]{"null"}));
		discriminantAnalysisDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.discriminantAnalysisComponentKey, StatComponentAttributeSet.discriminantAnalysisBLTexts);//creating hashtable for saving the dialog to string
	}

	public DiscriminantAnalysisDialog(String[] selectedVariables){
		this(new Frame(), "Multivariate Analysis", false, selectedVariables);
	}
	
	/**
	 * Each call builds a new dialog rather than returning this one, so an existing instance can
	 * act as a factory for fresh copies.
	 */
	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new DiscriminantAnalysisDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new DiscriminantAnalysisDialog(new Frame(), "Multivariate Analysis", false, selectedVariables);
	}
}
