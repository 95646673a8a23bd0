/*
 * Reads a whole text file into one string of newline-ended lines, then builds the grid with
 * transformData. When the static noload_title_as_data flag is set, the first line is split on
 * whitespace into column names and removed from the data. Otherwise columnNames becomes an array
 * of nulls, as wide as the first data row.
 */
package free.general.reader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class TextSingleTableReader extends AbstractSingleTableReader{
	
	public TextSingleTableReader(File file,boolean hasSpaceTokens) throws IOException
	{
		FileInputStream stream = new FileInputStream(file);
		BufferedReader br = new BufferedReader(new InputStreamReader(stream));
		String line = "";
		String str = "";
		while((line=br.readLine()) != null) 
			str =  str + line + "\n";
		stream.close();
		if(str.contains("\n") && noload_title_as_data)
		{
			String firstline = str.substring(0,str.indexOf("\n")).trim();
			// Every line ends in a newline, so a one-line file leaves nothing after its header;
			// str becomes null and transformData then returns null data.
			if(str.indexOf("\n") < str.length() - 1)
				str = str.substring(str.indexOf("\n") + 1,str.length());
			else
				str = null;
			StringTokenizer titletokens = new StringTokenizer(firstline);
			if(titletokens.countTokens() > 0)
			{
				columnNames = new String[titletokens.countTokens()];
				for(int i =0;i < columnNames.length;i++)
					columnNames[i] = titletokens.nextToken();
			}
		}
		
		data = transformData(str,hasSpaceTokens);
		// This only sizes the array; its entries stay null.
		if(!noload_title_as_data)
		{
			if(data.length > 0)
				columnNames = new String[data[0].length];
			else
				columnNames = new String[0];
		}
		
	}
	
		
}
