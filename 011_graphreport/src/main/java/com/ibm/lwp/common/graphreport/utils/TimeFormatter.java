/*
 * Turns a millisecond epoch timestamp, given as a decimal string, into date text with a fixed
 * pattern.
 */
package com.ibm.lwp.common.graphreport.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * This method converts the timestamp to a local date and time.
	 *  
	 * @param timeStamp
	 * 
     * @param byDefaultLocale
	 * 
	 * @return
	 */
	public static String getFormatedTime(String timeStamp, Locale byDefaultLocale ){
		// The pattern is fixed, so the locale does not change field order; the year has two digits
		// and the JVM default time zone applies, e.g. "0" gives "01/01/70 00:00:00.000" under UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS", byDefaultLocale);
		long localTime = 0;
		String formattedLocalDate ="";
       
		// A null or non-numeric string throws NumberFormatException out of this method.
		localTime = (new Long(timeStamp)).longValue();
		formattedLocalDate =sdf.format(new Date(localTime));
		
		return formattedLocalDate;
	}

}
