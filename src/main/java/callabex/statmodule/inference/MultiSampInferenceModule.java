package callabex.statmodule.inference;

import free.ui.table.SpreadSheet;

import java.util.Hashtable;
import java.util.Vector;

import javastat.StatisticalInference;
import javastat.inference.ChisqTest;
import javastat.inference.OneWayANOVA;
import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.inference.MultiSampInferenceDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

/**
 * This is class is for creating executive objects and to create report.<br>
 */
public class MultiSampInferenceModule extends DataAnalysisTemplate {

  private DataManager dataManager;
  /**
   * Only the array for the chosen option is filled in a run, and it stays on the instance after
   * createDataAnalysisObject() returns.
   */
  private double[][] anovaData;
  private String[][] chiSquareData;
  private double[][] chiSquareMultinomialData;

  /**
   * Default constructor MultiSampInferenceModule.
   * 
   */
  public MultiSampInferenceModule() {
    super();
  }

  /**
   * Constructor MultiSampInferenceModule.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   * @param container
   *          a JFrame object which is a container of this data analysis.
   * @param data
   *          a JTable object which is a input data correspondent to the option.
   */
  public MultiSampInferenceModule(final String option,
      final JFrame container, final JTable data) {
    // Only stores the inputs and leaves selectedData unset. createDialog() reads selectedData, so
    // setSelectedData must run before a dialog is built.
    this.option = option;
    this.container = container;
    this.data = data;
  }

  /**
   * Constructor MultiSampInferenceModule.
   * 
   * @param option
   *          a String object which is an option of data analysis.
   */
  public MultiSampInferenceModule(final String option) {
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
    // The dialog is built from the "SelectedColumnNames" array held in selectedData, so
    // setSelectedData must have run. The option string is passed on unchanged as the layout name.
    abstractDialog = new MultiSampInferenceDialog((JFrame) container,
        "Multi-Sample Inference", true, this.option,
        (String[]) ((Hashtable) this.selectedData).get("SelectedColumnNames"))
        .multiSampInferenceDialog;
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
    // Slot 0 is always the first label text field, which createReport() parses as a double. ANOVA
    // adds a String[] of column names in slot 1. Both chi-square options add two column names in
    // slots 1 and 2. Any other option leaves only slot 0.
    this.arguments = new Vector();
    this.arguments.add(this.abstractDialog.requiredArgumentPane
        .labelTextfieldValues[0]);
    if (this.option.equalsIgnoreCase("ANOVA")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .buttonListValues[0]);
    } else if (this.option.equalsIgnoreCase("Chisquare")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .buttonTextfieldValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .buttonTextfieldValues[1]);
    } else if (this.option.equalsIgnoreCase("ChisquareMultinomial")) {
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .buttonTextfieldValues[0]);
      this.arguments.add(this.abstractDialog.requiredArgumentPane
          .buttonTextfieldValues[1]);
    }
  }

  /**
   * method createDataAnalysisObject.
   * 
   * @see callabex.template.DataAnalysisTemplate#createDataAnalysisObject()
   */
  public void createDataAnalysisObject() {
    this.dataManager = new DataManager();
    if (this.option.equalsIgnoreCase("ANOVA")) {
      // There is one row per chosen column, each converted on its own, so rows may differ in
      // length. For example, three columns give a three-row jagged array.
      this.anovaData = new double[((String[]) this.arguments.get(1)).length][];
      for (int i = 0; i < ((String[]) this.arguments.get(1)).length; i++) {
        this.anovaData[i] = dataManager
            .stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
                .get("SpreadSheet")).get(((String[]) this.arguments.get(1))[i]));
      }
      this.dataAnalysisObject = new OneWayANOVA(this.anovaData);
    } else if (this.option.equalsIgnoreCase("Chisquare")) {
      this.chiSquareData = new String[2][];
      for (int i = 0; i < 2; i++) {
        // These stay as strings because the two columns are cross-tabulated as categories. Slots 1
        // and 2 are passed to contingencyTable in that order.
        this.chiSquareData[i] = (String[]) ((Hashtable) ((Hashtable) this.selectedData)
            .get("SpreadSheet")).get(this.arguments.get(i + 1));
      }
      this.dataAnalysisObject = new ChisqTest(new DataManager()
          .contingencyTable(this.chiSquareData[0], this.chiSquareData[1]));
    } else if (this.option.equalsIgnoreCase("ChisquareMultinomial")) {
      this.chiSquareMultinomialData = new double[2][];
      for (int i = 0; i < 2; i++) {
        this.chiSquareMultinomialData[i] = dataManager
            .stringToDouble((String[]) ((Hashtable) ((Hashtable) this.selectedData)
                .get("SpreadSheet")).get(this.arguments.get(i + 1)));
      }
      // The second chosen column is passed before the first, so swapping the two dialog fields
      // swaps their roles here.
      this.dataAnalysisObject = new ChisqTest(true,
          this.chiSquareMultinomialData[1], this.chiSquareMultinomialData[0]);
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
    // Slot 0 must hold numeric text. Anything else throws NumberFormatException before a report
    // frame exists.
    reportFrame = new ReportFactory().createReport(Double
        .parseDouble((String) this.arguments.get(0)),
        (StatisticalInference) this.dataAnalysisObject);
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

}
