/*
 * Configures the actions column, which uses the hyperlinked image attribute class instead of text.
 * It is named directly instead of through a label key.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeHyperlinkImage;

/**
 * BPMAttributeDescriptor implementation for the action attribute.
 * 
 */
public class BPMAttributeDescriptorActions extends BPMAttributeDescriptorImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** BPMAttrributeDescriptor constructor. */
	public BPMAttributeDescriptorActions() {
		// A single space is set as the literal name, so the column gets a blank but non-empty
		// name. No label key is set.
		setName(" ");
		setAttributeClass(BPMObjectAttributeHyperlinkImage.class);
	}

}
