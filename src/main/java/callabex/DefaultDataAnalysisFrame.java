/*
 * Builds the main analysis window and sends every menu item and toolbar button to an analysis or
 * utility job. The constructor builds the menu bar from the three-row item table and the toolbar
 * from the button table. Each item and button gets its colon-separated key as action command and
 * this frame as listener. actionPerformed hands the key to runJob, which splits it and picks a
 * branch by its first part. Analysis branches create a fresh module bound to the shared
 * spreadSheet, and branches that produce a plot module have its plot frames shown at the end of
 * runJob.
 */
package callabex;

import free.general.reader.AbstractSingleTableReader;
import free.ui.DbDialog;
import free.ui.RemoveDialog;
import free.ui.table.SpreadSheet;
import free.ui.table.SpreadSheetModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import bravivio.FrameUtility;

import cydenex.CommandViewer;
import htmlprocessor.HtmlProcessor;

import statgraphics.util.PlotFrame;
import statreport.util.ReportUtility;

import callabex.statmodule.data.DataManipulationModule;
import callabex.statmodule.eda.EDAModule;
import callabex.statmodule.inference.MultiSampInferenceModule;
import callabex.statmodule.inference.OneSampInferenceModule;
import callabex.statmodule.inference.TwoSampInferenceModule;
import callabex.statmodule.regression.glm.GLMModule;
import callabex.statmodule.regression.lm.LinearRegressionModule;
import callabex.statmodule.regression.nonparametric.PSplineRegressionModule;
import callabex.statmodule.survival.KaplanMeierEstimateModule;
import callabex.statmodule.survival.inference.SurvivalTwoSampInferenceModule;
import callabex.statmodule.survival.regression.CoxRegressionModule;
import callabex.template.DataAnalysisWithPlotTemplate;
import callabex.user.PluggableMenuManager;
import callabex.user.UserClassesCreator;
import callabex.util.AboutDialog;
import callabex.util.DataManager;
import callabex.util.PlotFrameFactory;
import callabex.util.ReportFactory;

/**
 * The main frame: menus and toolbar built from the item and button attributes, a spreadsheet and a
 * desktop for the command frame. Every item key is turned into its job by actionPerformed.
 */
public class DefaultDataAnalysisFrame extends JFrame implements ActionListener {
	/**
	 * Indexed [row][item][field]; the Tools plug-in branch of runJob replaces it with
	 * Main.statFrameItemAttributes before the menu bar is rebuilt.
	 */
	public Object[][][] itemAttributes;
	/**
	 * Each row is {text, icon path or null, action key}; only the constructor reads it.
	 */
	public Object[][] buttonAttributes;
	/**
	 * The same object is passed to every module runJob creates and is changed in place by the
	 * open, database and edit jobs.
	 */
	public SpreadSheet spreadSheet;
	/**
	 * Holds the data frame and every command viewer opened from Tools.
	 */
	public JDesktopPane desktopPane;
	public JInternalFrame spreadSheetFrame;

	public DefaultDataAnalysisFrame(Object[][][] itemAttributes, Object[][] buttonAttributes) {
		super("JavaCallaBex");
		this.itemAttributes = itemAttributes;
		this.buttonAttributes = buttonAttributes;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setJMenuBar(createMenuBar(itemAttributes));

		JToolBar toolBar = new JToolBar();
		// Button i uses row i: text from field 0, icon from field 1 when not null, key from field
		// 2, in the same format as a menu key, so runJob treats both alike.
		for (int i = 0; i < buttonAttributes.length; i++) {
			JButton button = new JButton((String) buttonAttributes[i][0]);
			if (buttonAttributes[i][1] != null)
				button.setIcon(new ImageIcon((String) buttonAttributes[i][1]));
			button.setActionCommand((String) buttonAttributes[i][2]);
			button.addActionListener(this);
			toolBar.add(button);
		}
		getContentPane().add(toolBar, BorderLayout.NORTH);

		// Starts as an empty 1000-row, 10-column sheet with no column names until a file or table
		// is loaded.
		spreadSheet = new SpreadSheet(new SpreadSheetModel(new Object[1000][10], null));
		// Resizable, maximizable and iconifiable but not closable, so the data frame cannot be
		// removed from the desktop.
		spreadSheetFrame = new JInternalFrame("Data", true, false, true, true);
		spreadSheetFrame.getContentPane().add(spreadSheet.getJScrollPane(), BorderLayout.CENTER);
		// Sized just under the 900 by 650 main window set below.
		spreadSheetFrame.setBounds(0, 0, 880, 560);
		spreadSheetFrame.setVisible(true);
		desktopPane = new JDesktopPane();
		desktopPane.add(spreadSheetFrame);
		getContentPane().add(desktopPane, BorderLayout.CENTER);
		setSize(900, 650);
	}

