/*
 * Static helpers that turn spreadsheet data into inputs and summaries for statistics.
 * getSelectedData reads the selected block of a JTable, uses isColumnNull to drop columns whose
 * selected cells are all blank and returns the remaining non-blank strings per column name;
 * getDataFromFile loads a table of strings from a chosen .xls or text file. The two getDataSummary
 * overloads build keyed summaries for categorical and for numeric datasets, and
 * getSurvivalEstimate rescales Kaplan-Meier estimates to the covariate means. Results are returned
 * in Hashtables under fixed string keys that callers must read by the same names.
 */
package callabex.util;

import free.general.reader.ExcelTableReader;
import free.general.reader.TextSingleTableReader;
import free.ui.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javastat.eda.QualitativeDataAnalysis;
import javastat.eda.QuantitativeDataAnalysis;
import javastat.survival.KaplanMeierEstimate;
import javastat.util.BasicStatistics;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import jxl.read.biff.BiffException;

public class DataManager{



   // Public operations (methods)

   /**
   * Get the non-empty values of the selected columns of a jtable
   * @param selectedData   selected data from jtable
   * @return a <code>Hashtable</code> value
   */
   @SuppressWarnings("unchecked")
   public static Hashtable getSelectedData(JTable selectedData){

      Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
      Vector<Integer> tableColumns = new Vector<Integer>();
      int selectedColumnCount = selectedData.getSelectedColumnCount();
      int selectedRowCount = selectedData.getSelectedRowCount();
      // getSelectedColumn and getSelectedRow give the lowest selected indices and the ranges run
      // for count entries from them, so the selection is treated as one contiguous block; with
      // nothing selected the counts are 0 and the result holds an empty name array and an empty
      // table.
      int columnStartIndex = selectedData.getSelectedColumn();
      int rowStartIndex = selectedData.getSelectedRow();
      for(int i=columnStartIndex; i< columnStartIndex+selectedColumnCount; i++){
         tableColumns.add(new Integer(i));
      }
      for(int i=columnStartIndex; i< columnStartIndex+selectedColumnCount; i++){
         // Vector.remove is given an Integer object, so it removes the matching column value
         // rather than the element at position i, whose positions would shift after the first
         // removal.
         if(DataManager.isColumnNull(selectedData,i,rowStartIndex,rowStartIndex+selectedRowCount-1))
            tableColumns.remove(new Integer(i));
      }
      int[][] rowIndex = new int[tableColumns.size()][selectedRowCount];
      int[] nonNullSize = new int[tableColumns.size()];      
      for(int k=0; k< tableColumns.size(); k++){
         Integer columnElement = tableColumns.elementAt(k);
         nonNullSize[k]=0;
         for(int ij=0; ij<selectedRowCount; ij++){
            // Cells are cast to String, so the table must hold String or null values. Blank cells
            // get -1 and others their absolute row; rows 2 to 4 holding "1", " ", "3" give {2, -1,
            // 4} and a non-blank count of 2.
            if(selectedData.getValueAt(rowStartIndex+ij,columnElement)==null)
               rowIndex[k][ij]=-1;
            else if(((String) selectedData.getValueAt(rowStartIndex+ij,columnElement)).trim().equalsIgnoreCase(""))
               rowIndex[k][ij]=-1;
            else{
               rowIndex[k][ij]=rowStartIndex+ij;
               nonNullSize[k]=nonNullSize[k]+1;
            }
         }
      }
      String[] selectedColumnName = new String[tableColumns.size()];
      int columnIndex=0;      
      for(int k=0; k< tableColumns.size(); k++){
         Integer columnElement = tableColumns.elementAt(k);
         selectedColumnName[columnIndex] = selectedData.getModel().getColumnName(columnElement.intValue());
         // Sized by the non-blank count, so skipping the -1 entries fills the buffer exactly; the
         // example above yields {"1", "3"}.
         String[] columnBuffer = new String[nonNullSize[k]];
         int selectionIndex=0;
         for(int l=0; l< selectedRowCount; l++){
            if(rowIndex[k][l]>=0){
               columnBuffer[selectionIndex] = (String) selectedData.getValueAt(rowIndex[k][l],columnElement.intValue());
               selectionIndex=selectionIndex+1;
            }
         }
         hashTable.put(selectedColumnName[columnIndex],columnBuffer);
         columnIndex=columnIndex+1;         
      }
      // SelectedColumnNames keeps the selection order, which the SpreadSheet Hashtable does not
      // preserve for its keys.
      Hashtable<String, Object> selectedTable = new Hashtable<String, Object>();
      selectedTable.put("SelectedColumnNames",selectedColumnName);
      selectedTable.put("SpreadSheet",hashTable);
      return selectedTable;
   }

