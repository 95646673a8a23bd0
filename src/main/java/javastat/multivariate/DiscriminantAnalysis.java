package javastat.multivariate;

import java.util.Arrays;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.CholeskyDecomposition;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * Fisher's linear discriminant analysis of covariate[variable][observation] labelled by groups.
 * The min(groups - 1, variables) discriminants a maximize between over within group variation
 * and are scaled to a' Sp a = 1 (Sp the pooled covariance). Observations of newCovariate (or of
 * covariate when it is null) go to the group whose mean is nearest in the discriminant scores.
 */
public class DiscriminantAnalysis {
  public double[] groups;
  public double[][] covariate, newCovariate;
  public boolean isPredictive;
  public int[] predictedGroup;
  public double[][] linearDiscriminants; // [discriminant][variable]

  public DiscriminantAnalysis(double[] groups, double[][] covariate, double[][] newCovariate) {
    this.groups = groups;
    this.covariate = covariate;
    this.newCovariate = newCovariate;
    isPredictive = newCovariate != null;
    double[] labels = Arrays.stream(groups).distinct().sorted().toArray();
    int p = covariate.length, n = groups.length, g = labels.length;
    int[] group = new int[n];
    double[][] means = new double[g][p];
    double[] mean = new double[p], size = new double[g];
    for (int i = 0; i < n; i++) {
      group[i] = Arrays.binarySearch(labels, groups[i]);
      size[group[i]]++;
      for (int v = 0; v < p; v++) means[group[i]][v] += covariate[v][i];
    }
    for (int k = 0; k < g; k++)
      for (int v = 0; v < p; v++) {
        mean[v] += means[k][v] / n;
        means[k][v] /= size[k];
      }
    double[][] within = new double[p][p], between = new double[p][p];
    for (int i = 0; i < n; i++) {
      double[] m = means[group[i]];
      for (int v = 0; v < p; v++)
        for (int w = 0; w < p; w++) within[v][w] += (covariate[v][i] - m[v]) * (covariate[w][i] - m[w]) / (n - g);
    }
    for (int k = 0; k < g; k++)
      for (int v = 0; v < p; v++)
        for (int w = 0; w < p; w++) between[v][w] += size[k] * (means[k][v] - mean[v]) * (means[k][w] - mean[w]);
    // with Sp = L L', the eigenvectors e of L^-1 B L^-T give a = L^-T e
    RealMatrix lInverse = new LUDecomposition(new CholeskyDecomposition(new Array2DRowRealMatrix(within)).getL()).getSolver().getInverse();
    RealMatrix m = lInverse.multiply(new Array2DRowRealMatrix(between)).multiply(lInverse.transpose());
    EigenDecomposition eigen = new EigenDecomposition(m.add(m.transpose()).scalarMultiply(0.5));
    int r = Math.min(g - 1, p);
    linearDiscriminants = new double[r][];
    for (int j = 0; j < r; j++) linearDiscriminants[j] = lInverse.transpose().operate(eigen.getEigenvector(j)).toArray();
    RealMatrix a = new Array2DRowRealMatrix(linearDiscriminants, false);
    RealMatrix meanScores = a.multiply(new Array2DRowRealMatrix(means, false).transpose());
    RealMatrix scores = a.multiply(new Array2DRowRealMatrix(isPredictive ? newCovariate : covariate, false));
    predictedGroup = new int[scores.getColumnDimension()];
    for (int i = 0; i < predictedGroup.length; i++) {
      double nearest = Double.MAX_VALUE;
      for (int k = 0; k < g; k++) {
        double distance = scores.getColumnVector(i).getDistance(meanScores.getColumnVector(k));
        if (distance < nearest) {
          nearest = distance;
          predictedGroup[i] = (int) labels[k];
        }
      }
    }
  }
}
