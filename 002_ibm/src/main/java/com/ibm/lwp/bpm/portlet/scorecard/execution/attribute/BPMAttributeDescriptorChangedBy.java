/*
 * Describes an attribute whose label key is "wbse.scorecard.columnHeader.history.changedBy" and
 * whose values are held as BPMObjectAttributeText.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorChangedBy extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	public BPMAttributeDescriptorChangedBy() {
		// Java runs the base constructor before the two setters below, so the label key and
		// content class they set replace anything the base constructor set for them.
		super();

		// Set the label
		setLabelKey("wbse.scorecard.columnHeader.history.changedBy");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
