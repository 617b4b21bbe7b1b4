/*
 * Sets up a BPMAttributeDescriptorImpl with the bookmark display label key and
 * BPMObjectAttributeText as its attribute class, which is loaded by name and cached for all later
 * instances.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorWebResourceDisplay extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * The label key is set before the attribute class. The class is loaded only while the static
	 * field is null, and the first result is kept.
	 */
	public BPMAttributeDescriptorWebResourceDisplay() {
		setLabelKey("wbse.scorecard.text.bookmark.display");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Resolves the name reflectively and converts ClassNotFoundException into an unchecked
	 * NoClassDefFoundError, keeping the cause for diagnosis.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
