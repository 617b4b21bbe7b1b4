/*
 * Grants a group the action set named ADMINISTRATOR on the SCORECARD resource type, run as an
 * asynchronous subtask. process stores the Properties in a field and calls processParams, which
 * validates them and copies the USER_NAME, GROUP_NAME and PING values into fields. issueCommand
 * then reads those fields, so processParams must run first. issueCommand resolves the group to a
 * principal, looks up the action set by name and issues a grant policy command as the subtask's
 * user. A PING value of TRUE or FALSE skips all lookups and returns that result directly, for
 * testing the subtask plumbing.
 */
package com.ibm.lwp.bpm.services.misc;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;
import java.util.Properties;

public class AclSubtask extends DefaultSubTaskImpl {

    public static final String PARM_USER_NAME = "USER_NAME";

    public static final String PARM_GROUP_NAME = "GROUP_NAME";

    /**
     * Set by process on each call and read by processParams; holds the raw subtask input.
     */
    private Properties _params = null;
    private String _user_name = null;
    private String _group_name = null;
    /**
     * Raw PING property. Only the exact, case-sensitive strings TRUE and FALSE change control flow
     * in issueCommand. Any other non-null value just satisfies the parameter check and continues
     * to the real grant.
     */
    private String _ping = null;

    /*
     * Subtask Implementation
     */

    /**
     * Set a specified group's default ACL to ADMINISTRATE.
     * <p>
     * 
     * @return boolean indicating success or failure
     */
    public boolean process(Properties properties) {
        super.process(properties);
        _params = properties;

        if (trcLog.isLogging(111))
            trcLog.entry(111, "process", new Object[]{properties});

        boolean ret = false;

        // validate pre-conditions
        try {
            // Validation throws on bad input, so issueCommand is never reached with null params or
            // a null user.
            processParams();

            // issue the ACL command
            ret = issueCommand();
        } catch (Throwable t) {
            // Every failure, including command and security exceptions, is logged at level 100
            // without a trace-level check and turned into a false result rather than propagated.
            trcLog.text(100, "process", "Exception: ", t);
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
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[]{"User is null"});
            throw ce;
        }

        _user_name = _params.getProperty(PARM_USER_NAME);
        _group_name = _params.getProperty(PARM_GROUP_NAME);
        _ping = _params.getProperty("PING");

