package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.value;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;

import statreport.ReportFrame;

import callabex.WindowDriver;

class InferenceJobsTest {
	WindowDriver driver;

	@AfterEach
	void close() throws Exception {
		driver.close();
	}

	// Job 9: Inference > Two Samples > T Test on two typed columns. Means 5.45 and 4.833, variances
	// 0.179 and 0.18667: Welch's t = 0.6167 / sqrt(0.179/6 + 0.18667/6) = 2.498.
	@Test
	void twoSampleTTest() throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"x", "y"}, new String[] {"5.1", "4.2"}, new String[] {"4.9", "4.8"},
			new String[] {"5.6", "5.0"}, new String[] {"5.8", "5.5"}, new String[] {"6.0", "4.6"}, new String[] {"5.3", "4.9"});
		driver.menu("TwoSample:T Test");
		AbstractDialog dialog = driver.dialog();
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[0], "x");
		driver.pick(dialog, dialog.requiredArgumentPane.textfieldButton[1], "y");
		driver.ok(dialog);
		String[][] report = cells(driver.window(ReportFrame.class), 0);
		assertEquals("2.498", value(report, "Test Statistic"));
		assertEquals("0.617", value(report, "Mean Difference"));
	}
}
