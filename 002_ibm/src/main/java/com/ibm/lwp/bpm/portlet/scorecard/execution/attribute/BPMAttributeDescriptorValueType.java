/*
 * Sets up a BPMAttributeDescriptorImpl with the linkage-selection value-type label key and
 * BPMObjectAttributeText as its attribute class. The class object is loaded once and shared
 * through the static field.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorValueType extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	public BPMAttributeDescriptorValueType() {
		// Writes a fixed marker line to standard error each time an instance is built.
		System.err.println("-.-.-.-.-.-.  BPMAttributeDescriptorValueType");
		setLabelKey("wbse.scorecard.columnHeader.linkageSelectExecution.valueType");
		// Only the first construction triggers loadClass, and later ones read the cached field.
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Rethrows a failed lookup as an Error, so callers see no checked exception; initCause returns
	 * Throwable, which is why the cast is there.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
