/*
 * Turns spreadsheet columns chosen in a dialog into numeric matrices, applies a named function or
 * a two-matrix operation through DataManager, and formats the result as a labelled string table.
 * The pipeline runs setSelectedData, createDialog, setArguments, then createDataAnalysisObject,
 * each reading the inherited state the previous step left (selectedData, abstractDialog,
 * arguments). createReport reads outputData and the dialog's checkbox, so it must come after the
 * calculation.
 */
package callabex.statmodule.data;

import free.ui.table.SpreadSheet;

import java.util.Hashtable;
import java.util.Vector;

import javastat.util.DataManager;

import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;
import bravivio.statistics.data.DataManipulationDialog;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

public class DataManipulationModule extends DataAnalysisTemplate{

	private double[][] outputData; // calculated outputData
	
	private String[][] reportData; // created report data
	/**
	 * Public alias of reportData, set by createReport whether or not a report window is shown.
	 */
	public String[][] outputStringData; // created report data
	private double[][] inputData1; // input data for analysis
	private double[][] inputData2; // input data for analysis
	
	private DataManager dataManager; // DataManager object for handling data
	
	public DataManipulationModule(){
	}
	
	public DataManipulationModule(String option, JFrame container, JTable data){
		this.option = option;
		this.container = container;
		this.data = data;
	}
	
	public DataManipulationModule(String option){
		// Defaults to a fresh frame and an empty SpreadSheet, so the dialog still has a parent
		// frame.
		this(option, new JFrame(), new SpreadSheet());
	}
	
	/**
	 * creates abstractDialog
	 */
	public void createDialog(){
		// selectedData must already be a Hashtable whose "SelectedColumnNames" entry is a String
		// array; those names become the modal dialog's column choices.
		abstractDialog = new DataManipulationDialog((JFrame)container, "Data Manipulation", true,
				option, (String[])((Hashtable)selectedData).get("SelectedColumnNames")).dataManipulationDialog;
		FrameUtility.centerDialog((JFrame)container, abstractDialog);
	}
	
	/**
	 * creates abstractDialog
	 */
	public void createDialog(String option, JFrame container){
		this.option = option;
		this.container = container;
		
		createDialog();
	}
	
