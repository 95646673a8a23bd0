/*
 * Declares an iteration contract: check hasMoreData, then fetch each next grid.
 */
package free.general.reader;

public abstract class AbstractMultiTableReader  extends AbstractTableReader {
	public abstract boolean hasMoreData();
	public abstract String[][] getNextData();
	public abstract int getCount();
	
}
