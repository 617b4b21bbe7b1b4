/*
 * Describes an attribute labelled by the linkage column key
 * "wbse.scorecard.columnHeader.linkage.initiativeOwner", with values held as
 * BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorInitiativeOwner extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public BPMAttributeDescriptorInitiativeOwner() {
		// Java runs the base constructor before the setters, so the key and content class assigned
		// below override anything it sets; only a key is stored, with no text lookup here.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.columnHeader.linkage.initiativeOwner");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
