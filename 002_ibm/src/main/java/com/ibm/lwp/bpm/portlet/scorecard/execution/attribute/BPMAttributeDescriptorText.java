/*
 * Sets up a descriptor that takes its name from ScorecardConstants.EMPTY_STRING instead of a label
 * key, and a text attribute class loaded by name and cached statically.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorText extends BPMAttributeDescriptorImpl {
	
	/**
	 * Null until the first construction, then shared by all later instances of this class.
	 */
	static Class cachedBpmObjectAttributeTextClass;

	public BPMAttributeDescriptorText() {
		super();
		
		setName(ScorecardConstants.EMPTY_STRING);
		// the attribute class is resolved by name once and then cached
		setAttributeClass(cachedBpmObjectAttributeTextClass == null ? (cachedBpmObjectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText") ) : cachedBpmObjectAttributeTextClass);
	}

	/**
	 * Rethrows a failed Class.forName lookup as an unchecked NoClassDefFoundError, with the
	 * original ClassNotFoundException kept as the cause.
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
