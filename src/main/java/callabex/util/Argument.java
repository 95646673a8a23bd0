/*
 * Enum-like set of seven analysis argument keys, each a single constant with a name and an ordinal
 * from 0 to 6. Identity equality, identity hashing and a clone that always throws keep one
 * instance per constant, while valueOf, values and compareTo give name lookup, a copied listing in
 * ordinal order and ordering by ordinal.
 */
package callabex.util;

import java.io.Serializable;

/**
 * Type-safe enumeration of analysis arguments.
 */
public final class Argument implements Serializable, Comparable {

   private final String name;

   private final int ordinal;

   private Argument(String name, int ordinal)
   {
      this.ordinal = ordinal;
      this.name = name;
   }

   public String toString()
   {
      return name;
   }

   public final boolean equals(Object obj)
   {
      return this == obj;
   }

   public final int hashCode()
   {
      return System.identityHashCode(this);
   }

   protected final Object clone()
      throws CloneNotSupportedException
   {
      throw new CloneNotSupportedException();
   }

   public int compareTo(Argument other)
   {
      // Ordinals lie in 0..6, so the difference cannot overflow; ALPHA.compareTo(TITLE) gives 1 -
      // 5 = -4.
      return ordinal - other.ordinal;
   }

   public int compareTo(Object other)
   {
      // Bridge for the raw Comparable interface; an argument that is not an Argument fails the
      // cast with ClassCastException.
      return compareTo((Argument) other);
   }

   public final Class<Argument> getDeclaringClass()
   {
      Class thisClass = getClass();
      Class superclass = thisClass.getSuperclass();
      // Argument is final, so its superclass is always Object and the method returns
      // Argument.class.
      if(objectClass == null)
         objectClass = classForName("java.lang.Object");
      return superclass != objectClass ? (Class<Argument>)superclass : (Class<Argument>)thisClass;
   }

   public final String name()
   {
      return name;
   }

   public final int ordinal()
   {
      return ordinal;
   }

   public static Argument valueOf(String name)
   {
      // Matching is exact and case sensitive; "alpha" or a null name matches nothing and ends in
      // IllegalArgumentException.
      for(Argument argument : VALUES)
      {
         if(argument.name().equals(name))
            return argument;
      }
      throw new IllegalArgumentException(name);
   }

   public static final Argument[] values()
   {
      try
      {
         // A copy is returned, so callers cannot reorder or replace the entries of VALUES.
         return VALUES.clone();
      }
      catch(Throwable throwable)
      {
         throw rethrow(throwable);
      }
   }

   public static final Argument OPTION = new Argument("OPTION", 0);

   public static final Argument ALPHA = new Argument("ALPHA", 1);

   public static final Argument NUMBER_OF_CLASS = new Argument("NUMBER_OF_CLASS", 2);

   public static final Argument SELECTED_COLUMNS = new Argument("SELECTED_COLUMNS", 3);

   public static final Argument REPORT_TYPE = new Argument("REPORT_TYPE", 4);

   public static final Argument TITLE = new Argument("TITLE", 5);

   public static final Argument HEADER = new Argument("HEADER", 6);

   /**
    * Declared after the constants, so they already exist when the array is filled; this order is
    * the order values() returns.
    */
   private static final Argument[] VALUES = {OPTION, ALPHA, NUMBER_OF_CLASS, SELECTED_COLUMNS, REPORT_TYPE, TITLE, HEADER};

   /** Lazily resolved <code>java.lang.Object</code> class. */
   static Class objectClass;

   static Class classForName(String className)
   {
      try
      {
         try
         {
            return Class.forName(className);
         }
         catch(ClassNotFoundException e)
         {
            // A missing class becomes an unchecked NoClassDefFoundError that keeps the original
            // exception as its cause.
            throw new NoClassDefFoundError().initCause(e);
         }
      }
      catch(Throwable throwable)
      {
         throw rethrow(throwable);
      }
   }

   /** Rethrows any throwable without declaring it. */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
