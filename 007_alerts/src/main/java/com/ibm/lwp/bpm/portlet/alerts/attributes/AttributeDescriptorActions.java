/*
 * Declares the alerts attribute keyed 'wbpm.portlet.navigator.alerts.action' by setting, in the
 * constructor, its key name and the BPMObjectAttributeText class that holds its values. Both Class
 * objects are looked up by name once and cached in static fields: this class's own while the
 * logger is created at class initialization, the attribute class on first construction.
 */
package com.ibm.lwp.bpm.portlet.alerts.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * 
 * The descriptor for the alerts attribute 'action'.
 * 
 */
public class AttributeDescriptorActions extends BPMAttributeDescriptorImpl {

    /**
     * Constant for the copyright text.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
    "Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor Inc. 2004 - 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    private static Class attributeDescriptorActionsClass;

    /**
     * Runs at class initialization while the cache field is still null, so classForName resolves
     * this class; a lookup failure surfaces as NoClassDefFoundError when the class loads.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (attributeDescriptorActionsClass == null) 
            ? (attributeDescriptorActionsClass = 
                classForName("com.ibm.lwp.bpm.portlet.alerts.attributes." +
                "AttributeDescriptorActions"))
            : attributeDescriptorActionsClass);
	
	private static Class bpmObjectAttributeTextClass;

	public AttributeDescriptorActions() {
		if (logger.isLogging(111)) {
			logger.entry(111,"AttributeDescriptorActions");
		}
		// Set before the trace below so getName() already returns the new key.
		setName("wbpm.portlet.navigator.alerts.action");
		
        if (logger.isLogging(111)) {
        	logger.text(111,"AttributeDescriptorActions",
        	"key for attribute completed=> "+getName());
            };
        // Only the first instance resolves the class by name; later instances reuse the cached
        // Class object.
        setAttributeClass((bpmObjectAttributeTextClass == null) 
                ? (bpmObjectAttributeTextClass = classForName("com.ibm.lwp." +
                "bpm.ui.objectattributes.BPMObjectAttributeText")) 
                : bpmObjectAttributeTextClass);
		if (logger.isLogging(111)) {
			logger.exit(111,"AttributeDescriptorActions");
		}
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Wraps the checked exception in an unchecked error, keeping it as cause, so
            // initializers and constructors can call this without declaring it.
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }
}
