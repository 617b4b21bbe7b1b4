/*
 * Drives actual-value and target commands against one schema that is created once per class.
 * Results are checked through the commands' getters or by SQL over a separate connection from
 * ShippedSchema.connect. enter() builds, resets and runs an add-actual-value command. Each test
 * adds its own objective on a scorecard with a name of its own, so rows from different tests do
 * not collide.
 */
package com.ibm.lwp.bpm.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.puma.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.transaction.Status;

import org.junit.BeforeClass;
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

    private static User user;

    /**
     * The schema and the user from ShippedSchema.create are shared by every test of the class.
     */
    @BeforeClass
    public static void createSchema() throws Exception {
        user = ShippedSchema.create(folder);
    }

    private static void enter(User user, BPMObjectID objective, long time, double actual) throws Exception {
        AddBPMActualValueCommand add = new AddBPMActualValueCommand();
        // reset comes before the setters, as in each command use in this class.
        add.reset();
        add.setUser(user);
        add.setObjective_OID(objective);
        add.setActionTime(time);
        add.setActual(actual);
        add.execute();
    }

    @Test
    public void failedEntryEndsItsTransactionAndTheNextEntryIsStored() throws Exception {
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Sales"), "Revenue", 6);
        add.execute();
        BPMObjectID objective = add.getObjective().getObjectID();
        long time = System.currentTimeMillis();
        try {
            // Objective-type id 999999 names an objective that does not exist; any exception
            // counts as the expected failure.
            enter(user, BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, 999999L), time, 1);
            fail("a value was entered for a missing objective");
        } catch (Exception expected) {
            // the objective is gone
        }
        // The failure must leave no transaction open; if one stayed open, the next enter would run
        // inside it and its row would not be committed.
        assertEquals(Status.STATUS_NO_TRANSACTION, BPMDataStore.getTransaction().getStatus());

        enter(user, objective, time, 70);
        try (Connection c = ShippedSchema.connect(); PreparedStatement s = c.prepareStatement(
                "SELECT ACTUAL FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = ?")) {
            // EXECUTION_OID holds the objective's numeric id from oidToLong, so the value 70
            // entered above must be found under it.
            s.setLong(1, BPMDBUtil.oidToLong(objective));
            ResultSet rs = s.executeQuery();
            assertTrue("the value was not stored", rs.next());
            assertEquals(70, rs.getDouble(1), 1e-9);
        }
    }

    @Test
    public void aValueUpdatedWithoutATimeStillUpdatesItsObjective() throws Exception {
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Service"), "Calls", 6);
        add.execute();
        BPMObjectID objective = add.getObjective().getObjectID();
        AddBPMActualValueCommand entry = new AddBPMActualValueCommand();
        entry.reset();
        entry.setUser(user);
        entry.setObjective_OID(objective);
        // The first entry sets the objective's action time to 5000. The update gives no time, yet
        // the objective must take the new actual 45 and keep the time 5000.
        entry.setActionTime(5000L);
        entry.setActual(40);
        entry.execute();

        UpdateBPMActualValueCommand update = new UpdateBPMActualValueCommand();
        update.reset();
        update.setUser(user);
        update.setObjectID(entry.getObjectiveValue().getObjectID());
        update.setActual(45);
        update.execute();
        try (Connection c = ShippedSchema.connect(); PreparedStatement s = c.prepareStatement(
                "SELECT ACTUAL, ACTIONTIME FROM WBPM.EXECUTION WHERE OID = ?")) {
            s.setLong(1, BPMDBUtil.oidToLong(objective));
            ResultSet rs = s.executeQuery();
            assertTrue(rs.next());
            assertEquals(45, rs.getDouble(1), 1e-9);
            assertEquals(5000L, rs.getLong(2));
        }
    }

    @Test
    public void aTargetSetGivesTheTargetsItStored() throws Exception {
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Costs"), "Savings", 6);
        add.execute();
        AddBPMObjectiveTargetSetCommand set = new AddBPMObjectiveTargetSetCommand();
        set.reset();
        set.setUser(user);
        set.setObjective_OID(add.getObjective().getObjectID());
        set.setOrdinal(0);
        // Times and values are parallel lists: entry i pairs times[i] with values[i], so index 1
        // must come back with time 2000 and target 20.
        set.setTimes(new ArrayList(Arrays.asList(1000L, 2000L)));
        set.setValues(new ArrayList(Arrays.asList(10.0, 20.0)));
        set.execute();
        List targets = set.getTargets();
        assertEquals(2, targets.size());
        assertEquals(2000L, ((BPMMeasurement) targets.get(1)).getActionTime());
        assertEquals(20, ((BPMMeasurement) targets.get(1)).getTargetValue(), 1e-9);
    }

    @Test
    public void equallySpacedTargetsWithoutAnEndTimeRunForOneYear() throws Exception {
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Plans"), "Output", 6);
        add.execute();
        BPMObjectID objective = add.getObjective().getObjectID();
        GregorianCalendar start = new GregorianCalendar(2026, 0, 15);
        AddBPMObjectiveTargetsEquallySpacedCommand targets = new AddBPMObjectiveTargetsEquallySpacedCommand();
        targets.reset();
        targets.setUser(user);
        targets.setObjective_OID(objective);
        targets.setOrdinal(0);
        // Monthly milestones with a start time but no end time. The last target, found by asking
        // for one target before Long.MAX_VALUE, must fall exactly one calendar year after the
        // start.
        targets.setMilestone(BPMObjective.MILESTONE_MONTHLY);
        targets.setStart_Time(start.getTimeInMillis());
        targets.setEnd_Value(120);
        targets.execute();

        QueryBPMObjectiveTargetCommand last = new QueryBPMObjectiveTargetCommand();
        last.reset();
        last.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
        last.setCount(1);
        last.setOrdinal(0);
        last.setStart_Time(Long.MAX_VALUE);
        last.setObjective_OID(objective);
        last.execute();
        // add shifts the start calendar itself by one year, so the same object then gives the
        // expected time.
        start.add(Calendar.YEAR, 1);
        assertEquals(start.getTimeInMillis(), ((BPMMeasurement) last.getTargets().get(0)).getActionTime());
    }
}
