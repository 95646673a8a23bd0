/*
 * Drives a Kaplan-Meier survival estimate from a spreadsheet selection. A dialog collects column
 * choices, and setArguments copies them into the arguments vector. createDataAnalysisObject then
 * turns the named columns into double arrays and builds a KaplanMeierEstimate, which createReport
 * and createPlot render. Each step reads fields the previous one filled, so the calls must run in
 * that order; createDataAnalysisObject(JFrame, JTable) runs the chain up to the estimate. The
 * Boolean plotOption chosen in createDialog selects the plot dialog or the full dialog, and later
 * steps read it again.
 */
package callabex.statmodule.survival;

import java.util.Hashtable;
import java.util.Vector;

import javastat.survival.KaplanMeierEstimate;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.survival.KaplanMeierEstimateDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisWithPlotTemplate;
import callabex.util.PlotFrameFactory;
import callabex.util.ReportFactory;

public class KaplanMeierEstimateModule extends DataAnalysisWithPlotTemplate {

    private DataManager dataManager;
    private double[][] covariate;

    public KaplanMeierEstimateModule() {
    }

    public KaplanMeierEstimateModule(JFrame container, JTable data) {
	this.container = container;
	this.data = data;
    }

    @Override
    public void createDialog() {
	// The default entry builds the full dialog; passing true instead builds the plot dialog.
	createDialog(new Boolean(false));
    }

    /**
     * plotOption must be a Boolean, since it is cast here and again in setArguments and
     * createPlot. The dialog lists the names stored under "SelectedColumnNames", so selected data
     * must be set before this runs.
     */
    protected void createDialog(Object plotOption) {
	this.plotOption = plotOption;
	if (((Boolean) plotOption).booleanValue()) {
	    abstractDialog = new KaplanMeierEstimateDialog().createPlotDialog((JFrame) container,
		    "Kaplan-Meier Estimate", true,
		    (String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
	    abstractDialog.requiredArgumentPane.buttonList[0].setListData(new String[] { "null" });
	} else {
	    abstractDialog = new KaplanMeierEstimateDialog((JFrame) container, "Kaplan-Meier Estimate", true,
		    (String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
	}
	FrameUtility.centerDialog((JFrame) container, abstractDialog);
    }

    public void createDialog(JFrame container) {
	this.container = container;
	createDialog();
    }

    @Override
    public void setArguments() {
	arguments = new Vector<Object>();
	// In plot mode the first argument is fixed at "0.05" rather than read from the text field.
	// Either way it is kept as a string and parsed with Double.parseDouble only when the estimate
	// is built.
	if (((Boolean) plotOption).booleanValue()) {
	    arguments.add(new String("0.05"));
	}
	else {
	    arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[0]);
	}
	// Slots 1 and 2 hold column names, and slot 3 holds the list selection that
	// createDataAnalysisObject tests for null.
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[1]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[0]);
    }

    @Override
    public void createDataAnalysisObject() {
	dataManager = new DataManager();
	// With no list selection, the three-argument constructor gets the parsed slot 0 plus the two
	// named columns. For example, ["0.05","colA","colB",null] gives KaplanMeierEstimate(0.05, colA
	// as doubles, colB as doubles).
	if (arguments.get(3) == null) {
	    dataAnalysisObject = new KaplanMeierEstimate(Double.parseDouble((String) arguments.get(0)),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(1))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(2))));
	} else {
	    // Otherwise each selected name becomes one covariate row, in list order, and the covariate
	    // constructor is used; that form never receives slot 0.
	    covariate = new double[((String[]) arguments.get(3)).length][];
	    for (int i = 0; i < ((String[]) arguments.get(3)).length; i++) {
		covariate[i] = dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData)
			.get("SpreadSheet")).get(((String[]) arguments.get(3))[i]));
	    }
	    dataAnalysisObject = new KaplanMeierEstimate(
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(1))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(2))), covariate);
	}
    }

    /**
     * setSelectedData must precede createDialog, and the dialog must exist before setArguments
     * reads its values.
     */
    public Object createDataAnalysisObject(JFrame container, JTable data) {
	setSelectedData(data);
	createDialog(container);
	setArguments();
	createDataAnalysisObject();
	return dataAnalysisObject;
    }

    @Override
    public void createReport() {
	reportFrame = new ReportFactory().createReport((KaplanMeierEstimate) dataAnalysisObject);
	ReportUtility.reportFrameSetVisible(reportFrame);
    }

    public void createReport(JFrame container, JTable data) {
	// An existing estimate is reused, so container and data are ignored once one has been built.
	if (dataAnalysisObject == null) {
	    createDataAnalysisObject(container, data);
	}
	createReport();
    }

    @Override
    public void createPlot() {
	plotFrame = new Vector<>();
	// A frame is added only in plot mode or when the dialog's first checkbox is ticked; otherwise
	// plotFrame stays an empty vector.
	if (((Boolean) plotOption).booleanValue() || abstractDialog.requiredArgumentPane.labelCheckboxValues[0]) {
	    plotFrame.add(new PlotFrameFactory().createPlotFrame("Survival Estimate",
		    (KaplanMeierEstimate) dataAnalysisObject));
	}
    }
}
