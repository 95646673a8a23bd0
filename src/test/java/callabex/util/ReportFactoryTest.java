/*
 * Checks how ReportFactory.createReport dispatches on report type. For each ReportType it builds
 * an options table holding that type plus shared alpha, class count, column and title entries. It
 * then passes one small input object, such as a fitted model, a table of summary values or a grid
 * of strings, and expects the frame title to be "JavaCallaBex-" followed by that report's name.
 */
package callabex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;

import javastat.inference.OneWayANOVA;
import javastat.inference.onesample.OneSampMeanTTest;
import javastat.inference.twosamples.TwoSampMeansTTest;
import javastat.multivariate.DiscriminantAnalysis;
import javastat.multivariate.PCA;
import javastat.regression.glm.LogisticRegression;
import javastat.regression.lm.LinearRegression;
import javastat.regression.nonparametric.PSplineRegression;
import javastat.survival.KaplanMeierEstimate;
import javastat.survival.inference.LogRankTest;
import javastat.survival.regression.CoxRegression;

import statreport.ReportFrame;

class ReportFactoryTest {

	// createReport(Hashtable, Object[]): each ReportType reaches its own report, named by the title.
	@Test
	void dispatchByReportType() {
		double[] a = {1, 2, 3, 6}, b = {2, 4, 5, 9}, t = {1, 2, 3, 4}, c = {1, 1, 0, 1};
		// Rows are looked up by ReportType ordinal, so their order must follow the enum's
		// declaration order, and each new type needs a row here. Each row holds the expected title
		// suffix, an OPTION value or null, and the input object.
		Object[][] cases = {
			{"One-Sample Inference", "T Test", new OneSampMeanTTest(0.05, 0, "equals", a)},
			{"Two-Sample Inference", "T Test", new TwoSampMeansTTest(0.05, 0, "equals", a, b)},
			{"One-Way ANOVA", null, new OneWayANOVA(new double[][] {a, b})},
			{"Test Survival Curve Differences", null, new LogRankTest(t, c, b, c)},
			{"Linear Regression Analysis", null, new LinearRegression(0.05, b, new double[][] {a})},
			{"Generalized Linear Models", "Logistic", new LogisticRegression(new String[] {"1", "0", "1", "0"}, new double[][] {a})},
			{"P-spline Regression Analysis", null, new PSplineRegression(0.05, 2, b, new double[][] {a})},
			{"Proportional Hazards Model", null, new CoxRegression(0.05, t, c, new double[][] {{1, 0, 0, 1}})},
			{"Kaplan-Meier Estimate", null, new KaplanMeierEstimate(0.05, t, c)},
			{"Principal Component Analysis", null, new PCA(1, "Covariance", new double[][] {a, b})},
			{"Linear Discriminant Analysis", null, new DiscriminantAnalysis(new double[] {1, 1, 2, 2}, new double[][] {a, b}, null)},
			{"Summary of Quantitative Data", null, new Hashtable<>(Map.of("FrequencyTable", new double[][][] {{{3, 6}, {3, 1}}},
				"FiveNumberSummaryTable", new double[][] {{1, 1.5, 2.5, 4.5, 6}}, "SampleSize", new int[] {4}, "Means", new double[] {3},
				"Variances", new double[] {14 / 3.0}))},
			{"Summary of Qualitative Data", null, new Hashtable<>(Map.of("Counts", new double[][] {{1, 3}}, "Category", new String[] {"a", "b"},
				"SampleSize", new int[] {4}))},
			{"T Distribution Table", "T", null},
			{"Mine", null, new String[][] {{"", "Value"}, {"n", "4"}}}};
		for (ReportType type : ReportType.values()) {
			Object[] row = cases[type.ordinal()];
			// The TITLE entry is the same for every type, but only the last row expects "Mine", so
			// every other type takes its title from the type and not from this entry.
			Hashtable<Object, Object> options = new Hashtable<>(Map.of(Argument.REPORT_TYPE, type, Argument.ALPHA, 0.05,
				Argument.NUMBER_OF_CLASS, 2, Argument.SELECTED_COLUMNS, new String[] {"a"}, Argument.TITLE, "JavaCallaBex-Mine"));
			// OPTION is set only for types that have variants, here "T Test" for the two inference
			// reports, "Logistic" for GLM and "T" for the distribution table.
			if (row[1] != null)
				options.put(Argument.OPTION, row[1]);
			ReportFrame frame = new ReportFactory().createReport(options, new Object[] {row[2]});
			// The type name is the failure message, so a mismatch names the type whose dispatch
			// went wrong.
			assertEquals("JavaCallaBex-" + row[0], frame.getTitle(), type.name());
			frame.dispose();
		}
	}
}
