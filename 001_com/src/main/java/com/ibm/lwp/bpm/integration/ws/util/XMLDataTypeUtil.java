/*
 * Converts a string value from a SOAP response into a double or a Calendar, chosen by the name of
 * its XML Schema type. getActualValueForLoading builds an EMF XMLTypeFactoryImpl, calls the
 * create...FromString method matching the type name, and widens the result to double.
 * getActionTimeForLoading does the same for dateTime, date, long and unsignedLong to produce a
 * Calendar. For dateTime and date it turns the parsed XMLCalendar back into text and hands it to
 * getDate. getDate tries the shared EDATE_FORMATS patterns in a fixed order and wraps the last
 * failure in ParseSOAPResponseException.
 */
package com.ibm.lwp.bpm.integration.ws.util;

import com.ibm.lwp.bpm.integration.exception.ParseSOAPResponseException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypeFactoryImpl;
import org.eclipse.emf.ecore.xml.type.internal.XMLCalendar;

public class XMLDataTypeUtil {

    /**
     * Type names are matched with case-sensitive equals against these exact schema spellings, so
     * "Int" or "xsd:int" matches nothing.
     */
    private static final String BOOLEAN = "boolean";
    private static final String BYTE = "byte";
    private static final String DECIMAL = "decimal";
    private static final String DOUBLE = "double";
    private static final String FLOAT = "float";
    private static final String INT = "int";
    private static final String INTEGER = "integer";
    private static final String NEGATIVEINTEGER = "negativeInteger";
    private static final String NONPOSITIVEINTEGER = "nonPositiveInteger";
    private static final String NONNEGATIVEINTEGER = "nonNegativeInteger";
    private static final String NORMALIZEDSTRING = "normalizedString";
    private static final String POSITIVEINTEGER = "positiveInteger";
    private static final String SHORT = "short";
    private static final String STRING = "string";
    private static final String UNSIGNEDBYTE = "unsignedByte";
    private static final String UNSIGNEDINT = "unsignedInt";
    private static final String UNSIGNEDSHORT = "unsignedShort";
    
    private static final String DATETIME = "dateTime";
    private static final String DATE = "date";
    
    private static final String LONG = "long";
    private static final String UNSIGNEDLONG = "unsignedLong";
    
    /**
     * getDate relies on this order: indices 0 to 3 serve dateTime and 4 to 5 serve date, each
     * tried from lowest to highest. No time zone is set, and 'Z' is a quoted literal, so
     * "2004-07-31T16:12:50Z" is read in the JVM default zone just like the form without Z. These
     * static instances are shared by all callers.
     */
    protected static final DateFormat[] EDATE_FORMATS = {
        new SafeSimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss'Z'"),
        new SafeSimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss"),
        new SafeSimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss'.'S"),
        new SafeSimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss'.'S'Z'"),
        new SafeSimpleDateFormat ("yyyy-MM-dd'Z'"),
        new SafeSimpleDateFormat ("yyyy-MM-dd")};

