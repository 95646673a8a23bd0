package callabex.statmodule.inference;

import free.ui.table.SpreadSheet;

import java.util.Hashtable;
import java.util.Vector;

import javastat.inference.OneSampInferenceInterface;
import javastat.inference.nonparametric.SignRankTest;
import javastat.inference.onesample.OneSampMeanTTest;
import javastat.inference.onesample.OneSampMeanZTest;
import javastat.inference.onesample.OneSampProp;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.inference.OneSampInferenceDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

/**
 * This is class is for creating executive objects and to create report.<br>
 */
public class OneSampInferenceModule extends DataAnalysisTemplate {

  /**
   * Holds the raw text of the chosen column for the proportion options, because entries are
   * counted against a text label rather than converted to numbers.
   */
  private String[] proportionData;
  /**
   * This is the layout name derived from option. setArguments branches on this value, while
   * createDataAnalysisObject branches on option.
   */
  private String dialogOption;

  /**
   * Default constructor OneSampInferenceModule.
   * 
   */
  public OneSampInferenceModule() {
    super();
  }

  /**
   * Constructor OneSampInferenceModule.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   * @param container
   *          a JFrame object which is a container of this data analysis.
   * @param data
   *          a JTable object which is a input data correspondent to the option.
   */
  public OneSampInferenceModule(final String option, final JFrame container,
      final JTable data) {
    this.option = option;
    this.container = container;
    this.data = data;
  }

  /**
   * Constructor OneSampInferenceModule.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   */
  public OneSampInferenceModule(final String option) {
    // Defaults to a new frame and an empty spreadsheet, so real data has to arrive through the
    // three-argument methods.
    this(option, new JFrame(), new SpreadSheet());
  }

  /**
   * method createDialog.
   * 
   * @see callabex.template.DataAnalysisTemplate#createDialog()
   */
  public void createDialog() {
    // This must run first, because both the dialog layout and setArguments depend on dialogOption.
    setDialogOptions(this.option);
    abstractDialog = new OneSampInferenceDialog((JFrame) container,
        "One-Sample Inference", true, this.dialogOption,
        (String[]) ((Hashtable) this.selectedData).get("SelectedColumnNames"))
        .oneSampInferenceDialog;
    FrameUtility.centerDialog((JFrame) container, abstractDialog);
  }

  /**
   * method createDialog.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   * @param container
   *          a JFrame object which is a container of this data analysis.
   * @see callabex.template.DataAnalysisTemplate#createDialog()
   */
  public void createDialog(final String option, final JFrame container) {
    this.option = option;
    this.container = container;
    createDialog();
  }

