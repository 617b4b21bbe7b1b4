package com.ibm.lwp.bpm.ui;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This interface defines the descriptor for a business process management
 * object attribute.
 */
public interface BPMAttributeDescriptor extends Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";

	/**
	 * Returns the attribute name of the attributeDescriptor.
	 * 
	 * @return java.lang.String
	 */
	public String getName();

	/**
	 * Sets the attribute name of the attributeDescriptor.
	 * 
	 * @param name java.lang.String
	 * 
	 */
	public void setName(String name);
	
	/**
	 * Returns the language key of the attributeDescriptor.
	 * 
	 * @return java.lang.String
	 */
	public String getLabelKey() ;

	/**
	 * Sets the language key of the attributeDescriptor.
	 * 
	 * @param labelKey
	 *            java.lang.String
	 */
	public void setLabelKey(String labelKey) ;
	
	/**
	 * Returns the attribute title of an attributeDescriptor.
	 * 
	 * @return java.lang.String
	 */
	public String getTitle(Locale locale);
	
	/**
	 * Returns a title looked up by the label key, not by the attribute name, for the given locale
	 * and source bundle. BPMAttributeDescriptorImpl returns "???" when the label manager cannot be
	 * initialized.
	 */
	public String getLabelTitle(Locale locale, ResourceBundle sourceBundle);
	
	/**
	 * Returns the attribute class of this attributeDescriptor.
	 * 
	 * @return java.lang.Class
	 */
	public Class getAttributeClass();

	/**
	 * Sets the attribute class of this attributeDescriptor.
	 * 
	 * @param attributeClass
	 *            java.lang.Class
	 */
	public void setAttributeClass(Class attributeClass) ;

	/**
	 * Sets the attribute class of this attributeDescriptor.
	 * 
	 * @param className
	 *            java.lang.String
	 */
	public void setAttributeClass(String className) ;

	/**
	 * Returns the action name kept with this descriptor. It is stored separately from the name set
	 * by setName.
	 */
	public String getActionName();
	
	/**
	 * Sets the action name. The attribute name and label key are not affected.
	 */
	public void setActionName(String name);
	
}
