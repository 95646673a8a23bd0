package callabex;

import free.ui.table.SpreadSheet;
import free.ui.table.SpreadSheetModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javastat.util.DataManager;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;

import bravivio.FrameUtility;

import statreport.util.ReportUtility;

import callabex.template.DataAnalysisTemplate;
import callabex.util.ReportFactory;

/**
* The default data analysis module for plug-ins data
* analysis dialoges. The arguments are built from the values in the dialog
* according to the argument information of the data analysis. **/

public class DefaultDataAnalysisModule extends DataAnalysisTemplate {

/**
 *  The types of the arguments of the data analysis.
 */
    public ArgumentType[] argumentInfo;
/**
 *  The JFame in which the data that need to be analyzed.
 */
    private JFrame dataFrame;
/**
 * The JButton in the JFrame for doing  some jobs
 * like run a data analysis command.
 */
    public JButton runButton;
/**
 *  This dataManager stands for an utility class. Some 
 * very useful methods for converting from one data type to another
 * are defined.
 */
    private DataManager dataManager;
    /**
     * Each index walks its own value array in the dialog's requiredArgumentPane and advances only
     * when an argument of its kind is consumed. The order of argumentInfo must therefore match the
     * order of the widgets of each kind.
     */
    private int buttonListInd;
    private int buttonTextfieldInd;
    private int labelTextfieldInd;
    private int labelComboboxInd;
    private int labelCheckboxInd;

    /**
     * Stored as Object and cast at each use. They must hold an AbstractDataAnalysis and an
     * AbstractDataAnalysisDialog.
     */
    private Object dataAnalysisObject;
    private Object dialogObject;
    
    private SpreadSheetModel spreadSheetModel;
    
/**
 *  These matrices hold the columns selected for list arguments.
 * See setArguments() method for details.
 */
    private String[][] stringArrayArgument;
    private double[][] doubleArrayArgument;
    private int[][] integerArrayArgument;
    
    /**
     * Leaves both analysis and dialog null, and every later step casts and calls them.
     */
    public DefaultDataAnalysisModule() {}
    
    /**
     * container and data are inherited fields, not declared in this class.
     */
    public DefaultDataAnalysisModule(JFrame container, JTable data, AbstractDataAnalysisDialog abstractDataAnalysisDialog, AbstractDataAnalysis abstractDataAnalysis) {
        this.container = container; 
        this.data = data; 
        dialogObject = abstractDataAnalysisDialog; 
        dataAnalysisObject = abstractDataAnalysis;
    }

