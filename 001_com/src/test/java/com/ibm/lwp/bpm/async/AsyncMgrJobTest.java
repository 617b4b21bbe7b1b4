/*
 * Integration tests of AsyncMgr run against a Derby store built from the shipped create script.
 * The schema is built once per class and shared by every test, so rows written by one test remain
 * for the others. Each test schedules tasks through AsyncMgr.INSTANCE and then checks the result
 * in two places: the scheduler's task status and the rows of the event, task log and log detail
 * tables. Tests that wait for the scheduler poll every 100 ms until a deadline and then assert, so
 * a run that never finishes fails the assertion instead of hanging.
 */
package com.ibm.lwp.bpm.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.async.exception.ScheduleTaskException;
import com.ibm.lwp.bpm.async.impl.ControllerTask;
import com.ibm.lwp.bpm.async.impl.FrequencyScheduleType;
import com.ibm.lwp.bpm.async.impl.HybridHelper;
import com.ibm.lwp.bpm.async.impl.SimpleScheduleType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.AddBPMTaskCommand;
import com.ibm.lwp.bpm.cmd.AddBPMTaskLogCommand;
import com.ibm.lwp.bpm.cmd.AddBPMTaskLogDetailCommand;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.services.misc.TestTask;
import com.ibm.lwp.bpm.services.misc.TestTaskNoParms;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The async task manager job on the shipped schema: the scheduler and the task beans bound in the default naming
 * file run a scheduled task and record its life cycle on its event.
 */
public class AsyncMgrJobTest {

