package bravivio.panel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import bravivio.ComponentAttributeSet;

/**
 * One row per component code of ComponentAttributeSet, with texts[i] on row i. Widgets of each
 * kind are numbered in row order, and combo box k takes its items from comboboxTexts[k]. Button
 * values stay null until their button is pressed; label values are stored by the dialog's OK.
 */
public class DefaultArgumentPanel extends JPanel {
	public int[] componentCount = new int[6];

	public JLabel[] separator;
	public JButton[] textfieldButton;
	public JTextField[] buttonTextfield;
	public String[] buttonTextfieldValues;
	public JButton[] listButton;
	public JList[] buttonList;
	public String[][] buttonListValues;
	public JLabel[] textfieldLabel;
	public JTextField[] labelTextfield;
	public String[] labelTextfieldValues;
	public JComboBox[] labelCombobox;
	public String[] labelComboboxValues;
	public JCheckBox[] labelCheckbox;
	public boolean[] labelCheckboxValues;

	public DefaultArgumentPanel(int[] componentNames, String[] texts, Object[][] comboboxTexts) {
		super(new GridBagLayout());
		for (int i = 0; i < componentNames.length; i++)
			componentCount[componentNames[i]]++;
		separator = new JLabel[componentCount[ComponentAttributeSet.SEPARATOR]];
		textfieldButton = new JButton[componentCount[ComponentAttributeSet.BUTTON_TEXTFIELD]];
		buttonTextfield = new JTextField[textfieldButton.length];
		buttonTextfieldValues = new String[textfieldButton.length];
		listButton = new JButton[componentCount[ComponentAttributeSet.BUTTON_LIST]];
		buttonList = new JList[listButton.length];
		buttonListValues = new String[listButton.length][];
		textfieldLabel = new JLabel[componentCount[ComponentAttributeSet.LABEL_TEXTFIELD]];
		labelTextfield = new JTextField[textfieldLabel.length];
		labelTextfieldValues = new String[textfieldLabel.length];
		labelCombobox = new JComboBox[componentCount[ComponentAttributeSet.LABEL_COMBOBOX]];
		labelComboboxValues = new String[labelCombobox.length];
		labelCheckbox = new JCheckBox[componentCount[ComponentAttributeSet.LABEL_CHECKBOX]];
		labelCheckboxValues = new boolean[labelCheckbox.length];

		int[] index = new int[6];
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.fill = GridBagConstraints.HORIZONTAL;
		for (int row = 0; row < componentNames.length; row++) {
			int i = index[componentNames[row]]++;
			JComponent left = null, right = null;
			switch (componentNames[row]) {
			case ComponentAttributeSet.SEPARATOR:
				left = separator[i] = new JLabel(texts[row]);
				separator[i].setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
				break;
			case ComponentAttributeSet.BUTTON_TEXTFIELD:
				left = textfieldButton[i] = new JButton(texts[row]);
				// Only the button fills this field, so typing is not offered.
				right = buttonTextfield[i] = new JTextField(12);
				buttonTextfield[i].setEditable(false);
				break;
			case ComponentAttributeSet.BUTTON_LIST:
				left = listButton[i] = new JButton(texts[row]);
				buttonList[i] = new JList();
				// A prototype cell gives the empty list its height of four rows
				buttonList[i].setPrototypeCellValue("Variable Name");
				buttonList[i].setVisibleRowCount(4);
				right = new JScrollPane(buttonList[i]);
				break;
			case ComponentAttributeSet.LABEL_TEXTFIELD:
				left = textfieldLabel[i] = new JLabel(texts[row]);
				right = labelTextfield[i] = new JTextField(12);
				break;
			case ComponentAttributeSet.LABEL_COMBOBOX:
				left = new JLabel(texts[row]);
				right = labelCombobox[i] = (comboboxTexts != null && i < comboboxTexts.length
					&& comboboxTexts[i] != null) ? new JComboBox(comboboxTexts[i]) : new JComboBox();
				break;
			default:
				left = labelCheckbox[i] = new JCheckBox(texts[row]);
			}
			c.gridy = row;
			c.gridx = 0;
			c.weightx = 0;
			c.gridwidth = right == null ? 2 : 1;
			add(left, c);
			if (right != null) {
				c.gridx = 1;
				c.weightx = 1;
				add(right, c);
			}
		}
		// Keeps the rows at the top when the panel is taller than they need
		c.gridy = componentNames.length;
		c.gridx = 0;
		c.weighty = 1;
		add(new JPanel(), c);
	}
}
