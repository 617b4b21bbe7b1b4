/*
 * Retrieves execution share records for the requesting user by share id, execution id, scorecard
 * id, or a scorecard plus an execution id. Every method configures a new
 * QueryBPMExecutionShareCommand with a mode, the matching ids and the user that WpsIDUtil resolves
 * from the request. It executes the command only when isReadyToCallExecute allows; otherwise it
 * writes the missing and invalid parameters at log level 100 and returns its starting value.
 * findByScorecardOIDAndExecutionType builds on the scorecard query, fetching each share's
 * execution through QueryExecutionHelper and keeping shares of one execution type.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMExecution;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * QueryExecutionShareHelper class contains static methods to help retrieve ExecutionShare objects.
 * 
 */
public class QueryExecutionShareHelper {

	private final static String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-S28, \u00a9 Copyright Northwind Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";
	/**
	 * Assigned in the static block; every method uses it for tracing without a null check.
	 */
	private static Logger logger;

	/**
	 * findByExecutionShareOID retrieves a specific ExecutionShare object from the database.
	 * 
	 * @param request
	 * @param executionShareOID
	 * @return BPMExecutionShare object
	 * @throws WBPMCommandException
	 */
	static public BPMExecutionShare findByExecutionShareOID(PortletRequest request, BPMObjectID executionShareOID) throws WBPMCommandException {
			if(logger.isLogging(111))
				logger.entry(111, "findByExecutionShareOID", executionShareOID);
			BPMExecutionShare executionShareVO = null;

			QueryBPMExecutionShareCommand cmd = new QueryBPMExecutionShareCommand();
			cmd.setMode(QueryBPMExecutionShareCommand.FIND_MODE_OBJECTID);
			cmd.setObjectID(executionShareOID);
			// The user comes from WpsIDUtil.getUser rather than request.getUser as in the data
			// source helpers.
			cmd.setUser(WpsIDUtil.getUser(request));

			if (cmd.isReadyToCallExecute()) {
				cmd.execute();
				// Only this method checks the execute status: any status other than 1 leaves the
				// result null even though execute returned without an exception.
				if (cmd.getExecuteStatus() == 1)
					executionShareVO = cmd.getExecutionShare();
			} else {
				// These not-ready messages are written at level 100 without an isLogging guard,
				// unlike the entry and exit traces.
				logger.text(100, "queryExecutionShare", "NOT READY TO EXECUTE");
				logger.text(100, "queryExecutionShare", "Missing Parameters: " + cmd.getMissingParameters());
				logger.text(100, "queryExecutionShare", "Invalid Parameters: " + cmd.getInvalidParameters());
			}
			if(logger.isLogging(111))
				logger.exit(111, "findByExecutionShareOID", executionShareVO);
			return executionShareVO;
	}    

