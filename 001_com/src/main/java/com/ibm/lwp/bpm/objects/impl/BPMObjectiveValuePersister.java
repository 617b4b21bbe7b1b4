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
 * This provides common methods for creating, retriving and updating 
 * BPMObjectiveValue objects in a particular 
 * data backend. This is under the covers 
 * class that implements persistence.  
 * 
 **/
public class BPMObjectiveValuePersister extends BPMResourcePersister
{

   /**
    * Class for mapping BPMObjectiveValue to the WBPM.EXECUTIONVALUE table.
    **/
    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping()
        {
            // These values live in EXECUTIONVALUE, and the objective reference is the
            // EXECUTION_OID column; the three columns after MODIFIED must stay in the order
            // putValues and getValues use.
            super( MODE_WITH_OID, "WBPM", "EXECUTIONVALUE", new String [] {
                "OID",
                "CREATED",
                "MODIFIED",
                "EXECUTION_OID",
                "ACTIONTIME",
                "ACTUAL"
            }, null );
        }

        public BPMResourceImpl getResourceImpl()
        {
            return new BPMObjectiveValueImpl ( (BPMObjectiveValuePersister)persister );
        }

        public BPMResourceType getResourceType ()
        {
              return BPMResourceType.OBJECTIVEVALUE;
        }
        
        protected void putValues ( BPMResourceImpl resource, PreparedStatement pstmt, int col ) throws SQLException {
           BPMObjectiveValueImpl instance = (BPMObjectiveValueImpl) resource;
           // Column order here must match the mapping list; the objective ID has to be a
           // BPMObjectIDImpl or the cast throws.
           writeObjectID ( pstmt, col++, (BPMObjectIDImpl) instance.getObjective_OID() );
           pstmt.setLong ( col++, instance.getTime() );   
           pstmt.setDouble ( col++, instance.getActual() );   
        } 

