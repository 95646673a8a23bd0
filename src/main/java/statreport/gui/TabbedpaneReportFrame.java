package statreport.gui;

import javax.swing.JTabbedPane;

import statreport.ReportFrame;

/**
 * A report with one tab per table: tabTitles[i] names the tab of data[i].
 */
public class TabbedpaneReportFrame extends ReportFrame {

	public TabbedpaneReportFrame(String title, String header, String footer, String[] tabTitles, String[][][] data) {
		super(title, header, footer, tabs(tabTitles, data));
	}

	private static JTabbedPane tabs(String[] tabTitles, String[][][] data) {
		JTabbedPane pane = new JTabbedPane();
		for (int i = 0; i < data.length; i++)
			pane.addTab(tabTitles[i], table(data[i]));
		return pane;
	}
}
