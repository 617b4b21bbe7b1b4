/*
 * Describes a text attribute of scorecard execution data, with values held as
 * BPMObjectAttributeText. Its name is fetched once, at construction, from the
 * "nls.ObjectiveResources" Struts bundle under "execution.properties.details.action", so it is
 * stored as finished text rather than as a label key.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.attribute;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

import org.apache.struts.util.MessageResources;

public class BPMAttributeDescriptorAction extends BPMAttributeDescriptorImpl {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public BPMAttributeDescriptorAction() {
		super();

		// Set the name.
		setName( MessageResources.getMessageResources( "nls.ObjectiveResources" ).getMessage( "execution.properties.details.action" ) );

		// Set the content class.
		setAttributeClass( BPMObjectAttributeText.class );
	}
}
