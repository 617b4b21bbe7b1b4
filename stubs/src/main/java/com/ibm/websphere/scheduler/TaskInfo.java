// Stand-in for the application server scheduler's task description
// (com.ibm.websphere.scheduler.TaskInfo): when a task first runs, how often it repeats and how
// many times. An interval is a count and a unit ("30seconds", "1hours 30minutes"), or with the
// "CRON" user calendar one or more cron expressions "sec min hour day-of-month month
// day-of-week" joined by '|', where a field is '*', '?' or a comma list of numbers.
package com.ibm.websphere.scheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskInfo {

    private static final Pattern TERM = Pattern.compile("(\\d+)\\s*([a-zA-Z]+)");

    String name;
    String taskId;
    boolean autoPurge = true;
    Date startTime;
    String startTimeInterval;
    String repeatInterval;
    int numberOfRepeats = 1;
    boolean cron;
    NotificationSinkHome notificationSink;

    TaskInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setNotificationSink(NotificationSinkHome sink) throws NotificationSinkInvalid {
        this.notificationSink = sink;
    }

    public void setAutoPurge(boolean autoPurge) {
        this.autoPurge = autoPurge;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeInterval(String interval) {
        this.startTimeInterval = interval;
    }

    public void setRepeatInterval(String interval) {
        this.repeatInterval = interval;
    }

    /** -1 repeats for ever. */
    public void setNumberOfRepeats(int repeats) {
        this.numberOfRepeats = repeats;
    }

    /** Only the "CRON" calendar is known besides the plain intervals. */
    public void setUserCalendar(String calendarHome, String specifier) throws UserCalendarInvalid {
        if (!"CRON".equals(specifier)) {
            throw new UserCalendarInvalid("Unknown calendar specifier " + specifier + " of " + calendarHome);
        }
        cron = true;
    }

    Date firstFireTime(Date now) {
        if (startTime != null) {
            return startTime;
        }
        return startTimeInterval == null ? now : next(startTimeInterval, now);
    }

    /** The time after the given one at which the interval next elapses or matches. */
    Date next(String interval, Date after) {
        if (!cron) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(after);
            Matcher m = TERM.matcher(interval);
            boolean found = false;
            while (m.find()) {
                cal.add(unit(m.group(2)), Integer.parseInt(m.group(1)));
                found = true;
            }
            if (!found) {
                throw new IllegalArgumentException("Invalid interval " + interval);
            }
            return cal.getTime();
        }
        Date first = null;
        String[] alternatives = interval.split("\\|");
        for (int i = 0; i < alternatives.length; i++) {
            Date d = nextCron(alternatives[i].trim().split("\\s+"), after);
            if (d != null && (first == null || d.before(first))) {
                first = d;
            }
        }
        return first;
    }

    private static int unit(String word) {
        String w = word.toLowerCase();
        if (w.startsWith("sec")) return Calendar.SECOND;
        if (w.startsWith("min")) return Calendar.MINUTE;
        if (w.startsWith("hour")) return Calendar.HOUR_OF_DAY;
        if (w.startsWith("day")) return Calendar.DATE;
        if (w.startsWith("week")) return Calendar.WEEK_OF_YEAR;
        if (w.startsWith("month")) return Calendar.MONTH;
        if (w.startsWith("year")) return Calendar.YEAR;
        throw new IllegalArgumentException("Invalid interval unit " + word);
    }

    private static Date nextCron(String[] f, Date after) {
        if (f.length != 6) {
            throw new IllegalArgumentException("A cron expression has six fields: " + java.util.Arrays.asList(f));
        }
        Calendar day = Calendar.getInstance();
        day.setTime(after);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // five years are searched, enough for any month and day list
        for (int d = 0; d < 366 * 5; d++, day.add(Calendar.DATE, 1)) {
            if (!matches(f[4], day.get(Calendar.MONTH) + 1) || !matches(f[3], day.get(Calendar.DAY_OF_MONTH))
                    || !matches(f[5], day.get(Calendar.DAY_OF_WEEK))) {
                continue;
            }
            for (int h = 0; h < 24; h++) {
                for (int m = 0; m < 60 && matches(f[2], h); m++) {
                    for (int s = 0; s < 60 && matches(f[1], m); s++) {
                        if (matches(f[0], s)) {
                            Date t = new Date(day.getTimeInMillis() + ((h * 60L + m) * 60 + s) * 1000);
                            if (t.after(after)) {
                                return t;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean matches(String field, int value) {
        if ("*".equals(field) || "?".equals(field)) {
            return true;
        }
        String[] values = field.split(",");
        for (int i = 0; i < values.length; i++) {
            // Only single numbers are read here, so a range, step or name such as 1-5, 0/15 or MON
            // makes parseInt throw NumberFormatException, whereas the server's CRON calendar
            // accepts such terms.
            if (Integer.parseInt(values[i].trim()) == value) {
                return true;
            }
        }
        return false;
    }
}
