package javastat.inference.nonparametric;

import java.util.function.DoubleUnaryOperator;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Tail areas and critical constant of a rank statistic W that Ho makes symmetric about mu, shared
 * by SignRankTest and RankSumTest.
 */
final class RankStatistic {

	private RankStatistic() {
	}

	/**
	 * Returns {critical constant c, p-value} of w. With pmf (P(W = s), s = 0, 1, ...) both are exact
	 * and c is the smallest integer with P(W >= c) <= alpha (alpha / 2 for "equals"); pmf null uses
	 * the normal approximation with the given variance.
	 */
	static double[] test(double w, double mu, double variance, double[] pmf, double alpha, String side) {
		NormalDistribution z = new NormalDistribution();
		// upper.applyAsDouble(x) = P(W >= x); by symmetry P(W <= x) = P(W >= 2 mu - x)
		DoubleUnaryOperator upper = pmf == null ? x -> z.cumulativeProbability((mu - x) / Math.sqrt(variance)) : x -> {
			double p = 0;
			for (int s = (int) Math.max(0, Math.ceil(x)); s < pmf.length; s++)
				p += pmf[s];
			return p;
		};
		boolean oneSided = side.equalsIgnoreCase("greater") || side.equalsIgnoreCase("less");
		double a = oneSided ? alpha : alpha / 2, c = 0;
		if (pmf == null)
			c = mu + z.inverseCumulativeProbability(1 - a) * Math.sqrt(variance);
		else
			while (upper.applyAsDouble(c) > a) // ends at pmf.length, where the tail is 0
				c++;
		double greater = upper.applyAsDouble(w), less = upper.applyAsDouble(2 * mu - w);
		double pValue = side.equalsIgnoreCase("greater") ? greater : side.equalsIgnoreCase("less") ? less : Math.min(1, 2 * Math.min(greater, less));
		return new double[] { c, pValue };
	}

	// null distribution of the sum of m ranks drawn without replacement from 1, ..., n
	static double[] rankSumPmf(int m, int n) {
		int max = m * (2 * n - m + 1) / 2;
		double[][] ways = new double[m + 1][max + 1]; // ways[k][s]: k of the ranks so far summing to s
		ways[0][0] = 1;
		for (int r = 1; r <= n; r++)
			for (int k = Math.min(r, m); k >= 1; k--)
				for (int s = max; s >= r; s--)
					ways[k][s] += ways[k - 1][s - r];
		double total = 0;
		for (double w : ways[m])
			total += w;
		for (int s = 0; s <= max; s++)
			ways[m][s] /= total;
		return ways[m];
	}

	// null distribution of the sum of the ranks 1, ..., n that carry a plus sign, each with
	// probability 1/2
	static double[] signRankPmf(int n) {
		int max = n * (n + 1) / 2;
		double[] pmf = new double[max + 1];
		pmf[0] = 1;
		for (int r = 1; r <= n; r++)
			for (int s = max; s >= 0; s--)
				pmf[s] = (pmf[s] + (s >= r ? pmf[s - r] : 0)) / 2;
		return pmf;
	}
}
