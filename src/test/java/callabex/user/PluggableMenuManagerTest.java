/*
 * Drives PluggableMenuManager through its dialogs from the test thread. Each test points Main's
 * item table at the built-in set, starts saveMenuAttributes on the Swing event thread, then fills
 * the menu dialog and each component dialog that follows. It then waits on the future, which
 * either completes or throws with the refusal message. A completed run is checked against the rows
 * added at the end of Main.statFrameItemAttributes and against the manager's class and item name
 * lists. Main's static tables are assigned before each test and cleared after it.
 */
package callabex.user;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bravivio.AbstractDialog;
import bravivio.panel.ComponentArgumentDialog;
import bravivio.panel.PluggableMenuDialog;

import callabex.Main;
import callabex.WindowDriver;
import callabex.util.StatFrameAttributeSet;

class PluggableMenuManagerTest {
	WindowDriver driver;
	PluggableMenuManager manager;
	/**
	 * Future of the manager's run: getting it returns once all dialogs are confirmed, or throws an
	 * ExecutionException whose cause carries the refusal text.
	 */
	CompletableFuture<Void> run;

	@BeforeEach
	void open() throws Exception {
		// The manager reads and appends to this static table, so each test starts it from the
		// built-in item set.
		Main.statFrameItemAttributes = StatFrameAttributeSet.statFrameItemAttributes;
		driver = new WindowDriver();
	}

	@AfterEach
	void close() throws Exception {
		driver.close();
		Main.statFrameItemAttributes = null;
		Main.pluggedMenuAttributes = null;
	}

	// Runs the manager on the event thread and fills its menu dialog: field k of the required pane
	// (k + 100: of the optional pane), -1 ticks Remove.
	void menu(Object... fields) throws Exception {
		manager = new PluggableMenuManager();
		// Using SwingUtilities::invokeLater as the executor puts saveMenuAttributes on the event
		// thread, which leaves the test thread free to find and fill the dialogs it opens.
		run = CompletableFuture.runAsync(() -> manager.saveMenuAttributes(driver.frame), SwingUtilities::invokeLater);
		AbstractDialog dialog = driver.window(PluggableMenuDialog.class);
		for (int i = 0; i < fields.length; i += 2) {
			// Fields come in pairs of index and text: for example 9 types into required field 9
			// and 112 into optional field 12. The -1 entry ticks Remove, and its paired text
			// (null) is never read.
			int k = (Integer) fields[i];
			if (k < 0)
				driver.tick(dialog.requiredArgumentPane.labelCheckbox[0]);
			else
				driver.type((k < 100 ? dialog.requiredArgumentPane : dialog.optionalArgumentPane[0]).labelTextfield[k % 100], (String) fields[i + 1]);
		}
		driver.ok(dialog);
	}

	String refusal() {
		// A refused input ends the run with an exception whose cause message is the user-facing
		// text; the 10-second bound stops a run whose dialog never closes from stalling the test.
		return assertThrows(ExecutionException.class, () -> run.get(10, SECONDS)).getCause().getMessage();
	}

