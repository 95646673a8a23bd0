/*
 * Drives two Tools jobs of the main window end to end through WindowDriver. The first is the
 * command frame, which compiles and runs typed source and shows its output in a console window.
 * The second is a plug-in menu that is added, used, read back after a restart of Main and then
 * removed. Each test builds its own driver, and the after-each hook disposes the windows the
 * driver saw open and restores System.err. The plug-in test also points user.dir at a temporary
 * folder and resets Main's static attribute fields in a finally block, so later tests see the
 * defaults again.
 */
package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.component;
import static callabex.WindowDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bravivio.AbstractDialog;
import bravivio.panel.ComponentArgumentDialog;
import bravivio.panel.PluggableMenuDialog;

import cydenex.CommandLineTextArea;
import cydenex.CommandViewer;
import cydenex.ConsoleViewer;

import statreport.ReportFrame;

import callabex.DefaultDataAnalysisFrame;
import callabex.Main;
import callabex.WindowDriver;
import callabex.util.StatFrameAttributeSet;

class CommandAndPluginJobsTest {
	WindowDriver driver;
	/**
	 * Captured when the test instance is built, before any console replaces System.err, so close()
	 * can put the original stream back.
	 */
	PrintStream err = System.err;

	@AfterEach
	void close() throws Exception {
		driver.close();
		System.setErr(err); // the console takes System.err over
	}

	// Job 18: Tools > Command Frame, Class Declaration renames the class, Compile and Run shows the
	// child's output, and the frame closes. t of {1, 2, 3, 6} against 0: mean 3, s^2 = 14/3, t = 3 / sqrt(14/12) = 2.777.
	@Test
	void commandFrame() throws Exception {
		// The compiled class is looked for under users afterwards; createNewFile leaves an
		// existing ReadMe untouched.
		File dir = new File(System.getProperty("user.dir"));
		new File(dir, "users").mkdirs();
		new File(dir, "JavaCallaBex.ReadMe").createNewFile();
		driver = new WindowDriver();
		driver.menu("Tools:Command");
		CommandViewer viewer = null;
		// The menu click runs later on the event thread, so this polls up to 100 times at 50 ms,
		// about 5 s, for the viewer to appear in the desktop pane.
		for (int i = 0; i < 100 && viewer == null; i++, Thread.sleep(50))
			viewer = onEdt(() -> component(driver.frame.desktopPane, CommandViewer.class, 0));
		// An effectively final copy, so the event-thread lambdas below can use it.
		CommandViewer v = viewer;
		onEdt(() -> {
			v.jarNames = System.getProperty("java.class.path");
			// Text area 1 takes the import line, text area 0 the class body, and text field 0 the
			// class name that Class Declaration writes in.
			component(v, CommandLineTextArea.class, 1).setText("import javastat.inference.onesample.OneSampMeanTTest;");
			component(v, CommandLineTextArea.class, 0).setText("public class StatClass1 {\n public static void main(String[] a) {\n"
				+ "  System.out.println(\"t = \" + Math.round(new OneSampMeanTTest(0.05, 0, \"equals\", new double[] {1, 2, 3, 6}).testStatistic * 1000) / 1000.0);\n }\n}");
			component(v, JTextField.class, 0).setText("Job18");
			button(v, "Class Declaration").doClick();
			assertTrue(component(v, CommandLineTextArea.class, 0).getText().startsWith("public class Job18{"));
			// Pressing Class Declaration a second time must leave the declaration as it was, with
			// the name still directly followed by the brace.
			button(v, "Class Declaration").doClick(); // the name now runs into the brace, which stays
			assertTrue(component(v, CommandLineTextArea.class, 0).getText().startsWith("public class Job18{\n"));
			button(v, "Compile and Run").doClick();
			return null;
		});
		ConsoleViewer console = driver.window(ConsoleViewer.class);
		String out = "";
		// Polls up to 600 times at 50 ms, about 30 s, until a line starting "t = " has ended with
		// a newline, so a half-written line is never checked; (?s) lets the dots span lines.
		for (int i = 0; i < 600 && !out.matches("(?s).*t = [^\n]*\n.*"); i++, Thread.sleep(50))
			out = onEdt(() -> component(console, JTextArea.class, 0).getText());
		assertTrue(out.contains("t = 2.777\n"), out);
		assertTrue(new File(dir, "users/Job18.class").exists());
		// closing the command frame disposes it once
		assertTrue(onEdt(() -> {
			v.doDefaultCloseAction();
			return v.isClosed();
		}));
	}