    /**
     * container and data stay null. createDialog then builds its own 500x300 frame, and
     * createDataAnalysisModule opens a blank spreadsheet.
     */
    public DefaultDataAnalysisModule(AbstractDataAnalysisDialog abstractDataAnalysisDialog, AbstractDataAnalysis abstractDataAnalysis) {
        try {
            dialogObject = abstractDataAnalysisDialog; 
            dataAnalysisObject = abstractDataAnalysis;
        } catch (Exception ex) { ex.printStackTrace(); }   
    }

/**
 * 	This method creates dialog and place it in the center position.
 */
    public void createDialog() {
        // without a container, create a frame to put this dialog in
        if (container == null) { 
            // Later steps cast container to JFrame, so a container of any other type fails there.
            container = new JFrame();
            ((JFrame)container).setSize(500, 300);
        }
        
        try {
           // selectedData must be a Hashtable holding a String[] under "SelectedColumnNames". If
           // creation fails, the error is printed and thrown, so no dialog is shown.
           abstractDialog = ((AbstractDataAnalysisDialog) dialogObject).createDialog((JFrame)container, (String[])(((Hashtable)selectedData).get("SelectedColumnNames")));
        
        } catch (Exception e) { e.printStackTrace(); throw e; }
              
        FrameUtility.centerDialog((JFrame)container, abstractDialog, new Dimension(400, 300));
    }
    
/**
 * Builds the arguments of the data analysis from the values in the dialog.
 */
    public void setArguments() {
        
        // the utility methods in DataManager to change datatypes
        dataManager = new DataManager();
        
        try {
          // If this throws, the error is printed and thrown, so no arguments are built.
          argumentInfo = ((AbstractDataAnalysis) dataAnalysisObject).createArgumentInfo();
        } catch (Exception e) { e.printStackTrace(); throw e; }

        // A new Vector on each call, so repeated runs do not accumulate arguments.
        arguments = new Vector();
        
        // Reset so that each call starts again at the first widget of every kind.
        labelCheckboxInd = 0;
        labelComboboxInd = 0;
        labelTextfieldInd = 0;
        buttonTextfieldInd = 0;
        buttonListInd = 0;
               
        // scan the argumentInfo array, generate arguments based on argumentInfo
        for (int i=0; i<argumentInfo.length; i++) {
            ArgumentType type = argumentInfo[i];
            // Compared with == because each constant is a unique instance.
            if (type == ArgumentType.STRING_TEXTFIELD) {
                    arguments.add(abstractDialog.requiredArgumentPane.labelTextfieldValues[labelTextfieldInd]);
                    labelTextfieldInd++;
            } else if (type == ArgumentType.DOUBLE_TEXTFIELD) {
                    // Text such as "3.5" becomes 3.5. Non-numeric text throws
                    // NumberFormatException out of this method, since nothing here catches it.
                    arguments.add(new Double(abstractDialog.requiredArgumentPane.labelTextfieldValues[labelTextfieldInd]));
                    labelTextfieldInd++;
            } else if (type == ArgumentType.INTEGER_TEXTFIELD) {
                    arguments.add(new Integer(abstractDialog.requiredArgumentPane.labelTextfieldValues[labelTextfieldInd]));
                    labelTextfieldInd++;
            } else if (type == ArgumentType.STRING_ARRAY_TEXTFIELD) {
                    // The text field holds a column name, and the "SpreadSheet" table maps column
                    // names to String[] columns. An unknown name adds null.
                    arguments.add((String[])(((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonTextfieldValues[buttonTextfieldInd])));  
                    buttonTextfieldInd++;
            } else if (type == ArgumentType.DOUBLE_ARRAY_TEXTFIELD) {
                    arguments.add(dataManager.stringToDouble((String[])(((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonTextfieldValues[buttonTextfieldInd]))));  
                    buttonTextfieldInd++;
            } else if (type == ArgumentType.INTEGER_ARRAY_TEXTFIELD) {
                    arguments.add(dataManager.stringToInteger((String[])(((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonTextfieldValues[buttonTextfieldInd]))));  
                    buttonTextfieldInd++;   
            } else if (type == ArgumentType.STRING_ARRAY_LIST) {
                    // One row per column name chosen in the list. Two chosen columns give an array
                    // of length 2, each row a whole column.
                    stringArrayArgument = new String[abstractDialog.requiredArgumentPane.buttonListValues[buttonListInd].length][];
                    for (int j=0; j<stringArrayArgument.length; j++)
                       stringArrayArgument[j] = (String[])(((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonListValues[buttonListInd][j]));
                    // A new array is built each time, so the Vector keeps this one even if the
                    // field is reassigned later.
                    arguments.add(stringArrayArgument);                  
                    buttonListInd++;
            } else if (type == ArgumentType.DOUBLE_ARRAY_LIST) {
                    doubleArrayArgument = new double[abstractDialog.requiredArgumentPane.buttonListValues[buttonListInd].length][];
                    for (int j=0; j<doubleArrayArgument.length; j++)
                       doubleArrayArgument[j] = dataManager.stringToDouble((String[])(((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonListValues[buttonListInd][j])));
                    arguments.add(doubleArrayArgument);
                    buttonListInd++;
            } else if (type == ArgumentType.INTEGER_ARRAY_LIST) {
                    integerArrayArgument = new int[abstractDialog.requiredArgumentPane.buttonListValues[buttonListInd].length][];
                    for (int j=0; j<integerArrayArgument.length; j++)
                       integerArrayArgument[j] = dataManager.stringToInteger((String[])(((Hashtable)((Hashtable)selectedData).get("SpreadSheet")).get(abstractDialog.requiredArgumentPane.buttonListValues[buttonListInd][j])));
                    arguments.add(integerArrayArgument);
                    buttonListInd++;
            } else if (type == ArgumentType.STRING_COMBOBOX) {
                    arguments.add(abstractDialog.requiredArgumentPane.labelComboboxValues[labelComboboxInd]);
                    labelComboboxInd++;
            } else if (type == ArgumentType.DOUBLE_COMBOBOX) {
                    arguments.add(new Double(abstractDialog.requiredArgumentPane.labelComboboxValues[labelComboboxInd]));
                    labelComboboxInd++;
            } else if (type == ArgumentType.INTEGER_COMBOBOX) {
                    arguments.add(new Integer(abstractDialog.requiredArgumentPane.labelComboboxValues[labelComboboxInd]));
                    labelComboboxInd++;
            } else if (type == ArgumentType.BOOLEAN_CHECKBOX) {
                    arguments.add(new Boolean(abstractDialog.requiredArgumentPane.labelCheckboxValues[labelCheckboxInd]));
                    labelCheckboxInd++;
            } 
        }
    }
    
    /**
     * Does nothing. The analysis object comes from the constructors.
     */
    public void createDataAnalysisObject() { }
    
/**
 * Creates the report of the data analysis and shows it.
 */
    public void createReport() {
        ReportFactory reportFactory = new ReportFactory();
        // arguments must already be built by setArguments. Otherwise null is passed to
        // createReportData.
        reportFrame = reportFactory.createReport(((AbstractDataAnalysis) dataAnalysisObject).createReportData(arguments));
        ReportUtility.reportFrameSetVisible(reportFrame);
    }
    
/**
 * This method create the data analysis modules.
 */
    public void createDataAnalysisModule() {
          // if no data found, create empty JFrame
          if (data == null) {
              // The Run button calls this method again. By then data is no longer null, so the
              // second call takes the superclass path.
              dataFrame = new JFrame();
              runButton = new JButton("Run");
              runButton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) { createDataAnalysisModule(); }
              });
              
               // create an instance of SpreadSheetModel
              spreadSheetModel = new SpreadSheetModel(new Object[1000][10], null);
               // create an instance of SpreadSheet
              data = new SpreadSheet(spreadSheetModel);
              
              ((SpreadSheet)data).addMouseListener(new DefaultMouseAdapter(container));                
              dataFrame.getContentPane().add(((SpreadSheet)data).getJScrollPane(), BorderLayout.CENTER);
              dataFrame.getContentPane().add(runButton, BorderLayout.NORTH);
              dataFrame.pack();
              // Called after pack(), so this fixed size replaces the packed size.
              dataFrame.setSize(500, 300);
              dataFrame.setVisible(true);            
          }        
          // data is found, use default method in the superclass
          else 
              super.createDataAnalysisModule();
    }         
}
