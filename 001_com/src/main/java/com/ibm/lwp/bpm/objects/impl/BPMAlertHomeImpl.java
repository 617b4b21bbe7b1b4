package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home Implementation for BPMAlert
 */
public class BPMAlertHomeImpl extends BPMResourceHomeImpl
    implements BPMAlertHome
{
    /**
     * Returns a new Alert instance.
     */
    public BPMAlert create()
    {
        // The cast holds because the constructor assigns a BPMAlertPersister to persister.
        return new BPMAlertImpl( (BPMAlertPersister)persister );
    }

    /**
     * Every home instance shares the single BPMAlertPersister, so all alert reads and writes go
     * through one mapping.
     */
    public BPMAlertHomeImpl()
    {
        persister = BPMAlertPersister.getPersister();
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByOwner_OID(BPMObjectID obj) throws DataBackendException
    {
        return ((BPMAlertPersister)persister).findByOwner_OID( obj );
    }
    
    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByOwner_OIDAndTime(BPMObjectID obj, long time) throws DataBackendException
    {
        // Only alerts of this owner whose CREATED value is greater than time are returned.
        return ((BPMAlertPersister)persister).findByOwner_OIDAndTime( obj, time );
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByOwner_OIDAndState(BPMObjectID obj, long state) throws DataBackendException
    {
        // The state is passed as a long and matched against the STATE column.
        return ((BPMAlertPersister)persister).findByOwner_OIDAndState( obj,state );
    }
    
    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByOwner_OIDAndStateAndTime(BPMObjectID obj, long state, long time) throws DataBackendException
    {
        return ((BPMAlertPersister)persister).findByOwner_OIDAndStateAndTime( obj, state, time );
    }

     /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByMsg_Key(String msg_Key) throws DataBackendException 
    {
        return ((BPMAlertPersister)persister).findByMsg_Key(msg_Key);
    }
    
     /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByAlert_Type(int alert_Type) throws DataBackendException 
    {
        return ((BPMAlertPersister)persister).findByAlert_Type(alert_Type);
    }
    
    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByOwner_OIDAndAlert_Type(BPMObjectID obj, int alert_Type) throws DataBackendException
    {
        // The alert type is widened to long for the owner-and-value condition.
        return ((BPMAlertPersister)persister).findByOwner_OIDAndAlert_Type( obj,alert_Type);
    }
   
    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByMsgKeyAndStatusNotEqualAndResourceOID(String msgKey, int status, BPMObjectID obj ) throws DataBackendException
    {
        // obj must not be null, because both its resource type and its ID go into the condition
        // for RESOURCETYPE and RESOURCE_OID.
        return ((BPMAlertPersister)persister).findByMsgKeyAndStatusNotEqualAndResourceOID(msgKey, status, obj );
    }

    /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByPending_Email(long pending_Email ) throws DataBackendException
    {
        return ((BPMAlertPersister)persister).findByPending_Email( pending_Email );
    }

     /**
     * Returns a List of resources that matches the specified condition.
     */
    public List findByStateAndPendingEmail(int state, long pending_Email) throws DataBackendException
    {
        // Matches alerts in the given state whose Pending_Email is greater than pending_Email. The
        // result is ordered by Pending_Email.
        return ((BPMAlertPersister)persister).findByStateAndPendingEmail(state, pending_Email);
    }
}
