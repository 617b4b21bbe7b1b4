package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Maps scorecard categories to the WBPM.SCORECARDCATEGORY table.
 */
public class BPMScorecardCategoryPersister extends BPMResourcePersister {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final class Mapping extends com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping {

        /**
         * Constructor for this Mapping
         */
        Mapping() {
            // The columns after OID, CREATED and MODIFIED must stay in the order putValues binds
            // and getValues reads them.
            super(MODE_WITH_OID, "WBPM", "SCORECARDCATEGORY", new String[] {"OID",
                 "CREATED", "MODIFIED", "NAME", "PARENT_OID"}, null); // no search key
        }

        /**
         * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceImpl()
         */
        public BPMResourceImpl getResourceImpl() {
            return new BPMScorecardCategoryImpl((BPMScorecardCategoryPersister)persister);
        }

        /**
         * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceType()
         */
        public BPMResourceType getResourceType() {
            return BPMResourceType.SCORECARDCATEGORY;
        }

        /**
         * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
         */
        protected void putValues(BPMResourceImpl resource, PreparedStatement ps, int day) throws SQLException {

            // do getValues in same order as we do putValues !!!
            BPMScorecardCategoryImpl res = (BPMScorecardCategoryImpl)resource;

            // With day starting at n, NAME is n and PARENT_OID is n+1.
            ps.setString(day++, res.getName());
            writeObjectID(ps, day++, (BPMObjectIDImpl)res.getParent_OID());
        }

        /**
         * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
         */
        protected void getValues(BPMResourceImpl resource, ResultSet rs, int day) throws SQLException {

            // do getValues in same order as we do putValues !!!
            BPMScorecardCategoryImpl res = (BPMScorecardCategoryImpl)resource;

            // do not read OID !!!
            // do not read CREATE date or MODIFIED date

            res.setName(rs.getString(day++));
            // The parent ID is rebuilt as a SCORECARDCATEGORY ID, since a parent is another
            // category.
            res.setParent_OID(readObjectID(rs, day++, BPMResourceType.SCORECARDCATEGORY));
        }
    }

    /**
     * Private, so instances come only from INSTANCE or getPersister(). The mapping is given a back
     * reference to this persister.
     */
    private BPMScorecardCategoryPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Static initializers run in textual order. The persister field below is set to null after
     * INSTANCE is built, so getPersister() still creates its own instance on the first call.
     */
    public static final BPMScorecardCategoryPersister INSTANCE = new BPMScorecardCategoryPersister();

    /**
     * Use to create an object of this type.
     * @return BPMScorecardCategoryPersister
     */
    public static BPMScorecardCategoryPersister getPersister() {
        // Builds the instance on the first call and returns that same instance afterwards.
        if (persister == null) {
            persister = new BPMScorecardCategoryPersister();
        }
        return persister;
    }

    private static BPMScorecardCategoryPersister persister = null;

    /**
     * findByProperty
     *
     * Finds a BPMScorecardCategory by the given property
     *
     * @param <code>parent_OID</code>of the object to find
     *
     * @return List of BPMScorecardCategory objects, which may be
     * 				empty, but never null.
     */
    public List findByParent_OID(BPMObjectID parent_OID) throws DataBackendException {

        // Matches rows whose PARENT_OID equals parent_OID. Any ID type other than BPMObjectIDImpl
        // fails the cast.
        BPMCondition condition =
            BPMConditionsExt.foreignOIDCondition(
                "PARENT_OID",
                 (BPMObjectIDImpl)parent_OID);
        // The query runs on the instance from getPersister(), whichever instance this method is
        // called on.
        return getPersister().findInternal(condition);
    }

}
