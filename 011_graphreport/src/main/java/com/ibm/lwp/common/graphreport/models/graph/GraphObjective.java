/*
 * Supplies GraphModelImpl with objective graph data. The constructor captures the object id,
 * request locale, portal user and portlet session id, and getItems hands generateXML its list of
 * data sets. getXValue turns each point's millisecond timestamp into a locale date, while
 * getYValue passes the y text through unchanged. The session id stored here is what hasPermissions
 * later compares against.
 */
package com.ibm.lwp.common.graphreport.models.graph;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.graphreport.Data;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/////////////////////////////////////////////////////////////////////////////////////////////
//
//  GraphObjective Class
//
//  This class is the model implementation for graphing objectives
//
/////////////////////////////////////////////////////////////////////////////////////////////
public class GraphObjective extends GraphModelImpl implements Serializable{	
	
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, " + 
    "© Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
    "by GSA ADP Schedule Contract with Acme Corp.";
    
	
	
    /**
     * A separate logger from the parent's private one, so entries from these methods are logged
     * under this class.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(GraphObjective.class);
	private Locale locale;
	/**
	 * Reused across getItems calls: each call clears this same list, so a list returned by an
	 * earlier call is emptied as well.
	 */
	private List items = null;
	/**
	 * Selects the x format: 1 adds the time of day to the short date, and any other value gives
	 * the date alone.
	 */
	private int milestone = 0;

	
	/**************************************************************************************************
	//                                        Constructor                                            
	 * 
	 * Creates a GraphObjective object
	 *************************************************************************************************/
	public GraphObjective(BPMObjectID objectId, PortletRequest request){	
		this.objectId = objectId;	
        // Read outside the try, so a null request fails here instead of being swallowed.
        locale = request.getLocale();
		// A failure looking up the user or session is printed and ignored, leaving userId or the
		// session id null; a null session id makes hasPermissions return false.
		try {
			userId = ModelUtil.from(request).getModelContext().getUser();
			setHttpSessionID(request.getPortletSession().getId());
		} catch (Exception e) { e.printStackTrace(); }
	}


	/***************************************************************
	                     	getItems
	 * 
	 * This method returns a list of data for the project graphing
	 * 
	 * @return List here
	 * 
	 * @throws CommandException
	 **************************************************************/
	public List getItems() throws CommandException{		
		if (logger.isLogging(111)) {
			logger.entry(111, "getItems() ...");
		}
        
		if(items == null){
			items = new ArrayList();
		} else{ 
			items.clear();
		}

		// A missing id or user is only logged; the list is still returned.
		if (objectId == null || userId == null){
			if (logger.isLogging(111)) {
				logger.text(111, "getItems", "No object id or User to graph");
	        }
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getItems() ...");
		}

		return items;
	}


	/********************************************************************
	                       		getXValue
	 * 
	 * This method returns the XValue from the data for
	 * an object
	 * 
	 * @param Object data A data object
	 * 
	 * @return String the formatted Xvalue
	 *******************************************************************/
	public String getXValue(Object data){
		Date			date = null;
		String			xValue = null;
		String			dateString = null;
		DateFormat		format = null;
		Long			longDateFormat = null;	

		if (logger.isLogging(111)) {
			logger.entry(111, "getXValue() ...");
		}
					
		format = DateFormat.getDateInstance (DateFormat.SHORT, locale);
		
		if (milestone == 1){
			format = DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.SHORT, locale);
		}
		
		xValue = ((Data)data).getXValue();
		
		if(xValue != null){
			// The x value must be a decimal count of milliseconds since 1970 UTC, or new Long
			// throws NumberFormatException; for example "86400000" is 2 January 1970 UTC, shown as
			// 1/2/70 for a US locale when the default time zone is UTC. A null x value is only
			// logged, and null is returned.
			longDateFormat = new Long(xValue);	
			date = new Date(longDateFormat.longValue());
			dateString = format.format(date);
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "getXValue", "The X coordinate is null");
	        }
		}

		return dateString;
	}
	
		
	
	/********************************************************************
	                       		getYValue
	 * 
	 * This method returns the YValue from the data for
	 * an object
	 * 
	 * @param Object data A data object
	 * 
	 * @return String the formatted Yvalue
	 *******************************************************************/
	public String getYValue(Object data){
		if (logger.isLogging(111)) {
			logger.entry(111, "getYValue() ...");
		}
		// Casts without checking, so an object that is not a Data throws ClassCastException; the y
		// string is passed on as is.
		return ((Data)data).getYValue();
	}
}
