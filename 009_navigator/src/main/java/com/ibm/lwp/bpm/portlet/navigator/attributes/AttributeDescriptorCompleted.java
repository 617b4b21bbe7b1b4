package com.ibm.lwp.bpm.portlet.navigator.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * AttributeDescriptorCompleted
 * 
 * Custom Attribute Descriptor for use by the Process Browser Navigator Portlet.  This is used to show the Completed
 * column on the Alerts results table.
 * 
 */
public class AttributeDescriptorCompleted extends BPMAttributeDescriptorImpl
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
       
    /**  fields for trace handling (categories) */
    private static Logger logger = LogManager.getLogManager().getLogger(AttributeDescriptorCompleted.class);

    
    /**
     * Creates a new AttributeDescriptorCompleted.
     */
    public AttributeDescriptorCompleted()
    {
        // Every trace call is guarded by isLogging(111) so its arguments are only built when that
        // level is on. This column shows completion on the Alerts results table.
        if (logger.isLogging(111)) {
            logger.entry(111, "AttributeDescriptorCompleted"); //$NON-NLS-1$
         }
        
        // set the key for this attribute
        setName("wbpm.portlet.navigator.alerts.completed"); //$NON-NLS-1$
        // getName() returns the key set just above, so the trace records the exact key this
        // descriptor carries.
        if (logger.isLogging(111)) {
            logger.text(111, "AttributeDescriptorCompleted", "key for attribute completed=> " + getName());   //$NON-NLS-1$ //$NON-NLS-2$
         }
        
        // set the JavaBean class used to hold this attribute in a work item.
        setAttributeClass(com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText.class);
        
        if (logger.isLogging(111)) {
           logger.exit(111, "AttributeDescriptorCompleted");    //$NON-NLS-1$
        }
    }
    
}
