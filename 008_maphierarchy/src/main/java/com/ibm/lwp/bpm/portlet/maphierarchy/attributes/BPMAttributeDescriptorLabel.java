/*
 * Sets up the label column with its heading from a label key. Unlike the other labelled columns
 * here, which use the text attribute class, it is paired with the number attribute class.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeNumber;

/**
 * BPMAttributeDescriptor implementation for the label attribute.
 * 
 */
public class BPMAttributeDescriptorLabel extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** BPMAttrributeDescriptor constructor */
    public BPMAttributeDescriptorLabel() {
        setLabelKey("map.hierarchy.column.label"); //$NON-NLS-1$
        // The number attribute class is stored as a class object, not an instance, so nothing is
        // formatted when the descriptor is built.
        setAttributeClass(BPMObjectAttributeNumber.class);
    }

}
