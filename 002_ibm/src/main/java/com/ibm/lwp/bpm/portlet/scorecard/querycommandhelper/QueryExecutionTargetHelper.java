/*
 * Reads objective target measurements for an execution id, picking the earliest or the latest one
 * in time. The two object lookups each run a QueryBPMObjectiveTargetCommand that asks for one
 * target either after the smallest possible start time or before the largest. They return the
 * first list element, or null. The three value helpers call those lookups and return the target
 * value or action time, falling back to 0 when no target is found. Unlike the other query helpers,
 * no request or user is set on the command.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * QueryExecutionTargetHelper class contains static methods to help retrieve ExecutionTarget objects
 * using various criteria.
 * 
 */
public class QueryExecutionTargetHelper {

	private final static String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-S28, \u00a9 Copyright Northwind Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";
	/**
	 * Set by the static block; used by every method without a null check.
	 */
	private static Logger logger;

    /**
     * findFirstTargetByExecutionOID retrieves the first (in time) ExecutionTarget value object from the database. 
     * 
     * @param executionOID
     * @return executionTargetVO (ExecutionTarget object)
     * @throws WBPMCommandException
     */
    public static BPMMeasurement findFirstTargetByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException {   
    		BPMMeasurement executionTargetVO = null;
    		
    		if(logger.isLogging(111))
    			logger.entry(111, "findFirstTargetByExecutionOID", executionOID); 

    		QueryBPMObjectiveTargetCommand cmd = new QueryBPMObjectiveTargetCommand();    	
    		cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_AFTER);
    		cmd.setObjective_OID(executionOID);
    		cmd.setOrdinal(0);
    		// With the AFTER mode and the smallest long as start time there is no lower time
    		// bound, and the count of 1 limits the list to the single earliest target.
    		cmd.setStart_Time(Long.MIN_VALUE);
    		cmd.setCount(1);

    		if (cmd.isReadyToCallExecute()) {
    		    cmd.execute();	
    		    List executionTargetVOs = cmd.getTargets();		    
    		    // Guards both a null and an empty list; when nothing is found the method returns
    		    // null rather than throwing.
    		    if (executionTargetVOs != null && executionTargetVOs.size() > 0)
    		    		executionTargetVO = (BPMMeasurement)executionTargetVOs.get(0);
    		} else {
    			// Not-ready details are logged at level 100 without an isLogging guard, and the
    			// method then returns null.
    			logger.text(100, "findFirstTargetByExecutionOID", "NOT READY TO EXECUTE");
    			logger.text(100, "findFirstTargetByExecutionOID", "Missing Parameters: " + cmd.getMissingParameters());
    			logger.text(100, "findFirstTargetByExecutionOID", "Invalid Parameters: " + cmd.getInvalidParameters());
    		}    	
    		if(logger.isLogging(111))
    			logger.exit(111, "findFirstTargetByExecutionOID");
    		
