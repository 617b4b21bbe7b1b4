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

/**
 * This provides common methods for creating, retriving and updating 
 * BPMObjectiveTarget objects in a particular 
 * data backend. This is under the covers 
 * class that implements persistence.  
 * 
 **/
public class BPMObjectiveTargetPersister extends BPMResourcePersister
{

   /**
    * Class for mapping BPMObjectiveTarget to the WBPM.OBJECTIVETARGET table.
    **/
    private static final class Mapping extends BPMDataStoreMapping
    {
        /** Constructor **/
        Mapping()
        {
            // The column names after MODIFIED are filled by putValues and read by getValues in
            // this same order, so reordering or adding a column here means changing both methods
            // to match.
            super( MODE_WITH_OID, "WBPM", "OBJECTIVETARGET", new String [] {
                "OID",
                "CREATED",
                "MODIFIED",
                "MEASUREMENT_OID",
                "ACTIONTIME",
                "TARGET"
            }, null );
        }

        /** get the implementation associated with the template **/
        public BPMResourceImpl getResourceImpl()
        {
            // The cast assumes the persister set on this mapping is a BPMObjectiveTargetPersister.
            return new BPMObjectiveTargetImpl ( (BPMObjectiveTargetPersister)persister );
        }

        /** get the type of resource associated with the template **/ 
        public BPMResourceType getResourceType ()
        {
              return BPMResourceType.OBJECTIVETARGET;
        }
        
        /** insert or update values into the statement  **/
        protected void putValues ( BPMResourceImpl resource, PreparedStatement pstmt, int col ) throws SQLException {
           BPMObjectiveTargetImpl instance = (BPMObjectiveTargetImpl) resource;
           // Writes start at the column index the caller supplies and advance one per field; the
           // measurement ID must be a BPMObjectIDImpl or the cast throws.
           writeObjectID ( pstmt, col++, (BPMObjectIDImpl) instance.getMeasurement_OID() );
           pstmt.setLong   ( col++, instance.getTime() );   
           pstmt.setDouble ( col++, instance.getTarget() );   
        } 

        /** get values from the result set **/
        protected void getValues ( BPMResourceImpl resource, ResultSet rs, int col ) throws SQLException {  
           BPMObjectiveTargetImpl instance = (BPMObjectiveTargetImpl) resource;
           // Reads mirror putValues in order; the stored ID is rebuilt as a MEASUREMENT reference.
           instance.setMeasurement_OID ( readObjectID ( rs, col++, BPMResourceType.MEASUREMENT) );   
           instance.setTime ( rs.getLong ( col++ ) );   
           instance.setTarget ( rs.getDouble ( col++ ) );   
        } 

    } //end mapping

    /** single INSTANCE of the persister **/
    public static final BPMObjectiveTargetPersister INSTANCE = new BPMObjectiveTargetPersister();

    /** constructor **/
    private BPMObjectiveTargetPersister()
    {
        super( new Mapping() );
        // The mapping is created before this object exists, so the back-reference is set once
        // super() returns.
        theMapping.setPersister(this);
    }

    /**
     * return the driver.
     * @return BPMObjectiveTargetPersister - driver.
     **/
    public static BPMObjectiveTargetPersister getPersister() {
       // Creates a second persister on first call; it is never the same object as INSTANCE, and
       // every finder below runs on this one.
       if (persister == null)
          persister = new BPMObjectiveTargetPersister();
       return persister;
    }
    private static BPMObjectiveTargetPersister persister = null;

   
    /**
     * Looks up BPMObjectiveTarget object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByMeasurement_OID(BPMObjectID measurement_OID)
     * 
     * @param BPMObjectID measurement_OID.
     * @return java.util.List list of BPMObjectiveTarget objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByMeasurement_OID( BPMObjectID measurement_OID )
    throws  DataBackendException
    {
        // Widest range this class asks for: -1 up to the fixed upper bound, matched against
        // ACTIONTIME with "DESC" ordering like the period finder.
        return findByMeasurement_OIDAndTimePeriod( measurement_OID, -1, 92233720368547758L );
    }

    /**
     * Looks up BPMObjectiveTarget object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByMeasurement_OIDAndTimePeriod(BPMObjectID measurement_OID, long time1, long time2) 
       
     * @param BPMObjectID measurement_OID.
     * @return java.util.List list of BPMObjectiveTarget objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByMeasurement_OIDAndTimePeriod( BPMObjectID measurement_OID, long time1, long time2 )
    throws  DataBackendException
    {
        BPMCondition filter = BPMConditionsExt.dateRangeAndObjectIDCondition( "ACTIONTIME", time1, time2, "MEASUREMENT_OID", 
                                                     (BPMObjectIDImpl) measurement_OID, "DESC" );
        // Runs on the lazily created persister, not on the receiver, so calling through INSTANCE
        // still creates that second object.
        return getPersister().findInternal(filter);
    }


    /**
     * Looks up generic finder  
     *    
     * findByTime(long time, BPMObjectID composite_OID, boolean before, int maxObjects)
     * 
     * @param long time
     * @return java.util.List list of BPMObjectiveTarget objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByTime ( long time, BPMObjectID composite_OID, boolean before, int maxObjects )
    throws  DataBackendException
    {
        // before and maxObjects go straight to the condition; composite_OID is matched against
        // MEASUREMENT_OID.
        BPMCondition filter = BPMConditionsExt.timeCondition( "ACTIONTIME", time, "MEASUREMENT_OID", (BPMObjectIDImpl)composite_OID, before, maxObjects );
        return getPersister().findInternal(filter);
    }
    

    /**
     * Looks up generic finder  
     *    
     * findByTimePeriod(long time1, long time2) 
       
     * @return java.util.List list of BPMObjectiveTarget objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByTimePeriod ( long time1, long time2 )
    throws  DataBackendException
    {
        BPMCondition filter = BPMConditionsExt.dateRangeCondition( "ACTIONTIME", time1, time2 ); 
        return getPersister().findInternal(filter);
    }

    
    
}
