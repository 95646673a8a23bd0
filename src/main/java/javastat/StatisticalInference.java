package javastat;

/**
 * Base of the multi-sample tests (ChisqTest, OneWayANOVA) that ReportFactory reports with a level
 * of significance.
 */
public abstract class StatisticalInference {
	public double testStatistic; // test statistic
	public double pValue; // p-value of the test
}
