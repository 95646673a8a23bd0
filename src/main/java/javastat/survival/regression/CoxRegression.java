/*
 * Fits proportional hazards coefficients by Newton steps from all zeros. Each pass recomputes
 * exp(linear predictor) per observation, sums score and information over failures and their risk
 * sets, and adds information^-1 times score. The last inverse information gives the Wald Z and
 * two-sided normal p-values.
 */
package javastat.survival.regression;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * Proportional hazards regression on covariate[variable][observation], fitted by Newton-Raphson
 * on the partial likelihood (Breslow's form for tied times). censor is 1 for an observed failure
 * and 0 for a censored time.
 */
public class CoxRegression {
  public double alpha;
  public double[] coefficients;
  public double[][] variance; // inverse of the information matrix
  public double[] testStatistic; // Wald Z
  public double[] pValue;

  public CoxRegression(double alpha, double[] time, double[] censor, double[][] covariate) {
    this.alpha = alpha;
    int n = time.length, p = covariate.length;
    coefficients = new double[p];
    // At most 50 Newton steps; the loop stops early once no coefficient moves by 1e-10 or more.
    for (int iteration = 0; iteration < 50; iteration++) {
      double[] risk = new double[n];
      for (int i = 0; i < n; i++) {
        double eta = 0;
        for (int k = 0; k < p; k++) eta += coefficients[k] * covariate[k][i];
        risk[i] = Math.exp(eta);
      }
      double[] score = new double[p];
      double[][] information = new double[p][p];
      for (int i = 0; i < n; i++) {
        if (censor[i] != 1) continue;
        double s0 = 0;
        double[] s1 = new double[p];
        double[][] s2 = new double[p][p];
        for (int j = 0; j < n; j++) {
          // The risk set of failure i keeps every j with time[j] >= time[i], so tied failures
          // share one risk set.
          if (time[j] < time[i]) continue;
          s0 += risk[j];
          for (int k = 0; k < p; k++) {
            s1[k] += risk[j] * covariate[k][j];
            for (int l = 0; l < p; l++) s2[k][l] += risk[j] * covariate[k][j] * covariate[l][j];
          }
        }
        for (int k = 0; k < p; k++) {
          score[k] += covariate[k][i] - s1[k] / s0;
          // Information is the risk-weighted covariance of the covariates, E[x_k x_l] - E[x_k]
          // E[x_l] with weights risk[j] / s0.
          for (int l = 0; l < p; l++) information[k][l] += s2[k][l] / s0 - s1[k] * s1[l] / (s0 * s0);
        }
      }
      RealMatrix inverse = new LUDecomposition(new Array2DRowRealMatrix(information, false)).getSolver().getInverse();
      // variance is taken before the step below, at the coefficients this pass started from.
      variance = inverse.getData();
      double[] step = inverse.operate(score);
      double largest = 0;
      for (int k = 0; k < p; k++) {
        coefficients[k] += step[k];
        largest = Math.max(largest, Math.abs(step[k]));
      }
      if (largest < 1e-10) break;
    }
    testStatistic = new double[p];
    pValue = new double[p];
    NormalDistribution normal = new NormalDistribution();
    for (int k = 0; k < p; k++) {
      testStatistic[k] = coefficients[k] / Math.sqrt(variance[k][k]);
      // For Z = 1.96, 2 * P(N < -1.96) is about 0.05.
      pValue[k] = 2 * normal.cumulativeProbability(-Math.abs(testStatistic[k]));
    }
  }
}
