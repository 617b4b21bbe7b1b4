package com.ibm.lwp.bpm.ui.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for performing date operations.
 */
public class DateUtil {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-S28, " +
        "\u00A9 Copyright Examplesoft Ltd. 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Examplesoft Ltd.";

    private static Logger logger = 
        LogManager.getLogManager().getLogger(DateUtil.class);
    
    /**
     * Get the short date pattern for a specified locale, widened to
     * four-digit years and two-digit months and days.
     */
    public static String getCurrentDateFormatPattern(Locale locale) {
        
        // Starts from the locale's SHORT date pattern. Only its y, M and d runs are changed below.
        String currentDatePattern = 
            ((SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale))
            .toPattern();
        
        final String yearShort = "yy";
        final String yearLong = "yyyy";
        final String monthShort = "M";
        final String monthLong = "MM";
        final String dayShort = "d";
        final String dayLong = "dd";

        String tempString = null;
        // Each field is widened in place, year first, then month, then day, and only at the first
        // short occurrence. For example "M/d/yy" becomes "M/d/yyyy", then "MM/d/yyyy", then
        // "MM/dd/yyyy".
        if (currentDatePattern.indexOf(yearLong) == -1) {
            tempString = currentDatePattern;
            int position = tempString.indexOf(yearShort);
            if (position > -1) {
                currentDatePattern = new StringBuffer()
                    .append(tempString.substring(0, position))
                    .append(yearLong)
                    .append(tempString.substring(position + 2))
                    .toString();
            }
        }
        // A pattern that already has "MM" (or "MMM") is left alone. Otherwise the first single "M"
        // is doubled.
        if (currentDatePattern.indexOf(monthLong) == -1) {
            tempString = currentDatePattern;
            int position = tempString.indexOf(monthShort);
            if (position > -1) {
                currentDatePattern = new StringBuffer()
                    .append(tempString.substring(0, position))
                    .append(monthLong)
                    .append(tempString.substring(position + 1))
                    .toString();
            }
        }
        // As with the month, an existing "dd" keeps the pattern unchanged. Otherwise the first "d"
        // is doubled.
        if (currentDatePattern.indexOf(dayLong) == -1) {
            tempString = currentDatePattern;
            int position = tempString.indexOf(dayShort);
            if (position > -1) {
                currentDatePattern = new StringBuffer()
                    .append(tempString.substring(0, position))
                    .append(dayLong)
                    .append(tempString.substring(position + 1))
                    .toString();
            }
        }

        return currentDatePattern;
    }
    
    /**
     * Translates the date into the correct format, as specified by the Locale
     * and pattern passed in. If the date does not translate using the specified
     * pattern, then null is returned.
     */
    public static Date translate(String date, Locale locale, String pattern) {
        
        Date translatedDate = null;
        
        if((date != null) && !date.trim().equals("")) {
            // The input must have exactly the pattern's length, so with "MM/dd/yyyy" the value
            // "1/2/2007" is rejected before parsing. The pattern must not be null.
            int lengthRequired = pattern.length();
            if (date.length() == lengthRequired) {
                SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat
                    .getDateInstance(DateFormat.SHORT, locale);
                // Non-lenient parsing makes out-of-range fields such as month 13 fail instead of
                // rolling into the next year.
                dateFormat.setLenient(false);
                dateFormat.applyPattern(pattern);

                try {
                    // Any parse failure leaves the result null, which callers read as "not a valid
                    // date".
                    translatedDate = dateFormat.parse(date);
                } catch (Exception e) {
                    // this error is acceptable. this method just determines if
                    // the date format passed in is a valid formatted date, that
                    // needs to be parsed. or not.
                }
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112, "translate",
                        "the date coming in does not match the length of the pattern.  Date to validate = ["
                        + date + "] pattern to use = [" + pattern + "]");
                }
            }
        }

        return translatedDate;
    }

    /**
     * Returns the calendar pattern for a specified locale: the date pattern
     * followed by a 24 hour time pattern.
     */
    public static String getCalendarPattern(Locale locale) {

        String pattern = null;

        String datePattern = getCurrentDateFormatPattern(locale);
        String hh23 = "HH:mm:ss";
        // For a US locale this gives "MM/dd/yyyy HH:mm:ss", where HH is the 0-23 hour.
        pattern = new StringBuffer()
            .append(datePattern)
            .append(" ")
            .append(hh23)
            .toString();
        
        return pattern;
    }

    /**
     * Format date according to the specified pattern and locale.
     */
    public static String dateFormatter(Date date, Locale locale, String pattern) {

        String formattedDate = null;

        // A null date, locale or pattern yields an empty string, never null.
        if ((date != null) && (locale != null) && (pattern != null)) {
            SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat
                .getDateInstance(DateFormat.SHORT, locale);
            // The explicit pattern replaces the locale's short pattern. The locale still supplies
            // symbols such as month names.
            dateFormat.applyPattern(pattern);
            formattedDate = dateFormat.format(date);
        } else {
            formattedDate = new String();
        }
        
        return formattedDate;
    }
    
}
