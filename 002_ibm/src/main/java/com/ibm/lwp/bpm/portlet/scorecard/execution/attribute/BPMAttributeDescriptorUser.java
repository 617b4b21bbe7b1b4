/*
 * Sets up a descriptor with the user label key and a text attribute class found by name. The
 * constructor calls loadClass only while the shared static cache is empty and reuses the cached
 * class afterwards.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorUser extends BPMAttributeDescriptorImpl {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	/**
	 * Static, so the first construction pays for the lookup and later ones reuse its result. It is
	 * null until then.
	 */
	static Class cachedBpmObjectAttributeTextClass;

	public BPMAttributeDescriptorUser() {
		super();
		
		setLabelKey("wbse.scorecard.text.user");
		// the attribute class is resolved by name once and then cached
		setAttributeClass(cachedBpmObjectAttributeTextClass == null ? (cachedBpmObjectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText") ) : cachedBpmObjectAttributeTextClass);
	}

	/**
	 * Wraps Class.forName and turns a ClassNotFoundException into a NoClassDefFoundError with the
	 * original as its cause, so construction needs no throws clause.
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
