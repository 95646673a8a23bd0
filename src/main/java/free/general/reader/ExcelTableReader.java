package free.general.reader;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * Reads the first sheet of an .xls file. As in TextSingleTableReader, the first row gives the
 * column names while noload_title_as_data is true; otherwise it stays in the data and the names
 * are nulls.
 */
public class ExcelTableReader extends AbstractSingleTableReader {

	public ExcelTableReader(File file) throws BiffException, IOException
	{
		Workbook workbook = Workbook.getWorkbook(file);
		Sheet sheet = workbook.getSheet(0);
		String[][] cells = new String[sheet.getRows()][sheet.getColumns()];
		for(int i = 0;i < cells.length;i++)
			for(int j = 0;j < cells[i].length;j++)
				cells[i][j] = text(sheet.getCell(j, i));
		workbook.close();
		if(noload_title_as_data && cells.length > 0)
		{
			columnNames = cells[0];
			data = Arrays.copyOfRange(cells, 1, cells.length);
		}else
		{
			columnNames = new String[cells.length > 0 ? cells[0].length : 0];
			data = cells;
		}
	}

	/**
	 * Numbers give their full value (the cell's display format may round them), 2.0 as "2";
	 * other cells give their text, "" when empty.
	 */
	private static String text(Cell cell)
	{
		if(cell instanceof NumberCell)
		{
			double value = ((NumberCell)cell).getValue();
			if(value == Math.rint(value) && Math.abs(value) < 1e15)
				return Long.toString((long)value);
			return Double.toString(value);
		}
		return cell.getContents();
	}
}
