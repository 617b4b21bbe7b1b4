/*
 * A JSP tag with no body that carries userData and a readOnly flag. On start it adds itself to the
 * child list of the nearest enclosing GraphTag.
 */
package com.ibm.lwp.common.graphreport.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Child tag that registers itself with the enclosing GraphTag and carries
 * the user data and the read-only flag.
 */
public class TargetScheduleTag extends TagSupport {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(TargetsGraph.class);
	private String userData = new String();
	/**
	 * Defaults to "true", and setReadOnly only ever stores "true" or "false".
	 */
	private String readOnly = "true";
	
	/**
	 * Method that gets called when the open tag is identified
	 */
	public int doStartTag() throws JspException {
		if(logger.isLogging(111)) {
			logger.entry(111,"doStartTag() ...");
		}

		// Register this tag with the enclosing GraphTag
		GraphTag graphTag = (GraphTag) findAncestorWithClass(this, GraphTag.class);
		graphTag.getChildTags().add(this);
		
		if(logger.isLogging(111)) {
			logger.exit(111,"doStartTag() ...");
		}

		return (SKIP_BODY);
	}

	public String getUserData() {
		return userData;
	}
	
	public void setUserData(String userData) {
		this.userData = userData;
	}
	
	/**
	 * Builds a query-string fragment from the trimmed userData. A blank value gives "", so nothing
	 * is appended, while " abc " gives "&userData=abc".
	 */
	public String getUserDataParm() {
		String parmString = new String();
		if(getUserData().trim().length()==0) {parmString = "";} else {parmString = "&userData=" + getUserData().trim();}
		return parmString;
	}

	public String getReadOnly() {
		return readOnly;
	}
	
	/**
	 * Only the exact trimmed strings "true" and "false" are kept, and the match is case-sensitive.
	 * Anything else, such as "True" or "yes", falls back to "true", so " false " stores "false"
	 * but "False" stores "true".
	 */
	public void setReadOnly(String readOnly) {
		if((readOnly.trim().equals("true")) || (readOnly.trim().equals("false"))) {
			if (logger.isLogging(111)) {
				logger.text(111, "setReadOnly", "Valid readOnly ... setting to [" + readOnly.trim() + "]");
			}																											  					
			this.readOnly = readOnly.trim();
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "setReadOnly", "Unknown readOnly ... setting to true");
			}																											  					
			this.readOnly = "true";
		}
	}
}
