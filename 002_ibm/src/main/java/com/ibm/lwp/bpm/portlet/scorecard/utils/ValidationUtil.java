package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Input validation utilities
 */
public class ValidationUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    static Class validationUtilClass;

    private static <T extends Throwable> void sneakyThrow2(Throwable t)
            throws T {
        throw (T) t;
    }

    /**
     * This follows the validationUtilClass declaration, so it sees null there and loadClass
     * assigns it.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(validationUtilClass == null ? (validationUtilClass = loadClass("com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil")) : validationUtilClass);

    public static boolean isFieldEmpty(String value) {

        // Whitespace-only input counts as empty.
        if (value == null || value.trim().equals(""))
            return true;
        else
            return false;
    }

    /**
     * Parses the given String as a number in the given locale.
     *
     * @param str the string to parse
     * @param locale the locale to parse with
     * @return the parsed number, or null if the string is not a valid number
     */
    public static Number parseNumber(String str, Locale locale) {
        String method_name = "parseNumber";

        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        }

        if (logger.isLogging(111)) {
            logger.text(111, method_name, "value string: " + str);
        }

        Number parsedValue = null;

        try {
            // parse(String) accepts a valid leading number and ignores trailing text, so "12abc"
            // gives 12 here. The loop below rejects such input.
            parsedValue = NumberFormat.getNumberInstance(locale).parse(str);

            // the value is rejected if parsing fails when starting at any position
            ParsePosition posi = new ParsePosition(0);
            for (int i=0; i<str.length(); i++) {
               posi.setIndex(i);
               // A fresh format is created for each start index. On failure, parse returns null
               // and sets the error index, so parsedValue becomes null. For "12abc", index 2 fails
               // and the result is null.
               Number num = NumberFormat.getNumberInstance(locale).parse(str, posi);
               if (posi.getErrorIndex() >= 0) {
                  parsedValue = num;
                  break;
               }
               // the whole string must be consumed when parsing from the start
               if (i == 0 && posi.getIndex() != str.length()) {
                  parsedValue = null;
                  break;
               }
            }
        } catch (ParseException e) {
		// Input with no leading number, including "", throws ParseException and yields null.
		parsedValue = null;
        }

        if (logger.isLogging(111)) {
            logger.text(111, method_name, "parsed value: " + parsedValue);
        }

        if (logger.isLogging(111)){
            logger.exit(111, method_name);
        }

        return parsedValue;
    }

    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e));
            }

        } catch (Throwable t) {
            sneakyThrow2(t);
            return null;
        }

    }

}
