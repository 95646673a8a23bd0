package callabex.util;

import java.util.Hashtable;

import statreport.ReportFrame;

/**
 * Subclasses turn a results hashtable and argument array into a ReportFrame.
 */
public abstract class AbstractReportFactory{



   // Public operations (methods)


   /**
   * Create report frame panel
   * @param hashtable   hashtable
   * @param arguments   arguments
   * @return a single <code>ReportFrame</code> value
   */
   public abstract ReportFrame createReport(Hashtable hashtable, Object arguments[]);
}
