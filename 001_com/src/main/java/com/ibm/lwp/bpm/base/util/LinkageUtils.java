/*
 * Keeps links between objectives and initiatives as time-sliced records in the BPM data store.
 * Each link is written twice: the child ("to") gets an RTYPE_CA or RTYPE_CD record whose
 * relationship formula lists its parents, and the parent ("from") gets an RTYPE_PA or RTYPE_PD
 * record whose association string lists its children. Records for one OID and rtype are sorted by
 * start time in arrayByOidAndRType and handled as a chain of separate [start, completion]
 * intervals. Add, delete and update find the record covering a time with linkFindAtTime, split it
 * there or rewrite it in place, then carry the change into every later record. The public mutators
 * truncate time to whole seconds and run inside one BPMTransaction, which is marked rollback-only
 * when a WBPMCommandException escapes.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionLinkageCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMExecutionLinkageCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionLinkageCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMExecutionLinkageCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompLinkageImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wbse.parser.LinkageNode;
import com.ibm.wbse.parser.ObjectiveLinkage;
import com.ibm.wbse.parser.UIParser;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Every member is static, and the add, delete and update entry points are static synchronized, so
 * within one JVM only one of them changes link records at a time. The query methods are not
 * synchronized.
 */
public class LinkageUtils
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " + //$NON-NLS-1$
						"© Copyright Example Corp. 2004 - 2007 - All Rights reserved." + //$NON-NLS-1$
						" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * One logger is shared by all methods. Each method checks isLogging before it builds any trace
	 * strings, so the string concatenation only happens while tracing is enabled.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(LinkageUtils.class);

	//Type of UI linkages:
	public static final int TYPE_OBJECTIVE_OBJECTIVE = 1; 
	public static final int TYPE_INITIATIVE_INITIATIVE = 2; 
	public static final int TYPE_INITIATIVE_OBJECTIVE = 3; 
	/**
	 * To indicate linkages between initiatives and scorecards.
	 */
	public static final int TYPE_INITIATIVE_SCORECARD = 4; 
	
	
	/**
	 * These are public labels for the two kinds of link. The methods here choose alignment or
	 * dependency by comparing the weight with WEIGHT_NA, not by these strings.
	 */
	public static final String AUX_INFO_ALIGNMENT = "alignment"; //$NON-NLS-1$
	public static final String AUX_INFO_DEPENDENCY = "dependency"; //$NON-NLS-1$	
				
	//Relationship types ( see BPMExecutionLinkage and parser package):
	private static final int RTYPE_CA = 1; // As child, this identifies a parent with aligned objective.
	private static final int RTYPE_CD = 2; // As child, this identifies a parent with dependent objective.
	private static final int RTYPE_PA = 3; // As parent, this identifies a child with aligned objective.
	private static final int RTYPE_PD = 4; // As parent, this identifies a child with dependent objective.
	/**
	 * makeCompLinksFromExecutionLinks reports this weight for aligned child records whose formula
	 * is not weighted, and for every parent-side aligned record, because those formulas store no
	 * weight per node.
	 */
	private static final double WEIGHT_OF_NON_WEIGHTED_ALIGNED_LINK = 100.0;
  
	/**
	 * Times are millisecond longs. (time/1000)*1000 drops the sub-second part, and a split record
	 * ends 1000 ms before the new record starts, so neighbouring records never share an instant.
	 * Example: time 12,345,678 becomes 12,345,000, and the earlier piece then ends at 12,344,000.
	 */
	private static final long ONE_THOUSAND = 1000; 
	
	private static final int	I_I = 2;
	private static final int	O_O = 1;
	/**
	 * A weight exactly equal to 0.0 selects the dependent record pair (CD/PD) in add and delete.
	 * Any other value, negative ones included, selects the aligned pair (CA/PA).
	 */
	private static final double WEIGHT_NA = 0.0;
	/**
	 * This prefix starts every OID token in a formula. oidToFormulaOidString writes it and
	 * formulaOidStringToOid strips it, for example 42 becomes "OID42" and back again.
	 */
	private static final String OIDprefix = "OID";  //$NON-NLS-1$
	
	/**
	 * The same 0 is also passed to linkAdd as the toBeDeleted flag, and updateWeight uses it as
	 * its "not found" marker.
	 */
	private static final int TBD = 0; // If relationshipType is not determined yet 

/**
 * This method is used to Add a link between two 
 * objectives or two initiatives or an objective and an 
 * initiative. A weight of WEIGHT_NA adds a dependent link,
 * any other weight an aligned link.  
 * @param user		Current user who executes the task
 * @param to		Destination OID of link (Objective or Initiative)
 * @param from		Source OID of the link (Objective or Initiative)
 * @param type		Type of the two elements. Values are from LinkageUtils:
 *  TYPE_OBJECTIVE_OBJECTIVE 		= 1 
 *  TYPE_INITIATIVE_INITIATIVE	 	= 2 
 *  TYPE_INITIATIVE_OBJECTIVE 		= 3
 * @param weight	Weight of the link
 * @param time		Time for which this link is being created. 
 * @param alert		To show alert or not...
 * @throws WBPMCommandException 
 */
public static synchronized void addBPMExecutionLinkage(User user, BPMObjectID to, BPMObjectID from , int type, double weight, long time, boolean alert)
		throws WBPMCommandException {
	// Passes a rollup override of 0, so whenever a new aligned formula is needed, addRelationship
	// reads the child objective's own rollup type.
	addBPMExecutionLinkage(user, to, from, type, weight, time, alert, 0);
}

/**
 * This method is used to Add a link between two 
 * objectives or two initiatives or an objective and an 
 * initiative. A weight of WEIGHT_NA adds a dependent link,
 * any other weight an aligned link.  
 * @param user		Current user who executes the task
 * @param to		Destination OID of link (Objective or Initiative)
 * @param from		Source OID of the link (Objective or Initiative)
 * @param type		Type of the two elements. Values are from LinkageUtils:
 *  TYPE_OBJECTIVE_OBJECTIVE 		= 1 
 *  TYPE_INITIATIVE_INITIATIVE	 	= 2 
 *  TYPE_INITIATIVE_OBJECTIVE 		= 3
 * @param weight	Weight of the link
 * @param time		Time for which this link is being created. 
 * @param alert		To show alert or not...
 * @param rollupTypeOverride	Rollup type override. 
 * @throws WBPMCommandException 
 */
public static synchronized void addBPMExecutionLinkage(User user, BPMObjectID to, BPMObjectID from , int type, double weight, long time, boolean alert, int rollupTypeOverride)
							throws WBPMCommandException {
	// Checked once and reused, so the entry, text and exit traces of one call agree.
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
		trcLog.entry(111,"addBPMExecutionLinkage",new Object[]{"User", user.getId(), "to_OID", BPMUtils.getBPMObjectIdLong(to), "from_OID", BPMUtils.getBPMObjectIdLong(from), "type", String.valueOf(type),"weight", String.valueOf(weight), "time", String.valueOf(time)});
	}

	// Whole seconds are needed: linkFindAtTime compares exact start times, and splits subtract
	// 1000 ms, so sub-second values would leave gaps or overlaps between records.
	long valid_from = (time/ONE_THOUSAND)*ONE_THOUSAND;
	
	// Both sides of the link are written inside this one transaction. Commit is reached only when
	// both addRelationship calls returned without a WBPMCommandException, so a failure on the
	// parent side does not leave a one-sided link.
	BPMTransaction tran = BPMDataStore.getTransaction();
	tran.begin();
	try {
		if(weight == WEIGHT_NA){
			// The child ("to") gets a CD record naming the parent, and the parent ("from") gets a
			// PD record naming the child. Only the child call passes rollupTypeOverride, because
			// parent-side records hold plain association strings that have no rollup type.
			String from_OIDString = oidToFormulaOidString(from);
			String to_OIDString = oidToFormulaOidString(to);
			
			if(shouldLog) {
				trcLog.text(111,"addBPMExecutionLinkage", "add dependent relationships from " + from_OIDString + " to" + to_OIDString + " for time " + valid_from);
			}

			// Add to child
			addRelationship(user, to, RTYPE_CD, to_OIDString, from_OIDString, type, WEIGHT_NA, valid_from, rollupTypeOverride);
			
			// Add to parent
			addRelationship(user, from, RTYPE_PD, from_OIDString, to_OIDString, type, WEIGHT_NA, valid_from, 0);
	    }
	    else {
			// Same pairing for an aligned link, using CA on the child and PA on the parent. The
			// weight is given to both calls, but only the child's CA formula stores it; the
			// parent's association string has no weight.
			String from_OIDString = oidToFormulaOidString(from);
			String to_OIDString = oidToFormulaOidString(to);	      

			if(shouldLog) {
				trcLog.text(111,"addBPMExecutionLinkage", "add dependent relationships from " + from_OIDString + " to" + to_OIDString + " weight " + weight + " for time " + valid_from);		
			}
					
			// Add to child
			addRelationship(user, to, RTYPE_CA, to_OIDString, from_OIDString, type, weight, valid_from, rollupTypeOverride);
			
			// Add to parent
			addRelationship(user, from, RTYPE_PA, from_OIDString, to_OIDString, type, weight, valid_from, 0);
			
			// The alert is sent only for aligned links, after both records are written and before
			// the commit.
			if(alert){
	   			AlertUtils.alertLink_A_021(user, "A_021_message", "A_021_subject", to, from);   	
	    	}
	    }
	}
	catch(WBPMCommandException ce) {
		// The transaction is marked rollback-only before the exception is rethrown, so the commit
		// below is skipped and the child-side write done before the failure is undone.
		tran.setRollbackOnly();
		throw ce;
	}
	tran.commit();
	
	if(shouldLog){
	   trcLog.exit(111,"addBPMExecutionLinkage");
	}
}

/**
 * DELETE a link.
 * @param user
 * @param to
 * @param from
 * @param type
 * @param weight
 * @param time
 * @throws WBPMCommandException 
 */
