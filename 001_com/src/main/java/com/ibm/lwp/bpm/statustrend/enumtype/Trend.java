/*
 * Fixed set of four trend constants, each pairing a name with a code: 0 for good, 1 for keep, 2
 * for bad and -1 for unknown. The class is final with a private constructor, so these are the only
 * instances, and get resolves a code or name back to its constant.
 */
package com.ibm.lwp.bpm.statustrend.enumtype;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Trend extends AbstractEnumerator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";
   
    public static final int GOOD = 0;

    public static final int BAD = 2;

    public static final int KEEP = 1;
    
    public static final int UNKNOWN = -1;

    private Trend(int value, String name)
    {
        super(value, name);
    }
    
    /**
     * Compares the exact, case-sensitive name against each literal in array order; no match or a
     * null argument gives null.
     */
    public static Trend get(String name)
    {
        Trend result;
        Trend temp = null;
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
     * Codes outside 0, 1, 2 and -1 return null.
     */
    public static Trend get(int value)
    {
        switch (value)
        {
            case GOOD:
            {
                return GOOD_LITERAL;
            }
            case BAD:
            {
                return BAD_LITERAL;
            }
            case KEEP:
            {
                return KEEP_LITERAL;
            }
            case UNKNOWN:
            {
                return UNKNOWN_LITERAL;
            }
        }
        return null;
    }
    
    public static final Trend GOOD_LITERAL = new Trend(GOOD, "Good");

    public static final Trend BAD_LITERAL = new Trend(BAD, "Bad");
    
    public static final Trend KEEP_LITERAL = new Trend(KEEP, "Keep");
    
    public static final Trend UNKNOWN_LITERAL = new Trend(UNKNOWN, "Unknown");

    /**
     * Listed as good, bad, keep, unknown, which is not code order, and VALUES keeps this order;
     * the array must stay below the literals so it is not filled with nulls.
     */
    private static final Trend[] VALUES_ARRAY =
    {
        GOOD_LITERAL, 
        BAD_LITERAL, 
        KEEP_LITERAL,
        UNKNOWN_LITERAL
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

}
