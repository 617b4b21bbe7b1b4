package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMAuditTrail BPMAuditTrail}.
 * 
 */
public interface BPMAuditTrailHome extends BPMResourceHome
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Create a new BPMAuditTrail.
     * @return a new BPMAuditTrail
     */
    public BPMAuditTrail create();

    /**
     * Finds all BPMAuditTrails that have the specified owner OID.
     * @param owner_OID
     * @return all BPMAuditTrails that have the specified owner OID
     * @throws DataBackendException
     */
    public List findByOwner_OID(BPMObjectID owner_OID) throws DataBackendException;

    
    /**
     * Finds all BPMAuditTrails that have the specified subject OID.
     * @param subject_OID
     * @return all BPMAuditTrails that have the specified subject OID
     * @throws DataBackendException
     */
    
    public List findBySubject_OID(BPMObjectID subject_OID) throws DataBackendException;

    /**
     * Finds all audit trails of the time period between startTime and endTime.
     * @param startTime
     * @param endTime
     * @return all audit trails of a given period
     * @throws DataBackendException
     */
    public List findByTimePeriod(long startTime, long endTime) throws DataBackendException;

    /**
     * Finds all audit trails that have the specified  resourceType and  subject OID.
     * @param resourceType
     * @param subject_OID
     * @return all BPMAuditTrails that have the specified resourceType and subject OID
     * @throws DataBackendException
     */
    public List findByResourcetypeAndSubject_OID(BPMResourceType resourceType, BPMObjectID subject_OID) throws DataBackendException ;

    /**
     * Finds all BPMAuditTrails for the specified oldValue and newValue.
     *
     * @param oldValue
     * @param newValue
     * @return all BPMAuditTrails for the specified oldValue and newValue
     * @throws DataBackendException
     */
    public List findByOldValueAndNewValue(String oldValue, String newValue) throws DataBackendException;

    /**
     * Finds all BPMAuditTrails for the old value.
     *
     * @param oldValue
     * @return all BPMAuditTrails for the old value
     * @throws DataBackendException
     */
    public List findByOldValue(String oldValue)  throws DataBackendException;

    /**
     * Finds all BPMAuditTrails for the new value.
     *
     * @param newValue
     * @return all BPMAuditTrails for the new value
     * @throws DataBackendException
     */
    public List findByNewValue(String newValue)  throws DataBackendException;

     /**
      * This takes the same long that setAux_OID stores, not a BPMObjectID. Like every finder here,
      * it returns a raw List whose elements callers cast to BPMAuditTrail. The owner and subject
      * finders take BPMObjectID values, and findByResourcetypeAndSubject_OID takes a
      * BPMResourceType even though the stored field is an int.
      */
     public List findByAux_OID(long value)  throws DataBackendException;
}
