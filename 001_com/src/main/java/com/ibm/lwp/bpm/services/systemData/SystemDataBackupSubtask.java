/*
 * Runs a system data export as an asynchronous subtask and describes the inputs it accepts.
 * getParameterDefinitions builds the form fields: a file path, a path-extension checkbox, and
 * date/time pairs for an objective range and a value-and-target range. isValid checks both ranges
 * after the base checks. process drives a run: processParams copies the input properties into
 * instance fields, then issueCommand turns those fields into a BPMExportRequest and hands it to
 * BPMExportSystem.export. Because the two private steps share state only through these fields,
 * processParams must run first. A PING property of TRUE or FALSE makes the run return that result
 * without exporting.
 */
package com.ibm.lwp.bpm.services.systemData;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportSystem;
import com.ibm.lwp.bpm.services.utils.CheckBoxParameter;
import com.ibm.lwp.bpm.services.utils.DateParameter;
import com.ibm.lwp.bpm.services.utils.FileSpecParameter;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.SubtaskUtils;
import com.ibm.lwp.bpm.services.utils.TimeParameter;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 *  Asynchronous subtask to backup system data
 */

public class SystemDataBackupSubtask extends DefaultSubTaskImpl
{

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Every method checks isLogging before its entry and exit trace calls, so the trace argument
     * arrays are built only when tracing is on.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(SystemDataBackupSubtask.class);

    /**
     * processParams reads the export directory from this key, and issueCommand passes it to the
     * request.
     */
    public final static String PARM_FILE_PATH = "subtask.key.filespec";
    /**
     * getParameterDefinitions repeats these keys as string literals rather than using the
     * constants, so renaming a key here means changing that literal as well, or the form field and
     * the value read here stop matching.
     */
    public final static String PARM_FILE_PATH_EXTENSION_ENABLED = "key.services.systemDataBackupSubtask.filePathExtension";
    public final static String PARM_OBJECTIVE_START_DATE = "key.services.systemDataBackupSubtask.obj.start.date";
    public final static String PARM_OBJECTIVE_END_DATE = "key.services.systemDataBackupSubtask.obj.end.date";
    public final static String PARM_VALUE_AND_TARGET_START_DATE = "key.services.systemDataBackupSubtask.tgtval.start.date";
    public final static String PARM_VALUE_AND_TARGET_END_DATE = "key.services.systemDataBackupSubtask.tgtval.end.date";
        
    /**
     * The time keys are used only by getParameterDefinitions and isValid; processParams reads just
     * the date keys.
     */
    public final static String PARM_OBJECTIVE_START_TIME = "key.services.systemDataBackupSubtask.obj.start.time";
    public final static String PARM_OBJECTIVE_END_TIME = "key.services.systemDataBackupSubtask.obj.end.time";
    public final static String PARM_VALUE_AND_TARGET_START_TIME = "key.services.systemDataBackupSubtask.tgtval.start.time";
    public final static String PARM_VALUE_AND_TARGET_END_TIME = "key.services.systemDataBackupSubtask.tgtval.end.time";

    public final static String FILE_PATH_EXTENSION_YES = "FILE_PATH_EXTENSION_YES";
    public final static String FILE_PATH_EXTENSION_NO = "FILE_PATH_EXTENSION_NO";
    
    /**
     * The backup parameters
     */
    private Properties _params = null;
    
    /**
     * Backup specific parameter values
     */
    private String _filePathExtEnabled_parm  = null;
    /**
     * These hold the raw strings read from the date keys. issueCommand tests them for null to
     * decide whether to set each bound on the request at all.
     */
    private String _targetStartTime_parm = null;
    private String _targetEndTime_parm = null;
    private String _objectiveStartTime_parm = null;
    private String _objectiveEndTime_parm = null;
    
    /**
     * processParams overwrites this with the property value, which may be null when the key is
     * missing.
     */
    private String _filePath = "";
    private boolean _filePathExtension = false;
    /**
     * These keep their default of 0 unless processParams converts a value. A bound is passed to
     * the request only when its raw string is non-null, so a missing bound is never sent as 0.
     */
    private long _objectiveStartTime = 0;
    private long _objectiveEndTime = 0;
    private long _targetStartTime = 0;
    private long _targetEndTime = 0;
   
