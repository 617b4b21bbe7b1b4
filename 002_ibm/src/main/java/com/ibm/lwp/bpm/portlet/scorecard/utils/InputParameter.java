package com.ibm.lwp.bpm.portlet.scorecard.utils;

/**
 * Holds one parameter's label, type code, string value, type class, calendar format and pattern.
 * Setters store what they get with no checks, so any combination is possible.
 */
public class InputParameter
{

    /**
     * Get parameter label
     * @return parameter name
     */
    public String getLabel() {
        return label;
    }

    /**
     * Get parameter type
     * @return parameter type
     */
    public int getType() {
        return type;
    }

    /**
     * Get parameter value
     * @return parameter value
     */
    public String getValue() {
        return value;
    }

    /**
     * Get parameter's typeClass, e.g. java.lang.String.
     * @return parameter's typeClass.
     */
    public Class getTypeClass() {
        return typeClass;
    }

    /**
     * Get parameter's calendar format.
     * @return parameter's calendar format.
     */
    public String getCalendarFormat() {
        return calendarFormat;
    }

    /**
     * Get parameter's pattern.
     * @return parameter's pattern.
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Set parameter Label.
     * @param _label parameter label
     */
    public void setLabel(String _label) {
        label = _label;
    }

    /**
     * Set parameter type.
     * @param _type parameter type
     */
    public void setType(int _type) {
        type = _type;
    }

    /**
     * Set parameter value.
     * @param _value parameter value
     */
    public void setValue(String _value) {
        value = _value;
    }

    /**
     * Set parameter's type class.
     * @param _class parameter's type class
     */
    public void setTypeClass(Class _class) {
        typeClass = _class;
    }

    /**
     * Set parameter's calendar format.
     * @param _calendarFormat parameter's calendar format
     */
    public void setCalendarFormat(String _calendarFormat) {
        calendarFormat = _calendarFormat;
    }

    /**
     * Set parameter's pattern.
     * @param _pattern parameter's pattern
     */
    public void setPattern(String _pattern) {
        pattern = _pattern;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Samplefirm, 5724-S28, \251 Copyright Samplefirm 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplefirm.";

    /**
     * Type codes run from 1 to 18, one per constant. setType accepts any int, so a stored type may
     * match none of them.
     */
    public static final int ANY_SIMPLE_TYPE = 1; //anySimpleType
    public static final int ANY_URI_TYPE = 2;
    public static final int BOOLEAN_TYPE = 3;
    public static final int BYTE_TYPE = 4;
    public static final int DATE_TYPE = 5;
    public static final int DATE_TIME_TYPE = 6;
    public static final int DECIMAL_TYPE = 7;
    public static final int DOUBLE_TYPE = 8;
    public static final int FLOAT_TYPE = 9;
    public static final int INT_TYPE = 10;
    public static final int INTEGER_TYPE = 11;
    public static final int LONG_TYPE = 12;
    public static final int SHORT_TYPE = 13;
    public static final int STRING_TYPE = 14;
    public static final int TIME_TYPE = 15;
    public static final int UNSIGNED_BYTE_TYPE = 16;
    public static final int UNSIGNED_INT_TYPE = 17;
    public static final int UNSIGNED_SHORT_TYPE = 18;
        
    /**
     * Defaults to 0, which matches no type constant until setType is called.
     */
    private int type;
    private String label = null;
    private String value;
    private Class typeClass;
    /**
     * calendarFormat and pattern start as empty strings, while label, value and typeClass start as
     * null.
     */
    private String calendarFormat = "";
    private String pattern = "";
}
