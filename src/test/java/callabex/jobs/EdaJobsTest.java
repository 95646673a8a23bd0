package callabex.jobs;

import static callabex.WindowDriver.cells;
import static callabex.WindowDriver.chart;
import static callabex.WindowDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;
import bravivio.panel.DefaultArgumentPanel;

import statgraphics.util.PlotFrame;
import statreport.ReportFrame;

import callabex.WindowDriver;
import callabex.statmodule.eda.EDAModule;

// Jobs 5 (Data > Function, Operator), 6 (EDA) and 7 (plots), run from the main window's menus
class EdaJobsTest {
	WindowDriver driver;

	@BeforeEach
	void open() throws Exception {
		driver = new WindowDriver();
	}

	@AfterEach
	void close() throws Exception {
		driver.close();
	}

	interface Fill {
		void in(DefaultArgumentPanel p) throws Exception;
	}

	/** Puts columns (comma-separated cells) under the space-separated names in the sheet, selected. */
	void data(String names, String... columns) throws Exception {
		String[][] cells = new String[10][columns.length];
		int rows = 0;
		for (int j = 0; j < columns.length; j++) {
			String[] column = columns[j].split(",");
			rows = Math.max(rows, column.length);
			for (int i = 0; i < 10; i++)
				cells[i][j] = i < column.length ? column[i] : "";
		}
		driver.data(names.split(" "), Arrays.copyOf(cells, rows));
	}

	/** Clicks the menu item, fills its dialog and confirms it. */
	void job(String key, Fill fill) throws Exception {
		driver.menu(key);
		AbstractDialog dialog = driver.dialog();
		fill.in(dialog.requiredArgumentPane);
		driver.ok(dialog);
	}

	void list(DefaultArgumentPanel p, int k, String... columns) throws Exception {
		driver.pick((AbstractDialog) p.getTopLevelAncestor(), p.listButton[k], columns);
	}

	void field(DefaultArgumentPanel p, int k, String column) throws Exception {
		driver.pick((AbstractDialog) p.getTopLevelAncestor(), p.textfieldButton[k], column);
	}

	static void choose(DefaultArgumentPanel p, String item) throws Exception {
		onEdt(() -> {
			p.labelCombobox[0].setSelectedItem(item);
			return null;
		});
	}

	/** The first tables of the report the job showed; closes it. */
	String[][][] report(int tables) throws Exception {
		ReportFrame frame = driver.window(ReportFrame.class);
		String[][][] cells = new String[tables][][];
		for (int k = 0; k < tables; k++)
			cells[k] = cells(frame, k);
		onEdt(() -> {
			frame.dispose();
			return null;
		});
		return cells;
	}

	/** The charts of the count plot frames the job showed, by frame title; closes them. */
	Map<String, JFreeChart> plots(int count) throws Exception {
		Map<String, JFreeChart> charts = new HashMap<String, JFreeChart>();
		for (PlotFrame frame : driver.windows(PlotFrame.class, count)) {
			charts.put(frame.getTitle(), chart(frame));
			onEdt(() -> {
				frame.dispose();
				return null;
			});
		}
		assertEquals(count, charts.size(), charts.keySet().toString());
		return charts;
	}

	JFreeChart plot() throws Exception {
		return plots(1).values().iterator().next();
	}

	/** Runs a module step on the event thread as the window does, with its dialog filled; returns after the step. */
	EDAModule run(String option, Consumer<EDAModule> step, Fill fill) throws Exception {
		EDAModule module = new EDAModule(option, driver.frame, driver.frame.spreadSheet);
		FutureTask<Object> task = new FutureTask<Object>(() -> step.accept(module), null);
		SwingUtilities.invokeLater(task);
		AbstractDialog dialog = driver.dialog();
		fill.in(dialog.requiredArgumentPane);
		driver.ok(dialog);
		task.get(10, TimeUnit.SECONDS);
		return module;
	}

	static JFreeChart chartOf(EDAModule module) throws Exception {
		return chart(module.plotFrame.get(0));
	}

	static String slots(EDAModule module) {
		return Arrays.deepToString(module.arguments.toArray());
	}