	/**
	 * findByExecutionOID retrieves list of execution shares based on execution OID 
	 * 
	 * @param request
	 * @param executionOID
	 * @return executionShareVOs (list of ExecutionShare objects)
	 * @throws WBPMCommandException
	 */
	static public List findByExecutionOID(PortletRequest request, BPMObjectID executionOID) throws WBPMCommandException {       
	        if(logger.isLogging(111))
			logger.entry(111, "findByExecutionOID", executionOID);

		List executionShareVOs = null;

		QueryBPMExecutionShareCommand cmd = new QueryBPMExecutionShareCommand();
		cmd.setMode(QueryBPMExecutionShareCommand.FIND_MODE_EXECUTION_OID);
		cmd.setExecution_OID(executionOID);
		cmd.setUser(WpsIDUtil.getUser(request));

		if (cmd.isReadyToCallExecute()) {
			cmd.execute();
			// Null when the command was not ready; otherwise the list from getExecutionShares,
			// passed back unfiltered.
			executionShareVOs = cmd.getExecutionShares();
		} else {
			logger.text(100, "queryExecutionShare", "NOT READY TO EXECUTE");
			logger.text(100, "queryExecutionShare", "Missing Parameters: " + cmd.getMissingParameters());
			logger.text(100, "queryExecutionShare", "Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if(logger.isLogging(111))
			logger.exit(111, "findByExecutionOID");
		
		return executionShareVOs;
	}
	
	/**
	 * findByScorecardOID retrieves list of execution shares based on scorecard OID 
	 * 
	 * @param r
	 * @param scorecardOID
	 * @return executionShareVOs (list of ExecutionShare objects)
	 * @throws WBPMCommandException
	 */
	static public List findByScorecardOID(PortletRequest r, BPMObjectID scorecardOID) throws WBPMCommandException {
		
		if(logger.isLogging(111))
			logger.entry(111, "findByScorecardOID", scorecardOID);

		List executionShareVOs = null;
		QueryBPMExecutionShareCommand cmd = new QueryBPMExecutionShareCommand();
		// Returns every share of the scorecard regardless of execution; for a type-filtered subset
		// use findByScorecardOIDAndExecutionType.
		cmd.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID);
		cmd.setScorecard_OID(scorecardOID);
		cmd.setUser(WpsIDUtil.getUser(r));
		if (cmd.isReadyToCallExecute()) {
		   cmd.execute();
		   executionShareVOs = cmd.getExecutionShares();
		} else {
				logger.text(100, "queryExecutionShare", "NOT READY TO EXECUTE");
				logger.text(100, "queryExecutionShare", "Missing Parameters: " + cmd.getMissingParameters());
				logger.text(100, "queryExecutionShare", "Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if(logger.isLogging(111))
			logger.exit(111, "findByScorecardOID", executionShareVOs);

		return executionShareVOs;
	}
	
	/**
	 * findByScorecardOIDAndExecutionType retrieves list of execution shares based on scorecard
	 * OID and execution type.
	 * @param r
	 * @param scorecardOID
	 * @param executionType (see BPMExecution)
	 * @return List of executionShareVOs
	 * @throws WBPMCommandException
	 */
	static public List findByScorecardOIDAndExecutionType(PortletRequest r, BPMObjectID scorecardOID, int executionType) throws WBPMCommandException{
		
		if(logger.isLogging(111))
			logger.entry(111, "findByScorecardOIDAndExecutionType", scorecardOID, String.valueOf(executionType));
		
		// Starts as an empty list, so unlike the other list lookups this method returns an empty
		// list, never null, when the command is not ready or finds nothing.
		List executionShareVOs = new ArrayList();		
		
		QueryBPMExecutionShareCommand cmd = new QueryBPMExecutionShareCommand();
		// Reuses the scorecard-only query mode; filtering by type happens afterwards in this
		// method, not in the command.
		cmd.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID);
		cmd.setScorecard_OID(scorecardOID);
		cmd.setUser(WpsIDUtil.getUser(r));
		
		if (cmd.isReadyToCallExecute()) {
			cmd.execute();
			List executionSharesList = cmd.getExecutionShares();
			
			if (executionSharesList != null && executionSharesList.size() > 0){				
				BPMObjectID executionOID = null;
				BPMExecution execution = null;
				// Each share costs one QueryExecutionHelper call to load its execution, so the
				// work grows with the number of shares on the scorecard.
				for (int i = 0; i < executionSharesList.size(); i++) {
					BPMExecutionShare executionShare  = (BPMExecutionShare) executionSharesList.get(i);
					executionOID = executionShare.getExecution_OID();
					execution = QueryExecutionHelper.findExecutionByExecutionOID(r, executionOID, true);
					int eType = execution.getType();
					// Keeps shares whose execution type equals the argument, preserving list
					// order: shares whose executions have types 1, 2, 1 with executionType 1 yield
					// the first and third shares.
					if (eType == executionType)
						executionShareVOs.add(executionShare);
				}
			}
		} else {
			logger.text(100, "queryExecutionShare", "NOT READY TO EXECUTE");
			logger.text(100, "queryExecutionShare", "Missing Parameters: " + cmd.getMissingParameters());
			logger.text(100, "queryExecutionShare", "Invalid Parameters: " + cmd.getInvalidParameters());	
		}
		
		if(logger.isLogging(111))
			logger.exit(111, "findByScorecardOIDAndExecutionType", executionShareVOs);	
				
		return executionShareVOs;
	}
	
	/**
	 * findByScorecardOIDAndExecutionOID retrieves a specific execution share based on its' parent
	 * scorecard OID and execution OID.
	 * 
	 * @param r
	 * @param scorecardOID
	 * @param executionOID
	 * @return executionShareVO (ExecutionShare object based on parent scorecard and execution OID
	 * @throws WBPMCommandException
	 */
	static public BPMExecutionShare findByScorecardOIDAndExecutionOID(PortletRequest r, BPMObjectID scorecardOID, BPMObjectID executionOID) throws WBPMCommandException {
				
		if(logger.isLogging(111))
			logger.entry(111, "findByScorecardOIDAndExecutionOID", scorecardOID, executionOID);
		
		BPMExecutionShare executionShareVO = null;		
		QueryBPMExecutionShareCommand cmd = new QueryBPMExecutionShareCommand();
		// Both ids are set for this mode, and a single share is read back with getExecutionShare.
		cmd.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID);
		cmd.setScorecard_OID(scorecardOID);
		cmd.setExecution_OID(executionOID);
		cmd.setUser(WpsIDUtil.getUser(r));		
		if (cmd.isReadyToCallExecute()) {
		   cmd.execute();
		   executionShareVO = cmd.getExecutionShare();
		} else {
				logger.text(100, "queryExecutionShare", "NOT READY TO EXECUTE");
				logger.text(100, "queryExecutionShare", "Missing Parameters: " + cmd.getMissingParameters());
				logger.text(100, "queryExecutionShare", "Invalid Parameters: " + cmd.getInvalidParameters());
		}
		if(logger.isLogging(111))
			logger.exit(111, "findByScorecardOIDAndExecutionOID", executionShareVO);
		
		// Null when the command was not ready or gave no share; the execute status is not checked
		// here.
		return executionShareVO;
	}	
	
	 static {
		logger = LogManager.getLogManager().getLogger((QueryExecutionShareHelper.cachedClass == null ? (QueryExecutionShareHelper.cachedClass = QueryExecutionShareHelper.loadClass("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper")) : QueryExecutionShareHelper.cachedClass));
	}
	
	/**
	 * Declared without an initializer, so the class object stored by the static block above
	 * survives when initialisation reaches this declaration.
	 */
	static Class cachedClass;

	/**
	 * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, keeping it as the cause,
	 * so the static block can call this.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ncdf) {
			NoClassDefFoundError ncdf2 = new NoClassDefFoundError();
			ncdf2.initCause(ncdf);
			throw ncdf2;
		}
	}
    
}
