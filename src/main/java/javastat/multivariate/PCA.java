package javastat.multivariate;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.stat.correlation.Covariance;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;

/**
 * Principal components of data[variable][observation] from the covariance matrix, or from the
 * correlation matrix when covChoice is "Correlation" (any case). Keeps the fewest components
 * whose share of the total variance reaches level (1 keeps them all).
 */
public class PCA {
  public String covChoice;
  public double[][] data;
  public double[] variance; // variances of the kept components, largest first
  public double[][] principalComponents; // [component][variable], unit length

  public PCA(double level, String covChoice, double[][] data) {
    this.covChoice = covChoice;
    this.data = data;
    EigenDecomposition eigen = eigen(covChoice, data);
    double[] all = variance(covChoice, data);
    double total = 0, cumulative = 0;
    for (double v : all) total += v;
    int kept = 0;
    while (kept < all.length && cumulative < level * total - 1e-12 * total) cumulative += all[kept++];
    variance = new double[kept];
    principalComponents = new double[kept][];
    for (int i = 0; i < kept; i++) {
      variance[i] = all[i];
      // eigenvalues of a symmetric matrix come in descending order
      principalComponents[i] = eigen.getEigenvector(i).toArray();
    }
  }

  // All component variances (eigenvalues), largest first.
  public double[] variance(String covChoice, double[][] data) {
    return eigen(covChoice, data).getRealEigenvalues();
  }

  private static EigenDecomposition eigen(String covChoice, double[][] data) {
    double[][] observations = new Array2DRowRealMatrix(data, false).transpose().getData();
    return new EigenDecomposition("correlation".equalsIgnoreCase(covChoice)
        ? new PearsonsCorrelation(observations).getCorrelationMatrix()
        : new Covariance(observations).getCovarianceMatrix());
  }
}
