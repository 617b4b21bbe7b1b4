/*
 * Describes an attribute labelled by the key "wbse.scorecard.text.executionProperties.name", the
 * same key BPMAttributeDescriptorFullName uses, with values held as BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorName extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public BPMAttributeDescriptorName() {
		// Because super() runs before the setters, the key and content class set below override
		// anything the base constructor sets.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.text.executionProperties.name");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
