package statgraphics.util;

import java.awt.Dimension;

import javax.swing.JFrame;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * A frame holding one chart in a ChartPanel of width x height. It stays hidden until shown
 * (callabex.util.PlotFrameFactory.putPlotFrame).
 */
public class PlotFrame extends JFrame {

	public PlotFrame(String title, JFreeChart plot, int width, int height) {
		super(title);
		ChartPanel chartPanel = new ChartPanel(plot);
		chartPanel.setPreferredSize(new Dimension(width, height));
		setContentPane(chartPanel);
		pack();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
