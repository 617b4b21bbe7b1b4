/*
 * Declares the attribute keyed 'wbpm.portlet.navigator.attributes.messages' and binds it to
 * BPMObjectAttributeText, both in the constructor. Class objects are found by name once and cached
 * in static fields: this class's own during class initialization, where it names the logger, and
 * the attribute class on the first construction.
 */
package com.ibm.lwp.bpm.portlet.alerts.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * 
 * The descriptor for the alerts attribute 'messages'.
 * 
 */
public class AttributeDescriptorMessage extends BPMAttributeDescriptorImpl {

    /**
     * Constant for the copyright text.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
    "Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor Inc. 2004 - 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    private static Class attributeDescriptorMessageClass;

    /**
     * Evaluated while the class initializes, when the cache is still null, so classForName always
     * resolves the class here; a failed lookup stops class loading with NoClassDefFoundError.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (attributeDescriptorMessageClass == null) 
            ? (attributeDescriptorMessageClass = 
                classForName("com.ibm.lwp.bpm.portlet.alerts.attributes." +
                "AttributeDescriptorMessage"))
            : attributeDescriptorMessageClass);
	
	private static Class bpmObjectAttributeTextClass;

	public AttributeDescriptorMessage() {
		if (logger.isLogging(111)) {
			logger.entry(111,"AttributeDescriptorMessage");
		}
		// Set ahead of the trace so getName() reports this key.
		setName("wbpm.portlet.navigator.attributes.messages");
		
        if (logger.isLogging(111)) {
        	logger.text(111,"AttributeDescriptorMessage",
        	"key for attribute name=> "+getName());
            };
        // The first instance looks the class up by name; every later one reuses the cached Class.
        setAttributeClass((bpmObjectAttributeTextClass == null) 
                ? (bpmObjectAttributeTextClass = classForName("com.ibm.lwp." +
                "bpm.ui.objectattributes.BPMObjectAttributeText")) 
                : bpmObjectAttributeTextClass);
		if (logger.isLogging(111)) {
			logger.exit(111,"AttributeDescriptorMessage");
		}
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns the checked exception into an unchecked error, with the original as cause, so
            // static initializers and constructors can call this without declaring it.
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }
}
