/*
 * Fits ordinary least squares by inverting X'X, where X has a leading column of ones followed by
 * the covariate rows as columns. From the fit it derives residuals, the sums of squares and R
 * squared. It then scales the same inverse by the residual mean square to get coefficient standard
 * errors, two-sided t p-values, and the overall F test on p - 1 and n - p degrees of freedom.
 */
package javastat.regression.lm;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.TDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * Least squares fit of a response on covariate[variable][observation] with an intercept b0,
 * with t tests of the coefficients and the ANOVA F test.
 */
public class LinearRegression {
  public double alpha;
  public double[] response;
  public double[][] covariate;
  public double[] coefficients; // b0 (intercept), b1, ...
  public double[][] variance; // covariance matrix of the coefficients
  public double[] testStatistic;
  public double[] pValue;
  public double rSquare;
  public double[] degreeFreedom; // regression, residual
  public double SSR, SSE, SST;
  public double testFStatistic, fPValue;
  public double[] fittedValues, residuals;

  public LinearRegression(double alpha, double[] response, double[][] covariate) {
    this.alpha = alpha;
    this.response = response;
    this.covariate = covariate;
    // p counts the intercept, so one covariate gives p = 2 and leaves n - 2 residual degrees of
    // freedom.
    int n = response.length, p = covariate.length + 1;
    double[][] x = new double[n][p];
    for (int i = 0; i < n; i++) {
      x[i][0] = 1.0;
      for (int j = 1; j < p; j++) x[i][j] = covariate[j - 1][i];
    }
    RealMatrix design = new Array2DRowRealMatrix(x, false);
    // LUDecomposition's solver throws a singular-matrix exception when the columns are collinear,
    // or when n < p.
    RealMatrix inverse = new LUDecomposition(design.transpose().multiply(design)).getSolver().getInverse();
    coefficients = inverse.operate(design.transpose().operate(response));
    fittedValues = design.operate(coefficients);
    residuals = new double[n];
    double mean = 0;
    for (double y : response) mean += y / n;
    for (int i = 0; i < n; i++) {
      residuals[i] = response[i] - fittedValues[i];
      SSE += residuals[i] * residuals[i];
      SSR += (fittedValues[i] - mean) * (fittedValues[i] - mean);
      SST += (response[i] - mean) * (response[i] - mean);
    }
    degreeFreedom = new double[] {p - 1, n - p};
    rSquare = SSR / SST;
    double mse = SSE / (n - p);
    variance = inverse.scalarMultiply(mse).getData();
    TDistribution t = new TDistribution(n - p);
    testStatistic = new double[p];
    pValue = new double[p];
    for (int j = 0; j < p; j++) {
      testStatistic[j] = coefficients[j] / Math.sqrt(variance[j][j]);
      // Doubling the lower tail at -|t| gives the two-sided p-value; for example, t = 2.086 on 20
      // degrees of freedom gives about 0.05.
      pValue[j] = 2 * t.cumulativeProbability(-Math.abs(testStatistic[j]));
    }
    testFStatistic = SSR / (p - 1) / mse;
    fPValue = 1 - new FDistribution(p - 1, n - p).cumulativeProbability(testFStatistic);
  }
}