public static synchronized void deleteBPMExecutionLinkage(User user, BPMObjectID to, BPMObjectID from ,int type, double weight, long time)
							throws WBPMCommandException {
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
		trcLog.entry(111,"deleteBPMExecutionLinkage",new Object[]{"User", user.getId(), "to_OID",  BPMUtils.getBPMObjectIdLong(to), "from_OID", BPMUtils.getBPMObjectIdLong(from),"type", String.valueOf(type), "weight", String.valueOf(weight),"time", String.valueOf(time)});
	}

	// Truncated the same way as in addBPMExecutionLinkage, so a delete matches the start times
	// that the add wrote.
	long valid_from = (time/ONE_THOUSAND)*ONE_THOUSAND;
	
	BPMTransaction tran = BPMDataStore.getTransaction();
	tran.begin();
	try {
		// The weight only chooses which record pair is touched. Its value is not compared with the
		// stored weight, so deleting an aligned link with any non-zero weight removes that parent
		// whatever weight it had.
		if(weight == WEIGHT_NA){
			String from_OIDString = oidToFormulaOidString(from);
			String to_OIDString = oidToFormulaOidString(to);
			
			// ignoreErrors is false here, so a missing record on either side throws
			// ALIGNED_LINK_DOES_NOT_EXIST_4 and the whole delete rolls back.
			deleteRelationship(user, to,   RTYPE_CD, to_OIDString, from_OIDString, type, WEIGHT_NA, valid_from, false);
			deleteRelationship(user, from, RTYPE_PD, from_OIDString, to_OIDString, type, WEIGHT_NA, valid_from, false);
	    }
	    else {
			String from_OIDString = oidToFormulaOidString(from);
			String to_OIDString = oidToFormulaOidString(to);
			
			deleteRelationship(user, to,   RTYPE_CA, to_OIDString, from_OIDString, type, weight, valid_from, false);
			deleteRelationship(user, from, RTYPE_PA, from_OIDString, to_OIDString, type, weight, valid_from, false);
	    }
	}
	catch(WBPMCommandException ce) {
		tran.setRollbackOnly();
		throw ce;
	}
	tran.commit();
	
	if(shouldLog){
	   trcLog.exit(111,"deleteBPMExecutionLinkage");
	}
}


/**
 * Delete all Alignment and Dependent links of the objective "to"
 * from the given time on. 
 * @param user
 * @param to
 * @param time
 * @throws WBPMCommandException 
 */
public static synchronized void deleteBPMExecutionLinkageAll(User user, BPMObjectID to, long time)
		throws WBPMCommandException {

	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
		trcLog.entry(111,"deleteBPMExecutionLinkageAll",new Object[]{"User", user.getId(), "to_OID", BPMUtils.getBPMObjectIdLong(to), "time", String.valueOf(time)});
	}

	// Whole-second time, so the lookups in deleteAllRelationships line up with stored start times.
	long valid_from = (time/ONE_THOUSAND)*ONE_THOUSAND;		

	BPMTransaction tran = BPMDataStore.getTransaction();
	tran.begin();
	try {
		// Delete alignments and dependencies
		deleteAllRelationships(user, to, RTYPE_CA, valid_from);
		// For every CA and CD record of "to" that covers valid_from or starts after it, "to" is
		// first removed from the PA/PD records of each listed parent, and then the record itself
		// is deleted.
		deleteAllRelationships(user, to, RTYPE_CD, valid_from);
		// These two calls then delete every CA and CD record still held by "to", whatever its time
		// range. That includes records that ended before valid_from, so afterwards "to" has no
		// child-side record at any time.
		deleteExecutionLinkageByExecutionOID(user, to, RTYPE_CA);
		deleteExecutionLinkageByExecutionOID(user, to, RTYPE_CD);
	}
	catch(WBPMCommandException ce) {
		tran.setRollbackOnly();
		throw ce;
	}
	tran.commit();
	if(shouldLog){
		trcLog.exit(111,"deleteBPMExecutionLinkageAll");
	}
}

/**
 * Method for Alignment updates.
 * @param user
 * @param objectId
 * @param parentObjectId
 * @param type
 * @param time
 * @param oldWeight
 * @param newWeight
 * @return false if no link record covers the time
 * @throws WBPMCommandException 
 */
public static synchronized boolean updateBPMExecutionLinkageToFromTypeTimeWeight(User user, BPMObjectID objectId, BPMObjectID parentObjectId, 
		int type, long time, double oldWeight, double newWeight)
		throws WBPMCommandException {
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
		trcLog.entry(111,"updateBPMExecutionLinkageToFromTypeTimeWeight",new Object[]{"User", user.getId(), "to_OID", BPMUtils.getBPMObjectIdLong(objectId), "from_OID", BPMUtils.getBPMObjectIdLong(parentObjectId), "type", String.valueOf(type),"weight", String.valueOf(oldWeight),"time", String.valueOf(time)});
	}

	// Whole-second time, so the comparison with getStart_Time() below can pick the in-place update
	// rather than a split.
	long valid_from = (time/ONE_THOUSAND)*ONE_THOUSAND;
	
	boolean foundOne = false;
	
	// The rollup type is read and checked before the transaction begins. Only weighted formulas
	// keep a weight per node, so any other rollup type is refused with
	// ROLLUP_TYPE_MUST_BE_WEIGHTED_6 and nothing is written.
	int rollupType = getRollupType(user, objectId);
	
	String from_OIDString = oidToFormulaOidString(parentObjectId);
	String to_OIDString = oidToFormulaOidString(objectId);

	if(rollupType != BPMObjective.ROLLUP_TYPE_WEIGHTED) {
		throw HandleCommandExceptions.handleException(
			BasicCommandMessages.ROLLUP_TYPE_MUST_BE_WEIGHTED_6,
			new Object[]{
				String.valueOf(rollupType),				
				to_OIDString, 
				from_OIDString, 
				String.valueOf(type), 
				String.valueOf(valid_from), 
				String.valueOf(oldWeight)});
	}

	BPMTransaction tran = BPMDataStore.getTransaction();
	tran.begin();
	try {
		// These are the child's aligned records, sorted by start time. The parent's PA records are
		// not touched, because association strings carry no weight.
		BPMExecutionLinkage[] linkages = arrayByOidAndRType(user, objectId, RTYPE_CA);		

		if(linkages == null || linkages.length == 0) {
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.ALIGNED_LINK_DOES_NOT_EXIST_4,
					new Object[]{ 
						to_OIDString, from_OIDString, 
						String.valueOf(type), String.valueOf(valid_from) });		
		} else {
			// When no record covers valid_from, the method only writes a trace line. foundOne
			// stays false, the empty transaction commits, and false is returned without an
			// exception.
			int lx = linkFindAtTime(linkages, valid_from); 
			if(lx == -1) {
				if(trcLog.isLogging(111) ){
					trcLog.text(111,"updateBPMExecutionLinkageToFromTypeTimeWeight", "Link records found, but requested time is not within range of exsting links for  " + BPMUtils.getBPMObjectIdLong(objectId) + " and rtype:" + RTYPE_CA + " and time " + valid_from);
				}
			} else {
				
				// Set the new weight in the record at this time and in all later records.
				BPMExecutionLinkage linkage = linkages[lx]; 
				// updateWeight returns null unless this record lists the parent with exactly
				// oldWeight. A null means nothing is written here.
				String newRelationship = updateWeight(linkage,to_OIDString, from_OIDString, rollupType,type, valid_from, oldWeight, newWeight);		    
				if(newRelationship != null){
					foundOne = true;
					// A record that starts exactly at valid_from is rewritten in place. Otherwise
					// it is split. Example: record [0, MAX] with valid_from 5000 becomes [0, 4000]
					// keeping the old formula, plus a new record [5000, MAX] with the new weight.
					if(linkage.getStart_Time() == valid_from) {
						linkUpdateRelationship(user, linkage.getExecutionLinkageID(),newRelationship);
					} else {
						linkAdd(user, objectId, valid_from, linkages[lx].getCompletion_Time(), RTYPE_CA,
								newRelationship, linkages[lx].getLink_Type(), TBD );

						linkUpdateCompletionTime(user, linkages[lx].getExecutionLinkageID(), valid_from - ONE_THOUSAND);
					}
				}				
				
				// Later records are rewritten only while each one in turn still lists the parent
				// at oldWeight. Once one does not, newRelationship becomes null and no record
				// after it is changed.
				for(int lx1 = lx+1; lx1<linkages.length; lx1++) {
					linkage = linkages[lx1]; 
					if(newRelationship != null){
						newRelationship = updateWeight(linkage,to_OIDString, from_OIDString,rollupType, type, valid_from, oldWeight, newWeight);		    
						if(newRelationship != null){
							linkUpdateRelationship(user, linkage.getExecutionLinkageID(),newRelationship);
						}
					}
				}
				// A covering record that lacks the parent at oldWeight counts as a missing link.
				// The exception rolls back any later-record updates made in the loop above.
				if(!foundOne) {
					throw HandleCommandExceptions.handleException(
							BasicCommandMessages.ALIGNED_LINK_DOES_NOT_EXIST_4,
							new Object[]{ 
								to_OIDString, from_OIDString, 
								String.valueOf(type),String.valueOf(valid_from) + " (weight="+oldWeight+")"});					
				}
			}
		}
	}
	catch(WBPMCommandException ce) {
		tran.setRollbackOnly();
		throw ce;
	}
	tran.commit();
	if(shouldLog){
		trcLog.exit(111,"updateBPMExecutionLinkageToFromTypeTimeWeight", foundOne);
	}
	return foundOne;
}
 
/**
 * Returns the relationship of the linkage with from_OIDString
 * added again using newWeight and the given rollup type.
 */
