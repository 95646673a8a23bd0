package callabex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 	The AbstractDataAnalysis class contains  argumentInfo declaration and 
 * two methods for  creating 2D-array report table. 
 *  Typically, you would add some members that represent the status of the data analysis.
 */
public abstract class AbstractDataAnalysis {
	
/** 
 * The type of argument used to create a dialog. 
 */
	public static ArgumentType[] argumentInfo;
	
/**
 * 	The arguments for a  data analysis.
 */
	public Vector arguments;
 
/**
 * The report of the result of data analysis in a rectangular String array.
 */
    public String[][] reportData;

    /**
     * Holds another analysis instance of this abstract type. This class never reads or assigns it,
     * so it stays null until a subclass or caller sets it.
     */
    public AbstractDataAnalysis abstractDataAnalysisObject;

/**
 * 	A method for creating the report of data analysis.
 * The input for this method is usually obtained from the objects in dialog.
 */
    public abstract String[][] createReportData(Vector arguments);
    
/**
 *  A method for creating the report of data analysis.
 * The input for this method is usually obtained from the objects in dialog.
 */
    public String[][] createReportData(Hashtable<String,Object> hash) { return null; }

/**
 * 	Argument information for a data analysis.
 */
    public abstract ArgumentType[] createArgumentInfo();

}
