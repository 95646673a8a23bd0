package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;

/**
 * Scatter plot of y[i][j] against x[i][j], one series per dataNames[i].
 */
public class ScatterPlot {
	private JFreeChart plot;

	public ScatterPlot(String[] dataNames, double[][] x, double[][] y) {
		plot = ChartFactory.createScatterPlot("Scatter Plot", "X", "Y", LinePlot.dataset(dataNames, x, y), PlotOrientation.VERTICAL, true, true, false);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