	/**
	 * Row 0 gives the menus, row 1 their items and row 2 the child items of the row-1 items whose
	 * key is null.
	 */
	public JMenuBar createMenuBar(Object[][][] itemAttributes) {
		JMenuBar menuBar = new JMenuBar();
		// Menus are keyed by their text (field 1), and a row-1 item finds its menu through its
		// field 0, so each row-1 field 0 must equal some row-0 name.
		Hashtable<Object, JMenu> menus = new Hashtable<Object, JMenu>();
		for (int i = 0; i < itemAttributes[0].length; i++) {
			JMenu menu = new JMenu((String) itemAttributes[0][i][1]);
			if (itemAttributes[0][i][2] != null)
				menu.setIcon(new ImageIcon((String) itemAttributes[0][i][2]));
			menus.put(itemAttributes[0][i][1], menu);
			menuBar.add(menu);
		}
		// Keyless row-1 items become submenus keyed by their own text; a later duplicate text
		// replaces the earlier entry, so row-2 children would go to the last one.
		Hashtable<Object, JMenu> parentItems = new Hashtable<Object, JMenu>();
		for (int i = 0; i < itemAttributes[1].length; i++) {
			if (itemAttributes[1][i][2] == null) {
				JMenu parentItem = new JMenu((String) itemAttributes[1][i][1]);
				parentItems.put(itemAttributes[1][i][1], parentItem);
				menus.get(itemAttributes[1][i][0]).add(parentItem);
			} else
				menus.get(itemAttributes[1][i][0]).add(createItem(itemAttributes[1][i]));
		}
		// Row 2 is read only after all of row 1, so every parent submenu already exists; its field
		// 0 must name a keyless row-1 item.
		for (int i = 0; i < itemAttributes[2].length; i++)
			parentItems.get(itemAttributes[2][i][0]).add(createItem(itemAttributes[2][i]));
		return menuBar;
	}

	/**
	 * Field 1 is the text and field 2 the key that reaches actionPerformed; this one frame listens
	 * to every item.
	 */
	private JMenuItem createItem(Object[] itemAttribute) {
		JMenuItem item = new JMenuItem((String) itemAttribute[1]);
		item.setActionCommand((String) itemAttribute[2]);
		item.addActionListener(this);
		return item;
	}

