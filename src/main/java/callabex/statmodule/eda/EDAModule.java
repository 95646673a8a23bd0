/*
 * Runs exploratory data analysis on spreadsheet columns: a modal dialog collects column choices,
 * setArguments copies the dialog's values into the positional arguments vector,
 * createDataAnalysisObject turns the named columns into a category-count summary, a numeric
 * summary or a contingency table, and createReport and createPlot render that state as a report
 * frame or plot frames. The option string (Qualitative, Quantitative or Association) picks the
 * analysis, while plotOption is a two-element String array whose second element picks the dialog
 * and whose first picks the plot kind. Every step reads columns from the "SpreadSheet" table
 * inside selectedData, so the selection must be set and the dialog, arguments and analysis built
 * in that order before reporting or plotting. createPointAndLinePlot runs its own dialog-to-plot
 * sequence for scatter and line plots.
 */
package callabex.statmodule.eda;

import free.ui.table.SpreadSheet;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.eda.EDADialog;
import bravivio.statistics.graphics.QualitativeDataPlotDialog;
import bravivio.statistics.graphics.QuantitativeDataPlotDialog;

import statgraphics.eda.BarPlot;
import statgraphics.eda.BoxPlot;
import statgraphics.eda.CombinedLineBarPlot;
import statgraphics.eda.Histogram;
import statgraphics.eda.LinePlot;
import statgraphics.eda.PiePlot;
import statgraphics.eda.ScatterPlot;
import statgraphics.util.PlotFrame;

import callabex.template.DataAnalysisWithPlotTemplate;

/**
 * State not declared here (option, container, data, plotOption, selectedData, abstractDialog,
 * arguments, dataAnalysisObject, reportFrame, plotFrame) comes from the superclass and carries
 * results from one step to the next.
 */
public class EDAModule extends DataAnalysisWithPlotTemplate {
	
	/**
	 * Recreated by createDataAnalysisObject and createPointAndLinePlot and used for
	 * string-to-double conversion and contingency tables, while the category and numeric summaries
	 * come from callabex.util.DataManager.
	 */
	private DataManager dataManager;
	
	/**
	 * One row per selected column; linePlotData and barPlotData hold the line and bar columns of a
	 * LineBar plot, and contingencyTableData holds the two Association columns.
	 */
	private String[][] qualitativeData, linePlotData, barPlotData, contingencyTableData;
	
	/**
	 * Numeric columns parsed from the spreadsheet; xData and yData hold paired columns for scatter
	 * and line plots, and contingencyTable holds counts indexed by row category, then column
	 * category.
	 */
	private double[][] quantitativeData, xData, yData, contingencyTable;
	/**
	 * Supplies ROW_NAMES and COLUMN_NAMES, which label contingencyTable in the report.
	 */
	private Hashtable contingencyTableInfo;
	private String[] columnNames, rowNames, linePlotDataNames, barPlotDataNames;
	
	private String[][] reportData;
	/**
	 * Labels for the plotted or reported columns: taken from a name column when its length matches
	 * the number of selected columns, otherwise the selected column names themselves.
	 */
	private String[] dataNames;
	
	/**
	 * Category summary of the line and bar columns counted together, read only when drawing a
	 * LineBar plot.
	 */
	private Object linePlotDataObject;
	
	// Whether the line plot is drawn above the bar plot
	private boolean isLinePlotUpper = false;
	
	/**
	 * The originals are read from the numeric summary; classLimits and cumulativeFrequency are
	 * copies with one extra leading point per row.
	 */
	private double[][] originalClassLimits, originalCumulativeFrequency, classLimits, cumulativeFrequency, fiveNumberSummaryTable;
	
	public EDAModule() {}
	
	/**
	 * Stores the analysis option, the parent frame that hosts the dialogs, and the table whose
	 * columns are analysed.
	 */
	public EDAModule(String option, JFrame container, JTable data) {
		this.option = option;
		this.container = container;
		this.data = data;
	}
	
	/**
	 * Uses a new JFrame and a SpreadSheet from its no-argument constructor as parent and table.
	 */
	public EDAModule(String option) {
		this(option, new JFrame(), new SpreadSheet());
	}
	
