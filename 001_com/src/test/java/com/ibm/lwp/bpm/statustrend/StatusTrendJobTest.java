/*
 * Checks the status and trend calculation against rows inserted with plain SQL. The class inserts
 * one objective, its measurement and two targets. Each test calls newValues to reset the objective
 * and its two values to the same starting rows, because all tests share the schema. The test then
 * runs CalcStatusAndTrendTask through AsyncMgr, or calls it directly on threads while a table lock
 * is held. A third test calls the JDBC facade's target lookup.
 */
package com.ibm.lwp.bpm.statustrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.async.AsyncMgr;
import com.ibm.lwp.bpm.async.ScheduleType;
import com.ibm.lwp.bpm.statustrend.impl.jdbc.CommandFacadeJdbcImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Status and trend on the shipped schema: an objective whose measurement says low is bad, with a 10% tolerance
 * around a target of 100, and two new actual values, 80 and then 95.
 */
public class StatusTrendJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * T0 is a fixed millisecond instant, so every inserted time, and therefore every result, is
     * the same on each run.
     */
    private static final long DAY = 86400000L, T0 = 1000000000000L;

    @BeforeClass
    public static void objective() throws Exception {
        ShippedSchema.create(folder);
        // The rows are inserted by column position. Both targets are 100, at T0 and at T0 plus ten
        // days, so the target is flat at 100 over the values' days.
        ShippedSchema.execute("INSERT INTO WBPM.OBJECTIVE VALUES (1, " + (T0 + 2 * DAY) + ", 95, -1, -1)",
                "INSERT INTO WBPM.MEASUREMENT VALUES (11, 1, 10, 1, 1)",
                "INSERT INTO WBPM.OBJECTIVETARGET VALUES (21, 0, 0, 11, " + T0 + ", 100), (22, 0, 0, 11, " + (T0 + 10 * DAY) + ", 100)");
    }

    /**
     * Each row becomes first/second column as integers, joined by spaces. For example, two rows
     * give "0/1 1/0", and no rows give an empty string.
     */
    private static String rows(String sql) throws Exception {
        try (Connection c = ShippedSchema.connect(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            StringBuilder b = new StringBuilder();
            while (rs.next()) {
                b.append(rs.getInt(1)).append('/').append(rs.getInt(2)).append(' ');
            }
            return b.toString().trim();
        }
    }

    private static void newValues() throws Exception {
        // The deletion and the reset to -1 undo what an earlier test wrote. The new values are 80
        // one day after T0 and 95 two days after T0.
        ShippedSchema.execute("DELETE FROM WBPM.OBJECTIVEVALUE", "UPDATE WBPM.OBJECTIVE SET STATUS = -1, TREND = -1",
                "INSERT INTO WBPM.OBJECTIVEVALUE VALUES (31, 1, " + (T0 + DAY) + ", 80, -1, -1), (32, 1, " + (T0 + 2 * DAY) + ", 95, -1, -1)");
    }

    @Test
    public void scheduledTaskGivesEachNewValueAndTheObjectiveItsStatusAndTrend() throws Exception {
        newValues();
        // The task runs asynchronously, so the results must be polled.
        AsyncMgr.INSTANCE.scheduleTask("status and trend", ScheduleType.RUN_AT_ONCE_AND_ONLY_ONCE, CalcStatusAndTrendTask.class);
        // The loop polls every 100 ms until the objective no longer shows -1/-1 or 30 seconds
        // pass. A timeout leaves -1/-1, and the assertions below then fail.
        for (long end = System.currentTimeMillis() + 30000; rows("SELECT STATUS, TREND FROM WBPM.OBJECTIVE").equals("-1/-1")
                && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        // 80 is red (below 90), and keeps the trend of a first value; 95 is yellow, better than red
        assertEquals("0/1 1/0", rows("SELECT STATUS, TREND FROM WBPM.OBJECTIVEVALUE ORDER BY OID"));
        // The objective takes the status and trend of its latest value, 95 at T0 plus two days,
        // which is also the objective's own time.
        assertEquals("1/0", rows("SELECT STATUS, TREND FROM WBPM.OBJECTIVE"));
    }

    @Test
    public void aSecondRunWhileOneRunsIsRefused() throws Exception {
        newValues();
        final Thread first = new Thread(() -> new CalcStatusAndTrendTask().process(new Properties(), null));
        try (Connection lock = ShippedSchema.connect(); Statement s = lock.createStatement()) {
            // With autocommit off, the exclusive lock is held until the commit below.
            lock.setAutoCommit(false);
            s.execute("LOCK TABLE WBPM.OBJECTIVEVALUE IN EXCLUSIVE MODE");
            first.start();
            // the first run waits for the lock inside its query
            while (first.getState() != Thread.State.TIMED_WAITING
                    || !Arrays.toString(first.getStackTrace()).contains("org.apache.derby")) {
                Thread.sleep(20);
            }
            // the second run returns at once instead of waiting for the lock too
            Thread second = new Thread(() -> new CalcStatusAndTrendTask().process(new Properties(), null));
            second.start();
            // The join waits at most 10 seconds. A second run that waited for the lock would still
            // be alive then.
            second.join(10000);
            assertFalse(second.isAlive());
            // The commit releases the lock, and the first run then finishes its work.
            lock.commit();
        }
        first.join();
        // The blocked first run must still produce the same results as the scheduled run.
        assertEquals("0/1 1/0", rows("SELECT STATUS, TREND FROM WBPM.OBJECTIVEVALUE ORDER BY OID"));
    }

    @Test
    public void valuesPastTheLastTargetGetTheTargetsFromTheFirstValueOn() throws Exception {
        CommandFacadeJdbcImpl facade = new CommandFacadeJdbcImpl();
        // values from a day after the first target to ten days after the last
        Target[] targets = facade.getSortedTargets(facade.getMeasurement(1), T0 + 20 * DAY, T0 + DAY);
        // Both the first target, at T0, and the last, at T0 plus ten days, must be returned, even
        // though the range runs past the last target.
        assertEquals(T0 + "/" + (T0 + 10 * DAY), targets[0].getTime() + "/" + targets[targets.length - 1].getTime());
    }
}
