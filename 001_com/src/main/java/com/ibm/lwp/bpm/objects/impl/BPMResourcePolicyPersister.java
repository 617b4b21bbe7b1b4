/*
 * Stores resource policy objects in the WBPM.RESOURCEPOLICY table and answers the two queries the
 * home offers. Each finder builds one BPMCondition with BPMConditionsExt and passes it to the
 * inherited findInternal on the shared instance. The nested Mapping gives the table layout and
 * makes empty BPMResourcePolicyImpl objects. It also moves the four policy columns between objects
 * and JDBC, writing and reading them in the column array's order.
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

public class BPMResourcePolicyPersister extends BPMResourcePersister {

    /**
     * Returns the shared instance of this class, creating it on first use
     * @return the shared instance
     */
    public static BPMResourcePolicyPersister getPersister() {
        // Creates the instance on the first call and returns that same static instance afterwards.
        if (persister == null)
            persister = new BPMResourcePolicyPersister (); 
        return persister;
    }

   /**
     * Finder
     * @param theResource_Type BPMResourceType
     * @return List
     */
    public List findByResource_Type(BPMResourceType theResource_Type)
        throws DataBackendException
    {
        // Matches on the type's integer code, the same value putValues stores; a null type throws
        // NullPointerException here.
        BPMCondition condition = BPMConditionsExt.intValueCondition(RESOURCE_TYPE, theResource_Type.intValue());
        return getPersister().findInternal(condition);
    }
    /**
     * Finder
     * @param theAction_Set_OID BPMObjectID
     * @return List
     */
    public List findByAction_Set_OID(BPMObjectID theAction_Set_OID)
        throws DataBackendException
    {
        // The cast lets null through but rejects any BPMObjectID implementation other than
        // BPMObjectIDImpl with ClassCastException.
        BPMCondition condition = BPMConditionsExt.foreignOIDCondition(ACTION_SET_OID, (BPMObjectIDImpl)theAction_Set_OID);
        return getPersister().findInternal(condition);
    }


    // Private
    private static BPMResourcePolicyPersister persister = null;
    private BPMResourcePolicyPersister() {
        // The mapping has to exist before the super call, so its link back to this persister is
        // set only afterwards.
        super(new Mapping());

        super.theMapping.setPersister(this);
    }

    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping() {
            super(
                LWPPERSISTERVERSION, 
                RESOURCEPOLICYSCHEMAID,
                RESOURCEPOLICYTABLEID,
                RESOURCEPOLICYCOLUMNS,
                null
            );
        }

        public BPMResourceImpl getResourceImpl() {
            return new BPMResourcePolicyImpl((BPMResourcePolicyPersister)persister);
        }

        public BPMResourceType getResourceType() {
            return BPMResourceType.RESOURCEPOLICY;
        }

        protected void putValues(BPMResourceImpl r, PreparedStatement statement, int theIndex)
            throws SQLException {
            BPMResourcePolicyImpl resource = (BPMResourcePolicyImpl) r;
            int index = theIndex;

            // Columns follow the array after the three base columns: from index n, RESOURCE_TYPE
            // goes to n, ACTION_SET_OID to n+1, START_LEVEL to n+2 and END_LEVEL to n+3; a null
            // resource type throws NullPointerException.
            statement.setInt (index++, resource.getResource_Type().intValue());
            writeObjectID(statement, index++, (BPMObjectIDImpl) resource.getAction_Set_OID());
            // Unset levels are written as -1, the NULLVALUE default of the policy object.
            statement.setInt (index++, resource.getStart_Level());
            statement.setInt (index++, resource.getEnd_Level());
 }

        protected void getValues(BPMResourceImpl r, ResultSet rs, int theOffset)
            throws SQLException 
        {
            BPMResourcePolicyImpl resource = (BPMResourcePolicyImpl) r;
            int index = theOffset;

            resource.setResource_Type( BPMResourceType.fromInt( rs.getInt (index++)) );
            // The action set ID is read tagged as ACTIONSET, while the two levels that follow are
            // plain integers.
            resource.setAction_Set_OID( readObjectID(rs, index++, BPMResourceType.ACTIONSET) );
            resource.setStart_Level( rs.getInt (index++) );
            resource.setEnd_Level( rs.getInt (index++) );
        }

    };

    private final static int LWPPERSISTERVERSION = 4;
    static final String RESOURCEPOLICYSCHEMAID = "WBPM";
    static final String RESOURCEPOLICYTABLEID  = "RESOURCEPOLICY";

    private static final String RESOURCE_TYPE = "RESOURCE_TYPE";
    private static final String ACTION_SET_OID= "ACTION_SET_OID";
    private static final String START_LEVEL   = "START_LEVEL";
    private static final String END_LEVEL     = "END_LEVEL";
    /**
     * The column names here are also the keys the finders give the condition builders, so a rename
     * affects storage and queries alike.
     */
    private static final String RESOURCEPOLICYCOLUMNS[] =
    {
        /** Base class fields **/
        "OID", "CREATED", "MODIFIED",        
        
        RESOURCE_TYPE,
        ACTION_SET_OID,
        START_LEVEL,
        END_LEVEL,
    };

    // private const fields
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // declared after the column list, which the constructor needs during class initialization
    public static final BPMResourcePolicyPersister INSTANCE = new BPMResourcePolicyPersister();


 }
