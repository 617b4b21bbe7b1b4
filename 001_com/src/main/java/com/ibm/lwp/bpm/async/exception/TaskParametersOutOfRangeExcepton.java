package com.ibm.lwp.bpm.async.exception;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;

public class TaskParametersOutOfRangeExcepton extends AsyncException {

	/**
	 * @param parm the parameter value that is too long
	 * @param max the maximum allowed length
	 */
	public TaskParametersOutOfRangeExcepton(String parm, int max) {
		// parm must not be null. Message arguments are the value, its actual length and the limit.
		super(AsyncManagerMessages.ASYNC_TASK_PARAM_TOO_MANY_CHARACTER_ERROR_3, new Object[] { parm,
				new Integer(parm.length()), new Integer(max) });

	}

}
