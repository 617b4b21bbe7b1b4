/*
 * Base for named constants that stores a fixed name and integer code, and returns the name from
 * toString, which the subclasses' lookups by name compare against.
 */
package com.ibm.lwp.bpm.statustrend.enumtype;

/**
 * An abstract enumerator.
 * 
 */
public abstract class AbstractEnumerator implements Enumerator {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";
    
    protected AbstractEnumerator(int value, String name)
    {
        _name = name;
        _value = value;
    }

    public final String getName()
    {
        return _name;
    }

    public final int getValue()
    {
        return _value;
    }

    /**
     * Final, so no subclass can change the text that get(String) lookups match on.
     */
    public final String toString()
    {
        return _name;
    }

    private final String _name;

    private final int _value;
}
