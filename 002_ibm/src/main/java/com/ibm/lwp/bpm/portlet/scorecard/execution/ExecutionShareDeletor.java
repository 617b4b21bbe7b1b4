/*
 * Deletes an execution share by object ID through a DeleteBPMExecutionShareCommand run as the
 * requesting user. The two-argument delete forwards to the three-argument one with alert
 * generation on. The three-argument delete throws when the command was not ready or its status is
 * not 1, so a normal return means the command reported status 1.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMExecutionShareCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

public class ExecutionShareDeletor
{
    private static Logger logger = LogManager.getLogManager().getLogger(ExecutionShareDeletor.class);

    /**
     * Delete an execution share, generating an alert.
     * @param executionShare_oid
     * @param portletRequest
     * @throws Exception
     */
    public static void delete(
        BPMObjectID executionShare_oid,
        PortletRequest portletRequest) throws Exception
    {
        if (logger.isLogging(111))
            logger.entry(
                111,
                "delete(BPMObjectID executionShare_oid, PortletRequest request)");

        // Passing true makes this overload always generate an alert.
        delete(executionShare_oid, portletRequest, true);

        if (logger.isLogging(111))
            logger.exit(
                111,
                "delete(BPMObjectID executionShare_oid, PortletRequest request)");
    }

    /**
     * Delete an execution share.
     * 
     * @param executionShare_oid - oid of the share to delete
     * @param portletRequest
     * @param generateAlertFlag - whether the delete command generates an alert
     * @throws Exception
     */
    public static void delete(
        BPMObjectID executionShare_oid, 
        PortletRequest portletRequest, 
        boolean generateAlertFlag) throws Exception
    {
        if (logger.isLogging(111))
            logger.entry(
                111,
                "delete(BPMObjectID executionShare_oid, PortletRequest request, boolean generateAlert)");

        // Stays false when the command is not ready, which makes the check after the try throw.
        boolean executeStatus = false;
        // Declared outside the try so that the status check can read the command's exception.
        DeleteBPMExecutionShareCommand command = null;
        try
        {
            command = new DeleteBPMExecutionShareCommand();
            command.setObjectID(executionShare_oid);
            command.setUser(WpsIDUtil.getUser(portletRequest));
            command.setGenerateAlertFlag(generateAlertFlag);

            if (command.isReadyToCallExecute())
            {
                command.execute();
                executeStatus = (command.getExecuteStatus() == 1) ? true : false;
            } else
            {
                logger.text(
                    100,
                    "delete(BPMObjectID executionShare_oid, PortletRequest request, boolean generateAlert)",
                    "Command is not ready to call execute");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // An exception from building or running the command becomes a bare Exception, so the
            // status check below is never reached for it.
            throw new Exception();
        }
        if (!executeStatus)
        {
            logger.text(
                100,
                "delete(BPMObjectID executionShare_oid, PortletRequest request, boolean generateAlert)",
                "Command execute status is not ok.");
            // The message is the command exception's message when one exists; otherwise the fixed
            // text is used.
            throw new Exception(command.getException() != null ? command.getException().getMessage()
            		: "Command execute status is not ok.");
        }

        if (logger.isLogging(111))
            logger.exit(
                111,
                "delete(BPMObjectID executionShare_oid, PortletRequest request, boolean generateAlert)");
    }

	private static final String COPYRIGHT="Licensed Materials - Property of Acme Vendor, 5724-S28, \u00A9 Copyright Acme Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
}
