package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * BPMExecutionLinkageHomeImpl
 *
 */
public class BPMExecutionLinkageHomeImpl extends BPMResourceHomeImpl implements BPMExecutionLinkageHome
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, "
        + "2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    public BPMExecutionLinkageHomeImpl()
    {
        super();
        // Every home uses the persister from getPersister. create and every finder cast it back to
        // BPMExecutionLinkagePersister.
        persister = BPMExecutionLinkagePersister.getPersister();
    }

    public BPMExecutionLinkage create()
    {
        // Returns a linkage bound to that persister. Its int and long fields start at -1 and its
        // other fields at null.
        return new BPMExecutionLinkageImpl((BPMExecutionLinkagePersister)persister);
    }

    /**
     * find the ExecutionLinkage instances by Execution_OID
     * @param value
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByExecution_OID(BPMObjectID value) throws DataBackendException
    {
        // value must be a BPMObjectIDImpl, because the persister casts it.
        return ((BPMExecutionLinkagePersister)persister).findByExecution_OID(value);
    }

    /**
     * find the ExecutionLinkage instances by Execution_OID and Relationship_Type
     * @param value1
     * @param value2
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByExecution_OIDAndRelationship_Type(BPMObjectID value1, int value2) throws DataBackendException
    {
        // value2 is matched exactly against Relationship_Type.
        return ((BPMExecutionLinkagePersister)persister).findByExecution_OIDAndRelationship_Type(value1, value2);
    }

    /**
     * find the ExecutionLinkage instances by Execution_OID and TimePeriod
     * @param value1
     * @param value2
     * @param value3
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByExecution_OIDAndTimePeriod(BPMObjectID value1, long value2, long value3) throws DataBackendException
    {
        // value2 and value3 are the period bounds checked against the Start_Time and
        // Completion_Time columns.
        return ((BPMExecutionLinkagePersister)persister).findByExecution_OIDAndTimePeriod(value1, value2, value3);
    }

    /**
     * find the ExecutionLinkage instances by Execution_OID and TimePeriod and Relationship_Type
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByExecution_OIDAndTimePeriodAndRelationship_Type(BPMObjectID value1, long value2, long value3, int value4) throws DataBackendException
    {
        // Same as the period finder, with value4 matched against Relationship_Type.
        return ((BPMExecutionLinkagePersister)persister).findByExecution_OIDAndTimePeriodAndRelationship_Type(value1, value2, value3, value4);
    }

    /**
     * find the ExecutionLinkage instances by To_Be_Deleted
     * @param value
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByTo_Be_Deleted(int value) throws DataBackendException
    {
        // value is matched exactly against To_Be_Deleted. A linkage whose flag was never set holds
        // -1.
        return ((BPMExecutionLinkagePersister)persister).findByTo_Be_Deleted(value);
    }

    /**
     * find the ExecutionLinkage instances by Execution_OID and TimePeriod and Relationship_Type and Type
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @param value5
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType(
            BPMObjectID value1,
            long value2, long value3, int value4, int value5)
    throws DataBackendException
    {
        // value4 matches Relationship_Type and value5 matches Link_Type. Passing them swapped
        // still compiles, because both are ints.
        return ((BPMExecutionLinkagePersister)persister).findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType
                (value1, value2, value3, value4, value5);
    }

    /**
     * find the ExecutionLinkage instances by Rollup_Time,Relationship_Type,Link_Type,TimePeriod , limitN
     * return a list
     * @return List
     */
    public List findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN(
            long rollupTime,
            int relationshipType,
            int linkType,
            long startTime,
            long completionTime,
            int limitN)
    throws DataBackendException
    {
        // The persister takes these arguments in a different order: rollupTime, relationshipType,
        // linkType, startTime, completionTime, limitN. At most limitN linkages come back. For
        // example, with limitN 5 and 8 matches, only the first 5 are returned.
        return ((BPMExecutionLinkagePersister)persister).findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN
                (rollupTime, relationshipType, linkType, startTime, completionTime, limitN);
    }

    /**
     * find the ExecutionLinkage instances by Execution_OID and TimePeriod and Link_Type and Relationship_Type
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @param collection
     * @return List of BPMExecutionLinkage objects
     * @throws DataBackendException
     */
    public List findByExecution_OIDAndTimePeriodAndLink_TypeAndRelationship_Types(
            BPMObjectID value1,
            long value2, long value3, int value4, Collection collection)
    throws DataBackendException
    {
        // value4 matches Link_Type, and any Relationship_Type value in the collection is accepted.
        return ((BPMExecutionLinkagePersister)persister).findByExecution_OIDAndTimePeriodAndLink_TypeAndRelationship_Types
                (value1, value2, value3, value4, collection);
    }

    /**
     * Get count of ExecutionLinkage instances by Rollup_Time, Relationship_Type and TimePeriod
     * @return int
     * @throws DataBackendException
     */
    public int getCountByRelationship_TypeAndActiveTime(long rollupTime, int relationshipType, long startTime, long completionTime)
    throws DataBackendException
    {
        // This form has four arguments and also filters on Rollup_Time. It returns a count instead
        // of loading linkages.
        return ((BPMExecutionLinkagePersister)persister).getCountByRelationship_TypeAndActiveTime
                (rollupTime, relationshipType, startTime, completionTime);
    }

    /**
     * Get count of ExecutionLinkage instances by Relationship_Type and TimePeriod
     * @return int
     * @throws DataBackendException
     */
    public int getCountByRelationship_TypeAndActiveTime(int relationshipType, long startTime, long completionTime)
    throws DataBackendException
    {
        // This form has three arguments and counts without the Rollup_Time filter.
        return ((BPMExecutionLinkagePersister)persister).getCountByRelationship_TypeAndActiveTime
                (relationshipType, startTime, completionTime);
    }

}
