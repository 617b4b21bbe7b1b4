package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.AddBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods that are helpful in performing operations on BPMExecutionShare objects
 */
public class ExecutionShareUtil 

{
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-S28, " +
		"\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ExecutionShareUtil.class);
	
	public ExecutionShareUtil() {
	}
	
	/**
	 * Helper method to create an alert for a particular action on a scorecard share object
	 * @param user
	 * @param share
	 * @param alertSubjectPrefix
	 * @param alertMessagePrefix
	 * @throws WBPMCommandException
	 * @throws DataBackendException
	 */
	public static void createAlert(User user, BPMExecutionShare share, String alertSubjectPrefix, String alertMessagePrefix)
	throws WBPMCommandException, DataBackendException
	{
	    // The master scorecard owns the objective behind the share. The slave scorecard is the one
	    // the share points at.
	    BPMObjectID owner_oid = share.getExecution_OID();
	    
	    // The share's execution OID is used as the objective ID. Unlike the scorecard lookups
	    // below, this lookup is given no user.
	    BPMObjective obj = BPMUtils.findObjectiveByID(null, owner_oid);
	    BPMScorecard masterSC   = ScorecardUtils.findScorecardByScorecardOID(user, obj.getScorecard_OID());
	    BPMScorecard slaveSC    = ScorecardUtils.findScorecardByScorecardOID(user, share.getScorecard_OID());
	    BPMObjectID  ownerID    = null;

	    // The first alert parameter is the owner name of the master scorecard, not of the slave.
	    String resourceDisplayName = BPMUtils.getObjectiveOwnerName(masterSC.getObjectID());

	    ownerID = masterSC.getOwner_OID();
	    
		BPMObjectID recepient = slaveSC.getOwner_OID();
		
		int restype = BPMResourceType.EXECUTIONSHARE.intValue();
		BPMObjectID resID   = slaveSC.getScorecardID();
		String res          = obj.getName();
		    
		// This key is kept when the slave scorecard name is null, empty or only whitespace.
		// Otherwise the name is used untrimmed.
		String shareOnScName = "wbpm.portlet.alerts.scorecard.primary";
		    
	    if (slaveSC.getScorecardName() != null)
	        if (slaveSC.getScorecardName().trim().length() > 0)
	            shareOnScName = slaveSC.getScorecardName();

		// This builds three comma-separated parameters: owner name, objective name, scorecard
		// name. For example "A" + "Obj" + "Sales" gives "A,Obj,Sales".
		String param = resourceDisplayName + "," + obj.getName() + "," + shareOnScName;
		
		// For a plain scorecard, AlertUtils sends one alert to the slave owner. For a group
		// scorecard, one alert command is built per recipient.
		if (!slaveSC.isGroupScorecard())
		    AlertUtils.addAlert(user, recepient, ownerID, restype, resID, alertSubjectPrefix, res,
		    alertMessagePrefix, param);		    
		else
		{
		    // list of recepients should include all owners of the share scorecard and any of its groups		    
			List occMembers     = new ArrayList();
			// The slave owner goes first and may be null. Null entries are skipped when sending.
			occMembers.add(recepient);
			
			if (slaveSC.isGroupScorecard())
			{
			    ArrayList lstOfMembers = AlertUtils.getOwners(slaveSC.getObjectID());   		   
				// If there is no owner list, only the slave owner is alerted. The list must hold
				// BPMObjectID values, or the cast below fails.
				if (lstOfMembers != null)
				{
				    for (int w=0; w < lstOfMembers.size(); w++)
				        occMembers.add(lstOfMembers.get(w));
				}
			}

		    // No de-duplication is done. An ID that is both the slave owner and in the group's
		    // owner list receives two alerts.
		    for (int k=0; k < occMembers.size(); k++)
		    {
                BPMObjectID occMember = (BPMObjectID)occMembers.get(k);
                
                if (occMember != null)
                {
                    // Each recipient gets a fresh command, reset before its fields are set, so no
                    // state carries over between recipients.
                    AddBPMAlertCommand add = new AddBPMAlertCommand();
        
                    add.reset();
                    
                    add.setSubject_Key( alertSubjectPrefix );
                    add.setSubject_Parameter_Values( res );
                    add.setMsg_Key( alertMessagePrefix );
                    add.setMsg_Parameter_Values( param );
                    
                    add.setResourceType( restype );
                    add.setResource_OID( resID );
                    add.setResourceOwner_OID(ownerID);
                    
                    add.setAlert_Type( BPMAlert.ALERT_TYPE_USER_SPECIFIC );
                    add.setState( BPMAlert.STATE_NEW );
                    add.setUser( user );
                    add.setOwner_OID( occMember );
                    
                    add.execute();
                }
			}
		}
	}
	
