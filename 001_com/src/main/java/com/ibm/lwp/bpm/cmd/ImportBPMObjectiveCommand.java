package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMImportExcelUtils;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMImportODSUtils;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysImport.BPMImportUser;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

/**
 * Imports into an existing objective from Excel, ODS or XML. The objective is looked up before any
 * import, and the counts are exposed through getters.
 */
public class ImportBPMObjectiveCommand extends AbstractModifyBaseCommand {
	/*!!
	====================
	com.ibm.lwp.bpm.cmd.ImportBPMObjectiveCommand

	Class/Bean Description:Imports an objective from Excel, ODS or XML file input stream.

	Method detail:
	void setObjective_OID (BPMObjectID objective_OID)
	void setInputStream (InputStream inputStream)
	void setFileFormat (int fileFormat)
	void setMode (int mode)
	void setTimeZoneOffset (int timeZoneOffset)
	void setTargetsValuesStartDate (long startDate)
	void setTargetsValuesEndDate (long endDate)
	void reset ()
	boolean isReadyToCallExecute ()

	====================
	!!*/
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
									"5724-S28, " +
									"© Copyright Example Corp. 2004 - 2007 - " +
									"All Rights reserved. " +
									"US Government Users Restricted Rights - " +
									"Use, duplication or disclosure restricted by " +
									"GSA ADP Schedule Contract with Example Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger((ImportBPMObjectiveCommand.importBPMObjectiveCommandClass == null ? (ImportBPMObjectiveCommand.importBPMObjectiveCommandClass = loadClass("com.ibm.lwp.bpm.cmd.ImportBPMObjectiveCommand")) : ImportBPMObjectiveCommand.importBPMObjectiveCommandClass));

	// File format constants
	public static final int FILE_FORMAT_MS_EXCEL = 0;
	public static final int FILE_FORMAT_ODS = 1;
	public static final int FILE_FORMAT_XML = 2;

	// Import mode constants
	public static final int IMPORT_OBJECTIVE = 0;
	public static final int IMPORT_OBJECTIVE_TARGETS = 1;
	public static final int IMPORT_OBJECTIVE_VALUES = 2;
	public static final int IMPORT_OBJECTIVE_TARGETS_AND_VALUES = 3;

	private BPMObjective _objective = null;

	// Input parameters
	private BPMObjectID _objective_OID = null;
	private InputStream _inputStream = null;
	private int _fileFormat = FILE_FORMAT_MS_EXCEL;
	/**
	 * -32768 marks mode and time zone offset as not set, and existMissingParameters reports them.
	 * A caller therefore cannot pass -32768 as a real value.
	 */
	private int _mode = NULLVALUE;
	private int _timeZoneOffset = NULLVALUE;			// Client's time zone offset
	/**
	 * -32768L marks a date as not set. internalExecute then uses 0 for the start and
	 * Long.MAX_VALUE for the end. For example, with neither date set the range is 0 to
	 * 9223372036854775807.
	 */
	private long _targetsValuesStartDate = NULLVALUE;	// Optional, start of the targets and values range to import
	private long _targetsValuesEndDate = NULLVALUE;	// Optional, end of the targets and values range to import

	// Result returned to the caller
	private int _numberOfObjectiveImported = 0;
	private int _numberOfObjectiveUpdated = 0;
	private int _numberOfObjectiveSkipped = 0;
	private int _numberOfTargetsImported = 0;
	private int _numberOfZonesImported = 0;
	private int _numberOfValuesAdded = 0;
	private int _numberOfValuesUpdated = 0;
	private int _numberOfValuesSkipped = 0;

