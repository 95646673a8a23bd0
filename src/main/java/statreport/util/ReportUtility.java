package statreport.util;

import statreport.ReportFrame;

public class ReportUtility {

	// shows the report and brings it to the front
	public static void reportFrameSetVisible(ReportFrame reportFrame) {
		reportFrame.setVisible(true);
		reportFrame.toFront();
	}
}