private static String updateWeight(BPMExecutionLinkage linkage, String to_OIDString, String from_OIDString, 
		                           int rollupType, int type, long valid_from, double oldWeight, double newWeight)	
	                                                            throws WBPMCommandException {
	// Set to 1 when a node matches; it stays TBD when nothing matches.
	int weightFound = TBD;
	String  newRelationship = null;
	String  oldRelationship = null;
	double relationShipWeight = 0.0;

	// A match needs the node's OID string to equal from_OIDString and its weight to equal
	// oldWeight as a double. So 50.0 matches 50, but 50.0001 does not.
	List list = LinkageUtils.getLinknodesFromLinkage(linkage); 
	if (list != null){
		for (int j = 0; j < list.size(); j++) {
			LinkageNode node = (LinkageNode)list.get(j);
			String oid = node.getOID();
			relationShipWeight = node.getWeight(); 
			if(from_OIDString.equals(oid)){
				if(relationShipWeight == oldWeight) {
					weightFound = 1;		
				}
			}
		}
	}

	// Returns null unless from_OIDString is in the formula with oldWeight.
	if(weightFound == TBD) {
		return null;
	}

	// from_OIDString is removed and added back with newWeight. If it was the only node, the remove
	// yields null and a new one-node formula is built.
	oldRelationship = linkage.getRelationship();  	    
	newRelationship = LinkageUtils.removeOidFromFormula(oldRelationship, from_OIDString);
	if(newRelationship == null) {
		newRelationship = LinkageUtils.createFormula(rollupType, from_OIDString, newWeight);
	}
	else{
		// addOidToFormula also sets the formula's linkage type from rollupType, so the whole
		// rewritten formula takes on the passed rollup type, not only the re-added node.
		newRelationship = LinkageUtils.addOidToFormula(newRelationship, from_OIDString, rollupType, newWeight);
	}
    
	return newRelationship;
}

/**
 * Changes the rollup type of the aligned links of an objective from the given time on.
 * Rollup types 6 and 7 are refused while the objective has an aligned link at that time.
 * @param user
 * @param objective
 * @param rollupType
 * @param time
 * @param weight
 * @return
 * @throws WBPMCommandException 
 */
public static synchronized boolean updateRollupType(User user, BPMObjective objective, int rollupType, 
    long time,double weight)
					throws WBPMCommandException {
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
		trcLog.entry(111,"updateRollupType",new Object[]{"User", user, "objective", BPMUtils.getBPMObjectIdLong(objective.getObjectiveID()),"rollupType", String.valueOf(rollupType), "newWeight", String.valueOf(weight), "time", String.valueOf(time)});
	}
	// Whole-second time, so the getStart_Time() comparison below can choose between rewriting in
	// place and splitting.
	long valid_from = (time/ONE_THOUSAND)*ONE_THOUSAND;
	
	boolean foundOne = false;
	
	BPMObjectID objectId = objective.getObjectiveID();
	
	BPMTransaction tran = BPMDataStore.getTransaction();
	tran.begin();
	try {
		
		// For external or manual rollup, nothing is written at all. The change is refused only
		// when a CA record is active at valid_from; otherwise false is returned. A rollupType in
		// neither group also writes nothing and returns false.
		if(rollupType == BPMObjective.ROLLUP_TYPE_EXTERNAL || rollupType == BPMObjective.ROLLUP_TYPE_MANUAL){
			
			// Passing valid_from as both start and end asks for the one CA record active at that
			// instant. More than one match throws MORE_THAN_ONE_LINK_FOUND_4.
			BPMExecutionLinkage linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, objectId, valid_from, valid_from, RTYPE_CA);		    	
			if(linkage != null){
				throw HandleCommandExceptions.handleException( 
					BasicCommandMessages.CANNOT_CHANGE_ROLLUP_TYPE_WITH_LINK_1,
					new Object[]{ 
						BPMUtils.getBPMObjectIdLong(linkage.getExecutionLinkageID())});
			}
			
		} else if(rollupType == BPMObjective.ROLLUP_TYPE_ADDITIVE || rollupType == BPMObjective.ROLLUP_TYPE_AVERAGE || rollupType == BPMObjective.ROLLUP_TYPE_MAXIMUM ||
				  rollupType == BPMObjective.ROLLUP_TYPE_MINIMUM || rollupType == BPMObjective.ROLLUP_TYPE_WEIGHTED){
			BPMExecutionLinkage[] linkages = arrayByOidAndRType(user, objectId, RTYPE_CA);		    	

			String to_OIDString = oidToFormulaOidString(objective.getObjectiveID());

			// With no aligned records there is no formula to rewrite, and false is returned.
			if(linkages != null && linkages.length != 0)
			{
				int type = TBD;
				
				// When no record covers valid_from, only a trace line is written, even though
				// later records may exist. False is returned.
				int lx = linkFindAtTime(linkages, valid_from); 
				if(lx == -1) {
					if(trcLog.isLogging(111) ){

						trcLog.text(111,
								"updateRollupType",
								"Link records found, but requested time is not within range of exsting links for  " + BPMUtils.getBPMObjectIdLong(objectId) + " and rtype:" + RTYPE_CA + " and time " + valid_from);
					}
				} else {
					BPMExecutionLinkage linkage = linkages[lx];
					// The formula is rebuilt under the new rollup type. A null or blank result
					// leaves the record untouched and foundOne false.
					String newRelationship = LinkageUtils.updateRolluptype(linkage,rollupType,weight);		
					if(newRelationship != null  && newRelationship.trim().length() > 0){
						foundOne = true;
						// Same as the weight update: rewrite in place when the record starts at
						// valid_from, otherwise split it. The new slice ends at the old completion
						// time and the old slice ends at valid_from - 1000.
						if(linkage.getStart_Time() == valid_from){
							linkUpdateRelationship(user, linkage.getExecutionLinkageID(),newRelationship);
						} else {
							long completionTimme = linkages[lx].getCompletion_Time();
							
							linkAdd(user, objectId, valid_from,completionTimme ,
									RTYPE_CA,
									newRelationship, linkages[lx].getLink_Type(), TBD );
							linkUpdateCompletionTime(user,linkages[lx].getExecutionLinkageID(), valid_from-ONE_THOUSAND);
						}
					}
					

					// Unlike the weight update, every later record is rebuilt, whether or not the
					// covering record produced a formula.
					for(int lx1 = lx+1; lx1<linkages.length; lx1++) {
						linkage = linkages[lx1]; 
						newRelationship = LinkageUtils.updateRolluptype(linkage,rollupType,weight);		    						
						if(newRelationship != null  && newRelationship.trim().length() > 0){
							linkUpdateRelationship(user, linkage.getExecutionLinkageID(),newRelationship);
						}
					}
					
				}
			}
		}
	}
	catch(WBPMCommandException ce) {
		tran.setRollbackOnly();
		throw ce;
	}
	tran.commit();
	if(shouldLog){
		trcLog.exit(111,"updateRollupType", foundOne);
	}
	return foundOne;
}

/**
 * The formula is rebuilt node by node under rollupType. When a non-weighted formula becomes
 * weighted, each node gets the given weight, because the old nodes carry none; otherwise each node
 * keeps its parsed weight. Example: an average formula with OID1 and OID2, switched to weighted
 * with weight 50, yields both at 50.
 */
private static String updateRolluptype(BPMExecutionLinkage linkage, int rollupType, double weight)
                                                                         throws WBPMCommandException {
	List list =null;
	// A null linkage, or a formula with no nodes, returns null, and the caller then skips the
	// record.
	if(linkage == null) { return null; }
	
	String  newRelationship = null;  
	list = getLinknodesFromLinkage(linkage);
	if (list!=null && list.size()>0) {  
		// The old type must be one of the five parser types known to parsertypeToRolluptype, or a
		// WBPMCommandException is thrown.
		int rollupTypeFromLinkage = getRollupTypeFromFormula(linkage.getRelationship());

		// The first node creates the new formula through createFormula; each remaining node is
		// appended with addOidToFormula under the same type.
		LinkageNode node = (LinkageNode)list.get(0); 
		String oid = node.getOID();
		double relationShipWeight = 0.0;
		if(rollupTypeFromLinkage != BPMObjective.ROLLUP_TYPE_WEIGHTED && rollupType == BPMObjective.ROLLUP_TYPE_WEIGHTED){
			relationShipWeight = weight;
		} else {
			relationShipWeight = node.getWeight(); 
		}

		newRelationship = LinkageUtils.createFormula(rollupType, oid, relationShipWeight);
		
		for (int j = 1; j < list.size(); j++) {
			node = (LinkageNode)list.get(j);
			oid = node.getOID();
			if(rollupTypeFromLinkage != BPMObjective.ROLLUP_TYPE_WEIGHTED && rollupType == BPMObjective.ROLLUP_TYPE_WEIGHTED){
				relationShipWeight = weight;
			} else {
				relationShipWeight = node.getWeight(); 
			}
			newRelationship = LinkageUtils.addOidToFormula( newRelationship,oid,rollupType,relationShipWeight);
		}
	}
	return newRelationship;
}

/**
 * Looks up the one CA record and the one CD record of "to" that are active in the given range. It
 * parses their formulas and returns a comp link for each node that names "parent". The type
 * argument appears only in the trace.
 */
