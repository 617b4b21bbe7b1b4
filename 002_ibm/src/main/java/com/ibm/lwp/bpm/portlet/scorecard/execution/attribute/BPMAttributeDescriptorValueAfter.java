/*
 * Sets up a BPMAttributeDescriptorImpl with the label key for the value-after column and
 * BPMObjectAttributeText as its attribute class, which is looked up by name only once for this
 * class.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorValueAfter extends BPMAttributeDescriptorImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    // Lazily loaded attribute class, cached after the first lookup
    static Class objectAttributeTextClass;

	/**
	 * The first construction finds the field null, so it calls loadClass and stores the result;
	 * every later construction reuses the cached Class.
	 */
	public BPMAttributeDescriptorValueAfter() {
		setLabelKey("wbse.scorecard.columnHeader.history.valueAfter");
		setAttributeClass(objectAttributeTextClass == null ? 
				(objectAttributeTextClass = loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText")) : objectAttributeTextClass);
	} 

	/**
	 * Turns ClassNotFoundException into an unchecked NoClassDefFoundError with the original as its
	 * cause, so the constructor needs no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
