package com.ibm.lwp.bpm.label.tag;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.LocaleHandler;
import com.ibm.lwp.bpm.label.exception.InitializeException;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * jsp tag library that supports lookup of tag values locale dependent
 * LabelSupport extends TagSupport
 */
public class LabelTag extends TagSupport{
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private String key = ""; //The key is passed in from the tagValue as shown below
	//tagValue: <lc:label key="NewLabel" /> NewLabel is the key here.
	private ResourceBundle propFile = null; //Resource bundle the label is looked up in
	/**
	 * Sets the tag key (The property value of the label).
	 */
	public void setKey(String resource){
		this.key = resource;
	}
	/**
	 * Sets the resource bundle holding the labels.
	 */	
	public void setPropFile(Object propFile){
		// The attribute must be a ResourceBundle; any other object makes this cast throw
		// ClassCastException while the tag is being set up.
		this.propFile = (ResourceBundle) propFile;
	}
	/**
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspTagException {
		try {
			// The locale comes from the request's preferred locale and is passed through
			// LocaleHandler as a string, for example "en_US".
			Locale currentLocale = LocaleHandler.getLocale(pageContext.getRequest().getLocale().toString());
			pageContext.getOut().write(LabelManager.getInstance().getLabelByKey(key,currentLocale,propFile));
			// EVAL_PAGE lets the rest of the JSP page render after the label is written.
			return EVAL_PAGE;
		} catch (InitializeException initEx) {
			// All three failures become a JspTagException that carries only the original message,
			// so the original stack trace does not reach the page.
			throw new JspTagException(initEx.getMessage());
		} catch (IOException ioEx) {
			throw new JspTagException(ioEx.getMessage());
		}
		catch (NumberFormatException num) {
			
			throw new JspTagException(num.getMessage());
		}
	}
}
