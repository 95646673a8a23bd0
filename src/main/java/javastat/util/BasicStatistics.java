package javastat.util;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.TDistribution;

/**
 * Sample mean and variance, and the statistical tables that ReportFactory shows, computed from the
 * distributions.
 */
public class BasicStatistics {
	/** P(Z > z), z = 0.00 to 3.09: row i is z = i / 10, column j adds j / 100 (4 digits). */
	public static double[][] normalTable = new double[31][10];
	/** t with right-tail area 0.1, 0.05, 0.025, 0.01, 0.005: rows df 1 to 29, then infinity (3 digits). */
	public static double[][] tTable = new double[30][5];
	/**
	 * F with right-tail area 10%, 5%, 1%, 0.1%: [denominator df][numerator df], both in the order
	 * 1, ..., 9, 10, 12, 15, 20, 30, 60, 120, infinity (3 digits).
	 */
	public static double[][] fTableTenPercent, fTableFivePercent, fTableOnePercent, fTablePointOnePercent;
	/**
	 * Chi-square with area 0.995, 0.99, 0.975, 0.95, 0.9, 0.75 in the left (right) tail: rows df 1 to
	 * 35, 40, 60, 120 (3 digits).
	 */
	public static double[][] chiSquareTableLeftTail = new double[38][6], chiSquareTableRightTail = new double[38][6];

	static {
		DataManager dataManager = new DataManager();
		double inf = Double.POSITIVE_INFINITY;
		NormalDistribution z = new NormalDistribution();
		for (int i = 0; i < 31; i++)
			for (int j = 0; j < 10; j++)
				normalTable[i][j] = dataManager.roundDigits(z.cumulativeProbability(-(i * 10 + j) / 100.0), 4);
		double[] tArea = { 0.1, 0.05, 0.025, 0.01, 0.005 };
		for (int i = 0; i < 30; i++)
			for (int j = 0; j < 5; j++)
				tTable[i][j] = dataManager.roundDigits(i < 29 ? new TDistribution(i + 1).inverseCumulativeProbability(1 - tArea[j])
						: z.inverseCumulativeProbability(1 - tArea[j]), 3);
		double[] fDf = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 15, 20, 30, 60, 120, inf };
		double[][][] fTables = new double[4][17][17];
		double[] fArea = { 0.1, 0.05, 0.01, 0.001 };
		for (int k = 0; k < 4; k++)
			for (int i = 0; i < 17; i++)
				for (int j = 0; j < 17; j++) {
					double p = fArea[k], d1 = fDf[j], d2 = fDf[i], f;
					// infinite df: F tends to d2 / chi2(d2) or chi2(d1) / d1
					if (d1 == inf && d2 == inf)
						f = 1;
					else if (d1 == inf)
						f = d2 / new ChiSquaredDistribution(d2).inverseCumulativeProbability(p);
					else if (d2 == inf)
						f = new ChiSquaredDistribution(d1).inverseCumulativeProbability(1 - p) / d1;
					else
						f = new FDistribution(d1, d2).inverseCumulativeProbability(1 - p);
					fTables[k][i][j] = dataManager.roundDigits(f, 3);
				}
		fTableTenPercent = fTables[0];
		fTableFivePercent = fTables[1];
		fTableOnePercent = fTables[2];
		fTablePointOnePercent = fTables[3];
		double[] chiArea = { 0.995, 0.99, 0.975, 0.95, 0.9, 0.75 };
		for (int i = 0; i < 38; i++) {
			ChiSquaredDistribution chi = new ChiSquaredDistribution(i < 35 ? i + 1 : new int[] { 40, 60, 120 }[i - 35]);
			for (int j = 0; j < 6; j++) {
				chiSquareTableLeftTail[i][j] = dataManager.roundDigits(chi.inverseCumulativeProbability(chiArea[j]), 3);
				chiSquareTableRightTail[i][j] = dataManager.roundDigits(chi.inverseCumulativeProbability(1 - chiArea[j]), 3);
			}
		}
	}

	public double mean(double[] data) {
		return sum(new double[][] { data }) / data.length;
	}

	// sample variance (divisor n - 1)
	public double variance(double[] data) {
		double mean = mean(data), sum = 0;
		for (double x : data)
			sum += (x - mean) * (x - mean);
		return sum / (data.length - 1);
	}

	// mean of each row: data[variable][observation]
	public double[] meanVector(double[][] data) {
		double[] means = new double[data.length];
		for (int i = 0; i < data.length; i++)
			means[i] = mean(data[i]);
		return means;
	}

	// sum of all the entries
	public double sum(double[][] data) {
		double sum = 0;
		for (double[] row : data)
			for (double x : row)
				sum += x;
		return sum;
	}
}
