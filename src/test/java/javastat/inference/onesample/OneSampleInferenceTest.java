package javastat.inference.onesample;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Worked by hand: data {3, 3, 3, 7} has mean 4, s = 2 (squared deviations 1 + 1 + 1 + 9 = 12 over
 * 3 df) and SE = s / sqrt(4) = 1.
 */
class OneSampleInferenceTest {
	private static final double[] DATA = { 3, 3, 3, 7 };

	@Test
	void tTestAndInterval() {
		OneSampMeanTTest t = new OneSampMeanTTest(0.05, 1, "greater", DATA);
		assertEquals(4, t.pointEstimate, 1e-12);
		assertEquals(1, t.pointEstimateSE, 1e-12);
		assertEquals(3, t.testStatistic, 1e-12);
		// t with 3 df: P(T > 3) = 1/2 - (atan(sqrt 3) + sqrt(3) / 4) / pi = 1/6 - sqrt(3) / (4 pi)
		double upper = 1.0 / 6 - Math.sqrt(3) / (4 * Math.PI);
		assertEquals(upper, t.pValue, 1e-9);
		assertEquals(1 - upper, new OneSampMeanTTest(0.05, 1, "less", DATA).pValue, 1e-9);
		assertEquals(2 * upper, new OneSampMeanTTest(0.05, 1, "equals", DATA).pValue, 1e-9);
		// t(0.025, 3) = 3.182 (t table): 4 -+ 3.182
		assertArrayEquals(new double[] { 0.818, 7.182 }, t.confidenceInterval, 1e-3);
	}

	@Test
	void zTestAndInterval() {
		// z = (4 - 2) / 1 = 2; normal table: P(Z > 2) = 0.02275
		OneSampMeanZTest z = new OneSampMeanZTest(0.05, 2, "equals", DATA);
		assertEquals(2, z.testStatistic, 1e-12);
		assertEquals(0.0455, z.pValue, 1e-4);
		assertEquals(0.97725, new OneSampMeanZTest(0.05, 2, "less", DATA).pValue, 1e-5);
		// 4 -+ 1.96; alpha 0.10 gives 4 -+ 1.645
		assertArrayEquals(new double[] { 2.04, 5.96 }, z.confidenceInterval, 1e-3);
		assertArrayEquals(new double[] { 2.355, 5.645 }, new OneSampMeanZTest(0.1, 2, "equals", DATA).confidenceInterval, 1e-3);
	}

	@Test
	void proportionTestAndInterval() {
		// 60 of 100 against p0 = 0.5: SE under Ho sqrt(0.25 / 100) = 0.05, z = 0.1 / 0.05 = 2
		OneSampProp prop = new OneSampProp(0.05, 0.5, "greater", 60, 100);
		assertEquals(0.6, prop.pointEstimate, 1e-12);
		assertEquals(0.05, prop.proportionSEH0, 1e-12);
		assertEquals(2, prop.testStatistic, 1e-12);
		assertEquals(0.02275, prop.pValue, 1e-5);
		// interval uses the sample SE sqrt(0.24 / 100) = 0.04899: 0.6 -+ 1.96 * 0.04899
		assertEquals(0.04899, prop.pointEstimateSE, 1e-5);
		assertArrayEquals(new double[] { 0.50398, 0.69602 }, prop.confidenceInterval, 1e-4);
	}
}