public static List queryBPMExecutionLinkageToFromTypeTime(User user, BPMObjectID to, BPMObjectID parent , int type,
			long prstartTime, long prcompletionTime)
														throws WBPMCommandException {
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
	   trcLog.entry(111,"queryBPMExecutionLinkageToFromTypeTime",new Object[]{"User", user.getId(), "to_OID", BPMUtils.getBPMObjectIdLong(to), "from_OID", BPMUtils.getBPMObjectIdLong(parent), "type", String.valueOf(type),"starTime", String.valueOf(prstartTime), "completionTime", String.valueOf(prcompletionTime)});
	}
	BPMExecutionLinkage linkage = null;
	ArrayList linkages = new ArrayList(); 

	// Each lookup yields at most one record. Two active records of the same rtype in the range
	// throw MORE_THAN_ONE_LINK_FOUND_4.
	linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, to, prstartTime, prcompletionTime, RTYPE_CA);		
	if(linkage != null){
		linkages.add(linkage);
	} 

	linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, to, prstartTime, prcompletionTime, RTYPE_CD);		
	if(linkage != null){
		linkages.add(linkage);
	} 
		
	ArrayList linkages1 = new ArrayList(); 
	if (linkages != null && linkages.size() !=0) {
		for (int i = 0; i < linkages.size(); i++) {
		    linkage = (BPMExecutionLinkage)linkages.get(i);
			if(shouldLog){
				 trcLog.text(111,"queryBPMExecutionLinkageToFromTypeTime", "BPMLinkageOID: " +  BPMUtils.getBPMObjectIdLong(linkage.getExecutionLinkageID()) + 
					" executionOID:"  +  (linkage.getExecution_OID()) + " relationship:" + linkage.getRelationship() + " relationshipType:" + linkage.getRelationship_Type() + linkage.getStart_Time() + " " + linkage.getCompletion_Time());
			}
			
			String relationship = linkage.getRelationship();
			// A record with a blank formula adds nothing.
			if (relationship == null || relationship.trim().equals("")) { continue; } 
			try {
				UIParser parser = new UIParser();
				parser.parse(relationship);
					
				Iterator li = parser.getVariables();
				while (li.hasNext()) {
					LinkageNode node = (LinkageNode)li.next();
					String oidStr = oidToFormulaOidString(parent);
					
					if(node.getOID().equals(oidStr)) { // We found oid in linkage.
  
			            // The weight starts at 1.0. A CD record gives WEIGHT_NA. A CA record gives
			            // the node's weight only when its formula is weighted, and keeps 1.0
			            // otherwise, whereas makeCompLinksFromExecutionLinks reports 100.0 in that
			            // case.
			            double weight = 1.0;	  
						if(linkage.getRelationship_Type() == RTYPE_CD ) {
							weight = WEIGHT_NA;
						}
						else if(linkage.getRelationship_Type() == RTYPE_CA) {
							if(parsertypeToRolluptype(parser.getType()) == BPMObjective.ROLLUP_TYPE_WEIGHTED){
								weight = node.getWeight();  
							}							
						}

						int link_type = linkTypeToLinkageUtilType(linkage.getLink_Type());
					
						// The comp link has "to" as the child and "parent" as the parent, with the
						// record's own start and completion times.
						BPMCompLinkageImpl complink = new BPMCompLinkageImpl(linkage.getObjectID(), to, parent, 
								link_type, weight, linkage.getStart_Time(), linkage.getCompletion_Time());  
						
						linkages1.add(complink);
					}
				}
			} catch (WBPMCommandException ce) { 
				// Command exceptions pass through unchanged. Any other failure, such as a parse
				// error, is wrapped as UTIL_PARSE_EXCEPTION_1 with its localized message.
				throw ce;
			} catch (Throwable t) { 
				throw HandleCommandExceptions.handleException( 
		    	BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
		    	new Object[]{ t.getLocalizedMessage() }); 
			} 
		 }		
	}	
	if(shouldLog){
	   trcLog.exit(111,"queryBPMExecutionLinkageToFromTypeTime");
	}
	// An empty list, never null, when no active record names "parent".
	return linkages1;
}

/**
 * Returns the comp links of the RTYPE_CA and RTYPE_CD records of "to"
 * within the given time range, with "to" as the execution OID.
 */
public static List queryBPMExecutionLinkageToTypeTime(User user, BPMObjectID to , int type, long starttime, long endtime)
														throws WBPMCommandException {
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
		trcLog.entry(111,"queryBPMExecutionLinkageToTypeTime",new Object[]{"User", user.getId(), "to_OID", BPMUtils.getBPMObjectIdLong(to), "type", String.valueOf(type),"starTime", String.valueOf(starttime), "completionTime", String.valueOf(endtime)});
	}
	
	BPMExecutionLinkage linkage = null;	
	ArrayList linkages = new ArrayList(); 

	// At most one CA and one CD record can come back, because each lookup throws when two or more
	// records are active in the range. The type argument is only traced.
	linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, to, starttime, endtime, RTYPE_CA);		
	if(linkage != null){
		linkages.add(linkage);
		if(shouldLog){
		   trcLog.text(111,"queryBPMExecutionLinkageToTypeTime", "BPMLinkageOID: "
			+  BPMUtils.getBPMObjectIdLong(linkage.getExecutionLinkageID()) + " executionOID:" + (linkage.getExecution_OID()) + " relationship:"
			+ linkage.getRelationship() + " relationshipType:" + linkage.getRelationship_Type() +  linkage.getStart_Time()
			+ " " + linkage.getCompletion_Time());
		}
	}
	
	// Dependent records are added after aligned ones, so the result lists aligned comp links
	// first.
	linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, to, starttime, endtime, RTYPE_CD);		
	if(linkage != null){
		linkages.add(linkage);
		if(shouldLog){
		   trcLog.text(111,"queryBPMExecutionLinkageToTypeTime", "BPMLinkageOID: "
			+  BPMUtils.getBPMObjectIdLong(linkage.getExecutionLinkageID()) + " executionOID:" + (linkage.getExecution_OID()) + " relationship:"
			+ linkage.getRelationship() + " relationshipType:" + linkage.getRelationship_Type() +  linkage.getStart_Time()
			+ " " + linkage.getCompletion_Time());
		}
	}
	
	// Create ONE Relationship for each LinkageNode.
	List complinks = makeCompLinksFromExecutionLinks(linkages, true);
	if(shouldLog){
	   trcLog.exit(111,"queryBPMExecutionLinkageToTypeTime");
	}
    return complinks;	
}

/**
 * Returns the comp links of the RTYPE_PA and RTYPE_PD records of "from"
 * within the given time range, with "from" as the execution OID.
 */
public static List queryBPMExecutionLinkageFromTypeTime(User user, BPMObjectID from, int type, 
		                                            long starttime, long endtime)
														 throws WBPMCommandException {
	boolean shouldLog = trcLog.isLogging(111);
	if(shouldLog){
	   trcLog.entry(111,"queryBPMExecutionLinkageFromTypeTime",new Object[]{"User", user.getId(), "from_OID", BPMUtils.getBPMObjectIdLong(from), "type", String.valueOf(type),"starTime", String.valueOf(starttime), "completionTime", String.valueOf(endtime)});
	}

	BPMExecutionLinkage linkage = null;	
	ArrayList linkages = new ArrayList(); 
	
	// Same pattern on the parent side: one PA and one PD record active in the range, each traced
	// when found.
	linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, from, starttime, endtime, RTYPE_PA);		
	if(linkage != null){		
		linkages.add(linkage);
		if(shouldLog){
		   trcLog.text(111,"queryBPMExecutionLinkageFromTypeTime", "BPMLinkageOID: "
			+  BPMUtils.getBPMObjectIdLong(linkage.getExecutionLinkageID()) + " executionOID:" + (linkage.getExecution_OID()) + " relationship:"
			+ linkage.getRelationship() + " relationshipType:" + linkage.getRelationship_Type() +  + linkage.getStart_Time()
			+ " " + linkage.getCompletion_Time());
		}
	} 
	
	linkage = queryBPMExecutionLinkage_ByOidAndTimeAndRtype(user, from, starttime, endtime, RTYPE_PD);		
	if(linkage != null){
		linkages.add(linkage);
		if(shouldLog){
		   trcLog.text(111,"queryBPMExecutionLinkageFromTypeTime", "BPMLinkageOID: "
				+  BPMUtils.getBPMObjectIdLong(linkage.getExecutionLinkageID()) + " executionOID:" + (linkage.getExecution_OID()) 
				+ " relationship:" + linkage.getRelationship() + " relationshipType:" + linkage.getRelationship_Type() 
				+  + linkage.getStart_Time() + " " + linkage.getCompletion_Time());
		}
	} 

	// Create ONE Relationship for each LinkageNode.
	List complinks = makeCompLinksFromExecutionLinks(linkages, false);
	if(shouldLog){
	   trcLog.exit(111,"queryBPMExecutionLinkageFromTypeTime");
	}
    return complinks;
}	

/**
 * Returns a List of CompLink objects from a list of execution linkages.
 * Each node of a relationship formula is represented by a CompLink object.
 * @param linkages
 * @param executionIsTo, if true, then execution oid is "to". if false, exec OID is "from"
 * @return null if linkages is null
 */
private static List makeCompLinksFromExecutionLinks(List linkages, boolean executionIsTo) throws WBPMCommandException {
		
	// Stays null only when linkages is null. A list with no parsable nodes gives an empty list.
	List result = null;
	
	if(linkages != null){
	// Create ONE Relationship for each LinkageNode.
		result = new ArrayList();		
		BPMExecutionLinkage link;
		BPMCompLinkageImpl complink;
		
		for(int i=0; i<linkages.size(); i++) {
			link = (BPMExecutionLinkage)linkages.get(i);
			BPMObjectID exec_oid = link.getExecution_OID();
			String relationship = link.getRelationship();
			// A record with a blank formula is skipped and produces no comp links.
			if (relationship == null || relationship.trim().equals("")) { continue; } 
			try {
				UIParser parser = new UIParser();
				parser.parse(relationship);
				
				Iterator li = parser.getVariables();
				while (li.hasNext()) {
					LinkageNode node = (LinkageNode)li.next();
					BPMObjectID oid = null;
					// Node OIDs become objective-initiative IDs when the record's link type equals
					// TYPE_INITIATIVE_INITIATIVE, and objective IDs for any other value.
					if(link.getLink_Type() == LinkageUtils.TYPE_INITIATIVE_INITIATIVE) {
						oid = formulaOidStringToOid(BPMResourceType.OBJECTIVEINITIATIVE, node.getOID());
					}
					else {
						oid = formulaOidStringToOid(BPMResourceType.OBJECTIVE, node.getOID());
					}
	            	
			        // Weights by record kind: a weighted CA formula gives the node's weight, a
			        // non-weighted CA or any PA gives 100.0, and CD and PD keep 0.0, which equals
			        // WEIGHT_NA.
			        double weight = 0.0;
				    if(link.getRelationship_Type() == RTYPE_CA) {
				    	if(parsertypeToRolluptype(parser.getType()) == BPMObjective.ROLLUP_TYPE_WEIGHTED){
				    		weight = node.getWeight();  
				    	} else {
				    		weight = WEIGHT_OF_NON_WEIGHTED_ALIGNED_LINK;
				    	} 
				    } else if(link.getRelationship_Type() == RTYPE_PA) {
				    	weight = WEIGHT_OF_NON_WEIGHTED_ALIGNED_LINK;
				    }

					int link_type = linkTypeToLinkageUtilType(link.getLink_Type());

					// executionIsTo decides which end the record's owner takes. When it is true
					// the owner is the child and each node is a parent; when false the owner is
					// the parent and each node is a child.
					if (executionIsTo) {
						complink = new BPMCompLinkageImpl(link.getObjectID(), exec_oid, oid, link_type, weight,
							link.getStart_Time(), link.getCompletion_Time());
					}
					else {
						complink = new BPMCompLinkageImpl(link.getObjectID(), oid, exec_oid, link_type, weight,
							link.getStart_Time(), link.getCompletion_Time());
					}
					result.add(complink);
				}
	        } catch (WBPMCommandException ce) { 
	        	throw ce;
	        } catch (Throwable t) { 
	        	throw HandleCommandExceptions.handleException( 
	        		BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
	        		new Object[]{ t.getLocalizedMessage() }); 
	        } 
		}
	}
	
	return result;
}
	
