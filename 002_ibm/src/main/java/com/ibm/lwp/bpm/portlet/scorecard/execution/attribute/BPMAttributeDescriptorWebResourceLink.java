/*
 * Sets up a BPMAttributeDescriptorImpl with the bookmark external-link label key and
 * BPMObjectAttributeText as its attribute class, which is resolved reflectively on first
 * construction and then reused.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorWebResourceLink extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * A null field means no lookup has happened yet, so loadClass runs and its Class is assigned.
	 * Otherwise the stored Class is passed straight through.
	 */
	public BPMAttributeDescriptorWebResourceLink() {
		setLabelKey("wbse.scorecard.text.bookmark.externalLink");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Loads the named class with Class.forName and rethrows a lookup failure as an unchecked
	 * NoClassDefFoundError carrying the original cause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
