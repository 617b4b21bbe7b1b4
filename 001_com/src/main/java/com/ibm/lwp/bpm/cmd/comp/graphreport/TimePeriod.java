/*
 * Mutable pair of start and end values stored as longs. The private no-argument constructor forces
 * callers to supply both values.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

public class TimePeriod
{
	
	//
	//		COPYRIGHT INFO
	//
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	//
	//		Variables
	//
	private long _startDate;
	private long _endDate;
	
	//
	//		Constructor
	//
	private TimePeriod()
	{}
	
	/**
	 * No order is enforced here; an end before its start is caught only by the commands'
	 * existInvalidParameters.
	 */
	public TimePeriod(long startDate, long endDate)
	{
		this._startDate = startDate;
		this._endDate = endDate;
	}
	    
	//
	//		Getter & Setter
	//
	    
	public long getStartDate()
	{
		return this._startDate;
	}
	public long getEndDate()
	{
		return this._endDate;
	}
	public void setStartDate(long startDate)
	{
		this._startDate = startDate;
	}
	public void setEndDate(long endDate)
	{
		this._endDate = endDate;
	}
}
