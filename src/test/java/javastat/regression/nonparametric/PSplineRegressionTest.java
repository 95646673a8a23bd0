package javastat.regression.nonparametric;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PSplineRegressionTest {

  // Eilers and Marx (1996, Statistical Science 11, "Flexible smoothing with B-splines and
  // penalties"), section 6: with a second-order difference penalty the fit keeps the sums of y
  // and of x*y, and a straight line is reproduced exactly whatever the penalty weight.
  @Test
  void conservesMomentsAndReproducesLines() {
    double[] x = {0.3, 1.1, 2.0, 2.4, 3.7, 4.1, 5.0, 5.9, 6.2, 7.5, 8.8, 9.0};
    double[] y = new double[x.length], line = new double[x.length];
    for (int i = 0; i < x.length; i++) {
      y[i] = Math.sin(x[i]) + (i % 3 - 1) * 0.3;
      line[i] = 2 + 3 * x[i];
    }
    PSplineRegression smooth = new PSplineRegression(0.05, Math.round(x.length / 2.0), y, new double[][] {x});
    double sumY = 0, sumFit = 0, sumXY = 0, sumXFit = 0;
    for (int i = 0; i < x.length; i++) {
      sumY += y[i];
      sumFit += smooth.fittedValues[i];
      sumXY += x[i] * y[i];
      sumXFit += x[i] * smooth.fittedValues[i];
    }
    assertEquals(sumY, sumFit, 1e-8);
    assertEquals(sumXY, sumXFit, 1e-8);
    PSplineRegression straight = new PSplineRegression(0.05, 6L, line, new double[][] {x});
    assertArrayEquals(line, straight.fittedValues, 1e-8);
  }
}
