package javastat.eda;

import java.util.Arrays;

/**
 * Frequency table and five-number summary of numerical data.
 */
public class QuantitativeDataAnalysis {

	/**
	 * Splits [min, max] into numberOfClass classes of equal width: the first is [min, u0], class j
	 * is (u(j-1), uj] and the last upper limit is max. Returns {upper limits, counts}.
	 */
	public double[][] frequencyTable(int numberOfClass, double[] data) {
		double min = Arrays.stream(data).min().getAsDouble(), max = Arrays.stream(data).max().getAsDouble();
		double[][] table = new double[2][numberOfClass];
		for (int j = 0; j < numberOfClass; j++)
			table[0][j] = min + (j + 1) * (max - min) / numberOfClass;
		table[0][numberOfClass - 1] = max;
		for (double x : data) {
			int j = 0;
			while (j < numberOfClass - 1 && x > table[0][j])
				j++;
			table[1][j]++;
		}
		return table;
	}

	/**
	 * {minimum, Q1, median, Q3, maximum}: Q1 and Q3 are the medians of the lower and upper halves of
	 * the sorted data, the median itself left out of both when n is odd; a single value is its own
	 * halves.
	 */
	public double[] fiveNumberSummary(double[] data) {
		double[] x = data.clone();
		Arrays.sort(x);
		int n = x.length, half = Math.max(n / 2, 1);
		return new double[] { x[0], median(x, 0, half), median(x, 0, n), median(x, n - half, n), x[n - 1] };
	}

	// median of the sorted x[from], ..., x[to - 1]
	private double median(double[] x, int from, int to) {
		return (x[(from + to - 1) / 2] + x[(from + to) / 2]) / 2;
	}
}
