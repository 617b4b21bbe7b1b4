/*
 * Orders objects by always reporting them as equal, so a stable sort that uses it leaves the input
 * order unchanged.
 */
package com.ibm.lwp.common.graphreport.comparators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator that treats all objects as equal.
 */
public class GRTrendComparator implements Comparator, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(
            GRTrendComparator.class);

    public int compare(Object bean1, Object bean2)
    {
        // Entry and exit trace calls run only when the logger reports that level as enabled;
        // neither argument is read, so the result is 0 for any pair, nulls included.
        if (logger.isLogging(111))
            logger.entry(111, "compare() ...");

        int retVal = 0;

        if (logger.isLogging(111))
            logger.exit(111, "compare() ...");

        return retVal;
    }

}
