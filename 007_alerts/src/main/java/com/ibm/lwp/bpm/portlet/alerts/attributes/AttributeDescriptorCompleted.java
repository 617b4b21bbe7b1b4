/*
 * Declares the alerts attribute keyed 'wbpm.portlet.navigator.alerts.completed' with
 * BPMObjectAttributeText as its value class, both set in the constructor. Class objects are
 * resolved by name once and kept in static fields: this class's own while building the logger
 * during class initialization, the attribute class when the first instance is built.
 */
package com.ibm.lwp.bpm.portlet.alerts.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * 
 * The descriptor for the alerts attribute 'completed'.
 * 
 */
public class AttributeDescriptorCompleted extends BPMAttributeDescriptorImpl {

    /**
     * Constant for the copyright text.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
    "Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor Inc. 2004 - 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    private static Class attributeDescriptorCompletedClass;

    /**
     * The cache field is still null here, so the class is always looked up by name; if that fails,
     * loading this class fails with NoClassDefFoundError.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (attributeDescriptorCompletedClass == null) 
            ? (attributeDescriptorCompletedClass = 
                classForName("com.ibm.lwp.bpm.portlet.alerts.attributes." +
                "AttributeDescriptorCompleted"))
            : attributeDescriptorCompletedClass);
	
	private static Class bpmObjectAttributeTextClass;

	public AttributeDescriptorCompleted() {
		if (logger.isLogging(111)) {
			logger.entry(111,"AttributeDescriptorCompleted");
		}
		// The key must be set before the trace so the logged name is the new one.
		setName("wbpm.portlet.navigator.alerts.completed");
		
        if (logger.isLogging(111)) {
        	logger.text(111,"AttributeDescriptorCompleted",
        	"key for attribute completed=> "+getName());
            };
        // Resolved by name on the first construction only; afterwards the cached Class is passed
        // on.
        setAttributeClass((bpmObjectAttributeTextClass == null) 
                ? (bpmObjectAttributeTextClass = classForName("com.ibm.lwp." +
                "bpm.ui.objectattributes.BPMObjectAttributeText")) 
                : bpmObjectAttributeTextClass);
		if (logger.isLogging(111)) {
			logger.exit(111,"AttributeDescriptorCompleted");
		}
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // ClassNotFoundException is rethrown as NoClassDefFoundError with the original cause
            // attached, so callers need no throws clause.
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }
}
