/*
 * Struts form bean for the portlet's edit mode that holds a single color-blindness preference.
 * initializeAttributes loads the stored preference from the portlet's PortletData and marks the
 * form initialized, and the initialized flag lets a caller tell whether that load has happened.
 * reset sets only the preference back to false and leaves the initialized flag as it is.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditActionForm extends ActionForm {

private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(EditActionForm.class);

	private static final boolean DEFAULT_COLOR_BLINDNESS = false;
	private boolean colorBlindness;
	/**
	 * Becomes true only through initializeAttributes or setInitialized; reset does not clear it.
	 */
	private boolean initialized = false;

	public void initializeAttributes(PortletRequest request)
	{
		if (logger.isLogging(111)) logger.entry(111, "initializeAttributes", "");
		
		PortletData portletData = request.getData();
		if (logger.isLogging(111)) logger.text(111, "initializeAttributes", "PortletData = " + portletData);		
		
		// The stored attribute must be a Boolean or this cast throws ClassCastException; an absent
		// attribute gives null, and the value then falls back to false.
		Boolean colorBlindToInit = (Boolean) portletData.getAttribute(ScorecardConstants.COLOR_BLINDNESS);
		if (colorBlindToInit == null){
			colorBlindToInit = new Boolean(DEFAULT_COLOR_BLINDNESS);
		} 
		// The Boolean is unboxed automatically into the primitive setter.
		setColorBlindness(colorBlindToInit);
		if (logger.isLogging(111)) logger.text(111, "initializeAttributes", "init colorBlindness = " + getColorBlindness());
		
		setInitialized(true);
		if (logger.isLogging(111)) logger.exit(111, "initializeAttributes");
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
		
	public boolean getColorBlindness() {
		return colorBlindness;
	}

	public void setColorBlindness(boolean colorBlindness) {
		this.colorBlindness = colorBlindness;
	}
	
	/**
	 * Struts calls reset before copying request parameters into the form, and an unchecked
	 * checkbox sends no parameter. Clearing the flag here is what lets an unchecked box come
	 * through as false.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (logger.isLogging(111)) logger.entry(111, "reset");
		
		setColorBlindness(DEFAULT_COLOR_BLINDNESS);
		
		if (logger.isLogging(111)) logger.exit(111, "reset");
	}
	
}