	/**
	 * Method to find the list of execution shares that are applied to a scorecard represented by
	 * the scorecard OID parameter.
	 * @param scOID the scorecard that you want to locate a list of execution shares that are
	 * applied to it.
	 * @return List of execution shares that are applied to a scorecard
	 * @throws WBPMCommandException Thrown if there is an exception returned from the command.
	 */
	public static List findByScorecardOID(User user, BPMObjectID scOID)
	    throws WBPMCommandException
	{
	    // This stays null if the command is not ready. Callers get null, not an empty list.
	    List _exShareList = null;

	    if( logger.isLogging( 111 ) )
		logger.entry( 111, "findByScorecardOID", scOID );
	    
	    QueryBPMExecutionShareCommand bqi = new QueryBPMExecutionShareCommand();

	    bqi.setMode( QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID );
	    bqi.setScorecard_OID(scOID);
	    bqi.setUser(user);
	    
	    // If parameters are missing or invalid, the command is not executed. The problems are
	    // logged at level 100 and null is returned.
	    if (bqi.isReadyToCallExecute())
	    {
		bqi.execute();
		_exShareList = bqi.getExecutionShares();
	    }
	    
	    else
	    {
		logger.text( 100 , "queryExecutionShare" , "NOT READY TO EXECUTE");
		logger.text( 100 , "queryExecutionShare" , "Missing Parameters: " + bqi.getMissingParameters());
		logger.text( 100 , "queryExecutionShare" , "Invalid Parameters: " + bqi.getInvalidParameters());
	    }
	    
	    if( logger.isLogging( 111 ) )
		logger.exit( 111, "findByScorecardOID", _exShareList );
	    
	    return _exShareList;
	}

	/**
	 * Method to find the execution share by the execution object ID and the
	 * Scorecard OID.
	 * @param exOID
	 * @param scOID
	 * @return _exShare the BPMExecutionShare that matches the executionOID and the scorecard OID
	 * @exception WBPMCommandException Thrown if there is an error while executing a command.
	 */
	public static BPMExecutionShare findByExecutionOIDAndScorecardOID(User user, BPMObjectID exOID, BPMObjectID scOID)
	    throws WBPMCommandException
	{
	    BPMExecutionShare _exShare = null;

	    // Only the scorecard OID is traced on entry, not the execution OID.
	    if( logger.isLogging( 111 ) )
		logger.entry( 111, "findByExecutionOIDAndScorecardOID", scOID );
	    
	    QueryBPMExecutionShareCommand bqi = new QueryBPMExecutionShareCommand();

	    bqi.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID);
	    bqi.setScorecard_OID(scOID);
	    bqi.setExecution_OID(exOID);
	    bqi.setUser(user);
	    
	    // Both OIDs and the user must satisfy the command before it runs. Otherwise null is
	    // returned after logging.
	    if (bqi.isReadyToCallExecute())
	    {
		bqi.execute();
		_exShare = bqi.getExecutionShare();
	    }
	    
	    else
	    {
		logger.text( 100 , "queryExecutionShare" , "NOT READY TO EXECUTE");
		logger.text( 100 , "queryExecutionShare" , "Missing Parameters: " + bqi.getMissingParameters());
		logger.text( 100 , "queryExecutionShare" , "Invalid Parameters: " + bqi.getInvalidParameters());
	    }
	    
	    if( logger.isLogging( 111 ) )
		logger.exit( 111, "findByExecutionOIDAndScorecardOID", _exShare );
	    
	    return _exShare;
	}
}
