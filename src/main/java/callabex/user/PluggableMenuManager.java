package callabex.user;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

import bravivio.AbstractDialog;
import bravivio.FrameUtility;
import bravivio.panel.ComponentArgumentDialog;
import bravivio.panel.DefaultArgumentPanel;
import bravivio.panel.PluggableMenuComponentAttributeSet;
import bravivio.panel.PluggableMenuDialog;

import callabex.Main;
import callabex.util.StatFrameAttributeSet;

/**
   <head>
   <title>Pluggable Menu Manager</title>
   <p> This class is assigned for this system to help users to create and remove the pluggable menu or item easily.</p>
 */
public class PluggableMenuManager{
	/**
	 * A hashtable to save menu's attributes
	 */
	public Hashtable<String,Object> menuAttributes;
	/**
	 * An object of {@link bravivio.panel.PluggableMenuDialog}
	 */
	public PluggableMenuDialog pluggableMenuDialog;
	/**
	 * An object of {@link bravivio.panel.ComponentArgumentDialog}
	 */
	public ComponentArgumentDialog[] componentArgumentDialog;
	/**
	 * Array dialog for user
	 */
	public AbstractDialog[] userDialogs;
	/**
	 * Name of the menu
	 */
	public String menuName;
	/**
	 * Array for pluggable item's attributes
	 */
	public String[][][] pluggedItemAttributes;
	/**
	 * Vector for item's name
	 */
	public Vector<String> itemNames;
	/**
	 * Vector for child item's name
	 */
	public Vector<String> childItemNames;
	/**
	 * Vector for user-defined class's name
	 */
	public Vector<String> classNames;
	/**
	 * Vector for item's name associated with the invoked class
	 */
	public Vector<String> classItemNames;
	/**
	 * Vector for argument types
	 */
	public Vector<String>[] argumentTypes;
	/**
	 * Vector for components' names
	 */
	public Vector<String>[] componentTexts;
	/**
	 * Vector for components' type
	 */
	public Vector<String>[] componentTypes;
	/**
	 * Vector for combobox names
	 */
	public Vector<String[]>[] comboboxTexts;
	/**
	 * Boolean value to identify if the menu is removed
	 */
	public boolean isRemovedMenu;
	/**
	 * index
	 */
	private int classIndex,classNameIndex,separatorIndex;
	/**
	 * Boolean to identify whether the item has been found
	 */
	private boolean isFound;
	/**
	 * Vector for parent's item name
	 */
	private Vector<String> parentItemNames,bufferChildItemNames,bufferParentItemNames,bufferClassNames,bufferComboboxTexts;
	/**
	 * Vector to identify whether the class of invoked every item and component is specified
	 */
	private Vector<Boolean> classNullIndex,classNullBufferIndex,childItemNullIndex,parentItemNullIndex,comboboxTextNullIndex;
	/**
	 * String for the component and combobox texts
	 */
	private String componentSubString,bufferComboboxString[];
	/**
	 * Array for the output of the pluggable menu's attributes
	 */
	private String[][][] outputItemAttributes;
	/* To save the output */
	/** To save the file of {@link Main#statFrameItemAttributes}*/
	private FileOutputStream file;
	/** To save the file of {@link Main#pluggedMenuAttributes}*/
	private ObjectOutputStream output;
	
	/**
	   <p>constructor</p>
	*/
	public PluggableMenuManager(){
	}
	
	/**
	   <p>constructor</p>
	   @param container the JFrame
	*/
	public PluggableMenuManager(JFrame container){
		// Runs the whole dialog and save flow; invalid input ends it with an
		// IllegalArgumentException.
		saveMenuAttributes(container);
	}
	