	/** "series: category=value ..." of each series. */
	static String text(CategoryDataset d) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < d.getRowCount(); i++) {
			s.append(d.getRowKey(i)).append(":");
			for (int j = 0; j < d.getColumnCount(); j++)
				s.append(" ").append(d.getColumnKey(j)).append("=").append(d.getValue(i, j));
			s.append("; ");
		}
		return s.toString();
	}

	/** "series: x,y ..." of each series. */
	static String text(XYDataset d) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < d.getSeriesCount(); i++) {
			s.append(d.getSeriesKey(i)).append(":");
			for (int j = 0; j < d.getItemCount(i); j++)
				s.append(" ").append(d.getXValue(i, j)).append(",").append(d.getYValue(i, j));
			s.append("; ");
		}
		return s.toString();
	}

	static String text(PieDataset<?> d) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < d.getItemCount(); i++)
			s.append(d.getKey(i)).append("=").append(d.getValue(i)).append(" ");
		return s.toString();
	}

	// Job 5. Eigen analysis of the symmetric [[2,0,0],[0,3,4],[0,4,-3]]: the 2 x 2 block [[3,4],[4,-3]]
	// has eigenvalues 5, -5 with vectors (2,1)/sqrt5 = (0.894,0.447) and (1,-2)/sqrt5; e1 has 2.
	// Product of A = [[1,2],[3,4],[5,6]] and B = [[0,1],[1,1]]: AB = [[2,3],[4,7],[6,11]].
	@Test
	void functionAndOperator() throws Exception {
		data("c1 c2 c3 a1 a2 b1 b2", "2,0,0", "0,3,4", "0,4,-3", "1,3,5", "2,4,6", "0,1", "1,1");
		job("Data:Function", p -> {
			list(p, 0, "c1", "c2", "c3");
			choose(p, "eigen analysis");
			driver.tick(p.labelCheckbox[0]);
		});
		String[][] eigen = report(1)[0];
		assertArrayEquals(new String[] {"Eigenvalues", "5.0", "2.0", "-5.0"}, eigen[0]);
		assertArrayEquals(new String[] {"Eigenvectors", "V1", "V2", "V3"}, eigen[1]);
		// rows 2-4: column j is the vector of eigenvalue j, signed here so that its first non-zero entry is positive
		double[][] vectors = new double[3][3];
		for (int j = 0; j < 3; j++) {
			double sign = 0;
			for (int i = 0; i < 3; i++) {
				vectors[i][j] = Double.parseDouble(eigen[i + 2][j + 1]);
				sign = sign != 0 ? sign : Math.signum(vectors[i][j]);
			}
			for (int i = 0; i < 3; i++)
				vectors[i][j] *= sign;
		}
		assertArrayEquals(new double[] {0, 1, 0}, vectors[0], 1e-12);
		assertArrayEquals(new double[] {0.894, 0, 0.447}, vectors[1], 1e-12);
		assertArrayEquals(new double[] {0.447, 0, -0.894}, vectors[2], 1e-12);

		job("Data:Operator", p -> {
			list(p, 0, "a1", "a2");
			choose(p, "matrix multiplication");
			list(p, 1, "b1", "b2");
			driver.tick(p.labelCheckbox[0]);
		});
		assertEquals("[[, [,1], [,2]], [[1,], 2.0, 3.0], [[2,], 4.0, 7.0], [[3,], 6.0, 11.0]]", Arrays.deepToString(report(1)[0]));
	}

	// Job 6, Qualitative. s1 = A,B,A,C,A,B: A 3 (0.5), B 2 (0.333), C 1 (0.167) of 6; s2 = A,B,C,C:
	// A 1, B 1, C 2 of 4. The names column n has one cell per selected column, so it names them.
	@Test
	void qualitativeAnalysis() throws Exception {
		data("s1 s2 n", "A,B,A,C,A,B", "A,B,C,C", "first,second");
		job("EDA:Qualitative", p -> {
			list(p, 0, "s1", "s2");
			field(p, 0, "n");
			driver.tick(p.labelCheckbox);
		});
		String[][] report = report(1)[0];
		assertEquals("[[first, , , ], [Category, Frequency, R. F., P. F.], [A, 3.0, 0.5, 50.0], [B, 2.0, 0.333, 33.333], "
			+ "[C, 1.0, 0.167, 16.667], [second, null, null, null], [Category, Frequency, R. F., P. F.], [A, 1.0, 0.25, 25.0], "
			+ "[B, 1.0, 0.25, 25.0], [C, 2.0, 0.5, 50.0]]", Arrays.deepToString(report));
		Map<String, JFreeChart> plots = plots(2);
		// the pie shows the first selected column only
		assertEquals("A=3.0 B=2.0 C=1.0 ", text(((org.jfree.chart.plot.PiePlot<?>) plots.get("Pie Plot").getPlot()).getDataset()));
		assertEquals("first: A=3.0 B=2.0 C=1.0; second: A=1.0 B=1.0 C=2.0; ", text(plots.get("Bar Plot").getCategoryPlot().getDataset()));
	}

	// Job 6, Quantitative. q = 1,2,2,3,5,8,10 in the default 4 classes of width 2.25 from 1: counts 4,1,0,2.
	// Min 1, Q1 2, median 3, Q3 8 (medians of 1,2,2 and 5,8,10), max 10, mean 31/7 = 4.429;
	// s^2 = (207 - 31^2/7)/6 = 11.619, s = 3.409, C.V. = 3.409/4.429 = 0.77.
	@Test
	void quantitativeAnalysis() throws Exception {
		data("q n", "1,2,2,3,5,8,10", "score");
		job("EDA:Quantitative", p -> {
			list(p, 0, "q");
			field(p, 0, "n");
			driver.tick(p.labelCheckbox);
		});
		String[][][] report = report(2);
		assertEquals("[[score, , , , ], [Class, F., R. F., C. F., C. R. F.], [[1.0 , 3.25], 4.0, 0.571, 4.0, 0.571], "
			+ "[(3.25 , 5.5], 1.0, 0.143, 5.0, 0.714], [(5.5 , 7.75], 0.0, 0.0, 5.0, 0.714], [(7.75 , 10.0], 2.0, 0.286, 7.0, 1.0]]",
			Arrays.deepToString(report[0]));
		assertArrayEquals(new String[] {"score", "1.0", "2.0", "3.0", "8.0", "10.0", "4.429"}, report[1][2]);
		assertArrayEquals(new String[] {"score", "9.0", "6.0", "3.409", "0.77", "", ""}, report[1][5]);
		Map<String, JFreeChart> plots = plots(3);
		// histogram bins of width 2.25 drawn at their middles; the ogive starts at 0.999 x min
		assertEquals("score: 2.125,4.0 4.375,1.0 6.625,0.0 8.875,2.0; ", text(plots.get("Histogram").getXYPlot().getDataset()));
		assertEquals("score: 0.999,0.0 3.25,4.0 5.5,5.0 7.75,5.0 10.0,7.0; ", text(plots.get("Ogive").getXYPlot().getDataset()));
		// the box plot keeps the column name
		BoxAndWhiskerCategoryDataset box = (BoxAndWhiskerCategoryDataset) plots.get("Box Plot").getCategoryPlot().getDataset();
		assertEquals("q", box.getColumnKey(0));
		assertEquals(3.0, box.getMedianValue(0, 0).doubleValue(), 1e-12);
		assertEquals(31 / 7.0, box.getMeanValue(0, 0).doubleValue(), 1e-12);
	}

	// Job 6, Association. Pairs (x,u) (y,u) (x,v) (y,w) (x,v): row x has u 1, v 2, w 0; row y has u 1, v 0, w 1.
	@Test
	void association() throws Exception {
		data("r c", "x,y,x,y,x", "u,u,v,w,v");
		job("EDA:Association", p -> {
			field(p, 0, "r");
			field(p, 1, "c");
		});
		assertEquals("[[r/c, u, v, w], [x, 1.0, 2.0, 0.0], [y, 1.0, 0.0, 1.0]]", Arrays.deepToString(report(1)[0]));
	}

	// Job 7, qualitative plots, counts as in qualitativeAnalysis.
	@Test
	void qualitativePlots() throws Exception {
		data("s1 s2 n s3", "A,B,A,C,A,B", "A,B,C,C", "first,second", "C,A,C,D");
		job("Plot:Bar:Qualitative", p -> {
			list(p, 0, "s1", "s2");
			field(p, 0, "n");
		});
		assertEquals("first: A=3.0 B=2.0 C=1.0; second: A=1.0 B=1.0 C=2.0; ", text(plot().getCategoryPlot().getDataset()));

		job("Plot:Pie:Qualitative", p -> list(p, 0, "s2"));
		assertEquals("A=1.0 B=1.0 C=2.0 ", text(((org.jfree.chart.plot.PiePlot<?>) plot().getPlot()).getDataset()));

		// default upper plot "Line Plot": the line of s1 on top, the bars of s3 below, both over the
		// categories of s1 and s3; no names columns
		job("Plot:LineBar:Qualitative", p -> {
			list(p, 0, "s1");
			list(p, 1, "s3");
		});
		CombinedDomainCategoryPlot combined = (CombinedDomainCategoryPlot) plot().getPlot();
		CategoryPlot upper = (CategoryPlot) combined.getSubplots().get(0), lower = (CategoryPlot) combined.getSubplots().get(1);
		assertEquals("s1: A=3.0 B=2.0 C=1.0 D=0.0; ", text(upper.getDataset()));
		assertEquals("s3: A=1.0 B=0.0 C=2.0 D=1.0; ", text(lower.getDataset()));
		assertTrue(lower.getRenderer() instanceof BarRenderer);
		assertEquals("Value", upper.getRangeAxis().getLabel());
	}

	// Job 7, quantitative plots of q = 1,2,2,4,5,8,10 in 3 typed classes of width 3 from 1, [1,4], (4,7],
	// (7,10] as in the report's table: counts 4,1,2, cumulative 4,5,7 at 4, 7, 10. The box plot runs with
	// the dialog's preset number of classes.
	@Test
	void quantitativePlots() throws Exception {
		data("q n", "1,2,2,4,5,8,10", "score");
		Fill fill = p -> {
			list(p, 0, "q");
			driver.type(p.labelTextfield[0], "3");
			field(p, 0, "n");
		};
		job("Plot:Histogram:Quantitative", fill);
		assertEquals("score: 2.5,4.0 5.5,1.0 8.5,2.0; ", text(plot().getXYPlot().getDataset()));
		job("Plot:Ogive:Quantitative", fill);
		assertEquals("score: 0.999,0.0 4.0,4.0 7.0,5.0 10.0,7.0; ", text(plot().getXYPlot().getDataset()));
		job("Plot:Box:Quantitative", p -> list(p, 0, "q"));
		BoxAndWhiskerCategoryDataset box = (BoxAndWhiskerCategoryDataset) plot().getCategoryPlot().getDataset();
		assertEquals("q", box.getColumnKey(0));
		assertEquals(4.0, box.getMedianValue(0, 0).doubleValue(), 1e-12);
		assertEquals(1.0, box.getMinRegularValue(0, 0).doubleValue(), 1e-12);
		assertEquals(10.0, box.getMaxRegularValue(0, 0).doubleValue(), 1e-12);
	}

	// Job 7, point and line plots: the points are the typed cells, pairs of columns taken in order.
	@Test
	void pointAndLinePlots() throws Exception {
		data("x1 y1 x2 y2 n lab", "1,2,3", "2,4,5", "0,1", "1,0", "p,q,r", "Mon,Tue,Wed");
		// two pairs (x1,y1), (x2,y2); the names column has at least two cells: its first two name them
		job("PointPlot:Scatter", p -> {
			list(p, 0, "x1", "x2");
			list(p, 1, "y1", "y2");
			field(p, 0, "n");
		});
		assertEquals("p: 1.0,2.0 2.0,4.0 3.0,5.0; q: 0.0,1.0 1.0,0.0; ", text(plot().getXYPlot().getDataset()));

		// y1 over the labels of lab, at positions 0, 1, 2
		job("PointPlot:Line", p -> {
			list(p, 0, "y1");
			field(p, 0, "lab");
		});
		JFreeChart line = plot();
		assertEquals("y1: 0.0,2.0 1.0,4.0 2.0,5.0; ", text(line.getXYPlot().getDataset()));
		assertArrayEquals(new String[] {"Mon", "Tue", "Wed"}, ((SymbolAxis) line.getXYPlot().getDomainAxis()).getSymbols());

		// one pair only (one y column) up to the shorter column, no names column: named "x-y"
		job("PointPlot:NumLine", p -> {
			list(p, 0, "x1", "x2");
			list(p, 1, "y2");
		});
		assertEquals("x1-y2: 1.0,1.0 2.0,0.0; ", text(plot().getXYPlot().getDataset()));
	}

	// EDAModule: a names column names the series only when it has one cell per selected column (for
	// scatter and numerical line: at least one per pair), else the column names (or "x-y") do.
	@Test
	void namesColumnRule() throws Exception {
		data("a b n m", "1,2,1", "2,2,3", "p,q,r", "one");
		job("EDA:Qualitative", p -> {
			list(p, 0, "a", "b");
			field(p, 0, "n");
		});
		String[][] report = report(1)[0];
		assertEquals("a", report[0][0]);
		assertEquals("b", report[5][0]);

		job("Plot:Bar:Qualitative", p -> {
			list(p, 0, "a", "b");
			field(p, 0, "n");
		});
		assertEquals("a: 1=2.0 2=1.0 3=0.0; b: 1=0.0 2=2.0 3=1.0; ", text(plot().getCategoryPlot().getDataset()));

		job("EDA:Quantitative", p -> {
			list(p, 0, "a");
			field(p, 0, "n");
		});
		assertEquals("a", report(1)[0][0][0]);

		// line: three names for two columns are not used; scatter: three names for one pair are
		job("PointPlot:Line", p -> {
			list(p, 0, "a", "b");
			field(p, 0, "n");
			field(p, 1, "n");
		});
		XYDataset line = plot().getXYPlot().getDataset();
		assertEquals("a b", line.getSeriesKey(0) + " " + line.getSeriesKey(1));
		job("PointPlot:Scatter", p -> {
			list(p, 0, "a");
			list(p, 1, "b");
			field(p, 0, "n");
		});
		assertEquals("p", plot().getXYPlot().getDataset().getSeriesKey(0));
		// one name for two pairs
		job("PointPlot:Scatter", p -> {
			list(p, 0, "a", "b");
			list(p, 1, "a", "b");
			field(p, 0, "m");
		});
		XYDataset scatter = plot().getXYPlot().getDataset();
		assertEquals("a-a b-b", scatter.getSeriesKey(0) + " " + scatter.getSeriesKey(1));
	}

	// EDAModule: what each option's dialog puts in which argument slot (module run as the window runs it).
	@Test
	void argumentSlots() throws Exception {
		data("a b n m", "1,2,1", "2,2,3", "p,q,r", "one");
		EDAModule module = run("Association", m -> m.createDataAnalysisModule("Association", driver.frame, driver.frame.spreadSheet), p -> {
			field(p, 0, "a");
			field(p, 1, "b");
		});
		assertEquals("[a, b]", slots(module));
		module = run("Quantitative", m -> m.createPlotOnly(new String[] {"Histogram", "Quantitative"}), p -> {
			list(p, 0, "a", "b");
			driver.type(p.labelTextfield[0], "2");
			field(p, 0, "n");
		});
		assertEquals("[[a, b], 2, n]", slots(module));
		module = run("Qualitative", m -> m.createPlotOnly(new String[] {"Bar", "Qualitative"}), p -> {
			list(p, 0, "b");
			field(p, 0, "m");
		});
		assertEquals("[[b], m]", slots(module));
		module = run("Line", m -> m.createPointAndLinePlot("Line"), p -> {
			list(p, 0, "a");
			field(p, 0, "n");
			field(p, 1, "m");
		});
		assertEquals("[[a], n, m]", slots(module));
		assertEquals("one", chartOf(module).getXYPlot().getDataset().getSeriesKey(0));
		module = run("NumLine", m -> m.createPointAndLinePlot("NumLine"), p -> {
			list(p, 0, "a");
			list(p, 1, "b");
			field(p, 0, "m");
		});
		assertEquals("[[a], [b], m]", slots(module));

		// line and bar: slot 4 labels the line's axis, slot 5 the bars', slot 6 picks the upper plot
		module = run("Qualitative", m -> m.createPlotOnly(new String[] {"LineBar", "Qualitative"}), p -> {
			list(p, 0, "a");
			list(p, 1, "b");
			field(p, 0, "m");
			driver.type(p.labelTextfield[0], "Count");
			driver.type(p.labelTextfield[1], "Share");
			choose(p, "Bar Plot");
		});
		assertEquals("[[a], [b], m, null, Count, Share, Bar Plot]", slots(module));
		CombinedDomainCategoryPlot combined = (CombinedDomainCategoryPlot) chartOf(module).getPlot();
		CategoryPlot upper = (CategoryPlot) combined.getSubplots().get(0), lower = (CategoryPlot) combined.getSubplots().get(1);
		assertTrue(upper.getRenderer() instanceof BarRenderer);
		assertEquals("b Share one Count", upper.getDataset().getRowKey(0) + " " + upper.getRangeAxis().getLabel() + " "
			+ lower.getDataset().getRowKey(0) + " " + lower.getRangeAxis().getLabel());
	}
}
