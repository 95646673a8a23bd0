package bravivio.panel;

import bravivio.ComponentAttributeSet;

/**
 * Layouts of the plug-in dialogs and the argument types a user class can take. An argument
 * type reads "value type-->widget"; the widget part must match the end of the component type
 * ("Label v.s. Checkbox" takes "Boolean-->Checkbox").
 */
public abstract class PluggableMenuComponentAttributeSet {
	private static final int S = ComponentAttributeSet.SEPARATOR, BT = ComponentAttributeSet.BUTTON_TEXTFIELD,
		LT = ComponentAttributeSet.LABEL_TEXTFIELD, LC = ComponentAttributeSet.LABEL_COMBOBOX,
		CB = ComponentAttributeSet.LABEL_CHECKBOX;

	public static final String[] argumentType = {"Null-->Separator", "String-->Textfield",
		"Double-->Textfield", "Integer-->Textfield", "String Array-->Textfield",
		"Double Array-->Textfield", "Integer Array-->Textfield", "String Array-->List",
		"Double Array-->List", "Integer Array-->List", "String-->Combobox", "Double-->Combobox",
		"Integer-->Combobox", "Boolean-->Checkbox"};

	// "" leaves a row unused.
	public static final String[] componentType = {"", "Separator", "Button v.s. Textfield",
		"Button v.s. List", "Label v.s. Textfield", "Label v.s. Combobox", "Label v.s. Checkbox"};

	// Menu dialog. Required: menu name, four item/class pairs, grouped items and classes (text
	// fields 0 to 10), then the remove checkbox. Optional: four child/parent/class rows and the
	// grouped form (text fields 0 to 14).
	public static final String[] pluggableMenuPanelText = {"Menu and Items", "Child Items"};
	public static final int[] pluggableMenuInd = {LT, S, LT, LT, LT, LT, LT, LT, LT, LT, S, LT,
		LT, S, CB};
	public static final String[] pluggableMenuBLTexts = {"Menu Name", "Items and Invoked Classes",
		"Item 1", "Class 1", "Item 2", "Class 2", "Item 3", "Class 3", "Item 4", "Class 4",
		"Grouped Items (separated by ;)", "Items", "Classes", "Remove",
		"Remove this menu (only the menu name is read)"};
	public static final int[][] childItemInd = {{LT, LT, LT, LT, LT, LT, LT, LT, LT, LT, LT, LT,
		S, LT, LT, LT}};
	public static final String[][] childItemBLTexts = {{"Child Item 1", "Parent Item 1", "Class 1",
		"Child Item 2", "Parent Item 2", "Class 2", "Child Item 3", "Parent Item 3", "Class 3",
		"Child Item 4", "Parent Item 4", "Class 4", "Grouped Child Items (separated by ;)",
		"Child Items", "Parent Items", "Classes"}};

	// Component dialog: four rows of component type (combo j), text (text field j) and argument
	// type (text-field button j) on each tab.
	public static final String[] componentArgumentPanelText = {"Components 1-4", "Components 5-8"};
	public static final int[] componentArgumentInd = {S, LC, LT, BT, S, LC, LT, BT, S, LC, LT, BT,
		S, LC, LT, BT};
	public static final String[] componentArgumentBLTexts = texts(1);
	public static final String[][] optionalComponentArgumentBLTexts = {texts(5)};
	public static final Object[][] componentComboText = {componentType, componentType,
		componentType, componentType};

	private static String[] texts(int first) {
		String[] texts = new String[16];
		for (int j = 0; j < 4; j++) {
			texts[j * 4] = "Component " + (first + j);
			texts[j * 4 + 1] = "Component Type";
			texts[j * 4 + 2] = "Text";
			texts[j * 4 + 3] = "Argument Type";
		}
		return texts;
	}
}
