/*
 * Turns raw text into a rectangular string grid: rows split on newline, cells on tab, and
 * optionally each tab cell split further on whitespace.
 */
package free.general.reader;

import java.util.StringTokenizer;
import java.util.Vector;

public abstract class AbstractTableReader {
	public static String[][] transformData(String buffer,boolean hasSpaceTokens)
	{
		if(buffer == null)
			return null;
		Vector<String[]> datagrid = new Vector<String[]>();
		String[] tokens = buffer.split("\n");
		int col = 0;
		for(int x= 0;x < tokens.length;x++)
		{
			String linestr = tokens[x];
			String[] tokensline = linestr.split("\t");
			if(hasSpaceTokens)
			{
				int length = tokensline.length;
				StringTokenizer[] spaceTokens = new StringTokenizer[tokensline.length];
				for(int i = 0;i < tokensline.length;i++)
				{
					spaceTokens[i] = new StringTokenizer(tokensline[i]);
					// A tab cell with k whitespace tokens adds k-1 slots; a blank cell keeps one
					// slot, later filled with "". Example: "a b\t\tc" gives 3 tab cells, so length
					// is 3+1 = 4, filled as a, b, "", c.
					length = spaceTokens[i].countTokens() == 0?length:length + spaceTokens[i].countTokens() - 1;
				}
				tokensline = new String[length];
				int index = 0;
				for(int i = 0;i < spaceTokens.length;i++)
				{
					if(spaceTokens[i].hasMoreTokens())
					{
						tokensline[index] = spaceTokens[i].nextToken();
						index++;
						while(spaceTokens[i].hasMoreTokens())
						{
							tokensline[index] = spaceTokens[i].nextToken();
							index++;
						}
					}else
					{
						tokensline[index] = "";
						index++;
					}
				}
			}
			if(tokensline.length > col)
				col = tokensline.length;
			datagrid.add(tokensline);
		}
		
		// The width is the longest row. Shorter rows copy only their own length, so their trailing
		// cells stay null.
		String[][] data  = new String[datagrid.size()][col];
		int i = 0;
		for(String[] oneline : datagrid)
		{
			for(int j = 0;j < oneline.length;j++)
				data[i][j] = oneline[j].trim();
			i++;
		}
		return data;
	}
}
