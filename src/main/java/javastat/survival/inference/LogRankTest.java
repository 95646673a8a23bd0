package javastat.survival.inference;

import java.util.TreeSet;

import javastat.survival.SurvivalTwoSampTestsInterface;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;

/**
 * Log-rank test of equal survival curves: chi-square statistic with 1 degree of freedom.
 * censor is 1 for an observed failure and 0 for a censored time.
 */
public class LogRankTest implements SurvivalTwoSampTestsInterface {
  public double[] time1, time2;
  public double testStatistic;
  public double pValue;

  public LogRankTest(double[] time1, double[] censor1, double[] time2, double[] censor2) {
    this.time1 = time1;
    this.time2 = time2;
    testStatistic = statistic(time1, censor1, time2, censor2, false);
    pValue = 1 - new ChiSquaredDistribution(1).cumulativeProbability(testStatistic);
  }

  // Weighted observed-minus-expected failures of sample 1 over the failure times, squared over
  // its hypergeometric variance; weight 1 (log-rank) or the number at risk (Gehan-Breslow Wilcoxon).
  static double statistic(double[] time1, double[] censor1, double[] time2, double[] censor2, boolean wilcoxon) {
    TreeSet<Double> times = new TreeSet<Double>();
    for (int i = 0; i < time1.length; i++) if (censor1[i] == 1) times.add(time1[i]);
    for (int i = 0; i < time2.length; i++) if (censor2[i] == 1) times.add(time2[i]);
    double u = 0, v = 0;
    for (double t : times) {
      double[] atRisk = new double[2], failures = new double[2];
      count(t, time1, censor1, atRisk, failures, 0);
      count(t, time2, censor2, atRisk, failures, 1);
      double n = atRisk[0] + atRisk[1], d = failures[0] + failures[1], w = wilcoxon ? n : 1;
      u += w * (failures[0] - d * atRisk[0] / n);
      if (n > 1) v += w * w * d * (atRisk[0] / n) * (atRisk[1] / n) * (n - d) / (n - 1);
    }
    return u * u / v;
  }

  private static void count(double t, double[] time, double[] censor, double[] atRisk, double[] failures, int sample) {
    for (int i = 0; i < time.length; i++) {
      if (time[i] >= t) atRisk[sample]++;
      if (time[i] == t && censor[i] == 1) failures[sample]++;
    }
  }
}
