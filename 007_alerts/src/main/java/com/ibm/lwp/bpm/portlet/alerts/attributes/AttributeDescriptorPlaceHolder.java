/*
 * Declares a placeholder attribute with an empty key whose value class is
 * BPMObjectAttributePlaceHolder, both set in the constructor. Class objects are resolved by name
 * once and cached in static fields: this class's own while the logger is built during class
 * initialization, the attribute class on the first construction.
 */
package com.ibm.lwp.bpm.portlet.alerts.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * 
 * The descriptor for an unnamed placeholder attribute.
 * 
 */
public class AttributeDescriptorPlaceHolder extends BPMAttributeDescriptorImpl {

    /**
     * Constant for the copyright text.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
    "Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor Inc. 2004 - 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    private static Class attributeDescriptorPlaceHolderClass;

    /**
     * Still null during class initialization, so the class is looked up by name; a failure stops
     * this class from loading with NoClassDefFoundError.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (attributeDescriptorPlaceHolderClass == null) 
            ? (attributeDescriptorPlaceHolderClass = 
                classForName("com.ibm.lwp.bpm.portlet.alerts.attributes." +
                "AttributeDescriptorPlaceHolder"))
            : attributeDescriptorPlaceHolderClass);
	
	private static Class bpmObjectAttributePlaceHolderClass;

	public AttributeDescriptorPlaceHolder() {
		if (logger.isLogging(111)) {
			logger.entry(111,"AttributeDescriptorPlaceHolder");
		}
		// The key is left empty, and unlike the other descriptors no trace of the name follows.
		setName("");
		
		// Only the first instance looks up the placeholder class by name; later ones reuse the
		// cached Class.
		setAttributeClass((bpmObjectAttributePlaceHolderClass == null) 
                ? (bpmObjectAttributePlaceHolderClass = classForName("com.ibm.lwp." +
                "bpm.ui.objectattributes.BPMObjectAttributePlaceHolder")) 
                : bpmObjectAttributePlaceHolderClass);
		if (logger.isLogging(111)) {
			logger.exit(111,"AttributeDescriptorPlaceHolder");
		}
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Rethrows as an unchecked error carrying the original cause, so callers need no
            // throws clause.
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }
}
