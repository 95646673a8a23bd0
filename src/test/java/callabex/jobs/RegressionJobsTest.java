package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.chart;
import static callabex.WindowDriver.series;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;
import bravivio.panel.DefaultArgumentPanel;

import statgraphics.util.PlotFrame;
import statreport.ReportFrame;

import callabex.WindowDriver;

class RegressionJobsTest {
	WindowDriver driver;

	@AfterEach
	void close() throws Exception {
		driver.close();
	}

	// x = 1..5, y = 1,2,2,4,5: Sxx = Sxy = 10, b1 = 1, b0 = -0.2; residuals .2,.2,-.8,.2,.2, SSE 0.8,
	// SSR 10, MSE 0.8/3; se(b1) = sqrt(MSE/10) = .163, t = 6.124, F = 37.5 (p .0087 on 1 and 3 df).
	void lineData() throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"x", "y"}, new String[] {"1", "1"}, new String[] {"2", "2"}, new String[] {"3", "2"},
			new String[] {"4", "4"}, new String[] {"5", "5"});
	}

	AbstractDialog pickXY(String key) throws Exception {
		driver.menu(key);
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "y");
		driver.pick(dialog, dialog.requiredArgumentPane.listButton[0], "x");
		return dialog;
	}

	// Job 11: Regression > Linear Regression with both plot check boxes ticked.
	@Test
	void linearRegression() throws Exception {
		lineData();
		AbstractDialog dialog = pickXY("LinearRegression:Report");
		driver.tick(dialog.requiredArgumentPane.labelCheckbox);
		driver.ok(dialog);
		ReportFrame report = driver.window(ReportFrame.class);
		assertArrayEquals(new String[] {"b0", "-0.2", "0.542", "-0.369", "0.736"}, cells(report, 0)[1]);
		assertArrayEquals(new String[] {"*b1", "1.0", "0.163", "6.124", "0.009"}, cells(report, 0)[2]);
		assertArrayEquals(new String[] {"Regression", "1.0", "10.0", "10.0", "37.5", "0.009"}, cells(report, 2)[1]);
		assertArrayEquals(new String[] {"Residual", "3.0", "0.8", "0.267", "", ""}, cells(report, 2)[2]);
		List<PlotFrame> plots = driver.windows(PlotFrame.class, 2);
		// residuals against fitted values; then observed points and fitted line against x
		assertArrayEquals(new double[] {0.8, 1.8, 2.8, 3.8, 4.8}, series(chart(plots.get(0)), 0, 0), 1e-9);
		assertArrayEquals(new double[] {0.2, 0.2, -0.8, 0.2, 0.2}, series(chart(plots.get(0)), 0, 1), 1e-9);
		assertArrayEquals(new double[] {1, 2, 3, 4, 5}, series(chart(plots.get(1)), 1, 0), 1e-9);
		assertArrayEquals(new double[] {0.8, 1.8, 2.8, 3.8, 4.8}, series(chart(plots.get(1)), 1, 1), 1e-9);
	}

	// Job 11: Regression > Linear Regression Plot: no level field, the fitted line only, no report.
	@Test
	void linearRegressionPlotOnly() throws Exception {
		lineData();
		AbstractDialog dialog = pickXY("LinearRegression:Plot");
		assertEquals(0, dialog.requiredArgumentPane.labelTextfield.length);
		driver.tick(dialog.requiredArgumentPane.labelCheckbox[1]);
		driver.ok(dialog);
		List<PlotFrame> plots = driver.windows(PlotFrame.class, 1);
		assertEquals(1, plots.size());
		assertArrayEquals(new double[] {1, 2, 2, 4, 5}, series(chart(plots.get(0)), 0, 1), 1e-9);
		assertArrayEquals(new double[] {0.8, 1.8, 2.8, 3.8, 4.8}, series(chart(plots.get(0)), 1, 1), 1e-9);
		assertEquals(0, driver.windows(ReportFrame.class, 0).size());
	}

	// Job 12: Regression > GLM > Logistic on a continuous x taking 1 and 3, "yes" 1 of 4 at x = 1 and
	// 3 of 4 at x = 3: logit .25 = -ln 3, logit .75 = ln 3, so b1 = ln 3 = 1.099, b0 = -2 ln 3;
	// var = inverse of X'WX (w = 3/16): se(b1) = .816, se(b0) = 1.826, Wald z 1.346 (p .178),
	// -1.203 (p .229). Deviances: null 16 ln 2 = 11.09, model -4(ln 1/4 + 3 ln 3/4) = 8.997.
	// Plots: squared Pearson residuals add to 3 + 3 * 1/3 in each x group, 8 in all; squared
	// deviance residuals to the deviance; response times fitted value to .25 + 3 * .75 = 2.5.
	@Test
	void logisticRegression() throws Exception {
		driver = new WindowDriver();
		String[] y = {"yes", "no", "no", "no", "yes", "yes", "yes", "no"}, x = {"1", "1", "1", "1", "3", "3", "3", "3"};
		String[][] rows = new String[8][];
		for (int i = 0; i < 8; i++)
			rows[i] = new String[] {y[i], x[i]};
		driver.data(new String[] {"y", "x"}, rows);
		driver.menu("GLM:Logistic");
		AbstractDialog dialog = driver.dialog();
		DefaultArgumentPanel pane = dialog.requiredArgumentPane;
		driver.pick(dialog, pane.textfieldButton[0], "y");
		driver.pick(dialog, pane.listButton[1], "x");
		driver.tick(pane.labelCheckbox);
		driver.ok(dialog);
		ReportFrame frame = driver.window(ReportFrame.class);
		String[][] report = cells(frame, 0);
		assertArrayEquals(new String[] {"b0", "-2.197", "1.826", "-1.203", "0.229"}, report[1]);
		assertArrayEquals(new String[] {"b1", "1.099", "0.816", "1.346", "0.178"}, report[2]);
		String[][] deviance = cells(frame, 2);
		assertArrayEquals(new String[] {"Factor: 1 ", "1.0", "2.093", "6.0", "8.997"}, deviance[2]);
		assertEquals("11.09", deviance[1][4]);
		List<PlotFrame> plots = driver.windows(PlotFrame.class, 3);
		assertEquals(8.997362, sum(series(chart(plots.get(0)), 0, 1), null), 1e-5);
		assertEquals(8, sum(series(chart(plots.get(1)), 0, 1), null), 1e-8);
		assertEquals(2.5, sum(series(chart(plots.get(2)), 0, 1), series(chart(plots.get(2)), 0, 0)), 1e-8);
	}

	// sum of a * b (a * a without b)
	static double sum(double[] a, double[] b) {
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i] * (b == null ? a[i] : b[i]);
		return sum;
	}

	// Job 12: Regression > GLM > Log-linear. Counts 2, 4 (x = 0, exposures 1, 3) and 9, 3 (x = 1,
	// exposures 2, 2): rates 6/4 and 12/4, so b0 = ln 1.5 = .405, b1 = ln 2 = .693, se(b1) =
	// sqrt(1/6 + 1/12) = .5, z = 1.386 (p .166).
	@Test
	void logLinearWithExposure() throws Exception {
		AbstractDialog dialog = logLinear();
		driver.pick(dialog, dialog.requiredArgumentPane.listButton[1], "x");
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "exposure");
		driver.ok(dialog);
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertEquals("0.405", report[1][1]);
		assertArrayEquals(new String[] {"b1", "0.693", "0.5", "1.386", "0.166"}, report[2]);
	}

	AbstractDialog logLinear() throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"count", "x", "exposure"}, new String[] {"2", "0", "1"}, new String[] {"4", "0", "3"},
			new String[] {"9", "1", "2"}, new String[] {"3", "1", "2"});
		driver.menu("GLM:Log-linear");
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "count");
		return dialog;
	}

	// GLMModule's null checks: no exposure chosen fits counts alone (group means 3 and 6: b0 = ln 3,
	// b1 = ln 2); no covariate list at all is refused.
	@Test
	void glmNullChecks() throws Exception {
		AbstractDialog dialog = logLinear();
		driver.pick(dialog, dialog.requiredArgumentPane.listButton[1], "x");
		driver.ok(dialog);
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertEquals("1.099", report[1][1]);
		assertEquals("0.693", report[2][1]);
		close();
		dialog = logLinear();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "exposure");
		driver.ok(dialog);
		AssertionError error = assertThrows(AssertionError.class, () -> driver.window(ReportFrame.class));
		assertTrue(error.getMessage().contains("No input covariate."), error.getMessage());
	}

	// Job 13: Regression > P-spline Regression, x = 1..6, y = 1,3,2,5,4,6. Generalized
	// cross-validation takes the heaviest penalty here, whose fit is the least-squares line (the
	// second-order penalty keeps lines, Eilers and Marx 1996): b1 = 15.5/17.5, b0 = 0.4.
	@Test
	void pSplineRegression() throws Exception {
		driver = new WindowDriver();
		double[] y = {1, 3, 2, 5, 4, 6}, fit = new double[6], residual = new double[6];
		String[][] rows = new String[6][];
		for (int i = 0; i < 6; i++) {
			rows[i] = new String[] {Integer.toString(i + 1), Integer.toString((int) y[i])};
			fit[i] = 0.4 + (i + 1) * 15.5 / 17.5;
			residual[i] = y[i] - fit[i];
		}
		driver.data(new String[] {"x", "y"}, rows);
		driver.menu("PSpline:Report");
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "y");
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "x");
		driver.tick(dialog.requiredArgumentPane.labelCheckbox);
		driver.ok(dialog);
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertArrayEquals(new String[] {"2.0", "3.0", "3.057"}, report[3]);
		assertArrayEquals(new String[] {"6.0", "6.0", "5.714"}, report[6]);
		List<PlotFrame> plots = driver.windows(PlotFrame.class, 2);
		assertArrayEquals(fit, series(chart(plots.get(0)), 0, 0), 1e-6);
		assertArrayEquals(residual, series(chart(plots.get(0)), 0, 1), 1e-6);
		assertArrayEquals(fit, series(chart(plots.get(1)), 1, 1), 1e-6);
	}
}
