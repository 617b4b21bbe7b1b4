/*
 * Fills an owner row with three text attributes: the owner's full name, e-mail address and
 * scorecard name. The BPMObjectOwner's index selects a Scorecard from the list held by the
 * execution context. A blank or null user name is replaced by the localized unknown-user label
 * from a lazily fetched LabelManager. Any exception inside the try block is printed and leaves the
 * object without new attributes.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectOwner;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMMenuItem;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderOwner extends BPMObjectLoaderImpl {
    private static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007"
		    + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
		    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Logger for this class. */
    private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderOwner.class);
    private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
    private static MessageResources objectiveResources = MessageResources
	    .getMessageResources("nls.ObjectiveResources");

	/**
	 * Fetched on the first load and reused afterwards by this instance.
	 */
	private LabelManager _labelManager = null;
	
    public void load(PortletRequest request, BPMObject bpmObject, BPMObjectKey key) throws BPMException {
		if (logger.isLogging(111))
			logger.entry(111, "load");
		ArrayList attributes = new ArrayList();
	
		// A non-owner object makes this cast throw before the try block, so that exception reaches
		// the caller instead of being printed.
		BPMObjectOwner owner = (BPMObjectOwner) bpmObject;
		
		//Get the language and locale
		Locale locale = request.getLocale();
		ResourceBundle.getBundle("nls.ObjectiveResources", locale);
		// Only the scorecard bundle is used, for the unknown-user label.
		ResourceBundle scorecardResources = ResourceBundle.getBundle("nls.ScorecardResources", locale);
		
		try {
	
			if (_labelManager == null){
				_labelManager = LabelManager.getInstance();
			}	
			// An index outside the scorecard list throws; the exception is caught below and the
			// row gets no attributes.
			Scorecard scorecard = (Scorecard) (ExecutionContext.getContext(request)).getScorecardList().get(owner.getIndex());
	        String fullname = scorecard.getUser().getUserName();
	        if (GenericValidator.isBlankOrNull(fullname)) {
				fullname = _labelManager.getLabelByKey("wbse.scorecard.text.unknownUser", locale, scorecardResources);
	        }
			attributes.add(new BPMObjectAttributeText(fullname));
			// The e-mail address is added as returned, with no blank check or fallback label.
			attributes.add(new BPMObjectAttributeText(scorecard.getUser().getUserEmailAddress()));
	
	        attributes.add(new BPMObjectAttributeText(scorecard.getScorecardName()));
			// Attributes are set only after all three are built, so a failure part way leaves
			// none.
			bpmObject.setAttributes(attributes);			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	
		if (logger.isLogging(111))
			logger.exit(111, "load");
    }

    private void addDeleteMenuItem(PortletRequest request, ArrayList menuItems, BPMObject object, ArrayList params,
	    ResourceBundle objectiveResources) {

	if (logger.isLogging(111))
	    logger.entry(111, "addDeleteMenuItem");

	String deleteText = _labelManager.getLabelByKey(
		"wbse.scorecard.button.notebook.delete", request.getLocale(), objectiveResources);


	BPMMenuItem removeMenuItem = new BPMMenuItem(deleteText);
	removeMenuItem.setAction("/deleteUserSave.do?method=deleteUserSave");
	removeMenuItem.setActionParameters(params);
	removeMenuItem.setJavaScriptFunctionName("confirmDelete");
	menuItems.add(removeMenuItem);

	if (logger.isLogging(111))
	    logger.exit(111, "addDeleteMenuItem");
    }
}