    /**
     * For testing only. Causes the command to report success
     * or failure without issuing actual command.
     */
    private String _ping = null;
    

    /**
     *  Default constructor.
     */
    public SystemDataBackupSubtask()
      {
      
      }
    
    
    /**
     * Process a command. Overrides the one in
     * {@link com.ibm.lwp.bpm.async.DefaultSubTaskImpl}.
     *
     * 
     * @param systemDataBackupSubtask a set of pval=value command parameters 
     * @return a boolean flag to indicate the state of the result of processing
     * the command. true indicates successful completion. false indicates
     * if the command processing was not successful.
     */
    
    public boolean process(Properties systemDataBackupSubtask)
    {        
    				
    	/** Call the superclass **/
    
    	super.process( systemDataBackupSubtask);
    	
		// The caller's properties are stored before parsing begins.
		_params = systemDataBackupSubtask;
		
        String methodName = "process";
        if (trcLog.isLogging(111))
        	trcLog.entry(111, methodName, new Object[] {systemDataBackupSubtask});
             
		// The result stays false unless issueCommand returns normally, so any exception from
		// parsing or exporting ends as a false return.
		boolean result = false;
    	
		// Parsing must come before issueCommand, because issueCommand reads only the fields that
		// processParams fills.
		try {
              /** Validate the parameters, and set all the parameter values **/
              processParams(systemDataBackupSubtask);
              
              /** Issue the command to process the request. **/
              result = issueCommand();                           
           }
    	  	
    	catch (Throwable t)
		{

    		String catchMethodName = "process";
    		
			// Every Throwable is traced here and its message reported as detail info, then it is
			// dropped. The caller sees only the false result, never the exception.
			trcLog.text(100, catchMethodName, "Throwable: ", t); 
			
			// propagate the error
			
			reportExceptionDetailInfo( "subtask.detail.command.exception", t.getMessage());
		}
		
		if (trcLog.isLogging(111))
			trcLog.exit(111, methodName, result);

    	return result;
    }



