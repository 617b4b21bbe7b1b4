/*
 * Configures the small image column with the shared image label key and with
 * BPMObjectAttributeWBSEImage from this package as its attribute class.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

/**
 * BPMAttributeDescriptor implementation for the small image attribute.
 * 
 */
public class BPMSmallImageDescriptorAttribute extends BPMAttributeDescriptorImpl {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** BPMAttrributeDescriptor constructor */
	public BPMSmallImageDescriptorAttribute() {
		setLabelKey("map.hierarchy.column.image"); //$NON-NLS-1$
		// That attribute wraps an img tag in a centered span. It leaves the span empty when the
		// image path lacks the images context root.
		setAttributeClass(BPMObjectAttributeWBSEImage.class);
	}

}
