/*
 * Writes each message to standard output as " [name] message", where the name comes from the
 * two-argument constructors or set_loggerName and is empty otherwise. The overloads that take a
 * Throwable also print its stack trace to standard error. Every constructor calls init, which only
 * flips a static flag shared by all instances. isDebugEnabled and isInfoEnabled return false even
 * though debug and info always print.
 */
package com.ibm.lwp.bpm.util;

/**
 * Logs debug, info, warn, error and fatal messages for any component of
 * Workflow. Every message is written to standard output, prefixed with
 * the logger name.
 */
public class CommonLogger {

	/**
	 * Shared by every instance and set once by the first constructor call that finds it false.
	 */
	private static boolean _initialized = false;	
	private static final int REFRESH_TIME = 60000;	
	/**
	 * Stays empty for the one-argument constructors, so their messages print as " [] message".
	 */
	private String _loggerName = new String();

	/**
	 * The class argument is not stored and does not affect the output.
	 */
	public CommonLogger(Class clazz)
	{
		if (!_initialized) init();
	}

	public CommonLogger(Class clazz, String loggerName)
	{
		if (!_initialized) init();
		_loggerName = loggerName;
	}
	
	public CommonLogger(String name)
	{
		if (!_initialized) init();
	}
	
	public CommonLogger(String name, String loggerName)
	{
		if (!_initialized) init();
		_loggerName = loggerName;
	}
	
	/** 
	 * Marks the logger as initialized.
	 */
	private synchronized void init()
	{
		if (!_initialized)
		{
			_initialized = true; 
		}
		
	}

	public String get_loggerName() {
		return _loggerName;
	}

	public void set_loggerName(String string) {
		_loggerName = string;
	}

	public void debug(Object message)
	{
		// write out to std out
		System.out.println(" [" + this._loggerName + "] " + message);
	}
	
	public void debug(Object message, Throwable t)
	{
		// write out to std out
		System.out.println(" [" + this._loggerName + "] " + message);
		
		// printStackTrace writes to standard error, not standard output; a null t throws
		// NullPointerException after the message has printed.
		t.printStackTrace();
	}
	
	public void error(Object message)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
	}
	
	public void error(Object message, Throwable t)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
		
		t.printStackTrace();
	}

	public void info(Object message)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
		
	}
	
	public void info(Object message, Throwable t)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
		t.printStackTrace();
	}
	
	public boolean isDebugEnabled()
	{
		// Returns false whatever debug would print, so callers that check this first skip their
		// debug output.
		return false;
	}
	
	public boolean isInfoEnabled()
	{
		return false;
	}
	
	public void warn(Object message)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
	}
	
	public void warn(Object message, Throwable t)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
		t.printStackTrace();
	}
	
	public void fatal(Object message)
	{
		System.out.println(" [" + this._loggerName + "] " + message);

	}
	
	public void fatal(Object message, Throwable t)
	{
		System.out.println(" [" + this._loggerName + "] " + message);
		t.printStackTrace();

	}


}
