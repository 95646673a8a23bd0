package javastat.survival.inference;

import javastat.survival.SurvivalTwoSampTestsInterface;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;

/**
 * Generalized Wilcoxon (Gehan-Breslow) test of equal survival curves: the log-rank sums weighted
 * by the number at risk; chi-square statistic with 1 degree of freedom.
 * censor is 1 for an observed failure and 0 for a censored time.
 */
public class WilcoxonTest implements SurvivalTwoSampTestsInterface {
  public double[] time1, time2;
  public double testStatistic;
  public double pValue;

  public WilcoxonTest(double[] time1, double[] censor1, double[] time2, double[] censor2) {
    this.time1 = time1;
    this.time2 = time2;
    testStatistic = LogRankTest.statistic(time1, censor1, time2, censor2, true);
    pValue = 1 - new ChiSquaredDistribution(1).cumulativeProbability(testStatistic);
  }
}
