/*
 * Exports one stored scorecard to a caller-supplied output stream as an Excel sheet, an ODS sheet
 * or XML. Besides the target/value date window, it takes an objective date window and an optional
 * category ID. Callers set parameters through the setters, and isReadyToCallExecute reports
 * whether the required ones are present and valid. internalExecute loads the scorecard by ID to
 * confirm it exists, defaults both date windows and calls toExecute. toExecute picks a sheet
 * writer or builds an XML export request, then copies five counts into fields. reset clears
 * everything for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExportExcelUtils;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMExportODSUtils;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUser;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.OutputStream;

public class ExportBPMScorecardCommand extends AbstractModifyBaseCommand {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-S28, \u00A9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(ExportBPMScorecardCommand.class);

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
	private BPMScorecard _scorecard = null;
	/**
	 * Required ID of the scorecard; _scorecard above is loaded from it during internalExecute and
	 * supplies the owner ID to the sheet writers.
	 */
	private BPMObjectID _scorecard_OID = null;
	private OutputStream _outputStream = null;
	/**
	 * Defaults to Excel, so leaving the format unset still passes validation.
	 */
	private int _fileFormat = FILE_FORMAT_MS_EXCEL;
	/**
	 * Short.MIN_VALUE (-32768) marks an unset parameter here and in the date fields below; mode
	 * and time zone offset are reported missing while they hold it.
	 */
	private int _mode = Short.MIN_VALUE;
	private int _timeZoneOffset = Short.MIN_VALUE;
	/**
	 * Objective window; when left unset, internalExecute starts it at the current time and ends it
	 * at Long.MAX_VALUE.
	 */
	private long _objectiveStartDate = Short.MIN_VALUE;
	private long _objectiveEndDate = Short.MIN_VALUE;
	/**
	 * Optional and never checked by existMissingParameters, so it can still be null when passed to
	 * the exporters.
	 */
	private BPMObjectID _category_OID = null;
	/**
	 * Target/value window; when left unset, internalExecute starts it at 0 and ends it at
	 * Long.MAX_VALUE, so every target and value falls inside it.
	 */
	private long _targetsValuesStartDate = Short.MIN_VALUE;
	private long _targetsValuesEndDate = Short.MIN_VALUE;
	
	// Stats
	private int _numberOfObjectivesExported = 0;
	/**
	 * Filled from the writer or request after toExecute; all five stay 0 until a run completes.
	 */
	private int _numberOfTargetsExported = 0;
	private int _numberOfZonesExported = 0;
	private int _numberOfValuesExported = 0;
	private int _numberOfAssociationsExported = 0;
	
	@Override
    public boolean isReadyToCallExecute() {
		// Because || short-circuits, invalid values are checked and recorded only when nothing is
		// missing.
		return !(existMissingParameters() || existInvalidParameters());
	}

	/**
	 * Records every missing required parameter rather than stopping at the first; format, dates
	 * and category have defaults or are optional.
	 */
	private boolean existMissingParameters() {
		boolean missingParameter = false;
		if (_scorecard_OID == null) {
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
		// A format set to Short.MIN_VALUE skips this check and later matches no case in toExecute,
		// so nothing is written and the counts stay 0.
		if ( _fileFormat != Short.MIN_VALUE &&
			 (_fileFormat != FILE_FORMAT_MS_EXCEL && _fileFormat != FILE_FORMAT_ODS && _fileFormat != FILE_FORMAT_XML)) {
			addInvalidParameter("FileFormat");
			invalidParameter = true;
		}
		// Unset mode is left to existMissingParameters; any set value outside 0 to 3 is invalid.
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

		// Strings for the entry trace are built only when level 110 tracing is enabled.
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] {
					"scorecard_OID=" + BPMUtils.getBPMObjectIdLong(_scorecard_OID), 
					"outputStream=" + _outputStream,
					"mode=" + String.valueOf(_mode),
					"timeZoneOffset=" + String.valueOf(_timeZoneOffset),					
					"fileFormat=" + String.valueOf(_fileFormat),
					"ObjectiveStartDate=" + String.valueOf(_objectiveStartDate),
					"ObjectiveEndDate=" + String.valueOf(_objectiveEndDate),
					"Category=" + BPMUtils.getBPMObjectIdLong(_category_OID), 
					"TargetsValuesStartDate=" + String.valueOf(_targetsValuesStartDate),
					"TargetsValuesEndDate=" + String.valueOf(_targetsValuesEndDate)});
		}
			
		// Load the scorecard from the database.
		QueryBPMScorecardCommand queryScorecardCommand = new QueryBPMScorecardCommand();
		// Loads the scorecard as the same user by object ID; reset is called before its parameters
		// are set.
		queryScorecardCommand.reset();
		queryScorecardCommand.setUser(getUser());
		queryScorecardCommand.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
		queryScorecardCommand.setObjectID(_scorecard_OID);
		queryScorecardCommand.execute();
		_scorecard = queryScorecardCommand.getScorecard();
		
		// A scorecard ID that matches nothing is reported as an invalid ObjectID parameter.
		if (_scorecard == null) {
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
					new Object[] {"ObjectID"});						
		}
		
		// The defaults are stored back into the fields, so a second execute without reset reuses
		// them; notably the objective start stays at the time of the first run.
		if (_targetsValuesStartDate == Short.MIN_VALUE) {
			_targetsValuesStartDate = 0;
		}
		if (_targetsValuesEndDate == Short.MIN_VALUE) {
			_targetsValuesEndDate = Long.MAX_VALUE;
		}
		// Unlike the target/value start, which defaults to 0, the objective start defaults to the
		// current time.
		if (_objectiveStartDate == Short.MIN_VALUE) {
			_objectiveStartDate = BPMUtils.currentTimeMillis();
		}
		if (_objectiveEndDate == Short.MIN_VALUE) {
			_objectiveEndDate = Long.MAX_VALUE;
		}
		
		// Do the real execution
		toExecute();
		
		// Set execution status
		commandStatus =  1;
		
		if (trcLog.isLogging(110)) {
			String msg = "numberOfObjectivesExported=" + String.valueOf(_numberOfObjectivesExported)
				+ ", numberOfTargetsExported=" + String.valueOf(_numberOfTargetsExported)
				+ ", numberOfZonesExported=" + String.valueOf(_numberOfZonesExported)
				+ ", numberOfValuesExported=" + String.valueOf(_numberOfValuesExported)
				+ ", numberOfAssociationsExported=" + String.valueOf(_numberOfAssociationsExported);
			trcLog.exit(110, "internalExecute()", msg);
		}
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		
		BPMImportExportUtils importExportUtils = null;
		
		// Excel and ODS share BPMImportExportUtils and are written after the switch; XML builds a
		// BPMExportRequest and reads the counts back from it.
		switch (_fileFormat) {
		case FILE_FORMAT_MS_EXCEL:
			importExportUtils = new BPMExportExcelUtils();
			break;
		case FILE_FORMAT_ODS:
			importExportUtils = new BPMExportODSUtils();
			break;
		case FILE_FORMAT_XML:
	    	// The request gets both date windows and the category, matching the arguments the
	    	// sheet writers receive.
	    	BPMExportRequest request = new BPMExportRequest(BPMExportRequest.EXPORT_USER_SCORECARD, getUser());
	   		request.setOutputStream(_outputStream);
	   		request.setRequestMode(_mode);
	   		request.setTimeZone(_timeZoneOffset);
	   		request.setStartTime(_objectiveStartDate);
	   		request.setEndTime(_objectiveEndDate);
	   		request.setTargetsStartTime(_targetsValuesStartDate);
	   		request.setTargetsEndTime(_targetsValuesEndDate);
	   		request.setCategory_OID(_category_OID);
	    	// Passes the scorecard ID, not the loaded scorecard; the loaded object served only to
	    	// confirm that it exists.
	    	BPMExportUser.exportScorecard(_scorecard_OID, request);
			_numberOfObjectivesExported = request.getObjectiveCount();
			_numberOfTargetsExported = request.getTargetCount();
			_numberOfZonesExported = request.getZoneCount();
			_numberOfValuesExported = request.getValueCount();
			_numberOfAssociationsExported = request.getAssociationCount();
			break;			
		}
		
		// Null only for XML or an unmatched format.
		if (importExportUtils != null) {
			// Besides the shared parameters, the sheet writers get the owner ID read from the
			// loaded scorecard, which is why the load in internalExecute must run first.
			importExportUtils.exportScorecard(
					_scorecard_OID,
					_outputStream,
					_mode,
					_timeZoneOffset,
					_objectiveStartDate, 
					_objectiveEndDate,
					_targetsValuesStartDate,
					_targetsValuesEndDate,
					getUser(),
					_scorecard.getOwner_OID(),
					_category_OID);
	
			// The association count appears only in the scorecard export and is copied with the
			// others.
			_numberOfObjectivesExported = importExportUtils.getNumberOfObjectivesExported();
			_numberOfTargetsExported = importExportUtils.getNumberOfTargetsExported();
			_numberOfZonesExported = importExportUtils.getNumberOfZonesExported();
			_numberOfValuesExported = importExportUtils.getNumberOfValuesExported();
			_numberOfAssociationsExported = importExportUtils.getNumberOfAssociationsExported();
		}
	}

	// Getter and Setter Methods

	public void setScorecard_OID(BPMObjectID scorecardOIDIn) {
		_scorecard_OID = scorecardOIDIn;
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

	public void setObjectiveStartTime(long objectiveStartTimeIn) {
		_objectiveStartDate = objectiveStartTimeIn;
	}

	public void setObjectiveEndTime(long objectiveEndTimeIn) {
		_objectiveEndDate = objectiveEndTimeIn;
	}

	public void setCategory_OID(BPMObjectID category_OIDIn) {
		_category_OID = category_OIDIn;
	}
	
	public void setTargetsValuesStartDate(long targetsValuesStartDateIn) {
		_targetsValuesStartDate = targetsValuesStartDateIn;
	}

	public void setTargetsValuesEndDate(long targetsValuesEndDateIn) {
		_targetsValuesEndDate = targetsValuesEndDateIn;
	}
	
	public int getNumberOfObjectivesExported() {
		return _numberOfObjectivesExported;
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
	
	public int getNumberOfAssociationsExported() {
		return _numberOfAssociationsExported;
	}
	
	/**
	 * Runs the base reset, then restores every field to its declared initial value, including a
	 * null category and the -32768 date markers, so the next run recomputes its defaults.
	 */
	public void reset() {
		super.reset();
		_scorecard = null;
		_scorecard_OID = null;
		_outputStream = null;
		_fileFormat = FILE_FORMAT_MS_EXCEL;
		_mode = Short.MIN_VALUE;
		_timeZoneOffset = Short.MIN_VALUE;
		_objectiveStartDate = Short.MIN_VALUE;
		_objectiveEndDate = Short.MIN_VALUE;
		_category_OID = null;
		_targetsValuesStartDate = Short.MIN_VALUE;
		_targetsValuesEndDate = Short.MIN_VALUE;
		_numberOfObjectivesExported = 0;
		_numberOfTargetsExported = 0;
		_numberOfZonesExported = 0;
		_numberOfValuesExported = 0;
		_numberOfAssociationsExported = 0;
	}
}
