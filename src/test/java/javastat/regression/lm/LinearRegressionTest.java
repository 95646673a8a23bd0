package javastat.regression.lm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LinearRegressionTest {

  // Worked by hand: x = 1..5, y = 1,2,2,4,5: Sxx = 10, Sxy = 10, so b1 = 1, b0 = 2.8 - 3 = -0.2;
  // residuals .2,.2,-.8,.2,.2, SSE = 0.8, SST = 10.8, SSR = 10, MSE = 0.8/3;
  // se(b1) = sqrt(MSE/10), se(b0) = sqrt(MSE(1/5 + 9/10)); F = 10/MSE = 37.5 = t(b1)^2.
  @Test
  void coefficientsStandardErrorsAndFTest() {
    LinearRegression lm = new LinearRegression(0.05, new double[] {1, 2, 2, 4, 5},
        new double[][] {{1, 2, 3, 4, 5}});
    assertArrayEquals(new double[] {-0.2, 1}, lm.coefficients, 1e-10);
    double mse = 0.8 / 3;
    assertEquals(Math.sqrt(mse / 10), Math.sqrt(lm.variance[1][1]), 1e-10);
    assertEquals(Math.sqrt(mse * 1.1), Math.sqrt(lm.variance[0][0]), 1e-10);
    assertEquals(1 / Math.sqrt(mse / 10), lm.testStatistic[1], 1e-9);
    assertArrayEquals(new double[] {0.8, 10, 10.8}, new double[] {lm.SSE, lm.SSR, lm.SST}, 1e-10);
    assertArrayEquals(new double[] {1, 3}, lm.degreeFreedom);
    assertEquals(10 / 10.8, lm.rSquare, 1e-12);
    assertEquals(37.5, lm.testFStatistic, 1e-9);
    // with one covariate the F test and the two-sided t test of b1 coincide
    assertEquals(lm.pValue[1], lm.fPValue, 1e-9);
    assertEquals(0.00874, lm.fPValue, 5e-5);
    assertArrayEquals(new double[] {0.2, 0.2, -0.8, 0.2, 0.2}, lm.residuals, 1e-10);
  }
}
