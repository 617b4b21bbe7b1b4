/*
 * Maps async events to the WBPM.ASYNCEVENT table and finds them by WAS task ID, name or class. It
 * has the same shape as the alert persister: a cached instance from getPersister, a nested Mapping
 * that lists the columns and copies fields to and from JDBC by position, and finders that wrap one
 * column value in a BPMCondition for findInternal.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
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

public class BPMAsyncEventPersister extends BPMResourcePersister
{
    private BPMAsyncEventPersister()
    {
        super( new Mapping() );
        // The mapping is built before this object exists, so the link back is made here;
        // getResourceImpl depends on it when it casts the mapping's persister to build events.
        theMapping.setPersister(this);
    }

    private static BPMAsyncEventPersister persister;
    public static BPMAsyncEventPersister getPersister()
    {
        if( persister == null) {
            persister = new BPMAsyncEventPersister();
        }
        return persister;
    }

    private final static class Mapping extends BPMDataStoreMapping
    {
        Mapping()
        {
            // The eleven columns after MODIFIED, WASTASKID through SUCCESS, must keep the order
            // that putValues and getValues use.
            super (   MODE_WITH_OID,
                      "WBPM",
                      "ASYNCEVENT",
                      new String[] {
                                   "OID",
                                   "CREATED",
                                   "MODIFIED",
                                   "WASTASKID",
                                   "NAME",
                                   "CLASS",
                                   "STATUS",
                                   "FREQ",
                                   "LASTSTARTDATE",
                                   "LASTENDDATE",
                                   "STOP",
                                   "UPDATED",
                                   "CURRENTTASK",
                                   "SUCCESS"
                           },
                      null
                  );
        }

        public BPMResourceImpl getResourceImpl()
        {
            return new BPMAsyncEventImpl( (BPMAsyncEventPersister)persister );
        }

        public BPMResourceType getResourceType()
        {
            return BPMResourceType.ASYNCEVENT;
        }

        protected void putValues( BPMResourceImpl resource, PreparedStatement ps, int index )  throws SQLException
        {
            BPMAsyncEventImpl _resource = (BPMAsyncEventImpl)resource;

            // Writes start at the index given by the base class and move on by one each; if index
            // is 4, WASTASKID goes to 4 and SUCCESS to 14.
            ps.setLong(index++, _resource.getWASTaskID() );
            ps.setString(index++, _resource.getName());
            ps.setString(index++, _resource.get$Class());
            // Int and long fields that were never set are written as -1, not SQL NULL.
            ps.setInt(index++, _resource.getStatus());
            ps.setInt(index++, _resource.getFreq());
            ps.setLong(index++, _resource.getLastStartDate());
            ps.setLong(index++, _resource.getLastEndDate());
            ps.setInt(index++, _resource.getStop());
            ps.setLong(index++, _resource.getUpdated()); 
            ps.setString(index++, _resource.getCurrentTask());
            ps.setInt(index++, _resource.getSuccess());
        }

        protected void getValues(BPMResourceImpl resource, ResultSet rs, int index)  throws SQLException
        {
            BPMAsyncEventImpl _resource = (BPMAsyncEventImpl)resource;

            // Reads follow the same order as the writes above; swapping two lines would put a
            // column's value into the wrong field.
            _resource.setWASTaskID( rs.getLong( index++) );
            _resource.setName( rs.getString( index++) );
            _resource.set$Class( rs.getString( index++) );
            _resource.setStatus(rs.getInt(index++) );
            _resource.setFreq(rs.getInt(index++) );
            _resource.setLastStartDate( rs.getLong( index++) );
            _resource.setLastEndDate( rs.getLong( index++) );
            _resource.setStop(rs.getInt(index++) );
            _resource.setUpdated( rs.getLong( index++) );
            _resource.setCurrentTask( rs.getString( index++) );
            _resource.setSuccess(rs.getInt(index++) );
        }
    }

    public final static BPMAsyncEventPersister INSTANCE = new BPMAsyncEventPersister();
    
    public List findByWASTaskID(long wasTaskID) throws DataBackendException
    {
        // Each finder wraps one column name and the caller's value in a condition and runs it on
        // the persister from getPersister().
        BPMCondition c = BPMConditionsExt.longValueCondition("WASTaskID", wasTaskID );
        return getPersister().findInternal(c);
    }

    public List findByName( String name ) throws DataBackendException
    {
        BPMCondition c = BPMConditionsExt.stringValueCondition("Name", name );
        return getPersister().findInternal(c);
    }

    public List findByClassName( String name ) throws DataBackendException
    {
        BPMCondition c = BPMConditionsExt.stringValueCondition("Class", name );
        return getPersister().findInternal(c);
    }
}
