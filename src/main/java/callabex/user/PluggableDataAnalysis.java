package callabex.user;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  Abstract classes for plugged-in modules
 *  User of statgraphics writes a implemented class of this
 */

abstract public class PluggableDataAnalysis{

    /**
     *  Report method without user options
     *  arguments .. data
     */
    abstract public String[][] createReportData(Vector arguments);

    /**
     *  Report method with user options
     *  arguments .. data
     */
    public String[][] createReportData(Hashtable<String, Object> arguments){
        // Default gives null; only subclasses overriding this produce report data from an option
        // table.
        return null;
    }
}
