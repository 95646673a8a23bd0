package javastat.inference;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Worked by hand with closed-form tails: chi-square with 2 df has P(X > x) = exp(-x / 2), with 1
 * df P(X > x) = 2 P(Z > sqrt x); F with (2, 2) df has P(F > x) = 1 / (1 + x).
 */
class MultiSampleTestsTest {

	@Test
	void chiSquareIndependence() {
		// every expected count is 30 * 30 / 60 = 15: X2 = 4 * 25 / 15 = 20 / 3 on 1 df, p = 0.00982
		ChisqTest test = new ChisqTest(new double[][] { { 10, 20 }, { 20, 10 } });
		assertEquals(false, test.isMultinomialPopulation);
		assertEquals(1, test.degreeFreedom, 0);
		assertEquals(20.0 / 3, test.testStatistic, 1e-12);
		assertEquals(0.009823, test.pValue, 1e-6);
		// false: the two arrays are the rows of the same table
		assertEquals(20.0 / 3, new ChisqTest(false, new double[] { 10, 20 }, new double[] { 20, 10 }).testStatistic, 1e-12);
	}

	@Test
	void chiSquareMultinomial() {
		// proportions 1 : 1 : 2 of 100 give expected 25, 25, 50: X2 = 1 + 1 + 0 = 2 on 2 df
		ChisqTest test = new ChisqTest(true, new double[] { 1, 1, 2 }, new double[] { 20, 30, 50 });
		assertEquals(true, test.isMultinomialPopulation);
		assertEquals(2, test.degreeFreedom, 0);
		assertEquals(2, test.testStatistic, 1e-12);
		assertEquals(Math.exp(-1), test.pValue, 1e-9);
	}

	@Test
	void oneWayAnova() {
		// means 2, 6, 9, grand mean 5: SSB = 2 * 9 + 2 * 1 + 16 = 36, SSW = 2 + 2 + 0 = 4,
		// F = (36 / 2) / (4 / 2) = 9, p = 1 / 10
		OneWayANOVA anova = new OneWayANOVA(new double[][] { { 1, 3 }, { 5, 7 }, { 9 } });
		assertArrayEquals(new double[] { 2, 2 }, anova.degreeFreedom, 0);
		assertEquals(36, anova.ssBetween, 1e-12);
		assertEquals(4, anova.ssWithin, 1e-12);
		assertEquals(9, anova.testStatistic, 1e-12);
		assertEquals(0.1, anova.pValue, 1e-9);
	}
}
