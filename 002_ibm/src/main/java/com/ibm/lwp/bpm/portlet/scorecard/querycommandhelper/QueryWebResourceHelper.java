/*
 * Static helpers that run QueryBPMWebResourceCommand to fetch the web resources linked to an
 * execution (objective) OID, optionally filtered by a favorite value, or a single resource by its
 * own OID. Each method sets a find mode and its key, and runs the command only when
 * isReadyToCallExecute is true. When the command is not ready, the method logs the missing and
 * invalid parameters and returns null. Command exceptions propagate to the caller. Only
 * findWebResourceByExecutionOID checks the execute status; the other methods return whatever the
 * command holds after execution.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

public class QueryWebResourceHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(QueryWebResourceHelper.class);
	
	/**
	 * Returns only the first resource linked to the execution; for example, if three are linked,
	 * the second and third are ignored. Returns null when the command is not ready, its status is
	 * not 1, or no resources match.
	 */
	public static BPMWebResource findWebResourceByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "findWebResourceByExecutionOID", executionOID);
		}
		BPMWebResource webResource = null;
		QueryBPMWebResourceCommand queryCommand = new QueryBPMWebResourceCommand();
		queryCommand.setMode(QueryBPMWebResourceCommand.FIND_MODE_OBJECTIVE_OID);
		queryCommand.setObjective_OID(executionOID);	
		
		if (queryCommand.isReadyToCallExecute()) {
			queryCommand.execute();
			if (queryCommand.getExecuteStatus() == 1)	{
				List webResources = queryCommand.getWebResources();
				// Guards the get(0) call below against an empty result list.
				if (webResources.size() > 0) {
					webResource = (BPMWebResource) webResources.get(0);
				}
			}
		} else {
			logger.text(100, "queryDataSource", "NOT READY TO EXECUTE");		
			logger.text(100, "queryDataSource", "Missing Parameters: " + queryCommand.getMissingParameters());		
			logger.text(100, "queryDataSource", "Invalid Parameters: " + queryCommand.getInvalidParameters());
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findWebResourceByExecutionOID", webResource);
		}
		return webResource;		
	}
	
	/**
	 * Returns the full list of resources for the execution as the command supplies it, or null
	 * when the command was not ready to run.
	 */
	public static List findWebResourcesByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "findWebResourcesByExecutionOID", executionOID);
		}
		List webResources = null;
		QueryBPMWebResourceCommand queryCommand = new QueryBPMWebResourceCommand();
		queryCommand.setMode(QueryBPMWebResourceCommand.FIND_MODE_OBJECTIVE_OID);
		queryCommand.setObjective_OID(executionOID);	
		
		if (queryCommand.isReadyToCallExecute()) {
			queryCommand.execute();
			webResources = queryCommand.getWebResources();					
		} else {
			logger.text(100, "queryDataSource", "NOT READY TO EXECUTE");		
			logger.text(100, "queryDataSource", "Missing Parameters: " + queryCommand.getMissingParameters());		
			logger.text(100, "queryDataSource", "Invalid Parameters: " + queryCommand.getInvalidParameters());
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findWebResourcesByExecutionOID");
		}
		return webResources;		
	}
	
	/**
	 * The favorite value goes to the command unchanged; the command's FAVORITE mode decides how it
	 * filters, and the returned list is null only when the command was not ready.
	 */
	public static List findWebResourcesByExecutionOIDAndFavorite(BPMObjectID executionOID, int favorite) throws WBPMCommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "findWebResourcesByExecutionOIDAndFavorite", executionOID);
		}
		List webResources = null;
		QueryBPMWebResourceCommand queryCommand = new QueryBPMWebResourceCommand();
		queryCommand.setMode(QueryBPMWebResourceCommand.FIND_MODE_OBJECTIVE_OID_AND_FAVORITE);
		queryCommand.setObjective_OID(executionOID);
		queryCommand.setFavorite(favorite);
		
		if (queryCommand.isReadyToCallExecute()) {
			queryCommand.execute();
			webResources = queryCommand.getWebResources();					
		} else {
			logger.text(100, "queryDataSource", "NOT READY TO EXECUTE");		
			logger.text(100, "queryDataSource", "Missing Parameters: " + queryCommand.getMissingParameters());		
			logger.text(100, "queryDataSource", "Invalid Parameters: " + queryCommand.getInvalidParameters());
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findWebResourcesByExecutionOIDAndFavorite", webResources);
		}
		return webResources;		
	}
		
	/**
	 * Looks up one resource by its own object ID instead of by execution, using the command's
	 * single-result getter.
	 */
	public static BPMWebResource findWebResourceByWebResourceOID(BPMObjectID webResourceOID) throws WBPMCommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "findWebResourceByWebResourceOID", webResourceOID);
		}
		BPMWebResource webResource = null;
		QueryBPMWebResourceCommand queryCommand = new QueryBPMWebResourceCommand();
		queryCommand.setMode(QueryBPMWebResourceCommand.FIND_MODE_OBJECTID);
		queryCommand.setObjectID(webResourceOID);		
		if (queryCommand.isReadyToCallExecute()) {
			queryCommand.execute();
			webResource = queryCommand.getWebResource();
		} else {
			logger.text(100, "queryDataSource", "NOT READY TO EXECUTE");		
			logger.text(100, "queryDataSource", "Missing Parameters: " + queryCommand.getMissingParameters());		
			logger.text(100, "queryDataSource", "Invalid Parameters: " + queryCommand.getInvalidParameters());
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findWebResourceByWebResourceOID", webResource);
		}
		return webResource;		
	}	
	
}