	/**
	 * Builds ten parameter definitions in display order: the file path, the extension checkbox,
	 * then a date and a time for the objective start, objective end, value-and-target start and
	 * value-and-target end. All except the file path are marked not required.
	 */
	public ArrayList getParameterDefinitions(Locale locale, int form) {
	ArrayList parmDefinitions = new ArrayList();

	FileSpecParameter filePath_parameter = new FileSpecParameter(locale);
	filePath_parameter.setLabel("async.subtask.sysei.label.path");
	filePath_parameter.setDefaultValue("");
    filePath_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.path");
	parmDefinitions.add(filePath_parameter);
		
	CheckBoxParameter filePathExtEnabled_parameter = new CheckBoxParameter(locale);
	// The default "not-checked" is one of the two strings processParams accepts, and it maps to no
	// directory extension.
	filePathExtEnabled_parameter.setDefaultValue("not-checked");
	filePathExtEnabled_parameter.setLabel("async.subtask.sysei.label.extension");
	filePathExtEnabled_parameter.setProperty_key("key.services.systemDataBackupSubtask.filePathExtension");
    filePathExtEnabled_parameter.setRequired(false);
    filePathExtEnabled_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.path.extension");
	parmDefinitions.add(filePathExtEnabled_parameter);
	
	// Each date and time field is built first and then added as a pair, so every bound appears as
	// date followed by time.
	DateParameter objStartDate_parameter = new DateParameter(locale, form);
	objStartDate_parameter.setProperty_key("key.services.systemDataBackupSubtask.obj.start.date");
	objStartDate_parameter.setLabel("async.subtask.sysei.label.obj.start.date");
	objStartDate_parameter.setDefaultValue("");
    objStartDate_parameter.setRequired(false);
    objStartDate_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.obj.start.date");

	TimeParameter objStartTime_parameter = new TimeParameter(locale, form);
	objStartTime_parameter.setProperty_key("key.services.systemDataBackupSubtask.obj.start.time");
	objStartTime_parameter.setLabel("async.subtask.sysei.label.obj.start.time");
	objStartTime_parameter.setDefaultValue("");
    objStartTime_parameter.setRequired(false);
    objStartTime_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.obj.start.time");


    parmDefinitions.add(objStartDate_parameter);
    parmDefinitions.add(objStartTime_parameter);
	
    DateParameter objEndDate_parameter = new DateParameter(locale, form);
    objEndDate_parameter.setProperty_key("key.services.systemDataBackupSubtask.obj.end.date");
    objEndDate_parameter.setLabel("async.subtask.sysei.label.obj.end.date");
    objEndDate_parameter.setDefaultValue("");
    objEndDate_parameter.setRequired(false);
    objEndDate_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.obj.end.date");

    TimeParameter objEndTime_parameter = new TimeParameter(locale, form);
    objEndTime_parameter.setProperty_key("key.services.systemDataBackupSubtask.obj.end.time");
    objEndTime_parameter.setLabel("async.subtask.sysei.label.obj.end.time");
    objEndTime_parameter.setDefaultValue("");
    objEndTime_parameter.setRequired(false);
    objEndTime_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.obj.end.time");

    parmDefinitions.add(objEndDate_parameter);
    parmDefinitions.add(objEndTime_parameter);
  
    DateParameter tgtStartDate_parameter = new DateParameter(locale, form);
    tgtStartDate_parameter.setProperty_key("key.services.systemDataBackupSubtask.tgtval.start.date");
    tgtStartDate_parameter.setLabel("async.subtask.sysei.label.valandtarget.start.date");
    tgtStartDate_parameter.setDefaultValue("");
    tgtStartDate_parameter.setRequired(false);
    tgtStartDate_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.valandtarget.start.date");

    TimeParameter tgtStartTime_parameter = new TimeParameter(locale, form);
    tgtStartTime_parameter.setProperty_key("key.services.systemDataBackupSubtask.tgtval.start.time");
    tgtStartTime_parameter.setLabel("async.subtask.sysei.label.valandtarget.start.time");
    tgtStartTime_parameter.setDefaultValue("");
    tgtStartTime_parameter.setRequired(false);
    tgtStartTime_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.valandtarget.start.time");

    parmDefinitions.add(tgtStartDate_parameter);
    parmDefinitions.add(tgtStartTime_parameter);
    
	
    DateParameter tgtEndDate_parameter = new DateParameter(locale, form);
    tgtEndDate_parameter.setProperty_key("key.services.systemDataBackupSubtask.tgtval.end.date");
    tgtEndDate_parameter.setLabel("async.subtask.sysei.label.valandtarget.end.date");
    tgtEndDate_parameter.setDefaultValue("");
    tgtEndDate_parameter.setRequired(false);
    tgtEndDate_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.valandtarget.end.date");

    TimeParameter tgtEndTime_parameter = new TimeParameter(locale, form);
    tgtEndTime_parameter.setProperty_key("key.services.systemDataBackupSubtask.tgtval.end.time");
    tgtEndTime_parameter.setLabel("async.subtask.sysei.label.valandtarget.end.time");
    tgtEndTime_parameter.setDefaultValue("");
    tgtEndTime_parameter.setRequired(false);
    tgtEndTime_parameter.setBubbleHelp("async.subtask.sysei.bubblehelp.valandtarget.end.time");

    parmDefinitions.add(tgtEndDate_parameter);
    parmDefinitions.add(tgtEndTime_parameter);

    // The caller receives a new list on each call. For example, index 2 is the objective start
    // date and index 3 the objective start time.
    return parmDefinitions;
	}
	
	
	
	/**
	 * see {@link DefaultSubTaskImpl} for a description of this method
	 * 
	 * @param parmValues
	 * @return valid
	 */
	
