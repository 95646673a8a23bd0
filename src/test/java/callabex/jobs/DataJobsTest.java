package callabex.jobs;

import static callabex.WindowDriver.component;
import static callabex.WindowDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import free.general.reader.AbstractSingleTableReader;
import free.ui.DbDialog;
import free.ui.RemoveDialog;
import free.ui.table.SpreadSheet;
import htmlprocessor.HtmlProcessor;

import callabex.WindowDriver;
import callabex.util.AboutDialog;
import callabex.util.DataManager;

class DataJobsTest {
	WindowDriver driver;
	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		if (driver != null)
			driver.close();
		AbstractSingleTableReader.noload_title_as_data = true;
	}

	/** The top-left rows x columns cells of the window's sheet. */
	String[][] sheet(int rows, int columns) throws Exception {
		return onEdt(() -> {
			String[][] cells = new String[rows][columns];
			for (int i = 0; i < rows; i++)
				for (int j = 0; j < columns; j++)
					cells[i][j] = (String) driver.frame.spreadSheet.getValueAt(i, j);
			return cells;
		});
	}

	void select(int row0, int row1, int column0, int column1) throws Exception {
		onEdt(() -> {
			driver.frame.spreadSheet.setRowSelectionInterval(row0, row1);
			driver.frame.spreadSheet.setColumnSelectionInterval(column0, column1);
			return null;
		});
	}

	/** Clicks the item and waits until its job (without a dialog) has run. */
	void run(String key) throws Exception {
		driver.menu(key);
		onEdt(() -> null);
	}

	static JButton button(Container container, String text) {
		for (int i = 0; component(container, JButton.class, i) != null; i++)
			if (text.equals(component(container, JButton.class, i).getText()))
				return component(container, JButton.class, i);
		throw new AssertionError("no button " + text);
	}

	/** Chooses the file in the file chooser the job opened. */
	void choose(File file) throws Exception {
		JFileChooser chooser = component(driver.window(JDialog.class), JFileChooser.class, 0);
		assertNotNull(chooser);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	/** Answers the question dialog the job shows with the button of this text. */
	void answer(String question, String text) throws Exception {
		JDialog dialog = driver.window(JDialog.class);
		assertEquals(question, component(dialog, JOptionPane.class, 0).getMessage());
		onEdt(() -> {
			button(dialog, text).doClick();
			return null;
		});
	}

	// Job 1: Edit > Copy of a typed 2x2 block, Paste at D4 (the block goes there and stays
	// selected); Edit > Cut empties the block, and pasting at A6 shows it went to the clipboard.
	@Test
	void copyCutPaste() throws Exception {
		driver = new WindowDriver();
		SpreadSheet s = driver.frame.spreadSheet;
		onEdt(() -> {
			s.setValueAt("1", 0, 0);
			s.setValueAt("a", 0, 1);
			s.setValueAt("2", 1, 0);
			s.setValueAt("b", 1, 1);
			return null;
		});
		select(0, 1, 0, 1);
		run("Edit:Copy");
		select(3, 3, 2, 2);
		run("Edit:Paste");
		String[] none = {null, null, null, null};
		assertArrayEquals(new String[][] {{"1", "a", null, null}, {"2", "b", null, null}, none,
			{null, null, "1", "a"}, {null, null, "2", "b"}}, sheet(5, 4));
		assertArrayEquals(new int[] {3, 4}, s.getSelectedRows());
		assertArrayEquals(new int[] {2, 3}, s.getSelectedColumns());

		select(0, 1, 0, 1);
		run("Edit:Cut");
		select(5, 5, 0, 0);
		run("Edit:Paste");
		assertArrayEquals(new String[][] {none, none, none, {null, null, "1", "a"}, {null, null, "2", "b"},
			{"1", "a", null, null}, {"2", "b", null, null}}, sheet(7, 4));
	}

	// Job 2: File > Open File on a text file: "No" to loading the first line (it holds the names,
	// so it is not data), "Yes" to splitting on spaces. Then an .xls file, which asks nothing: its
	// first row is the names as well, numbers come back in full ("2.5", "3"). A text file that
	// can not be read loads nothing and shows no error.
	@Test
	void openTextAndExcel() throws Exception {
		driver = new WindowDriver();
		driver.menu("File:Open");
		choose(dir.resolve("missing.txt").toFile());
		answer("Do you want to load the first line?", "No");
		answer("Do you want to token for the space char?", "Yes");
		File text = dir.resolve("data.txt").toFile();
		Files.writeString(text.toPath(), "x y\n1.5 2\n3 4\n");
		driver.menu("File:Open");
		choose(text);
		answer("Do you want to load the first line?", "No");
		answer("Do you want to token for the space char?", "Yes");
		assertArrayEquals(new String[][] {{"1.5", "2", null}, {"3", "4", null}, {null, null, null}}, sheet(3, 3));

		File xls = dir.resolve("data.xls").toFile();
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("data", 0);
		sheet.addCell(new Label(0, 0, "group"));
		sheet.addCell(new Label(1, 0, "weight"));
		sheet.addCell(new Label(0, 1, "p"));
		sheet.addCell(new jxl.write.Number(1, 1, 2.5));
		sheet.addCell(new Label(0, 2, "q"));
		sheet.addCell(new jxl.write.Number(1, 2, 3));
		book.write();
		book.close();
		driver.menu("File:Open");
		choose(xls);
		onEdt(() -> null);
		assertArrayEquals(new String[][] {{"p", "2.5"}, {"q", "3"}, {null, null}}, sheet(3, 2));
	}

	// Job 3: File > Import from Database on an H2 table: URL and user typed, Enter connects, the
	// table chosen in the tree, Load: the sheet holds the rows under the table's column names.
	@Test
	void importTable() throws Exception {
		String url = "jdbc:h2:mem:datajobs;DB_CLOSE_DELAY=-1";
		try (Connection c = DriverManager.getConnection(url, "sa", "")) {
			c.createStatement().execute("CREATE TABLE SCORES(NAME VARCHAR(10), SCORE INT)");
			c.createStatement().execute("INSERT INTO SCORES VALUES('ann', 71), ('bob', 64), ('cy', NULL)");
		}
		driver = new WindowDriver();
		driver.menu("File:Database");
		DbDialog dialog = driver.window(DbDialog.class);
		JTextField urlField = component(dialog, JTextField.class, 0);
		driver.type(urlField, url);
		driver.type(component(dialog, JTextField.class, 1), "sa");
		JTree tree = component(dialog, JTree.class, 0);
		onEdt(() -> {
			urlField.dispatchEvent(new KeyEvent(urlField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			assertEquals(1, tree.getRowCount()); // the tables (root hidden once connected)
			assertEquals("SCORES", tree.getPathForRow(0).getLastPathComponent().toString());
			tree.setSelectionRow(0);
			button(dialog, "Load").doClick();
			return null;
		});
		SpreadSheet s = driver.frame.spreadSheet;
		assertEquals("NAME SCORE", onEdt(() -> s.getColumnName(0) + " " + s.getColumnName(1)));
		assertArrayEquals(new String[][] {{"ann", "71"}, {"bob", "64"}, {"cy", null}, {null, null}}, sheet(4, 2));
	}

	// Job 4: Edit > Remove with "Move to leftward" on A1: row 1 shifts left, the other rows stay
	// (the default "upward" would have moved 2 up into A1).
	@Test
	void removeLeft() throws Exception {
		driver = new WindowDriver();
		driver.data(new String[] {"x", "y"}, new String[] {"1", "a"}, new String[] {"2", "b"});
		select(0, 0, 0, 0);
		driver.menu("Edit:Remove");
		RemoveDialog dialog = driver.window(RemoveDialog.class);
		onEdt(() -> {
			component(dialog, JRadioButton.class, 1).setSelected(true);
			assertFalse(component(dialog, JRadioButton.class, 0).isSelected());
			button(dialog, "Remove").doClick();
			return null;
		});
		assertArrayEquals(new String[][] {{"a", null}, {"2", "b"}}, sheet(2, 2));
	}

	// Job 20: Help > Help shows the help page, its File > Exit closes it; Help > About shows the
	// program's name and version, OK closes it.
	@Test
	void helpAndAbout() throws Exception {
		driver = new WindowDriver();
		driver.menu("Help:Help");
		HtmlProcessor help = driver.window(HtmlProcessor.class);
		JEditorPane page = component(help, JEditorPane.class, 0);
		String text = "";
		for (int i = 0; i < 100 && !text.contains("Import from Database"); i++, Thread.sleep(50))
			text = onEdt(() -> page.getDocument().getText(0, page.getDocument().getLength()));
		assertTrue(text.contains("Remove: delete the selected cells"), text);
		onEdt(() -> {
			help.getJMenuBar().getMenu(0).getItem(0).doClick();
			return null;
		});
		assertFalse(help.isShowing());

		driver.menu("Help:About");
		AboutDialog about = driver.window(AboutDialog.class);
		String labels = onEdt(() -> {
			String all = "";
			for (int i = 0; component(about, JLabel.class, i) != null; i++)
				all += component(about, JLabel.class, i).getText() + ";";
			return all;
		});
		assertTrue(labels.contains("JavaCallaBex;Version beta 1.3"), labels);
		driver.press(button(about, "OK"));
		onEdt(() -> null);
		assertFalse(about.isShowing());
	}

	// Rule of getSelectedData: the block starts at the first selected cell (row 0 is outside), a
	// column blank in the block ("z" is outside it, " " counts as blank) is dropped, and blank
	// cells of the other columns are skipped.
	@Test
	void selectedDataDropsBlanks() {
		JTable table = new JTable(new DefaultTableModel(new Object[][] {{"9", "z", "9"}, {"1", null, "4"},
			{" ", " ", null}, {"3", null, "6"}}, new String[] {"x", "blank", "y"}));
		table.setCellSelectionEnabled(true);
		table.setRowSelectionInterval(1, 3);
		table.setColumnSelectionInterval(0, 2);
		Hashtable<?, ?> selected = DataManager.getSelectedData(table);
		assertArrayEquals(new String[] {"x", "y"}, (String[]) selected.get("SelectedColumnNames"));
		Hashtable<?, ?> columns = (Hashtable<?, ?>) selected.get("SpreadSheet");
		assertEquals(2, columns.size());
		assertArrayEquals(new String[] {"1", "3"}, (String[]) columns.get("x"));
		assertArrayEquals(new String[] {"4", "6"}, (String[]) columns.get("y"));
	}
}
