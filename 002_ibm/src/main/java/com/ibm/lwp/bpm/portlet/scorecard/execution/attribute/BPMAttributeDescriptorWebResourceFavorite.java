/*
 * Sets up a BPMAttributeDescriptorImpl with the bookmark favorite label key and
 * BPMObjectAttributeText as its attribute class. The class is found by name once and then shared
 * through a static field.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorWebResourceFavorite extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * On first use the ternary calls loadClass and stores its result, so later instances skip the
	 * reflective lookup.
	 */
	public BPMAttributeDescriptorWebResourceFavorite() {
		setLabelKey("wbse.scorecard.text.bookmark.favorite");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * A missing class surfaces as NoClassDefFoundError, which wraps the original
	 * ClassNotFoundException as its cause and needs no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
