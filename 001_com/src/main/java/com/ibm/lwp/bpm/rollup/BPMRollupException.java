package com.ibm.lwp.bpm.rollup;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

/**
 * This class represents the Exception raised by the rollup processing.
 */

public class BPMRollupException extends CommandException{
	private CommandException chainExcept = null;
	
	
	
	/**
	 * Constructor
	 */
	public BPMRollupException ()
	{
	     // The cast picks the constructor taking a Command; no command is attached.
	     super ((Command) null);				
	}	

	/**
	 * Constructor
	 * @param msg String
	 */
	public BPMRollupException (String msg)
	{
	     super ((Command) null, msg);		
	}	

	/**
	 * Constructor
	 * @param msg MessageCode
	 */
	public BPMRollupException (MessageCode msg)
	{
	     super (msg);
	}	

	/**
	 * Constructor
	 * @param e Exception
	 */
	public BPMRollupException (Exception e)
	{
	     // The cast selects the MessageCode overload, so e is passed with no message code.
	     super ((MessageCode) null, e);
	     
	}	

	/**
	 * Constructor
	 * @param msg MessageCode
	 * @param e Throwable
	 */
	public BPMRollupException (MessageCode msg, Throwable e)
	{
	     super (msg, e);
	}	
	
	

	/**
	 * Constructor
	 * @param msg MessageCode
	 * @param sa Object[]
	 */
	public BPMRollupException (MessageCode msg, Object[] sa)
	{
	     super (msg, sa);
	}	

	
	/**
	 * Constructor
	 * @param msg MessageCode
	 * @param sa Object[]
	 * @param e Throwable
	 */
	public BPMRollupException (MessageCode msg, Object[] sa, Throwable e)
	{
		super (msg, sa, e);
	}
}
