/*
 * Creates BPMObjective instances and declares the queries that select them. They filter by
 * scorecard, perspective or data source instance id, by exact or like name, by time period or
 * active time window, by state, or by the to-be-deleted flag. Nine of the queries have an AndType
 * twin that adds an int type argument. Every finder returns a raw List except
 * findLikeNameAndObjectID, which returns Object, and every finder may throw DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMObjectiveHome extends BPMResourceHome {

	public BPMObjective create();
	
	public List findByScorecard_OID(BPMObjectID scorecard_OID) throws DataBackendException;
	
	public List findByScorecard_OIDAndType(BPMObjectID scorecard_OID, int type) throws DataBackendException;
	
	public List findByPerspective_OID(BPMObjectID perspective_OID) throws DataBackendException;

	public List findByPerspective_OIDAndType(BPMObjectID perspective_OID, int type) throws DataBackendException;

	public List findByDataSource_Instance_OID(BPMObjectID dataSource_OID) throws DataBackendException;
	
	public List findByDataSource_Instance_OIDAndType(BPMObjectID datasource_OID, int type) throws DataBackendException;

	public List findLikeName(String name) throws DataBackendException;

	public List findLikeNameAndScorecardID(String name, BPMObjectID scorecardID) throws DataBackendException;

	public List findLikeNameAndScorecardIDAndType(String name, BPMObjectID scorecardID, int type) throws DataBackendException;

	public List findByNameAndScorecardID(String name, BPMObjectID scorecardID) throws DataBackendException;
  
	public List findByNameAndScorecardIDAndType(String name, BPMObjectID scorecardID, int type) throws DataBackendException;
  
	public List findLikeNameAndType(String name, int type) throws DataBackendException;	
    
	public List findByScorecardOIDAndPerspecitveOID(BPMObjectID scorecardOID, BPMObjectID perspecitveOID)  throws DataBackendException;
	
	public List findByScorecardOIDAndPerspecitveOIDAndType(BPMObjectID scorecardOID, BPMObjectID perspectiveOID, int type) throws DataBackendException;

	public List findAll()  throws DataBackendException;
	
	/**
	 * Active-time finders take an active start and end pair, while the TimePeriod finders below
	 * take a start time and a completion time.
	 */
	public List findByScorecardOIDAndPerspecitveOIDandActiveTime(BPMObjectID scorecardOID, BPMObjectID perspecitveOID, long activeStartTime, long activeEndTime)  throws DataBackendException;

	public List findByScorecardOIDAndPerspecitveOIDandActiveTimeAndType(BPMObjectID scorecardOID, BPMObjectID perspecitveOID, long activeStartTime, long activeEndTime, int type)  throws DataBackendException;

	public List findByTimePeriod(long startTime, long completionTime) throws DataBackendException;

	public List findByTimePeriodAndType(long startTime, long completionTime, int type) throws DataBackendException;

    /**
     * State is passed as an int, the same kind of value BPMObjective stores through setState.
     */
    public List findByScorecardOIDAndStateAndActiveTime(BPMObjectID scorecardOID, int state, long activeStartTime, long activeEndTime) throws DataBackendException;
	
	public List findByScorecardOIDAndTimePeriod(BPMObjectID scorecardOID, long startTime, long completionTime) throws DataBackendException;
	
    /**
     * Takes the int flag that BPMObjective stores through setTo_Be_Deleted, that is
     * TO_BE_DELETED_TRUE or TO_BE_DELETED_FALSE.
     */
    public List findByTO_BE_DELETED(int to_Be_Deleted) throws DataBackendException;
	
	public List findByScorecardOIDAndActiveTimeAndResourceType(BPMObjectID scorecardOID, long activeStartTime, long activeEndTime, int recourceType) throws DataBackendException;
	
	/**
	 * Returns Object rather than List, unlike every other finder here, so callers check the
	 * result's type before casting it.
	 */
	public Object findLikeNameAndObjectID (String name, BPMObjectID  objectiveID) throws DataBackendException;
}
