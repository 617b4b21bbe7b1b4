package com.ibm.lwp.bpm.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines a business process management object descriptor.
 */
public interface BPMObjectDescriptor extends Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";

	/**
	 * Returns the an ArrayList of AttributeDescriptor objects.
	 * 
	 * @return java.util.ArrayList
	 */
	public ArrayList getAttributes();

	/**
	 * The list holds BPMAttributeDescriptor objects. Its order defines the indexes returned by
	 * findAttributeIndexByName and used by BPMObject attribute positions.
	 */
	public void setAttributes(List list);

	/**
	 * Returns index of the specified attribute's attributeDescriptor.
	 * 
	 * @param name java.lang.String
	 * 
	 * @return int
	 */
	public int findAttributeIndexByName(String name);

	/**
	 * Returns Name of the specified attribute's attributeDescriptor.
	 * 
	 * @param index int
	 * 
	 * @return String
	 */
	public String findAttributeNameByIndex(int index);

	/**
	 * Returns the number of AttributeDescriptor objects.
	 * 
	 * @return int
	 */
	public int getNumberOfAttributes();
	
	public ArrayList getActions();
	
	public void setActions(List list);
	
	/**
	 * Names the class that BPMDescriptorFactory instantiates as the BPMObjectLoader for objects
	 * using this descriptor.
	 */
	public void setLoadClass(Class loadClass);
	
	public void setLoadClass(String className) ;
	
	public Class getLoadClass();
	
	
}
