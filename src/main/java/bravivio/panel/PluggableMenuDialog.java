package bravivio.panel;

import java.awt.Frame;

import bravivio.AbstractDialog;

/**
 * Dialog to add or remove a plugged menu. The grouped fields start with example texts, which
 * PluggableMenuManager ignores when they are left unchanged.
 */
public class PluggableMenuDialog extends AbstractDialog {

	public PluggableMenuDialog(Frame frame, String title, boolean modal, String[] selectedVariables) {
		super(frame, title, modal, "Add a menu with its items and invoked classes, or remove a plugged menu",
			PluggableMenuComponentAttributeSet.pluggableMenuPanelText,
			PluggableMenuComponentAttributeSet.pluggableMenuInd,
			PluggableMenuComponentAttributeSet.pluggableMenuBLTexts, null,
			PluggableMenuComponentAttributeSet.childItemInd,
			PluggableMenuComponentAttributeSet.childItemBLTexts, null, selectedVariables);
		requiredArgumentPane.labelTextfield[9].setText("ItemA;ItemB;ItemC");
		requiredArgumentPane.labelTextfield[10].setText("ClassA;ClassB;ClassC");
		optionalArgumentPane[0].labelTextfield[12].setText("IA;IB;IIA");
		optionalArgumentPane[0].labelTextfield[13].setText("ItemI;ItemI;ItemII");
		optionalArgumentPane[0].labelTextfield[14].setText("ClsIA;ClsIB;ClsIIA");
	}
}
