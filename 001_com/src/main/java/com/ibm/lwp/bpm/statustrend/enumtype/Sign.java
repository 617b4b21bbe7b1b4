/*
 * Picks a Status for a current value against a target and a tolerance, with one rule per constant.
 * Each of the three literals is an anonymous subclass that supplies calcStatus, and callers fetch
 * one by code or by name through get, then call calcStatus on it.
 */
package com.ibm.lwp.bpm.statustrend.enumtype;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decides the status of a current value against its target and tolerance,
 * depending on which deviation from the target counts as bad.
 * 
 */
public abstract class Sign extends AbstractEnumerator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";

    public static final int HIGH = 2;
    
    public static final int LOW = 1;
    
    public static final int HIGH_LOW = 3;

    protected Sign(int value, String name) {
        super(value, name);
    }

    /**
     * Returns the first literal whose name equals the argument exactly, case included; an unknown
     * or null name gives null.
     */
    public static Sign get(String name) {
        Sign result;
        Sign temp = null;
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
     * Codes other than 1, 2 and 3 give null, not an exception.
     */
    public static Sign get(int value) {
        switch (value) {
            case LOW:
            {
                return LOW_LITERAL;
            }
            case HIGH:
            {
                return HIGH_LITERAL;
            }
            case HIGH_LOW:
            {
                return HIGH_LOW_LITERAL;
            }
        }
        return null;        
    }
    
    public abstract Status calcStatus(double current, double target, double tolerance);
	
    public static final Sign HIGH_LITERAL = new Sign(HIGH, "High") {
	    // Example with target 100 and tolerance 5: 106 is red, 105 and 103 are yellow, and 100 and
	    // below are green.
	    public Status calcStatus(double current, double target, double tolerance) {
	    	// a current value above the target is bad.
	        if (current > target + tolerance) {
	            return  Status.RED_LITERAL;
	        } else if (current > target) {
	        	 return Status.YELLOW_LITERAL;
	        } else {
	            return Status.GREEN_LITERAL;
	        }
	    }
    };
    
    public static final Sign LOW_LITERAL = new Sign(LOW, "Low") {
	    // With target 100 and tolerance 5: 94 is red, 95 and 97 are yellow, and 100 and above are
	    // green.
	    public Status calcStatus(double current, double target, double tolerance) {
	        // a current value below the target is bad.
	        if (current < target - tolerance) {
	            return Status.RED_LITERAL;
	        } else if (current < target) {
	            return Status.YELLOW_LITERAL;
	        } else {
	            return Status.GREEN_LITERAL;
	        }
	    }
    };

    public static final Sign HIGH_LOW_LITERAL = new Sign(HIGH_LOW, "High or low") {
	    // The fixed 0.02 band decides green whatever the tolerance, and a gap equal to the
	    // tolerance is red: with target 10 and tolerance 1, 10.01 is green, 10.5 yellow and 11
	    // red.
	    public Status calcStatus(double current, double target, double tolerance) {
	        // the more close to the target, the better.
	    	double gap = Math.abs(current - target);
            if (gap < 0.02) {   // a gap below 0.02 counts as green.
                return Status.GREEN_LITERAL;
            } else if (gap < tolerance) {
                return Status.YELLOW_LITERAL;
            } else {
                return Status.RED_LITERAL;
            }
	    }
    };

    
    /**
     * Declared after the literals so that static initialisation fills it with them rather than
     * with nulls.
     */
    private static final Sign[] VALUES_ARRAY =
    {
        HIGH_LITERAL, 
        LOW_LITERAL, 
        HIGH_LOW_LITERAL
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

}
