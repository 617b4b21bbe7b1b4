package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * This provides common methods for creating, retriving and updating 
 * BPMOrganization objects in a particular 
 * data backend. This is under the covers 
 * class that implements persistence.  
 * 
 **/
public class BPMOrganizationPersister extends BPMResourcePersister
{

   /**
    * Class for mapping BPMOrganization to the WBPM.ORGANIZATION table.
    **/
    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping()
        {
            // Six columns follow MODIFIED and are bound by position in putValues and getValues, in
            // exactly this order.
            super( MODE_WITH_OID, "WBPM", "ORGANIZATION", new String [] {
                "OID",
                "CREATED",
                "MODIFIED",
                "NAME",
                "DESCRIPTION",
                "PARENT_OID",
                "OWNER_OID",
                "STRING_SET",
                "LEVEL"
            }, null );
        }

        public BPMResourceImpl getResourceImpl()
        {
            return new BPMOrganizationImpl ( (BPMOrganizationPersister)persister );
        }

        public BPMResourceType getResourceType ()
        {
              return BPMResourceType.ORGANIZATION;
        }
        
        protected void putValues ( BPMResourceImpl resource, PreparedStatement pstmt, int col ) throws SQLException {
           BPMOrganizationImpl instance = (BPMOrganizationImpl) resource;
           pstmt.setString ( col++, instance.getName() );   
           pstmt.setString ( col++, instance.getDescription() );   
           // The parent must be a BPMObjectIDImpl or the cast throws; the owner uses the WPS
           // writer because it is a portal ObjectID.
           writeObjectID ( pstmt, col++, (BPMObjectIDImpl) instance.getParent_OID() );
           writeWPSObjectID ( pstmt, col++, instance.getOwner_OID() );
           pstmt.setString ( col++, instance.getString_Set() );   
           // An unset level goes out as -1.
           pstmt.setInt ( col++, instance.getLevel() );   
        } 

        protected void getValues ( BPMResourceImpl resource, ResultSet rs, int col ) throws SQLException {  
           BPMOrganizationImpl instance = (BPMOrganizationImpl) resource;
           instance.setName ( rs.getString ( col++ ) );   
           instance.setDescription ( rs.getString ( col++ ) );   
           // Parent IDs are rebuilt as ORGANIZATION references, the same resource type this
           // mapping produces.
           instance.setParent_OID ( readObjectID ( rs, col++, BPMResourceType.ORGANIZATION) );
           // readWPSObjectID can throw DataBackendException, which getValues cannot declare; it is
           // rethrown as SQLException carrying only the message, so the original cause and stack
           // trace are dropped.
           try {
              // Owners are read as USER references.
              instance.setOwner_OID ( readWPSObjectID ( rs, col++, ResourceType.USER) );
           } catch ( DataBackendException e ) {
              throw new SQLException ( e.getMessage() );
           }
           instance.setString_Set ( rs.getString ( col++ ) );   
           instance.setLevel ( rs.getInt ( col++ ) );   
        } 

    } //end mapping

    /** single INSTANCE of the persister **/
    public static final BPMOrganizationPersister INSTANCE = new BPMOrganizationPersister();

    /** constructor **/
    private BPMOrganizationPersister()
    {
        super( new Mapping() );
        // Links the mapping back to this persister once super() has taken it.
        theMapping.setPersister(this);
    }

    /**
     * return the driver.
     * @return BPMOrganizationPersister - driver.
     **/
    public static BPMOrganizationPersister getPersister() {
       // Hands out the single INSTANCE; every finder below queries through it.
       if (persister == null)
          persister = INSTANCE;
       return persister;
    }
    private static BPMOrganizationPersister persister = null;

    
    /**
     * Looks up a generic finder method.
     * @return java.util.List list of BPMOrganization objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByOwner_OID( ObjectID owner_OID )
    throws  DataBackendException
    {
        // Takes a portal ObjectID directly, with no cast, unlike the PARENT_OID finders.
        BPMCondition filter = BPMConditionsExt.objectIDValueCondition( "OWNER_OID", owner_OID  );
        return getPersister().findInternal(filter);
    }

    /**
     * Looks up a generic finder method.
     * @return java.util.List list of BPMOrganization objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findLikeName( String name )
    throws  DataBackendException
    {
        // The name is handed unchanged to likeKeyCondition.
        BPMCondition filter = BPMConditionsExt.likeKeyCondition( "NAME", name );
        return getPersister().findInternal(filter);
    }


    /**
     * Looks up BPMOrganization object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByParent_OID(BPMObjectID parent_OID)
     * 
     * @param parent_OID. 
     * @return java.util.List list of BPMOrganization objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByParent_OID(BPMObjectID parent_OID )
    throws  DataBackendException
    {
        BPMCondition filter = BPMConditionsExt.foreignOIDCondition( "PARENT_OID", (BPMObjectIDImpl) parent_OID );
        return getPersister().findInternal(filter);
    }
 

    /**
     * Looks up BPMOrganization object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findRoot(BPMObjectID parent_OID)
     * 
     * @param parent_OID.
     * @return java.util.List list of BPMOrganization objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findRoot(BPMObjectID parent_OID )
    throws  DataBackendException
    {
        // Same PARENT_OID condition as findByParent_OID; the result depends only on the parent_OID
        // passed in.
        BPMCondition filter = BPMConditionsExt.foreignOIDCondition( "PARENT_OID", (BPMObjectIDImpl) parent_OID );
        return getPersister().findInternal(filter);
    }
 
    
}
