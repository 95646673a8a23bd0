/*
 * Puts each category and its count into a pie dataset and draws a flat pie chart, or a 3D one when
 * type is "3D" in any case.
 */
package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Pie chart of counts by category; type "3D" draws it in 3D.
 */
public class PiePlot {
	private JFreeChart plot;

	public PiePlot(String type, String[] categories, double[] counts) {
		DefaultPieDataset<String> dataset = new DefaultPieDataset<>();
		// counts needs at least as many entries as categories; a repeated category replaces its
		// earlier count.
		for (int j = 0; j < categories.length; j++)
			dataset.setValue(categories[j], counts[j]);
		// Sections are labelled name: count (percent).
		plot = type.equalsIgnoreCase("3D") ? ChartFactory.createPieChart3D("Pie Plot", dataset, true, true, false)
				: ChartFactory.createPieChart("Pie Plot", dataset, true, true, false);
		((org.jfree.chart.plot.PiePlot) plot.getPlot()).setLabelGenerator(new StandardPieSectionLabelGenerator("{0}: {1} ({2})"));
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
