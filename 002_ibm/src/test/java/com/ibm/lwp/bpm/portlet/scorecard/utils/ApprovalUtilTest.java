/*
 * Tests ApprovalUtil against a database built from the shipped create script. dataStore() sets the
 * database home and the naming factory, runs the script, adds a hierarchy, a user attribute,
 * action-set links and resource policies, and builds portlet requests for user1 as owner and
 * manager1 as manager. Each test makes a new scorecard with one objective through the add
 * commands. change() moves the objective's state and checks which actions are offered to the owner
 * and to the manager. assertRefused() expects a command exception with a given code and rolls back
 * the transaction the refusal leaves open.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.PortletRequests;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.Puma;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An objective's approval states as the approval actions change them, on the shipped create script with the roles an
 * administrator adds: the owner submits, the owner's manager returns, approves and reopens.
 */
public class ApprovalUtilTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static User owner;

    private static PortletRequest ownerRequest, managerRequest;

    @BeforeClass
    public static void dataStore() throws Exception {
        // Both properties are set before the first connection and naming lookup, which read them.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                // Blank lines and lines starting with a dash are skipped; every other line must
                // hold one whole statement, with @SCHEMA@ replaced by WBPM.
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            // what the administrator adds: the primary hierarchy (by manager), a user attribute, the owner's and the
            // manager's roles on scorecards and their objectives
            s.execute("INSERT INTO WBPM.HIERARCHY (OID, ATTRIBUTE_HIERACHY, ATTRIBUTE_UNIT_NAME, ISPRIMARY, READ_FROM) "
                    + "VALUES (1, 'manager', 'cn', 1, 0)");
            s.execute("INSERT INTO WBPM.USERATTRIBUTE (OID, ATTRIBUTE, ORDINAL) VALUES (1, 'cn', 0)");
            s.execute("INSERT INTO WBPM.ACTIONSETACTION (OID, ACTION_SET_OID, ACTION_OID) VALUES (4, 4, 6), (5, 4, 5), "
                    + "(6, 4, 1), (7, 4, 4), (8, 3, 1), (9, 3, 10)");
            s.execute("INSERT INTO WBPM.RESOURCEPOLICY (OID, RESOURCE_TYPE, ACTION_SET_OID, START_LEVEL, END_LEVEL) "
                    + "VALUES (1, 17, 4, 0, 0), (2, 17, 3, 1, 1)");
        }
        owner = Puma.findUserById("uid=user1,o=defaultrealm");
        // Each request is bound to its user, so the approval calls below act with that user's
        // rights.
        ownerRequest = PortletRequests.create(owner);
        managerRequest = PortletRequests.create(Puma.findUserById("uid=manager1,o=defaultrealm"));
    }

    private static BPMObjectID newObjective() throws Exception {
        AddBPMScorecardCommand card = new AddBPMScorecardCommand();
        // Each command is reset before its setters are called.
        card.reset();
        card.setUser(owner);
        card.setOwner_OID(AccessControlUtil.getPrincipal(owner).getObjectID());
        card.setName("Sales");
        card.execute();
        AddBPMObjectiveCommand add = new AddBPMObjectiveCommand();
        add.reset();
        add.setUser(owner);
        // The objective goes into the scorecard that the first command just created.
        add.setScorecard_OID(card.getScorecard().getObjectID());
        add.setName("Revenue");
        add.setType(1);
        add.setValue_Type(1);
        add.setRollUp_Type(1);
        add.execute();
        return add.getObjective().getObjectID();
    }

    /** Changes the state as the approval action does (no request: no change), then checks which actions are offered. */
    private static void change(PortletRequest request, BPMObjectID oid, int state, boolean submit, boolean approveOrReturn,
            boolean reopen) throws Exception {
        // With a null request no update is made, so only the checks run against the current state.
        if (request != null) {
            assertTrue(ApprovalUtil.updateExecutionState(request, oid, state, "note"));
        }
        BPMObjective objective = BPMUtils.findObjectiveByID(owner, oid);
        // The state is read back from the store, not taken from the update's return value.
        assertEquals(state, objective.getState());
        assertEquals(submit, ApprovalUtil.canSubmitExecution(ownerRequest, objective));
        assertEquals(approveOrReturn, ApprovalUtil.canApproveReturnExecution(managerRequest, objective));
        assertEquals(reopen, ApprovalUtil.canReopenExecution(managerRequest, objective));
        // The owner is never offered approve, return or reopen, whatever the state.
        assertFalse(ApprovalUtil.canApproveReturnExecution(ownerRequest, objective)
                || ApprovalUtil.canReopenExecution(ownerRequest, objective));
    }

    @Test
    public void ownerSubmitsAndManagerReturnsApprovesAndReopens() throws Exception {
        BPMObjectID oid = newObjective();
        // Starting at 1 the owner may only submit; after 2 the manager may approve or return; 4
        // lets the owner submit again; 3 leaves only reopen; a reopen to 1 offers submit again.
        change(null, oid, 1, true, false, false);
        change(ownerRequest, oid, 2, false, true, false);
        change(managerRequest, oid, 4, true, false, false);
        change(ownerRequest, oid, 2, false, true, false);
        change(managerRequest, oid, 3, false, false, true);
        change(managerRequest, oid, 1, true, false, false);
    }

    @Test
    public void changeInTheWrongStateOrWithoutTheRightIsRefused() throws Exception {
        BPMObjectID oid = newObjective();
        // On a new objective in state 1, the manager's change to 3 fails on the state.
        assertRefused(managerRequest, oid, 3, BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2);
        change(ownerRequest, oid, 2, false, true, false);
        // After the owner's change to 2, the owner's change to 3 fails on permission, and the
        // state read back is still 2.
        assertRefused(ownerRequest, oid, 3, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2);
        assertEquals(2, BPMUtils.findObjectiveByID(owner, oid).getState());
    }

    private static void assertRefused(PortletRequest request, BPMObjectID oid, int state, Object code) throws Exception {
        try {
            ApprovalUtil.updateExecutionState(request, oid, state, "note");
            // The AssertionError from fail() is not a WBPMCommandException, so it is not caught
            // below and the test fails.
            fail();
        } catch (WBPMCommandException e) {
            assertEquals(code, e.getMessageCode());
        }
        // as the server does at the end of a request, roll back the transaction that the refused change leaves open
        UserTransaction tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
        // Rollback runs only when a transaction is present, since UserTransaction.rollback throws
        // IllegalStateException when there is none.
        if (tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
            tx.rollback();
        }
    }
}
