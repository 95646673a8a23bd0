/*
 * Runs a two-sample survival comparison, either a Wilcoxon or a log-rank test, on columns picked
 * from a spreadsheet selection. The option string picks the test, set either by a constructor or
 * by createDataAnalysisObject(String, JFrame, JTable). The dialog fills a five-slot arguments
 * vector: the first slot feeds only the report, and the other four name the columns handed to the
 * test. Calls follow the chain createDialog, setArguments, createDataAnalysisObject, createReport,
 * because each step reads what the previous one stored.
 */
package callabex.statmodule.survival.inference;

import free.ui.table.SpreadSheet;

import java.util.Hashtable;
import java.util.Vector;

import javastat.survival.SurvivalTwoSampTestsInterface;
import javastat.survival.inference.LogRankTest;
import javastat.survival.inference.WilcoxonTest;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.survival.SurvivalTestDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

public class SurvivalTwoSampInferenceModule extends DataAnalysisTemplate {

    private DataManager dataManager;

    public SurvivalTwoSampInferenceModule() {
    }

    public SurvivalTwoSampInferenceModule(String option, JFrame container, JTable data) {
	this.option = option;
	this.container = container;
	this.data = data;
    }

    /**
     * The single-argument form supplies a fresh JFrame and an empty SpreadSheet as container and
     * data.
     */
    public SurvivalTwoSampInferenceModule(String option) {
	this(option, new JFrame(), new SpreadSheet());
    }

    @Override
    public void createDialog() {
	abstractDialog = new SurvivalTestDialog((JFrame) container, "Survival Test for Comparing Two Survival Curves",
		true, (String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
	FrameUtility.centerDialog((JFrame) container, abstractDialog);
    }

    public void createDialog(JFrame container) {
	this.container = container;
	createDialog();
    }

    @Override
    public void setArguments() {
	arguments = new Vector<Object>();
	// Slot 0 is the text field value, parsed as a double only in createReport; slots 1 to 4 are
	// column names in the order the tests take them.
	arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[0]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[1]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[2]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[3]);
    }

    @Override
    public void createDataAnalysisObject() {
	dataManager = new DataManager();
	// Matching ignores case, so "logrank" also selects LogRankTest, and any other option leaves
	// dataAnalysisObject as it was. Both tests receive the same four columns, each looked up by
	// name in the "SpreadSheet" table and converted with stringToDouble.
	if (option.equalsIgnoreCase("Wilcoxon")) {
	    dataAnalysisObject = new WilcoxonTest(
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(1))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(2))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(3))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(4))));
	} else if (option.equalsIgnoreCase("LogRank")) {
	    dataAnalysisObject = new LogRankTest(
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(1))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(2))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(3))),
		    dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			    .get(arguments.get(4))));
	}
    }

    /**
     * The given option replaces the stored one before the chain runs, so it decides which test is
     * built.
     */
    public Object createDataAnalysisObject(String option, JFrame container, JTable data) {
	this.option = option;
	setSelectedData(data);
	createDialog(container);
	setArguments();
	createDataAnalysisObject();
	return dataAnalysisObject;
    }

    @Override
    public void createReport() {
	// Slot 0 must parse as a double here; a non-numeric entry makes Double.parseDouble throw
	// NumberFormatException before any report frame is made.
	reportFrame = new ReportFactory().createReport(Double.parseDouble((String)arguments.get(0)),
		(SurvivalTwoSampTestsInterface) dataAnalysisObject);
	ReportUtility.reportFrameSetVisible(reportFrame);
    }

    public void createReport(String option, JFrame container, JTable data) {
	// An existing test object is reused, so option, container and data passed here are ignored
	// once one exists.
	if (dataAnalysisObject == null) {
	    createDataAnalysisObject(option, container, data);
	}
	createReport();
    }
}
