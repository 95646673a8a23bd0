package callabex.statmodule.inference;

import free.ui.table.SpreadSheet;

import java.util.Hashtable;
import java.util.Vector;

import javastat.inference.TwoSampInferenceInterface;
import javastat.inference.nonparametric.RankSumTest;
import javastat.inference.twosamples.MatchedSampMeansTTest;
import javastat.inference.twosamples.MatchedSampMeansZTest;
import javastat.inference.twosamples.TwoSampMeansTTest;
import javastat.inference.twosamples.TwoSampMeansZTest;
import javastat.inference.twosamples.TwoSampProps;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.inference.TwoSampInferenceDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

/**
 * This is class is for creating executive objects and to create report.<br>
 */
public class TwoSampInferenceModule extends DataAnalysisTemplate {

  /**
   * A fresh DataManager is made on every createDataAnalysisObject() call.
   */
  private DataManager dataManager;
  /**
   * These hold the raw text of the two chosen columns for the proportion options, because entries
   * are counted against a text label.
   */
  private String[] proportionData1;
  private String[] proportionData2;
  /**
   * This is the layout name derived from option. setArguments branches on this value, while
   * createDataAnalysisObject branches on option.
   */
  private String dialogOption;

  /**
   * Default constructor TwoSampInferenceModule.
   * 
   */
  public TwoSampInferenceModule() {
    super();
  }

  /**
   * Constructor TwoSampInferenceModule.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   * @param container
   *          a JFrame object which is a container of this data analysis.
   * @param data
   *          a JTable object which is a input data correspondent to the option.
   */
  public TwoSampInferenceModule(final String option,
      final JFrame container, final JTable data) {
    this.option = option;
    this.container = container;
    this.data = data;
  }

