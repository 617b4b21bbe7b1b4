/*
 * Fixed set of frequency constants, each pairing an int code with a display string, plus a lookup
 * from a code back to its constant. Every constructor call registers the new instance in a shared
 * map, and valueOf reads from that map.
 */
package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.objects.BPMAsyncEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * A enumeration-like class to indicate the type of frequency.
 * 
 */
public final class FrequencyType
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00A9 Copyright Example Vendor 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
    
    /**
     * Must be declared before the constants. Static fields initialize in text order, and each
     * constructor puts into this map, so a later declaration would leave it null while the
     * constants are being built.
     */
    private static final Map ALL_TYPE = new HashMap();

    /** annually */
    public static final FrequencyType ANNUALLY = new FrequencyType(BPMAsyncEvent.FREQ_ANNUALLY, "annually");

    /** daily */
    public static final FrequencyType DAILY = new FrequencyType(BPMAsyncEvent.FREQ_DAILLY, "daily");

    /** monthly */
    public static final FrequencyType MONTHLY = new FrequencyType(BPMAsyncEvent.FREQ_MONTHLY, "monthly");

    /** none frequency */
    public static final FrequencyType NONE_FREQUENCY = new FrequencyType(-1, "none-frequency");

    /** quarterly */
    public static final FrequencyType QUARTERLY = new FrequencyType(BPMAsyncEvent.FREQ_QUARTERLY, "quarterly");

    /** semi annually */
    public static final FrequencyType SEMI_ANNUALLY = new FrequencyType(BPMAsyncEvent.FREQ_SEMI_ANNUALLY, "semi-annually");

    /** weekly */
    public static final FrequencyType WEEKLY = new FrequencyType(BPMAsyncEvent.FREQ_WEEKLY, "weekly");

    /**
     * An unregistered code returns NONE_FREQUENCY instead of null, so the result is never null.
     */
    public static final FrequencyType valueOf(int intValue)
    {
        FrequencyType t = (FrequencyType)ALL_TYPE.get(new Integer(intValue));
        if (t == null)
        {
            return NONE_FREQUENCY;
        }

        return t;
    }

    // value of this frequency
    private int _intValue;

    // a simple string representation for this frequency
    private String _stringValue;
    
    /**
     * Constructor; registers the new type by its int value.
     */
    private FrequencyType(int intValue, String stringValue)
    {
        _intValue = intValue;
        _stringValue = stringValue;

        // If two constants shared an int code, the later one would replace the earlier one in the
        // map, and valueOf would return only the later one.
        ALL_TYPE.put(new Integer(intValue), this);
    }

    public final int getIntValue()
    {
        return _intValue;
    }

    public final String getStringValue()
    {
        return _stringValue;
    }

    public final String toString()
    {
        return _stringValue;
    }

}