	/**
	 * Any Exception from a job is printed and shown in an error dialog with its toString text, so
	 * a failing analysis leaves the window running.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			runJob(e.getActionCommand());
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, ex.toString(), "JavaCallaBex", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Runs the job of a key "kind:option[:option]"; each analysis gets a new module working on the
	 * cells selected in the spreadsheet.
	 */
	public void runJob(String key) {
		// Example: "Plot:Histogram:Quantitative" gives keys {"Plot", "Histogram", "Quantitative"}
		// and option "Histogram"; only the Plot and PluggableModule branches read keys[2]. The
		// Plot branch passes "Quantitative" to the constructor and both parts to createPlotOnly.
		String[] keys = key.split(":");
		String option = keys.length > 1 ? keys[1] : null;
		// Set only by branches whose module can draw plots; when it stays null the closing loop
		// shows nothing.
		DataAnalysisWithPlotTemplate plotModule = null;

		// Any File option other than Open and Database, as in "File:Exit", ends the program.
		if (keys[0].equals("File")) {
			if (option.equals("Open")) {
				// The "Data" entry of the returned map is the loaded table; when it is null the
				// sheet keeps its contents, otherwise the new model has no column names.
				String[][] data = (String[][]) DataManager.getDataFromFile(this).get("Data");
				if (data != null)
					spreadSheet.setModel(data, null);
			} else if (option.equals("Database")) {
				// The sheet changes only when the dialog reports that a table was loaded.
				DbDialog dbDialog = new DbDialog(this);
				dbDialog.setVisible(true);
				if (dbDialog.isLoaded()) {
					AbstractSingleTableReader reader = dbDialog.getReader();
					// Loading without change pastes the table at the selected cell and keeps the
					// other cells.
					if (dbDialog.isLoadWithoutChange())
						spreadSheet.setSelectedData(toText(reader.getData()));
					else
						spreadSheet.setModel(reader.getData(), reader.getColumnName());
				}
			} else
				System.exit(0);
		} else if (keys[0].equals("Edit")) {
			// Any option other than Remove becomes a key press, and every option except Cut and
			// Copy, Paste included, maps to Ctrl+V.
			if (option.equals("Remove"))
				new RemoveDialog(this, spreadSheet).setVisible(true);
			else // Cut, Copy and Paste go through the sheet's own Ctrl+X, Ctrl+C and Ctrl+V
				spreadSheet.keyPressed(new KeyEvent(spreadSheet, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK,
					option.equals("Cut") ? KeyEvent.VK_X : option.equals("Copy") ? KeyEvent.VK_C : KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED));
		} else if (keys[0].equals("Data"))
			new DataManipulationModule(option, this, spreadSheet).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("EDA"))
			(plotModule = new EDAModule(option, this, spreadSheet)).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("Plot"))
			(plotModule = new EDAModule(keys[2], this, spreadSheet)).createPlotOnly(new String[] {option, keys[2]});
		else if (keys[0].equals("PointPlot")) {
			// The option, as "NumLine" from "PointPlot:NumLine", goes both to the constructor and
			// to createPointAndLinePlot.
			EDAModule edaModule = new EDAModule(option, this, spreadSheet);
			plotModule = edaModule;
			edaModule.createPointAndLinePlot(option);
		}
		else if (keys[0].equals("OneSample"))
			new OneSampInferenceModule(option, this, spreadSheet).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("TwoSample"))
			new TwoSampInferenceModule(option, this, spreadSheet).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("MultiSample"))
			new MultiSampInferenceModule(option, this, spreadSheet).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("LinearRegression"))
			plotModule = runPlotModule(new LinearRegressionModule(this, spreadSheet), option);
		else if (keys[0].equals("GLM"))
			(plotModule = new GLMModule(option, this, spreadSheet)).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("PSpline"))
			plotModule = runPlotModule(new PSplineRegressionModule(this, spreadSheet), option);
		else if (keys[0].equals("KaplanMeier"))
			plotModule = runPlotModule(new KaplanMeierEstimateModule(this, spreadSheet), option);
		else if (keys[0].equals("SurvivalTest"))
			new SurvivalTwoSampInferenceModule(option, this, spreadSheet).createDataAnalysisModule(option, this, spreadSheet);
		else if (keys[0].equals("Cox"))
			new CoxRegressionModule(this, spreadSheet).createDataAnalysisModule(this, spreadSheet);
		else if (keys[0].equals("Table"))
			ReportUtility.reportFrameSetVisible(new ReportFactory().createReport(option));
		else if (keys[0].equals("Tools")) {
			// Each "Tools:Command" adds a new viewer to the desktop and raises it above the data
			// frame.
			if (option.equals("Command")) {
				CommandViewer commandViewer = new CommandViewer(this);
				desktopPane.add(commandViewer);
				commandViewer.setVisible(true);
				commandViewer.toFront();
			} else {
				// Any other Tools option, the plug-in item, opens the plug-in manager, then swaps
				// in Main.statFrameItemAttributes and rebuilds the bar; validate lays the frame
				// out again for the new bar.
				new PluggableMenuManager(this);
				itemAttributes = Main.statFrameItemAttributes;
				setJMenuBar(createMenuBar(itemAttributes));
				validate();
			}
		} else if (keys[0].equals("Help")) {
			// "Help:Help" opens the help viewer, and any other Help option shows the about dialog
			// centred on this frame.
			if (option.equals("Help"))
				new HtmlProcessor().setVisible(true);
			else
				FrameUtility.centerDialog(this, new AboutDialog(this));
		} else if (keys[0].equals("PluggableModule")) {
			// For "PluggableModule:a:b" the plugged classes are looked up by a, then b; element 0
			// must be a dialog and element 1 an analysis, as the casts below require. The lookup
			// table is built anew from Main.pluggedMenuAttributes on every call.
			Object[] userClass = new UserClassesCreator(Main.pluggedMenuAttributes).userClasses.get(option).get(keys[2]);
			new DefaultDataAnalysisModule(this, spreadSheet, (AbstractDataAnalysisDialog) userClass[0],
				(AbstractDataAnalysis) userClass[1]).createDataAnalysisModule();
		}

		// Shows each plot frame of a plot-capable module through putPlotFrame; a module that holds
		// no plot frames is skipped.
		if (plotModule != null && plotModule.plotFrame != null)
			for (PlotFrame plotFrame : plotModule.plotFrame)
				new PlotFrameFactory().putPlotFrame(plotFrame);
	}

	/**
	 * "Plot" opens the module's plot-only dialog, any other option its whole analysis.
	 */
	private DataAnalysisWithPlotTemplate runPlotModule(DataAnalysisWithPlotTemplate module, String option) {
		// Only the exact option "Plot", as in "KaplanMeier:Plot", takes the plot-only path; the
		// module is returned so runJob can show its plot frames.
		if (option.equals("Plot"))
			module.createPlotOnly(Boolean.TRUE);
		else
			module.createDataAnalysisModule(this, spreadSheet);
		return module;
	}

	/**
	 * Joins cells with tabs and ends each row with a newline, writing null cells as empty; {{"a",
	 * null}, {"b", "c"}} becomes a, tab, newline, then b, tab, c, newline.
	 */
	private String toText(String[][] data) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[i].length; j++)
				text.append(j > 0 ? "\t" : "").append(data[i][j] == null ? "" : data[i][j]);
			text.append("\n");
		}
		return text.toString();
	}
}
