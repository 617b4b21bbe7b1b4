/*
 * Maps resource-instance user policy objects to the WBPM.RESOURCEINSTANCEUSERPOLICY table and runs
 * the queries the home exposes. Each finder turns its arguments into one BPMCondition and passes
 * it to the inherited findInternal on the shared instance. The nested Mapping supplies the schema,
 * table and column names and creates empty policy objects. It also copies the five policy columns
 * between objects and JDBC statements or result sets, in the same order as the column array. The
 * constructor links the mapping back to its persister.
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

public class BPMResourceInstanceUserPolicyPersister extends BPMResourcePersister {

    /**
     * Returns the shared instance of this class, creating it on first use
     * @return the shared instance
     */
    public static synchronized BPMResourceInstanceUserPolicyPersister getPersister() {
        // Synchronized so that concurrent first calls cannot each create an instance; the field is
        // static, so all callers share the result.
        if (persister == null)
            persister = new BPMResourceInstanceUserPolicyPersister (); 
        return persister;
    }

   /**
     * Finder
     * @param theOperation int
     * @return List
     */
    public List findByOperation(int theOperation)
        throws DataBackendException
    {
        // Matches the OPERATION column against the given integer code, with no range check here.
        BPMCondition condition = BPMConditionsExt.intValueCondition(OPERATION, theOperation);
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
        // The cast accepts null but throws ClassCastException for any BPMObjectID that is not a
        // BPMObjectIDImpl; the same holds in every finder below.
        BPMCondition condition = BPMConditionsExt.foreignOIDCondition(ACTION_SET_OID, (BPMObjectIDImpl)theAction_Set_OID);
        return getPersister().findInternal(condition);
    }
    /**
     * Finder
     * @param resourceType BPMResourceType
     * @param resourceOID BPMObjectID
     * @param userID BPMObjectID
     * @return List
     */
    public List findByResourceTypeAndOIDAndUserID(
        BPMResourceType resourceType,
        BPMObjectID resourceOID,
        BPMObjectID userID)
        throws DataBackendException
    {
        // Builds one condition over three columns: the resource type, the resource's OID and the
        // user's OID, with the user ID filling the builder's object-ID slot.
        BPMCondition condition = 
            BPMConditions.resourceTypeAndResourceOIDAndObjectIDCondition(
                RESOURCE_TYPE, resourceType,
                RESOURCE_OID, (BPMObjectIDImpl)resourceOID,
                USER_ID, (BPMObjectIDImpl)userID
            );
        return getPersister().findInternal(condition);
    }

   /**
     * Finder
     * @param resourceType BPMResourceType
     * @param resourceOID BPMObjectID
     * @param userID BPMObjectID
     * @param actionSetID BPMObjectID
     * @return List
     */
    public List findByResourceTypeAndOIDAndUserIDAndActionSet(
        BPMResourceType resourceType,
        BPMObjectID resourceOID,
        BPMObjectID userID,
        BPMObjectID actionSetID)
        throws DataBackendException
    {
        // Same as the three-column finder, with ACTION_SET_OID added as a fourth match so the
        // results narrow to one action set.
        BPMCondition condition =
            BPMConditions.resourceTypeAndResourceOIDAndObjectIDAndObjectIDCondition(
                RESOURCE_TYPE, resourceType,
                RESOURCE_OID, (BPMObjectIDImpl)resourceOID,
                USER_ID, (BPMObjectIDImpl)userID,
                ACTION_SET_OID, (BPMObjectIDImpl)actionSetID
            );
        return getPersister().findInternal(condition);
    }

   /**
     * Finder
     * @param theResourceType BPMResourceType
     * @param theOID BPMObjectID
     * @return List
     */
    public List findByResourceTypeAndOID(
          BPMResourceType theResourceType, 
          BPMObjectID theOID)
               throws DataBackendException {
        BPMCondition condition =
            BPMConditions.resourceTypeAndforeignOIDCondition(
                RESOURCE_TYPE, theResourceType,
                RESOURCE_OID, (BPMObjectIDImpl)theOID
                
                 );
        return getPersister().findInternal(condition);
    }

    /**
     * Finder with 4 conditions combined
     * @param theOperation int
     * @param theUserID BPMObjectID
     * @param theActionSetID BPMObjectID
     * @param theResourceType BPMResourceType
     * @throws DataBackendException
     * @return List
     */
    public List findByOperationAndUserIDAndActionSetAndResourceType(
            int theOperation,
            BPMObjectID theUserID, 
            BPMObjectID theActionSetID, 
            BPMResourceType theResourceType
    )
        throws DataBackendException 
    {
        // Unlike the other combined finders, this one does not match RESOURCE_OID, so it returns
        // policies of the given type for that user, action set and operation on any resource
        // instance.
        BPMCondition condition =
            BPMConditions.resourceTypeAndTwoOIDAndIntCondition(
                RESOURCE_TYPE, theResourceType,
                USER_ID, (BPMObjectIDImpl)theUserID,
                ACTION_SET_OID, (BPMObjectIDImpl)theActionSetID,
                OPERATION, theOperation
                 );
        return getPersister().findInternal(condition);
    }


    // Private
    private static BPMResourceInstanceUserPolicyPersister persister = null;
    private BPMResourceInstanceUserPolicyPersister() {
        // The Mapping is built as the super argument, before this can be passed to it, so its link
        // back to the persister is set right after.
        super(new Mapping());

        super.theMapping.setPersister(this);
    }

    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping() {
            // The column array starts with the three base-class columns, so the policy's own
            // columns follow them in the order that putValues and getValues use.
            super(
                LWPPERSISTERVERSION, 
                RESOURCEINSTANCEUSERPOLICYSCHEMAID,
                RESOURCEINSTANCEUSERPOLICYTABLEID,
                RESOURCEINSTANCEUSERPOLICYCOLUMNS,
                null
            );
        }

        public BPMResourceImpl getResourceImpl() {
            return new BPMResourceInstanceUserPolicyImpl((BPMResourceInstanceUserPolicyPersister)persister);
        }

        public BPMResourceType getResourceType() {
            return BPMResourceType.RESOURCEINSTANCEUSERPOLICY;
        }

        protected void putValues(BPMResourceImpl r, PreparedStatement statement, int theIndex)
            throws SQLException {
            BPMResourceInstanceUserPolicyImpl resource = (BPMResourceInstanceUserPolicyImpl) r;
            int index = theIndex;

            // Order must match the column array after the base columns: starting at index n,
            // OPERATION goes to n, USER_ID to n+1, ACTION_SET_OID to n+2, RESOURCE_OID to n+3 and
            // RESOURCE_TYPE to n+4.
            statement.setInt (index++, resource.getOperation());
            writeObjectID(statement, index++, (BPMObjectIDImpl) resource.getUser_ID());
            writeObjectID(statement, index++, (BPMObjectIDImpl) resource.getAction_Set_OID());
            writeObjectID(statement, index++, (BPMObjectIDImpl) resource.getResource_OID());
            // The resource type must be set before writing, because intValue is called on it and a
            // null type throws NullPointerException.
            statement.setInt (index++, resource.getResource_Type().intValue());
 }

        protected void getValues(BPMResourceImpl r, ResultSet rs, int theOffset)
            throws SQLException 
        {
            BPMResourceInstanceUserPolicyImpl resource = (BPMResourceInstanceUserPolicyImpl) r;
            int index = theOffset;

            resource.setOperation( rs.getInt (index++) );
            // Each ID is read with the resource type it refers to: users as PRINCIPAL and action
            // sets as ACTIONSET.
            resource.setUser_ID( readObjectID(rs, index++, BPMResourceType.PRINCIPAL) );
            resource.setAction_Set_OID( readObjectID(rs, index++, BPMResourceType.ACTIONSET) );
            // The target resource can be of any kind, so its ID is read as UNSPECIFIED; its actual
            // kind is kept in the RESOURCE_TYPE column, which is read next.
            resource.setResource_OID( readObjectID(rs, index++, BPMResourceType.UNSPECIFIED) );
            resource.setResource_Type( BPMResourceType.fromInt( rs.getInt (index++)) );
        }

    };

    private final static int LWPPERSISTERVERSION = 4;
    static final String RESOURCEINSTANCEUSERPOLICYSCHEMAID = "WBPM";
    static final String RESOURCEINSTANCEUSERPOLICYTABLEID  = "RESOURCEINSTANCEUSERPOLICY";

    private static final String OPERATION     = "OPERATION";
    private static final String USER_ID       = "USER_ID";
    private static final String ACTION_SET_OID= "ACTION_SET_OID";
    private static final String RESOURCE_OID  = "RESOURCE_OID";
    private static final String RESOURCE_TYPE = "RESOURCE_TYPE";
    /**
     * The column names double as the keys the finders pass to the condition builders, so renaming
     * a constant changes both the stored column and the queries.
     */
    private static final String RESOURCEINSTANCEUSERPOLICYCOLUMNS[] =
    {
        /** Base class fields **/
        "OID", "CREATED", "MODIFIED",        
        
        OPERATION,
        USER_ID,
        ACTION_SET_OID,
        RESOURCE_OID,
        RESOURCE_TYPE,
    };

    // private const fields
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // declared after the column list, which the constructor needs during class initialization
    public static final BPMResourceInstanceUserPolicyPersister INSTANCE = new BPMResourceInstanceUserPolicyPersister();


 }
