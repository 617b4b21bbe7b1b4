/*
 * Holds one target value tied to a point in time, as a plain mutable bean that is read and written
 * through its getters and setters.
 */
package com.ibm.lwp.bpm.statustrend;

/**
 * Target value by time. 
 * 
 */
public class Target {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor";
    
    private long _time;

    private double _value;
    
    /**
     * Sets both fields in one step and makes no checks on either.
     */
    public Target(long time, double value) {
    	_time = time;
    	_value = value;
    }
    
    /**
     * Leaves the time at 0 and the value at 0.0 until the setters are called.
     */
    public Target() {
    }
    
	public long getTime() {
		return _time;
	}

	public void setTime(long time) {
		_time = time;
	}
	
	public double getValue() {
		return _value;
	}

	public void setValue(double value) {
		_value = value;
	}
}
