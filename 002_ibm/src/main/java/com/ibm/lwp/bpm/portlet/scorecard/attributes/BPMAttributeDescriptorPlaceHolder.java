/*
 * Describes a placeholder scorecard column: its name comes from ScorecardConstants.EMPTY_STRING
 * and its attribute class is given by name.
 */
package com.ibm.lwp.bpm.portlet.scorecard.attributes;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;

public class BPMAttributeDescriptorPlaceHolder extends BPMAttributeDescriptorImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00A9 Copyright Acme 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public BPMAttributeDescriptorPlaceHolder() {
		setName(ScorecardConstants.EMPTY_STRING);
		// This overload takes the class name as a String, so no Class lookup or static cache is
		// used in this constructor.
		setAttributeClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributePlaceHolder");
	}
}
