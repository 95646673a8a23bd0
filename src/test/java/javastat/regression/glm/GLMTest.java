package javastat.regression.glm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class GLMTest {

  // Worked by hand (2x2 table): group A has 1 "yes" of 4, group B 3 of 4, "yes" coded 1.
  // b0 = logit(1/4) = -ln 3, b1 = log odds ratio = 2 ln 3, se(b1) = sqrt(1 + 1/3 + 1/3 + 1),
  // se(b0) = sqrt(1 + 1/3); null deviance 16 ln 2, model deviance -4(ln 1/4 + 3 ln 3/4).
  @Test
  void logisticCoefficientsDevianceTableAndResiduals() {
    String[] y = {"yes", "no", "no", "no", "yes", "yes", "yes", "no"};
    LogisticRegression nominal = new LogisticRegression(y,
        new String[][] {{"A", "A", "A", "A", "B", "B", "B", "B"}});
    assertArrayEquals(new double[] {-Math.log(3), 2 * Math.log(3)}, nominal.coefficients, 1e-8);
    assertEquals(Math.sqrt(8.0 / 3), Math.sqrt(nominal.variance[1][1]), 1e-8);
    assertEquals(Math.sqrt(4.0 / 3), Math.sqrt(nominal.variance[0][0]), 1e-8);
    assertEquals(2, nominal.covariate.length); // intercept row and the B indicator
    assertArrayEquals(new double[] {0, 0, 0, 0, 1, 1, 1, 1}, nominal.covariate[1]);
    double nullDeviance = 16 * Math.log(2), deviance = -4 * (Math.log(0.25) + 3 * Math.log(0.75));
    assertArrayEquals(new double[] {0, 0, 7, nullDeviance}, nominal.devianceTable[0], 1e-8);
    assertArrayEquals(new double[] {1, nullDeviance - deviance, 6, deviance}, nominal.devianceTable[1], 1e-8);
    assertArrayEquals(new double[] {1, 0, 0, 0, 1, 1, 1, 0}, nominal.response);
    // first observation: y = 1, mu = 1/4: Pearson 0.75/sqrt(3/16) = sqrt 3, deviance sqrt(-2 ln 1/4)
    assertEquals(Math.sqrt(3), nominal.pearsonResiduals[0], 1e-8);
    assertEquals(Math.sqrt(-2 * Math.log(0.25)), nominal.devianceResiduals[0], 1e-8);
    assertEquals(-Math.sqrt(-2 * Math.log(0.75)), nominal.devianceResiduals[1], 1e-8);
    // the same indicator given as a continuous covariate fits the same model
    LogisticRegression continuous = new LogisticRegression(y, new double[][] {nominal.covariate[1]});
    assertArrayEquals(nominal.coefficients, continuous.coefficients, 1e-8);
    assertThrows(IllegalArgumentException.class,
        () -> new LogisticRegression(new String[] {"a", "b", "c"}, new double[][] {{1, 2, 3}}));
  }

  // Worked by hand (Poisson rates): group A counts 2, 4 with exposures 1, 3 (rate 6/4), group B
  // counts 9, 3 with exposures 2, 2 (rate 12/4): b0 = ln 1.5, b1 = ln 2, se(b1) = sqrt(1/6 + 1/12);
  // deviance 2 sum y ln(y/mu), fitted mu 1.5, 4.5, 6, 6; null fit rate 18/8.
  @Test
  void logLinearCoefficientsAndDevianceTable() {
    double[] y = {2, 4, 9, 3}, exposure = {1, 3, 2, 2};
    String[][] group = {{"A", "A", "B", "B"}};
    LogLinearRegression rate = new LogLinearRegression(y, exposure, group);
    assertArrayEquals(new double[] {Math.log(1.5), Math.log(2)}, rate.coefficients, 1e-8);
    assertEquals(0.5, Math.sqrt(rate.variance[1][1]), 1e-8);
    assertArrayEquals(new double[] {1.5, 4.5, 6, 6}, rate.fittedValues, 1e-8);
    double deviance = 2 * (2 * Math.log(2 / 1.5) + 4 * Math.log(4 / 4.5) + 9 * Math.log(1.5) + 3 * Math.log(0.5));
    double nullDeviance = 2 * (2 * Math.log(2 / 2.25) + 4 * Math.log(4 / 6.75) + 9 * Math.log(2) + 3 * Math.log(3 / 4.5));
    assertArrayEquals(new double[] {0, 0, 3, nullDeviance}, rate.devianceTable[0], 1e-8);
    assertArrayEquals(new double[] {1, nullDeviance - deviance, 2, deviance}, rate.devianceTable[1], 1e-8);
    assertEquals((2 - 1.5) / Math.sqrt(1.5), rate.pearsonResiduals[0], 1e-8);
    // without exposure: group means 3 and 6, so b0 = ln 3, b1 = ln 2, se(b1) = sqrt(1/6 + 1/12)
    LogLinearRegression counts = new LogLinearRegression(y, new double[][] {{0, 0, 1, 1}});
    assertArrayEquals(new double[] {Math.log(3), Math.log(2)}, counts.coefficients, 1e-8);
    assertEquals(0.5, Math.sqrt(counts.variance[1][1]), 1e-8);
  }
}
