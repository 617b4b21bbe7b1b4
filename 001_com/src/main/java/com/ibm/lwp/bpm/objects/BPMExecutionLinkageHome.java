/*
 * Declares creation, lookup and counting for BPMExecutionLinkage records. Finders narrow by
 * execution ID, relationship type, a start-to-end time window, link type and the to-be-deleted
 * flag, and all return raw Lists; two overloads of getCountByRelationship_TypeAndActiveTime return
 * an int count instead.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface BPMExecutionLinkageHome extends BPMResourceHome {
    public BPMExecutionLinkage create();

    public List findByExecution_OID(BPMObjectID aExecution_OID) throws DataBackendException;

    public List findByExecution_OIDAndRelationship_Type(BPMObjectID aExecution_OID, int aRelationship_Type)
        throws DataBackendException;

    public List findByExecution_OIDAndTimePeriod(BPMObjectID anExecution_OID, long aStartDate, long aEndDate)
        throws DataBackendException;
    
    public List findByExecution_OIDAndTimePeriodAndRelationship_Type(BPMObjectID anExecution_OID, long aStartDate, 
        long aEndDate, int aRelationship_Type) throws DataBackendException; 
    
    public List findByTo_Be_Deleted(int aTo_Be_Deleted) throws DataBackendException;
    
    public List findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType(BPMObjectID anExecution_OID, long aStartDate,
        long aEndDate, int aRelationship_Type, int aType) throws DataBackendException;
    
    /**
     * Unlike most finders here, this one takes no execution ID, and its int argument aPrevious
     * comes after the time window.
     */
    public List findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN(long aRollup_time,
        int aRelationship_Type, int aLink_Type, long aStartDate, long aEndDate, int aPrevious)
        throws DataBackendException;
    
    /**
     * Relationship types come as a raw Collection, so the compiler does not check what type its
     * elements are.
     */
    public List findByExecution_OIDAndTimePeriodAndLink_TypeAndRelationship_Types(BPMObjectID anExecution_OID, long aStartDate, 
            long aEndDate, int aLink_Type, Collection aRelationship_Types) throws DataBackendException;
    
    /**
     * The two count overloads differ only in whether a rollup time is passed first; both take the
     * relationship type and two long times.
     */
    public int getCountByRelationship_TypeAndActiveTime(long aRollup_time, int aRelationship_Type, long aStart_Time,
        long aCompletion_Time) throws DataBackendException;
    
    public int getCountByRelationship_TypeAndActiveTime(int aRelationship_Type, long aStart_Time, long aCompletion_Time)
        throws DataBackendException;
}