   /**
   * Check whether a column has only empty cells between the given rows
   * @param selectedData   selected data from jtable
   * @return a <code>boolean</code> value
   */
   public static boolean isColumnNull(JTable selectedData, int columnIndex, int rowStartIndex, int rowEndIndex){
      // Both row bounds are inclusive; getSelectedData passes start + count - 1 as the end.
      for(int i=rowStartIndex; i<=rowEndIndex; i++){
         if(selectedData.getValueAt(i,columnIndex)!=null)
            if(!((String) selectedData.getValueAt(i,columnIndex)).trim().equalsIgnoreCase("")) return(false);
      }
      return(true);      
   }

   /**
   * Get survival estimate adjusted at the covariate means
   * @param kaplanMeierEstimate   estimate solution
   * @return a <code>double[]</code> value
   */
   public static double[] getSurvivalEstimate(KaplanMeierEstimate kaplanMeierEstimate){
      double[] kMEstimate = new double[kaplanMeierEstimate.estimate.length];
      double[] meanVector = new BasicStatistics().meanVector(kaplanMeierEstimate.covariate);
      double power = 1.0;
      // The multiplier is exp(sum of mean_i * coefficient_i) over covariate.length entries, built
      // as a product of exponentials; meanVector and coefficients need at least that many entries.
      for(int i=0; i< kaplanMeierEstimate.covariate.length; i++){
         power = power * java.lang.Math.exp(meanVector[i]*kaplanMeierEstimate.coefficients[i]);
      }
      for(int i=0; i< kaplanMeierEstimate.estimate.length; i++){
         // Each estimate is raised to that power; means {1, 2} and coefficients {0.5, 0.25} give a
         // power of e ≈ 2.718, turning 0.9 into about 0.751.
         kMEstimate[i] = java.lang.Math.pow(kaplanMeierEstimate.estimate[i],power);
      }      
      return kMEstimate;
   }


   /**
   * Get data summary from qualitative (categorical) data
   * @param dataSet   datasets in the jtable
   * @return a <code>Hashtable</code> value
   */
   public static Hashtable getDataSummary(String[][] dataSet) {
      javastat.util.DataManager dataManager = new javastat.util.DataManager();
      QualitativeDataAnalysis qualitativeDataAnalysis = new QualitativeDataAnalysis();
      // The first dataset sets the initial categories, so dataSet must hold at least one array.
      // Row 0 of a frequency table holds the categories and row 1 the counts as strings.
      String[][] categoryAndCount = qualitativeDataAnalysis.frequencyTable(dataSet[0]);
      String[] category = categoryAndCount[0];
      int[] sampleSize = new int[dataSet.length];
      double[][] bufferCounts = new double[dataSet.length][];
      bufferCounts[0] = dataManager.stringToDouble(categoryAndCount[1]);

      for (int j=1; j< dataSet.length; j++){
         String[][] bufferCategoryAndCount = qualitativeDataAnalysis.frequencyTable(category,dataSet[j]);
         // A later table with more categories replaces the list, so the final list is the longest
         // one returned, with ties keeping the earlier list.
         if(category.length < bufferCategoryAndCount[0].length)
            category  = bufferCategoryAndCount[0];
         bufferCounts[j] = dataManager.stringToDouble(bufferCategoryAndCount[1]);
      }

      // counts is zero-filled at the final category width and rows are copied by position, so a
      // row from a shorter table keeps zeros in its trailing categories; SampleSize is each
      // dataset's raw length.
      double[][] counts = dataManager.zeroArray(dataSet.length,category.length);

      for (int k=0; k<dataSet.length; k++){
         sampleSize[k] = dataSet[k].length;
         for(int i=0; i<bufferCounts[k].length; i++)   
            counts[k][i] = bufferCounts[k][i];
      }

      Hashtable<String, Object> summaryTable = new Hashtable<String, Object>();
      summaryTable.put("Category", category);
      summaryTable.put("Counts",counts);   
      summaryTable.put("SampleSize",sampleSize);   
      return summaryTable;

   }


