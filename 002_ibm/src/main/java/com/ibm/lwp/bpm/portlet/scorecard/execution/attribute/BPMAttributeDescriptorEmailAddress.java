/*
 * Describes an attribute labelled by the search key "wbse.scorecard.text.search.userEmailAddress",
 * with values held as plain text through BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorEmailAddress extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	public BPMAttributeDescriptorEmailAddress() {
		// Setting the key and class after super() makes them override anything the base
		// constructor sets; the key is kept as a key, not resolved to display text here.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.text.search.userEmailAddress");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
