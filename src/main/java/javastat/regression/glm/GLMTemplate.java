package javastat.regression.glm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * Generalized linear model with canonical link fitted by iteratively reweighted least squares.
 * Factors are the nominal covariates (each as indicator columns of its levels but the first in
 * sorted order) followed by the continuous ones; the deviance table adds them one at a time.
 */
public abstract class GLMTemplate {
  public double alpha = 0.05;
  public double[][] covariate; // design [term][observation], row 0 the intercept
  public double[] coefficients;
  public double[][] variance; // covariance matrix of the coefficients
  public double[][] correlation;
  public double[] testStatistic; // Wald Z
  public double[] pValue;
  public double[][] devianceTable; // rows Null, +factor 1, ...: D.F. difference, deviance difference, D.F., deviance
  public double[] response; // 0/1 (logistic) or counts (log-linear)
  public double[] fittedValues; // fitted means
  public double[] devianceResiduals, pearsonResiduals;
  protected double[] offset; // log exposure, or zeros

  protected abstract double link(double mu);

  protected abstract double mean(double eta);

  protected abstract double varianceFunction(double mu);

  protected abstract double unitDeviance(double y, double mu);

  protected abstract double startValue(double y);

  protected void fit(String[][] nominal, double[][] continuous) {
    int n = response.length;
    if (offset == null) offset = new double[n];
    List<double[][]> factors = new ArrayList<double[][]>();
    if (nominal != null) {
      for (String[] column : nominal) {
        String[] levels = new TreeSet<String>(Arrays.asList(column)).toArray(new String[0]);
        double[][] dummy = new double[levels.length - 1][n];
        for (int k = 1; k < levels.length; k++)
          for (int i = 0; i < n; i++) dummy[k - 1][i] = column[i].equals(levels[k]) ? 1 : 0;
        factors.add(dummy);
      }
    }
    if (continuous != null) for (double[] column : continuous) factors.add(new double[][] {column});
    List<double[]> terms = new ArrayList<double[]>();
    double[] one = new double[n];
    Arrays.fill(one, 1.0);
    terms.add(one);
    devianceTable = new double[factors.size() + 1][];
    double[] previous = null;
    for (int f = 0; f <= factors.size(); f++) {
      if (f > 0) for (double[] column : factors.get(f - 1)) terms.add(column);
      covariate = terms.toArray(new double[0][]);
      double[] row = {0, 0, n - covariate.length, irls()};
      if (previous != null) {
        row[0] = previous[2] - row[2];
        row[1] = previous[3] - row[3];
      }
      devianceTable[f] = previous = row;
    }
    int p = covariate.length;
    correlation = new double[p][p];
    testStatistic = new double[p];
    pValue = new double[p];
    NormalDistribution normal = new NormalDistribution();
    for (int j = 0; j < p; j++) {
      testStatistic[j] = coefficients[j] / Math.sqrt(variance[j][j]);
      pValue[j] = 2 * normal.cumulativeProbability(-Math.abs(testStatistic[j]));
      for (int k = 0; k < p; k++) correlation[j][k] = variance[j][k] / Math.sqrt(variance[j][j] * variance[k][k]);
    }
    devianceResiduals = new double[n];
    pearsonResiduals = new double[n];
    for (int i = 0; i < n; i++) {
      double r = response[i] - fittedValues[i];
      devianceResiduals[i] = Math.signum(r) * Math.sqrt(Math.max(unitDeviance(response[i], fittedValues[i]), 0));
      pearsonResiduals[i] = r / Math.sqrt(varianceFunction(fittedValues[i]));
    }
  }

  // Fits the current design; sets coefficients, variance (at the fitted means), fittedValues and
  // returns the deviance.
  private double irls() {
    int n = response.length, p = covariate.length;
    RealMatrix x = new Array2DRowRealMatrix(covariate, false).transpose();
    double[] mu = new double[n], eta = new double[n];
    for (int i = 0; i < n; i++) {
      mu[i] = startValue(response[i]);
      eta[i] = link(mu[i]);
    }
    double deviance = Double.MAX_VALUE;
    boolean converged = false;
    for (int iteration = 0; ; iteration++) {
      // canonical link: weight V(mu), working response eta - offset + (y - mu) / V(mu)
      double[][] xtw = new double[p][n];
      double[] z = new double[n];
      for (int i = 0; i < n; i++) {
        double w = varianceFunction(mu[i]);
        z[i] = eta[i] - offset[i] + (response[i] - mu[i]) / w;
        for (int j = 0; j < p; j++) xtw[j][i] = covariate[j][i] * w;
      }
      RealMatrix xtwMatrix = new Array2DRowRealMatrix(xtw, false);
      variance = new LUDecomposition(xtwMatrix.multiply(x)).getSolver().getInverse().getData();
      if (converged || iteration == 100) break;
      coefficients = new Array2DRowRealMatrix(variance, false).operate(xtwMatrix.operate(z));
      eta = x.operate(coefficients);
      double newDeviance = 0;
      for (int i = 0; i < n; i++) {
        eta[i] += offset[i];
        mu[i] = mean(eta[i]);
        newDeviance += unitDeviance(response[i], mu[i]);
      }
      converged = Math.abs(deviance - newDeviance) < 1e-10 * (Math.abs(newDeviance) + 0.1);
      deviance = newDeviance;
    }
    fittedValues = mu;
    return deviance;
  }
}
