/*
 * Static helpers for looking up the tasks tied to an async event, for reporting a failed subtask
 * and for trace output that checks the log level first. findTasksByEventOID runs a query command
 * and wraps the command's exception in an async exception type. Both the lookup and handleError
 * log through trace or the logger's message call.
 */
package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.SubTaskReportingUtil;
import com.ibm.lwp.bpm.async.exception.AsyncDatabaseAccessException;
import com.ibm.lwp.bpm.async.exception.AsyncWBPMCommandException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMEventTaskCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper methods for task lookup, error reporting and tracing.
 * 
 */
public class HybridHelper
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00A9 Copyright Example Vendor 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(HybridHelper.class);
    
    /**
     * A null OID returns a new empty list without running a query. Otherwise the result is
     * whatever the command returns, which may be null, so callers must handle both a null and an
     * empty list. A command failure is rethrown as AsyncWBPMCommandException, and the exit trace
     * is skipped on that path.
     */
    public static List findTasksByEventOID(BPMObjectID eventOID)
        throws AsyncDatabaseAccessException
    {
        final String methodName = "findTasksByEventOID";
        final Object[] methodParms = new Object[]
        { eventOID };

        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        if (eventOID == null)
        {
            trace(LOGGER, methodName, "eventOID is null, return an empty result array.");
            return new ArrayList();
        }

        QueryBPMEventTaskCommand command = new QueryBPMEventTaskCommand();
        // The lookup mode and the OID must both be set before execute runs the query.
        command.setMode(QueryBPMEventTaskCommand.FIND_MODE_ASYNCEVENTOID);
        command.setAsyncEventOID(eventOID);

        try
        {
            // Execute the command.
            command.execute();

            List results = command.getTasks();

            if (results == null)
            {
                trace(LOGGER, methodName, "list of tasks is null.");
            }
            else
            {
                trace(LOGGER, methodName, new StringBuffer().append("list of tasks is size [")
                    .append(results.size()).append("]").toString());
            }

            if (LOGGER.isLogging(111))
            {
                LOGGER.exit(111, methodName);
            }

            return results;
        }
        catch (WBPMCommandException wce)
        {
            throw new AsyncWBPMCommandException(wce);
        }
    }
    
    /**
     * Reports status to the context with the value 1.0, the given param and no substitution
     * arguments, then logs the message code if level 100 is enabled. The status report happens
     * even when that logging is off.
     */
    public static void handleError(SubTaskReportingUtil context, Logger logger, String param, MessageCode message)
    {
        String methodName = "handleError";

        context.reportStatus(1.0, param, new Object[0]);
        if (logger.isLogging(100))
            logger.message(100, methodName, message, new Object[0]);
    }
    
    /**
     * Writes the text only when level 111 is enabled, so callers can pass messages without making
     * their own check.
     */
    public static void trace(Logger logger, String methodName, String message)
    {
        if (logger.isLogging(111))
            logger.text(111, methodName, message);
    }
}
