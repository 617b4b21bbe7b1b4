/*
 * Exception with a fixed default message that can optionally record an objective id.
 */
package com.ibm.lwp.bpm.statustrend.exception;

import com.ibm.lwp.bpm.util.NestedRuntimeException;

/**
 * exception of measurement not found
 * 
 */
public class MeasurementNotFoundException extends NestedRuntimeException {
	
	/**
	 * Stays 0 unless it is set through the long constructor or setObjectiveId; the String forms
	 * leave it unset.
	 */
	private long objectiveId;

	public MeasurementNotFoundException(long objectiveId) {
		super("measurement not found");
		this.objectiveId = objectiveId;
	}

	public MeasurementNotFoundException(String msg) {
		super(msg);
	}

	public MeasurementNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public long getObjectiveId() {
		return objectiveId;
	}

	public void setObjectiveId(long objectiveId) {
		this.objectiveId = objectiveId;
	}
}
