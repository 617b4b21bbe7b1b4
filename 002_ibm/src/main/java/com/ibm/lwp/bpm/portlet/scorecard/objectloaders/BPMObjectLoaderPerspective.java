/*
 * Builds the title attribute for a perspective row of the scorecard. The static load resolves a
 * title from the perspective name, or from the localized "other initiatives" label when the object
 * has no key. It then rewrites the title for continuation objects, wrapping it in the localized
 * "continued" message, or blanks it for tail objects. The result is stored as the object's
 * attribute list. The BPMPerspective overload only unwraps the name, and the label manager is
 * fetched on first use and kept in a shared static field. If it fails to initialize, the failure
 * is logged and the object's attributes are left unchanged.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectPerspective;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeTitleText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderPerspective extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderPerspective.class);

	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
	
	private static LabelManager _labelManager = null;

	public void load (PortletRequest request, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException {
		
	}
	
	public static void load (PortletRequest portletRequest, BPMObject bpmObject, BPMObjectKey objectKey, BPMPerspective perspective) {
		// A null perspective is passed on as a null name; the cast picks the String overload. With
		// a key present, that null name yields an empty attribute list.
		if (perspective != null) {
			load(portletRequest, bpmObject, objectKey, perspective.getName());
		}
		else
			load(portletRequest, bpmObject, objectKey, (String) null);
	}
	
	public static void load (PortletRequest portletRequest, BPMObject bpmObject, BPMObjectKey objectKey, String perspectiveName) {
		if (logger.isLogging(111)) logger.entry(111, "load");

		try {
			if (_labelManager == null) {
				_labelManager = LabelManager.getInstance();
			}
			
			Locale portLocale = portletRequest.getLocale();
			ResourceBundle resource = ResourceBundle.getBundle("nls.ScorecardResources",portLocale);
			ArrayList bpmAttributes = new ArrayList();
			// A keyed object takes its title from the perspective name. An object without a key is
			// the catch-all group and always gets the localized "other initiatives" label,
			// whatever name was passed.
			if (bpmObject.getKey() != null) {
				// With a key but no name, no title attribute is added, so the object ends up with
				// an empty attribute list.
				if (perspectiveName != null) {
					String title = perspectiveName;
					// The object must be a BPMObjectPerspective; otherwise the ClassCastException
					// is not caught here. Continuation is tested first, so an object flagged both
					// continuation and tail gets the "continued" title, not a blank.
					if (((BPMObjectPerspective) bpmObject).isContinuation()) {
						title = resources.getMessage(portLocale, "wbse.scorecard.text.continued", title);
					} else if (((BPMObjectPerspective) bpmObject).isTail()) {
						title = ScorecardConstants.EMPTY_STRING;
					}
					bpmAttributes.add(new BPMObjectAttributeTitleText(title));
				}
			} else {
				// The label is looked up by key in the request locale, using the resource bundle
				// loaded above.
				String title = _labelManager.getLabelByKey("wbse.scorecard.text.otherInitiatives", portLocale, resource);
				if (((BPMObjectPerspective) bpmObject).isContinuation()) {
					title = resources.getMessage(portLocale, "wbse.scorecard.text.continued", title);
				} else if (((BPMObjectPerspective) bpmObject).isTail()) {
					title = ScorecardConstants.EMPTY_STRING;
				}
				bpmAttributes.add(new BPMObjectAttributeTitleText(title));
			}
			bpmObject.setAttributes(bpmAttributes);
		} catch (InitializeException exception) {
			logger.text(100, "load", "WBSELabelManager", exception);
		}

		if (logger.isLogging(111)) logger.exit(111, "load");
	}
}
