package javastat.eda;

import java.util.LinkedHashMap;

/**
 * Frequency tables of categorical data.
 */
public class QualitativeDataAnalysis {

	// {categories in order of first appearance, their counts as text}
	public String[][] frequencyTable(String[] data) {
		return frequencyTable(new String[0], data);
	}

	// as above, but the given categories come first (count "0" when absent) and the categories
	// only data holds follow in order of first appearance
	public String[][] frequencyTable(String[] categories, String[] data) {
		LinkedHashMap<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String category : categories)
			counts.put(category, 0);
		for (String value : data)
			counts.merge(value, 1, Integer::sum);
		String[][] table = new String[2][];
		table[0] = counts.keySet().toArray(new String[0]);
		table[1] = counts.values().stream().map(String::valueOf).toArray(String[]::new);
		return table;
	}
}
