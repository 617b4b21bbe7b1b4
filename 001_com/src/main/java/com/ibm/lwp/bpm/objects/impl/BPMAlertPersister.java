/*
 * Maps alert objects to the WBPM.ALERT table and runs the alert queries. getPersister creates one
 * persister on first use and caches it; its constructor builds the nested Mapping, which lists the
 * columns, creates empty BPMAlertImpl objects and copies alert fields into and out of JDBC
 * statements and result sets by position. Each finder builds a BPMCondition from column names and
 * the caller's values, passes it to the inherited findInternal and returns its List.
 * BPMAlertHomeImpl forwards its finders here unchanged.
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
 * Persister for Alerts.
 *
 */
public class BPMAlertPersister extends BPMResourcePersister
{
    // private constructor to support singleton pattern
    private BPMAlertPersister()
    {
        super( new Mapping() );
        // The mapping must exist before super runs, so the link back to this persister can only be
        // made here; getResourceImpl casts the mapping's persister field to BPMAlertPersister when
        // it builds alerts.
        theMapping.setPersister( this );
    }

    /**
     * Singleton pattern implementation
     */
    private static BPMAlertPersister persister;
    /**
     * Builds the persister on the first call and returns the cached one on every later call.
     */
    public static BPMAlertPersister getPersister()
    {
        if( persister == null)
        {
            persister = new BPMAlertPersister();
        }

        return persister;
    }

    /**
     * Resource attributes.
     */
    private final static class Mapping extends BPMDataStoreMapping
    {
        /**
         * Creates a new mapping for alert resources.
         */
        Mapping()
        {
            // putValues and getValues each handle eleven values that line up with the eleven
            // columns after MODIFIED in this order, so a column added, removed or moved here needs
            // the same change in both methods.
            super (   MODE_WITH_OID, 
                      "WBPM",
                      "ALERT",
                      new String[] { 
                                   "OID", 
                                   "CREATED", 
                                   "MODIFIED",
                                  "ALERT_TYPE",
                                  "OWNER_OID",
                                  "MSG_KEY",
                                  "MSG_PARAMETER_VALUES",
                                  "SUBJECT_KEY",
                                  "SUBJECT_PARAMETER_VALUES",
                                  "STATE",  
                                  "RESOURCETYPE",
                                  "RESOURCE_OID",
                                  "RESOURCEOWNER_OID",
                                  "Pending_Email"
                           },

                      null
                  );
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceImpl()
         */
        public BPMResourceImpl getResourceImpl()
        {
            // Gives the base class an empty alert to fill, bound to the persister this mapping was
            // linked to.
            return new BPMAlertImpl ( (BPMAlertPersister)persister );
        }
        
         /**
         * {@inheritDoc}
         * 
         * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceType()
         */
        public BPMResourceType getResourceType()
        {
            return BPMResourceType.ALERT;
        }


         /**
          * {@inheritDoc}
          * 
          * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
          */
         protected void putValues( BPMResourceImpl resource, PreparedStatement ps, int index )  throws SQLException
        {
             // resource must be a BPMAlertImpl, or the cast throws ClassCastException.
             BPMAlertImpl alert = (BPMAlertImpl)resource;

             // index is the parameter position for ALERT_TYPE and each write moves it on by one;
             // if index is 4, OWNER_OID goes to 5 and Pending_Email to 14.
             ps.setInt(index++, alert.getAlert_Type() );
             // Object IDs go through writeObjectID, and the cast requires them to be
             // BPMObjectIDImpl instances.
             writeObjectID(ps, index++, (BPMObjectIDImpl)alert.getOwner_OID() );
             ps.setString(index++, alert.getMsg_Key() );
             ps.setString(index++, alert.getMsg_Parameter_Values() );
             ps.setString(index++, alert.getSubject_Key() );
             ps.setString(index++, alert.getSubject_Parameter_Values() );
             // Unset state and resource type reach the database as -1, not SQL NULL, because
             // setInt stores the plain int.
             ps.setInt(index++, alert.getState() );
             ps.setInt(index++, alert.getResourceType() );
             writeObjectID(ps, index++, (BPMObjectIDImpl)alert.getResource_OID() );
             writeObjectID(ps, index++, (BPMObjectIDImpl)alert.getResourceOwner_OID() );
             ps.setLong(index++, alert.getPending_Email() );
         }

         /**
          * {@inheritDoc}
          * 
          * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
          */
         protected void getValues(BPMResourceImpl resource, ResultSet rs, int index)  throws SQLException
         {
             BPMAlertImpl alert = (BPMAlertImpl)resource;

             alert.setAlert_Type( rs.getInt(index++) );
             // Both owner columns are read back as principal IDs.
             alert.setOwner_OID( readObjectID(rs, index++, BPMResourceType.PRINCIPAL) );
             alert.setMsg_Key( rs.getString(index++) );
             alert.setMsg_Parameter_Values( rs.getString(index++) );
             alert.setSubject_Key( rs.getString(index++) );
             alert.setSubject_Parameter_Values( rs.getString(index++) );
             alert.setState( rs.getInt(index++) );
             // RESOURCETYPE must be read before RESOURCE_OID because its value sets the type the
             // object ID is rebuilt with; the raw int is also kept on the alert.
             int type_int = rs.getInt(index++);
             BPMResourceType resourceType = BPMResourceType.fromInt( type_int );
             alert.setResourceType( type_int );
             alert.setResource_OID( readObjectID(rs, index++, resourceType ) );
             alert.setResourceOwner_OID( readObjectID(rs, index++, BPMResourceType.PRINCIPAL) );
             alert.setPending_Email( rs.getLong(index++) );
         }
    }

