/*
 * Maps audit-trail records to the WBPM.AUDITTRAIL table and offers finder queries over it. The
 * nested Mapping names the table and its columns, creates empty BPMAuditTrailImpl objects, and
 * copies fields into statement parameters or out of result-set columns in one fixed order. Each
 * finder builds a single BPMCondition on a column and hands it to findInternal on the lazily
 * created persister from getPersister, so every query runs on that object rather than on the
 * receiver. The constructor links the mapping back to its persister before getResourceImpl can
 * pass it on to new records.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPMAuditTrailPersister extends BPMResourcePersister
{
    private static final String COPYRIGHT
    = "Licensed Materials - Property of Northwind Labs, 5724-S28, \u00a9 Copyright Northwind Labs 2004 - 2007 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
    + " by GSA ADP Schedule Contract with Northwind Labs";

    /**
     * The column list starts with OID, CREATED and MODIFIED; putValues and getValues handle the
     * nine columns after them, in list order. A column change therefore means editing the list and
     * both methods together.
     */
    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping()
        {
            super(MODE_WITH_OID, "WBPM", "AUDITTRAIL", new String[] {
                "OID", "CREATED", "MODIFIED", "OWNER_OID", "AUDIT_ACTION", "RESOURCETYPE",
                "SUBJECT_OID", "NEW_VALUE", "OLD_VALUE", "FIELD_NAME", "Aux_OID", "Aux_INFO" }, null);
        }

        public BPMResourceImpl getResourceImpl()
        {
            // Casts the mapping's inherited persister back to this class, so each new record is
            // tied to the persister that registered itself through setPersister.
            return new BPMAuditTrailImpl((BPMAuditTrailPersister) persister);
        }

        public BPMResourceType getResourceType()
        {
            return BPMResourceType.AUDITTRAIL;
        }

        protected void putValues(BPMResourceImpl impl, PreparedStatement ps, int pos)
        throws SQLException
        {
            BPMAuditTrailImpl res = (BPMAuditTrailImpl) impl;
            // Each write advances pos by one; for example, if pos arrives as 4, OWNER_OID binds to
            // 4 and Aux_INFO to 12. The OID casts throw ClassCastException for any BPMObjectID
            // implementation other than BPMObjectIDImpl.
            writeObjectID(ps, pos++, (BPMObjectIDImpl) res.getOwner_OID());
            ps.setString(pos++, res.getAction());
            ps.setInt(pos++, res.getResourceType());
            writeObjectID(ps, pos++, (BPMObjectIDImpl) res.getSubject_OID());
            ps.setString(pos++, res.getNew_Value());
            ps.setString(pos++, res.getOld_Value());
            ps.setString(pos++, res.getField_Name());
            ps.setLong(pos++, res.getAux_OID());
            ps.setString(pos++, res.getAux_INFO());
        }

        protected void getValues(BPMResourceImpl impl, ResultSet rs, int pos)
        throws SQLException
        {
            BPMAuditTrailImpl res = (BPMAuditTrailImpl) impl;

            // Reads in the same order putValues writes. Owner IDs are rebuilt as PRINCIPAL IDs,
            // while the subject gets UNSPECIFIED, its kind being held only as the int in
            // RESOURCETYPE.
            res.setOwner_OID(readObjectID(rs, pos++, BPMResourceType.PRINCIPAL));
            res.setAction(rs.getString(pos++));
            // By JDBC rules getInt and getLong return 0 for SQL NULL, so a missing RESOURCETYPE or
            // Aux_OID comes back as 0.
            res.setResourceType(rs.getInt(pos++));
            res.setSubject_OID(readObjectID(rs, pos++, BPMResourceType.UNSPECIFIED));
            res.setNew_Value(rs.getString(pos++));
            res.setOld_Value(rs.getString(pos++));
            res.setField_Name(rs.getString(pos++));
            res.setAux_OID(rs.getLong(pos++));
            res.setAux_INFO(rs.getString(pos++));
        }
    }

    /**
     * Eagerly built instance; the finders here do not use it, because they go through
     * getPersister, which creates a separate instance.
     */
    public static final BPMAuditTrailPersister INSTANCE = new BPMAuditTrailPersister();

    private BPMAuditTrailPersister()
    {
        super(new Mapping());
        // Must follow super, which installs theMapping; it links the mapping back to this
        // persister so getResourceImpl can hand it to new records.
        theMapping.setPersister(this);
    }

    private static BPMAuditTrailPersister persister;

    /**
     * Creates its own instance on the first call and returns that same one afterwards; it is
     * distinct from INSTANCE.
     */
    public static BPMAuditTrailPersister getPersister()
    {
        if (persister == null)
        {
            persister = new BPMAuditTrailPersister();
        }
        return persister;
    }

    public List findByOwner_OID(BPMObjectID owner_OID)
    throws DataBackendException
    {
        // The cast requires a BPMObjectIDImpl. Owner matching uses the OID-value condition, unlike
        // the foreign-OID condition used for the subject below.
        BPMCondition condition = BPMConditionsExt.OIDValueCondition(
                                     "OWNER_OID", (BPMObjectIDImpl) owner_OID);

        return getPersister().findInternal(condition);
    }

    public List findBySubject_OID(BPMObjectID subject_OID)
    throws DataBackendException
    {
        BPMCondition condition = BPMConditions.foreignOIDCondition(
                                     "SUBJECT_OID", (BPMObjectIDImpl) subject_OID);

        return getPersister().findInternal(condition);
    }

    public List findByTimePeriod(long begin, long end)
    throws DataBackendException
    {
        // Both bounds are passed as longs, unchanged, to a range condition on the CREATED column.
        BPMCondition condition = BPMConditionsExt.dateRangeCondition("CREATED", begin, end);
        return getPersister().findInternal(condition);
    }

    public List findByResourcetypeAndSubject_OID(BPMResourceType resourceType, BPMObjectID subject_OID)
    throws DataBackendException
    {
        // Combines a resource-type test on RESOURCETYPE with a foreign-OID test on SUBJECT_OID in
        // one condition.
        BPMCondition condition = BPMConditionsExt.resourceTypeAndforeignOIDCondition(
                                     "RESOURCETYPE", resourceType, "SUBJECT_OID", (BPMObjectIDImpl) subject_OID);

        return getPersister().findInternal(condition);
    }

    public List findByOldValueAndNewValue(String oldValue, String newValue)
    throws DataBackendException
    {
        // Builds a map from column name to required value so that both values go into one
        // multiStringsCondition. The two single-value finders below reuse the same helper with a
        // one-entry map.
        Map<String, String> conditionsMap = new HashMap<String, String>();
        conditionsMap.put("OLD_VALUE", oldValue);
        conditionsMap.put("NEW_VALUE", newValue);
        BPMCondition condition = BPMConditionsExt.multiStringsCondition(conditionsMap);
        return getPersister().findInternal(condition);
    }

    public List findByOldValue(String oldValue)
    throws DataBackendException
    {
        Map<String, String> conditionsMap = new HashMap<String, String>();
        conditionsMap.put("OLD_VALUE", oldValue);
        BPMCondition condition = BPMConditionsExt.multiStringsCondition(conditionsMap);
        return getPersister().findInternal(condition);
    }

    public List findByNewValue(String newValue)
    throws DataBackendException
    {
        Map<String, String> conditionsMap = new HashMap<String, String>();
        conditionsMap.put("NEW_VALUE", newValue);
        BPMCondition condition = BPMConditionsExt.multiStringsCondition(conditionsMap);
        return getPersister().findInternal(condition);
    }

    public List findByAux_OID(long aux_OID)
    throws DataBackendException
    {
        // Uses the same mixed-case column name as the mapping's column list.
        BPMCondition condition = BPMConditionsExt.longValueCondition("Aux_OID", aux_OID);

        return getPersister().findInternal(condition);
    }

}
