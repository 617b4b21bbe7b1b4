/*
 * Exception type for the graph report command code. Each constructor hands its arguments unchanged
 * to the matching CommandException constructor, so message lookup, substitution and cause chaining
 * all happen in the superclass.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport.exception;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

public class GraphReportCommandException extends CommandException
{
	/**
	 * Constructor for GraphReportCommandException.
	 * @param command     the command that produced the exception.
	 */
	public GraphReportCommandException( Command command )
	{
		super( command );
	}

	
    /**
     * Carries a literal message string, not a MessageCode, tied to the command that failed.
     */
    public GraphReportCommandException( Command command , String msg) {
		super(command,msg);
	}


    /**
     * The message comes from the code, with messageObjects as its substitution values, looked up
     * for the given command.
     */
    public GraphReportCommandException( Command command , MessageCode code, Object[] messageObjects) {
		super(command,code,messageObjects);
	}

	
	public GraphReportCommandException( MessageCode messageCode )
	{
		super(messageCode);
	}

	
	public GraphReportCommandException( MessageCode messageCode, Object[] messageObjects)
	{
		super( messageCode, messageObjects );
	}

	
	/**
	 * The throwable is kept as the underlying cause when wrapping a lower-level failure.
	 */
	public GraphReportCommandException( MessageCode messageCode, Throwable t)
	{
		super( messageCode, t );
	}

	public GraphReportCommandException( MessageCode messageCode, Object[] messageObjects, Throwable t)
	{
		super( messageCode, messageObjects ,t);
	}

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
							"© Copyright Example Corp. 2004 - 2007 - " + 
							"All Rights reserved. US Government Users Restricted Rights - " +
							"Use, duplication or disclosure restricted by GSA ADP Schedule " + 
							"Contract with Example Corp.";
}
