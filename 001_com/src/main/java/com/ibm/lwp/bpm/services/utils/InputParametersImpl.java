package com.ibm.lwp.bpm.services.utils;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class implements the interface for the input parameters to a Subtask.  The input parameters
 * are returned from the Subtask to the portlet.  The portlet uses this information to create a form
 * to gather the user input for the Subtask.
 *
 */
public class InputParametersImpl implements InputParameters
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger;

    ArrayList list = null;
    int clientTimeZoneOffset = 0;

    static
    {
        logger = LogManager.getLogManager().getLogger(InputParametersImpl.class);
    }

    public InputParametersImpl(List list)
    {
        // The caller's list is held directly rather than copied. A List that is not an ArrayList
        // fails this cast with ClassCastException.
        this.list = (ArrayList) list;
    }

    public List getOrderedListOfParameters()
    {
        return list;
    }

    public int getClientTimeZoneOffset()
    {
        return clientTimeZoneOffset;
    }

    public void setClientTimeZoneOffset(int clientTimeZoneOffset)
    {
        this.clientTimeZoneOffset = clientTimeZoneOffset;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        int nbrInputs = list.size();
        for (int i = 0; i < nbrInputs; i++)
        {
            // Each parameter goes on its own line, so the output begins with a newline.
            buffer.append("\n");
            Object param = list.get(i);
            buffer.append(param.toString());
        }
        return buffer.toString();
    }
    
    public long getTimeStamp(Locale locale, int clientTimeZoneOffset, String sDate, String sTime)
    {
        final String methodName = "getTimeStamp";

        Object[] inputs =
        { 
        		sDate,
        		sTime
        };
        if (logger.isLogging(111))
        {
            logger.entry(111, methodName, inputs);
        }

        long timeStamp = 0;
        java.util.Date date = null;
        java.util.Date time = null;

        //local date & time inputs
        date = TimeUtil.parseDate(locale, sDate);
        // Only the year, month and day are taken from date, and only the hour, minute and second
        // from time. Milliseconds end up as 0.
        time = TimeUtil.parseTime(locale, sTime);

        // convert from local date & time to UTC timeStamp
        // set the date and time in the local time zone
        java.util.Date localTime = new java.util.Date(date.getYear(), date.getMonth(), date.getDate(), time.getHours(), time
                .getMinutes(), time.getSeconds());

        // now convert the localTime to UTC time
        java.util.Date utcTime = TimeUtil.convertFromClientTimeZone(localTime, clientTimeZoneOffset);

        // set the UTC timeStamp
        timeStamp = utcTime.getTime();

        if (logger.isLogging(111))
        {
            logger.exit(111, methodName);
        }
        return timeStamp;
    }
}
