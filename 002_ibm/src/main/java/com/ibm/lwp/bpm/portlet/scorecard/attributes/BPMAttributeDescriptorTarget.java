/*
 * Describes the target column of a scorecard. The constructor sets its label key and binds the
 * text attribute class. That class is found by name through class$ once and kept in a static
 * field, so repeated constructions avoid another lookup.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorTarget extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Static cache for the text attribute Class. It is null until the first constructor call.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText;

	public BPMAttributeDescriptorTarget() {
		setLabelKey("wbse.scorecard.text.column.target");
		// The class is looked up only while the cache is null. A missing class becomes
		// NoClassDefFoundError from class$.
		this.setAttributeClass(class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText == null ? (class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText = class$("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText);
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
			// The original ClassNotFoundException is preserved as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
