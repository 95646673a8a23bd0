package javastat.regression.nonparametric;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * P-spline regression (Eilers and Marx): cubic B-splines on n equal segments of the range of
 * covariate[0] with a second-order difference penalty, its weight chosen by generalized
 * cross-validation. The level alpha of the dialog is not used: the fit has no interval.
 */
public class PSplineRegression {
  public double[] response;
  public double[][] covariate;
  public double[] fittedValues;

  public PSplineRegression(double alpha, long n, double[] response, double[][] covariate) {
    this.response = response;
    this.covariate = covariate;
    int size = response.length, segments = (int) Math.max(n, 1), m = segments + 3;
    RealMatrix basis = new Array2DRowRealMatrix(basis(covariate[0], segments), false);
    double[][] d = new double[m - 2][m];
    for (int i = 0; i < m - 2; i++) {
      d[i][i] = 1;
      d[i][i + 1] = -2;
      d[i][i + 2] = 1;
    }
    RealMatrix penalty = new Array2DRowRealMatrix(d, false);
    penalty = penalty.transpose().multiply(penalty);
    RealMatrix btb = basis.transpose().multiply(basis);
    double[] bty = basis.transpose().operate(response);
    double bestScore = Double.MAX_VALUE;
    for (int k = -12; k <= 28; k++) {
      double lambda = Math.pow(10, k / 4.0);
      RealMatrix inverse = new LUDecomposition(btb.add(penalty.scalarMultiply(lambda))).getSolver().getInverse();
      double[] fitted = basis.operate(inverse.operate(bty));
      double rss = 0, trace = inverse.multiply(btb).getTrace();
      for (int i = 0; i < size; i++) rss += (response[i] - fitted[i]) * (response[i] - fitted[i]);
      double score = size * rss / ((size - trace) * (size - trace));
      if (score < bestScore) {
        bestScore = score;
        fittedValues = fitted;
      }
    }
  }

  // Cubic B-spline basis [observation][segments + 3] by the Cox-de Boor recursion.
  private static double[][] basis(double[] x, int segments) {
    double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
    for (double v : x) {
      low = Math.min(low, v);
      high = Math.max(high, v);
    }
    double h = (high - low) / segments;
    double[][] b = new double[x.length][segments + 3];
    for (int i = 0; i < x.length; i++) {
      double[] v = new double[segments + 6];
      v[3 + Math.min((int) Math.floor((x[i] - low) / h), segments - 1)] = 1; // x in segment
      for (int degree = 1; degree <= 3; degree++)
        for (int j = 0; j < v.length - degree; j++) {
          double knot = low + (j - 3) * h;
          v[j] = ((x[i] - knot) * v[j] + (knot + (degree + 1) * h - x[i]) * v[j + 1]) / (degree * h);
        }
      System.arraycopy(v, 0, b[i], 0, segments + 3);
    }
    return b;
  }
}
