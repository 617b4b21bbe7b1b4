/*
 * Runs an objective export as an asynchronous subtask. process sets up reporting, announces the
 * start, lists the incoming properties and then calls issueCommand. issueCommand reads each string
 * parameter, maps the format and mode codes to ExportBPMObjectiveCommand constants, gives the
 * command the subtask's user and output stream, and executes it. Reports go to the reporting
 * utility, a trace logger and standard output. A command failure yields a failed status and false;
 * a bad parameter or any other exception ends in process's catch, which also returns false.
 */
package com.ibm.lwp.bpm.services.clientExport;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ExportBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

 public class ObjectiveExportSubtask extends DefaultSubTaskImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private static final Logger trcLog = LogManager.getLogManager().getLogger(ObjectiveExportSubtask.class);

	public static final String PARM_OBJECTIVE_OID = "OBJECTIVE_OID";
	public static final String PARM_FILE_FORMAT = "FILE_FORMAT";
	public static final String PARM_VALUE_AND_TARGET_START_TIME = "VALUE_AND_TARGET_START_TIME";
	/**
	 * Unlike its neighbours, this key text carries a PARM_ prefix, so callers must put exactly
	 * this string.
	 */
	public static final String PARM_VALUE_AND_TARGET_END_TIME = "PARM_VALUE_AND_TARGET_END_TIME";
	public static final String PARM_MODE = "MODE";
    public static final String PARM_TIME_ZONE_OFFSET = "TIME_ZONE_OFFSET";
	
	/**
	 * Format values are matched exactly with equals, so a different case or surrounding spaces
	 * make a value unknown.
	 */
	public static final String FORMAT_EXCEL = "FORMAT_EXCEL";
	public static final String FORMAT_ODS = "FORMAT_ODS";
	public static final String FORMAT_XML = "FORMAT_XML";
	
	public static final String MODE_EXPORT_OBJECTIVES = "EXPORT_OBJECTIVES";
	public static final String MODE_EXPORT_OBJECTIVES_TARGETS = "EXPORT_OBJECTIVES_TARGETS";
	public static final String MODE_EXPORT_OBJECTIVES_VALUES = "EXPORT_OBJECTIVES_VALUES";
	public static final String MODE_EXPORT_OBJECTIVES_TARGETS_AND_VALUES = "EXPORT_OBJECTIVES_TARGETS_AND_VALUES";

	/**
	 * These fields are written only when the matching property is present, so a reused instance
	 * keeps earlier values for parameters left out of a later call.
	 */
	private int timeZoneOffset = 0;
	private int mode = 0;
	private int fileFormat = 0;

	private BPMObjectID objectiveOid = null;
	private long startTime  = 0;
	private long endTime  = 0;

	private static final String MSGKEY_STATUS_STARTED = "subtask.status.started";
	private static final String MSGKEY_STATUS_COMPLETED = "subtask.status.completed";
	private static final String MSGKEY_STATUS_FAILED = "subtask.status.failed";
	private static final String MSGKEY_EXCEPTION = "subtask.exception";
	private static final String MSGKEY_PROPERTY_LIST = "subtask.property.list";
	private static final String MSGKEY_PROPERTY_ERROR = "subtask.property.list";
	
	/**
	 * Filled by setup. Every reporting path checks it for null and then falls back to the trace
	 * log and standard output only.
	 */
	private SubTaskReporting tasklog = null;
	private BPMObjectID taskOid = null;
        
        private void setup() {
                tasklog = getReportingUtil();
        }

	public boolean process(java.util.Properties properties)
	{
		// The base-class result is ignored; the return value comes only from issueCommand or the
		// catch below.
		super.process(properties);
                // This must run before the first report, or tasklog is still null.
                setup();

		reportTaskStatus("process", taskOid, 0.0, MSGKEY_STATUS_STARTED, new Object [] {});
		reportTaskDetail("process", taskOid, MSGKEY_PROPERTY_LIST, new Object [] {
				PARM_OBJECTIVE_OID, properties.getProperty(PARM_OBJECTIVE_OID), PARM_FILE_FORMAT, properties.getProperty(PARM_FILE_FORMAT),
				PARM_VALUE_AND_TARGET_START_TIME, properties.getProperty(PARM_VALUE_AND_TARGET_START_TIME),PARM_VALUE_AND_TARGET_END_TIME, properties.getProperty(PARM_VALUE_AND_TARGET_END_TIME),
				PARM_MODE, properties.getProperty(PARM_MODE), PARM_TIME_ZONE_OFFSET,properties.getProperty(PARM_TIME_ZONE_OFFSET) });
		// Catching Throwable turns a bad number, an unknown mode or a non-command failure in
		// execute into a false result instead of a propagated exception.
		try {
			return issueCommand(properties);
		} catch (Throwable t) {
			trcLog.text (100,"process", "Exception calling ExportObjectiveCommand", t);
			reportTaskDetail("process", taskOid, MSGKEY_EXCEPTION, new Object [] { t });
			return false;
		}
		
	}
	private boolean issueCommand(Properties properties) throws Throwable {
		boolean success = true;
		ExportBPMObjectiveCommand command = new ExportBPMObjectiveCommand();

		command.reset();
		command.setUser(getUser());
                
		command.setOutputStream(getOutputStream());

		String valueStr = null;

		valueStr = properties.getProperty(PARM_OBJECTIVE_OID);
		if (isNotNullParm(PARM_OBJECTIVE_OID, valueStr)) {
			// The string is parsed without trimming, so " 42" passes the blank check but throws
			// NumberFormatException, which ends in process's catch.
			objectiveOid = BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, Long.valueOf(valueStr));
			command.setObjective_OID(objectiveOid);
		}
		

		// file format codes: 0 = Excel, 1 = ODS, 2 = XML
		valueStr = properties.getProperty(PARM_FILE_FORMAT);
		if (isNotNullParm(PARM_FILE_FORMAT, valueStr)) {
			if (FORMAT_EXCEL.equals(valueStr)) {
				fileFormat = ExportBPMObjectiveCommand.FILE_FORMAT_MS_EXCEL;
				command.setFileFormat(fileFormat);
			}
			else if (FORMAT_ODS.equals(valueStr)) {
				fileFormat = ExportBPMObjectiveCommand.FILE_FORMAT_ODS;
				command.setFileFormat(fileFormat);
			}
			else if (FORMAT_XML.equals(valueStr)) {
				fileFormat = ExportBPMObjectiveCommand.FILE_FORMAT_XML;
				command.setFileFormat(fileFormat);
			}
			else {
				// An unknown format is only reported, not rejected: the command keeps whatever
				// format reset left and the export still runs, unlike the mode branch.
				if (tasklog != null) {
					tasklog.reportTaskDetail(MSGKEY_PROPERTY_LIST, new Object [] { properties.getProperty(PARM_FILE_FORMAT) });
				}
			}
		}		

		valueStr = properties.getProperty(PARM_VALUE_AND_TARGET_START_TIME);
		if (isNotNullParm(PARM_VALUE_AND_TARGET_START_TIME, valueStr)) {
			// A non-numeric value such as "abc" makes toLong throw and aborts the whole export.
			startTime  = toLong(valueStr);
			command.setTargetsValuesStartDate(startTime);
		}

		valueStr = properties.getProperty(PARM_VALUE_AND_TARGET_END_TIME);
		if (isNotNullParm(PARM_VALUE_AND_TARGET_END_TIME, valueStr)) {
			endTime  = toLong(valueStr);
			command.setTargetsValuesEndDate(endTime);
		}

		// export mode codes: 0 = objectives only, 1 = with targets, 2 = with values, 3 = with targets and values
		valueStr = properties.getProperty(PARM_MODE);
		if (isNotNullParm(PARM_MODE, valueStr)) {
			if (MODE_EXPORT_OBJECTIVES.equals(valueStr)) {
				mode = ExportBPMObjectiveCommand.EXPORT_OBJECTIVE;
				command.setMode(mode);
			}
			else if (MODE_EXPORT_OBJECTIVES_TARGETS.equals(valueStr)) {
				mode = ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS;
				command.setMode(mode);
			}
			else if (MODE_EXPORT_OBJECTIVES_VALUES.equals(valueStr)) {
				mode = ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_VALUES;
				command.setMode(mode);
			}
			else if (MODE_EXPORT_OBJECTIVES_TARGETS_AND_VALUES.equals(valueStr)) {
				mode = ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES;
				command.setMode(mode);
			}
			else {
				// For example, MODE = "EXPORT_ALL" reports the name and value, throws
				// WBPMCommandException and skips execute, so process returns false without a
				// failed status.
				parmError(PARM_MODE, valueStr);
				if (tasklog != null) {
					tasklog.reportTaskDetail(MSGKEY_PROPERTY_LIST, new Object [] { properties.getProperty(PARM_MODE) });
				}
			}
		}
    
    	valueStr = properties.getProperty(PARM_TIME_ZONE_OFFSET);
    	if (isNotNullParm(PARM_TIME_ZONE_OFFSET, valueStr)) {
			timeZoneOffset  = toInt(valueStr);
			command.setTimeZoneOffset(timeZoneOffset);
		}
		
		// Only WBPMCommandException is handled here, giving an exception detail, a failed status
		// and false; other throwables go to process. The completed status is sent only when
		// execute returns normally.
		try {
			command.execute();
			reportTaskStatus("process", taskOid, 0.0, MSGKEY_STATUS_COMPLETED, new Object [] {});
		} catch (WBPMCommandException e) {
			reportTaskDetail("process", taskOid, MSGKEY_EXCEPTION, new Object [] { e });
			reportTaskStatus("process", taskOid, 0.0, MSGKEY_STATUS_FAILED, new Object [] {});
			success = false;
		}
		return success;
	}
	

	/**
	 * The catch rethrows unchanged, so a bad value reaches the caller as NumberFormatException.
	 */
	private long toLong(String value) throws Throwable {
		long lval = 0;
		try { lval = Long.valueOf(value); }
		catch (Throwable t) { throw t; }
		return lval;
	}

	/**
	 * Same contract as toLong; a value outside int range such as "3000000000" also throws.
	 */
	private int toInt(String value) throws Throwable {
		int ival = 0;
		try { ival = Integer.valueOf(value).intValue(); }
		catch (Throwable t) { throw t; }
		return ival;
	}
	/**
	 * Reports the parameter and its input, then always throws the invalid-input exception, so the
	 * caller's following lines are not reached.
	 */
	private void parmError(String parm, String input) throws WBPMCommandException {
		if (tasklog != null) {
			tasklog.reportTaskDetail(MSGKEY_PROPERTY_LIST, new Object [] {parm, input});
		}
    	throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object [] { parm });
	}
	/**
	 * Null and whitespace-only values count as absent: "   " trims to empty and gives false, so
	 * the caller skips the setter. The value passed on is not trimmed.
	 */
	private boolean isNotNullParm(String name, String value) throws WBPMCommandException {
		boolean isNotNull = true;
		if ((value == null) || (value.trim().equals("")))
			isNotNull = false;
		return isNotNull;
	}
	
	/**
	 * Writes to tasklog when present, traces at level 111 when enabled, and prints each detail to
	 * standard output; details must be non-null because its length is read.
	 */
	private void reportTaskStatus(String method, BPMObjectID taskOid, double progress, String msgKey, Object [] details) {

        if (tasklog != null) {
			tasklog.reportStatus(progress, msgKey, details);
		}
		if(trcLog.isLogging(111)) { 
			trcLog.text(111, method, " progress:"+progress+" msgKey:"+msgKey, details);
		}
		for (int limitLoop = 0; limitLoop < details.length; limitLoop++) {
			System.out.println("ObjectiveExportSubtask.reportTashStatus trace log detail params:"+ details[limitLoop] );
		}
	}
	/**
	 * Same three outputs as reportTaskStatus, recorded as a detail entry with no progress value.
	 */
	private void reportTaskDetail(String method, BPMObjectID taskOid, String msgKey, Object [] details) {

        if (tasklog != null) {
			tasklog.reportTaskDetail(msgKey, details);
		}
		if (trcLog.isLogging(111)) {
			trcLog.text(111, method, "Details, msgKey:"+msgKey, details);
		}
		for (int limitLoop = 0; limitLoop < details.length; limitLoop++) {
			System.out.println("ObjectiveExportSubtask.reportTashStatus trace log detail params:"+ details[limitLoop] );
		}
	}

}
