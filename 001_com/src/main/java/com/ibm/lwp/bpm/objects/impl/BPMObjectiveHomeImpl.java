/*
 * Gives callers a home for objective resources. It can create a new objective, or run one of many
 * finder queries by scorecard, perspective, data source instance, name pattern, time window, type,
 * state or deletion flag. The constructor stores the shared objective persister in the inherited
 * persister field. Every other method casts that field to BPMObjectivePersister and passes its
 * arguments through unchanged. Each finder therefore returns exactly what the persister's matching
 * query returns, and the home holds no state of its own.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveHomeImpl extends BPMResourceHomeImpl implements BPMObjectiveHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public BPMObjectiveHomeImpl()
    {
        // Every later cast to BPMObjectivePersister depends on this assignment; if the field held
        // any other persister, each method would throw ClassCastException.
        persister = BPMObjectivePersister.getPersister();
    }

    @Override
    public BPMObjective create()
    {
        // The new objective is not stored yet; it is bound to the shared persister so that its own
        // store call can write it later.
        return new BPMObjectiveImpl((BPMObjectivePersister) persister);
    }

    public List findByScorecard_OID(BPMObjectID scoid) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecard_OID(scoid);
    }

    public List findByScorecard_OIDAndType(BPMObjectID scoid, int type) throws DataBackendException
    {
        // The type value is passed as given, so an initiative-type objective is found only when
        // the caller asks for that type.
        return ((BPMObjectivePersister) persister).findByScorecard_OIDAndType(scoid, type);
    }

    public List findByPerspective_OIDAndType(BPMObjectID perOID, int type) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByPerspective_OIDAndType(perOID, type);
    }

    public List findByPerspective_OID(BPMObjectID perOID) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByPerspective_OID(perOID);
    }

    public List findByDataSource_Instance_OID(BPMObjectID oid) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByDataSource_Instance_OID(oid);
    }

    public List findByDataSource_Instance_OIDAndType(BPMObjectID perOID, int type) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByDataSource_Instance_OIDAndType(perOID, type);
    }

    public List findLikeName(String name) throws DataBackendException
    {
        // The name argument goes to the persister's pattern query as is; this home adds no
        // wildcards and does no escaping.
        return ((BPMObjectivePersister) persister).findLikeName(name);
    }

    public List findLikeNameAndType(String name, int resourcetype) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findLikeNameAndType(name, resourcetype);
    }

    /**
     * The method name is spelled as the BPMObjectiveHome interface declares it, and the persister
     * method uses the same spelling.
     */
    public List findByScorecardOIDAndPerspecitveOIDAndType(BPMObjectID scoOID, BPMObjectID perOID, int type)
            throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndPerspecitveOIDAndType(scoOID, perOID, type);
    }


    public List findByScorecardOIDAndPerspecitveOID(BPMObjectID scoOID, BPMObjectID perOID) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndPerspecitveOID(scoOID, perOID);
    }

    public List findByTimePeriod(long startTime, long endTime) throws DataBackendException
    {
        // The start and end times pass straight through as long values; how the window is matched
        // is decided entirely by the persister query.
        return ((BPMObjectivePersister) persister).findByTimePeriod(startTime, endTime);
    }

    public List findByTimePeriodAndType(long startTime, long endTime, int type) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByTimePeriodAndType(startTime, endTime, type);
    }

    /**
     * The ActiveTime name on this home maps to the persister's TimePeriod query, and atime and
     * deletetime become the window's start and end.
     */
    public List findByScorecardOIDAndPerspecitveOIDandActiveTime(BPMObjectID scoid, BPMObjectID pOID, long atime,
            long deletetime) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndPerspecitveOIDandTimePeriod(scoid, pOID,
                atime, deletetime);
    }

    /**
     * This is the typed form of the method above; it is forwarded to the persister's
     * TimePeriodAndType query.
     */
    public List findByScorecardOIDAndPerspecitveOIDandActiveTimeAndType(BPMObjectID scoid, BPMObjectID pOID,
            long atime, long deletetime, int type) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndPerspecitveOIDandTimePeriodAndType(scoid,
                pOID, atime, deletetime, type);
    }

    public List findLikeNameAndScorecardID(String regex, BPMObjectID scoid) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findLikeNameAndScorecardID(regex, scoid);
    }

    public List findLikeNameAndScorecardIDAndType(String regex, BPMObjectID scoid, int type)
            throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findLikeNameAndScorecardIDAndType(regex, scoid, type);
    }

    public List findByNameAndScorecardID(String name, BPMObjectID scoid) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByNameAndScorecardID(name, scoid);
    }

    public List findByNameAndScorecardIDAndType(String name, BPMObjectID scoid, int type) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByNameAndScorecardIDAndType(name, scoid, type);
    }

    /**
     * The int argument is passed on as the state value that
     * findByScorecardOIDAndStateAndActiveTime filters on.
     */
    public List findByScorecardOIDAndStateAndActiveTime(BPMObjectID scoOID, int infoquaity, long startTime,
            long endTime) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndStateAndActiveTime(scoOID, infoquaity,
                startTime, endTime);
    }

    public List findByScorecardOIDAndTimePeriod(BPMObjectID scoOID, long startTime, long endTime)
            throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndTimePeriod(scoOID, startTime, endTime);
    }

    /**
     * Selects objectives by the value of their deletion flag, which is the same int that
     * BPMObjectiveImpl holds in _to_Be_Deleted.
     */
    public List findByTO_BE_DELETED(int to_Be_Deleted) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByTO_BE_DELETED(to_Be_Deleted);
    }

    public List findByScorecardOIDAndActiveTimeAndResourceType(BPMObjectID scoid, long startAtime, long endAtime,
            int typeState) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findByScorecardOIDAndActiveTimeAndResourceType(scoid, startAtime,
                endAtime, typeState);
    }

    /**
     * Unlike the other finders, this one returns an Object rather than a List, exactly as the
     * persister gives it.
     */
    public Object findLikeNameAndObjectID(String name, BPMObjectID objID) throws DataBackendException
    {
        return ((BPMObjectivePersister) persister).findLikeNameAndObjectID(name, objID);
    }

}
