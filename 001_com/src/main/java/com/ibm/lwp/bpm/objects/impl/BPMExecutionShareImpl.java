package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;

/**
 * BPMExecutionShareImpl is the implementation of the ExecutionShare interface.
 * Don't create objects of this directly. Use BPMExecutionShareHome
 *
 * See {@link com.ibm.lwp.bpm.objects.BPMExecutionShare}
 */
public class BPMExecutionShareImpl extends BPMResourceImpl implements BPMExecutionShare
{
	
	
	/* _execution_OID attribute.  */
	private BPMObjectID _execution_OID =null;
	/* _scorecard_OID attribute.  */
	private BPMObjectID _scorecard_OID =null;
	private static final int NULLVALUE = -1;
	
    /**
     * BPMExecutionShareImpl constructor - Don't call directly. Use BPMExecutionShareHome
     * to create objects.
     *
     * @param persister
     */
	public BPMExecutionShareImpl(BPMExecutionSharePersister persister)
	{
		// Callers use the home's create instead of this constructor.
		super(persister);
	}
	
    /**
     * getExecutionShareID  this equals getObjectID
     *
     */
	public BPMObjectID getExecutionShareID()
	{
		// A share has no separate id: its identity is its object id.
		return this.getObjectID();
	}
	
    /**
     * getExecution_OID getter for the execution_OID attribute.
     *
     */
	public BPMObjectID getExecution_OID()
	{
		return _execution_OID;
	}
	
    /**
     * setExecution_OID setter for the execution_OID attribute.
     *
     */
	public void setExecution_OID(BPMObjectID newValue)
	{
		// Only the id is held, not the execution object. It stays null until set.
		this._execution_OID = newValue;
	}
	
    /**
     * getScorecard_OID getter for the scorecard_OID attribute.
     *
     */
	public BPMObjectID getScorecard_OID()
	{
		return _scorecard_OID;
	}
	
    /**
     * setScorecard_OID setter for the scorecard_OID attribute.
     *
     */
	public void setScorecard_OID(BPMObjectID newValue)
	{
		// Only the id is held, not the scorecard object. It stays null until set.
		this._scorecard_OID = newValue;
	}
	
}
