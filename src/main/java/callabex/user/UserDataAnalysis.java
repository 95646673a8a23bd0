package callabex.user;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import callabex.AbstractDataAnalysis;
import callabex.ArgumentType;

/**
  <p>Overview: 
  data analysis backed by a user supplied class loaded from the "users" directory.</p>
 */
public class UserDataAnalysis extends AbstractDataAnalysis{



   // Public attributes (data members)
   public Vector<String> componentTypes;
   public String className;
   public PluggableDataAnalysis pluggableDataAnalysis;

   // Public operations (methods)
   public UserDataAnalysis(){


   }

   /**
   * Legacy constructor
   * @param componentTypes a <code>Vector</code> that stores the argument types of the components
   * @param className a <code>String</code> value that refers to name of class item
   */
   public UserDataAnalysis(Vector<String> componentTypes,String className ){
      this.componentTypes = componentTypes;
      this.className = className;    
   }

   /**
   * Create argument information
   */
   public ArgumentType[] createArgumentInfo(){
      // componentTypes must be set, as the legacy constructor does, before this is called.
      return createArgument(componentTypes);
   }

   /**
   * Create report
   * @param arguments a <code>Vector</code> arguments
   * @return a <code>String[][]</code> value
   */
   @SuppressWarnings("unchecked")
   public String[][] createReportData(Vector arguments)
   {
      try
      {
         // Classes are looked up under the "users" folder of the working directory, so className
         // must be a binary name whose class file sits there in its package path.
         url = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "users").toURI().toURL();
         // The class needs a public no-argument constructor and must implement
         // PluggableDataAnalysis. A new loader is made on every call, so a fresh instance is
         // created per report.
         pluggableDataAnalysis = (PluggableDataAnalysis)((new URLClassLoader(new URL[] {
            url
         })).loadClass(className)).newInstance();
      }
      catch(Exception exception)
      {
         // On failure the message is printed and thrown, so no report comes from an instance
         // loaded by an earlier call.
         System.out.println(className + " can not be found.");
         throw new IllegalArgumentException(className + " can not be found.", exception);
      }
      return pluggableDataAnalysis.createReportData(arguments);
   }

   // Private attributes (data members)
   private URL url;
   private int argumentNumber;

   // Private operations (methods)

   /**
   * Create argument types for the user statistical analysis object; separators are skipped
   * @param argumentTypes argument types
   * @return a <code>ArgumentType[]</code> value
   */
   private ArgumentType[] createArgument(Vector<String> argumentTypes)
   {
      // The first pass counts non-separator entries so the array has exactly that length. For
      // ["Double-->Textfield", "Null-->Separator", "String-->Combobox"] the length is 2.
      argumentNumber = 0;
      for(int j = 0; j < argumentTypes.size(); j++)
         if(!argumentTypes.get(j).equalsIgnoreCase("Null-->Separator"))
            argumentNumber++;

      argumentInfo = new ArgumentType[argumentNumber];
      argumentNumber = 0;
      for(int i = 0; i < argumentTypes.size(); i++)
         if(!argumentTypes.get(i).equalsIgnoreCase("Null-->Separator"))
         {
            // Matching ignores case. Any string not listed below, including an unknown one,
            // becomes BOOLEAN_CHECKBOX.
            if(argumentTypes.get(i).equalsIgnoreCase("String-->Textfield"))
               argumentInfo[argumentNumber] = ArgumentType.STRING_TEXTFIELD;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Double-->Textfield"))
               argumentInfo[argumentNumber] = ArgumentType.DOUBLE_TEXTFIELD;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Integer-->Textfield"))
               argumentInfo[argumentNumber] = ArgumentType.INTEGER_TEXTFIELD;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("String Array-->Textfield"))
               argumentInfo[argumentNumber] = ArgumentType.STRING_ARRAY_TEXTFIELD;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Double Array-->Textfield"))
               argumentInfo[argumentNumber] = ArgumentType.DOUBLE_ARRAY_TEXTFIELD;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Integer Array-->Textfield"))
               argumentInfo[argumentNumber] = ArgumentType.INTEGER_ARRAY_TEXTFIELD;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("String Array-->List"))
               argumentInfo[argumentNumber] = ArgumentType.STRING_ARRAY_LIST;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Double Array-->List"))
               argumentInfo[argumentNumber] = ArgumentType.DOUBLE_ARRAY_LIST;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Integer Array-->List"))
               argumentInfo[argumentNumber] = ArgumentType.INTEGER_ARRAY_LIST;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("String-->Combobox"))
               argumentInfo[argumentNumber] = ArgumentType.STRING_COMBOBOX;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Double-->Combobox"))
               argumentInfo[argumentNumber] = ArgumentType.DOUBLE_COMBOBOX;
            else
            if(argumentTypes.get(i).equalsIgnoreCase("Integer-->Combobox"))
               argumentInfo[argumentNumber] = ArgumentType.INTEGER_COMBOBOX;
            else
               argumentInfo[argumentNumber] = ArgumentType.BOOLEAN_CHECKBOX;
            // argumentNumber is reused as the write index, so separators leave no gaps.
            argumentNumber++;
         }

      return argumentInfo;
   }
}
