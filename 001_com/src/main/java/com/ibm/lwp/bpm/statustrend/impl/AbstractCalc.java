/*
 * Base class for the calculators. It supplies the command facade they all share, taken from the
 * task class when this class is initialised, and a helper that finds the latest and earliest times
 * among objective values.
 */
package com.ibm.lwp.bpm.statustrend.impl;

import com.ibm.lwp.bpm.statustrend.CalcStatusAndTrendTask;
import com.ibm.lwp.bpm.statustrend.Calculator;
import com.ibm.lwp.bpm.statustrend.CommandFacade;
import com.ibm.lwp.bpm.statustrend.ObjectiveValue;

public abstract class AbstractCalc implements Calculator
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Copied once during class initialisation, so a facade assigned on the task class later does
	 * not reach this field.
	 */
	protected static CommandFacade _commandFacade = CalcStatusAndTrendTask._facade;


	/**
	 * @return long[] maxTime,minTime
	 */
	protected static long[] getMaxAndMinTime(ObjectiveValue[] values ){
		// Seeding with the opposite extremes means an empty array returns {Long.MIN_VALUE,
		// Long.MAX_VALUE}, with max below min. Times 5, 2, 9 give {9, 2}.
		long maxTime=Long.MIN_VALUE;
		long minTime=Long.MAX_VALUE;
		for(int i = 0; i < values.length; i++){
			long time=values[i].getTime();
			if(time>maxTime)
				maxTime=time;
			if(time<minTime)
				minTime=time;
		}
		return new long[]{maxTime,minTime};
	}
}
