package javastat.inference.nonparametric;

import javastat.inference.TwoSampInferenceInterface;

import org.apache.commons.math3.stat.ranking.NaturalRanking;
import org.apache.commons.math3.stat.ranking.TiesStrategy;

/**
 * Wilcoxon rank sum test of Ho: M1 = M2 against the side given ("greater": M1 > M2). Tied values
 * get mean ranks. With n1 <= 10 and n2 <= 20 the exact null distribution is used, otherwise the
 * normal approximation.
 */
public class RankSumTest implements TwoSampInferenceInterface {
	public double[] data1, data2; // the two samples
	public double alpha; // level of significance
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double testStatistic; // W, the sum of the ranks of data1 in the combined sample
	// critical constant: "greater" rejects for W >= wAlpha, "less" for W <= n1(n1+n2+1) - wAlpha,
	// "equals" for either (alpha / 2 in each tail); from the normal approximation beyond the exact sizes
	public double wAlpha;
	public double pValue;

	public RankSumTest(double alpha, String side, double[] data1, double[] data2) {
		this.alpha = alpha;
		this.side = side;
		this.data1 = data1;
		this.data2 = data2;
		int m = data1.length, n = m + data2.length;
		double[] combined = new double[n];
		System.arraycopy(data1, 0, combined, 0, m);
		System.arraycopy(data2, 0, combined, m, data2.length);
		double[] rank = new NaturalRanking(TiesStrategy.AVERAGE).rank(combined);
		double rankVariance = 0; // population variance of all ranks about their mean (n + 1) / 2
		for (int i = 0; i < n; i++) {
			testStatistic += i < m ? rank[i] : 0;
			rankVariance += Math.pow(rank[i] - (n + 1) / 2.0, 2) / n;
		}
		// W sums m of the n ranks drawn without replacement
		double[] result = RankStatistic.test(testStatistic, m * (n + 1) / 2.0, m * (n - m) * rankVariance / (n - 1),
				m <= 10 && n - m <= 20 ? RankStatistic.rankSumPmf(m, n) : null, alpha, side);
		wAlpha = result[0];
		pValue = result[1];
	}
}
