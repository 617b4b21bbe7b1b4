/*
 * Describes an attribute labelled by the history column key
 * "wbse.scorecard.columnHeader.history.dateTimeOfChange", with values held as
 * BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorDateTimeOfChange extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	public BPMAttributeDescriptorDateTimeOfChange() {
		// Only a label key is stored here, and no text is looked up in this class, unlike
		// BPMAttributeDescriptorAction, which fetches its name from a message bundle when it is
		// built.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.columnHeader.history.dateTimeOfChange");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
