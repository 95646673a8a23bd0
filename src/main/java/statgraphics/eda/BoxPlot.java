package statgraphics.eda;

import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.category.BoxAndWhiskerRenderer;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;

/**
 * One box and whisker per data set, labelled dataNames[i].
 */
public class BoxPlot {
	private JFreeChart plot;

	public BoxPlot(String[] dataNames, double[][] data) {
		DefaultBoxAndWhiskerCategoryDataset dataset = new DefaultBoxAndWhiskerCategoryDataset();
		for (int i = 0; i < data.length; i++) {
			List<Double> values = new ArrayList<>();
			for (double x : data[i])
				values.add(x);
			dataset.add(values, "Data", dataNames[i]);
		}
		plot = ChartFactory.createBoxAndWhiskerChart("Box Plot", "Data", "Value", dataset, false);
		// narrow boxes keep the mean marker (a circle as wide as half the box) small
		((BoxAndWhiskerRenderer) plot.getCategoryPlot().getRenderer()).setMaximumBarWidth(0.15);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
