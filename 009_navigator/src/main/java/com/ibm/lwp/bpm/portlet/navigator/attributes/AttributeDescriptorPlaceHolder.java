package com.ibm.lwp.bpm.portlet.navigator.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * AttributeDescriptorPlaceHolder
 * 
 *  As the name suggests, this class acts as a placeholder in the attribute column defs.  It has an empty
 *  name and is used for an un-named column.
 * 
 */
public class AttributeDescriptorPlaceHolder extends BPMAttributeDescriptorImpl
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
       
    /**  fields for trace handling (categories) */
    private static Logger logger = LogManager.getLogManager().getLogger(AttributeDescriptorPlaceHolder.class);

    /**
     * Creates a new AttributeDescriptorPlaceHolder.
     */
    public AttributeDescriptorPlaceHolder()
    {
        // Every trace call is guarded by isLogging(111) so its arguments are only built when that
        // level is on. Unlike the other descriptors, this one uses BPMObjectAttributePlaceHolder
        // instead of the text bean and traces no name.
        if (logger.isLogging(111)) {
            logger.entry(111, "AttributeDescriptorPlaceHolder"); //$NON-NLS-1$
         }
        
        // set the key for this attribute
        setName(""); //$NON-NLS-1$
        // set the JavaBean class used to hold this attribute in a work item.
        setAttributeClass(com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributePlaceHolder.class);
        
        if (logger.isLogging(111)) {
           logger.exit(111, "AttributeDescriptorPlaceHolder");    //$NON-NLS-1$
        }
    }
}
