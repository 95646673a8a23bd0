package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.statistics.HistogramDataset;

/**
 * Frequency histogram of each data set in numberOfClass equal classes over its own range.
 */
public class Histogram {
	private JFreeChart plot;

	public Histogram(String[] dataNames, int numberOfClass, double[][] data) {
		HistogramDataset dataset = new HistogramDataset();
		for (int i = 0; i < data.length; i++)
			dataset.addSeries(dataNames[i], data[i], numberOfClass);
		plot = ChartFactory.createHistogram("Histogram", "Data Range", "Frequency", dataset, PlotOrientation.VERTICAL, true, true, false);
		plot.getXYPlot().setForegroundAlpha(0.7f);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
