/*
 * A JSP tag with index and label attributes that passes both to its enclosing OrgChartTag. On
 * start it appends itself to that tag's child list and skips its body. OrgChartTag.doEndTag later
 * copies each registered tag's index and label, in registration order, into an
 * OrgChartDisplayItemBean for the model, so both attributes must already be set when doStartTag
 * runs.
 */
package com.ibm.lwp.common.graphreport.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class OrgChartDisplayItemTag extends TagSupport {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(OrgChartDisplayItemTag.class);
	private int index;
	private String label;
	
	public int doStartTag() throws JspException {
		if(logger.isLogging(111)) {
			logger.entry(111,"doStartTag() ...");
		}

		// Validate that this tag is nested inside an OrgChartTag
		OrgChartTag orgchartTag = (OrgChartTag) findAncestorWithClass(this, OrgChartTag.class);
		if (orgchartTag == null) 
			throw new JspTagException("<bpm:orgchartDisplayItem> Tag without <bpm:orgchart> Tag");

		orgchartTag.getChildTags().add(this);

		if(logger.isLogging(111)) {
			logger.exit(111,"doStartTag() ...");
		}
		return SKIP_BODY;
	}
	/**
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * @param index The index to set.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
}
