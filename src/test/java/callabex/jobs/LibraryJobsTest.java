/*
 * Checks library analyses and windows through the application's factories and dialogs rather than
 * through menu runs on a sheet. The first test builds reports straight from a PCA and a
 * discriminant analysis object and reads their tables. The second builds dialogs, a Kaplan-Meier
 * plot and a second main frame on the event dispatch thread, then finds the plot and that frame
 * through the driver. It switches the driver to the new frame before running its menu item.
 */
package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.chart;
import static callabex.WindowDriver.onEdt;
import static callabex.WindowDriver.series;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;
import bravivio.statistics.data.DataManipulationDialog;
import bravivio.statistics.inference.MultiSampInferenceDialog;
import bravivio.statistics.multivariate.DiscriminantAnalysisDialog;
import bravivio.statistics.multivariate.KMeansDialog;
import bravivio.statistics.multivariate.PCADialog;
import bravivio.statistics.probability.ProbabilityDialog;
import bravivio.statistics.regression.LinearRegressionDialog;

import javastat.multivariate.DiscriminantAnalysis;
import javastat.multivariate.PCA;

import statgraphics.survival.SurvivalEstimatePlot;
import statgraphics.util.PlotFrame;
import statreport.ReportFrame;

import callabex.DefaultDataAnalysisFrame;
import callabex.WindowDriver;
import callabex.template.DataAnalysisFrameTemplate;
import callabex.util.Argument;
import callabex.util.PlotFrameFactory;
import callabex.util.ReportFactory;
import callabex.util.ReportType;

class LibraryJobsTest {
	/**
	 * Each test assigns a fresh driver before doing anything else, so close below always has one
	 * to shut.
	 */
	WindowDriver driver;

	@AfterEach
	void close() throws Exception {
		driver.close();
	}

	/**
	 * createReport takes a Hashtable, so the single REPORT_TYPE entry from Map.of is copied into
	 * one; the analysis goes in as the only argument object.
	 */
	static ReportFrame report(ReportType type, Object analysis) {
		return new ReportFactory().createReport(new Hashtable<>(Map.of(Argument.REPORT_TYPE, type)), new Object[] {analysis});
	}

	// Job 21, reports. PCA of x = (3,-3,1,-1,0), y = (2,0,0,-2,0): covariance [[5,2],[2,2]], eigenvalues
	// 6 (along (2,1)/sqrt 5) and 1; level 0.8 keeps one component, share 6/7 = 0.857. Discriminant
	// analysis: groups (1,2),(2,4),(3,3) and (4,4),(5,6),(6,5) are split by 4x + y at 18 (see
	// javastat MultivariateTest): training all right, new (5,1) scores 21 -> 2, (2,6) 14 -> 1.
	@Test
	void pcaAndDiscriminantReports() throws Exception {
		driver = new WindowDriver();
		ReportFrame pca = report(ReportType.PRINCIPAL_COMPONENT_ANALYSIS, new PCA(0.8, "Covariance", new double[][] {{3, -3, 1, -1, 0}, {2, 0, 0, -2, 0}}));
		assertEquals("[[Components, Variance, Prop., Cum. Prop.], [Component1, 6.0, 0.857, 0.857]]", Arrays.deepToString(cells(pca, 0)));
		// Row 1 of the loadings table holds the first component's loadings, (2,1)/sqrt 5 = (0.894,
		// 0.447).
		String[] loadings = cells(pca, 1)[1];
		// An eigenvector's sign is arbitrary, so minus signs are removed before comparing.
		assertEquals("[Component 1, 0.894, 0.447]", Arrays.toString(loadings).replace("-", ""));
		// Both loadings start with the same character, so they are both negative or both positive.
		assertEquals(loadings[1].charAt(0), loadings[2].charAt(0));
		ReportFrame lda = report(ReportType.DISCRIMINANT_ANALYSIS, new DiscriminantAnalysis(new double[] {1, 1, 1, 2, 2, 2},
			new double[][] {{1, 2, 3, 4, 5, 6}, {2, 4, 3, 4, 6, 5}}, new double[][] {{5, 2}, {1, 6}}));
		// Rows 1 to 6 are the six training observations after the header row; one column prints
		// the group with ".0" and the other without, and they must agree.
		for (String[] row : Arrays.copyOfRange(cells(lda, 0), 1, 7))
			assertEquals(row[1], row[2] + ".0");
		// New (5,1) scores 4*5 + 1 = 21 above 18, giving group 2; (2,6) scores 8 + 6 = 14, giving
		// group 1.
		assertEquals("[[New Data, Prediction], [Observation 1, 2], [Observation 2, 1]]", Arrays.deepToString(cells(lda, 2)));
	}

