/*
 * JSP tag that describes one data set of a graph through its attributes: color, index, type,
 * label, a value-label setting and an onclick handler. When the tag starts, it adds itself to the
 * child list of the nearest enclosing GraphTag and skips its body. The enclosing tag can then read
 * these attributes from that list.
 */
package com.ibm.lwp.common.graphreport.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class GraphDataSetTag extends TagSupport {
	private static final String COPYRIGHT ="Licensed Materials - Property of Acme, " //$NON-NLS-1$
			+ "5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	static Class graphDataSetTagClass;

	private static Logger logger = LogManager.getLogManager().getLogger( (graphDataSetTagClass == null) ? (graphDataSetTagClass = loadClass("com.ibm.lwp.common.graphreport.tags.GraphDataSetTag")) : graphDataSetTagClass ); //$NON-NLS-1$
				
	private String color;
	private short index;
	private String type;

	/**
	 * These three attributes start as empty strings, so their getters do not return null unless a
	 * setter is given null; color and type stay null and index stays 0 when they are not set.
	 */
	private String label = new String();
	private String showValueLabels = new String();
	private String onclick = new String();


	// registers this data set with the enclosing graph tag
	public int doStartTag() throws JspException {
		if (logger.isLogging(111))
			logger.entry(111, "doStartTag() ..."); //$NON-NLS-1$
		// The tag must be nested inside a GraphTag. Otherwise the ancestor lookup yields null and
		// the add on the next line fails. The GraphTag class is resolved on the first call and
		// cached in graphTagClass.
		GraphTag parent = (GraphTag)findAncestorWithClass (this, (graphTagClass == null) ? (graphTagClass = loadClass("com.ibm.lwp.common.graphreport.tags.GraphTag")) : graphTagClass);
		parent.getChildTags().add(this);
		if (logger.isLogging(111))
			logger.exit(111, "doStartTag() ..."); //$NON-NLS-1$
		// The body is never evaluated; all the data-set values come from the tag's attributes.
		return SKIP_BODY;
	}
	
	// Accessor
	public String getColor() {
		return this.color;
	}
	public short getIndex() {
		return this.index;
	}
	public String getType() {
		return this.type;
	}

	// Mutator
	public void setColor(String color) {
		this.color = color;
	}
	public void setIndex(short index) {
		this.index = index;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLabel() {
		return label;
	}
	public String getOnclick() {
		return onclick;
	}
	public String getShowValueLabels() {
		return showValueLabels;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
	public void setShowValueLabels(String showValueLabels) {
		this.showValueLabels = showValueLabels;
	}
	
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError with the original as cause, so the
	 * static logger initializer and doStartTag need no checked-exception handling.
	 */
	static Class loadClass(String className) {
		Class theClass;
		try {
			theClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
		return theClass;
	}

	static Class graphTagClass;
}
