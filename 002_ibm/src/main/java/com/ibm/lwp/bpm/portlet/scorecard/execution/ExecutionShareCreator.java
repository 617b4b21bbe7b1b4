/*
 * Shares the state's current objective onto a user's scorecard by adding an execution share
 * record. The target is the scorecard on the Scorecard argument, or, when it has none, one created
 * through ScorecardCreator for that user's owner. An existing share for the same scorecard and
 * execution is looked up first, and its ID is returned instead of adding another. Null is returned
 * when no scorecard is available or the add command is not ready.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionShareCommand;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

public class ExecutionShareCreator
{
    private static Logger logger = LogManager.getLogManager().getLogger(ExecutionShareCreator.class);

    /**
     * Static and synchronized on the class, so calls to this method run the lookup and the add one
     * at a time. Any failure, including a bad status, leaves as a bare Exception with no message.
     */
    public static synchronized BPMObjectID create(Scorecard scorecard, PortletRequest portletRequest) throws Exception
    {
        if (logger.isLogging(111))
            logger.entry(111, "create");
        BPMObjectID id = null;
        boolean executeStatus = false;
        BPMObjectID scorecardID;
        try
        {
            scorecardID = scorecard.getScorecardOID();
            if (scorecardID == null)
            { // Create the scorecard
                if (logger.isLogging(111))
                    logger.text(111, 
                        "create", 
                        "The primary scorecard for " 
                            + scorecard.getUser().getUserName() 
                            +" does not exist and need to create it.");
                // The new scorecard is owned by the scorecard user's owner, while the command runs
                // as the requesting user.
                scorecardID = 
                    ScorecardCreator.create(scorecard.getUser().getOwnerOID(), WpsIDUtil.getUser(portletRequest)).getScorecardID();
                if (scorecardID == null)
                {
                    logger.text(100,
                        "create", 
                        "Can not create the primary scorecard for owner " + scorecard.getUser().getUserName());
                }
            }
            
            // Covers both the given scorecard and a freshly created one; a creation that returned
            // no ID falls to the else branch, which only logs and returns null.
            if (scorecardID != null)
            {
                // Check if the share already exist in DB
                BPMExecutionShare shareFound = 
                    QueryExecutionShareHelper.findByScorecardOIDAndExecutionOID(
                    portletRequest,
                    scorecardID,
                    StateBean.getState(portletRequest).getCurrentObjective());
                // A share is added only when none exists for this scorecard and execution pair.
                if (shareFound == null)
                { // create the execution share
                    logger.text(111, "create", 
                        "Create a share for scorecardOID  " 
                        + BPMDBUtil.oidToLong(scorecardID)
                        + " and executionOID " 
                        + BPMDBUtil.oidToLong(StateBean.getState(portletRequest).getCurrentObjective())
                        + " and owner " + scorecard.getUser().getUserName());
                    AddBPMExecutionShareCommand command = new AddBPMExecutionShareCommand();
                    command.setExecution_OID(StateBean.getState(portletRequest).getCurrentObjective());
                    command.setScorecard_OID(scorecardID);
                    command.setUser(WpsIDUtil.getUser(portletRequest));                    
    
                    if (command.isReadyToCallExecute())
                    {
                        command.execute();
                        executeStatus = (command.getExecuteStatus() == 1) ? true : false;
                        if (executeStatus)
                        {
                            // The new share's object ID becomes the return value.
                            id = command.getExecutionShare().getObjectID();
                        } else
                        {
                            logger.text(100, "create", "Command execute status is not ok.");
                            // This exception is caught below and replaced, so its message does not
                            // reach the caller.
                            throw new Exception(command.getException().getMessage());
                        }
                    } else
                    {
                        logger.text(100, "create", "Command is not ready to call execute");
                    }
                } else
                {
                    logger.text(111, "create", 
                        "The share already exists for scorecardOID  " 
                        + BPMDBUtil.oidToLong(scorecardID)
                        + " and executionOID " 
                        + BPMDBUtil.oidToLong(StateBean.getState(portletRequest).getCurrentObjective())
                        + " and owner " + scorecard.getUser().getUserName());
                    logger.text(111, "create", 
                        "Create share action is ignored because the share already exists in db.");
                    // Returns the ID of the share found and adds nothing.
                    id = shareFound.getExecutionShareID();
                }
            } else
            {
                logger.text(100, 
                    "create", 
                    "Share action fail because the scorecard doesn't exist for owner "
                    + scorecard.getUser().getUserName());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // The original exception is printed, then replaced by a bare Exception, so callers see
            // no message or cause.
            throw new Exception();
        }
        if (logger.isLogging(111))
            logger.exit(111, "create");
        return id;
    }

	private static final String COPYRIGHT="Licensed Materials - Property of Acme Vendor, 5724-S28, \u00A9 Copyright Acme Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
}
