package callabex;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

import bravivio.AbstractDialog;

import callabex.util.StatFrameAttributeSet;

/**
 * Drives the main window as a user does: data in its spreadsheet, a menu item, the dialog the
 * item opens (filled and confirmed from the test thread) and the windows that the job shows.
 * Needs a display (xvfb-run).
 */
public class WindowDriver {
	public DefaultDataAnalysisFrame frame;
	private final List<Window> before = Arrays.asList(Window.getWindows());

	public WindowDriver() throws Exception {
		frame = onEdt(() -> {
			DefaultDataAnalysisFrame f = new DefaultDataAnalysisFrame(StatFrameAttributeSet.statFrameItemAttributes,
				StatFrameAttributeSet.statFrameButtonAttributes);
			f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			f.setVisible(true);
			return f;
		});
	}

	public static <T> T onEdt(Callable<T> body) throws Exception {
		Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = body.call();
			} catch (Throwable t) {
				result[1] = t;
			}
		});
		if (result[1] != null)
			throw new AssertionError(result[1]);
		return (T) result[0];
	}

	/** Puts the columns (rows of data) under the given names and selects them all. */
	public void data(String[] names, String[]... rows) throws Exception {
		onEdt(() -> {
			frame.spreadSheet.setModel(rows, names);
			frame.spreadSheet.setRowSelectionInterval(0, rows.length - 1);
			frame.spreadSheet.setColumnSelectionInterval(0, names.length - 1);
			return null;
		});
	}

	/** Clicks the menu item with this key later on the event thread, as a user's click. */
	public void menu(String key) throws Exception {
		JMenuItem item = onEdt(() -> find(frame.getJMenuBar().getSubElements(), key));
		if (item == null)
			fail("no menu item " + key);
		SwingUtilities.invokeLater(item::doClick);
	}

	/** The frame's menu item with this key, or null. */
	public JMenuItem item(String key) throws Exception {
		return onEdt(() -> find(frame.getJMenuBar().getSubElements(), key));
	}

	private static JMenuItem find(MenuElement[] elements, String key) {
		for (MenuElement element : elements) {
			if (element instanceof JMenuItem && key.equals(((JMenuItem) element).getActionCommand()))
				return (JMenuItem) element;
			JMenuItem item = find(element.getSubElements(), key);
			if (item != null)
				return item;
		}
		return null;
	}

	/** Waits for a new showing window of this type; an error dialog of the frame fails the test. */
	public <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			T found = onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (!w.isShowing() || before.contains(w))
						continue;
					if (type.isInstance(w))
						return type.cast(w);
					JOptionPane pane = component(w, JOptionPane.class, 0);
					if (pane != null && pane.getMessageType() == JOptionPane.ERROR_MESSAGE)
						fail("error dialog: " + pane.getMessage());
				}
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(50);
		}
		fail("no " + type.getSimpleName() + " showing");
		return null;
	}

	/** Waits until count new windows of this type show (none: at once); gives them oldest first. */
	public <T extends Window> List<T> windows(Class<T> type, int count) throws Exception {
		for (int i = 0; ; i++) {
			if (count > 0)
				window(type);
			List<T> found = onEdt(() -> {
				List<T> shown = new ArrayList<T>();
				for (Window w : Window.getWindows())
					if (w.isShowing() && !before.contains(w) && type.isInstance(w))
						shown.add(type.cast(w));
				return shown;
			});
			if (found.size() >= count)
				return found;
			if (i == 100)
				fail(found.size() + " " + type.getSimpleName() + " showing, not " + count);
			Thread.sleep(50);
		}
	}

	public AbstractDialog dialog() throws Exception {
		return window(AbstractDialog.class);
	}

	/** Selects the columns in the dialog's list and presses the button beside a field. */
	public void pick(AbstractDialog dialog, JButton button, String... columns) throws Exception {
		onEdt(() -> {
			List<String> names = Arrays.asList(dialog.selectedVariables);
			dialog.inputList.setSelectedIndices(Arrays.stream(columns).mapToInt(names::indexOf).toArray());
			button.doClick();
			return null;
		});
	}

	/** Ticks these check boxes. */
	public void tick(AbstractButton... boxes) throws Exception {
		onEdt(() -> {
			for (AbstractButton box : boxes)
				box.setSelected(true);
			return null;
		});
	}

	/** The x (0) or y (1) values of a series of a chart's XY data set. */
	public static double[] series(JFreeChart chart, int series, int axis) {
		XYDataset data = chart.getXYPlot().getDataset();
		double[] values = new double[data.getItemCount(series)];
		for (int i = 0; i < values.length; i++)
			values[i] = axis == 0 ? data.getXValue(series, i) : data.getYValue(series, i);
		return values;
	}

	public void type(JTextField field, String text) throws Exception {
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}

	/** Presses a button later on the event thread: OK of a modal dialog returns to the job. */
	public void press(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	public void ok(AbstractDialog dialog) {
		press(dialog.oKButton);
	}

	/** The cells of the table'th table in a window, header row first. */
	public static String[][] cells(Window window, int table) throws Exception {
		return onEdt(() -> {
			JTable t = component(window, JTable.class, table);
			String[][] cells = new String[t.getRowCount() + 1][t.getColumnCount()];
			for (int j = 0; j < t.getColumnCount(); j++) {
				cells[0][j] = t.getColumnName(j);
				for (int i = 0; i < t.getRowCount(); i++)
					cells[i + 1][j] = (String) t.getValueAt(i, j);
			}
			return cells;
		});
	}

	/** The value beside an item of a two-column report. */
	public static String value(String[][] cells, String item) {
		for (String[] row : cells)
			if (item.equals(row[0]))
				return row[1];
		fail("no item " + item + " in " + Arrays.deepToString(cells));
		return null;
	}

	public static JFreeChart chart(Window window) throws Exception {
		return onEdt(() -> component(window, ChartPanel.class, 0).getChart());
	}

	/** The index'th component of this type in the container, depth first. */
	public static <T> T component(Container container, Class<T> type, int index) {
		List<T> found = new ArrayList<T>();
		collect(container, type, found);
		return index < found.size() ? found.get(index) : null;
	}

	private static <T> void collect(Container container, Class<T> type, List<T> found) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				collect((Container) c, type, found);
		}
	}

	/** Closes every window this driver saw opening. */
	public void close() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (!before.contains(w))
					w.dispose();
			return null;
		});
	}
}
