/*
 * Integer constants naming widget kinds; AbstractDialog uses them as indices into a
 * DefaultArgumentPanel's componentCount array.
 */
package bravivio;

public abstract class ComponentAttributeSet {
	public static final int SEPARATOR        = 0;
	public static final int BUTTON_TEXTFIELD = 1;
	public static final int BUTTON_LIST      = 2;
	public static final int LABEL_TEXTFIELD  = 3;
	public static final int LABEL_COMBOBOX   = 4;
	public static final int LABEL_CHECKBOX   = 5;

	public ComponentAttributeSet() {
	}
}
