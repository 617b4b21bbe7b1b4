/*
 * Maps objective attachment resources to the WBPM.OBJECTIVEATTACHMENT table and looks them up by
 * the objective that owns them. The nested Mapping declares nine columns, but putValues and
 * getValues only handle the six that run from OBJECTIVE_OID to MIME_TYPE, starting at an offset
 * the caller supplies. The constructor passes a new Mapping to the base persister and then links
 * the mapping back to this persister. Both the attachment objects built by the mapping and
 * findByObjective_OID use the instance returned by getPersister.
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
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMObjectiveAttachmentPersister extends BPMResourcePersister
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Filled on the first call to getPersister and then reused; it is a separate object from
     * INSTANCE.
     */
    private static BPMObjectiveAttachmentPersister theInstance = null;

    /**
     * Built eagerly when the class loads; getPersister never returns this object.
     */
    public final static BPMObjectiveAttachmentPersister INSTANCE = new BPMObjectiveAttachmentPersister();

    private BPMObjectiveAttachmentPersister()
    {
        super(new Mapping());
        // theMapping is inherited and holds the Mapping passed to super; it needs a link back so
        // it can reach this persister.
        theMapping.setPersister(this);
    }

    public static BPMObjectiveAttachmentPersister getPersister()
    {
        // Creates the instance on the first call only; later calls return the same object.
        if (theInstance == null)
            theInstance = new BPMObjectiveAttachmentPersister();
        return theInstance;
    }

    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping()
        {
            // The column order here must match the order in which putValues and getValues bind and
            // read the columns.
            super(MODE_WITH_OID, "WBPM", "OBJECTIVEATTACHMENT", new String[]
            {
                "OID", "CREATED", "MODIFIED", "OBJECTIVE_OID", "NAME", "DESCRIPTION", "DOCUMENT_OID", "ACCESS_URL", "MIME_TYPE"
            }, null);
        }

        public BPMResourceImpl getResourceImpl()
        {
            // Each new attachment is bound to the persister held in theInstance, which
            // getPersister fills.
            return new BPMObjectiveAttachmentImpl(theInstance);
        }

        public BPMResourceType getResourceType()
        {
            return BPMResourceType.OBJECTIVEATTACHMENT;
        }

        protected void putValues(BPMResourceImpl baseObj, PreparedStatement ps, int offset) throws SQLException
        {
            BPMObjectiveAttachmentImpl obj = (BPMObjectiveAttachmentImpl) baseObj;
            // With an offset of 4, OBJECTIVE_OID binds to parameter 4 and MIME_TYPE binds to
            // parameter 9.
            int next = offset;

            // The objective ID has to be an ID implementation object so writeObjectID can store
            // it; the other five values are bound as plain strings.
            writeObjectID(ps, next++, (BPMObjectIDImpl) obj.getObjective_OID());
            ps.setString(next++, obj.getName());
            ps.setString(next++, obj.getDescription());
            ps.setString(next++, obj.getDocument_OID());
            ps.setString(next++, obj.getAccess_URL());
            ps.setString(next++, obj.getMime_Type());
        }

        protected void getValues(BPMResourceImpl baseObj, ResultSet rs, int offset) throws SQLException
        {
            BPMObjectiveAttachmentImpl obj = (BPMObjectiveAttachmentImpl) baseObj;
            int next = offset;

            // The stored key is read back as an ID of the OBJECTIVE resource type, and the fields
            // are read in the same order that putValues writes them.
            obj.setObjective_OID(readObjectID(rs, next++, BPMResourceType.OBJECTIVE));
            obj.setName(rs.getString(next++));
            obj.setDescription(rs.getString(next++));
            obj.setDocument_OID(rs.getString(next++));
            obj.setAccess_URL(rs.getString(next++));
            obj.setMime_Type(rs.getString(next++));
        }

    }

    public List findByObjective_OID(BPMObjectID obid) throws DataBackendException
    {
        // Builds a foreign-key match on OBJECTIVE_OID and returns every attachment whose row holds
        // that objective ID.
        BPMCondition conds = BPMConditionsExt.foreignOIDCondition("OBJECTIVE_OID", (BPMObjectIDImpl) obid);
        return getPersister().findInternal(conds);
    }
}