/**
 * Method addRelationship.
 * @param user
 * @param objectId
 * @param relationshipType
 * @param toOIDstring
 * @param otherOIDstring
 * @param link_type
 * @param weight
 * @param time
 * @param rollup_type
 * @throws WBPMCommandException 
 */
private static void addRelationship(User user, BPMObjectID objectId, int relationshipType, 
		 String toOIDstring, String otherOIDstring, int link_type, double weight, long time, int rollup_type
		 ) throws WBPMCommandException {
	
	if(trcLog.isLogging(111)) {
		trcLog.entry(111,"addRelationship",new Object[]{BPMUtils.getBPMObjectIdLong(objectId), String.valueOf(relationshipType), toOIDstring, otherOIDstring, String.valueOf(link_type), String.valueOf(weight), String.valueOf(time), new Date(time).toString()});
	}
	
	// The OID's records of this rtype, sorted by start time; this may be null.
	BPMExecutionLinkage[] linkages =  arrayByOidAndRType(user, objectId, relationshipType);

	// The first link for this OID and rtype gets a single open-ended record covering [time,
	// Long.MAX_VALUE].
	if(linkages == null || linkages.length == 0) {
		if(trcLog.isLogging(111)) {
			trcLog.text(111,"addRelationship","no link records for EXECUTION OID:" + BPMUtils.getBPMObjectIdLong(objectId) 
			+ " rtype:" + String.valueOf(relationshipType));
		}	
		String newRelationship = null;	
		// CA records hold a rollup formula. Its rollup type comes from the argument, or from the
		// objective when the argument is not positive. Every other rtype holds an association
		// string.
		if(relationshipType == RTYPE_CA){
			if(rollup_type <= 0) {
				rollup_type = getRollupType(user, objectId);
			}

			newRelationship =  createFormula(rollup_type, otherOIDstring,weight);
		} else {
			newRelationship =  createAssociationString(otherOIDstring);
		}
		linkAdd(user, objectId, time, Long.MAX_VALUE, relationshipType,newRelationship, link_type, TBD );
	} 
	else {
		// lx is the record covering time, or -1 when time falls before, between or after the
		// existing records.
		int lx = linkFindAtTime(linkages, time);      
		if(trcLog.isLogging(111)) {
			trcLog.text(111,"addRelationship","link record(s) found for EXECUTION OID:" + BPMUtils.getBPMObjectIdLong(objectId) 
			+ " rtype:" + String.valueOf(relationshipType) + " insert at index:" + lx);
		}
		
		int insertIdx = -1;
		if(lx != -1) {
			BPMExecutionLinkage linkage = linkages[lx]; 
			String relationship = linkage.getRelationship();
		
			// Any existing entry for the other OID is removed first, so re-adding it replaces its
			// weight instead of duplicating it. If it was the only entry, the removal yields null,
			// and the add below then builds a new one-node formula.
			if(relationship.indexOf(otherOIDstring) > -1){	
				relationship = removeOidFromFormula(relationship, otherOIDstring);
			}
			
			// The record is updated in place, so its time range is unchanged and only the formula
			// changes.
			if(linkage.getStart_Time() == time) { // Record starts at this time, so update it.
				String newRelationship = null;	
				if(relationshipType == RTYPE_CA){
					if(rollup_type == 0) {
						rollup_type = getRollupType(user, objectId);
					}
					newRelationship = addOidToFormula(relationship,otherOIDstring,rollup_type,weight);
				} else {
					newRelationship = addOidToAssociation(relationship,otherOIDstring);
				}

				linkUpdateRelationship(user, linkage.getExecutionLinkageID(), newRelationship);

			} 
			else { // Lets split into two links
				// The covering record is split. A new record from time to the old completion time
				// gets the changed formula, and the old record, with its previous formula, is cut
				// to end at time - 1000.
				String newRelationship = null;	
				
				if(relationshipType == RTYPE_CA){
					if(rollup_type == 0) {
						rollup_type = getRollupType(user, objectId);
					}
					newRelationship = addOidToFormula(relationship,otherOIDstring,rollup_type,weight);
				} else {
					newRelationship = addOidToAssociation(relationship,otherOIDstring);
				}

				linkAdd(user, objectId, time, linkages[lx].getCompletion_Time(), relationshipType,
							newRelationship, link_type, TBD );

				linkUpdateCompletionTime(user, linkage.getExecutionLinkageID(), time - ONE_THOUSAND);
			}
		}
		else {
			// No record covers this time: add a new one ending before the next record.
			insertIdx = linkFindInsertTime(linkages, time);
			String newRelationship = null;	
			if(relationshipType == RTYPE_CA){
				if(rollup_type <= 0) {
					rollup_type = getRollupType(user, objectId);
				}
				newRelationship =  createFormula(rollup_type, otherOIDstring,weight);
			} else {
				newRelationship =  createAssociationString(otherOIDstring);
			}
			// insertIdx -1 means time is after every record, so the new record is open-ended.
			// Otherwise it ends 1000 ms before the next record starts. Example: records [0, 3000]
			// and [10000, MAX] with time 5000 give the new record [5000, 9000].
			if(insertIdx == -1) {
				linkAdd(user, objectId, time, Long.MAX_VALUE, relationshipType,newRelationship, link_type, TBD );
			} else {
				linkAdd(user, objectId, time, linkages[insertIdx].getStart_Time() - ONE_THOUSAND, relationshipType,
						newRelationship, link_type, TBD );
			}
		}
		// start is the last index the loop below must skip. It is lx after an update or split. It
		// is insertIdx - 1 when a new record was placed before linkages[insertIdx], so that record
		// and all later ones get the OID. It is linkages.length when the new record is after all
		// others, which skips the loop. Example: insertIdx 1 gives start 0, so the loop begins at
		// 1.
		int start = (lx==-1)?((insertIdx==-1)? linkages.length : insertIdx - 1 ):lx;
		
		// Each later record gets the OID (re)added, so the link lasts into future slices. CA
		// records keep the rollup type read from their own formula, not the one passed in.
		for(int i = start+1; i<linkages.length; i++) {
			BPMExecutionLinkage linkage = linkages[i]; 
			String newRelationship = null;	

			String relationship = linkage.getRelationship();
				
			if(relationshipType == RTYPE_CA){
				int rollupTypeFromFormula = getRollupTypeFromFormula(relationship);
				newRelationship = 
					addOidToFormula(removeOidFromFormula(relationship, otherOIDstring),otherOIDstring,rollupTypeFromFormula,weight);
			} else {
					newRelationship = 
						addOidToAssociation(removeOidFromFormula(relationship, otherOIDstring),otherOIDstring);
			}

			linkUpdateRelationship(user, linkage.getExecutionLinkageID(), newRelationship);
		}
	}
	if(trcLog.isLogging(111)) {
		trcLog.exit(111,"addRelationship");
	}
}

/**
 * Deletes one record by its execution-linkage ID.
 */
private static void deleteExecutionLinkage(User user, BPMObjectID objectID) throws WBPMCommandException{
	DeleteBPMExecutionLinkageCommand command = new DeleteBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);
	command.setObjectID(objectID);
	command.execute();
}

/**
 * Deletes every record of objectID with this rtype, whatever its time range. One command object is
 * reused, and only its object ID changes between executes.
 */
private static void deleteExecutionLinkageByExecutionOID(User user, BPMObjectID objectID, int rtype) throws WBPMCommandException{
	DeleteBPMExecutionLinkageCommand command = new DeleteBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);

	List linkages = queryBPMExecutionLinkage_ByOidAndRtype(user, objectID,rtype);
	if(linkages != null) {
		for(int i=0; i<linkages.size(); i++ ) {
			command.setObjectID(((BPMExecutionLinkage)linkages.get(i)).getExecutionLinkageID());
			command.execute();
		}
	}
}

private static void deleteAllRelationships(User user, BPMObjectID objectId,
							int relationshipType, long time) throws WBPMCommandException {

	// The OID's records of this rtype, sorted by start time; null when it has none.
	BPMExecutionLinkage[] linkages =  arrayByOidAndRType(user, objectId, relationshipType);

	if(linkages != null && linkages.length >0 ) {	
			
		// Deletion starts at the record covering time. When none covers it, deletion starts at the
		// first record that begins after time. When time is after every record, both lookups give
		// -1 and nothing is deleted.
		int lx = linkFindAtTime(linkages, time);
		if(lx == -1 ) {
			lx = linkFindInsertTime(linkages, time);
		}

		if(lx != -1) {
			// Each record from lx onward is deleted whole, including a covering record that began
			// before time. Its parents' entries are cleaned first, because that needs the record's
			// formula.
			for(int i=lx; i<linkages.length; i++) {
				BPMExecutionLinkage linkage = linkages[i]; 
				// ignoreErrors is true, so a parent with no matching PA/PD record is tolerated
				// instead of stopping the delete.
				deleteParentRelationships(user, linkage, time, false, true);
				deleteExecutionLinkage(user, linkage.getExecutionLinkageID());
			}
		}			
	}
}

/**
 * Deletes the execution OID of the linkage from the parent records
 * of every OID in the linkage's relationship. 
 * @param user
 * @param linkage
 * @param time
 * @param alreadyUpdated, true if it has already been updated.
 * @param ignoreErrors, true if ignore "does not exist" errors, etc
 * @throws WBPMCommandException
 */
