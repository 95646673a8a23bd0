/*
 * Fits a generalized linear model to spreadsheet columns picked in a dialog, then shows report and
 * residual plot frames for it. The data flow runs from createDataAnalysisObject(container, data):
 * it stores the selected data, opens a GLMDialog, copies the dialog's entries into the arguments
 * vector, and builds either a logistic or a log-linear model from those entries. createReport and
 * createPlot both read the fitted object, and createPlot also reads the dialog's checkboxes. Call
 * setSelectedData before createDialog, because the dialog needs the "SelectedColumnNames" entry.
 * Call setArguments before building the model, because the model reads its argument positions.
 */
package callabex.statmodule.regression.glm;

import java.util.Hashtable;
import java.util.Vector;

import javastat.regression.glm.GLMTemplate;
import javastat.regression.glm.LogLinearRegression;
import javastat.regression.glm.LogisticRegression;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.regression.GLMDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisWithPlotTemplate;
import callabex.util.PlotFrameFactory;
import callabex.util.ReportFactory;

public class GLMModule extends DataAnalysisWithPlotTemplate {
//  Fields
  private DataManager dataManager;

  /**
   * One row per continuous covariate column, each parsed to doubles; it is only reassigned when
   * continuous covariates were chosen.
   */
  private double[][] doubleCovariate;

  /**
   * One row per nominal covariate column, kept as raw strings straight from the "SpreadSheet"
   * table.
   */
  private String[][] nominalCovariate;

  /**
   * 1 selects logistic, 2 selects log-linear with an exposure column, and 3 selects log-linear
   * without one; it picks the constructor in each switch below.
   */
  private int modelIndex;

//  Methods
//  Constructor
//  Default
  public GLMModule() {}

//  Typical
  public GLMModule(String option, JFrame container, JTable data) {
    // The option must equal "Logistic" or "Log-linear", ignoring case, or createDataAnalysisObject
    // throws "No such model."
    this.option = option;
    this.container = container;
    this.data = data;
  }

//  Instantiates a dialog
  public void createDialog() {
    // The dialog is filled with the column names from selectedData, so setSelectedData must
    // already have run; only the inner glmDialog is kept as abstractDialog.
    abstractDialog = new GLMDialog((JFrame)container,
        "Generalized Linear Models", true, option,
        (String[])((Hashtable)this.selectedData).get("SelectedColumnNames"))
        .glmDialog;
    FrameUtility.centerDialog((JFrame)container, abstractDialog);
  }

//  Instantiates a dialog
//  Receives an instance borrowed from the main menu
  public void createDialog(String option, JFrame container) {
    // Overwrites the stored option and container, so the dialog and the later model choice follow
    // these values.
    this.option = option;
    this.container = container;
    createDialog();
  }

//  Instantiates a dialog
  public void createDialog(Object plotOption) {
    // The plot option is not used; the same dialog is built either way.
    createDialog();
  }

//  Sets the arguments input in the dialog to the arguments vector
  public void setArguments() {
    // A fresh vector is made on each call, which keeps the positions fixed: 0 holds the response
    // name, 1 the nominal names, and 2 the continuous names. For log-linear, 3 holds the exposure
    // name and 4 the text field value; otherwise 3 holds the text field value.
    this.arguments = new Vector();

//    Name of the response variable
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[0]);

//    Names of the nominal covariates
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonListValues[0]);

//    Names of the continuous covariates
    arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonListValues[1]);

    if (this.option.equalsIgnoreCase("Log-linear")) {
//      Name of the exposure variable
      arguments.add(this.abstractDialog.requiredArgumentPane
          .buttonTextfieldValues[1]);

//      Value of the labelled text field
      arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
    }
    else {
//      Value of the labelled text field
      arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
    }
  }

