/*
 * Feeds the org chart base model with data read from OrgBox objects. The constructor records the
 * object id, the request locale, the current user and the portlet session id. The base class's
 * generateXML calls getItem for the root box, then calls these accessors and the direct and
 * indirect lists recursively while building the XML.
 */
package com.ibm.lwp.common.graphreport.models.orgchart;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.graphreport.OrgBox;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

public class OrgChartObjective extends OrgChartModelImpl implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property " +
	"of Northwind Systems, 5724-S28," +" \u00a9 Copyright Northwind Systems 2004 - 2007 - All Rights " +
	"reserved. US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Northwind Systems";
	
	private static Logger logger =
		LogManager.getLogManager().getLogger(OrgChartObjective.class);
	
	// Details
	private BPMObjectID objectId ;
	private User userId;
	private Locale locale;
	
	
	/**
	 * Constructor
	 */
	public OrgChartObjective(BPMObjectID objectId, PortletRequest req) {
		// The locale is read outside the try block, so it is set even when the lookups fail; then
		// userId, the session id or both stay null, and the inherited hasPermissions(HttpSession)
		// returns false.
		this.objectId = objectId;
		this.locale = req.getLocale();
		try{
			this.userId = ModelUtil.from(req).getModelContext().getUser();
			
			this.setHttpSessionID(req.getPortletSession().getId());
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * returns the directly linked boxes
	 */
	public List getDirects(OrgBox obj) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getHorizontals() ...");
		}
		// A null list makes the base class write an empty directs element; each element is cast to
		// OrgBox there.
		List l= obj.getDirectLinkedOrgBoxes();

		
		if (logger.isLogging(111)) {
			logger.exit(111, "getHorizontals() ...");
		}
		return l;
	}

	/**
	 * returns the indirectly linked boxes
	 */
	public List getInDirects(OrgBox obj) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getVerticals() ...");
		}
		// Same contract as getDirects, for the indirects element.
		List l= obj.getIndirectLinkedOrgBoxes();
		if (logger.isLogging(111)) {
			logger.exit(111, "getVerticals() ...");
		}
		return l;
	}
	

	public String getName(OrgBox obj) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getName() ...");
		}
		// trim throws NullPointerException on a box without a name; the base class escapes the
		// result for the XML attribute.
		return obj.getName().trim();
	}
	
	public String getOwner(OrgBox obj) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getOwner() ...");
		}
		return obj.getOwner().trim();
	}
	
	public double getTarget(OrgBox obj){
		if (logger.isLogging(111)) {
			logger.entry(111, "getTarget() ...");
		}
		// Written into the XML as a double without escaping.
		return obj.getTarget();		
	}
	
	public double getActual(OrgBox obj){	
		if (logger.isLogging(111)) {
			logger.entry(111, "getActual() ...");
		}
		return obj.getActual();
	}
	
	/**
	 * Returns the OrgBox to be rendered.
	 * 
	 * @return the root OrgBox, or null if there is none
	 */
	public OrgBox getItem() {
		if (logger.isLogging(111)) {
			logger.entry(111, "getItem() ...");
		}
		OrgBox orgBox= null;
		// A missing object id or user is only logged; orgBox is returned either way.
		if ((this.objectId == null) || (this.userId == null)){
			if (logger.isLogging(111)) {
				logger.text(111, "getItem",
								"No object id or User to graph");
			}
		} 
 
		if (logger.isLogging(111)) {
			logger.exit(111, "getItem() ...");
		}
		return orgBox;
	}
}
