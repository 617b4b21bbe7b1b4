/*
 * Runs a scorecard export as an asynchronous subtask by turning string task properties into
 * settings on an ExportBPMScorecardCommand and executing it against the subtask's output stream.
 * process lets the base class handle the properties, caches the reporting utility, and reports the
 * start and the received parameters. It then hands off to issueCommand, which parses each
 * non-blank property, maps format and mode names to command constants, executes the command and
 * reports completion or failure. Any throwable escaping issueCommand, such as a malformed number
 * or an unknown mode, is logged and makes process return false.
 */
package com.ibm.lwp.bpm.services.clientExport;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ExportBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

/**
 * This subtask is used to export objectives,targets and values in different formats
 */

public class ScorecardExportSubtask extends DefaultSubTaskImpl {

	/* The Log file */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(ScorecardExportSubtask.class);

	//Parameters used and passed through to command 
	public static final String PARM_SCORECARD_OID= "SCORECARD_OID";
	public static final String PARM_FILE_FORMAT = "FILE_FORMAT";
	public static final String PARM_OBJECTIVE_START_TIME = "OBJECTIVE_START_TIME";
	public static final String PARM_OBJECTIVE_END_TIME = "OBJECTIVE_END_TIME";

	public static final String PARM_CATEGORY = "CATEGORY";
	public static final String PARM_VALUE_AND_TARGET_START_TIME = "VALUE_AND_TARGET_START_TIME";  
	public static final String PARM_VALUE_AND_TARGET_END_TIME = "PARM_VALUE_AND_TARGET_END_TIME"; 
	public static final String PARM_MODE = "MODE";
	public static final String PARM_TIME_ZONE_OFFSET = "TIME_ZONE_OFFSET";

	/**
	 * Accepted values of PARM_FILE_FORMAT; issueCommand matches them with equals, so the case must
	 * match exactly.
	 */
	public static final String FORMAT_EXCEL = "FORMAT_EXCEL";
	public static final String FORMAT_ODS = "FORMAT_ODS";
	public static final String FORMAT_XML = "FORMAT_XML";
	
	/**
	 * Accepted values of PARM_MODE; any other non-blank value makes issueCommand fail through
	 * parmError.
	 */
	public static final String MODE_EXPORT_OBJECTIVES = "EXPORT_OBJECTIVES";
	public static final String MODE_EXPORT_OBJECTIVES_TARGETS = "EXPORT_OBJECTIVES_TARGETS";
	public static final String MODE_EXPORT_OBJECTIVES_VALUES = "EXPORT_OBJECTIVES_VALUES";
	public static final String MODE_EXPORT_OBJECTIVES_TARGETS_AND_VALUES = "EXPORT_OBJECTIVES_TARGETS_AND_VALUES";
	
	
	//Task parameters used internally
	private int timeZoneOffset = 0;
	/**
	 * Parsed parameter values, each set by issueCommand just before it is passed to the command;
	 * an absent parameter leaves its field at the initial value.
	 */
	private int mode = 0;
	private int fileFormat = 0;
	private BPMObjectID scorecardOid = null;
	private long targetStartTime = 0;
	private long targetEndTime = 0;
	private long objectiveStartTime = 0;
	private long objectiveEndTime = 0;
	private BPMObjectID categoryOid = null;

	//Messages
	private static final String MSGKEY_STATUS_STARTED   = "subtask.status.started";
	private static final String MSGKEY_STATUS_COMPLETED = "subtask.status.completed";
	private static final String MSGKEY_STATUS_FAILED = "subtask.status.failed";
	private static final String MSGKEY_EXCEPTION = "subtask.exception";
	private static final String MSGKEY_PROPERTY_LIST="subtask.property.list";
	private static final String MSGKEY_PROPERTY_ERROR="subtask.property.list";

	/**
	 * Reporting utility fetched by setup; it is null until process calls setup, so every reporting
	 * path checks it first.
	 */
	private SubTaskReporting tasklog=null;
	private BPMObjectID taskOid = null;