	/**
	 * The kind element "EDA" matches no plot kind in createPlot, so plots in this mode are chosen
	 * only by the dialog's checkboxes.
	 */
	public void createDialog() {
		createDialog(new String[] {"EDA", "EDA"});
	}
	
	/**
	 * Builds the dialog chosen by the second element and passes it the selected column names; the
	 * Qualitative and Quantitative dialogs also get the plot kind. selectedData must already be a
	 * Hashtable with "SelectedColumnNames". If the second element matches none of the six names,
	 * abstractDialog keeps its earlier value and that dialog is centered again.
	 */
	protected void createDialog(Object plotOption) {
		this.plotOption = plotOption;
		
		if(((String[]) plotOption)[1].equalsIgnoreCase("EDA")) {
			abstractDialog = new EDADialog((JFrame) container, "Exploratory Data Analysis", true, option, (String[]) ((Hashtable) selectedData).get("SelectedColumnNames")).edaDialog;
		}
		else if(((String[]) plotOption)[1].equalsIgnoreCase("Qualitative")) {
			abstractDialog = new QualitativeDataPlotDialog((JFrame) container, "Plot: Qualitative Data", true, ((String[]) plotOption)[0], (String[]) ((Hashtable) selectedData).get("SelectedColumnNames")).qualitativeDataPlotDialog;
		}
		else if(((String[]) plotOption)[1].equalsIgnoreCase("Quantitative")) {
			abstractDialog = new QuantitativeDataPlotDialog((JFrame) container, "Plot: Quantitative Data", true, ((String[]) plotOption)[0], (String[]) ((Hashtable) selectedData).get("SelectedColumnNames")).quantitativeDataPlotDialog;
		}
		else if(((String[]) plotOption)[1].equalsIgnoreCase("Scatter")) {
			abstractDialog = new QuantitativeDataPlotDialog().createScatterPlotDialog((JFrame) container, "Scatter Plot", true, (String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
		}
		else if(((String[]) plotOption)[1].equalsIgnoreCase("Line")) {
			abstractDialog = new QuantitativeDataPlotDialog().createLinePlotDialog((JFrame) container, "Line Plot", true, (String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
		}
		else if(((String[]) plotOption)[1].equalsIgnoreCase("NumLine")) {
			abstractDialog = new QuantitativeDataPlotDialog().createNumLinePlotDialog((JFrame) container, "Line Plot", true, (String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
		}
		FrameUtility.centerDialog((JFrame) container, abstractDialog);
	}
	
	/**
	 * Always leads to the EDA dialog, whatever option is given.
	 */
	public void createDialog(String option, JFrame container ) {
		this.option = option;
		this.container = container;
		
		createDialog();
	}
	
	/**
	 * Copies dialog values into arguments by position, so every later index read depends on the
	 * branch taken here. Association yields two column names. Other options put the list of
	 * selected columns at index 0. Quantitative adds the integer text at 1 and the name column at
	 * 2. Otherwise the dialog kind, then the plot kind, picks the rest: Bar adds only a name
	 * column, while Pie and EDA add nothing.
	 */
	public void setArguments() {
			
		// A fresh Vector on each call discards arguments left from an earlier dialog.
		arguments = new Vector();
		
		if(option.equalsIgnoreCase("Association")) {
			arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
			arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[1]);
		}
		else {
			arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[0]);
			if(option.equalsIgnoreCase("Quantitative")) {
				arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[0]);
				arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
			}
			else {
				if(((String[]) plotOption)[1].equalsIgnoreCase("Scatter")) {
					arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[1]);
					arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
				}
				else if(((String[]) plotOption)[1].equalsIgnoreCase("Line")) {
					arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
					arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[1]);
				}
				else if(((String[]) plotOption)[1].equalsIgnoreCase("NumLine")) {
					arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[1]);
					arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
				}
				else {
					if(((String[]) plotOption)[0].equalsIgnoreCase("Bar")) {
						arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
					}
					else if(((String[]) plotOption)[0].equalsIgnoreCase("LineBar")) {
						arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[1]);
						arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
						arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[1]);
						arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[0]);
						arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[1]);
						arguments.add(abstractDialog.requiredArgumentPane.labelComboboxValues[0]);
					}
				}
			}
		}
			
	}
	
	/**
	 * Looks up each column named in arguments in selectedData's "SpreadSheet" table, which maps a
	 * column name to its String[] values. dataAnalysisObject is assigned only in the non-LineBar
	 * qualitative branch and the quantitative branch; LineBar keeps its summary in
	 * linePlotDataObject and Association in contingencyTable.
	 */
	public void createDataAnalysisObject() {
		dataManager = new DataManager();
		
		if (option.equalsIgnoreCase("Qualitative") ){
			
			if(((String[]) plotOption)[0].equalsIgnoreCase("LineBar")) {
				linePlotData = new String[((String[]) arguments.get(0)).length][];
				barPlotData = new String[((String[]) arguments.get(1)).length][];
				
				for(int i = 0; i < ((String[]) arguments.get(0)).length; i++) {
					linePlotData[i] = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(0))[i]);
				}
				for(int i = 0; i < ((String[]) arguments.get(1)).length; i++) {
					barPlotData[i] = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(1))[i]);
				}
				
				// The line and the bar columns are counted together, over one category list; the
				// line columns' counts come first.
				String[][] plotData = new String[linePlotData.length + barPlotData.length][];
				System.arraycopy(linePlotData, 0, plotData, 0, linePlotData.length);
				System.arraycopy(barPlotData, 0, plotData, linePlotData.length, barPlotData.length);
				// With 2 line columns and 3 bar columns, rows 0–1 of the resulting Counts belong
				// to the line plot and rows 2–4 to the bar plot.
				linePlotDataObject = new callabex.util.DataManager().getDataSummary(plotData);
			}
			else {
				qualitativeData = new String[((String[]) arguments.get(0)).length][];
			
				for(int i=0;i<((String[]) arguments.get(0)).length;i++) {
					qualitativeData[i] = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(0))[i]);
				}
			
				dataAnalysisObject = new callabex.util.DataManager().getDataSummary(qualitativeData);
				
				// Pie plots get no per-column names. The name column is read from the dialog, not
				// from arguments, which for Pie and EDA dialogs hold only index 0; it is used only
				// when it has one entry per selected column, e.g. 3 selected columns and a 3-row
				// name column.
				if(!((String[]) plotOption)[0].equalsIgnoreCase("Pie")) {
					if ( (abstractDialog.requiredArgumentPane.buttonTextfieldValues[0] != null) && (((String[]) arguments.get(0)).length == ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0])).length) ) {
						dataNames = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
					}
					else {
						dataNames = (String[]) arguments.get(0);
					}
				}
			}
		}
		else if(option.equalsIgnoreCase("Quantitative")) {
			quantitativeData = new double[((String[]) arguments.get(0)).length][];
			
			for(int i=0;i<((String[]) arguments.get(0)).length;i++) {
				quantitativeData[i] = dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(0))[i]));
			}
			
			// The text at argument 1 must parse as an integer or Integer.parseInt throws
			// NumberFormatException; createReport and the histogram parse the same text again.
			dataAnalysisObject = new callabex.util.DataManager().getDataSummary(Integer.parseInt((String) arguments.get(1)), quantitativeData);
			
			// Same name rule as the qualitative case: the column named at argument 2 is used only
			// if its length equals the number of selected columns.
			if ( (arguments.get(2) != null) && (((String[]) arguments.get(0)).length == ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2))).length) ) {
				dataNames = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2));
			}
			else {
				dataNames = (String[]) arguments.get(0);
			}
		}
		else if(option.equalsIgnoreCase("Association")) {
			// Exactly two columns, named by arguments 0 and 1, are cross-tabulated.
			contingencyTableData = new String[2][];
			
			for(int i=0;i<contingencyTableData.length;i++) {
				contingencyTableData[i] = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(i));
			}
			
			contingencyTable = dataManager.contingencyTable(contingencyTableData[0], contingencyTableData[1]);
			contingencyTableInfo = dataManager.contingencyTableInfo(contingencyTableData[0], contingencyTableData[1]);
			
			columnNames = (String[]) contingencyTableInfo.get("COLUMN_NAMES");
			rowNames = (String[]) contingencyTableInfo.get("ROW_NAMES");
		}
	}
	
	/**
	 * Runs the full sequence in the required order (selection, EDA dialog, arguments, analysis)
	 * and returns dataAnalysisObject.
	 */
	public Object createDataAnalysisObject(String option, JFrame container, JTable data) {
		
		setSelectedData(data);
		createDialog(option, container);
		
		setArguments();
		
		createDataAnalysisObject();
		
		return dataAnalysisObject;
	}
	
	/**
	 * Qualitative and Quantitative reports are built from dataNames and the summary Hashtable, the
	 * quantitative one also from the integer argument; Association formats contingencyTable as a
	 * string grid.
	 */
	public void createReport() {
		if(option.equalsIgnoreCase("Qualitative")) {
			reportFrame = new callabex.util.ReportFactory().createReport(dataNames, (Hashtable) dataAnalysisObject);
		}
		else if(option.equalsIgnoreCase("Quantitative")) {
			reportFrame = new callabex.util.ReportFactory().createReport(Integer.parseInt((String) arguments.get(1)), dataNames, (Hashtable) dataAnalysisObject);
		}
		else if(option.equalsIgnoreCase("Association")) {
			// One extra row and column hold the labels: 2 row categories and 3 column categories
			// give a 3×4 grid, with "r/c" in the corner and counts from [1][1] on.
			reportData = new String[rowNames.length + 1][columnNames.length + 1];
			
			reportData[0][0] = "r/c";
			for(int j=0;j<columnNames.length;j++) {
				reportData[0][j+1] = columnNames[j];
			}
			for(int i=0;i<rowNames.length;i++) {
				reportData[i+1][0] = rowNames[i];
			}
			
			for (int i=0;i<rowNames.length;i++) {
				for(int j=0;j<columnNames.length;j++) {
					reportData[i+1][j+1] = Double.toString(contingencyTable[i][j]);
				}
			}
	
			reportFrame = new callabex.util.ReportFactory().createReport("Contingency Table", "Contingency Table", reportData);
		}
		
		// An option matching no branch passes whatever reportFrame already held.
		statreport.util.ReportUtility.reportFrameSetVisible(reportFrame);
	}
	
	/**
	 * The analysis is built only while dataAnalysisObject is null; once it exists, the given
	 * option, container and data are ignored and the earlier result is reported.
	 */
	public void createReport(String option, JFrame container, JTable data) {
		if(dataAnalysisObject == null) {
			this.createDataAnalysisObject(option, container, data);
		}
		this.createReport();
	}
	
	/**
	 * Uses the plotOption stored by the last createDialog call.
	 */
	public void createPlot() {
		createPlot(plotOption);
	}
	
	/**
	 * Handles "Scatter", "Line" or "NumLine" and replaces plotFrame. The plot-kind element is left
	 * null; on these paths createDialog and setArguments read only the dialog element, and
	 * setArguments reaches these branches only when option is neither Association nor
	 * Quantitative.
	 */
	public void createPointAndLinePlot(String pointAndLineInd) {
		int i;
		
		setSelectedData();
		createDialog(new String[] {null, pointAndLineInd});
		setArguments();
		
		plotFrame = new Vector();
		
		dataManager = new DataManager();
	
		// One row per column listed at argument 0.
		xData = new double[((String[]) arguments.get(0)).length][];
		
		if(pointAndLineInd.equalsIgnoreCase("Line")) {
			for(i=0;i<xData.length;i++) {
				xData[i] = dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(0))[i]));
			}
			if ( (arguments.get(2) != null) && (xData.length == ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2))).length) ) {
				dataNames = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2));
			}
			else {
				dataNames = (String[]) arguments.get(0);
			}
			
			// The column named at argument 1 is passed to LinePlot as strings, alongside the
			// numeric rows.
			plotFrame.add(new PlotFrame("Line Plot", new LinePlot(dataNames, (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(1)), xData).getPlot(), 500, 270));
		}
		else {
	    	// Scatter and NumLine pair the x columns at argument 0 with the y columns at argument
	    	// 1 by position, up to the shorter list: 3 x columns and 2 y columns give 2 pairs.
	    	yData = new double[((String[]) arguments.get(1)).length][];
	    	
	    	dataNames = new String[Math.min(xData.length, yData.length)];
			
			for(i=0;i<Math.min(xData.length, yData.length);i++) {
				xData[i] = dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(0))[i]));
				yData[i] = dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(1))[i]));
			}
			
			
			// Here the name column needs only at least one entry per pair, and its first entries
			// are used; otherwise each pair is labelled "xColumn-yColumn" from the two column
			// names.
			if ( (arguments.get(2) != null) && (((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2))).length >= dataNames.length) ) {
				for(i=0;i<dataNames.length;i++) {
					dataNames[i] = ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2)))[i];
				}
			}
			else {
				for(i=0;i<dataNames.length;i++) {
					dataNames[i] = ((String[]) arguments.get(0))[i] + "-" + ((String[]) arguments.get(1))[i];
				}
			}
			
			
			if(pointAndLineInd.equalsIgnoreCase("Scatter")) {
				plotFrame.add(new PlotFrame("Scatter Plot", new ScatterPlot(dataNames, xData, yData).getPlot(), 500, 270));
			}
			else if(pointAndLineInd.equalsIgnoreCase("NumLine")) {
				plotFrame.add(new PlotFrame("Line Plot", new LinePlot(dataNames, xData, yData).getPlot(), 500, 270));
			}
		}
	}
	
	/**
	 * Replaces plotFrame. A Pie frame can be added alongside a Bar frame, but Bar, the EDA bar and
	 * LineBar exclude one another; the histogram, box and ogive checks are independent, so an EDA
	 * dialog can yield all three.
	 */
	private void createPlot(Object plotOption) {
		
		plotFrame = new Vector();
		if(option.equalsIgnoreCase("Qualitative")) {
			if(  (((String[]) plotOption)[0].equalsIgnoreCase("Pie")) || ((((String[]) plotOption)[1].equalsIgnoreCase("EDA")) && ((abstractDialog.requiredArgumentPane.labelCheckboxValues[0])) )) {
				// Only the first row of Counts, that of the first selected column, is drawn.
				plotFrame.add(new PlotFrame("Pie Plot", new PiePlot("3D", ((String[]) ((Hashtable) dataAnalysisObject).get("Category")), (((double[][]) ((Hashtable) dataAnalysisObject).get("Counts"))[0])).getPlot(), 500, 270));
			}
			
			if(((String[]) plotOption)[0].equalsIgnoreCase("Bar")) {
				// Bar recomputes dataNames from argument 1, which setArguments fills only for Bar
				// plots.
				if ( (arguments.get(1) != null) && (((String[]) arguments.get(0)).length == ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(1))).length) ) {
					dataNames = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(1));
				}
				else {
					dataNames = (String[]) arguments.get(0);
				}
				
				plotFrame.add(new PlotFrame("Bar Plot", new BarPlot(dataNames, ((String[]) ((Hashtable) dataAnalysisObject).get("Category")), (((double[][]) ((Hashtable) dataAnalysisObject).get("Counts")))).getPlot(), 500, 270));
			}
			else if(((((String[]) plotOption)[1].equalsIgnoreCase("EDA")) && ((abstractDialog.requiredArgumentPane.labelCheckboxValues[1])) )) {
				// Reuses the dataNames set by createDataAnalysisObject.
				plotFrame.add(new PlotFrame("Bar Plot", new BarPlot(dataNames, ((String[]) ((Hashtable) dataAnalysisObject).get("Category")), (((double[][]) ((Hashtable) dataAnalysisObject).get("Counts")))).getPlot(), 500, 270));
			}
			else if(((String[]) plotOption)[0].equalsIgnoreCase("LineBar")) {
				
				if(arguments.get(2) != null && ((String[]) arguments.get(0)).length == ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2))).length) {
					linePlotDataNames = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(2));
				}
				else {
					linePlotDataNames = (String[]) arguments.get(0);
				}
				
				if(arguments.get(3) != null && ((String[]) arguments.get(1)).length == ((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(3))).length) {
					barPlotDataNames = (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(arguments.get(3));
				}
				else {
					barPlotDataNames = (String[]) arguments.get(1);
				}
				
				// Only the choice "Line Plot" puts the line plot on top.
				isLinePlotUpper = ((String) arguments.get(6)).equalsIgnoreCase("Line Plot");
				// Counts rows before linePlotData.length feed the line plot and the remaining rows
				// feed the bar plot, matching the order in which createDataAnalysisObject
				// concatenated them.
				plotFrame.add(new PlotFrame("Combined Line and Bar Plot", new CombinedLineBarPlot(isLinePlotUpper, linePlotDataNames, barPlotDataNames, "Combined Line and Bar Plot", "Category", (String) arguments.get(4), (String) arguments.get(5), (String[]) ((Hashtable) linePlotDataObject).get("Category"), Arrays.copyOfRange((double[][]) ((Hashtable) linePlotDataObject).get("Counts"), 0, linePlotData.length), Arrays.copyOfRange((double[][]) ((Hashtable) linePlotDataObject).get("Counts"), linePlotData.length, linePlotData.length + barPlotData.length)).getPlot(), 500, 270));
			}
		}
		else if(option.equalsIgnoreCase("Quantitative")) {
			if(  (((String[]) plotOption)[0].equalsIgnoreCase("Histogram")) || ((((String[]) plotOption)[1].equalsIgnoreCase("EDA")) && ((abstractDialog.requiredArgumentPane.labelCheckboxValues[0])) )) {
				// The same integer argument given to the summary is passed to Histogram.
				plotFrame.add(new PlotFrame("Histogram", new Histogram(dataNames, Integer.parseInt((String) arguments.get(1)), quantitativeData).getPlot(), 500, 270));
			}
	
			if( ( ((String[]) plotOption)[0].equalsIgnoreCase("Box") ) || (((((String[]) plotOption)[1].equalsIgnoreCase("EDA"))&& ((abstractDialog.requiredArgumentPane.labelCheckboxValues[1]))) )) {
				// Box plots are labelled with the selected column names, not with dataNames.
				plotFrame.add(new PlotFrame("Box Plot", new BoxPlot((String[]) arguments.get(0), quantitativeData).getPlot(), 500, 270));
			}
			
			if (  (((String[]) plotOption)[0].equalsIgnoreCase("Ogive") ) || ((((String[]) plotOption)[1].equalsIgnoreCase("EDA")) && ((abstractDialog.requiredArgumentPane.labelCheckboxValues[2])) )){
				originalClassLimits = ((double[][]) ((Hashtable) dataAnalysisObject).get("ClassLimits"));
				originalCumulativeFrequency = ((double[][]) ((Hashtable) dataAnalysisObject).get("CumulativeFrequency"));
				fiveNumberSummaryTable =  ((double[][]) ((Hashtable) dataAnalysisObject).get("FiveNumberSummaryTable"));
				
				// Each ogive row gets one more point than its class limits, so each
				// originalCumulativeFrequency row needs at least as many entries as the matching
				// class-limit row.
				classLimits = new double[originalClassLimits.length][];
				cumulativeFrequency = new double[originalClassLimits.length][];
				
				for(int i=0;i<originalClassLimits.length;i++) {
					classLimits[i] = new double[originalClassLimits[i].length + 1];
					cumulativeFrequency[i] = new double[originalClassLimits[i].length + 1];
					
					// Start each ogive at zero frequency just below the minimum (a zero minimum by a
					// thousandth of the maximum)
					classLimits[i][0] = fiveNumberSummaryTable[i][0] - 0.001 * Math.abs(fiveNumberSummaryTable[i][0] != 0 ? fiveNumberSummaryTable[i][0] : fiveNumberSummaryTable[i][4]);
					cumulativeFrequency[i][0] = 0;
					
					// Shifts each original limit and cumulative count one place right, after the
					// added start point.
					for(int j=1;j<classLimits[i].length;j++) {
						classLimits[i][j] = originalClassLimits[i][j-1];
						cumulativeFrequency[i][j] = originalCumulativeFrequency[i][j-1];
					}
				}
				
				plotFrame.add(new PlotFrame("Ogive", new LinePlot(dataNames, "Ogive Plot", "Data Range", "Cumulative Frequency", classLimits, cumulativeFrequency).getPlot(), 500, 270));
			}
		}
	}
}
