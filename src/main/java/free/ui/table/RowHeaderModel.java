/*
 * Table model for a one-column row header whose cells hold row numbers as strings, with a single
 * editable flag that covers all cells.
 */
package free.ui.table;

import javax.swing.table.DefaultTableModel;

public class RowHeaderModel extends DefaultTableModel{
	
    private boolean isEditable = true;
    
    public RowHeaderModel() {
    }
    
    public RowHeaderModel(Object[][] rowNames, Object[] columnNames) {
        super.setDataVector(rowNames, columnNames);
    }
    
	// add row header according to row number
	public void addRow() {
        // Labels are 1-based: with 3 rows present, the new row shows "4".
        int rowNumber = getRowCount() + 1;
        String[] rowHeader = new String[1];
        rowHeader[0] = rowNumber + "";

        addRow(rowHeader);
	}
	
    /**
     * Only the last row is removed, so the remaining labels stay numbered 1 to n in order.
     */
    public void removeRow() {
        super.removeRow(getRowCount()-1);
    }

    public void setCellEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return this.isEditable;
    }
}
