/*
 * Holds one drag's payload: the selected cells as a single string plus the selected row and column
 * indices, stored as the given references without copying.
 */
package free.ui.table.dnd;

public class SheetTransferData {
    private String data;

    private int rows[];

    private int columns[];

    public SheetTransferData(String dataBuffer, int rowIndices[],
            int columnIndices[]) {
        data = dataBuffer;
        rows = rowIndices;
        columns = columnIndices;
    }

    public int[] getRows() {
        return rows;
    }

    public int[] getColumns() {
        return columns;
    }

    public String getData() {
        return data;
    }
}