	private void setup() {
		tasklog=getReportingUtil();  	
	}

	@Override
	public boolean process ( Properties tp ){

		boolean b = true;

		// The base class processes the properties before setup reads the reporting utility.
		super.process( tp );
		setup();

		int detLevel = 1;
		reportTaskStatus( "process", taskOid, 0, MSGKEY_STATUS_STARTED, new Object[0] );
		if ( detLevel > 0 ) {
			reportTaskDetail( "process", taskOid, MSGKEY_PROPERTY_LIST, new Object[]{
					PARM_SCORECARD_OID,tp.getProperty( PARM_SCORECARD_OID ),
					PARM_FILE_FORMAT,tp.getProperty( PARM_FILE_FORMAT ),
					PARM_VALUE_AND_TARGET_START_TIME,tp.getProperty( PARM_VALUE_AND_TARGET_START_TIME ),
					PARM_VALUE_AND_TARGET_END_TIME,tp.getProperty( PARM_VALUE_AND_TARGET_END_TIME ),
					PARM_MODE,tp.getProperty( PARM_MODE ),
					PARM_TIME_ZONE_OFFSET,tp.getProperty( PARM_TIME_ZONE_OFFSET ) } );
		}
		// Ends here: NumberFormatException from toLong, toInt or Long.valueOf, the exception
		// thrown by parmError, and any exception from execute other than WBPMCommandException; b
		// is returned only when issueCommand finishes normally.
		try {
			 b = this.issueCommand( tp );
		}
		catch ( Throwable e ) {
			trcLog.text( 100, "process", "Exception calling ExportScorecardCommand", e );
			reportTaskDetail( "process", taskOid, MSGKEY_EXCEPTION, new Object[]{ e } );
			return( false );
		}
		return b;

	}	//  end of process( )

	/**
	 * Parses a decimal long, so "1500" gives 1500; a non-numeric string throws
	 * NumberFormatException, which is rethrown unchanged to issueCommand and then to process.
	 */
	private long toLong( String p ) throws Throwable {
		long l = 0;
		try {
			l = Long.valueOf( p );
		}
		catch ( Throwable t ) {
			throw t;
		}
		
		return( l );
	}
	/**
	 * Parses a decimal int, so "-300" gives -300; "2147483648" is outside the int range and throws
	 * NumberFormatException up to process.
	 */
	private int toInt( String p ) throws Throwable {
		int i = 0;
		try {
			i = Integer.valueOf( p );
		}
		catch ( Throwable t ) {
			throw t;
		}
		
		return( i );
	}

	
	
	private  boolean issueCommand( Properties tp ) throws Throwable {

		boolean b = true;

		// A new command is built on each call, and reset runs before any setter so the settings
		// below are applied after it.
		ExportBPMScorecardCommand cmd = new ExportBPMScorecardCommand();

		cmd.reset();
		cmd.setUser(getUser());
		cmd.setOutputStream(this.getOutputStream());

		String scorecardOid = tp.getProperty( PARM_SCORECARD_OID);
		String fileFormat = tp.getProperty( PARM_FILE_FORMAT);
		String startTime = tp.getProperty( PARM_VALUE_AND_TARGET_START_TIME);
		String endTime = tp.getProperty( PARM_VALUE_AND_TARGET_END_TIME);
		String mode = tp.getProperty( PARM_MODE);
		String timeZoneOffset = tp.getProperty( PARM_TIME_ZONE_OFFSET);
		String objectiveStartTime = tp.getProperty( PARM_OBJECTIVE_START_TIME);
		String objectiveEndTime = tp.getProperty( PARM_OBJECTIVE_END_TIME);
		String category = tp.getProperty( PARM_CATEGORY);

		//Scorecard OID
		if ( isNotNullParm(PARM_SCORECARD_OID, scorecardOid) ) {
			// Long.valueOf is called directly here, so a non-numeric scorecard id throws out of
			// issueCommand; the number is wrapped as an OBJECTIVE-type OID.
			this.scorecardOid = BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE,Long.valueOf(scorecardOid));
			cmd.setScorecard_OID( this.scorecardOid );
		}

