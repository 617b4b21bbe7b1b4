package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ExportBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.ExportBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

/**
 * File-based data export mechanism utility class.
 */
public class BPMExportExcelUtils extends BPMImportExportUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMExportExcelUtils.class);
    /**
     * The trace flags are read once, when the instance is created. Later changes to the log level
     * do not reach an existing instance.
     */
    private boolean _traceHigh = _trcLog.isLogging(112);
    private boolean _traceMedium = _trcLog.isLogging(111);
    private boolean _traceLow = _trcLog.isLogging(110);
    private boolean _logError = _trcLog.isLogging(100);
    private static Locale EN_US_LOCALE = new Locale("en", "US");

    // number of records
    private int _numberOfObjectivesExported = 0;
    /**
     * The counters grow across every call on this instance and are never reset. Template formulas
     * count as targets and template zones count as zones.
     */
    private int _numberOfTargetsExported = 0;
    private int _numberOfZonesExported = 0;
    private int _numberOfValuesExported = 0;
    private int _numberOfAssociationsExported = 0;

    // the execution sheet
    private HSSFSheet _executionSheet = null;
    /**
     * Holds the index of the last row written, on whichever sheet is in use. Every writer calls
     * createRow(++_currentRow). The counter is shared by the execution and template sheets and is
     * never reset, so blocks appear on the sheet in the order the writers run.
     */
    private int _currentRow = 0;
    // the cell styles
    HSSFCellStyle _headerStyle = null;
    HSSFCellStyle _nameStyle = null;
    HSSFCellStyle _numberStyle = null;
    HSSFCellStyle _summaryStyle = null;
    HSSFCellStyle _dateStyle = null;
    HSSFCellStyle _blankStyle = null;
    HSSFCellStyle _stringDateStyle = null;

    // initialize the value of addAssociationHeaderRow
    private boolean _addAssociationHeaderRow = true;

    
    private BPMCompMeasurementTemplate _compMeasurementTemplate = null;
    private BPMMeasurementTemplate _templateDefinition = null;
    private BPMMeasurementTemplateCategory _templateCategory = null;
    private HSSFSheet _measurementTemplateSheet = null;
    private int _numberOfTemplateExported = 0;

    
    
    /**
     * Constructor
     */
    public BPMExportExcelUtils()   {
        if (_traceMedium) {
        	_trcLog.entry(111, "BPMExportExcelUtils()");
        }
    }


    /**
     * exportObjective using POI technology.
     * 
     * @param objective    The objective you want to export
     * @param outputStream The stream the workbook is written to
     * @param mode         To export either target or values
     * @param timeZoneOffset The specified time zone offset from GMT
     * @param startDate    The value start date
     * @param endDate      The value end date
     * @param user         The current user
     * @exception WBPMCommandException
     */
    public void exportObjective(BPMObjective objective,
                                OutputStream outputStream,
                                int mode,
                                int timeZoneOffset,
                                long startDate,
                                long endDate,
                                User user)
            throws WBPMCommandException,
                   DataBackendException {
        String method = "exportObjective()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "objective=" + objective,
                    "outputStream=" + outputStream,
                    "mode=" + mode,
                    "timeZoneOffset=" + timeZoneOffset,
                    "targetsValuesStartDate=" + startDate,
                    "targetsValuesEndDate=" + endDate,
                    "user=" + user
            };
            _trcLog.entry( 111, method);
        }

        BPMObjectID objectiveOID = objective.getObjectiveID();
        String objectiveName = objective.getName();

        // create a new workbook and add execution object details
        HSSFWorkbook workbook = new HSSFWorkbook();
        // The perspective name is "" when the perspective is not found, and the objective row is
        // still written.
        String perspectiveName = getPerspectiveName(objective.getPerspective_OID(), objectiveOID);
        workbook = exportObjectiveToSheet(workbook, objective, perspectiveName, timeZoneOffset);

        // export the targets and actual values, if requested (1 = targets, 2 = actual values, 3 = both)
        if (mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS || mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES) {
            workbook = exportMeasurementsFromDB(workbook, objectiveName, objectiveOID, startDate, endDate, timeZoneOffset);
        }
        if (mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_VALUES || mode == ExportBPMObjectiveCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES) {
            workbook = exportActualValuesFromDB(workbook, objectiveName, objectiveOID, startDate, endDate, timeZoneOffset, user);
        }

        // export the execution categories
        workbook = exportExecutionCategoriesFromDB(workbook, objectiveName, objectiveOID, user);

        // write the workbook to the output stream
        try {
            // Nothing reaches the stream until every block has been added to the workbook.
            workbook.write(outputStream);
        }
        catch (IOException ioe) {
            if (_logError) {
                _trcLog.text(100, method, "Exception Message = "+ioe.toString());
                _trcLog.text(100, method, "ObjectiveName="+objectiveName+" and Objective_OID="+BPMUtils.getBPMObjectIdLong(objectiveOID));
            }
            // The I/O failure is rethrown as a command exception that carries only the objective
            // name.
            throw HandleCommandExceptions.handleException(BasicCommandMessages.EXPORT_FILE_IO_ERROR_1, new Object[]{objectiveName});
        }

        if (_traceMedium) {
        	_trcLog.exit( 111, method);
        }
    }


    /**
     * exportScorecard using POI technology.
     * 
     * @param scorecardOID  The scorecard you want to export
     * @param outputStream  The stream the workbook is written to
     * @param mode          To export either target or values
     * @param timeZoneOffset The specified time zone offset from GMT
     * @param objectiveStartDate The objective start date
     * @param objectiveEndDate   The objective end date
     * @param targetsValuesStartDate The value start date
     * @param targetsValuesEndDate   The value end date
     * @param user          The current user
     * @param ownerOID      The scorecard owner
     * @param scorecardCategoryOID The category to filter by, or null
     * @exception WBPMCommandException
     */
    public void exportScorecard(BPMObjectID scorecardOID,
                                OutputStream outputStream,
                                int mode,
                                int timeZoneOffset,
                                long objectiveStartDate,
                                long objectiveEndDate,
                                long targetsValuesStartDate,
                                long targetsValuesEndDate,
                                User user,
                                BPMObjectID ownerOID,
                                BPMObjectID scorecardCategoryOID)
            throws WBPMCommandException,
                   DataBackendException  {
        
    	String method = "exportScorecard()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "scorecard_OID=" + BPMUtils.getBPMObjectIdLong(scorecardOID),
                    "outputStream=" + outputStream,
                    "mode=" + mode,
                    "timeZoneOffset=" + timeZoneOffset,
                    "objectiveStartDate=" + objectiveStartDate,
                    "objectiveEndDate=" + objectiveEndDate,
                    "targetsValuesStartDate=" + targetsValuesStartDate,
                    "targetsValuesEndDate=" + targetsValuesEndDate,
                    "user=" + user
            };
            _trcLog.entry( 111, method);
        }

        // get the scorecard owner name
        String scorecardOwnerName = getScorecardOwnerName(ownerOID);

        // create a new workbook
        HSSFWorkbook workbook = new HSSFWorkbook();

        QueryBPMObjectiveCommand queryObjectiveCommand = new QueryBPMObjectiveCommand();
        queryObjectiveCommand.reset();
        queryObjectiveCommand.setUser(user);
        queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_ACTIVETIME);
        queryObjectiveCommand.setScorecard_OID(scorecardOID);
        queryObjectiveCommand.setStart_Time(objectiveStartDate);
        queryObjectiveCommand.setCompletion_Time(objectiveEndDate);
        queryObjectiveCommand.execute();
        if (queryObjectiveCommand.resultExist()) {
            Iterator iter = null;
            List objectivesList = null;
            BPMObjectID objectiveOID = null;
            String objectiveName = null;
            int objectiveType = -32768;

            // get objectives and sort them by name
            objectivesList = queryObjectiveCommand.getObjectives();
        
            // The category filter runs before the sort, so only the objectives that will be
            // exported are sorted.
            if ((scorecardCategoryOID != null))    {
            	objectivesList = Utils.filterObjectivesByCategory(objectivesList, scorecardCategoryOID, user);
        	}
                
                // Objectives are exported in name order.
                objectivesList = BPMUtils.sortBPMObjectiveByName(objectivesList);        	
            
            // export objectives specified by name from objective list
            int numObjectives = objectivesList.size();
            if (_traceLow) {
            	_trcLog.text(110, method, "Found "+numObjectives+" objectives for scorecard "+BPMUtils.getBPMObjectIdLong(scorecardOID));
            	for(int i = 0; i < numObjectives; i++) {  
                    BPMObjective objective = (BPMObjective) objectivesList.get(i);
                    objectiveOID = objective.getObjectiveID();   
                    objectiveName = objective.getName();
                    int objectiveState = objective.getState();
                    String currentObjective = "objectiveName="+objectiveName+", objectiveOID="+BPMUtils.getBPMObjectIdLong(objectiveOID)+", state="+objectiveState+" objective="+objective;
                    _trcLog.text(110, method, currentObjective);
            	}
            }
            // Each objective's block is written in full before the next one starts: objective row,
            // targets and zones, values, categories, then associations for initiatives. This
            // matters because all writers append at _currentRow.
            for(int i = 0; i < numObjectives; i++) {  
                BPMObjective objective = (BPMObjective) objectivesList.get(i);
                objectiveOID = objective.getObjectiveID();   
                objectiveName = objective.getName();
                String perspectiveName = getPerspectiveName(objective.getPerspective_OID(), objectiveOID);

                // add the objective to the sheet
                workbook = exportObjectiveToSheet(workbook, objective, perspectiveName, timeZoneOffset);

                // export the targets an actual values, if requested (1 = targets, 2 = actual values, 3 = both)
                if (mode == ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS || mode == ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES) {
                    workbook = exportMeasurementsFromDB(workbook, objectiveName, objectiveOID, targetsValuesStartDate, targetsValuesEndDate, timeZoneOffset);
                }
                if (mode == ExportBPMScorecardCommand.EXPORT_OBJECTIVE_VALUES || mode == ExportBPMScorecardCommand.EXPORT_OBJECTIVE_TARGETS_AND_VALUES) {
                    workbook = exportActualValuesFromDB(workbook, objectiveName, objectiveOID, targetsValuesStartDate, targetsValuesEndDate, timeZoneOffset, user);
                }

                // export the execution categories
                workbook = exportExecutionCategoriesFromDB(workbook, objectiveName, objectiveOID, user);

                // export the association information, if it is an initiative
                objectiveType = objective.getType();
                // Per the comment above, type 2 marks an initiative. Only those objectives get
                // association rows.
                if (objectiveType == BPMObjective.TYPE_INITIATIVE) {

                    // reset the flag to add the association header
                    _addAssociationHeaderRow = true;
                    workbook = exportIOAssociationsFromDB(workbook, objectiveName, objectiveOID, user);
                    workbook = exportISAssociationsFromDB(workbook, objectiveOID, scorecardOwnerName, scorecardOID,user);
                }
            }   // End: export objectives specified by name from objective list
            iter = null;
        }
        
        QueryBPMExecutionShareCommand queryExecutionShareCommand = new QueryBPMExecutionShareCommand();
        queryExecutionShareCommand.reset();
        queryExecutionShareCommand.setUser(user);
        queryExecutionShareCommand.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID);
        queryExecutionShareCommand.setScorecard_OID(scorecardOID);
        queryExecutionShareCommand.execute();
        if (queryExecutionShareCommand.resultExist()) {
            Iterator iter = null;
            List executionSharesForPerspectiveList = null;
            BPMExecutionShare executionShare = null;

            // get the execution shares and filter them
            executionSharesForPerspectiveList = queryExecutionShareCommand.getExecutionShares();

            // Shares are filtered by the objective date range, not by the target and value range,
            // and then by category when one is given.
            executionSharesForPerspectiveList = Utils.filterExecutionSharesByTime(executionSharesForPerspectiveList, objectiveStartDate, objectiveEndDate, user);
            		
            if (scorecardCategoryOID != null)
            	executionSharesForPerspectiveList = Utils.filterExecutionSharesByCategory(executionSharesForPerspectiveList, scorecardCategoryOID, user);

        	int numExecutionShares = executionSharesForPerspectiveList.size();
        	// Shares are written after all objectives, so they appear at the bottom of the
        	// execution sheet.
        	for (int index = 0; index < numExecutionShares; index++) {
    	        executionShare = (BPMExecutionShare) executionSharesForPerspectiveList.get(index);
                // Each share row gets its own header row before it.
                workbook = exportExecutionShareToSheet(workbook, executionShare, user);
        	}
            executionShare = null;
            iter = null;
        }
        
        // Nothing is written to the stream when neither query returned rows. When either one did,
        // the workbook is written even if the category and time filters removed every entry.
        if (queryObjectiveCommand.resultExist() || queryExecutionShareCommand.resultExist()) {
            // write the workbook to the output stream
	        try {
	            workbook.write(outputStream);
	        }
	        catch (IOException ioe) {
	            if (_logError) {
	                _trcLog.text(100, method, "Exception Message = "+ioe.toString());
	                _trcLog.text(100, method, "Scorecard_OID="+BPMUtils.getBPMObjectIdLong(scorecardOID));
	            }
	            // Here the message argument is the scorecard owner name, which is "" when no
	            // principal was found.
	            throw HandleCommandExceptions.handleException(BasicCommandMessages.EXPORT_FILE_IO_ERROR_1, new Object[]{scorecardOwnerName});
	        }
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "No matching objectives or execution shares found in Execution and ExecutionShare table: scorecard_OID="+BPMUtils.getBPMObjectIdLong(scorecardOID));
        	}
        }
        if (_traceMedium) {
        	_trcLog.exit( 111, method);
        }
    }

    
    /**
     * getScorecardOwnerName
     * 
     * @param ownerOID
     * @return the external user of the owner, or an empty string if not found
     * @throws WBPMCommandException
     */
    private String getScorecardOwnerName(BPMObjectID ownerOID) throws WBPMCommandException {
        String method = "getScorecardOwnerName";
        String userName = "";

        QueryBPMPrincipalCommand queryPrincipalCommand = new QueryBPMPrincipalCommand();
        queryPrincipalCommand.reset();
        queryPrincipalCommand.setMode(QueryBPMPrincipalCommand.FIND_MODE_OBJECTID);
        queryPrincipalCommand.setObjectID(ownerOID);
        queryPrincipalCommand.execute();
        if (queryPrincipalCommand.resultExist()) {
            // getPrincipal is only read after resultExist confirms a match. Otherwise the method
            // returns "".
            userName = queryPrincipalCommand.getPrincipal().getExtUser();
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "External User DN not found: owner_OID="+BPMUtils.getBPMObjectIdLong(ownerOID));
        	}
        }
        return userName;
    }

    
    /**
     * getPerspectiveName
     * 
     * @param perspectiveOID
     * @param objectiveOID
     * @return the perspective name, or an empty string if not found
     * @throws WBPMCommandException
     */
    private String getPerspectiveName(BPMObjectID perspectiveOID, BPMObjectID objectiveOID) throws WBPMCommandException {
        String method = "getPerspectiveName";
        String perspectiveName = "";

        BPMPerspective perspectiveDefinition = null;
        QueryBPMPerspectiveCommand perspectiveCommand = new QueryBPMPerspectiveCommand();
        perspectiveCommand.reset();
        perspectiveCommand.setMode(QueryBPMPerspectiveCommand.FIND_MODE_OBJECTID);
        perspectiveCommand.setObjectID(perspectiveOID);
        perspectiveCommand.execute();
        if (perspectiveCommand.resultExist()) {
            perspectiveDefinition = perspectiveCommand.getPerspective();
        } 
        // A failed query and a query with no perspective both leave the name as "".
        if (perspectiveDefinition != null) {
            perspectiveName = perspectiveDefinition.getName();
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "Perspective name not found: objective OID="+BPMUtils.getBPMObjectIdLong(objectiveOID));
        	}
        }
        return perspectiveName;
    }

    
    /**
     * exportMeasurementsFromDB - lookup targets and status definition from the DB
     * 
     * @param workbook
     * @param objectiveName
     * @param objectiveOID
     * @param startDate
     * @param endDate
     * @param timeZoneOffset
     * @return Work Book Object
     * @throws WBPMCommandException
     */
    private HSSFWorkbook exportMeasurementsFromDB(HSSFWorkbook workbook,
                                                  String objectiveName,
                                                  BPMObjectID objectiveOID,
                                                  long startDate,
                                                  long endDate,
                                                  int timeZoneOffset )
            throws WBPMCommandException {
        String method = "exportMeasurementsFromDB";

        // query the targets for the specified objective and time range
        List objectiveTargetsList = null;
        QueryBPMObjectiveTargetCommand queryObjectiveTargetCommand = new QueryBPMObjectiveTargetCommand();
        queryObjectiveTargetCommand.reset();
        queryObjectiveTargetCommand.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
        queryObjectiveTargetCommand.setObjective_OID(objectiveOID);
        queryObjectiveTargetCommand.setStart_Time(startDate);
        queryObjectiveTargetCommand.setEnd_Time(endDate);
        queryObjectiveTargetCommand.execute();
        objectiveTargetsList = queryObjectiveTargetCommand.getTargets();
        // Targets are sorted by ordinal here because exportTargetsToSheet assumes that order when
        // counting columns and filling rows.
        if (objectiveTargetsList != null && objectiveTargetsList.size() > 0) {
            workbook = exportTargetsToSheet(workbook, BPMUtils.sortBPMMeasurementByOrdinal(objectiveTargetsList), timeZoneOffset );
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "No matching targets found in ExecutionMeasurement table: objective="+objectiveName+", Objective_OID="+BPMUtils.getBPMObjectIdLong(objectiveOID));
        	}
        }
        objectiveTargetsList = null;
        queryObjectiveTargetCommand = null;

        // query the status not related to time
        List objectiveStatusList = null;
        QueryBPMObjectiveStatusCommand queryObjectiveStatusCommand = new QueryBPMObjectiveStatusCommand();
        queryObjectiveStatusCommand.reset();
        queryObjectiveStatusCommand.setMode(QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID);
        queryObjectiveStatusCommand.setObjectiveOID(objectiveOID);
        queryObjectiveStatusCommand.execute();
        objectiveStatusList = queryObjectiveStatusCommand.getObjectiveStatusList();
        if (objectiveStatusList != null && objectiveStatusList.size() > 0) {
            // Zones are sorted by zone before writing. They get a header only when at least one
            // zone exists, and this step does not depend on the date range.
            workbook = exportStatusToSheet(workbook, BPMUtils.sortObjectiveStatusByZone(objectiveStatusList) );
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "No matching status zones found in ExecutionStatus table: objective="+objectiveName+", Objective_OID="+BPMUtils.getBPMObjectIdLong(objectiveOID));
        	}
        }
        objectiveStatusList = null;
        queryObjectiveStatusCommand = null;

        return workbook;
    }    
    
    
    /**
     * exportActualValuesFromDB - lookup actual values from the DB
     * 
     * @param workbook
     * @param objectiveName
     * @param objectiveOID
     * @param startDate
     * @param endDate
     * @param timeZoneOffset
     * @param currentUser
     * @return Work Book Object
     * @throws WBPMCommandException
     */
    private HSSFWorkbook exportActualValuesFromDB(HSSFWorkbook workbook,
                                                  String objectiveName,
                                                  BPMObjectID objectiveOID,
                                                  long startDate,
                                                  long endDate,
                                                  int timeZoneOffset,
                                                  User currentUser )
            throws WBPMCommandException {
        String method = "exportActualValuesFromDB";

        // query the actual values for the specified objective and time range
        List objectiveValuesList = null;
        QueryBPMObjectiveValueCommand queryObjectiveValueCommand = new QueryBPMObjectiveValueCommand();
        queryObjectiveValueCommand.reset();
        queryObjectiveValueCommand.setUser(currentUser);
        queryObjectiveValueCommand.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
        queryObjectiveValueCommand.setObjective_OID(objectiveOID);
        queryObjectiveValueCommand.setStartDate(startDate);
        queryObjectiveValueCommand.setEndDate(endDate);
        queryObjectiveValueCommand.execute();
        objectiveValuesList = queryObjectiveValueCommand.getObjectiveValues();
        if (objectiveValuesList != null && objectiveValuesList.size() > 0) {
            // Values are sorted by time before writing, so rows run in time order.
            workbook = exportValuesToSheet(workbook, BPMUtils.sortBPMObjectiveValuesByTime(objectiveValuesList,true), timeZoneOffset );
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "No matching actual values found in ExecutionValues table: objective="+objectiveName+", Objective_OID="+BPMUtils.getBPMObjectIdLong(objectiveOID));
        	}
        }
        objectiveValuesList = null;
        queryObjectiveValueCommand = null;

        return workbook;
    }    

    
    /**
     * exportExecutionCategoriesFromDB - lookup category information for the DB
     * 
     * @param workbook
     * @param objectiveName
     * @param objectiveOID
     * @param user
     * @return Work Book Object
     * @throws DataBackendException
     * @throws WBPMCommandException
     */
    private HSSFWorkbook exportExecutionCategoriesFromDB(HSSFWorkbook workbook,
                                                         String objectiveName,
                                                         BPMObjectID objectiveOID,
                                                         User user )
            throws DataBackendException,
            WBPMCommandException {
        String method = "exportExecutionCategoriesFromDB";

        // query the execution categories for the specified objective
        List executionCategoryList = getExecutionCategoriesForObjective(objectiveOID,user);
        // A null list (no associations) and an empty list (no category resolved) both skip the
        // Category header.
        if (executionCategoryList != null && executionCategoryList.size() > 0) {
            workbook = exportExecutionCategoriesToSheet(workbook, executionCategoryList);
        } else {
        	if (_traceLow) {
        		_trcLog.text(110, method, "No matching categories found in ExecutionCategories table: objective="+objectiveName+", Objective_OID="+BPMUtils.getBPMObjectIdLong(objectiveOID));
        	}
        }

        return workbook;
    }


    /**
     * getExecutionCategoriesForObjective
     * 
     * @param executionID
     * @param user
     * @return List(BPMExecutionCategory), or null if no category associations exist
     * @throws com.ibm.lwp.bpm.cmd.WBPMCommandException
     */
    public static List getExecutionCategoriesForObjective(BPMObjectID executionID, User user) throws WBPMCommandException {
        
        // query for the category associations by objective
        List categories = null;
        QueryBPMExecutionCategoryAssociationCommand queryExecutionCategoryAssociationCommand = new QueryBPMExecutionCategoryAssociationCommand();
        queryExecutionCategoryAssociationCommand.setMode(QueryBPMExecutionCategoryAssociationCommand.FIND_MODE_EXECUTION_OID);
        queryExecutionCategoryAssociationCommand.setExecution_OID(executionID);
        queryExecutionCategoryAssociationCommand.setUser(user);
        queryExecutionCategoryAssociationCommand.execute();
        if (queryExecutionCategoryAssociationCommand.resultExist()) {

            // retrieve the category associations from the command
            List categoryAssociations = queryExecutionCategoryAssociationCommand.getExecutionCategoryAssociations();
            // Returns null when there are no associations. It returns an empty list when
            // associations exist but none of their categories resolve, so callers must check both.
            categories = new ArrayList();
            BPMExecutionCategoryAssociation categoryAssociation = null;
            BPMExecutionCategory category = null;

            // for each category association found, query the category
            int numCategoryAssociations = categoryAssociations.size();
            // One command instance serves every lookup; reset() clears the previous lookup before
            // each new object ID is set.
            QueryBPMExecutionCategoryCommand queryExecutionCategoryCommand = new QueryBPMExecutionCategoryCommand();
            for( int index = 0; index < numCategoryAssociations; index++ ) {
                categoryAssociation = (BPMExecutionCategoryAssociation)categoryAssociations.get(index);

                // lookup the category
                queryExecutionCategoryCommand.reset();
                queryExecutionCategoryCommand.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OBJECTID);
                queryExecutionCategoryCommand.setObjectID(categoryAssociation.getCategory_OID());
                queryExecutionCategoryCommand.setUser(user);
                queryExecutionCategoryCommand.execute();
                // Associations whose category is not found are skipped without a log entry.
                if (queryExecutionCategoryCommand.resultExist()) {
                    category = queryExecutionCategoryCommand.getExecutionCategory();
                    categories.add(category);
                }
            }
        }

        return categories;
    }


    /**
     * exportIOAssociations
     * 
     * @param workbook
     * @param initiativeName
     * @param initiativeOID
     * @param user
     * @return Workbook object
     * @throws WBPMCommandException
     */
    private HSSFWorkbook exportIOAssociationsFromDB(HSSFWorkbook workbook,
                                                   String initiativeName, 
                                                   BPMObjectID initiativeOID,
                                                   User user )
            throws WBPMCommandException {
        String method = "exportIOAssociationsFromDB";

        // query the associations for the specified objective 
        List objectiveAssociationsList = null;        
        QueryBPMExecutionAssociationCommand queryExecutionAssociationCommand = null;
        
        QueryBPMObjectiveCommand queryObjectiveCommand = null;
        queryExecutionAssociationCommand = new QueryBPMExecutionAssociationCommand();
        queryExecutionAssociationCommand.reset();
        queryExecutionAssociationCommand.setUser(user);
        queryExecutionAssociationCommand.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_FROM_OID_AND_TYPE);
        queryExecutionAssociationCommand.setFrom_OID(initiativeOID);
        queryExecutionAssociationCommand.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
        queryExecutionAssociationCommand.execute();
        if (queryExecutionAssociationCommand.resultExist()) {
        	queryObjectiveCommand = null;
        	BPMExecutionAssociation executionAssociation = null;
        	// The objective query is set up once with user and mode. Only the object ID changes
        	// for each association.
        	queryObjectiveCommand = new QueryBPMObjectiveCommand();
            queryObjectiveCommand.reset();
            queryObjectiveCommand.setUser(user);
            queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
            objectiveAssociationsList = queryExecutionAssociationCommand.getExecutionAssociations();
            int numAssociations = objectiveAssociationsList.size();
            for (int index = 0; index < numAssociations; index++) {
            	executionAssociation = (BPMExecutionAssociation) objectiveAssociationsList.get(index);
                // write association to sheet
                queryObjectiveCommand.setObjectID (executionAssociation.getTo_OID());
                queryObjectiveCommand.execute();
                // An association whose target objective is missing is logged and skipped. The
                // number of rows can therefore be lower than the number of associations.
                if (queryObjectiveCommand.resultExist()) {
	                String toObjectiveName = queryObjectiveCommand.getObjective().getName();
	                int linkType = executionAssociation.getLink_Type();
	                workbook = exportAssociationsToSheet(workbook, toObjectiveName, linkType);
                } else {
                	if (_logError) {
                		_trcLog.text(100, method, 
                				"No matching To Objective Name found in Execution table: initiative="+initiativeName+", initiative_OID="+BPMUtils.getBPMObjectIdLong(initiativeOID));
                	}
                }
            }
            queryObjectiveCommand = null;
        } else {
        	if (_traceHigh) {
        		_trcLog.text(110, method,
        				"No matching association found in ExecutionAssociation table: initiative="+initiativeName+
        				", and initiative_OID="+BPMUtils.getBPMObjectIdLong(initiativeOID));
        	}
        }
        return workbook;
    }
    
    private HSSFWorkbook exportISAssociationsFromDB(HSSFWorkbook workbook,
                                                  	BPMObjectID executionOID,
                                                  	String scorecardName,
                                                  	BPMObjectID scorecardOID,
                                                  	User user ) 
    		throws WBPMCommandException{
    	String method = "exportISAssociationsFromDB";
    	
    	QueryBPMExecutionAssociationCommand queryExecutionAssociationCommand = new QueryBPMExecutionAssociationCommand();
    	queryExecutionAssociationCommand.reset();
    	queryExecutionAssociationCommand.setUser(user);
    	queryExecutionAssociationCommand.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_BETWEEN_AND_TYPE);
    	queryExecutionAssociationCommand.setFrom_OID(executionOID);
    	queryExecutionAssociationCommand.setTo_OID(scorecardOID);
    	queryExecutionAssociationCommand.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
    	queryExecutionAssociationCommand.execute();
    	if (queryExecutionAssociationCommand.resultExist()) {
    		int linkType = BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD;
    		// Writes at most one row, with link type 2. exportAssociationsToSheet writes no name
    		// for that type, so only the type reaches the sheet.
    		workbook = exportAssociationsToSheet(workbook, scorecardName, linkType);	
    	}
    	return workbook;
    	
    }
    

    /**
     * exportObjectiveToSheet 
     * 
     * @param workbook    The workbook we are using
     * @param objective    The execution object reference
     * @param perspectiveName    The perspective name this objective belong to
     * @param timeZoneOffset    The specified time zone offset from GMT
     * @return Work Book Object
     */
    private HSSFWorkbook exportObjectiveToSheet(HSSFWorkbook workbook,
                                                BPMObjective objective,
                                                String perspectiveName,
                                                int timeZoneOffset ) {
        String method = "exportObjectiveToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "objectiveName="+objective.getName(),
                    "objectiveOID="+BPMUtils.getBPMObjectIdLong(objective.getObjectiveID()),
                    "perspectiveName="+perspectiveName,
                    "timeZoneOffset="+timeZoneOffset
            };
            _trcLog.entry( 111, method, arg);
        }

        // create the sheet
        if (_executionSheet == null) {
            _executionSheet = workbook.createSheet("Execution");

            // create the cell styles
            createCellStyles(workbook);

            // set the column widths
            _executionSheet.setColumnWidth( (short)0, (short)5000 );      // Execution Name
            _executionSheet.setColumnWidth( (short)1, (short)5000 );      // Perspective Name
            _executionSheet.setColumnWidth( (short)2, (short)5550 ); // Value Type
            _executionSheet.setColumnWidth( (short)3, (short)5550 ); // Rollup Type
            _executionSheet.setColumnWidth( (short)4, (short)5550 ); // Summary
            _executionSheet.setColumnWidth( (short)5, (short)2500 );  // Milestone
            _executionSheet.setColumnWidth( (short)6, (short)5550 ); // Start Time
            _executionSheet.setColumnWidth( (short)7, (short)5550 ); // Completion Time
            _executionSheet.setColumnWidth( (short)8, (short)1500 );  // Type

            // create the title
            workbook = createSheetHeaderRow(workbook, _executionSheet, 8, 24, 75 );
        }

        // create the heading row
        workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION, 0 );

        // create the objective row
        HSSFRow row = _executionSheet.createRow(++_currentRow);
        
        HSSFCell executionNameCell = row.createCell( (short)0 );
        executionNameCell.setCellStyle(_nameStyle);
        // UTF-16 encoding is set on every text cell that may hold names or free text. Numeric
        // cells such as value type and milestone need none.
        executionNameCell.setEncoding(HSSFCell.ENCODING_UTF_16);
        
        HSSFCell perspectiveNameCell = row.createCell( (short)1 );
        perspectiveNameCell.setCellStyle(_nameStyle);
        perspectiveNameCell.setEncoding(HSSFCell.ENCODING_UTF_16);
        
        HSSFCell valueTypeCell = row.createCell( (short)2 );
        valueTypeCell.setCellStyle(_numberStyle);
        
        HSSFCell rollUpTypeCell = row.createCell( (short)3 );
        rollUpTypeCell.setCellStyle(_numberStyle);
        
        HSSFCell summaryCell = row.createCell( (short)4 );
        summaryCell.setCellStyle(_summaryStyle);
        summaryCell.setEncoding(HSSFCell.ENCODING_UTF_16);
        
        HSSFCell milestoneCell = row.createCell( (short)5 );
        milestoneCell.setCellStyle(_numberStyle);
        
        HSSFCell startTimeCell = row.createCell( (short)6 );
        startTimeCell.setCellStyle(_stringDateStyle);
        startTimeCell.setEncoding(HSSFCell.ENCODING_UTF_16);
        
        HSSFCell completionTimeCell = row.createCell( (short)7 );
        completionTimeCell.setCellStyle(_stringDateStyle);
        completionTimeCell.setEncoding(HSSFCell.ENCODING_UTF_16);
        
        HSSFCell typeCell = row.createCell( (short)8 );
        typeCell.setCellStyle(_numberStyle);

        // set the values
        executionNameCell.setCellValue(objective.getName());
        perspectiveNameCell.setCellValue(perspectiveName);
        valueTypeCell.setCellValue(objective.getValue_Type());
        rollUpTypeCell.setCellValue(objective.getRollUp_Type());
        String summary = objective.getSummary();
        // A null summary is written as "", so the cell always holds a string.
        if (summary != null) {
            summaryCell.setCellValue(summary);
        } else {
            summaryCell.setCellValue("");
        }
        milestoneCell.setCellValue(objective.getMilestone());
        startTimeCell.setCellValue(formatDateAndTime(objective.getStart_Time(), timeZoneOffset));
        long completionTime = objective.getCompletion_Time();
        String exportCompletionTime;
        // an open-ended completion time is exported as a fixed far-future date
        if (completionTime != Long.MAX_VALUE) {
            exportCompletionTime = formatDateAndTime(objective.getCompletion_Time(), timeZoneOffset);
        } else {
            exportCompletionTime = "01/01/9999 12:00:00 AM";
        }
        completionTimeCell.setCellValue(exportCompletionTime);
        typeCell.setCellValue(objective.getType());

        // increment the total number of exported objectives
        ++_numberOfObjectivesExported;

        // if this is the first objectives, then position on the first cell
        if (_numberOfObjectivesExported == 1) {
            executionNameCell.setAsActiveCell();
        }

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
    }    
    
    
    private BPMObjective getObjectiveForOID(BPMObjectID objectiveID) throws DataBackendException {
        try {
            BPMObjectiveHome objectiveHome = (BPMObjectiveHome)ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
            return (BPMObjective) objectiveHome.find(objectiveID);
        }
        catch (DataBackendException e) {
            if (_logError) {
                _trcLog.text(100, "getObjectivesForOID", "Exception calling: find"+" objectiveOID="+BPMDBUtil.oidToLong(objectiveID));
            }
            throw e;
        }
    }

    private BPMScorecard getScorecardForOID(BPMObjectID scorecardID) throws DataBackendException {
        try {
            BPMScorecardHome scorecardHome = (BPMScorecardHome)ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);
            return (BPMScorecard) scorecardHome.find(scorecardID);
        }
        catch (DataBackendException e) {
            if (_logError) {
                _trcLog.text(100, "getScorecardForOID", "Exception calling: find"+" scorecardOID="+BPMDBUtil.oidToLong(scorecardID));
            }
            throw e;
        }
    }

	private HSSFWorkbook exportExecutionShareToSheet(HSSFWorkbook workbook,
			BPMExecutionShare executionShare, User user) throws WBPMCommandException, DataBackendException {
        String method = "exportExecutionShareToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "executionShareOID="+BPMDBUtil.oidToLong(executionShare.getObjectID()),
                    "objectiveOID="+BPMUtils.getBPMObjectIdLong(executionShare.getExecution_OID()),
                    "scorecardOID="+BPMUtils.getBPMObjectIdLong(executionShare.getScorecard_OID())
            };
            _trcLog.entry( 111, method, arg);
        }

        // create the sheet
        if (_executionSheet == null) {
            _executionSheet = workbook.createSheet("Execution");

            // create the cell styles
            createCellStyles(workbook);

            // set the column widths
            _executionSheet.setColumnWidth( (short)0, (short)5000 );      // Execution Name
            _executionSheet.setColumnWidth( (short)1, (short)5000 );      // Perspective Name
            _executionSheet.setColumnWidth( (short)2, (short)5550 ); // Value Type
            _executionSheet.setColumnWidth( (short)3, (short)5550 ); // Rollup Type
            _executionSheet.setColumnWidth( (short)4, (short)5550 ); // Summary
            _executionSheet.setColumnWidth( (short)5, (short)2500 );  // Milestone
            _executionSheet.setColumnWidth( (short)6, (short)5550 ); // Start Time
            _executionSheet.setColumnWidth( (short)7, (short)5550 ); // Completion Time
            _executionSheet.setColumnWidth( (short)8, (short)1500 );  // Type

            // create the title
            workbook = createSheetHeaderRow(workbook, _executionSheet, 8, 24, 75 );
        }

        // getObjectiveForOID and getScorecardForOID log and rethrow DataBackendException. A
        // backend failure therefore aborts the whole export instead of skipping the share.
        BPMObjective objective = getObjectiveForOID(executionShare.getExecution_OID());
        
        if (objective != null) {
        	// The owner and scorecard shown are those of the objective's own scorecard, found
        	// through objective.getScorecard_OID. They are not those of the scorecard that holds
        	// the share.
        	BPMScorecard scorecard = getScorecardForOID(objective.getScorecard_OID());
        	
        	if (scorecard!=null) {
                // create the heading row
                workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION_SHARE, 0 );

                // create the execution share row
                HSSFRow row = _executionSheet.createRow(++_currentRow);
                
                HSSFCell executionNameCell = row.createCell( (short)0 );
                executionNameCell.setCellStyle(_nameStyle);
                executionNameCell.setEncoding(HSSFCell.ENCODING_UTF_16);
                
                HSSFCell ownerCell = row.createCell( (short)1 );
                ownerCell.setCellStyle(_nameStyle);
                ownerCell.setEncoding(HSSFCell.ENCODING_UTF_16);
                
                HSSFCell scorecardCell = row.createCell( (short)2 );
                scorecardCell.setCellStyle(_nameStyle);
                scorecardCell.setEncoding(HSSFCell.ENCODING_UTF_16);
                
                // set the values
                executionNameCell.setCellValue(objective.getName());
                // Each share row costs one principal lookup. The cell holds "" when the owner has
                // no principal.
                ownerCell.setCellValue(getScorecardOwnerName(scorecard.getOwner_OID()));
                scorecardCell.setCellValue(scorecard.getScorecardName());
        	}
        	else {
        		if (_logError)
        			_trcLog.text(100, method, "could not find scorecard given by scorecard OID = " + BPMUtils.getBPMObjectIdLong(objective.getScorecard_OID()));
        	}
        }
        else {
        	if (_logError)
        		_trcLog.text(100, method, "could not find objective given by objective OID = " + BPMUtils.getBPMObjectIdLong(executionShare.getExecution_OID()));
        }

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
	}

	
    /**
     * exportTargetsToSheet - add the objective target to the Excel sheet in the specified workbook
     * 
     * @param workbook        The workbook reference
     * @param targetsList    The list of objective targets
     * @param timeZoneOffset    The specified time zone offset from GMT
     * @return Work Book Object
     */
    private HSSFWorkbook exportTargetsToSheet(HSSFWorkbook workbook,
                                              List targetsList,
                                              int timeZoneOffset ) {
        String method = "exportTargetsToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "targetsList="+targetsList,
                    "timeZoneOffset="+timeZoneOffset
            };
            _trcLog.entry( 111, method, arg);
        }

        int ordinal = 0;

        // determine the maximum number of targets per record
        BPMMeasurement measurement = null;
        // Counts how many ordinals 0, 1, 2, ... turn up in sequence during one walk of the list.
        // This gives the width of the widest target row only because exportMeasurementsFromDB
        // sorted the list by ordinal first. Example: ordinals 0,0,0,1,1,2 leave ordinal at 3, so
        // the header gets Value 0* through Value 2.
        Iterator iter = targetsList.iterator();
        while (iter.hasNext()) {
            measurement = (BPMMeasurement) iter.next();
            if (measurement.getOrdinal() == ordinal) {
                ++ordinal;  // increment the number of values
            }
        }
        measurement = null;
        iter = null;

        // create the heading row based on the maximum targets
        workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION_TARGETS, ordinal );

        // add the targets to the spread sheet
        long targetTime = 0;
        int targetValueSize = 0;
        measurement = null;
        int numTargets = targetsList.size();
        for (int index = 0; index < numTargets; index++) {
            measurement = (BPMMeasurement) targetsList.get(index);
            ordinal = measurement.getOrdinal();

            // if this is the first entry, then create the row
            if (ordinal == 0) {
                HSSFRow row = _executionSheet.createRow(++_currentRow);

                // create the cells
                int cellColumn = 2;
                
                HSSFCell blank1Cell = row.createCell( (short)0 );
                blank1Cell.setCellStyle(_blankStyle);
                HSSFCell targetCell = row.createCell( (short)1 );
                targetCell.setCellStyle(_headerStyle);
                HSSFCell targetTimeCell = row.createCell( (short)cellColumn++ );
                targetTimeCell.setCellStyle(_stringDateStyle);
                HSSFCell targetValueCell = row.createCell( (short)cellColumn++ );
                targetValueCell.setCellStyle(_numberStyle);

                // write the target time and value
                targetTime = measurement.getActionTime();
                targetTimeCell.setCellValue(formatDateAndTime(targetTime, timeZoneOffset));
                targetValueCell.setCellValue(measurement.getTargetValue());
                ++_numberOfTargetsExported;
                targetValueCell = null;
                measurement = null;
                
                // determine how many values exist for this time
                HSSFCell valueCell = null;
                targetValueSize = 1;
                BPMMeasurement measurementDup = null;
                // Rescans the whole list for entries with the same action time and the next
                // expected ordinal. One pass is enough because ordinal order puts every ordinal 1
                // ahead of every ordinal 2. A gap ends the row: if one time has ordinals 0 and 2,
                // only Value 0 is written, because 2 never equals the expected 1.
                Iterator iterDup = targetsList.iterator();
                while (iterDup.hasNext()) {
                    measurementDup = (BPMMeasurement) iterDup.next();
                    // Action times are compared exactly, to the millisecond. Two targets one
                    // millisecond apart are never merged into one row.
                    if (measurementDup.getActionTime() == targetTime && measurementDup.getOrdinal() == targetValueSize) {

                        // allocate the value cell
                        valueCell = row.createCell( (short)cellColumn++ );
                        valueCell.setCellStyle(_numberStyle);
                        valueCell.setCellValue(measurementDup.getTargetValue());
                        ++targetValueSize;
                        // Each extra ordinal counts as one more exported target, in addition to
                        // Value 0.
                        ++_numberOfTargetsExported;
                    }
                    measurementDup = null;
                }
                iterDup = null;
                row = null;
                blank1Cell = null;
                targetCell = null;
                targetTimeCell = null;
                targetValueCell = null;
            }
            measurement = null;
        }

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
    }

    /**
     * export the status to the Excel sheet
     * 
     * @param workbook The work book
     * @param statusList The list of status defined by admin
     * @return Work Book Object
     */
    private HSSFWorkbook exportStatusToSheet(HSSFWorkbook workbook,
                                             List statusList ) {
        String method = "exportStatusToSheet()";
        BPMObjectiveStatus status = null;
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "statusList="+statusList
            };
            _trcLog.entry( 111, method, arg);
        }
        
        // create the heading row
        workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION_STATUS, 0 );

        // add the status to the spread sheet
        int numberOfZones = statusList.size();
        for (int index = 0; index < numberOfZones; index++) {
            status = (BPMObjectiveStatus) statusList.get(index);

            // create the cells
            HSSFRow row = _executionSheet.createRow(++_currentRow);
            
            HSSFCell blankCell = row.createCell( (short)0 );
            blankCell.setCellStyle(_blankStyle);
            HSSFCell warningEventBoolCell = row.createCell( (short)1 );
            warningEventBoolCell.setCellStyle(_headerStyle);
            HSSFCell zoneCell = row.createCell( (short)2 );
            zoneCell.setCellStyle(_numberStyle);
            HSSFCell colorCell = row.createCell( (short)3 );
            colorCell.setCellStyle(_numberStyle);

            // Columns 0 and 1 are styled but left empty, so zone and color sit under the Zone* and
            // Color* headers in columns 2 and 3.
            zoneCell.setCellValue(status.getStatus_Zone());
            colorCell.setCellValue(status.getStatus_Color());
            ++_numberOfZonesExported;
            
            status = null;
            blankCell = null;
            warningEventBoolCell = null;
            zoneCell = null;
            colorCell = null;
            row = null;    	
        }   

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;        
    }
    

    /**
     * exportvalues - add the objective values to the Excel sheet in the specified workbook
     * 
     * @param workbook    The Work Book
     * @param valuesList    The list of values for this objective
     * @param timeZoneOffset    The specified time zone offset from GMT
     * @return Work Book Object
     */
    private HSSFWorkbook exportValuesToSheet(HSSFWorkbook workbook,
                                             List valuesList,
                                             int timeZoneOffset ) {
        String method = "exportvaluesToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "valuesList="+valuesList,
                    "timeZoneOffset="+timeZoneOffset
            };
            _trcLog.entry( 111, method, arg);
        }

        // create the heading row
        workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION_VALUES, 0 );

        // add the values to the spread sheet
        int numValues = valuesList.size();
        for( int index = 0; index < numValues; index++ ) {
            BPMObjectiveValue value = (BPMObjectiveValue)valuesList.get(index);

            // create the cells
            HSSFRow row = _executionSheet.createRow(++_currentRow);
            
            HSSFCell blank1Cell = row.createCell( (short)0 );
            blank1Cell.setCellStyle(_blankStyle);
            HSSFCell title1Cell = row.createCell( (short)1 );
            title1Cell.setCellStyle(_headerStyle);
            HSSFCell valueTimeCell = row.createCell( (short)2 );
            valueTimeCell.setCellStyle(_stringDateStyle);
            HSSFCell valueCell = row.createCell( (short)3 );
            valueCell.setCellStyle(_numberStyle);

            // write the value and timestamp
            valueTimeCell.setCellValue(formatDateAndTime(value.getTime(), timeZoneOffset));
            valueCell.setCellValue(value.getActual());
            ++_numberOfValuesExported;
        }

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
    }


    /**
     * getExecutionCategoryDisplayName computes the category displayname through the chain of the parents.
     * @param executionCategory
     * @return Display Name
     */
    public String getExecutionCategoryDisplayName(BPMExecutionCategory executionCategory) throws DataBackendException {

        try {
        	// The home is looked up once and reused for every parent.
        	BPMExecutionCategoryHome executionCategoryHome = (BPMExecutionCategoryHome)ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);
        	String displayName = executionCategory.getName();
            // Walks up to the root and prepends each parent, so the path reads root first. A
            // category "Q1" under "Sales" under "Region" becomes "Region:Sales:Q1".
            while (executionCategory.getParent_OID()!= null){
            	executionCategory = (BPMExecutionCategory) executionCategoryHome.find(executionCategory.getParent_OID());
            	displayName = executionCategory.getName()+":"+displayName;
            }
            return displayName;
        } catch (DataBackendException e) {
            if (_logError) {
                _trcLog.text(100, "getExecutionCategoryDisplayName", "Exception calling: find", e);
            }
            throw e;
        }
    }

    
    /**
     * exportExecutionCategoriesToSheet - add the execution categories to the Excel sheet in the specified workbook
     * 
     * @param workbook        The work book
     * @param executionCategoriesList    The list of execution categories
     * @return Work Book Object
     */
    private HSSFWorkbook exportExecutionCategoriesToSheet(HSSFWorkbook workbook,
                                                          List executionCategoriesList ) throws DataBackendException {
        String method = "exportExecutionCategoriesToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "executionCategoriesList="+executionCategoriesList
            };
            _trcLog.entry( 111, method, arg);
        }

        // create the heading row
        workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION_CATEGORIES, 0 );

        // add the categories to the spread sheet
        int numCategories = executionCategoriesList.size();
        for (int index = 0; index < numCategories; index++) {
            BPMExecutionCategory category = (BPMExecutionCategory) executionCategoriesList.get(index);

            // create the cells
            HSSFRow row = _executionSheet.createRow(++_currentRow);
            
            HSSFCell blank1Cell = row.createCell( (short)0 );
            blank1Cell.setCellStyle(_blankStyle);
            HSSFCell categoryCell = row.createCell( (short)1 );
            // Column 1 carries the header style but no text. Column 2 holds the category path,
            // under the Path* header.
            categoryCell.setCellStyle(_headerStyle);
            HSSFCell categoryPathCell = row.createCell( (short)2 );
            categoryPathCell.setCellStyle(_summaryStyle);

            // write the category
            categoryPathCell.setCellValue(getExecutionCategoryDisplayName((BPMExecutionCategory) executionCategoriesList.get(index)));
        }

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
    }

    
    /**
     * exportAssociationsToSheet - add the objective association to the Excel sheet in the specified workbook
     * 
     * @param workbook    The work book
     * @param toObjectiveName    The name of the linked initiative or Objective which we associate to 
     * @param linkType    The link type of the association(Strategy or Initiative)
     * @return Work Book Object
     */
    private HSSFWorkbook exportAssociationsToSheet(HSSFWorkbook workbook,
                                                   String toObjectiveName,
                                                   int linkType ) {
        String method = "exportAssociationsToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "toName="+toObjectiveName,
                    "linkType="+linkType
            };
            _trcLog.entry( 111, method, arg);
        }
        // create the heading row if not created
        if (_addAssociationHeaderRow) {
            workbook = createColumnHeaderRow(workbook, _executionSheet, HEADER_ROW_EXECUTION_ASSOCIATION, 0 );
        }

        // create the association row
        HSSFRow row1 = _executionSheet.createRow(++_currentRow);
        
        HSSFCell blank1Cell = row1.createCell( (short)0 );
        blank1Cell.setCellStyle(_blankStyle);
        HSSFCell title1Cell = row1.createCell( (short)1 );
        title1Cell.setCellStyle(_headerStyle);
        HSSFCell typeCell = row1.createCell( (short)2 );
        typeCell.setCellStyle(_numberStyle);
        HSSFCell toObjectiveCell = row1.createCell( (short)3 );
        toObjectiveCell.setCellStyle(_nameStyle);
        toObjectiveCell.setEncoding(HSSFCell.ENCODING_UTF_16);

        // set the values for the association; the target name is only written for link type 1
        typeCell.setCellValue(linkType);
        // Link type 1 rows name the target objective taken from the association's To_OID.
        if (linkType == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE) {
            toObjectiveCell.setCellValue(toObjectiveName);
        } 
        ++_numberOfAssociationsExported;

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
    }

    
    /**
     * create the header for the worksheet
     * 
     * @param workbook Work Book Object
     * @param sheet    The sheet where you want to put the header
     * @param numberOfColumns  The number of column for this header
     * @param defaultRowHeight row Height
     * @param defaultExportScale print scale
     * @return Work Book Object
     */
    private HSSFWorkbook createSheetHeaderRow(HSSFWorkbook workbook,
                                              HSSFSheet sheet,
                                              int numberOfColumns,
                                              int defaultRowHeight,
                                              int defaultExportScale ) {

        // merge the cells
        ++_currentRow;
        // Region takes the first row, first column, last row and last column. The title therefore
        // spans columns 0 through numberOfColumns: 0..8 on the execution sheet, matching its nine
        // data columns, and 0..4 on the template sheet.
        sheet.addMergedRegion(new Region(_currentRow, (short)0, _currentRow, (short)numberOfColumns));

        sheet.setDisplayGridlines(false);
        sheet.setHorizontallyCenter(true);
        HSSFRow row = sheet.createRow(_currentRow);
        // After this increment _currentRow points past the title, and the next
        // createRow(++_currentRow) skips one more row. On a new sheet the title is in row 1, the
        // first column header is in row 3, and rows 0 and 2 stay empty.
        ++_currentRow;
        // The height is given in points.
        row.setHeightInPoints(defaultRowHeight);

        // create the font and style for the title cell
        HSSFFont fontStyle = workbook.createFont();
        fontStyle.setColor((short)9);
        fontStyle.setFontHeightInPoints((short)12);
        fontStyle.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fontStyle.setUnderline(HSSFFont.U_SINGLE);
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        cellStyle.setWrapText(true);
        cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        cellStyle.setFillForegroundColor((short)30);
        cellStyle.setFont(fontStyle);
        HSSFCell cell = row.createCell( (short)0  );
        cell.setCellStyle(cellStyle);

        // create the header cell
        GregorianCalendar  cal = new GregorianCalendar() ; 
        // The timestamp comes from Date.toString, so it is in the JVM default time zone, not the
        // client timeZoneOffset used for the data cells.
        Date currentTime = cal.getTime() ; //gets the current date and time
        HSSFPrintSetup print = sheet.getPrintSetup();
        print.setLandscape(true);
		// The print scale is a percentage: 75 for the execution sheet and 100 for the template
		// sheet.
		print.setScale((short)defaultExportScale);
        cell.setCellValue("# Exported on " + currentTime + " from ActiveInsight Database V6.1 #");

        return workbook;
    }


    /**
     * createColumnHeaderRow - this is a private utility to create the column headers for each type of export data
     * 
     * @param workbook Work Book Object
     * @param sheet    The sheet where you want to put the headers
     * @param headingType    the heading type (Objective, Values, Target, Status Zones, Categories, Association, Template Definition and Template Manager)
     * @param numValues     number of value or formula columns
     * @return Work Book Object
     */
    private HSSFWorkbook createColumnHeaderRow(HSSFWorkbook workbook,
                                               HSSFSheet sheet,
                                               int headingType,
                                               int numValues ) {

        // create the header row
        HSSFRow row = sheet.createRow(++_currentRow);

        // set the font and alignment style for the title
        HSSFFont fontStyle = workbook.createFont();
        fontStyle.setColor((short)8);
        fontStyle.setFontHeightInPoints((short)10);
        fontStyle.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        // Header cells get a bold 10-point font on the filled, bordered header style, built fresh
        // for each header row.
        HSSFCellStyle cellStyle = createCellStyleForHeader(workbook, true);
        cellStyle.setFont(fontStyle);

        // determine the values of the header based on the heading type
        HSSFCell cell = null; 
        // Header types 2, 3, 4, 5, 6, 8 and 9 put _blankStyle in column 0, so createCellStyles
        // must have run before them. Types 1, 7 and 10 use only the style built in this method.
        switch (headingType) {
        case HEADER_ROW_EXECUTION: // objective
            // create the cells
            cell = row.createCell( (short)0 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Execution Name*");
            cell = row.createCell( (short)1 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Perspective Name");
            cell = row.createCell( (short)2 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Value Type");
            cell = row.createCell( (short)3 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Rollup Type");
            cell = row.createCell( (short)4 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Summary");
            cell = row.createCell( (short)5 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Milestone");
            cell = row.createCell( (short)6 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Start Time");
            cell = row.createCell( (short)7 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Completion Time");
            cell = row.createCell( (short)8 );
            cell.setCellStyle(cellStyle);
            cell.setCellValue("Type");
            break;
        case HEADER_ROW_EXECUTION_TARGETS: // objective targets
            short startColumn = 0;
            // create the cells
            row.createCell( startColumn ).setCellStyle(_blankStyle);
            HSSFCell title1Cell = row.createCell( ++startColumn );
            title1Cell.setCellStyle(cellStyle);
            title1Cell.setCellValue("Targets");
            HSSFCell timeCell = row.createCell( ++startColumn );
            timeCell.setCellStyle(cellStyle);
            timeCell.setCellValue("Time*");
            HSSFCell valueCell = row.createCell( ++startColumn );
            valueCell.setCellStyle(cellStyle);
            valueCell.setCellValue("Value 0*");

            // create the remaining value columns
            for (int count = 1; count < numValues; count++) {
                HSSFCell value1Cell = row.createCell( ++startColumn );
                value1Cell.setCellStyle(cellStyle);
                value1Cell.setCellValue("Value " + count);
            }
            break;
            
            // creates the header row for the measurement template
        case HEADER_ROW_TEMPLATE_TARGETS: // measurement template targets
            startColumn = 0;
            // create the cells
            row.createCell( startColumn ).setCellStyle(_blankStyle);
            title1Cell = row.createCell( ++startColumn );
            title1Cell.setCellStyle(cellStyle);
            title1Cell.setCellValue("Targets");
            timeCell = row.createCell( ++startColumn );
            timeCell.setCellStyle(cellStyle);
            timeCell.setCellValue("Time Interval*");
            valueCell = row.createCell( ++startColumn );
            valueCell.setCellStyle(cellStyle);
            valueCell.setCellValue("Formula 0*");

            // create the remaining value columns
            for (int count = 1; count < numValues; count++) {
                HSSFCell value1Cell = row.createCell( ++startColumn );
                value1Cell.setCellStyle(cellStyle);
                value1Cell.setCellValue("Formula " + count);
            }
            break;
            
        case HEADER_ROW_EXECUTION_STATUS: // objective status

            // blank first column
            row.createCell( (short)0 ).setCellStyle(_blankStyle);

        	// this is the header for the status
            HSSFCell title2Cell = row.createCell( (short)1 );
            title2Cell.setCellStyle(cellStyle);
            title2Cell.setCellValue("Zones");

            // create the cells for the status zone and color
            HSSFCell zoneCell = row.createCell( (short)2 );
            zoneCell.setCellStyle(cellStyle);
            zoneCell.setCellValue("Zone*");
            HSSFCell colorCell = row.createCell( (short)3 );
            colorCell.setCellStyle(cellStyle);
            colorCell.setCellValue("Color*");
            break;

        // creates the header row for the measurement template
        case HEADER_ROW_TEMPLATE_STATUS: // measurement template status

            // blank first column
            row.createCell( (short)0 ).setCellStyle(_blankStyle);

            // this is the header for the status
            title2Cell = row.createCell( (short)1 );
            title2Cell.setCellStyle(cellStyle);
            title2Cell.setCellValue("Zones");

            // create the cells for the status zone and color
            zoneCell = row.createCell( (short)2 );
            zoneCell.setCellStyle(cellStyle);
            zoneCell.setCellValue("Zone*");
            colorCell = row.createCell( (short)3 );
            colorCell.setCellStyle(cellStyle);
            colorCell.setCellValue("Color*");
            break;        

        case HEADER_ROW_EXECUTION_VALUES: // objective values
            // create the cells
            row.createCell( (short)0 ).setCellStyle(_blankStyle);
            HSSFCell title3Cell = row.createCell( (short)1 );
            title3Cell.setCellStyle(cellStyle);
            title3Cell.setCellValue("Values");
            HSSFCell value1TimeCell = row.createCell( (short)2 );
            value1TimeCell.setCellStyle(cellStyle);
            value1TimeCell.setCellValue("Time*");
            HSSFCell valueActualCell = row.createCell( (short)3 );
            valueActualCell.setCellStyle(cellStyle);
            valueActualCell.setCellValue("Value*");
            break;
        case HEADER_ROW_EXECUTION_CATEGORIES: // objective categories
            // create the cells
            row.createCell( (short)0 ).setCellStyle(_blankStyle);
            HSSFCell categoryCell = row.createCell( (short)1 );
            categoryCell.setCellStyle(cellStyle);
            categoryCell.setCellValue("Category");
            HSSFCell category1Cell = row.createCell( (short)2 );
            category1Cell.setCellStyle(cellStyle);
            category1Cell.setCellValue("Path*");
            break;
        case HEADER_ROW_EXECUTION_ASSOCIATION: // objective associations
            // create the cells
            row.createCell( (short)0 ).setCellStyle(_blankStyle);
            HSSFCell associationCell = row.createCell( (short)1 );
            associationCell.setCellStyle(cellStyle);
            associationCell.setCellValue("Associations");
            HSSFCell typeAssociationCell = row.createCell( (short)2 );
            typeAssociationCell.setCellStyle(cellStyle);
            typeAssociationCell.setCellValue("Type*");
            HSSFCell toCell = row.createCell( (short)3 );
            toCell.setCellStyle(cellStyle);
            toCell.setCellValue("To Objective*");
            // Clearing the flag makes the association header appear once per initiative.
            // exportScorecard sets it back to true before each initiative's associations.
            _addAssociationHeaderRow = false;
            break;
            
            // creates the header row for the measurement template
        case HEADER_ROW_MEASUREMENT_TEMPLATE: // measurement template definition
            // create the cells
            HSSFCell templateNameCell = row.createCell( (short)0 );
            templateNameCell.setCellStyle(cellStyle);
            templateNameCell.setCellValue("Template Name*");
            HSSFCell templateDescriptionCell = row.createCell( (short)1 );
            templateDescriptionCell.setCellStyle(cellStyle);
            templateDescriptionCell.setCellValue("Description");
            HSSFCell templateCategoryCell = row.createCell( (short)2 );
            templateCategoryCell.setCellStyle(cellStyle);
            templateCategoryCell.setCellValue("Category");
            break;

        case HEADER_ROW_EXECUTION_SHARE: // execution share
            // create the cells
            HSSFCell scorecardNameCell = row.createCell( (short)0 );
            scorecardNameCell.setCellStyle(cellStyle);
            scorecardNameCell.setCellValue("Execution Share Name*");
            HSSFCell scorecardOwnerCell = row.createCell( (short)1 );
            scorecardOwnerCell.setCellStyle(cellStyle);
            scorecardOwnerCell.setCellValue("Owner*");
            HSSFCell scorecardExecutionCell = row.createCell( (short)2 );
            scorecardExecutionCell.setCellStyle(cellStyle);
            scorecardExecutionCell.setCellValue("Scorecard");
            break;
            
        default:
            // this case should never occur, but is included for safety
            if (_logError) {
                _trcLog.text(100, "createColumnHeaderRow", "Invalid row header value: "+headingType);
            }
            break;
        }

        return workbook;
    }
    

    /**
     * create the workbook cell styles
     * 
     * @param workbook
     */
    private void createCellStyles(HSSFWorkbook workbook) {

        // create the header style
        _headerStyle = createCellStyleForHeader(workbook, true /* wrap text */);
        _nameStyle = createCellStyleForString(workbook, true /* wrap text */);
        _numberStyle = createCellStyleForNumber(workbook, false /* wrap text */);
        _summaryStyle = createCellStyleForString(workbook, false /* wrap text */);
        // Summary and description text is left-aligned, while the other string cells stay centred.
        _summaryStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
        _dateStyle = createCellStyleForDate(workbook, false /* wrap text */);
        // Dates and times are written as formatted strings, so they use a right-aligned, wrapped
        // text style rather than a date format.
        _stringDateStyle= createCellStyleForString(workbook, true /* wrap text */);
        _stringDateStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
        _blankStyle = createCellStyleForBlank(workbook, false /* wrap text */);
    }

    
    /**
     * create the header cell style
     * 
     * @param workbook
     * @param wrapText
     * @return Cell Style
     */
    private HSSFCellStyle createCellStyleForHeader(HSSFWorkbook workbook, boolean wrapText) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        cellStyle.setWrapText(wrapText);
        cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        cellStyle.setFillForegroundColor((short)31);
        cellStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        return cellStyle;
    }
    

    /**
     * create the style for the string Cells
     * 
     * @param workbook
     * @param wrapText
     * @return Cell Style
     */
    private HSSFCellStyle createCellStyleForString(HSSFWorkbook workbook, boolean wrapText) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        cellStyle.setWrapText(wrapText);
        cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        return cellStyle;
    }

    
    /**
     * create the style for the numeric Cells
     * 
     * @param workbook
     * @param wrapText
     * @return Cell Style
     */
    private HSSFCellStyle createCellStyleForNumber(HSSFWorkbook workbook, boolean wrapText) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        cellStyle.setWrapText(wrapText);
        cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        return cellStyle;
    }

    
    /**
     * create the style for the date and time Cells
     * 
     * @param workbook
     * @param wrapText
     * @return Cell Style
     */
    private HSSFCellStyle createCellStyleForDate(HSSFWorkbook workbook, boolean wrapText) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        cellStyle.setWrapText(wrapText);
        // define the US excel date format mm/dd/yyyy hh:mm:ss AM/PM
        HSSFDataFormat dataFormat = workbook.createDataFormat();
        cellStyle.setDataFormat(dataFormat.getFormat("mm/dd/yyyy hh:mm:ss AM/PM"));
        cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        return cellStyle;
    }

    
    /**
     * create the style for the blank Cells
     * 
     * @param workbook
     * @param wrapText
     * @return Cell Style
     */
    private HSSFCellStyle createCellStyleForBlank(HSSFWorkbook workbook, boolean wrapText) {
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        cellStyle.setWrapText(wrapText);
        cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        return cellStyle;
    }

    /**
     * This is static, so it needs no instance and touches no export state.
     */
    public static String formatDateAndTime( long timeValue, int timeZoneOffset ) {

        // use the time zone offset to adjust the time
        Date nearestDate = TimeUtil.convertToClientTimeZone(new Date(timeValue), timeZoneOffset);

        // build the date part as month/day/year
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(nearestDate);
        // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, so 5
        // March 2007 gives "3/5/2007", followed by a space and the time text.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);

        // format the time using the US English locale
        String exportTime = TimeUtil.formatTimeWithFormat(EN_US_LOCALE, nearestDate, DateFormat.MEDIUM);

        // create the date and time string
        StringBuffer buffer = new StringBuffer(24);
        buffer.append(month).append('/').append(day).append('/').append(year);
        buffer.append(' ').append(exportTime);

        return buffer.toString();
    }

    
    /**
     * getNumberOfObjectivesExported
     * 
     * @return number of exported objectives
     */
    public int getNumberOfObjectivesExported() {
        return _numberOfObjectivesExported;
    }

    
    /**
     * getNumberOfTargetsExported
     * 
     * @return number of exported targets
     */
    public int getNumberOfTargetsExported() {
        return _numberOfTargetsExported;
    }

    
    /**
     * getNumberOfZonesExported
     * 
     * @return number of exported status zones
     */
    public int getNumberOfZonesExported() {
        return _numberOfZonesExported;
    }

    
    /**
     * getNumberOfValuesExported
     * 
     * @return number of exported values
     */
    public int getNumberOfValuesExported() {
        return _numberOfValuesExported;
    }

    
    /**
     * getNumberOfAssociationsExported
     * 
     * @return number of exported associations
     */
    public int getNumberOfAssociationsExported() {
        return _numberOfAssociationsExported;
    }
    
    
    /**
     * exportMeasurementTemplate.
     * 
     * @param outputStream
     * @param compTemplate
     */
    public void exportMeasurementTemplate(OutputStream outputStream,
    							BPMCompMeasurementTemplate compTemplate )
            throws WBPMCommandException {
        String method = "exportMeasurementTemplate()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "outputStream=" + outputStream,
                    "compTemplate=" + compTemplate
            };
            _trcLog.entry( 111, method, arg);
        }

        // create a new workbook and add template defintion information
        HSSFWorkbook workbook = new HSSFWorkbook();
        //template information
        BPMMeasurementTemplateCategory templateCategory = compTemplate.getCategory();
        String categoryName = templateCategory.getName();
        workbook = exportTemplateDefinitionToSheet(workbook, compTemplate.getDefinition(), categoryName);
        //template target 
        List targetsList = compTemplate.getTargets();
        // Sorting by time unit and then ordinal is required by exportTemplateTargetsToSheet, which
        // counts ordinals and collects formulas in one pass each.
        targetsList = Utils.sortBPMMeasurementTemplateTargetByTimeUnitAndOridinal(targetsList);
        workbook = exportTemplateTargetsToSheet(workbook, targetsList);
       		
        //template status
        BPMUtils.sortTemplateStatusByZone(compTemplate.getZones());
        // Zones are written after the targets, so the template sheet reads definition, targets,
        // then zones.
        workbook = exportTemplateStatusToSheet(workbook, compTemplate.getZones());

        // write the workbook to the output stream
        try {
            workbook.write(outputStream);
        }
        catch (IOException ioe) {
        	// The template name is read only on failure, to label the error.
        	String templateName = compTemplate.getDefinition().getName();
            if (_logError) {
                _trcLog.text(100, method, "Exception Message = "+ioe.toString());
                _trcLog.text(100, method, "templateName="+templateName);
            }
            throw HandleCommandExceptions.handleException(BasicCommandMessages.EXPORT_FILE_IO_ERROR_1, new Object[]{templateName});
        }

        if (_traceMedium) {
        	_trcLog.exit( 111, method);
        }
    }


    /**
     * exportTemplateDefinitionToSheet - add the template definition row to the workbook
     * 
     * @param workbook
     * @param templateDefinition
     * @param categoryName
     * @return workbook object
     */
	private HSSFWorkbook exportTemplateDefinitionToSheet(HSSFWorkbook workbook,
			BPMMeasurementTemplate templateDefinition, String categoryName) {

		String method = "exportTemplateDefinitionToSheet()";
		if (_traceMedium) {
			Object[] arg = new Object[] { "workbook=" + workbook,
					"templateDefinition=" + templateDefinition,
					"categoryName=" + categoryName };
			_trcLog.entry(111, method, arg);
		}

		// create the sheet
		if (_measurementTemplateSheet == null) {
			// The template sheet is set up once per instance in this order: title row, header type
			// 7, then the shared styles. Building the styles after the header works only because
			// header type 7 uses its own style and not _blankStyle. The template rows below do
			// need the shared styles.
			_measurementTemplateSheet = workbook.createSheet("MeasurementTemplate");

			// set the column widths
			_measurementTemplateSheet.setColumnWidth((short) 0, (short) 6000); // Template Name
			// Widths are in 1/256 of a character: 6000 is about 23 characters and 5550 about 21.7.
			_measurementTemplateSheet.setColumnWidth((short) 1, (short) 5550); // Description
			_measurementTemplateSheet.setColumnWidth((short) 2, (short) 6000); // Category

			// create the title
			workbook = createSheetHeaderRow(workbook, _measurementTemplateSheet,
					4,
					24, 100);
			// create the heading row
			workbook = createColumnHeaderRow(workbook,
					_measurementTemplateSheet,
					HEADER_ROW_MEASUREMENT_TEMPLATE, 0);
			// create the cell styles
			createCellStyles(workbook);
		}

		// create the template row
		HSSFRow row = _measurementTemplateSheet.createRow(++_currentRow);

		HSSFCell measurementTemplateNameCell = row.createCell((short) 0);
		measurementTemplateNameCell.setCellStyle(_nameStyle);
		measurementTemplateNameCell.setEncoding(HSSFCell.ENCODING_UTF_16);

		HSSFCell measurementTemplateDescriptionCell = row.createCell((short) 1);
		measurementTemplateDescriptionCell.setCellStyle(_summaryStyle);
		measurementTemplateDescriptionCell.setEncoding(HSSFCell.ENCODING_UTF_16);

		HSSFCell measurementTemplateCategoryCell = row.createCell((short) 2);
		measurementTemplateCategoryCell.setCellStyle(_nameStyle);
		measurementTemplateCategoryCell.setEncoding(HSSFCell.ENCODING_UTF_16);

		// set the values
		measurementTemplateNameCell.setCellValue(templateDefinition.getName());
		// The category name is written as given. It comes from the template's category in
		// exportMeasurementTemplate.
		measurementTemplateCategoryCell.setCellValue(categoryName);
		
        // get description string
        String description = templateDefinition.getDescription();
        if (description != null) {
        	// A null description is written as "", so the cell always holds a string.
        	measurementTemplateDescriptionCell.setCellValue(description);
        } else {
        	measurementTemplateDescriptionCell.setCellValue("");
        }

		// increment the total number of exported templates
		++_numberOfTemplateExported;

		// if this is the first template, then position on the first cell
		if (_numberOfTemplateExported == 1) {
			measurementTemplateNameCell.setAsActiveCell();
		}

		if (_traceMedium) {
			_trcLog.exit(111, method, "workbook: " + workbook);
		}

		return workbook;
	}  
    
	
    /**
     * exportTemplateTargetsToSheet - add the measurement template targets to the Excel sheet in the specified workbook
     * 
     * @param workbook        The workbook reference
     * @param targetsList    The list of measurement template targets
     * @return Work Book Object
     */
    private HSSFWorkbook exportTemplateTargetsToSheet(HSSFWorkbook workbook,
                                                      List targetsList ) {
        String method = "exportTemplateTargetsToSheet()";
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "targetsList="+targetsList,
            };
            _trcLog.entry( 111, method, arg);
        }

        int ordinal = 0;
        short startColumn = 3;
        // determine the maximum number of targets per record
        BPMMeasurementTemplateValue sampleTemplateTarget = null;
        // This is the same single-pass count as in exportTargetsToSheet. It relies on
        // exportMeasurementTemplate having sorted by time unit and then ordinal, so that each
        // ordinal k comes after some ordinal k-1. Example: time unit A with ordinal 0 and time
        // unit B with ordinals 0 and 1 give the sequence 0,0,1 and a count of 2. Each newly
        // counted ordinal also widens its formula column, starting at column 3.
        Iterator iter = targetsList.iterator();
        while (iter.hasNext()) {
        	sampleTemplateTarget = (BPMMeasurementTemplateValue) iter.next();
            if (sampleTemplateTarget.getORDINAL() == ordinal) {
            	//  set the width of each formula column
            	_measurementTemplateSheet.setColumnWidth(startColumn++, (short) 5000);
                ++ordinal;  // increment the number of values
            }
        }
        sampleTemplateTarget = null;
        iter = null;

        // create the heading row based on the maximum targets
        workbook = createColumnHeaderRow(workbook, _measurementTemplateSheet, HEADER_ROW_TEMPLATE_TARGETS, ordinal );

        // add the targets to the spread sheet
        long targetTime = 0;
        int targetValueSize = 0;
        sampleTemplateTarget = null;
        int numTargets = targetsList.size();
        for (int index = 0; index < numTargets; index++) {
        	sampleTemplateTarget = (BPMMeasurementTemplateValue) targetsList.get(index);
            ordinal = sampleTemplateTarget.getORDINAL();

            // if this is the first entry, then create the row
            if (ordinal == 0) {
                HSSFRow row = _measurementTemplateSheet.createRow(++_currentRow);

                // create the cells
                startColumn = 3;
                row.createCell( (short)0 ).setCellStyle(_blankStyle);
                row.createCell( (short)1 ).setCellStyle(_headerStyle);
                HSSFCell targetTimeCell = row.createCell( (short)2 );
                targetTimeCell.setCellStyle(_numberStyle);
                HSSFCell targetFormulaCell = row.createCell( startColumn );
                targetFormulaCell.setCellStyle(_nameStyle);

                // write the target value
                targetTime = sampleTemplateTarget.getTIMEUNIT();
                targetTimeCell.setCellValue(targetTime);
                targetFormulaCell.setCellValue(sampleTemplateTarget.getFORMULA());
                // Each formula, including Formula 0, adds one to the same counter used for
                // execution targets.
                ++_numberOfTargetsExported;
                sampleTemplateTarget = null;

                // determine how many values exist for this time
                HSSFCell valueCell = null;
                targetValueSize = 1;
                BPMMeasurementTemplateValue sampleTemplateTargetDup = null;
                Iterator iterDup = targetsList.iterator();
                while (iterDup.hasNext()) {
                	sampleTemplateTargetDup = (BPMMeasurementTemplateValue) iterDup.next();
                    // Rows group by equal time unit. As with execution targets, a missing ordinal
                    // leaves every later ordinal of that time unit unwritten.
                    if (sampleTemplateTargetDup.getTIMEUNIT() == targetTime && sampleTemplateTargetDup.getORDINAL() == targetValueSize) {
                        // allocate the value cell
                        valueCell = row.createCell( ++startColumn );
                        valueCell.setCellStyle(_nameStyle);
                        valueCell.setCellValue(sampleTemplateTargetDup.getFORMULA());
                        ++targetValueSize;
                        ++_numberOfTargetsExported;
                    }
                    sampleTemplateTargetDup = null;
                }
                iterDup = null;
                row = null;
                targetTimeCell = null;
                targetFormulaCell = null;
            }
            sampleTemplateTarget = null;
        }

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;
    }
	
    /**
     * export the measurement template status to the Excel sheet
     * 
     * @param workbook The work book
     * @param statusList The list of status defined by admin
     * @return Work Book Object
     */
    private HSSFWorkbook exportTemplateStatusToSheet(HSSFWorkbook workbook,
                                             List statusList ) {
        String method = "exportTemplateStatusToSheet()";
        BPMMeasurementTemplateStatus templateStatus = null;
        if (_traceMedium) {
            Object[] arg = new Object[] {
                    "workbook="+workbook,
                    "statusList="+statusList
            };
            _trcLog.entry( 111, method, arg);
        }
        
        // create the heading row
        workbook = createColumnHeaderRow(workbook, _measurementTemplateSheet, HEADER_ROW_TEMPLATE_STATUS, 0 );

        // add the status to the spread sheet
        int numberOfZones = statusList.size();
        for (int index = 0; index < numberOfZones; index++) {
        	templateStatus = (BPMMeasurementTemplateStatus) statusList.get(index);

            // create the cells
            HSSFRow row = _measurementTemplateSheet.createRow(++_currentRow);
            
            HSSFCell blankCell = row.createCell( (short)0 );
            blankCell.setCellStyle(_blankStyle);
            HSSFCell warningEventBoolCell = row.createCell( (short)1 );
            warningEventBoolCell.setCellStyle(_headerStyle);
            HSSFCell zoneCell = row.createCell( (short)2 );
            zoneCell.setCellStyle(_numberStyle);
            HSSFCell colorCell = row.createCell( (short)3 );
            colorCell.setCellStyle(_numberStyle);

            // Same layout as exportStatusToSheet: columns 0 and 1 are styled and empty, and zone
            // and color go in columns 2 and 3.
            zoneCell.setCellValue(templateStatus.getMT_ZONE());
            colorCell.setCellValue(templateStatus.getMT_COLOR());
            ++_numberOfZonesExported;
            
            templateStatus = null;
            blankCell = null;
            warningEventBoolCell = null;
            zoneCell = null;
            colorCell = null;
            row = null;    	
        }   

        if (_traceMedium) {
            _trcLog.exit( 111, method, "workbook: "+workbook);
        }

        return workbook;        
    }
	
	/**
	 * get the number of measurement template definition exported
	 * 
	 * @return number of exported templates
	 */
	public int getNumberOfTemplateExported() {
		return _numberOfTemplateExported;
	}
}
