/*
 * Sets up a descriptor with a time-created value label key whose attribute class is
 * BPMObjectAttributeContextMenuText, not the text class. After superclass setup, the constructor
 * sets the label key and the class, which is loaded by name once and cached statically.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorValue extends BPMAttributeDescriptorImpl {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
			/**
			 * Caches the context-menu text class. It is null until the first constructor call
			 * loads it, and later instances reuse the stored value.
			 */
			static Class cachedBpmObjectAttributeContextMenuTextClass;

	public BPMAttributeDescriptorValue() {
		super();
		
		setLabelKey("wbse.scorecard.columnHeader.actualValue.timeCreatedValue");
				// the attribute class is resolved by name once and then cached
				setAttributeClass(cachedBpmObjectAttributeContextMenuTextClass == null ? (cachedBpmObjectAttributeContextMenuTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeContextMenuText") ) : cachedBpmObjectAttributeContextMenuTextClass);
	}

	/**
	 * A failed lookup becomes an unchecked NoClassDefFoundError with the ClassNotFoundException
	 * attached as cause, so constructing this descriptor throws an Error, not a checked exception.
	 */
	static Class loadClass(String className)
	{
		try 
			{
				return Class.forName(className);

			}
		catch(ClassNotFoundException cnfe)
			{
			    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);

			}
	}
}