	/**
	 * Because && stops at the first true result, invalid values are only checked and recorded when
	 * no required parameter is missing.
	 */
	public boolean isReadyToCallExecute() {
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/*!!
	 ====================
	existMissingParameters
	Check existence of missing parameters.

	 Inputs:

	 Outputs;
	boolean missingParameter; 	True;	If a missing parameter exists.
							              	False;  All required parameters are set.

	 ====================
	!!*/
	private boolean existMissingParameters() {
		boolean missingParameter = false;

		if ( _objective_OID == null ) {
			addMissingParameter("ObjectID");
			missingParameter = true;
		}
		if ( _inputStream == null ) {
			addMissingParameter("InputStream");
			missingParameter = true;
		}
		// Unlike the file format, mode and time zone offset have no usable default and must be
		// set.
		if ( _mode == NULLVALUE) {
			addMissingParameter("Mode");
			missingParameter = true;
		}

		if (_timeZoneOffset == NULLVALUE) {
			addMissingParameter("TimeZoneOffset");
			missingParameter = true;
		}

		return missingParameter;
	}

	/*!!
	 ====================
	existInvalidParameters
	Check existence of invalid parameters.

	 Inputs:

	 Outputs;
	boolean invalidParameter; 	True;	   If an invalid parameter exists.
							                    False;  All set parameters pass input validation.

	 ====================
	!!*/
	private boolean existInvalidParameters() {
		 boolean invalidParameter = false;

		 if (_fileFormat != NULLVALUE) {
			switch (_fileFormat) {
				case FILE_FORMAT_MS_EXCEL:
				case FILE_FORMAT_ODS:
				case FILE_FORMAT_XML:
					break;
				default:
					addInvalidParameter("FileFormat");
					invalidParameter = true;
					break;
			}
	  	}

		 // Once set, the mode must be one of the four import constants, 0 to 3.
		 if (_mode != NULLVALUE) {
			switch (_mode) {
			case IMPORT_OBJECTIVE:
			case IMPORT_OBJECTIVE_TARGETS:
			case IMPORT_OBJECTIVE_VALUES:
			case IMPORT_OBJECTIVE_TARGETS_AND_VALUES:
					break;
				default:
					addInvalidParameter("Mode");
					invalidParameter = true;
					break;
			}
	  	}
		return invalidParameter;
	}

   /*!!
		 ====================
		 internalExecute
		 Imports an objective from Excel, ODS or XML file input stream.

		 Inputs:
		InputStream _inputStream;          Excel/ODS/XML file input stream
		int _fileFormat;                   File format (Excel, ODS or XML)

		 Outputs;

		 ====================
   !!*/
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()",
						 new Object[] {"objective_OID=" + BPMUtils.getBPMObjectIdLong(_objective_OID),
									   "inputStream=" + _inputStream,
									   "mode=" + String.valueOf(_mode),
									   "timeZoneOffset=" + String.valueOf(_timeZoneOffset),
									   "fileFormat=" + String.valueOf(_fileFormat),
									   "targetsValuesStartDate=" + String.valueOf(_targetsValuesStartDate),
									   "targetsValuesEndDate=" + String.valueOf(_targetsValuesEndDate)});

		// The objective is looked up with the caller's user before anything is imported. The query
		// command is reset before its inputs are set.
		QueryBPMObjectiveCommand queryBPMObjectiveCommand = new QueryBPMObjectiveCommand();
		queryBPMObjectiveCommand.reset();
		queryBPMObjectiveCommand.setUser(getUser());
		queryBPMObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		queryBPMObjectiveCommand.setObjectID(_objective_OID);

		queryBPMObjectiveCommand.execute();

