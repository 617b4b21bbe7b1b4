/*
 * Builds the expand/collapse control for a scorecard section header. The static load first
 * assembles the link parameters: the serialized objective ID, the header's type as the subsection,
 * its path as the target, and an action. If the header reports children, it then creates a
 * hyperlink image whose icon, hover text and image action depend on whether the children are
 * already loaded. That image is indented by the header's nesting level through getIndent. The
 * hyperlink, or null, becomes the object's only attribute. The label manager is fetched lazily
 * into a shared static field; an InitializeException is logged and leaves the attributes
 * unchanged.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectSectionHeader;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeHyperlinkImage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderSectionHeader extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderSectionHeader.class);

	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
	
	private static LabelManager _labelManager = null;

	public void load (PortletRequest request, BPMObject bpmObject, BPMObjectKey objectLoaderKey) throws BPMException {
	}

	public static void load (PortletRequest portletRequest, BPMObject bpmObject, BPMObjectKey objectLoaderKey, BPMObjectID anObjectiveOID) {
		if (logger.isLogging(111)) logger.entry(111, "load");
		if (logger.isLogging(111)) logger.text(111, "load", "object = " + bpmObject.toString());
		if (logger.isLogging(111)) logger.text(111, "load", "key = " + objectLoaderKey.toString());
		if (logger.isLogging(111)) logger.text(111, "load", "anObjectiveOID = " + anObjectiveOID.toString());

		try {
			if (_labelManager == null) {
				_labelManager = LabelManager.getInstance();
			}
			ResourceBundle resource = ResourceBundle.getBundle("nls.ScorecardResources",portletRequest.getLocale());
			List bpmAttributes = new ArrayList();
			// The object must be a BPMObjectSectionHeader; a ClassCastException here is not
			// caught.
			BPMObjectSectionHeader bpmObjectSectionHeader = (BPMObjectSectionHeader) bpmObject;
			BPMObjectAttributeHyperlinkImage imageHyperlink = null;
			List params = new ArrayList();
			String serializedObjectID = BPMDBUtil.getStringObjectID(anObjectiveOID);
			if( logger.isLogging(111)) logger.text( 111, "load", "serializedObjectID = " + serializedObjectID );
			params.add(new BPMParam(ScorecardConstants.URL_OBJECT_ID, serializedObjectID));
			// The header's numeric type travels as a string, so for example type 2 becomes "2".
			params.add(new BPMParam(ScorecardConstants.EXPAND_SUBSECTION, String.valueOf(bpmObjectSectionHeader.getType())));
			params.add(new BPMParam(ScorecardConstants.TARGET_OBJECT, bpmObjectSectionHeader.getPath()));
			String action = "expand";
			// Loaded children mean the section is currently shown expanded, so the link's action
			// is "collapse". A null or empty child list means "expand", even if hasChildren
			// reports children still to be loaded.
			List sectionChildren = bpmObjectSectionHeader.getChildren();
			if (sectionChildren != null && sectionChildren.size() > 0)
				action = "collapse";
			params.add(new BPMParam("action", action));
			if (logger.isLogging(111)) logger.text(111, "load", "check to see if it has children");

			// If we have children, we add the button
			if (bpmObjectSectionHeader.hasChildren()) {
				if (logger.isLogging(111)) logger.text(111, "load", "Has children");
				// Only the collapsed icon has a right-to-left variant: bidi state gives
				// "images/collapsed_rtl.gif", otherwise "images/collapsed.gif". The expanded icon
				// below is the same in both directions.
				String imageName = "images/collapsed"+(StateBean.getState(portletRequest).isBidi() ? "_rtl" : ScorecardConstants.EMPTY_STRING)+".gif";
				String altText = _labelManager.getLabelByKey("wbse.scorecard.hover.expand", portletRequest.getLocale(), resource);
				String imageAction = ScorecardConstants.EXPAND_COLLAPSE_EXPAND_ACTION;
				if (logger.isLogging(111)) logger.text(111, "load", "check to see if it is expanded objective.");
				// This is the same test that chose the "collapse" link action, so the icon, hover
				// text and action stay consistent with that parameter.
				if (sectionChildren != null && sectionChildren.size() > 0) {
					if (logger.isLogging(111)) logger.text(111, "load", "It is expanded objective.");
					imageName = "images/expanded.gif";
					altText = _labelManager.getLabelByKey("wbse.scorecard.hover.collapse", portletRequest.getLocale(), resource);
					imageAction = ScorecardConstants.EXPAND_COLLAPSE_COLLAPSE_ACTION;
				}

				if (logger.isLogging(111)) logger.text(111, "load", "Section Header = " + bpmObjectSectionHeader.getDisplayName());
				if (logger.isLogging(111)) logger.text(111, "load", "imagePath = " + imageName);
				if (logger.isLogging(111)) logger.text(111, "load", "imageAlt = " + altText);
				if (logger.isLogging(111)) logger.text(111, "load", "imageAction = " + imageAction);

				imageHyperlink = new BPMObjectAttributeHyperlinkImage(bpmObjectSectionHeader.getDisplayName(), imageName, ScorecardConstants.EXPAND_COLLAPSE_IMAGE_PADDING_RIGHT, altText, imageAction, params);

				imageHyperlink.setPaddingLeft(getIndent(bpmObjectSectionHeader.getLevel()));
			}
			// A header without children still gets exactly one attribute, and that entry is null.
			bpmAttributes.add(imageHyperlink);
			bpmObject.setAttributes(bpmAttributes);
		} catch (InitializeException exception) {
			logger.text(100, "load", "WBSELabelManager", exception);
		}

		if (logger.isLogging(111)) logger.exit(111, "load");
	}

	
	
	// 10px for the first level, 12px more for each deeper level
	private static String getIndent(int level)
	{
		// A level of 1 or lower skips the loop and returns "10px"; level 3 adds 12 twice for 10 +
		// 24 = "34px".
		int tempPixel = 10;
		
		for (int i=1; i < level ; i++)
			tempPixel = tempPixel+12;
		
		return String.valueOf(tempPixel) + "px";
	}
	
}
