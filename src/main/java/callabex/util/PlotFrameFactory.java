/*
 * Turns fitted model objects into 500 by 270 PlotFrame windows: regression and GLM results become
 * scatter or fitted-line charts, and Kaplan-Meier results a step curve. The public methods gather
 * arrays from the model and pass them to regressionPlotFrame or scatterPlotFrame. Wherever points
 * are joined into a line, sort reorders every array by one shared index, so each x stays paired
 * with its y.
 */
package callabex.util;

import javastat.regression.glm.GLMTemplate;
import javastat.regression.lm.LinearRegression;
import javastat.regression.nonparametric.PSplineRegression;
import javastat.survival.KaplanMeierEstimate;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

import statgraphics.eda.LinePlot;
import statgraphics.eda.ScatterPlot;
import statgraphics.survival.SurvivalEstimatePlot;
import statgraphics.util.PlotFrame;

/**
 * Builds the plot frames of the regression and survival modules (hidden: the main window shows
 * them through putPlotFrame).
 */
public class PlotFrameFactory {

	// "Residuals": residuals against fitted values; otherwise ("Fitted Line") response and fitted line against covariate 1
	public PlotFrame createPlotFrame(String name, LinearRegression linearRegression) {
		// Only the first covariate column is used, so with several covariates the fitted-line
		// chart shows the fit against covariate 1 alone.
		return regressionPlotFrame(name, "Linear Regression", linearRegression.response, linearRegression.covariate[0],
				linearRegression.fittedValues, linearRegression.residuals);
	}

	public PlotFrame createPlotFrame(String name, PSplineRegression pSplineRegression) {
		// Residuals are computed here as response minus fitted value, one per response; a response
		// of 3 with a fitted value of 2.5 gives 0.5.
		double[] residuals = new double[pSplineRegression.response.length];
		for (int j = 0; j < residuals.length; j++)
			residuals[j] = pSplineRegression.response[j] - pSplineRegression.fittedValues[j];
		return regressionPlotFrame(name, "P-spline Regression", pSplineRegression.response, pSplineRegression.covariate[0],
				pSplineRegression.fittedValues, residuals);
	}

	// "Deviance" and "Pearson": those residuals against fitted values; otherwise ("Response") response against fitted values
	public PlotFrame createPlotFrame(String option, String name, GLMTemplate glmTemplate) {
		// The option names the model, so "Logistic" with "Pearson" gives the title "Logistic
		// Regression: Pearson Residuals"; the name is matched ignoring case.
		String title = option + " Regression: ";
		if (name.equalsIgnoreCase("Deviance"))
			return scatterPlotFrame(title + "Deviance Residuals", "Fitted Values", "Deviance Residuals", glmTemplate.fittedValues,
					glmTemplate.devianceResiduals);
		else if (name.equalsIgnoreCase("Pearson"))
			return scatterPlotFrame(title + "Pearson Residuals", "Fitted Values", "Pearson Residuals", glmTemplate.fittedValues,
					glmTemplate.pearsonResiduals);
		return scatterPlotFrame(title + "Response", "Fitted Values", "Response", glmTemplate.fittedValues, glmTemplate.response);
	}

	// "Survival Estimate": the step curve over sorted time, at the covariate means under proportional hazards
	public PlotFrame createPlotFrame(String name, KaplanMeierEstimate kaplanMeierEstimate) {
		// Under proportional hazards the curve comes from DataManager.getSurvivalEstimate,
		// otherwise from the model's own estimate array.
		double[] estimate = kaplanMeierEstimate.isProportionalHazards ? DataManager.getSurvivalEstimate(kaplanMeierEstimate)
				: kaplanMeierEstimate.estimate;
		// Time and estimate are reordered by the same index, so each estimate stays with its time.
		int[] order = new javastat.util.DataManager().orderIndex(kaplanMeierEstimate.time);
		return new PlotFrame("Kaplan-Meier Estimate Plot", new SurvivalEstimatePlot("Kaplan-Meier Estimate", sort(kaplanMeierEstimate.time, order),
				sort(estimate, order)).getPlot(), 500, 270);
	}

	// shows a frame built elsewhere
	public void putPlotFrame(PlotFrame plotFrame) {
		plotFrame.setVisible(true);
		plotFrame.toFront();
	}

	private PlotFrame regressionPlotFrame(String name, String model, double[] response, double[] covariate, double[] fittedValues, double[] residuals) {
		// Only "Residuals", in any letter case, gives the residual plot; every other name draws
		// the fitted line.
		if (name.equalsIgnoreCase("Residuals"))
			return scatterPlotFrame(model + ": Residuals", "Fitted Values", "Residuals", fittedValues, residuals);
		// observed points and the fitted line, both sorted by the covariate
		int[] order = new javastat.util.DataManager().orderIndex(covariate);
		double[] x = sort(covariate, order);
		JFreeChart chart = new LinePlot(new String[] { "Observed", "Fitted Values" }, model + ": Fitted Line", "Covariate", "Response",
				new double[][] { x, x }, new double[][] { sort(response, order), sort(fittedValues, order) }).getPlot();
		// The cast expects LinePlot to use an XYLineAndShapeRenderer; series 0, Observed, loses
		// its line and shows its points, while series 1, the fit, stays a line.
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) chart.getXYPlot().getRenderer();
		renderer.setSeriesLinesVisible(0, false);
		renderer.setSeriesShapesVisible(0, true);
		return new PlotFrame("Fitted Line Plot", chart, 500, 270);
	}

	private PlotFrame scatterPlotFrame(String title, String xLabel, String yLabel, double[] x, double[] y) {
		// The single series is named after the y label, and the title and axis labels set below
		// replace whatever ScatterPlot gives.
		JFreeChart chart = new ScatterPlot(new String[] { yLabel }, new double[][] { x }, new double[][] { y }).getPlot();
		chart.setTitle(title);
		chart.getXYPlot().getDomainAxis().setLabel(xLabel);
		chart.getXYPlot().getRangeAxis().setLabel(yLabel);
		return new PlotFrame(title, chart, 500, 270);
	}

	/**
	 * The result has order's length; values {5, 1, 3} with order {1, 2, 0} give {1, 3, 5}.
	 */
	private static double[] sort(double[] values, int[] order) {
		double[] sorted = new double[order.length];
		for (int j = 0; j < order.length; j++)
			sorted[j] = values[order[j]];
		return sorted;
	}
}
