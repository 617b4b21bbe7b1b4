/*
 * Describes an attribute labelled by the key "wbse.scorecard.text.attachment.filename", with
 * values held as BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorFileName extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public BPMAttributeDescriptorFileName() {
		// Because super() runs before the setters, the label key and content class given here
		// replace anything the base constructor put in those two settings.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.text.attachment.filename");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
