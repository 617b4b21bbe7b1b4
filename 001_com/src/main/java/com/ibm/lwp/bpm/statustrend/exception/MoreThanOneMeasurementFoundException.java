/*
 * Exception with a fixed default message that can record an objective id, either at construction
 * or later through the setter.
 */
package com.ibm.lwp.bpm.statustrend.exception;

import com.ibm.lwp.bpm.util.NestedRuntimeException;

/**
 * exception of more than one measurement found
 * 
 */
public class MoreThanOneMeasurementFoundException extends NestedRuntimeException {
	
	/**
	 * The String constructors never touch it, so getObjectiveId then reports the default 0.
	 */
	private long objectiveId;

	public MoreThanOneMeasurementFoundException(long objectiveId) {
		super("more than one measurement found");
		this.objectiveId = objectiveId;
	}

	public MoreThanOneMeasurementFoundException(String msg) {
		super(msg);
	}

	public MoreThanOneMeasurementFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public long getObjectiveId() {
		return objectiveId;
	}

	public void setObjectiveId(long objectiveId) {
		this.objectiveId = objectiveId;
	}
}
