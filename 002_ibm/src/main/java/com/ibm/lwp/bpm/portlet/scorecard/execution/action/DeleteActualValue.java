/*
 * Handles a portlet request that deletes one stored actual value, named by the object ID request
 * parameter, under the current objective. execute first reads the value through queryValue to keep
 * its time and actual amount, then removes it through deleteActualValue. On success it reloads the
 * table and, when immediate aggregation is on, runs a realtime rollup with the remembered time and
 * amount. Success and failure messages go to the STATUS_MESSAGE request attribute.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.rollup.BPMRollupRealtime;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class deletes the specified actual value from the db.
 */
public class DeleteActualValue extends StrutsAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(DeleteActualValue.class);
    
    /**
     * Action to delete an actual value.
     *
     * Required parameters:
     * 1: object id of the actual value to delete
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest req) throws AccessDeniedException {
        if (logger.isLogging(111))
            logger.entry(111, "execute", mapping.getPath(),mapping.getName());
        
        // Set only when the delete succeeds; on failure or a command exception the method returns
        // null.
        ActionForward forward = null; // default result
        
        StateBean state = StateBean.getState( req );
      
        // hide the filter panel
        state.removeShowFilterPanel();
      
        BPMObjectID objectiveOID = state.getCurrentObjective();
        
        BPMObjectID objectiveValueOID = BPMDBUtil.getObjectIDFromString( req.getParameter(ScorecardConstants.URL_OBJECT_ID) );
        BPMObjectiveValue existingValue = null;

        boolean deletedValue = false;
        
        try
        {
            // The success message is built up front but stored only after a successful delete.
            WpsException wbpmExcp = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_DELETED_0);
            
            // Read before the delete so the rollup below can still use the deleted value's actual
            // amount and time.
            existingValue = queryValue( req, objectiveValueOID );
            
            deletedValue = deleteActualValue( req, objectiveOID, objectiveValueOID );            
            if ( deletedValue ) {
                req.setAttribute(ScorecardConstants.STATUS_MESSAGE, wbpmExcp);
                forward = mapping.findForward("success");
                
                ActualValue.reloadTableModel( req );
                
                if (ActualValue.isImmediateAggregation()) {
                	try {
                		// isNewAdd is false and the old value is the deleted actual; the rollup
                		// result is put back into deletedValue, which from here on only feeds the
                		// log line, since the forward is already chosen.
                		deletedValue = BPMRollupRealtime.doRollup(objectiveOID, existingValue.getActual(), existingValue.getTime(), false);
        			} catch (CommandException ce) {
        				logger.text( 100, "execute", "CommandException on rollup:"+ ce);
        			}
        			if (logger.isLogging(111))
            			logger.text( 111, "execute", "RealTimeRollUp result is ok:"+ deletedValue);
        		}
            }
        }
        catch (WBPMCommandException wcmdEx)
        {
        	
        	// The command exception itself becomes the status message and the forward stays null.
        	req.setAttribute(ScorecardConstants.STATUS_MESSAGE, wcmdEx);
            logger.text(111, "execute", "WBPMCommandException" + wcmdEx);
        }
        
        req.getWindow().setWindowState( PortletWindow.State.SOLO );
        
        if (logger.isLogging(111))
            logger.exit(111, "execute");
        
        return forward;
    }
    
    /**
     * Retrieve the Actual Value for the purpose of determining the time and Actual value for immediate rollup.
     * @param vid the objectID of the Actual Value
     * @return the ObjectiveValue object, or null if the query failed
     */
    private BPMObjectiveValue queryValue( PortletRequest req, BPMObjectID vid ) {
    	BPMObjectiveValue val = null;
    
    	QueryBPMObjectiveValueCommand vCmd = new QueryBPMObjectiveValueCommand();
        
    	// Reset clears earlier settings before the lookup by object ID is configured.
    	vCmd.reset();
    	vCmd.setMode( QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTID );
    	vCmd.setObjectID( vid );
    	vCmd.setUser( WpsIDUtil.getUser(req) );
    	
    	try {
    		vCmd.execute();
    		// A query failure is logged and returns null instead of propagating.
    		val = vCmd.getObjectiveValue();
    	} catch (WBPMCommandException e) {
    		logger.text( 100, "queryValue", "WBPMCommandException:"+ e );
    	}
    	return val;
    }
    
    /**
     * Remove the specified actual value
     *
     * @param objectIDActualValueToDelete the objectID of the Actual Value to delete
     * @return boolean indicating whether the delete was successful
     */
    private boolean deleteActualValue( PortletRequest req, BPMObjectID actionLineObjectID, BPMObjectID objectIDActualValueToDelete ) throws WBPMCommandException {
        boolean success = false;
        DeleteBPMActualValueCommand cmd = new DeleteBPMActualValueCommand();
        
        cmd.reset();
        cmd.setUser( WpsIDUtil.getUser(req) );
        cmd.setObjectID( objectIDActualValueToDelete );
            
        cmd.execute();
        
        // Check the command execution status to determine if success or failure.
        int execStatus = cmd.getExecuteStatus();

        // Only status 1 counts as success; otherwise a failure message goes to STATUS_MESSAGE and
        // false is returned, so execute skips the reload and rollup. Command exceptions from
        // execute propagate to the caller's catch.
        if ( execStatus == 1 )
        {
        	success = true;
        }
        else
        {
        	CommandFailedException failed = new CommandFailedException(ScorecardMessages.WBPM_CMD_FAIL_ACTUAL_VALUE_0);
        	req.setAttribute( ScorecardConstants.STATUS_MESSAGE, failed );
        	if (logger.isLogging(111))
                logger.text(111, "deleteActualValue", "Delete Actual Value Command failure, command status="+execStatus );
        }
        return (success);
    }
}
