package javastat.inference.nonparametric;

import java.util.Arrays;

import javastat.inference.OneSampInferenceInterface;

import org.apache.commons.math3.stat.ranking.NaturalRanking;
import org.apache.commons.math3.stat.ranking.TiesStrategy;

/**
 * Wilcoxon signed rank test of Ho: median = med against the side given. Observations equal to med
 * are dropped and tied |x - med| get mean ranks. Samples of 30 or fewer use the exact null
 * distribution, larger ones the normal approximation.
 */
public class SignRankTest implements OneSampInferenceInterface {
	public double[] data; // observations
	public double alpha; // level of significance
	public double med; // median under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double testStatistic; // T+, the sum of the ranks of |x - med| over x > med
	// critical constant: "greater" rejects for T+ >= tAlpha, "less" for T+ <= n(n+1)/2 - tAlpha,
	// "equals" for either (alpha / 2 in each tail); beyond 30 observations from the normal approximation
	public double tAlpha;
	public double pValue;

	public SignRankTest(double alpha, double med, String side, double[] data) {
		this.alpha = alpha;
		this.med = med;
		this.side = side;
		this.data = data;
		double[] difference = Arrays.stream(data).map(x -> x - med).filter(x -> x != 0).toArray();
		double[] rank = new NaturalRanking(TiesStrategy.AVERAGE).rank(Arrays.stream(difference).map(Math::abs).toArray());
		double rankSum = 0, rankSquareSum = 0;
		for (int i = 0; i < rank.length; i++) {
			testStatistic += difference[i] > 0 ? rank[i] : 0;
			rankSum += rank[i];
			rankSquareSum += rank[i] * rank[i];
		}
		// under Ho each rank is counted with probability 1/2: mean sum(r) / 2, variance sum(r^2) / 4
		double[] result = RankStatistic.test(testStatistic, rankSum / 2, rankSquareSum / 4, data.length <= 30 ? RankStatistic.signRankPmf(rank.length)
				: null, alpha, side);
		tAlpha = result[0];
		pValue = result[1];
	}
}
