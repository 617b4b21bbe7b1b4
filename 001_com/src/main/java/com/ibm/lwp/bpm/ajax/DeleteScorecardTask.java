/*
 * Answers an AJAX request that checks whether a scorecard may be deleted and writes the result
 * code in an XML response; the request itself deletes nothing. process passes the scorecard OID
 * string to checkForOIDReferences. That method first asks QueryBPMExecutionShareCommand for shares
 * of the scorecard, then through checkForLinks looks for objective-objective and
 * initiative-initiative linkages on the scorecard's objective and initiative executions.
 * checkForLinks gets the executions through
 * findExecutionsByScorecardOIDAndStartTimeAndCompletionTime and queries linkages to and from each
 * one with the two static linkage finders. The first reference found stops the search and yields
 * ERROR_IN_USE; any exception inside the check yields ERROR_GENERAL.
 */
package com.ibm.lwp.bpm.ajax;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ExecutionUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class DeleteScorecardTask implements AJAXTask
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, " +
			"5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights " +
			"reserved. US Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(
			DeleteScorecardTask.class);

	/**
	 * Used both as the request parameter name and as the response element name, so the echoed
	 * element always matches the parameter that was read.
	 */
	public static final String PARM_CURRENTSCORECARDOID = "currentScorecardOID";
	public static final String PARM_VALIDATE = "validate";
	public static final String PARM_ERROR = "error";

	public static final String EMPTY_STRING = "";

	/**
	 * Codes written into the error element; of these, only ERROR_GENERAL and ERROR_IN_USE are
	 * assigned in this class, alongside EMPTY_STRING for an unreferenced scorecard.
	 */
	public static final String ERROR_BLANK = "0";						//input cannot be blank
	public static final String ERROR_GENERAL = "1";						//internal error
	public static final String ERROR_ALREADY_EXISTS = "2";				//title already exists
	public static final String ERROR_IN_USE = "3";						//title is in use
	public static final String ERROR_IN_USE_BY_OTHERS = "4";			//title is in use by shared profiles
	public static final String ERROR_CONFIRM_DELETE = "5";				//confirm before delete
	public static final String ERROR_LENGTH = "6";						//length exceeds max limit

	private long startTime = 0L;
	private long completionTime = Long.MAX_VALUE;

	/**
	 * Process the http request.
	 *
	 */
    public void process(HttpServletRequest request, PrintWriter out)
    {
		if ( logger.isLogging(111) )
			logger.entry(111, "process");

		String task = request.getParameter("task");
		String currentScorecardOID = request.getParameter(PARM_CURRENTSCORECARDOID);
		String error = EMPTY_STRING;

		// No validate parameter is read here; every request runs the reference check and reports
		// its code, which is empty when the scorecard is unreferenced.
		error = this.checkForOIDReferences(request, currentScorecardOID);

		printLine(out, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		printLine(out, "<response>");
		// Parameter values are escaped with the local xmlText; a missing task or OID prints as
		// null.
		printLine(out, "<task>" +xmlText(task)+ "</task>");
		printLine(out, "<" + PARM_CURRENTSCORECARDOID + ">" +xmlText(currentScorecardOID)+ "</" + PARM_CURRENTSCORECARDOID + ">");
		printLine(out, "<" + PARM_ERROR + ">" +error+ "</" + PARM_ERROR + ">");
		printLine(out, "</response>");

        if ( logger.isLogging(111) )
			logger.exit(111, "process");
	}

	/**
	 * Escapes the five XML special characters one char at a time, so "&" cannot be escaped twice.
	 * Example: a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;. Null is returned unchanged and prints
	 * as "null" when concatenated.
	 */
	private static String xmlText(String value)
	{
		if (value == null)
			return null;
		// The initial capacity is the input length; escaped entities grow the buffer as needed.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Print a line to the outputstream
	 *
	 * @param out  a stream writer
	 * @param str  a string to write to the stream
	 */
	public void printLine(PrintWriter out, String str)
	{
		// Each call writes one line; the response is built by calling this in element order, with
		// no XML library involved.
		out.println(str);

		if ( logger.isLogging(111) )
			logger.text(111, "printLine", "wrote to xml response: " + str);
	}

	/**
	 * Check whether the given scorecard is referenced by shares or linkages.
	 *
	 * @param request  the http request
	 * @param currentScorecardOID  currentScorecardOID
	 *
	 * @return String  an error code, or an empty string if not referenced
	 */
	public String checkForOIDReferences(HttpServletRequest request, String currentScorecardOID)
	{
		if ( logger.isLogging(111) )
			logger.entry(111, "checkForOIDReferences",
				"scorecardOID = " + currentScorecardOID );

		String error = EMPTY_STRING;
		// The user and the parsed OID are obtained before the try block, so any exception from
		// these two calls is not turned into ERROR_GENERAL and instead propagates out of process.
		User user = UserHandler.getUser(request);
        BPMObjectID scorecardOID = BPMDBUtil.getObjectIDFromString(currentScorecardOID);

		try {
			QueryBPMExecutionShareCommand shareCommand = new QueryBPMExecutionShareCommand();
		    shareCommand.setUser(user);
		    // Shares are looked up by scorecard OID; any share result alone marks the scorecard in
		    // use, and linkages are then not queried.
		    shareCommand.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID);
		    shareCommand.setScorecard_OID(scorecardOID);
		    shareCommand.execute();
			if ( shareCommand.resultExist() ){
				error = ERROR_IN_USE;
			}else {
				if (logger.isLogging(111)) logger.text(111, "checkForOIDReferences", "Check Links ");
				// Objective executions are checked for objective-objective linkages first; the
				// initiative executions are checked only when that finds nothing.
				boolean toOIDLinkages = this.checkForLinks(user, scorecardOID, LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE, BPMObjective.TYPE_OBJECTIVE);
				if (error.equals("") && toOIDLinkages){
					error = ERROR_IN_USE;
				}
				else if ( checkForLinks(user, scorecardOID, LinkageUtils.TYPE_INITIATIVE_INITIATIVE, BPMObjective.TYPE_INITIATIVE) ){
						error = ERROR_IN_USE;
				}
			}
		}catch (Exception e) {
			if ( logger.isLogging(100) )
				logger.message(100, "checkForOIDReferences", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);

			e.printStackTrace();
			// Any exception from the queries, including a ClassCastException raised in
			// checkForLinks, is logged and reported as ERROR_GENERAL.
			error = ERROR_GENERAL;
		}

        if ( logger.isLogging(111) )
        	logger.exit(111, "checkForOIDReferences", error);
		return error;
	}

    /**
     * Queries linkages of the given type whose target is executionOID within the given time
     * bounds. If the command is not ready, nothing is executed, the missing and invalid parameters
     * are logged without a log-level check, and null is returned; checkForLinks treats that null
     * like an empty list.
     */
    public static List findLinkagesByToExecutionOIDAndTypeAndTime(User user, int linkageType, BPMObjectID executionOID,
                                                            long startTime, long completionTime) throws WBPMCommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "findLinkagesByToExecutionOIDAndTypeAndTime", executionOID);

        List linkages = null;

        QueryBPMLinkageCommand linkageCommand = new QueryBPMLinkageCommand();
        linkageCommand.setMode(QueryBPMLinkageCommand.FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME);
        linkageCommand.setStart_Time(startTime);
        linkageCommand.setCompletion_Time(completionTime);
        linkageCommand.setTo_OID(executionOID);
        linkageCommand.setType(linkageType);
        linkageCommand.setUser(user);

        if (linkageCommand.isReadyToCallExecute()) {   // Don't worry if not ready, returns null
            linkageCommand.execute();
            linkages = linkageCommand.getLinkages();
        } else {
            logger.text(100, "findLinkagesByToExecutionOIDAndTypeAndTime",
                        "NOT READY TO EXECUTE");
            logger.text(100, "findLinkagesByToExecutionOIDAndTypeAndTime",
                        "Missing Parameters: " + linkageCommand.getMissingParameters());
            logger.text(100, "findLinkagesByToExecutionOIDAndTypeAndTime",
                        "Invalid Parameters: " + linkageCommand.getInvalidParameters());
        }
        if (logger.isLogging(111))
            logger.exit(111, "findLinkagesByToExecutionOIDAndTypeAndTime", linkages);

        return linkages;
    }

    /**
     * Mirror of the target-side finder with the same bounds, type and user, but the execution is
     * matched as the linkage source through the FROM mode and setFrom_OID. The not-ready handling
     * and the null return are the same.
     */
    public static List findLinkagesByFromExecutionOIDAndTypeAndTime(User user, int linkageType,
                                                         BPMObjectID executionOID, long startTime,
                                                         long completionTime) throws WBPMCommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "findLinkagesByFromExecutionOIDAndTypeAndTime", executionOID);

        List linkages = null;


        QueryBPMLinkageCommand linkageCommand = new QueryBPMLinkageCommand();
        linkageCommand.setMode(QueryBPMLinkageCommand.FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME);
        linkageCommand.setStart_Time(startTime);
        linkageCommand.setCompletion_Time(completionTime);
        linkageCommand.setFrom_OID(executionOID);
        linkageCommand.setType(linkageType);
        linkageCommand.setUser(user);

        if (linkageCommand.isReadyToCallExecute()) {
            linkageCommand.execute();
            linkages = linkageCommand.getLinkages();
        } else {
            logger.text(100, "findLinkagesByFromExecutionOIDAndTypeAndTime",
                        "NOT READY TO EXECUTE");
            logger.text(100, "findLinkagesByFromExecutionOIDAndTypeAndTime",
                        "Missing Parameters: " + linkageCommand.getMissingParameters());
            logger.text(100, "findLinkagesByFromExecutionOIDAndTypeAndTime",
                        "Invalid Parameters: " + linkageCommand.getInvalidParameters());
        }
        if (logger.isLogging(111))
            logger.exit(111, "findLinkagesByFromExecutionOIDAndTypeAndTime",
                        linkages);

        return linkages;
    }
  
    /**
     * Finds the executions of the given type for a scorecard within a time range.
     *
     * @return List an execution collection
     * @throws WBPMCommandException
     */
    public static List findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(int execType,
                                            BPMObjectID scorecardOID, User user, long startTime,
                                            long completionTime, boolean throwException)
        throws WBPMCommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "findExecutionsByScorecardOIDAndStartTimeAndCompletionTime", scorecardOID);

        // Thin logging wrapper around ExecutionUtils; the argument order differs, with user first
        // and execType moved after the time bounds, and throwException is passed through
        // unchanged.
        List executions = ExecutionUtils.findByScorecardOIDAndStartTimeAndCompletionTimeAndType(user, scorecardOID, 
                                                                             startTime,                                                                          completionTime,                                                                             execType,                                                                          throwException);
        if (logger.isLogging(111))
            logger.exit(111, "findExecutionsByScorecardOIDAndStartTimeAndCompletionTime", executions);

        return executions;
    }
    
    // Checks whether any execution of the scorecard has linkages of the given type.
    public static boolean checkForLinks(User user, BPMObjectID scorecardOID, int linkageType, int execType)
        throws WBPMCommandException
    {
        boolean linksExist = false;

        // Executions are fetched with startTime Long.MAX_VALUE, completionTime set to the current
        // time and throwException false, and the same bounds are reused for every linkage query
        // below.
        List executions =
            findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(execType, scorecardOID,user,
                                                                      Long.MAX_VALUE,
                                                                      BPMUtils.currentTimeMillis(),
                                                                      false);


        // A null executions list leaves linksExist false.
        if (executions != null) {

            if (logger.isLogging(111))
                logger.text(111, "checkForLinks",
                            "Number of selected executions: " + executions.size());


            BPMObjective execution = null;
            List fromLinks = null;
            List toLinks = null;
            // The loop stops at the first execution with any linkage. Example: with three
            // executions where only the second has a source-side link, the queries run are to(1),
            // from(1), to(2), from(2), and the third execution is never checked.
            for (int i = 0; i < executions.size(); ++i) {

                // Every element must be a BPMObjective; anything else throws ClassCastException to
                // the caller.
                execution = (BPMObjective)executions.get(i);
                toLinks = findLinkagesByToExecutionOIDAndTypeAndTime(user, linkageType, execution.getObjectiveID(),
                                                           Long.MAX_VALUE,
                                                           BPMUtils.currentTimeMillis());
                // Null and empty lists both count as no linkage, which covers the finders'
                // not-ready result.
                if (toLinks != null && toLinks.size() > 0) {
                    linksExist = true;
                    break;
                }

                fromLinks =
                        findLinkagesByFromExecutionOIDAndTypeAndTime(user, linkageType,
                                                                execution.getObjectiveID(),
                                                               Long.MAX_VALUE,
                                                               BPMUtils.currentTimeMillis());
                if (fromLinks != null && fromLinks.size() > 0) {
                    linksExist = true;
                    break;
                }

                // This trace is reached only for executions that had neither kind of link.
                if (logger.isLogging(111))
                    logger.text(111, "checkForLinks",
                                "Check execution: " + execution.getName());


            }
        }

        return linksExist;
    }

}
