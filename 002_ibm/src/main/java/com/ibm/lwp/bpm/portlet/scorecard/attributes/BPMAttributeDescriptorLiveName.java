/*
 * Describes a scorecard column that uses the live name attribute class. Unlike the label-keyed
 * columns, it sets its name from ScorecardConstants.EMPTY_STRING. The attribute class is resolved
 * by name through class$ on the first construction and cached statically for later instances.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorLiveName extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Cache for the live name attribute Class. It is null until the first constructor call
	 * resolves it.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeLiveName;

	public BPMAttributeDescriptorLiveName() {
		// The name is set directly rather than through setLabelKey, so this column gets no label
		// resource key.
		setName(ScorecardConstants.EMPTY_STRING);
		// The lookup runs only while the cache is empty. When the class is not on the classpath,
		// class$ throws NoClassDefFoundError.
		this.setAttributeClass(class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeLiveName == null ? (class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeLiveName = class$("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeLiveName")) : class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeLiveName);
	}

	/**
	 * Loads a class by name, reporting a missing class as NoClassDefFoundError.
	 */
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The cause is kept so the failing class name is still visible in the stack trace.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
