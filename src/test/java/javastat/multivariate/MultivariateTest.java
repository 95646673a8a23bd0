package javastat.multivariate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MultivariateTest {

  // Worked by hand: points (2,2), (-2,-2), (1,-1), (-1,1) have covariance [[10/3, 2], [2, 10/3]]
  // with eigenvalues 16/3 (along (1,1)) and 4/3 (along (1,-1)), shares 0.8 and 0.2; the
  // correlation matrix [[1, .6], [.6, 1]] has eigenvalues 1.6 and 0.4.
  @Test
  void pcaVariancesComponentsAndLevel() {
    double[][] data = {{2, -2, 1, -1}, {2, -2, -1, 1}};
    PCA first = new PCA(0.75, "Covariance", data);
    assertArrayEquals(new double[] {16.0 / 3}, first.variance, 1e-10);
    assertEquals(1, first.principalComponents.length);
    assertEquals(Math.sqrt(0.5), Math.abs(first.principalComponents[0][0]), 1e-10);
    assertEquals(first.principalComponents[0][0], first.principalComponents[0][1], 1e-10);
    assertArrayEquals(new double[] {16.0 / 3, 4.0 / 3}, new PCA(1, "Covariance", data).variance, 1e-10);
    assertArrayEquals(new double[] {16.0 / 3, 4.0 / 3}, new PCA(0.9, "Covariance", data).variance, 1e-10);
    assertArrayEquals(new double[] {1.6, 0.4}, first.variance("Correlation", data), 1e-10);
  }

  // Worked by hand: group 1 (1,2), (2,4), (3,3), group 2 (4,4), (5,6), (6,5): means (2,3), (5,5),
  // pooled covariance Sp = [[1, .5], [.5, 1]], Fisher's direction Sp^-1 (m1 - m2) ~ (4, 1), scaled
  // to a'Sp a = 1: (4, 1)/sqrt 21. Scores 4x + y: group means 11 and 25, midpoint 18, so (3,5)
  // (17) goes to group 1 and (4,3) (19) to group 2; every training point is classified right.
  @Test
  void discriminantAndPredictions() {
    double[] groups = {1, 1, 1, 2, 2, 2};
    double[][] x = {{1, 2, 3, 4, 5, 6}, {2, 4, 3, 4, 6, 5}};
    DiscriminantAnalysis lda = new DiscriminantAnalysis(groups, x, new double[][] {{3, 4}, {5, 3}});
    assertEquals(1, lda.linearDiscriminants.length);
    assertEquals(4 / Math.sqrt(21), Math.abs(lda.linearDiscriminants[0][0]), 1e-10);
    assertEquals(4, lda.linearDiscriminants[0][0] / lda.linearDiscriminants[0][1], 1e-10);
    assertEquals(true, lda.isPredictive);
    assertArrayEquals(new int[] {1, 2}, lda.predictedGroup);
    assertArrayEquals(new int[] {1, 1, 1, 2, 2, 2}, new DiscriminantAnalysis(groups, x, null).predictedGroup);
  }
}
