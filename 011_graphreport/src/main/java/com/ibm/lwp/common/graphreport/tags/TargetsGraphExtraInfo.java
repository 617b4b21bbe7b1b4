/*
 * Validates a custom JSP tag's attributes at translation time. The container passes the tag's
 * attribute set to isValid, which accepts the tag only when readOnly is exactly "true" or "false".
 */
package com.ibm.lwp.common.graphreport.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

public class TargetsGraphExtraInfo  extends TagExtraInfo {

	  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	  private static Logger logger = LogManager.getLogManager().getLogger(
	     TargetsGraphExtraInfo.class);

	  public boolean isValid(TagData data) {
		    if (logger.isLogging(111))
		      logger.entry(111,"isValid() ...");
		    String readonly = data.getAttributeString("readOnly");
		    if (logger.isLogging(111))
			      logger.text(111,"isValid","readOnly = ["+readonly+"]");
		    // The check is case-sensitive, so "TRUE" or "False" makes the tag invalid. BPMChart,
		    // by contrast, lowercases its readOnly token before checking it.
		    if(	readonly.equals("true")
		    	|| readonly.equals("false")){
		    		return true;
		    }
		    return false;
		  }


}