//  Instantiates a DataAnalysis object
  public void createDataAnalysisObject() {
    this.dataManager = new DataManager();

    // For logistic, index 3 is the text field value, so it is never read as an exposure column.
    if (this.option.equalsIgnoreCase("Logistic")) {
      this.modelIndex = 1;
    }
    else if (this.option.equalsIgnoreCase("Log-linear") &&
             this.arguments.get(3) != null) {
      // A non-null exposure name at index 3 makes that column part of the model, parsed to doubles
      // like the response.
      this.modelIndex = 2;
    }
    else if (this.option.equalsIgnoreCase("Log-linear") &&
             this.arguments.get(3) == null) {
      this.modelIndex = 3;
    }
    else {
      throw new IllegalArgumentException("No such model.");
    }

    // Both covariate lists may be null, and that case is rejected. When nominal names exist, that
    // branch is taken, and continuous columns are added only if they are also present.
    if (this.arguments.get(1) == null && this.arguments.get(2) == null) {
      throw new IllegalArgumentException("No input covariate.");
    }
    else if (this.arguments.get(1) != null) {
//      Gets the values of the nominal covariates from the main tab
      this.nominalCovariate = new String[
          ((String[])this.arguments.get(1)).length][];
      // Each name is looked up in the "SpreadSheet" table; a name not in the table leaves a null
      // row.
      for (int i = 0; i < ((String[])this.arguments.get(1)).length; i++) {
        this.nominalCovariate[i] = (String[])((Hashtable)
            ((Hashtable)this.selectedData).get("SpreadSheet"))
            .get(((String[])this.arguments.get(1))[i]);
      }

      if (arguments.get(2) != null) {
//        Gets the values of the continuous covariates from the main tab
        this.doubleCovariate = new double[
            ((String[])this.arguments.get(2)).length][];
        for (int i = 0; i < ((String[])this.arguments.get(2)).length; i++) {
          this.doubleCovariate[i] = dataManager.stringToDouble((String[])
              ((Hashtable)
               ((Hashtable)this.selectedData).get("SpreadSheet"))
              .get(((String[])this.arguments.get(2))[i]));
        }

        // The switch has no default case; modelIndex is always 1 to 3 here, because any other
        // option already threw.
        switch (this.modelIndex) {
          case 1:
            // The logistic response is passed as strings, while both log-linear cases parse the
            // response to doubles.
            this.dataAnalysisObject = new LogisticRegression((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(0)), nominalCovariate,
                 doubleCovariate);
            break;
          case 2:
            this.dataAnalysisObject = new LogLinearRegression(
                dataManager.stringToDouble((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(0))),
                dataManager.stringToDouble((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(3))),
                nominalCovariate, doubleCovariate);
            break;
          case 3:
            this.dataAnalysisObject = new LogLinearRegression(
                dataManager.stringToDouble((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(0))),
                nominalCovariate, doubleCovariate);
            break;
        }
      }
      else {
        // This branch handles nominal covariates only, so each constructor gets just the string
        // matrix.
        switch (this.modelIndex) {
          case 1:
            this.dataAnalysisObject = new LogisticRegression((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(0)), nominalCovariate);
            break;
          case 2:
            this.dataAnalysisObject = new LogLinearRegression(
                dataManager.stringToDouble((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(0))),
                dataManager.stringToDouble((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(3))), nominalCovariate);
            break;
          case 3:
            this.dataAnalysisObject = new LogLinearRegression(
                dataManager.stringToDouble((String[])
                ((Hashtable)
                 ((Hashtable)this.selectedData).get("SpreadSheet"))
                 .get(this.arguments.get(0))), nominalCovariate);
            break;
        }
      }
    }
    else {
//      Gets the values of the continuous covariates from the main tab
      this.doubleCovariate = new double[
          ((String[])this.arguments.get(2)).length][];
      // Index 2 is non-null here, because the both-null case threw and index 1 is null in this
      // branch.
      for (int i = 0; i < ((String[])this.arguments.get(2)).length; i++) {
        this.doubleCovariate[i] = dataManager.stringToDouble((String[])
            ((Hashtable)
             ((Hashtable)this.selectedData).get("SpreadSheet"))
            .get(((String[])this.arguments.get(2))[i]));
      }

      switch (this.modelIndex) {
        case 1:
          this.dataAnalysisObject = new LogisticRegression((String[])
              ((Hashtable)
               ((Hashtable)this.selectedData).get("SpreadSheet"))
               .get(this.arguments.get(0)), doubleCovariate);
          break;
        case 2:
          this.dataAnalysisObject = new LogLinearRegression(
              dataManager.stringToDouble((String[])
              ((Hashtable)
               ((Hashtable)this.selectedData).get("SpreadSheet"))
               .get(this.arguments.get(0))),
              dataManager.stringToDouble((String[])
              ((Hashtable)
               ((Hashtable)this.selectedData).get("SpreadSheet"))
               .get(this.arguments.get(3))), doubleCovariate);
          break;
        case 3:
          this.dataAnalysisObject = new LogLinearRegression(
              dataManager.stringToDouble((String[])
              ((Hashtable)
               ((Hashtable)this.selectedData).get("SpreadSheet"))
               .get(this.arguments.get(0))), doubleCovariate);
          break;
      }
    }
  }

  // Calls all the instantiating methods
  public Object createDataAnalysisObject(JFrame container, JTable data) {
    // The order matters: the data comes before the dialog, the dialog before the arguments, and
    // the arguments before the model.
    this.setSelectedData(data);
    this.createDialog(this.option, container);
    this.setArguments();
    this.createDataAnalysisObject();

    return this.dataAnalysisObject;
  }

//  Displays a report frame
  public void createReport() {
    // The report is chosen by option, and the fitted object must be a GLMTemplate for the cast to
    // succeed.
    reportFrame = new ReportFactory().createReport(this.option,
        (GLMTemplate)this.dataAnalysisObject);
//    Activates the frame and brings it to the top
    ReportUtility.reportFrameSetVisible(reportFrame);
  }

//  Calls all the instantiating methods
  public void createReport(JFrame container, JTable data) {
    // An existing fit is reused, so a second call shows the earlier model without reopening the
    // dialog.
    if (this.dataAnalysisObject == null) {
      this.createDataAnalysisObject(container, data);
    }
    this.createReport();
  }

//  Displays plot frames
  public void createPlot() {
    // The list is replaced on each call. Checkbox 0 adds a deviance frame, 1 a Pearson frame, and
    // 2 a response frame, so 0 to 3 frames result; for example, ticking 0 and 2 yields two frames.
    this.plotFrame = new Vector();
    if (this.abstractDialog.requiredArgumentPane
        .labelCheckboxValues[0]) {
      plotFrame.add(new PlotFrameFactory().createPlotFrame(
          this.option, "Deviance", (GLMTemplate)this.dataAnalysisObject));
    }
    if (this.abstractDialog.requiredArgumentPane
        .labelCheckboxValues[1]) {
      plotFrame.add(new PlotFrameFactory().createPlotFrame(
          this.option, "Pearson", (GLMTemplate)this.dataAnalysisObject));
    }
    if (this.abstractDialog.requiredArgumentPane
        .labelCheckboxValues[2]) {
      plotFrame.add(new PlotFrameFactory().createPlotFrame(
          this.option, "Response", (GLMTemplate)this.dataAnalysisObject));
    }
  }
}
