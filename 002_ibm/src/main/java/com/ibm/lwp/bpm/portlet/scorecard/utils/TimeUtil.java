/*
 * Formats the start and the end of the current year as locale-specific date strings through the
 * base TimeUtil, and clamps query times so they never pass the present.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {

  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 " +
           "- All Rights reserved. "
           + "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Examplesoft.";
  
  private static Logger logger = LogManager.getLogManager().getLogger(TimeUtil.class);

  /**
   * The calendar starts at the current time with the given locale's week rules, so the year is the
   * current one; the same locale then formats the string.
   */
  public static String getBeginningOfYear(Locale locale){
  	if (logger.isLogging(111)) {
    	logger.entry(111, "getBeginningOfYear");
    }
    
  	GregorianCalendar cal = new GregorianCalendar(locale);
  	cal = com.ibm.lwp.bpm.base.util.TimeUtil.setToBeginningOfYear(cal);
  	
  	if (logger.isLogging(111)) {
    	logger.exit(111, "getBeginningOfYear");
    }
    
  	return com.ibm.lwp.bpm.base.util.TimeUtil.formatDate(locale, cal.getTime());
  }
  
  public static String getEndOfYear(Locale locale){
  	if (logger.isLogging(111)) {
    	logger.entry(111, "getEndOfYear");
    }
    
  	GregorianCalendar cal = new GregorianCalendar(locale);
  	cal = com.ibm.lwp.bpm.base.util.TimeUtil.setToEndOfYear(cal);
  	
  	if (logger.isLogging(111)) {
    	logger.exit(111, "getEndOfYear");
    }
    
  	return com.ibm.lwp.bpm.base.util.TimeUtil.formatDate(locale, cal.getTime());
  }
  
  /**
   * Caps the given time at the current time.
   */
  public static long getQueryTime(long milliseconds) {
	  // A future time is replaced by now; for example, tomorrow's milliseconds become the current
	  // milliseconds, while past and present values pass through unchanged.
	  long currentTime = new Date().getTime();
	  
	  long queryTime = milliseconds;
	  if (queryTime > currentTime) {
		  queryTime = currentTime;
	  }
	  return queryTime;
  }
}
