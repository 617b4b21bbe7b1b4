/*
 * Handles an AJAX request to delete a scorecard or execution category and answers with a small XML
 * document. process reads the request parameters and may run validate first. Only when no error
 * code has been produced does it build a DeleteBPMCategoryAllCommand for the category OID and run
 * it. validate relies on validateInUse from CategoryTask and turns a clear result into "5", so a
 * validating request never deletes. Once the numeric parameters parse, the response is always
 * written, with an empty error element on success and otherwise a code.
 */
package com.ibm.lwp.bpm.ajax;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMCategoryAllCommand;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class DeleteCategoryTask extends CategoryTask
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, " +
			"5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights " +
			"reserved. US Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(
				DeleteCategoryTask.class);

    public void process(HttpServletRequest request, PrintWriter out)
    {
		if ( logger.isLogging(111) )
			logger.entry(111, "process");

		String task = request.getParameter("task");
		// A missing or non-numeric resourceType or currentObjectOID throws NumberFormatException
		// here, before any try block, so no XML response is written.
		int resourceType =  Integer.parseInt(request.getParameter("resourceType"));
		long currentObjectOID = Long.parseLong(request.getParameter("currentObjectOID"));
		String valString = request.getParameter("validate");
		// Only the presence of the validate parameter matters; any value, even an empty one, turns
		// validation on.
		boolean validate = (valString!=null);
		String key = request.getParameter("OID");
		String error = "";

		if ( validate ){
			error = this.validate(request, resourceType, currentObjectOID, key);
		}

		// validate never returns an empty string (it yields "5", an in-use code or "1"), so the
		// delete runs only when the validate parameter is absent.
		if ( error.equals("") ){
			try {
		        DeleteBPMCategoryAllCommand handler = new DeleteBPMCategoryAllCommand();

		        // The key becomes a typed OID for the matching category kind; for any other
		        // resourceType no category OID is set on the command, and a non-numeric key throws
		        // here inside the try.
		        if ( resourceType == this.RESOURCE_TYPE_SCORECARD_CATEGORY ){
		        	handler.setCategory_OID(BPMDBUtil.longToOid(BPMResourceType.SCORECARDCATEGORY, Long.valueOf(key)));
		        }else if ( resourceType == this.RESOURCE_TYPE_EXECUTION_CATEGORY ){
		        	handler.setCategory_OID(BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(key)));
		        }

		        handler.setUser(UserHandler.getUser(request));

        		if ( handler.isReadyToCallExecute() ){
        			if ( logger.isLogging(111) )
						logger.text(111, "process", "Calling category delete all command ...");

	        		handler.execute();
					// Any execute status other than 1 is reported to the client as error "1".
					if (handler.getExecuteStatus() != 1) {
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
				// Any failure while building or running the command, including a bad key, is
				// logged and becomes error "1".
				error = "1";
			}
		}

		printLine(out, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		printLine(out, "<response>");
		printLine(out, "<task>" +xmlText(task)+ "</task>");
		printLine(out, "<resourceType>" +resourceType+ "</resourceType>");
		// task and OID are escaped through entityRefChars; a missing parameter prints as the text
		// null because xmlText passes null through.
		printLine(out, "<OID>" +xmlText(key)+ "</OID>");
		printLine(out, "<error>" +error+ "</error>");
		printLine(out, "</response>");

        if ( logger.isLogging(111) )
			logger.exit(111, "process");
	}

	// Returns "5" (confirm before delete) when the category is not in use.
	public String validate(HttpServletRequest request, int resourceType, long currentObjectOID, String key){
		if ( logger.isLogging(111) )
			logger.entry(111, "validate",	"resourceType = "+resourceType+", OID = "+key);

		String error = "";
		String name = "";
		UserHandler.getUser(request);

		try {
			// A non-empty code from validateInUse is returned as it is; an empty result means the
			// category is free and becomes "5" so the client can confirm. Any exception becomes
			// "1".
			error = validateInUse(request, resourceType, currentObjectOID, key);
			if (error.equals("")) error = "5";
        }catch (Exception e) {
			if ( logger.isLogging(100) )
				logger.message(100, "validate", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);

			e.printStackTrace();
			error = "1";
		}

        if ( logger.isLogging(111) )
        	logger.exit(111, "validate", error);
        return error;
	}

	private String xmlText(String value){
		return (value == null) ? null : this.entityRefChars(value);
	}
}
