/*
 * Describes an attribute labelled through the key
 * "wbse.scorecard.columnHeader.actualValue.timeCreatedDate", with BPMObjectAttributeText as its
 * content class, so its value is carried as text rather than as a date type.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorDate extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	public BPMAttributeDescriptorDate() {
		// The setters come after super(), so the key and class chosen here win over anything set
		// in the base constructor.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.columnHeader.actualValue.timeCreatedDate");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
