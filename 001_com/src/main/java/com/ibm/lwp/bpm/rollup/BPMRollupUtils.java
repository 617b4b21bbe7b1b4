/*
 * Static data-access helpers for rolling objective values up along execution linkages. The read
 * methods get resource homes from ResourceHomeFactory and look up objectives, their past value
 * rows, linkage rows and schedule rows. They turn these into BPMObjectiveNode instances through
 * BPMObjectiveNodeFactory, and parent IDs come from parsing a linkage relationship formula. The
 * write side has three public entry points: updateDatabaseTablesForBatch,
 * updateDatabaseTablesForRealtime and resetDatabaseTablesForRealtime. Each opens a BPMTransaction,
 * calls the table-level update, reset or delete methods in a fixed order, and commits.
 * Data-backend failures are rethrown as BPMRollupException, in most methods after logging through
 * handleError, and most writes add an audit trail row.
 */
package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMAuditTrailHome;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.wbse.parser.LinkageNode;
import com.ibm.wbse.parser.UIParser;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state. The only shared static state is the logger and the date format that
 * formatTime creates lazily.
 */
public class BPMRollupUtils {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Levels used in this class: 100 for errors, 101 for linkages that point at a missing or
	 * not-yet-started objective, and 112 for entry, exit, reset and delete traces.
	 */
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(BPMRollupUtils.class);
	/**
	 * Created on the first formatTime call and reused after that. It is read and written only
	 * inside the synchronized formatTime.
	 */
	private static DateFormat dateFormat = null;


