/*
 * Describes the action column of a scorecard. The constructor sets the column's label key and
 * binds it to the text attribute class. That class is found by name once through class$ and then
 * kept in a static field, so later instances reuse it without another lookup.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorAction extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	/**
	 * Cache for the text attribute Class. It is null until the first constructor call fills it and
	 * is shared by every instance of this class.
	 */
	static Class class$com$ibm$lwp$bpm$ui$objectattributes$BPMObjectAttributeText;

	public BPMAttributeDescriptorAction() {
		setLabelKey("wbse.scorecard.text.column.action");
		// The class is looked up only while the cache is null. If the class cannot be found,
		// class$ throws NoClassDefFoundError and construction fails.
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
			// initCause keeps the ClassNotFoundException as the cause. The cast is needed because
			// initCause returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
