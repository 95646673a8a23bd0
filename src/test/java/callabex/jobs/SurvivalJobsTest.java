package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.chart;
import static callabex.WindowDriver.series;
import static callabex.WindowDriver.value;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import static java.util.Arrays.copyOf;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;

import statgraphics.util.PlotFrame;
import statreport.ReportFrame;

import callabex.WindowDriver;

class SurvivalJobsTest {
	WindowDriver driver;

	// Leukemia remission data (Freireich et al. 1963; Kleinbaum and Klein, Survival Analysis,
	// ch. 2-3): 6-MP group (censor 0 = censored) and placebo group (all failures).
	static final String[] TIME1 = "6 6 6 6 7 9 10 10 11 13 16 17 19 20 22 23 25 32 32 34 35".split(" ");
	static final String[] CENSOR1 = "1 1 1 0 1 0 1 0 0 1 1 0 0 0 1 1 0 0 0 0 0".split(" ");
	static final String[] TIME2 = "1 1 2 2 3 4 4 5 5 8 8 8 8 11 11 12 12 15 17 22 23".split(" ");

	// Kaplan-Meier by hand for times 3, 1, 5, 2, 4 with censor 1, 1, 0, 0, 1: S(1) = 4/5, S(3) =
	// 4/5 * 2/3, S(4) = S(3) / 2; Greenwood sums 1/20, + 1/6, + 1/2: se .179, .248, .226; 95%
	// interval S -/+ 1.96 se cut to [0, 1].
	static final double[] ESTIMATE = {0.8, 0.8, 1.6 / 3, 0.8 / 3, 0.8 / 3};

	@AfterEach
	void close() throws Exception {
		driver.close();
	}

	AbstractDialog timeAndCensor(String key) throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"time", "censor"}, new String[] {"3", "1"}, new String[] {"1", "1"},
			new String[] {"5", "0"}, new String[] {"2", "0"}, new String[] {"4", "1"});
		driver.menu(key);
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "time");
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "censor");
		return dialog;
	}

	// Job 14: Survival > Kaplan-Meier Estimate, survival plot ticked. No covariate list chosen: the
	// module takes the branch without covariates (rows sorted by time).
	@Test
	void kaplanMeierWithoutCovariates() throws Exception {
		AbstractDialog dialog = timeAndCensor("KaplanMeier:Report");
		driver.tick(dialog.requiredArgumentPane.labelCheckbox[0]);
		driver.ok(dialog);
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertArrayEquals(new String[] {"1.0", "0.8", "0.179", "[0.449,1.0]"}, report[1]);
		assertArrayEquals(new String[] {"3.0", "0.533", "0.248", "[0.047,1.0]"}, report[3]);
		assertArrayEquals(new String[] {"4.0", "0.267", "0.226", "[0.0,0.709]"}, report[4]);
		plotted();
	}

	// the survival step curve over sorted time
	void plotted() throws Exception {
		List<PlotFrame> plots = driver.windows(PlotFrame.class, 1);
		assertEquals(1, plots.size());
		assertArrayEquals(new double[] {1, 2, 3, 4, 5}, series(chart(plots.get(0)), 0, 0));
		assertArrayEquals(ESTIMATE, series(chart(plots.get(0)), 0, 1), 1e-12);
	}

	// Job 14: Survival > Kaplan-Meier Plot: the plot-only dialog gives the curve and no report.
	@Test
	void kaplanMeierPlotOnly() throws Exception {
		AbstractDialog dialog = timeAndCensor("KaplanMeier:Plot");
		driver.ok(dialog);
		plotted();
		assertEquals(0, driver.windows(ReportFrame.class, 0).size());
	}

	AbstractDialog leukemiaModel(String key) throws Exception {
		driver = new WindowDriver();
		String[][] rows = new String[42][];
		for (int i = 0; i < 21; i++) {
			rows[i] = new String[] {TIME1[i], CENSOR1[i], "0"};
			rows[i + 21] = new String[] {TIME2[i], "1", "1"};
		}
		driver.data(new String[] {"time", "censor", "rx"}, rows);
		driver.menu(key);
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "time");
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "censor");
		driver.pick(dialog, dialog.requiredArgumentPane.listButton[0], "rx");
		driver.ok(dialog);
		return dialog;
	}

	// Job 14 with covariate rx (1 placebo): published coefficient 1.509, s.e. 0.410 (Breslow ties),
	// starred as significant.
	// First survival row at the mean rx .5: Breslow H0(1) = 2 / (21 + 21 e^b), estimate
	// exp(-H0(1) e^(b/2)) = .964.
	@Test
	void kaplanMeierWithCovariates() throws Exception {
		leukemiaModel("KaplanMeier:Report");
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertArrayEquals(new String[] {"*b1", "1.509", "0.41"}, copyOf(report[1], 3));
		assertEquals("Survival Time", report[3][0]);
		assertArrayEquals(new String[] {"1.0", "0.964"}, copyOf(report[4], 2));
		assertEquals(46, report.length);
	}

	// Job 16: Survival > Cox Regression on the same data: b1 1.509 (s.e. .410), Wald z = 3.68,
	// p = 2.4e-4, starred.
	@Test
	void coxRegression() throws Exception {
		leukemiaModel("Cox:Report");
		String[] row = cells(driver.window(ReportFrame.class), 0)[1];
		assertArrayEquals(new String[] {"*b1", "1.509", "0.41"}, copyOf(row, 3));
		assertEquals(3.68, Double.parseDouble(row[3]), 0.005);
		assertEquals("0.0", row[4]);
	}

	// Job 15: Survival > Two-Sample Tests, 6-MP against placebo: published log-rank chi-square 16.79
	// and Wilcoxon (number-at-risk weights) 13.46, 1 d.f.
	@Test
	void twoSampleTests() throws Exception {
		String[] keys = {"SurvivalTest:Wilcoxon", "SurvivalTest:LogRank"};
		double[] statistic = {13.46, 16.79};
		for (int k = 0; k < 2; k++) {
			if (k > 0)
				close();
			driver = new WindowDriver();
			String[][] rows = new String[21][];
			for (int i = 0; i < 21; i++)
				rows[i] = new String[] {TIME1[i], CENSOR1[i], TIME2[i], "1"};
			driver.data(new String[] {"t1", "c1", "t2", "c2"}, rows);
			driver.menu(keys[k]);
			AbstractDialog dialog = driver.dialog();
			for (int j = 0; j < 4; j++)
				driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[j], new String[] {"t1", "c1", "t2", "c2"}[j]);
			driver.ok(dialog);
			String[][] cells = cells(driver.window(ReportFrame.class), 0);
			assertEquals(statistic[k], Double.parseDouble(value(cells, "Test Statistic")), 0.005);
			assertEquals("21", value(cells, "Sample Size n2 (Population 2)"));
		}
	}
}
