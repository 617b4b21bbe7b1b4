package com.ibm.lwp.bpm.cmd.comp.graphreport.impl;

import com.ibm.lwp.bpm.cmd.comp.graphreport.Row;
import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;

import java.util.Date;

/**
 * implementation of row
 */
public class RowImpl implements Row
{
	/**
	 * get actual value
	 * @return actual value
	 */
	public double getActual() { return _actual;	}

	/**
	 * get status image
	 * @return status image object
	 */
	public ReportObjectAttributeImage getStatus() { return _status; }

	/**
	 * get target value for the row
	 * @return target value
	 */
	public double getTarget() {	return _target;	}

	/**
	 * get time
	 * long value represeting time (coordinate in graph)
	 * @return the long value representing time
	 */
	public long getTime(){ return _time; }

	/**
	 * get the trend
	 * @return the trend
	 */
	public int getTrend() {	return _trend; }

	/**
	 * get the value for variance
	 * @return value for variance
	 */
	public double getVariance() { return _actual - _target;	}

	/**
	 * set the acutal value
	 */
	public void setActual(double dActual)
	{
		_actual = dActual;
	}

	/**
	 * set the status
	 */
	public void setStatus(ReportObjectAttributeImage ator)
	{
		_status = ator;
	}

	/**
	 * set the target value
	 * @param dTarget value to set
	 */
	public void setTarget(double dTarget) { _target = dTarget; }

	/**
	 * set the time
	 * @param lTime time value
	 */
	public void setTime(long lTime){ _time = lTime;	}

	/**
	 * set the trend
	 * @param iTrend
	 */
	public void setTrend(int iTrend)
	{
		_trend = iTrend;
	}

	/**
	 * return the date when the row is logged
	 * @return logged date
	 */
	public Date getLoggedDate(){
		// Returns the stored Date itself, or null if setLoggedDate was never called.
		return _loggedDate;
	}

	/**
	 * set the date logged
	 * @param updateDate
	 */
	public void setLoggedDate(Date updateDate){
		// The Date is kept by reference. Mutating it later through the caller's reference also
		// changes this row's logged date.
		_loggedDate=updateDate;
	}
	
	/**
	 * Variance is never stored; getVariance derives it as actual minus target on each call. For
	 * example, actual 80 and target 100 give -20, so it always follows the latest setters.
	 */
	private double _actual;
	private double _target;
	/**
	 * Null until setStatus is called.
	 */
	private ReportObjectAttributeImage _status;
	private int _trend;
	private long _time;
	private Date _loggedDate;

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
													  "© Copyright Example Corp. 2004 - 2007 - " + 
													  "All Rights reserved. US Government Users Restricted Rights - " +
													  "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
													  "Contract with Example Corp.";

}
