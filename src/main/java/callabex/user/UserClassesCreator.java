package callabex.user;

import java.util.Hashtable;
import java.util.Vector;

/**
   <head>
   <title>User's Classes Creator</title>
   <p>This class is used to create the user-defined classes in the plugged menus</p>
 */
public class UserClassesCreator{
	/**
	 * A hashtable to save objects
	 */
	public Hashtable<String,Hashtable<String,Object[]>> userClasses;
	/**
	 * A hashtable to save objects
	 */
	private Hashtable<String,Object[]> userClassesHashtable;
	
	/**
	   <p>constructor</p>
	*/
	public UserClassesCreator(){;}
	
	/**
	   <p>constructor - aims to create user-defined classes<p>
	   @param pluggedMenuAttributes vector for plugged menu's attributes
	*/
	public UserClassesCreator(Vector<Hashtable<String,Object>> pluggedMenuAttributes){
		userClasses=createUserClasses(pluggedMenuAttributes);
	}
	
	/**
	   <p>createUserClasses method aims to create the user-defined classes.<p>
	 */
	public Hashtable<String,Hashtable<String,Object[]>> createUserClasses(Vector<Hashtable<String,Object>> pluggedMenuAttributes){
		userClasses=new Hashtable<String,Hashtable<String,Object[]>>();
		for(int i=0;i<pluggedMenuAttributes.size();i++)
			userClasses.put((String)pluggedMenuAttributes.get(i).get("menuName"),createClasses(pluggedMenuAttributes.get(i)));

		return userClasses;
	}
	
	/**
	   <p>createClasses method aims to create the user-defined classes and return it.<p>
	   @param menuAttributes hashtable for menu's attributes
	*/
	public Hashtable<String,Object[]> createClasses(Hashtable<String,Object> menuAttributes){
		userClassesHashtable=new Hashtable<String,Object[]>();
		// Entry i of classNames, classItemNames and each per-class array belongs to the same
		// class. Every class maps to its dialog and its analysis object, and a repeated class name
		// keeps only the last pair.
		for(int i=0;i<((Vector)menuAttributes.get("classItemNames")).size();i++)
			userClassesHashtable.put((String) ((Vector)menuAttributes.get("classNames")).get(i),
									 new Object[]{new UserDialog((String) ((Vector)menuAttributes.get("classItemNames")).get(i),
																 ((Vector[])menuAttributes.get("componentTexts"))[i],((Vector[])menuAttributes.get("componentTypes"))[i],((Vector[])menuAttributes.get("comboboxTexts"))[i]),
									 new UserDataAnalysis(((Vector[])menuAttributes.get("argumentTypes"))[i],(String) ((Vector)menuAttributes.get("classNames")).get(i))});
		return userClassesHashtable;
	}
}
