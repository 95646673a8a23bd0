package javastat.inference.nonparametric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.junit.jupiter.api.Test;

/**
 * Exact p-values counted by hand over the equally likely sign patterns (2^n) or rank subsets
 * (C(n1 + n2, n1)); large samples against the normal approximation worked out by hand.
 */
class RankTestsTest {
	private static final NormalDistribution Z = new NormalDistribution();

	@Test
	void signRankExact() {
		// 0 is dropped; |d| = 1..5 with the rank 1 negative: T+ = 14. Sign patterns with T+ >= 14:
		// {2,3,4,5} and {1,...,5}, so 2 / 32
		double[] data = { -1, 2, 3, 4, 5, 0 };
		SignRankTest greater = new SignRankTest(0.05, 0, "greater", data);
		assertEquals(14, greater.testStatistic, 1e-12);
		assertEquals(2.0 / 32, greater.pValue, 1e-12);
		// P(T+ >= 15) = 1/32 <= 0.05 < P(T+ >= 14): critical constant 15
		assertEquals(15, greater.tAlpha, 1e-12);
		assertEquals(4.0 / 32, new SignRankTest(0.05, 0, "equals", data).pValue, 1e-12);
		// P(T+ <= 14) = 1 - P(T+ = 15)
		assertEquals(31.0 / 32, new SignRankTest(0.05, 0, "less", data).pValue, 1e-12);
		// shifting the data by med gives the same test
		assertEquals(14, new SignRankTest(0.05, 10, "greater", new double[] { 9, 12, 13, 14, 15, 10 }).testStatistic, 1e-12);
	}

	@Test
	void signRankLargeSample() {
		// 31 values +-1..+-31, even ones positive: T+ = 2 + 4 + ... + 30 = 240,
		// mean 31 * 32 / 4 = 248, variance 31 * 32 * 63 / 24 = 2604
		double[] data = new double[31];
		for (int i = 1; i <= 31; i++)
			data[i - 1] = i % 2 == 0 ? i : -i;
		SignRankTest test = new SignRankTest(0.05, 0, "equals", data);
		assertEquals(240, test.testStatistic, 1e-12);
		assertEquals(2 * Z.cumulativeProbability(-8 / Math.sqrt(2604)), test.pValue, 1e-9);
	}

	@Test
	void rankSumExact() {
		// W = 4 + 5 + 6 = 15 is the largest of the C(6,3) = 20 equally likely rank sums
		double[] high = { 40, 50, 60 }, low = { 1, 2, 3 };
		RankSumTest greater = new RankSumTest(0.05, "greater", high, low);
		assertEquals(15, greater.testStatistic, 1e-12);
		assertEquals(1.0 / 20, greater.pValue, 1e-12);
		assertEquals(15, greater.wAlpha, 1e-12);
		assertEquals(2.0 / 20, new RankSumTest(0.05, "equals", high, low).pValue, 1e-12);
		assertEquals(1.0, new RankSumTest(0.05, "less", high, low).pValue, 1e-12);
		// ties share the mean rank: {1, 2, 2} against {2, 3, 4} ranks 1, 3, 3 | 3, 5, 6, so W = 7
		assertEquals(7, new RankSumTest(0.05, "less", new double[] { 1, 2, 2 }, new double[] { 2, 3, 4 }).testStatistic, 1e-12);
	}

	@Test
	void rankSumLargeSample() {
		// n1 = 11: odd 1..21 against even 2..22, W = 121, mean 11 * 23 / 2 = 126.5,
		// variance 11 * 11 * 23 / 12
		double[] odd = new double[11], even = new double[11];
		for (int i = 0; i < 11; i++) {
			odd[i] = 2 * i + 1;
			even[i] = 2 * i + 2;
		}
		RankSumTest test = new RankSumTest(0.05, "less", odd, even);
		assertEquals(121, test.testStatistic, 1e-12);
		assertEquals(Z.cumulativeProbability(-5.5 / Math.sqrt(11 * 11 * 23 / 12.0)), test.pValue, 1e-9);
	}
}
