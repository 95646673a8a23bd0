package statgraphics.eda;

import javastat.eda.QuantitativeDataAnalysis;
import javastat.util.BasicStatistics;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.category.BoxAndWhiskerRenderer;
import org.jfree.data.statistics.BoxAndWhiskerItem;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;

/**
 * One box and whisker per data set, labelled dataNames[i]: the box spans the quartiles of the
 * five-number summary that the quantitative report gives, the whiskers reach the extremes.
 */
public class BoxPlot {
	private JFreeChart plot;

	public BoxPlot(String[] dataNames, double[][] data) {
		DefaultBoxAndWhiskerCategoryDataset dataset = new DefaultBoxAndWhiskerCategoryDataset();
		for (int i = 0; i < data.length; i++) {
			double[] summary = new QuantitativeDataAnalysis().fiveNumberSummary(data[i]);
			dataset.add(new BoxAndWhiskerItem(new BasicStatistics().mean(data[i]), summary[2], summary[1], summary[3],
					summary[0], summary[4], null, null, null), "Data", dataNames[i]);
		}
		plot = ChartFactory.createBoxAndWhiskerChart("Box Plot", "Data", "Value", dataset, false);
		// narrow boxes keep the mean marker (a circle as wide as half the box) small
		((BoxAndWhiskerRenderer) plot.getCategoryPlot().getRenderer()).setMaximumBarWidth(0.15);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
