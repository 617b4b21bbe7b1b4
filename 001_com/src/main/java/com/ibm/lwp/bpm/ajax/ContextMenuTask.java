/*
 * Handles a context-menu request for one object given as an object-ID string. process writes an
 * XML envelope and, only for an objective or objective initiative, calls processExecution.
 * processExecution looks up the objective and its scorecard and stores three values as request
 * attributes through AppContext: the objective name, the scorecard name and the scorecard owner's
 * external user value. The XML body itself carries no data; results travel on the request. Lookup
 * failures are logged and leave the envelope unchanged.
 */
package com.ibm.lwp.bpm.ajax;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class ContextMenuTask implements AJAXTask {
    private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007" +
		" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger logger =
        LogManager.getLogManager().getLogger(ContextMenuTask.class);

    public static final String PARM_OBJECTID =  "objectID";

    public void process( HttpServletRequest req, PrintWriter res )
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "process");
    	}
        // The object-ID string is parsed once; its resource type alone decides whether any lookup
        // runs.
        BPMObjectID objectID = BPMDBUtil.getObjectIDFromString( req.getParameter( PARM_OBJECTID ) );
        
        printLine(res, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" );
        printLine(res, "<response>" );
        int resourceType = objectID.getResourceType().intValue();
	    if ((resourceType == BPMResourceType.OBJECTIVE.intValue())
	        ||
	        (resourceType == BPMResourceType.OBJECTIVEINITIATIVE.intValue())
	       )
	    {
	    	processExecution( req, res, objectID );
	    }
        // The closing tag is written for every resource type, so other types get an empty response
        // element.
        printLine(res, "</response>" ); 
        if (logger.isLogging(111))
    	{
    		logger.exit(111, "process");
    	}
    }
    
    public void processExecution( HttpServletRequest req, PrintWriter res, BPMObjectID objectID  )
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "processExecution", new Object[]{req, res, objectID});
    	}
		// Attributes are set one after another, so if a later lookup throws, those already set
		// stay on the request.
		try 
		{
	        User user = UserHandler.getUser( req );
	        
	        // put name on request
	        BPMObjective objective = BPMUtils.findObjectiveByID( user, objectID );
	        
	        BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID( user, objective.getScorecard_OID() );
	        
	        // put scorecard and objective roles on request
	        AppContext.setAttribute( req, AppContext.LAI_CURRENT_EXECUTION_NAME, objective.getName() );
	        AppContext.setAttribute( req, AppContext.LAI_CURRENT_SCORECARD_NAME, scorecard.getScorecardName() );
	        // The external user value comes from the scorecard's owner OID, not from the
	        // requesting user.
	        AppContext.setAttribute( req, AppContext.LAI_CURRENT_SCORECARD_DN, AccessControlUtil.getPrincipal( scorecard.getOwner_OID() ).getExtUser() );
		} catch (Exception e)
		{
			if ( logger.isLogging( 100 ) )
			{
				logger.message(100, "processExecution", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);
			}
			// No error is written to the XML, so the caller sees the same empty response as on
			// success.
			e.printStackTrace();
		}
        if (logger.isLogging(111))
    	{
    		logger.exit(111, "processExecution");
    	}
        return;
    }
    
    /**
     * Writes one line of the reply and traces it at level 111, matching CategoryTask.printLine.
     */
    public void printLine (PrintWriter writer, String s){
        writer.println (s);
        if ( logger.isLogging( 111 ) )
        {
            logger.text( 111, "printLine", "wrote to xml response: " + s);
        }
    }

}
