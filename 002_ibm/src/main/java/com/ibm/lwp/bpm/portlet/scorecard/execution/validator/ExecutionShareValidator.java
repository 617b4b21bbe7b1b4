/*
 * Checks that the current user may push shared execution data to the scorecard of each selected
 * owner, creating a missing scorecard when needed. `validate` clears its own fail flag and runs
 * the permission check. The check walks the rows of a table model kept in the portlet session
 * alongside the scorecard list from `ExecutionContext`; row i is taken to be element i of that
 * list. It stops at the first owner whose scorecard denies permission. It then adds an error
 * property, sets `STATUS_MESSAGE` on the request with that owner's name and sets the flag. Callers
 * must read `isExecutionShareValidationFail`, because the inherited fail flag is not set here.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ScorecardCreator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;

/**
 * 
 * Validates sharing scorecard data from execution
 * 
 */
public class ExecutionShareValidator extends BaseValidator {
    
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(ExecutionShareValidator.class);
    /**
     * This class's own failure flag, separate from the inherited one. It is cleared by `validate`
     * and set only when a push is denied.
     */
    private boolean _executionShareValidationFail = false;
    private int _executionType;
    
    /**
     * The error property added on a denied share, tying the error to the share field.
     */
    private static final String EXECUTION_SHARE_NAME="executionShareName";
    public ExecutionShareValidator() {
		super();
	}

    public ExecutionShareValidator(ActionForm form, PortletRequest request) {
        super(form, request);
    }

    public void validate() throws Exception{
        if (logger.isLogging(111)) 
            logger.entry(111, "validate");
        
        this.setExecutionShareValidationFail(false);
        this.verifyPushToScorecardPermission();
        
        if (logger.isLogging(111)) 
            logger.exit(111, "validate");
    }
    
    /**
	 * Verify if the specific owner has the permission to push changes to the
	 * owner's scorecard.
	 * 
	 * @throws Exception
	 */
	public void verifyPushToScorecardPermission() throws Exception{
		if (logger.isLogging(111))
			logger.entry(111, "verifyPushToScorecardPermission");
		
        WpsException shareException = null;
		// Starts as allowed, so no selected rows, or rows without a scorecard, lead to no error.
		boolean isPermissionAllowed = true;

		// The session must already hold this model, and the context list must have at least as
		// many entries as the model has rows.
		BaseTableModel model_execution_share=(BaseTableModel)getRequest().getPortletSession().getAttribute("model_id_execution_share");
		BPMScorecard scorecard = null;
		BPMObjectID ownerId =null;
		List shareList_execution=ExecutionContext.getContext(getRequest()).getScorecardList();
		Scorecard item =null;
		for (int i = 0; i < model_execution_share.getRowCount(); i++) {
			
			item= (Scorecard)shareList_execution.get(i);
			ownerId = item.getUser().getOwnerOID();
			scorecard = null;
			// Only selected rows whose item is not already used are checked; the rest are skipped.
			if(model_execution_share.isSelectedIndex(i) && !item.isUsed()){
				// check if scorecard exists, if it does not, will create one for
				// that user
				if(item.getScorecardOID() != null){
					// The lookup runs as the request's user. A null OID skips it and goes straight
					// to creation.
					scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(getRequest()), item.getScorecardOID());
				}
				
				if (scorecard == null) {
					if (logger.isLogging(111)) {
						logger.text(111,
								"verifyPushToScorecardPermission",
								"The primary scorecard for "
										+ item.getUser()
												.getUserName()
										+ " does not exist and need to create it.");
					}
					ScorecardCreator creator = new ScorecardCreator();
					// The new scorecard's ID is written back to the item, so later lookups for
					// this item find it by OID.
					scorecard = creator.create(ownerId, UserHandler.getUser(getRequest()));
					if (scorecard != null){
						if (logger.isLogging(111)) {
							logger.text(111,
									"verifyPushToScorecardPermission",
									"The primary scorecard for "
											+ item.getUser()
													.getUserName()
											+ " is created successfully.");
						}
						item.setScorecardOID(scorecard.getScorecardID());
					}
				}
				
				if (scorecard != null) {
					if (logger.isLogging(111)) {
						logger.text(111,
								"verifyPushToScorecardPermission",
								"Scorecard exists.");
					}
					// The loop breaks at the first denial, so `ownerId` still names the owner who
					// denied it when the error is built below.
					isPermissionAllowed = ApprovalUtil.hasPushToScorecardPermissions(
							scorecard, getRequest());
					if (!isPermissionAllowed) {
						break;
					}
				} else {
					// This message is logged without a level guard and does not fail the
					// validation. The owner is only skipped.
					logger.text(100, "verifyPushToScorecardPermission", "Could not find the scorecard for owner "+((BPMObjectIDImpl)ownerId).getCacheKey().getValue()+".");
				}
				
			}
		}
		
		if (!isPermissionAllowed) {
			// Called only on denial, when `ownerId` is the owner from the row that broke the loop.
			String userName = QueryUserHelper.findUserNameByUserOID(ownerId);
            
			this.getErrors().add(EXECUTION_SHARE_NAME, null);
            shareException = new WpsException(
                    ScorecardMessages.WBPM_COULD_NOT_SHARE_NO_PERMISSION_1, new Object[]{userName});
			this.setExecutionShareValidationFail(true);
		}
		
		if(shareException !=null)
			getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, shareException);

        if (logger.isLogging(111))
            logger.exit(111, "verifyPushToScorecardPermission");
    }
	
	public boolean isExecutionShareValidationFail() {
		return _executionShareValidationFail;
	}

	public void setExecutionShareValidationFail(boolean executionShareValidationFail) {
		_executionShareValidationFail = executionShareValidationFail;
	}

	public int getExecutionType() {
		return _executionType;
	}

	public void setExecutionType(int executionType) {
		_executionType = executionType;
	}
}
