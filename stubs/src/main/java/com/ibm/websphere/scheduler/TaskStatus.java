// Stand-in for the application server scheduler's view of a task
// (com.ibm.websphere.scheduler.TaskStatus). The status numbers are those the async event rows
// keep: 1 scheduled, 2 suspended, 3 cancelled, 4 complete, 5 running.
package com.ibm.websphere.scheduler;

import java.util.Date;

public class TaskStatus implements Cloneable {

    /**
     * These constants are package-private here, whereas the server's TaskStatus declares them
     * public.
     */
    static final int SCHEDULED = 1;
    static final int SUSPENDED = 2;
    static final int CANCELLED = 3;
    static final int COMPLETE = 4;
    static final int RUNNING = 5;

    private final String taskId;
    private final String name;
    private final Date timeCreated;
    int status = SCHEDULED;
    Date nextFireTime;
    int repeatsLeft;

    TaskStatus(String taskId, String name, Date timeCreated) {
        this.taskId = taskId;
        this.name = name;
        this.timeCreated = timeCreated;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getNextFireTime() {
        return nextFireTime;
    }

    public int getRepeatsLeft() {
        return repeatsLeft;
    }

    TaskStatus copy() {
        try {
            return (TaskStatus) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return "TaskStatus[" + taskId + " " + name + " status=" + status + " next=" + nextFireTime
            + " repeatsLeft=" + repeatsLeft + "]";
    }
}
