/*
 * Builds the two-sample survival test window through AbstractDialog's constructor, sets 0.05 as
 * its level and keeps the info table. Each createDialog call returns a new dialog.
 */
package bravivio.statistics.survival;

import java.awt.Frame;
import java.util.Hashtable;

import bravivio.AbstractDialog;
import bravivio.statistics.util.StatComponentAttributeSet;

/**
 * Dialog for comparing two survival curves: time and censor of each sample, then the level of
 * significance.
 */
public class SurvivalTestDialog extends AbstractDialog {
	public Hashtable survivalTestDialogInfo;
	public AbstractDialog survivalTestDialog;

	public SurvivalTestDialog() {
		super();
	}

	public SurvivalTestDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		super(frame, title, modal, "Two-Sample Survival Test", StatComponentAttributeSet.requiredPanelText, StatComponentAttributeSet.survivalTestInd, StatComponentAttributeSet.survivalTestBLTexts, null, null, null, null, selectedVariables);
		// The four variable rows are buttonTextfield 0 to 3, with sample 1's time and censor first
		// and then sample 2's; the level is labelTextfield 0, set next.
		survivalTestDialog = this;
		(survivalTestDialog.requiredArgumentPane.labelTextfield)[0].setText("0.05");
		survivalTestDialogInfo = AbstractDialog.createDialogInfo(StatComponentAttributeSet.survivalTestComponentKey, StatComponentAttributeSet.survivalTestBLTexts);
	}

	/**
	 * Owns a fresh Frame and opens non-modal under the Survival Analysis title.
	 */
	public SurvivalTestDialog(String[] selectedVariables) {
		this(new Frame(), "Survival Analysis", false, selectedVariables);
	}

	public AbstractDialog createDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		return new SurvivalTestDialog(frame, title, modal, selectedVariables);
	}

	public AbstractDialog createDialog(String[] selectedVariables) {
		return new SurvivalTestDialog(new Frame(), "Survival Analysis", false, selectedVariables);
	}
}
