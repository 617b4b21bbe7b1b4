package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMImportExcelUtils;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMImportODSUtils;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysImport.BPMImportUser;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

/**
 * Commandclass for importing a scorecard.
 *  
 */
public class ImportBPMScorecardCommand extends  AbstractModifyBaseCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(ImportBPMScorecardCommand.class);

	// -------------------------- file format of the import file

	/** 
	 * Import Microsoft Excel.
	 * 
	 */
	public static final int FILE_FORMAT_MS_EXCEL = 0;

	/** 
	 * Import Open Office (ODS file).
	 * 
	 */
	public static final int FILE_FORMAT_ODS = 1;
	
	/** 
	 * Import Exported XMl File.
	 * 
	 */
	public static final int FILE_FORMAT_XML = 2;

	// -------------------------- what to import

	/** 
	 * Import only the Objectives (no targets, no values).
	 * 
	 */
	public static final int IMPORT_OBJECTIVE             = 0;

	/** 
	 * Import Objective and Targets (no values).
	 * 
	 */
	public static final int IMPORT_OBJECTIVE_TARGETS     = 1;

	/** 
	 * Import Objective and Values (no targets).
	 * 
	 */
	public static final int IMPORT_OBJECTIVE_VALUES      = 2;

	/** 
	 * Import Objective, Target and Values.
	 * 
	 */
	public static final int IMPORT_OBJECTIVE_TARGETS_AND_VALUES  = 3;
	
	// ------------------------ variables (-32768 marks a parameter that was not set)
	
	private BPMScorecard  _scorecard                         = null;
	private BPMObjectID   _scorecard_OID                     = null;
	private InputStream   _inputStream                       = null;
	/**
	 * Unlike the other parameters, the format starts at a real value, so callers may omit
	 * setFileFormat and get an Excel import.
	 */
	private int           _fileFormat                        = FILE_FORMAT_MS_EXCEL;
	/**
	 * -32768 is the "not set" marker, so a caller cannot pass -32768 itself as a mode or offset.
	 * It would read as missing.
	 */
	private int           _mode                              = NULLVALUE;
	private int           _timeZoneOffset                    = NULLVALUE;
	/**
	 * The date bounds may stay unset. internalExecute then widens them to 0 and Long.MAX_VALUE,
	 * which is an unbounded interval.
	 */
	private long          _targetsValuesStartDate            = NULLVALUE;
	private long          _targetsValuesEndDate              = NULLVALUE;
	private int           _numberOfObjectivesImported        = 0;
	private int           _numberOfObjectivesAdded           = 0;
	private int           _numberOfObjectivesUpdated         = 0;
	private int           _numberOfObjectivesSkipped         = 0;
	private int           _numberOfTargetsImported           = 0;
	private int           _numberOfZonesImported             = 0;
	private int           _numberOfValuesAdded               = 0;
	private int           _numberOfValuesUpdated             = 0;
	private int           _numberOfValuesSkipped             = 0;
	private int           _numberOfAssociationsAdded         = 0;
	private int           _numberOfAssociationsUpdated       = 0;
	
	
	/**
	 * Command is ready to call 'execute' if there's no missing/invalid parameters.
	 */
	public boolean isReadyToCallExecute()
	{
		// Both checks must pass. Because of the short-circuit, invalid parameters are only checked
		// and listed when no parameter is missing.
		return (!existMissingParameters() && !existInvalidParameters());
	}
	
	/**
	 * Checks if missing command parameters were set and adds them
	 * to the missing parameter list.
	 */
	private boolean existMissingParameters()
	{
		// Every missing parameter is added to the list, not just the first, so the caller sees all
		// of them at once.
		boolean missingParamsExisted = false;
		
		if (_scorecard_OID == null)
		{
		 	addMissingParameter("ObjectID");
		 	missingParamsExisted = true;
		 }
		
		if (_inputStream == null)
		{
		 	addMissingParameter("InputStream");
		 	missingParamsExisted = true;
		 }
		
		if (_mode == NULLVALUE)
		{
		 	addMissingParameter("Mode");
		 	missingParamsExisted = true;
		 }
		
		if (_timeZoneOffset == NULLVALUE)
		{
		 	addMissingParameter("TimeZoneOffset");
		 	missingParamsExisted = true;
		}

		return missingParamsExisted;
	}

	/**
	 * Checks if invalid command parameters were set and adds them
	 * to the invalid parameter list.
	 */
	private boolean existInvalidParameters()
	{
		boolean invalidParamsExisted = false;
		
		// A format of -32768 is not reported as invalid. Since _fileFormat defaults to
		// FILE_FORMAT_MS_EXCEL rather than -32768, the format is never reported as missing.
		if ((_fileFormat != NULLVALUE) && (_fileFormat != FILE_FORMAT_MS_EXCEL) && (_fileFormat != FILE_FORMAT_ODS)
			&& (_fileFormat != FILE_FORMAT_XML) )
		{
			addInvalidParameter("FileFormat");
		 	invalidParamsExisted = true;
		}

		// An unset mode (-32768) is left to existMissingParameters. Only a set value outside 0..3
		// is listed as invalid.
		if ((_mode != NULLVALUE) && (_mode != IMPORT_OBJECTIVE) && (_mode != IMPORT_OBJECTIVE_TARGETS)
			&& (_mode != IMPORT_OBJECTIVE_VALUES) && (_mode != IMPORT_OBJECTIVE_TARGETS_AND_VALUES) )
		{
			addInvalidParameter("Mode");
		 	invalidParamsExisted = true;
		}


		return invalidParamsExisted;
	}
	
	/**
	 * Load the Scorecard.
	 * Import the scorecard data implemented in the set file format.
	 */
	protected void internalExecute()
						throws DataBackendException,
							   ConcurrentModificationException, 
							   WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()",  new Object[]{
					                                           ("scorecard_OID=" + BPMUtils.getBPMObjectIdLong( _scorecard_OID ) ), 
				                                               ("inputStream=" + _inputStream ),
				                                               ("mode=" + String.valueOf(_mode)),
				                                               ("timeZoneOffset=" + String.valueOf(_timeZoneOffset)),
					                                           ("fileFormat=" + String.valueOf(_fileFormat)),
				                                               ("targetsValuesStartDate=" + String.valueOf(_targetsValuesStartDate)),
				                                               ("targetsValuesEndDate=" + String.valueOf(_targetsValuesEndDate)) } );
		}
		
	    // ---------------------- get the scorecard using the ObjectId
		QueryBPMScorecardCommand queryScorecardCommand = new QueryBPMScorecardCommand();
		// The query command is reset before its setters are called, so it carries no earlier
		// parameters.
		queryScorecardCommand.reset();
		queryScorecardCommand.setUser(getUser());
		queryScorecardCommand.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
		queryScorecardCommand.setObjectID(_scorecard_OID);
		queryScorecardCommand.execute();
		_scorecard = queryScorecardCommand.getScorecard();
		
		// The scorecard must exist before anything is read from the stream. An unknown ObjectID is
		// reported as an invalid ObjectID parameter, and no import happens.
		if (_scorecard == null)
		{
			// no scorecard found for the given ObjectId
			throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[]{"ObjectID"});
		}
		
		// ---------------------- check that we filled the _targetsValuesStartDate and the _targetsValuesEndDate 
		if (_targetsValuesStartDate == NULLVALUE)
		{
			_targetsValuesStartDate = 0;
		}
		
		if (_targetsValuesEndDate == NULLVALUE)
		{
			_targetsValuesEndDate = Long.MAX_VALUE;
		}
		
		// ---------------------- import the exported scorecard
		toExecute();
		
		// This is reached only if toExecute returned without throwing. A failed import leaves
		// commandStatus unchanged.
		commandStatus = 1;
		   
		if (trcLog.isLogging(110))
		{
			// _numberOfAssociationsUpdated is not part of this exit trace.
			String temp = new StringBuffer("numberOfObjectivesAdded=").append(String.valueOf(_numberOfObjectivesAdded)).
				              append(", numberOfObjectivesUpdated=").append(String.valueOf(_numberOfObjectivesUpdated)).
				              append(", numberOfObjectivesSkipped=").append(String.valueOf(_numberOfObjectivesSkipped)).
		                      append(", numberOfTargetsImported=").append(String.valueOf(_numberOfTargetsImported)).
			                  append(", numberOfZonesImported=").append(String.valueOf(_numberOfZonesImported)).
	                          append(", numberOfValuesAdded=").append(String.valueOf(_numberOfValuesAdded)).
	                          append(", numberOfValuesUpdated=").append(String.valueOf(_numberOfValuesUpdated)).
		                      append(", numberOfValuesSkipped=").append(String.valueOf(_numberOfValuesSkipped)).
		                      append(", numberOfAssociationAdded=").append(String.valueOf(_numberOfAssociationsAdded)).
		                      toString();
			trcLog.exit(110, "internalExecute()", temp);
		}
	}

	/**
	 * Dispatches on _fileFormat. The spreadsheet formats go through a BPMImportExportUtils
	 * subclass keyed by the ObjectID. XML goes through BPMImportUser with the loaded scorecard
	 * object and a request that carries the same parameters.
	 */
	private void toExecute()
						throws DataBackendException,
							   ConcurrentModificationException, 
							   WBPMCommandException
	{
		BPMImportExportUtils importUtils = null;
		switch (_fileFormat)
		{
			case FILE_FORMAT_MS_EXCEL:
				importUtils = new BPMImportExcelUtils();
				break;
				
			case FILE_FORMAT_ODS:
				importUtils = new BPMImportODSUtils();
				break;
			
			case FILE_FORMAT_XML:
				{
				// The XML branch copies its counts from the request. It never sets
				// _numberOfObjectivesImported, which keeps its reset value of 0.
				BPMExportRequest request = new BPMExportRequest(BPMExportRequest.IMPORT_USER_SCORECARD, getUser());
				request.setInputStream(_inputStream);
				request.setRequestMode(_mode);
				request.setTimeZone(_timeZoneOffset);
				request.setTargetsStartTime(_targetsValuesStartDate);
				request.setTargetsEndTime(_targetsValuesEndDate);
				BPMImportUser.importScorecard(_scorecard, request);
				
				_numberOfObjectivesAdded = request.getObjectiveCount();
				_numberOfObjectivesUpdated = request.getObjectiveUpdatedCount();
				_numberOfObjectivesSkipped = request.getObjectiveSkippedCount();
				_numberOfTargetsImported = request.getTargetCount();
				_numberOfZonesImported = request.getZoneCount();
				_numberOfValuesAdded = request.getValueCount();
				_numberOfValuesUpdated = request.getValueUpdatedCount();
				_numberOfValuesSkipped = request.getValueSkipCount();
				_numberOfAssociationsAdded = request.getAssociationCount();
				_numberOfAssociationsUpdated = request.getAssociationUpdatedCount();
				}
				break;
		}
		
		// importUtils is null for XML and for any format the switch does not match. No second
		// import runs in those cases.
		if (importUtils != null)
		{
			// The counters are copied only after importScorecard returns. If it throws, they keep
			// the values they had before, which are 0 after reset.
			importUtils.importScorecard(_scorecard_OID, _inputStream, _mode, _timeZoneOffset, _targetsValuesStartDate, _targetsValuesEndDate, getUser());
			_numberOfObjectivesImported         = importUtils.getNumberOfObjectivesImported();
			_numberOfObjectivesAdded            = importUtils.getNumberOfObjectivesAdded();
			_numberOfObjectivesUpdated          = importUtils.getNumberOfObjectivesUpdated();
			_numberOfObjectivesSkipped          = importUtils.getNumberOfObjectivesSkipped();
			_numberOfTargetsImported            = importUtils.getNumberOfTargetsImported();
			_numberOfZonesImported              = importUtils.getNumberOfZonesImported();
			_numberOfValuesAdded                = importUtils.getNumberOfValuesAdded();
			_numberOfValuesUpdated              = importUtils.getNumberOfValuesUpdated();
			_numberOfValuesSkipped              = importUtils.getNumberOfValuesSkipped();
			_numberOfAssociationsAdded          = importUtils.getNumberOfAssociationsAdded();
			_numberOfAssociationsUpdated        = importUtils.getNumberOfAssociationsUpdated();
		}
    }
    
 	// ---------------------------- Getters and Setters


	/**
	 * @param scorecard_OID The scorecard_OID to set.
	 */
	public void setScorecard_OID( BPMObjectID  scorecard_OID )
	{
		_scorecard_OID = scorecard_OID;
	}


	/**
	 * @param inputStream The inputStream to set.
	 */
	public void setInputStream(InputStream inputStream)
	{
		_inputStream = inputStream;
	}


	/**
	 * @param fileFormat The fileFormat to set. 
	 */
	public void setFileFormat(int fileFormat)
	{
		_fileFormat = fileFormat;
	}


	/**
	 * @param mode The mode to set.
	 */
	public void setMode(int mode)
	{
		_mode = mode;
	}

	/**
	 * @param timeZoneOffset The timeZoneOffset to set.
	 */
	public void setTimeZoneOffset(int timeZoneOffset)
	{
		_timeZoneOffset = timeZoneOffset;
	}

	/**
	 * @param targetsValuesStartDate Sets the start time of the targets and values interval.
	 */
	public void setTargetsValuesStartDate(long targetsValuesStartDate)
	{
		_targetsValuesStartDate = targetsValuesStartDate;
	}

	
	/**
	 * @param targetsValuesEndDate Sets the end time of the targets and values interval.
	 */
	public void setTargetsValuesEndDate(long targetsValuesEndDate)
	{
		_targetsValuesEndDate = targetsValuesEndDate;
	}

	
	/**
	 * @return Returns the Number of Objectives that were added to the Scorecard during importing.
	 */
	public int getNumberOfObjectivesAdded()
	{
		return _numberOfObjectivesAdded;
	}

	/**
	 * @return Returns the Number of Objectives that were updated of the Scorecard during importing.
	 */
	public int getNumberOfObjectivesUpdated()
	{
		return _numberOfObjectivesUpdated;
	}


	/**
	 * @return Returns the Number of Objectives that are skipped during importing.
	 */
	public int getNumberOfObjectivesSkipped()
	{
		return _numberOfObjectivesSkipped;
	}

	
	/**
	 * @return Returns the Number of Targets that were imported.
	 */
	public int getNumberOfTargetsImported()
	{
		return _numberOfTargetsImported;
	}

	
	/**
	 * @return Returns the Number of Zones that were imported.
	 */
	public int getNumberOfZonesImported()
	{
		return _numberOfZonesImported;
	}

	
	/**
	 * @return Returns the Number of Values that were added to the Scorecard during importing.
	 */
	public int getNumberOfValuesAdded()
	{
		return _numberOfValuesAdded;
	}

	
	/**
	 * @return Returns the Number of Values that were updated of the Scorecard during importing.
	 */
	public int getNumberOfValuesUpdated()
	{
		return _numberOfValuesUpdated;
	}


	/**
     * @return Returns the numberOfValuesSkipped.
     */
    public int getNumberOfValuesSkipped() 
    {
    	return _numberOfValuesSkipped;
    }


    /**
	 * @return Returns the Number of Associations that were added to the Scorecard during importing.
	 */
	public int getNumberOfAssociationsAdded()
	{
		return _numberOfAssociationsAdded;
	}


	/**
	 * @return Returns the Number of Associations that were updated of the Scorecard during importing.
	 */
	public int getNumberOfAssociationsUpdated()
	{
		return _numberOfAssociationsUpdated;
	}
	
	
	/**
	 * resets all parameters to their default values.
	 * This method will be called before the command is used.
	 */
	public void reset()
	{
		// Restores the -32768 markers and zeroes every counter. A reused command therefore needs
		// all required setters called again and never reports counts from an earlier run.
		super.reset();
		// The cached scorecard is cleared too, so internalExecute always loads it fresh from
		// _scorecard_OID.
		_scorecard                         = null;
		_scorecard_OID                     = null;
		_inputStream                       = null;
		_fileFormat                        = FILE_FORMAT_MS_EXCEL;
		_mode                              = NULLVALUE;
		_timeZoneOffset                    = NULLVALUE;
		_targetsValuesStartDate            = NULLVALUE;
		_targetsValuesEndDate              = NULLVALUE;
		_numberOfObjectivesImported        = 0;
		_numberOfObjectivesAdded           = 0;
		_numberOfObjectivesUpdated         = 0;
		_numberOfObjectivesSkipped         = 0;
		_numberOfTargetsImported           = 0;
		_numberOfZonesImported             = 0;
		_numberOfValuesAdded               = 0;
		_numberOfValuesUpdated             = 0;
		_numberOfValuesSkipped             = 0;
		_numberOfAssociationsAdded         = 0;
		_numberOfAssociationsUpdated       = 0;
	}
	
}
