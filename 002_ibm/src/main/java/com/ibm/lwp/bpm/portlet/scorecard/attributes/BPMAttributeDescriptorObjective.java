/*
 * Describes the objective column of a scorecard. The constructor sets its label key and binds it
 * to the context-menu text attribute class rather than the plain text one. That class is resolved
 * by name through class$ on first construction and cached in a static field for all later
 * instances.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorObjective extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Cache for the context-menu text attribute Class. It is null until the first constructor call
	 * fills it.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeContextMenuText;

	public BPMAttributeDescriptorObjective() {
		setLabelKey("wbse.scorecard.text.column.objective");
		// The cache is filled on first use. If the context-menu text class is absent, class$
		// throws NoClassDefFoundError.
		this.setAttributeClass(class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeContextMenuText == null ? (class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeContextMenuText = class$("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeContextMenuText")) : class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeContextMenuText);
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
			// The original ClassNotFoundException is kept as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
