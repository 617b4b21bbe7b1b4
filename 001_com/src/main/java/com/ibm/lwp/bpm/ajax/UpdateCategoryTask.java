/*
 * Handles an AJAX request that renames a scorecard or execution category and replies with an XML
 * document echoing the task, type, OID, name and error code. process reads and trims the new name
 * and may run validate first. When no code has been produced, it picks
 * UpdateBPMScorecardCategoryCommand or UpdateBPMExecutionCategoryCommand by resourceType, fills in
 * the name, typed OID and user, and executes the command. validate checks the length, then whether
 * the name joined to the category's existing parent path already exists, then whether the category
 * is in use, using helpers inherited from CategoryTask. A clear validation leaves the code empty,
 * so a validating request still updates in the same call.
 */
package com.ibm.lwp.bpm.ajax;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.cmd.UpdateBPMCategoryCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMScorecardCategoryCommand;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class UpdateCategoryTask extends CategoryTask
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, " +
			"5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights " +
			"reserved. US Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(
				UpdateCategoryTask.class);

    public void process(HttpServletRequest request, PrintWriter out)
    {
		if ( logger.isLogging(111) )
			logger.entry(111, "process");

		String task = request.getParameter("task");
		// A missing or non-numeric resourceType or currentObjectOID throws NumberFormatException
		// here, outside the try, so no response is written.
		int resourceType =  Integer.parseInt(request.getParameter("resourceType"));
		long currentObjectOID = Long.parseLong(request.getParameter("currentObjectOID"));
		String valString = request.getParameter("validate");
		boolean validate = (valString!=null);
		String key = request.getParameter("OID");
		// A missing name parameter makes trim throw NullPointerException before any response is
		// written; surrounding blanks are removed before both validation and saving.
		String name = request.getParameter("name").trim();
		String error = "";

		if ( validate ){
			error = this.validate(request, resourceType, currentObjectOID, key, name);
		}

		// The update runs when validation was skipped or returned an empty code.
		if ( error.equals("") ){
			try {
		        UpdateBPMCategoryCommand command = null;

		        // Any resourceType other than the two category kinds leaves command null, so
		        // setName throws and the catch reports "1".
		        if ( resourceType == this.RESOURCE_TYPE_SCORECARD_CATEGORY ){
		        	command = new UpdateBPMScorecardCategoryCommand();
				}else if ( resourceType == this.RESOURCE_TYPE_EXECUTION_CATEGORY ){
					command = new UpdateBPMExecutionCategoryCommand();
				}

		        command.setName(name);
		        if ( resourceType == this.RESOURCE_TYPE_SCORECARD_CATEGORY ){
					// The key is parsed here inside the try; a non-numeric OID throws and becomes
					// "1".
					command.setObjectID(BPMDBUtil.longToOid(BPMResourceType.SCORECARDCATEGORY, Long.valueOf(key).longValue()));
				}else if ( resourceType == this.RESOURCE_TYPE_EXECUTION_CATEGORY ){
					command.setObjectID(BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(key).longValue()));
				}
				command.setUser(UserHandler.getUser(request));

        		if ( command.isReadyToCallExecute() ){
        			if ( logger.isLogging(111) )
						logger.text(111, "process", "Calling category update command ...");

	        		command.execute();
					// Any execute status other than 1 is reported as "1".
					if (command.getExecuteStatus() != 1) {
						error = "1";
					}
				}else {
						logger.text(100, "process", "Command is not ready to call execute");
						error = "1";
				}
			}catch (Exception e) {
			    if ( logger.isLogging(100) )
			        logger.message(100, "process", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);

				e.printStackTrace();
				error = "1";
			}

		}

		printLine(out, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		printLine(out, "<response>");
		printLine(out, "<task>" +xmlText(task)+ "</task>");
		printLine(out, "<resourceType>" +resourceType+ "</resourceType>");
		printLine(out, "<OID>" +xmlText(key)+ "</OID>");
		// name is non-null after the trim, so it is escaped directly rather than through xmlText.
		printLine(out, "<name>" +this.entityRefChars(name)+ "</name>");
		printLine(out, "<error>" +error+ "</error>");
		printLine(out, "</response>");

        if ( logger.isLogging(111) )
			logger.exit(111, "process");
	}

	public String validate(HttpServletRequest request, int resourceType, long currentObjectOID, String key, String name){
		if ( logger.isLogging(111) )
			logger.entry(111, "validate",	"resourceType = "+resourceType+", OID = "+key+", name = "+name);

		String error = "";
		String newName = "";
		String prefix = "";

		// The checks run in the order length, duplicate name, in use; the first non-empty code is
		// returned and later checks are skipped. validateLength runs outside the try, so any
		// exception it throws is not mapped to "1".
		error = this.validateLength(request, name);
		if (error.equals("")){
			User user = UserHandler.getUser(request);
			try {
				// the new name keeps the parent path of the existing category
				String titleWithPath = BPMExecutionCategoryUtil.getDisplayName(user,
						BPMExecutionCategoryUtil.findCategoryByCategoryOID(user,
						BPMDBUtil.longToOid(BPMResourceType.fromInt(resourceType), Long.valueOf(key).longValue())), ":");
				// Example: an existing display name Sales:East:Q1 and a new name West give prefix
				// Sales:East: and newName Sales:East:West; a top-level name without a colon is
				// checked as given.
				if ( titleWithPath.lastIndexOf(":") != -1 ){
					prefix = titleWithPath.substring(0, titleWithPath.lastIndexOf(":")+1);
					newName = prefix + name;
				}else newName = name;

				// The duplicate check receives the full path name, not the bare name.
				error = validateAlreadyExists(request, resourceType, newName);
				if (error.equals("")){
					error = this.validateInUse(request, resourceType, currentObjectOID, key);
				}

			}catch (Exception e) {
				if ( logger.isLogging(100) )
					logger.message(100, "validate", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);

				e.printStackTrace();
				// Any lookup or check failure, including a non-numeric key, is logged and becomes
				// "1".
				error = "1";
			}
		}

        if ( logger.isLogging(111) )
        	logger.exit(111, "validate", error);
        return error;
	}

	private String xmlText(String value){
		return (value == null) ? null : this.entityRefChars(value);
	}

}
