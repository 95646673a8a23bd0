/*
 * Stacks a line plot of lineCounts over a bar plot of barCounts, or the reverse, under one shared
 * category axis, building both datasets through BarPlot.dataset.
 */
package statgraphics.eda;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;

/**
 * A line plot and a bar plot of counts over the same categories, one above the other.
 */
public class CombinedLineBarPlot {
	private JFreeChart plot;

	public CombinedLineBarPlot(boolean isLinePlotUpper, String[] lineDataNames, String[] barDataNames, String title, String categoryLabel,
			String lineValueLabel, String barValueLabel, String[] categories, double[][] lineCounts, double[][] barCounts) {
		// No domain axis here, since the combined plot supplies the shared category axis.
		CategoryPlot line = new CategoryPlot(BarPlot.dataset(lineDataNames, categories, lineCounts), null, new NumberAxis(lineValueLabel),
				new LineAndShapeRenderer());
		CategoryPlot bar = new CategoryPlot(BarPlot.dataset(barDataNames, categories, barCounts), null, new NumberAxis(barValueLabel),
				new BarRenderer());
		CombinedDomainCategoryPlot combined = new CombinedDomainCategoryPlot(new CategoryAxis(categoryLabel));
		// Subplots are drawn in the order added, so a true isLinePlotUpper puts the lines on top.
		combined.add(isLinePlotUpper ? line : bar);
		combined.add(isLinePlotUpper ? bar : line);
		plot = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, combined, true);
		// A chart built by its constructor skips the theme that ChartFactory applies, so it is
		// applied here.
		ChartFactory.getChartTheme().apply(plot);
	}

	public JFreeChart getPlot() {
		return plot;
	}
}
