package javastat.inference;

import javastat.StatisticalInference;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;

/**
 * Pearson's chi-square test: independence of the two variables of a contingency table, or
 * goodness of fit of observed counts to a multinomial population.
 */
public class ChisqTest extends StatisticalInference {
	public boolean isMultinomialPopulation; // true: goodness-of-fit test
	public double degreeFreedom; // (rows - 1)(columns - 1), or categories - 1

	// table[i][j]: count of row category i with column category j
	public ChisqTest(double[][] table) {
		isMultinomialPopulation = false;
		test(table, null);
	}

	// true: observed counts against the proportions of a multinomial population (scaled to sum 1, so
	// expected counts also do); false: the two arrays are the count rows of a 2 x k table
	public ChisqTest(boolean isMultinomialPopulation, double[] proportions, double[] counts) {
		this.isMultinomialPopulation = isMultinomialPopulation;
		if (isMultinomialPopulation)
			test(new double[][] { counts }, proportions);
		else
			test(new double[][] { proportions, counts }, null);
	}

	private void test(double[][] table, double[] proportions) {
		int rows = table.length, columns = table[0].length;
		double[] rowSum = new double[rows], columnSum = new double[columns];
		double total = 0, proportionSum = 0;
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columns; j++) {
				rowSum[i] += table[i][j];
				columnSum[j] += table[i][j];
				total += table[i][j];
			}
		if (proportions != null)
			for (double p : proportions)
				proportionSum += p;
		testStatistic = 0;
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columns; j++) {
				double expected = proportions == null ? rowSum[i] * columnSum[j] / total : total * proportions[j] / proportionSum;
				testStatistic += Math.pow(table[i][j] - expected, 2) / expected;
			}
		degreeFreedom = proportions == null ? (rows - 1) * (columns - 1) : columns - 1;
		pValue = 1 - new ChiSquaredDistribution(degreeFreedom).cumulativeProbability(testStatistic);
	}
}
