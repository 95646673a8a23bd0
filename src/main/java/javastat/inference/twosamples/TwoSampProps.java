package javastat.inference.twosamples;

import javastat.StatisticalInference;
import javastat.inference.TwoSampInferenceInterface;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Large-sample inference for p1 - p2: z test of Ho: p1 - p2 = p12 against the side given, and the
 * two-sided interval at level 1 - alpha. Under Ho: p1 = p2 (p12 = 0) the standard error pools the
 * two samples; otherwise it is the unpooled one.
 */
public class TwoSampProps implements TwoSampInferenceInterface {
	public double sampleSize1, sampleSize2; // n1, n2
	public double count1, count2; // numbers of successes
	public double alpha; // level of significance
	public double p12; // p1 - p2 under Ho
	public String side; // alternative: "equals" (two-sided), "greater" or "less"
	public double pointEstimate; // p1^ - p2^
	public double pointEstimateSE; // sqrt(p1^ q1^ / n1 + p2^ q2^ / n2)
	public double proportionDifferenceSEH0; // standard error under Ho
	public double[] confidenceInterval; // {lower, upper}
	public double testStatistic; // (p1^ - p2^ - p12) / SE under Ho
	public double pValue;

	public TwoSampProps(double alpha, double p12, String side, double count1, double sampleSize1, double count2, double sampleSize2) {
		this.alpha = alpha;
		this.p12 = p12;
		this.side = side;
		this.count1 = count1;
		this.sampleSize1 = sampleSize1;
		this.count2 = count2;
		this.sampleSize2 = sampleSize2;
		double p1 = count1 / sampleSize1, p2 = count2 / sampleSize2, pooled = (count1 + count2) / (sampleSize1 + sampleSize2);
		pointEstimate = p1 - p2;
		pointEstimateSE = Math.sqrt(p1 * (1 - p1) / sampleSize1 + p2 * (1 - p2) / sampleSize2);
		proportionDifferenceSEH0 = p12 == 0 ? Math.sqrt(pooled * (1 - pooled) * (1 / sampleSize1 + 1 / sampleSize2)) : pointEstimateSE;
		NormalDistribution z = new NormalDistribution();
		double margin = z.inverseCumulativeProbability(1 - alpha / 2) * pointEstimateSE;
		confidenceInterval = new double[] { pointEstimate - margin, pointEstimate + margin };
		testStatistic = (pointEstimate - p12) / proportionDifferenceSEH0;
		pValue = StatisticalInference.pValue(z, testStatistic, side);
	}
}
