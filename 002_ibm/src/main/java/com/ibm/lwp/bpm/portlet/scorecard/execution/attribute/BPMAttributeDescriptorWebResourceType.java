/*
 * Sets up a BPMAttributeDescriptorImpl with the bookmark type label key and BPMObjectAttributeText
 * as its attribute class, which is loaded by name only while the static cache is empty.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorWebResourceType extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * The ternary both tests and fills the static field, so only the first instance pays for the
	 * Class.forName lookup.
	 */
	public BPMAttributeDescriptorWebResourceType() {
		setLabelKey("wbse.scorecard.text.bookmark.type");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Any ClassNotFoundException becomes an unchecked NoClassDefFoundError with the original
	 * attached as cause, so constructors declare nothing.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
