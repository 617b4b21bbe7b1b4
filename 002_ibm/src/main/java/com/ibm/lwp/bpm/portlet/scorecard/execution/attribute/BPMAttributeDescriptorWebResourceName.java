/*
 * Sets up a BPMAttributeDescriptorImpl with the bookmark name label key and BPMObjectAttributeText
 * as its attribute class. The attribute class is looked up by name once per class and kept in a
 * static field.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorWebResourceName extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * The first construction populates the cached field through loadClass, and later constructions
	 * hand the stored Class to setAttributeClass.
	 */
	public BPMAttributeDescriptorWebResourceName() {
		setLabelKey("wbse.scorecard.text.bookmark.name");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError through initCause, so the failure is
	 * unchecked but still keeps its original cause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
