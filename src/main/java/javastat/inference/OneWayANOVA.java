package javastat.inference;

import javastat.StatisticalInference;
import javastat.util.BasicStatistics;

import org.apache.commons.math3.distribution.FDistribution;

/**
 * One-way analysis of variance: F test that the population means of the groups are all equal.
 */
public class OneWayANOVA extends StatisticalInference {
	public double[] degreeFreedom; // {groups - 1, observations - groups}
	public double ssBetween; // sum over groups of n_i (group mean - grand mean)^2
	public double ssWithin; // sum of squared deviations from the group means

	// data[group][observation]; groups may differ in size
	public OneWayANOVA(double[][] data) {
		BasicStatistics basicStatistics = new BasicStatistics();
		int n = 0;
		for (double[] group : data)
			n += group.length;
		double grandMean = basicStatistics.sum(data) / n;
		for (double[] group : data) {
			double mean = basicStatistics.mean(group);
			ssBetween += group.length * Math.pow(mean - grandMean, 2);
			for (double x : group)
				ssWithin += Math.pow(x - mean, 2);
		}
		degreeFreedom = new double[] { data.length - 1, n - data.length };
		testStatistic = (ssBetween / degreeFreedom[0]) / (ssWithin / degreeFreedom[1]);
		pValue = 1 - new FDistribution(degreeFreedom[0], degreeFreedom[1]).cumulativeProbability(testStatistic);
	}
}
