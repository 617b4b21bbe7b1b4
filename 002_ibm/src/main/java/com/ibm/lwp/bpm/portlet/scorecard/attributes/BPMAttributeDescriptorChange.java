/*
 * Describes the change column of a scorecard. The constructor sets its label key and binds the
 * text attribute class. The class is resolved by name in class$ and cached in a static field, so
 * only the first instance pays for the lookup.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorChange extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Shared cache for the text attribute Class. It is null before the first constructor call.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText;

	public BPMAttributeDescriptorChange() {
		setLabelKey("wbse.scorecard.text.column.change");
		// The conditional fills the cache on first use and reuses it afterwards. A missing class
		// surfaces as NoClassDefFoundError from class$.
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
			// Wrapping in NoClassDefFoundError turns a checked exception into an Error, so class$
			// needs no throws clause and the constructor declares none.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
