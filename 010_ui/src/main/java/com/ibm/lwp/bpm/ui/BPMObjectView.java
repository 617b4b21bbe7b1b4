package com.ibm.lwp.bpm.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines a business process object view.
 *  
 * @see com.ibm.lwp.bpm.ui.BPMObject
 */
public interface BPMObjectView extends Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";
	
	/**
	 * Table, row and cell share the 100 range, and tree uses 200.
	 */
	public static final int TABLE_VIEW = 100;
	public static final int ROW_VIEW = 101;
	public static final int CELL_VIEW = 102;
	
	public static final int TREE_VIEW = 200;
	
	/**
	 * Gets the level of this view.
	 * 
	 * @return int
	 */
	public int getViewLevel();

	/**
	 * Sets the view level to a specified value.
	 * 
	 * @param viewType int
	 */
	public void setViewLevel(int viewType);
	
	
	/**
	 *  Returns the view for this BPMObjectView
	 *  
	 * @return int
	 */
	public int getView();
	/**
	 * Returns the ArrayList of view attributes which associates with this
	 * detail view type of this BPMObject.
	 * 
	 * @return java.util.ArrayList
	 */
	public ArrayList getViewAttributes();

	/**
	 * Sets the ArrayList of view attributes which associates with this
	 * detail view type of this BPMObject.
	 * 
	 * @param attributes java.util.ArrayList
	 */
	public void setViewAttributes(List attributes);
}
