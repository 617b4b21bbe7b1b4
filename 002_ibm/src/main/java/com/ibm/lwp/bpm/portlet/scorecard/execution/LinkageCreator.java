/*
 * Creates linkages between scorecard executions by filling in and running backend commands,
 * through three static create overloads. The first pushes the objective that the request's
 * StateBean marks as current, either to the scorecards in currentLevelIDs or to one objective. It
 * fills a PushDownObjectiveCommand from the Linkage's target values, name, summary, weight and
 * first target date. The other two build an AddBPMLinkageCommand from a source oid, a target oid,
 * a relation type and the user. Every overload sets its parameters, checks isReadyToCallExecute,
 * executes, and throws if the execute status is not 1.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.PushDownObjectiveCommand;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

public class LinkageCreator 
{
    //////////////////////////////////////////////////////////
    // CLASS VARIABLES
    //////////////////////////////////////////////////////////
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    /**
     * Level 111 messages are trace detail and are always guarded by isLogging. Level 100 messages
     * report failures and are written without a guard.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.LinkageCreator.class);

    //////////////////////////////////////////////////////////
    // CLASS METHODS
    //////////////////////////////////////////////////////////
    /**
     * pushes the current objective down to scorecards or to an objective
     */
    public static void create(ExecutionActionForm actionForm, Linkage linkage, ArrayList currentLevelIDs, PortletRequest request) throws Exception
    {
        if ( logger.isLogging(111) )
        { logger.entry(111,"create - push down execution"); }
    	
    	// The user comes from the portlet request, not from the Linkage, and reaches the command
    	// through setUser.
    	com.ibm.portal.puma.User user = WpsIDUtil.getUser(request);
    	StateBean state = StateBean.getState(request);
    	// The objective being pushed is taken from the request's StateBean. The Linkage only
    	// supplies the values for what is created from it.
    	BPMObjectID objective_OID = state.getCurrentObjective();
    	
        PushDownObjectiveCommand pushDownObjectiveCommand = null;
    	try
        {
        	pushDownObjectiveCommand = new PushDownObjectiveCommand();
        	// reset() runs before any setter, so whatever it clears cannot wipe the values set
        	// below.
        	pushDownObjectiveCommand.reset();
        	pushDownObjectiveCommand.setObjective_OID(objective_OID);
        	// Start and end values come from the Linkage's first and last target values, both 0
        	// unless set. The generate-targets flag is the Linkage's track-targets flag, false
        	// unless set.
        	pushDownObjectiveCommand.setStart_Value(linkage.getFirstTargetValue());
        	pushDownObjectiveCommand.setGenerateTargets(linkage.isTrackTargets());
        	pushDownObjectiveCommand.setEnd_Value(linkage.getLastTargetValue());
        	pushDownObjectiveCommand.setName(linkage.getLinkedExecutionName());
        	pushDownObjectiveCommand.setSummary(linkage.getLinkedExecutionDescription());
        	// The Linkage weight is 100 unless it was given another value.
        	pushDownObjectiveCommand.setWeight(linkage.getWeight());
        	pushDownObjectiveCommand.setUser(user);
            // Two different times are set. The linkage start is the current time from BPMUtils,
            // while the objective start is the Linkage's first target date, which is 0 unless set.
            pushDownObjectiveCommand.set_linkage_start_Time(BPMUtils.currentTimeMillis());
            pushDownObjectiveCommand.set_objective_start_Time(linkage.getFirstTargetDate()); 
            // The largest long is used as the completion time, so no real timestamp lies after it.
            pushDownObjectiveCommand.setCompletion_Time(Long.MAX_VALUE);
            // Every push uses manual roll-up, whatever the push type.
            pushDownObjectiveCommand.setRollUpType(BPMObjective.ROLLUP_TYPE_MANUAL);
            
            // Push types 1 and 2 both send to the scorecards in currentLevelIDs; for example,
            // pushType 2 takes this branch. Type 3 sends to the single objective from
            // getPushToObjective_oid. Any other value, including PUSH_TYPE_UNDEFINED (0), sets no
            // receiver and leaves the outcome to the readiness check below.
            if (linkage.getPushType()==Linkage.PUSH_TYPE_PUSH_OBJECTIVE_TO_SCORECARD || linkage.getPushType()==Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_SCORECARD) 
            {
                if ( logger.isLogging(111) )
                { logger.text(111,"create - push down execution", "push down to scorecard"); }
            	pushDownObjectiveCommand.setReceiving_Scorecards(currentLevelIDs);
            }
            else if (linkage.getPushType()==Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_OBJECTIVE)
            {
                if ( logger.isLogging(111) )
                { logger.text(111,"create - push down execution", "push down to objective"); }
            	pushDownObjectiveCommand.setReceiving_Objective(linkage.getPushToObjective_oid());
            }
          
            // Checking readiness before execute lets missing and invalid parameters be logged by
            // name at level 100, instead of running the command with them.
            if (!pushDownObjectiveCommand.isReadyToCallExecute())
            {
                logger.text(100, "create - push down execution", "Command is not ready to call execute.");
                logger.text(100, "queryDataSource", "Missing Parameters: " + pushDownObjectiveCommand.getMissingParameters());
                logger.text(100, "queryDataSource", "Invalid Parameters: " + pushDownObjectiveCommand.getInvalidParameters());
            	throw new Exception("Command is not ready to call execute.");
            }
            
            // The whole block of parameter traces is built only when level 111 is enabled.
            if ( logger.isLogging(111) )
            { 
                logger.text(111,"create - push down execution", "//////////////////////////////////////////////////////");
                logger.text(111,"create - push down execution", "  objective_oid: " + BPMDBUtil.oidToLong(objective_OID));
            	logger.text(111,"create - push down execution", "  first target value: " + linkage.getFirstTargetValue());
            	logger.text(111,"create - push down execution", "  last target value: " + linkage.getLastTargetValue());
            	logger.text(111,"create - push down execution", "  execution name: " + linkage.getLinkedExecutionName());
            	logger.text(111,"create - push down execution", "  execution description: " + linkage.getLinkedExecutionDescription());
            	logger.text(111,"create - push down execution", "  weight: " + linkage.getWeight());
            	logger.text(111,"create - push down execution", "  user: " + user.getFullName());
            	logger.text(111,"create - push down execution", "  start time: " + linkage.getFirstTargetDate());
            	logger.text(111,"create - push down execution", "  rollup type: 6");
            	logger.text(111,"create - push down execution", "  push type: " + linkage.getPushType());
            	logger.text(111,"create - push down execution", "  generate target: " + linkage.isTrackTargets());
            	// The owner oid is never passed to the command; it appears here only in the trace
            	// when present.
            	if (linkage.getOwnerOID()!=null)
            	{
                     logger.text(111,"create - push down execution", "push down to objective");
                     logger.text(111,"create - push down execution", "  receiving principal: " + BPMDBUtil.oidToLong(linkage.getOwnerOID()));
            	}
            	
            	if (linkage.getPushToObjective_oid()!=null)
            	{
                     // The cast expects the oid to be a BPMObjectIDImpl so that its cache key can
                     // be printed.
                     logger.text(111,"create - push down execution", "  receiving objective: " + ((BPMObjectIDImpl)linkage.getPushToObjective_oid()).getCacheKey().getValue());
            	}
            	
                logger.text(111,"create - push down execution", "/////////////////////////////////////////////////////");
            }
            
            if ( logger.isLogging(111) )
            {  logger.text(111,"create - push down execution", "Execute PushDownObjectiveCommand ..."); }
            pushDownObjectiveCommand.execute();
            // status 1 means the command executed successfully
            if (pushDownObjectiveCommand.getExecuteStatus()!=1)
            {
            	logger.text(100, "create - push down execution", "Command execute status is not ok.");
            	throw new Exception("Command execute status is not ok.");
            }
        } 
        catch (Exception e) 
        {
             // Every exception from the try, including the two thrown above and any thrown by
             // execute itself, is printed, logged at level 100 and rethrown unchanged. Callers
             // therefore see the original type and message.
             e.printStackTrace();
            logger.text(100, "Executing PushDownObjectiveCommand", "Exception thrown: " + e);
             throw e;
        }
    	
        // Exit is traced only on success; a failure leaves through the throw with no exit entry.
        if ( logger.isLogging(111) )
        { logger.exit(111,"create - push down execution"); }
    }

    /*
     * method to generate a linkage
     */
    public static void create(Linkage linkage, BPMObjectID linkedExecution_OID, com.ibm.portal.puma.User user) throws Exception
    {
        if ( logger.isLogging(111) )
        { logger.entry(111,"create - linked to existing execution", linkage, linkedExecution_OID);}
        
        // Only the target is checked for null. It is rejected before any command is built, with an
        // Exception that has no message.
        if (linkedExecution_OID==null)
        {
        	logger.text(100, "create - linked to existing execution", "Execution oid is null.");
        	throw new Exception();
        }

        AddBPMLinkageCommand addLinkageCommand = null;
        // Tracing runs before the command is built and casts both oids to BPMObjectIDImpl to print
        // their cache keys. With level 111 on, both must therefore be non-null instances of that
        // class.
        if ( logger.isLogging(111) )
        { 
            logger.text(111,"create - linked to existing execution", "//////////////////////////////////////////////////////");
            logger.text(111,"create - linked to existing execution", "  from oid: " + ((BPMObjectIDImpl)linkage.getLinkedExecutionOID()).getCacheKey().getValue());
            logger.text(111,"create - linked to existing execution", "  to oid: " + ((BPMObjectIDImpl)linkedExecution_OID).getCacheKey().getValue());
            logger.text(111,"create - linked to existing execution", "  weight: " + linkage.getWeight());
            logger.text(111,"create - linked to existing execution", "  user: " + user.getFullName());
            logger.text(111,"create - linked to existing execution", "  linkage type: " + linkage.getLinkageRelation());
            logger.text(111,"create - linked to existing execution", "//////////////////////////////////////////////////////");
        }
        try
        {
            addLinkageCommand = new AddBPMLinkageCommand();
            // The Linkage's own linked-execution oid is the source and the parameter is the
            // target, so the link runs from the execution held in the Linkage to
            // linkedExecution_OID.
            addLinkageCommand.setFrom_OID(linkage.getLinkedExecutionOID());
            addLinkageCommand.setTo_OID(linkedExecution_OID);
            addLinkageCommand.setWeight(linkage.getWeight());
            // The relation type is the Linkage's int relation, 0 if never set, and the timestamp
            // is the current time.
            addLinkageCommand.setType(linkage.getLinkageRelation());
            addLinkageCommand.setTime(BPMUtils.currentTimeMillis());
            addLinkageCommand.setUser(user);    		

            if (!addLinkageCommand.isReadyToCallExecute())
            {
            	logger.text(100, "create - linked to existing execution", "NOT READY TO EXECUTE");
            	logger.text(100, "create - linked to existing execution", "Missing Parameters: " + addLinkageCommand.getMissingParameters());
            	logger.text(100, "create - linked to existing execution", "Invalid Parameters: " + addLinkageCommand.getInvalidParameters());
            	throw new Exception("Command is not ready to call execute.");
            }
            if ( logger.isLogging(111) )
            { logger.text(111,"create - linked to existing execution", "Execute AddBPMLinkageCommand ..."); }
            addLinkageCommand.execute();
            // status 1 means the command executed successfully
            if (addLinkageCommand.getExecuteStatus()!=1)
            {
            	logger.text(100, "create - linked to existing execution", "Command execute status is not ok.");
            	throw new Exception("Command execute status is not ok.");
            }
        } 
        catch (Exception e) 
        {
            // Failures are printed and rethrown unchanged. Unlike the push method, nothing is
            // written to the logger here.
            e.printStackTrace();
            throw e;
        }
        
        if ( logger.isLogging(111) )
        { logger.exit(111,"create - linked to existing execution"); }
    }

    /**
     * Same steps as the Linkage-based overload, but source, target, type and user come straight
     * from the arguments. No weight is set, so the command keeps the weight a fresh
     * AddBPMLinkageCommand starts with.
     */
    public static void create(BPMObjectID from, BPMObjectID linkedExecution_OID, int linkageType, com.ibm.portal.puma.User user) throws Exception
    {
        if ( logger.isLogging(111) )
        { logger.entry(111,"create - linked to existing execution", from, linkedExecution_OID);}
        
        // As above, only the target oid is checked; a null source is left to the readiness check.
        if (linkedExecution_OID==null)
        {
        	logger.text(100, "create - linked to existing execution", "Execution oid is null.");
        	throw new Exception();
        }

        AddBPMLinkageCommand addLinkageCommand = null;
        if ( logger.isLogging(111) )
        { 
            logger.text(111,"create - linked to existing execution", "//////////////////////////////////////////////////////");
            // Here the oids are printed through BPMDBUtil.oidToLong rather than by casting to
            // BPMObjectIDImpl.
            logger.text(111,"create - linked to existing execution", "  from oid: " + BPMDBUtil.oidToLong(from));
            logger.text(111,"create - linked to existing execution", "  to oid: " + BPMDBUtil.oidToLong(linkedExecution_OID));
            logger.text(111,"create - linked to existing execution", "  user: " + user.getFullName());
            logger.text(111,"create - linked to existing execution", "  linkage type: " + linkageType);
            logger.text(111,"create - linked to existing execution", "//////////////////////////////////////////////////////");
        }
        try
        {
            // A fresh command is built for each call, without the reset() used in the push method.
            addLinkageCommand = new AddBPMLinkageCommand();
            addLinkageCommand.setFrom_OID(from);
            addLinkageCommand.setTo_OID(linkedExecution_OID);
            addLinkageCommand.setType(linkageType);
            addLinkageCommand.setTime(BPMUtils.currentTimeMillis());
            addLinkageCommand.setUser(user);    		

            if (!addLinkageCommand.isReadyToCallExecute())
            {
            	logger.text(100, "create - linked to existing execution", "NOT READY TO EXECUTE");
            	logger.text(100, "create - linked to existing execution", "Missing Parameters: " + addLinkageCommand.getMissingParameters());
            	logger.text(100, "create - linked to existing execution", "Invalid Parameters: " + addLinkageCommand.getInvalidParameters());
            	throw new Exception("Command is not ready to call execute.");
            }
            if ( logger.isLogging(111) )
            { logger.text(111,"create - linked to existing execution", "Execute AddBPMLinkageCommand ..."); }
            addLinkageCommand.execute();
            // status 1 means the command executed successfully
            if (addLinkageCommand.getExecuteStatus()!=1)
            {
            	logger.text(100, "create - linked to existing execution", "Command execute status is not ok.");
            	throw new Exception("Command execute status is not ok.");
            }
        } 
        catch (Exception e) 
        {
            // Rethrowing unchanged keeps the readiness failure, the status failure and execute's
            // own exceptions distinguishable to the caller.
            e.printStackTrace();
            throw e;
        }
        
        if ( logger.isLogging(111) )
        { logger.exit(111,"create - linked to existing execution"); }
    }
}
