/*
 * Turns each data set's frequency table into histogram bars, reading row 0 as each class's upper
 * bound and row 1 as its count; each bar starts at the previous bound, the first at the minimum
 * from the five-number summary.
 */
package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYIntervalSeries;
import org.jfree.data.xy.XYIntervalSeriesCollection;

import javastat.eda.QuantitativeDataAnalysis;

/**
 * Frequency histogram of each data set over the classes and counts of its frequency table
 * (numberOfClass equal classes over its own range).
 */
public class Histogram {
	private JFreeChart plot;

	public Histogram(String[] dataNames, int numberOfClass, double[][] data) {
		QuantitativeDataAnalysis quantitativeDataAnalysis = new QuantitativeDataAnalysis();
		XYIntervalSeriesCollection dataset = new XYIntervalSeriesCollection();
		for (int i = 0; i < data.length; i++) {
			double[][] table = quantitativeDataAnalysis.frequencyTable(numberOfClass, data[i]);
			XYIntervalSeries series = new XYIntervalSeries(dataNames[i]);
			double lower = quantitativeDataAnalysis.fiveNumberSummary(data[i])[0];
			for (int j = 0; j < numberOfClass; j++) {
				// Bar centred at the class midpoint, with y low, high and value all the count;
				// e.g. class 2 to 4 with count 5 gives x 3, span 2 to 4, height 5.
				series.add((lower + table[0][j]) / 2, lower, table[0][j], table[1][j], table[1][j], table[1][j]);
				lower = table[0][j];
			}
			dataset.addSeries(series);
		}
		plot = ChartFactory.createHistogram("Histogram", "Data Range", "Frequency", dataset, PlotOrientation.VERTICAL, true, true, false);
		// Partial transparency keeps overlapping series visible.
		plot.getXYPlot().setForegroundAlpha(0.7f);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
