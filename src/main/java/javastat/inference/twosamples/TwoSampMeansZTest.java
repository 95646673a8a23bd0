package javastat.inference.twosamples;

import javastat.StatisticalInference;
import javastat.inference.TwoSampInferenceInterface;
import javastat.util.BasicStatistics;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Large-sample two-sample z test of Ho: u1 - u2 = u12 against the side given, and the two-sided z
 * interval for u1 - u2 at level 1 - alpha. The sample variances stand for the population ones.
 */
public class TwoSampMeansZTest implements TwoSampInferenceInterface {
	public double[] data1, data2; // the two samples
	public double alpha; // level of significance
	public double u12; // mean difference under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double pointEstimate; // mean1 - mean2
	public double pointEstimateSE; // sqrt(s1^2 / n1 + s2^2 / n2)
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (mean1 - mean2 - u12) / SE
	public double pValue;

	public TwoSampMeansZTest(double alpha, double u12, String side, double[] data1, double[] data2) {
		this.alpha = alpha;
		this.u12 = u12;
		this.side = side;
		this.data1 = data1;
		this.data2 = data2;
		BasicStatistics basicStatistics = new BasicStatistics();
		pointEstimate = basicStatistics.mean(data1) - basicStatistics.mean(data2);
		pointEstimateSE = Math.sqrt(basicStatistics.variance(data1) / data1.length + basicStatistics.variance(data2) / data2.length);
		NormalDistribution z = new NormalDistribution();
		double margin = z.inverseCumulativeProbability(1 - alpha / 2) * pointEstimateSE;
		confidenceInterval = new double[] { pointEstimate - margin, pointEstimate + margin };
		testStatistic = (pointEstimate - u12) / pointEstimateSE;
		pValue = StatisticalInference.pValue(z, testStatistic, side);
	}
}