    		return executionTargetVO;
    }
    
    /**
     * findFirstTargetValueByExecutionOID retrieves the value of the first
     * (in time) ExecutionTarget value object from the database. 
     * 
     * @param executionOID
     * @return targetValue (double)
     * @throws WBPMCommandException
     */
    public static double findFirstTargetValueByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException {
    	 		double targetValue = 0;
    	 		
    	 		if(logger.isLogging(111))
				logger.entry(111, "findFirstTargetValueByExecutionOID", executionOID);

    	 		BPMMeasurement executionTargetVO = findFirstTargetByExecutionOID(executionOID);	            
    	 		// A missing target gives 0, which callers cannot tell apart from a stored target
    	 		// value of 0.0.
    	 		if(executionTargetVO != null)
    	 			targetValue = executionTargetVO.getTargetValue();
    	 		
    	 		if(logger.isLogging(111))
    	 			logger.exit(111, "findFirstTargetValueByExecutionOID");
    	 		
    	 		return targetValue;
    }
    
    /**
     * findLastTargetByExecutionOID retrieves the last (in time) ExecutionTarget value object from the database. 
     * 
     * @param executionOID
     * @return executionTargetVO (ExecutionTarget object)
     * @throws WBPMCommandException
     */
    public static BPMMeasurement findLastTargetByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException {
    		BPMMeasurement executionTargetVO = null;
    		
    		if(logger.isLogging(111))
				logger.entry(111, "findLastTargetByExecutionId", executionOID);    
    			
    		QueryBPMObjectiveTargetCommand cmd = new QueryBPMObjectiveTargetCommand();    	
    		cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
    		cmd.setObjective_OID(executionOID);
    		cmd.setOrdinal(0);
    		// Mirror of the first-target query: the BEFORE mode with the largest long as start
    		// time, capped at one result, yields the latest target.
    		cmd.setStart_Time(Long.MAX_VALUE);
    		cmd.setCount(1);

    		if (cmd.isReadyToCallExecute()) {
    		    cmd.execute();	
    		    List executionTargetVOs = cmd.getTargets();		    
    		    if (executionTargetVOs != null && executionTargetVOs.size() > 0)
    		    		executionTargetVO = (BPMMeasurement)executionTargetVOs.get(0);
    		} else {
    			logger.text(100, "findLastTargetByExecutionId", "NOT READY TO EXECUTE");
    			logger.text(100, "findLastTargetByExecutionId", "Missing Parameters: " + cmd.getMissingParameters());
    			logger.text(100, "findLastTargetByExecutionId", "Invalid Parameters: " + cmd.getInvalidParameters());
    		}
    		if(logger.isLogging(111))
    			logger.exit(111, "findLastTargetByExecutionId");
    		
    		return executionTargetVO;
    }

    /**
     * findLastTargetValueByExecutionOID retrieves the value of the last (in time) ExecutionTarget value object from the database.
     * 
     * @param executionOID
     * @return targetValue (double)
     * @throws WBPMCommandException
     */
    public static double findLastTargetValueByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException{
    	 		double targetValue = 0;
    	 		
    	 		if(logger.isLogging(111))
				logger.entry(111, "findLastTargetValueByExecutionOID", executionOID);
    	 		
    	 		BPMMeasurement executionTargetVO = findLastTargetByExecutionOID(executionOID);	            
    	 		// For example, if the latest target has value 75.0 the method returns 75.0; if the
    	 		// execution has no target it returns 0.
    	 		if(executionTargetVO != null)
    	 			targetValue = executionTargetVO.getTargetValue();
    	 		
    	 		if(logger.isLogging(111))
    	 			logger.exit(111, "findLastTargetValueByExecutionOID");
    	 		
    	 		return targetValue;
    }
    
    /**
     * findLastTargetActionTimeByExecutionOID retrieves the actionTime 
     * of the last (in time) ExecutionTarget value object from the database.
     * 
     * @param executionOID
     * @return targetActionTime (long integer)
     * @throws WBPMCommandException
     */
    public static long findLastTargetActionTimeByExecutionOID(BPMObjectID executionOID) throws WBPMCommandException{
    	 		long targetActionTime = 0;
    	 		
    	 		if(logger.isLogging(111))
				logger.entry(111, "findLastTargetActionTimeByExecutionOID", executionOID);
    	 		
    	 		// Runs its own query through findLastTargetByExecutionOID, so calling this and
    	 		// findLastTargetValueByExecutionOID together costs two command executions.
    	 		BPMMeasurement executionTargetVO = findLastTargetByExecutionOID(executionOID);	            
    	 		if(executionTargetVO != null)
    	 			targetActionTime = executionTargetVO.getActionTime();
    	 		
    	 		if(logger.isLogging(111))
    	 			logger.exit(111, "findLastTargetActionTimeByExecutionOID");
    	 		
    	 		// 0 is returned when no target exists, the same value a target with action time 0
    	 		// would give.
    	 		return targetActionTime;
    }
    
	 static {
		 logger = LogManager.getLogManager().
				getLogger((QueryExecutionTargetHelper.cachedClass == null ?
						(QueryExecutionTargetHelper.cachedClass = QueryExecutionTargetHelper.loadClass("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionTargetHelper")) : QueryExecutionTargetHelper.cachedClass));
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
