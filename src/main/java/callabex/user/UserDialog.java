package callabex.user;

import java.awt.Frame;
import java.util.Vector;

import bravivio.AbstractDialog;
import bravivio.statistics.BraviVioFactory;

import callabex.AbstractDataAnalysisDialog;

public class UserDialog extends AbstractDataAnalysisDialog{



   // Public attributes (data members)
   public String  classItemNames;
   public Vector<String> componentTexts;
   public Vector<String> componentTypes;
   public Vector<String[]> comboboxTexts;

   // Public operations (methods)
   public UserDialog(){

   }

   /**
   * @param classItemNames name of the class item
   * @param componentTexts texts of the components
   * @param componentTypes types of the components
   * @param comboboxTexts items of the comboboxes
   */
   public UserDialog(String classItemNames, Vector<String> componentTexts, Vector<String> componentTypes, Vector<String[]> comboboxTexts){
      this.classItemNames =classItemNames;
      this.componentTexts = componentTexts;
      this.componentTypes = componentTypes;
      this.comboboxTexts = comboboxTexts;
   }

   /**
   * Create dialog of statistical analysis object
   * @param frame   a single selected Frame value
   * @return a <code>AbstractDialog</code> value
   */
   public AbstractDialog createDialog(Frame frame, String[] selectedVariables)
   {
      // The dialog has a single "Required Arguments" section. Component codes and texts are passed
      // side by side in vector order.
      return new BraviVioFactory(frame, "Statistical Analysis", false, classItemNames, new String[] {
                 "Required Arguments"
              }, getComponentNames(componentTypes), componentTexts.toArray(new String[componentTexts.size()]), getComboboxTexts(comboboxTexts), (int[][])null, (String[][])null, (Object[][][])null, selectedVariables);
   }

   // Private attributes (data members)
   private int[] componentNames;
   private String[][] bufferComboboxTexts;

   // Private operations (methods)

   /**
   * Map component types to the component codes of the dialog
   * @param componentTypes   component types such as textfield, list or combobox
   * @return a <code>int[]</code> value
   */
   private int[] getComponentNames(Vector<String> componentTypes)
   {
      // Codes are 0 to 5 in the order tested, and any unrecognised type gets 5. These type strings
      // differ from the "X-->Y" strings read by UserDataAnalysis.
      componentNames = new int[componentTypes.size()];
      for(int i = 0; i < componentNames.length; i++)
         if(componentTypes.get(i).equalsIgnoreCase("Separator"))
            componentNames[i] = 0;
         else
         if(componentTypes.get(i).equalsIgnoreCase("Button v.s. Textfield"))
            componentNames[i] = 1;
         else
         if(componentTypes.get(i).equalsIgnoreCase("Button v.s. List"))
            componentNames[i] = 2;
         else
         if(componentTypes.get(i).equalsIgnoreCase("Label v.s. Textfield"))
            componentNames[i] = 3;
         else
         if(componentTypes.get(i).equalsIgnoreCase("Label v.s. Combobox"))
            componentNames[i] = 4;
         else
            componentNames[i] = 5;

      return componentNames;
   }

   private String[][] getComboboxTexts(Vector<String[]> comboboxTexts)
   {
      // An empty vector yields null rather than a zero-length array.
      if(comboboxTexts.size() == 0) return null;
      // Each row is the same String[] held in the vector, not a copy.
      bufferComboboxTexts = new String[comboboxTexts.size()][];
      for(int i = 0; i < bufferComboboxTexts.length; i++) 
         bufferComboboxTexts[i] = comboboxTexts.get(i);
      return bufferComboboxTexts;
   }
}
