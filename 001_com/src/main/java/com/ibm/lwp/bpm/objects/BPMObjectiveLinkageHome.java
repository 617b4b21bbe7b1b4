/*
 * Creates objective linkages and queries them by from id, by to id, by both, by link type and by
 * active time window. The getCountBy methods return an int count instead of a List. Three of the
 * four count methods also take a from-weight and to-weight double pair. Every query may throw
 * DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMObjectiveLinkageHome extends BPMResourceHome {

	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public BPMObjectiveLinkage create();
	
	public List findByFrom_Objective_OID(BPMObjectID objective_OID) throws DataBackendException;

	public List findByTo_Objective_OID(BPMObjectID objective_OID) throws DataBackendException;
	
	public List findByFrom_Objective_OIDAndTo_Objective_OID(BPMObjectID from_objective_OID, BPMObjectID to_Objective_OID) throws DataBackendException;

	/**
	 * Only the to-id side has an active-time finder without a type argument; the from side has
	 * only the typed version below.
	 */
	public List findByTo_Objective_OIDAndActiveTime(BPMObjectID to_Objective_OID, long startTime, long completionTime) throws DataBackendException;
	
	/**
	 * The one count method without weight bounds: it takes just a type and an active start and
	 * completion time.
	 */
	public int getCountByTypeAndActiveTime(int type, long startTime, long completionTime) throws DataBackendException;
	
	public int getCountByTypeAndWeightAndActiveTime(int type, double  fromweight, double  toweight, long startTime, long completionTime) throws DataBackendException;
	
	public int getCountByToObjectiveOIDAndTypeAndWeightAndActiveTime(BPMObjectID to_objectiveOID, int type, double  fromweight, double  toweight, long startTime, long completionTime) throws DataBackendException;
	
	public int getCountByFromObjectiveOIDAndTypeAndWeightAndActiveTime(BPMObjectID from_objectiveOID, int type, double  fromweight, double  toweight, long startTime, long completionTime) throws DataBackendException;

	/**
	 * Typed finders return a raw List of linkages, optionally bounded by the same start and
	 * completion time pair that the count methods use.
	 */
	public List findByFromObjectiveOIDAndType(BPMObjectID from_objectiveOID, int type) throws DataBackendException;
	
	public List findByToObjectiveOIDAndType(BPMObjectID to_objectiveOID, int type) throws DataBackendException;
	
	public List findByFromObjectiveOIDAndTypeAndActiveTime(BPMObjectID from_objectiveOID, int type, long startTime, long completionTime) throws  DataBackendException;
	
	public List findByToObjectiveOIDAndTypeAndActiveTime(BPMObjectID to_objectiveOID, int type, long startTime, long completionTime) throws  DataBackendException;

}
