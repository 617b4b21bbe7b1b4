/*
 * Describes a linkage object to the descriptor base class. Each constructor looks up a fixed
 * sequence of attribute descriptor classes by name and asks BPMDescriptorFactory for an instance
 * of each. The non-null results go to setAttributes in the order they were requested. Each
 * constructor then registers the linkage loader class and an empty action list. The resolved Class
 * objects are cached in static fields shared by all instances, so a lookup is skipped once its
 * field is set. The two constructors build the same list except for the first attribute, which the
 * int constructor can swap.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorLinkage extends BPMObjectDescriptorImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// AttributeDescriptor
	static Class attributeDescriptorObjectiveClass;
	/**
	 * These Class fields start null and a constructor fills each one the first time it is needed.
	 * They are static and package-visible, so every instance, and any other class in this package,
	 * sees the same cached value.
	 */
	static Class attributeDescriptorOwnerClass;
	static Class attributeDescriptorLinkageTypeClass;
	static Class attributeDescriptorTargetClass;
	static Class attributeDescriptorWeightClass;
	/**
	 * Only the int constructor reads or sets this field, and only when its argument is not
	 * BPMObjective.TYPE_OBJECTIVE.
	 */
	static Class attributeDescriptorInitiativeClass;
	
	// Object loader
	static Class objectLoaderLinkageClass;

	/**
	 * Builds the default linkage descriptor, whose first attribute is always the objective rather
	 * than the initiative.
	 */
	public BPMObjectDescriptorLinkage( ) {
		super();

		// The 5 is only an initial capacity. The list ends up with zero to five entries, one for
		// each factory call that returns non-null.
		List attributeDescriptors = new ArrayList(5);

		BPMAttributeDescriptor beadObjective;

		// -------------------------------------------------------------------------------------------
		// Attribute descriptors
		// -------------------------------------------------------------------------------------------

		if (attributeDescriptorObjectiveClass == null) {
			// If the class cannot be found, classForName throws NoClassDefFoundError, so
			// construction stops here instead of passing a null class to the factory.
			attributeDescriptorObjectiveClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorObjective");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorObjectiveClass);
		// A null descriptor is skipped, so later attributes move up a slot. For example, if the
		// owner lookup returns null, the linkage type becomes the second entry instead of the
		// third.
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}

		if (attributeDescriptorOwnerClass == null) {
			attributeDescriptorOwnerClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorOwner");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorOwnerClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		if (attributeDescriptorLinkageTypeClass == null) {
			attributeDescriptorLinkageTypeClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorLinkageType");
		}

		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorLinkageTypeClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}		
		
		if (attributeDescriptorTargetClass == null) {
			attributeDescriptorTargetClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTarget");
		}

		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorTargetClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}		

		if (attributeDescriptorWeightClass == null) {
			attributeDescriptorWeightClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWeight");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorWeightClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		// The order in the list is the order of the calls above: objective, owner, linkage type,
		// target, weight.
		setAttributes(attributeDescriptors);

		// -------------------------------------------------------------------------------------------
		// Object loader
		// -------------------------------------------------------------------------------------------
		if (objectLoaderLinkageClass == null) {
			objectLoaderLinkageClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderLinkage");
		}
		// The loader class is set even when some or all attribute descriptors were dropped.
		setLoadClass(objectLoaderLinkageClass);

		// -------------------------------------------------------------------------------------------
		// Actions
		// -------------------------------------------------------------------------------------------
		setActions(new ArrayList());
	}

	/**
	 * Points the first attribute either at the objective or at the initiative.
	 * 
	 * @param stInitObjective 1 == objective, any other value == initiative 
	 */
	public BPMObjectDescriptorLinkage( int stInitObjective ) {
		super();

		// This follows the same steps as the no-argument constructor; only the first descriptor's
		// class is chosen by the argument.
		List attributeDescriptors = new ArrayList(5);

		BPMAttributeDescriptor beadObjective = null;

		// -------------------------------------------------------------------------------------------
		// Attribute descriptors
		// -------------------------------------------------------------------------------------------
		if (stInitObjective == BPMObjective.TYPE_OBJECTIVE) {
			if (attributeDescriptorObjectiveClass == null) {
				attributeDescriptorObjectiveClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorObjective");
			}
			// Reuses the same cached objective class as the no-argument constructor, so whichever
			// constructor runs first fills the field for both.
			beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorObjectiveClass);
		}
		else {
			if (attributeDescriptorInitiativeClass == null) {
				attributeDescriptorInitiativeClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorInitiative");
			}
			// Any value not equal to BPMObjective.TYPE_OBJECTIVE ends up here. The initiative
			// descriptor then takes the first slot, and this constructor never requests the
			// objective descriptor.
			beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorInitiativeClass);
		}

		// One null check covers whichever branch ran, so a null objective or initiative descriptor
		// leaves the owner as the first entry.
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}

		if (attributeDescriptorOwnerClass == null) {
			attributeDescriptorOwnerClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorOwner");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorOwnerClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		if (attributeDescriptorLinkageTypeClass == null) {
			attributeDescriptorLinkageTypeClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorLinkageType");
		}

		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorLinkageTypeClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}		
 		
		if (attributeDescriptorTargetClass == null) {
			attributeDescriptorTargetClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTarget");
		}

		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorTargetClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}		
 
		if (attributeDescriptorWeightClass == null) {
			attributeDescriptorWeightClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWeight");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorWeightClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		// The resulting order is the objective or the initiative, then owner, linkage type, target
		// and weight, minus any null results.
		setAttributes(attributeDescriptors);

		// -------------------------------------------------------------------------------------------
		// Object loader
		// -------------------------------------------------------------------------------------------
		if (objectLoaderLinkageClass == null) {
			objectLoaderLinkageClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderLinkage");
		}
		setLoadClass(objectLoaderLinkageClass);

		// -------------------------------------------------------------------------------------------
		// Actions
		// -------------------------------------------------------------------------------------------
		setActions(new ArrayList());
	}


	/**
	 * Calls Class.forName and turns a ClassNotFoundException into an unchecked
	 * NoClassDefFoundError that keeps the original exception as its cause. This lets the
	 * constructors call it without declaring or catching checked exceptions. initCause returns
	 * Throwable, which is why the result is cast back before it is thrown.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
