/*
 * Defines the traversal type column as a text column. Its constructor sets only the
 * hierarchyAttribute label key and the text attribute class, so instances hold no per-row state.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

/**
 * BPMAttributeDescriptor implementation for the Traversal type attribute.
 * 
 */
public class BPMAttrTravDescriptorAttribute extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** BPMAttributeDescriptor constructor */
    public BPMAttrTravDescriptorAttribute() {
        // Follows the map.hierarchy.column.* key pattern used by the other column descriptors in
        // this package.
        setLabelKey("map.hierarchy.column.hierarchyAttribute"); //$NON-NLS-1$
        setAttributeClass(BPMObjectAttributeText.class);
    }

}
