/*
 * Measures a string's length in bytes under a named character encoding rather than in chars. A
 * null string or an unsupported encoding both yield -1, and the encoding and result are traced
 * when level 111 logging is on. The class logger is resolved once at load time through
 * classForName.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.UnsupportedEncodingException;

public class StringUtil
{

    /**
     * Returns the byte length of the string in the given encoding, or -1 if the
     * string is null or the encoding is not supported.
     */
    public static int getLength( String s, String encoding )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "getLength");

        if ( logger.isLogging( 111 ) )
            logger.text( 111, "getLength", "encoding =  " + encoding);

        // Stays -1 for null input or an unsupported encoding, so a caller cannot tell those two
        // cases apart from the return value.
        int result = -1;

        // Get length of string in encoding form
        if( s != null)
        {
            try
            {
                // Byte count can exceed char count: "é" is 2 bytes in UTF-8 but 1 in ISO-8859-1.
                result = s.getBytes( encoding ).length;
            }
            catch( UnsupportedEncodingException e )
            {
                // Logged at level 100 with no isLogging guard and then swallowed, so the caller
                // only sees -1.
                logger.text( 100, "getLength", "UnsupportedEncodingException: ", e);
            }
        }  

        if ( logger.isLogging( 111 ) )
            logger.text( 111, "getLength", "Length =  " + result);

        if ( logger.isLogging( 111 ) )
            logger.exit( 111, "getLength");

        return result;
    }

    /**
     * Needed by the Logger
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }

    //Logger
    static Class stringUtilClass;
    /**
     * Resolved once when the class loads; a failed class lookup surfaces as NoClassDefFoundError.
     */
    private static Logger logger = LogManager.getLogManager().getLogger((stringUtilClass == null) ? (stringUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil")) : stringUtilClass);

    private static final String COPYRIGHT = "Licensed Materials - Property of Samplefirm, 5724-S28, \251 Copyright Samplefirm 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplefirm.";

}
