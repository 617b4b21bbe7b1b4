/*
 * Deletes the state's current objective as the save step of a delete, after the BaseExecution
 * deleteSave runs. It runs a DeleteBPMObjectiveAllCommand as the requesting user. On success it
 * refreshes the scorecard table and clears the current objective.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveAllCommand;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;

public class ExecutionDeletor extends BaseExecution
{
    private static Logger logger = LogManager.getLogManager().getLogger(ExecutionDeletor.class);

    public void deleteSave(ActionForm form, PortletRequest portletRequest) throws Exception
    {
        super.deleteSave(form, portletRequest);
        if (logger.isLogging(111))
            logger.entry(111, "deleteSave", form);
        // Set before the command runs, so the flag stays set even when the delete fails or the
        // command is not ready.
        ExecutionContext.getContext(portletRequest).setDeleted(true);
        boolean executeStatus = false;
        try
        {
            DeleteBPMObjectiveAllCommand command = new DeleteBPMObjectiveAllCommand();
            // The objective to delete comes from per-request state, not from the form.
            command.setObjective_OID(StateBean.getState(portletRequest).getCurrentObjective());
            command.setUser(WpsIDUtil.getUser(portletRequest));
            
            // When the command is not ready, the method only logs and returns normally, without
            // refreshing the table or clearing state.
            if (command.isReadyToCallExecute())
            {
                command.execute();
                executeStatus = (command.getExecuteStatus() == 1) ? true : false;
                if (executeStatus)
                {
                    ScorecardTable._refreshScorecard(portletRequest, true);
                    StateBean.getState(portletRequest).setCurrentObjective(null);
                } else
                {
                    logger.text(100, "deleteSave", "Command execute status is not ok.");
                    // Any status other than 1 becomes a new exception carrying only the command
                    // exception's message.
                    throw new Exception(command.getException().getMessage());
                }
            } else
            {
                logger.text(100, "deleteSave", "Command is not ready to call execute");
            }
        } catch (CommandException e)
        {
            // A CommandException is replaced by a bare Exception with no message; other
            // exceptions, including the one thrown above, pass through unchanged.
            e.printStackTrace();
            throw new Exception();
        }
        if (logger.isLogging(111))
            logger.exit(111, "deleteSave");
    }

	private static final String COPYRIGHT="Licensed Materials - Property of Acme Vendor, 5724-S28, \u00A9 Copyright Acme Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
}
