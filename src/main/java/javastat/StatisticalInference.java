package javastat;

import org.apache.commons.math3.distribution.RealDistribution;

/**
 * Base of the multi-sample tests (ChisqTest, OneWayANOVA) that ReportFactory reports with a level
 * of significance.
 */
public abstract class StatisticalInference {
	public double testStatistic; // test statistic
	public double pValue; // p-value of the test

	/**
	 * The p-value of a statistic whose null distribution is symmetric about 0, for the side
	 * "greater", "less" or "equals" (two-sided).
	 */
	public static double pValue(RealDistribution distribution, double testStatistic, String side) {
		return side.equalsIgnoreCase("greater") ? distribution.cumulativeProbability(-testStatistic)
				: side.equalsIgnoreCase("less") ? distribution.cumulativeProbability(testStatistic)
						: 2 * distribution.cumulativeProbability(-Math.abs(testStatistic));
	}
}
