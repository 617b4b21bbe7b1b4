/*
 * Completion step for a Linkage and a portal user that, as written, only writes trace output. It
 * logs entry with both arguments and exit with a success flag.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class LinkageCompletor
{
    //////////////////////////////////////////////////////////
    // CLASS VARIABLES
    //////////////////////////////////////////////////////////
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.Linkage.class);

    //////////////////////////////////////////////////////////
    // CLASS METHODS
    //////////////////////////////////////////////////////////
    public static void complete(Linkage linkage, com.ibm.portal.puma.User user) throws Exception
    {
        // Nothing sets this flag to true, so the exit trace always reports false.
        boolean success = false;
        if ( logger.isLogging(111) )
        { logger.entry(111, "complete", linkage, user); }

        if ( logger.isLogging(111) )
        { logger.exit(111, "complete", success); }
    }
}