        // verify parms
        if (_user_name == null && _group_name == null && _ping == null) {
            // Input is rejected only when all three properties are absent; a single present value
            // is enough, e.g. PING=TRUE alone passes.
            WBPMCommandException ce = HandleCommandExceptions.handleException(
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                    new Object[]{PARM_USER_NAME + " must be set."});
            throw ce;
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "processParams");
    }

    private boolean issueCommand() throws com.ibm.lwp.bpm.cmd.WBPMCommandException,
            com.ibm.lwp.bpm.security.SecurityException {
        BPMPrincipal group_prin = null;
        boolean retval = true;
        if (trcLog.isLogging(111))
            trcLog.entry(111, "issueCommand", new Object[]{PARM_USER_NAME,
                    _user_name, PARM_GROUP_NAME, _group_name});

        // e.g. PING=TRUE returns true before any lookup, while PING=true in lower case matches
        // neither test and proceeds to the group grant.
        if (_ping != null && "TRUE".equals(_ping)) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "test subtask TRUE response");
            return true;
        }

        if (_ping != null && "FALSE".equals(_ping)) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "test subtask FALSE response");
            return false;
        }

        // get the group principal uid from the group name

        group_prin = getPrincipalFromGroupName(_group_name);

        // The action set name is fixed, so the grant always uses ADMINISTRATOR whatever the input.
        BPMActionSet actionSet = queryActionSetByName("ADMINISTRATOR");
        BPMResourceUserPolicy rup_found = null;

        // operation 1 grants the action set to the principal
        rup_found = addRUP(getUser(), group_prin.getPrincipalID(),
                BPMResourceUserPolicy.OPERATION_GRANT, BPMResourceType.SCORECARD,
                actionSet.getActionSetID());

        // modify return code based on command return
        if (rup_found == null) {
            // A null policy from the command counts as failure; otherwise the new policy's ID is
            // traced as a long.
            retval = false;
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand", "RUP oid is null");

        } else {
            if (trcLog.isLogging(111))
                trcLog.text(111, "issueCommand",
                        "RUP oid: " + BPMUtils.getBPMObjectIdLong(rup_found.getResourceUserPolicyID()));
        }
        if (trcLog.isLogging(111))
            trcLog.exit(111, "issueCommand", retval);
        return retval;
    }

    /**
     * Maps a group name to a BPM principal: the portal group lookup gives the group's ID, which
     * AccessControlUtil turns into the principal. An unknown name raises USER_OR_GROUP_NOT_FOUND
     * instead of returning null.
     */
    private BPMPrincipal getPrincipalFromGroupName(String groupName) throws WBPMCommandException,
            com.ibm.lwp.bpm.security.SecurityException {
        BPMPrincipal bpm_prin = null;
        Group group = null;
        group = WpsIDUtil.getGroup(groupName);
        if (group == null) {
            WBPMCommandException ce = HandleCommandExceptions.handleException(
                    BasicCommandMessages.USER_OR_GROUP_NOT_FOUND_1, new Object[]{groupName});
            throw ce;
        }
        if (trcLog.isLogging(111))
            trcLog.text(111, "getPrincipalFromGroupName", "DN for " + groupName + ": " + group.getId());

        bpm_prin = AccessControlUtil.getPrincipal(group.getId());
        if (trcLog.isLogging(111))
            trcLog.text(111, "getPrincipalFromGroupName",
                    "Principal OID for " + groupName + ": " + BPMUtils.getBPMObjectIdLong(bpm_prin.getPrincipalID()));

        return bpm_prin;
    }

    /**
     * Runs a query in name mode and requires exactly one match. A null list, zero results or two
     * or more matches all throw; e.g. an empty list has size 0 and fails, so the cast at index 0
     * only happens on a single result.
     */
    private BPMActionSet queryActionSetByName(String actionSetName) throws WBPMCommandException {

        QueryBPMSecurityActionSetCommand command = new QueryBPMSecurityActionSetCommand();

        command.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_NAME);
        command.setAction_Set_Name(actionSetName);

        command.execute();

        List actionSets = command.getActionSetList();
        if (actionSets == null || actionSets.size() != 1) {
            WBPMCommandException ce = HandleCommandExceptions.handleException(
                    BasicCommandMessages.DUPLICATE_ACTION_SET_FOUND_1, new Object[]{actionSetName});

            throw ce;
        }
        BPMActionSet aSet = (BPMActionSet) actionSets.get(0);
        if (trcLog.isLogging(111))
            trcLog.text(111, "queryActionSetByName",
                    "Action Set " + " OID for " + actionSetName + ": " + BPMUtils.getBPMObjectIdLong(aSet.getActionSetID()));
        return aSet;
    }

    /**
     * Builds and runs a fresh add-policy command for one grant. The group principal's ID goes into
     * the user OID setter. Returns whatever policy the command reports, which may be null.
     */
    private BPMResourceUserPolicy addRUP(User user, BPMObjectID userOid, int oper, BPMResourceType resType,
            BPMObjectID actionSetOid) throws WBPMCommandException {

        AddBPMSecurityResourceUserPolicyCommand command = new AddBPMSecurityResourceUserPolicyCommand();

        command.reset();
        command.setUser(user);
        command.setOperation(oper);
        command.setResource_Type(resType);
        command.setAction_Set_OID(actionSetOid);
        command.setUser_OID(userOid);

        command.execute();

        BPMResourceUserPolicy rup_found = command.getResourceUserPolicy();
        return rup_found;
    }

    /**
     * Returns false for null, empty or whitespace-only values (e.g. "  " trims to "") and true
     * otherwise; the name argument does not affect the result.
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

    // store Logger
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AclSubtask.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
