/*
 * Holds one schedule action time row as a resource: an action time, a status, a roll-up time and a
 * count, each starting at -1 until set. The persister's mapping writes these four values in this
 * order after the OID and date columns, and reads them back in the same order, so the getters and
 * setters here are its only access path.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;

/**
 * BPMScheduleActionTimeImpl
 *
 * Implementation of BPMScheduleActionTime, backed by the BPMScheduleActionTimePersister.
 */
public class BPMScheduleActionTimeImpl extends BPMResourceImpl implements BPMScheduleActionTime {
	/**
	 * Marks a field never set; since the fields are primitives, an unset value is written to the
	 * row as -1, not SQL NULL.
	 */
	private static final int NULLVALUE = -1;
	 
	private long _action_Time = NULLVALUE; // long
	private int _status = NULLVALUE; // int
	private long _rollUp_time = NULLVALUE; //long
	private long _countNum = NULLVALUE; //long

	public BPMScheduleActionTimeImpl(BPMScheduleActionTimePersister persister) {
		super(persister);
	}

	// BPMScheduleActionTime methods (implementation of)

	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#getScheduleActionTimeID()
	 */
	public BPMObjectID getScheduleActionTimeID() {
		// Delegates to the inherited object ID instead of keeping a separate field.
		return this.getObjectID();
	}

	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#getAction_Time()
	 */
	public long getAction_Time() {
		return _action_Time;
	}
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#setAction_Time(long)
	 */
	public void setAction_Time(long action_time) {
		_action_Time = action_time;
	}
	
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#getStatus()
	 */
	public int getStatus() {
		return _status;
	}
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#setStatus(int)
	 */
	public void setStatus(int status) {
		_status = status;
	}
	
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#getRollUp_Time()
	 */
	public long getRollUp_Time() {
		return _rollUp_time;
	}
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#setRollUp_Time(long)
	 */
	public void setRollUp_Time(long time) {
		_rollUp_time = time;
	}
	
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#getCountNum()
	 */
	public long getCountNum() {
		return _countNum;
	}
	/**
	 * @see com.ibm.lwp.bpm.objects.BPMScheduleActionTime#setCountNum(long)
	 */
	public void setCountNum(long count) {
		_countNum = count;
	}


}
