/*
 * Builds a tabbed Swing dialog for entering arguments: the first tab pairs a list of selected
 * variables with a required DefaultArgumentPanel, and each optional tab holds another
 * DefaultArgumentPanel, with a label above and OK/Cancel below. Pick buttons inside the panels and
 * the OK/Cancel buttons all get a DefaultButtonListener bound to the dialog.
 * argumentPane_actionPerformed takes a button event. Pick buttons copy the list selection into
 * their panel. OK copies every panel's text fields, comboboxes and checkboxes into that panel's
 * value arrays. OK or Cancel then disposes the dialog, and results stay on the panels.
 */
package bravivio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import bravivio.event.DefaultButtonListener;
import bravivio.panel.DefaultArgumentPanel;

public abstract class AbstractDialog extends JDialog {
	public Frame frame;
	public String title;
	public boolean modal;

	public String dialogLabelText;
	/**
	 * Tab titles: index 0 names the required tab and index j + 1 names optional tab j, so two
	 * optional tabs need three titles.
	 */
	public String[] componentPanelTexts;

	public int[] requiredComponentNames;
	public String[] requiredComponentTexts;
	public Object[][] requiredComboboxTexts;

	/**
	 * One row per optional tab; row j builds optional panel j together with row j of
	 * optionalComponentTexts and optionalComboboxTexts.
	 */
	public int[][] optionalComponentNames;
	public String[][] optionalComponentTexts;
	public Object[][][] optionalComboboxTexts;
	/**
	 * Variable names shown in inputList, the source every pick button copies from.
	 */
	public String[] selectedVariables;

	/**
	 * Static, so one table is shared by every dialog and replaced by each createDialogInfo call.
	 */
	public static Hashtable<String, String> dialogInfoTable;
	//JComponents
	public JLabel dialogLabel;
	public JButton oKButton;
	public JButton cancelButton;
	public JPanel oKCancelPane;
	public JTabbedPane argumentPane;

	public JSplitPane requiredArgumentSplitPane;
	public JList inputList;
	public JScrollPane inputPane;
	public DefaultArgumentPanel requiredArgumentPane;
	/**
	 * Stays null when no optional component names were given; otherwise holds one panel per
	 * optional tab, in tab order after the required tab.
	 */
	public DefaultArgumentPanel[] optionalArgumentPane;

	public AbstractDialog() {
	}

