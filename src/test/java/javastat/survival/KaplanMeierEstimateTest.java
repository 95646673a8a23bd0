package javastat.survival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KaplanMeierEstimateTest {
  // 6-MP group of the leukemia remission data (Freireich et al. 1963, as in Gehan 1965 and
  // Kleinbaum and Klein, Survival Analysis, ch. 2); censor 0 marks a censored time.
  static final double[] TIME = {6, 6, 6, 6, 7, 9, 10, 10, 11, 13, 16, 17, 19, 20, 22, 23, 25, 32, 32, 34, 35};
  static final double[] CENSOR = {1, 1, 1, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0};

  // Published Kaplan-Meier estimates and Greenwood standard errors at the failure times
  // 6, 7, 10, 13, 16, 22, 23: .857 (.0764), .807 (.0869), .753 (.0963), .690 (.1068),
  // .627 (.1141), .538 (.1282), .448 (.1346).
  @Test
  void estimateAndGreenwoodVariance() {
    KaplanMeierEstimate km = new KaplanMeierEstimate(0.05, TIME, CENSOR);
    int[] at = {0, 4, 6, 9, 10, 14, 15};
    double[] estimate = {.857, .807, .753, .690, .627, .538, .448};
    double[] se = {.0764, .0869, .0963, .1068, .1141, .1282, .1346};
    for (int k = 0; k < at.length; k++) {
      assertEquals(estimate[k], km.estimate[at[k]], 5e-4);
      assertEquals(se[k], Math.sqrt(km.variance[at[k]]), 5e-5);
    }
    // censored times carry the estimate of the last failure time at or before them
    assertEquals(km.estimate[0], km.estimate[3]);
    assertEquals(km.estimate[4], km.estimate[5]);
    assertEquals(km.estimate[15], km.estimate[20]);
    // 95% interval at t = 6: 18/21 -/+ 1.96 se, the upper end cut at 1
    assertEquals(18.0 / 21 - 1.959964 * Math.sqrt(km.variance[0]), km.confidenceInterval[0][0], 1e-6);
    assertEquals(1.0, km.confidenceInterval[0][1]);
    assertTrue(!km.isProportionalHazards);
  }

  // With covariates the estimate is the baseline survival exp(-H0(t)), H0 Breslow's sum of
  // d / sum exp(b x) over the risk set: times 1..4 all failures, x = 1, 0, 1, 0, so
  // H0(1) = 1 / (2 e^b + 2) and H0(2) = H0(1) + 1 / (e^b + 2).
  @Test
  void baselineSurvivalWithCovariates() {
    double[][] x = {{1, 0, 1, 0}};
    KaplanMeierEstimate km = new KaplanMeierEstimate(new double[] {1, 2, 3, 4}, new double[] {1, 1, 1, 1}, x);
    assertTrue(km.isProportionalHazards);
    assertEquals(km.coxRegression.coefficients[0], km.coefficients[0]);
    double e = Math.exp(km.coefficients[0]);
    assertEquals(Math.exp(-1 / (2 * e + 2)), km.estimate[0], 1e-10);
    assertEquals(Math.exp(-1 / (2 * e + 2) - 1 / (e + 2)), km.estimate[1], 1e-10);
  }
}
