package callabex.statmodule.regression.lm;

import java.util.Hashtable;
import java.util.Vector;

import javastat.regression.lm.LinearRegression;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.regression.LinearRegressionDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisWithPlotTemplate;
import callabex.util.PlotFrameFactory;
import callabex.util.ReportFactory;

/**
 * Builds a linear regression from one response column and one or more input columns of the
 * selected spreadsheet data.
 */
public class LinearRegressionModule extends DataAnalysisWithPlotTemplate {
//  Fields
  private DataManager dataManager;

  /**
   * One row per input column, converted to doubles in dialog list order.
   */
  private double[][] covariate;

//  Methods
//  Constructor
//  Default
  public LinearRegressionModule() {}

//  Typical
  public LinearRegressionModule(JFrame container, JTable data) {
    this.container = container;
    this.data = data;
  }

//  Instantiates a dialog without including an option of adding plot
  public void createDialog() {
    this.createDialog(new Boolean(false));
  }

//  Instantiates a dialog including an option of adding plot
  protected void createDialog(Object plotOption) {
    this.plotOption = plotOption;

    // plotOption must be a Boolean, or this cast throws. It also has to be stored here before
    // setArguments reads it.
    if (((Boolean)plotOption).booleanValue()) {
      this.abstractDialog = new LinearRegressionDialog()
          .createPlotDialog((JFrame)container, "Linear Regression Analysis",
          true, (String[])((Hashtable)this.selectedData)
          .get("SelectedColumnNames"));
    }
    else {
      this.abstractDialog = new LinearRegressionDialog((JFrame)container,
          "Linear Regression Analysis", true, (String[])((Hashtable)
          this.selectedData).get("SelectedColumnNames"));
    }
    FrameUtility.centerDialog((JFrame)container, abstractDialog);
  }

//  Instantiates a dialog without including an option of adding plot
//  Receives an instance borrowed from the main menu
  public void createDialog(JFrame container) {
    this.container = container;
    this.createDialog();
  }

//  Sets the arguments input in the dialog to the arguments vector
  public void setArguments() {
    this.arguments = new Vector();

//    Name of the response variable
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[0]);
//    Names of the input variables
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonListValues[0]);

    // Index 2 always holds alpha as a String. It is parsed only when the model is built.
    if (((Boolean)plotOption).booleanValue()) {
//      A default alpha value at the confidence level of 95% for plot addition
      arguments.add(new String("0.05"));
    }
    else {
//      Alpha value at the confidence level input in the dialog
      arguments.add(this.abstractDialog
          .requiredArgumentPane.labelTextfieldValues[0]);
    }
  }

//  Instantiates a DataAnalysis object
  public void createDataAnalysisObject() {
    this.dataManager = new DataManager();
//    Gets the values of the covariates from the main tab
    this.covariate = new double[((String[])this.arguments.get(1)).length][];
    for (int i = 0; i < ((String[])this.arguments.get(1)).length; i++) {
      this.covariate[i] = dataManager.stringToDouble((String[])
          ((Hashtable)
           ((Hashtable)this.selectedData).get("SpreadSheet"))
          .get(((String[])this.arguments.get(1))[i]));
    }

    // Alpha is parsed with Double.parseDouble, so non-numeric text throws NumberFormatException.
    // The constructor takes alpha, then the response, then the covariates.
    this.dataAnalysisObject = new LinearRegression(
        Double.parseDouble((String)this.arguments.get(2)),
        dataManager.stringToDouble((String[])
        ((Hashtable)
         ((Hashtable)this.selectedData).get("SpreadSheet"))
         .get(this.arguments.get(0))), covariate);
  }

//  Calls all the instantiating methods
  public Object createDataAnalysisObject(JFrame container, JTable data) {
    this.setSelectedData(data);
    // Selected data must be set before the dialog, which lists its column names.
    this.createDialog(container);
    this.setArguments();
    this.createDataAnalysisObject();

    return this.dataAnalysisObject;
  }

//  Displays a report frame
  public void createReport() {
    this.reportFrame = new ReportFactory().createReport(
        (LinearRegression)this.dataAnalysisObject);
//    Activates the frame and brings it to the top
    ReportUtility.reportFrameSetVisible(this.reportFrame);
  }

//  Calls all the instantiating methods
  public void createReport(JFrame container, JTable data) {
    // An existing model is reused, so later container and data arguments are ignored.
    if (this.dataAnalysisObject == null) {
      this.createDataAnalysisObject(container, data);
    }
    this.createReport();
  }

//  Displays plot frames
  public void createPlot() {
    // Checkbox 0 adds a residual plot and 1 a fitted line plot. With none checked, the vector
    // stays empty.
    this.plotFrame = new Vector();
    if (abstractDialog.requiredArgumentPane
        .labelCheckboxValues[0]) {
      plotFrame.add(new PlotFrameFactory().createPlotFrame("Residuals",
          (LinearRegression)this.dataAnalysisObject));
    }
    if (abstractDialog.requiredArgumentPane
        .labelCheckboxValues[1]) {
      plotFrame.add(new PlotFrameFactory().createPlotFrame("Fitted Line",
          (LinearRegression)this.dataAnalysisObject));
    }
  }
}
