package javastat.eda;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class DataAnalysisTest {

	@Test
	void qualitativeFrequencyTable() {
		QualitativeDataAnalysis analysis = new QualitativeDataAnalysis();
		String[][] table = analysis.frequencyTable(new String[] { "b", "a", "b", "c", "b" });
		assertArrayEquals(new String[] { "b", "a", "c" }, table[0]);
		assertArrayEquals(new String[] { "3", "1", "1" }, table[1]);
		// given categories first (absent ones count 0), then the new ones
		table = analysis.frequencyTable(new String[] { "c", "d" }, new String[] { "a", "c", "a" });
		assertArrayEquals(new String[] { "c", "d", "a" }, table[0]);
		assertArrayEquals(new String[] { "1", "0", "2" }, table[1]);
	}

	@Test
	void quantitativeFrequencyTable() {
		// 1..10 in 3 classes of width 3: [1, 4], (4, 7], (7, 10]; 4 and 7 close their classes
		double[][] table = new QuantitativeDataAnalysis().frequencyTable(3, new double[] { 10, 1, 4, 2, 3, 5, 6, 7, 8, 9 });
		assertArrayEquals(new double[] { 4, 7, 10 }, table[0], 1e-12);
		assertArrayEquals(new double[] { 4, 3, 3 }, table[1], 0);
	}

	@Test
	void fiveNumberSummary() {
		QuantitativeDataAnalysis analysis = new QuantitativeDataAnalysis();
		// odd n: the median 5 belongs to neither half, Q1 = median(1, 3), Q3 = median(7, 9)
		assertArrayEquals(new double[] { 1, 2, 5, 8, 9 }, analysis.fiveNumberSummary(new double[] { 7, 1, 3, 9, 5 }), 1e-12);
		// even n: halves {1, 2, 3} and {4, 5, 6}
		assertArrayEquals(new double[] { 1, 2, 3.5, 5, 6 }, analysis.fiveNumberSummary(new double[] { 6, 5, 4, 3, 2, 1 }), 1e-12);
		// a single value: every number of the summary is that value
		assertArrayEquals(new double[] { 4, 4, 4, 4, 4 }, analysis.fiveNumberSummary(new double[] { 4 }), 1e-12);
	}
}