	// Retrieves the most recent version of an objective's value table
	// rows for the specified objective that are still valid for the
	// from time argument (the row created before time)
	public static BPMObjectiveValue getPastObjectiveValue(BPMObjectID objective_oid, long timeLong) throws BPMRollupException
	{
		final String methodName = "getPastObjectiveValue";
		BPMObjectiveValueHome objectiveValueHome;
		try {
			objectiveValueHome = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);

			// The finder receives timeLong-1, so every caller in this class adds 1 to the action
			// time. For an action time of 1000 a caller passes 1001, and the finder is asked about
			// time 1000 itself. The literal 1 goes to the finder as its last argument, and only
			// the first row returned is used.
			List listOfRows = objectiveValueHome.findByObjective_OIDAndTimeAndPrevious(objective_oid, timeLong-1, 1);
			// A null or empty result means no value row matched that time, and the caller gets
			// null rather than an exception.
			if((listOfRows == null) || (listOfRows.size() <= 0)) {
	       		return null;
			}

        	// Take the first matching value record
	   		return (BPMObjectiveValue)listOfRows.get(0);
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: objectiveValueHome.findByObjective_OIDAndTimeAndPrevious()", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	public static BPMObjectiveValue getObjectiveValueNextActionTime(BPMObjectID objective_oid, long timeLong) throws BPMRollupException
	{
		final String methodName = "getObjectiveValueNextActionTime";
		BPMObjectiveValueHome objectiveValueHome;
		List listOfRows;
		BPMObjectiveValue result = null;
		try {
			objectiveValueHome = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);

			// The time is passed unchanged here, with none of the minus-one adjustment that
			// getPastObjectiveValue makes.
			listOfRows = objectiveValueHome.findByObjective_OIDAndTimeAndOrderbyActionTime(objective_oid, timeLong);
			// Returns the first row the finder lists, or null for a null or empty list.
			if((listOfRows != null) && !listOfRows.isEmpty()) {
	        	// Take the first value record in action time order
				result = (BPMObjectiveValue)listOfRows.get(0);
			}
			return result;
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: objectiveValueHome.findByObjective_OIDAndTimeAndOrderbyActionTime", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	public static List getObjectiveValuesForTimeRange(BPMObjectID owner, long from, long to) throws BPMRollupException
	{
		final String methodName = "getObjectiveValuesForTimeRange";
		BPMObjectiveValueHome objectiveValueHome = null;
	    try {
			objectiveValueHome = (BPMObjectiveValueHome)ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
	       	// Returns the finder's list as it is, so it may be null or empty, and callers must
	       	// handle both.
	       	return objectiveValueHome.findByObjective_OIDAndTimePeriod(owner,from,to);
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: objectiveValueHome.findByObjective_OIDAndTimePeriod", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	public static List getScheduleActionTime(long timeLong) throws BPMRollupException
	{
		final String methodName = "getScheduleActionTime";
		BPMScheduleActionTimeHome scheduleTimeHome;
		try {
			scheduleTimeHome = (BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(BPMScheduleActionTimeHome.class, null);

			// Returns the schedule rows that findByTime matches for timeLong, with no null check
			// or filtering here.
			return scheduleTimeHome.findByTime(timeLong);

		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: scheduleActionTimeHome.findByTime", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	public static List getScheduleActionTimeNext(long timeLong) throws BPMRollupException
	{
		final String methodName = "getScheduleActionTime";
		BPMScheduleActionTimeHome scheduleTimeHome;
		try {
			scheduleTimeHome = (BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(BPMScheduleActionTimeHome.class, null);

			// Same lookup pattern as getScheduleActionTime, but it goes through findByGreaterTime
			// instead of findByTime.
			return scheduleTimeHome.findByGreaterTime(timeLong);

		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: scheduleActionTimeHome.findByTime", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	public static int getExecutionLinkageCount(BPMRollupRequest request) throws BPMRollupException
	{
		BPMExecutionLinkageHome executionLinkageHome;
		try {
			executionLinkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);

			// A recovery request that is not BATCH_NEW also passes its rollup time to the count
			// query, and every other request counts children-alignment linkages by action time
			// alone. The action time is given as both ends of the period, so the count is taken at
			// a single point in time.
			if (request.isRecovery() && (request.getRollupType() != BPMRollupRequest.BATCH_NEW)) {
				return executionLinkageHome.getCountByRelationship_TypeAndActiveTime(request.getRollupTime(), BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT, request.getActionTime(), request.getActionTime());
			} else {
				return executionLinkageHome.getCountByRelationship_TypeAndActiveTime(BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT, request.getActionTime(), request.getActionTime());
			}
		} catch (DataBackendException e) {
			// Unlike the other lookups, this one wraps the failure without logging it through
			// handleError first.
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	public static BPMExecutionLinkage getExecutionLinkChildType(BPMObjectiveNode node, BPMRollupRequest request) throws BPMRollupException
	{
		final String methodName = "getExecutionLinkChildType";
		BPMExecutionLinkageHome executionLinkageHome;
		try {
			executionLinkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);

			// The link type follows the node's type: TYPE_OBJECTIVE asks for
			// objective-to-objective links, and any other type asks for initiative-to-initiative
			// links. The action time again serves as both the start and the end of the period.
			List listOfRows = executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType(node.getID(),request.getActionTime(), request.getActionTime(), BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT, node.getType()==BPMObjective.TYPE_OBJECTIVE?BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE:BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE);
			// A node with no linkage at the action time yields null, and when several rows match
			// only the first is used.
			if((listOfRows == null) || (listOfRows.size() <= 0)) {
	        	return null;
			}

			// Take the first matching linkage record
			return (BPMExecutionLinkage)listOfRows.get(0);
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	// Find the next batch of objectives whose actual values need to be recalculated.
	public static List getExecutionLinksNotRolledUp(BPMRollupRequest request) throws BPMRollupException
	{
		final String methodName = "getExecutionLinksNotRolledUp";
		BPMExecutionLinkageHome executionLinkageHome;
		try {
			executionLinkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);

			// The link type is picked from the request's execution type in the same way
			// getExecutionLinkChildType picks it from the node type. The request's linkage read
			// size is passed as the final argument, which bounds the batch. The rollup time given
			// here is the same value that updateLinkageTable writes onto each linkage it
			// processes.
			return executionLinkageHome.findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN(request.getRollupTime(), BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT, request.getExecutionType()==BPMObjective.TYPE_OBJECTIVE?BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE:BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE,
					request.getActionTime(), request.getActionTime(), request.getLinkageReadSize());

		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	public static BPMObjective getObjective(BPMObjectID oid)  throws BPMRollupException
	{
		final String methodName = "getObjective";
		BPMObjectiveHome objectiveHome;
		try {
			objectiveHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
			// The find result is cast and returned without a check; getNode and the other callers
			// in this class treat a null objective as missing.
			return (BPMObjective)objectiveHome.find(oid);
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: objectiveHome.find", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	// Build the node for an objective, with its linkage and, if valid for rollup, its past value.
	public static BPMObjectiveNode getNode(BPMObjectID objectId, BPMRollupRequest request) throws BPMRollupException {

		// Returns null when the objective is missing. An objective whose start time is after the
		// action time is only logged at level 101, and a node is still built for it.
		BPMObjective objective = BPMRollupUtils.getObjective(objectId);
		long timeLong = request.getActionTime();

		if ((objective == null) || (objective.getStart_Time() > timeLong)){				
			if (LOGGER.isLogging(101)){
				LOGGER.text(101,"getNode","Execution linkage linking to " + (((objective == null) ? "missing objective id=" + BPMDBUtil.oidToLong(objectId) : "one with wrong start date" + objective.getName() + " id=" + BPMDBUtil.oidToLong(objective.getObjectID()))));
			}
		}
		
		BPMObjectiveNode node = null;
		if (objective != null) {
			node = BPMObjectiveNodeFactory.buildBPMNode(objective, request);
			// The linkage lookup needs the node's ID and type, so it has to run after
			// buildBPMNode.
			node.setLinkTableInfo(BPMRollupUtils.getExecutionLinkChildType(node, request), request); //set linkage OID
			// Nodes that are not valid for rollup get no value row. The +1 cancels the minus one
			// inside getPastObjectiveValue, so the value is looked up at the action time itself.
			if (node.isValidForRollup()) // only set the value if valid for rollup
				node.setValueTableInfo(BPMRollupUtils.getPastObjectiveValue(node.getID(), timeLong+1)); //set value OID
		}
		return node;
	}
	/**
	 * Finds the next batch of root node objectives who have linkage records to be rolled up
	 * The BPMRollupWorkCache input parameter receives the processed list. 
	 **/
	public static void getNextBatchOfRootNodes(BPMRollupRequest request) throws BPMRollupException {
		// Get the next block of children.
		List links = BPMRollupUtils.getExecutionLinksNotRolledUp(request);
		// Results go only into the request's work cache, and nothing is returned.
		BPMRollupWorkCache workCache = request.getWorkCache();
		// A null batch adds nothing to the cache.
		if (links != null) {
			Iterator linkIt = links.iterator();

			while (linkIt.hasNext()) {
				BPMExecutionLinkage link = (BPMExecutionLinkage)linkIt.next();

				BPMObjectID id = link.getExecution_OID();
				// Each linkage row costs one objective read and, when the objective exists, one
				// value read, so a batch of N links makes up to 2N lookups.
				BPMObjective objective = BPMRollupUtils.getObjective(id);
				
				// A linkage to a missing objective is logged and skipped. A future start time is
				// logged, but the node is still queued.
				if ((objective == null) || (objective.getStart_Time() > request.getActionTime())){				
					if (LOGGER.isLogging(101)){
						LOGGER.text(101,"getNextBatchOfRootNodes","Execution linkage linking to " + (((objective == null) ? "missing objective id=" + BPMDBUtil.oidToLong(id) : "one with wrong start date" + objective.getName() + " id=" + BPMDBUtil.oidToLong(objective.getObjectID()))));
					}
				}
				
				if (objective != null) {
					BPMObjectiveValue objValue = BPMRollupUtils.getPastObjectiveValue(id, request.getActionTime()+1);
					// The linkage row already in hand goes to the factory, where getNode would
					// look it up again. The true flag is passed to the work cache as it stands.
					workCache.add(BPMObjectiveNodeFactory.buildBPMNode(objective, link, objValue, request),true);
				}
			}
		}

	}


	// Find the execution rows corresponding to a node
	public static List getParentNodes(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException {
		final String methodName = "getParentNodes";
		BPMExecutionLinkageHome executionLinkageHome; 
		List linkTableRows = null;
		List parentNodes = null;
		
		try {
			executionLinkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);
			
			// The following should have no more than one row returned.
			// This is a reverse lookup (for the execution that the argument represents, get the
			//   execution link row that corresponds to the argument row's parent.
			linkTableRows = executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type(node.getID(), calData.getActionTime(), calData.getActionTime(), BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT);
			// More than one parent-alignment row at the action time aborts the run. The
			// BPMRollupException thrown here is not a DataBackendException, so it leaves the
			// method without passing through the catch below.
			if (linkTableRows.size() > 1) {
				// This is a "DB integrity" error.   Abort the run.
				handleError(methodName, "Database integrity error: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type returned more than one record " + linkTableRows.size(), null);
				throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0);
			}
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
		// An empty row list gives an empty parent list. Each row's relationship formula may name
		// several OIDs, and every one of them becomes a parent node.
		if (linkTableRows != null) {
			// For each row, get the 1...* relationship row(s) (the calculation string)
			//   and create a list of field objects to return them in.
			parentNodes = new ArrayList();

			for (Iterator i = linkTableRows.iterator(); i.hasNext();) {
				BPMExecutionLinkage lt = (BPMExecutionLinkage)i.next();
				String relationship = lt.getRelationship();
				// The child's own type decides the resource type used to read the parent OIDs, so
				// parents are resolved as the same type as the child.
				List execIds = getOIDsFromParentRelationship(node.getType(), relationship);
				for (Iterator j = execIds.iterator(); j.hasNext();) {
					BPMObjectiveValue objValue = null;
					BPMObjectID id = (BPMObjectID)j.next();
					// A LOOP_CHECK request needs only parent identities, so it skips the objective
					// and value reads and builds bare nodes that carry just the type and ID. Every
					// other request type loads the full objective together with its past value.
					if (calData.getRollupType() != BPMRollupRequest.LOOP_CHECK) {
						BPMObjective objective = BPMRollupUtils.getObjective(id);

						if ((objective == null) ||
								(objective.getStart_Time() > calData.getActionTime())){				
							if (LOGGER.isLogging(101)){
								LOGGER.text(101,"getNextBatchOfRootNodes","Execution linkage linking to " + (((objective == null) ? "missing objective id=" + BPMDBUtil.oidToLong(id) : "one with wrong start date" + objective.getName() + " id=" + BPMDBUtil.oidToLong(objective.getObjectID()))));
							}
						}

						if (objective != null) {
							objValue = BPMRollupUtils.getPastObjectiveValue(id, calData.getActionTime()+1);  // Add 1 to the requested time so it fits within the time period.
							// Parent nodes are built with a null linkage; only the objective, its
							// value at the action time and the request go to the factory.
							parentNodes.add(BPMObjectiveNodeFactory.buildBPMNode(objective, null, objValue, calData));
						}
					} else {
						BPMObjectiveNode nodeRecipe = BPMObjectiveNodeFactory.buildBPMNode();
						nodeRecipe.setType(node.getType());
						nodeRecipe.setID(id);
						parentNodes.add(nodeRecipe);
					}
				}
			}
		}
		return parentNodes;
	}

	// Find the parent nodes linked to a node over the period from/to
	public static List getParentNodesForTimeRange(BPMObjectiveNode node, long from, long to, BPMRollupRequest calData) throws BPMRollupException {
		final String methodName = "getParentNodesForTimeRange";
		BPMExecutionLinkageHome executionLinkageHome; 
		List linkTableRows = null;
		List parentNodes = null;
		
		try {
			executionLinkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);
			
			// There is no single-row check here, unlike getParentNodes: every parent-alignment row
			// overlapping from..to contributes parents.
			linkTableRows = executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type(node.getID(), from, to, BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT);
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
		if (linkTableRows != null) {
			// Parent OIDs are gathered across all rows without duplicates, so a parent named by
			// several rows in the range appears once.
			List parentIDs = new ArrayList();

			// For each row, get the 1...* relationship row(s) (the calculation string)
			//   and create a list of field objects to return them in.
			for (Iterator i = linkTableRows.iterator(); i.hasNext();) {
				BPMExecutionLinkage lt = (BPMExecutionLinkage)i.next();
				String relationship = lt.getRelationship();
				List execIds = getOIDsFromParentRelationship(node.getType(), relationship);
				for (Iterator j = execIds.iterator(); j.hasNext();) {
					BPMObjectID id = (BPMObjectID)j.next();
					if (!(parentIDs.contains(id))) {
						parentIDs.add(id);
					}
				}
				// Rebuild the parent nodes from the parent IDs collected so far.
				parentNodes = new ArrayList(parentIDs.size());
				// The node list is rebuilt from every ID gathered so far after each row, so after
				// the last row it covers each distinct parent once. Objectives gathered earlier
				// are read again on each later pass.
				for (Iterator k = parentIDs.iterator(); k.hasNext();) {
					BPMObjectID id = (BPMObjectID)k.next();
		
					BPMObjective objective = BPMRollupUtils.getObjective(id);
					// Objectives that start after the request's action time are only logged, even
					// though the range itself comes from the from and to arguments.
					if ((objective == null) ||
							(objective.getStart_Time() > calData.getActionTime())){				
						if (LOGGER.isLogging(101)){
							LOGGER.text(101,"getNextBatchOfRootNodes","Execution linkage linking to " + (((objective == null) ? "missing objective id=" + BPMDBUtil.oidToLong(id) : "one with wrong start date" + objective.getName() + " id=" + BPMDBUtil.oidToLong(objective.getObjectID()))));
						}
					}
					if (objective != null) {
						// These parents are built from the objective and the request only, with no
						// linkage row or past value attached.
						node = BPMObjectiveNodeFactory.buildBPMNode(objective, calData);
						parentNodes.add(node);
					}
				}
			}
		}
		// Returns null when the linkage lookup returned null, and otherwise a list that may be
		// empty.
		return parentNodes;
	}


	public static List getCollectionOfChildNodes(BPMObjectiveNode node, List executionOIDs, BPMRollupRequest calData) throws BPMRollupException
	{
		BPMObjectiveHome objectiveHome;
		List objectives = null;
		try {
			objectiveHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);

			// All listed objectives are fetched with a single find call over the OID list rather
			// than one lookup each.
			objectives =objectiveHome.find(executionOIDs);

		} catch (DataBackendException e) {
			handleError("getObjective", "Exception calling: objectiveHome.find", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}		
		// Stays null unless at least one objective is found, so an empty or all-missing result
		// returns null rather than an empty list.
		List objReturn = null;
		if(objectives!=null)
		for(Iterator iter = objectives.iterator(); iter.hasNext();) {
			BPMObjective objective = (BPMObjective)iter.next();
			// Null entries in the fetched list are logged without an ID, because there is no
			// objective to read one from, and are then skipped.
			if ((objective == null) ||	(objective.getStart_Time() > calData.getActionTime())){				
				if (LOGGER.isLogging(101)){
					LOGGER.text(101,"getNextBatchOfRootNodes","Execution linkage linking to " + (((objective == null) ? "missing objective" : "one with wrong start date" + objective.getName() + " id=" + BPMDBUtil.oidToLong(objective.getObjectID()))));
				}
			}
			if (objective != null) {
				// Each child's value row is read with the same +1 offset the other node builders
				// use, and no linkage row is attached.
				BPMObjectiveNode objNode = BPMObjectiveNodeFactory.buildBPMNode(objective, null, getPastObjectiveValue(objective.getObjectID(), calData.getActionTime()+1), calData);
				if(objReturn==null) objReturn = new ArrayList();
				objReturn.add(objNode);
			}
		}
		return objReturn;		
	}


	// Call the methods to update all tables appropriately for the type of request this is.
	public static void updateDatabaseTablesForBatch(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		// All writes for one node share this transaction. A BPMRollupException from any step marks
		// it rollback-only and is rethrown, so commit is reached only after every step completes.
		BPMTransaction trans = BPMDataStore.getTransaction();
		trans.begin();
		try {
			// Update the objective if its value changed for this action time or if its mark value changed;
			//	otherwise reset it when it is not rolled up.
			if ((node.hasValueChanged() && node.isObjectiveActionTimeSameOrOlder(calData.getActionTime())) || node.hasMarkValueChanged()) {
				// A mark change alone is enough to write the objective, because in a batch
				// updateObjectiveTable stores the mark even when the node is not valid for rollup.
				BPMRollupUtils.updateObjectiveTable(node, calData);
			} else if (node.getRollupState() == BPMObjectiveNode.STATE_ROLLUP_NO_VALID_CHILD_AVAILABLE && // If we got here and this is not rolled up
					node.isObjectiveActionTimeSameOrOlder(calData.getActionTime()) && // and the objective action time is the same or older than this calc request
					node.getObjectiveActionTime() != 0)  {	// and the action time is not 0
				// A reset writes action time 0 and actual 0, so the nonzero test above leaves an
				// objective that was already reset alone.
				BPMRollupUtils.resetObjectiveTable(node, calData);
			}
			
			// The linkage row is written for every node that has one, whether or not its value or
			// mark changed.
			if (node.getLinkTableID() != null) {
				BPMRollupUtils.updateLinkageTable(node, calData);
			}			
			
			// A value row is written when the value changed or when none exists yet, so a node
			// valid for rollup always ends up with a value row for this action time.
			if ((node.isValidForRollup()) && ((node.hasValueChanged()) || (node.getValueTableID() == null))) {
				BPMRollupUtils.updateValuesTable(node, calData);
			}			
		} catch (BPMRollupException e) {
			trans.setRollbackOnly();
			throw e;
		}
		trans.commit();
	}

	// Call the methods to update all tables appropriately for the type of request this is.
	public static void updateDatabaseTablesForRealtime(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		// For realtime rollups there may be out of order requests and we don't want to persist old values
		BPMTransaction trans = BPMDataStore.getTransaction();
		trans.begin();
		try {
			// Unlike the batch path, there is no mark-only update and no linkage write here. The
			// objective is written only when the value changed and
			// isObjectiveActionTimeSameOrOlder accepts the request's action time.
			if (node.hasValueChanged() && node.isObjectiveActionTimeSameOrOlder(calData.getActionTime())) {
				BPMRollupUtils.updateObjectiveTable(node, calData);
			}
			// Same value-row rule as the batch path.
			if ((node.isValidForRollup()) && ((node.hasValueChanged()) || (node.getValueTableID() == null))) {
				BPMRollupUtils.updateValuesTable(node, calData);
			}
		} catch (BPMRollupException e) {
			trans.setRollbackOnly();
			throw e;
		}
		trans.commit();
	}

	// Call the methods to reset all tables appropriately for the type of request this is.
	public static void resetDatabaseTablesForRealtime(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		// For realtime rollups there may be out of order requests and we don't want to persist old values
		BPMTransaction trans = BPMDataStore.getTransaction();
		trans.begin();
		try {
			// The objective is reset only when isObjectiveActionTimeSameOrOlder accepts the
			// request's action time and its stored action time is not already 0.
			if (node.isObjectiveActionTimeSameOrOlder(calData.getActionTime())) {
				if (node.getObjectiveActionTime() != 0) {
					BPMRollupUtils.resetObjectiveTable(node, calData);
				}
			}

			// The value row is deleted rather than zeroed, while the objective row keeps zeros
			// after its reset.
			if (node.getValueTableID()!= null) {
				BPMRollupUtils.deleteValuesTable(node, calData);
			}			
		} catch (BPMRollupException e) {
			trans.setRollbackOnly();
			throw e;
		}
		trans.commit();
	}

	public static void updateObjectiveTable(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		final String methodName = "updateObjectiveTable";
		try {
			BPMObjective objective = null;
			BPMObjectiveHome objectiveHome;
			// Traces entry at level 112 with the node's rollup state as the parameter.
			logEntry(methodName, String.valueOf(node.getRollupState()), null);
	
			objectiveHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);

			objective = (BPMObjective)objectiveHome.find(node.getID());
 
	    	// The mark is always set to the node's rollup state, but it is stored only when the
	    	// node is valid for rollup or the request is a batch.
	    	objective.setMark(node.getRollupState());
			if (node.isValidForRollup()) {
				// The previous action time is kept so that the audit row written after the store
				// can record it.
				long oldTime = objective.getActionTime();
				objective.setActionTime(calData.getActionTime());
				objective.setActual(node.getNewValue());
				objective.store();
				
				// The old actual recorded in the audit comes from the node's value, not from the
				// objective row that was just overwritten.
				auditChanges("update",node.getID(),"actual",String.valueOf(node.getValue()),String.valueOf(node.getNewValue()));
				auditChanges("update",node.getID(),"action_time",String.valueOf(oldTime),String.valueOf(calData.getActionTime()));

			} else {
				// A realtime request whose node is not valid for rollup leaves the objective row
				// unchanged.
				if (calData.isBatch()) {
					objective.store(); // In a batch the rollup state is stored even without a new value.
				}
			}
			logExit(methodName, String.valueOf(node.isValidForRollup()));
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	public static void resetObjectiveTable(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		final String methodName = "resetObjectiveTable";
		try {
			if(LOGGER.isLogging(112)){
				LOGGER.text(112, methodName, "Execution object " + node.toString() + " value and action time reset");
			}
			BPMObjective objective = null;
			BPMObjectiveHome objectiveHome;
	
			objectiveHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);

			objective = (BPMObjective)objectiveHome.find(node.getID());

			// The stored action time is read before it is overwritten, so the audit can show the
			// old value.
			long oldTime = objective.getActionTime();
			objective.setActionTime(0L);
			objective.setActual(0D);
			objective.store();

			// The new values are audited as "0.0" and "0", the strings String.valueOf gives for 0D
			// and 0L, and the old actual comes from the node.
			auditChanges("update",node.getID(),"actual",String.valueOf(node.getValue()),"0.0");
			auditChanges("update",node.getID(),"action_time",String.valueOf(oldTime),"0");
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: executionLinkageHome.findByExecution_OIDAndTimePeriodAndRelationship_Type", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	// Mark one BPMExecutionLinkage element with the rollup time
	public static void updateLinkageTable(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		final String methodName = "updateLinkageTable";
		BPMExecutionLinkage executionLinkage = null;
		BPMExecutionLinkageHome executionLinkageHome;
		try {
			executionLinkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);

			// Uses the linkage ID held on the node, and updateDatabaseTablesForBatch calls this
			// only when that ID is non-null.
			executionLinkage = (BPMExecutionLinkage)executionLinkageHome.find(node.getLinkTableID());
			// This writes the request's rollup time, not its action time. The same field is what
			// getExecutionLinksNotRolledUp, and the recovery branch of getExecutionLinkageCount,
			// pass to their finders.
			executionLinkage.setRollup_time(calData.getRollupTime());
			// No audit row is written for this change.
			executionLinkage.store();

		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: update", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: update", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	public static void updateValuesTable(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		final String methodName = "updateValuesTable";
		BPMObjectiveValue objValue = null;
		BPMObjectiveValueHome objectiveValueHome;

		try {
			objectiveValueHome = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
			// hasExistingValueTableActionTime chooses between updating the node's known value row
			// and adding a new one, without a fresh query here.
			if (node.hasExistingValueTableActionTime(calData)){
				objValue = (BPMObjectiveValue)objectiveValueHome.find(node.getValueTableID());
				objValue.setActual(node.getNewValue());	 
		 		objValue.store();
				// The update audit is keyed on the objective's ID and records the node's old and
				// new values.
				auditChanges("update",node.getID(),"actual",String.valueOf(node.getValue()),String.valueOf(node.getNewValue()));
			} else {
	        	// A new row gets the node's ID as its objective and the request's action time as
	        	// its time.
	        	objValue = objectiveValueHome.create();
				objValue.setActual(node.getNewValue());	 
				objValue.setObjective_OID(node.getID());
				objValue.setTime(calData.getActionTime());
		 		objValue.store();
				// The add audit is keyed on the new value row's ID, read after the store, and has
				// no field or values.
				auditChanges("add",objValue.getObjectID(),null,null,null);
	        }
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: update or add", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: update or add", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}

	public static void deleteValuesTable(BPMObjectiveNode node, BPMRollupRequest calData) throws BPMRollupException
	{
		final String methodName = "deleteValuesTable";
		BPMObjectiveValue objValue = null;
		BPMObjectiveValueHome objectiveValueHome;

		try {
			// Logged before the delete, under the name of its realtime caller.
			if(LOGGER.isLogging(112)){
				LOGGER.text(112, "resetDatabaseTablesForRealtime", "Execution value object " + BPMDBUtil.oidToLong(node.getValueTableID()) + " for actionTime=" + calData.getActionTime()+" was deleted.");
			}
			objectiveValueHome = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
			objValue = (BPMObjectiveValue)objectiveValueHome.find(node.getValueTableID());
			objValue.delete();
			
			// The delete audit is keyed on the removed value row's ID, with no field or values.
			auditChanges("delete",node.getValueTableID(),null,null,null);
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: delete", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: delete add", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	public static void updateScheduleActionTimeTable(BPMScheduleActionTime pendingAdd, BPMRollupRequest calData) throws BPMRollupException
	{
		final String methodName = "updateScheduleActionTimeTable";
		BPMScheduleActionTimeHome scheduleTimeHome;

		try {
			scheduleTimeHome =(BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(BPMScheduleActionTimeHome.class, null);

			BPMScheduleActionTime objValue = null;
			BPMObjectID oid = pendingAdd.getObjectID();
			// A pendingAdd without an ID has no row yet. A row is created from the request's
			// action and rollup times and the pending status. Its new ID is written back into
			// pendingAdd, so the next call with the same object takes the update branch instead of
			// adding a second row.
			if (oid == null) {
				  objValue = scheduleTimeHome.create();					
				  objValue.setAction_Time(calData.getActionTime());
				  objValue.setRollUp_Time(calData.getRollupTime());
				  objValue.setStatus(pendingAdd.getStatus());
				  objValue.store();
				  pendingAdd.setObjectID(objValue.getObjectID());
				  auditChanges("add",objValue.getObjectID(),null,null,null);
			} else {
				// An existing row has only its status replaced and keeps its stored times. The
				// audit records a null old status.
				objValue = (BPMScheduleActionTime)scheduleTimeHome.find(oid);
				objValue.setStatus(pendingAdd.getStatus());
				objValue.store();
				auditChanges("update",oid,"Status",null,String.valueOf(pendingAdd.getStatus()));
			}

		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: add or update", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: add or update", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}		
	}

	public static void auditChanges(String action, BPMObjectID objID,String field, String oldValue, String newValue) throws BPMRollupException
	{
		final String methodName = "auditChanges";
		BPMAuditTrailHome auditHome;

		try {
			auditHome = (BPMAuditTrailHome) ResourceHomeFactory.getResourceHome(BPMAuditTrailHome.class, null);

			BPMAuditTrail auditTrail = auditHome.create();
			// Every row written through here is tagged with the aux info "aggregation". Field and
			// values may be null, as the add and delete callers pass them.
			auditTrail.setAux_INFO("aggregation");
			auditTrail.setAction(action);
			auditTrail.setSubject_OID(objID);
			// objID must be non-null, because its resource type is read here.
			auditTrail.setResourceType(objID.getResourceType().intValue());
			auditTrail.setNew_Value(newValue);
			auditTrail.setOld_Value(oldValue);
			auditTrail.setField_Name(field);
			auditTrail.store();
		} catch (DataBackendException e) {
			handleError(methodName, "Exception calling: update or add", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		} catch (ConcurrentModificationException e) {
			handleError(methodName, "Exception calling: update or add", e);
			throw new BPMRollupException(BasicCommandMessages.DATABACKEND_ERROR_0,e);
		}
	}


	public static List getOIDsFromParentRelationship(int parentPEType, String relationship) throws BPMRollupException {
		ArrayList execIds = new ArrayList(5);

		// TYPE_OBJECTIVE maps to the OBJECTIVE resource type and every other value maps to
		// OBJECTIVEINITIATIVE. The parser supplies only OID strings, so this type is what turns
		// them into IDs.
		BPMResourceType resourceType = parentPEType == BPMObjective.TYPE_OBJECTIVE?
										BPMResourceType.OBJECTIVE:
										BPMResourceType.OBJECTIVEINITIATIVE;

		try {
			// A new parser is created for each call, so no parser state carries over between
			// relationships.
			UIParser parser = new UIParser();
			parser.parse( relationship );

			// Each parsed variable adds one ID in the parser's order. Nothing is deduplicated
			// here; getParentNodesForTimeRange removes repeats itself.
			for( Iterator it = parser.getVariables(); it.hasNext(); ) {
				LinkageNode linkageNode = (LinkageNode)it.next();
				String oidString = linkageNode.getOID();
				execIds.add(LinkageUtils.formulaOidStringToOid(resourceType, oidString));
			}
		} catch (Exception e) {
			// Any exception, runtime ones included, from parsing or OID conversion is logged and
			// reported as ERROR_PARSER_0, so a failure at any step surfaces as that one message.
			BPMRollupUtils.handleError("getOIDsFromParentRelationship","Parser exception:", e);
			throw new BPMRollupException(com.ibm.lwp.bpm.rollup.RollUpMessages.ERROR_PARSER_0, e);
		}
		return (execIds);
	}

	// Error Handler
	private static void handleError(String method, String message, Exception e) {
		// Only logs, at level 100, and never throws, so callers rethrow on their own. A null
		// exception logs the message alone.
		if (LOGGER.isLogging(100)) {
			if (e != null)
				LOGGER.text(100, method, message, e);
			else
				LOGGER.text(100, method, message);
		}
	}

	private static void logEntry(String method, String p1, Object[] p2) {
		// Both trace helpers check level 112 before calling the logger.
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, method, p1, p2);
		}
	}

	private static void logExit(String method, String p1) {
		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, method, p1);
		}
	}

	/**
	 * Synchronized because the shared DateFormat is created lazily and a DateFormat instance is
	 * not thread-safe. Medium date style with full time style; the default locale at the first
	 * call is kept for all later calls.
	 */
	public static synchronized String formatTime(long time){
		if(dateFormat == null){
    			dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.FULL,Locale.getDefault());
    		}
		return  dateFormat.format(new Date(time));
	}
	
	public static void reportDetailStatus(String stringID, String[] params, BPMRollupRequest calData){
		// A request without a reporting utility makes this call a no-op.
		SubTaskReporting reporting = calData.getReportingUtil();
		if(reporting != null) reporting.reportTaskDetail(stringID, params);
	}

}