    /**
     * Class-level rule, so one temporary folder and one database serve all tests in the class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void dataStore() throws Exception {
        // The Derby home must point at the fresh folder before the first connection is opened.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = connect(); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                // The script is run one line at a time, so each statement must fit on one line;
                // blank lines and lines starting with "-" are skipped.
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
    }

    /**
     * Opens a new connection on every call; callers close it with try-with-resources.
     */
    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm");
    }

    /** Registers TestTask as a task of that name and returns the properties of a subtask that runs it. */
    private static Properties testSubTask(String name) throws Exception {
        AddBPMTaskCommand task = new AddBPMTaskCommand();
        task.setName(name);
        task.setClass(TestTask.class.getName());
        task.setType(1);
        task.execute();
        Properties sub = new Properties();
        sub.setProperty(SubTask.PROP_CLASSNAME, TestTask.class.getName());
        // The task's object ID, stored as a string, is what links the subtask to the task row just
        // saved.
        sub.setProperty(SubTask.PROP_TASK_OID, BPMDBUtil.getStringObjectID(task.getTask().getObjectID()));
        return sub;
    }

    @Test
    public void scheduledHybridTaskRunsItsSubTaskAndItsEventEndsComplete() throws Exception {
        Properties sub = testSubTask("test task");

        // Runs once and at once, with the single subtask as the ControllerTask's parameter list.
        long id = AsyncMgr.INSTANCE.scheduleTask("nightly", ScheduleType.RUN_AT_ONCE_AND_ONLY_ONCE,
                ControllerTask.class, Collections.singletonList(sub));

        BPMAsyncEvent event = AsyncMgr.INSTANCE.findEventById(id);
        // Polls every 100 ms for up to 30 s, about 300 reads; the loop ends early once status 4
        // appears, and the assertion after it catches a timeout.
        for (long end = System.currentTimeMillis() + 30000; event.getStatus() != 4 && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
            event = AsyncMgr.INSTANCE.findEventById(id);
        }
        assertEquals(4, event.getStatus());
        // With one subtask in the list, the current task reads "1/1" at the end.
        assertEquals("1/1", event.getCurrentTask());
        assertTrue(event.getLastStartDate() > 0);
        try (Connection c = connect(); Statement s = c.createStatement()) {
            // Only the first log row is read, and its message is parsed back through
            // TaskStatusData to get the key.
            ResultSet log = s.executeQuery("SELECT PROGRESS, MESSAGE FROM WBPM.TASKLOG");
            assertTrue(log.next());
            assertEquals(1.0, log.getDouble(1), 0);
            assertEquals("hybrid.task.subtask.finish.ok", TaskStatusData.parseFrom(log.getString(2)).getMessageKey());
            ResultSet details = s.executeQuery("SELECT COUNT(*) FROM WBPM.TASKLOGDETAIL");
            details.next();
            assertEquals(4, details.getInt(1));
        }
    }

    @Test
    public void simpleScheduleRepeatsAndFrequencyScheduleWaitsForItsTime() throws Exception {
        long id = AsyncMgr.INSTANCE.scheduleTask("twice", new SimpleScheduleType("1seconds", 2, "1seconds"),
                ControllerTask.class, new ArrayList());
        // Before either run, the status reports two repeats left.
        assertEquals(2, AsyncMgr.INSTANCE.getTaskStatus(id).getRepeatsLeft());
        // A null status means the scheduler no longer holds the task; the wait is capped at 30 s.
        for (long end = System.currentTimeMillis() + 30000; AsyncMgr.INSTANCE.getTaskStatus(id) != null
                && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        assertNull("the task ran both times and left the scheduler", AsyncMgr.INSTANCE.getTaskStatus(id));

        // Example: at 10:30 this gives 12:07:00.000 today; at 22:30 the hour addition rolls over
        // to 00:07 tomorrow, and the next fire time is expected to match either way.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        at.set(Calendar.MINUTE, 7);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        id = AsyncMgr.INSTANCE.scheduleTask("daily", FrequencyScheduleType.createDailySchedule(7, at.get(Calendar.HOUR_OF_DAY)),
                ControllerTask.class, new ArrayList());
        assertEquals(at.getTime(), AsyncMgr.INSTANCE.getTaskStatus(id).getNextFireTime());
        assertEquals(BPMAsyncEvent.FREQ_DAILLY, AsyncMgr.INSTANCE.findEventById(id).getFreq());
        // Cancelled so the daily task does not stay scheduled in the shared scheduler.
        AsyncMgr.INSTANCE.cancelTask(id);
    }

    @Test
    public void suspendResumeCancelAndPurgeReachTheEvent() throws Exception {
        // Set to fire an hour from now, so it never runs while the status changes are checked.
        long id = AsyncMgr.INSTANCE.scheduleTask("later", ScheduleType.runAt(new Date(System.currentTimeMillis() + 3600000)),
                ControllerTask.class, new ArrayList());
        // The status goes from 1 when scheduled, to 2 after suspend, back to 1 after resume, to 3
        // after cancel; purge then removes the event entirely.
        assertEquals(1, AsyncMgr.INSTANCE.findEventById(id).getStatus());
        AsyncMgr.INSTANCE.suspendTask(id);
        assertEquals(2, AsyncMgr.INSTANCE.findEventById(id).getStatus());
        AsyncMgr.INSTANCE.resumeTask(id);
        assertEquals(1, AsyncMgr.INSTANCE.findEventById(id).getStatus());
        AsyncMgr.INSTANCE.cancelTask(id);
        assertEquals(3, AsyncMgr.INSTANCE.findEventById(id).getStatus());
        AsyncMgr.INSTANCE.purgeTask(id);
        assertNull(AsyncMgr.INSTANCE.findEventById(id));
    }

    @Test
    public void purgeDeletesTheDetailsOfEveryLogOfAnEventTask() throws Exception {
        Properties sub = testSubTask("rerun task");
        long id = AsyncMgr.INSTANCE.scheduleTask("rerun", ScheduleType.runAt(new Date(System.currentTimeMillis() + 3600000)),
                ControllerTask.class, Collections.singletonList(sub));
        // Takes the first event task stored for the event's object ID; with one subtask this is
        // the task whose logs are added below.
        BPMEventTask eventTask = (BPMEventTask) HybridHelper.findTasksByEventOID(AsyncMgr.INSTANCE.findEventById(id).getObjectID()).get(0);
        long[] logs = new long[2];
        // Each pass adds one log with one detail, so purge has details under two different logs to
        // remove.
        for (int i = 0; i < logs.length; i++) {
            AddBPMTaskLogCommand log = new AddBPMTaskLogCommand();
            log.setEventTaskOID(eventTask.getObjectID());
            log.setStartDate(System.currentTimeMillis());
            log.execute();
            AddBPMTaskLogDetailCommand detail = new AddBPMTaskLogDetailCommand();
            detail.setTaskLogOID(log.getTaskLog().getObjectID());
            detail.setMessage("run " + i);
            detail.execute();
            // Kept as longs so the query below can select the details after purge has removed the
            // objects.
            logs[i] = BPMDBUtil.oidToLong(log.getTaskLog().getObjectID());
        }

        AsyncMgr.INSTANCE.purgeTask(id);
        assertNull(AsyncMgr.INSTANCE.findEventById(id));
        try (Connection c = connect(); PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM WBPM.TASKLOGDETAIL WHERE TASKLOG_OID IN (?, ?)")) {
            s.setLong(1, logs[0]);
            s.setLong(2, logs[1]);
            ResultSet details = s.executeQuery();
            details.next();
            assertEquals(0, details.getInt(1));
        }
    }

    @Test
    public void aTaskWhoseEventCannotBeWrittenIsNotLeftScheduled() throws Exception {
        // PROP_TASK_OID is left out on purpose, so writing the event task fails.
        Properties sub = new Properties();
        sub.setProperty(SubTask.PROP_CLASSNAME, TestTask.class.getName());
        try {
            AsyncMgr.INSTANCE.scheduleTask("no task", ScheduleType.runAt(new Date(System.currentTimeMillis() + 3600000)),
                    ControllerTask.class, Collections.singletonList(sub));
            fail("the event task has no task object ID");
        } catch (ScheduleTaskException expected) {
        }
        // the scheduler numbers its tasks in order: the one before the next task is the failed one
        long next = AsyncMgr.INSTANCE.scheduleTask("after", ScheduleType.runAt(new Date(System.currentTimeMillis() + 3600000)),
                ControllerTask.class, new ArrayList());
        // Null status shows the failed task was removed from the scheduler, not left waiting.
        assertNull(AsyncMgr.INSTANCE.getTaskStatus(next - 1));
        AsyncMgr.INSTANCE.cancelTask(next);
    }

    @Test
    public void testTaskUpdateToTheMappingTableIsRolledBackAndEndsItsTransaction() throws Exception {
        // Looked up so the test can check that no transaction is still open after each call.
        UserTransaction tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
        try {
            TestTaskNoParms.doAnUpdateToMappingTable();
            fail("there is no user attribute to update");
        } catch (IndexOutOfBoundsException expected) {
        }
        // The method must end its transaction even though it threw.
        assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());

        try (Connection c = connect(); Statement s = c.createStatement()) {
            // Inserted through a plain connection, not inside the method's transaction, so it
            // stays visible after the rollback.
            s.execute("INSERT INTO WBPM.USERATTRIBUTE (OID, CREATED, MODIFIED, ATTRIBUTE, LABEL_KEY, ORDINAL) VALUES (1, 0, 0, 'cn', NULL, 0)");
            TestTaskNoParms.doAnUpdateToMappingTable();
            assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());
            ResultSet attribute = s.executeQuery("SELECT ATTRIBUTE FROM WBPM.USERATTRIBUTE");
            attribute.next();
            // The value is still "cn", which shows the update was rolled back.
            assertEquals("cn", attribute.getString(1));
        }
    }
}
