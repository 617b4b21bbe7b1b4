package com.ibm.lwp.bpm.cmd.comp.graphreport.impl;

import com.ibm.lwp.bpm.cmd.comp.graphreport.Data;

/**
 * Object that encapsulates a graph data item
 */
public class DataImpl implements Data
{

	/**
	 * constructor
	 */
	private DataImpl() {}

	/**
	 * constructor
	 * @param xValue value of x
	 * @param yValue value of y
	 */
	public DataImpl(String xValue, String yValue)
	{
		// Both values are stored as given, with no parsing or null check. Readers must cope with
		// null or non-numeric axis text.
		_xValue = xValue;
		_yValue = yValue;
	}

	/**
	 * get the value of the x axis
	 * @return the value of the x axis
	 */
	public String getXValue() {	return _xValue;	}

	/**
	 * get the value of the y axis
	 * @return the value of the y axis
	 */
	public String getYValue() {	return _yValue;	}

	/**
	 * set the x value
	 * @param sValue string containing x value
	 */
	public void setXValue(String sValue)
	{
		// Replaces only x; y keeps whatever was set before.
		_xValue = sValue;
	}

	/**
	 * set the y value
	 * @param sValue string containing y value
	 */
	public void setYValue(String sValue) { _yValue = sValue; }

	/**
	 * the value of the x axis
	 */
	private String _xValue = null;

	/**
	 * the value of the y axis
	 */
	private String _yValue = null;

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
													  "© Copyright Example Corp. 2004 - 2007 - " + 
													  "All Rights reserved. US Government Users Restricted Rights - " +
													  "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
													  "Contract with Example Corp.";

}
