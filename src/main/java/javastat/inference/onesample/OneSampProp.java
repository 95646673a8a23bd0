package javastat.inference.onesample;

import javastat.StatisticalInference;
import javastat.inference.OneSampInferenceInterface;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Large-sample inference for one proportion: z test of Ho: p = p0 against the side given, and the
 * two-sided interval p^ +- z SE at level 1 - alpha.
 */
public class OneSampProp implements OneSampInferenceInterface {
	public double sampleSize; // n
	public double count; // number of successes
	public double alpha; // level of significance
	public double p0; // proportion under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double pointEstimate; // count / n
	public double pointEstimateSE; // sqrt(p^ (1 - p^) / n)
	public double proportionSEH0; // sqrt(p0 (1 - p0) / n)
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (p^ - p0) / SE under Ho
	public double pValue;

	public OneSampProp(double alpha, double p0, String side, double count, double sampleSize) {
		this.alpha = alpha;
		this.p0 = p0;
		this.side = side;
		this.count = count;
		this.sampleSize = sampleSize;
		pointEstimate = count / sampleSize;
		pointEstimateSE = Math.sqrt(pointEstimate * (1 - pointEstimate) / sampleSize);
		proportionSEH0 = Math.sqrt(p0 * (1 - p0) / sampleSize);
		NormalDistribution z = new NormalDistribution();
		double margin = z.inverseCumulativeProbability(1 - alpha / 2) * pointEstimateSE;
		confidenceInterval = new double[] { pointEstimate - margin, pointEstimate + margin };
		testStatistic = (pointEstimate - p0) / proportionSEH0;
		pValue = StatisticalInference.pValue(z, testStatistic, side);
	}
}
