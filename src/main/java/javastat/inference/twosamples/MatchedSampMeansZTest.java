package javastat.inference.twosamples;

import javastat.StatisticalInference;
import javastat.inference.TwoSampInferenceInterface;
import javastat.util.BasicStatistics;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Paired (large-sample) z test of Ho: mean difference = u12 against the side given, and the
 * two-sided z interval for the mean difference at level 1 - alpha, from the differences
 * data1[i] - data2[i]. The standard deviation of the differences stands for sigma.
 */
public class MatchedSampMeansZTest implements TwoSampInferenceInterface {
	public double[] data1, data2; // the paired samples
	public double[] data; // differences data1[i] - data2[i]
	public double alpha; // level of significance
	public double u12; // mean difference under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double meanDifference; // mean of the differences
	public double meanDifferenceSE; // s_d / sqrt(n)
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (mean difference - u12) / SE
	public double pValue;

	public MatchedSampMeansZTest(double alpha, double u12, String side, double[] data1, double[] data2) {
		this.alpha = alpha;
		this.u12 = u12;
		this.side = side;
		this.data1 = data1;
		this.data2 = data2;
		data = new double[data1.length];
		for (int i = 0; i < data.length; i++)
			data[i] = data1[i] - data2[i];
		BasicStatistics basicStatistics = new BasicStatistics();
		meanDifference = basicStatistics.mean(data);
		meanDifferenceSE = Math.sqrt(basicStatistics.variance(data) / data.length);
		NormalDistribution z = new NormalDistribution();
		double margin = z.inverseCumulativeProbability(1 - alpha / 2) * meanDifferenceSE;
		confidenceInterval = new double[] { meanDifference - margin, meanDifference + margin };
		testStatistic = (meanDifference - u12) / meanDifferenceSE;
		pValue = StatisticalInference.pValue(z, testStatistic, side);
	}
}
