/*
 * Describes the variance column of a scorecard. The constructor sets its label key and binds it to
 * the text attribute class. That class is looked up by name through class$ on first construction
 * and stored in a static field, which every later instance reuses.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorVariance extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Shared cache for the text attribute Class. It is null until the first constructor call fills
	 * it.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText;

	public BPMAttributeDescriptorVariance() {
		setLabelKey("wbse.scorecard.text.column.variance");
		// Only the first construction triggers the lookup. A missing class surfaces as
		// NoClassDefFoundError.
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
			// initCause attaches the ClassNotFoundException. The cast is needed because initCause
			// returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