  /**
   * method setArguments.
   * 
   * @see callabex.template.DataAnalysisTemplate#setArguments()
   */
  public void setArguments() {
    // Every branch fills the same slots: 0 the column name, 1 and 2 numeric text, 3 a text such as
    // "equals", and 4 the class label (proportions only). createDataAnalysisObject reads these
    // positions directly.
    this.arguments = new Vector();
    this.arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[0]);
    if (this.dialogOption.equalsIgnoreCase("Mean Estimation")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      // The estimation dialog has no test value, so fixed "0.0" and "equals" fill slots 2 and 3 to
      // keep the shared layout, e.g. [column, field 0, "0.0", "equals"].
      this.arguments.add(new String("0.0"));
      this.arguments.add(new String("equals"));
    } else if (this.dialogOption.equalsIgnoreCase("Mean Test")
        || this.dialogOption.equalsIgnoreCase("Median Test")) {
      // Text field 1 goes to slot 1 and text field 0 to slot 2, which reverses the dialog order.
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[1]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelComboboxValues[0]);
    } else if (this.dialogOption.equalsIgnoreCase("Proportion Estimation")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      // This uses the same padding as mean estimation, but with "0.5" in slot 2. The class label
      // from text field 1 lands in slot 4.
      this.arguments.add(new String("0.5"));
      this.arguments.add(new String("equals"));
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[1]);
    } else if (this.dialogOption.equalsIgnoreCase("Proportion Test")) {
      // Text fields 1 and 0 are swapped as for the mean tests, and text field 2 supplies the class
      // label in slot 4.
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[1]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelComboboxValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[2]);
    }
  }

  /**
   * method createDataAnalysisObject.
   * 
   * @see callabex.template.DataAnalysisTemplate#createDataAnalysisObject()
   */
  public void createDataAnalysisObject() {
    // This branches on option, not dialogOption. An option that matches no branch leaves
    // dataAnalysisObject as it was.
    if (this.option.equalsIgnoreCase("T Interval")
        || this.option.equalsIgnoreCase("T Test")) {
      this.dataAnalysisObject = new OneSampMeanTTest(Double
          .parseDouble((String) this.arguments.get(1)), Double
          .parseDouble((String) this.arguments.get(2)), (String) this.arguments
          .get(3), new DataManager()
          .stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(0))));
    } else if (this.option.equalsIgnoreCase("Z Interval")
        || this.option.equalsIgnoreCase("Z Test")) {
      this.dataAnalysisObject = new OneSampMeanZTest(Double
          .parseDouble((String) this.arguments.get(1)), Double
          .parseDouble((String) this.arguments.get(2)), (String) this.arguments
          .get(3), new DataManager()
          .stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(0))));
    } else if (this.option.equalsIgnoreCase("Proportion Estimation")
        || this.option.equalsIgnoreCase("Proportion Test")) {
      // The sample size is the full column length, and the count comes from numberOfClass using
      // the label in slot 4.
      this.proportionData = (String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0));

      this.dataAnalysisObject = new OneSampProp(Double
          .parseDouble((String) this.arguments.get(1)), Double
          .parseDouble((String) this.arguments.get(2)), (String) this.arguments
          .get(3), new DataManager().numberOfClass(this.proportionData,
          (String) this.arguments.get(4)), this.proportionData.length);
    } else if (this.option.equalsIgnoreCase("Median Test")) {
      // "Median Test" keeps its own name as the layout, and setArguments fills its slots exactly
      // like "Mean Test".
      this.dataAnalysisObject = new SignRankTest(Double
          .parseDouble((String) this.arguments.get(1)), Double
          .parseDouble((String) this.arguments.get(2)), (String) this.arguments
          .get(3), new DataManager()
          .stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(0))));
    }
  }

  /**
   * method createDataAnalysisObject.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   * @param container
   *          a JFrame object which is a container of this data analysis.
   * @param data
   *          a JTable object which is a input data correspondent to the option.
   * @return the created data analysis object.
   * @see callabex.template.DataAnalysisTemplate#createDataAnalysisObject(java.lang.String,
   *      javax.swing.JFrame, javax.swing.JTable)
   */
  public Object createDataAnalysisObject(final String option,
      final JFrame container, final JTable data) {
    // The order matters: the selected data feeds the dialog, the dialog's pane feeds the argument
    // list, and the argument list feeds the analysis object.
    setSelectedData(data);
    createDialog(option, container);
    setArguments();
    createDataAnalysisObject();
    return dataAnalysisObject;
  }

  /**
   * method createReport.
   * 
   * @see callabex.template.DataAnalysisTemplate#createReport()
   */
  public void createReport() {
    // The user-level option, not dialogOption, goes to the report factory.
    this.reportFrame = new ReportFactory().createReport(this.option,
        (OneSampInferenceInterface) this.dataAnalysisObject);
    ReportUtility.reportFrameSetVisible(reportFrame);
  }

  /**
   * method createReport.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   * @param container
   *          a JFrame object which is a container of this data analysis.
   * @param data
   *          a JTable object which is a input data correspondent to the option.
   * @see callabex.template.DataAnalysisTemplate#createReport(java.lang.String,
   *      javax.swing.JFrame, javax.swing.JTable)
   */
  public void createReport(final String option, final JFrame container,
      final JTable data) {
    // An object built earlier is reused, so the option, container and data given to later calls
    // are then ignored.
    if (this.dataAnalysisObject == null) {
      createDataAnalysisObject(option, container, data);
    }
    createReport();
  }

  /**
   * method setDialogOptions.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   */
  private void setDialogOptions(final String option) {
    // Matching ignores case, so "z interval" also maps to "Mean Estimation". Options without a
    // mapping, such as "Median Test" or the proportion options, are used as the layout name
    // unchanged.
    if (option.equalsIgnoreCase("Z Interval")
        || option.equalsIgnoreCase("T Interval")) {
      this.dialogOption = "Mean Estimation";
    } else if (option.equalsIgnoreCase("Z Test")
        || option.equalsIgnoreCase("T Test")) {
      this.dialogOption = "Mean Test";
    } else {
      this.dialogOption = option;
    }
  }

}
