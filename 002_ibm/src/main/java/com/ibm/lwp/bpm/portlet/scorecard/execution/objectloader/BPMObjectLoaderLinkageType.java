/*
 * Sets the one text attribute of a linkage-type row from the ObjectiveResources messages. The
 * object is cast to BPMObjectLinkageType, and its value picks the message: exactly "direct" gives
 * the direct-linkage text, and every other value gives the indirect-linkage text. Any exception,
 * such as a wrong object type or a null value, is printed and leaves the object's attributes
 * untouched.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectLinkageType;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderLinkageType extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	
	public void load(PortletRequest request, BPMObject bpmObject, BPMObjectKey key)
		throws BPMException {
			
		ArrayList attributes = new ArrayList();

		try {
			
			String linkTypeValue = ((BPMObjectLinkageType) bpmObject).getValue(); // "direct" or an indirect linkage
			String attrText = ScorecardConstants.EMPTY_STRING;

			// The test is case-sensitive, so for example "Direct" falls into the indirect branch.
			if (linkTypeValue.equals("direct")) {

				attrText =
					MessageResources.getMessageResources("nls.ObjectiveResources").getMessage(
						"linkage.details.directLinkage");
			} else {

				attrText =
					MessageResources.getMessageResources("nls.ObjectiveResources").getMessage(
						"linkage.details.indirectLinkage");
			}
			attributes.add(new BPMObjectAttributeText(attrText));
			bpmObject.setAttributes(attributes);
		} 		
		catch (Exception e) {

			e.printStackTrace();
		}

	}
}
