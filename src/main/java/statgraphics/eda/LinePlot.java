package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Line plot: series i joins its points in the order given.
 */
public class LinePlot {
	private JFreeChart plot;

	// values[i][j] drawn over the text labels[j]
	public LinePlot(String[] dataNames, String[] labels, double[][] values) {
		double[][] x = new double[values.length][];
		for (int i = 0; i < values.length; i++) {
			x[i] = new double[values[i].length];
			for (int j = 0; j < x[i].length; j++)
				x[i][j] = j;
		}
		plot = ChartFactory.createXYLineChart("Line Plot", "", "Value", dataset(dataNames, x, values), PlotOrientation.VERTICAL, true, true, false);
		plot.getXYPlot().setDomainAxis(new SymbolAxis("", labels));
	}

	// y[i][j] against x[i][j]
	public LinePlot(String[] dataNames, double[][] x, double[][] y) {
		this(dataNames, "Line Plot", "X", "Y", x, y);
	}

	public LinePlot(String[] dataNames, String title, String xLabel, String yLabel, double[][] x, double[][] y) {
		plot = ChartFactory.createXYLineChart(title, xLabel, yLabel, dataset(dataNames, x, y), PlotOrientation.VERTICAL, true, true, false);
	}

	// series i holds the pairs (x[i][j], y[i][j]) up to the shorter of the two rows
	static XYSeriesCollection dataset(String[] dataNames, double[][] x, double[][] y) {
		XYSeriesCollection dataset = new XYSeriesCollection();
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			XYSeries series = new XYSeries(dataNames[i], false, true);
			for (int j = 0; j < Math.min(x[i].length, y[i].length); j++)
				series.add(x[i][j], y[i][j]);
			dataset.addSeries(series);
		}
		return dataset;
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
