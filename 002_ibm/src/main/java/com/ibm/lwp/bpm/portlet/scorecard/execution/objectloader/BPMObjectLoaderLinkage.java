/*
 * Builds the display row for one linkage of a scorecard execution. load first fetches the shared
 * LabelManager. It then looks up the composite linkage between the row's object ID and the current
 * objective at the state's period end time; if none is found, the object is left without
 * attributes. For a found linkage it queries the linked-from execution and its owner, turning
 * permission failures into placeholder text through AccessControlUtil. It then appends five
 * attributes: the linked execution name (plain text or a context menu), the owner name, the
 * linkage type, the target and the weight. The two menu helpers read _labelManager, so they rely
 * on load having set it first.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMMenuItem;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeContextMenuText;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeNumber;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderLinkage extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Struts message resources used only for the question-mark text shown when the linked
	 * execution cannot be found but viewing is allowed.
	 */
	private static MessageResources objectiveResources = MessageResources.getMessageResources("nls.ObjectiveResources");
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderLinkage.class);

	/**
	 * Fetched lazily on the first load, then reused by later calls on this instance and by the
	 * menu helpers.
	 */
	private LabelManager _labelManager = null;

	public void load(PortletRequest request, BPMObject bpmObject, BPMObjectKey key)
		throws BPMException {
			
		// Filled in column order: name, owner, linkage type, target, weight.
		ArrayList attributes = new ArrayList();
		
		if (logger.isLogging(111))
			logger.entry(111, "load", bpmObject, key);

		try {
			if (_labelManager == null) {
				_labelManager = LabelManager.getInstance();
			}
		} catch (InitializeException ie) {
			ie.printStackTrace();
			// Without a label manager the row cannot be labelled, so the object gets no attributes.
			return;
		}
		
		Locale locale = request.getLocale();
		// Bundles for the request locale; objectiveBundle feeds the linkage labels and menu text,
		// scorecardResources the unknown-user label.
		ResourceBundle objectiveBundle = ResourceBundle.getBundle("nls.ObjectiveResources", locale);
		ResourceBundle scorecardResources = ResourceBundle.getBundle("nls.ScorecardResources", locale);		

		/*
		 * Process request data
		 */
	
		// Linkage type 1 for plan executions, 2 otherwise
		int linkType = 2;
		// The execution type from the execution context decides which linkage type is passed to
		// the lookup below.
		if((ExecutionContext.getContext(request)).getExecutionType() == BPMObjective.TYPE_OBJECTIVE) {
			linkType = 1;
		}
		long endTime = ((Date)StateBean.getState(request).getTimePeriodEndDate()).getTime();			

		//Get the OID of the BPMObjective object representing the current execution
		BPMObjectID currentExecutionOID = bpmObject.getObjectID();
		if (logger.isLogging(111))
			logger.text(111,"load", "Find the composite linkage ...");
			
		BPMCompLinkage compLinkage = null;		
		try {
			// A failed query is only logged; compLinkage then stays null and the whole attribute
			// block below is skipped.
			compLinkage = QueryLinkageHelper.findLinkageByBetweenExecutionOIDAndTypeAndTime(currentExecutionOID,
									StateBean.getState(request).getCurrentObjective(),
									linkType, endTime, endTime, WpsIDUtil.getUser(request));								
		} catch (WBPMCommandException e) { // do nothing except log the exception
			logger.text (100, "load", "WBPMCommandException", e);
		}

		boolean viewAction = false;
		boolean editable   = false;
		boolean enabled    = false;
		
		if (compLinkage != null) {
			
			ExecutionContext executionContext = ExecutionContext.getContext(request);
			
			String action = executionContext.getExecutionAction();			
			String rollupType = executionContext.getRollupType();
			
			// Only the exact action string execution.view yields the read-only row; any other
			// action gets the context menu.
			if (action.equals("execution.view")) {
				viewAction = true;
			}
		
			// Editing is only enabled for rollup type 5
			if (rollupType.equals(String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED))) {
				enabled = true;			
			} else {
				enabled = false;
			}	
			
			// A nonzero weight marks an alignment linkage (see the linkage type below); a
			// zero-weight dependency linkage is never editable.
			if (compLinkage.getWeight() != 0.0) {
				editable = true;
			}
			
			// Both conditions must hold: for example, a weighted rollup with weight 0.0 gives
			// editable false, and so does weight 0.4 under any other rollup type.
			if (editable && enabled) {
				editable = true;
			} else {
				editable = false;
			}
									
			/*******************************************
			 * Process linked-from execution for name
			 *******************************************/
			boolean AccessFlag = true;
			String strMsgCode = "";
			BPMObjective targetExecution = null;
			if (logger.isLogging(111))
				logger.text(111, "load", "Find the linked-from execution ...");
			try {
				targetExecution = QueryExecutionHelper.findExecutionByExecutionOID(request, compLinkage.getFrom_OID());
			} catch (WBPMCommandException e) {
				// the message code decides whether the user may still view the linkage
				logger.text(100, "load", "WBPMCommandException", e);
				// The message code is kept so that the denied-access text can be built from it
				// below.
				strMsgCode = e.getMessageCode().toString();
				logger.text(100, "load", "Error message code: " + strMsgCode);
				AccessFlag = AccessControlUtil.hasViewPermission(strMsgCode);	
				if (logger.isLogging(111))
					logger.text(111, "load", "hasViewPermission: " + AccessFlag);
					
			}

			String linkFromName = null;
			String executionValueType = null;
			// Three outcomes: an execution was found, giving its name and value type; none was
			// found and viewing is denied, giving the message for the code; or none was found
			// otherwise, including a lookup that returns null without throwing, giving the
			// question-mark label.
			if (targetExecution == null) {
			   	if (logger.isLogging(111))
					logger.text(111, "load", "Execution is null.");
	            if (!AccessFlag) {
	            	if (logger.isLogging(111))
						logger.text(111, "load",  "Don't have view permission.");
					    linkFromName = AccessControlUtil.getMessage(strMsgCode);
					    if (logger.isLogging(111))
					    	logger.text(111, "load", "executionName: " + linkFromName);							    
			    } else {                												
			    	if (logger.isLogging(111))
						logger.text(111, "load", "Have view permission.");
		    		linkFromName = objectiveResources.getMessage("wbse.scorecard.text.linkage.questionMark");
			    	if (logger.isLogging(111))					
					    logger.text(111, "load", "executionName: " + linkFromName);
			    }									
			} else {
				if (logger.isLogging(111))
					logger.text(111, "load", "Execution is not null.");

				linkFromName = targetExecution.getName();
				if (logger.isLogging(111))
					logger.text(111, "load", "executionName: " + linkFromName);
					
				// Stays null when no execution was found, which later forces the target column to
				// a blank.
				executionValueType = String.valueOf(targetExecution.getValue_Type());
				if (logger.isLogging(111))
					logger.text(111, "load", "valueType: " + executionValueType);
			}

			if (logger.isLogging(111))
				logger.text(111, "load", "set linked objective name ...");
				
			// The view action shows the name as plain text with no menu.
			if (viewAction) {
				attributes.add(new BPMObjectAttributeText(linkFromName));
			} else {
								
				if (logger.isLogging(111))
					logger.text(111, "load", "Construct a context menu ...");
				
				ArrayList params = new ArrayList();
				//Action parameters carrying the OID of the current object				
				String linkageOID = BPMDBUtil.getStringObjectID(bpmObject.getObjectID());
				params.add(new BPMParam(ScorecardConstants.URL_OBJECT_ID, linkageOID));
				
				ArrayList menuItems = new ArrayList();
				// Edit also needs view access to the linked execution; without it the item is
				// still listed but gets no action.
				addEditMenuItem(request, menuItems, bpmObject, params, editable && AccessFlag, objectiveBundle);
				addRemoveMenuItem(request, menuItems, bpmObject, params, objectiveBundle);
                // The menu is keyed by the linkage's own object ID, while the action parameters
                // carry the row object's ID.
                attributes.add(new BPMObjectAttributeContextMenuText(compLinkage.getObjectID(), linkFromName, menuItems));																											
            }

			if (logger.isLogging(111))
				logger.text(111, "load", "set linked objective owner name ...");

			// Default owner text; it stays when no owner ID comes back and viewing was not denied.
			String fullName = _labelManager.getLabelByKey("wbse.scorecard.text.unknownUser",
				locale, scorecardResources);

			BPMObjectID owner_id = null;
			// Set false only when the owner lookup throws with a code that denies viewing; it also
			// gates the target value below.
			boolean owner_AccessFlag = true;
			try {
				owner_id = QueryScorecardHelper.findOwnerOIDByExecutionOID(request, compLinkage
					.getFrom_OID());
			} catch (WBPMCommandException e) {
				if (logger.isLogging(111))
					logger.text(111, "load", "Throw WBPMCommandException");
				String msgCode = e.getMessageCode().toString();
				if (logger.isLogging(111))
					logger.text(111, "load", "msgCode: " + msgCode);
				owner_AccessFlag = AccessControlUtil.hasViewPermission(msgCode);
				if (logger.isLogging(111))
					logger.text(111, "load", "hasViewPermission: " + owner_AccessFlag);
			}

			// First check whether the owner object exists, then check the owner
			// name, "Unknown user" is at last.
			if (logger.isLogging(111))
				logger.text(111, "load", "owner_id: " + owner_id);
			if (owner_id != null) {
				fullName = QueryUserHelper.findUserNameByUserOID(owner_id);
				if (logger.isLogging(111))
					logger.text(111, "load", "fullName: " + fullName);
				if (GenericValidator.isBlankOrNull(fullName)) {
					fullName = _labelManager.getLabelByKey("wbse.scorecard.text.unknownUser",
						locale, scorecardResources);
				}
			} else {
				// A denied owner lookup blanks the column with a single space instead of the
				// unknown-user label.
				if (!owner_AccessFlag) {
					fullName = " ";
				}
			}

			if (logger.isLogging(111))
				logger.text(111, "load", "fullName: " + fullName);
			attributes.add(new BPMObjectAttributeText(fullName));

			if (logger.isLogging(111))
				logger.text(111, "load", "set linkage type ...");
				
			String linkageType = "";
			// Uses the same zero test as editability: a nonzero weight is labelled alignment, a
			// zero weight dependency.
			if (compLinkage.getWeight() != 0.0) {
				linkageType = _labelManager.getLabelByKey("wbse.scorecard.text.linkage.typeAlignment",
										locale, objectiveBundle);
			} else {
				linkageType = _labelManager.getLabelByKey("wbse.scorecard.text.linkage.typeDependency",
										locale, objectiveBundle);
			}
			
			if (logger.isLogging(111))
				logger.text(111, "load", "Linkage type: " + linkageType);
			attributes.add(new BPMObjectAttributeText(linkageType));
			
			if (logger.isLogging(111))
				logger.text(111, "load", "set target ...");
			
			String target = "";
			// Without a linked execution the target is a blank; otherwise it defaults to the
			// not-applicable label.
			if (targetExecution == null) {
				target = " ";
			} else {
				boolean hasTarget = (targetExecution.getHas_Target() == BPMObjective.HAS_TARGETS_YES);				
				target = _labelManager.getLabelByKey("wbse.scorecard.text.linkage.notApplicable",
										locale, objectiveBundle);
				// A value is looked up only for a weighted linkage whose execution has targets;
				// for example, weight 0.0 keeps not applicable even when targets exist.
				if (compLinkage.getWeight() != 0.0 && hasTarget) {
	            	try {            	    
	                	double targetVal = QueryExecutionTargetHelper.findLastTargetValueByExecutionOID(compLinkage.getFrom_OID());
						// The last target value is formatted with the execution's value type only
						// when the owner was viewable; otherwise, or when the target query throws,
						// the column is a blank.
						if (owner_AccessFlag && executionValueType != null) {
							target = FormatUtil.getMetricDisplayValue(request.getLocale(), 
						   												new Integer(executionValueType), targetVal);
						} else {
							target = " ";								
						}																	                	    
					} catch (WBPMCommandException e) {
                	    logger.text (100, "load", "WBPMCommandException", e);
                	    target = " ";
					}
				}

			}
			
			if (logger.isLogging(111))
				logger.text(111, "load", "Target: " + target);
			attributes.add(new BPMObjectAttributeNumber(target));

			if (logger.isLogging(111))
				logger.text(111, "load", "set weight ...");
			
			String weight = _labelManager.getLabelByKey("wbse.scorecard.text.linkage.notApplicable",
									locale, objectiveBundle);

			// Nonzero weights are always formatted as a percentage, whatever the execution's value
			// type; zero shows not applicable.
			if (compLinkage.getWeight() != 0.0) {
				double d = compLinkage.getWeight();
				weight = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, d);
			}
			
			if (logger.isLogging(111))
				logger.text(111, "load", "Weight: " + weight);
			attributes.add(new BPMObjectAttributeNumber(weight));
			
			// Reached only for a found linkage, so the object receives all five attributes or
			// none.
			bpmObject.setAttributes(attributes);				

			if (logger.isLogging(111))
				logger.exit(111, "load");
		}	
	}	

	/**
	 * Builds the localized Edit item; when enabled is false it gets no action but still carries
	 * the parameters and is added to the menu.
	 */
	private void addEditMenuItem(PortletRequest request, ArrayList menuItems, BPMObject compLinkObj, 
				ArrayList params, boolean enabled, ResourceBundle objectiveResources) {
		
		if (logger.isLogging ( 111 )) logger.entry (111, "addEditMenuItem");
		
		BPMMenuItem editMenuItem = new BPMMenuItem(_labelManager.getLabelByKey("wbse.scorecard.button.notebook.edit",
																		request.getLocale(),
																		objectiveResources)); 
		
		if (enabled) {
			
			// Setting the Edit button action
			editMenuItem.setAction("/updateLinkageInit.do?method=updateLinkageInit");
		}
		
		// Setting the action parameters.
		editMenuItem.setActionParameters(params);
			
		// Add the menu item into the menu.
		menuItems.add(editMenuItem);
		
		if (logger.isLogging ( 111 )) logger.exit (111, "addEditMenuItem");
	}

	/*
	 * Add the Remove context menu item
	 */
	private void addRemoveMenuItem(PortletRequest request, ArrayList menuItems, BPMObject compLinkObj, 
                                   ArrayList params, ResourceBundle objectiveResources) {
		
		// Appends the Remove item, which unlike Edit always gets its action whatever the
		// editability or access flags, and names the confirmRemove script function.
		if (logger.isLogging ( 111 )) logger.entry (111, "addRemoveMenuItem");		
		
		//Get text out of bundle			
		String deleteText = _labelManager.getLabelByKey("wbse.scorecard.text.linkage.remove",
																		request.getLocale(),
                                                                        objectiveResources);                                                             
		
		BPMMenuItem removeMenuItem = new BPMMenuItem(deleteText);
		removeMenuItem.setAction("/removeLinkageSave.do?method=removeLinkageSave");
		
		// Setting the action parameters.
		removeMenuItem.setActionParameters(params);
		
		// Add javascript setting.
		removeMenuItem.setJavaScriptFunctionName("confirmRemove");
				
		// Add the menu item into the menu.
		menuItems.add(removeMenuItem);
		
		if (logger.isLogging ( 111 )) logger.exit (111, "addRemoveMenuItem");
	}

}