    /**
	 * This will return a double representation of the actual value for this XML data type
	 * 
	 * @param xmlDataType
	 * @param actualValue
	 * @return double
	 */
	public static double getActualValueForLoading(String xmlDataType, String actualValue) {
	    // Stays 0 and is returned when no type name matches, or when the matched factory call
	    // yields null and the later checks find nothing. For example, the type "gYear" gives 0.0.
	    double result = 0;
	    double dVal = 0;
		// A fresh factory per call, so no parsing state is shared between calls.
		XMLTypeFactoryImpl xml = new XMLTypeFactoryImpl();
	    // Booleans map to 1.0 for true and 0.0 for false, e.g. "true" gives 1.0.
	    if (xmlDataType.equals(BOOLEAN)) {
	        Boolean val = xml.createBooleanFromString(XMLTypePackage.eINSTANCE.getBoolean(), actualValue);
	    	if (val != null) {
	            dVal = (val.equals(Boolean.TRUE) ) ? 1.0 : 0.0;
		        return dVal;
	    	}
	    }
	    if (xmlDataType.equals(BYTE)) {
	        Byte val = xml.createByteFromString(XMLTypePackage.eINSTANCE.getByte(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    // doubleValue rounds to the nearest double, so a decimal with more digits than a double
	    // can hold loses precision.
	    if (xmlDataType.equals(DECIMAL)) {
	        BigDecimal val = xml.createDecimalFromString(XMLTypePackage.eINSTANCE.getDecimal(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(DOUBLE)) {
	        Double val = xml.createDoubleFromString(XMLTypePackage.eINSTANCE.getDouble(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(FLOAT)) {
	        Float val = xml.createFloatFromString(XMLTypePackage.eINSTANCE.getFloat(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(INT)) {
	        Integer val = xml.createIntFromString(XMLTypePackage.eINSTANCE.getInt(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    // For BigInteger results, doubleValue turns magnitudes beyond the double range into
	    // infinity rather than failing.
	    if (xmlDataType.equals(INTEGER)) {
	        BigInteger val = xml.createIntegerFromString(XMLTypePackage.eINSTANCE.getInteger(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(LONG)) {
	        Long val = xml.createLongFromString(XMLTypePackage.eINSTANCE.getLong(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(NEGATIVEINTEGER)) {
	        BigInteger val = xml.createNegativeIntegerFromString(XMLTypePackage.eINSTANCE.getNegativeInteger(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(NONPOSITIVEINTEGER)) {
	        BigInteger val = xml.createNonPositiveIntegerFromString(XMLTypePackage.eINSTANCE.getNonPositiveInteger(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(NONNEGATIVEINTEGER)) {
	        BigInteger val = xml.createNonNegativeIntegerFromString(XMLTypePackage.eINSTANCE.getNonNegativeInteger(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    // Text types are read as numbers with Double.parseDouble, so "12.5" gives 12.5.
	    // Non-numeric text throws NumberFormatException out of this method instead of returning 0.
	    if (xmlDataType.equals(NORMALIZEDSTRING)) {
	        String val = xml.createNormalizedStringFromString(XMLTypePackage.eINSTANCE.getNormalizedString(), actualValue);
	    	if (val != null) {
	    	    double validateDblValue = Double.parseDouble(val);
		        return validateDblValue;
	    	}
	    }
	    if (xmlDataType.equals(POSITIVEINTEGER)) {
	        BigInteger val = xml.createPositiveIntegerFromString(XMLTypePackage.eINSTANCE.getPositiveInteger(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(SHORT)) {
	        Short val = xml.createShortFromString(XMLTypePackage.eINSTANCE.getShort(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    // Same rule as normalizedString: numeric text is parsed, and anything else throws
	    // NumberFormatException.
	    if (xmlDataType.equals(STRING)) {
	        String val = xml.createStringFromString(XMLTypePackage.eINSTANCE.getString(), actualValue);
	    	if (val != null) {
	    	    double validateDblValue = Double.parseDouble(val);
	    	    return validateDblValue;
	    	}
	    }
	    // The unsigned types come back in the next wider Java type (Short, then Long, then Integer
	    // below) so the full unsigned range fits, e.g. 255 as a Short.
	    if (xmlDataType.equals(UNSIGNEDBYTE)) {
	        Short val = xml.createUnsignedByteFromString(XMLTypePackage.eINSTANCE.getUnsignedByte(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(UNSIGNEDINT)) {
	        Long val = xml.createUnsignedIntFromString(XMLTypePackage.eINSTANCE.getUnsignedInt(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    // unsignedLong comes back as a BigInteger because its values can exceed Long.MAX_VALUE.
	    if (xmlDataType.equals(UNSIGNEDLONG)) {
	        BigInteger val = xml.createUnsignedLongFromString(XMLTypePackage.eINSTANCE.getUnsignedLong(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
	    if (xmlDataType.equals(UNSIGNEDSHORT)) {
	        Integer val = xml.createUnsignedShortFromString(XMLTypePackage.eINSTANCE.getUnsignedShort(), actualValue);
	    	if (val != null) {
		        result = val.doubleValue();
		        return result;
	    	}
	    }
		// Reached only when no branch returned.
		return result;
	}

    /**
	 * This will return a Calendar representation of the actual value for this XML data type
	 * 
	 * @param xmlDataType
	 * @param actualValue
	 * @return Calendar
	 */
	public static Calendar getActionTimeForLoading(String xmlDataType, String actualValue) throws ParseSOAPResponseException {
	    // Stays null when the type name is none of dateTime, date, long or unsignedLong.
	    Calendar result = null;
	    Date date = null;
		XMLTypeFactoryImpl xml = new XMLTypeFactoryImpl();
	    if (xmlDataType.equals(DATETIME)) {
			// The factory validates the lexical form. Its XMLCalendar is rendered back to text so
			// getDate can turn it into a java.util.Date using the dateTime patterns.
			XMLCalendar dt = (XMLCalendar) xml.createDateTimeFromString(XMLTypePackage.eINSTANCE.getDateTime(), actualValue);
			String calendarStr = dt.toString();
			date = getDate(XMLCalendar.DATETIME, calendarStr);
			if ( date != null ) {
				result = Calendar.getInstance();
				result.setTime(date);
			}
	    }
	    if (xmlDataType.equals(DATE)) {
			// Same round trip as dateTime, but getDate then uses the two date-only patterns.
			XMLCalendar date2 = (XMLCalendar) xml.createDateFromString(XMLTypePackage.eINSTANCE.getDate(), actualValue);
			String calendarStr = date2.toString();
			date = getDate(XMLCalendar.DATE, calendarStr);
			if ( date != null ) {
				result = Calendar.getInstance();
				result.setTime(date);
			}
	    }
	    // long and unsignedLong are taken as milliseconds since the epoch, e.g. "1000" gives one
	    // second after it.
	    if (xmlDataType.equals(LONG)) {
			Long longVal = xml.createLongFromString(XMLTypePackage.eINSTANCE.getLong(), actualValue);
			if ( longVal != null ) {
				result = Calendar.getInstance();
				result.setTime(new Date(longVal.longValue()));
			}
	    }
	    if (xmlDataType.equals(UNSIGNEDLONG)) {
			Object t = xml.createUnsignedLongFromString( XMLTypePackage.eINSTANCE.getUnsignedLong(), actualValue);
			// longValue keeps only the low 64 bits, so unsignedLong values above Long.MAX_VALUE
			// become negative millisecond counts.
			BigInteger bigInt = (BigInteger) t;
			if ( bigInt != null ) {
				result = Calendar.getInstance();
				result.setTime(new Date(bigInt.longValue()));
			}
	    }
		return result;
	}

	/**
	 * Returns null for any type code other than XMLCalendar.DATETIME or XMLCalendar.DATE.
	 */
	public static Date getDate(short type, String input) throws ParseSOAPResponseException { 
		Date date = null;
		if ( date == null ) {
			try {
				// Each nested catch falls through to the next pattern. Only an exception from the
				// final pattern reaches the outer catch. For example, "2004-07-31T16:12:50Z" is
				// matched at once by pattern 0.
				if ( type == XMLCalendar.DATETIME ) {
					// try to check the time in (2004-07-31T16:12:50Z) format
					try {
						date = EDATE_FORMATS[0].parse (input);
					}
					catch (Exception ex) {
						// try to check the time in (2004-07-31T16:12:50) format
						try {
							date = EDATE_FORMATS[1].parse (input);
						} 
						catch (Exception ex2) {
							// try to check the time in (2004-07-31T16:12:50.5) format
							try {
								date = EDATE_FORMATS[2].parse (input);
							} 
							catch (Exception ex3) {
								// try to check the time in (2004-07-31T16:12:50.5Z) format
								date = EDATE_FORMATS[3].parse (input);
							}
						}
					}
				} else if ( type == XMLCalendar.DATE ) {
					// try to check the time in (2004-07-31Z) format
					try {
						// "2004-07-31" fails here for lack of the Z literal and is then read by
						// pattern 5.
						date = EDATE_FORMATS[4].parse (input);
					}
					catch (Exception ex) {
						// try to check the time in (2004-07-31) format
						date = EDATE_FORMATS[5].parse (input);
					}
				}
			}
			catch (Exception ex) {
				// Any failure of the final fallback pattern is rethrown wrapped, so callers see
				// only ParseSOAPResponseException.
				throw new ParseSOAPResponseException(ex);
			}
		}
		return date;
	}

}
