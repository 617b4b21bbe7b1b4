package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

/**
 * Exceptions thrown by classes in the Member Services Command area.
 */
public class BPMMemberException extends CommandException
{
	/**
	 * Constructor for BPMMemberException.
	 * @param objCommand the command that produced the exception.
	 */
	public BPMMemberException( Command objCommand )
	{
		// This constructor sets no message code or text, so the message comes from whatever
		// CommandException provides for the command alone.
		super(objCommand);
	}

	/**
	 * Constructs a BPMMemberException with a message.
	 *
	 * @param objCommand The command on behalf of which the messages are
	 *                   looked up.
	 * @param strKey The message
	 */
	public BPMMemberException( Command objCommand, String strKey )
	{
		// The string goes to CommandException unchanged, together with the command it is looked up
		// for.
		super( objCommand, strKey );
	}

	/**
	 * Constructs a BPMMemberException from an identifier for a message
	 * stored elsewhere, along with zero or more substitution objects.
	 *
	 * @param objCommand The command on behalf of which the messages are
	 *                   looked up.
	 * @param objMessageCode The identifier for the message
	 * @param objMessageObjects The substitution objects for the message
	 */
	public BPMMemberException( Command objCommand, MessageCode objMessageCode, Object[] objMessageObjects )
	{
		// The substitution array is handed over as is; this class neither checks its length nor
		// copies it.
		super(objCommand, objMessageCode, objMessageObjects );
	}

	/**
	 * Constructs a BPMMemberException from an identifier for a message
	 * stored elsewhere.
	 *
	 * @param objMessageCode The identifier for the message
	 */
	public BPMMemberException( MessageCode objMessageCode )
	{
		super(objMessageCode);
	}

	/**
	 * Constructs a BPMMemberException from an identifier for a message
	 * stored elsewhere, along with zero or more substitution objects.
	 *
	 * @param objMessageCode the identifier for the message
	 * @param objMessageObjects the substitution objects for the message
	 */
	public BPMMemberException( MessageCode objMessageCode,
					  Object[] objMessageObjects )
	{
		super( objMessageCode, objMessageObjects );
	}

	/**
	 * Constructs a BPMMemberException from an identifier for a message
	 * stored elsewhere.  The given throwable is an underlying cause of
	 * this exception.
	 *
	 * @param objMessageCode The identifier for the message
	 * @param objCause A throwable raised during the handling of the exception to
	 *                 be thrown.
	 */
	public BPMMemberException( MessageCode objMessageCode, Throwable objCause )
	{
		// Keeping the cause preserves the underlying backend failure on the exception chain when
		// member service code rethrows.
		super( objMessageCode, objCause );
	}

	/**
	 * Constructs a BPMMemberException from an identifier for a message
	 * stored elsewhere, along with zero or more substitution objects.  The
	 * given throwable is an underlying cause of this exception.
	 *
	 * @param objMessageCode The identifier for the message
	 * @param objMessageObjects The substitution objects for the message
	 * @param objCause A throwable raised during the handling of the exception to
	 *                 be thrown.
	 */
	public BPMMemberException( MessageCode objMessageCode,
					  Object[] objMessageObjects,
					  Throwable objCause )
	{
		// Combines message code, substitution objects and cause; CommandException handles all
		// three.
		super(objMessageCode, objMessageObjects, objCause);
	}
}
