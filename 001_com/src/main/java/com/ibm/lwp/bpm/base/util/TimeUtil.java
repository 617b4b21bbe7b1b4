package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * TimeUtil is a collection of Time related static utility methods
 */
public class TimeUtil
{
    public TimeUtil()
    {
        super();
    }

    /**
     * Formats in the JVM's default time zone. The overloads that take an offset first shift the
     * instant, so this rendering shows the client's wall-clock time.
     */
    public static String formatDate(Locale locale, Date date)
    {
        String sFormattedDate = DateFormat.getDateInstance(
                SimpleDateFormat.SHORT,
                locale).format(date);
        return sFormattedDate;
    }
    public static String formatDate(Locale locale, Date date, int clientOffset)
    {
        return formatDate(locale, convertToClientTimeZone(date, clientOffset));
    }

    public static String formatTime(Locale locale, Date date)
    {
        String sFormattedTime = DateFormat.getTimeInstance(
                SimpleDateFormat.SHORT,
                locale).format(date);
        return sFormattedTime;
    }

    public static String formatTime(Locale locale, Date date, int offset)
    {
        String sFormattedTime = formatTime(locale, convertToClientTimeZone(date, offset));
        return sFormattedTime;
    }
    

    public static String formatTimeWithFormat(Locale locale, Date date,
            int style)
    {
        String sTimeWithFormat = DateFormat.getTimeInstance(style,
                locale).format(date);
        return sTimeWithFormat;
    }

    public static String formatTimeWithFormat(Locale locale, Date date,
            int offset, int style)
    {
        String sTimeWithFormat = formatTimeWithFormat(locale, convertToClientTimeZone(date, offset), style);
        return sTimeWithFormat;
    }

    public static String formatDateWithFormat(Locale locale, Date date,
            int style)
    {
        
        String sDateWithFormat = DateFormat.getDateInstance(style,
                locale).format(date);
        return sDateWithFormat;        
    }
    
    public static String formatDateWithFormat(Locale locale, Date date,
            String format)
    {
       
       // This local name hides the DateFormat class for the rest of the method.
       SimpleDateFormat DateFormat = new SimpleDateFormat(format,
                locale);
        String sDateWithFormat = DateFormat.format(date);
        return sDateWithFormat;        
    }
    public static String formatDateWithFormat(Locale locale, Date date,
            int offset, int style)
    {
        String sDateWithFormat =formatDateWithFormat(locale, convertToClientTimeZone(date, offset), style);
        return sDateWithFormat;        
    }
    public static String formatDateWithFormat(Locale locale, Date date,
            int offset, String format)
    {
        String sDateWithFormat =formatDateWithFormat(locale, convertToClientTimeZone(date, offset), format);
        return sDateWithFormat;        
    }
    
    /**
     * @param locale
     * @return the locale-specific date time string representation
     * for specified date
     */
    public static String formatDateTime(Locale locale, Date date, int dateStyle,
            int timeStyle, int clientOffset)
    {
        String sDateTime = null;
        
        //We need the server's time stamp with offset relatived to the client
        Date convertedDate = convertToClientTimeZone(date, clientOffset);
        
        sDateTime = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale).format(convertedDate);
        
