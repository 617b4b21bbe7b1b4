package com.ibm.lwp.bpm.ui.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Utility class providing static methods for validating form input types.
 */
public class FormValidationUtil { 

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-S28, " +
        "\u00A9 Copyright Examplesoft Ltd. 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Examplesoft Ltd.";

    private static Logger logger = 
        LogManager.getLogManager().getLogger(FormValidationUtil.class);

    /**
     * Returns true if the value is null or blank.
     */
    public static boolean isFieldEmpty(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isFieldEmpty()");
    	}
    	
        // Null, "" and whitespace-only strings all count as empty.
        if ((value != null) && !value.trim().equals("")) {
            return false;
        }

        return true;
    }
    
    /**
     * Returns true if the value parses as an Integer.
     */
    public static boolean isValidInteger(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidInteger()");
    	}
    	
    	try {
    		// No surrounding whitespace is allowed, so " 5" is invalid. A null value raises
    		// NumberFormatException and so returns false.
    		Integer.valueOf(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Returns true if the value parses as a Double.
     */
    public static boolean isValidDouble(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidDouble()");
    	}
    	
    	try {
    		// Double.valueOf trims surrounding whitespace and also accepts "NaN", "Infinity",
    		// "1e3" and "1d". A null value throws NullPointerException, which is not caught here.
    		Double.valueOf(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Always returns true.
     */
    public static boolean isValidBoolean(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidBoolean()");
    	}
    	
    	return true;
    }
    
    /**
     * Returns true if the value parses as a Byte.
     */
    public static boolean isValidByte(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidByte()");
    	}
    	
    	try {
    		// The range is -128 to 127, so "128" is invalid.
    		Byte.valueOf(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Always returns true.
     */
    public static boolean isValidCalendar(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidCalendar()");
    	}
    	
        return true;
    }
    
    /**
     * Returns true if the value parses as a BigDecimal.
     */
    public static boolean isValidBigDecimal(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidBigDecimal()");
    	}
    	
    	try {
    		// Exponent forms such as "1E+3" pass, but whitespace does not. A null value throws
    		// NullPointerException, which propagates.
    		BigDecimal bigDecimal = new BigDecimal(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Returns true if the value parses as a Long.
     */
    public static boolean isValidLong(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidLong()");
    	}
    	
    	try {
    		// A type suffix is not accepted, so "10L" is invalid.
    		Long.valueOf(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Returns true if the value parses as a Short.
     */
    public static boolean isValidShort(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidShort()");
    	}
    	
    	try {
    		// The range is -32768 to 32767.
    		Short.valueOf(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Returns true if the value parses as a BigInteger.
     */
    public static boolean isValidBigInteger(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidBigInteger()");
    	}
    	
    	try {
    		// Only whole numbers pass, so "1.0" is invalid. A null value throws
    		// NullPointerException.
    		new BigInteger(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
    
    /**
     * Returns true if the value parses as a Float.
     */
    public static boolean isValidFloat(String value) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidFloat()");
    	}
    	
    	try {
    		// A value beyond the float range still passes as infinity, e.g. "1e40". A null value
    		// throws NullPointerException, which propagates.
    		new Float(value);
    		return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }
 
    /**
     * Returns true if start is not less than end.
     */
    public static boolean isValidAccessLevelStartEnd(int start, int end) {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "isValidAccessLevelStartEnd()");
    	}
    	
    	// Equal values are valid. Start 3 with end 3 returns true, and start 2 with end 5 returns
    	// false.
    	if (start < end) {
    		return false;
    	} else {
    		return true;
    	}
    }
    
}
