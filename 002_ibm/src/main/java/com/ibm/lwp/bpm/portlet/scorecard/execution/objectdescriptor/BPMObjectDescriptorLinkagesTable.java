/*
 * Describes the linkages table, which has no attributes and no actions of its own and only a
 * loader class. The loader class is looked up by name on first construction and cached in a static
 * field for later instances.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorLinkagesTable extends BPMObjectDescriptorImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// Object loader
	static Class objectLoaderLinkagesTableClass;

	/**
	 * Both setAttributes and setActions get fresh empty lists, so the table only contributes its
	 * loader.
	 */
	public BPMObjectDescriptorLinkagesTable( ) {
		super();

		// -------------------------------------------------------------------------------------------
		// Attribute descriptors
		// -------------------------------------------------------------------------------------------
		setAttributes(new ArrayList());

		// -------------------------------------------------------------------------------------------
		// Object loader
		// -------------------------------------------------------------------------------------------
		if (objectLoaderLinkagesTableClass == null) {
			// If this lookup throws NoClassDefFoundError, the field stays null and the next
			// construction tries again.
			objectLoaderLinkagesTableClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderLinkagesTable");
		}
		setLoadClass(objectLoaderLinkagesTableClass);

		// -------------------------------------------------------------------------------------------
		// Actions
		// -------------------------------------------------------------------------------------------
		setActions(new ArrayList());
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// initCause returns Throwable, so the cast is needed to throw the result as a
			// NoClassDefFoundError.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
