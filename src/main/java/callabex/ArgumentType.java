package callabex;

import java.io.Serializable;

/**
 * The type of argument used build  dialogs.
 */
public final class ArgumentType implements Serializable, Comparable<ArgumentType> {  

/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType STRING_TEXTFIELD;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType DOUBLE_TEXTFIELD;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType INTEGER_TEXTFIELD;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType STRING_ARRAY_TEXTFIELD;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType DOUBLE_ARRAY_TEXTFIELD;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType INTEGER_ARRAY_TEXTFIELD;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType STRING_ARRAY_LIST;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType DOUBLE_ARRAY_LIST;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType INTEGER_ARRAY_LIST;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType STRING_COMBOBOX;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType DOUBLE_COMBOBOX;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType INTEGER_COMBOBOX;
/**
 * one of the type of argument used for a data analysis.
 */
    public static final ArgumentType BOOLEAN_CHECKBOX;
    /**
     * All constants in ordinal order. values() and valueOf() scan this array, so each position
     * must equal that constant's ordinal.
     */
    private static final ArgumentType VALUES[];

    /**
     * Private, so the thirteen constants below are the only instances. That lets equals() and the
     * == checks in DefaultDataAnalysisModule compare by identity.
     */
    private ArgumentType(String name, int ordinal)
    {
        this.name = name;
        this.ordinal = ordinal;
    }


    /**
     * Returns a fresh copy on each call, so callers cannot reorder the shared array.
     */
    public static final ArgumentType[] values()
    {
        ArgumentType copy[] = new ArgumentType[VALUES.length];
        System.arraycopy(VALUES, 0, copy, 0, copy.length);
        return copy;
    }

    /**
     * Matches the exact, case-sensitive constant name. An unknown name, or null, ends the loop and
     * throws IllegalArgumentException.
     */
    public static ArgumentType valueOf(String name)
    {
        for(int j = 0; j < VALUES.length; j++)
            if(VALUES[j].name.equals(name))
                return VALUES[j];

        throw new IllegalArgumentException(name);
    }

    /**
     * Cloning is refused so that no second instance of a constant can exist.
     */
    protected final Object clone()
        throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }

    public String toString()
    {
        return name;
    }

    /**
     * Identity equality and the identity hash agree because each constant is unique.
     */
    public final boolean equals(Object obj)
    {
        return this == obj;
    }

    public final int hashCode()
    {
        return System.identityHashCode(this);
    }

    /**
     * Orders by declaration position: STRING_TEXTFIELD (0) sorts before BOOLEAN_CHECKBOX (12). The
     * difference of ordinals from 0 to 12 cannot overflow.
     */
    public int compareTo(ArgumentType other)
    {
        return ordinal - other.ordinal;
    }

    /**
     * The class is final, so its superclass is Object and this always returns ArgumentType itself.
     */
    public final Class getDeclaringClass()
    {
        Class thisClass = getClass();
        Class superclass = thisClass.getSuperclass();
        return superclass != Object.class ? superclass : thisClass;
    }

    public final String name()
    {
        return name;
    }

    public final int ordinal()
    {
        return ordinal;
    }

    private final String name;
    private final int ordinal;

/**
 * 	create the constants and the array of all of them.
 */
    static 
    {
        // Ordinals must run from 0 to 12 without gaps and follow the order of VALUES below.
        STRING_TEXTFIELD = new ArgumentType("STRING_TEXTFIELD", 0);
        DOUBLE_TEXTFIELD = new ArgumentType("DOUBLE_TEXTFIELD", 1);
        INTEGER_TEXTFIELD = new ArgumentType("INTEGER_TEXTFIELD", 2);
        STRING_ARRAY_TEXTFIELD = new ArgumentType("STRING_ARRAY_TEXTFIELD", 3);
        DOUBLE_ARRAY_TEXTFIELD = new ArgumentType("DOUBLE_ARRAY_TEXTFIELD", 4);
        INTEGER_ARRAY_TEXTFIELD = new ArgumentType("INTEGER_ARRAY_TEXTFIELD", 5);
        STRING_ARRAY_LIST = new ArgumentType("STRING_ARRAY_LIST", 6);
        DOUBLE_ARRAY_LIST = new ArgumentType("DOUBLE_ARRAY_LIST", 7);
        INTEGER_ARRAY_LIST = new ArgumentType("INTEGER_ARRAY_LIST", 8);
        STRING_COMBOBOX = new ArgumentType("STRING_COMBOBOX", 9);
        DOUBLE_COMBOBOX = new ArgumentType("DOUBLE_COMBOBOX", 10);
        INTEGER_COMBOBOX = new ArgumentType("INTEGER_COMBOBOX", 11);
        BOOLEAN_CHECKBOX = new ArgumentType("BOOLEAN_CHECKBOX", 12);
        VALUES = (new ArgumentType[] {
            STRING_TEXTFIELD, DOUBLE_TEXTFIELD, INTEGER_TEXTFIELD, STRING_ARRAY_TEXTFIELD, DOUBLE_ARRAY_TEXTFIELD, INTEGER_ARRAY_TEXTFIELD, STRING_ARRAY_LIST, DOUBLE_ARRAY_LIST, INTEGER_ARRAY_LIST, STRING_COMBOBOX, 
            DOUBLE_COMBOBOX, INTEGER_COMBOBOX, BOOLEAN_CHECKBOX
        });
    }
}
