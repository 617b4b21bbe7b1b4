// README example: a caller of the async task manager's public call, AsyncMgr.INSTANCE.scheduleTask (nothing in the
// program calls it; the portal's task list would). It logs a user in, schedules a task, and prints what the
// scheduler and the task's event say until the task has no runs left (Ctrl-C stops it sooner). Run it from 001_com:
//   mvn -q exec:exec -Dexec.executable=java -Dexec.args="-cp %classpath -Dlwp.derby.home=FOLDER
//       src/example/ScheduleTaskExample.java USER PASSWORD NAME CLASS [SCHEDULE [key=value ...]]"
// CLASS is an ITask (e.g. com.ibm.lwp.bpm.statustrend.CalcStatusAndTrendTask), scheduled as it is, or a SubTask
// (e.g. com.ibm.lwp.bpm.rollup.BPMRollupBatch), registered as the task NAME and run by ControllerTask as its event's
// one subtask, with the key=value pairs as its parameters. SCHEDULE: now (the default), every:INTERVAL:REPEATS
// (SimpleScheduleType, e.g. every:30seconds:3) or daily:HOUR:MINUTE (FrequencyScheduleType).
import com.ibm.lwp.bpm.async.AsyncMgr;
import com.ibm.lwp.bpm.async.ScheduleType;
import com.ibm.lwp.bpm.async.SubTask;
import com.ibm.lwp.bpm.async.impl.ControllerTask;
import com.ibm.lwp.bpm.async.impl.FrequencyScheduleType;
import com.ibm.lwp.bpm.async.impl.SimpleScheduleType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.AddBPMTaskCommand;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.services.authentication.Authentication;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ScheduleTaskExample {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        Authentication.getService().doBasicWASLogin(args[0], args[1]);
        String name = args[2];
        Class taskClass = Class.forName(args[3]);
        String[] when = (args.length > 4 ? args[4] : "now").split(":");
        ScheduleType schedule = "every".equals(when[0]) ? new SimpleScheduleType(when[1], Integer.parseInt(when[2]), when[1])
                : "daily".equals(when[0]) ? FrequencyScheduleType.createDailySchedule(Integer.parseInt(when[2]), Integer.parseInt(when[1]))
                : ScheduleType.RUN_AT_ONCE_AND_ONLY_ONCE;
        List params = new ArrayList();
        if (SubTask.class.isAssignableFrom(taskClass)) {
            AddBPMTaskCommand task = new AddBPMTaskCommand();
            task.setName(name);
            task.setClass(taskClass.getName());
            task.setType(1);
            task.execute();
            Properties p = new Properties();
            for (int i = 5; i < args.length; i++) {
                p.setProperty(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            }
            p.setProperty(SubTask.PROP_CLASSNAME, taskClass.getName());
            p.setProperty(SubTask.PROP_TASK_OID, BPMDBUtil.getStringObjectID(task.getTask().getObjectID()));
            params.add(p);
            taskClass = ControllerTask.class;
        }
        long id = AsyncMgr.INSTANCE.scheduleTask(name, schedule, taskClass, params);
        System.out.println("scheduled task " + id + ": " + AsyncMgr.INSTANCE.getTaskStatus(id));
        String last = "";
        // the scheduler forgets a task once it has no runs left
        for (TaskStatus status = AsyncMgr.INSTANCE.getTaskStatus(id); ; status = status == null ? null : AsyncMgr.INSTANCE.getTaskStatus(id)) {
            BPMAsyncEvent event = AsyncMgr.INSTANCE.findEventById(id);
            String now = (status == null ? "done" : "status " + status.getStatus() + ", next run " + status.getNextFireTime())
                    + (event == null ? "; event gone" : "; event status " + event.getStatus() + ", subtask " + event.getCurrentTask());
            if (!now.equals(last)) {
                System.out.println(now);
                last = now;
            }
            if (status == null && (taskClass != ControllerTask.class || event == null || event.getStatus() == BPMAsyncEvent.STATUS_COMPLETE)) {
                break;
            }
            Thread.sleep(500);
        }
        try (Connection c = BPMDataStore.getConnection(); PreparedStatement s = c.prepareStatement(
                "SELECT L.PROGRESS, L.MESSAGE, D.MESSAGE FROM WBPM.EVENTTASK E JOIN WBPM.ASYNCEVENT A ON E.ASYNCEVENT_OID = A.OID "
                + "JOIN WBPM.TASKLOG L ON L.EVENTTASK_OID = E.OID LEFT JOIN WBPM.TASKLOGDETAIL D ON D.TASKLOG_OID = L.OID "
                + "WHERE A.WASTASKID = ? ORDER BY D.OID")) {
            s.setLong(1, id);
            ResultSet rs = s.executeQuery();
            while (rs.next()) {
                System.out.println("log: progress " + rs.getDouble(1) + ", " + rs.getString(2) + " | " + rs.getString(3));
            }
        }
        System.out.println("tasks named " + name + ": " + AsyncMgr.INSTANCE.findTasksByName(name).length + " of "
                + AsyncMgr.INSTANCE.listAllTasks().length);
        System.exit(0);
    }
}