private static void deleteParentRelationships(User user, BPMExecutionLinkage linkage, long time, 
		boolean alreadyUpdated, boolean ignoreErrors) throws WBPMCommandException {
	// The owner of this record is the child. Its OID string is what must be removed from each
	// parent's record.
	String relationship = linkage.getRelationship();
	BPMObjectID objectId = linkage.getExecution_OID();
	
	int relationshipType = linkage.getRelationship_Type();
	String toOidStr = oidToFormulaOidString(objectId);

	int  link_type = linkage.getLink_Type();
	double weight = WEIGHT_NA;
	
	// A blank formula lists no parents, so there is nothing to clean.
	if (relationship == null || relationship.trim().equals("")) { return; } 
	try {
		UIParser parser = new UIParser();
		parser.parse(relationship);
			
		Iterator li = parser.getVariables();
		while (li.hasNext()) {
			LinkageNode node = (LinkageNode)li.next();
			String  otherOidStr = node.getOID();
			
			// Every node is converted as an objective ID, whatever the link type.
			BPMObjectID otherObjectID = formulaOidStringToOid(BPMResourceType.OBJECTIVE, otherOidStr);
				
			// A CA child record maps to the parent's PA record, and a CD record maps to PD. For
			// any other rtype nothing is removed.
			if(relationshipType == RTYPE_CA) {
				deleteRelationship(user, otherObjectID, RTYPE_PA , otherOidStr, toOidStr, link_type, weight, time, ignoreErrors);					
			}
			else if(relationshipType == RTYPE_CD) {
				deleteRelationship(user, otherObjectID, RTYPE_PD , otherOidStr, toOidStr, link_type, weight, time, ignoreErrors);					
			}
		}
	} catch (WBPMCommandException ce) { 
		throw ce;
	} catch (Throwable t) { 
		throw HandleCommandExceptions.handleException( 
		BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
		new Object[]{ t.getLocalizedMessage() }); 
	} 
}

private static void deleteRelationship(User user, BPMObjectID objectId,
							int relationshipType, String toOIDstring, String otherOIDstring,
							int linkType, double weight, long time, boolean ignoreErrors) throws WBPMCommandException {
	// Records of the side being edited, sorted by start time.
	BPMExecutionLinkage[] linkages =  arrayByOidAndRType(user, objectId, relationshipType);

	// With no records at all, the call throws ALIGNED_LINK_DOES_NOT_EXIST_4 unless ignoreErrors is
	// set, even for a dependent link.
	if(linkages == null || linkages.length == 0) {
		if(!ignoreErrors) {
			if(trcLog.isLogging(100)) {
				trcLog.text(100,"deleteRelationship","no Alignment records for " + BPMUtils.getBPMObjectIdLong(objectId) 
				+ " and rtype:" + relationshipType);
			}			
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.ALIGNED_LINK_DOES_NOT_EXIST_4,
					new Object[]{ 
						toOIDstring, otherOIDstring, 
						String.valueOf(linkType), String.valueOf(time) });
		}
	} 
	else {
		// The covering record is handled first; later records are handled in the loop at the end.
		int lx = linkFindAtTime(linkages, time);      
		
		// When no record covers time, only a trace line is written here. The loop below still
		// removes the OID from records that start after time.
		if(lx == -1 ) {
			// linkages[] do exist, but does not contain a link with time in between it.
			if(trcLog.isLogging(111) ){
				trcLog.text(111,"deleteRelationship", "Link records found, but requested time is not within range of exsting links for  " + BPMUtils.getBPMObjectIdLong(objectId) + " and rtype:" + relationshipType + " and time " + time);
			}
		}
		else { 
			BPMExecutionLinkage linkage = linkages[lx]; 
			String relationship = linkage.getRelationship();
			
			// When the covering record does not list the OID, the call throws unless ignoreErrors
			// is set. Later records are still processed when errors are ignored.
			if(!linkageHasOid(linkage, otherOIDstring)){ // Does not contain anything about otherOidstring
				if(!ignoreErrors) {
					throw HandleCommandExceptions.handleException(
						BasicCommandMessages.ALIGNED_LINK_DOES_NOT_EXIST_4,
						new Object[]{ 
							toOIDstring, otherOIDstring, 
							String.valueOf(linkType), String.valueOf(time) });			
				}				
			}
			else if(time <= linkage.getStart_Time() ){
				// Time is at or before this record's start, so the OID is removed from the whole
				// record. The record is deleted when no entry remains.
				String newRelationship = null;	
				newRelationship =  removeOidFromFormula(linkage.getRelationship(),otherOIDstring);
				if(newRelationship == null) {
					deleteExecutionLinkage(user, linkage.getExecutionLinkageID());
				} else {
					linkUpdateRelationship(user, linkage.getExecutionLinkageID(), newRelationship);
				}
			} 
			else {
				String newRelationship;	
				newRelationship =  removeOidFromFormula(linkage.getRelationship(),otherOIDstring);
				if(linkage.getStart_Time() == time) { 
					if(newRelationship == null) {
						deleteExecutionLinkage(user, linkage.getExecutionLinkageID());
					} else {
						linkUpdateRelationship(user, linkage.getExecutionLinkageID(), newRelationship);
					}
				} 
				else { // Lets split into two links
					// The old record is cut to end at time - 1000 and keeps its full formula up to
					// then. A new record from time carries the formula without the OID, and it is
					// added only when some entry remains.
					linkUpdateCompletionTime(user, linkage.getExecutionLinkageID(), time - ONE_THOUSAND);
					if(newRelationship != null) {
						linkAdd(user, objectId, time, linkage.getCompletion_Time(), relationshipType,
							newRelationship, linkType, TBD );
					}					
				}
			}
		}
			
		// Later records start right after lx. When no record covers time, they start at the first
		// record beginning after time, or nowhere when none does. The OID is removed from each,
		// and records left empty are deleted.
		int first = lx + 1;
		if(lx == -1) {
			int insertIdx = linkFindInsertTime(linkages, time);
			first = (insertIdx == -1) ? linkages.length : insertIdx;
		}
		for(int i = first; i<linkages.length; i++) {
			BPMExecutionLinkage linkage = linkages[i]; 
			String newRelationship = null;	
				
			newRelationship = removeOidFromFormula(linkage.getRelationship(),otherOIDstring);
			if(newRelationship == null) {
				deleteExecutionLinkage(user, linkage.getExecutionLinkageID());
			} else {
				linkUpdateRelationship(user, linkage.getExecutionLinkageID(), newRelationship);
			}
		}
	}
}

/**
 * Method linkFindAtTime.
 * @param linkages
 * @param time
 * @return index of the linkage whose time range contains time, or -1.
 */

private static int linkFindAtTime(BPMExecutionLinkage[] linkages, 
									long time) {
	
	// A linear scan returns the first record with start <= time <= completion, both ends
	// inclusive. Example: records [0, 4000] and [5000, MAX] give 0 for time 4000, -1 for 4500 and
	// 1 for 5000.
	if (linkages != null) {
		long startTime = 0;
		for (int i = 0; i < linkages.length; i++) {
			startTime =  linkages[i].getStart_Time();
			if( time <= linkages[i].getCompletion_Time() 
					&& time >= startTime) {  // Time IS between some range
				return i;
			}
		} 
	}
	return -1;
}
	
private static int linkFindInsertTime(BPMExecutionLinkage[] linkages, 
									long time)   throws WBPMCommandException {
	// Returns the index of the first record that starts after time, for a time that lies in no
	// record. The records must be sorted by start. It returns -1 when time is after every record.
	if (linkages != null) {
		long prev_completion_time = 0;
		long startTime = 0;
		long completionTime = 0;
		for (int i = 0; i < linkages.length; i++) {
			startTime =  linkages[i].getStart_Time();
			completionTime =  linkages[i].getCompletion_Time(); 
			// A time inside a record throws LINKAGE_INDEX_PROGRAM_ERROR_0. That is why every
			// caller uses this only after linkFindAtTime returned -1.
			if( time <= completionTime && time >= startTime  ) {  // Time IS between some range
				throw HandleCommandExceptions.handleException(
					BasicCommandMessages.LINKAGE_INDEX_PROGRAM_ERROR_0,
					new Object[]{ });				
			}
			 
			// Time before the first record gives 0. Example: records [1000, 3000] and time 500
			// return 0.
			if( i == 0 && time < startTime) {
				return i;
			}
			else if(time < startTime && time > prev_completion_time) {
				return i;
			}			
			prev_completion_time = completionTime;
		} 
		 
	}
	return -1;
}
	
/**
 * The node OID strings are compared with the exact formula form, such as "OID42", not by
 * substring.
 */
private static boolean linkageHasOid(BPMExecutionLinkage linkage, String oidStr) throws WBPMCommandException {
	List list = getLinknodesFromLinkage(linkage);
	for (int j = 0; list != null && j < list.size(); j++) {
		if(oidStr.equals(((LinkageNode)list.get(j)).getOID())) {
			return true;
		}
	}
	return false;
}

/**
 * Changes only the record's formula; its times and types stay as they are.
 */
private static void linkUpdateRelationship(User user, BPMObjectID objectID, String relationship) throws WBPMCommandException {
	UpdateBPMExecutionLinkageCommand command = new UpdateBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);
	command.setObjectID(objectID);
	command.setRelationship(relationship);
	command.execute();
}
	
/**
 * Changes only the completion time. The in-memory BPMExecutionLinkage objects read by callers are
 * separate from this command.
 */
private static void linkUpdateCompletionTime(User user, BPMObjectID objectID, long completionTime) throws WBPMCommandException {
	UpdateBPMExecutionLinkageCommand command = new UpdateBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);
	command.setObjectID(objectID);
	command.setCompletionTime(completionTime);
	command.execute();
}

