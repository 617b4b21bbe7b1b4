package com.ibm.lwp.bpm.integration.ws.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class XMLUtil {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

	/**
	 * These lengths also serve as fixed offsets. For example, a second fraction starts at index 19
	 * in a dateTime and at index 8 in a time.
	 */
	public static final int DATETIME_STRING_MINIMUM_LEN = 19;	// "yyyy-MM-ddThh:mm:ss"
	public static final int DATE_STRING_MINIMUM_LEN = 10;	// "yyyy-mm-dd"
	public static final int TIME_STRING_MINIMUM_LEN = 8;	// "hh:mm:ss"

	/**
	 * These formats are static and shared, so every parse below holds a lock on the same instance
	 * it uses. The zone-marked paths append ".000Z" to the first 19 (or 8) characters. The real
	 * fraction and offset are then added afterwards in milliseconds.
	 */
	private static SimpleDateFormat zulu = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'"); //$NON-NLS-1$
	private static SimpleDateFormat zulu2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //$NON-NLS-1$
	private static SimpleDateFormat t_zulu = new SimpleDateFormat("HH:mm:ss.SSS'Z'"); //$NON-NLS-1$
	private static SimpleDateFormat t_zulu2 = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
	private static SimpleDateFormat d_zulu = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$

	static {
		zulu.setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
		t_zulu.setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
		zulu.setLenient(false);
		zulu2.setLenient(false);
		d_zulu.setLenient(false);
	}



	/**
	 * Parse time string.
	 * @param		String			the HH:MM:SS.sss+HH:MM time string.
	 * @exception	NumberFormatException	if the string is not a valid time.
	 * @return		Calendar		Calendar representation of this time string.
	 */
	public static Calendar parseTimeStr(String str) throws NumberFormatException {
		// Needs at least 8 characters with ':' at indexes 2 and 5. A null str skips all parsing
		// and reaches d.setTime(null), which throws NullPointerException rather than
		// NumberFormatException.
		Calendar d = Calendar.getInstance();
		Date date = null;

		// required
		if (str != null) {
			if (str.length() < TIME_STRING_MINIMUM_LEN)
				throw new NumberFormatException("Bad time: " + str);
			if (!(str.charAt(2) == ':' && str.charAt(5) == ':'))
				throw new NumberFormatException("Bad time: " + str);
		}
		
		// handle optional second fraction
		int pos = 8;
		int msec = 0;
		int offset = 0;
		boolean zulu = false;
		boolean local = false;
		if (str != null) {
		if (pos < str.length()) {
			if (str.charAt(pos) == '.') {
				pos++;
				int start = pos;						
				while (pos < str.length() && Character.isDigit(str.charAt(pos)))
					pos++;
				String num = str.substring(start, pos);
	
				// The fraction is scaled to three digits. "5" gives 500 ms and "12" gives 120 ms.
				// Longer fractions are rounded on the fourth digit: "1234" gives 123 and "1235"
				// gives 124. A bare "." gives 0.
				if (num.length() == 3)
					msec = Integer.parseInt(num);
				else if (num.length() < 3) {
					num += "000";
					msec = Integer.parseInt(num.substring(0, 3));
				}
				else {
					msec = Integer.parseInt(num.substring(0, 3));
					if (num.charAt(3) >= '5')
					msec++;
				}
			}
		}
	
		// handle time zone offsets
		if (pos + 5 < str.length() && (str.charAt(pos) == '+' || str.charAt(pos) == '-')) {
			// An offset must be the full form +hh:mm or -hh:mm. Checking pos + 5 below the length
			// guarantees all six characters exist.
			if (!(Character.isDigit(str.charAt(pos+1))
					&& Character.isDigit(str.charAt(pos+2))
					&& str.charAt(pos+3) == ':'
					&& Character.isDigit(str.charAt(pos+4))
					&& Character.isDigit(str.charAt(pos+5))))
				throw new NumberFormatException("Bad time zone" + str);
	
			// "+05:30" gives 5*60+30 = 330 minutes, which is 19,800,000 ms. The sign is flipped
			// for '+' because a zone ahead of UTC means UTC is earlier.
			offset =
					((str.charAt(pos+1) - '0') * 10 + (str.charAt(pos+2) - '0')) * 60
					+ (str.charAt(pos+4) - '0') * 10 + (str.charAt(pos+5) - '0');
			offset *= 60 * 1000;
			if (str.charAt(pos) == '+')
				offset = -offset;
			local = true;						
			pos += 6;
		}
	
		// handle ending time zone
		if (pos < str.length() && (str.charAt(pos) == 'Z')) {						
			// 'Z' may also follow an offset. In that case both are applied, and the Calendar is
			// switched to GMT.
			pos++;
			d.setTimeZone( TimeZone.getTimeZone("GMT"));
			zulu = true;
		}
	
		// complete date 
		if (!(local || zulu)) {			
			try {
				synchronized (t_zulu2) {
					date = t_zulu2.parse((str==null) ? null : str.substring(0, 8));
				} 
			} catch (Exception ex) {
				throw new NumberFormatException(ex.toString());
			}
		}
		else {
			try {
				synchronized (t_zulu) {
					date = t_zulu.parse((str==null) ? null : str.substring(0, 8) + ".000Z");
				} 
			} catch (Exception ex) {
				throw new NumberFormatException(ex.toString());
			}
		}		

          if(date != null)
			{
				// The parsed fraction and offset are applied here as millisecond adjustments.
				long timeInMillis = date.getTime() + msec + offset;
				date.setTime(timeInMillis);
			}
		}//if (str != null)
          d.setTime( date );
		// Date in Calendar is based on time elapsed since Jan 1 1970 at 00:00:00 GMT.
		// So for parsing time string, we want to set the date to be the current date.
		Calendar currentCal = Calendar.getInstance();
		// Keeps the parsed clock fields and replaces the date part with today's date.
		d.set(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH));

          return d;
	}

	/**
	 * Parse time string, no exception.
	 * @param		String.
	 * @return		Calendar		Calendar representation of this time string, null if parse error.
	 */
	public static Calendar parseTimeStrNoException(String str) 
	{
		// Only NumberFormatException is turned into null. Other runtime exceptions, such as
		// NullPointerException, still propagate.
		Calendar d = null;
		try
		{
			d = parseTimeStr( str );
		}
		catch( NumberFormatException e )
		{			
		}
		return d;
	}

	/**
	 * Parse dateTime string, no exception.
	 * @param		String.
	 * @return		Calendar		Calendar representation of this time string, null if parse error.
	 */
	public static Calendar parseDateTimeStrNoException(String str) 
	{
		Calendar d = null;
		try
		{
			d = parseDateTimeStr( str );
		}
		catch( NumberFormatException e )
		{			
		}
		return d;
	}

	/**
	 * Parse date string, no exception.
	 * @param		String.
	 * @return		Calendar		Calendar representation of this time string, null if parse error.
	 */
	public static Calendar parseDateStrNoException(String str) 
	{
		Calendar d = null;
		try
		{
			d = parseDateStr( str );
		}
		catch( NumberFormatException e )
		{			
		}
		return d;
	}

	/**
	 * Parse date time string.
	 * @param		String			the CCYY-MM-DDThh:mm:ss.sss+hh:mm date and time string.
	 * @exception	NumberFormatException	if the string is not a valid date and time.
	 * @return		Calendar		Calendar representation of this date and time string.
	 */
	public static Calendar parseDateTimeStr(String str) throws NumberFormatException {
		// A leading '+' is dropped and a leading '-' marks the BC era.
		Calendar d = Calendar.getInstance();
		Date date = null;
		Class calendarClass = Calendar.class;
		
		boolean negative = false;
		boolean local = false;
		boolean utc = false;
		int msec = 0;
		int offset = 0;
		
		if (str != null) {
			// The sign is stripped before the length check, so "-2004-07-31T16:12:50" counts as 19
			// characters.
			if (str.length() > 0 && str.charAt(0) == '+') 
				str = str.substring (1);
			if (str.length() > 0 && str.charAt(0) == '-') {
				str = str.substring (1);
				negative = true;
			}
		}

		// type-specific checks
		if (str != null) {
			if (str.length() < DATETIME_STRING_MINIMUM_LEN) {
				throw new NumberFormatException ("Bad date time:" + str);
			}
			// Separators must sit at fixed indexes: '-' at 4 and 7, 'T' at 10, ':' at 13 and 16.
			if (!(str.charAt(4) == '-'
				&& str.charAt(7) == '-'
				&& str.charAt(10) == 'T')
			) 
				throw new NumberFormatException ("Bad date:" + str);
			if (!(str.charAt(13) == ':'
				&& str.charAt(16) == ':'))
				throw new NumberFormatException("Bad time:" + str);
		}
		
		int pos = DATETIME_STRING_MINIMUM_LEN ;

		// handle optional second fraction
		if (str != null) {
			if (pos < str.length()) {			
				if (str.charAt(pos) == '.') {		
					pos++;
					int start = pos;
					while (pos < str.length() && Character.isDigit(str.charAt(pos))) pos++;
					String num = str.substring(start, pos);
	
					if (num.length() == 3)
						msec = Integer.parseInt(num);
					else if (num.length() < 3) {					
						num += "000";
						msec = Integer.parseInt(num.substring(0, 3));
					}
					else {
						msec = Integer.parseInt(num.substring(0, 3));					
						if (num.charAt(3) >= '5')
							msec++;
					}
				}
			}
		
			// handle time zone offsets
			if (pos + 5 < str.length() && (str.charAt(pos) == '+' || str.charAt(pos) == '-')) {					
				if (!(Character.isDigit(str.charAt(pos+1)) 
						&& Character.isDigit(str.charAt(pos+2)) 
						&& str.charAt(pos+3) == ':' 
						&& Character.isDigit(str.charAt( pos+4)) 
						&& Character.isDigit(str.charAt( pos+5)))) 
					throw new NumberFormatException ("Bad timezone:" + str);
			
				offset = 
						((str.charAt( pos+1) - '0') * 10 + (str.charAt(pos+2) - '0')) * 60 
						+ (str.charAt(pos+4) - '0') * 10 + (str.charAt(pos+5) - '0');
				offset *= 60 * 1000;
				if (str.charAt(pos) == '+')
					offset = -offset;
				pos += 6;
				local = true;
			}						
		
			// handle ending time zone
			if (pos < str.length() && str.charAt(pos) == 'Z') {				
				pos++;
				d.setTimeZone(TimeZone.getTimeZone("GMT"));
				utc = true; 
			}
	
			// complete date 
			if (!(local || utc)) {			
				try {
					synchronized (zulu2) {
						date = zulu2.parse((str==null) ? null : str.substring(0, DATETIME_STRING_MINIMUM_LEN));
					} 
				}
				catch (Exception ex) {
					throw new NumberFormatException(ex.toString());
				}
			}
			else {
				try {
					synchronized (zulu) {					
						date = zulu.parse((str==null) ? null : str.substring(0, DATETIME_STRING_MINIMUM_LEN) + ".000Z");
					} 
				} 
				catch (Exception ex) {
					throw new NumberFormatException(ex.toString());
				}
			}		
			if ( date != null ) {
				long timeInMillis = date.getTime() + msec + offset;
				date.setTime(timeInMillis);
			}
		}
		
		d.setTime (date);
		
		// The era is set after the instant, and the parsed year is kept. So "-0044-03-15T00:00:00"
		// gives year 44 BC.
		if (negative)
			d.set(Calendar.ERA, GregorianCalendar.BC);
		
		return d;
	}

	/**
	 * Parse date string.
	 * @param 		String			the CCYY-MM-DD date string.
	 * @exception	NumberFormatException	if the string is not a valid date.
	 * @return		Calendar		Calendar representation of this date string.
	 */
	public static Calendar parseDateStr(String str) throws NumberFormatException {
		// Only the first 10 characters are parsed, so any trailing zone such as "Z" is ignored.
		// Every parse error becomes NumberFormatException.
		Calendar calendar = Calendar.getInstance();
		boolean negative = false;
		
		if (str != null) {
			if (str.length() > 0 && str.charAt(0) == '+')
				str = str.substring(1);
			if (str.length() > 0 && str.charAt(0) == '-') {
				str = str.substring(1);
				negative = true;
			}
			if( str.length() < DATE_STRING_MINIMUM_LEN)  
				throw new NumberFormatException ("Bad date.");
			if (!(str.charAt( 4) == '-' && str.charAt( 7) == '-'))
				throw new NumberFormatException("Bad date.");
		}		
		
		Date date = null;	
		// The lock covers both the parse and setTime, so the shared format is never used by two
		// threads at once.
		synchronized (d_zulu) {
	   		try { 
	   			date = d_zulu.parse((str==null) ? null : str.substring(0, DATE_STRING_MINIMUM_LEN));
			}
			catch (Exception ex) {
				throw new NumberFormatException(ex.toString());
			}
			 
			calendar.setTime(date);
		
			if (negative) {
				calendar.set(Calendar.ERA, GregorianCalendar.BC);
			}	
		}

		return calendar;
	}
}
