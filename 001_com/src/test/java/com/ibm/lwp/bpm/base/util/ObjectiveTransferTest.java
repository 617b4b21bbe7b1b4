package com.ibm.lwp.bpm.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.wps.puma.User;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Transfer of an objective on the shipped schema: moving it to the scorecard it is already on changes nothing and
 * leaves no transaction open on the thread, so the thread's later work is still committed.
 */
public class ObjectiveTransferTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void transferToItsOwnScorecardLeavesNoTransactionOpen() throws Exception {
        User user = ShippedSchema.create(folder);
        BPMObjectID sales = ShippedSchema.scorecard(user, "Sales");
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, sales, "Revenue", 1);
        add.execute();

        assertFalse(ScorecardUtils.changeOneObjectiveOwner(user, add.getObjective().getObjectID(), sales, sales, false));
        UserTransaction tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
        assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());
    }
}
