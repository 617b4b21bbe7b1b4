/*
 * Dispatches on the ACTION property. initPDM and removePDM each build a fresh WBSEPDMInitializer,
 * hand it the subtask's user name and password, and return the boolean from setupPDM or removePDM
 * for the subtask's user. pingTRUE and pingFALSE return fixed results for testing. process
 * validates input through processParams, which stores the action in a field, then calls
 * issueCommand, so the two must run in that order; any Throwable becomes false.
 */
package com.ibm.lwp.bpm.services.misc;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

/**
 * This subtask service is used to set up or remove Performance Data Manager
 * (PDM) data through the WBSEPDMInitializer, depending on the requested
 * action.
 */

public class PDMSubtask extends DefaultSubTaskImpl {

    /**
     * Parameter holding the action to perform.
     */
    public static final String PARM_ACTION = "ACTION";

    /** PDM action to initialize PDM data for the system. */
    public static final String ACTION_INIT = "initPDM";

    /** PDM action to remove PDM data from the system. */
    public static final String ACTION_REMOVE = "removePDM";

    /*
     * Instance data fields
     */

    private Properties _params = null;
    /**
     * Value of ACTION as read by processParams; may be null because its presence is never checked.
     */
    private String _action = null;

    /*
     * Subtask Implementation
     */

    /**
     * Initializes or removes PDM data, depending on the ACTION parameter.
     * 
     * <br>
     * 
     * @return boolean indicating success or failure
     */
    public boolean process(Properties params) {
        super.process(params);

        _params = params;
        if (trcLog.isLogging(111))
            trcLog.entry(111, "process", new Object[]{params});

        boolean ret = false;

        // validate pre-conditions
        try {
            // Throws only for null params or a null user; a missing ACTION is not an error at this
            // stage.
            processParams();

            // run the requested action
            ret = issueCommand();
        } catch (Throwable t) {
            // Logged at level 100 without a trace-level check, so exceptions are recorded even
            // when tracing is off; the result is then false.
            trcLog.text(100, "process", "Exception calling WBSEPDMInitializer", t);
            ret = false;
        }

        return ret;
    }

    /*
     * Private methods
     */

    private void processParams() throws Throwable {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "processParams", new Object[]{_params});

        if (_params == null) {
            WBPMCommandException ce = HandleCommandExceptions.handleException(
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[]{"params is null"});
            throw ce;
        }

        if (getUser() == null) {
            WBPMCommandException ce = HandleCommandExceptions.handleException(
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[]{"user is null"});
            throw ce;
        }

        _action = _params.getProperty(PARM_ACTION);

        if (trcLog.isLogging(111))
            trcLog.exit(111, "processParams");
    }

    private boolean issueCommand() {
        boolean ret = false;

        if (trcLog.isLogging(111))
            trcLog.entry(111, "issueCommand", new Object[]{_action, getUser()});

        // Matching ignores case, so "INITPDM" selects initialization. A null or unrecognised
        // action matches no branch, because equalsIgnoreCase(null) is false, and the method
        // returns false.
        if (ACTION_INIT.equalsIgnoreCase(_action)) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "calling WBSEPDMInitializer.setupPDM");

            // Credentials come from the subtask itself, and a new initializer is created on each
            // call.
            WBSEPDMInitializer pdmInitializer = new WBSEPDMInitializer();
            pdmInitializer.setUserName(getUserName());
            pdmInitializer.setPassword(getPassword());
            if (pdmInitializer.setupPDM(getUser()))
                ret = true;
            else
                ret = false;

        } else if (ACTION_REMOVE.equalsIgnoreCase(_action)) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "calling WBSEPDMInitializer.removePDM");

            WBSEPDMInitializer pdmInitializer = new WBSEPDMInitializer();
            pdmInitializer.setUserName(getUserName());
            pdmInitializer.setPassword(getPassword());
            if (pdmInitializer.removePDM(getUser()))
                ret = true;
            else
                ret = false;

        } else if ("pingTRUE".equalsIgnoreCase(_action)) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "test subtask TRUE response");
            ret = true;

        } else if ("pingFALSE".equalsIgnoreCase(_action)) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "test subtask FALSE response");
            ret = false;
        }
        /*
         * ret is false by default. All actions need to set its value correctly.
         */

        if (trcLog.isLogging(111))
            trcLog.exit(111, "issueCommand", ret);

        return ret;
    }

    /**
     * Returns false for null or whitespace-only values and true otherwise; the name argument is
     * not consulted.
     */
    private boolean isNotNullParm(String name, String value) throws WBPMCommandException {
        boolean ret = true;

        if (value == null || value.trim().equals("")) {
            ret = false;

        } else {
            ret = true;
        }

        return ret;
    }

    // static Logger
    private static final Logger trcLog = LogManager.getLogManager().getLogger(PDMSubtask.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
