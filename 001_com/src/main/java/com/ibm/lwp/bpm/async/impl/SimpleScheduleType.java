/*
 * Holds an optional repeat count, repeat interval and start-time interval, and copies them onto a
 * scheduler TaskInfo through fillInfo. Values come from the three-argument constructor or the
 * setters, and any value never set stays null and is skipped.
 */
package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.ScheduleType;
import com.ibm.websphere.scheduler.TaskInfo;

/**
 * Concrete implementation of ScheduleType, using simple mechanism.
 */
public class SimpleScheduleType extends ScheduleType
{
	/**
	 * Copyright Statement.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Boxed so that null can mean the count was never set, while a set count of 0 is still copied.
	 */
	private Integer		_numberOfRepeats = null;
	private String 		_repeatInterval= null;
	private String 		_startTimeInterval = null;
	
	// Constructor
	public SimpleScheduleType(){
		super();
	}
    /**
     * Sets all three values, so a later fillInfo copies each of them.
     */
    public SimpleScheduleType(String startTime, int repeats, String interval){
        super();
        setStartTimeInterval(startTime);
        setNumberOfRepeats(repeats);
        setRepeatInterval(interval);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.async.ScheduleType#fillInfo(com.ibm.websphere.scheduler.TaskInfo)
     */
	public void fillInfo(TaskInfo info)
	{
		// Each value is copied only when it was set, so unset ones leave whatever info already
		// holds.
		if (_numberOfRepeats != null) {
			info.setNumberOfRepeats(_numberOfRepeats);
		}
		if (_repeatInterval != null) {
			info.setRepeatInterval(_repeatInterval);
		}
		if (_startTimeInterval != null) {
			info.setStartTimeInterval(_startTimeInterval);
		}
	}

	public void setNumberOfRepeats(int numberOfRepeats)
	{
		this._numberOfRepeats = new Integer(numberOfRepeats);
	}

	public void setRepeatInterval(String repeatInterval)
	{
		this._repeatInterval = repeatInterval;
	}

	public void setStartTimeInterval(String startTimeInterval)
	{
		this._startTimeInterval = startTimeInterval;
	}

}
