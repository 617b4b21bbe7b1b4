/*
 * Describes a text attribute with the label key "wbse.scorecard.text.executionProperties.name",
 * the same key BPMAttributeDescriptorName sets, so the two carry an identical label key.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

public class BPMAttributeDescriptorFullName extends BPMAttributeDescriptorImpl {
	public BPMAttributeDescriptorFullName() {
		super();

		// Set the label
		setLabelKey("wbse.scorecard.text.executionProperties.name");

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
