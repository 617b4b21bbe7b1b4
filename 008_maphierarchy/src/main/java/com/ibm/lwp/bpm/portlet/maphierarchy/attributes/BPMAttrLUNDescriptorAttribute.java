/*
 * Configures a text column whose heading comes from the leaf label key. All setup happens in the
 * no-argument constructor, so the descriptor needs no further calls after it is created.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

/**
 * BPMAttributeDescriptor implementation for the LUN attribute.
 * 
 */
public class BPMAttrLUNDescriptorAttribute extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** BPMAttrributeDescriptor constructor */
    public BPMAttrLUNDescriptorAttribute() {
        // Only a label key is set, not a literal name, unlike the actions descriptor, which sets
        // its name directly.
        setLabelKey("map.hierarchy.column.leaf"); //$NON-NLS-1$
        setAttributeClass(BPMObjectAttributeText.class);
    }

}
