package javastat.inference.onesample;

import javastat.StatisticalInference;
import javastat.inference.OneSampInferenceInterface;
import javastat.util.BasicStatistics;

import org.apache.commons.math3.distribution.TDistribution;

/**
 * One-sample t test of Ho: u = u0 against the side given, and the two-sided t interval for the
 * mean at level 1 - alpha (n - 1 degrees of freedom).
 */
public class OneSampMeanTTest implements OneSampInferenceInterface {
	public double[] data; // observations
	public double alpha; // level of significance
	public double u0; // mean under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double pointEstimate; // sample mean
	public double pointEstimateSE; // s / sqrt(n)
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (mean - u0) / SE
	public double pValue;

	public OneSampMeanTTest(double alpha, double u0, String side, double[] data) {
		this.alpha = alpha;
		this.u0 = u0;
		this.side = side;
		this.data = data;
		BasicStatistics basicStatistics = new BasicStatistics();
		pointEstimate = basicStatistics.mean(data);
		pointEstimateSE = Math.sqrt(basicStatistics.variance(data) / data.length);
		TDistribution t = new TDistribution(data.length - 1);
		double margin = t.inverseCumulativeProbability(1 - alpha / 2) * pointEstimateSE;
		confidenceInterval = new double[] { pointEstimate - margin, pointEstimate + margin };
		testStatistic = (pointEstimate - u0) / pointEstimateSE;
		pValue = StatisticalInference.pValue(t, testStatistic, side);
	}
}
