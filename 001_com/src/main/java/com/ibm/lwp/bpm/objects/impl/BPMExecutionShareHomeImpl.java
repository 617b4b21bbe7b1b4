package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * BPMExecutionShareHomeImpl - this class publishes ExecutionShare. 
 * Clients use the create method to create a new ExecutionShare.
 */
public class BPMExecutionShareHomeImpl extends BPMResourceHomeImpl implements BPMExecutionShareHome
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights "
        + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with IBM Corp.";
    public BPMExecutionShareHomeImpl()
    {
        super();
        // Every home uses the persister from getPersister. create and every finder cast it back to
        // BPMExecutionSharePersister.
        persister = BPMExecutionSharePersister.getPersister();
    }
	
	/**
	 * Method create will create a new BPMExecutionShare
	 * @return BPMExecutionShare
	 */
    public BPMExecutionShare create()
    {
        // The new share starts with null execution and scorecard ids.
        return new BPMExecutionShareImpl((BPMExecutionSharePersister)persister);
    }
	
    /**
    * find the ExecutionShare instances by Execution_OID
    * return  a list of Execution Shares.
    */
    public List findByExecution_OID(BPMObjectID value) throws DataBackendException
    {
        // Returns every share linked to the given execution.
        return ((BPMExecutionSharePersister)persister).findByExecution_OID(value);
    }
	
    /**
    * find the ExecutionShare instances by Scorecard_OID
    * return  a list of Execution Shares.
    */
    public List findByScorecard_OID(BPMObjectID value) throws DataBackendException
    {
        // Returns every share linked to the given scorecard.
        return ((BPMExecutionSharePersister)persister).findByScorecard_OID(value);
    }

    /**
    * find the ExecutionShare instance by Scorecard_OID and Execution_OID
    */
	public BPMExecutionShare findByScorecard_OIDAndExecution_OID(BPMObjectID scoreOID, BPMObjectID execOID)
		throws DataBackendException
	{
		 // Unlike the other finders, this returns one share, not a List. The persister method's
		 // name has the extra underscore: findByScorecard_OIDAnd_Execution_OID.
		 return (BPMExecutionShare) ((BPMExecutionSharePersister)persister).findByScorecard_OIDAnd_Execution_OID
		 		(scoreOID,execOID);					
	}
}
