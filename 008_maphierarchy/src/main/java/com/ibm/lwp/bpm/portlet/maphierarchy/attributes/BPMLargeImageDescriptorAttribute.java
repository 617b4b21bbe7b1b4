/*
 * Configures the large image column. It shares the map.hierarchy.column.image label key with the
 * small image descriptor, but uses the title text attribute class instead of an image attribute.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeTitleText;

/**
 * BPMAttributeDescriptor implementation for the Larg image attribute.
 * 
 */
public class BPMLargeImageDescriptorAttribute extends BPMAttributeDescriptorImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** BPMAttributeDescriptor constructor */
    public BPMLargeImageDescriptorAttribute() {
        setLabelKey("map.hierarchy.column.image"); //$NON-NLS-1$
        // Because title text is chosen here, this column does not use BPMObjectAttributeWBSEImage,
        // which the small image column uses.
        setAttributeClass(BPMObjectAttributeTitleText.class);
    }

}
