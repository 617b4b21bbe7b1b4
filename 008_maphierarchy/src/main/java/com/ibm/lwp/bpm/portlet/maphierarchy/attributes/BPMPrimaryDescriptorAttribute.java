/*
 * Gives the primary column of the hierarchy table a heading key and the text attribute class, all
 * inside the no-argument constructor, like the other text column descriptors in this package.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

/**
 * BPMAttributeDescriptor implementation for the primary attribute.
 * 
 */
public class BPMPrimaryDescriptorAttribute extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** BPMAttrributeDescriptor constructor */
    public BPMPrimaryDescriptorAttribute() {
        // The key stays in code as a literal, and the NON-NLS marker stops externalization tools
        // from flagging it.
        setLabelKey("map.hierarchy.column.primary"); //$NON-NLS-1$
        setAttributeClass(BPMObjectAttributeText.class);
    }

}
