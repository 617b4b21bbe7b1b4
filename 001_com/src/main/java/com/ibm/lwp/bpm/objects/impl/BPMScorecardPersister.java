/*
 * Maps scorecard objects to the SCORECARD table in the WBPM schema and answers the scorecard
 * queries. Each finder builds a BPMCondition, which is a SQL clause plus a callback that binds its
 * parameters, and hands it to findInternal. Every condition finder except findByTo_Be_Deleted adds
 * TO_BE_DELETED = 0, so soft-deleted rows stay hidden. A lookup of one object by OID checks
 * ScorecardCacheManager first and fills the cache from the database on a miss. The nested Mapping
 * names the columns and moves values between statement or result-set positions and
 * BPMScorecardImpl fields.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.lwp.bpm.cache.scorecard.ScorecardCacheManager;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMScorecardPersister extends BPMResourcePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft "
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final Logger LOGGER = LogManager
.getLogManager().getLogger(
BPMScorecardPersister.class);

    /**
     * Filled lazily by getPersister(). It is a separate object from INSTANCE, which is built when
     * the class loads.
     */
    private static BPMScorecardPersister persister;

    /**
     * Private, so instances come only from INSTANCE or getPersister(). The mapping exists before
     * this object does, so it is linked back to it here. getResourceImpl relies on that link to
     * hand this persister to each new scorecard.
     */
    private BPMScorecardPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    public static final BPMScorecardPersister INSTANCE = new BPMScorecardPersister();

    public static BPMScorecardPersister getPersister() {
        if (persister == null) {
            persister = new BPMScorecardPersister();
        }
        return persister;
    }

    /**
     * Returns the live scorecards of one owner. Because of the cast, owner_OID must be a
     * BPMObjectIDImpl.
     */
    public List findByOwner_OID(BPMObjectID owner_OID)
            throws com.ibm.wps.util.DataBackendException {
        BPMCondition condition = BPMConditionsExt.objectIDAndIntCondition(
                "OWNER_OID", (BPMObjectIDImpl) owner_OID,
                "TO_BE_DELETED", 0);

        return getPersister().findInternal(condition);
    }

    /**
     * isGroup is compared with the ISGROUP column as an int. findAllByGroup and findByGroupAndName
     * use 1 to select group scorecards.
     */
    public List findByGroupAndOwnerOID(BPMObjectID owner_OID, int isGroup)
            throws com.ibm.wps.util.DataBackendException {
        BPMCondition condition = BPMConditionsExt
                .objectIDAndTwoIntCondition("OWNER_OID",
                        (BPMObjectIDImpl) owner_OID,
                        "ISGROUP", isGroup,
                        "TO_BE_DELETED", 0);

        return getPersister().findInternal(condition);
    }

    /**
     * NAME (as a like match), ISGROUP = 1 and the soft-delete flag are in the condition, so only
     * group scorecards are returned.
     */
    public List findByGroupAndName(final String name)
            throws com.ibm.wps.util.DataBackendException {
        BPMCondition condition = new BPMCondition() {
            public String getConditionClause() {
                return "( (NAME LIKE ?) AND (ISGROUP = ?) AND (TO_BE_DELETED = ?) )";
            }

            // Binds values in the order of the clause's placeholders, starting at the index the
            // caller passes. With index 1, the name goes to 1, ISGROUP's 1 to 2 and the flag 0 to
            // 3. The name is bound as given, so any LIKE wildcards must already be part of it.
            public void fillCondition(PreparedStatement stmt, int index) throws SQLException {
                stmt.setString(index++, name);
                stmt.setInt(index++, 1);
                stmt.setInt(index, 0);
            }
        };

        return getPersister().findInternal(condition);
    }

    /**
     * Returns every live group scorecard, whatever its owner or name.
     */
    public List findAllByGroup() throws com.ibm.wps.util.DataBackendException {
        BPMCondition condition = BPMConditionsExt.twoIntValuesCondition(
                "ISGROUP", 1,
                "TO_BE_DELETED", 0);

        return getPersister().findInternal(condition);
    }

    /**
     * The only finder that lets soft-deleted rows through. Passing 0 gives the live rows; any
     * other value gives the rows marked with that value.
     */
    public List findByTo_Be_Deleted(int to_Be_Deleted)
            throws com.ibm.wps.util.DataBackendException {
        return findInternal(BPMConditionsExt.intValueCondition(
                "TO_BE_DELETED", to_Be_Deleted));
    }

    public List findByCategory_OID(BPMObjectID categoryOID)
            throws com.ibm.wps.util.DataBackendException {

        BPMCondition condition = BPMConditionsExt.objectIDAndIntCondition(
                "CATEGORY_OID", (BPMObjectIDImpl) categoryOID,
                "TO_BE_DELETED", 0);

        return getPersister().findInternal(condition);
    }

    /**
     * Looks up by OID, cache first. On a miss the row is read with findInternal and, if it is a
     * BPMScorecard, stored in the cache so later calls skip the database. Anything that is not a
     * BPMResourceImpl, including a missing row, yields null.
     */
    public BPMResourceImpl find(BPMObjectIDImpl oid)
            throws com.ibm.wps.util.DataBackendException {
        String methodName = "find";
        //first check whether the object is in the cache
        Object obj = ScorecardCacheManager.getInstance().getScorecard(oid);
        if (obj == null) {
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, methodName, "cache don't have the Scorecard");
            }
            obj = (BPMResourceImpl) findInternal(oid);
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, methodName, "get Scorecard from the db");
            }

            if (obj != null) {
                if (LOGGER.isLogging(111)) {
                    LOGGER.text(111, methodName, "Scorecard from db is not null");
                }

                if (obj instanceof BPMScorecard) {
                    if (LOGGER.isLogging(111)) {
                        LOGGER.text(111, methodName, "add Scorecard to the cache");
                    }

                    ScorecardCacheManager.getInstance().setScorecard(
                            (BPMScorecard) obj);
                } else {
                    if (LOGGER.isLogging(111)) {
                        LOGGER.text(111, methodName, "type cast fail");
                    }
                }
            }
        }
        BPMResourceImpl result = null;
        if (obj instanceof BPMResourceImpl) {
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, methodName,
                        "doing the cast and return the BPMResourceImpl");
            }
            result = (BPMResourceImpl) obj;
        }
        return result;
    }

    /**
     * Column order matters. putValues and getValues handle the six columns after OID, CREATED and
     * MODIFIED in exactly this order, starting at the index they receive. A column added or moved
     * here needs the same change in both methods.
     */
    private final static class Mapping extends BPMDataStoreMapping {
        Mapping() {
            super(MODE_WITH_OID, "WBPM",
                    "SCORECARD",
                    new String[] { "OID", "CREATED", "MODIFIED",
                            "OWNER_OID",
                            "NAME",
                            "ISGROUP",
                            "CATEGORY_OID",
                            "SUMMARY",
                            "TO_BE_DELETED"}, null);
        }

        public BPMResourceImpl getResourceImpl() {
            // The persister field is set by the outer constructor's setPersister call, and each
            // new scorecard is bound to it.
            return new BPMScorecardImpl((BPMScorecardPersister) persister);
        }

        public BPMResourceType getResourceType() {
            return BPMResourceType.SCORECARD;
        }

        protected void putValues(BPMResourceImpl resource, PreparedStatement stmt,
                                 int startIdx) throws SQLException {

            BPMScorecardImpl obiresource = (BPMScorecardImpl) resource;
            int index = startIdx;
            writeObjectID(stmt, index++,
                    (BPMObjectIDImpl) obiresource.getOwner_OID());
            stmt.setString(index++, obiresource.getScorecardName());
            // The group flag is written as a boolean, while the finders compare ISGROUP with the
            // int 1.
            stmt.setBoolean(index++, obiresource.isGroupScorecard());
            writeObjectID(stmt, index++,
                    (BPMObjectIDImpl) obiresource.getCategory_OID());
            stmt.setString(index++, obiresource.getSummary());
            stmt.setInt(index++, obiresource.getTo_Be_Deleted());

        }

        protected void getValues(BPMResourceImpl resource, ResultSet rs, int startIdx)
                throws SQLException {

            BPMScorecardImpl obirsource = (BPMScorecardImpl) resource;
            int index = startIdx;
            // Owner references are read as PRINCIPAL IDs and category references as
            // SCORECARDCATEGORY IDs.
            obirsource.setOwner_OID(readObjectID(rs, index++,
                    BPMResourceType.PRINCIPAL));
            obirsource.setScorecardName(rs.getString(index++));
            obirsource.setGroupScorecard(rs.getBoolean(index++));

            obirsource.setCategory_OID(readObjectID(rs, index++,
                    BPMResourceType.SCORECARDCATEGORY));

            obirsource.setSummary(rs.getString(index++));
            obirsource.setTo_Be_Deleted(rs.getInt(index++));

        }
    }
}
