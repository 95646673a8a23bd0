/*
 * Draws the survival estimate as a step curve over time, with no legend and the value axis fixed
 * from 0 to 1.05.
 */
package statgraphics.survival;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Step curve of the survival estimate over time (pass time sorted, estimate in the same order).
 */
public class SurvivalEstimatePlot {
	private JFreeChart plot;

	public SurvivalEstimatePlot(String title, double[] time, double[] estimate) {
		// Points stay in the given order and repeated times are kept, so time must be sorted for
		// the steps to run left to right.
		XYSeries series = new XYSeries("Survival Estimate", false, true);
		for (int j = 0; j < time.length; j++)
			series.add(time[j], estimate[j]);
		plot = ChartFactory.createXYLineChart(title, "Time", "Survival Estimate", new XYSeriesCollection(series), PlotOrientation.VERTICAL, false, true, false);
		plot.getXYPlot().setRenderer(new XYStepRenderer());
		// An upper limit above 1 leaves room above the curve at survival 1.
		plot.getXYPlot().getRangeAxis().setRange(0.0, 1.05);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