	public boolean isValid(InputParameters parmValues, Locale locale)
	{
		String methodName = "isValid";
		if (trcLog.isLogging(111))
			trcLog.entry(111, methodName);

		// The base checks run first. Each range check runs only if everything before it passed, so
		// the first failure decides the result.
		boolean valid = super.isValid(parmValues, locale);
		if (valid)
        {
            // The objective start and end date/time fields are checked together as one pair.
            valid = SubtaskUtils.isValidDatePair(parmValues, locale, PARM_OBJECTIVE_START_DATE, PARM_OBJECTIVE_START_TIME, 
                    PARM_OBJECTIVE_END_DATE, PARM_OBJECTIVE_END_TIME);
        }
		if (valid)
        {
            // The value-and-target start and end fields are checked the same way as the objective
            // pair.
            valid = SubtaskUtils.isValidDatePair(parmValues, locale, PARM_VALUE_AND_TARGET_START_DATE, PARM_VALUE_AND_TARGET_START_TIME, 
                    PARM_VALUE_AND_TARGET_END_DATE, PARM_VALUE_AND_TARGET_END_TIME);
        }
        
		if (trcLog.isLogging(111))
			trcLog.exit(111, methodName, valid);

		return valid;
	}
	
	 /**
	 * Set up the parameter and input values
	 *
	 * @param systemDataBackupSubtask a set of pval=value command parameters 
	 * @throws WBPMCommandException
	 * @throws Throwable
	 */    
	private void processParams(Properties systemDataBackupSubtask)
	    throws WBPMCommandException, Throwable
	{
	    /** Set the specified parameters **/
		
  		_filePath = systemDataBackupSubtask.getProperty(PARM_FILE_PATH);

	   	// The user check comes before the PING check, so a ping run still needs a user and
	   	// otherwise fails with an invalid-input exception.
	   	if( getUser() == null)
	   			throw HandleCommandExceptions.handleException(
		   	      BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
					new Object [] {"User is null"});
	   	
	   	// With PING present, the method returns before the checkbox and date values are read, so a
	   	// ping run never converts or checks them.
	   	_ping = systemDataBackupSubtask.getProperty( "PING");
   		if( _ping != null)
   			return;
		
		   
	   /** Set up some of the backup parameters **/  	
	   	_filePathExtEnabled_parm = systemDataBackupSubtask.getProperty( SystemDataBackupSubtask.PARM_FILE_PATH_EXTENSION_ENABLED);
	   	// Despite their names, these four fields take the date keys, not the time keys.
	   	_targetStartTime_parm = systemDataBackupSubtask.getProperty( SystemDataBackupSubtask.PARM_VALUE_AND_TARGET_START_DATE);
	   	_targetEndTime_parm = systemDataBackupSubtask.getProperty( SystemDataBackupSubtask.PARM_VALUE_AND_TARGET_END_DATE);
	   	_objectiveStartTime_parm = systemDataBackupSubtask.getProperty( SystemDataBackupSubtask.PARM_OBJECTIVE_START_DATE);
	   	_objectiveEndTime_parm = systemDataBackupSubtask.getProperty( SystemDataBackupSubtask.PARM_OBJECTIVE_END_DATE);
		   
		   

  		// A missing file path is reported through parmError with the null value.
  		if( _filePath == null)
  			SubtaskUtils.parmError( SystemDataBackupSubtask.PARM_FILE_PATH, _filePath);
  		
  		if( SubtaskUtils.isNotNullParm( SystemDataBackupSubtask.PARM_FILE_PATH_EXTENSION_ENABLED, _filePathExtEnabled_parm))
  		{
  			// The match is exact and case-sensitive: "checked" sets true, "not-checked" sets
  			// false, and any other value, such as "Checked", goes to parmError. A missing value
  			// counts as false.
  			if(_filePathExtEnabled_parm.equals( "checked"))
  				_filePathExtension = true;
  			else
  			if(_filePathExtEnabled_parm.equals( "not-checked"))
  				_filePathExtension = false;
  			else
  				SubtaskUtils.parmError(SystemDataBackupSubtask.PARM_FILE_PATH_EXTENSION_ENABLED, _filePathExtEnabled_parm);
  		}
  		else
  			_filePathExtension = false;	
  		

	   	// Each bound that passes the null check is converted with toLong. A bound that is absent
	   	// leaves its field at the current value.
	   	if( SubtaskUtils.isNotNullParm( SystemDataBackupSubtask.PARM_VALUE_AND_TARGET_START_DATE, _targetStartTime_parm ))
	   		_targetStartTime = SubtaskUtils.toLong(_targetStartTime_parm);
		   	  
	   	if( SubtaskUtils.isNotNullParm( SystemDataBackupSubtask.PARM_VALUE_AND_TARGET_END_DATE, _targetEndTime_parm ))
	   		_targetEndTime =  SubtaskUtils.toLong(_targetEndTime_parm);
	   	
	   	if( SubtaskUtils.isNotNullParm( SystemDataBackupSubtask.PARM_OBJECTIVE_START_DATE, _objectiveStartTime_parm ))
	   		_objectiveStartTime = SubtaskUtils.toLong(_objectiveStartTime_parm);
		   	  
	   	if( SubtaskUtils.isNotNullParm( SystemDataBackupSubtask.PARM_OBJECTIVE_END_DATE, _objectiveEndTime_parm ))
	   		_objectiveEndTime =  SubtaskUtils.toLong(_objectiveEndTime_parm);
	   	

		return;
	}

