/*
 * Soft-deletes a scorecard by its object ID. The command looks the scorecard up, checks that the
 * user may delete it, alerts the group, removes it from the scorecard cache, and then runs an
 * UpdateBPMScorecardCommand that only sets the scorecard's to-be-deleted flag instead of removing
 * the record. The caller sets the ID with setObjectID, checks isReadyToCallExecute, then executes,
 * which runs internalExecute and then toExecute. Failures become WBPMCommandExceptions through
 * HandleCommandExceptions, and reset clears the per-run fields so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.cache.scorecard.ScorecardCacheManager;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMScorecardCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Systems, 5724-S28, "
        + "\u00a9 Copyright Example Systems Inc. 2004 - 2007 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    // SERVICE TRACE
    private static final Logger trcLog = LogManager
        .getLogManager().getLogger(DeleteBPMScorecardCommand.class); // Class Trace Logger

    /**
     * Fetched again on each internalExecute run and used only by toExecute to find the scorecard.
     */
    private BPMScorecardHome _scorecardHome = null;
    /**
     * Scorecard found for _objectID; accessControl, the alert and the error arguments all read it,
     * so toExecute sets it before calling them.
     */
    private BPMScorecard _scorecard = null;
    private List _scorecardList = null;
    // container for the search parameter
    private BPMObjectID _objectID = null;

    /**
     * Execute the command
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");
        // The home must be fetched before toExecute, because toExecute calls find on it.
        _scorecardHome = (BPMScorecardHome) ResourceHomeFactory
            .getResourceHome(BPMScorecardHome.class,
                                                      null);
        toExecute();
        // Reached only when toExecute returns without throwing, so status 1 means the deletion
        // flag was written. markToBeDeleted reads the same value from the update command.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * Return true if critical parameters exist false if not
     */
    public boolean isReadyToCallExecute()
    {
        // existInvalidParameters always returns false, so readiness depends only on whether an
        // object ID has been set.
        if ((!existMissingParameters()) && (!existInvalidParameters()))
            return true;
        else
            return false;
    }

    /**
     * Check if valid parameters have been specified
     */
    private boolean existMissingParameters()
    {
        boolean missing = false;
        if (_objectID == null)
        {
            // Records the reason on the command; the false readiness result comes from the
            // returned flag.
            addMissingParameter("ObjectID  is Missing");
            missing = true;
        }

        return missing;
    }

    /**
     * Check if valid parameters have been specified
     */
    private boolean existInvalidParameters()
    {
        return false;
    }

    /**
     * Check for our objectId if its being referenced from any other objects
     */
    private void checkForOIDReferences(BPMObjectID objectId)
        throws WBPMCommandException {
        
        // Query objectives table
        QueryBPMObjectiveCommand command = new QueryBPMObjectiveCommand();
        // Queries objectives in scorecard-OID mode as the same user. Any objective still pointing
        // at objectId causes a reference error that names EXECUTION and gives the ID's cache key
        // value followed by the ID in parentheses.
        command.setUser(getUser());
        command.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        command.setScorecard_OID(objectId);
        command.execute();
        if (command.resultExist())
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object[]{"EXECUTION", ((BPMObjectIDImpl)objectId).getCacheKey().getValue() + "("+ objectId + ")"});
            
    }

    /**
     * Call the proper method depending of the mode
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    private void toExecute()
        throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {

        // SERVICE TRACE
        String methodName = "toExecute";

        // With no object ID the method does nothing at all; isReadyToCallExecute reports this case
        // as missing beforehand.
        if (_objectID != null) {
            if (trcLog.isLogging(110)) {
                trcLog.entry(110,
                    "delete by objectID", new Object[]{"ObjectID", _objectID});
            }

            // Get Scorecard object
            _scorecard = (BPMScorecard) _scorecardHome
                .find(_objectID);

            // A null result from find means no scorecard has this ID, and the else branch raises a
            // record-does-not-exist error.
            if (_scorecard != null) {
               
                // execute the access control
                accessControl();

                // Alert users daemon that object is being deleted.
                AlertUtils.alertGroupScorecardDeleted(getUser(), "A_026_message", "A_026_subject", _scorecard);
                
                // remove the scorecard from the scorecard cache
                if (trcLog.isLogging(110))
                    trcLog.text(110, methodName,
                        "will go to ScorecardCacheManager removeScorecard");
                // Cache removal comes after the permission check and the alert and before the flag
                // update. If markToBeDeleted then throws, the alert has been sent and the cache
                // entry is already gone.
                ScorecardCacheManager.getInstance().removeScorecard(_objectID);
                if (trcLog.isLogging(110))
                    trcLog.text(110, methodName,
                        "remove Scorecard from cache finished");

                // markToBeDeleted declares Exception. A CommandException is wrapped as a security
                // error that keeps it as the cause; any other exception gets the same message and
                // arguments but no cause.
                try {
                    markToBeDeleted();
                }
                catch (CommandException e) {
                    throw HandleCommandExceptions.handleException(this,
                         BasicCommandMessages.SECURITY_ERROR_2,
                        new Object[]{getUser(), _scorecard}, e);
                }
                catch (Exception e) {
                    throw HandleCommandExceptions.handleException(this,
                         BasicCommandMessages.SECURITY_ERROR_2,
                        new Object[]{getUser(), _scorecard});
                }
                
                if (trcLog.isLogging(110))
                trcLog.exit(110, "delete by objectID");
            }
            else {
                // object does not exist
                throw HandleCommandExceptions.handleException(
                    this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[]{_objectID});
            }

        }
    }

    /**
     * Access Control check.
     */
    private void accessControl()
        throws WBPMCommandException {
        
        boolean pass = false;
        try {
        	// Permission is checked for the principal of the user's DN, on this scorecard, for the
        	// DELETE action. A SecurityException becomes a security error; a false result becomes
        	// a permission-not-sufficient error citing the user name and "delete".
        	pass = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()),
                          _scorecard, ActionImpl.DELETE);
        }
        catch (com.ibm.lwp.bpm.security.SecurityException e) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2,
                new Object[]{getUser(), _scorecard}, e);
        }
        if (!pass)
            throw HandleCommandExceptions.handleException(this,
                BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
                new Object[]{getUser().getName(), "delete"});
    }

    /**
     * @param objectID
     *            The objectID to set.
     */
    public void setObjectID(BPMObjectID objectID)
    {
        _objectID = objectID;
    }

    public void reset()
    {
        // The base state is reset first, then this command's fields, so a reused instance needs
        // setObjectID again before it is ready.
        super.reset();
        _scorecardHome = null;
        _scorecard = null;
        _scorecardList = null;
        _objectID = null;
    }
    
    /**
     * Mark the object for deletion
     * @throws Exception
     */
    public void markToBeDeleted() throws Exception
    {
        final String METHODNAME = "markToBeDeleted";
        
        // Stays false unless the update command runs and reports status 1. An update that is not
        // ready also leaves it false, after the trace lines below.
        boolean status = false;
        
        String errorMsg = null;

        if (trcLog.isLogging(111)) 
            trcLog.entry(111, METHODNAME);
        
        UpdateBPMScorecardCommand cmd;
        try {
    		cmd = new UpdateBPMScorecardCommand();	
    		cmd.setObjectID(_objectID);    		
    		cmd.setUser(this.getUser());
    		// Only the to-be-deleted flag is set on the update, so the scorecard record stays in
    		// place and is just marked.
    		cmd.setTo_Be_Deleted(BPMScorecard.TO_BE_DELETED_TRUE);
    		if (cmd.isReadyToCallExecute()) {
                cmd.execute();         
                if (cmd.getExecuteStatus() == 1)
                    status = true;
                else
                    status = false;
            }
    		else {
    			// Logs the update command's missing and invalid parameter lists, then falls
    			// through to the failure branch below.
    			trcLog.text(100, METHODNAME, "NOT READY TO EXECUTE");
    			trcLog.text(100, METHODNAME, 
    					"Missing Parameters: " + cmd.getMissingParameters());
    			trcLog.text(100, METHODNAME, 
    					"Invalid Parameters: " + cmd.getInvalidParameters());
    		}
    	}
    	catch (CommandException e) {
    		// The same exception is rethrown unchanged after its stack trace is printed, and
    		// toExecute wraps it as a security error.
    		e.printStackTrace();
            throw e;
    	}
        
        if (!status) {
            trcLog.text(100, METHODNAME, "Command execute status is not ok.");
            // Throws the exception held by the update command. cmd is definitely assigned here,
            // since any path that skips the assignment has already left by an exception.
            throw cmd.getException();
        }
	
        if (trcLog.isLogging(111))
            trcLog.exit(111, METHODNAME);
        
    }
    
}