	// Job 19: Tools > Add/Remove Plug-in Menu adds "Sums" whose child item (under "Columns") runs a
	// user class over the columns picked in its dialog: sums 1+2+3 = 6 and 4+5+7 = 16, and the
	// second list's column (y) doubled as its box is ticked, 32. A restart
	// reads the menu back; then it is removed, child row included, and the program starts again.
	@Test
	void pluginMenu(@TempDir File dir) throws Exception {
		// The action command the new item is expected to carry: the menu label typed below, then
		// the user class name.
		String userDir = System.getProperty("user.dir"), key = "PluggableModule:Sums:ColumnSums";
		new File(dir, "properties").mkdir();
		new File(dir, "users").mkdir();
		// The user class reads slot 0 as the first list's columns, slot 1 as the second list's and
		// slot 2 as the check box; w is the first column of slot 1 summed, doubled when ticked: y
		// gives 4+5+7 = 16, times 2 = 32.
		Path source = Files.writeString(dir.toPath().resolve("ColumnSums.java"), "public class ColumnSums extends callabex.user.PluggableDataAnalysis {\n"
			+ " public String[][] createReportData(java.util.Vector a) {\n  double[][] x = (double[][]) a.get(0);\n"
			+ "  double w = java.util.Arrays.stream(((double[][]) a.get(1))[0]).sum() * ((Boolean) a.get(2) ? 2 : 1);\n"
			+ "  String[][] r = {{\"Column\", \"Sum\"}, {\"1\", \"\" + java.util.Arrays.stream(x[0]).sum()}, {\"2\", \"\" + java.util.Arrays.stream(x[1]).sum()}, {\"w\", \"\" + w}};\n"
			+ "  return r;\n }\n}");
		// A return of 0 from the system compiler means success, so a compile error stops the test
		// here.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir + "/users", "-cp", System.getProperty("java.class.path"), source.toString()));
		// From here the program's properties and users folders are the ones just made; the finally
		// block restores the old value.
		System.setProperty("user.dir", dir.getPath());
		Main.statFrameItemAttributes = StatFrameAttributeSet.statFrameItemAttributes;
		try {
			driver = new WindowDriver();
			driver.menu("Tools:PlugIn");
			AbstractDialog menu = driver.window(PluggableMenuDialog.class);
			driver.type(menu.requiredArgumentPane.labelTextfield[0], "Sums");
			driver.type(menu.requiredArgumentPane.labelTextfield[1], "Columns");
			for (int i = 0; i < 3; i++)
				driver.type(menu.optionalArgumentPane[0].labelTextfield[i], new String[] {"Column Sums", "Columns", "ColumnSums"}[i]);
			driver.ok(menu);
			AbstractDialog components = driver.window(ComponentArgumentDialog.class);
			// Each row gives the argument kind chosen in the combo box, the field label, and the
			// type picked from the dialog's list; the rows fill slots 0 to 2 in the order the user
			// class reads them.
			String[][] rows = {{"Button v.s. List", "Columns", "Double Array-->List"}, {"Button v.s. List", "Weights", "Double Array-->List"},
				{"Label v.s. Checkbox", "Doubled", "Boolean-->Checkbox"}};
			for (int i = 0; i < rows.length; i++) {
				int row = i;
				onEdt(() -> {
					components.requiredArgumentPane.labelCombobox[row].setSelectedItem(rows[row][0]);
					components.requiredArgumentPane.labelTextfield[row].setText(rows[row][1]);
					return null;
				});
				driver.pick(components, components.requiredArgumentPane.textfieldButton[row], rows[row][2]);
			}
			driver.ok(components);
			// Waits up to about 5 s for the item to enter the menu bar after the component dialog
			// is confirmed.
			for (int i = 0; i < 100 && driver.item(key) == null; i++)
				Thread.sleep(50);
			driver.data(new String[] {"x", "y"}, new String[] {"1", "4"}, new String[] {"2", "5"}, new String[] {"3", "7"});
			driver.menu(key);
			AbstractDialog user = driver.dialog();
			driver.pick(user, user.requiredArgumentPane.listButton[0], "x", "y");
			driver.pick(user, user.requiredArgumentPane.listButton[1], "y");
			driver.tick(user.requiredArgumentPane.labelCheckbox[0]);
			driver.ok(user);
			assertEquals("[[Column, Sum], [1, 6.0], [2, 16.0], [w, 32.0]]", Arrays.deepToString(cells(driver.window(ReportFrame.class), 0)));
			// without its class the item reports that the class can not be found
			new File(dir, "users/ColumnSums.class").delete();
			driver.menu(key);
			user = driver.dialog();
			driver.pick(user, user.requiredArgumentPane.listButton[0], "x", "y");
			driver.pick(user, user.requiredArgumentPane.listButton[1], "y");
			driver.ok(user);
			// window() tests the type before it looks for error messages, so asking for JDialog
			// returns the error dialog instead of failing on it.
			JDialog error = driver.window(JDialog.class);
			assertEquals("java.lang.IllegalArgumentException: ColumnSums can not be found.", component(error, JOptionPane.class, 0).getMessage());
			onEdt(() -> {
				error.dispose();
				return null;
			});

			// Both static fields are cleared before the new Main is built, so the item found after
			// the restart comes back through the restart and not from this run's memory.
			Main.statFrameItemAttributes = null;
			Main.pluggedMenuAttributes = null;
			onEdt(() -> {
				driver.frame.dispose();
				new Main();
				return null;
			});
			driver.frame = driver.window(DefaultDataAnalysisFrame.class);
			assertNotNull(driver.item(key));
			driver.menu("Tools:PlugIn");
			menu = driver.window(PluggableMenuDialog.class);
			driver.type(menu.requiredArgumentPane.labelTextfield[0], "Sums");
			// With the menu label typed, ticking box 0 asks for that menu to be removed rather
			// than added.
			driver.tick(menu.requiredArgumentPane.labelCheckbox[0]);
			driver.ok(menu);
			for (int i = 0; i < 100 && driver.item(key) != null; i++)
				Thread.sleep(50);
			assertNull(driver.item(key));
			// The menu bar is back to the main items alone, so the Sums menu and its child row are
			// gone.
			assertEquals(StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[0], driver.frame.getJMenuBar().getMenuCount());
			// A second restart checks that the removal stays.
			Main.statFrameItemAttributes = null;
			onEdt(() -> {
				driver.frame.dispose();
				new Main();
				return null;
			});
			driver.frame = driver.window(DefaultDataAnalysisFrame.class);
			assertEquals(StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[0], driver.frame.getJMenuBar().getMenuCount());
		} finally {
			System.setProperty("user.dir", userDir);
			Main.statFrameItemAttributes = null;
			Main.pluggedMenuAttributes = null;
		}
	}

	/**
	 * Returns the first button in depth-first order whose text matches; callers pass a text that
	 * is known to be present.
	 */
	static AbstractButton button(java.awt.Container c, String text) {
		for (int i = 0;; i++)
			if (text.equals(component(c, AbstractButton.class, i).getText()))
				return component(c, AbstractButton.class, i);
	}
}