		_objective = queryBPMObjectiveCommand.getObjective();
		// A null lookup result is reported as an invalid ObjectID instead of being passed to the
		// import.
		if (_objective == null)
			throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
					new Object[] {"ObjectID"});

		// This substitution writes the fields, so a second execute without reset sees 0 and
		// Long.MAX_VALUE instead of the unset marker.
		if (_targetsValuesStartDate == NULLVALUE)
			_targetsValuesStartDate = 0;
		if (_targetsValuesEndDate == NULLVALUE)
			_targetsValuesEndDate = Long.MAX_VALUE;

		toExecute();

		// Set only after toExecute returns, so an exception from the lookup or the import leaves
		// commandStatus unchanged.
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()",
						"numberOfObjectiveUpdated=" + String.valueOf(_numberOfObjectiveUpdated) +
						", numberOfObjectiveSkipped=" + String.valueOf(_numberOfObjectiveSkipped) +
						", numberOfTargetsImported=" + String.valueOf(_numberOfTargetsImported) +
						", numberOfZonesImported=" + String.valueOf(_numberOfZonesImported) +
						", numberOfValuesAdded=" + String.valueOf(_numberOfValuesAdded) +
						", numberOfValuesUpdated=" + String.valueOf(_numberOfValuesUpdated) +
						", numberOfValuesSkipped=" + String.valueOf(_numberOfValuesSkipped));
	}

	/*!!
	====================
	toExecute
	Executes the import of BPM objectives.
	Calls the appropriate import file format utility (MS Excel, ODS or XML) according to the file format.

	Inputs:

	Outputs;
	int _numberOfObjectiveImported;       Number of objective imported.
	int _numberOfObjectiveUpdated;        Number of objective updated.
	int _numberOfObjectiveSkipped;        Number of objective skipped.
	int _numberOfTargetsImported;         Number of import targets.
	int _numberOfZonesImported;           Number of import zones.
	int _numberOfValuesAdded;             Number of added values.
	int _numberOfValuesUpdated;           Number of updated values.
	int _numberOfValuesSkipped;           Number of skipped values.

	====================
	!!*/
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		BPMImportExportUtils bpmImportExportUtils = null;

		// XML goes through BPMExportRequest and BPMImportUser and leaves bpmImportExportUtils
		// null. The block below therefore runs only for Excel and ODS.
		switch ( _fileFormat ) {
			case FILE_FORMAT_MS_EXCEL:
				bpmImportExportUtils = new BPMImportExcelUtils();
				break;
			case FILE_FORMAT_ODS:
				bpmImportExportUtils = new BPMImportODSUtils();
				break;
			case FILE_FORMAT_XML:
				// The request receives the same stream, mode, time zone offset and date range as
				// the spreadsheet utilities, and all of them are set before the import runs.
				BPMExportRequest bpmExportRequest = new BPMExportRequest( BPMExportRequest.IMPORT_USER_OBJECTIVE, getUser());
				bpmExportRequest.setInputStream(_inputStream);
				bpmExportRequest.setRequestMode(_mode);
				bpmExportRequest.setTimeZone(_timeZoneOffset);
				bpmExportRequest.setTargetsStartTime(_targetsValuesStartDate);
				bpmExportRequest.setTargetsEndTime(_targetsValuesEndDate);
				BPMImportUser.importObjective(_objective, bpmExportRequest);

				// The counts are read from the request after importObjective returns.
				_numberOfObjectiveImported = bpmExportRequest.getObjectiveCount();
				_numberOfObjectiveUpdated = bpmExportRequest.getObjectiveUpdatedCount();
				_numberOfObjectiveSkipped = bpmExportRequest.getObjectiveSkippedCount();
				_numberOfTargetsImported = bpmExportRequest.getTargetCount();
				_numberOfZonesImported = bpmExportRequest.getZoneCount();
				_numberOfValuesAdded = bpmExportRequest.getValueCount();
				_numberOfValuesUpdated = bpmExportRequest.getValueUpdatedCount();
				_numberOfValuesSkipped = bpmExportRequest.getValueSkipCount();
				break;
		}

		// A format matching no case imports nothing, and all counts stay at their reset value of
		// zero.
		if (bpmImportExportUtils != null) {
			bpmImportExportUtils.importObjective(_objective, _inputStream, _mode, _timeZoneOffset, _targetsValuesStartDate, _targetsValuesEndDate, getUser());

			_numberOfObjectiveImported = bpmImportExportUtils.getNumberOfObjectivesImported();
			_numberOfObjectiveUpdated = bpmImportExportUtils.getNumberOfObjectivesUpdated();
			_numberOfObjectiveSkipped = bpmImportExportUtils.getNumberOfObjectivesSkipped();
			_numberOfTargetsImported = bpmImportExportUtils.getNumberOfTargetsImported();
			_numberOfZonesImported = bpmImportExportUtils.getNumberOfZonesImported();
			_numberOfValuesAdded = bpmImportExportUtils.getNumberOfValuesAdded();
			_numberOfValuesUpdated = bpmImportExportUtils.getNumberOfValuesUpdated();
			_numberOfValuesSkipped = bpmImportExportUtils.getNumberOfValuesSkipped();
		}
	}

	public void setObjective_OID(BPMObjectID objective_OID) {
		_objective_OID = objective_OID;
	}

	public void setInputStream(InputStream inputStream) {
		_inputStream = inputStream;
	}

	public void setFileFormat(int fileFormat) {
		_fileFormat = fileFormat;
	}

	public void setMode(int mode) {
		_mode = mode;
	}

	public void setTimeZoneOffset(int timeZoneOffset) {
		_timeZoneOffset = timeZoneOffset;
	}

	public void setTargetsValuesStartDate(long startDate) {
		_targetsValuesStartDate = startDate;
	}

	public void setTargetsValuesEndDate(long endDate) {
		_targetsValuesEndDate = endDate;
	}

	public int getNumberOfObjectiveUpdated() {
		return _numberOfObjectiveUpdated;
	}

	public int getNumberOfObjectiveSkipped() {
		return _numberOfObjectiveSkipped;
	}

	public int getNumberOfTargetsImported() {
		return _numberOfTargetsImported;
	}

	public int getNumberOfZonesImported() {
		return _numberOfZonesImported;
	}

	public int getNumberOfValuesAdded() {
		return _numberOfValuesAdded;
	}

	public int getNumberOfValuesUpdated() {
		return _numberOfValuesUpdated;
	}

	public int getNumberOfValuesSkipped() {
		return _numberOfValuesSkipped;
	}

	public void reset() {
		  // Restores every input to its unset marker and every count to zero, matching the field
		  // initializers. A reused command therefore needs every required setter called again.
		  super.reset();

		  // Output
		  _objective = null;

		  // Input parameters
		  _objective_OID = null;
		  _inputStream = null;
		  _fileFormat = FILE_FORMAT_MS_EXCEL;
		  _mode = NULLVALUE;
		  _timeZoneOffset = NULLVALUE;
		  _targetsValuesStartDate = NULLVALUE;
		  _targetsValuesEndDate = NULLVALUE;

		  // Result returned to the caller
		  _numberOfObjectiveImported = 0;
		  _numberOfObjectiveUpdated = 0;
		  _numberOfObjectiveSkipped = 0;
		  _numberOfTargetsImported = 0;
		  _numberOfZonesImported = 0;
		  _numberOfValuesAdded = 0;
		  _numberOfValuesUpdated = 0;
		  _numberOfValuesSkipped = 0;
	}

static Class loadClass(String className) {
	Class clazz;
	try {
		clazz = Class.forName(className);
	}
	catch (ClassNotFoundException ex) {
		throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(ex);
	}
	return clazz;
}

static Class importBPMObjectiveCommandClass;
}
