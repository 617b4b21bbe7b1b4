/*
 * Builds cron-style schedule strings for recurring tasks and writes them into a scheduler
 * TaskInfo. Static factories check their arguments and assemble a space-separated expression of
 * seconds, minutes, hours, day of month, month and day of week, where "?" marks the unused day
 * field. Each factory also records a FrequencyType. An optional start date can be chained on with
 * setStartDate. fillInfo then selects the CRON user calendar and uses the expression as the repeat
 * interval, and also for the first run unless a start date was set.
 */
package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.async.ScheduleType;
import com.ibm.websphere.scheduler.TaskInfo;
import com.ibm.websphere.scheduler.UserCalendarInvalid;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Calendar;
import java.util.Date;

public class FrequencyScheduleType extends ScheduleType
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00A9 Copyright Example Vendor 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FrequencyScheduleType.class);

	 /**
	  * Range bounds shared by the factory checks: minutes 0–59, hours 0–23, day of month 1–28,
	  * month 1–12 and day of week 1–7. V_12 / 2 serves as the six-month offset.
	  */
	 private static final int V_0 = 0;
	 private static final int V_1 = 1;
	 private static final int V_12 = 12;
	 private static final int V_23 = 23;
	 /**
	  * Day of month stops at 28, so the chosen day exists in every month, February included.
	  */
	 private static final int V_28 = 28;
	 private static final int V_59 = 59;
	 private static final int V_7 = 7;

    /**
     * Expression built by a factory; createSchedule joins several expressions with '|'.
     */
    private String _cron = null;
    private FrequencyType _frequency = null;
    /**
     * When null, fillInfo takes the first run from _cron instead of a fixed time.
     */
    private Date _startDate = null;
    
    /**
     * Fires once a year on the given day and month. Example: (30, 9, 15, 3) produces "0 30 9 15 3
     * ?". Any argument out of range throws IllegalArgumentException with no message.
     */
    public static final FrequencyScheduleType createAnnuallySchedule(int minute, int hour, int startDayOfMonth, int startMonth)
    {
        final String methodName = "createAnnuallySchedule";
        final Object[] methodParms = new Object[] 
            { new Integer(minute), new Integer(hour), new Integer(startDayOfMonth), new Integer(startMonth) };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (minute < V_0 || minute > V_59 || hour < V_0 || hour > V_23
            || startDayOfMonth < V_1 || startDayOfMonth > V_28
            || startMonth < V_1 || startMonth > V_12)
        {
            throw new IllegalArgumentException();
        }

        FrequencyScheduleType result = new FrequencyScheduleType();
        result._cron = new StringBuffer().append("0 ").append(minute).append(' ').append(hour).append(' ')
            .append(startDayOfMonth).append(' ').append(startMonth).append(" ?").toString();
        result._frequency = FrequencyType.ANNUALLY;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    /**
     * Example: (5, 14) produces "0 5 14 * * ?", which is every day at 14:05:00.
     */
    public static final FrequencyScheduleType createDailySchedule(int minute, int hour)
    {
        final String methodName = "createDailySchedule";
        final Object[] methodParms = new Object[] 
            { new Integer(minute), new Integer(hour) };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (minute < V_0 || minute > V_59 || hour < V_0 || hour > V_23)
        {
            throw new IllegalArgumentException();
        }

        FrequencyScheduleType result = new FrequencyScheduleType();
        result._cron = new StringBuffer().append("0 ").append(minute).append(' ').append(hour).append(" * * ?").toString();
        result._frequency = FrequencyType.DAILY;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    /**
     * Example: (0, 8, 1) produces "0 0 8 1 * ?", which is 08:00 on the first of each month.
     */
    public static final FrequencyScheduleType createMonthlySchedule(int minute, int hour, int startDayOfMonth)
    {
        final String methodName = "createMonthlySchedule";
        final Object[] methodParms = new Object[] 
            { new Integer(minute), new Integer(hour), new Integer(startDayOfMonth) };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (minute < V_0 || minute > V_59 || hour < V_0 || hour > V_23
            || startDayOfMonth < V_1 || startDayOfMonth > V_28)
        {
            throw new IllegalArgumentException();
        }

        FrequencyScheduleType result = new FrequencyScheduleType();
        result._cron = new StringBuffer().append("0 ").append(minute).append(' ').append(hour).append(' ')
            .append(startDayOfMonth).append(" * ?").toString();
        result._frequency = FrequencyType.MONTHLY;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    public static final FrequencyScheduleType createQuarterlySchedule(int minute, int hour, int startDayOfMonth, int startMonth)
    {
        final String methodName = "createQuarterlySchedule";
        final Object[] methodParms = new Object[] 
            { new Integer(minute), new Integer(hour), new Integer(startDayOfMonth), new Integer(startMonth) };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (minute < V_0 || minute > V_59 || hour < V_0 || hour > V_23
            || startDayOfMonth < V_1 || startDayOfMonth > V_28
            || startMonth < V_1 || startMonth > V_12)
        {
            throw new IllegalArgumentException();
        }

        FrequencyScheduleType result = new FrequencyScheduleType();
        // The list is chosen by startMonth modulo 3, so it always holds the start month and the
        // months three apart from it. Example: 11 % 3 == 2 gives "2,5,8,11". A remainder of 1
        // keeps this default, and a remainder of 0 gives "3,6,9,12".
        String monthList = "1,4,7,10";
        if (startMonth % 3 == 2)
            monthList = "2,5,8,11";
        if (startMonth % 3 == 0)
            monthList = "3,6,9,12";
        result._cron = new StringBuffer().append("0 ").append(minute).append(' ').append(hour).append(' ')
            .append(startDayOfMonth).append(' ').append(monthList).append(" ?").toString();
        result._frequency = FrequencyType.QUARTERLY;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    /**
     * Builds one expression per date from its seconds, minutes, hours, day and month, read in the
     * default time zone, and joins them with '|'. The frequency is stored as given and is not
     * checked against the dates. Example: 15 March at 09:30:00 and 1 June at 08:00:00 give "0 30 9
     * 15 3 ?|0 0 8 1 6 ?".
     */
    public static final FrequencyScheduleType createSchedule(Date[] dateList, FrequencyType frequency)
    {
        final String methodName = "createSchedule";
        final Object[] methodParms = new Object[] 
            { dateList, frequency };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (dateList == null || dateList.length == V_0)
        {
            throw new IllegalArgumentException("dateList cannot be null or empty");
        }

        FrequencyScheduleType result = new FrequencyScheduleType();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < dateList.length; i++)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateList[i]);

            int second = cal.get(Calendar.SECOND);
            int minute = cal.get(Calendar.MINUTE);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int startDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, hence month + 1 in the append below.
            int month = cal.get(Calendar.MONTH);

            sb.append(second).append(' ').append(minute).append(' ').append(hour).append(' ').append(startDayOfMonth)
                .append(' ').append(month + 1).append(" ?|");
        }

        // Removes the trailing '|'; the non-empty check above guarantees there is one to remove.
        sb.deleteCharAt(sb.length() - 1);

        result._cron = sb.toString();
        result._frequency = frequency;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    public static final FrequencyScheduleType createSemiAnuuallySchedule(int minute, int hour, int startDayOfMonth, int startMonth)
    {
        final String methodName = "createSemiAnuuallySchedule";
        final Object[] methodParms = new Object[] 
            { new Integer(minute), new Integer(hour), new Integer(startDayOfMonth), new Integer(startMonth) };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (minute < V_0 || minute > V_59 || hour < V_0 || hour > V_23
            || startDayOfMonth < V_1 || startDayOfMonth > V_28
            || startMonth < V_1 || startMonth > V_12)
        {
            throw new IllegalArgumentException();
        }

        FrequencyScheduleType result = new FrequencyScheduleType();

        // Folds the start month into the first half of the year, so the pair is always month and
        // month + 6. Example: 9 becomes 3 and gives "3,9", while 6 stays as it is and gives
        // "6,12".
        if (startMonth > V_12 / 2)
        {
            startMonth = startMonth - V_12 / 2;
        }
        String monthList = new StringBuffer().append(startMonth).append(",").append(startMonth + V_12 / 2).toString();
        result._cron = new StringBuffer().append("0 ").append(minute).append(' ').append(hour).append(' ')
            .append(startDayOfMonth).append(' ').append(monthList).append(" ?").toString();
        result._frequency = FrequencyType.SEMI_ANNUALLY;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    /**
     * Example: (0, 7, 2) produces "0 0 7 ? * 2". Here day of month is "?" and day of week carries
     * the value from 1 to 7.
     */
    public static final FrequencyScheduleType createWeeklySchedule(int minute, int hour, int startDayOfWeek)
    {
        final String methodName = "createWeeklySchedule";
        final Object[] methodParms = new Object[] 
            { new Integer(minute), new Integer(hour), new Integer(startDayOfWeek) };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        // Check parm validity
        if (minute < V_0 || minute > V_59 || hour < V_0 || hour > V_23
            || startDayOfWeek < V_1 || startDayOfWeek > V_7)
        {
            throw new IllegalArgumentException();
        }

        FrequencyScheduleType result = new FrequencyScheduleType();
        result._cron = new StringBuffer().append("0 ").append(minute).append(' ').append(hour).append(" ? * ")
            .append(startDayOfWeek).toString();
        result._frequency = FrequencyType.WEEKLY;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }

        return result;
    }

    /**
     * Private, so instances come only from the factories, each of which sets _cron.
     */
    private FrequencyScheduleType()
    {
    };

    /**
     * If the calendar lookup fails, the error is logged and rethrown as a RuntimeException that
     * does not carry the original exception as its cause.
     */
    public void fillInfo(TaskInfo info)
    {
        final String methodName = "fillInfo";
        final Object[] methodParms = new Object[] 
            { info };
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, methodName, methodParms);
        }

        String userCalendarID = "CRON";
        // Try the JNDI lookup...
        try
        {
            // Selects the CRON calendar before any interval string is set, because the start and
            // repeat strings below are cron expressions meant for that calendar.
            info.setUserCalendar("com/ibm/websphere/scheduler/calendar/DefaultUserCalendarHome", userCalendarID);
        }
        catch (UserCalendarInvalid e)
        {
            if (LOGGER.isLogging(100))
            {
                LOGGER.message(100, methodName, AsyncManagerMessages.SCHEDULE_TASK_ERROR_6_0, e);
            }

            throw new RuntimeException("Fail to get UserCalendar. The ejb is removed?");
        }
        if (LOGGER.isLogging(111))
        {
            LOGGER.text(111, methodName, new StringBuffer().append("set cron ").append(_cron).toString());
        }

        if (_startDate == null)
        {
            // With no explicit start date, the first run time is worked out from the cron
            // expression.
            info.setStartTimeInterval(_cron);
        }
        else{
            info.setStartTime(_startDate);
        }
        
        info.setRepeatInterval(_cron);
        // A repeat count of -1 keeps the task repeating on the cron schedule, with no fixed limit.
        info.setNumberOfRepeats(-1);

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, methodName);
        }
    }

    public FrequencyType getFrequency()
    {
        return _frequency;
    }

    /**
     * Returns this so the call chains onto a factory, e.g. createDailySchedule(0,
     * 8).setStartDate(d).
     */
    public FrequencyScheduleType setStartDate(Date startDate)
    {
        this._startDate = startDate;
        return this;
    }
}
