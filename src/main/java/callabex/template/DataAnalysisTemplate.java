/*
 * Runs a fixed analysis pipeline over a JTable: take the selected data, create a dialog, set
 * arguments, build the analysis object, then produce a report. Subclasses supply the four abstract
 * steps and share state through the public fields. The parameterized entry points store the
 * container, table and option before running the no-argument pipeline.
 */
package callabex.template;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JTable;

import bravivio.AbstractDialog;

import statreport.ReportFrame;

import callabex.util.DataManager;

abstract public class DataAnalysisTemplate{
     public String option;
     public Object data, selectedData;
     public Container container;
     public AbstractDialog abstractDialog;
     public Vector arguments;
     public Object dataAnalysisObject;
     public ReportFrame reportFrame;

     public void setSelectedData(){
        // Casts data to JTable, so data must already hold a JTable; any other non-null type throws
        // ClassCastException.
        this.selectedData = DataManager.getSelectedData((JTable)data);
     };
     public void setSelectedData(JTable data){
         this.data = data;
         this.selectedData = DataManager.getSelectedData(data);
     };
     abstract public void createDialog();
     abstract public void setArguments();
     abstract public void createDataAnalysisObject();
     abstract public void createReport();

    /**
     * The order fixes which shared fields are already set when each abstract step runs.
     */
    public void createDataAnalysisModule(){
        setSelectedData();
        createDialog();
        setArguments();
        createDataAnalysisObject();
        createReport();
    }
    public void createDataAnalysisModule(String option, Container container, JTable data){
        this.option = option;
        this.container = container;
        this.data = data;
        createDataAnalysisModule();
    }
    /**
     * Leaves option unchanged, so it keeps any earlier value, or null.
     */
    public void createDataAnalysisModule(Container container, JTable data){
        this.container = container;
        this.data = data;
        createDataAnalysisModule();
    }
}
