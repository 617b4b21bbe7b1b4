// Stand-in for the application server's task scheduler (com.ibm.websphere.scheduler.Scheduler).
// Tasks live in this object's memory: each one is run at its fire times on a pool thread by
// calling process on a bean from its TaskHandlerHome, until its repeats are used up, it is
// cancelled or suspended. Like a poll daemon, it picks a task up no sooner than one poll after the
// task is scheduled (system property lwp.scheduler.poll, milliseconds, default 1000). As the server's
// daemon sees a task only once the transaction that created it commits, a task is not run while the
// thread that created it is still in the call that called create (read from that thread's stack); it
// is looked at again one poll later. So the creator can record the task first. Each change of a
// task's status after its creation, and its purge, is told to the bean of its NotificationSinkHome.
// A task runs under the security identity (WSSubject) of the thread that created it. Bind an
// instance under the scheduler's JNDI name.
package com.ibm.websphere.scheduler;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;

import com.ibm.websphere.security.auth.WSSubject;

public class Scheduler {

    private static final Logger LOG = Logger.getLogger(Scheduler.class.getName());
    private static final long POLL = Long.getLong("lwp.scheduler.poll", 1000L).longValue();

    /** Ids go on from the start time, so that they do not repeat those of an earlier run. */
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final Map tasks = new ConcurrentHashMap();
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "scheduler");
            t.setDaemon(true);
            return t;
        }
    });

    private static final class Task {
        final BeanTaskInfo info;
        final TaskStatus status;
        final Subject creator;
        /** The creating thread, and its stack from the caller of create on; null once that call has returned. */
        Thread creatorThread = Thread.currentThread();
        StackTraceElement[] creatorCall;
        ScheduledFuture future;

        Task(BeanTaskInfo info, TaskStatus status, Subject creator) {
            this.info = info;
            this.status = status;
            this.creator = creator;
            StackTraceElement[] stack = new Throwable().getStackTrace();
            creatorCall = Arrays.copyOfRange(stack, 2, stack.length);
        }

        /** Whether the creating thread is still in the call that called create: the same method at the same depth, called from the same places. */
        boolean inCreatingCall() {
            if (creatorThread != null) {
                StackTraceElement[] now = creatorThread.getStackTrace();
                int offset = now.length - creatorCall.length;
                boolean inCall = offset >= 0 && now[offset].getClassName().equals(creatorCall[0].getClassName())
                        && now[offset].getMethodName().equals(creatorCall[0].getMethodName());
                for (int i = 1; inCall && i < creatorCall.length; i++) {
                    inCall = creatorCall[i].equals(now[offset + i]);
                }
                if (!inCall) {
                    creatorThread = null;
                }
            }
            return creatorThread != null;
        }
    }

    public BeanTaskInfo createBeanTaskInfo() {
        return new BeanTaskInfo();
    }

    public TaskStatus create(TaskInfo info) {
        String id = String.valueOf(ids.incrementAndGet());
        Date now = new Date();
        TaskStatus status = new TaskStatus(id, info.name, now);
        status.repeatsLeft = info.numberOfRepeats;
        status.nextFireTime = info.firstFireTime(now);
        info.taskId = id;
        Task task;
        try {
            task = new Task((BeanTaskInfo) info, status, WSSubject.getCallerSubject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the creator's security identity", e);
        }
        tasks.put(id, task);
        synchronized (task) {
            schedule(task);
            return status.copy();
        }
    }

    public TaskStatus cancel(String taskId, boolean purgeAlso) {
        Task task = find(taskId);
        TaskStatus status;
        synchronized (task) {
            stop(task, TaskStatus.CANCELLED);
            if (purgeAlso) {
                tasks.remove(taskId);
            }
            status = task.status.copy();
        }
        tell(task, NotificationSink.STATUS_CHANGED, status);
        if (purgeAlso) {
            tell(task, NotificationSink.PURGED, status);
        }
        return status;
    }

    public TaskStatus purge(String taskId) {
        Task task = find(taskId);
        TaskStatus status;
        synchronized (task) {
            stop(task, task.status.status == TaskStatus.COMPLETE ? TaskStatus.COMPLETE : TaskStatus.CANCELLED);
            tasks.remove(taskId);
            status = task.status.copy();
        }
        tell(task, NotificationSink.PURGED, status);
        return status;
    }

    public TaskStatus suspend(String taskId) {
        Task task = find(taskId);
        TaskStatus status;
        synchronized (task) {
            if (task.status.status != TaskStatus.SCHEDULED) {
                return task.status.copy();
            }
            stop(task, TaskStatus.SUSPENDED);
            status = task.status.copy();
        }
        tell(task, NotificationSink.STATUS_CHANGED, status);
        return status;
    }

    public TaskStatus resume(String taskId) {
        Task task = find(taskId);
        TaskStatus status;
        synchronized (task) {
            if (task.status.status != TaskStatus.SUSPENDED) {
                return task.status.copy();
            }
            Date now = new Date();
            if (task.status.nextFireTime == null || task.status.nextFireTime.before(now)) {
                task.status.nextFireTime = now;
            }
            task.status.status = TaskStatus.SCHEDULED;
            schedule(task);
            status = task.status.copy();
        }
        tell(task, NotificationSink.STATUS_CHANGED, status);
        return status;
    }

    public TaskStatus getStatus(String taskId) {
        Task task = find(taskId);
        synchronized (task) {
            return task.status.copy();
        }
    }

    private Task find(String taskId) {
        Task task = (Task) tasks.get(taskId);
        if (task == null) {
            throw new IllegalArgumentException("No task with id " + taskId);
        }
        return task;
    }

    private void stop(Task task, int newStatus) {
        if (task.future != null) {
            task.future.cancel(false);
        }
        task.status.status = newStatus;
    }

    private void schedule(final Task task) {
        long delay = Math.max(POLL, task.status.nextFireTime.getTime() - System.currentTimeMillis());
        task.future = timer.schedule(new Runnable() {
            public void run() {
                fire(task);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private void fire(Task task) {
        TaskStatus running;
        synchronized (task) {
            if (task.status.status != TaskStatus.SCHEDULED) {
                return;
            }
            if (task.inCreatingCall()) {
                schedule(task);
                return;
            }
            task.status.status = TaskStatus.RUNNING;
            running = task.status.copy();
        }
        try {
            WSSubject.setRunAsSubject(task.creator);
            if (task.info.taskHandler != null) {
                task.info.taskHandler.create().process(running);
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Task " + running.getTaskId() + " failed", e);
        } finally {
            try {
                WSSubject.setRunAsSubject(null);
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Task " + running.getTaskId() + " kept its identity", e);
            }
        }
        TaskStatus ended;
        synchronized (task) {
            if (task.status.status != TaskStatus.RUNNING) {
                return;
            }
            if (task.status.repeatsLeft > 0) {
                task.status.repeatsLeft--;
            }
            Date next = null;
            if (task.status.repeatsLeft != 0 && task.info.repeatInterval != null) {
                next = task.info.next(task.info.repeatInterval, new Date());
            }
            task.status.nextFireTime = next;
            if (next == null) {
                task.status.status = TaskStatus.COMPLETE;
                if (task.info.autoPurge) {
                    tasks.remove(task.status.getTaskId());
                }
            } else {
                task.status.status = TaskStatus.SCHEDULED;
                schedule(task);
            }
            ended = task.status.copy();
        }
        tell(task, NotificationSink.STATUS_CHANGED, ended);
    }

    private void tell(Task task, int event, TaskStatus status) {
        if (task.info.notificationSink == null) {
            return;
        }
        try {
            task.info.notificationSink.create().handleEvent(event, status);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "The notification sink of task " + status.getTaskId() + " failed", e);
        }
    }
}
