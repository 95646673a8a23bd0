/*
 * Fits a Cox proportional hazards model to spreadsheet columns chosen in a dialog and shows the
 * result as a report. The dialog's values go into a four-slot arguments vector.
 * createDataAnalysisObject turns the named columns into double arrays for CoxRegression, and
 * createReport renders that object. createDataAnalysisObject(JFrame, JTable) runs dialog,
 * arguments and fitting in that order.
 */
package callabex.statmodule.survival.regression;

import java.util.Hashtable;
import java.util.Vector;

import javastat.survival.regression.CoxRegression;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.survival.CoxRegressionDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

public class CoxRegressionModule extends DataAnalysisTemplate {

    private DataManager dataManager;
    private double[][] covariate;

    public CoxRegressionModule() {
    }

    public CoxRegressionModule(JFrame container, JTable data) {
	this.container = container;
	this.data = data;
    }

    @Override
    public void createDialog() {
	abstractDialog = new CoxRegressionDialog((JFrame) container, "Fit Proportional Hazards Regression Model", true,
		(String[]) ((Hashtable) selectedData).get("SelectedColumnNames"));
	FrameUtility.centerDialog((JFrame) container, abstractDialog);
    }

    public void createDialog(JFrame container) {
	this.container = container;
	createDialog();
    }

    @Override
    public void setArguments() {
	arguments = new Vector<Object>();
	// Slot 0 is a text field value later parsed as a double, slots 1 and 2 are column names, and
	// slot 3 is the list of covariate names.
	arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[0]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[0]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonTextfieldValues[1]);
	arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[0]);
    }

    @Override
    public void createDataAnalysisObject() {
	dataManager = new DataManager();
	// Unlike the Kaplan-Meier module, this method has no branch for a null list and reads slot 3
	// as a String array unconditionally. Each selected name gives one row, so selecting x then y
	// puts x's values in covariate[0] and y's in covariate[1].
	covariate = new double[((String[]) arguments.get(3)).length][];
	for (int i = 0; i < ((String[]) arguments.get(3)).length; i++) {
	    covariate[i] = dataManager.stringToDouble(
		    (String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet")).get(((String[]) arguments.get(3))[i]));
	}
	// Slot 0 is parsed and passed first, ahead of the two named columns and the covariate matrix.
	dataAnalysisObject = new CoxRegression(Double.parseDouble((String) arguments.get(0)),
		dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			.get(arguments.get(1))),
		dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) selectedData).get("SpreadSheet"))
			.get(arguments.get(2))),
		covariate);
    }

    public Object createDataAnalysisObject(JFrame container, JTable data) {
	// The selected data must be set before createDialog reads "SelectedColumnNames" from it.
	setSelectedData(data);
	createDialog(container);
	setArguments();
	createDataAnalysisObject();
	return dataAnalysisObject;
    }
    
    @Override
    public void createReport() {
	reportFrame = new ReportFactory().createReport((CoxRegression) dataAnalysisObject);
	ReportUtility.reportFrameSetVisible(reportFrame);
    }
    
    public void createReport(JFrame container, JTable data) {
	// An existing fit is reused, so container and data are ignored once a regression object
	// exists.
	if (dataAnalysisObject == null) {
	    createDataAnalysisObject(container, data);
	}
	createReport();
    }
}
