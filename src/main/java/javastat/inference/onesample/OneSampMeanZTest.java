package javastat.inference.onesample;

import javastat.StatisticalInference;
import javastat.inference.OneSampInferenceInterface;
import javastat.util.BasicStatistics;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * One-sample (large-sample) z test of Ho: u = u0 against the side given, and the two-sided z
 * interval for the mean at level 1 - alpha. The sample standard deviation stands for sigma.
 */
public class OneSampMeanZTest implements OneSampInferenceInterface {
	public double[] data; // observations
	public double alpha; // level of significance
	public double u0; // mean under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double pointEstimate; // sample mean
	public double pointEstimateSE; // s / sqrt(n)
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (mean - u0) / SE
	public double pValue;

	public OneSampMeanZTest(double alpha, double u0, String side, double[] data) {
		this.alpha = alpha;
		this.u0 = u0;
		this.side = side;
		this.data = data;
		BasicStatistics basicStatistics = new BasicStatistics();
		pointEstimate = basicStatistics.mean(data);
		pointEstimateSE = Math.sqrt(basicStatistics.variance(data) / data.length);
		NormalDistribution z = new NormalDistribution();
		double margin = z.inverseCumulativeProbability(1 - alpha / 2) * pointEstimateSE;
		confidenceInterval = new double[] { pointEstimate - margin, pointEstimate + margin };
		testStatistic = (pointEstimate - u0) / pointEstimateSE;
		pValue = StatisticalInference.pValue(z, testStatistic, side);
	}
}
