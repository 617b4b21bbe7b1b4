/*
 * Wraps DeleteBPMObjectiveTargetCommand in three static helpers that delete objective targets: by
 * the objective of the request's current execution, by objective ID and ordinal, or by objective
 * ID, ordinal and a start and end time. Each helper builds a command, sets its mode, objective ID
 * and user, and calls execute only when the command reports itself ready. Any execute status other
 * than 1, including the not-ready case, is turned into a thrown exception. Exceptions raised while
 * building or running the command are printed and rethrown.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

public class TargetDeletor {
	
	private static Logger logger = LogManager.getLogManager().getLogger(TargetDeletor.class);
	

	/**
	 * Deletes the targets of the current execution's objective
	 * @param request
	 * @throws Exception
	 */
	public static void delete(PortletRequest request) throws Exception{
		if(logger.isLogging(111)) {
			logger.entry(111, "delete(BPMObjectID execution_oid, User user)");
		}
		
		boolean executed = false;
		DeleteBPMObjectiveTargetCommand cmd = null;
		try{
			ExecutionContext executionContext = ExecutionContext.getContext(request);
			// If the current execution is not a BPMObjective, the cast throws ClassCastException,
			// which the catch below prints and rethrows.
			BPMObjective ob = (BPMObjective)executionContext.getCurrentExecution();
		
			cmd = new DeleteBPMObjectiveTargetCommand();
			// No ordinal is set in this overload, so the command gets only the objective ID and
			// the user.
			cmd.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID);
			cmd.setObjective_OID(ob.getObjectiveID());
			cmd.setUser(WpsIDUtil.getUser(request));
	         
	        if (cmd.isReadyToCallExecute())  
	        {
	           cmd.execute();
	           // Only a status of exactly 1 counts as success; any other status leaves executed
	           // false and leads to the throw below.
	           executed = (cmd.getExecuteStatus() == 1);
	        }  else {
	          
	          logger.text(100,
	              "delete(BPMObjectID execution_oid, User user)",
	              "Command is not ready to call execute");
	        }
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	       
		// Also reached when isReadyToCallExecute returned false; the exception thrown is whatever
		// the command holds, or a new one when it holds none.
		if (!executed)  
		{
			throw cmd.getException() != null ? cmd.getException() : new Exception("Command is not ready to call execute");
		}
		
		if(logger.isLogging(111)) {
			// The exit trace is reached only on success, since every failure path throws first.
			logger.exit(111, "delete(BPMObjectID execution_oid, User user)");
		}
	}
	
	/**
	 * Deletes the targets of the objective for the given ordinal
	 * @param ordinal
	 * @param execution_oid
	 * @param user
	 * @throws Exception
	 */
	public static void delete(int ordinal, BPMObjectID execution_oid, User user) throws Exception{
		if(logger.isLogging(111)) {
			logger.entry(111, "delete(int ordinal, BPMObjectID execution_oid, User user)",
					  "ordinal: " + ordinal);
		}
		boolean executed = false;
		DeleteBPMObjectiveTargetCommand cmd = null;
		try{
		
			cmd = new DeleteBPMObjectiveTargetCommand();
			cmd.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID);
			// The execution_oid parameter is passed to the command as the objective ID.
			cmd.setObjective_OID(execution_oid);
			cmd.setOrdinal(ordinal);
			cmd.setUser(user);
	         
	        if (cmd.isReadyToCallExecute())  
	        {
	           cmd.execute();
	           executed = (cmd.getExecuteStatus() == 1);
	        }  else {
	          
	          logger.text(100,
	              "delete(int ordinal, BPMObjectID execution_oid, User user)",
	              "Command is not ready to call execute");
	        }
		}catch(Exception e){
			e.printStackTrace();
			// The caught exception is printed and then rethrown as is.
			throw e;
		}
	       
		if (!executed)  
		{
			// Unlike the request-based overload, callers get a new plain Exception carrying only
			// the command exception's message, not the command's exception object.
			throw new Exception(cmd.getException() != null ? cmd.getException().getMessage()
					: "Command execute status is not ok.");
		}
		
		if(logger.isLogging(111)) {
			logger.exit(111, "delete(int ordinal, BPMObjectID execution_oid, User user)");
		}
	}
	
	/**
	 * Deletes the targets of the objective for the given ordinal and time range
	 * @param ordinal
	 * @param startDate
	 * @param endDate
	 * @param execution_oid
	 * @param user
	 * @throws Exception
	 */
	public static void delete(int ordinal, long startDate, long endDate, BPMObjectID execution_oid, User user) throws Exception{
		
		if(logger.isLogging(111)) {
			logger.entry(111, "(int ordinal, long startTime, long endTime, BPMObjectID execution_oid, User user)",
					  "ordinal: " + ordinal);
		}
		
		boolean executed = false;
		DeleteBPMObjectiveTargetCommand cmd = null;
		try{
		
			cmd = new DeleteBPMObjectiveTargetCommand();
			// This mode also filters by time period; startDate and endDate are handed to the
			// command unchanged as long values.
			cmd.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
			cmd.setObjective_OID(execution_oid);
			cmd.setOrdinal(ordinal);
			cmd.setStart_Time(startDate);
			cmd.setEnd_Time(endDate);
			cmd.setUser(user);
	         
	        if (cmd.isReadyToCallExecute())  
	        {
	           cmd.execute();
	           executed = (cmd.getExecuteStatus() == 1);
	        }  else {
	          
	          logger.text(100,
	              "(int ordinal, long startTime, long endTime, BPMObjectID execution_oid, User user)",
	              "Command is not ready to call execute");
	        }
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	       
		if (!executed)  
		{
			throw new Exception(cmd.getException() != null ? cmd.getException().getMessage()
					: "Command execute status is not ok.");
		}
		if(logger.isLogging(111)) {
			logger.exit(111, "(int ordinal, long startTime, long endTime, BPMObjectID execution_oid, User user)");
		}
	}

}
