/*
 * Sets up a BPMAttributeDescriptorImpl with the label key for the history what-was-changed column
 * and BPMObjectAttributeText as its attribute class, which is resolved by name once and then
 * cached.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorWhatWasChanged extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * The first construction assigns the loaded Class to the static field inside the ternary, and
	 * subsequent constructions read it back unchanged.
	 */
	public BPMAttributeDescriptorWhatWasChanged() {
		setLabelKey("wbse.scorecard.columnHeader.history.whatWasChanged");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Resolves the class reflectively and rethrows a missing class as NoClassDefFoundError,
	 * keeping the ClassNotFoundException as its cause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
