package com.ibm.lwp.bpm;

import com.ibm.lwp.bpm.async.AsyncMgr;
import com.ibm.lwp.bpm.async.ScheduleType;
import com.ibm.lwp.bpm.async.SubTask;
import com.ibm.lwp.bpm.async.impl.ControllerTask;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.AddBPMTaskCommand;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.Properties;

import org.junit.rules.TemporaryFolder;

/**
 * What the background-job tests stand on: a fresh Derby folder made from the shipped create script, the naming
 * stand-in, the role that lets a scorecard's owner work on it, and that owner logged in, so that the tasks the
 * scheduler runs for the test run as that user.
 */
public final class ShippedSchema {

    public static final String OWNER = "uid=manager1,o=defaultrealm";

    private ShippedSchema() {
    }

    public static User create(TemporaryFolder folder) throws Exception {
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = connect(); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM").replace("@EMAILJNDIFOREGROUND@", "mail/foreground")
                            .replace("@EMAILJNDIBACKGROUND@", "mail/background"));
                }
            }
        }
        // what the installer and the administrator add: the primary hierarchy, user attributes, the owner's role
        execute("INSERT INTO WBPM.HIERARCHY (OID, ATTRIBUTE_HIERACHY, ATTRIBUTE_UNIT_NAME, ISPRIMARY, READ_FROM) VALUES (1, 'manager', 'cn', 1, 0)",
                "INSERT INTO WBPM.USERATTRIBUTE (OID, ATTRIBUTE, LABEL_KEY, ORDINAL) VALUES (1, 'cn', NULL, 0), "
                        + "(2, 'mail', 'wbse.usersettings.map.user.email', 1)",
                "INSERT INTO WBPM.ACTIONSETACTION (OID, ACTION_SET_OID, ACTION_OID) VALUES (4, 4, 6), (5, 4, 5), (6, 4, 1), (7, 4, 3)",
                "INSERT INTO WBPM.RESOURCEPOLICY (OID, RESOURCE_TYPE, ACTION_SET_OID, START_LEVEL, END_LEVEL) VALUES (1, 17, 4, 0, 0)");
        return Authentication.getService().doFullLogin("manager1", "manager1", null, null);
    }

    public static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm");
    }

    public static void execute(String... sql) throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            for (String line : sql) {
                s.execute(line);
            }
        }
    }

    public static BPMObjectID scorecard(User user, String name) throws Exception {
        AddBPMScorecardCommand add = new AddBPMScorecardCommand();
        add.reset();
        add.setUser(user);
        add.setOwner_OID(AccessControlUtil.getPrincipal(OWNER).getObjectID());
        add.setName(name);
        add.execute();
        return add.getScorecard().getObjectID();
    }

    /** The command, set up for an objective; the caller may set more before it executes it. */
    public static AddBPMObjectiveCommand objective(User user, BPMObjectID scorecard, String name, int rollupType) {
        AddBPMObjectiveCommand add = new AddBPMObjectiveCommand();
        add.reset();
        add.setUser(user);
        add.setScorecard_OID(scorecard);
        add.setName(name);
        add.setType(1);
        add.setValue_Type(1);
        add.setRollUp_Type(rollupType);
        return add;
    }

    public static void value(User user, BPMObjectID objective, long time, double actual) throws Exception {
        AddBPMObjectiveValueCommand add = new AddBPMObjectiveValueCommand();
        add.reset();
        add.setUser(user);
        add.setObjective_OID(objective);
        add.setActionTime(time);
        add.setActual(actual);
        add.execute();
    }

    /**
     * Registers the subtask as a task of that name, schedules it as the one subtask of an event run at once, and waits
     * for the event's end.
     */
    public static BPMAsyncEvent runSubTask(String taskName, Class subTask, Properties params) throws Exception {
        AddBPMTaskCommand task = new AddBPMTaskCommand();
        task.setName(taskName);
        task.setClass(subTask.getName());
        task.setType(1);
        task.execute();
        params.setProperty(SubTask.PROP_CLASSNAME, subTask.getName());
        params.setProperty(SubTask.PROP_TASK_OID, BPMDBUtil.getStringObjectID(task.getTask().getObjectID()));
        long id = AsyncMgr.INSTANCE.scheduleTask(taskName, ScheduleType.RUN_AT_ONCE_AND_ONLY_ONCE,
                ControllerTask.class, Collections.singletonList(params));
        BPMAsyncEvent event = AsyncMgr.INSTANCE.findEventById(id);
        for (long end = System.currentTimeMillis() + 60000; event.getStatus() != 4 && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
            event = AsyncMgr.INSTANCE.findEventById(id);
        }
        return event;
    }
}