	/**
	   <p>getAttributes method aims to get the arguments from the user.<p>
	   @param container the JFrame
	*/
	public void getAttributes(JFrame container){
		//pluggable menu dialog
		pluggableMenuDialog=new PluggableMenuDialog(container, "Add (Remove) A Menu",true,new String[]{""});	
		FrameUtility.centerDialog(container, pluggableMenuDialog);
		// A checked first box means remove mode, where only the menu name is read.
		if(!pluggableMenuDialog.requiredArgumentPane.labelCheckboxValues[0]){
			isRemovedMenu=false;
			pluggedItemAttributes=new String[3][][];
			pluggedItemAttributes[0]=new String[1][];
			itemNames=new Vector<String>();
			classNames=new Vector<String>();
			classItemNames=new Vector<String>();
			classNullIndex=new Vector<Boolean>();
			classNullBufferIndex=new Vector<Boolean>();
			if(!pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[0].equalsIgnoreCase("")){
				//pluggable menu
				pluggedItemAttributes[0][0]=new String[]{"Menubar",pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[0],null};
				menuName=pluggedItemAttributes[0][0][1];
				//pluggable items
				for(int i=1;i<=4;i++){
					// Required-pane layout: value 0 is the menu name, values 1 to 8 are four
					// item/class pairs, and 9 and 10 hold the grouped items and classes.
					if(!pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[i*2-1].equalsIgnoreCase("")){
						itemNames.add(pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[i*2-1]);
						if(pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[i*2].equalsIgnoreCase("")){
							classNullIndex.add(true);
						}else{
							classNullIndex.add(false);
							classNames.add(pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[i*2]);
							classItemNames.add(pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[i*2-1]);
						}
					}
				}
				bufferParentItemNames=new Vector<String>();
				bufferClassNames=new Vector<String>();
				// Remember how many single items came first; the grouped class flags are appended
				// after theirs in classNullIndex, so grouped entry i sits at i+classIndex.
				classIndex=classNullIndex.size();
				// When both fields still hold exactly these example strings, the group is treated
				// as not filled in.
				if(pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[9].equalsIgnoreCase("ItemA;ItemB;ItemC") && 
				   pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[10].equalsIgnoreCase("ClassA;ClassB;ClassC"))
					pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[9]="";
				//collect item(class) info. from format like: ClassA;;ClassC
				if(!pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[9].equalsIgnoreCase("")){
					getGroupedItemsInfo(bufferParentItemNames,classNullBufferIndex,pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[9]);
					getGroupedItemsInfo(bufferClassNames,classNullIndex,pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[10]);
					//add NULLs into the gaps of class names
					if(pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[10].equalsIgnoreCase("") && bufferParentItemNames.size()>1){
						// An empty class string yields a single true flag, so add one more per
						// extra grouped item to keep one flag per item.
						for(int i=0;i<bufferParentItemNames.size()-1;i++)
							classNullIndex.add(true);
					}
					//add class items(invoked items)
					itemNames.addAll(bufferParentItemNames);
					classNameIndex=0;
					for(int i=0;i<classNullBufferIndex.size();i++){
						// A class given for a blank item slot is rejected.
						if(classNullBufferIndex.get(i) && !classNullIndex.get(i+classIndex))
							throw new IllegalArgumentException("The item name has not been specified!!");
						if(!classNullIndex.get(i+classIndex) && !classNullBufferIndex.get(i)){
							classItemNames.add(bufferParentItemNames.get(i));
							classNames.add(bufferClassNames.get(classNameIndex));
							classNameIndex++;
						}
					}
				}
			//creare the attribute array of 'itemNames'.
			pluggedItemAttributes[1]=new String[itemNames.size()][];
			classIndex=0;
			for(int i=0;i<itemNames.size();i++){
				if(classNullIndex.get(i)){
					pluggedItemAttributes[1][i]=new String[]{pluggedItemAttributes[0][0][1],itemNames.get(i),null};
				}else{
					// Invocation key for the item; menu "Tools" with class "MyCls" gives
					// "PluggableModule:Tools:MyCls".
					pluggedItemAttributes[1][i]=new String[]{pluggedItemAttributes[0][0][1],itemNames.get(i),"PluggableModule:"+menuName+":"+classNames.get(classIndex)};
					classIndex++;
				}
			}
			//creare the attribute array of child items.
			childItemNames=new Vector<String>();
			parentItemNames=new Vector<String>();
			bufferChildItemNames=new Vector<String>();
			bufferParentItemNames.clear();
			bufferClassNames.clear();
			classNullIndex.clear();
			parentItemNullIndex=new Vector<Boolean>();
			childItemNullIndex=new Vector<Boolean>();
			for(int i=0;i<4;i++){
				// Optional-pane layout: each of the four rows uses child, parent and class at i*3,
				// i*3+1 and i*3+2, and values 12 to 14 hold the grouped form.
				if(!pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3].equalsIgnoreCase("")){
					if(!itemNames.contains(pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3+1])||pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3+2].equalsIgnoreCase(""))
						throw new IllegalArgumentException("The parent item can not be found or no invoked class.");
					childItemNames.add(pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3]);
					parentItemNames.add(pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3+1]);
					classNames.add(pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3+2]);
					classItemNames.add(pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[i*3]);
				}
			}
			classNullIndex.clear();
			// Same as above: the untouched example strings for grouped child items are ignored.
			if(pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[12].equalsIgnoreCase("IA;IB;IIA") &&
			   pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[13].equalsIgnoreCase("ItemI;ItemI;ItemII") &&
			   pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[14].equalsIgnoreCase("ClsIA;ClsIB;ClsIIA"))
				pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[12]="";
			//collect item(class) info. from format like: ClassA;;ClassC
			if(!pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[12].equalsIgnoreCase("")){
				getGroupedItemsInfo(bufferChildItemNames,childItemNullIndex,pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[12]);
				getGroupedItemsInfo(bufferParentItemNames,parentItemNullIndex,pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[13]);
				getGroupedItemsInfo(bufferClassNames,classNullIndex,pluggableMenuDialog.optionalArgumentPane[0].labelTextfieldValues[14]);
				// The three grouped lists must have the same gap pattern, and every parent must
				// already be an item of this menu.
				if(!childItemNullIndex.equals(parentItemNullIndex) || !childItemNullIndex.equals(classNullIndex) ||!itemNames.containsAll(bufferParentItemNames))
					throw new IllegalArgumentException("The input arguments for child item, parent item and invoked class are not consistent.");
				classNameIndex=0;
				for(int i=0;i<classNullIndex.size();i++){
					if(!classNullIndex.get(i)  && !childItemNullIndex.get(i)){
						classItemNames.add(bufferChildItemNames.get(classNameIndex));
						classNameIndex++;
					}
				}
				childItemNames.addAll(bufferChildItemNames);
				parentItemNames.addAll(bufferParentItemNames);
				classNames.addAll(bufferClassNames);
			}
			itemNames.addAll(childItemNames);
			pluggedItemAttributes[2]=new String[childItemNames.size()][];
			for(int i=0;i<childItemNames.size();i++)
				pluggedItemAttributes[2][i]=new String[]{parentItemNames.get(i),childItemNames.get(i),"PluggableModule:"+menuName+":"+classNames.get(classIndex+i)};
			}else
				throw new IllegalArgumentException("The menu name has not been specified!!");
			//get classes' attributes from the user
			componentArgumentDialog=new ComponentArgumentDialog[classNames.size()];
			// One dialog and one set of vectors per class, indexed like classNames so that entry i
			// lines up with classItemNames entry i.
			componentTexts=new Vector[classNames.size()];
			comboboxTexts=new Vector[classNames.size()];
			componentTypes=new Vector[classNames.size()];
			argumentTypes=new Vector[classNames.size()];
			for(int i=0;i<classNames.size();i++){
				componentArgumentDialog[i]=new ComponentArgumentDialog(container, "Item: "+classItemNames.get(i)+" v.s. Class: "+classNames.get(i), true, PluggableMenuComponentAttributeSet.argumentType);
				FrameUtility.centerDialog(container,componentArgumentDialog[i]);
				componentTypes[i]=new Vector<String>();
				argumentTypes[i]=new Vector<String>();
				componentTexts[i]=new Vector<String>();
				comboboxTexts[i]=new Vector<String[]>();
				//get arguments from an individual class
				getComponentInfo(componentArgumentDialog[i].requiredArgumentPane,componentTypes[i],argumentTypes[i],componentTexts[i],comboboxTexts[i]);
				getComponentInfo(componentArgumentDialog[i].optionalArgumentPane[0],componentTypes[i],argumentTypes[i],componentTexts[i],comboboxTexts[i]);
			}
		}else{
			menuName=pluggableMenuDialog.requiredArgumentPane.labelTextfieldValues[0];
			isRemovedMenu=true;
		}
	}
	
	
	/**
	   <p>saveMenuAttributes method aims to save the information of the pluggable menu.<p>
	   <head>Notes</head>
	   <ul>
	   <li>All the configurations are saved in a hash table and then transform those data into the array with new pluggable menu's attributes.</li>
	   <li>The final step is to save the array with new pluggable menu's attributes.</li>
	   </ul>
	   @param container the JFrame
	*/
	public void saveMenuAttributes(JFrame container){
		getAttributes(container);
		if(!pluggableMenuDialog.requiredArgumentPane.labelCheckboxValues[0]){
			//save the user-defined class's attributes into a hashtable
			menuAttributes=new Hashtable<String,Object>();
			// Each vector here is index-aligned with classNames; UserClassesCreator pairs them by
			// that index.
			menuAttributes.put("menuName",menuName);
			menuAttributes.put("itemNames",itemNames);
			menuAttributes.put("classNames",classNames);
			menuAttributes.put("classItemNames",classItemNames);
			menuAttributes.put("componentTexts",componentTexts);
			menuAttributes.put("componentTypes",componentTypes);
			menuAttributes.put("argumentTypes",argumentTypes);
			menuAttributes.put("comboboxTexts",comboboxTexts);
			if(Main.pluggedMenuAttributes==null)
				Main.pluggedMenuAttributes=new Vector<Hashtable<String,Object>>();
			Main.pluggedMenuAttributes.add(menuAttributes);
			// The new menu and its items are appended at the end of their rows, which keeps the
			// menu index mapping used for removal.
			Main.statFrameItemAttributes=createOutputItemAttributes(Main.statFrameItemAttributes,pluggedItemAttributes);
		}else{
			isFound=false;
			// Only menus after the built-in ones are searched, so built-in menus cannot be removed
			// here.
			for(int i=StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[0];i<Main.statFrameItemAttributes[0].length;i++){
				if(menuName.equalsIgnoreCase(Main.statFrameItemAttributes[0][i][1])){
					isFound=true;
					// Plugged menus are appended after the built-in menus in the same order as
					// Main.pluggedMenuAttributes, so menu index i maps to entry i minus
					// NUMBER_OF_MAIN_ITEMS[0].
					Main.statFrameItemAttributes=removeItem(i,Main.statFrameItemAttributes,Main.pluggedMenuAttributes.get(i-StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[0]));
					Main.pluggedMenuAttributes.remove(i-StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[0]);
				}
			}
			// Nothing is written when no plugged menu matches the name.
			if(!isFound)
				throw new IllegalArgumentException("The input item can not be found.");
		}
		try{
			// Both files go to the "properties" folder under the working directory. On IOException
			// only a message is printed, and the in-memory changes stay. The file last opened is
			// closed either way.
			file=new FileOutputStream(new File(new File(System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"),"statFrameItemAttributes.ser"));
			output=new ObjectOutputStream(file);
			output.writeObject(Main.statFrameItemAttributes);
			output.flush();
			output.close();
			file=new FileOutputStream(new File(new File(System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"),"pluggedMenuAttributes.ser"));
			output=new ObjectOutputStream(file);
			output.writeObject(Main.pluggedMenuAttributes);
			output.flush();
			output.close();
		}catch(IOException IOE){System.out.println("IOException");}
		finally{
			try{
				if(file!=null)
					file.close();
			}catch(IOException IOE){System.out.println("IOException");}
		}
	}
	
	/**
	   <p>getGroupedItemsInfo method aims to collect grouped item information which designated by the form like: ClassA;;ClassC.<p>
	   @param componentNames Vector to save the parsed component's name
	   @param nullIndex identify whether the class has been specified
	   @param itemString form like: "classA;;classB"
	*/
	private void getGroupedItemsInfo(Vector<String> componentNames,Vector<Boolean> nullIndex,String itemString){
		// Splits on ";" and records one flag per segment; an empty or "null" segment is a gap and
		// adds no name. Example: "ClassA;;ClassC" gives names [ClassA, ClassC] and flags [false,
		// true, false]. A trailing ";" adds a final gap, and an empty string gives just [true].
		componentSubString=itemString;
		separatorIndex=componentSubString.indexOf(";");
		while(separatorIndex!=-1){
			if(componentSubString.substring(0,separatorIndex).equalsIgnoreCase("null") || componentSubString.substring(0,separatorIndex).equalsIgnoreCase("")){
				nullIndex.add(true);
			}else{
				nullIndex.add(false);
				componentNames.add(componentSubString.substring(0,separatorIndex));
			}
			componentSubString=componentSubString.substring(separatorIndex+1);
			separatorIndex=componentSubString.indexOf(";");
		}
		if(!componentSubString.equalsIgnoreCase("") && !componentSubString.equalsIgnoreCase("null")){
			componentNames.add(componentSubString);
			nullIndex.add(false);
		}else{
			nullIndex.add(true);
		}
	}
	
	/**
	   <p>isTypeError method aims to determine whether component types and argument types are not consistent.<p>
	   
	   @param componentType the component type
	   @param argumentType the argument type
	*/
	private boolean isTypeError(String componentType,String argumentType){
		if(componentType.equalsIgnoreCase("Separator"))
			return false;
		// Compares the text from five characters past the first "v" of the component type with the
		// text after the first ">" of the argument type. Example: "Label v.s. Combobox" yields
		// "Combobox", and "Null-->Separator" yields "Separator".
		if(componentType.substring(componentType.indexOf("v")+5).equalsIgnoreCase(argumentType.substring(argumentType.indexOf(">")+1)))
			return false;
		return true;
	}
	
	/**
	   <p>getComponentInfo method aims to create an array of pluggable menu's attributes.</p>
	   
	   @param defaultArgumentPanel the default argument panel
	   @param componentType the component type
	   @param argumentType the argument type
	   @param componentText the text for components
	   @param comboboxText the item text in a combobox
	*/
	private void getComponentInfo(DefaultArgumentPanel defaultArgumentPanel,Vector<String> componentType,Vector<String> argumentType,Vector<String> componentText,Vector<String[]> comboboxText){
		for(int j=0;j<4;j++){
			bufferComboboxTexts=new Vector<String>();
			comboboxTextNullIndex=new Vector<Boolean>();
			if(!defaultArgumentPanel.labelComboboxValues[j].equalsIgnoreCase("")){
				if(defaultArgumentPanel.labelComboboxValues[j].equalsIgnoreCase("Separator")){
					// A separator takes no argument, so its argument type is fixed and written
					// back into the panel.
					defaultArgumentPanel.buttonTextfieldValues[j]="Null-->Separator";
					componentType.add("Separator");
					argumentType.add("Null-->Separator");
					componentText.add(defaultArgumentPanel.labelTextfieldValues[j]);
				}else{
					if(!defaultArgumentPanel.labelComboboxValues[j].equalsIgnoreCase("Separator") && defaultArgumentPanel.labelTextfieldValues[j].equalsIgnoreCase(""))
						throw new IllegalArgumentException("No input text for the component.");
					// Component and argument types must name the same widget, except for
					// separators.
					if(isTypeError(defaultArgumentPanel.labelComboboxValues[j],defaultArgumentPanel.buttonTextfieldValues[j]))
						throw new IllegalArgumentException("Component type and argument type are not consistent.");
					componentType.add(defaultArgumentPanel.labelComboboxValues[j]);
					argumentType.add(defaultArgumentPanel.buttonTextfieldValues[j]);
					// For a combobox the first segment is the label text and the rest are the
					// choices. Example: "Size;Small;Large" gives label "Size" and choices [Small,
					// Large]; empty segments are dropped.
					if(!defaultArgumentPanel.labelComboboxValues[j].equalsIgnoreCase("Label v.s. Combobox")){
						componentText.add(defaultArgumentPanel.labelTextfieldValues[j]);
					}else{
						getGroupedItemsInfo(bufferComboboxTexts,comboboxTextNullIndex,defaultArgumentPanel.labelTextfieldValues[j]);
						componentText.add(bufferComboboxTexts.get(0));
						bufferComboboxTexts.remove(0);
						bufferComboboxString=new String[bufferComboboxTexts.size()];
						comboboxText.add(bufferComboboxTexts.toArray(bufferComboboxString));
					}
				}
			}
		}
	}
	
	/**
	   <p>createOutputItemAttributes method aims to add the pluggable menu in the current (input) statistics menu's attributes.<p>
	   
	   @param statFrameItemAttributes the array of statistics menu's attributes
	   @param pluggedItemAttributes the array of pluggable menu's attributes
	   @return an array of output_statFrameItemAttributes
	*/
	private String[][][] createOutputItemAttributes(String[][][] statFrameItemAttributes,String[][][] pluggedItemAttributes){
		outputItemAttributes=new String[statFrameItemAttributes.length][][];
		// Row 0 holds menus, row 1 top-level items and row 2 child items. Each grows by the
		// plugged entries, and rows from 3 on are shared, not copied.
		outputItemAttributes[0]=new String[statFrameItemAttributes[0].length+1][];
		for(int i=0;i<statFrameItemAttributes[0].length;i++)
			outputItemAttributes[0][i]=statFrameItemAttributes[0][i];
		// The new menu goes last. Example: with 10 menus it lands at index 10.
		outputItemAttributes[0][outputItemAttributes[0].length-1]=pluggedItemAttributes[0][0];
		for(int i=1;i<=2;i++){
			outputItemAttributes[i]=new String[statFrameItemAttributes[i].length+pluggedItemAttributes[i].length][];
			for(int j=0;j<statFrameItemAttributes[i].length;j++)
				outputItemAttributes[i][j]=statFrameItemAttributes[i][j];
			for(int j=statFrameItemAttributes[i].length;j<outputItemAttributes[i].length;j++)
				outputItemAttributes[i][j]=pluggedItemAttributes[i][j-statFrameItemAttributes[i].length];
		}
		for(int i=3;i<outputItemAttributes.length;i++)
			outputItemAttributes[i]=statFrameItemAttributes[i];
		return outputItemAttributes;
	}
	
	/**
	   <p>removeItem method aims to remove a pluggable menu from the current (input) statistics menu's attributes.<p>
	   
	   @param menuIndex index used to identify the menu
	   @param statFrameItemAttributes the array of statistics menu's attributes
	   @param pluggedItemAttributes the array of pluggable menu's attributes
	   @return an array of output_statFrameItemAttributes
	*/
	private String[][][] removeItem(int menuIndex,String[][][] statFrameItemAttributes,Hashtable<String,Object> pluggedItemAttributes){
		outputItemAttributes=new String[statFrameItemAttributes.length][][];
		outputItemAttributes[0]=new String[statFrameItemAttributes[0].length-1][];
		for(int j=0;j<menuIndex;j++)
			outputItemAttributes[0][j]=statFrameItemAttributes[0][j];
		for(int j=menuIndex;j<outputItemAttributes[0].length;j++)
			outputItemAttributes[0][j]=statFrameItemAttributes[0][j+1];
		int itemNumber=0;
		int startIndex;
		String menuKey="PluggableModule:"+statFrameItemAttributes[0][menuIndex][1]+":";
		// Only rows after the built-in items are counted.
		for(int k=StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[1];k<statFrameItemAttributes[1].length;k++)
			if(statFrameItemAttributes[1][k][0].equalsIgnoreCase(statFrameItemAttributes[0][menuIndex][1]))
				itemNumber++;
		outputItemAttributes[1]=new String[statFrameItemAttributes[1].length-itemNumber][];
		// Entries of row 1 whose parent is this menu are its top-level items, so subtracting their
		// count from the stored item names leaves the number of child rows to drop from row 2.
		// Example: 5 stored names and 3 top-level rows means 2 child rows.
		itemNumber=((Vector)pluggedItemAttributes.get("itemNames")).size()-itemNumber;
		if(itemNumber>0){
			startIndex=3;
			outputItemAttributes[2]=new String[statFrameItemAttributes[2].length-itemNumber][];
			for(int k=1;k<=2;k++){
				itemNumber=0;
				for(int j=0;j<statFrameItemAttributes[k].length;j++){
					// Rows are dropped by item name, and only from this menu: a top-level row names the
					// menu, a child row's key holds it.
					if(!((Vector)pluggedItemAttributes.get("itemNames")).contains(statFrameItemAttributes[k][j][1]) ||
					   !(k==1 ? statFrameItemAttributes[k][j][0].equalsIgnoreCase(statFrameItemAttributes[0][menuIndex][1]) : String.valueOf(statFrameItemAttributes[k][j][2]).startsWith(menuKey))){
						outputItemAttributes[k][itemNumber]=statFrameItemAttributes[k][j];
						itemNumber++;
					}
				}
			}
		}else{
			// With no child items, row 2 and all later rows are reused unchanged.
			startIndex=2;
			itemNumber=0;
			for(int j=0;j<statFrameItemAttributes[1].length;j++){
				if(!((Vector)pluggedItemAttributes.get("itemNames")).contains(statFrameItemAttributes[1][j][1]) ||
				   !statFrameItemAttributes[1][j][0].equalsIgnoreCase(statFrameItemAttributes[0][menuIndex][1])){
					outputItemAttributes[1][itemNumber]=statFrameItemAttributes[1][j];
					itemNumber++;
				}
			}
		}
		for(int m=startIndex;m<statFrameItemAttributes.length;m++)
			outputItemAttributes[m]=statFrameItemAttributes[m];
		return outputItemAttributes;
	}
}
