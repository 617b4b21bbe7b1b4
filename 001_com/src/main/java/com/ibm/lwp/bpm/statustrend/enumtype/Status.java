/*
 * Fixed set of four status constants, each pairing a display name with an integer code that runs
 * from 2 for green down to 0 for red, with -1 for unknown. The class is final and its constructor
 * private, so these four are the only instances and can be compared by reference. The get methods
 * turn a stored code or name back into its constant.
 */
package com.ibm.lwp.bpm.statustrend.enumtype;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Status extends AbstractEnumerator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";
    
    public static final int GREEN = 2;
    
    public static final int YELLOW = 1;
    
    public static final int RED = 0;
    
    public static final int UNKNOWN = -1;

	private Status(int value, String name)
    {
        super(value, name);
    }
    
    /**
     * Makes a linear, case-sensitive match on the name; no match or a null argument returns null.
     */
    public static Status get(String name)
    {
        Status result;
        Status temp = null;
        for (int i = 0; i < VALUES_ARRAY.length;)
        {
            if ((temp=VALUES_ARRAY[i++]).toString().equals(name))
            {
                result = temp;
                return result;
            }
        }

        return null;
    }

    /**
     * Codes outside 2, 1, 0 and -1 return null.
     */
    public static Status get(int value)
    {
        switch (value)
        {
            case GREEN:
            {
                return GREEN_LITERAL;
            }
            case YELLOW:
            {
                return YELLOW_LITERAL;
            }
            case RED:
            {
                return RED_LITERAL;
            }
            case UNKNOWN:
            {
                return UNKNOWN_LITERAL;
            }
        }
        return null;
    }
    
    public static final Status GREEN_LITERAL = new Status(GREEN, "Green");

    public static final Status YELLOW_LITERAL = new Status(YELLOW, "Yellow");

    public static final Status RED_LITERAL = new Status(RED, "Red");
    
    public static final Status UNKNOWN_LITERAL = new Status(UNKNOWN, "Unknown");

    /**
     * Must follow the literal fields, since static fields initialise in textual order; VALUES
     * exposes the array as a read-only list in this same order.
     */
    private static final Status[] VALUES_ARRAY =
    {
        GREEN_LITERAL, 
        YELLOW_LITERAL, 
        RED_LITERAL,
        UNKNOWN_LITERAL
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

}
