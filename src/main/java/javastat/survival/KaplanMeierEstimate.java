package javastat.survival;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javastat.survival.regression.CoxRegression;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Kaplan-Meier estimate of the survival function at each observed time, with Greenwood's variance
 * and a 1 - alpha interval (cut to [0, 1]). With covariates, a proportional hazards model is fitted
 * and estimate holds the baseline survival (covariates 0, Breslow's hazard) at each time.
 * censor is 1 for an observed failure and 0 for a censored time.
 */
public class KaplanMeierEstimate {
  public double alpha = 0.05;
  public double[] time, censor;
  public double[] estimate; // one per observation, in the order of time
  public double[] variance;
  public double[][] confidenceInterval;
  public boolean isProportionalHazards;
  public double[][] covariate;
  public double[] coefficients;
  public CoxRegression coxRegression;

  public KaplanMeierEstimate(double alpha, double[] time, double[] censor) {
    this.alpha = alpha;
    this.time = time;
    this.censor = censor;
    // failure time -> {survival, Greenwood sum}
    TreeMap<Double, double[]> steps = new TreeMap<Double, double[]>();
    double survival = 1, greenwood = 0;
    for (double t : failureTimes(time, censor)) {
      double atRisk = 0, failures = 0;
      for (int i = 0; i < time.length; i++) {
        if (time[i] >= t) atRisk++;
        if (time[i] == t && censor[i] == 1) failures++;
      }
      survival *= 1 - failures / atRisk;
      greenwood += failures / (atRisk * (atRisk - failures));
      steps.put(t, new double[] {survival, greenwood});
    }
    double z = new NormalDistribution().inverseCumulativeProbability(1 - alpha / 2);
    estimate = new double[time.length];
    variance = new double[time.length];
    confidenceInterval = new double[time.length][2];
    for (int i = 0; i < time.length; i++) {
      Map.Entry<Double, double[]> step = steps.floorEntry(time[i]);
      estimate[i] = step == null ? 1 : step.getValue()[0];
      // a zero estimate (all remaining failed) has variance 0
      variance[i] = step == null || estimate[i] == 0 ? 0 : estimate[i] * estimate[i] * step.getValue()[1];
      confidenceInterval[i][0] = Math.max(0, estimate[i] - z * Math.sqrt(variance[i]));
      confidenceInterval[i][1] = Math.min(1, estimate[i] + z * Math.sqrt(variance[i]));
    }
  }

  public KaplanMeierEstimate(double[] time, double[] censor, double[][] covariate) {
    this.time = time;
    this.censor = censor;
    this.covariate = covariate;
    isProportionalHazards = true;
    coxRegression = new CoxRegression(alpha, time, censor, covariate);
    coefficients = coxRegression.coefficients;
    double[] risk = new double[time.length];
    for (int i = 0; i < time.length; i++) {
      double eta = 0;
      for (int k = 0; k < covariate.length; k++) eta += coefficients[k] * covariate[k][i];
      risk[i] = Math.exp(eta);
    }
    // failure time -> baseline cumulative hazard
    TreeMap<Double, Double> hazard = new TreeMap<Double, Double>();
    double cumulative = 0;
    for (double t : failureTimes(time, censor)) {
      double riskSum = 0, failures = 0;
      for (int i = 0; i < time.length; i++) {
        if (time[i] >= t) riskSum += risk[i];
        if (time[i] == t && censor[i] == 1) failures++;
      }
      cumulative += failures / riskSum;
      hazard.put(t, cumulative);
    }
    estimate = new double[time.length];
    for (int i = 0; i < time.length; i++) {
      Map.Entry<Double, Double> step = hazard.floorEntry(time[i]);
      estimate[i] = Math.exp(step == null ? 0 : -step.getValue());
    }
  }

  private static TreeSet<Double> failureTimes(double[] time, double[] censor) {
    TreeSet<Double> times = new TreeSet<Double>();
    for (int i = 0; i < time.length; i++) if (censor[i] == 1) times.add(time[i]);
    return times;
  }
}
