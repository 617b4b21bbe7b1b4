/*
 * Deletes a scorecard and everything that hangs off it inside one datastore transaction.
 * internalExecute calls toExecute, which begins a BPMTransaction and runs deleteAll. deleteAll
 * removes objectives, initiatives, execution shares and security access records, and then the
 * scorecard itself, each through a child command run under the command's user. A caught exception
 * marks the transaction rollback-only and is rethrown, and the finally block commits either way.
 * Callers set the key with setScorecard_OID, may also pass the loaded object with setScorecard,
 * and check isReadyToCallExecute before executing.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * used to delete a scorecard together with its objectives, initiatives,
 * execution shares and access records
 */

public class DeleteBPMScorecardAllCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	//Trace
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMScorecardAllCommand.class);
	
    /**
     * Key of the scorecard to delete. existMissingParameters requires it, and deleteAll hands it
     * to every step as the parent ID.
     */
    private BPMObjectID _objectID = null; //Scorecard's Object ID (Key)
	/**
	 * Optional, already loaded scorecard. When it is set, deleteScorecard deletes this object
	 * instead of finding one by _objectID.
	 */
	private BPMScorecard _scorecard = null;

	/**
	 * Ready only when the scorecard object ID is set. Because of the short-circuit, the
	 * invalid-parameter check is skipped once something is missing. The scorecard object is
	 * optional; without it deleteScorecard looks the scorecard up by its ID.
	 */
	public boolean isReadyToCallExecute()
	{
		// Example: with _objectID null, existMissingParameters records "Scorecard Object ID" and
		// returns true, so this method returns false and the invalid check never runs.
		if (existMissingParameters() || existInvalidParameters())
		{
			return false;
		} 
		else 
		{
		     return true;
		}
	}

	/**
	 * Construct a new DeleteBPMScorecardAllCommand object
	 */
	public DeleteBPMScorecardAllCommand()
	{
		super();
	}

	/**
	* Delete BPM Scorecard  
	* 
	* @exception WBPMCommandException
	*/
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110)) 
        {
            // Traces the key on entry, before any record is touched.
            trcLog.entry(110,"internalExecute", new Object[] { "Scorecard's object_OID", _objectID });
        } 
		
		// toExecute owns the whole transaction. If it throws, the exception leaves this method
		// before commandStatus is set.
		toExecute();
		
		// Reached only when toExecute returned normally. A status of 1 marks success.
		commandStatus = 1;
    	
    	if (trcLog.isLogging(110)) 
        {
            trcLog.exit(110, "internalExecute");
        } 
	}
	
	/**
	 *   Check for the missing parameters
	 * @return  true  if there are missing parameters 
	 */
	private boolean existMissingParameters() 
	{
		boolean boolExist = false;
		if (_objectID == null) 
	    {
        	// This label is what getMissingParameters later reports to the caller.
        	addMissingParameter("Scorecard Object ID");
	        boolExist = true;
	    }
		return boolExist ;
	}
	
	/**
	 * Check for invalid parameters
	 * @return true  if there are invalid parameters 
	 */
	private boolean existInvalidParameters() 
	{
		boolean boolExist = false;
		// No rule marks a parameter invalid, so this returns false on every call.
		return boolExist;
	}
	 
	/**
	 * execute the command to delete the scorecard and everything belonging to it
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 * @exception WBPMCommandException 
	 */
	 private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	 {
		 // One transaction spans every deletion, so the child commands' changes commit or roll
		 // back together.
		 BPMTransaction sc_del_tran = BPMDataStore.getTransaction();
	     sc_del_tran.begin();   
		 
	     try 
	     {
		     // getUser() is the user set on this command. deleteAll forwards it to each child
		     // command.
		     deleteAll(getUser(), _objectID);
	     } 
	     catch (DataBackendException err) 
	     {
	         trcLog.text(100, "toExecute", "DataBackendException", err);
	         // The transaction is only marked here. The commit in finally is the single place
	         // where it ends, and it rolls back because of this mark.
	         sc_del_tran.setRollbackOnly();
	         throw err;
	     } 
	     catch (ConcurrentModificationException err) 
	     {
	         trcLog.text(100, "toExecute", "ConcurrentModificationException", err);
	         sc_del_tran.setRollbackOnly();
	         throw err;
	     } 
	     catch (WBPMCommandException err) 
	     {
	        trcLog.text(100, "toExecute", "WBPMCommandException", err);
	        sc_del_tran.setRollbackOnly();
	        throw err;
	      }
	     catch (RuntimeException err)
	     {
	        // Unchecked failures from child commands are marked rollback-only as well, so a
	        // partial delete is not committed.
	        trcLog.text(100, "toExecute", "RuntimeException", err);
	        sc_del_tran.setRollbackOnly();
	        throw err;
	      } 
	     finally 
	     {
				// commit, or roll back when marked rollback-only above
	    	sc_del_tran.commit();
	     }
	}
    
	/**
	 * Dependents are removed before the scorecard itself. Every earlier step looks up its records
	 * by pScorecard_OID, and the scorecard record goes last.
	 */
	private void deleteAll(User pUser, BPMObjectID pScorecard_OID)
			throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		// The trace flag is read once so the entry and exit traces agree.
		boolean trace = trcLog.isLogging(111);
		if (trace)
		{
			trcLog.entry(111, "deleteAll");
		}
		deleteObjectives(pUser, pScorecard_OID);
		deleteInitiatives(pUser, pScorecard_OID);
		removeExecutionShares(pUser,pScorecard_OID);
		deleteAccessRecords(pUser, pScorecard_OID);
		deleteScorecard(pScorecard_OID);
		if (trace)
		{
			trcLog.exit(111, "deleteAll");
		}
	}
	/**
	 * Finds the security policies for resource type SCORECARD and this scorecard's ID, then
	 * deletes them one user at a time.
	 */
	private void deleteAccessRecords(User pUser,BPMObjectID pScorecard_OID)
			throws WBPMCommandException
	{
		final String method = "deleteAccessRecords";
		
		if (trcLog.isLogging(110))
		{
			trcLog.text(111,method,"Delete RIUP policies for this scorecard "
							+ BPMUtils.getBPMObjectIdLong(pScorecard_OID));
		}

		// A fresh query command per call. reset clears any leftover inputs before the mode and
		// keys are set.
		QueryBPMSecurityResourceInstanceUserPolicyCommand queryBPMSecurityResourceInstanceUserPolicyCommand = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
		queryBPMSecurityResourceInstanceUserPolicyCommand.reset();
		queryBPMSecurityResourceInstanceUserPolicyCommand.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID); 
		queryBPMSecurityResourceInstanceUserPolicyCommand.setResource_Type(BPMResourceType.SCORECARD);
		queryBPMSecurityResourceInstanceUserPolicyCommand.setResource_OID(pScorecard_OID);
		queryBPMSecurityResourceInstanceUserPolicyCommand.execute();
		
		List riupList = queryBPMSecurityResourceInstanceUserPolicyCommand.getResourceInstanceUserPolicyList();
		// A null list means no policies were found, and the method only traces its exit.
		if (riupList != null)
		{
			if (trcLog.isLogging(110))
			{
				trcLog.text(110,method,"Number of RIUPs found= " + riupList.size());
			}
			
			// Any exception while deleting ends the loop, is traced and rethrown, so the
			// transaction rolls back.
			try 
			{
				//Get the riup UserIDs
				ArrayList  userList = new ArrayList();
				// The first pass collects the user ID of each policy. The second pass issues one
				// delete per collected ID.
				for (int i=0;i<riupList.size(); ++i)
				{
					BPMResourceInstanceUserPolicy currRiup = (BPMResourceInstanceUserPolicy)riupList.get(i);
					BPMObjectID userID = currRiup.getUser_ID();
					userList.add(userID);
				}
				
				int 	numUsers = userList.size();
				for (int i=0;i < numUsers;++i)
				{
					BPMObjectID theUserID = (BPMObjectID)userList.get(i);
					if (trcLog.isLogging(110))
					{
						trcLog.text(110,method,"Deleting user = " + theUserID);
					}
					//now remove the riup record for the user
					DeleteBPMSecurityResourceInstanceUserPolicyCommand riupDeletion = new DeleteBPMSecurityResourceInstanceUserPolicyCommand();
				
					riupDeletion.setResource_Type(BPMResourceType.SCORECARD);
					riupDeletion.setResource_OID(pScorecard_OID);
					riupDeletion.setUser_OID(theUserID);
					// This mode keys the delete on resource type, resource ID and user ID. Each
					// call therefore targets only this user's policy on this scorecard.
					riupDeletion.setMode(DeleteBPMSecurityResourceInstanceUserPolicyCommand.DELETE_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID);
					riupDeletion.setUser(pUser);
					
					// If the delete command is not ready, it is skipped and only traced at level
					// 112. The loop continues and no exception is raised.
					if (riupDeletion.isReadyToCallExecute())
					{
						riupDeletion.execute();
						if (trcLog.isLogging(110))
						{
							trcLog.text(110,method,"Deleted RIUP  ");
						}
					}
					else 
					{
						if (trcLog.isLogging(112))
						{
							trcLog.text(112,method,"NOT READY TO EXECUTE");
							trcLog.text(112,method,"Missing Parameters: " + riupDeletion.getMissingParameters());
							trcLog.text(112,method,"Invalid Parameters: " + riupDeletion.getInvalidParameters());
						}
					}
					if (trcLog.isLogging(112))
					{
						trcLog.text(112,method,"After Delete");
					}
				}	
			}
			catch (Exception e)
			{
				if (trcLog.isLogging(112))
				{
					trcLog.text(112,method,"NOT READY TO EXECUTE");
					trcLog.text(111,method,"Exception=" + e.getMessage());
				}
				// Unchecked exceptions pass through unchanged. Anything else is rethrown as
				// WBPMCommandException, the only checked type this method declares.
				if (e instanceof RuntimeException)
				{
					throw (RuntimeException) e;
				}
				throw (WBPMCommandException) e;
			}
		}
		if (trcLog.isLogging(110))
		{
			trcLog.exit(111,method);
		}
		
	}
	/**
	 * Returns the scorecard's objectives with no type filter, using pUser for the query. Returns
	 * null when the ID is null or the query finds nothing.
	 */
	private List getExecutions(BPMObjectID pScorecardID,User pUser)
		throws WBPMCommandException
	{

		final String method = "getExecutions";
		
		if (trcLog.isLogging(110))
		{
			trcLog.text(111,method,"Get the executions for this scorecard "
							+ BPMUtils.getBPMObjectIdLong(pScorecardID));
		}
		List resultList = null;
		 //Get all objectives for this scorecard, if they exist
		 
		if (pScorecardID == null)
		{	
			// A null ID returns null without running a query.
			return resultList;
		}
		
		QueryBPMObjectiveCommand queryBPMObjectiveCommand = new QueryBPMObjectiveCommand();
		queryBPMObjectiveCommand.reset();
		//search by scorecard ID
		queryBPMObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        queryBPMObjectiveCommand.setScorecard_OID(pScorecardID);
        queryBPMObjectiveCommand.setUser(pUser);
        queryBPMObjectiveCommand.execute();
        
        // When resultExist is false, resultList stays null, so callers get null rather than an
        // empty list.
        if (queryBPMObjectiveCommand.resultExist())
        {
        	//contains the list of objectives for this scorecard
        	resultList = queryBPMObjectiveCommand.getObjectives();
        }
        
        
        return resultList;
	}

	/**
	 * Deletes, one at a time, each objective of type TYPE_OBJECTIVE that belongs to the scorecard,
	 * together with its own dependents.
	 */
	private void deleteObjectives(User pUser, BPMObjectID pScorecard_OID)
			throws WBPMCommandException
	{
		final String method = "deleteObjectives";
		
		if (trcLog.isLogging(110))
		{
			trcLog.text(111,method,"Delete the executions for this scorecard "
							+ BPMUtils.getBPMObjectIdLong(pScorecard_OID));
		}
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111,method,pScorecard_OID);
		}
		List  objectiveList = null;
		BPMObjective currObjective = null;
		
		
		// Same query as deleteInitiatives except for the type filter. Between them the two methods
		// cover both kinds of objective.
		QueryBPMObjectiveCommand getObjectivesCommand = new QueryBPMObjectiveCommand();
		getObjectivesCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
		getObjectivesCommand.setScorecard_OID(pScorecard_OID);
		getObjectivesCommand.setType(BPMObjective.TYPE_OBJECTIVE); //set a type so we won't pick up the initiatives
		getObjectivesCommand.setUser(pUser);
		// If the query is not ready, the problem is logged at level 100 and objectiveList stays
		// null. Nothing is deleted here and no exception stops the rest of deleteAll.
		if (getObjectivesCommand.isReadyToCallExecute())
		{
			getObjectivesCommand.execute();
			objectiveList = getObjectivesCommand.getObjectives();
		} 
		else 
		{
			trcLog.text(100, method, "NOT READY TO EXECUTE");
			trcLog.text(100, method, "Missing Parameters: "
					+ getObjectivesCommand.getMissingParameters());
			trcLog.text(100, method, "Invalid Parameters: "
					+ getObjectivesCommand.getInvalidParameters());
		}
		if (objectiveList != null)
        {
			for ( int i=0;i<objectiveList.size(); ++i)
			{
				 currObjective = (BPMObjective) objectiveList.get(i);
				 // A new command for each objective, so no input carries over between iterations.
				 // It runs while the transaction begun in toExecute is still open.
				 DeleteBPMObjectiveAllCommand objectiveDeleteAllCommand = new DeleteBPMObjectiveAllCommand();
				 objectiveDeleteAllCommand.reset();
				 objectiveDeleteAllCommand.setUser(pUser);
				 objectiveDeleteAllCommand.setObjective_OID(currObjective.getObjectiveID());
				 objectiveDeleteAllCommand.execute();
			}
        }
		
		if (trcLog.isLogging(110))
		{
			trcLog.exit(110,"delete objectives");
		}		
		
	}
	
	/**
	 * Mirrors deleteObjectives but filters on TYPE_INITIATIVE, so only initiatives are deleted
	 * here.
	 */
	private void deleteInitiatives(User pUser, BPMObjectID pScorecard_OID)
		throws WBPMCommandException
	{
		final String method = "deleteInitiatives";
	
		if (trcLog.isLogging(110))
		{
			trcLog.text(111,method,"Delete the executions for this scorecard "
							+ BPMUtils.getBPMObjectIdLong(pScorecard_OID));
		}
	
			if (trcLog.isLogging(111))
			{
				trcLog.entry(111,method,pScorecard_OID);
			}
			
            List objectiveList = null;

            BPMObjective currObjective = null;
            
            QueryBPMObjectiveCommand getObjectivesCommand = new QueryBPMObjectiveCommand();
            getObjectivesCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
            getObjectivesCommand.setScorecard_OID(pScorecard_OID);
            getObjectivesCommand.setType(BPMObjective.TYPE_INITIATIVE);  //set type so we fetch the initiatives only
            getObjectivesCommand.setUser(pUser);
            // When the query is not ready, it is only logged and no initiative is deleted.
            if (getObjectivesCommand.isReadyToCallExecute())
            {
            	getObjectivesCommand.execute();
            	objectiveList = getObjectivesCommand.getObjectives();
            } 
            else 
			{
        		trcLog.text(100,method,"NOT READY TO EXECUTE");
        		trcLog.text(100,method,"Missing Parameters: " + getObjectivesCommand.getMissingParameters());
        		trcLog.text(100,method,"Invalid Parameters: " + getObjectivesCommand.getInvalidParameters());
			}
            
            if (objectiveList != null)
            {
            	// Each initiative is removed with DeleteBPMObjectiveAllCommand, the same command
            	// used for objectives.
            	for (int i =0;i < objectiveList.size(); ++i)
            	{
            		 currObjective = (BPMObjective) objectiveList.get(i);
            		 DeleteBPMObjectiveAllCommand objectiveDeleteAllCommand = new DeleteBPMObjectiveAllCommand();
            		 objectiveDeleteAllCommand.reset();
            		 objectiveDeleteAllCommand.setUser(pUser);
            		 objectiveDeleteAllCommand.setObjective_OID(currObjective.getObjectiveID());
            		 objectiveDeleteAllCommand.execute();
            	}
            }
			if (trcLog.isLogging(110))
			{
				trcLog.exit(110,"delete initiatives");
			}
	}

	/**
	 * Deletes the object passed to setScorecard, or, when none was passed, the scorecard found
	 * by pScorecard_OID. A scorecard passed in must be the one with this ID.
	 */
	private void deleteScorecard(BPMObjectID pScorecard_OID)
			throws WBPMCommandException, ConcurrentModificationException,
			DataBackendException
	{
		if (trcLog.isLogging(110))
        {
			trcLog.text(111,"deleteScorecard","Delete the scorecard itself "
							+ BPMUtils.getBPMObjectIdLong(pScorecard_OID));
        }
		
        // The object passed to setScorecard takes precedence over a lookup by ID.
        BPMScorecard fetchedScorecard = this.getScorecard();
        if (fetchedScorecard == null)
        	fetchedScorecard = (BPMScorecard) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null).find(pScorecard_OID);
        
        // This runs after all dependents are gone. If it fails, toExecute marks the transaction
        // rollback-only, so the earlier child deletes are not committed.
        fetchedScorecard.delete();
        
        if (trcLog.isLogging(110))
        {
        	trcLog.exit(110,"delete by objectID");
        }
	}
	
	
	/**
	 * Query the scorecard owner's ID
	 *
	 * @return BPMObjectID, return the owner object ID for the object
	 * @exception WBPMCommandException 
	 */
	private BPMObjectID getScorecardOwner(BPMObjectID _objectID) throws WBPMCommandException 
	{
		//Query BPM Scorecard Command for the ownerID of the scorecardID in question
		QueryBPMScorecardCommand getScorecardCommand = new QueryBPMScorecardCommand();
		// The parameter _objectID hides the field of the same name. The argument, not the field,
		// is what gets queried.
		getScorecardCommand.reset();
		getScorecardCommand.setUser(getUser());
		getScorecardCommand.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
		getScorecardCommand.setObjectID(_objectID);
		getScorecardCommand.execute();
		BPMScorecard scorecard = getScorecardCommand.getScorecard();
		// The owner ID is read from the scorecard returned by the object-ID query.
		BPMObjectID ownerID = scorecard.getOwner_OID();
		return ownerID;
	}  

	/**
	 * Must be called before execute; otherwise isReadyToCallExecute reports the ID as missing.
	 */
	public void setScorecard_OID(BPMObjectID objectID) {
		this._objectID = objectID;
	}
	/**
	 * @return Returns the scorecard.
	 */
	public BPMScorecard getScorecard() {
		return _scorecard;
	}
	/**
	 * @param scorecard The scorecard to set.
	 */
	public void setScorecard(BPMScorecard scorecard) {
		this._scorecard = scorecard;
	}
    
    /**
     * Static lookup that uses no instance state. It returns the first action set with the given
     * name, or null when the query status is not 1.
     */
    public static BPMActionSet retrieveActionSetByName(String pName)
    throws WpsException {

		if (trcLog.isLogging(111)) {
			trcLog.entry(111,"retrieveActionSetByName()");
		}
		BPMActionSet fetchedSet = null;
		QueryBPMSecurityActionSetCommand fetchSecurityActionSetCommand = new QueryBPMSecurityActionSetCommand();
		fetchSecurityActionSetCommand
				.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_NAME);
		fetchSecurityActionSetCommand.setAction_Set_Name(pName);
		// An unready query is not executed. Its problems are traced at level 112 and then raised
		// as an exception below.
		if (fetchSecurityActionSetCommand.isReadyToCallExecute()) {
			fetchSecurityActionSetCommand.execute();
		} else {
			if (trcLog.isLogging(112)) {
				trcLog.text(112,"retrieveActionSetByName","NOT READY TO EXECUTE");
				trcLog.text(112,"retrieveActionSetByName","Missing Parameters: "
								+ fetchSecurityActionSetCommand.getMissingParameters());
				trcLog.text(112,"retrieveActionSetByName","Invalid Parameters: "
								+ fetchSecurityActionSetCommand.getInvalidParameters());
			}

			// Bad input raises an exception, while a query that does not reach status 1 returns
			// null. This lets callers tell the two apart.
			throw new WpsException(
					BasicCommandMessages.MISSING_INPUT_PARAMETER_1,
					new Object[] {
							fetchSecurityActionSetCommand.getMissingParameters(),
							fetchSecurityActionSetCommand.getInvalidParameters() });

		}

		// On status 1, only index 0 of the list is returned, even if several sets share the name.
		if (fetchSecurityActionSetCommand.getExecuteStatus() == 1) {
			fetchedSet = (BPMActionSet) fetchSecurityActionSetCommand
					.getActionSetList().get(0);
		}
		return fetchedSet;

	}
    
    /*
     * Deletes the execution shares of the scorecard one at a time.
     */
	private void removeExecutionShares(User pUser, BPMObjectID pScorecard_ID) throws WBPMCommandException{
		
		// Queries the shares by scorecard ID under pUser, while each delete runs under getUser().
		// deleteAll passes getUser() as pUser, so both use the same user here.
		final String method = "removeExecutionShares";

		if (trcLog.isLogging(110))
		{
			trcLog.text(111,method,"Remove the execution shares for this scorecard "
							+ BPMUtils.getBPMObjectIdLong(pScorecard_ID));
		}
		
	    if (trcLog.isLogging(111))
        {
           trcLog.entry(111, method, pScorecard_ID);
        }
	    // Every exception in this block, including one from a single delete, is logged, printed
	    // and rethrown, so the transaction rolls back.
	    try {
            QueryBPMExecutionShareCommand queryBPMShareCommand = new QueryBPMExecutionShareCommand();
            queryBPMShareCommand.setUser(pUser);
            queryBPMShareCommand.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID);
            queryBPMShareCommand.setScorecard_OID(pScorecard_ID);
            queryBPMShareCommand.execute();

            // With no result, nothing is deleted and the method goes straight to its exit trace.
            if (queryBPMShareCommand.resultExist()) {
                List shareList = queryBPMShareCommand.getExecutionShares();
                if (shareList != null) {
                    for (int i = 0; i < shareList.size(); ++i) {
                    	BPMExecutionShare currShare =  (BPMExecutionShare) shareList.get(i);
                        
                        DeleteBPMExecutionShareCommand deleteCommand = new DeleteBPMExecutionShareCommand();
						deleteCommand.setUser(getUser());
						// Each share is deleted by its own ID, with a fresh command per share.
						deleteCommand.setObjectID(currShare.getExecutionShareID());
						deleteCommand.execute();
                    }
                }
            }
        } catch (Exception e) {
            if (logger.isLogging(100)) {
                logger.message(100, method,
                        AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);
            }
            e.printStackTrace();
            // Unchecked exceptions pass through unchanged. Other exceptions are rethrown as
            // WBPMCommandException, the only checked type this method declares.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw (WBPMCommandException) e;
        }
        if (trcLog.isLogging(110))
        {
            trcLog.exit(110, method);
        }
	}
}
