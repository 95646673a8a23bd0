package statreport.gui;

import statreport.ReportFrame;

/**
 * A report with one table (row 0 of data is the column header row).
 */
public class DefaultReportFrame extends ReportFrame {

	public DefaultReportFrame(String title, String header, String footer, String[][] data) {
		super(title, header, footer, table(data));
	}
}
