/*
 * Describes an attribute labelled by the linkage column key
 * "wbse.scorecard.columnHeader.linkage.objectiveOwner", with values held as
 * BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorObjectiveOwner extends BPMAttributeDescriptorImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public BPMAttributeDescriptorObjectiveOwner() {
		// The setters follow super(), so the key and content class given here override anything
		// the base constructor sets; no message lookup happens in this class, only the key is
		// stored.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.columnHeader.linkage.objectiveOwner");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
