/*
 * Builds the read-from column descriptor for the hierarchy table, giving it a heading key and
 * plain text rendering. The constructor takes no arguments and does all the configuration.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

/**
 * BPMAttributeDescriptor implementation for the Read From attribute.
 * 
 */
public class BPMAttrReadFromDescriptorAttribute extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** BPMAttrributeDescriptor constructor */
    public BPMAttrReadFromDescriptorAttribute() {
        setLabelKey("map.hierarchy.column.readfrom"); //$NON-NLS-1$
        // The class object is stored, not an instance, so no text attribute is created when the
        // descriptor is built.
        setAttributeClass(BPMObjectAttributeText.class);
    }

}
