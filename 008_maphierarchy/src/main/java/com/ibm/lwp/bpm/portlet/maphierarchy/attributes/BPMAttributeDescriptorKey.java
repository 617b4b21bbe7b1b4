/*
 * Describes the key column as a text column. When level 111 is enabled, entry, exit and a name
 * trace are written to a static logger around its setup.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * BPMAttributeDescriptor implementation for the key attribute.
 * 
 */
public class BPMAttributeDescriptorKey extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * One logger is shared by every instance and is looked up once, when the class loads.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(BPMAttributeDescriptorKey.class);

    /** BPMAttrributeDescriptor constructor */
    public BPMAttributeDescriptorKey() {
        // Each log call is guarded by isLogging, so the message strings, including the
        // concatenation with getName, are built only when level 111 is on.
        if (logger.isLogging(111))
            logger.entry(111,"AttributeDescriptorKey");
        
        setLabelKey("map.hierarchy.column.key"); //$NON-NLS-1$
        
        // The trace runs after setLabelKey and before setAttributeClass, so it reports whatever
        // name the descriptor holds once the key is set.
        if (logger.isLogging(111))
            logger.text(111, "AttributeDescriptorKey", "key for attribute name=> " + getName());
        
        setAttributeClass(BPMObjectAttributeText.class);
        
        if (logger.isLogging(111))
            logger.exit(111,"AttributeDescriptorKey");
    }

}