        protected void getValues ( BPMResourceImpl resource, ResultSet rs, int col ) throws SQLException {  
           BPMObjectiveValueImpl instance = (BPMObjectiveValueImpl) resource;
           // EXECUTION_OID is rebuilt as an OBJECTIVE reference.
           instance.setObjective_OID ( readObjectID ( rs, col++, BPMResourceType.OBJECTIVE ));   
           instance.setTime ( rs.getLong ( col++ ) );   
           instance.setActual ( rs.getDouble ( col++ ) );   
        } 

    } //end mapping

    /** INSTANCE of this persister **/
    public static final BPMObjectiveValuePersister INSTANCE = new BPMObjectiveValuePersister();

    private BPMObjectiveValuePersister()
    {
        super( new Mapping() );
        // Links the mapping back to this persister after super() has taken it.
        theMapping.setPersister(this);
    }

    /**
     * return the driver.
     * @return BPMObjectiveValuePersister - driver.
     **/
    public static BPMObjectiveValuePersister getPersister() {
       // Lazily builds a second persister, distinct from INSTANCE; the finders below always query
       // through it.
       if (persister == null)
          persister = new BPMObjectiveValuePersister();
       return persister;
    }
    private static BPMObjectiveValuePersister persister = null;

   
    /**
     * Looks up BPMObjectiveValue object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByObjective_OID(BPMObjectID objective_OID)
     * 
     * @param BPMObjectID objective_OID.
     * @return java.util.List list of BPMObjectiveValue objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByObjective_OID(BPMObjectID objective_OID )
        throws  DataBackendException
    {
        // Finds all values for one objective, with no time restriction.
        BPMCondition filter = BPMConditionsExt.foreignOIDCondition( "EXECUTION_OID", (BPMObjectIDImpl) objective_OID );
        return getPersister().findInternal(filter);
    }

    /**
     * Looks up BPMObjectiveValue object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByTime(long value)
     * 
     * @param long value.
     * @return java.util.List list of BPMObjectiveValue objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByTime(long value )
    throws  DataBackendException
    {
       // Exact match on ACTIONTIME, not a range.
       BPMCondition filter = BPMConditionsExt.longValueCondition( "ACTIONTIME", value );
        return getPersister().findInternal(filter);
    }
    
    
    /**
     * Looks up BPMObjectiveValue object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByTimePeriod(long time1, long time2) 
     * 
     * @return java.util.List list of BPMObjectiveValue objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByTimePeriod ( long time1, long time2 )
        throws  DataBackendException
    {
       BPMCondition filter = BPMConditionsExt.dateRangeCondition( "ACTIONTIME", time1, time2 );
       return getPersister().findInternal(filter);
    }

    
    /**
     * Looks up BPMObjectiveValue object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByObjective_OIDAndTimePeriod(BPMObjectID objective_OID, long time1, long time2) 
     * 
     * @param BPMObjectID objective_OID
     * @return java.util.List list of BPMObjectiveValue objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByObjective_OIDAndTimePeriod(BPMObjectID objective_OID, long time1, long time2)
        throws  DataBackendException
    {
    	// Same range filter as the target persister, but on EXECUTION_OID, requesting "DESC"
    	// ordering.
    	BPMCondition filter = BPMConditionsExt.dateRangeAndObjectIDCondition( "ACTIONTIME", time1, time2, "EXECUTION_OID", (BPMObjectIDImpl) objective_OID, "DESC" );
	    return getPersister().findInternal(filter);
    }

    /**
     * Looks up BPMObjectiveValue object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByObjective_OIDAndTimeAndPrevious(BPMObjectID objective_OID, long timestamp, int maxobject) 
     * 
     * @param BPMObjectID objective_OID
     * @return java.util.List list of BPMObjectiveValue objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByObjective_OIDAndTimeAndPrevious(BPMObjectID objective_OID, long timestamp, int maxobject)
        throws  DataBackendException
    {
    	// The condition receives maxobject, but the list is still trimmed below in case more rows
    	// come back.
    	BPMCondition filter = BPMConditions.fetchPreviousNByObjectiveOIDCondition( "ACTIONTIME", timestamp, maxobject, "DESC", "EXECUTION_OID", (BPMObjectIDImpl) objective_OID );
	    java.util.List l = getPersister().findInternal(filter);
	    // Keeps the first maxobject rows in returned order, e.g. 10 rows with maxobject 3 gives
	    // rows 0 to 2, as a subList view of the fetched list. A null result passes through; a
	    // negative maxobject with a non-empty result makes subList throw.
	    if (l != null && l.size() > maxobject)
		    return l.subList(0, maxobject);
	    return l;
    }

    /**
     * Looks up BPMObjectiveValue object in the database based on the predefined finder method defined in 
     * the persister:   
     *    
     * findByObjective_OIDAndTime(BPMObjectID objective_OID, long actiontime) 
     * 
     * @param BPMObjectID objective_OID
     * @return java.util.List list of BPMObjectiveValue objects.
     * @exception DataBackendException if problem running find methods.
     *
     **/
    public java.util.List findByObjective_OIDAndTime(BPMObjectID objective_OID, long actiontime)
        throws  DataBackendException
    {
    	// Exact ACTIONTIME match combined with the objective ID.
    	BPMCondition filter = BPMConditionsExt.OIDAndLongValueCondition( "EXECUTION_OID", (BPMObjectIDImpl) objective_OID, "ACTIONTIME", actiontime);
	    return getPersister().findInternal(filter);
    }

	public java.util.List findByObjective_OIDAndTimeAndOrderbyActionTime(BPMObjectID objective_OID, long actiontime) throws DataBackendException {
		// ACTIONTIME and EXECUTION_OID go to a fetch-first condition; nothing is trimmed here,
		// unlike the previous-N finder.
		BPMCondition filter  =  BPMConditionsExt.fetchFirstByObjectiveOIDAndTimeAndOrderByTimeCondition( "ACTIONTIME", actiontime, "EXECUTION_OID", (BPMObjectIDImpl) objective_OID);
	    return getPersister().findInternal(filter);
	}
    
 
}