private static void linkAdd(User user,							
						 BPMObjectID exec_oid ,
			             long starttime,             
			             long completiontime,       
			             int relationtype,         
		                 String relationship,       
			             int linktype,               
                         int toBeDeleted ) throws WBPMCommandException {
		
		// New records with a formula longer than 2048 characters are refused with
		// NUMBER_OF_LINKS_EXCEEDED_1. The limit is checked only here, not in
		// linkUpdateRelationship.
		if(relationship != null && relationship.length() > 2048) {
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.NUMBER_OF_LINKS_EXCEEDED_1,
					new Object[]{ 
						String.valueOf(BPMUtils.getBPMObjectIdLong(exec_oid)) });				
		}
		else {		

			AddBPMExecutionLinkageCommand command = new AddBPMExecutionLinkageCommand();
			command.reset();
			command.setUser(user);
			
			command.setExecutionOID(exec_oid);
			command.setStartTime(starttime);
			command.setCompletionTime(completiontime);
			command.setRelationshipType(relationtype);
			command.setLinkType(linktype);
			command.setRelationship(relationship);
			command.setToBeDeleted(toBeDeleted);

			command.execute();
		}
}

/**
 * return null if no relationships left.
 */
public static String 
removeOidFromFormula(String oldFormula, String delOid)
                                          throws WBPMCommandException{
	
	boolean shouldLog = trcLog.isLogging(100);
	// A null or blank formula or OID returns an empty string, not null. Only a formula that parsed
	// and lost its last entry gives null.
	if( oldFormula == null || oldFormula.trim().equals("") || delOid==null || delOid.length()==0) 					{
		if(shouldLog) {
			trcLog.text(100,"removeOidFromFormula", "Except for 'delete all', this is unexpected - ignored; oldFormula:" + oldFormula + " delOid:" +  delOid);
		}
		return "";
	}
	String  newFormula = null;  
	try {
		ObjectiveLinkage  objlink = new ObjectiveLinkage(oldFormula);
			
		objlink.removeExecution(delOid);
			
		Iterator i = objlink.getObjectives();
		// When no objective remains after the removal, null is returned and callers delete the
		// record or start a new formula.
		if (i.hasNext()){
			newFormula = objlink.getExpression();
		}
		return newFormula;
	} catch (Throwable t) { 
		throw HandleCommandExceptions.handleException( 
			BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
			new Object[]{ t.getLocalizedMessage() }); 
	} 
}

private static String addOidToFormula(String oldFormula, String addOid, int rollupType, double weight)
													throws WBPMCommandException {
	String  newFormula = null;  
	// A missing or blank formula starts a new one-node formula instead of being parsed.
	if(oldFormula == null || oldFormula.trim().equals("")) {
		newFormula = createFormula(rollupType, addOid, weight);
	}
	else {
		try {
			ObjectiveLinkage  objlink = new ObjectiveLinkage(oldFormula);
			// The linkage type of the whole formula is set from rollupType, so existing entries
			// take on that type too.
			objlink.setLinkageType(LinkageUtils.rolluptypeToParsertype(rollupType));

			// Only weighted formulas store the weight on the node; other rollup types add the OID
			// without a weight.
			if(rollupType == BPMObjective.ROLLUP_TYPE_WEIGHTED) {
				LinkageNode node = new LinkageNode(addOid,weight);
				objlink.addExecution(node);
			}
			else {
				LinkageNode node = new LinkageNode(addOid);
				objlink.addExecution(node);
			}						
			newFormula = objlink.getExpression();
		} catch (Throwable t) { 
			throw HandleCommandExceptions.handleException( 
				BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
				new Object[]{ t.getLocalizedMessage() }); 
		} 
	} 
	return newFormula;
}

private static String addOidToAssociation(String oldFormula, String addOid)
													throws WBPMCommandException {
	String  newFormula = null;  
	if(oldFormula == null || oldFormula.trim().equals("")) {
		newFormula = createAssociationString(addOid);
	}
	else {
		try {
			ObjectiveLinkage  objlink = new ObjectiveLinkage(oldFormula);
			// The fixed parser type 5 is the same code createAssociationString uses, so
			// association strings keep one type. No weight is stored.
			objlink.setLinkageType(5);

			LinkageNode node = new LinkageNode(addOid);
			objlink.addExecution(node);
						
			newFormula = objlink.getExpression();
		} catch (Throwable t) { 
			throw HandleCommandExceptions.handleException( 
				BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
				new Object[]{ t.getLocalizedMessage() }); 
		} 
	} 
	return newFormula;
}

private static String 
createFormula(int rollupType, String  oidStr, double  weight)
									throws WBPMCommandException {
	String  newFormula = null;  
	try {
		// An unsupported rollup type makes rolluptypeToParsertype throw inside this try, and the
		// catch rewraps it as UTIL_PARSE_EXCEPTION_1.
		ObjectiveLinkage  objlink = new ObjectiveLinkage();
		objlink.setLinkageType(LinkageUtils.rolluptypeToParsertype(rollupType));

		if(rollupType == BPMObjective.ROLLUP_TYPE_WEIGHTED) {
			LinkageNode node = new LinkageNode(oidStr,weight);
			objlink.addExecution(node);
		}
		else {
			LinkageNode node = new LinkageNode(oidStr);
			objlink.addExecution(node);
		}						
		
		newFormula = objlink.getExpression();
	} catch (Throwable t) { 
		throw HandleCommandExceptions.handleException( 
		BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
		new Object[]{ t.getLocalizedMessage() }); 
	} 
	return newFormula;
}

private static String createAssociationString(String oidStr) throws WBPMCommandException {
	String  newFormula = null;  
	try {
		ObjectiveLinkage  objlink = new ObjectiveLinkage();
		// Parent-side records are built with the fixed parser type 5 and plain nodes without
		// weights.
		objlink.setLinkageType(5);

		LinkageNode node = new LinkageNode(oidStr);
		objlink.addExecution(node);
		
		newFormula = objlink.getExpression();
	} catch (Throwable t) { 
		throw HandleCommandExceptions.handleException( 
		BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
		new Object[]{ t.getLocalizedMessage() }); 
	} 
	return newFormula;
}

private static int getRollupType(User user, BPMObjectID objectId) throws WBPMCommandException {
	// Looks up the objective by ID. When it is not found, OBJECTIVE_IN_LINK_DOES_NOT_EXIST_1 is
	// thrown and no rollup type is returned.
	QueryBPMObjectiveCommand command = new QueryBPMObjectiveCommand();
	command.setUser(user);
	command.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
	command.setObjectID(objectId);
	command.execute();

	BPMObjective tempObject = command.getObjective();	
	if( tempObject  == null) {
		throw HandleCommandExceptions.handleException(
				BasicCommandMessages.OBJECTIVE_IN_LINK_DOES_NOT_EXIST_1,
				new Object[]{ 
					BPMUtils.getBPMObjectIdLong(objectId) });		
	}		
	return tempObject.getRollUp_Type();
}

private static int rolluptypeToParsertype(int val) throws WBPMCommandException {
	// Maps the five rollup types that can have formulas to parser type codes. Any other value
	// throws ROLLUP_TYPE_NOT_SUPPORTED_1. parsertypeToRolluptype below does the reverse mapping.
	int parsertype =-1;
	
	if (val == BPMObjective.ROLLUP_TYPE_ADDITIVE){
	   parsertype = 7;
	}
	else if (val == BPMObjective.ROLLUP_TYPE_AVERAGE){
	   parsertype = 4;
	}
	else if (val == BPMObjective.ROLLUP_TYPE_MINIMUM){
	   parsertype = 3;
	}
	else if (val == BPMObjective.ROLLUP_TYPE_MAXIMUM){
	   parsertype = 2;
	}
	else if (val == BPMObjective.ROLLUP_TYPE_WEIGHTED){
	   parsertype = 6;
	}
	else {
		throw HandleCommandExceptions.handleException(
			BasicCommandMessages.ROLLUP_TYPE_NOT_SUPPORTED_1,
			new Object[]{ 
				String.valueOf(val) });		
	}
	
	return parsertype;
}

private static int parsertypeToRolluptype(int val) throws WBPMCommandException {
	// Reverse of rolluptypeToParsertype. A code outside the five mapped ones throws
	// PARSER_ROLLUP_TYPE_NOT_SUPPORTED_1.
	int rolluptype =-1;
	
	if (val == 2){  
	   rolluptype = BPMObjective.ROLLUP_TYPE_MAXIMUM;
	}
	else if (val == 3){  
	   rolluptype = BPMObjective.ROLLUP_TYPE_MINIMUM;
	}
	else if (val == 4){  
	   rolluptype = BPMObjective.ROLLUP_TYPE_AVERAGE;
	}
	else if (val == 6){  
	   rolluptype = BPMObjective.ROLLUP_TYPE_WEIGHTED;
	}
	else if (val == 7){  
	   rolluptype = BPMObjective.ROLLUP_TYPE_ADDITIVE;
	}
	else {
		throw HandleCommandExceptions.handleException(
				BasicCommandMessages.PARSER_ROLLUP_TYPE_NOT_SUPPORTED_1,
				new Object[]{ 
					String.valueOf(val) });		
	}
	
	return rolluptype;
}

private static BPMExecutionLinkage[] arrayByOidAndRType(User user, BPMObjectID objectId, int rtype)
	throws WBPMCommandException {
	BPMExecutionLinkage[] linkages = null;
	BPMExecutionLinkage tempLinkage  = null; 
	long time = 0;
	
	// All records of this OID and rtype, at any time and in the command's order.
	List tempList = queryBPMExecutionLinkage_ByOidAndRtype(user, objectId, rtype);
 
	// Returns null rather than an empty array when nothing is found, so callers check for both
	// null and a length of 0.
	if (tempList != null && tempList.size() > 0) {
		linkages = new BPMExecutionLinkage[tempList.size()];
		
		for (int i = 0; i < tempList.size(); i++) {
			linkages[i] = (BPMExecutionLinkage)tempList.get(i);
		}
		
		// A selection-style exchange sort by start time, ascending. Two records swap only when the
		// later one starts strictly earlier.
		for (int ix = 0; ix < linkages.length- 1; ix++) {
			for (int iy = ix + 1; iy < linkages.length; iy++) {
				if(linkages[iy].getStart_Time() < linkages[ix].getStart_Time()) {
					tempLinkage = linkages[ix];
					linkages[ix] = linkages[iy];
					linkages[iy] = tempLinkage;				
				}
			}
		}
	}

	if(trcLog.isLogging(111) ){
		trcLog.text(111,"arrayByOidAndRType", "arrayByOidAndRType:" );
		if(linkages != null){
		  for(int lp=0; lp<linkages.length; lp++) {
			  BPMExecutionLinkage link = linkages[lp];
			  trcLog.text(111,"arrayByOidAndRType", "OID:" + BPMUtils.getBPMObjectIdLong(link.getExecutionLinkageID()) 
			  + " relationship:" + link.getRelationship()
			  + " rtype:" + String.valueOf(link.getRelationship_Type()) 
			  + " start:" + String.valueOf(link.getStart_Time())
			  + " end:" + String.valueOf(link.getCompletion_Time())
			  + " type:" + String.valueOf(link.getLink_Type()));
		  }
		}			
	}
	return linkages;
}