        return sDateTime;
    }

    /**
     * @param locale
     * @param sDate
     * @return Date that's represented by sDate or null if the sDate doesn't represent
     * a valid date for specified local.
     */
    public static Date parseDate(Locale locale, String sDate)
    {
        // Styles are tried in the order SHORT, MEDIUM, LONG, FULL. Each is non-lenient, so
        // out-of-range fields such as month 13 fail and move on to the next style instead of
        // rolling over. The first style that matches wins, and null means none did.
        Date date = null;
        DateFormat formatter;

        //Try date with short format                
        formatter = DateFormat.getDateInstance(SimpleDateFormat.SHORT, locale);
        formatter.setLenient(false);
        try
        {
            date = formatter.parse(sDate);

        } catch (ParseException e)
        {
            //Try date with medium format
            formatter = DateFormat.getDateInstance(SimpleDateFormat.MEDIUM,
                    locale);
            formatter.setLenient(false);
            try
            {
                date = formatter.parse(sDate);
            } catch (ParseException e1)
            {
                //Try date with long format
                formatter = DateFormat.getDateInstance(SimpleDateFormat.LONG,
                        locale);
                formatter.setLenient(false);
                try
                {
                    date = formatter.parse(sDate);
                } catch (ParseException e2)
                {
                    //Finally try date with full format
                    formatter = DateFormat.getDateInstance(
                            SimpleDateFormat.FULL, locale);
                    formatter.setLenient(false);
                    try
                    {
                        date = formatter.parse(sDate);
                    } catch (ParseException e3)
                    {
                        //no format matched, null is returned
                    }
                }
            }

        }
        return date;
    }
    /**
     * Null when no date style matched.
     */
    public static Date parseDate(Locale locale, String sDate, int clientOffset)
    {
        return convertFromClientTimeZone(parseDate(locale, sDate), clientOffset);
    }

    /**
     * @param locale
     * @param sTime
     * @return Date that's represented by sTime or null if the sTime doesn't represent
     * a valid time for specified local.
     */
    public static Date parseTime(Locale locale, String sTime)
    {
        // The order is the reverse of parseDate: FULL first, SHORT last. Parsing is non-lenient,
        // so hour 25 is rejected rather than rolled into the next day. The date fields come from
        // the formatter's defaults, not from today.
        Date date = null;
        DateFormat formatter;

        //Try time with full format                
        formatter = DateFormat.getTimeInstance(SimpleDateFormat.FULL, locale);
        formatter.setLenient(false);
        try
        {
            date = formatter.parse(sTime);

        } catch (ParseException e)
        {
            //Try time with long format
            formatter = DateFormat.getTimeInstance(SimpleDateFormat.LONG,
                    locale);
            formatter.setLenient(false);
            try
            {
                date = formatter.parse(sTime);
            } catch (ParseException e1)
            {
                //Try time with medium format
                formatter = DateFormat.getTimeInstance(SimpleDateFormat.MEDIUM,
                        locale);
                formatter.setLenient(false);
                try
                {
                    date = formatter.parse(sTime);
                } catch (ParseException e2)
                {
                    //Finally try time with short format
                    formatter = DateFormat.getTimeInstance(
                            SimpleDateFormat.SHORT, locale);
                    formatter.setLenient(false);
                    try
                    {
                        date = formatter.parse(sTime);
                    } catch (ParseException e3)
                    {
                        //no format matched, null is returned
                    }
                }
            }
        }
        return date;
    }
    public static Date parseTime(Locale locale, String sDate, int clientOffset)
    {
        return convertFromClientTimeZone(parseTime(locale, sDate), clientOffset);
    }

    /**
     * convert a date from the server's time zone to the client's time zone 
     * We convert a date from the server's zone to the client's zone 
     * base on the client's time offset provided as a parameter
     * @param serverDate the date in the server's time zone
     * @param clientOffset the client's time zone offset in minutes. ie (5 * 60) is five hours west of UTC. 
     * @return a date in the client's time zone
     */
    public static Date convertToClientTimeZone(
            Date serverDate,
            int clientOffset)
    {
        // A null date returns null before any offset work or logging.
        if (serverDate == null)
            return null;

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertToClientTimeZone",
                    "Original server date = " + serverDate.toString());
        
        //Convert client's offset from minutes to milliseconds and flip its sign
        clientOffset = clientOffset * -60000;

		// Daylight time is judged at the current instant, not at serverDate: the client sends one
		// offset, its current one, so both offsets are taken at the same instant.
		Date now = new Date();

		GregorianCalendar gc = new GregorianCalendar();
		// first get server offset
		int serverTZOffset = gc.get(Calendar.ZONE_OFFSET);

		// check if the server observes daylighttime and check if now is within daylight savings time
		if (gc.getTimeZone().useDaylightTime()
				&& gc.getTimeZone().inDaylightTime(now)) {
			// add daylighttime offset
			serverTZOffset += gc.getTimeZone().getDSTSavings();
		}

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertToClientTimeZone",
                    "Original server time zone offset = " + serverTZOffset / 3600000 + " hours");
        
        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertToClientTimeZone",
                    "Conversion client time zone offset = " + clientOffset / 3600000 + " hours");

		// now lets do some calculations
        gc.setTime(serverDate);
        // The shift is the difference of the two offsets in milliseconds. Example: clientOffset
        // 300 (five hours west) becomes -18,000,000 ms, which is -5 hours. A server at UTC+1
        // without daylight time gives 1 hour. The date then moves by -5 - 1 = -6 hours. A
        // 330-minute offset is counted as 5.5 hours.
        gc.add(Calendar.MILLISECOND, clientOffset - serverTZOffset);

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertToClientTimeZone",
                    "Converted date by " + (clientOffset / 3600000 - serverTZOffset / 3600000) + " hours");
        
        Date result = gc.getTime();

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertToClientTimeZone",
                    "Converted client date = " + result.toString());
        
        return result;
    }
    
    /**
     * convert a date from the client's time zone to the server's time zone.
     * 
     * @param clientDate the date in the client's time zone
     * @param clientOffset the client's time zone offset in minutes. ie (5 * 60) is five hours west of UTC.  
     * @return a date in the server's time zone
     */
    public static Date convertFromClientTimeZone(
            Date clientDate,
            int clientOffset)
    {
        // A null date gives a null result, so the parse overloads that take an offset return null
        // when no style matched.
        if (clientDate == null)
            return null;

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertFromClientTimeZone",
                    "Original client date = " + clientDate.toString());
        
        //Convert client's offset from minutes to milliseconds and flip its sign
        clientOffset = clientOffset * -60000;

		Date now = new Date();

		GregorianCalendar gc = new GregorianCalendar();
		// first get server offset
		int serverTZOffset = gc.get(Calendar.ZONE_OFFSET);

		// check if the server observes daylighttime and check if now is within daylight savings time
		if (gc.getTimeZone().useDaylightTime()
				&& gc.getTimeZone().inDaylightTime(now)) {
			// add daylighttime offset
			serverTZOffset += gc.getTimeZone().getDSTSavings();
		}

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertFromClientTimeZone",
                    "Original client time zone offset = " + clientOffset / 3600000 + " hours");
        
        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertFromClientTimeZone",
                    "Conversion server time zone offset = " + serverTZOffset / 3600000 + " hours");

        //Perform conversion
        gc.setTime(clientDate);
        // This is the inverse of convertToClientTimeZone, also in milliseconds.
        // With clientOffset 300 and a server at UTC+1, the date moves by 1 - (-5) = +6 hours.
        // Daylight time is again taken from now, as the client's offset is.
        gc.add(Calendar.MILLISECOND, serverTZOffset - clientOffset);

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertFromClientTimeZone",
                    "Converted date by " + (serverTZOffset / 3600000 - clientOffset / 3600000) + " hours");
        
        Date result = gc.getTime();

        if (logger.isLogging(111))
            logger.text(
                    111,
                    "convertFromClientTimeZone",
                    "Converted server date = " + result.toString());
        
        return result;
    }    
    
    /**
     * Method for setting the calendar time to the start of time
     * @param calendar
     * @return input calendar set to the start of time
     */
    public static GregorianCalendar setToBeginningOfTime (GregorianCalendar calendar)
    {
        // Long.MIN_VALUE is the earliest instant a Date can hold, so every real date compares
        // after it.
        calendar.setTime (new Date (Long.MIN_VALUE));
        return calendar;
    }
    
    /**
     * Method for setting the calendar time to the start of the year
     * The beginning of the year is done by matching the QUARTER_1_START global setting
     * @param calendar
     * @return input calendar set to beginning of the year
     */
    public static GregorianCalendar setToBeginningOfYear(GregorianCalendar calendar) {
    	try{
	    	QueryBPMGlobalSettingCommand firstMonthCmd = new QueryBPMGlobalSettingCommand();
			firstMonthCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			firstMonthCmd.setKey("QUARTER_1_START");
			if (firstMonthCmd.isReadyToCallExecute())	{
				firstMonthCmd.execute();
				if (firstMonthCmd.getExecuteStatus() == 1) {				
					BPMGlobalSetting firstMonthSetting = firstMonthCmd.getGlobalSetting();
					if(null != firstMonthSetting){
						Date setDate = TimeUtil.parseDate(EN_US_LOCALE, firstMonthSetting.getValue() + EN_US_DATE_SEPARATOR + calendar.get(Calendar.YEAR));
						if(null != setDate){
							GregorianCalendar settingCalendar = new GregorianCalendar();
							settingCalendar.setTime(setDate);
							// The comparison includes time of day, and the parsed setting is at
							// midnight. A calendar on the start day itself therefore stays in its
							// own year. Example: "04/01" with a calendar in February of year Y
							// gives April 1 of Y-1 at 00:00.
							if(settingCalendar.getTime().getTime() > calendar.getTime().getTime()){
								calendar.add(Calendar.YEAR, -1);
							}
							calendar.set(Calendar.MONTH, settingCalendar.get(Calendar.MONTH));
							calendar.set(Calendar.DATE, settingCalendar.get(Calendar.DATE));
							calendar = TimeUtil.setToBeginningOfDay(calendar);
							return calendar;
						}
					}
				}
			}	    	
    	}catch(WBPMCommandException cmdException){
    		cmdException.printStackTrace();
    	}
    	// Without a usable QUARTER_1_START setting, the year starts on January 1.
    	calendar.set (Calendar.MONTH, calendar.getMinimum (Calendar.MONTH));
    	return setToBeginningOfMonth (calendar);
    }

    /**
     * Method for setting the calendar time to the start of the month
     * @param calendar
     * @return input calendar set to the start of the month
     */
    public static GregorianCalendar setToBeginningOfMonth (GregorianCalendar calendar)
    {
        // getMinimum(DATE) is 1.
        calendar.set (Calendar.DATE , calendar.getMinimum (Calendar.DATE));
        return setToBeginningOfDay (calendar); 
    }
    
    /**
     * Method for setting the calendar time to the start of the day
     * @param calendar
     * @return input calendar set to 12 AM of the day
     */
    public static GregorianCalendar setToBeginningOfDay (GregorianCalendar calendar)
    {
        // HOUR, MINUTE, SECOND and MILLISECOND are set to 0.
        calendar.set(Calendar.HOUR, calendar.getMinimum (Calendar.HOUR));
        calendar.set(Calendar.MINUTE, calendar.getMinimum (Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum (Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum (Calendar.MILLISECOND));
        //HOUR only covers half of the day, so reset HOUR_OF_DAY as well
    	calendar.set(Calendar.HOUR_OF_DAY, 0);

        return calendar;
    }
    
    
	/**
	 * Returns the month written in the quarter's start setting. It returns 0 when no key matches
	 * the argument or the setting cannot be read. Quarters 2, 3 and 4 are also reached by -2, -1
	 * and 0, that is by q - 4.
	 */
	public static int getSettingMonthOfQuerter(int quarter){
		int settingMonth = 0;
    	QueryBPMGlobalSettingCommand settingCmd = new QueryBPMGlobalSettingCommand();
    	settingCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
    	switch (quarter){
    		case 1:

    			settingCmd.setKey("QUARTER_1_START");
    			break;
    		case 2:
    		case -2:

    			settingCmd.setKey("QUARTER_2_START");
    			break;
    		case 3:
    		case -1:

    			settingCmd.setKey("QUARTER_3_START");
    			break;
    		case 4:
    		case 0:
    	
    			settingCmd.setKey("QUARTER_4_START");
    			break;
    		default:
    			break;
    	}		
		
		if (settingCmd.isReadyToCallExecute())	{
			try {
				settingCmd.execute();
				if (settingCmd.getExecuteStatus() == 1) {				
					BPMGlobalSetting settingGlobalSetting = settingCmd.getGlobalSetting();
					if(null != settingGlobalSetting){
						// Only the first two characters are read, so the stored value must begin
						// with a two-digit month. "04/01" gives 4. A value such as "4/1" throws
						// NumberFormatException, which is not caught here. The result is the month
						// as written, 1 to 12.
						settingMonth = Integer.valueOf(settingGlobalSetting.getValue().substring(0, 2)).intValue();
					}					
				}
			} catch (WBPMCommandException cmdException) {
				cmdException.printStackTrace();
			}
		}	
		return settingMonth;
	}
    
     
    /**
     * Method for setting the calendar time to the start of the given quarter.
     * @param calendar
     * @param quarterOffset
     * @return the beginning of the quarter
     */
    public static GregorianCalendar setToBeginningOfQuarterFromBeginningOfYear(GregorianCalendar calendar, int quarterOffset){
    	try{
	    	QueryBPMGlobalSettingCommand settingCmd = new QueryBPMGlobalSettingCommand();
	    	settingCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
	    	
	    	switch (quarterOffset){
	    		case 1:
	    			settingCmd.setKey("QUARTER_1_START");
	    			break;
	    		case 2:
	    		case -2:
	    			settingCmd.setKey("QUARTER_2_START");
	    			break;
	    		case 3:
	    		case -1:
	    			settingCmd.setKey("QUARTER_3_START");
	    			break;
	    		case 4:
	    		case 0:
	    			settingCmd.setKey("QUARTER_4_START");
	    			break;
	    		default:
	    			break;
	    	}
	    	
			if (settingCmd.isReadyToCallExecute())	{
				settingCmd.execute();
				if (settingCmd.getExecuteStatus() == 1) {				
					BPMGlobalSetting settingGlobalSetting = settingCmd.getGlobalSetting();
					if(null != settingGlobalSetting){
						GregorianCalendar now = new GregorianCalendar();
						Date setDate = TimeUtil.parseDate(EN_US_LOCALE, settingGlobalSetting.getValue() + EN_US_DATE_SEPARATOR + now.get(Calendar.YEAR));
						if(null != setDate){
							GregorianCalendar settingCalendar = new GregorianCalendar();
							settingCalendar.setTime(setDate);	
							
							// The quarter start is built in the current year, not in the
							// calendar's year, and the input calendar is not changed on this path.
							// If now's 0-based month is below the 0-based month from
							// getSettingMonthOfQuerter, the start moves back a year.
							GregorianCalendar quarterStart = setToBeginningOfDay(settingCalendar);
							int settingMonth = getSettingMonthOfQuerter(quarterOffset) - 1;
							
							if(now.get(Calendar.MONTH)<settingMonth){
								quarterStart.add(Calendar.YEAR, -1);
							}
							
							return quarterStart;
						}
					}
				}
			}	    	
    	}catch(WBPMCommandException cmdException){
    		cmdException.printStackTrace();
    	}  	
        // In this fallback, (11 + 1) / 4 = 3 months per quarter. Offset 1 leaves the input
        // calendar as it is, and offset 3 moves it forward 6 months. Unlike the setting path, the
        // input is modified and returned.
        calendar.add (Calendar.MONTH ,
				((calendar.getMaximum(Calendar.MONTH)+1) / 4) * (quarterOffset-1));    
    
        return calendar;
    }
    
    
    /**
     * Method for setting the calendar time to the distant future
     * @param calendar
     * @return input calendar set to the end of time
     */
    public static GregorianCalendar setToEndOfTime (GregorianCalendar calendar)
    {
        // Long.MAX_VALUE is the latest instant a Date can hold.
        calendar.setTime (new Date (Long.MAX_VALUE));
        return calendar;
    }
    
    /**
     * Method for setting the calendar time to the end of the year
     * @param calendar
     * @return input calendar set to the end of the year
     */
    public static GregorianCalendar setToEndOfYear (GregorianCalendar calendar, int yearOffset)
    {
    	// Adds enough months to reach December, plus yearOffset more years. From May (4) with
    	// offset 0 it adds 7; offset 1 adds 19 and lands in December of the next year.
    	calendar.add(Calendar.MONTH, 11 + 12 * yearOffset - calendar.get(Calendar.MONTH));
    	setToEndOfMonth (calendar);
    	return calendar;
    }
   
    
    public static GregorianCalendar setToEndOfYear (GregorianCalendar calendar){
    	try{
	    	QueryBPMGlobalSettingCommand firstMonthCmd = new QueryBPMGlobalSettingCommand();
			firstMonthCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			firstMonthCmd.setKey("YEAR_END");
			
			if (firstMonthCmd.isReadyToCallExecute())	{
				firstMonthCmd.execute();
				if (firstMonthCmd.getExecuteStatus() == 1) {				
					BPMGlobalSetting firstMonthSetting = firstMonthCmd.getGlobalSetting();
					if(null != firstMonthSetting){
						Date setDate = TimeUtil.parseDate(EN_US_LOCALE, firstMonthSetting.getValue() + EN_US_DATE_SEPARATOR + calendar.get(Calendar.YEAR));
						if(null != setDate){
							GregorianCalendar settingCalendar = new GregorianCalendar();
							settingCalendar.setTime(setDate);
							// If the YEAR_END day ends before the calendar, the year ends
							// next year. The end day itself is included, so the result is
							// 23:59:59.999 on that day.
							if(TimeUtil.setToEndOfDay(settingCalendar).getTime().getTime() < calendar.getTime().getTime()){
								calendar.add(Calendar.YEAR, 1);
							}
							calendar.set(Calendar.MONTH, settingCalendar.get(Calendar.MONTH));
							calendar.set(Calendar.DATE, settingCalendar.get(Calendar.DATE));
							calendar = TimeUtil.setToEndOfDay(calendar);
							return calendar;
						}
					}
				}
			}	    	
    	}catch(WBPMCommandException cmdException){
    		cmdException.printStackTrace();
    	}

    	
    	// Without a YEAR_END setting, the year ends at end of day before the next quarter 1 starts
    	// (December 31 without a usable QUARTER_1_START setting).
    	calendar = setToBeginningOfYear(calendar);
    	calendar.add(Calendar.YEAR, 1);
    	calendar.add(Calendar.DATE, -1);
    	return setToEndOfDay (calendar);
    	
    }
    
    /**
     * Method for setting the calendar time to the end of the year
     * @param calendar
     * @return input calendar set to the end of the year
     */
    public static GregorianCalendar setToEndOfYear (GregorianCalendar calendar, String yearEndString)
    {
    	GregorianCalendar nextYearEndCal = new GregorianCalendar();
		GregorianCalendar thisYearEndCal = null;
		int currentYear = calendar.get(Calendar.YEAR);
							
		if(yearEndString != null ){
			// yearEndString names the first day after the year's end. The comparison uses the
			// start of that day, and the result is the end of the day before. Example: "04/01"
			// with a calendar in March of year Y gives March 31 of Y at 23:59:59.999. A calendar
			// on or after April 1 gives March 31 of Y+1. A new calendar is returned and the input
			// is not changed.
			if(calendar.getTime().getTime() < createCalFromSetting(yearEndString, currentYear).getTime().getTime()){
				thisYearEndCal = createCalFromSettingEOD(yearEndString, currentYear);
			}else{
				thisYearEndCal = createCalFromSettingEOD(yearEndString, currentYear+1);
			}
			thisYearEndCal.add(Calendar.DATE, -1);
			
			return thisYearEndCal;
		}else{
			// Without a setting, the result is December 31 of the calendar's year at end of day.
			// It is built on a fresh calendar, so the input stays untouched.
			nextYearEndCal.set(Calendar.YEAR, currentYear);
			nextYearEndCal.set(Calendar.DATE, 1);
			nextYearEndCal.set(Calendar.MONTH, 11);
			nextYearEndCal.set(Calendar.MILLISECOND, 0);
			nextYearEndCal = setToEndOfMonth(nextYearEndCal);
			return nextYearEndCal;
		}
    }
    
    
    public static GregorianCalendar setToEndOfHalfYear (GregorianCalendar calendar, List halfYearEndString)
    {
    	int settingMonth = 99;
		// This starts at the current time. The input calendar is only read, never changed.
		GregorianCalendar yearEndCal = new GregorianCalendar();
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);
							
		if(halfYearEndString != null){
			// Picks the nearest boundary strictly after the calendar from this year's settings, or
			// from next year's if none is later. 99 marks "none found". When distances are equal,
			// the earlier list entry is kept. Each boundary is the first day of the next period,
			// so one day is subtracted below.
			long checkDate = calendar.getTime().getTime();
			long smallestDifference = Long.MAX_VALUE;
			for (int i = 0; i < halfYearEndString.size(); i++){
				long quartEndDate = createCalFromSetting((String)halfYearEndString.get(i), currentYear).getTime().getTime();
				if(checkDate < quartEndDate){
					long difference = quartEndDate - checkDate; 
					if(difference < smallestDifference){
						smallestDifference = difference;
						settingMonth = i;
						yearEndCal =  createCalFromSettingEOD((String)halfYearEndString.get(i), currentYear);
					}
				}
			}
			
			if(settingMonth == 99){
				for (int j = 0; j < halfYearEndString.size(); j++){
					long quartEndDate = createCalFromSetting((String)halfYearEndString.get(j), currentYear+1).getTime().getTime();
					if(checkDate < quartEndDate){
						long difference = quartEndDate - checkDate; 
						if(difference < smallestDifference){
							smallestDifference = difference;
							settingMonth = j;
							yearEndCal =  createCalFromSettingEOD((String)halfYearEndString.get(j), currentYear+1);
						}
					}
				}
			}
		}
		// This also runs on the fallback path, where the fields set below replace its effect.
		yearEndCal.add(Calendar.DATE, -1);
								
		if(settingMonth == 99){
			// The fallback is used when the list is null, empty, or has no later boundary, and it
			// splits the calendar year in halves. For m in 0..11, (12 + m) % 12 is m, and (m + 6)
			// / 6 - 1 is m / 6. Example: May (4) gives month 5, June; August (7) gives 11,
			// December.
			int endHalfYearMonth = (((12+currentMonth) % 12+6)/6 - 1)*6 + 5;
			yearEndCal.set(Calendar.YEAR, currentYear);
			yearEndCal.set(Calendar.DATE, 1);
			yearEndCal.set(Calendar.MONTH, endHalfYearMonth);
			yearEndCal.set(Calendar.MILLISECOND, 0);
			yearEndCal = setToEndOfMonth(yearEndCal);
		}
    	return yearEndCal;   	
    }
    
    public static GregorianCalendar setToEndOfQuarter (GregorianCalendar calendar, List quarterEndStrings)
    {
    	int settingMonth = 99;
		GregorianCalendar yearEndCal = new GregorianCalendar();
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);
								
		if(quarterEndStrings != null){
			// This is the same nearest-later-boundary search as setToEndOfHalfYear, over any
			// number of boundaries.
			long checkDate = calendar.getTime().getTime();
			long smallestDifference = Long.MAX_VALUE;
			for (int i = 0; i < quarterEndStrings.size(); i++){
				long quartEndDate = createCalFromSetting((String)quarterEndStrings.get(i), currentYear).getTime().getTime();
				if(checkDate < quartEndDate){
					long difference = quartEndDate - checkDate; 
					if(difference < smallestDifference){
						smallestDifference = difference;
						settingMonth = i;
						yearEndCal =  createCalFromSettingEOD((String)quarterEndStrings.get(i), currentYear);
					}
				}
			}
			
			if(settingMonth == 99){
				for (int j = 0; j < quarterEndStrings.size(); j++){
					long quartEndDate = createCalFromSetting((String)quarterEndStrings.get(j), currentYear+1).getTime().getTime();
					if(checkDate < quartEndDate){
						long difference = quartEndDate - checkDate; 
						if(difference < smallestDifference){
							smallestDifference = difference;
							settingMonth = j;
							yearEndCal =  createCalFromSettingEOD((String)quarterEndStrings.get(j), currentYear+1);
						}
					}
				}
			}
		}
		yearEndCal.add(Calendar.DATE, -1);
		
		if(settingMonth == 99){
			// Example: May (4) gives (4 + 3) / 3 - 1 = 1, and 1 * 3 + 2 = 5, which is June.
			// January to March give 2, March.
			int endQuarterMonth = (((12+currentMonth) % 12+3)/3 - 1)*3 + 2;
			yearEndCal.set(Calendar.YEAR, currentYear);
			yearEndCal.set(Calendar.DATE, 1);
			yearEndCal.set(Calendar.MONTH, endQuarterMonth);
			yearEndCal.set(Calendar.MILLISECOND, 0);
			yearEndCal = setToEndOfMonth(yearEndCal);
		}
    	return yearEndCal;   	
    }
    
    /**
     * Method for setting the calendar time to the end of the even month
     * @param calendar
     * @return input calendar set to the end of the even month
     */
    public static GregorianCalendar setToEndOfEvenMonth (GregorianCalendar calendar)
    {
        GregorianCalendar gregCalendar = setToEndOfMonth (calendar);
        // Months are counted 1 to 12 here, so January is odd. From an odd month, one day past its
        // end is the 1st of the next month. Example: the end of March becomes April 1, then April
        // 30.
        int month = gregCalendar.get(Calendar.MONTH)+1;//cause of starting at zero
        if (month%2 == 0)
            return gregCalendar;
        //add a day will move the date to next month
        gregCalendar.add (Calendar.DATE , 1);
        return setToEndOfMonth (gregCalendar);
    }
    
    /**
     * Method for setting the calendar time to the end of the month
     * @param calendar
     * @return input calendar set to the end of the month
     */
    public static GregorianCalendar setToEndOfMonth (GregorianCalendar calendar)
    {
        calendar.set (Calendar.DATE , calendar.getActualMaximum (Calendar.DATE));
        return setToEndOfDay (calendar);
    }
    
    /**
     * Method for setting the calendar time to the end of the even week, week must starts from Sunday 
     * @param calendar
     * @return input calendar set to the end of the even week
     */
    public static GregorianCalendar setToEndOfEvenWeek (GregorianCalendar calendar)
    {
        GregorianCalendar gregCalendar = setToEndOfWeek (calendar);
        // The week number's parity follows the calendar's first-day-of-week and minimal-days
        // settings. An odd week moves to the same day one week later.
        int weekOfYear = gregCalendar.get(Calendar.WEEK_OF_YEAR);
        if (weekOfYear % 2 == 0)
            return gregCalendar;
        else
            gregCalendar.add(Calendar.DATE, 7);
        return gregCalendar;
    }
    
    /**
     * Method for setting the calendar time to the end of the week
     * @param calendar
     * @return input calendar set to the end of the week
     */
    public static GregorianCalendar setToEndOfWeek (GregorianCalendar calendar)
    {
        // getMaximum(DAY_OF_WEEK) is Saturday (7). Which Saturday is picked depends on the
        // calendar's first day of week; with Sunday first, it is the end of the current week.
        calendar.set (Calendar.DAY_OF_WEEK , calendar.getMaximum (Calendar.DAY_OF_WEEK));
        calendar.set (Calendar.HOUR_OF_DAY , calendar.getMaximum (Calendar.HOUR_OF_DAY));
        calendar.set (Calendar.MINUTE , calendar.getMaximum (Calendar.MINUTE));
        calendar.set (Calendar.SECOND , calendar.getMaximum (Calendar.SECOND));
        calendar.set (Calendar.MILLISECOND , calendar.getMaximum (Calendar.MILLISECOND));
        return calendar;
    }

    /**
     * Method for setting the calendar time to the end of the day
     * @param calendar
     * @return input calendar set to the end of day
     */
    public static GregorianCalendar setToEndOfDay (GregorianCalendar calendar)
    {
        // The maxima are 23, 59, 59 and 999, the last millisecond of the day. HOUR_OF_DAY avoids
        // any dependence on AM/PM.
        calendar.set (Calendar.HOUR_OF_DAY , calendar.getMaximum (Calendar.HOUR_OF_DAY));
        calendar.set (Calendar.MINUTE , calendar.getMaximum (Calendar.MINUTE));
        calendar.set (Calendar.SECOND , calendar.getMaximum (Calendar.SECOND));
        calendar.set (Calendar.MILLISECOND , calendar.getMaximum (Calendar.MILLISECOND));
        return calendar;
    }      
    
    /**
     * Method for setting the calendar time to the end of the hour
     * @param calendar
     * @return input calendar set to the end of hour
     */
    public static GregorianCalendar setToEndOfHour (GregorianCalendar calendar)
    {
        // The hour is kept; only the smaller fields move to their maxima.
        calendar.set (Calendar.MINUTE , calendar.getMaximum (Calendar.MINUTE));
        calendar.set (Calendar.SECOND , calendar.getMaximum (Calendar.SECOND));
        calendar.set (Calendar.MILLISECOND , calendar.getMaximum (Calendar.MILLISECOND));
        return calendar;
    }      

    /**
     * Method for setting the calendar time to the end of the given quarter.
     * @param calendar
     * @param quarterOffset
     * @return the end of the quarter
     */
    public static GregorianCalendar setToEndOfQuarterFromEndOfYear (GregorianCalendar calendar, int quarterOffset)
    {
    	try{
	    	QueryBPMGlobalSettingCommand settingCmd = new QueryBPMGlobalSettingCommand();
	    	settingCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
	    	
	    	// Each quarter ends one second before the next one starts. Offset 1 therefore reads
	    	// QUARTER_2_START, and offset 4 reads QUARTER_1_START pushed a year ahead. Offset 0
	    	// also reads QUARTER_1_START but is not pushed a year.
	    	switch (quarterOffset){
	    		case 1:
	    			settingCmd.setKey("QUARTER_2_START");
	    			break;
	    		case 2:
	    		case -2:
	    			settingCmd.setKey("QUARTER_3_START");
	    			break;
	    		case 3:
	    		case -1:
	    			settingCmd.setKey("QUARTER_4_START");
	    			break;
	    		case 4:
	    		case 0:
	    			settingCmd.setKey("QUARTER_1_START");
	    			break;
	    		default:
	    			break;
	    	}
	    	
			if (settingCmd.isReadyToCallExecute())	{
				settingCmd.execute();
				if (settingCmd.getExecuteStatus() == 1) {				
					BPMGlobalSetting settingGlobalSetting = settingCmd.getGlobalSetting();
					if(null != settingGlobalSetting){
						GregorianCalendar now = new GregorianCalendar();
						Date setDate = TimeUtil.parseDate(EN_US_LOCALE, settingGlobalSetting.getValue() + EN_US_DATE_SEPARATOR + now.get(Calendar.YEAR));
						if(null != setDate){
							GregorianCalendar settingCalendar = new GregorianCalendar();
							settingCalendar.setTime(setDate);							
													
							GregorianCalendar quarterEnd = setToBeginningOfDay(settingCalendar);
							if (quarterOffset == 4) quarterEnd.add(Calendar.YEAR, 1);
							// Going back one second from the start of that day gives 23:59:59 of
							// the previous day. The parsed setting has 0 milliseconds, so the
							// result ends in .000, unlike setToEndOfDay.
							quarterEnd.add(Calendar.SECOND, -1);
							
							// Only a result in the current year is moved back a year, and only
							// while the current month is before the quarter's last month. Both
							// months here are 0-based.
							if(quarterEnd.get(Calendar.YEAR) == now.get(Calendar.YEAR)){
								int settingMonth = quarterEnd.get(Calendar.MONTH);
								if(now.get(Calendar.MONTH)<settingMonth){
									quarterEnd.add(Calendar.YEAR, -1);
								}
							}
							
							return quarterEnd;
						}
					}
				}
			}	    	
    	}catch(WBPMCommandException cmdException){
    		cmdException.printStackTrace();
    	}
    	
        // This fallback moves the input calendar back 3 * (4 - quarterOffset) months. Offset 4
        // leaves it unchanged; offset 1 moves it back 9 months.
        calendar.add (Calendar.MONTH ,
				((calendar.getMaximum(Calendar.MONTH)+1) / 4) * (4-quarterOffset) * -1);
        
        return calendar;
    }
    
    /**
     * Get a GreorianCalendar from the given year and setting
     * @param setting
     * @param year
     * @return
     */
    public static GregorianCalendar createCalFromSetting(String setting, int year){
    	// Returns the start of the setting's day in the given year. If the string does not parse,
    	// the calendar keeps the current time rather than a start of day.
    	GregorianCalendar calendar = new GregorianCalendar();
        Date setDate = TimeUtil.parseDate(EN_US_LOCALE, setting + EN_US_DATE_SEPARATOR + year);
      
        if(null != setDate){
        	calendar.setTime(setDate);
        	calendar = setToBeginningOfDay(calendar);
        }
        return calendar;
    }
    public static GregorianCalendar createCalFromSettingEOD(String setting, int year){
    	// Same as createCalFromSetting, but the day is set to its last millisecond. An unparsable
    	// string again leaves the current time.
    	GregorianCalendar calendar = new GregorianCalendar();
        Date setDate = TimeUtil.parseDate(EN_US_LOCALE, setting + EN_US_DATE_SEPARATOR + year);
      
        if(null != setDate){
        	calendar.setTime(setDate);
        	calendar = setToEndOfDay(calendar);
        }
        return calendar;
    }    
 
    
    /**
     * Retrieve the Quarter start dates from the database
     * @return List containing the formated quarter start dates or empty list
     */
    public static List getQuarterSettingStrings(){
    	// Values keep the order the query returned them in. A null or empty result gives an empty
    	// list, never null.
    	List<String> settingStrings = new ArrayList<String>();
    	List<BPMGlobalSetting> globalSettings = getQuarterSettings();
    	
    	if(null != globalSettings){
    		for(int i = 0; i < globalSettings.size(); i++){
    			settingStrings.add(globalSettings.get(i).getValue());
    		}
    	}
    	
    	return settingStrings;
    }    
	
    /**
     * Get the values which are stored as global settings with the tags beginning with QUARTER_
     * @return
     */
    public static List getQuarterSettings(){
    	// A command failure is swallowed, so the returned list is whatever the command holds after
    	// the failed run. getQuarterSettingStrings checks it for null.
    	QueryBPMGlobalSettingCommand getCommand = new QueryBPMGlobalSettingCommand();
		getCommand.reset();
		getCommand.setMode (3);
		getCommand.setKey("QUARTER_");
		try	{
			getCommand.execute ();
		} catch (WBPMCommandException wbpmCmdE)	{	
		}
		return getCommand.getGlobalSettings();
    }
    
    
    /**
     * Retrieve the Half-Year start dates from the database (actually quarter 3 and 1)
     * @return List containing the formated half-year start dates or empty list
     */
    public static List getHalfyearSettingStrings(){
    	List<String> settingStrings = new ArrayList<String>();
    	List<BPMGlobalSetting> globalSettings = getHalfyearSettings();
    	
    	if(null != globalSettings){
    		for(int i = 0; i < globalSettings.size(); i++){
    			settingStrings.add(globalSettings.get(i).getValue());
    		}
    	}
    	
    	return settingStrings;
    }
    
    /**
     * Get the values which are stored as global settings with the tags QUARTER_3_START, QUARTER_1_START
     * @return List
     */
    public static List getHalfyearSettings(){
    	// One command is re-keyed and run twice, with QUARTER_3_START first. If the first run
    	// throws, the second is not tried. Missing settings are left out, so the list holds 0 to 2
    	// entries.
    	List<BPMGlobalSetting> settingList = new ArrayList<BPMGlobalSetting>();
    	
    	QueryBPMGlobalSettingCommand getCommand = new QueryBPMGlobalSettingCommand();
		getCommand.reset();
		getCommand.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
		getCommand.setKey("QUARTER_3_START");
		try	{
			getCommand.execute ();
			BPMGlobalSetting halfyear2 = getCommand.getGlobalSetting();
			if(null != halfyear2 ) settingList.add(halfyear2);		
			
			getCommand.setKey("QUARTER_1_START");
			getCommand.execute ();	
			BPMGlobalSetting halfyear4 = getCommand.getGlobalSetting();
			if(null != halfyear4) settingList.add(halfyear4);
		} catch (WBPMCommandException wbpmCmdE)	{	
		}
		return settingList;
    }
    
    public static String getYearSettingString(){
    	// Null when the setting is missing or the command fails.
    	String yearSetting = null;
    	
    	QueryBPMGlobalSettingCommand getCommand = new QueryBPMGlobalSettingCommand();
		getCommand.reset();
		getCommand.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
		getCommand.setKey("QUARTER_1_START");
		try	{
			getCommand.execute ();
			BPMGlobalSetting year = getCommand.getGlobalSetting();
			if(null != year ) yearSetting = year.getValue();		
		} catch (WBPMCommandException wbpmCmdE)	{	
		}
		return yearSetting;
    }    
    
    
    /**
     * Get the quarter (1-4) for a specified date based on a year start
     * Pass the cal of year start and the current date to determine quarter
     * @param yearEndCal
     * @param currentCal
     * @param startOfNextCal
     * @return int
     */
    public static int getQuarter(GregorianCalendar yearEndCal, 
    								GregorianCalendar currentCal, 
    								GregorianCalendar startOfNextCal){
		int quarter = 1;
		
		try{
	    	QueryBPMGlobalSettingCommand firstMonthCmd = new QueryBPMGlobalSettingCommand();
			firstMonthCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			firstMonthCmd.setKey("QUARTER_1_START");
			if (firstMonthCmd.isReadyToCallExecute())	{
				firstMonthCmd.execute();
				if (firstMonthCmd.getExecuteStatus() == 1) {				
					BPMGlobalSetting firstMonthSetting = firstMonthCmd.getGlobalSetting();
					if(null != firstMonthSetting){
						Date setDate = TimeUtil.parseDate(EN_US_LOCALE, firstMonthSetting.getValue() + EN_US_DATE_SEPARATOR + currentCal.get(Calendar.YEAR));
						if(null != setDate){
							GregorianCalendar settingCalendar = new GregorianCalendar();
							settingCalendar.setTime(setDate);
							settingCalendar = setToBeginningOfDay(settingCalendar);
							// A date before this year's first-quarter start belongs to the fourth
							// quarter of the fiscal year that began last year.
							if(currentCal.getTime().getTime()<settingCalendar.getTime().getTime()){

								return 4;
							}
							QueryBPMGlobalSettingCommand q2MonthCmd = new QueryBPMGlobalSettingCommand();
							q2MonthCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
							q2MonthCmd.setKey("QUARTER_2_START");
							q2MonthCmd.execute();
							if (q2MonthCmd.getExecuteStatus() == 1) {				
								BPMGlobalSetting q2MonthSetting = q2MonthCmd.getGlobalSetting();
								if(null != q2MonthSetting){
									Date q2SetDate = TimeUtil.parseDate(EN_US_LOCALE, q2MonthSetting.getValue() + EN_US_DATE_SEPARATOR + currentCal.get(Calendar.YEAR));
									if(null != q2SetDate){
										GregorianCalendar q2SettingCalendar = new GregorianCalendar();
										q2SettingCalendar.setTime(q2SetDate);
										q2SettingCalendar = setToBeginningOfDay(q2SettingCalendar);
										if(currentCal.getTime().getTime()<q2SettingCalendar.getTime().getTime()){
	
											return 1;
										}
										QueryBPMGlobalSettingCommand q3MonthCmd = new QueryBPMGlobalSettingCommand();
										q3MonthCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
										q3MonthCmd.setKey("QUARTER_3_START");
										q3MonthCmd.execute();
										if (q3MonthCmd.getExecuteStatus() == 1) {				
											BPMGlobalSetting q3MonthSetting = q3MonthCmd.getGlobalSetting();
											if(null != q3MonthSetting){
												Date q3SetDate = TimeUtil.parseDate(EN_US_LOCALE, q3MonthSetting.getValue() + EN_US_DATE_SEPARATOR + currentCal.get(Calendar.YEAR));
												if(null != q3SetDate){
													GregorianCalendar q3SettingCalendar = new GregorianCalendar();
													q3SettingCalendar.setTime(q3SetDate);
													q3SettingCalendar = setToBeginningOfDay(q3SettingCalendar);
													if(currentCal.getTime().getTime()<q3SettingCalendar.getTime().getTime()){
	
														return 2;
													}
													QueryBPMGlobalSettingCommand q4MonthCmd = new QueryBPMGlobalSettingCommand();
													q4MonthCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
													q4MonthCmd.setKey("QUARTER_4_START");
													q4MonthCmd.execute();
													if (q4MonthCmd.getExecuteStatus() == 1) {				
														BPMGlobalSetting q4MonthSetting = q4MonthCmd.getGlobalSetting();
														if(null != q4MonthSetting){
															Date q4SetDate = TimeUtil.parseDate(EN_US_LOCALE, q4MonthSetting.getValue() + EN_US_DATE_SEPARATOR + currentCal.get(Calendar.YEAR));
															if(null != q4SetDate){
																GregorianCalendar q4SettingCalendar = new GregorianCalendar();
																q4SettingCalendar.setTime(q4SetDate);
																q4SettingCalendar = setToBeginningOfDay(q4SettingCalendar);
																// A date on or after the fourth-quarter start is
																// quarter 4. A date between the third and fourth
																// starts is quarter 3.
																if(currentCal.getTime().getTime()>=q4SettingCalendar.getTime().getTime()){
	
																	return 4;
																}
																
																
																return 3;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}	    	
		}catch(WBPMCommandException cmdException){
			cmdException.printStackTrace();
		}
		
		// This fallback runs only when some quarter setting could not be read, and only here are
		// yearEndCal and startOfNextCal used. The date's position in the span is scaled to 0..3 by
		// integer division, multiplying by 4 first so precision is kept. Example: a current date
		// 200 days after yearEndCal in a 365-day span gives 800 / 365 = 2, so quarter 3. A date at
		// startOfNextCal gives 5. Equal yearEndCal and startOfNextCal make the divisor zero and
		// throw ArithmeticException.
		long total = 4L * (currentCal.getTime().getTime()-yearEndCal.getTime().getTime());
		total = total / (startOfNextCal.getTime().getTime()-yearEndCal.getTime().getTime());
		quarter = new Float(total).intValue()+1;
		 
		return quarter;
    }
    
    private static GregorianCalendar getStartOfQuater(int quater, int year) throws WBPMCommandException{
    	String key = null;
		switch (quater){
		case 1:
			key = "QUARTER_1_START";
			break;
		case 2:
			key = "QUARTER_2_START";
			break;
		case 3:
			key = "QUARTER_3_START";
			break;
		case 4:
			key = "QUARTER_4_START";
			break;
		default:
			return null;
		}
		
		QueryBPMGlobalSettingCommand settingCmd = new QueryBPMGlobalSettingCommand();
		settingCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
		settingCmd.setKey(key);
		if (settingCmd.isReadyToCallExecute())	{
			settingCmd.execute();
			if (settingCmd.getExecuteStatus() == 1) {				
				BPMGlobalSetting setting = settingCmd.getGlobalSetting();
				if(null != setting){
					Date setDate = TimeUtil.parseDate(EN_US_LOCALE, setting.getValue() + EN_US_DATE_SEPARATOR + year);
					if(null != setDate){
						GregorianCalendar settingCalendar = new GregorianCalendar();
						settingCalendar.setTime(setDate);
						return setToBeginningOfDay(settingCalendar);
					}
				}
			}
		}	 
		return null;    		
    }
    
  
    
    public static String getFormatedDate(GregorianCalendar cal, String format, Locale wp_locale ){
		Date date = cal.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat(format, wp_locale);
		return sdf.format(date);
	}
    
  //return date diff in days, rounded up
	public static long days_between(Date date1, Date date2){
		//in milliseconds
		long diff = Math.abs(date1.getTime() - date2.getTime());
		// Days are computed as a float and rounded up. 25 hours is 1.04 days and returns 2, and
		// identical dates return 0. Argument order does not matter because the difference is
		// absolute.
		float diffDays = diff / (24 * 60 * 60 * 1000f);//86400000
		BigDecimal res = new BigDecimal(diffDays);
		res = res.setScale(0, BigDecimal.ROUND_UP);
		
		return (long)res.floatValue();
	}	
	
	public static int getFirstMonthGlobalSetting(){
		int iFirstMonthSetting = 0;
		
		return iFirstMonthSetting;	
	}
	
	/**
	 * Joins a month/day setting to a year, so "04/01" with year Y becomes "04/01/Y". The en_US
	 * styles in parseDate read this as month/day/year.
	 */
	private static String EN_US_DATE_SEPARATOR = "/";
    private static Logger logger = LogManager.getLogManager().getLogger(
            TimeUtil.class);
    /**
     * Settings are always parsed with this fixed locale, so the month/day order of stored values
     * does not depend on the user's locale.
     */
    private static java.util.Locale EN_US_LOCALE = new java.util.Locale("en", "US");
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";        
    
    
    public static Date parseDateTime(Locale locale, String sDate, int clientOffset)
    {
        // A failed parse gives null, which convertFromClientTimeZone passes through.
        return convertFromClientTimeZone(parseDateTime(locale, sDate), clientOffset);
    }

    public static Date parseDateTime(Locale locale, String sDate)
    {
        // Five date/time style pairs are tried in a fixed order: SHORT/MEDIUM, LONG/LONG,
        // FULL/FULL, SHORT/SHORT, MEDIUM/MEDIUM. The text must hold both a date and a time; null
        // means no pair matched.
        Date date = null;
        // Try date with short format and time with medium format                
        DateFormat formatter = DateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.MEDIUM, locale);
        formatter.setLenient(false);
        try
        {
            date = formatter.parse(sDate);

        } catch (ParseException e)
        {
            // Try date time with long format
			formatter = DateFormat.getDateTimeInstance(SimpleDateFormat.LONG, SimpleDateFormat.LONG, locale);
            formatter.setLenient(false);
            try
            {
                date = formatter.parse(sDate);
            } catch (ParseException e1)
            {
                // Try date time with full format
				formatter = DateFormat.getDateTimeInstance(SimpleDateFormat.FULL, SimpleDateFormat.FULL,
						locale);
                formatter.setLenient(false);
                try
                {
                    date = formatter.parse(sDate);
                } catch (ParseException e2)
                {
                    // Try date time with short format
					formatter = DateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT,
							locale);
                    formatter.setLenient(false);
                    try
                    {
                        date = formatter.parse(sDate);
                    } catch (ParseException e3)
                    {
                        // Finally try date time with medium format
						formatter = DateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM,
						locale);
                        formatter.setLenient(false);
                        try
                        {
                            date = formatter.parse(sDate);
                        } catch (ParseException e4)
                        {
                            // last the form the exports write (M/d/yyyy and the medium time, as Java's former locale
                            // data gave); no format matched when this fails too, and null is returned
                            formatter = new SimpleDateFormat("M/d/yyyy " + ((SimpleDateFormat) DateFormat.getTimeInstance(
                                DateFormat.MEDIUM, locale)).toPattern(), locale);
                            formatter.setLenient(false);
                            date = formatter.parse(sDate, new java.text.ParsePosition(0));
                        }						
                    }					
                }
            }

        }
        return date;
    }    
}
