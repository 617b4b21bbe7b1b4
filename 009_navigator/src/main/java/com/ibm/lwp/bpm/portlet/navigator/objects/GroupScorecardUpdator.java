/*
 * Saves edits from a portlet form to a group scorecard inside one datastore transaction.
 * updateSave looks up the current scorecard from the request's StateBean and begins a transaction.
 * It then calls update, which sends only the changed name, summary and category through an
 * UpdateBPMScorecardCommand. After that it reloads the scorecard and applies access changes for
 * collaborators, viewers, managers and approvers, taken from table models in the session. Any
 * exception rolls back and is rethrown; otherwise the transaction commits and the reloaded
 * scorecard is returned.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.UpdateBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;

/**
 * Scorecard updator handler methods
 * 
 */

public class GroupScorecardUpdator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00a9 Copyright Acme Software 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";    

	private static Logger logger = LogManager.getLogManager().getLogger(GroupScorecardUpdator.class);

	/**
	 * Update the attributes of a scorecard
	 */
    private static void update(ActionForm Form, PortletRequest request, BPMScorecard workScorecard) 
    	throws WBPMCommandException, Exception{
    	// Expects a GroupScorecardActionForm, and any other form fails the cast with
    	// ClassCastException. Returns normally only when the command ran with status 1; every
    	// other outcome throws.
    	final String METHODNAME = "update";
        if (logger.isLogging(111))
    	    logger.entry(111, METHODNAME);

		GroupScorecardActionForm ActionForm = (GroupScorecardActionForm) Form ;
		StateBean state = StateBean.getState(request);
		boolean completed = false; 
		UpdateBPMScorecardCommand command = new UpdateBPMScorecardCommand(); 
		try
		{
			// Each setter below is called only when a value differs, so the command carries just
			// the changed fields.
			command.setObjectID(workScorecard.getScorecardID());
			
			// The name is trimmed before comparing and storing, so " Sales " against a stored
			// "Sales" counts as no change; the description is compared exactly as entered.
			if (!ActionForm.getName().trim().equals(workScorecard.getScorecardName()))
			    command.setName(ActionForm.getName().trim());
			
			if (!workScorecard.getSummary().equals(ActionForm.getDescription()))
			    command.setSummary(ActionForm.getDescription());
			
			command.setUser((User) WpsIDUtil.getUser(request));
			
			// The target category comes from the session state, not the form; a null or empty
			// value means the scorecard should leave its category.
			String currentCategory = state.getCurrentCategory();
			if (currentCategory != null && currentCategory.length() > 0)
			{
			    // The category is held as a decimal string, so "42" becomes the SCORECARDCATEGORY
			    // id for 42. A non-numeric value makes Long.valueOf throw NumberFormatException,
			    // which passes out through the generic catch.
			    BPMObjectID catOid = BPMDBUtil.longToOid(BPMResourceType.SCORECARDCATEGORY, Long.valueOf(currentCategory));
			    if (!catOid.equals(workScorecard.getCategory_OID())) // there is a change of category
			        command.setScorecardCategory_OID(catOid) ;
			}
			else
			{
			    // category_OID is not null and current cateory is
			    // empty, must need to remove scorecard from category  
			    if (workScorecard.getCategory_OID() != null)
			        command.setScorecardCategory_OID(null) ;
			}
			
			command.setScorecardGroup(true);
			// When the command is not ready, or when execute returns any status but 1, completed
			// stays false and the check below throws.
			if ( command.isReadyToCallExecute() ){
				if (logger.isLogging(111))
					logger.text(111, METHODNAME, "Calling scorecard add command ...");
				command.execute();
				if ( command.getExecuteStatus() == 1 )
					completed = true;
			}
			else {
                // no update occured
				logger.text(100, METHODNAME, "Command is not ready to call execute");
			}
				
		}
		catch (WBPMCommandException wbpme){
			throw wbpme ;
		}
		catch (Exception e){
			throw e;
		}

		// The command's stored exception is thrown, which makes updateSave roll back its
		// transaction.
		if (!completed){
			logger.text(100, METHODNAME, "Command execute status is not ok.");
			throw command.getException();	
		}
		
		if (logger.isLogging(111))
    	    logger.exit(111, METHODNAME);

    }
    
	/** 
	 * To save the updated contents to database	
	 */
	public static BPMScorecard updateSave(ActionForm Form, PortletRequest request) 
		throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException, Exception {
		final String METHODNAME = "updateSave";
        if (logger.isLogging(111))
    	    logger.entry(111, METHODNAME);

        // Precondition: the state holds the OID of the current group scorecard.
        StateBean state = StateBean.getState(request);
        BPMScorecard aScorecard = NavigatorUtil.findScorecardByScorecardOID(request, state.getCurrentGroupScorecard());
		BPMTransaction tran = null; 
        BPMScorecard updatedScorecard = null;

		// The transaction starts after the first lookup, so that read falls outside it. The update
		// and all access changes commit or roll back together.
		tran = BPMDataStore.getTransaction(); 
        tran.begin();
        try
        {
			// update throws on any failure, so the reload and the access steps run only after the
			// fields were changed. The access steps use the reloaded object.
			update(Form, request, aScorecard);
			
	        // need to reload data explicity to refresh underlying obejct
	        updatedScorecard = NavigatorUtil.findScorecardByScorecardOID(request, state.getCurrentGroupScorecard());
			
			/*
			 * Find out the all the list of collaborators 
			 */
	        if (logger.isLogging(111))
	    	    logger.text(111, METHODNAME, "collaborators");

			// Collaborators are applied whenever the session table has rows, with no init check.
			// The original list from state lets AccessUtil compare old and new.
			BaseTableModel atmCollaborators = (BaseTableModel) request.getSession().getAttribute("search.result.user.tm.key");
			if (atmCollaborators != null && atmCollaborators.getRowCount() > 0)
			    AccessUtil.processUpdateAccess(request, updatedScorecard, atmCollaborators, state.getOriginalCollaborators(), "collaborators");

			/*
			 * Find out the all the list of viewers 
			 */
	        if (logger.isLogging(111))
	    	    logger.text(111, METHODNAME, "viewers");

			BaseTableModel atmViewers = (BaseTableModel) request.getSession().getAttribute("search.result.viewer.tm.key");
			// Viewers, managers and approvers change only when their list was initialised in state
			// and the session table has rows. A missing or empty table leaves that role's access
			// as it was.
			if (state.isViewersInit() && atmViewers != null && atmViewers.getRowCount() > 0) {
	            if (logger.isLogging(111))
			    	logger.text(111, "updateSave", "atmViewers.rows =" + atmViewers.getRowCount());
	            if (logger.isLogging(111))
			     	logger.text(111, "updateSave", "viewers - selected=" + atmViewers.getSelectedRowCount());
	                AccessUtil.processUpdateAccess(request, updatedScorecard, atmViewers,  state.getOriginalViewers(), "viewers");
			}
	        
			/*
			 * Find out the all the list of managers 
			 */
	        if (logger.isLogging(111))
	    	    logger.text(111, METHODNAME, "managers");

			BaseTableModel atmManagers = (BaseTableModel) request.getSession().getAttribute("search.result.manager.tm.key");
			if (state.isManagersInit() && atmManagers != null && atmManagers.getRowCount() > 0)
			    AccessUtil.processUpdateAccess(request, updatedScorecard, atmManagers, state.getOriginalManagers(), "managers");
	
			/*
			 * Find out the all the list of approvers
			 */
	        if (logger.isLogging(111))
	    	    logger.text(111, METHODNAME, "approvers");

			BaseTableModel atmApprovers = (BaseTableModel) request.getSession().getAttribute("search.result.approver.tm.key");
			if (state.isApproversInit() && atmApprovers != null && atmApprovers.getRowCount() > 0)
			    AccessUtil.processUpdateAccess(request, updatedScorecard, atmApprovers, state.getOriginalApprovers(), "approvers");
        }
        catch (WBPMCommandException wbpme){
        	// Each catch rolls back and then rethrows the same exception unchanged.
        	tran.rollback();
            throw wbpme;
        }
        catch (com.ibm.lwp.bpm.security.SecurityException se){
        	tran.rollback();
            throw se;
        }
        catch (Exception e){
        	tran.rollback();
            throw e;
        }

   		// Reached only when nothing was thrown, so the exit trace is skipped on failure.
   		tran.commit();
   		
		if (logger.isLogging(111))
    	    logger.exit(111, METHODNAME);

   		return updatedScorecard;
	}
  
}