	public AbstractDialog(Frame frame, String title, boolean modal,
		String dialogLabelText, String[] componentPanelTexts,
		int[] requiredComponentNames, String[] requiredComponentTexts,
		Object[][] requiredComboboxTexts,
		int[][] optionalComponentNames, String[][] optionalComponentTexts,
		Object[][][] optionalComboboxTexts, String[] selectedVariables) {
		super(frame, title, modal);

		// selectedVariables must not be null
		if (selectedVariables == null)
			throw new IllegalArgumentException(
				"The vector of selected variables can not be empty.");

		// Any exception while building the widgets is printed and swallowed, so construction still
		// finishes and the fields below are still assigned, with only the widgets made before the
		// failure in place.
		try {
			createDialog(dialogLabelText, componentPanelTexts,
				requiredComponentNames, requiredComponentTexts,
				requiredComboboxTexts,
				optionalComponentNames, optionalComponentTexts,
				optionalComboboxTexts, selectedVariables);

			// Sizes the dialog to the preferred sizes of the tabs, the label and the button row.
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Fields are set only after createDialog, which therefore works from its parameters;
		// argumentPane_actionPerformed later reads optionalComponentNames to decide whether
		// optional panels exist.
		this.frame = frame;
		this.title = title;
		this.modal = modal;
		this.dialogLabelText = dialogLabelText;
		this.componentPanelTexts = componentPanelTexts;
		this.requiredComponentNames = requiredComponentNames;
		this.requiredComponentTexts = requiredComponentTexts;
		// These setters copy the outer array levels, so the fields own their row arrays while
		// still sharing the innermost arrays with the caller.
		setRequiredComboboxTexts(requiredComboboxTexts);
		setOptionalComponentNames(optionalComponentNames);
		setOptionalComponentTexts(optionalComponentTexts);
		setOptionalComboboxTexts(optionalComboboxTexts);
		this.selectedVariables = selectedVariables;
	}

	/**
	 * Builds in this order: the required panel and its pick buttons, the variable list, the split
	 * first tab, the optional tabs, then the label and the OK/Cancel row placed north and south of
	 * the tabs.
	 */
	private void createDialog(String dialogLabelText,
		String[] componentPanelTexts,
		int[] requiredComponentNames, String[] requiredComponentTexts,
		Object[][] requiredComboboxTexts,
		int[][] optionalComponentNames, String[][] optionalComponentTexts,
		Object[][][] optionalComboboxTexts,
		String[] selectedVariables)
		throws Exception {
		requiredArgumentPane =
			new DefaultArgumentPanel(requiredComponentNames,
									 requiredComponentTexts,
									 requiredComboboxTexts);
		// componentCount, indexed by a ComponentAttributeSet kind, gives how many widgets of that
		// kind the panel holds; each text-field pick button and list pick button gets its own
		// listener.
		for (int i = 0; i < requiredArgumentPane.componentCount[ComponentAttributeSet.BUTTON_TEXTFIELD];
													i++)
			requiredArgumentPane.textfieldButton[i].addActionListener(
				new DefaultButtonListener(this));
		for (int i = 0; i < requiredArgumentPane.componentCount[ComponentAttributeSet.BUTTON_LIST];
													i++)
			requiredArgumentPane.listButton[i].addActionListener(
				new DefaultButtonListener(this));

		inputList = new JList(selectedVariables);
		inputPane = new JScrollPane(inputList);

		requiredArgumentSplitPane =
			new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, inputPane,
						   requiredArgumentPane);
		argumentPane = new JTabbedPane(JTabbedPane.TOP);
		argumentPane.add(requiredArgumentSplitPane, componentPanelTexts[0]);

		if (optionalComponentNames != null) {
			optionalArgumentPane =
				new DefaultArgumentPanel[optionalComponentNames.length];
			for (int j = 0; j < optionalArgumentPane.length; j++) {
				// With no combobox texts at all, every optional panel receives null for them;
				// optionalComponentTexts must have at least as many rows as
				// optionalComponentNames.
				if (optionalComboboxTexts != null)
					optionalArgumentPane[j] =
						new DefaultArgumentPanel(optionalComponentNames[j],
							optionalComponentTexts[j],
							optionalComboboxTexts[j]);
				else
					optionalArgumentPane[j] =
						new DefaultArgumentPanel(optionalComponentNames[j],
							optionalComponentTexts[j], null);
				for (int i = 0;
					 i < optionalArgumentPane[j].componentCount[ComponentAttributeSet.BUTTON_TEXTFIELD]; i++)
					optionalArgumentPane[j].textfieldButton[i].
						addActionListener(new
						DefaultButtonListener(
							this));
				for (int i = 0;
					 i < optionalArgumentPane[j].componentCount[ComponentAttributeSet.BUTTON_LIST];
													i++)
					optionalArgumentPane[j].listButton[i].
						addActionListener(new
						DefaultButtonListener(
							this));
				// Optional tab j takes title j + 1 because title 0 belongs to the required tab.
				argumentPane.add(optionalArgumentPane[j],
								 componentPanelTexts[j + 1]);
			}
		}

		getContentPane().add(argumentPane, BorderLayout.CENTER);

		dialogLabel = new JLabel(dialogLabelText);
		dialogLabel.setBorder(BorderFactory.createEtchedBorder());
		getContentPane().add(dialogLabel, BorderLayout.NORTH);

		oKButton = new JButton("OK");
		cancelButton = new JButton("Cancel");
		oKButton.addActionListener(new DefaultButtonListener(this));
		cancelButton.addActionListener(new DefaultButtonListener(this));
		oKCancelPane = new JPanel(new FlowLayout());
		oKCancelPane.add(oKButton, null);
		oKCancelPane.add(cancelButton, null);
		getContentPane().add(oKCancelPane, BorderLayout.SOUTH);
	}

