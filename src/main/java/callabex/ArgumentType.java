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
    private static final ArgumentType ENUM$VALUES[];

    /**
     * Private, so the thirteen constants below are the only instances. That lets equals() and the
     * == checks in DefaultDataAnalysisModule compare by identity.
     */
    private ArgumentType(String s, int i)
    {
        name = s;
        ordinal = i;
    }


    /**
     * Returns a fresh copy on each call, so callers cannot reorder the shared array.
     */
    public static final ArgumentType[] values()
    {
        ArgumentType aenum[] = new ArgumentType[ENUM$VALUES.length];
        System.arraycopy(ENUM$VALUES, 0, ((Object) (aenum)), 0, aenum.length);
        return aenum;
    }

    /**
     * Matches the exact, case-sensitive constant name. An unknown name, or null, ends the loop and
     * throws IllegalArgumentException.
     */
    public static ArgumentType valueOf(String s)
    {
        ArgumentType aenum[] = ENUM$VALUES;
        int i = aenum.length;
        for(int j = 0; j < i; j++)
            if(aenum[j].name.equals(s))
                return aenum[j];

        throw new IllegalArgumentException(s);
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
        return System.identityHashCode(((Object) (this)));
    }

    /**
     * Orders by declaration position: STRING_TEXTFIELD (0) sorts before BOOLEAN_CHECKBOX (12). The
     * difference of ordinals from 0 to 12 cannot overflow.
     */
    public int compareTo(ArgumentType argumenttype)
    {
        return ordinal - argumenttype.ordinal;
    }

    /**
     * The class is final, so its superclass is Object and this always returns ArgumentType itself.
     */
    public final Class getDeclaringClass()
    {
        Class class1 = getClass();
        Class class2 = class1.getSuperclass();
        return class2 != (Class)Object.class ? class2 : class1;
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
    static Class objectClass;

/**
 * 	create the constants and the array of all of them.
 */
    static 
    {
        // Ordinals must run from 0 to 12 without gaps and follow the order of ENUM$VALUES below.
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
        ENUM$VALUES = (new ArgumentType[] {
            STRING_TEXTFIELD, DOUBLE_TEXTFIELD, INTEGER_TEXTFIELD, STRING_ARRAY_TEXTFIELD, DOUBLE_ARRAY_TEXTFIELD, INTEGER_ARRAY_TEXTFIELD, STRING_ARRAY_LIST, DOUBLE_ARRAY_LIST, INTEGER_ARRAY_LIST, STRING_COMBOBOX, 
            DOUBLE_COMBOBOX, INTEGER_COMBOBOX, BOOLEAN_CHECKBOX
        });
    }
}