		//File Format
		if ( isNotNullParm( PARM_FILE_FORMAT, fileFormat ) ) {
			// An unknown format name is only reported, not rejected; setFileFormat is then not
			// called and the export still runs.
			if ( FORMAT_EXCEL.equals(fileFormat) ) {
				this.fileFormat = ExportBPMScorecardCommand.FILE_FORMAT_MS_EXCEL;
				cmd.setFileFormat( this.fileFormat );
			}
			else {
				if ( FORMAT_ODS.equals(fileFormat) ) {
				this.fileFormat = ExportBPMScorecardCommand.FILE_FORMAT_ODS;
				cmd.setFileFormat( this.fileFormat );
				}
				else {
					if ( FORMAT_XML.equals(fileFormat) ) {
						this.fileFormat = ExportBPMScorecardCommand.FILE_FORMAT_XML;
						cmd.setFileFormat( this.fileFormat );
					}
					else {
						if ( tasklog != null ) {
							tasklog.reportTaskDetail( MSGKEY_PROPERTY_LIST, new Object[]{ tp.getProperty(PARM_FILE_FORMAT) });
						}
					}
				}
			}
		}

		//Value and Target Start Time
		if ( isNotNullParm( PARM_VALUE_AND_TARGET_START_TIME, startTime ) ) {
			// isNotNullParm trims only for its test, so " 100" passes the check but toLong throws
			// on the leading space.
			targetStartTime = toLong(startTime);
			cmd.setTargetsValuesStartDate(targetStartTime);
		}
		
		//Value and Target End Time
		if ( isNotNullParm ( PARM_VALUE_AND_TARGET_END_TIME, endTime ) ) {
			targetEndTime = toLong(endTime);
			cmd.setTargetsValuesEndDate(targetEndTime);
		}

		//Objective Start Time
		if ( isNotNullParm( PARM_OBJECTIVE_START_TIME, objectiveStartTime) ) {
			this.objectiveStartTime = toLong(objectiveStartTime);
			cmd.setObjectiveStartTime(this.objectiveStartTime);
		}

		//Objective End Time
		if ( isNotNullParm ( PARM_OBJECTIVE_END_TIME, objectiveEndTime ) ) {
			this.objectiveEndTime = toLong(objectiveEndTime);
			cmd.setObjectiveEndTime(this.objectiveEndTime);
		}
		
