/*
 * Describes a linkage type with a single text attribute, a linkage type loader and two named
 * actions. As in the other descriptors, the attribute class and the loader class are looked up by
 * name once and cached in static fields shared across instances.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorLinkageType extends BPMObjectDescriptorImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// AttributeDescriptor
	static Class attributeDescriptorTextClass;

	// Object loader
	static Class objectLoaderLinkageTypeClass;

	public BPMObjectDescriptorLinkageType( ) {
		super();

		// The list holds at most one entry; it stays empty if the factory returns null for the
		// text descriptor.
		List attributeDescriptors = new ArrayList(1);

		BPMAttributeDescriptor beadObjective;

		// -------------------------------------------------------------------------------------------
		// Attribute descriptors
		// -------------------------------------------------------------------------------------------

		if (attributeDescriptorTextClass == null) {
			attributeDescriptorTextClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorText");
		}

		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorTextClass);
		// When the descriptor is null, setAttributes still receives a list, just an empty one.
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}

		setAttributes(attributeDescriptors);

		// -------------------------------------------------------------------------------------------
		// Object loader
		// -------------------------------------------------------------------------------------------
		if (objectLoaderLinkageTypeClass == null) {
			objectLoaderLinkageTypeClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderLinkageType");
		}
		setLoadClass(objectLoaderLinkageTypeClass);

		// -------------------------------------------------------------------------------------------
		// Actions
		// -------------------------------------------------------------------------------------------
		List actions = new ArrayList();
		// The actions are plain strings, registered in this order: edit first, then remove.
		actions.add("Edit linkage");
		actions.add("Remove linkage");
		setActions(actions);		
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException as
			// its cause, so the constructor fails instead of continuing.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
