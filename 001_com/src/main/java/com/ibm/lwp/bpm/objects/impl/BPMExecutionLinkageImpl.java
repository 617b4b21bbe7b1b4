package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;

/**
 * BPMExecutionLinkageImpl is the implementation of the ExecutionLinkage interface.
 * Don't create objects of this directly. Use BPMExecutionLinkageHome
 * 
 * See {@link com.ibm.lwp.bpm.objects.BPMExecutionLinkage}
 */
public class BPMExecutionLinkageImpl extends BPMResourceImpl implements BPMExecutionLinkage
{
	/* _execution_OID attribute. */
	private BPMObjectID _execution_OID = null;
	/* _relationship attribute. */
	private String _relationship = null;
	/* _relationship_Type attribute. */
	private int _relationship_Type = NULLVALUE;
	/* _start_Time attribute. */
	private long _start_Time = NULLVALUE;
	/* _completion_Time attribute. */
	private long _completion_Time = NULLVALUE;
	/* _link_Type attribute. */
	private int _link_Type = NULLVALUE;
	/* _to_Be_Deleted attribute. */
	private int _to_Be_Deleted = NULLVALUE;
	/* Rollup Time attribute. */
	private long _rollup_time = NULLVALUE;
	/**
	 * A primitive cannot hold null, so -1 marks an int or long field that was never set. putValues
	 * writes that -1 to the column as is, not as SQL NULL.
	 */
	private static final int NULLVALUE = -1;
	
	/**
	 * BPMExecutionLinkageImpl constructor - Don't call directly. Use BPMExecutionLinkageHome
	 * to create objects.
	 * 
	 * @param persister
	 */
	public BPMExecutionLinkageImpl(BPMExecutionLinkagePersister persister)
	{
		// Callers use the home's create. The mapping also calls this constructor when building
		// linkages from rows.
		super(persister);
	}
	
	/**
	 * getExecutionLinkageID  this equals getObjectID
	 * 
	 */
	public BPMObjectID getExecutionLinkageID()
	{
		// A linkage has no separate id: its identity is its object id.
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
		this._execution_OID = newValue;
	}
	
	/**
	 * getRelationship getter for the relationship attribute.
	 * 
	 */
	public String getRelationship()
	{
		return _relationship;
	}
	
	/**
	 * setRelationship setter for the relationship attribute.
	 * 
	 */
	public void setRelationship(String newValue)
	{
		this._relationship = newValue;
	}
	
	/**
	 * getRelationship_Type getter for the relationship_Type attribute.
	 * 
	 */
	public int getRelationship_Type()
	{
		return _relationship_Type;
	}
	
	/**
	 * setRelationship_Type setter for the relationship_Type attribute.
	 * 
	 */
	public void setRelationship_Type(int newValue)
	{
		// Any int is accepted. The finders match it exactly against RELATIONSHIP_TYPE.
		this._relationship_Type = newValue;
	}
	
	/**
	 * getStart_Time getter for the start_Time attribute.
	 * 
	 */
	public long getStart_Time()
	{
		return _start_Time;
	}
	
	/**
	 * setStart_Time setter for the start_Time attribute.
	 * 
	 */
	public void setStart_Time(long newValue)
	{
		// Start and completion times are plain longs. Nothing here ties them to each other.
		this._start_Time = newValue;
	}
	
	/**
	 * getCompletion_Time getter for the completion_Time attribute.
	 * 
	 */
	public long getCompletion_Time()
	{
		return _completion_Time;
	}
	
	/**
	 * setCompletion_Time setter for the completion_Time attribute.
	 * 
	 */
	public void setCompletion_Time(long newValue)
	{
		this._completion_Time = newValue;
	}
	
	/**
	 * getLink_Type getter for the link_Type attribute.
	 * 
	 */
	public int getLink_Type()
	{
		return _link_Type;
	}
	
	/**
	 * setLink_Type setter for the link_Type attribute.
	 * 
	 */
	public void setLink_Type(int newValue)
	{
		this._link_Type = newValue;
	}
	
	/**
	 * getTo_Be_Deleted getter for the to_Be_Deleted attribute.
	 * 
	 */
	public int getTo_Be_Deleted()
	{
		return _to_Be_Deleted;
	}
	
	/**
	 * setTo_Be_Deleted setter for the to_Be_Deleted attribute.
	 * 
	 */
	public void setTo_Be_Deleted(int newValue)
	{
		// Finders select on this flag by exact value. -1 means it was never set.
		this._to_Be_Deleted = newValue;
	}
	
	/**
	 * getRollup_time getter for the rollup_time attribute.
	 * 
	 */
	public long getRollup_time()
	{
		return _rollup_time;
	}
	
	/**
	 * setRollup_time setter for the rollup_time attribute.
	 * 
	 */
	public void setRollup_time(long newValue)
	{
		// Written to the Rollup_Time column, which the count and fetch-previous finders filter on.
		this._rollup_time = newValue;
	}
}
