/*
 * Maps measurements to the EXECUTIONMEASUREMENT table of the WBPM schema and answers queries on
 * them. The nested Mapping names the columns, builds blank measurement objects, and copies the
 * four measurement fields between objects and JDBC statements or result sets in column order. Each
 * finder builds a condition from BPMConditions or BPMConditionsExt and runs it through
 * findInternal on the shared instance from getPersister. The previous and next finders also trim
 * their result to the requested count.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditions;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * A Persister for the BPMMeasurement object.
 */
public class BPMMeasurementPersister extends BPMResourcePersister {
    /**
     * Set only by getPersister and read by Mapping.getResourceImpl, so objects the mapping builds
     * get whatever instance getPersister has created by then, and null before its first call.
     */
    private static BPMMeasurementPersister persister;

    private final static class Mapping extends BPMDataStoreMapping {

        Mapping() {
            // The first three columns are the common object fields. The remaining four must stay
            // in the order that putValues and getValues use, and EXECUTION_OID holds the
            // objective's ID.
            super(MODE_WITH_OID, "WBPM", "EXECUTIONMEASUREMENT", new String[] { "OID", "CREATED", "MODIFIED", "EXECUTION_OID",
                                                                                          "ORDINAL", "ACTIONTIME", "TARGETVALUE" }, null);
        }

        public BPMResourceImpl getResourceImpl() {
            return new BPMMeasurementImpl((BPMMeasurementPersister) persister);
        }

        public BPMResourceType getResourceType() {
            return BPMResourceType.MEASUREMENT;
        }

        protected void putValues(BPMResourceImpl imp, PreparedStatement pstmt, int i) throws SQLException {
            BPMMeasurementImpl imp_bpm_mes = (BPMMeasurementImpl) imp;
            // i points at the first measurement column, and each i++ moves one column on, so
            // objective OID, ordinal, action time and target value fill four consecutive
            // parameters. The cast requires the objective ID to be a BPMObjectIDImpl, or a
            // ClassCastException is raised.
            writeObjectID(pstmt, i++, (BPMObjectIDImpl) imp_bpm_mes.getObjective_OID());
            pstmt.setInt(i++, imp_bpm_mes.getOrdinal());
            pstmt.setLong(i++, imp_bpm_mes.getActionTime());
            pstmt.setDouble(i++, imp_bpm_mes.getTargetValue());
        }

        protected void getValues(BPMResourceImpl imp, ResultSet rs, int i) throws SQLException {
            BPMMeasurementImpl imp_bpm_mes = (BPMMeasurementImpl) imp;
            // The OID is read back typed as an objective. JDBC getInt, getLong and getDouble
            // return 0 for SQL NULL, so a missing ordinal, action time or target value comes back
            // as 0 rather than the object's default of -1.
            imp_bpm_mes.setObjective_OID(readObjectID(rs, i++, BPMResourceType.OBJECTIVE));
            imp_bpm_mes.setOrdinal(rs.getInt(i++));
            imp_bpm_mes.setActionTime(rs.getLong(i++));
            imp_bpm_mes.setTargetValue(rs.getDouble(i++));
        }
    }

    /**
     * Static instance of a MeasurementPersister.
     * 
     */
    static public final BPMMeasurementPersister INSTANCE = new BPMMeasurementPersister();

    /**
     * Private constructor.
     */
    private BPMMeasurementPersister() {
        super(new Mapping());
        // Links the mapping back to this instance once the base persister is built. Both INSTANCE
        // and the object that getPersister makes run this.
        theMapping.setPersister(this);
    }

    /**
     * Returns the static instance of the persister.
     * 
     * @return BPMMeasurementPersister
     */
    public static BPMMeasurementPersister getPersister() {
        // Creates the instance lazily on the first call. INSTANCE is built separately at class
        // load and is a different object.
        if (persister == null) {
            persister = new BPMMeasurementPersister();
        }

        return persister;
    }

    /**
     * @param the_objective_OID
     * @return List
     * @throws DataBackendException
     */
    public List findByObjective_OID(BPMObjectID the_objective_OID) throws DataBackendException {
        // Matches rows whose EXECUTION_OID equals the objective's ID. The query runs on
        // getPersister()'s instance whichever persister this method is invoked on.
        BPMCondition cd = BPMConditionsExt.foreignOIDCondition("EXECUTION_OID", (BPMObjectIDImpl) the_objective_OID);
        return getPersister().findInternal(cd);
    }

    /**
     * @param the_objective_OID
     * @param the_ordinal
     * @return List
     * @throws DataBackendException
     */
    public List findByObjective_OIDAndOrdinal(BPMObjectID the_objective_OID, int the_ordinal) throws DataBackendException {
        BPMCondition cd = BPMConditionsExt.objectIDAndIntCondition("EXECUTION_OID", (BPMObjectIDImpl) the_objective_OID, "ORDINAL", the_ordinal);
        return getPersister().findInternal(cd);
    }

    /**
     * @param startTime
     * @param endTime
     * @param the_ordinal
     * @return List
     * @throws DataBackendException
     */
    public List findByTimePeriodAndOrdinal(long startTime, long endTime, int the_ordinal) throws DataBackendException {
        // Both range bounds use the ACTIONTIME column, and endTime is passed ahead of startTime,
        // unlike findByTimePeriod, which passes start then end to dateRangeCondition.
        BPMCondition cd = BPMConditionsExt.twoDateRangeAndIntCondition("ACTIONTIME", "ACTIONTIME", endTime, startTime, "ORDINAL", the_ordinal);
        return getPersister().findInternal(cd);
    }