	/**
	 * Every event first passes through each panel's pick-button check, which matches nothing for
	 * OK or Cancel. OK then copies all panels' widget values before disposing. Cancel disposes
	 * without copying, so the value arrays keep whatever they held before.
	 */
	public void argumentPane_actionPerformed(ActionEvent e) {
		argumentButton_actionPerformed(e, requiredArgumentPane);
		if (optionalComponentNames != null)
			for (int j = 0; j < optionalArgumentPane.length; j++) {
				argumentButton_actionPerformed(e, optionalArgumentPane[j]);
			}

		if (e.getSource() == oKButton) {
			oKButton_actionPerformed(requiredArgumentPane);
			for (int j = 0;
				 (optionalComponentNames != null) &&
				 (j < optionalArgumentPane.length); j++)
				oKButton_actionPerformed(optionalArgumentPane[j]);
			this.dispose();
		} else if (e.getSource() == cancelButton) {
			this.dispose();
		}

	}

	/**
	 * Finds which pick button of this panel fired by identity comparison with the event source; a
	 * source from another panel matches no index and changes nothing.
	 */
	public void argumentButton_actionPerformed(ActionEvent e,
		DefaultArgumentPanel defaultArgumentPanel) {
		if (defaultArgumentPanel.componentCount[ComponentAttributeSet.BUTTON_TEXTFIELD] > 0) {
			for (int i = 0; i < defaultArgumentPanel.componentCount[ComponentAttributeSet.BUTTON_TEXTFIELD];
						 i++) {
				// Nothing to copy when no variable is selected
				if (e.getSource() == defaultArgumentPanel.textfieldButton[i]
					&& inputList.getSelectedValue() != null) {
					// Only the first selected variable is used, and the value array and the
					// visible text field are kept equal: selecting "x" and pressing text-field
					// button 0 sets buttonTextfieldValues[0] to "x".
					defaultArgumentPanel.buttonTextfieldValues[i] =
						inputList.getSelectedValue().toString();
					defaultArgumentPanel.buttonTextfield[i].setText(inputList.
						getSelectedValue().toString());
				}
			}
		}

		if (defaultArgumentPanel.componentCount[ComponentAttributeSet.BUTTON_LIST] > 0) {
			for (int i = 0; i < defaultArgumentPanel.componentCount[ComponentAttributeSet.BUTTON_LIST];
						 i++) {
				if (e.getSource() == defaultArgumentPanel.listButton[i]) {
					// A list pick button replaces its values with every selected variable in list
					// order. Selecting "x" and "y" gives {"x", "y"}, and an empty selection gives
					// an empty array and clears the shown list.
					defaultArgumentPanel.buttonListValues[i] = new String[
						inputList.getSelectedValues().length];
					for (int j = 0; j < inputList.getSelectedValues().length;
								   j++) {
						defaultArgumentPanel.buttonListValues[i][j] =
							inputList.getSelectedValues()[j].toString();
					}
					defaultArgumentPanel.buttonList[i].setListData(inputList.
						getSelectedValues());
				}
			}
		}

	}

