package com.ibm.lwp.bpm.async.exception;

import com.ibm.lwp.bpm.cmd.WBPMCommandException;

/**
 * Wraps an exception encountered while executing a WBPMCommand.
 * 
 */
public class AsyncWBPMCommandException extends AsyncDatabaseAccessException {

	public AsyncWBPMCommandException(WBPMCommandException wbpme) {
		// Copies code and arguments from the wrapped exception and keeps it as the cause.
		super(wbpme.getMessageCode(),wbpme.getMessageArguments(),wbpme);
		
	}

}
