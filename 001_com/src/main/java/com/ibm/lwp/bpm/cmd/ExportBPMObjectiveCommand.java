/*
 * Exports one stored objective to a caller-supplied output stream as an Excel sheet, an ODS sheet
 * or XML, optionally with its targets and values inside a date window. Callers set parameters
 * through the setters, and isReadyToCallExecute reports whether they are complete and valid.
 * internalExecute then loads the objective by its ID, fills in open date bounds and hands off to
 * toExecute. Sheet formats go through a BPMImportExportUtils writer, and XML goes through a
 * BPMExportRequest passed to BPMExportUser. Either way the four export counts are copied into
 * fields readable after the run, and reset returns every parameter and count to its unset state
 * for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExportExcelUtils;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMExportODSUtils;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUser;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.OutputStream;

public class ExportBPMObjectiveCommand extends AbstractModifyBaseCommand {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-S28, \u00A9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(ExportBPMObjectiveCommand.class);

	// File formats
	public static final int FILE_FORMAT_MS_EXCEL = 0;
	public static final int FILE_FORMAT_ODS = 1;
	public static final int FILE_FORMAT_XML = 2;	
	
	// Export modes
	public static final int EXPORT_OBJECTIVE = 0;
	public static final int EXPORT_OBJECTIVE_TARGETS = 1;
	public static final int EXPORT_OBJECTIVE_VALUES = 2;
	public static final int EXPORT_OBJECTIVE_TARGETS_AND_VALUES = 3;

	// Parameters
	private BPMObjective _objective = null;
	/**
	 * Required ID of the objective to export; _objective above is never set by callers but loaded
	 * from this ID in internalExecute.
	 */
	private BPMObjectID _objective_OID = null;
	private OutputStream _outputStream = null;
	/**
	 * Defaults to Excel, so a caller that never calls setFileFormat still passes validation and
	 * gets a sheet.
	 */
	private int _fileFormat = FILE_FORMAT_MS_EXCEL;
	/**
	 * Short.MIN_VALUE (-32768) marks an unset parameter here and in the fields below;
	 * existMissingParameters reports mode and time zone offset while they still hold it, so an
	 * offset of exactly -32768 counts as missing.
	 */
	private int _mode = Short.MIN_VALUE;
	private int _timeZoneOffset = Short.MIN_VALUE;
	/**
	 * The date bounds may stay unset: internalExecute replaces -32768 with 0 for the start and
	 * Long.MAX_VALUE for the end, leaving the window unbounded.
	 */
	private long _targetsValuesStartDate = Short.MIN_VALUE;
	private long _targetsValuesEndDate = Short.MIN_VALUE;
	
	// Stats
	private int _numberOfObjectiveExported = 0;
	/**
	 * Copied from the writer or export request at the end of toExecute; they stay 0 until a run
	 * completes, and reset zeroes them again.
	 */
	private int _numberOfTargetsExported = 0;
	private int _numberOfZonesExported = 0;
	private int _numberOfValuesExported = 0;
	
	@Override
    public boolean isReadyToCallExecute() {
		// The || short-circuits, so when a parameter is missing the invalid checks never run and
		// only the missing names are recorded in that call.
		return !(existMissingParameters() || existInvalidParameters());
	}

	/**
	 * Checks every required parameter instead of stopping at the first, so each missing one is
	 * recorded; file format and the date bounds have defaults and are not required.
	 */
	private boolean existMissingParameters() {
		boolean missingParameter = false;
		if (_objective_OID == null) {
			addMissingParameter("ObjectID");
			missingParameter = true;
		}
		if (_outputStream == null) {
			addMissingParameter("OutputStream");
			missingParameter = true;
		}
		if (_mode == Short.MIN_VALUE) {
			addMissingParameter("Mode");
			missingParameter = true;
		}
		if (_timeZoneOffset == Short.MIN_VALUE) {
			addMissingParameter("TimeZoneOffset");
			missingParameter = true;
		}
		return missingParameter;
	}

	private boolean existInvalidParameters() {
		boolean invalidParameter = false;
		// A format set to Short.MIN_VALUE skips this check; toExecute then matches no case, writes
		// nothing and leaves the counts at 0.
		if ( _fileFormat != Short.MIN_VALUE &&
			 (_fileFormat != FILE_FORMAT_MS_EXCEL && _fileFormat != FILE_FORMAT_ODS && _fileFormat != FILE_FORMAT_XML)) {
			addInvalidParameter("FileFormat");
			invalidParameter = true;
		}
		// An unset mode is skipped here because existMissingParameters already reports it; any
		// other value outside 0 to 3 is invalid.
		if ( _mode != Short.MIN_VALUE &&
			 (_mode != EXPORT_OBJECTIVE && _mode != EXPORT_OBJECTIVE_TARGETS && _mode != EXPORT_OBJECTIVE_VALUES && _mode != EXPORT_OBJECTIVE_TARGETS_AND_VALUES)) {
			addInvalidParameter("Mode");
			invalidParameter = true;
		}		
		return invalidParameter;
	}
	 
	@Override
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {

		// The argument array and its strings are built only when level 110 tracing is enabled.
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] {
					"objective_OID=" + BPMUtils.getBPMObjectIdLong(_objective_OID), 
					"outputStream=" + _outputStream,
					"mode=" + String.valueOf(_mode),
					"timeZoneOffset=" + String.valueOf(_timeZoneOffset),					
					"fileFormat=" + String.valueOf(_fileFormat),
					"targetsValuesStartDate=" + String.valueOf(_targetsValuesStartDate),
					"targetsValuesEndDate=" + String.valueOf(_targetsValuesEndDate)});
		}
			
		// Load the objective from the database.
		QueryBPMObjectiveCommand queryObjectiveCommand = new QueryBPMObjectiveCommand();
		// The lookup runs as the same user as this command, by object ID, with reset called before
		// its parameters are set.
		queryObjectiveCommand.reset();
		queryObjectiveCommand.setUser(getUser());
		queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		queryObjectiveCommand.setObjectID(_objective_OID);
		queryObjectiveCommand.execute();
		_objective = queryObjectiveCommand.getObjective();
		
		// A lookup that finds nothing is reported as an invalid ObjectID, since the ID was
		// supplied but matched no objective.
		if (_objective == null) {
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
					new Object[] {"ObjectID"});						
		}
		
		// These defaults are written back into the fields, so a second execute without reset keeps
		// 0 and Long.MAX_VALUE instead of the unset marker.
		if (_targetsValuesStartDate == Short.MIN_VALUE) {
			_targetsValuesStartDate = 0;
		}
		if (_targetsValuesEndDate == Short.MIN_VALUE) {
			_targetsValuesEndDate = Long.MAX_VALUE;
		}
		
		// Do the real execution
		toExecute();
		
		// Set execution status
		commandStatus =  1;
		
		// Reached only after a successful export; an exception from the query or toExecute skips
		// both the status update and this exit trace.
		if (trcLog.isLogging(110)) {
			String msg = "numberOfObjectiveExported=" + String.valueOf(_numberOfObjectiveExported)
				+ ", numberOfTargetsExported=" + String.valueOf(_numberOfTargetsExported)
				+ ", numberOfZonesExported=" + String.valueOf(_numberOfZonesExported)
				+ ", numberOfValuesExported=" + String.valueOf(_numberOfValuesExported);
			trcLog.exit(110, "internalExecute()", msg);
		}
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		
		BPMImportExportUtils importExportUtils = null;
		
		// Excel and ODS share the BPMImportExportUtils interface and are written after the switch;
		// XML uses a request-based path that fills in the counts itself.
		switch (_fileFormat) {
		case FILE_FORMAT_MS_EXCEL:
			importExportUtils = new BPMExportExcelUtils();
			break;
		case FILE_FORMAT_ODS:
			importExportUtils = new BPMExportODSUtils();
			break;
		case FILE_FORMAT_XML:
	    	// The request carries the same stream, mode, time zone and target/value window that
	    	// the sheet writers receive as arguments.
	    	BPMExportRequest request = new BPMExportRequest(BPMExportRequest.EXPORT_USER_OBJECTIVE, getUser());
	   		request.setOutputStream(_outputStream);
	   		request.setRequestMode(_mode);
	   		request.setTimeZone(_timeZoneOffset);
	   		request.setTargetsStartTime(_targetsValuesStartDate);
	   		request.setTargetsEndTime(_targetsValuesEndDate);
	    	// Passes the objective loaded in internalExecute, not its ID.
	    	BPMExportUser.exportObjective(_objective, request);
			_numberOfObjectiveExported = request.getObjectiveCount();
			_numberOfTargetsExported = request.getTargetCount();
			_numberOfZonesExported = request.getZoneCount();
			_numberOfValuesExported = request.getValueCount();
			break;			
		}
		
		// Null only for XML or an unmatched format, both of which skip this block.
		if (importExportUtils != null) {
			importExportUtils.exportObjective(
					_objective,
					_outputStream,
					_mode,
					_timeZoneOffset,
					_targetsValuesStartDate,
					_targetsValuesEndDate,
					getUser());
	
			_numberOfObjectiveExported = importExportUtils.getNumberOfObjectivesExported();
			_numberOfTargetsExported = importExportUtils.getNumberOfTargetsExported();
			_numberOfZonesExported = importExportUtils.getNumberOfZonesExported();
			_numberOfValuesExported = importExportUtils.getNumberOfValuesExported();
		}
	}

	// Getter and Setter Methods

	public void setObjective_OID(BPMObjectID objectiveOIDIn) {
		_objective_OID = objectiveOIDIn;
	}
	
	public void setOutputStream(OutputStream outputStreamIn) {
		_outputStream = outputStreamIn;
	}

	public void setFileFormat(int fileFormatIn) {
		_fileFormat = fileFormatIn;
	}

	public void setMode(int modeIn) {
		_mode = modeIn;
	}

	public void setTimeZoneOffset(int timeZoneOffsetIn) {
		_timeZoneOffset = timeZoneOffsetIn;
	}

	public void setTargetsValuesStartDate(long targetsValuesStartDateIn) {
		_targetsValuesStartDate = targetsValuesStartDateIn;
	}

	public void setTargetsValuesEndDate(long targetsValuesEndDateIn) {
		_targetsValuesEndDate = targetsValuesEndDateIn;
	}
	
	public int getNumberOfObjectiveExported() {
		return _numberOfObjectiveExported;
	}
	
	public int getNumberOfTargetsExported() {
		return _numberOfTargetsExported;
	}
	
	public int getNumberOfZonesExported() {
		return _numberOfZonesExported;
	}
	
	public int getNumberOfValuesExported() {
		return _numberOfValuesExported;
	}
	
	/**
	 * Runs the base reset first, then restores the initial field values, including the Excel
	 * default and the -32768 markers; call it before reusing the instance for another export.
	 */
	public void reset() {
		super.reset();
		_objective = null;
		_objective_OID = null;
		_outputStream = null;
		_fileFormat = FILE_FORMAT_MS_EXCEL;
		_mode = Short.MIN_VALUE;
		_timeZoneOffset = Short.MIN_VALUE;
		_targetsValuesStartDate = Short.MIN_VALUE;
		_targetsValuesEndDate = Short.MIN_VALUE;
		_numberOfObjectiveExported = 0;
		_numberOfTargetsExported = 0;
		_numberOfZonesExported = 0;
		_numberOfValuesExported = 0;
	}
}