   /**
   * Get data summary from quantitative (numerical) data
   * @param numberOfClass   number of classes of the frequency table
   * @param dataSet   datasets in the jtable
   * @return a <code>Hashtable</code> value
   */
   public static Hashtable getDataSummary(int numberOfClass, double[][] dataSet) {
      BasicStatistics basicStatistics = new BasicStatistics();
      double[][][]  frequencyTable = new double [dataSet.length][][];
      double[][] fiveNumberSummaryTable = new double[dataSet.length][];
      // numberOfClass must be at least 1 because index 0 is written unconditionally, and each
      // frequency table must have at least that many classes.
      double[][] cumulativeFrequency = new double[dataSet.length][numberOfClass];
      double[][] classLimits = new double[dataSet.length][numberOfClass];
      double[] meanVector = new double[dataSet.length];
      double[] varianceVector = new double[dataSet.length];
      int[] sampleSize = new int[dataSet.length];

      QuantitativeDataAnalysis quantitativeDataAnalysis = new QuantitativeDataAnalysis();
      for (int j=0; j< dataSet.length; j++){


         frequencyTable[j] = quantitativeDataAnalysis.frequencyTable(numberOfClass,dataSet[j]);
         fiveNumberSummaryTable[j] = quantitativeDataAnalysis.fiveNumberSummary(dataSet[j]);      
         sampleSize[j] = dataSet[j].length;
         meanVector[j] = basicStatistics.mean(dataSet[j]);
         varianceVector[j] = basicStatistics.variance(dataSet[j]);

         // Row 1 of each frequency table holds the class frequencies and row 0 the class limits;
         // the cumulative frequencies are a running sum, so {2, 3, 5} becomes {2, 5, 10}.
         cumulativeFrequency[j][0] = frequencyTable[j][1][0];
         classLimits[j][0] = frequencyTable[j][0][0];
         for (int i=1; i< numberOfClass; i++){

            cumulativeFrequency[j][i] = cumulativeFrequency[j][i-1] + frequencyTable[j][1][i];
            classLimits[j][i] = frequencyTable[j][0][i];
         }
      }

      Hashtable<String, Object> summaryTable = new Hashtable<String, Object>();
      summaryTable.put("FrequencyTable", frequencyTable);
      summaryTable.put("FiveNumberSummaryTable", fiveNumberSummaryTable);
      summaryTable.put("SampleSize", sampleSize);   
      summaryTable.put("Means", meanVector);
      summaryTable.put("Variances", varianceVector);  
      summaryTable.put("CumulativeFrequency", cumulativeFrequency);  
      summaryTable.put("ClassLimits", classLimits);  
      return summaryTable;
   }


   /**
   * Get data from excel or text files
   * @param mainFrame   a single selected Frame value
   * @return a <code>Hashtable</code> value
   */
   @SuppressWarnings("unchecked")
   public static Hashtable getDataFromFile(JFrame mainFrame){

      String[][] data = null ;
      Hashtable<String, Object> dataTable = new Hashtable<String, Object>();
      // The chooser opens in the working directory and offers txt and xls files; a null path means
      // the user cancelled.
      FileManager fileManager = new FileManager(System.getProperty("user.dir").toString(), new String[]{"txt","xls"});
      String filepath = fileManager.getFileChooser(mainFrame, "open");
      if(filepath != null){
         File file = new File(filepath);
         try {
            // The extension check is case sensitive, so every other path, including one ending in
            // .XLS, is read as text.
            if (filepath.endsWith(".xls")) {
               ExcelTableReader excelTableReader = new ExcelTableReader(file);
               data = excelTableReader.getData();
            }
            else{ 

               int loadTitleAnswer = JOptionPane.showConfirmDialog(mainFrame,
                  "Do you want to load the first line?",
                  "Column Name Import",
                  JOptionPane.YES_NO_OPTION);

               // This static flag also affects readers created later. Closing the prompt
               // counts as No.
               if(loadTitleAnswer==JOptionPane.YES_OPTION)  
                  TextSingleTableReader.noload_title_as_data = false;
               else 
                  TextSingleTableReader.noload_title_as_data = true;

               try {
                  // Closing this prompt also counts as No, so the reader is then built without
                  // splitting on spaces.
                  int spaceTokenAnswer = JOptionPane.showConfirmDialog(mainFrame,
                     "Do you want to token for the space char?",
                     "Space Token",
                     JOptionPane.YES_NO_OPTION);


                  TextSingleTableReader textreader ;
                  if(spaceTokenAnswer==JOptionPane.YES_OPTION) 
                     textreader  = new TextSingleTableReader(file,true);   
                  else    
                     textreader  = new TextSingleTableReader(file,false); 
                  data = textreader.getData();

               }
               catch (IOException e) {
                  // A failed text read is only printed and leaves data null, so no Data entry is
                  // added.
                  System.out.println(e.getMessage());
               }

            }
            // Only a successful read stores its String[][] under the Data key.
            if (data != null)
               dataTable.put("Data", data);
         } catch (BiffException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } 

      }else{
         System.out.println("canceled");
      }

      // The table is empty when the chooser was cancelled or the file could not be read.
      return dataTable;
   }
}
