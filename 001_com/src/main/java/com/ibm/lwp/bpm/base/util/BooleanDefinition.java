package com.ibm.lwp.bpm.base.util;

public final class BooleanDefinition {	
	public static final double TRUE  = 1.0;
	public static final double FALSE = 0.0;
	
	public BooleanDefinition()
	{
		
	}
	
	/**
	 * This is the method should be used for checking value for boolean, not
	 * "boolean == double" which may have problem
	 * @param val
	 * @return boolean
	 */
	public static final boolean isTrue(double val)
	{
		// Values of 0.5 or more count as true, so 0.9999 is true and 0.4999 is false.
		if(val < 0.5)
			return false;
		else
			return true;
	}

}