	/**
	 * Copies what the user entered into the panel's value arrays: text field strings, the selected
	 * combobox item as a string, and checkbox states as booleans. Values picked from the variable
	 * list were already stored by argumentButton_actionPerformed.
	 */
	public void oKButton_actionPerformed(DefaultArgumentPanel
										 defaultArgumentPanel) {
		if (defaultArgumentPanel.componentCount[ComponentAttributeSet.LABEL_TEXTFIELD] > 0) {
			for (int i = 0;
				 i < defaultArgumentPanel.componentCount[ComponentAttributeSet.LABEL_TEXTFIELD];
						 i++)
				defaultArgumentPanel.labelTextfieldValues[i] =
					defaultArgumentPanel.labelTextfield[i].getText();
		}

		if (defaultArgumentPanel.componentCount[ComponentAttributeSet.LABEL_COMBOBOX] > 0) {
			for (int i = 0; i < defaultArgumentPanel.componentCount[ComponentAttributeSet.LABEL_COMBOBOX];
						 i++)
				defaultArgumentPanel.labelComboboxValues[i] =
					defaultArgumentPanel.labelCombobox[i].getSelectedItem().
					toString();
		}

		if (defaultArgumentPanel.componentCount[ComponentAttributeSet.LABEL_CHECKBOX] > 0) {
			for (int i = 0; i < defaultArgumentPanel.componentCount[ComponentAttributeSet.LABEL_CHECKBOX];
						 i++)
				defaultArgumentPanel.labelCheckboxValues[i] =
					defaultArgumentPanel.labelCheckbox[i].isSelected();
		}

	}

	public DefaultArgumentPanel getRequiredArgumentPane() {
		return requiredArgumentPane;
	}

	/**
	 * Pairs keys with texts by index, so statBLTexts needs at least as many entries as
	 * statComponentKey. A repeated key keeps its last text, and a null key or text makes Hashtable
	 * throw NullPointerException.
	 */
	public static Hashtable createDialogInfo(String[] statComponentKey,
											 String[] statBLTexts) {
		dialogInfoTable = new Hashtable<String, String>();
		for (int i = 0; i < statComponentKey.length; i++)
			dialogInfoTable.put(statComponentKey[i], statBLTexts[i]);
		return dialogInfoTable;
	}

	/**
	 * Copies only the outer array; a null argument leaves the field null.
	 */
	private void setRequiredComboboxTexts(Object[][] requiredComboboxTexts) {
		if (requiredComboboxTexts != null) {
			this.requiredComboboxTexts = new Object[requiredComboboxTexts.length][];
			for (int j = 0; j < requiredComboboxTexts.length; j++)
				this.requiredComboboxTexts[j] = requiredComboboxTexts[j];
		} else
			this.requiredComboboxTexts = null;
	}

	private void setOptionalComponentNames(int[][] optionalComponentNames) {
		if (optionalComponentNames != null) {
			this.optionalComponentNames = new int[optionalComponentNames.length][];
			for (int j = 0; j < optionalComponentNames.length; j++)
				this.optionalComponentNames[j] = optionalComponentNames[j];
		} else
			this.optionalComponentNames = null;
	}

	private void setOptionalComponentTexts(String[][] optionalComponentTexts) {
		if (optionalComponentTexts != null) {
			this.optionalComponentTexts = new String[optionalComponentTexts.
				length][];
			for (int j = 0; j < optionalComponentTexts.length; j++)
				this.optionalComponentTexts[j] = optionalComponentTexts[j];
		} else
			this.optionalComponentTexts = null;
	}

	/**
	 * Copies two levels and keeps a null row for an optional tab without combobox texts; the
	 * innermost arrays stay shared with the caller.
	 */
	private void setOptionalComboboxTexts(Object[][][] optionalComboboxTexts) {
		if (optionalComboboxTexts != null) {
			this.optionalComboboxTexts =
				new Object[optionalComboboxTexts.length][][];
			for (int j = 0; j < optionalComboboxTexts.length; j++) {
				if (optionalComboboxTexts[j] != null) {
					this.optionalComboboxTexts[j] =
						new Object[optionalComboboxTexts[j].length][];
					for (int k = 0; k < optionalComboboxTexts[j].length; k++)
						this.optionalComboboxTexts[j][k] =
							optionalComboboxTexts[j][k];
				} else
					this.optionalComboboxTexts[j] = null;
			}
		} else
			this.optionalComboboxTexts = null;
	}
}
