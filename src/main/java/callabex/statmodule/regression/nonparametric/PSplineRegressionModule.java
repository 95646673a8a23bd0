package callabex.statmodule.regression.nonparametric;

import java.util.Hashtable;
import java.util.Vector;

import javastat.regression.nonparametric.PSplineRegression;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.regression.PSplineRegressionDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisWithPlotTemplate;
import callabex.util.PlotFrameFactory;
import callabex.util.ReportFactory;

/**
 * Fits a P-spline regression of one response column on a single input column.
 */
public class PSplineRegressionModule extends DataAnalysisWithPlotTemplate {
//  Fields
  private DataManager dataManager;

  /**
   * A single input column, unlike the matrix in the linear and generalized modules.
   */
  private double[] covariate;

//  Methods
//  Constructor
//  Default
  public PSplineRegressionModule() {}

//  Typical
  public PSplineRegressionModule(JFrame container, JTable data) {
    this.container = container;
    this.data = data;
  }

//  Instantiates a dialog
  public void createDialog() {
    this.abstractDialog = new PSplineRegressionDialog(
        (JFrame)container, "P-spline Regression Analysis", true,
        (String[])((Hashtable)this.selectedData).get("SelectedColumnNames"));
    FrameUtility.centerDialog((JFrame)container, abstractDialog);
  }

//  Instantiates a dialog; the plot option is ignored
  protected void createDialog(Object plotOption) {
    this.createDialog();
  }

//  Instantiates a dialog
//  Receives an instance borrowed from the main menu
  public void createDialog(JFrame container) {
    this.container = container;
    this.createDialog();
  }

//  Sets the arguments input in the dialog to the arguments vector
  public void setArguments() {
    // Layout: 0 is the response name, 1 the input name, 2 the alpha text.
    this.arguments = new Vector();

//    Name of the response variable
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[0]);
//    Name of the input variable
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[1]);
//    Alpha value at the confidence level input in the dialog
    arguments.add(this.abstractDialog
        .requiredArgumentPane.labelTextfieldValues[0]);
  }

//  Instantiates a DataAnalysis object
  public void createDataAnalysisObject() {
    this.dataManager = new DataManager();
//    Gets the values of the covariate from the main tab
    this.covariate = dataManager.stringToDouble((String[])
          ((Hashtable)
           ((Hashtable)this.selectedData).get("SpreadSheet"))
          .get(arguments.get(1)));

    // The second argument is half the number of covariate values, rounded by Math.round to a long.
    // For example, 25 values give 13 and 24 give 12. The single covariate is wrapped as a one-row
    // matrix.
    this.dataAnalysisObject = new PSplineRegression(
        Double.parseDouble((String)this.arguments.get(2)),
        Math.round((double)this.covariate.length / (double)2),
        dataManager.stringToDouble((String[])
        ((Hashtable)
         ((Hashtable)this.selectedData).get("SpreadSheet"))
         .get(this.arguments.get(0))),
           new double[][]{this.covariate});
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
        (PSplineRegression)this.dataAnalysisObject);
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
          (PSplineRegression)this.dataAnalysisObject));
    }
    if (abstractDialog.requiredArgumentPane
        .labelCheckboxValues[1]) {
      plotFrame.add(new PlotFrameFactory().createPlotFrame("Fitted Line",
          (PSplineRegression)this.dataAnalysisObject));
    }
  }
}
