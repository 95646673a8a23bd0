/*
 * Table model for SpreadSheet that keeps the sheet's column model, data and row header in step
 * when columns or rows are added or removed, and exports the cells as a String matrix. The methods
 * that take a SpreadSheet update this model together with that table's column model or row header,
 * which the inherited versions do not.
 */
package free.ui.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SpreadSheetModel extends DefaultTableModel {
	
    private boolean isEditable = true;
    
    public SpreadSheetModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

	// return a rowheadermodel with the line header counting by the number
	public RowHeaderModel getRowHeaderModel() {
        // Builds a new, non-editable header with one row per data row, labelled from 1 to
        // getRowCount().
        RowHeaderModel shm = new RowHeaderModel(null, new String[]{""});
        shm.setCellEditable(false);
        
        for (int i = 1; i <= getRowCount(); i++) shm.addRow();

        return shm;
	}
	
    /**
     * The view column is added by hand before the model column, so the table must not auto-create
     * columns from the model. If it does, the method throws IllegalStateException before anything
     * changes. The new TableColumn points at model index colindex, the current count, which is
     * where super.addColumn appends the new column.
     */
    public void addColumn(SpreadSheet table) {
        int colindex = getColumnCount();
        TableColumn col = new TableColumn(getColumnCount());
        
        if (table.getAutoCreateColumnsFromModel()) {
            throw new IllegalStateException();
        }

       col.setHeaderValue(null);
       table.addColumn(col);
       
       super.addColumn((Object)null, (Object[])null);
       table.ColumnRenderUpdate(colindex);
    }
    
    public void addRow(SpreadSheet table) {
        // Adds one empty data row and one header row, so the two models keep the same row count.
        super.addRow((Object[])null);
        table.getRowHeaderModel().addRow();
    }
    
    public void removeColumn(SpreadSheet table, int columnIndex) {
       TableColumnModel columnModel  = table.getColumnModel();
       TableColumn col = columnModel.getColumn(columnIndex);
       // The view column is removed first, so the renumbering loop below only sees the columns
       // that remain.
       columnModel.removeColumn(col);
       // View and model indices can differ after columns are reordered, so the identifier and the
       // cells are removed by model index, and the later columns' model indices move down by one.
       int columnModelIndex = col.getModelIndex(); 
       columnIdentifiers.removeElementAt(columnModelIndex);
       for (int i = 0; i < dataVector.size(); i++)
           ((Vector)dataVector.elementAt(i)).removeElementAt(columnModelIndex);
       for (int i = 0; i < columnModel.getColumnCount(); i++)
           if (columnModel.getColumn(i).getModelIndex() > columnModelIndex)
               columnModel.getColumn(i).setModelIndex(columnModel.getColumn(i).getModelIndex() - 1);
    }
    
    public void removeRow(SpreadSheet table, int rowIndex) {
        super.removeRow(rowIndex);
        // The header loses its last row rather than row rowIndex, which keeps its labels
        // consecutive.
        table.getRowHeaderModel().removeRow();
    }
    
    // return a string matrix of current state of the table
    public String[][] getDataMatrix() {
        int rows = dataVector.size();
        int columns = columnIdentifiers.size();
        
        String[][] data = new String[rows][columns];
        for (int i = 0; i < rows; i++) {
            Vector row = (Vector)dataVector.elementAt(i);
            
            for (int j = 0; j < row.size() && j < columns; j++) {
                data[i][j] = (String)row.elementAt(j);
            }
        }
        
        return data;
    }   
	
    public void setCellEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return this.isEditable;
    }
}
