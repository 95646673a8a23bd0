package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Bar chart of counts[i][j]: one series per data set (dataNames[i]), one group per category.
 */
public class BarPlot {
	private JFreeChart plot;

	public BarPlot(String[] dataNames, String[] categories, double[][] counts) {
		plot = ChartFactory.createBarChart("Bar Plot", "Category", "Frequency", dataset(dataNames, categories, counts));
	}

	// counts[i] may be shorter than categories (or longer): only the common part is used
	static DefaultCategoryDataset dataset(String[] dataNames, String[] categories, double[][] counts) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (int i = 0; i < counts.length; i++)
			for (int j = 0; j < Math.min(categories.length, counts[i].length); j++)
				dataset.addValue(counts[i][j], dataNames[i], categories[j]);
		return dataset;
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
