package com.ibm.lwp.bpm.services.utils;

import java.util.List;
import java.util.Locale;

/**
 * This class describes the interface for the input parameters to a Subtask.  The input parameters
 * are returned from the Subtask to the portlet.  The portlet uses this information to create a form
 * to gather the user input for the Subtask.
 * 
 */
public interface InputParameters
{
    List getOrderedListOfParameters();
    int getClientTimeZoneOffset();
    void setClientTimeZoneOffset(int i);
    /**
     * Combines a date string and a time string, read in the given locale, into one timestamp in
     * milliseconds.
     */
    long getTimeStamp(Locale locale, int clientTimeZoneOffset, String sDate, String sTime);
}
