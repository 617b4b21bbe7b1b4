package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class defines an atomic command for adding an object to the BPMAsyncTaskLog database. 
 * 
 * The following parameters are specified to this command: 
 * 
 * <TABLE border=1> 
 * <TR><TD> <B>Property Name</B> </TD><TD> <B>Type Of Value</B> </TD><TD> <B>Description</B> </TD></TR> 
 * <TR><TD> task ID </TD><TD> long</TD><TD> mandatory parameter - unique ID of the corresponding task</TD></TR> 
 * <TR><TD> start Date </TD><TD> long</TD><TD> mandatory parameter - start time in milliseconds since January 1, 1970, 00:00:00 GMT</TD></TR> 
 * <TR><TD> end Date </TD><TD> long</TD><TD> end time in milliseconds since January 1, 1970, 00:00:00 GMT</TD></TR> 
 * <TR><TD> message </TD><TD> String</TD><TD> message derived from running the asynchronous task</TD></TR> 
 * <TR><TD> success </TD><TD> boolean</TD><TD> status of running the asynchronous task</TD></TR> 
 * </TABLE> 
 */

public class AddBPMAsyncTaskLogCommand extends AbstractBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved."; 
    
    /** Logging trace object */
    private static final Logger trcLog = LogManager.getLogManager().getLogger
    		(AddBPMAsyncTaskLogCommand.commandClass == null
    		 ? AddBPMAsyncTaskLogCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMAsyncTaskLogCommand")
    		 : AddBPMAsyncTaskLogCommand.commandClass );

    private BPMAsyncTaskLogHome _asyncTaskLogHome = null;

    private BPMAsyncTaskLog _asyncTaskLog = null;

    // -32768 marks a value that has not been set
    private long _taskID = NULLVALUE;
    
    private long _startDate = NULLVALUE;
    
    private long _endDate   = NULLVALUE;
    
    private String _message = null;
    
    private boolean _success = false;

    /**
     * Method internalExecute.
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException
    {
        if( trcLog.isLogging(110))
        {
            trcLog.entry(110,
                         "internalExecute()",
                         new Object []{"taskID", String.valueOf(_taskID),
                                       "startDate", String.valueOf(_startDate),
                                       "endDate", String.valueOf(_endDate),
                                       "message", _message,
                                       "success", String.valueOf(_success)});
        }

        //initialize home
        _asyncTaskLogHome = (BPMAsyncTaskLogHome)ResourceHomeFactory.getResourceHome
        		(asyncTaskLogHomeClass == null
        		? asyncTaskLogHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome")
           		: asyncTaskLogHomeClass, 
        		 null );

        //create an AsyncTaskLog
        toExecute();

        commandStatus = 1;

        if( trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }


    /**
     * This method determines if the minimal required parameters have been set for executing AddBPMAsyncTaskLogCommand.
     * 
     * @return boolean true if the task ID and start date time is set, and the Message length is
     *  less or equal to 512 characters.
     */
    public boolean isReadyToCallExecute()
    {
        return !existMissingParameters()  && !existInvalidParameters() ;
    }

    private boolean existMissingParameters()
    {
        boolean existMissingPara = false;
        
        if (NULLVALUE == _taskID){
        	addMissingParameter ("taskID");
        	existMissingPara = true;
        }
        if(NULLVALUE == _startDate){
        	addMissingParameter ("startDate");
        	existMissingPara = true;
        }
        
        return existMissingPara;
    }

    private boolean existInvalidParameters()
    {
        boolean existInvalidPara = false;
        
        if (null!=_message && _message.length() > 512){
        	addInvalidParameter ("message");
        	existInvalidPara = true;
        }
        return existInvalidPara;        
    }


    /**
     * Creates the BPM Asynchronous Task Log from the values previously set with the set methods
     * and stores it.
     * 
     * @throws DataBackendException If the BPM Asynchronous Task Log creation failed.
     * @throws ConcurrentModificationException If a concurrent modification problem occurred
     *  during the BPM Asynchronous Task Log creation.
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException
    {
        _asyncTaskLog = _asyncTaskLogHome.create(); 
        fillPara();
        _asyncTaskLog.store();
    }

    /*
     * Fill parameters out
     */
    private void fillPara()
    {    	
        _asyncTaskLog.setTaskID(_taskID);
        _asyncTaskLog.setStartDate(_startDate);
        _asyncTaskLog.setEndDate(_endDate);
        _asyncTaskLog.setMessage(_message);
        _asyncTaskLog.setSuccess(_success);     
        
    }
        /**
     * Stores the unique ID of the corresponding task.
     * 
     * @param taskID (mandatory) The long which represents the unique ID of the
     *         corresponding task.
     */
    public void setTaskID (long taskID)
    {
        _taskID = taskID;
    }


     /**
     * Stores the start time of the BPM Asynchronous Task.
     * 
     * @param date (mandatory) The long which represents the start time of the 
     * 		   BPM Asynchronous Task.
     */
    public void setStartDate (long date)
    {
        _startDate = date;
    }
    
         /**
     * Stores the end time of the BPM Asynchronous Task.
     * 
     * @param date The long which represents the end time of the 
     * 		   BPM Asynchronous Task.
     */
    public void setEndDate (long date)
    {
        _endDate = date;
    }
    
             /**
     * Stores the message returned by the BPM Back end.
     * 
     * @param message The String which represents the message returned by 
     * 		  the BPM back end derived from running the Asynchronous task.
     */
    public void setMessage (String message)
    {
        _message = message;
    }
    
             /**
     * Stores the status of the BPM Asynchronous Task.
     * 
     * @param success The boolean which represents the status of the 
     * 		  BPM Asynchronous Task derived from running the Asynchronous task.
     */
    public void setSuccess (boolean success)
    {
        _success = success;
    }
    

    /**
     * Gets the BPM Asynchronous Task Log object.
     * 
     * @return BPMAsyncTaskLog the newly created BPM Asynchronous Task Log object.
     */
    public BPMAsyncTaskLog getAsyncTaskLog()
    {
        return _asyncTaskLog;
    }

    /**
     * Reset the members of this command object
     */
    public void reset()
    {
        super.reset();
        _taskID = NULLVALUE;        
        _asyncTaskLog = null;
        _asyncTaskLogHome = null;
        _startDate = NULLVALUE;
        _endDate = NULLVALUE;
        _message = null;
        _success = false;
    }

    /**
	 * To load class.
	 * 
	 * @param clsName the name of the class
	 * @return the class loaded with <code>Class.forName()</code>
	 */
	static Class loadClass(String clsName)
	{
		Class cls = null;
		
		try
		{
			cls = Class.forName(clsName);
		}
		catch(ClassNotFoundException e)
		{
			NoClassDefFoundError noDefExcp = new NoClassDefFoundError();
			throw (NoClassDefFoundError)noDefExcp.initCause(e);
		}
		
		return cls;
	}
	
	static Class commandClass;
	static Class asyncTaskLogHomeClass;
  
}
