/*
 * Describes an owner with full name, email address and scorecard attributes, and the owner loader
 * class. Both constructors resolve the same three attribute classes and the loader class by name.
 * They cache the results in static fields shared by all instances, build the attribute list from
 * the factory's non-null results in that order, and register an empty action list. The two
 * constructors produce the same descriptor, since neither branches on anything.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorOwner extends BPMObjectDescriptorImpl {

	/**
	 * All four Class fields start null and are set by whichever constructor first needs them.
	 * After that, both constructors reuse the cached values.
	 */
	static Class attributeDescriptorFullNameClass;
	static Class attributeDescriptorEmailAddressClass;
	static Class attributeDescriptorScorecardClass;
	static Class objectLoaderOwnerClass;

	/**
	 * Produces attributes in the order full name, email address, scorecard, skipping any the
	 * factory returns as null.
	 */
	public BPMObjectDescriptorOwner( ) {
		super();

		// The list has default capacity and grows as needed; it holds at most three descriptors.
		List attributeDescriptors = new ArrayList();

		BPMAttributeDescriptor beadObjective;

		// -------------------------------------------------------------------------------------------
		// Attribute descriptors
		// -------------------------------------------------------------------------------------------
		if (attributeDescriptorFullNameClass == null) {
			attributeDescriptorFullNameClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorFullName");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorFullNameClass);
		// A null descriptor is left out, so later attributes shift forward. For example, a null
		// email descriptor makes the scorecard the second entry.
		if( beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		if (attributeDescriptorEmailAddressClass == null) {
			attributeDescriptorEmailAddressClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorEmailAddress");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorEmailAddressClass);
		if( beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		if (attributeDescriptorScorecardClass == null) {
			attributeDescriptorScorecardClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorScorecard");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorScorecardClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		// setAttributes receives the list even if every lookup returned null and it is empty.
		setAttributes(attributeDescriptors);

		// -------------------------------------------------------------------------------------------
		// Object loader
		// -------------------------------------------------------------------------------------------
		if (objectLoaderOwnerClass == null) {
			objectLoaderOwnerClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderOwner");
		}
		setLoadClass(objectLoaderOwnerClass);

		// -------------------------------------------------------------------------------------------
		// Actions
		// -------------------------------------------------------------------------------------------
		setActions(new ArrayList());
	}

	/**
	 * Builds the same three attributes, the same loader class and the same empty action list as
	 * the no-argument constructor.
	 */
	public BPMObjectDescriptorOwner( int foo) {
		super();

		List attributeDescriptors = new ArrayList();

		BPMAttributeDescriptor beadObjective;

		// -------------------------------------------------------------------------------------------
		// Attribute descriptors
		// -------------------------------------------------------------------------------------------
		if (attributeDescriptorFullNameClass == null) {
			attributeDescriptorFullNameClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorFullName");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorFullNameClass);
		if (beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}
		
		if (attributeDescriptorEmailAddressClass == null) {
			attributeDescriptorEmailAddressClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorEmailAddress");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorEmailAddressClass);
		if( beadObjective != null) {
			attributeDescriptors.add(beadObjective);
		}

		
		if (attributeDescriptorScorecardClass == null) {
			attributeDescriptorScorecardClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorScorecard");
		}
		beadObjective = BPMDescriptorFactory.getAttributeDescriptor(attributeDescriptorScorecardClass);
		// The extra parentheses do not change the test; it is the same null check as the two
		// above.
		if ((beadObjective != null)) {
			attributeDescriptors.add(beadObjective);
		}
		
		setAttributes(attributeDescriptors);

		// -------------------------------------------------------------------------------------------
		// Object loader
		// -------------------------------------------------------------------------------------------
		if (objectLoaderOwnerClass == null) {
			// This is the same cached loader class as in the no-argument constructor, so the
			// lookup happens at most once per successful load.
			objectLoaderOwnerClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderOwner");
		}
		setLoadClass(objectLoaderOwnerClass);

		// -------------------------------------------------------------------------------------------
		// Actions
		// -------------------------------------------------------------------------------------------
		setActions(new ArrayList());
	}

	/**
	 * Wraps Class.forName so that a missing class becomes an unchecked NoClassDefFoundError
	 * carrying the original exception. Both constructors can then call it without handling checked
	 * exceptions.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
