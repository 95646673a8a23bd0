package javastat.survival.inference;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SurvivalTestsTest {
  // Leukemia remission data (Freireich et al. 1963): 6-MP group and placebo group (no censoring).
  // Kleinbaum and Klein, Survival Analysis, ch. 2, report log-rank chi-square 16.79 and
  // Wilcoxon (weights = number at risk) chi-square 13.46, each with 1 d.f.
  static final double[] TIME1 = {6, 6, 6, 6, 7, 9, 10, 10, 11, 13, 16, 17, 19, 20, 22, 23, 25, 32, 32, 34, 35};
  static final double[] CENSOR1 = {1, 1, 1, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0};
  static final double[] TIME2 = {1, 1, 2, 2, 3, 4, 4, 5, 5, 8, 8, 8, 8, 11, 11, 12, 12, 15, 17, 22, 23};
  static final double[] CENSOR2 = new double[21];
  static {
    java.util.Arrays.fill(CENSOR2, 1);
  }

  @Test
  void logRankAndWilcoxon() {
    LogRankTest logRank = new LogRankTest(TIME1, CENSOR1, TIME2, CENSOR2);
    assertEquals(16.79, logRank.testStatistic, 5e-3);
    assertEquals(4.17e-5, logRank.pValue, 1e-6);
    WilcoxonTest wilcoxon = new WilcoxonTest(TIME1, CENSOR1, TIME2, CENSOR2);
    assertEquals(13.46, wilcoxon.testStatistic, 5e-3);
    // the statistic does not depend on which sample comes first
    assertEquals(wilcoxon.testStatistic, new WilcoxonTest(TIME2, CENSOR2, TIME1, CENSOR1).testStatistic, 1e-9);
  }
}