		//Category
		if ( isNotNullParm ( PARM_CATEGORY, category ) ) {
			// The literal "All" means no category filter, so setCategory_OID is not called; any
			// other value is parsed as a number.
			if ( !category.equals( "All" ) ) {
				try {
					categoryOid = BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY,Long.valueOf(category));
					cmd.setCategory_OID( categoryOid );
				}
				catch ( Exception e ) {
					// Unlike the time parameters, a non-numeric category is only traced, and the
					// export runs without a category.
					trcLog.text( 100,"issueCommand","Category: "+category+" could not be converted into an OID");
				}
			}
		}

		//Mode
		if ( isNotNullParm( PARM_MODE, mode ) ) {
			if ( MODE_EXPORT_OBJECTIVES.equals(mode) ) {
				this.mode = ExportBPMScorecardCommand.EXPORT_OBJECTIVE;
				cmd.setMode( this.mode );
			}
			
			else if ( MODE_EXPORT_OBJECTIVES_TARGETS.equals(mode) ) {
				this.mode = ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS;
				cmd.setMode( this.mode );
			}
			else if ( MODE_EXPORT_OBJECTIVES_VALUES.equals(mode) ) {
				this.mode = ExportBPMScorecardCommand.EXPORT_OBJECTIVE_VALUES;
				cmd.setMode( this.mode );
			}
			else if ( MODE_EXPORT_OBJECTIVES_TARGETS_AND_VALUES.equals(mode) ) {
				this.mode = ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES;
				cmd.setMode( this.mode );
			}
			
			else {
				// parmError reports the name and value and then throws, so an unknown mode stops
				// the task before execute, and process returns false.
				parmError( PARM_MODE, mode );
				if ( tasklog != null ) {
					tasklog.reportTaskDetail( MSGKEY_PROPERTY_LIST, new Object[]{ tp.getProperty(PARM_MODE) } );
				}
			}
		}

		//Time Zone Offset
		if ( isNotNullParm( PARM_TIME_ZONE_OFFSET, timeZoneOffset ) ) {
			// The offset is parsed as an int and passed to the command as given; this class does
			// not convert its unit.
			this.timeZoneOffset = toInt(timeZoneOffset);
			cmd.setTimeZoneOffset( this.timeZoneOffset );
		}
		
		// Only WBPMCommandException is turned into a failed status here; other exceptions from
		// execute propagate to process, which reports the exception detail but no failed status.
		try {
			cmd.execute();
			reportTaskStatus("process",taskOid,(double)0,MSGKEY_STATUS_COMPLETED, new Object[0]);
		}
		catch (WBPMCommandException e) {
			reportTaskDetail("process", taskOid, MSGKEY_EXCEPTION,new Object[] { e });
			reportTaskStatus("process", taskOid, (double)0, MSGKEY_STATUS_FAILED,new Object[0]);
			b = false;
		}

		return b;

	}

	/**
	 * Reports the parameter name and bad value, then throws the exception that
	 * HandleCommandExceptions builds for INVALID_INPUT_PARAMETER_1 with the name as its argument.
	 */
	private void parmError( String s, String p ) throws WBPMCommandException {
		if ( tasklog != null ) {
			tasklog.reportTaskDetail( MSGKEY_PROPERTY_LIST, new Object[]{ s, p } );
		}
		throw HandleCommandExceptions.handleException ( BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { s } );
	}
	
	/**
	 * Returns false for null, empty or whitespace-only values such as "  ", so the caller skips
	 * that parameter and leaves the command setting untouched.
	 */
	private boolean isNotNullParm( String parmName, String p ) throws WBPMCommandException  {
		boolean b = true;

		if ((p == null) || (p.trim().equals("")))
		{	b = false;
		}
		return b;
	}

	/**
	 * Sends the progress and message key to the reporting utility when one is present, traces at
	 * level 111 if that level is enabled, and prints each param to standard output in every case.
	 */
	private void reportTaskStatus(
			String caller, 
			BPMObjectID ID, 
			double progress, 
			String msgKey, 
			Object[] params ) {
		if (tasklog != null) {
			tasklog.reportStatus(progress, msgKey, params);
		}
		if (trcLog.isLogging(111)) { 
			trcLog.text(111, caller, " progress:" + progress + " msgKey:" + msgKey, params);
		}
		for ( int i = 0; i < params.length; i++ ) {
			System.out.println ( "ObjectiveExportSubtask.reportTashStatus trace log detail params:" + params[i] );
		}
	}

	/**
	 * Same pattern as reportTaskStatus but for detail messages: the reporting utility gets the key
	 * and objects, level 111 tracing is conditional, and each object is printed to standard
	 * output.
	 */
	private void reportTaskDetail( 
			String caller, 
			BPMObjectID oid, 
			String msgKey, 
			Object[] o ) {
		if ( tasklog != null) {
			tasklog.reportTaskDetail(msgKey, o);
		}
		if ( trcLog.isLogging( 111 ) ) { 
			trcLog.text( 111 , caller, "Details, msgKey:" + msgKey, o );
		}
		for ( int i = 0; i < o.length; i++ ) {
			System.out.println ( "ObjectiveExportSubtask.reportTashStatus trace log detail params:" + o[i] );
		}
	}

	}