    /**
     * @param startTime
     * @param endTime
     * @return List
     * @throws DataBackendException
     */
    public List findByTimePeriod(long startTime, long endTime) throws DataBackendException {
        BPMCondition cd = BPMConditionsExt.dateRangeCondition("ACTIONTIME", startTime, endTime);
        return getPersister().findInternal(cd);
    }

    /**
     * @param the_objective_OID
     * @param startTime
     * @param endTime
     * @return List
     * @throws DataBackendException
     */
    public List findByObjective_OIDAndTimePeriod(BPMObjectID the_objective_OID, long startTime, long endTime) throws DataBackendException {
        BPMCondition cd = BPMConditionsExt.dateRangeAndObjectIDCondition("ACTIONTIME", startTime, endTime, "EXECUTION_OID",
                                                                         (BPMObjectIDImpl) the_objective_OID, "ASC");
        return getPersister().findInternal(cd);
    }

    /**
     * @param the_objective_OID
     * @param startTime
     * @param endTime
     * @param the_ordinal
     * @return List
     * @throws DataBackendException
     */
    public List findByObjective_OIDAndTimePeriodAndOrdinal(BPMObjectID the_objective_OID, long startTime, long endTime, int the_ordinal)
                                                                                                                                         throws DataBackendException {
        // Combines the objective ID, the two ACTIONTIME bounds (again end before start) and the
        // ordinal, with "ASC" requesting ascending order.
        BPMCondition cd = BPMConditionsExt.OIDAndtwoDateRangeAndIntCondition("EXECUTION_OID", (BPMObjectIDImpl) the_objective_OID, "ACTIONTIME",
                                                                             "ACTIONTIME", endTime, startTime, "ORDINAL", the_ordinal,
                                                                             "ASC");
        return getPersister().findInternal(cd);
    }

    /**
     * @param l
     * @param i
     * @param the_objective_OID
     * @return List
     * @throws DataBackendException
     */
    public List findByPreviousAndObjective_OID(long l, int i, BPMObjectID the_objective_OID) throws DataBackendException {
        // Asks for measurements of one objective relative to action time l, sorted descending,
        // with i given as the count.
        BPMCondition cd = BPMConditions.fetchPreviousNByObjectiveOIDCondition("ACTIONTIME", l, i, "DESC", "EXECUTION_OID",
                                                                              (BPMObjectIDImpl) the_objective_OID);
        List tps = getPersister().findInternal(cd);
        // Caps the result at i entries. With i = 3 and five rows found, subList(0, 3) returns the
        // first three as a view backed by the found list. A null list, or one of i entries or
        // fewer, is returned as it is. Under the List contract, a negative i makes subList throw
        // IndexOutOfBoundsException.
        if (tps != null && tps.size() > i) {
            return tps.subList(0, i);
        }
        return tps;
    }

    /**
     * @param l
     * @param i
     * @param the_objective_OID
     * @param the_ordinal
     * @return List
     * @throws DataBackendException
     */
    public List findByPreviousAndObjective_OIDAndOrdinal(long l, int i, BPMObjectID the_objective_OID, int the_ordinal) throws DataBackendException {
        // Same query as findByPreviousAndObjective_OID with the ordinal as a further filter; the
        // result is capped to i entries the same way.
        BPMCondition cd = BPMConditions.fetchPreviousNByObjectiveOIDAndIntCondition("ACTIONTIME", l, i, "DESC",
                                                                                    "EXECUTION_OID", (BPMObjectIDImpl) the_objective_OID, "ORDINAL",
                                                                                    the_ordinal);
        List tps = getPersister().findInternal(cd);
        if (tps != null && tps.size() > i) {
            return tps.subList(0, i);
        }
        return tps;
    }

    /**
     * @param l
     * @param i
     * @param the_objective_OID
     * @return List
     * @throws DataBackendException
     */
    public List findByNextAndObjective_OID(long l, int i, BPMObjectID the_objective_OID) throws DataBackendException {
        // Mirrors findByPreviousAndObjective_OID with ascending order, so the i entries kept are
        // the first ones in ascending sort.
        BPMCondition cd = BPMConditions.fetchNextNByObjectiveOIDCondition("ACTIONTIME", l, i, "ASC", "EXECUTION_OID",
                                                                          (BPMObjectIDImpl) the_objective_OID);
        List tps = getPersister().findInternal(cd);
        if (tps != null && tps.size() > i) {
            return tps.subList(0, i);
        }
        return tps;
    }

    /**
     * @param l
     * @param i
     * @param the_objective_OID
     * @param the_ordinal
     * @return List
     * @throws DataBackendException
     */
    public List findByNextAndObjective_OIDAndOrdinal(long l, int i, BPMObjectID the_objective_OID, int the_ordinal) throws DataBackendException {
        BPMCondition cd = BPMConditions.fetchNextNByObjectiveOIDAndIntCondition("ACTIONTIME", l, i, "ASC", "EXECUTION_OID",
                                                                                (BPMObjectIDImpl) the_objective_OID, "ORDINAL", the_ordinal);
        List tps = getPersister().findInternal(cd);
        if (tps != null && tps.size() > i) {
            return tps.subList(0, i);
        }
        return tps;
    }
}