	// A single item then grouped items: ItemB has no class (a parent item, no key); grouped child
	// items under ItemA; one component dialog per class, titled with its item, and one item name per
	// class.
	@Test
	void groupedItems() throws Exception {
		// Fields 9 and 10 pair items with classes by position, so the empty middle class makes
		// ItemB a parent row with a null key. Fields 112 to 114 give the child items, their parent
		// ItemA repeated once per child, and the children's classes.
		menu(0, "G", 1, "Solo", 2, "ClsS", 9, "ItemA;ItemB;ItemC", 10, "ClassA;;ClassC", 112, "IA;IB", 113, "ItemA;ItemA", 114, "ClsIA;ClsIB");
		// One component dialog opens per class, in this order: the single item, then the grouped
		// items, then the children.
		for (String pair : new String[] {"Solo v.s. Class: ClsS", "ItemA v.s. Class: ClassA", "ItemC v.s. Class: ClassC",
				"IA v.s. Class: ClsIA", "IB v.s. Class: ClsIB"}) {
			AbstractDialog dialog = driver.window(ComponentArgumentDialog.class);
			assertEquals("Item: " + pair, dialog.getTitle());
			driver.ok(dialog);
		}
		run.get(10, SECONDS);
		String[][] items = Main.statFrameItemAttributes[1];
		assertEquals("[[G, ItemA, PluggableModule:G:ClassA], [G, ItemB, null], [G, ItemC, PluggableModule:G:ClassC]]",
			Arrays.deepToString(Arrays.copyOfRange(items, items.length - 3, items.length)));
		items = Main.statFrameItemAttributes[2];
		assertEquals("[[ItemA, IA, PluggableModule:G:ClsIA], [ItemA, IB, PluggableModule:G:ClsIB]]",
			Arrays.deepToString(Arrays.copyOfRange(items, items.length - 2, items.length)));
		assertEquals("[ClsS, ClassA, ClassC, ClsIA, ClsIB]", manager.classNames.toString());
		assertEquals("[Solo, ItemA, ItemC, IA, IB]", manager.classItemNames.toString());
	}

	// Two menus hold an item of the same name; removing the first leaves the second's row.
	@Test
	void removeMenuWithSharedItemName() throws Exception {
		for (String name : new String[] {"A", "B"}) {
			menu(0, name, 1, "Same", 2, "Cls" + name);
			driver.ok(driver.window(ComponentArgumentDialog.class));
			run.get(10, SECONDS);
		}
		// Both menus hold an item named "Same", so this checks that removal matches on the menu
		// name "A" and not on the item name.
		menu(-1, null, 0, "A");
		run.get(10, SECONDS);
		String[][] items = Main.statFrameItemAttributes[1];
		// Only B's row is left beyond the built-in items.
		assertEquals(StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[1] + 1, items.length);
		assertEquals("[B, Same, PluggableModule:B:ClsB]", Arrays.toString(items[items.length - 1]));
	}

	@Test
	void refusals() throws Exception {
		// The menu name (field 0) is left empty.
		menu(1, "Item", 2, "Cls");
		assertEquals("The menu name has not been specified!!", refusal());
		// The empty entry between ItemA and ItemC still has ClassB paired with it.
		menu(0, "G", 9, "ItemA;;ItemC", 10, "ClassA;ClassB;ClassC");
		assertEquals("The item name has not been specified!!", refusal());
		// Optional fields 100 to 102 name a child whose parent item "Nope" does not exist.
		menu(0, "G", 1, "Item", 2, "Cls", 100, "Child", 101, "Nope", 102, "ClsC");
		assertEquals("The parent item can not be found or no invoked class.", refusal());
		// There are two children and two classes but only one parent name, so the three lists
		// differ in length.
		menu(0, "G", 1, "ItemI", 2, "Cls", 112, "IA;IB", 113, "ItemI", 114, "ClsIA;ClsIB");
		assertEquals("The input arguments for child item, parent item and invoked class are not consistent.", refusal());
		menu(0, "G", 1, "Item", 2, "Cls");
		AbstractDialog components = driver.window(ComponentArgumentDialog.class);
		// The combo box and text field are set on the event thread. This pairs a button-and-list
		// component with a Double text-field argument type, which the manager refuses.
		WindowDriver.onEdt(() -> {
			components.requiredArgumentPane.labelCombobox[0].setSelectedItem("Button v.s. List");
			components.requiredArgumentPane.labelTextfield[0].setText("Columns");
			return null;
		});
		driver.pick(components, components.requiredArgumentPane.textfieldButton[0], "Double-->Textfield");
		driver.ok(components);
		assertEquals("Component type and argument type are not consistent.", refusal());
		menu(-1, null, 0, "Nope");
		assertEquals("The input item can not be found.", refusal());
		// None of the refused runs added a row to the item table.
		assertEquals(StatFrameAttributeSet.NUMBER_OF_MAIN_ITEMS[1], Main.statFrameItemAttributes[1].length);
	}
}