    public final static BPMAlertPersister INSTANCE = new BPMAlertPersister();

    /**
     * Returns a List of resources as identified by the condition.
     */
    public List findByOwner_OID(BPMObjectID obj) throws DataBackendException
    {
        // obj must be a BPMObjectIDImpl, or the cast fails before any query runs.
        BPMCondition condition = BPMConditionsExt.OIDValueCondition("OWNER_OID", (BPMObjectIDImpl)obj);
        return findInternal(condition );
    }

    /**
     * Returns a List of resources as identified by the condition.
     */
    public List findByOwner_OIDAndTime(BPMObjectID obj, long time) throws DataBackendException
    {
        // Combines the owner match with a comparison of the CREATED column against time.
        BPMCondition condition = BPMConditionsExt.objectIDValueAndGreaterDateCondition( "Owner_OID", (BPMObjectIDImpl)obj,
                "CREATED", time );
        return findInternal(condition );
    }

    /**
     * Returns a List of resources as identified by the condition.
     */
    public List findByOwner_OIDAndState(BPMObjectID obj, long state) throws DataBackendException
    {
        BPMCondition condition = BPMConditionsExt.OIDAndLongValueCondition( "Owner_OID", (BPMObjectIDImpl)obj, "STATE", state );
        return findInternal(condition );
    }

    /**
     * Returns a List of resources as identified by the condition.
     */
    public List findByOwner_OIDAndStateAndTime(BPMObjectID obj, long state, long time) throws DataBackendException
    {
        BPMCondition condition = BPMConditionsExt.OIDAndLongValueAndGreaterDateCondition( "Owner_OID", (BPMObjectIDImpl)obj, "STATE", state,
                "CREATED", time );
        return findInternal(condition );
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByMsg_Key(String msgKey) throws DataBackendException
    {
        BPMCondition c = BPMConditionsExt.stringValueCondition("MSG_KEY", msgKey);
        // This and the later finders run on the object returned by getPersister() rather than on
        // this instance directly.
        return getPersister().findInternal(c);
    }
    
    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByAlert_Type(int alert_Type) throws DataBackendException
    {
        BPMCondition c = BPMConditionsExt.intValueCondition("ALERT_TYPE", alert_Type);
        return getPersister().findInternal(c);
    }

    /**
     * Returns a List of resources as identified by the condition.
     */
    public List findByOwner_OIDAndAlert_Type(BPMObjectID obj, int alert_Type) throws DataBackendException
    {
        // The int alert type widens to long to fit this long-valued condition.
        BPMCondition condition = BPMConditionsExt.OIDAndLongValueCondition( "Owner_OID", (BPMObjectIDImpl)obj, "ALERT_TYPE", alert_Type );
        return getPersister().findInternal( condition );
    }
   
    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByMsgKeyAndStatusNotEqualAndResourceOID(String msgKey, int status, BPMObjectID obj ) throws DataBackendException
    {
        // The resource type comes from obj itself, so obj must not be null; the one condition
        // covers RESOURCETYPE, RESOURCE_OID, MSG_KEY and STATE together.
        BPMCondition c = BPMConditions.resourceTypeAndResourceOIDAndStringAndIntCondition(
                  "RESOURCETYPE",obj.getResourceType(),
                  "RESOURCE_OID", (BPMObjectIDImpl)obj,
                  "MSG_KEY", msgKey,
                  "STATE", status );
        return getPersister().findInternal(c);
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByPending_Email(long pending_Email ) throws DataBackendException
    {
        BPMCondition c = BPMConditionsExt.longValueCondition("Pending_Email", pending_Email);
        return getPersister().findInternal(c);
    }

    /**
     * Returns a List of resources as identified by the condition.
     */
    public List findByStateAndPendingEmail(int state, long pending_Email) throws DataBackendException
    {
        // Pending_Email is named twice: once as the column compared with pending_Email, and again
        // as the final argument.
        BPMCondition condition = BPMConditions.orderedIntValueAndGreaterLongValueCondition( "State", state, "Pending_Email", pending_Email, "Pending_Email" );
        return getPersister().findInternal( condition );
    }
}
