/*
 * Runs a system-data import as an asynchronous subtask and describes the form that gathers its
 * inputs. `process` stores the parameters, then `processParams` copies the directory path and an
 * optional start and end time range into instance fields. `issueCommand` then reads those fields
 * to build an `IMPORT_SYSTEM` request for `BPMImportSystem`. The fields carry state between the
 * two steps, so `processParams` must run before `issueCommand`. `getParameterDefinitions` and
 * `isValid` serve the form side: they list the input fields and check the submitted values before
 * processing.
 */
package com.ibm.lwp.bpm.services.systemData;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysImport.BPMImportSystem;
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
 * Script subtask to run Import System commands
 */
public class SystemDataRestoreSubtask extends DefaultSubTaskImpl
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	 /**
	  * Entry and exit tracing below is only emitted when level 111 is enabled.
	  */
	 private static final Logger trcLog = LogManager.getLogManager().getLogger(SystemDataRestoreSubtask.class);
	 /**
	  * Same key that `FileSpecParameter` assigns by default, so the path field's value arrives in
	  * `process` under this name.
	  */
	 public static final String PARM_FILE_PATH                       = "subtask.key.filespec";
	 /**
	  * Used both as the form field key in `getParameterDefinitions` and as the property read back
	  * in `processParams`.
	  */
	 public static final String PARM_VALUE_AND_TARGET_START_DATE     = "key.services.systemDataBackupSubtask.tgtval.start.date";
     public static final String PARM_VALUE_AND_TARGET_END_DATE       = "key.services.systemDataBackupSubtask.tgtval.end.date";
     
     private Properties  _params    = null;
	 private String      _filePath  = "";
	 /**
	  * Zero means the range has no lower bound.
	  */
	 private long        _targetStartTime	= 0L;
	 /**
	  * Replaced by `Long.MAX_VALUE` when no end date is given, so an empty range covers all times.
	  */
	 private long        _targetEndTime		= 0L;
	 /**
	  * Non-null only when the caller supplied a `PING` property.
	  */
	 private String      _ping      = null;

	 /**
     * Runs the import system subtask
      */
	public boolean process(Properties params)
	{
	    boolean success = true;
		// The inherited processing runs first; `getUser` and `getReportingUtil`, used later, come
		// from the base class.
		super.process(params);
		_params = params;

		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "process", new Object[] { params });
		}

		// Any `Throwable`, including the invalid-user exception, is logged, reported under a
		// detail key with its message, and turned into `false`, so `process` never throws.
		try
		{
			processParams(params);
			success = issueCommand();
		}
		catch (Throwable t)
		{
			trcLog.text(100, "process", "Throwable: ", t);
			reportExceptionDetailInfo("subtask.detail.command.exception", t.getMessage());
			success = false;
		}

		return success;
	}

	/**
	 * Returns the fields in display order: path, start date, start time, end date, end time.
	 */
	public ArrayList getParameterDefinitions(Locale locale, int clientTimeZoneOffset)
	{
		ArrayList list = new ArrayList();

		FileSpecParameter fileSpecParm = new FileSpecParameter(locale);
	    fileSpecParm.setLabel("async.subtask.sysei.label.path");
	    // An empty default replaces the `FileSpecParameter` default path.
	    fileSpecParm.setDefaultValue("");
	    fileSpecParm.setBubbleHelp("async.subtask.sysei.bubblehelp.import.path");
	    list.add(fileSpecParm);
	    
	    DateParameter targetValStartDateParm = new DateParameter(locale, clientTimeZoneOffset);
	    targetValStartDateParm.setProperty_key(PARM_VALUE_AND_TARGET_START_DATE);
	    targetValStartDateParm.setLabel("async.subtask.sysei.label.valandtarget.start.date");
	    // An empty default replaces `DateParameter`'s current-date default, so the range stays
	    // open unless the user enters a date.
	    targetValStartDateParm.setDefaultValue("");
	    targetValStartDateParm.setRequired(false);
	    targetValStartDateParm.setBubbleHelp("async.subtask.sysei.bubblehelp.import.valandtarget.start.date");
	    
	    TimeParameter targetValStartTimeParm = new TimeParameter(locale, clientTimeZoneOffset);
	    targetValStartTimeParm.setLabel("async.subtask.sysei.label.valandtarget.start.time");
	    targetValStartTimeParm.setDefaultValue("");
	    targetValStartTimeParm.setRequired(false);
	    targetValStartTimeParm.setBubbleHelp("async.subtask.sysei.bubblehelp.import.valandtarget.start.time");
	    
	    list.add(targetValStartDateParm);
	    list.add(targetValStartTimeParm);
	    
	    DateParameter targetValEndDateParm = new DateParameter(locale, clientTimeZoneOffset);
	    targetValEndDateParm.setProperty_key(PARM_VALUE_AND_TARGET_END_DATE);
	    targetValEndDateParm.setLabel("async.subtask.sysei.label.valandtarget.end.date");
	    targetValEndDateParm.setDefaultValue("");
	    targetValEndDateParm.setRequired(false);
	    targetValEndDateParm.setBubbleHelp("async.subtask.sysei.bubblehelp.import.valandtarget.end.date");
	    
	    TimeParameter targetValEndTimeParm = new TimeParameter(locale, clientTimeZoneOffset);
	    targetValEndTimeParm.setLabel("async.subtask.sysei.label.valandtarget.end.time");
	    targetValEndTimeParm.setDefaultValue("");
	    targetValEndTimeParm.setRequired(false);
	    targetValEndTimeParm.setBubbleHelp("async.subtask.sysei.bubblehelp.import.valandtarget.end.time");
	    
	    list.add(targetValEndDateParm);
	    list.add(targetValEndTimeParm);
	    
	    
		return list;
	}

	/**
	 * Each check runs only if the previous one passed: base validation, then the file path, then
	 * the date pair.
	 */
	public boolean isValid(InputParameters parms, Locale locale)
	{
		boolean valid = false;

		final String methodName = "isValid";
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, methodName);
		}

		valid = super.isValid(parms, locale);
		if (valid)
		{
			valid = SubtaskUtils.isValidFilePath(parms, PARM_FILE_PATH);
		}
		if (valid)
		{
			valid = SubtaskUtils.isValidDatePair(parms, locale,
					PARM_VALUE_AND_TARGET_START_DATE, PARM_VALUE_AND_TARGET_START_DATE,
					PARM_VALUE_AND_TARGET_END_DATE, PARM_VALUE_AND_TARGET_END_DATE);
		}

		if (trcLog.isLogging(111))
		{
			trcLog.exit(111, methodName, valid);
		}

		return valid;
	}

	 /**
     * Process the parameters
     * @throws Throwable
     */
	private void processParams(Properties params) throws WBPMCommandException, Throwable
	{
		BPMUtils.currentTimeMillis();
		_filePath = params.getProperty(PARM_FILE_PATH);
        
        // A missing user raises the exception built by `HandleCommandExceptions`, which `process`
        // turns into a `false` result.
        if (getUser() == null)
        {
            throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "User is null" });
        }
		
        // With a `PING` property present, the date parameters are not read.
        _ping = params.getProperty("PING");
        if (_ping != null)
        {
            return;
        }
		
        String targetValStartTimeStamp = params.getProperty(PARM_VALUE_AND_TARGET_START_DATE);
	    String valTargetEndTimeStamp = params.getProperty(PARM_VALUE_AND_TARGET_END_DATE);
	    
	    if (_filePath == null)
	    	SubtaskUtils.parmError(PARM_FILE_PATH, _filePath);
	    
	    // get the value start timestamp (or 0 if not specified)
	    if (SubtaskUtils.isNotNullParm(PARM_VALUE_AND_TARGET_START_DATE, targetValStartTimeStamp))
		{
			// The date property is converted with `SubtaskUtils.toLong` and stored as the lower
			// bound.
			_targetStartTime = SubtaskUtils.toLong(targetValStartTimeStamp);
		}
		else
		{
			_targetStartTime = 0;
		}
	    
	    // get the value/target end timestamp (or max if not specified)
	    if (SubtaskUtils.isNotNullParm(PARM_VALUE_AND_TARGET_END_DATE, valTargetEndTimeStamp))
		{
			// Example: with neither date given, the range becomes 0 to `Long.MAX_VALUE`.
			_targetEndTime = SubtaskUtils.toLong(valTargetEndTimeStamp);
		}
		else
		{
			_targetEndTime = Long.MAX_VALUE;
		}   
	}	
	
	/**
	 * Builds and runs the import request from the fields set by `processParams`; exceptions
	 * propagate to `process`.
	 */
	private boolean issueCommand() throws CommandException, DataBackendException
	{
		boolean importSuccess = false;
		final String methodName = "issueCommand";

		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, methodName, new Object[]
			{	PARM_FILE_PATH, _filePath,
				PARM_VALUE_AND_TARGET_START_DATE, String.valueOf(_targetStartTime),
				PARM_VALUE_AND_TARGET_END_DATE, String.valueOf(_targetEndTime)
			});
		}
		
		if (_ping != null)
        {
            // The comparison is case-sensitive, so only exactly `TRUE` or `FALSE` short-circuits
            // the import with a fixed result.
            if (_ping.equals("TRUE"))
                return true;

            if (_ping.equals("FALSE"))
                return false;
        }

        // The export request type also carries import requests; the request type set next selects
        // the system import.
        BPMExportRequest exportRequest = new BPMExportRequest();
        exportRequest.setDirectoryPath(_filePath);
        exportRequest.setRequestType(BPMExportRequest.IMPORT_SYSTEM);
        exportRequest.setRequestMode(3);
        exportRequest.setTargetsStartTime(_targetStartTime);
        exportRequest.setTargetsEndTime(_targetEndTime);

        // The user and reporting utility come from the base subtask, so the import can run as that
        // user and report progress.
        exportRequest.setUser(getUser());
        exportRequest.setReportingUtil(getReportingUtil());

        BPMImportSystem.importSys(exportRequest);
        
        // Only reached if `importSys` returns without throwing.
        importSuccess = true;

		return importSuccess;
	}
}
