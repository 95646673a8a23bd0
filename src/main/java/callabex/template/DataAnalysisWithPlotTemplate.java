/*
 * Adds a plot step to the analysis pipeline, with plot frames kept in plotFrame. It offers three
 * orders: plot after the report, plot before the analysis object and report, or plot with no
 * report.
 */
package callabex.template;

import java.util.Vector;

import statgraphics.util.PlotFrame;

abstract public class DataAnalysisWithPlotTemplate extends DataAnalysisTemplate{
    public Vector<PlotFrame> plotFrame;
    protected Object plotOption;
    abstract public void createPlot();

    /**
     * The inherited two- and three-argument forms also reach this override, so they too plot
     * after the report.
     */
    public void createDataAnalysisModule(){
        super.createDataAnalysisModule();
        createPlot();
    }

    /**
     * createPlot runs before createDataAnalysisObject here, so dataAnalysisObject still holds its
     * earlier value.
     */
    public void createPlotFirst(){
        setSelectedData();
        createDialog();
        setArguments();
        createPlot();
        createDataAnalysisObject();
        createReport();
    }
    /**
     * Skips createReport, so reportFrame is not updated.
     */
    public void createPlotOnly(){
        setSelectedData();
        createDialog();
        setArguments();
        createDataAnalysisObject();
        createPlot();
    }
    abstract protected void createDialog(Object plotOption);
    /**
     * The argument goes only to createDialog(Object); the plotOption field is not assigned here.
     */
    public void createPlotOnly(Object plotOption){
        setSelectedData();
        createDialog(plotOption);
        setArguments();
        createDataAnalysisObject();
        createPlot();
    }
}