private static List 
queryBPMExecutionLinkage_ByOidAndStartGreaterEqual(User user, BPMObjectID objectId , BPMObjectID parentObjectId , long startTime)
														throws WBPMCommandException {
	 	// Collects, in this order, the CA and CD records of objectId and the PA and PD records of
	 	// parentObjectId that start at or after startTime. The result is not sorted.
	 	List linkages = new ArrayList(); 
		List tempLinkages =null;
		BPMExecutionLinkage link = null;
		tempLinkages =  queryBPMExecutionLinkage_ByOidAndRtype(user, objectId, RTYPE_CA);
		if(tempLinkages != null) {
			for(int i=0; i<tempLinkages.size(); i++) {
				link = (BPMExecutionLinkage)tempLinkages.get(i);
				if(link.getStart_Time() >= startTime){
					linkages.add(link);
				}
			}
		}			

		tempLinkages =  queryBPMExecutionLinkage_ByOidAndRtype(user, objectId, RTYPE_CD);
		if(tempLinkages != null) {
			for(int i=0; i<tempLinkages.size(); i++) {
				link = (BPMExecutionLinkage)tempLinkages.get(i);
				if(link.getStart_Time() >= startTime){
					linkages.add(link);
				}
			}
		}			

		tempLinkages =  queryBPMExecutionLinkage_ByOidAndRtype(user, parentObjectId, RTYPE_PA);
		if(tempLinkages != null) {
			for(int i=0; i<tempLinkages.size(); i++) {
				link = (BPMExecutionLinkage)tempLinkages.get(i);
				if(link.getStart_Time() >= startTime){
					linkages.add(link);
				}
			}
		}			

		tempLinkages =  queryBPMExecutionLinkage_ByOidAndRtype(user, parentObjectId, RTYPE_PD);
		if(tempLinkages != null) {
			for(int i=0; i<tempLinkages.size(); i++) {
				link = (BPMExecutionLinkage)tempLinkages.get(i);
				if(link.getStart_Time() >= startTime){
					linkages.add(link);
				}
			}
		}	
	return linkages;
}

private static List 
queryBPMExecutionLinkage_ByOidAndRtype(User user, BPMObjectID oid, int rtype)
														throws WBPMCommandException {
	// Every record for the OID and rtype, whatever its time range.
	QueryBPMExecutionLinkageCommand command = new QueryBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);
	command.setMode(QueryBPMExecutionLinkageCommand.FIND_MODE_EXECUTIONOID_AND_RTYPE);
	command.setExecutionOID(oid);
    command.setRelationshipType(rtype);
	command.execute();
	return command.getExecutionLinkages();
}

private static List 
queryBPMExecutionLinkage_ByOidAndTime(User user, BPMObjectID oid, long t1, long  t2)
														throws WBPMCommandException {
	// Records of the OID active between t1 and t2, of any rtype.
	QueryBPMExecutionLinkageCommand command = new QueryBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);
	command.setMode(QueryBPMExecutionLinkageCommand.FIND_MODE_EXECUTIONOID_AND_ACTIVETIME);
	command.setExecutionOID(oid);
	command.setStartTime(t1);
	command.setCompletionTime(t2);
	command.execute();
	return command.getExecutionLinkages();
}

private static BPMExecutionLinkage 
queryBPMExecutionLinkage_ByOidAndTimeAndRtype(User user, BPMObjectID oid, 
		long startTime, long completionTime, int rtype)
														throws WBPMCommandException {
	BPMExecutionLinkage linkage = null;
	QueryBPMExecutionLinkageCommand command = new QueryBPMExecutionLinkageCommand();
	command.reset();
	command.setUser(user);
	command.setMode(QueryBPMExecutionLinkageCommand.FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE);
	command.setExecutionOID(oid);
	command.setStartTime(startTime );
	command.setCompletionTime(completionTime);
    command.setRelationshipType(rtype);
	command.execute();
	
	// At most one active record per OID and rtype in the range is allowed. Two or more throw
	// MORE_THAN_ONE_LINK_FOUND_4 naming the first two record IDs, and none gives null.
	List linkages = command.getExecutionLinkages();
	if(linkages != null && linkages.size() > 1){
		String oid_r = oidToFormulaOidString(oid);		
		BPMExecutionLinkage link0 = (BPMExecutionLinkage)linkages.get(0);
		BPMExecutionLinkage link1 = (BPMExecutionLinkage)linkages.get(1);
		String desc0 = BPMUtils.getBPMObjectIdLong(link0.getExecutionLinkageID());
		String desc1 = BPMUtils.getBPMObjectIdLong(link1.getExecutionLinkageID());
		throw HandleCommandExceptions.handleException(
			BasicCommandMessages.MORE_THAN_ONE_LINK_FOUND_4,
			new Object[]{ 
				oid_r, "any", desc0, desc1 });								
	}

	if(linkages != null && linkages.size() >0){
		linkage = (BPMExecutionLinkage)linkages.get(0);	
	}
	return linkage;
}

public static List getRelationshipOidsFromLinkage(BPMExecutionLinkage link) throws WBPMCommandException {
    // This is used to get relationships from linkage formula.
    List list =null;
    // A null link returns null, and a blank formula returns an empty list.
    if(link == null) return null;
	list = new ArrayList(); 
	
	String relationship = link.getRelationship();
	if (relationship == null || relationship.trim().equals("")) { return list; } 
	try {
		UIParser parser = new UIParser();
		parser.parse(relationship);
		Iterator li = parser.getVariables();
		while (li.hasNext()) {
			LinkageNode node = (LinkageNode)li.next();
			String oid = node.getOID();
			// Nodes become objective IDs only when the link type equals TYPE_OBJECTIVE_OBJECTIVE.
			// Any other value, TYPE_INITIATIVE_OBJECTIVE included, gives objective-initiative IDs.
			if(link.getLink_Type() == LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) {
				list.add(formulaOidStringToOid(BPMResourceType.OBJECTIVE, oid));
			}
			else {
				list.add(formulaOidStringToOid(BPMResourceType.OBJECTIVEINITIATIVE, oid));
			}
		} 
	} catch (Throwable t) { 
        throw HandleCommandExceptions.handleException( 
	    BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
	    new Object[]{ t.getLocalizedMessage() }); 
	} 
	return list;
}

/**
 * List of LinkageNodes
 */
public static List getLinknodesFromLinkage(BPMExecutionLinkage link) throws WBPMCommandException {
    // A null link returns null, and a blank formula returns an empty list. The nodes come back in
    // parser order, with their OID strings and weights.
    List list =null;
    if(link == null) return null;
	list = new ArrayList(); 
	String relationship = link.getRelationship();

	if (relationship == null || relationship.trim().equals("")) { return list; } 
	try {
		UIParser parser = new UIParser();
		parser.parse(relationship);
		Iterator li = parser.getVariables();
		while (li.hasNext()) {
			LinkageNode node = (LinkageNode)li.next();
			list.add(node);
		} 
	} catch (Throwable t) { 
        throw HandleCommandExceptions.handleException( 
	    BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
	    new Object[]{ t.getLocalizedMessage() }); 
	} 
	return list;
}

public static int getRollupTypeFromFormula(String formula) throws WBPMCommandException {
	// Returns 0 for a null or blank formula. A formula of an unmapped parser type throws, and the
	// catch rewraps it as UTIL_PARSE_EXCEPTION_1.
	int result = 0;
	
	if(formula != null && formula.trim().length() > 0) {
		try { 
			UIParser parser = new UIParser();
			parser.parse(formula);
			result = parsertypeToRolluptype(parser.getType());
		} catch (Throwable t) { 
		    throw HandleCommandExceptions.handleException( 
			BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
			new Object[]{ t.getLocalizedMessage() }); 
		} 
	}
	return result;
}

/**
 * Function that maps types of UI type linkages to linkage util type linkages.
 * @param typeFromBpmLink
 * @return
 */
private static int linkTypeToLinkageUtilType(int typeFromBpmLink){
	// The two link types that have their own constant are mapped to this class's constants. Any
	// other value is returned unchanged.
	int return_value = -1;
	switch(typeFromBpmLink){
		case BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE: return_value = TYPE_OBJECTIVE_OBJECTIVE;
		break;
		case BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE: return_value = TYPE_INITIATIVE_INITIATIVE;
		break;
		default: return_value = typeFromBpmLink;
	}
	return return_value;
}

public static BPMObjectID formulaOidStringToOid(BPMResourceType type, String formulaOidString) {
	// Parses the digits after the first "OID", or the whole string when there is no prefix.
	// Example: "OID42" gives 42. A non-numeric remainder prints the stack trace and returns null.
	int start = formulaOidString.indexOf(OIDprefix); 
	BPMObjectID oid = null;

	try {
		if(start >= 0) {
			oid = BPMDBUtil.longToOid(type,   
				Long.parseLong(formulaOidString.substring(start + OIDprefix.length())));  
		}
		else {
			oid = BPMDBUtil.longToOid(type,  
				Long.parseLong(formulaOidString));  
		}
	}
	catch(NumberFormatException nfe) { nfe.printStackTrace(); }
		
	return oid;
}

public static String oidToFormulaOidString(BPMObjectID oid) {
	// Builds the formula token form: the prefix followed by the OID's long value, for example
	// "OID42".
	StringBuffer sb = new StringBuffer();
	sb.append(OIDprefix);
	sb.append(String.valueOf(BPMDBUtil.oidToLong(oid)));
	return sb.toString();
}

}
