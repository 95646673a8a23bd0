package javastat.inference.twosamples;

import javastat.StatisticalInference;
import javastat.inference.TwoSampInferenceInterface;
import javastat.util.BasicStatistics;

import org.apache.commons.math3.distribution.TDistribution;

/**
 * Welch's two-sample t test of Ho: u1 - u2 = u12 against the side given, and the two-sided t
 * interval for u1 - u2 at level 1 - alpha. The variances are not pooled; the degrees of freedom
 * are Satterthwaite's.
 */
public class TwoSampMeansTTest implements TwoSampInferenceInterface {
	public double[] data1, data2; // the two samples
	public double alpha; // level of significance
	public double u12; // mean difference under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double pointEstimate; // mean1 - mean2
	public double pointEstimateSE; // sqrt(s1^2 / n1 + s2^2 / n2)
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (mean1 - mean2 - u12) / SE
	public double pValue;

	public TwoSampMeansTTest(double alpha, double u12, String side, double[] data1, double[] data2) {
		this.alpha = alpha;
		this.u12 = u12;
		this.side = side;
		this.data1 = data1;
		this.data2 = data2;
		BasicStatistics basicStatistics = new BasicStatistics();
		double v1 = basicStatistics.variance(data1) / data1.length, v2 = basicStatistics.variance(data2) / data2.length;
		pointEstimate = basicStatistics.mean(data1) - basicStatistics.mean(data2);
		pointEstimateSE = Math.sqrt(v1 + v2);
		TDistribution t = new TDistribution((v1 + v2) * (v1 + v2) / (v1 * v1 / (data1.length - 1) + v2 * v2 / (data2.length - 1)));
		double margin = t.inverseCumulativeProbability(1 - alpha / 2) * pointEstimateSE;
		confidenceInterval = new double[] { pointEstimate - margin, pointEstimate + margin };
		testStatistic = (pointEstimate - u12) / pointEstimateSE;
		pValue = StatisticalInference.pValue(t, testStatistic, side);
	}
}