  /**
   * Constructor TwoSampInferenceModule.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   */
  public TwoSampInferenceModule(final String option) {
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
    abstractDialog = new TwoSampInferenceDialog((JFrame) container,
        "Two-Samples Inference", true, this.dialogOption,
        (String[]) ((Hashtable) this.selectedData).get("SelectedColumnNames"))
        .twoSampInferenceDialog;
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
    // Slots 0 and 1 always hold the two column names, so every branch's values start at slot 2:
    // slots 2 and 3 hold numeric text, slot 4 a text such as "equals", and slot 5 the class label
    // for proportions.
    this.arguments = new Vector();
    this.arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[0]);
    this.arguments.add(this.abstractDialog.requiredArgumentPane
        .buttonTextfieldValues[1]);
    if (this.dialogOption.equalsIgnoreCase("Mean Estimation")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      // The estimation dialog has no test value, so fixed "0.0" and "equals" fill slots 3 and 4 to
      // keep the shared layout.
      this.arguments.add(new String("0.0"));
      this.arguments.add(new String("equals"));
    } else if (this.dialogOption.equalsIgnoreCase("Mean Test")) {
      // Text field 1 goes to slot 2 and text field 0 to slot 3, which reverses the dialog order.
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[1]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelComboboxValues[0]);
    } else if (this.dialogOption.equalsIgnoreCase("Median Test")) {
      // Median Test fills only slots 2 and 3, with one numeric text field and the combo box value.
      // This matches the shorter RankSumTest argument list.
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelComboboxValues[0]);
    } else if (this.dialogOption.equalsIgnoreCase("Proportion Estimation")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[0]);
      // "0.5" and "equals" pad slots 3 and 4, so the class label from text field 1 lands in slot
      // 5.
      this.arguments.add(new String("0.5"));
      this.arguments.add(new String("equals"));
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .labelTextfieldValues[1]);
    } else if (this.dialogOption.equalsIgnoreCase("Proportion Test")) {
      // Text fields 1 and 0 are swapped as for the mean tests, and text field 2 supplies the class
      // label in slot 5.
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
    // Each branch takes the first sample from the column named in slot 0 and the second from slot
    // 1. Swapping them in the dialog reverses the samples.
    this.dataManager = new DataManager();
    if (this.option.equalsIgnoreCase("T Interval")
        || this.option.equalsIgnoreCase("T Test")) {
      this.dataAnalysisObject = new TwoSampMeansTTest(Double
          .parseDouble((String) this.arguments.get(2)), Double
          .parseDouble((String) this.arguments.get(3)), (String) this.arguments
          .get(4), this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0))),
          this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(1))));
    } else if (this.option.equalsIgnoreCase("Z Interval")
        || this.option.equalsIgnoreCase("Z Test")) {
      this.dataAnalysisObject = new TwoSampMeansZTest(Double
          .parseDouble((String) this.arguments.get(2)), Double
          .parseDouble((String) this.arguments.get(3)), (String) this.arguments
          .get(4), this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0))),
          this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(1))));
    } else if (this.option.equalsIgnoreCase("Paired T Interval")
        || this.option.equalsIgnoreCase("Paired T Test")) {
      // The paired options read the same slots as the independent ones; only the test class
      // differs.
      this.dataAnalysisObject = new MatchedSampMeansTTest(Double
          .parseDouble((String) this.arguments.get(2)), Double
          .parseDouble((String) this.arguments.get(3)), (String) this.arguments
          .get(4), this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0))),
          this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(1))));
    } else if (this.option.equalsIgnoreCase("Paired Z Interval")
        || this.option.equalsIgnoreCase("Paired Z Test")) {
      this.dataAnalysisObject = new MatchedSampMeansZTest(Double
          .parseDouble((String) this.arguments.get(2)), Double
          .parseDouble((String) this.arguments.get(3)), (String) this.arguments
          .get(4), this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0))),
          this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(1))));
    } else if (this.option.equalsIgnoreCase("Proportion Estimation")
        || this.option.equalsIgnoreCase("Proportion Test")) {
      // Both columns are counted against the same label in slot 5. Each sample size is its own
      // column length, so columns of 20 and 25 entries give sizes 20 and 25.
      this.proportionData1 = (String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0));
      this.proportionData2 = (String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(1));

      this.dataAnalysisObject = new TwoSampProps(Double
          .parseDouble((String) this.arguments.get(2)), Double
          .parseDouble((String) this.arguments.get(3)), (String) this.arguments
          .get(4), this.dataManager.numberOfClass(this.proportionData1,
          (String) this.arguments.get(5)), this.proportionData1.length,
          this.dataManager.numberOfClass(this.proportionData2,
              (String) this.arguments.get(5)), this.proportionData2.length);
    } else if (this.option.equalsIgnoreCase("Median Test")) {
      // Only one numeric value (slot 2) and one text value (slot 3) are passed here, unlike the
      // other branches.
      this.dataAnalysisObject = new RankSumTest(Double
          .parseDouble((String) this.arguments.get(2)), (String) this.arguments
          .get(3), this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
          .get("SpreadSheet")).get(this.arguments.get(0))),
          this.dataManager.stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
              .get("SpreadSheet")).get(this.arguments.get(1))));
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
        (TwoSampInferenceInterface) this.dataAnalysisObject);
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
   * Maps the analysis option to the dialog layout it uses.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   */
  private void setDialogOptions(final String option) {
    // The paired variants collapse onto the same two layouts as the unpaired ones, e.g. "Paired T
    // Test" maps to "Mean Test". Other options, including "Median Test" and the proportion
    // options, pass through unchanged, and matching ignores case.
    if (option.equalsIgnoreCase("Z Interval")
        || option.equalsIgnoreCase("T Interval")
        || option.equalsIgnoreCase("Paired Z Interval")
        || option.equalsIgnoreCase("Paired T Interval")) {
      this.dialogOption = "Mean Estimation";
    } else if (option.equalsIgnoreCase("Z Test")
        || option.equalsIgnoreCase("T Test")
        || option.equalsIgnoreCase("Paired Z Test")
        || option.equalsIgnoreCase("Paired T Test")) {
      this.dialogOption = "Mean Test";
    } else {
      this.dialogOption = option;
    }
  }

}
