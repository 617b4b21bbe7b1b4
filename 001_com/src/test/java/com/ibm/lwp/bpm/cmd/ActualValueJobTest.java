package com.ibm.lwp.bpm.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.wps.puma.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.transaction.Status;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Actual values entered on the shipped schema: an entry for an objective that is gone fails and ends its
 * transaction, so the next entry on the same thread is committed.
 */
public class ActualValueJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static void enter(User user, BPMObjectID objective, long time, double actual) throws Exception {
        AddBPMActualValueCommand add = new AddBPMActualValueCommand();
        add.reset();
        add.setUser(user);
        add.setObjective_OID(objective);
        add.setActionTime(time);
        add.setActual(actual);
        add.execute();
    }

    @Test
    public void failedEntryEndsItsTransactionAndTheNextEntryIsStored() throws Exception {
        User user = ShippedSchema.create(folder);
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Sales"), "Revenue", 6);
        add.execute();
        BPMObjectID objective = add.getObjective().getObjectID();
        long time = System.currentTimeMillis();
        try {
            enter(user, BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, 999999L), time, 1);
            fail("a value was entered for a missing objective");
        } catch (Exception expected) {
            // the objective is gone
        }
        assertEquals(Status.STATUS_NO_TRANSACTION, BPMDataStore.getTransaction().getStatus());

        enter(user, objective, time, 70);
        try (Connection c = ShippedSchema.connect(); PreparedStatement s = c.prepareStatement(
                "SELECT ACTUAL FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = ?")) {
            s.setLong(1, BPMDBUtil.oidToLong(objective));
            ResultSet rs = s.executeQuery();
            assertTrue("the value was not stored", rs.next());
            assertEquals(70, rs.getDouble(1), 1e-9);
        }
    }
}
