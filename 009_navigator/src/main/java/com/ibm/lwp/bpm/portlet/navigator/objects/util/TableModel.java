/*
 * Static helpers that refill a session-held BaseTableModel from the children of a BPM table
 * object. Each populate variant reuses the model passed in, or, when none is given, builds a new
 * one and stores it in the portlet session under the caller's key. It then clears the model, makes
 * the object load its children and adds those children as rows. The variants differ in the object
 * type they require and in how column titles are built; clear empties a stored model without
 * reloading it.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectCollaboratorTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectGroupScorecardTable;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class TableModel {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " +
    "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights -" +
    " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(TableModel.class);

	public TableModel() 
	{
		super();
	}
    
	/**
	 * Requires bpmObject to be a BPMObjectGroupScorecardTable, because it is cast to reach the
	 * loadChildren overload that takes fuid; any other type throws ClassCastException. A newly
	 * created model has an empty column list.
	 */
	public static void populate(PortletRequest req, BPMObject bpmObject, BaseTableModel basetableModel, 
							    String tableModelKey, boolean getFullObject, BPMObjectID fuid)
    {
		if (logger.isLogging(111))
			logger.entry(111,"populate");		
    	
		// Passing false creates no new session, so an existing session is expected before the
		// model is stored in it.
		PortletSession ps = req.getPortletSession(false);
	    BaseTableModel cPartTableModel = basetableModel;
	    if(cPartTableModel==null)
	    {
		    //have to create the table model first
    		ArrayList objectAttributes = new ArrayList();    		
    		cPartTableModel = new BaseTableModel(objectAttributes);
    		ps.setAttribute(tableModelKey,cPartTableModel);
    		
    		
	    }
    	// Clearing first stops rows from an earlier call from surviving when the object now has no
    	// children; in that case the model is left empty.
    	cPartTableModel.clear();
    	
    	if (logger.isLogging(111))
    		logger.text(111,"populate","just before load children");
    	
    	((BPMObjectGroupScorecardTable)bpmObject).loadChildren(getFullObject,req,fuid);

    	ArrayList objects = bpmObject.getChildren();

    	if( (objects != null) && (objects.size() >0) )
    	{    	

    		
    		if (logger.isLogging(111))
    			logger.text(111,"populate","Populate table with children "+objects);    	
	 	    cPartTableModel.populateTableModel(null,objects.iterator());
    	}   		

		if (logger.isLogging(111))
			logger.text(111,"populate",
					"table populated with "+((BaseTableModel)ps.getAttribute(tableModelKey)).getRowCount()+" rows.");			
    	
		if (logger.isLogging(111))
			logger.exit(111,"populate");	
    	
    }
    
	/**
	 * Does nothing when no model is stored under tableName. It never removes the attribute, so the
	 * emptied model stays in the session.
	 */
	public static void clear(PortletSession ps, String tableName)
	{

	    BaseTableModel cPartTableModel = null;
	    cPartTableModel = (BaseTableModel)ps.getAttribute(tableName);

    	if(cPartTableModel!=null)
    	{
    		cPartTableModel.clear();
    	}	
	}


	
	/**
	 * Follows the same sequence as the scorecard variant, but casts bpmObject to
	 * BPMObjectCollaboratorTable and loads children without an object id.
	 */
	public static void populateUsers(PortletRequest req, BPMObject bpmObject, BaseTableModel basetableModel, 
								     String tableModelKey, boolean getFullObject)
    {
		if (logger.isLogging(111))
			logger.entry(111,"populateUsers");		
    	
		PortletSession ps = req.getPortletSession(false);
	    BaseTableModel cPartTableModel = basetableModel;
	    if(cPartTableModel==null)
	    {
		    //have to create the table model first
    		ArrayList objectAttributes = new ArrayList();    		
    		cPartTableModel = new BaseTableModel(objectAttributes);
    		ps.setAttribute(tableModelKey,cPartTableModel);
    		
	    }
    	cPartTableModel.clear();
    	
    	if (logger.isLogging(111))
    		logger.text(111,"populateUsers","just before load children");
    	
    	((BPMObjectCollaboratorTable)bpmObject).loadChildren(getFullObject,req);

    	ArrayList objects = bpmObject.getChildren();

    	if( (objects != null) && (objects.size() >0) )
    	{    	
    		if (logger.isLogging(111))
    			logger.text(111,"populateUsers","Populate table with children "+objects);    	
	 	    cPartTableModel.populateTableModel(null,objects.iterator());
    	}   		

		if (logger.isLogging(111))
			logger.text(111,"populateUsers",
					"table populated with "+((BaseTableModel)ps.getAttribute(tableModelKey)).getRowCount()+" rows.");			
    	
		if (logger.isLogging(111))
			logger.exit(111,"populateUsers");	
    	
    }	
    
	
	/**
	 * Builds column titles from objectDescriptor only when no model is passed; an existing model
	 * keeps its columns and only its rows are replaced. Unlike the other variants, loadChildren is
	 * called on bpmObject directly, so any BPMObject is accepted.
	 */
	public static void populate(PortletRequest req, BPMObject bpmObject, BaseTableModel basetableModel, 
							    String tableModelKey, BPMObjectDescriptor objectDescriptor, boolean getFullObject)
    {
		if (logger.isLogging(111))
			logger.entry(111,"populate");		
    	
		PortletSession ps = req.getPortletSession(false);

		BaseTableModel atm = basetableModel;
		
	    if (atm == null)
	    {
	    	if (logger.isLogging(111))
	    		logger.text(111,"populate","atm is null");	    	
	    	ArrayList objectAttributes = null;
	    	
	    	if(objectDescriptor!=null)
	    	{
	    		if (logger.isLogging(111))
	    			logger.text(111,"populate","titleDescriptorObject != null");	     		
	    		
	    		ArrayList descriptorAttributes = objectDescriptor.getAttributes(); 
	    		if(descriptorAttributes!=null)
	    		{
		    		if (logger.isLogging(111))
		    			logger.text(111,"populate","objectAttributes != null");	     		    			
	    			
	    			ResourceBundle formatBundle = null;
	    			objectAttributes = new ArrayList();
	    			
	    			// the column titles are the localized labels of the descriptor's attributes
	    			for (Iterator i = descriptorAttributes.iterator(); i.hasNext() ;)
	    			{

	    				// Each attribute adds one column, in descriptor order, so a descriptor
	    				// with three attributes gives a three-column model. The
	    				// nls.NavigatorResources bundle for the request locale is looked up on
	    				// every pass and handed to getLabelTitle.
	    				BPMAttributeDescriptor descriptor = (BPMAttributeDescriptor) i.next();
			    		formatBundle = ResourceBundle.getBundle("nls.NavigatorResources",req.getLocale());	    				
	    				objectAttributes.add(descriptor.getLabelTitle(req.getLocale(), formatBundle));
			    		
	    				if (logger.isLogging(111))
	    		    		logger.text(111,"populate","populate, title: "+descriptor.getTitle(req.getLocale()));	    				
	    			}
	    		}		
	    	}
	    	
	    	// objectAttributes stays null when the descriptor or its attribute list is null, and
	    	// then no model is created or stored.
	    	if(objectAttributes!=null)
	    	{
		    	atm = new BaseTableModel(objectAttributes);
			    ps.setAttribute(tableModelKey,atm);	
				
				if (logger.isLogging(111))
					logger.text(111,"populate","Set table model key "+tableModelKey+" with "+atm);					    					
	    	}
	    }

	    
		
    	atm.clear();
    	
    	bpmObject.loadChildren(getFullObject,req);

    	ArrayList objects = bpmObject.getChildren();

    	if( (objects != null) && (objects.size() >0) )
    	{    	
    		if (logger.isLogging(111))
    			logger.text(111,"populate","Populate table with children "+objects);    			    		
	 	    atm.populateTableModel(null,objects.iterator());
    	}   		
	
		// The logged row count is read back from the session under tableModelKey, not taken from
		// atm.
		if (logger.isLogging(111))
			logger.text(111,"populate",
					"table populated with "+((BaseTableModel)ps.getAttribute(tableModelKey)).getRowCount()+" rows.");		
    	
    	
		if (logger.isLogging(111))
			logger.exit(111,"populate");	
    	
    	
    }



}