	// Job 21, windows: the dialogs as the command frame's sample opens them, the sample's
	// Kaplan-Meier plot shown by putPlotFrame, and a main window built by a frame template.
	@Test
	void dialogsPlotAndFrameTemplate() throws Exception {
		driver = new WindowDriver();
		String[] names = {"Response", "Variable 1", "Variable 2", "Variable 3"};
		// Swing components are built and read on the event dispatch thread; the callable returns
		// null because nothing is needed back.
		onEdt(() -> {
			PCADialog pca = new PCADialog(names);
			AbstractDialog scree = pca.createPlotDialog(new Frame(), "Scree Plot", false, names);
			assertEquals("0.9 Correlation Correlation", pca.requiredArgumentPane.labelTextfield[0].getText() + " "
				+ pca.requiredArgumentPane.labelCombobox[0].getItemAt(1) + " " + scree.requiredArgumentPane.labelCombobox[0].getItemAt(1));
			assertEquals("null", new DiscriminantAnalysisDialog(names).requiredArgumentPane.buttonList[1].getModel().getElementAt(0));
			assertEquals("4", new KMeansDialog(names).requiredArgumentPane.labelTextfield[0].getText());
			AbstractDialog cdf = new ProbabilityDialog("CDF", names).probabilityDialog;
			// Choosing Binomial relabels the first two parameter fields and fills their defaults,
			// and the third field is hidden.
			cdf.requiredArgumentPane.labelCombobox[0].setSelectedItem("Binomial");
			assertEquals("Number of Trials 10.0 Probability (Success) 0.5", cdf.requiredArgumentPane.textfieldLabel[0].getText() + " "
				+ cdf.requiredArgumentPane.labelTextfield[0].getText() + " " + cdf.requiredArgumentPane.textfieldLabel[1].getText() + " "
				+ cdf.requiredArgumentPane.labelTextfield[1].getText());
			assertFalse(cdf.requiredArgumentPane.labelTextfield[2].isVisible());
			assertEquals("Mean", new ProbabilityDialog("PDF", names).probabilityDialog.requiredArgumentPane.textfieldLabel[0].getText());
			assertEquals("Probability", new ProbabilityDialog("Percentile", names).probabilityDialog.requiredArgumentPane.textfieldButton[0].getText());
			assertEquals("Conditional Probabilities", new ProbabilityDialog("Bayes", names).probabilityDialog.requiredArgumentPane.textfieldButton[1].getText());
			// a dialog asked for as modal is modal; the function dialog's table holds its own labels
			assertTrue(new MultiSampInferenceDialog(new Frame(), "ANOVA", true, "ANOVA", names).multiSampInferenceDialog.isModal());
			assertEquals("Function", new DataManipulationDialog("Function", names).dataManipulationDialogInfo.get("labelCombobox0"));
			LinearRegressionDialog regression = new LinearRegressionDialog(names);
			regression.setVisible(true);
			assertEquals("Variable 3 0.05", regression.inputList.getModel().getElementAt(3) + " " + regression.requiredArgumentPane.labelTextfield[0].getText());

			double[] time = {59, 115, 156, 268, 329, 353, 365, 431, 464, 475, 563, 638, 700};
			double[] estimate = {0.96, 0.92, 0.88, 0.84, 0.81, 0.77, 0.73, 0.69, 0.64, 0.60, 0.55, 0.50, 0.50};
			// putPlotFrame shows the plot, so driver.window below can find it after the callable
			// returns.
			new PlotFrameFactory().putPlotFrame(new PlotFrame("Kaplan-Meier Estimate Plot", new SurvivalEstimatePlot("Survival Data", time, estimate).getPlot(), 500, 270));

			new DataAnalysisFrameTemplate() {
				public void setFrameAttributes() {
					// Three item levels: the menubar gets a Tables menu, that menu gets an item
					// carrying the key "Table:Normal", and the last level is empty; the button
					// carries the same key.
					itemAttributes = new Object[][][] {{{"Menubar", "Tables", null}}, {{"Tables", "Normal Table", "Table:Normal"}}, {}};
					buttonAttributes = new Object[][] {{"Normal", null, "Table:Normal"}};
				}
			}.createDataAnalysisFrame();
			return null;
		});
		// Index 12 is the 13th point, matching the last estimate 0.50 at time 700.
		assertEquals(0.5, series(chart(driver.window(PlotFrame.class)), 0, 1)[12]);
		// Waits for two main frames and takes the second, so the next menu call goes through the
		// template-built frame instead of the driver's first one.
		driver.frame = driver.windows(DefaultDataAnalysisFrame.class, 2).get(1);
		// A right tail of 0.025 beyond z = 1.96 shows the template's menu key reached the same
		// Normal table job.
		driver.menu("Table:Normal");
		// the right tail beyond z = 1.96 is 0.025
		assertEquals("0.025", cells(driver.window(ReportFrame.class), 0)[20][7]);
	}
}
