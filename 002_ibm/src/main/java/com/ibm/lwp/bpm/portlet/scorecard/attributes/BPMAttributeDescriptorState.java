/*
 * Describes the state column of a scorecard. The constructor sets its label key and binds it to
 * the image attribute class, not the text one. That class is looked up by name through class$ once
 * and kept in a static field, so later instances skip the lookup.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorState extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Cache for the image attribute Class. It is null until the first constructor call.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeImage;

	public BPMAttributeDescriptorState() {
		setLabelKey("wbse.scorecard.text.column.state");
		// The conditional runs class$ only on the first construction. A missing image attribute
		// class raises NoClassDefFoundError there.
		this.setAttributeClass(class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeImage == null ? (class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeImage = class$("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeImage")) : class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeImage);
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
			// The ClassNotFoundException stays available as the cause of the thrown error.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
