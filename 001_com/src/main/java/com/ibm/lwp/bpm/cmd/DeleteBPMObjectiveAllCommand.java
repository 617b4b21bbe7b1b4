/*
 * Removes an objective and everything that depends on it inside one datastore transaction, using
 * other BPM commands as building blocks. A caller sets the objective OID, checks
 * isReadyToCallExecute and then executes; internalExecute hands off to toExecute, which opens the
 * transaction and calls deleteAll. deleteAll reads the objective first. It then deletes targets,
 * values, status, web resources, category associations, shares, associations and linkages, then
 * the objective row, and finally the objective's data source instance. Each step builds a fresh
 * sub-command under the same user, and an exception from any step marks the transaction
 * rollback-only and is rethrown.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeleteBPMObjectiveAllCommand extends AbstractModifyBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Tracing goes through this shared logger: level 110 guards entry and exit records, and level
	 * 111 is used for the per-step text messages.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMObjectiveAllCommand.class); 
						
	/**
	 * The objective to delete, set through setObjective_OID; it is the only required parameter and
	 * stays null until that setter is called.
	 */
	private BPMObjectID	_objectID = null;

	/**
	 * existMissingParameters runs first and, as a side effect, records "Objective Object ID"
	 * through addMissingParameter when the OID is unset, so the caller can report which parameter
	 * is missing.
	 */
	public boolean isReadyToCallExecute() {
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * Deletes the objective together with all of its dependent data.
	 *
	 * @exception ConcurrentModificationException  If the data was modified concurrently.
	 * @exception DataBackendException             If the data backend encounters a problem.
	 * @exception WBPMCommandException             If one of the delete sub-commands fails.
	 */
	protected void internalExecute() throws com.ibm.wps.util.DataBackendException, ConcurrentModificationException, com.ibm.lwp.bpm.cmd.WBPMCommandException {
		if (trcLog.isLogging(110)) {
			Object[] entryArgs = new Object[2];
			entryArgs[0] = "Objective's object_OID";
			entryArgs[1] = _objectID;
			trcLog.entry(110, "internalExecute", entryArgs);
		}
		// The whole delete, including the transaction handling, happens in toExecute.
		toExecute();
		// The status is set only when toExecute returns normally; any exception skips this line
		// and propagates to the caller.
		commandStatus = 1;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute");
		}

	}

	/**
	 * Returns true when the objective OID is null, after registering its name as a missing
	 * parameter.
	 */
	private boolean existMissingParameters() {
		boolean isMissingAnyRequiredParameter = false;
		if (_objectID == null) {
			addMissingParameter("Objective Object ID");
			isMissingAnyRequiredParameter = true;
		}
		return isMissingAnyRequiredParameter;
	}

	/**
	 * No validity rule is applied, so this always returns false.
	 */
	private boolean existInvalidParameters() {
		boolean isAnyParameterInvalid = false;
		return isAnyParameterInvalid;
	}

	/**
	 * Runs the bulk delete within one transaction, marking it for rollback on failure.
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// All sub-commands below run between this begin and the commit in the finally block, so
		// their deletes share one transaction.
		BPMTransaction tran = BPMDataStore.getTransaction();
		tran.begin();
		try {
			// The command's current user is passed along so that association and linkage deletes
			// run as the same user as the other steps.
			deleteAll(getUser(),_objectID);
		} catch (com.ibm.wps.util.DataBackendException e) {
			trcLog.text(100, "toExecute", "DataBackendException" ,e);
			// Each catch block logs the error at level 100, marks the transaction rollback-only,
			// and rethrows the same exception, so the caller sees the original failure type.
			tran.setRollbackOnly();
			throw e;
		} catch (ConcurrentModificationException cme) {
			trcLog.text(100, "toExecute", "ConcurrentModificationException" ,cme);
			tran.setRollbackOnly();
			throw cme;
		} catch (com.ibm.lwp.bpm.cmd.WBPMCommandException wcme) {
			trcLog.text(100, "toExecute", "WBPMCommandException" ,wcme);
			tran.setRollbackOnly();
			throw wcme;
		} catch (RuntimeException re) {
			trcLog.text(100, "toExecute", "RuntimeException" ,re);
			tran.setRollbackOnly();
			throw re;
		} finally {
			// commit is called on every path, success or failure; on failure the earlier
			// setRollbackOnly call has already marked the transaction.
			tran.commit();
		}
	}

	private void deleteAll(User user, BPMObjectID objectOID) throws DataBackendException,ConcurrentModificationException, WBPMCommandException {

		BPMObjective objective = null;
		boolean isLogging = trcLog.isLogging(111);
		if (isLogging) trcLog.entry(111, "deleteAll");
		// The objective is read before anything is deleted, because its data source instance OID
		// is still needed after deleteObjective has removed the objective row.
		objective = getObjective(objectOID);
		// Dependent data is removed before the objective row itself, which is deleted only after
		// all of these steps succeed.
		deleteObjectiveTargets(objectOID);
		deleteObjectiveValues(objectOID);
		deleteObjectiveStatus(objectOID);
		deleteWebResources(objectOID);
		deleteCategories(objectOID);
		deleteSharedObjective(objectOID);
		deleteLinksAndAssociations(user,objectOID);
		deleteObjective(objectOID);
		// Runs last and uses the OID captured at the start; a null data source instance OID makes
		// deleteDataSourceInstance skip the delete.
		deleteDataSourceInstance(objective.getDataSource_Instance_OID());
		if (isLogging) trcLog.exit(111, "deleteAll");

	}
	
	private void deleteLinksAndAssociations(User user, BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteLinksAndAssociations", "Delete links and associations for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		// Removes associations in both directions, those pointing to the objective and those
		// pointing from it, and then every linkage of the objective.
		deleteAssociationsByToOid(user,objectOID);
		deleteAssociationsByFromOid(user,objectOID);
		LinkageUtils.deleteBPMExecutionLinkageAll(user,objectOID,0L);
		
	}
	
	private void deleteAssociationsByFromOid(User user, BPMObjectID objectOID) throws WBPMCommandException {
		
		QueryBPMExecutionAssociationCommand qbec;
		List associations = null;
		qbec = new QueryBPMExecutionAssociationCommand();
		qbec.reset();
		qbec.setUser(user);
		// In from-OID mode the query is not filtered by type, so every association starting at
		// this objective is deleted.
		qbec.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_FROM_OID);
		qbec.setFrom_OID(objectOID);
		qbec.execute();
		associations = qbec.getExecutionAssociations();
		deleteAssociations(user,associations);
		
	}
	

	private void deleteAssociationsByToOid(User user, BPMObjectID objectOID) throws WBPMCommandException {

		QueryBPMExecutionAssociationCommand qbec;
		List associations = null;
		qbec = new QueryBPMExecutionAssociationCommand();
		qbec.reset();
		qbec.setUser(user);
		// Only two association types ending at the objective are removed here:
		// initiative-scorecard first, then initiative-objective.
		qbec.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_TO_OID_AND_TYPE);
		qbec.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
		qbec.setTo_OID(objectOID);
		qbec.execute();
		associations = qbec.getExecutionAssociations();
		deleteAssociations(user,associations);

		// The same query command is reused; mode, user and To_OID keep their earlier values, and
		// only the type changes before the second run.
		qbec.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
		qbec.execute();
		associations = qbec.getExecutionAssociations();
		deleteAssociations(user,associations);
		
	}
		

	/**
	 * Deletes each association in the list through its own DeleteBPMExecutionAssociationCommand; a
	 * null list deletes nothing, and the first failing delete stops the loop with an exception.
	 */
	private void deleteAssociations(User user, List associations) throws WBPMCommandException {
		
		DeleteBPMExecutionAssociationCommand cmd = null;
		BPMExecutionAssociation association = null;
		if (associations != null) {
			for (int i = 0; i<associations.size(); i++) {
				association = (com.ibm.lwp.bpm.objects.BPMExecutionAssociation) associations.get(i);
				// A new command is created for every item, so no state carries over from one
				// delete to the next.
				cmd = new com.ibm.lwp.bpm.cmd.DeleteBPMExecutionAssociationCommand();
				cmd.reset();
				cmd.setUser(user);
				cmd.setObjectID(association.getExecutionAssociationID());
				cmd.execute();
			}
		}

	}


	private void deleteDataSourceInstance(BPMObjectID objectOID) throws WBPMCommandException {

		DeleteBPMDataSourceInstanceCommand cmd = null;
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteDataSourceInstance", "Delete data source instances "+BPMUtils.getBPMObjectIdLong(objectOID));
		// A null OID means the objective has no data source instance, and nothing is deleted.
		if  (objectOID!=null) {
			cmd = new com.ibm.lwp.bpm.cmd.DeleteBPMDataSourceInstanceCommand();
			cmd.setUser(getUser());
			cmd.setObjectID(objectOID);
			cmd.execute();
		}
		
	}

	private void deleteObjectiveTargets(BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteObjectiveTargets", "Delete objective targets for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		DeleteBPMObjectiveTargetCommand cmd = new DeleteBPMObjectiveTargetCommand();
		cmd.setUser(getUser());
		// This mode deletes every target that belongs to the objective OID in a single command
		// call, with no list query first.
		cmd.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID);
		cmd.setObjective_OID(objectOID);
		cmd.execute();

	}


	private void deleteObjectiveValues(BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteObjectiveValues", "Delete objective values for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		DeleteBPMObjectiveValueCommand cmd = new DeleteBPMObjectiveValueCommand();
		cmd.setUser(getUser());
		cmd.setObjective_OID(objectOID);
		cmd.execute();
	}
		
		
	private void deleteObjective(BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteObjective", "Delete the objective/initiative itself "+BPMUtils.getBPMObjectIdLong(objectOID));
		DeleteBPMObjectiveCommand cmd = new DeleteBPMObjectiveCommand();
		cmd.setUser(getUser());
		cmd.setObjectID(objectOID);
		cmd.execute();	

	}
	
	
	private void deleteObjectiveStatus(BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteObjectiveStatus", "Delete objective status for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		DeleteBPMObjectiveStatusCommand cmd  = new DeleteBPMObjectiveStatusCommand();
		cmd.setUser(getUser());
		cmd.setObjective_OID(objectOID);
		cmd.execute();
		
	}

	
	private void deleteWebResources(BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteWebResources", "Delete objective webresources for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		QueryBPMWebResourceCommand qbawrc;
		List items;
		BPMObjectID obj_OID;
		DeleteBPMWebResourceCommand dbawrc;
		/*********  Get list of AWR Query using OID AND delete any associated AWR objects *************/
		qbawrc = new QueryBPMWebResourceCommand();
		qbawrc.reset();
		// Web resources are found by objective OID, and each result is then deleted one at a time
		// by its own web resource ID.
		qbawrc.setMode(QueryBPMWebResourceCommand.FIND_MODE_OBJECTIVE_OID);
		qbawrc.setObjective_OID(objectOID);
		qbawrc.execute();
		items = qbawrc.getWebResources();
		// A null or empty result leaves nothing to delete.
		if (items != null) {
			for (int i = 0; i<items.size(); i++) {
				obj_OID = ((com.ibm.lwp.bpm.objects.BPMWebResource) items.get(i)).getWebResourceID();
				dbawrc = new DeleteBPMWebResourceCommand();
				dbawrc.setUser(getUser());
				dbawrc.setObjectID(obj_OID);
				dbawrc.execute();
			}
		}		
		
	}


	private void deleteCategories(BPMObjectID objectOID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteCategories", "Delete objective categories for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		QueryBPMExecutionCategoryAssociationCommand qbexc = null;
		List items = null;
		BPMObjectID obj_OID = null;
		DeleteBPMExecutionCategoryAssociationCommand dbexc = null;
		qbexc = new QueryBPMExecutionCategoryAssociationCommand();
		qbexc.reset();
		// Category associations are looked up by the objective OID used as the execution OID; only
		// the association records are deleted here.
		qbexc.setMode(QueryBPMExecutionCategoryAssociationCommand.FIND_MODE_EXECUTION_OID);
		qbexc.setExecution_OID(objectOID);
		qbexc.setUser(getUser());
		qbexc.execute();
		items = qbexc.getExecutionCategoryAssociations();
		if (items != null) {
			for (int i = 0; i<items.size(); i++) {
				obj_OID = ((com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation) items.get(i)).getExecutionCategoryAssociationID();
				dbexc = new DeleteBPMExecutionCategoryAssociationCommand();
				dbexc.setUser(getUser());
				dbexc.setObjectID(obj_OID);
				dbexc.execute();
			}
		}

	}

	private void deleteSharedObjective(BPMObjectID objectOID) throws WBPMCommandException {

		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "deleteSharedObjective", "Delete shared objective for objective oid "+BPMUtils.getBPMObjectIdLong(objectOID));
		QueryBPMExecutionShareCommand qbesc = null;
		List items = null;
		BPMExecutionShare exeShare= null;
		DeleteBPMExecutionShareCommand dbesc = null;
		qbesc = new QueryBPMExecutionShareCommand();
		qbesc.reset();
		qbesc.setMode(QueryBPMExecutionShareCommand.FIND_MODE_EXECUTION_OID);
		qbesc.setExecution_OID(objectOID);
		qbesc.setUser(getUser());
		qbesc.execute();
		items = qbesc.getExecutionShares();
		if (items != null) {
			// Each share found for the objective is deleted by its own share ID, under the same
			// user.
			for (int i = 0; i<items.size(); i++) {
				exeShare = (BPMExecutionShare) items.get(i);
				dbesc = new DeleteBPMExecutionShareCommand();
				dbesc.setUser(getUser());			
				dbesc.setObjectID(exeShare.getExecutionShareID());
				dbesc.execute();	
			}
		}
		
	}

	/**
	 * Resolves an owner in two lookups: the objective gives its scorecard OID, and the scorecard
	 * found for that OID gives its owner OID.
	 */
	private BPMObjectID getObjectiveOwner(BPMObjectID objectOID) throws WBPMCommandException{

		QueryBPMObjectiveCommand qboc = null;
		BPMObjective objective = null;
		BPMObjectID owner = null;
		BPMObjectID scorecardOid = null;
		/*********  Query the objective by OID and resolve its scorecard owner *************/
		qboc = new QueryBPMObjectiveCommand();
		qboc.reset();
		qboc.setUser(getUser());
		qboc.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		qboc.setObjectID(objectOID);
		qboc.execute();
		objective = qboc.getObjective();
		scorecardOid = objective.getScorecard_OID();
		owner = ScorecardUtils.findScorecardByScorecardOID(getUser(), scorecardOid).getOwner_OID();		
		return owner;
	}


	/**
	 * Returns whatever the query command yields for this OID; deleteAll depends on the result for
	 * the data source instance OID.
	 */
	private BPMObjective getObjective(BPMObjectID objectID) throws WBPMCommandException {
		
		if (trcLog.isLogging(110)) 	
			trcLog.text(111, "getObjective", "Query the objective to be deleted: "+BPMUtils.getBPMObjectIdLong(objectID));
		BPMObjective bpmObjective = null;	   
		QueryBPMObjectiveCommand qbawc = new QueryBPMObjectiveCommand();
		qbawc.reset();
		qbawc.setUser(getUser());
		qbawc.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		qbawc.setObjectID(objectID);
		qbawc.execute();
		bpmObjective = qbawc.getObjective();
		return bpmObjective;
	
	}

	/**
	 * Sets the OID of the objective to delete.
	 */
	public void setObjective_OID(BPMObjectID objective_OID) {
		// A null value here makes existMissingParameters report the parameter as missing.
		this._objectID = objective_OID;
	}
}
