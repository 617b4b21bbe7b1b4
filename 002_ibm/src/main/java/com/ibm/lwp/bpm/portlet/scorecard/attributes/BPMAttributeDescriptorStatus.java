/*
 * Describes the status column of a scorecard. The constructor sets its label key and attaches the
 * image attribute class. The class is resolved once by name through class$ and cached in a static
 * field shared by every instance of this descriptor.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorStatus extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Shared cache for the image attribute Class. It is null before the first constructor call.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeImage;

	public BPMAttributeDescriptorStatus() {
		setLabelKey("wbse.scorecard.text.column.status");
		// The first construction fills the cache and later ones reuse it. If the class cannot be
		// loaded, class$ throws NoClassDefFoundError.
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
			// initCause records the lookup failure. The cast is required because initCause returns
			// Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
