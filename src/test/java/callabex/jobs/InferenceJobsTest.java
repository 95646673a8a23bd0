package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.component;
import static callabex.WindowDriver.onEdt;
import static callabex.WindowDriver.value;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;
import bravivio.panel.DefaultArgumentPanel;

import statreport.ReportFrame;

import callabex.WindowDriver;

class InferenceJobsTest {
	WindowDriver driver;
	ReportFrame report;

	@AfterEach
	void close() throws Exception {
		driver.close();
	}

	// Job 9: Inference > Two Samples > T Test on two typed columns. Means 5.45 and 4.833, variances
	// 0.179 and 0.18667: Welch's t = 0.6167 / sqrt(0.179/6 + 0.18667/6) = 2.498.
	@Test
	void twoSampleTTest() throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"x", "y"}, new String[] {"5.1", "4.2"}, new String[] {"4.9", "4.8"},
			new String[] {"5.6", "5.0"}, new String[] {"5.8", "5.5"}, new String[] {"6.0", "4.6"}, new String[] {"5.3", "4.9"});
		driver.menu("TwoSample:T Test");
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "x");
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "y");
		driver.ok(dialog);
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertEquals("2.498", value(report, "Test Statistic"));
		assertEquals("0.617", value(report, "Mean Difference"));
	}

	/**
	 * Runs a menu item on the sheet: the columns go to the dialog's variable fields in order (to its
	 * list for a list layout), the texts to its label text fields (null keeps the preset), side to
	 * its combo box if not null. Returns the report's first table; the report is hidden so that the
	 * next run's report is the one found.
	 */
	private String[][] run(String key, String side, String[] columns, String... texts) throws Exception {
		driver.menu(key);
		AbstractDialog dialog = driver.dialog();
		DefaultArgumentPanel pane = dialog.requiredArgumentPane;
		if (pane.textfieldButton.length == 0)
			driver.pick(dialog, pane.listButton[0], columns);
		for (int i = 0; i < pane.textfieldButton.length; i++)
			driver.pick(dialog, pane.textfieldButton[i], columns[i]);
		for (int i = 0; i < texts.length; i++)
			if (texts[i] != null)
				driver.type(pane.labelTextfield[i], texts[i]);
		if (side != null)
			onEdt(() -> {
				pane.labelCombobox[0].setSelectedItem(side);
				return null;
			});
		driver.ok(dialog);
		return shown(0);
	}

	// The table'th table of the next report, which is then hidden.
	private String[][] shown(int table) throws Exception {
		report = driver.window(ReportFrame.class);
		onEdt(() -> {
			report.setVisible(false);
			return null;
		});
		return cells(report, table);
	}

	// Header (0) or footer (1) text of the last report.
	private String text(int k) throws Exception {
		return onEdt(() -> component(report, JTextArea.class, k).getText());
	}

	private static String[][] rows(String[]... rows) {
		return rows;
	}

	// x: sum 43, mean 5.375, squared deviations 2.035, s^2 = 2.035/7 = 0.29071, SE = sqrt(s^2/8) = 0.19063.
	// c: 5 of 8 cells are "a".
	private void oneSampleData() throws Exception {
		driver.data(new String[] {"x", "c"}, rows(new String[] {"5.1", "a"}, new String[] {"4.8", "b"},
			new String[] {"5.6", "a"}, new String[] {"5.9", "a"}, new String[] {"6.2", "b"}, new String[] {"5.3", "a"},
			new String[] {"4.6", "a"}, new String[] {"5.5", "c"}));
	}

	// Job 8: Inference > One Sample, one run per dialog layout / report branch.
	@Test
	void oneSampleJobs() throws Exception {
		driver = new WindowDriver();
		oneSampleData();
		// T interval: 5.375 -+ t(7, 0.025) 2.3646 * 0.19063 = [4.924, 5.826].
		String[][] r = run("OneSample:T Interval", null, new String[] {"x"});
		assertEquals("8", value(r, "Sample Size"));
		assertEquals("0.191", value(r, "Standard Error of Sample Mean"));
		assertEquals("0.95", value(r, "Confidence Level"));
		assertEquals("[4.924,5.826]", value(r, "Confidence Interval"));
		// Z test of u = 5: z = 0.375 / 0.19063 = 1.967, two-sided p = 2 (1 - Phi(1.967)) = 0.049.
		r = run("OneSample:Z Test", null, new String[] {"x"}, "5");
		assertEquals("One Sample Mean: Z Test", text(0));
		assertEquals("1.967", value(r, "Test Statistic"));
		assertEquals("0.049", value(r, "P Value"));
		assertEquals("Ho: u=5.0", value(r, "Null Hypothesis"));
		assertEquals("reject Ho", value(r, "Conclusion"));
		// Sign rank test of M = 5: x - 5 = .1 -.2 .6 .9 1.2 .3 -.4 .5, ranks of |.|: T+ = 1+6+7+8+3+5 = 30.
		// 14 of the 256 sign sets have T+ >= 30 (sum of the minus ranks <= 6): p = 2 * 14/256 = 0.109;
		// critical constant 33: P(T+ >= 33) = 5/256 <= 0.025 < P(T+ >= 32) = 7/256 (table: n 8, T <= 3).
		r = run("OneSample:Median Test", null, new String[] {"x"}, "5");
		assertTrue(text(0).startsWith("Wilcoxon Sign Rank Test"));
		assertEquals("30.0", value(r, "Test Statistic"));
		assertEquals("33.0", value(r, "Critical Constant talpha (n < 30)"));
		assertEquals("0.109", value(r, "P Value"));
		assertEquals("Ho: M=5.0", value(r, "Null Hypothesis"));
		// Proportion of "a" in c: 5/8 = 0.625, SE under Ho sqrt(0.25/8) = 0.177, z = 0.707, p = 0.4795.
		r = run("OneSample:Proportion Test", null, new String[] {"c"}, null, null, "a");
		assertEquals("8.0", value(r, "Sample Size"));
		assertEquals("5.0", value(r, "Counts"));
		assertEquals("0.625", value(r, "Sample Proportion"));
		assertEquals("0.177", value(r, "Standard Error of Sample Proportion under Ho"));
		assertEquals("0.707", value(r, "Test Statistic"));
		assertEquals("0.48", value(r, "P Value"));
		assertEquals("Ho: p=0.5", value(r, "Null Hypothesis"));
	}

	// Job 9: Inference > Two Samples, the paired and the proportion branches.
	@Test
	void twoSamplePairedAndProportions() throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"x", "y", "p", "q"}, new String[] {"5.1", "4.8", "a", "a"},
			new String[] {"4.9", "4.9", "a", "b"}, new String[] {"5.6", "5.2", "b", "b"}, new String[] {"5.8", "5.5", "a", "b"},
			new String[] {"6.0", "5.4", "b", "a"}, new String[] {"5.3", "5.2", "a", "b"});
		// x - y = .3 0 .4 .3 .6 .1: mean 0.2833, s^2 = 0.22833/5, SE = sqrt(0.045667/6) = 0.0872,
		// t = 3.248 on 5 DF, two-sided p = 0.023.
		String[][] r = run("TwoSample:Paired T Test", null, new String[] {"x", "y"});
		assertEquals("Matched Sample T Test", text(0));
		assertEquals("6", value(r, "Sample Size (Number of Pairs)"));
		assertEquals("5.45", value(r, "Sample Mean (Population 1)"));
		assertEquals("5.167", value(r, "Sample Mean (Population 2)"));
		assertEquals("0.283", value(r, "Mean Difference"));
		assertEquals("0.087", value(r, "Standard Error of Mean Difference"));
		assertEquals("3.248", value(r, "Test Statistic"));
		assertEquals("0.023", value(r, "P Value"));
		// "a" in p 4/6, in q 2/6; pooled 0.5, SE under Ho sqrt(0.25 (1/6 + 1/6)) = 0.289,
		// z = 0.3333 / 0.2887 = 1.155, two-sided p = 0.248.
		r = run("TwoSample:Proportion Test", null, new String[] {"p", "q"}, null, null, "a");
		assertEquals("0.667", value(r, "Sample Proportion (Population 1)"));
		assertEquals("0.333", value(r, "Sample Proportion (Population 2)"));
		assertEquals("0.289", value(r, "Standard Error of Proportion Difference under Ho"));
		assertEquals("1.155", value(r, "Test Statistic"));
		assertEquals("0.248", value(r, "P Value"));
		assertEquals("Ho: p1-p2=0.0", value(r, "Null Hypothesis"));
	}

	// Job 10: Inference > Multiple Samples.
	@Test
	void multiSampleJobs() throws Exception {
		driver = new WindowDriver();
		// Table A/B x u/v = 4 1 / 1 4, every expected count 2.5: chi-square = 4 * 1.5^2/2.5 = 3.6 on
		// 1 DF, p = 0.058.
		driver.data(new String[] {"r", "s"}, new String[] {"A", "u"}, new String[] {"A", "u"}, new String[] {"A", "u"},
			new String[] {"A", "u"}, new String[] {"A", "v"}, new String[] {"B", "u"}, new String[] {"B", "v"},
			new String[] {"B", "v"}, new String[] {"B", "v"}, new String[] {"B", "v"});
		String[][] r = run("MultiSample:Chisquare", null, new String[] {"r", "s"});
		assertEquals("1.0", value(r, "Degree of Freedom"));
		assertEquals("3.6", value(r, "Test Statistic"));
		assertEquals("0.058", value(r, "P Value"));
		assertEquals("fail to reject Ho:independence of two variables.", value(r, "Conclusion"));
		// Counts 30 50 20 against 0.25 0.5 0.25 (expected 25 50 25): 25/25 + 0 + 25/25 = 2 on 2 DF,
		// p = exp(-1) = 0.368.
		driver.data(new String[] {"n", "p"}, new String[] {"30", "0.25"}, new String[] {"50", "0.5"}, new String[] {"20", "0.25"});
		r = run("MultiSample:ChisquareMultinomial", null, new String[] {"n", "p"});
		assertEquals("2.0", value(r, "Degree of Freedom"));
		assertEquals("2.0", value(r, "Test Statistic"));
		assertEquals("0.368", value(r, "P Value"));
		assertEquals("fail to reject Ho:multinomial population with the specified proportions.", value(r, "Conclusion"));
		// Means 5 7 9, grand mean 7: SS between 3 (4 + 0 + 4) = 24 on 2 DF, within 3 * 2 = 6 on 6 DF,
		// F = 12 / 1 = 12, p = (1 + 2 * 12/6)^-3 = 0.008 (F(2, 6) tail).
		driver.data(new String[] {"a", "b", "c"}, new String[] {"4", "6", "8"}, new String[] {"5", "7", "9"},
			new String[] {"6", "8", "10"});
		r = run("MultiSample:ANOVA", null, new String[] {"a", "b", "c"});
		assertArrayEquals(new String[][] {{"Source", "DF", "SS", "MS", "F", "P-value"},
			{"Between", "2.0", "24.0", "12.0", "12.0", "0.008"}, {"Within", "6.0", "6.0", "1.0", "", ""},
			{"Total", "8.0", "30.0", "", "", ""}}, r);
		assertTrue(text(1).startsWith("Conclusion: reject Ho:population means are all equal."));
	}

	// Job 17: Table > Normal, T, F, Chi-square against printed textbook values.
	@Test
	void statisticalTables() throws Exception {
		driver = new WindowDriver();
		// Area right of z = 1.96 (row 1.9, column 0.06) is 0.0250.
		driver.menu("Table:Normal");
		String[][] t = shown(0);
		assertEquals("1.9", t[20][0]);
		assertEquals("0.06", t[0][7]);
		assertEquals("0.025", t[20][7]);
		// t(10) with 0.025 in the right tail is 2.228.
		driver.menu("Table:T");
		t = shown(0);
		assertEquals("10", t[10][0]);
		assertEquals("0.025", t[0][3]);
		assertEquals("2.228", t[10][3]);
		// 5 percent tab: F(3, 10) = 3.708 in the upper half, F(10, 10) = 2.978 in the lower half.
		driver.menu("Table:F");
		t = shown(1);
		assertEquals("3.708", t[10][3]);
		assertEquals("10", t[18][1]);
		assertEquals("10", t[28][0]);
		assertEquals("2.978", t[28][1]);
		// df 10: left tail area 0.95 at 18.307, right tail area 0.95 at 3.940.
		driver.menu("Table:Chi-square");
		shown(0);
		assertEquals("18.307", cells(report, 0)[10][4]);
		assertEquals("3.94", cells(report, 1)[10][4]);
	}

	// The side sets the p-value tail and the null hypothesis; a level of significance that is not a
	// number ends in the frame's error dialog.
	@Test
	void sideAndLevelRules() throws Exception {
		driver = new WindowDriver();
		oneSampleData();
		// t = 1.967 on 7 DF: right tail 0.045, left tail 0.955.
		String[][] r = run("OneSample:T Test", "greater", new String[] {"x"}, "5");
		assertEquals("One Sample Mean: T Test", text(0));
		assertEquals("0.045", value(r, "P Value"));
		assertEquals("Ho: u<=5.0", value(r, "Null Hypothesis"));
		assertEquals("reject Ho", value(r, "Conclusion"));
		r = run("OneSample:T Test", "less", new String[] {"x"}, "5");
		assertEquals("0.955", value(r, "P Value"));
		assertEquals("Ho: u>=5.0", value(r, "Null Hypothesis"));
		assertEquals("fail to reject Ho", value(r, "Conclusion"));
		AssertionError error = assertThrows(AssertionError.class, () -> run("OneSample:T Test", null, new String[] {"x"}, "5", "five"));
		assertTrue(error.getMessage().contains("error dialog: java.lang.NumberFormatException"), error.getMessage());
	}
}
