/*
 * Fits a one-covariate Cox model to the two-group leukemia data, then checks the coefficient, its
 * standard error from the variance matrix, the Wald statistic as their ratio, and the p-value.
 */
package javastat.survival.regression;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CoxRegressionTest {

  // Leukemia remission data (Freireich et al. 1963), Rx = 1 for placebo, 0 for 6-MP. Kleinbaum
  // and Klein, Survival Analysis, ch. 3 (Breslow ties): coefficient 1.509, s.e. 0.410.
  @Test
  void coefficientsOfTheLeukemiaData() {
    // The first 21 times are the 6-MP group and the last 21 are the placebo group.
    double[] time = {6, 6, 6, 6, 7, 9, 10, 10, 11, 13, 16, 17, 19, 20, 22, 23, 25, 32, 32, 34, 35,
        1, 1, 2, 2, 3, 4, 4, 5, 5, 8, 8, 8, 8, 11, 11, 12, 12, 15, 17, 22, 23};
    double[] censor = new double[42], rx = new double[42];
    double[] censor1 = {1, 1, 1, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0};
    for (int i = 0; i < 42; i++) {
      // Only the 6-MP group has censored times; every placebo patient has an event.
      censor[i] = i < 21 ? censor1[i] : 1;
      rx[i] = i < 21 ? 0 : 1;
    }
    // Covariates go in one row per covariate, so rx is the single row.
    CoxRegression cox = new CoxRegression(0.05, time, censor, new double[][] {rx});
    assertEquals(1.509, cox.coefficients[0], 5e-4);
    assertEquals(0.410, Math.sqrt(cox.variance[0][0]), 5e-4);
    assertEquals(cox.coefficients[0] / Math.sqrt(cox.variance[0][0]), cox.testStatistic[0], 1e-12);
    assertEquals(2.4e-4, cox.pValue[0], 0.2e-4);
  }
}