    /**
    * Call the BPM export system command. This is the command that does the actual export for us.
    * 
    * @return a boolean flag to indicate the success of the operation
    */            

    private boolean issueCommand()
      throws CommandException, 
      DataBackendException 
    {
        String methodName = "issueCommand";
        if (trcLog.isLogging(111))
            trcLog.entry(111, methodName, new Object [] {
              PARM_FILE_PATH, _filePath,
              SystemDataBackupSubtask.PARM_FILE_PATH_EXTENSION_ENABLED, String.valueOf(_filePathExtension),
              SystemDataBackupSubtask.PARM_OBJECTIVE_START_DATE, String.valueOf(_objectiveStartTime), 
              SystemDataBackupSubtask.PARM_OBJECTIVE_END_DATE, String.valueOf(_objectiveEndTime),
              SystemDataBackupSubtask.PARM_VALUE_AND_TARGET_START_DATE, String.valueOf(_targetStartTime), 
              SystemDataBackupSubtask.PARM_VALUE_AND_TARGET_END_DATE, String.valueOf(_targetEndTime)});


   	  /** For testing ONLY.
       * 
       *  If we are to ping, then simply return 
       *  success or error as specified by the ping parameter value
       * **/
	   
   	  if( _ping != null)
   	  {
   		  // Only the exact strings "TRUE" and "FALSE" short-circuit. Any other PING value, such as
   		  // "yes", falls through to a real export.
   		  if( _ping.equals( "TRUE"))
   			  return true;
   		  else
   			  if( _ping.equals( "FALSE"))
   				  return false;
   	  }

   	  // The request is always a system export in mode 3, with directory appending controlled by
   	  // the checkbox.
   	  BPMExportRequest exportRequest = new BPMExportRequest();
   	  exportRequest.setRequestType(BPMExportRequest.EXPORT_SYSTEM);
   	  exportRequest.setRequestMode(3);
   	  // The directory path is set only when one was read, so a null path leaves the request's own
   	  // setting in place.
   	  if(_filePath != null)
   		  exportRequest.setDirectoryPath(_filePath);
   	  exportRequest.setAppendNewDirectory(_filePathExtension);
   	  
   	  // Each bound is applied only when its raw string was supplied. For example, with no
   	  // objective start date, setStartTime is not called, even though _objectiveStartTime holds 0.
   	  if( _objectiveStartTime_parm != null)
   		  exportRequest.setStartTime(_objectiveStartTime);
   	  if( _objectiveEndTime_parm != null)
   		  exportRequest.setEndTime(_objectiveEndTime);
   	  if( _targetStartTime_parm != null)
   		  exportRequest.setTargetsStartTime(_targetStartTime);

   	  if( _targetEndTime_parm != null)
   		  exportRequest.setTargetsEndTime(_targetEndTime);

	  // The user and reporting utility come from the base class, so the export runs as the
	  // subtask's user and reports through the subtask.
	  exportRequest.setUser(getUser());

	  exportRequest.setReportingUtil(getReportingUtil());
	  
	  // Any exception from the export propagates to process, which turns it into a false result.
	  BPMExportSystem.export(exportRequest);

	  // The method returns true whenever the export returns without throwing.
	  boolean returnValue = true;
      if (trcLog.isLogging(111))
        trcLog.exit(111, methodName, returnValue);
            
      return returnValue;	  
    }

}
