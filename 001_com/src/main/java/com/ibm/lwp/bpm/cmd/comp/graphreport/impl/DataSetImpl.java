package com.ibm.lwp.bpm.cmd.comp.graphreport.impl;

import com.ibm.lwp.bpm.cmd.comp.graphreport.DataSet;

import java.util.List;

/**
 * Represents a data set object containing all  GraphData
 * objects in a graph
 */
public class DataSetImpl implements DataSet
{
	/**
	 * default constructor
	 */
	private DataSetImpl() {}

	/**
	 * create an instance with the supplied data list
	 * @param type the type of graph
	 * @param list the list of Data
	 */
	public DataSetImpl(short type, List list)
	{
		_type = type;
		// The list is kept by reference, not copied, and null is accepted. Later changes the
		// caller makes to the list show through getDataList.
		_dataList = list;
	}

	/**
	 * get the list of points on the graph
	 * @return data list
	 */
	public List getDataList() { return _dataList; }

	/**
	 * get the type of graph
	 * @return the type of graph
	 */
	public short getType() {return _type; }

	/**
	 * the type of graph
	 */
	private short _type = 0;

	/**
	 * the data list object
	 */
	private List _dataList = null;

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
													  "© Copyright Example Corp. 2004 - 2007 - " + 
													  "All Rights reserved. US Government Users Restricted Rights - " +
													  "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
													  "Contract with Example Corp.";

}
