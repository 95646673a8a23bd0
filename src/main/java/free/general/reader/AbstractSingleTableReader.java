/*
 * Holds one parsed table as column names plus a string grid, which subclasses fill in.
 */
package free.general.reader;

public abstract class AbstractSingleTableReader extends AbstractTableReader {
	public static boolean noload_title_as_data = true;
	protected String[] columnNames;
	protected String[][] data;
	public String[] getColumnName()
	{
		return columnNames;
	}
	public String[][] getData()
	{
		return data;
	}
}