	/**
	 * retrieves required arguments and formats them to arguments
	 */
	public void setArguments(){
		arguments = new Vector();
		// Index 0 holds the first list of chosen column names and index 1 the function or
		// operation name; Operator adds a second column list at index 2.
		arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[0]);
		arguments.add(abstractDialog.requiredArgumentPane.labelComboboxValues[0]);
		if (option.equalsIgnoreCase("Operator"))
			arguments.add(abstractDialog.requiredArgumentPane.buttonListValues[1]);
	}
	
	/**
	 * calculates output data from the selected columns
	 */
	public void createDataAnalysisObject(){
		dataManager = new DataManager();
	
		// One row per chosen column: each name is looked up in the "SpreadSheet" table and its
		// string cells converted to doubles, so inputData1[i] holds column i.
		inputData1 = new double[((String[])arguments.get(0)).length][];
		for (int i = 0;  i < ((String[])arguments.get(0)).length; i++)
			inputData1[i] = dataManager.stringToDouble((String[])((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(((String[])arguments.get(0))[i]));

		// test for Function option
		if (option.equalsIgnoreCase("Function")){
			// Eigen analysis transposes the input so each row holds one cell from every chosen
			// column; other functions get one column per row.
			if (((String)arguments.get(1)).equalsIgnoreCase("eigen analysis"))
				outputData = dataManager.dataManipulation(dataManager.textToFunctionType((String)arguments.get(1)), 
					dataManager.transpose(inputData1));
			else	 // rather than eigen analysis
				outputData = dataManager.dataManipulation(dataManager.textToFunctionType((String)arguments.get(1)), 
					inputData1);
		}

		// test for Operator option
		else if (option.equalsIgnoreCase("Operator")){ 
			// for inputData2
			inputData2 = new double[((String[])arguments.get(2)).length][];
			for (int i = 0;  i < ((String[])arguments.get(2)).length; i++)
				inputData2[i] = dataManager.stringToDouble((String[])
					((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(((String[])arguments.get(2))[i]));
			
			// Matrix multiplication passes the second selection first; every other operation keeps
			// first-then-second order.
			if (((String)arguments.get(1)).equalsIgnoreCase("matrix multiplication"))
				outputData = dataManager.dataManipulation(dataManager.textToOperationType((String)arguments.get(1)), 
					inputData2, inputData1);
			else
				outputData = dataManager.dataManipulation(dataManager.textToOperationType((String)arguments.get(1)), 
					inputData1, inputData2);
		}
	}
	
	/**
	 * creates data analysis object from data and arguments
	 */
	public Object createDataAnalysisObject(String option, JFrame container, JTable data){
		setSelectedData(data);
		createDialog(option, container);
		setArguments();
		createDataAnalysisObject();
		return dataAnalysisObject;
	}
	
	/**
	 * creates the report of the output data
	 */
	public void createReport(){
		if (((String)arguments.get(1)).equalsIgnoreCase("eigen analysis"))
			reportData = createEigenReport(outputData);
		else{
			// Transposes for display: an outputData of 2 rows by 3 values gives a 4 by 3 table
			// with header cells "[,1]" and "[,2]" and row labels "[1,]" to "[3,]". Each cell is
			// rounded with roundDigits and 3.0.
			reportData = new String[outputData[0].length + 1][outputData.length + 1];
	
			reportData[0][0] = "";
			for (int i = 1; i < reportData[0].length; i++)
				reportData[0][i] = "[," + i + "]";
			for (int j = 1; j < reportData.length; j++)
				reportData[j][0] = "[" + j + ",]";
				
			for (int i = 1; i < reportData.length; i++)
				for (int j = 1; j < reportData[0].length; j++)
					reportData[i][j] = Double.toString(dataManager.roundDigits(outputData[j - 1][i - 1], 3.0));
		}

		outputStringData = reportData;
			
		// The dialog's first checkbox decides whether a report window opens.
		if (abstractDialog.requiredArgumentPane.labelCheckboxValues[0]){
			reportFrame = new ReportFactory().createReport("Data Manipulation", "Results", reportData);

			ReportUtility.reportFrameSetVisible(reportFrame);
		}
	}

	/**
	 * creates report giving access to arguments and function title
	 */
	public void createReport(String option, JFrame container, JTable data) {
		// The whole pipeline runs only while dataAnalysisObject is null; otherwise the report uses
		// the state already held.
		if (dataAnalysisObject == null)
			createDataAnalysisObject(option, container, data);

		createReport();
	}
	
	/**
	 * creates report when eigen analysis option is selected
	 * @param data array of eigenvalues and eigen vectors in array format
	 * @return reportData with proper title parameter
	 */
	private String[][] createEigenReport(double[][] data){
		// Row 0 of data holds eigenvalues and later rows eigenvectors: a 3 by 2 input yields a 4
		// by 3 table with eigenvalues in row 0, "V1" and "V2" in row 1, and data rows 1 and 2 in
		// table rows 2 and 3. This also overwrites the reportData field.
		reportData = new String[data.length + 1][data[0].length + 1];
		
		reportData[0][0] = "Eigenvalues";
		reportData[1][0] = "Eigenvectors";
		for (int i = 2; i < reportData.length; i++)
			reportData[i][0] = "";
		
		for (int j = 1; j < reportData[0].length; j++){
			reportData[1][j] = "V" + j;
			reportData[0][j] = Double.toString(dataManager.roundDigits(data[0][j - 1], 3.0));
			
			for (int k = 2; k < reportData.length; k++){
				reportData[k][j] = Double.toString(dataManager.roundDigits(data[k - 1][j - 1], 3.0));
			}
		}
		return reportData;
	}

}
