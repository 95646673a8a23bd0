/*
 * Modal dialog that asks how the selected spreadsheet cells should be removed and then calls the
 * matching removal method on the given SpreadSheet. Four radio buttons offer the choices: move
 * cells up, move cells left, remove rows or remove columns. Change listeners keep them exclusive
 * instead of a ButtonGroup. Remove runs the action of the selected button and disposes the dialog,
 * while Cancel only disposes it. All components are placed with absolute bounds in a panel that
 * has no layout manager.
 */
package free.ui;

import free.ui.table.SpreadSheet;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RemoveDialog extends JDialog {

	private JPanel jContentPane = null;
	private JRadioButton upRadioButton = null;
	private JLabel upLabel = null;
	private JRadioButton leftRadioButton = null;
	private JLabel leftLabel = null;
	private JRadioButton rowRadioButton = null;
	private JLabel rowLabel = null;
	private JRadioButton columnRadioButton = null;
	private JLabel columnLabel = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
    
    private SpreadSheet table = null;

	/**
	 * The spreadsheet is not checked here and must be non-null by the time Remove is pressed.
	 */
	public RemoveDialog(Frame frame, SpreadSheet spreadSheet) {
		super(frame, true);
        table = spreadSheet;
		initialize();
	}
	
	private void initialize() {
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(300, 200);
		this.setTitle("Remove Cells");
		this.setContentPane(getJContentPane());
	}
	
	/**
	 * Each radio button's listener refers to the other three button fields, and those are all
	 * non-null only after this method has created all four. Because of the null layout, every
	 * component needs its own setBounds. Each label sits next to its button at about the same y,
	 * for example upLabel at y 16 beside upRadioButton at y 15.
	 */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			upLabel = new JLabel();
			upLabel.setBounds(new Rectangle(43, 16, 231, 18));
			upLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			upLabel.setText("Move to upward after removed");
			rowLabel = new JLabel();
			rowLabel.setBounds(new Rectangle(44, 75, 103, 21));
			rowLabel.setText("Remove rows");
			rowLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			leftLabel = new JLabel();
			leftLabel.setBounds(new Rectangle(43, 42, 231, 21));
			leftLabel.setText("Move to leftward after removed");
			leftLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			columnLabel = new JLabel();
			columnLabel.setBounds(new Rectangle(44, 104, 138, 21));
			columnLabel.setText("Remove columns");
			columnLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getUpRadioButton(), null);
			jContentPane.add(getLeftRadioButton(), null);
			jContentPane.add(leftLabel, null);
			jContentPane.add(getRowRadioButton(), null);
			jContentPane.add(rowLabel, null);
			jContentPane.add(getColumnRadioButton(), null);
			jContentPane.add(columnLabel, null);
			jContentPane.add(getOkButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(upLabel, null);
		}
		return jContentPane;
	}

	private JRadioButton getUpRadioButton() {
		if(upRadioButton == null) {
			upRadioButton = new JRadioButton();
			upRadioButton.setBounds(new Rectangle(17, 15, 21, 21));
			// Up is the default choice. It is selected before its listener is attached, so no
			// listener runs while the buttons are still being built.
			upRadioButton.setSelected(true);
			// A ChangeListener fires on any model change, such as rollover or press, and not only
			// on selection, so the body first checks isSelected. Clearing the other buttons fires
			// their listeners too, but they see themselves unselected and do nothing.
			upRadioButton.addChangeListener(
                new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						if(upRadioButton.isSelected()) {
							leftRadioButton.setSelected(false);
							rowRadioButton.setSelected(false);
							columnRadioButton.setSelected(false);
						}
					}
				}
            );
		}
		return upRadioButton;
	}
	
	private JRadioButton getLeftRadioButton() {
		if(leftRadioButton == null) {
			leftRadioButton = new JRadioButton();
			leftRadioButton.setBounds(new Rectangle(17, 43, 21, 21));
			// This uses the same exclusivity pattern as the up button. Adding or removing a choice
			// means updating all four listeners. Without a ButtonGroup, clicking a selected button
			// clears it, so all four can end up unselected.
			leftRadioButton.addChangeListener(
                new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						if(leftRadioButton.isSelected()) {
							upRadioButton.setSelected(false);
							rowRadioButton.setSelected(false);
							columnRadioButton.setSelected(false);
						}
					}
				}
            );
		}
		return leftRadioButton;
	}

	private JRadioButton getRowRadioButton() {
		if(rowRadioButton == null) {
			rowRadioButton = new JRadioButton();
			rowRadioButton.setBounds(new Rectangle(17, 75, 21, 21));
			rowRadioButton.addChangeListener(
                new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						if(rowRadioButton.isSelected()) {
							leftRadioButton.setSelected(false);
							upRadioButton.setSelected(false);
							columnRadioButton.setSelected(false);
						}
					}
				}
            );
		}
		return rowRadioButton;
	}
    
	private JRadioButton getColumnRadioButton() {
		if(columnRadioButton == null) {
			columnRadioButton = new JRadioButton();
			columnRadioButton.setBounds(new Rectangle(17, 105, 21, 21));
			columnRadioButton.addChangeListener(
                new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						if(columnRadioButton.isSelected()) {
							leftRadioButton.setSelected(false);
							rowRadioButton.setSelected(false);
							upRadioButton.setSelected(false);
						}
					}
				}
            );
		}
		return columnRadioButton;
	}

	private JButton getOkButton() {
		if(okButton == null) {
			okButton = new JButton();
			okButton.setBounds(new Rectangle(48, 131, 80, 28));
			okButton.setText("Remove");
			okButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The first selected button, checked in the order up, left, row, column,
						// decides the action. If none is selected, nothing is removed, and the
						// dialog is disposed in either case.
						if(upRadioButton.isSelected()) {
							table.removeSelectedDataUp();
						} else if(leftRadioButton.isSelected()) {
                            table.removeSelectedDataLeft();
                        } else if(rowRadioButton.isSelected()) {
                            table.removeSelectedDataRows();
                        } else if(columnRadioButton.isSelected()) {
                            table.removeSelectedDataColumns();
                        }
						
						dispose();
					}
				}
            );
		}
		return okButton;
	}

	private JButton getCancelButton() {
		if(cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(151, 131, 80, 28));
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(
                new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dispose();
					}
				}
            );
		}
		return cancelButton;
	}
}
