package bravivio.panel;

import java.awt.Frame;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import bravivio.AbstractDialog;

/**
 * Dialog for the components of a user class's dialog. The list holds the argument types; its
 * selection is shared by both tabs, so either tab's argument-type buttons can copy from it.
 */
public class ComponentArgumentDialog extends AbstractDialog {

	public ComponentArgumentDialog(Frame frame, String title, boolean modal, String[] argumentTypes) {
		super(frame, title, modal, "For a combo box, write its text as Label;Item1;Item2",
			PluggableMenuComponentAttributeSet.componentArgumentPanelText,
			PluggableMenuComponentAttributeSet.componentArgumentInd,
			PluggableMenuComponentAttributeSet.componentArgumentBLTexts,
			PluggableMenuComponentAttributeSet.componentComboText,
			new int[][] {PluggableMenuComponentAttributeSet.componentArgumentInd},
			PluggableMenuComponentAttributeSet.optionalComponentArgumentBLTexts,
			new Object[][][] {PluggableMenuComponentAttributeSet.componentComboText}, argumentTypes);
		JList typeList = new JList(inputList.getModel());
		typeList.setSelectionModel(inputList.getSelectionModel());
		// The split pane takes the optional panel out of its tab, so the tab is added again.
		argumentPane.addTab(PluggableMenuComponentAttributeSet.componentArgumentPanelText[1],
			new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(typeList),
			optionalArgumentPane[0]));
		pack();
	}
}
