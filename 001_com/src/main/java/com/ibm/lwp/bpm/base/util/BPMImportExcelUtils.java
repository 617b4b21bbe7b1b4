package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.cmd.AddBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.TargetsCacheManager;
import com.ibm.lwp.bpm.cmd.UpdateBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.ModifyBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompMeasurementTemplateImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Import all objective related data from an Excel spreadsheet (xls) file.
 */
public class BPMImportExcelUtils extends BPMImportExportUtils {

	/**
	 * constant holding copyright information
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * trace and logging
	 */
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMImportExcelUtils.class);

	/**
	 * trace and logging switches
	 */
	private static boolean _traceHigh = _trcLog.isLogging(112);
	private static boolean _traceMedium = _trcLog.isLogging(111);
	private static boolean _traceLow = _trcLog.isLogging(110);
	private static boolean _logError = _trcLog.isLogging(100);

	/**
	 * Date text in the sheet is always parsed with this US English locale, whatever the server
	 * default. Section rows, flags, the message insert and the counters are kept in instance
	 * fields, so one instance serves one import at a time.
	 */
	private static Locale EN_US_LOCALE = new Locale("en", "US");
	
	/**
	 * rows of the sub sections found below the current objective row
	 */
    private List _targetRowsList = null;
    private List _zoneRowsList = null;
    private List _valueRowsList = null;
    private List _executionCategoryRowsList = null;
    private List _associationRowsList = null;

	/**
	 * names of the attributes failing validation
	 */
	private String _msgInsert = null;

	/**
	 * flags telling which attributes were read from the current objective row
	 * (indexed by column) - reset for every objective row
	 */
	private boolean[] _attributeFlag = new boolean[9]; 

	/**
	 * earliest imported target time, used as start time of a newly added objective
	 */
	private long _firstTargetTime = -32768L;

	/**
	 * counters
	 */
	private int _numberOfObjectivesAdded = 0;
	private int _numberOfObjectivesUpdated = 0;
	private int _numberOfObjectivesSkipped = 0;
	private int _numberOfObjectivesImported = 0;
	private int _numberOfTargetsImported = 0;
	private int _numberOfZonesImported = 0;
	private int _numberOfValuesAdded = 0;
	private int _numberOfValuesUpdated = 0;
	private int _numberOfValuesSkipped = 0;
	private int _numberOfAssociationsAdded = 0;
	private int _numberOfAssociationsUpdated = 0;
	private int _numberOfTargetOrdinals = 0;

	/**
	* template specific
	*/
	private BPMCompMeasurementTemplate _compMeasurementTemplate = null;
	private BPMMeasurementTemplate _templateDefinition = null;
	private BPMMeasurementTemplateCategory _templateCategory = null;
	private int _numberOfTemplateImported = 0;

	/**
	 * Constructor: BPMImportExcelUtils
	 */
	public BPMImportExcelUtils() {
		super();
		if (_traceMedium) {
			_trcLog.entry(111, "BPMImportExcelUtils()");
		}
	}

	/**
	 * Imports a single objective from an xls Excel spreadsheet (InputStream).
	 * The spreadsheet must have the format produced by the BPMExportExcelUtils component.
	 * 
	 * Only the worksheet in the first (0) position is processed.
	 * 
	 * @param objective - the objective to import the data into
	 * @param inputStream - the xls file input stream
	 * @param mode - the import mode (0,1,2,3)
	 * @param timeZoneOffset - the adjustment in minutes from GMT of the client's time zone for determining the current date and time for the client (includes Daylight Savings time, if applicable)
	 * @param targetsValuesStartDate - the start date for importing the targets and values (time in milliseconds)
	 * @param targetsValuesEndDate - the end date for importing the targets and values (time in milliseconds)
	 * @param user - the authenticated user account
	 */	
	public void importObjective(BPMObjective objective, InputStream inputStream, int mode, int timeZoneOffset, long targetsValuesStartDate, long targetsValuesEndDate, User user) 
		throws WBPMCommandException, DataBackendException {
			
		String methodName = "importObjective()";
		if (_traceMedium) {
			Object[] params = {"objective=" + objective, "inputStream=" + inputStream, "mode=" + mode, "timeZoneOffset=" + timeZoneOffset, "targetsValuesStartDate=" + targetsValuesStartDate, "targetsValuesEndDate=" + targetsValuesEndDate, "user=" + user};
			_trcLog.entry(111, methodName, params);
		}

		// pre-import data
		BPMObjectID objectiveOID = objective.getObjectiveID();
		String objectiveName = objective.getName();
		int type = objective.getType();

		// get workbook
		HSSFWorkbook workbook = getWorkbook(inputStream, objectiveOID, objectiveName);

		// get worksheet - objective from first page (0)
		HSSFSheet workSheet = workbook.getSheetAt(0);

		// start transaction
		BPMTransaction tran = BPMDataStore.getTransaction();
		tran.begin();		
		try {
			// Single import starts at row 0 and passes false, so association rows are never read
			// here. The first row whose column A equals the objective's name is used.
			HSSFRow objectiveRow = getObjectiveRow(workSheet, 0, objectiveName, mode, false);
			// import objective values
			BPMObjective tempObj = importObjectiveFromSheet(objectiveRow, objectiveName, timeZoneOffset);
	
			// update objective
			updateObjectiveRecord(objectiveOID, type, tempObj, user);
	
			// import targets, zones and values
			importExecutionTargetsZonesAndValues(mode, timeZoneOffset, targetsValuesStartDate, targetsValuesEndDate, objective, user);

			// import execution category list
			BPMObjectID userPW = getPrincipalForUser(user.getID()).getObjectID();
			// Column C of each category row holds a colon-separated path. Each path is created as
			// needed under the importing user's principal and linked to the objective; a link that
			// already exists is not added again.
			if(_executionCategoryRowsList != null && _executionCategoryRowsList.size()>0){
				BPMExecutionCategory category = null;
				for(int i=0; i<_executionCategoryRowsList.size();i++){
					HSSFRow excelRow = (HSSFRow)_executionCategoryRowsList.get(i);
					HSSFCell categoryCell = excelRow.getCell((short)2);
					String categoryPath = categoryCell.getStringCellValue();
					category = addExecutionCategoryByPath(categoryPath, userPW, user);
					if (category != null) {
						addExecutionCategoryAssociation(objective.getObjectID(), category.getObjectID(), user);
					}
				}
			}

		} catch (WBPMCommandException cmdex) {
			// Rollback also drops this objective's cached targets, so the cache does not keep
			// targets written inside the rolled-back transaction.
			tran.setRollbackOnly();
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			// clear cached targets
			TargetsCacheManager.getInstance().removeTargetsForAnObjective(objective.getObjectID());
			throw cmdex;
		} catch (DataBackendException dbe) {
			tran.setRollbackOnly();
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", dbe);
			}
			// clear cached targets
			TargetsCacheManager.getInstance().removeTargetsForAnObjective(objective.getObjectID());	
			throw dbe;
		}
		tran.commit();
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}
	}

	/**
	 * Imports all objectives in the xls spreadsheet (InputStream) Excel spreadsheet for the given scorecard.
	 * The spreadsheet must have the format produced by the BPMExportExcelUtils component.
	 * 
	 * Only the worksheet in the first (0) position is processed.
	 * 
	 * Executes in a single transaction so that any error will cause a rollback of all objectives.
	 * 
	 * @param scorecardOID - the scorecard ID
	 * @param inputStream - the xls file input stream
	 * @param mode - the import mode (0,1,2,3)
	 * @param timeZoneOffset - the adjustment in minutes from GMT of the client's time zone for determining the current date and time for the client (includes Daylight Savings time, if applicable)
	 * @param targetsValuesStartDate - the start date for importing the targets and values (time in milliseconds)
	 * @param targetsValuesEndDate - the end date for importing the targets and values (time in milliseconds)
	 * @param user - the authenticated user account
	 * @exception WBPMCommandException
	 * @exception DataBackendException if an error occurs when updating objectives in the database
	 * @exception ConcurrentModificationException
	 */	
	public void importScorecard(BPMObjectID scorecardOID, InputStream inputStream, int mode, int timeZoneOffset, long targetsValuesStartDate, long targetsValuesEndDate, User user) 
		throws WBPMCommandException, DataBackendException, ConcurrentModificationException {
			
		String methodName = "importScorecard()";
		if (_traceMedium) {
			Object[] params = {"scorecard=" + scorecardOID, "inputStream=" + inputStream, "mode=" + mode, "timeZoneOffset=" + timeZoneOffset, "targetsValuesStartDate=" + targetsValuesStartDate, "targetsValuesEndDate=" + targetsValuesEndDate, "user=" + user};
			_trcLog.entry(111, methodName, params);
		}

		// get workbook
		HSSFWorkbook workbook = getWorkbook(inputStream, null, null);

		// get worksheet - objectives from first page (0)
		HSSFSheet workSheet = workbook.getSheetAt(0);

		// start transaction
		BPMTransaction tran = BPMDataStore.getTransaction();
		tran.begin();

		String name = null;
		HSSFRow objectiveRow = null;
		HSSFCell typeCell = null;
		List tempObjList = new ArrayList();
		List executionShareRows = null;
		List objectiveRows = null;
		try {
			// Only rows of 'Execution Name*' sections are returned; execution share rows are read
			// separately below.
			objectiveRows = getObjectiveRows(workSheet, mode);
			HSSFRow excelRow = null;
			BPMExecutionCategory category = null;
			
			int count = objectiveRows.size();
			List associationObjectivesVerifyList = null;
			List associationObjectivesList = new ArrayList();
			List objAssocList = new ArrayList();

			// used to know if the objective is being added
			boolean isNewObjective = false;
			
			// process each objective row
			for (int i = 0; i < count; i++) {
				
				// get objective row from sheet
				objectiveRow = (HSSFRow) objectiveRows.get(i);
				isNewObjective = false;
				_firstTargetTime = -32768L;

				// Column A holds the name. getObjectiveRows returns only rows whose column A is a
				// non-blank string that is neither a header nor a '#' row.
				name = (objectiveRow.getCell((short) 0)).getStringCellValue();
				
				// Column I (index 8) holds the type; a missing cell is treated here as not an
				// initiative.
				typeCell = objectiveRow.getCell((short) 8);

				// get existing objective if any - matching name and scorecard OID
				BPMObjective existingObj = findObjectiveInDB(name, scorecardOID, user);
				BPMObjective tempObj = null;
				if(typeCell != null && typeCell.getNumericCellValue() == 2){
					// initiatives also read their association rows
					tempObj = importObjectiveFromSheet(getObjectiveRow(workSheet, objectiveRow.getRowNum(), name, mode, true), name, timeZoneOffset);
				}	else {
					tempObj = importObjectiveFromSheet(getObjectiveRow(workSheet, objectiveRow.getRowNum(), name, mode, false), name, timeZoneOffset);
				}

				if (null != existingObj) {	
					// update existing objective
					updateObjectiveRecord(existingObj.getObjectiveID(), existingObj.getType(), tempObj, user);
					
				} else {
					// add new objective
					existingObj = addObjectiveRecord(scorecardOID, tempObj, user);
					isNewObjective = true;
				}

				// add objective to collection
				tempObjList.add(existingObj);
				
				// import targets, zones and values
				importExecutionTargetsZonesAndValues(mode, timeZoneOffset, targetsValuesStartDate, targetsValuesEndDate, existingObj, user);
				
				// update objective start time
				if (isNewObjective && !(_attributeFlag[6]) && _firstTargetTime != -32768L) {
					
					// A new objective whose row gave no start time was created with the current
					// time. That start time is replaced by the earliest target time imported for
					// it, and -32768 marks 'no target time recorded'. Example: targets added at
					// times 500 and 200 give a start time of 200.
					updateObjectiveStartTime(existingObj.getObjectiveID(), _firstTargetTime, user);				
					isNewObjective = false;
					_firstTargetTime = -32768L;
				}
				
				// import execution category list
				BPMObjectID userPW = getPrincipalForUser(user.getID()).getObjectID();
				if(_executionCategoryRowsList != null && _executionCategoryRowsList.size()>0){
					
					for(int j=0; j<_executionCategoryRowsList.size();j++){
						excelRow = (HSSFRow)_executionCategoryRowsList.get(j);
						HSSFCell categoryCell = excelRow.getCell((short)2);
						String categoryPath = categoryCell.getStringCellValue();
						category = addExecutionCategoryByPath(categoryPath, userPW, user);
						if (category != null) {
							addExecutionCategoryAssociation(existingObj.getObjectID(), category.getObjectID(), user);
						}
					}
				}

				// store the initiative along with its association rows
				if(_associationRowsList != null && _associationRowsList.size()>0 && existingObj.getType()==BPMObjective.TYPE_INITIATIVE){
					// Association rows are applied only after every objective row has been
					// imported, so a 'To Objective' name may refer to an objective added further
					// down the sheet. Each entry is a two-element list: the initiative at index 0
					// and its association rows at index 1.
					associationObjectivesVerifyList = new ArrayList(2);
					associationObjectivesVerifyList.add(existingObj);
					associationObjectivesVerifyList.add(_associationRowsList);
					objAssocList.add(associationObjectivesVerifyList);
				}else if (existingObj.getType() == BPMObjective.TYPE_INITIATIVE){
					// initiative without association rows
					associationObjectivesList.add(existingObj);
				}

				// reset row lists
				_targetRowsList = null;
				// The section rows are cleared before the next objective because getObjectiveRow
				// assigns a list only when it finds that section's header. Without this, an
				// objective with no Targets or Values section would reuse the rows of the
				// objective before it.
				_zoneRowsList = null;
				_valueRowsList = null;
				_executionCategoryRowsList = null;
				_associationRowsList = null;

			} // end objective
			
			// read all the execution shares
			executionShareRows = getExecutionShareRows(workSheet);
			// process each execution share row				
			String objectiveName = null;
			String ownerName = null;
			String scorecardName = null;
			BPMObjective originalObj = null;
			BPMScorecard originalScorecard = null;

			
			if (executionShareRows != null && executionShareRows.size()>0) {
				for (int j=0; j<executionShareRows.size();j++) {
					excelRow = (HSSFRow)executionShareRows.get(j);
					objectiveName = (excelRow.getCell((short)0)).getStringCellValue();
					ownerName = (excelRow.getCell((short)1)).getStringCellValue();
					scorecardName = (excelRow.getCell((short)2)).getStringCellValue();
					// A blank scorecard name selects the owner's unnamed scorecard (see
					// getScorecardByOwnerAndName).
					if (scorecardName.trim().length()<=0) {
						scorecardName = null;
					}

					// get objective from owner
					originalScorecard = getScorecardByOwnerAndName(ownerName, scorecardName);
					if (originalScorecard == null) {
						_numberOfObjectivesSkipped++;
						// log error and skip this execution share
						if (_logError) {
							_trcLog.text(100, methodName, "cannot resolve scorecard " +
									"indicated by execution share, objective name = "+ objectiveName +
									" owner name = "+ ownerName + " scorecard name = "+ scorecardName);
						}
						continue;
					} 
					// check if the owner of the scorecard have the authority to share objectives from that scorecard to target scorecard
					BPMScorecard targetScorecard = ScorecardUtils.findScorecardByScorecardOID(user, scorecardOID);
					boolean hasPermission = false;
					// The check is made for the owner of the source scorecard, not for the
					// importing user. A SecurityException counts as no permission, and the share
					// is skipped like an unresolved one.
					try {
						hasPermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(originalScorecard.getOwner_OID()), targetScorecard, ActionImpl.PUSH_TO);
					} catch (com.ibm.lwp.bpm.security.SecurityException e) {
						// treated as no permission
					}	
					if (!hasPermission) {
						_numberOfObjectivesSkipped++;
						if (_logError) {
							_trcLog.text(100, methodName, "owner of original objective " +
									"doesn't have permission to share to current user, objective name = "+ objectiveName +
									" owner name = "+ ownerName + " scorecard name = "+ scorecardName);
						}
						continue;
					}

					// lookup objective in scorecard
					originalObj = getObjectivesforName_Scorecard(objectiveName, originalScorecard.getObjectID(), 
								Long.MAX_VALUE);
					// Only an objective whose completion time equals Long.MAX_VALUE is matched;
					// one with any other completion time is treated as not found.
					if (originalObj == null) {
						_numberOfObjectivesSkipped++;
						// log error and skip this execution share
						if (_logError) {
							_trcLog.text(100, methodName, "cannot resolve objective " +
									"indicated by execution share, objective name = "+ objectiveName +
									" owner name = "+ ownerName + " scorecard name = "+ scorecardName);
						}
						continue;
					}
					// create execution share
					addExecutionShare(originalObj.getObjectID(), scorecardOID, user);
				}
			}

			if (objAssocList != null && objAssocList.size()>0) {
				List assocList = null;
				BPMObjective objective = null;
				for (int j=0; j<objAssocList.size(); j++) {
					assocList = (List)objAssocList.get(j);
					objective = (BPMObjective)assocList.get(0);
					List associationRowsList = (List)assocList.get(1);
					importExecutionAssociations(associationRowsList, scorecardOID, objective, user);
				}
			}

			// An initiative without association rows gets a link of type 2 to this scorecard. This
			// happens only if it has no outgoing association of any kind yet (see
			// findAssociation).
			if (associationObjectivesList != null && associationObjectivesList.size()>0) {
				BPMObjective objective = null;
				// One association object is reused for every initiative. All three fields are
				// overwritten before each add, and addAssociationRecord only reads them.
				BPMExecutionAssociation assoc = ((BPMExecutionAssociationHome) ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null)).create();
				for (int j=0; j<associationObjectivesList.size(); j++) {
					objective = (BPMObjective)associationObjectivesList.get(j);
					if (!findAssociation(objective, user)) {
						assoc.setLink_Type(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
						assoc.setTo_OID(scorecardOID);
						assoc.setFrom_OID(objective.getObjectiveID());
						addAssociationRecord(assoc, objective, user);
					}
				}
			}

		    // check if objectiveRows is null
		    if( objectiveRows == null && executionShareRows == null){
		    	if (_logError) {
		    		_trcLog.text(100, methodName, "No data executions or execution shares found in file");
		    	}
		    	throwFileFormatError("importScorecard", "execution", 0);
		    }
		} catch (WBPMCommandException cmdex) {
			// Only objectives already put in tempObjList have their cached targets dropped.
			tran.setRollbackOnly();
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			clearTargetsCacheForObjectives(tempObjList);	
			throw cmdex;
		} catch (DataBackendException dbe) {
			tran.setRollbackOnly();
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", dbe);
			}
			clearTargetsCacheForObjectives(tempObjList);	
			throw dbe;
		} catch (NumberFormatException numberFormatException) { // checked when finding objective rows
			if(_logError){
				_trcLog.text(100, methodName, "Exception:", numberFormatException);
			}
			tran.setRollbackOnly();
			clearTargetsCacheForObjectives(tempObjList);
			throwNumberFormatException(numberFormatException, methodName, "Type", name, objectiveRow.getRowNum() + 1);
		}
			
		tran.commit();
	
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}

		// check if objectiveRows & executionShareRows are null
		if((objectiveRows.size() <= 0 || objectiveRows == null) && (executionShareRows.size() <= 0 || executionShareRows == null)) {
			throwRecordNotFoundException(methodName, "Execution Name*");
		}
	}

	/**
	 * clearTargetsCacheForObjectives - clears the cached targets of the given objectives
	 * @param tempObjList - the list of objectives
	 */
	private void clearTargetsCacheForObjectives(List tempObjList){
		BPMObjective tempObjective = null;
		for(int i = 0; i < tempObjList.size(); i++){
			tempObjective = (BPMObjective)tempObjList.get(i);
			TargetsCacheManager.getInstance().removeTargetsForAnObjective(tempObjective.getObjectID());	
		}
	}
		
	
	/**
	 * Update the objective record in the datastore. Attributes are used if valid or changed.
	 * 
	 * @param objectiveOID - the objective ID
	 * @param type - the objective record type
	 * @param tempObj - the temporary objective containing attribute read from the spreadsheet
	 * @exception WBPMCommandException 
	 */
	private void updateObjectiveRecord(BPMObjectID objectiveOID, int type, BPMObjective tempObj, User user) 
		throws WBPMCommandException {
			
		String methodName = "updateObjectiveRecord";
		int count = 0;
		try {
			if (_traceMedium) {
				_trcLog.entry(111, methodName);
			}
	
			// validate flags
			for (int i = 0; i < 9; i++) {
				// Only perspective (1), summary (4), milestone (5), start time (6) and completion
				// time (7) trigger an update; flags 2, 3 and 8 never do. Example: a row that fills
				// only Value Type and Type leaves the stored objective and the counters unchanged.
				if (_attributeFlag[i]) {
					// value type, rollup type and type are not updated
					if (i == 2 || i == 3 || i == 8) {
						continue;
					} 
					count++;
					break;
				}
			}
			if (count == 0) {
				if (_traceMedium) {
					_trcLog.exit(111, methodName, "Objective not updated: " + tempObj.getName());
				}
				return;
			}
				
			// create necessary command instances
			UpdateBPMObjectiveCommand updateBPMObjectiveCommand = new UpdateBPMObjectiveCommand();
	
			updateBPMObjectiveCommand.reset();
							
			updateBPMObjectiveCommand.setUser(user);
			updateBPMObjectiveCommand.setObjectID(objectiveOID);
			// The perspective is changed only when the stored objective is type 1. For other
			// types, a perspective in the sheet is read and validated but not applied.
			if (_attributeFlag[1]) { // perspective OID
				if (type == BPMObjective.TYPE_OBJECTIVE) {
					updateBPMObjectiveCommand.setPerspective_OID(tempObj.getPerspective_OID());
				}
			}
			// An empty Summary cell leaves flag 4 unset, so an update never clears an existing
			// summary.
			if (_attributeFlag[4]) { // summary
				updateBPMObjectiveCommand.setSummary(tempObj.getSummary());
			}
			if (_attributeFlag[5]) { // milestone
				updateBPMObjectiveCommand.setMilestone(tempObj.getMilestone());
			}
			if (_attributeFlag[6]) { // start time
				updateBPMObjectiveCommand.setStart_Time(tempObj.getStart_Time());
			}
				
			updateBPMObjectiveCommand.execute();	
			if (updateBPMObjectiveCommand.getExecuteStatus() == 1) {
				// increase objective updated count
				_numberOfObjectivesUpdated++;
				// increase objective imported count
				_numberOfObjectivesImported++;
			}
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}
	}

	/**
	 * Add the objective record in the datastore. Attributes are used if valid or changed.
	 * 
	 * @param scorecardOID - the scorecard ID
	 * @param tempObj - the temporary objective containing attribute read from the spreadsheet
	 * @exception WBPMCommandException 
	 */
	private BPMObjective addObjectiveRecord(BPMObjectID scorecardOID, BPMObjective tempObj, User user) 
		throws WBPMCommandException {
			
		String methodName = "addObjectiveRecord";
		BPMObjective objective = null;
		try {
			if (_traceMedium) {
				_trcLog.entry(111, methodName);
			}
	
			// create add objective command
			AddBPMObjectiveCommand addBPMObjectiveCommand = new AddBPMObjectiveCommand();
	
			addBPMObjectiveCommand.reset();

			// set required attributes
			addBPMObjectiveCommand.setUser(user);
			addBPMObjectiveCommand.setScorecard_OID(scorecardOID);
			addBPMObjectiveCommand.setName(tempObj.getName());
			addBPMObjectiveCommand.setPerspective_OID(tempObj.getPerspective_OID());
			addBPMObjectiveCommand.setValue_Type(tempObj.getValue_Type());
			addBPMObjectiveCommand.setRollUp_Type(tempObj.getRollUp_Type());
			addBPMObjectiveCommand.setMilestone(tempObj.getMilestone());
			addBPMObjectiveCommand.setStart_Time(tempObj.getStart_Time());
			addBPMObjectiveCommand.setType(tempObj.getType());
			
			// set optional attributes
			if (_attributeFlag[4]) { // summary
				addBPMObjectiveCommand.setSummary(tempObj.getSummary());
			}
			// New objectives always start in state 1, one of the two states in which
			// importExecutionTargetsZonesAndValues accepts targets.
			addBPMObjectiveCommand.setState(BPMObjective.STATE_WORKING);
	
			if (tempObj.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS) {
				// status objectives have no targets
				addBPMObjectiveCommand.setHasTargets(BPMObjective.HAS_TARGETS_NO);
			} else {
				addBPMObjectiveCommand.setHasTargets(BPMObjective.HAS_TARGETS_YES);
			}
			
			// execute the command to add the objective
			addBPMObjectiveCommand.execute();

			// set objective
			if (addBPMObjectiveCommand.getExecuteStatus() == 1) {
				objective = addBPMObjectiveCommand.getObjective();
				// increase objective added count
				_numberOfObjectivesAdded++;
				// increase objective imported count
				_numberOfObjectivesImported++;				
			}
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}
		// Null when the command did not report status 1; the counters change only on success.
		return objective;
	}

	/**
	 * Determine if an actual value exists for the given time period.
	 *
	 * @param objectiveOID - the objective ID
	 * @param startDate - the start date for retrieving the values
	 * @param endDate - the end date for retrieving the values
	 * @param user - the authenticated user credential
	 * @return true if exists, otherwise false
	 * @exception WBPMCommandException
	 */
	private boolean hasActualValue(BPMObjectID objectiveOID, long startDate, long endDate, User user)
		throws WBPMCommandException {
	
		String methodName = "hasActualValue";

		try {
			// create commander
			QueryBPMObjectiveValueCommand queryBPMObjectiveValueCommand = new QueryBPMObjectiveValueCommand();

			queryBPMObjectiveValueCommand.reset();

			queryBPMObjectiveValueCommand.setUser(user);
			// check for existence query
			queryBPMObjectiveValueCommand.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
			queryBPMObjectiveValueCommand.setObjective_OID(objectiveOID);
			queryBPMObjectiveValueCommand.setStartDate(startDate);
			queryBPMObjectiveValueCommand.setEndDate(endDate);
	
			// run the command and see if results contain objective values
			queryBPMObjectiveValueCommand.execute();
			// True when at least one value of the objective lies between startDate and endDate.
			if (!queryBPMObjectiveValueCommand.resultExist()) {
				return false;
			}
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}
		return true; 
	}

    /**
     * updateObjectiveStartTime
     */
	private void updateObjectiveStartTime(BPMObjectID objectiveOID, long taregtTime, User user) throws WBPMCommandException {
		String methodName = "updateObjectiveStartTime";
		try {
			// modify necessary objective object attributes and validate
			ModifyBPMObjectiveCommand modifyBPMObjectiveCommand = new ModifyBPMObjectiveCommand();

			// reset host objective
			modifyBPMObjectiveCommand.reset();

			modifyBPMObjectiveCommand.setUser(user);
			modifyBPMObjectiveCommand.setObjectID(objectiveOID);
			modifyBPMObjectiveCommand.setStart_Time(taregtTime);
			modifyBPMObjectiveCommand.execute();
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;				
		}			
	}

	/**
	 * updateObjectiveHasTargets
	 */
	private void updateObjectiveHasTargets(BPMObjectID objectiveOID, int hasTargets, User user) throws WBPMCommandException {
		String methodName = "updateObjectiveHasTargets";
		try {
			// modify necessary objective object attributes and validate
			ModifyBPMObjectiveCommand modifyBPMObjectiveCommand = new ModifyBPMObjectiveCommand();

			// reset host objective
			modifyBPMObjectiveCommand.reset();

			modifyBPMObjectiveCommand.setUser(user);
			modifyBPMObjectiveCommand.setObjectID(objectiveOID);
			modifyBPMObjectiveCommand.setHasTargets(hasTargets);
			modifyBPMObjectiveCommand.execute();
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;				
		}			
	}

	/**
	 * Triggers target alerts for the objectives linked from the given objective.
	 */	
	public void generateAlert(BPMObjective objective, User user) throws WBPMCommandException {

		if (_traceMedium) {
			_trcLog.entry(111, "generateAlert");
		}
	
		// linkage relation depends on the objective type
		int linkageRelation = LinkageUtils.TYPE_INITIATIVE_INITIATIVE; 	// default
		if (objective.getType() == BPMObjective.TYPE_OBJECTIVE) {
			linkageRelation = LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE;
		}
		if (_traceMedium) {
			_trcLog.text(111, "generateAlert", "linkageRelation: "+linkageRelation);
		}

		// get source OID
		BPMObjectID sourceOID = objective.getObjectiveID(); 

		// get timestamp from bpmobjective 
		long timeStamp = objective.getCompletion_Time();  

		List linkages = null;
		
		try {
			// create query bpm linkage command
			QueryBPMLinkageCommand query = new QueryBPMLinkageCommand();

			// pass mode and required arguments
			query.setMode(QueryBPMLinkageCommand.FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME);
			query.setStart_Time(timeStamp);
			query.setCompletion_Time(timeStamp);
			query.setFrom_OID(sourceOID);
			query.setType(linkageRelation);

			// set user
			query.setUser(user);

			// execute command
			query.execute();

			linkages = query.getLinkages(); // returns linkages
			if ( (linkages != null) && (linkages.size() > 0) ) {
				if (_traceMedium) {
					_trcLog.text(111, "generateAlert", "Number of linkages: "+linkages.size());
				}

				// retrieve list of destination oids from linkages
				ArrayList destinationOIDs = new ArrayList();
				// Null linkages are dropped, and no alert is sent when no destination remains.
				for (int i=0; i<linkages.size(); i++) {
					BPMCompLinkage linkage = (BPMCompLinkage)linkages.get(i);
					if (linkage != null) {
						destinationOIDs.add(linkage.getTo_OID());
					}
				}
				
				if (destinationOIDs.size() > 0) {
					if (_traceMedium) {
						_trcLog.text(111, "generateAlert", "Execute alertCheckTargets ...");
					}

					AlertUtils.alertCheckTargets(user, "A_019_message", "A_019_subject", destinationOIDs, sourceOID);
				}
			}			
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, "generateAlert", "Exception:", cmdex);
			}
			throw cmdex;		
		}
		if (_traceMedium) {
			_trcLog.exit(111, "generateAlert");
		}
	}

	/**
	 * Finds the objective in the database for the given scorecard.
	 * 
	 * @param objectiveName
	 * @param scorecardID of scorecard
	 * @param user @return Objective if exists for name and scorecard, otherwise null
	 * @exception WBPMCommandException
	 */
	private BPMObjective findObjectiveInDB(String objectiveName, BPMObjectID scorecardID, User user) throws WBPMCommandException{
		String methodName = "findObjectiveInDB";

		if (_traceMedium) {
			_trcLog.entry(111, methodName);
		}

		BPMObjective objective = null;
		List objectiveList = null;

		try {

			QueryBPMObjectiveCommand queryObjectiveCommand = new QueryBPMObjectiveCommand();

			queryObjectiveCommand.reset();

			// set user
			queryObjectiveCommand.setUser(user);

			// set mode
			queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_LIKE_NAME);
	
			// set required attributes
			queryObjectiveCommand.setScorecard_OID(scorecardID);
			queryObjectiveCommand.setName(objectiveName);
	
			// run the command and see if query returns objective
			queryObjectiveCommand.execute();
			if(queryObjectiveCommand.resultExist()) {
				objectiveList = queryObjectiveCommand.getObjectives();
				// find the objective (any type)
				objective = findObjective(objectiveName, objectiveList, true);
			}
			
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;		
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}
		return objective;
	}

	/**
	 * Finds the instance of the objective matching the given name
	 * @param name - the objective name to match
	 * @param objectiveList - the list of objectives
	 * @param findAny - if true, match the first objective, otherwise only match type objective
	 * @return the objective object
	 */ 
	private BPMObjective findObjective(String name, List objectiveList, boolean findAny) {
		if (objectiveList == null) {
			return null;
		}
		BPMObjective objective = null;

		// Names must match exactly, case included. Objectives in state 5 or 6 are ignored, and the
		// first remaining match in list order wins. With findAny false, only type 1 objectives
		// qualify.
		for (int i=0; i<objectiveList.size(); i++) {
			objective = (BPMObjective)objectiveList.get(i);
			if ( (name.equals(objective.getName())) && (objective.getState() != BPMObjective.STATE_COMPLETED) && (objective.getState() != BPMObjective.STATE_TO_BE_DELETED) ) {
				if(findAny) {
					return objective;
				}else {
					if (objective.getType() == BPMObjective.TYPE_OBJECTIVE) {
						return objective;
					}					
				}
			}
		}
		return null;
	}
	
	private boolean findAssociation(BPMObjective objective, User user)  throws WBPMCommandException{
		String methodName = "findAssociation()";
		try {
			QueryBPMExecutionAssociationCommand cmd = new QueryBPMExecutionAssociationCommand();
			cmd.reset();
			cmd.setUser(user);
			cmd.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_FROM_OID);
			cmd.setFrom_OID(objective.getObjectiveID());
			cmd.execute();
			List assocList = null;
			// Any outgoing association counts, whatever its link type or target.
			if (cmd.resultExist()) {
				assocList = cmd.getExecutionAssociations();
				if (assocList == null || assocList.size() <= 0) {
					return false;
				} else {
					if (_traceLow) {
						_trcLog.text(110, methodName, "Association already exists for: "+ objective.getName());
					}						
					return true;
				}
			}else{
				return false;
			}
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;	
		}
	}
	private void addAssociationRecord(BPMExecutionAssociation assoc, BPMObjective objective, User user) throws WBPMCommandException {
		String methodName = "addAssociationRecord()";
		try {
			// check if the link relation exist in the data base
			QueryBPMExecutionAssociationCommand cmd = new QueryBPMExecutionAssociationCommand();
			cmd.reset();
			cmd.setUser(user);
			cmd.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_BETWEEN_AND_TYPE);
			cmd.setFrom_OID(assoc.getFrom_OID());
			cmd.setTo_OID(assoc.getTo_OID());
			cmd.setType(assoc.getLink_Type());
			cmd.execute();
				
			BPMExecutionAssociation result = null;
			if (cmd.resultExist()) {
				// no exception, continue
				List resultList = cmd.getExecutionAssociations();
				if (resultList != null) {
					result = (BPMExecutionAssociation)resultList.get(0);	
				} else {
					result = null;
				}
			}
				
			// The add is skipped when an association with the same from, to and link type already
			// exists, so importing the same sheet again adds no duplicates.
			if (result == null) {
				// relation does not exist, create it
				AddBPMExecutionAssociationCommand aCmd = new AddBPMExecutionAssociationCommand();
				aCmd.reset();
				aCmd.setUser(user);
				aCmd.setFrom_OID(assoc.getFrom_OID());
				aCmd.setTo_OID(assoc.getTo_OID());
				aCmd.setType(assoc.getLink_Type());
				aCmd.execute();
				if (aCmd.getExecuteStatus() == 1) {
					_numberOfAssociationsAdded++;
					if (_traceLow) {
						String desc = "initiative="+objective.getName() + ", fromOID="+ BPMUtils.getBPMObjectIdLong(assoc.getFrom_OID()) + ", toOID=" + BPMUtils.getBPMObjectIdLong(assoc.getTo_OID())  + ", linkType=" + assoc.getLink_Type();
						_trcLog.text(110, methodName, "Association added for: "+ desc);
					}							
				} else {
					if (_logError) {
						String desc = "initiative="+objective.getName() + ", fromOID="+ BPMUtils.getBPMObjectIdLong(assoc.getFrom_OID())  + ", toOID=" + BPMUtils.getBPMObjectIdLong(assoc.getTo_OID())  + ", linkType=" + assoc.getLink_Type();
						_trcLog.text(100, methodName, "Add association failed for: "+ desc);
					}				
				}
			} else {
				if (_traceLow) {
					_trcLog.text(110, methodName, "Association already exists for: "+ objective.getName());
				}						
			}				
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;	
		}
	}

    /**
     * Add a new execution category to the database based on a valid execution category path contained
     * in the under test execution category row read from the Excel spreadsheet.
     * @param categoryPath the valid well-formed execution category path read from the Excel
     * @param owner_OID the owner of the new category subtree. This is a fixed value set equal to the logged in user current principal object id.
     * @return the new added execution category object.
     */
    public BPMExecutionCategory addExecutionCategoryByPath(String categoryPath, BPMObjectID owner_OID, User user) throws WBPMCommandException {
        String methodName = "addExecutionCategoryByPath";
        if (_traceMedium) {
            _trcLog.entry(111, methodName);
        }
        try {
            // Empty segments are dropped by StringTokenizer, so 'A::B' is read as 'A:B'. Each
            // segment is looked up under the previous one and created if missing; for 'A:B:C' the
            // returned category is C, a child of B under root A. A path with no segments, such as
            // ':::', returns null.
            StringTokenizer tokens = new StringTokenizer(categoryPath, ":", false);
            String name = null;
            BPMExecutionCategory parent = null;
            BPMObjectID parent_OID = null;
            while (tokens.hasMoreTokens()) {
                name = tokens.nextToken();
                parent = getExecutionCategoryByNameAndParent(name, parent_OID, owner_OID, user);
                if (parent == null) {
                    parent = addExecutionCategory(name, parent_OID, owner_OID, user);
                }
                parent_OID = parent.getObjectID();
            }
            if (_traceMedium) {
                _trcLog.exit(111, methodName);
            }
            return parent;
        } catch (WBPMCommandException cmdex) {
            if (_logError) {
                _trcLog.text(100, methodName, "Exception:", cmdex);
            }
            throw cmdex;
        }
    }
	
	
	/**
	 * Finds the execution categories.
	 * 
	 * @param name the name of the category to check
	 * @param parent_OID the category's direct parent category object ID
	 * @param owner_OID the category's owner object ID
	 * @param user the authenticated user
	 * @return the BPMExecutionCategory object
	 * @exception WBPMCommandException
	 */
	public static BPMExecutionCategory getExecutionCategoryByNameAndParent(String name, BPMObjectID parent_OID, BPMObjectID owner_OID, User user) 
			throws WBPMCommandException {
		String methodName = "getExecutionCategoryByNameAndParent";
		if (_traceMedium) {
			_trcLog.entry(111, methodName);
		}
			
		try {
			QueryBPMExecutionCategoryCommand cmd = new QueryBPMExecutionCategoryCommand();
			// Root categories (null parent) use query mode 3 and children use mode 4. The name
			// match below is exact and the first match wins; null is returned when none matches.
			if (parent_OID == null) {
				cmd.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OWNER_OID);
			} else {
				cmd.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_PARENT_OID);
			}
			cmd.setUser(user);
			cmd.setParent_OID(parent_OID);
			cmd.setOwner_OID(owner_OID);
			cmd.execute();
			List exC = cmd.getExecutionCategories();
			BPMExecutionCategory ct = null;
			for (int i=0; i<exC.size(); i++) {
				if (((BPMExecutionCategory)exC.get(i)).getName().equals(name)) {
					ct = (BPMExecutionCategory)exC.get(i);
					break;
				}
			}	
			if (_traceMedium) {
				_trcLog.exit(111, methodName);
			}
			return ct;
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}
	}

    /**
     * Add a new execution category for the given name, parent (direct) category and owner object IDs.
     * @param name the new category name
     * @param parent_OID the direct parent object ID of the new category. If set to null it is a root category.
     * @param owner_OID the principal OID under which the new category is created.
     * @return the added BPMExecutionCategory object.
     */
    public BPMExecutionCategory addExecutionCategory(String name, BPMObjectID parent_OID, BPMObjectID owner_OID, User user) throws WBPMCommandException {
        String methodName = "addExecutionCategory";
        if (_traceMedium) {
            _trcLog.entry(111, methodName);
        }
        try {
            AddBPMExecutionCategoryCommand cmd = new AddBPMExecutionCategoryCommand();
            cmd.setName(name);
            cmd.setParent_OID(parent_OID);
            cmd.setOwner_OID(owner_OID);
            cmd.setUser(user);
            cmd.execute();
            if (_traceMedium) {
                _trcLog.exit(111, methodName);
            }
            return cmd.getExecutionCategory();
        } catch (WBPMCommandException cmdex) {
            if (_logError) {
                _trcLog.text(100, methodName, "Exception:", cmdex);
            }
            throw cmdex;
        }
    }
    
    /**
     * Adds an association of the execution with the category unless it already exists.
     * @param executionID the execution OID for the association with the category.
     * @param categoryID the category ID for the association as specified in the excel row.
     * @param user the current authenticated user.
     */
    public static void addExecutionCategoryAssociation(BPMObjectID executionID, BPMObjectID categoryID, User user) 
    	throws WBPMCommandException, DataBackendException{
        try {
            boolean added = true;
            List assocList = null;
            assocList = ((BPMExecutionCategoryAssociationHome)ResourceHomeFactory.getResourceHome(BPMExecutionCategoryAssociationHome.class, null)).findByExecution_OID(executionID);
            if(assocList != null && assocList.size() > 0){
                int size = assocList.size();
                for(int j = 0; j < size; j ++){
                    BPMExecutionCategoryAssociation assoc = (BPMExecutionCategoryAssociation)assocList.get(j);
                    // OIDs are compared by their long value, not by object identity.
                    if(BPMUtils.getBPMObjectIdLong(assoc.getCategory_OID()).equals(BPMUtils.getBPMObjectIdLong(categoryID))){                 
                        added = false;
                        break;
                    }
                }
            }
            if (added){
                AddBPMExecutionCategoryAssociationCommand cmd = new AddBPMExecutionCategoryAssociationCommand();
                cmd.setCategory_OID(categoryID);
                cmd.setExecution_OID(executionID);
                cmd.setUser(user);
                cmd.execute();
            }
        }catch(DataBackendException dbe){
            if (_logError) {
                _trcLog.text(100, "addExecutionCategoryAssociation", 
                        "Exception calling: findByExecution_OID() "+ executionID, dbe);
            }
            throw dbe;
        }catch(WBPMCommandException cmdex){
            if (_logError) {
                _trcLog.text(100, "addExecutionCategoryAssociation", "Exception adding/replacing an execution category association.", cmdex);
            }
            throw cmdex;    
        }
    }
    
    /** get Scorecard by owner name and scorecard name
     * @param ownerName owner portal login DN
     * @param scorecardName the scorecard name, null or empty for the unnamed scorecard
     * @return BPMScorecard object or null if not found
     */
    public static BPMScorecard getScorecardByOwnerAndName(String ownerName, String scorecardName) throws DataBackendException, WBPMCommandException{
    	String methodName = "getScorecardByOwnerAndName";
		if (_traceMedium) {
			_trcLog.entry(111, methodName);
		}

    	// The owner is looked up by lower-cased login name; an unknown owner gives null.
    	BPMPrincipal owner = getPrincipalForUser(ownerName);

    	// get principal
		if(owner!=null){
			try{
				// init scorecard home
				List scorecardList = ((BPMScorecardHome) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null)).findByOwner_OID(owner.getPrincipalID());
				if(scorecardList != null && !scorecardList.isEmpty())
				{
					BPMScorecard scorecard =null;
					for(Iterator iter = scorecardList.iterator();iter.hasNext();){
						scorecard = (BPMScorecard)iter.next();
						// A scorecard with a null or blank name matches only a null or blank
						// request. A named scorecard matches only the exact same name, case
						// included. The first match in the owner's list is returned.
						if (scorecard.getScorecardName() == null || scorecard.getScorecardName().trim().equals("")) {
							if (scorecardName == null || scorecardName.trim().equals("")) {
								if (_traceMedium) {
									_trcLog.exit(111, methodName);
								}
								return scorecard;
							}
						} else if (scorecard.getScorecardName().equals(scorecardName)) {
							if (_traceMedium) {
								_trcLog.exit(111, methodName);
							}
							return scorecard;
						}
					}
				}
				if (_traceMedium) {
					_trcLog.exit(111, methodName);
				}
				return null;
					
			} catch (DataBackendException e) {
				if (_logError) {
					_trcLog.text(100, "getScorecardByOwnerAndName", "Exeception calling: find");
				}
				throw e;
			}
		}  	
		
		return null;
    }

    /**
     * getObjectivesforName_Scorecard
     */
    public static BPMObjective getObjectivesforName_Scorecard(String name,
    		BPMObjectID scorecardOID, long endDate) throws DataBackendException {

    	try {
    		String methodName = "getObjectivesforName_Scorecard";
    		if (_traceMedium) {
    			_trcLog.entry(111, methodName);
    		}

    		// get objectives for given name and scorecard
    		List objectivesList = ((BPMObjectiveHome) ResourceHomeFactory
    				.getResourceHome(BPMObjectiveHome.class, null))
    				.findByNameAndScorecardID(name, scorecardOID);

    		BPMObjective objective = null; // local
    		// objectives found
    		if (objectivesList != null && !objectivesList.isEmpty()) {
    			int size = objectivesList.size();
    			for (int index = 0; index < size; index++) {
    				objective = (BPMObjective) objectivesList.get(index);
    				// Only an exact completion-time match is returned; among several, the first in
    				// list order wins.
    				if (endDate == objective.getCompletion_Time()) {
    					if (_traceMedium) {
    						_trcLog.exit(111, methodName);
    					}
    					return objective;
    				}
    			}
    		}
    		if (_traceMedium) {
    			_trcLog.exit(111, methodName);
    		}
    		return null;
    	} catch (DataBackendException e) {
    		if (_logError) {
    			_trcLog.text(100, "getObjectivesforName_Scorecard", 
    					"Exception calling: findByNameAndScorecardID name="
    					+ name
    					+ " scorecardOID="
    					+ BPMDBUtil.oidToLong(scorecardOID));
    		}
    		throw e;
    	}
    }
    /**
	 * get principal for dn
	 * @param userName user login Principal object
	 * @return BPMPrincipal object if it exist in database 
	 * @throws DataBackendException
	 */
	public static BPMPrincipal getPrincipalForUser(String userName)
		throws DataBackendException
	{
		try {
			// A null name gives null. Otherwise the lookup uses the lower-cased name, and with
			// several matches the first is used.
			if (userName == null) {
				return null; 
			}
			//init principal home
			List resultList = ((BPMPrincipalHome) ResourceHomeFactory.getResourceHome(BPMPrincipalHome.class, null)).findByExtUser(userName.toLowerCase());	
			if (resultList == null || resultList.isEmpty())
				return null;

			if (resultList.size() > 1 && _traceMedium) {
				_trcLog.text(111, "getPrincipalForUser", 
						"findByExtUser() returned multiple results for dn=" + userName);
			}
			return (BPMPrincipal) resultList.get(0);

		} catch (DataBackendException e) {
			if (_logError) {
				_trcLog.text(100, "getPrincipalForUser", "Exception:", e);
			}
			throw e;
		}
	}
	
	/**
     * Creates a new execution share unless it already exists.
     * @param originalObjOid objective OID on which an execution share is going to create
     * @param targetScorecardOid scorecard OID to which an execution share is going to add
     * @param user the logged in user
     * @exception WBPMCommandException
     * @exception DataBackendException if the lookup of the existing execution share fails
     */
	private void addExecutionShare(BPMObjectID originalObjOid, BPMObjectID targetScorecardOid, User user) 
		throws WBPMCommandException, DataBackendException {
		String methodName = "addExecutionShare";
		if (_traceMedium) {
			_trcLog.entry(111, methodName);
		}

		try {

			// look up an existing execution share
			BPMExecutionShare executionShare = ((BPMExecutionShareHome) ResourceHomeFactory.getResourceHome(BPMExecutionShareHome.class, null))
				.findByScorecard_OIDAndExecution_OID(targetScorecardOid, originalObjOid);
			if (executionShare == null) {
					
				AddBPMExecutionShareCommand addBPMExecutionShareCommand = new AddBPMExecutionShareCommand();
						
				// ACL checks are bypassed for this command. The permission check for shares is the
				// PUSH_TO check that importScorecard makes for the source scorecard's owner.
				addBPMExecutionShareCommand.set_Bypass_ACL(true);
				addBPMExecutionShareCommand.setExecution_OID(originalObjOid);
				addBPMExecutionShareCommand.setScorecard_OID(targetScorecardOid);
				addBPMExecutionShareCommand.setUser(user);
				addBPMExecutionShareCommand.execute();
				// Shares are counted in the objective counters: a new share as added, an existing
				// one as updated.
				_numberOfObjectivesAdded ++;
	
				if (_traceMedium) {
					_trcLog.exit(111, methodName);
				}				
			} else {
				// An existing share is left unchanged.
				_numberOfObjectivesUpdated ++;
			}
		}
		catch (DataBackendException dbe) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", dbe);
			}
			throw dbe;
		}
		catch (WBPMCommandException cmdex) { 
			if(_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}
	}

	/**
	 * Check if import of execution targets and zones is applicable according to the actual values and the execution's current state.
	 * If applicable, add targets and zones to database. Actual values are imported in the same way.
	 * 
	 * @param mode - the import mode (0,1,2,3)
	 * @param timeZoneOffset - the adjustment in minutes from GMT of the client's time zone for determining the current date and time for the client (includes Daylight Savings time, if applicable)
	 * @param targetsValuesStartDate - the start date for importing the targets and values (time in milliseconds)
	 * @param targetsValuesEndDate - the end date for importing the targets and values (time in milliseconds)
	 * @param objective - the objective to add targets and status to
	 * @param user - the authenticated user account
	 * @exception WBPMCommandException
	 */	
	private void importExecutionTargetsZonesAndValues(int mode, int timeZoneOffset, long targetsValuesStartDate, 
		long targetsValuesEndDate, BPMObjective objective, User user) 
		throws WBPMCommandException {

		String methodName = "importExecutionTargetsZonesAndValues()";
		if (_traceMedium) {
			_trcLog.entry(111, methodName);
		}
			
		try {
			// Mode 0 imports neither targets nor values, mode 1 imports targets and zones, mode 2
			// imports actual values, and mode 3 imports all of them. State, has_targets and value
			// type are taken from the objective as passed in.
			BPMObjectID objectiveOID = objective.getObjectiveID();
			String objectiveName = objective.getName();
			int oldState = objective.getState();
			int oldHasTargets = objective.getHas_Target();
			int valueType = objective.getValue_Type();
			
			// modes 1 and 3 import targets and zones
			if(mode == 1 || mode == 3){			
				// Targets and zones are read only in state 1 or 4. They are not read for an
				// objective without targets that already has actual values in the range, nor for
				// value type 5. skip records this so that a missing section is not traced as 'no
				// data'.
				List targetsList = null;
				List zoneList = null;
	
				// declare skip flag
				boolean skip;

				// objective status must be working (draft) or rejected (returned)
				if (oldState != BPMObjective.STATE_WORKING && oldState != BPMObjective.STATE_REJECTED) {
					if (_traceLow) {
						_trcLog.text(110, methodName, "Targets and zones not imported. Objective name=" + objectiveName + ", state=" + oldState + ", Objective_OID=" + BPMUtils.getBPMObjectIdLong(objectiveOID));
						_trcLog.text(110, methodName, "The objective state must be either working/draft or rejected/returned.");
					}
					skip = true;
				} else if (oldHasTargets == BPMObjective.HAS_TARGETS_NO && hasActualValue(objectiveOID, targetsValuesStartDate, targetsValuesEndDate, user)) {
					if (_traceLow) {
						_trcLog.text(110, methodName, "Targets and zones not imported: Objective name=" + objectiveName + ", Objective_OID=" + BPMUtils.getBPMObjectIdLong(objectiveOID));
						_trcLog.text(110, methodName, "A targets less objective must not have actual values logged before doing import.");
					}						
					skip = true;
				} else if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS) {
					if (_traceLow) {
						_trcLog.text(110, methodName, "Targets and zones not imported: Objective name=" + objectiveName + ", Objective_OID=" + BPMUtils.getBPMObjectIdLong(objectiveOID));
						_trcLog.text(110, methodName, "An objective of type Status cannot have targets.");
					}
					skip = true;
				} else {
					// now get the targets and status zones
					if (_targetRowsList != null && _targetRowsList.size() > 0) {
						targetsList = importTargetsFromSheet(_targetRowsList, objectiveName, valueType, timeZoneOffset, targetsValuesStartDate, targetsValuesEndDate);
					}
					if( _zoneRowsList != null && _zoneRowsList.size() > 0) {		
						zoneList = importZonesFromSheet(_zoneRowsList, objectiveName);
					}
					skip = false;
				}
				
				// This runs even when skipped, with null lists for any section that was not read.
				TargetUtils.validateZonesAndTargets(objectiveName, targetsList, zoneList);
				
				// Existing targets are replaced only when at least one target row fell inside the
				// range. They are first deleted for that range so a re-import does not add them
				// twice. Targets outside [targetsValuesStartDate, targetsValuesEndDate] stay
				// stored.
				if (targetsList != null && targetsList.size() > 0) {
					// delete previous targets 
					DeleteBPMObjectiveTargetCommand deleteBPMObjectiveTargetCommand = new DeleteBPMObjectiveTargetCommand();
					deleteBPMObjectiveTargetCommand.reset();
					deleteBPMObjectiveTargetCommand.setUser(user);
					deleteBPMObjectiveTargetCommand.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
					deleteBPMObjectiveTargetCommand.setObjective_OID(objectiveOID);
					deleteBPMObjectiveTargetCommand.setStart_Time(targetsValuesStartDate);
					deleteBPMObjectiveTargetCommand.setEnd_Time(targetsValuesEndDate);
					deleteBPMObjectiveTargetCommand.execute();
					
					// process targets
					AddBPMObjectiveTargetCommand addBPMObjectiveTargetCommand = new AddBPMObjectiveTargetCommand();
					addBPMObjectiveTargetCommand.reset();
					addBPMObjectiveTargetCommand.setUser(user);
					
					// set the first target time to Long.MAX_VALUE
					_firstTargetTime = Long.MAX_VALUE;
					for (int i=0; i<targetsList.size(); i++) {	  
						
						List measurements = (List)targetsList.get(i);
						BPMMeasurement measurement = null;	
						int size = measurements.size();
						for (int j=0; j<size; j++) {
							measurement = (BPMMeasurement)measurements.get(j);
							addBPMObjectiveTargetCommand.setObjective_OID(objectiveOID);
							addBPMObjectiveTargetCommand.setOrdinal(measurement.getOrdinal());
							addBPMObjectiveTargetCommand.setTime(measurement.getActionTime());
							addBPMObjectiveTargetCommand.setValue(measurement.getTargetValue());
							addBPMObjectiveTargetCommand.execute();
							// A failed add is only logged; it neither stops the import nor lowers
							// _firstTargetTime.
							if (addBPMObjectiveTargetCommand.getExecuteStatus() == 1) {
									// increase counter
									_numberOfTargetsImported ++;
									// check first target time
									if (measurement.getActionTime() < _firstTargetTime) {
										_firstTargetTime = measurement.getActionTime();
									}
									// log success for target value
									if (_traceLow) {
										String desc = "objective="+objectiveName + ", ordinal="+ measurement.getOrdinal()
										+ ", actionTime=" + new Date(measurement.getActionTime())
										+ ", targetValue=" + measurement.getTargetValue();
										
										_trcLog.text(110, methodName, "Target value added for: "+ desc);
									}
							} else {
								if (_logError) {
									String desc = "objective="+objectiveName + ", ordinal="+ measurement.getOrdinal()
									+ ", actionTime=" + new Date(measurement.getActionTime())
									+ ", targetValue=" + measurement.getTargetValue();
									
									_trcLog.text(100, methodName, "Add target value failed for: "+ desc);
								}
							}
						}
					}
					// no target added - no target time recorded
					if (_firstTargetTime == Long.MAX_VALUE) {
						_firstTargetTime = -32768L;
					}
					// Set to 1 here; cleared below when the sheet gave no targets in range.
					if (oldHasTargets == BPMObjective.HAS_TARGETS_NO) {
							updateObjectiveHasTargets(objectiveOID, BPMObjective.HAS_TARGETS_YES, user);
					}
					
					// check for linkages
					generateAlert(objective, user);
				} else {
					if (_traceLow && !skip) {
						_trcLog.text(110, methodName, "No matching targets found: objective=" + objectiveName);
					}
					// With no target rows in range, the stored flag is cleared even though targets
					// outside the range remain stored.
					if (oldHasTargets == BPMObjective.HAS_TARGETS_YES && !skip) {
						updateObjectiveHasTargets(objectiveOID, BPMObjective.HAS_TARGETS_NO, user);
					}
				}
					
				// _numberOfTargetOrdinals is the ordinal count of the last target row parsed, and
				// n target lines need n + 1 zones. Example: values in D and E give 2 ordinals, so
				// exactly 3 zone rows are required.
				if (zoneList != null && zoneList.size() > 0) {
		
					// validate target ordinal and zone size
					validateStatusData(zoneList, _numberOfTargetOrdinals, objectiveName);
						
					// delete previous status zones 
					DeleteBPMObjectiveStatusCommand deleteBPMObjectiveStatusCommand = new DeleteBPMObjectiveStatusCommand();
					// All zones of the objective are deleted, not only those of a time range,
					// before the sheet's zones are added.
					deleteBPMObjectiveStatusCommand.reset();
					deleteBPMObjectiveStatusCommand.setUser(user);
					deleteBPMObjectiveStatusCommand.setObjective_OID(objectiveOID);
					deleteBPMObjectiveStatusCommand.execute();
	
					AddBPMObjectiveStatusCommand addBPMObjectiveStatusCommand = null;
					int size = zoneList.size();
					BPMObjectiveStatus status = null;
					addBPMObjectiveStatusCommand = new AddBPMObjectiveStatusCommand();
					addBPMObjectiveStatusCommand.reset();
					addBPMObjectiveStatusCommand.setUser(user);
					for (int i=0; i<size; i++) {
						status = (BPMObjectiveStatus)zoneList.get(i);
						addBPMObjectiveStatusCommand.setObjective_OID(objectiveOID);
						addBPMObjectiveStatusCommand.setStatus_Color(status.getStatus_Color());
						addBPMObjectiveStatusCommand.setStatus_Zone(status.getStatus_Zone());
						addBPMObjectiveStatusCommand.execute();
								
						if (addBPMObjectiveStatusCommand.getExecuteStatus() == 1) {
							_numberOfZonesImported ++;
							if (_traceLow) {
								String desc = "objective="+objectiveName + ", zone="+ status.getStatus_Zone()
								+ ", color=" + status.getStatus_Color();
	
								_trcLog.text(110, methodName, "Zone added for: "+ desc);
							}
						} else {
							if (_logError) {
								String desc = "objective="+objectiveName + ", zone="+ status.getStatus_Zone()
								+ ", color=" + status.getStatus_Color();
		
								_trcLog.text(100, methodName, "Add zone failed for: "+ desc);
							}
						}
					}
				} else {
					if (_traceLow && !skip) {
						_trcLog.text(110, methodName, "No matching status zones found: objective=" + objectiveName);
					}
				}				
			} else {
				// Modes 0 and 2 leave targets and zones alone; only has_targets is brought in line
				// with what is stored in the range.
				if (_traceLow) {
					_trcLog.text(110, methodName, "Import of targets and zones skipped due to mode setting: objective=" + objectiveName);
				}
				
				// reset has_targets if the objective has no targets in the given time interval
				if (oldHasTargets == BPMObjective.HAS_TARGETS_YES) {				
					QueryBPMObjectiveTargetCommand queryBPMObjectiveTargetCommand = new QueryBPMObjectiveTargetCommand();
					queryBPMObjectiveTargetCommand.reset();
					queryBPMObjectiveTargetCommand.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
					queryBPMObjectiveTargetCommand.setObjective_OID(objectiveOID);
					queryBPMObjectiveTargetCommand.setStart_Time(targetsValuesStartDate);
					queryBPMObjectiveTargetCommand.setEnd_Time(targetsValuesEndDate);
					queryBPMObjectiveTargetCommand.execute();
					if (!queryBPMObjectiveTargetCommand.resultExist()) {
						updateObjectiveHasTargets(objectiveOID, BPMObjective.HAS_TARGETS_NO, user);
					}
				}
			}
				
			// now process actual values - modes 2 and 3
			if(mode == 2 || mode == 3) {
					
				// declare actual values object list
				List valueList = null;

				// declare skip flag
				boolean skip;
					
				// objective must not be deleted and its rollup type must be manual
				if (oldState == BPMObjective.STATE_TO_BE_DELETED) {
					if (_traceLow) {
						_trcLog.text(110, methodName, "Actual Values not imported. Objective state = " + oldState + " and Objective OID = " + BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" + objectiveOID + ")");
						_trcLog.text(110, methodName, "The objective's state must not be deleted.");
					}
					skip = true;
				} else if (objective.getRollUp_Type() != BPMObjective.ROLLUP_TYPE_MANUAL) {
					if (_traceLow) {
						_trcLog.text(110, methodName, "Actual values not imported. Objective rollup type = " + objective.getRollUp_Type() + " and Objective OID = " + BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" + objectiveOID + ")");
						_trcLog.text(110, methodName, "The objective's rollup type must be manual.");
					}
					skip = true;
				} else {
					if (_valueRowsList != null && _valueRowsList.size() > 0) {	
						valueList = importValuesFromSheet(_valueRowsList, objectiveName, valueType, timeZoneOffset, targetsValuesStartDate, targetsValuesEndDate);
					}
					skip = false;
				}

				if (valueList != null && valueList.size() > 0) {
						
					// declare actual value object for retrieved values
					BPMObjectiveValue values = null;
					BPMObjectiveValue value  = null;
						
					// actual value add and update commands used for values in objective
					AddBPMActualValueCommand addBPMActualValueCommand = new AddBPMActualValueCommand();
					UpdateBPMActualValueCommand updateBPMActualValueCommand = new UpdateBPMActualValueCommand();
					// create query actual value command
					QueryBPMObjectiveValueCommand queryBPMObjectiveValueCommand = new QueryBPMObjectiveValueCommand();
					queryBPMObjectiveValueCommand.reset();
					queryBPMObjectiveValueCommand.setUser(user);
					// Mode 5 looks up the value stored at exactly one action time. A value already
					// stored at a row's time is updated; otherwise a new one is added.
					queryBPMObjectiveValueCommand.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIME);
					queryBPMObjectiveValueCommand.setObjective_OID(objectiveOID);
						
					int size = valueList.size();
		
					for (int i=0; i<size; i++) {
							
						value = (BPMObjectiveValue) valueList.get(i);

						queryBPMObjectiveValueCommand.setActionTime(value.getTime());
						queryBPMObjectiveValueCommand.execute();
						if (queryBPMObjectiveValueCommand.resultExist()) {
							values = queryBPMObjectiveValueCommand.getObjectiveValue();
						} else {
							values = null;
						}
						if (values != null) {
							updateBPMActualValueCommand.reset();
							updateBPMActualValueCommand.setUser(user);
							updateBPMActualValueCommand.setObjectID(values.getObjectID());
							updateBPMActualValueCommand.setActual(value.getActual());
							updateBPMActualValueCommand.setActionTime(value.getTime());
							updateBPMActualValueCommand.execute();
									
							if (updateBPMActualValueCommand.getExecuteStatus() == 1) {
									// increase counter
									_numberOfValuesUpdated ++;
									// log success for actual value
									if (_traceLow) {
										String desc = "objective=" + objectiveName + ", actionTime=" + new Date(value.getTime())
										+ ", actualValue=" + value.getActual();

										_trcLog.text(110, methodName, "Actual value updated for objective: "+ desc);
									}
							} else {
								if (_logError) {
									String desc = "objective=" + objectiveName + ", actionTime=" + new Date(value.getTime())
									+ ", actualValue=" + value.getActual();

									_trcLog.text(100, methodName, "Update actual value failed for: "+ desc);
								}
							}
						} else {
							addBPMActualValueCommand.reset();
							addBPMActualValueCommand.setUser(user);
							addBPMActualValueCommand.setObjective_OID(objectiveOID);
							addBPMActualValueCommand.setActionTime(value.getTime());
							addBPMActualValueCommand.setActual(value.getActual());
							addBPMActualValueCommand.execute();
								
							if (addBPMActualValueCommand.getExecuteStatus() == 1) {
								// increase counter
								_numberOfValuesAdded ++;
								// log success for actual value
								if (_traceLow) {
									String desc = "objective=" + objectiveName + ", actionTime=" + new Date(value.getTime())
										+ ", actualValue=" + value.getActual();

									_trcLog.text(110, methodName, "Actual value added for: "+ desc);
								}
							} else {
								if (_logError) {
									String desc = "objective=" + objectiveName + ", actionTime=" + new Date(value.getTime())
									+ ", actualValue=" + value.getActual();

									_trcLog.text(100, methodName, "Add actual value failed for: "+ desc);
								}
							}
						}
					}
				} else {
					if (_traceLow && !skip) {
						_trcLog.text(110, methodName, "No matching actual values found: objective=" + objectiveName);
					}
				}
			} else {
				if (_traceLow) {
					_trcLog.text(110, methodName, "Import of actual values skipped due to mode setting: objective=" + objectiveName);
				}
			}
			if (_traceMedium) {
				_trcLog.exit(111, methodName);
			}

		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;			
		}	
	}

	/**
	* Import all objective associations.
	* - creates multiple outbound/inbound association records for the objective (from objective row)
	*
	* @param associationRowsList - the association rows to process
	* @param scorecardOID - the scorecard ID of the objectives the associations may point to
	* @param objective - the current objective
	* @param user - the authenticated user account
	* @exception WBPMCommandException   	
	*/	
	private void importExecutionAssociations(List associationRowsList, BPMObjectID scorecardOID, BPMObjective objective, User user) 
	throws WBPMCommandException {
		
		String methodName = "importExecutionAssociations()";
		if (_traceMedium) {
			_trcLog.entry(111, methodName);
		}	
		
		try {
			BPMExecutionAssociation association = null;
			List objectiveList = null;
	
			// get objectives
			QueryBPMObjectiveCommand queryObjectiveCommand = new QueryBPMObjectiveCommand();
			queryObjectiveCommand.reset();

			queryObjectiveCommand.setUser(user);

			queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
			// set required attributes
			queryObjectiveCommand.setScorecard_OID(scorecardOID);
	
			// run the command and see if results contain objective objects
			queryObjectiveCommand.execute();
			if (queryObjectiveCommand.resultExist()) {
				objectiveList = queryObjectiveCommand.getObjectives();
			}

			HSSFRow associationRow = null;
			// The scorecard's objectives are queried once, before any row, so every 'To Objective'
			// name in these rows resolves against the same list.
			int count = associationRowsList.size();
			for (int i = 0; i < count; i++) { 
	
				// get association from row 
				associationRow = (HSSFRow)associationRowsList.get(i);
				association = importAssociationFromSheet(associationRow, scorecardOID, objective, objectiveList);
				if (association != null) {
					// add association
					addAssociationRecord(association, objective, user);
				} else {
					if (_logError) {
						String desc = "initiative=" + objective.getName();
		
						_trcLog.text(100, methodName, "Could not process associations - internal error!: "+ desc);
					}
				}
			}
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;			
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}
	}

	/**
	 * get xls stream workbook and check if it is in Excel format
	 * @param inputStream - the input stream for the import file
	 * @param objectiveOID - the objective ID for which the file operates (null if multiple)
	 * @param objectiveName - the objective name if it operates on a single objective (null if multiple)
	 * @return the HSSF workbook
	 * @exception WBPMCommandException   	
	 */
	private HSSFWorkbook getWorkbook(InputStream inputStream, BPMObjectID objectiveOID, String objectiveName) throws WBPMCommandException {
		String methodName = "getWorkbook()";
		if (_traceMedium) {
	        Object[] params = {"inputStream=" + inputStream, "objectiveOID=" + objectiveOID, "objectiveName=" + objectiveName};
	        _trcLog.entry(111, methodName, params);
		}

		HSSFWorkbook workbook = null;
	
		// POIFSFileSystem rejects data that is not an OLE2 compound document with an IOException,
		// which is reported as a file I/O or format error.
		try {
			// create an POIFSFileSystem file from the uploaded file stream
			POIFSFileSystem fs = new POIFSFileSystem(inputStream);
		
			// now create a workbook from the filesystem
			if (fs != null) {
				workbook = new HSSFWorkbook(fs);
			}
		} catch (IOException ioex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception Message = " + ioex.toString());
				if (objectiveName != null) {
					_trcLog.text(100, methodName, "ObjectiveName=" + objectiveName + " and Objective_OID=" + BPMUtils.getBPMObjectIdLong(objectiveOID) + " (" + objectiveOID + ")");
				}
			}
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR, new Object[0]);
		}
		if (workbook == null) {
			if (_logError) {
				_trcLog.text(100, methodName, "The InputStream object does not contain Excel format data.");
			}
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_WRONG_FORMAT_ERROR_0, new Object[0]);
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "workbook: " + workbook);
		}
		return workbook;
	}

	/**
	 * validate status data against target data
	 * @param zoneList - the status zone list
	 * @param numOfTargetOrdinals - the number of target ordinals
	 * @param objectiveName - the objective name to include in error message
	 * @exception WBPMCommandException if the given list is not one longer than the number of target ordinals
	 */	
	private void validateStatusData(List zoneList, int numOfTargetOrdinals, String objectiveName) throws WBPMCommandException {
		String methodName = "validateStatusData";

		int size = zoneList.size();
		// Example: 2 target ordinals need exactly 3 zones; any other count throws.
		int zoneListLength = (numOfTargetOrdinals + 1);
		if (size != zoneListLength) {
			// throw exception - formatting error
			throwTargetAndZoneOrdinalsMismatchError(methodName, objectiveName, numOfTargetOrdinals, size);
		}
	}

	/**
	 * Convert a row in the spreadsheet to an objective object.
	 * @param objectiveRow - the row that has been extracted from the Excel file
	 * @param objectiveName - the objective name to include in error message
	 * @param timeZoneOffset - the adjustment in minutes from GMT of the client's time zone for determining the current date and time for the client (includes Daylight Savings time, if applicable)
	 * @return the objective object that has has was extracted from the spreadsheet row
	 * @exception WBPMCommandException   	
	 */
	private BPMObjective importObjectiveFromSheet(HSSFRow objectiveRow, String objectiveName, int timeZoneOffset) throws WBPMCommandException {
	
		String methodName = "importObjectiveFromSheet()";
		if (_traceMedium) {
	        Object[] params = {"objectiveRow=" + objectiveRow, "objectiveName=" + objectiveName, "timeZoneOffset=" + timeZoneOffset};
	        _trcLog.entry(111, methodName, params);
		}

		BPMObjective objective = null; 
	
		// cells to extract - may be null if cell is not there
		HSSFCell perspectiveCell = null;
		HSSFCell valueTypeCell = null;
		HSSFCell rollupTypeCell = null;
		HSSFCell summaryCell = null;
		HSSFCell milestoneCell = null;
		HSSFCell startTimeCell = null;
		// the completion time is not read from the sheet
		HSSFCell completionTimeCell = null;
		HSSFCell typeCell = null;
		
		perspectiveCell = objectiveRow.getCell((short) 1);
		valueTypeCell = objectiveRow.getCell((short) 2);
		rollupTypeCell = objectiveRow.getCell((short) 3);
		summaryCell = objectiveRow.getCell((short) 4);
		milestoneCell = objectiveRow.getCell((short) 5);
		startTimeCell = objectiveRow.getCell((short) 6);
		typeCell = objectiveRow.getCell((short) 8);		
		
		// reset flags
		for (int i = 0; i < 9; i++) {
			// _attributeFlag is indexed by column and marks what this row supplies: 1 perspective,
			// 2 value type, 3 rollup type, 4 summary, 5 milestone, 6 start time, 7 completion
			// time, 8 type. Index 0 is never set. updateObjectiveRecord and importScorecard read
			// the flags of the last row converted, so they must run before the next call
			// overwrites them.
			_attributeFlag[i] = false;
		}
		String cellType = "Execution Name*";
		int rowNum = objectiveRow.getRowNum() + 1;
		boolean useDefault = false;
		objective = ((BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null)).create();
		// Validation errors are collected in _msgInsert and raised together as one invalid-data
		// error at the end, so a row with several bad cells names them all. A
		// NumberFormatException while reading a cell is reported against cellType, which is why
		// cellType is set before each read.
		try {
			// objective name
			int length = objectiveName.length(); 
	
			// Length is counted in chars here (1 to 256), unlike template names, which are counted
			// in UTF-8 bytes.
			if (length > 256 || length == 0) {
				// objective name is too long or empty
				messageInsert("Execution Name*");
	
				if (_logError) {
					String desc = "objectiveName=" + objectiveName + ", length=" + objectiveName.length() + ", row=" + rowNum;
					_trcLog.text(100, methodName, "Execution Name* attribute length error: "+ desc);
				}
			} else {
				objective.setName(objectiveName);
			}
	
			// perspective name
			if (perspectiveCell != null) {
				BPMPerspective perspective = null; // local
				cellType = "Perspective Name";
				String perspectiveName = perspectiveCell.getStringCellValue();
				length = perspectiveName.length(); // perspective
	
				if (length > 256) {
					// not valid - ignore
					messageInsert(cellType);
					if (_logError) {
						String desc = "length=" + perspectiveName.length() + ", row=" + rowNum;
						_trcLog.text(100, methodName, cellType + " attribute length error: "+ desc);
					}
				} else if (length > 0) { // check global perspective for a match
					QueryBPMPerspectiveCommand queryBPMPerspectiveCommand = new QueryBPMPerspectiveCommand();
					queryBPMPerspectiveCommand.reset();
	
					queryBPMPerspectiveCommand.setMode(QueryBPMPerspectiveCommand.FIND_MODE_NAME);
					queryBPMPerspectiveCommand.setName(perspectiveName);
					queryBPMPerspectiveCommand.execute();
					if (queryBPMPerspectiveCommand.resultExist()) {
						perspective = queryBPMPerspectiveCommand.getPerspective();
					}
					if (perspective != null) {
						objective.setPerspective_OID(perspective.getObjectID());
					} else {
						// cannot find perspective by name
						messageInsert(cellType);
						if (_logError) {
							String desc = "perspectiveName=" + perspectiveName + ", row=" + rowNum;
							_trcLog.text(100, methodName, cellType + " not found in database: "+ desc);
						}
					}
					// The flag is set only for a named perspective. A missing or blank cell
					// therefore gives a new objective the default perspective but never replaces
					// an existing objective's perspective.
					_attributeFlag[1] = true;
				} else {
					useDefault = true;
				}
			} else {
				useDefault = true;
			}
			// use the first perspective by name if none is given
			if (useDefault) {
				BPMPerspective defaultPerspective = null; // local
				QueryBPMPerspectiveCommand command = new QueryBPMPerspectiveCommand();
				command.reset();
				command.setMode(QueryBPMPerspectiveCommand.FIND_ALL_MODE);
				command.execute();
				if (command.resultExist()) {
					List perspectives = command.getPerspectives();
					// The default is the first perspective by name, or null when none exists.
					BPMUtils.sortBPMPerspectiveByName(perspectives);
					defaultPerspective = (BPMPerspective) perspectives.get(0);
				}
				if (defaultPerspective != null) {
					objective.setPerspective_OID(defaultPerspective.getObjectID());
				}
				else
					objective.setPerspective_OID(null);
			}
			
			// check value type cell
			boolean valueTypeInvalid = false;
			if (valueTypeCell != null) {
				_attributeFlag[2] = true;
				cellType = "Value Type";
				// The cast truncates, so 2.7 is read as 2.
				int valueType = (int) valueTypeCell.getNumericCellValue();

				// 0 and a missing cell both mean the default 2 and leave flag 2 unset; values
				// other than 0 to 5 are errors.
				switch (valueType) {
					case 0 :
						// zero - the default is to be used
						valueTypeInvalid = true;
						_attributeFlag[2] = false;
						break;
					case 1 :
						objective.setValue_Type(BPMObjective.VALUE_TYPE_NUMBER);
						break;
					case 2 :
						objective.setValue_Type(BPMObjective.VALUE_TYPE_CURRENCY);
						break;
					case 3 :
						objective.setValue_Type(BPMObjective.VALUE_TYPE_PERCENTAGE);
						break;
					case 4 :
						objective.setValue_Type(BPMObjective.VALUE_TYPE_BOOLEAN);
						break;
					case 5 :
						objective.setValue_Type(BPMObjective.VALUE_TYPE_STATUS);
						break;
					default :
						messageInsert(cellType);
						if (_logError) {
							String desc = "valueType=" + valueType + ", row=" + rowNum;
							_trcLog.text(100, methodName, "Invalid value for " + cellType + " attribute: "+ desc);
						}
					}
			} else {
				valueTypeInvalid = true;
			}	
			if (valueTypeInvalid) {
				// set default
				objective.setValue_Type(BPMObjective.VALUE_TYPE_CURRENCY);
			}
			
			boolean rollupTypeInvalid = false;
			if (rollupTypeCell != null) {
				_attributeFlag[3] = true;
				cellType = "Rollup Type";
				int rollupType = (int) rollupTypeCell.getNumericCellValue();
				// 0 or a missing cell gives the default 6; 1 to 7 are accepted, and anything else
				// is an error.
				switch (rollupType) {
					case 0 :
						// zero - the default is to be used
						rollupTypeInvalid = true;
						_attributeFlag[3] = false;
						break;
					case 1 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_ADDITIVE);
						break;
					case 2 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_AVERAGE);
						break;
					case 3 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_MINIMUM);
						break;
					case 4 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_MAXIMUM);
						break;
					case 5 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_WEIGHTED);
						break;
					case 6 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_MANUAL);
						break;
					case 7 :
						objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_EXTERNAL);
						break;
					default :
						messageInsert(cellType);
						if (_logError) {
							String desc = "rollupType=" + rollupType + ", row=" + rowNum;
							_trcLog.text(100, methodName, "Invalid value for " + cellType + " attribute: "+ desc);
						}
					}
			} else {
				rollupTypeInvalid = true;
			}
			if (rollupTypeInvalid) {
				// set default
				objective.setRollUp_Type(BPMObjective.ROLLUP_TYPE_MANUAL);
			}
			
			// summary
			if (summaryCell != null) {
				cellType = "Summary";
				String summary = summaryCell.getStringCellValue();
				length = summary.length(); 
				// An empty summary is not set and leaves flag 4 unset; more than 1024 chars is an
				// error.
				if (length > 1024) {
					// not valid - ignore
					messageInsert(cellType);
					if (_logError) {
						String desc = "length=" + summary.length() + ", row=" + rowNum;
						_trcLog.text(100, methodName, cellType + " attribute length error: "+ desc);
					}
				} else if (length > 0) { // ok
					objective.setSummary(summary);
					_attributeFlag[4] = true;
				}
			}
			
			boolean milestoneInvalid = false;
			if (milestoneCell != null) {
				_attributeFlag[5] = true;
				cellType = "Milestone";
				int milestone = (int) milestoneCell.getNumericCellValue();
				// 0 or a missing cell gives the default 5; 1 to 10 are accepted, and anything else
				// is an error.
				switch (milestone) {
					case 0 :
						// zero - the default is to be used
						milestoneInvalid = true;
						_attributeFlag[5] = false;
						break;
					case 1 :
						objective.setMilestone(BPMObjective.MILESTONE_HOURLY);
						break;
					case 2 :
						objective.setMilestone(BPMObjective.MILESTONE_DAILY);
						break;
					case 3 :
						objective.setMilestone(BPMObjective.MILESTONE_WEEKLY);
						break;
					case 4 :
						objective.setMilestone(BPMObjective.MILESTONE_BI_WEEKLY);
						break;
					case 5 :
						objective.setMilestone(BPMObjective.MILESTONE_MONTHLY);
						break;
					case 6 :
						objective.setMilestone(BPMObjective.MILESTONE_BI_MONTHLY);
						break;
					case 7 :
						objective.setMilestone(BPMObjective.MILESTONE_QUARTELY);
						break;
					case 8 :
						objective.setMilestone(BPMObjective.MILESTONE_SEMIYEARLY);
						break;
					case 9 :
						objective.setMilestone(BPMObjective.MILESTONE_YEARLY);
						break;
					case 10 :
						objective.setMilestone(BPMObjective.MILESTONE_ENDOFOBJECTIVE);
						break;
					default :
						messageInsert(cellType);
						if (_logError) {
							String desc = "milestoneFrequency=" + milestone + ", row=" + rowNum;
							_trcLog.text(100, methodName, "Invalid value for " + cellType + " attribute: "+ desc);
						}
					}
			} else {
				milestoneInvalid = true;
			}
			if (milestoneInvalid) {
				// set default
				objective.setMilestone(BPMObjective.MILESTONE_MONTHLY);
			}	
				
			boolean startTimeInvalid = false;
			Date startTime = null;
			String startTimeString = null;
			if (startTimeCell != null) {
				cellType = "Start Time";
				// Text is parsed with the US English locale, and a numeric cell is taken as an
				// Excel date. Either way the result is client time and is converted when it is
				// stored below.
				if (startTimeCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
					startTimeString = startTimeCell.getStringCellValue();
					// A null string falls back to the current time without an error, while an
					// unparseable string is an error.
					if (startTimeString == null) {
						startTimeInvalid = true;
					} else {
						startTime = TimeUtil.parseDateTime(EN_US_LOCALE, startTimeString);
						if (startTime == null) {
							// invalid string - use default
							messageInsert(cellType);
							if (_logError) {
								String desc = "startTime=" + startTimeString + ", row=" + rowNum;
								_trcLog.text(100, methodName, "Invalid value for " + cellType + " attribute: "+ desc);
							}
						}
					}
				} else {
					// convert value to time
					startTime = startTimeCell.getDateCellValue();
				}
				// use default if null
				if (startTime == null) {
					startTimeInvalid = true;
				} else {
					// Flag 6 is set only for a parsed start time. importScorecard then keeps that
					// start time and does not move a new objective's start to its first target.
					_attributeFlag[6] = true;
					objective.setStart_Time(TimeUtil.convertFromClientTimeZone(startTime, timeZoneOffset).getTime());
				}
			} else {
				startTimeInvalid = true;
			}
			if (startTimeInvalid) {
				// set default - now
				objective.setStart_Time(BPMUtils.currentTimeMillis());
			}
			
			Date completionTime = null;
			String completionTimeString = null;
			if (completionTimeCell != null) {
				cellType = "Completion Time";
				if (completionTimeCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
					completionTimeString = completionTimeCell.getStringCellValue();
					if (completionTimeString == null || (completionTimeString != null && completionTimeString.equals("01/01/9999 12:00:00 AM"))) {
						// save as max time
						objective.setCompletion_Time(Long.MAX_VALUE);
					} else {
						_attributeFlag[7] = true;
						completionTime = TimeUtil.parseDateTime(EN_US_LOCALE, completionTimeString, timeZoneOffset);
						if (completionTime == null) {
							// invalid string
							messageInsert(cellType);
							if (_logError) {
								String desc = "completionTime=" + completionTimeString + ", row=" + rowNum;
								_trcLog.text(100, methodName, "Invalid value for " + cellType + " attribute: "+ desc);
							}
						} else {
							objective.setCompletion_Time(completionTime.getTime());
						}	
					}
				} else {
					// convert value to time
					completionTime = completionTimeCell.getDateCellValue();
					if (completionTime == null || (completionTime != null && completionTime.equals(new Date("01/01/9999 12:00:00 AM")))) {
						// save as max time
						objective.setCompletion_Time(Long.MAX_VALUE);
					} else {
						_attributeFlag[7] = true;
						objective.setCompletion_Time(TimeUtil.convertFromClientTimeZone(completionTime, timeZoneOffset).getTime());
					}
				}
			} else {
				objective.setCompletion_Time(Long.MAX_VALUE);
			}

			boolean typeInvalid = false;
			if (typeCell != null) {
				_attributeFlag[8] = true;
				cellType = "Type";
				int type = (int) typeCell.getNumericCellValue();

				// 0 or a missing cell gives the default 1; only 1 and 2 are accepted.
				switch (type) {
					case 0 :
						// zero - the default is to be used
						typeInvalid = true;
						_attributeFlag[8] = false;
						break;
					case 1 :
						objective.setType(BPMObjective.TYPE_OBJECTIVE);
						break;
					case 2 :
						objective.setType(BPMObjective.TYPE_INITIATIVE);
						break;
					default :
						messageInsert(cellType);
						if (_logError) {
							String desc = "type=" + type + ", row=" + rowNum;
							_trcLog.text(100, methodName, "Invalid value for " + cellType + " attribute: "+ desc);
						}
					}
			} else {
				typeInvalid = true;
			}	
			if (typeInvalid) {
				// set default
				objective.setType(BPMObjective.TYPE_OBJECTIVE);
			}		
				
			if (_msgInsert != null) {
				// message error for multiple cells - invalid data error 
				throwInvalidDataException(methodName, _msgInsert, rowNum);
			}
		} catch (NumberFormatException ne) {
			throwNumberFormatException(ne, methodName, cellType, objectiveName, rowNum);
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;			
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "objective: " + objective);
		}
	
		return objective;
	}

	/**
	 * Convert rows to target objects if any. 
	 * @param targetRows - the list of target rows
	 * @param objectiveName - the objective name to include in any error message
	 * @param valueType - the objective value type used to validate boolean targets
	 * @param timeZoneOffset - the adjustment in minutes from GMT of the client's time zone for determining the current date and time for the client (includes Daylight Savings time, if applicable)
	 * @param targetsValuesStartDate - the start date for importing the targets and values (time in milliseconds)
	 * @param targetsValuesEndDate - the end date for importing the targets and values (time in milliseconds)
	 * @return a List object containing the target lines, each a list of measurements sorted by ordinal
	 * @exception WBPMCommandException   	
	 */
	private List importTargetsFromSheet(List targetRows, String objectiveName, int valueType, int timeZoneOffset, long targetsValuesStartDate, long targetsValuesEndDate) 
			throws WBPMCommandException {
		
		String methodName = "importTargetsFromSheet()";
		if (_traceMedium) {
			Object[] params = {"targetRowsList=" + targetRows, "objectiveName=" + objectiveName, "timeZoneOffset=" + timeZoneOffset, "targetsValuesStartDate=" + targetsValuesStartDate, "targetsValuesEndDate=" + targetsValuesEndDate};
			_trcLog.entry(111, methodName, params);
		}			

		try {
			List measurementList = new ArrayList();
			HSSFRow targetRow = null;
			BPMMeasurementHome home = (BPMMeasurementHome)ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
			HSSFCell timeCell = null;
			HSSFCell valueCell = null;
			Date timeValue = null;
	
			double value = Double.MAX_VALUE;
			long time = -32768L;
				
			int count = targetRows.size();
				
			double booleanValue = -1.0; // valid values are 0.0 or 1.0
			String cellType = null;

			// In each row, C is the time and D the ordinal 0 value; E onward hold ordinals 1, 2,
			// ... that share the row's time. Each row yields one list sorted by ordinal.
			for (int i = 0; i < count; i++) {
				targetRow = (HSSFRow) targetRows.get(i);
				int ordinal = 3; // first value column (D)
				int rowNum = targetRow.getRowNum() + 1;
				timeCell = targetRow.getCell((short) 2);
				short currentOrdinalColumnIndex = (short)ordinal;
				ordinal++;
				valueCell = targetRow.getCell(currentOrdinalColumnIndex);
				if (timeCell == null) {
					messageInsert("Time*");
				}
				if (valueCell == null) {
					messageInsert("Value 0*");
				}	
				if (_msgInsert != null) {
					// message error for multiple cells - formatting error 
					throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
				}
				_msgInsert = null;
				BPMMeasurement measurement = home.create();
				try {
					// ordinal
					measurement.setOrdinal(0);

					// time (C)
					cellType = "Time*";
					if (timeCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
						String timeString = timeCell.getStringCellValue();
						if (timeString == null) {
							// value needs to be entered!!!
							messageInsert(cellType);
							if (_logError) {
								String desc = "row=" + rowNum;
								_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
							}
							} else {
								timeValue = TimeUtil.parseDateTime(EN_US_LOCALE, timeString);							
							}
					} else {
						// convert value to time
						timeValue = timeCell.getDateCellValue();
					}
					if (timeValue == null) {
						messageInsert(cellType);
						if (_logError) {
							String desc = "row=" + rowNum;
							_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
						}
					} else {
							time = TimeUtil.convertFromClientTimeZone(timeValue, timeZoneOffset).getTime();
							// A row whose time is outside the range is dropped whole, including
							// its extra value columns and the boolean checks.
							if (time < targetsValuesStartDate || time > targetsValuesEndDate) {
								continue;
							}
							measurement.setActionTime(time);
					}
						
					// value (D) - then next cells
					timeValue = null;
					cellType = "Value 0*";
					if (valueCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						// value needs to be entered!!!
						messageInsert(cellType);
						if (_logError) {
							String desc = "row=" + rowNum;
							_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
						}
					} else {
						value = valueCell.getNumericCellValue();
						// boolean targets must be 0 or 1 and the same in all rows
						if (valueType == BPMObjective.VALUE_TYPE_BOOLEAN) {
							// For value type 4 every row must hold 0 or 1, and all rows the same
							// value; booleanValue keeps the first accepted one. Example: rows 1, 1
							// pass, while rows 1, 0 fail on the second.
							if((value != 0.0 && value != 1.0) || (booleanValue != -1.0 && booleanValue != value)){
								messageInsert(cellType);
								if (_logError) {
									String desc = "targetValue=" + value + ", row=" + rowNum;
									_trcLog.text(100, methodName, "Invalid boolean value for " + cellType + " attribute: "+ desc);
								}
							} else {
								booleanValue = value;
							}
						}
						measurement.setTargetValue(value);
					}
					
					if (_msgInsert != null) {
						// message error for multiple cells - invalid data error 
						throwInvalidDataException(methodName, _msgInsert, rowNum);
					}
						
					List measurements = new ArrayList();
						
					// add the first measurement to the measurement list
					measurements.add(measurement);
						
					// additional value columns - one target per ordinal
					int numberOfCells = targetRow.getLastCellNum() - 3;
					int j;
					// Extra value columns stop at the first missing or blank cell after D.
					for (j = 1; j <= numberOfCells; j++) {
						currentOrdinalColumnIndex = (short)ordinal;
						ordinal++;
						valueCell = targetRow.getCell(currentOrdinalColumnIndex);
	
						if (valueCell == null || valueCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
							// No more value cells, get out of *this* loop!
							break;
						}
						if (valueType == BPMObjective.VALUE_TYPE_BOOLEAN) {
							// a boolean objective has a single target line
							if (_logError) {
								String desc = "targetValue=" + value + ", row=" + rowNum;
								_trcLog.text(100, methodName, "Boolean value type cannot have more than one target line. Value " + j + " column must not be specified: "+ desc);
							}
							throwInvalidDataException(methodName, "Value " + j, rowNum);
						}
						
						BPMMeasurement measurement2 = home.create();
	
						// ordinal
						measurement2.setOrdinal(j);
	
						// time
						measurement2.setActionTime(time);
	
						// value
						value = valueCell.getNumericCellValue();
						measurement2.setTargetValue(value);
	
						measurements.add(measurement2);
	
					}
							
					// sort the measurement list by ordinal
					List sortedMeasurements = BPMUtils.sortBPMMeasurementByOrdinal(measurements);
										
					// j equals the number of values read in this row. Example: D and E filled with
					// F blank gives j = 2, and validateStatusData then requires 3 zones.
					_numberOfTargetOrdinals = j;
										
					// add the sorted list of measurements to the measurement list
					measurementList.add(sortedMeasurements);
						
				} catch (NumberFormatException ne) {
					throwNumberFormatException(ne, methodName, cellType, objectiveName, rowNum);
				}
			}
				
			if (_traceMedium) {
				_trcLog.exit(111, methodName, "measurementList: " + measurementList);
			}
			return measurementList;
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}
	}

	/**
	 * Convert rows to zones object if any. 
	 * @param zoneRows - the list of zone rows
	 * @param objectiveName - the objective name to include in any error message
	 * @return a List object containing all the zones sorted by zone
	 * @exception WBPMCommandException   	
	 */
	private List importZonesFromSheet(List zoneRows, String objectiveName) throws WBPMCommandException {
		
		String methodName = "importZonesFromSheet()";
		if (_traceMedium) {
			Object[] params = {"zoneRowsList=" + zoneRows, "objectiveName=" + objectiveName};
			_trcLog.entry(111, methodName, params);
		}
		try {
			List objectiveStatusList = new ArrayList();
			HSSFRow zoneRow = null;
			// status zones 
			BPMObjectiveStatusHome home = (BPMObjectiveStatusHome)ResourceHomeFactory.getResourceHome(BPMObjectiveStatusHome.class, null);
			BPMObjectiveStatus status = null;
			HSSFCell zoneCell = null;
			HSSFCell colorCell = null;
			
			double zone = Double.MAX_VALUE;
			double color = Double.MAX_VALUE;
					
			int count = zoneRows.size();
				
			String cellType = null;
				
			// In each row, C is the zone and D the color, both truncated to int. The list is
			// sorted by zone before it is returned, so rows may come in any order.
			for (int i = 0; i < count; i++) {
				zoneRow = (HSSFRow) zoneRows.get(i);
				int rowNum = zoneRow.getRowNum() + 1;
				colorCell = zoneRow.getCell((short) 3);
				zoneCell = zoneRow.getCell((short) 2);
					
				if (colorCell == null) {
					messageInsert("Color*");
				}
				if (zoneCell == null) {
					messageInsert("Zone*");
				}
				if (_msgInsert != null) {
					// message error for multiple cells - formatting error 
					throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
				}
				_msgInsert = null;
				status = home.create();
				try {
					// color (D)
					cellType = "Color*";
					color = colorCell.getNumericCellValue();
					if (colorCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						// value needs to be entered!!!
						messageInsert(cellType);
						if (_logError) {
							String desc = "row=" + rowNum;
							_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
						}
					} else {
						status.setStatus_Color((int) color);							
					}
						
					// zone (C)
					cellType = "Zone*";
					zone = zoneCell.getNumericCellValue();
					if (zoneCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						// value needs to be entered!!!
						messageInsert(cellType);
						if (_logError) {
							String desc = "row=" + rowNum;
							_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
						}
					} else {
						status.setStatus_Zone((int) zone);
					}
						
					if (_msgInsert != null) {
						// message error for multiple cells - invalid data error 
						throwInvalidDataException(methodName, _msgInsert, rowNum);
					}
					objectiveStatusList.add(i, status);

				} catch (NumberFormatException ne) {
					throwNumberFormatException(ne, methodName, cellType, objectiveName, rowNum);
				}
			}
	
			if (_traceMedium) {
				_trcLog.exit(111, methodName, "objectiveStatusList: " + objectiveStatusList);
			}
			objectiveStatusList = BPMUtils.sortObjectiveStatusByZone(objectiveStatusList);
			return objectiveStatusList;
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;				
		}
	}

	/**
	 * Convert rows to actual values objects if any.
	 * @param valueRows - the list of value rows
	 * @param objectiveName - the objective name to include in any error message
	 * @param valueType - the objective value type used to validate the values
	 * @param timeZoneOffset - the adjustment in minutes from GMT of the client's time zone for determining the current date and time for the client (includes Daylight Savings time, if applicable)
	 * @param targetsValuesStartDate - the start date for importing the targets and values (time in milliseconds)
	 * @param targetsValuesEndDate - the end date for importing the targets and values (time in milliseconds)
	 * @return a List object containing all the actual values
	 * @exception WBPMCommandException   	
	 */
	private List importValuesFromSheet(List valueRows, String objectiveName, int valueType, int timeZoneOffset, long targetsValuesStartDate, long targetsValuesEndDate) 
		throws WBPMCommandException {
		
		String methodName = "importValuesFromSheet()";
		if (_traceMedium) {
			Object[] params = {"valueRowsList=" + valueRows, "objectiveName=" + objectiveName, "timeZoneOffset=" + timeZoneOffset, "targetsValuesStartDate=" + targetsValuesStartDate, "targetsValuesEndDate=" + targetsValuesEndDate};
			_trcLog.entry(111, methodName, params);
		}			

		try {
			List objectiveValueList = new ArrayList();
			HSSFRow valueRow = null;
			BPMObjectiveValueHome home = (BPMObjectiveValueHome)ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
			BPMObjectiveValue objectiveValue = null;
			HSSFCell timeCell = null;
			HSSFCell actualCell = null;
			Date timeValue = null;
				
			double actual = Double.MAX_VALUE;
			long time = -32768L;
							
			int count = valueRows.size();
			int valueCount = 0; // indicates the number of values filled for a single objective
			String cellType = null;

			// In each row, C is the action time and D the actual value.
			for (int i = 0; i < count; i++) {
				valueRow = (HSSFRow) valueRows.get(i);
				int rowNum = valueRow.getRowNum() + 1 ; // row number
				timeCell = valueRow.getCell((short) 2);
				actualCell = valueRow.getCell((short) 3);
								
				if (timeCell == null) {
					messageInsert("Time*");
				}
				if (actualCell == null) {
					messageInsert("Value*");
				}	
				if (_msgInsert != null) {
					// message error for multiple cells - formatting error 
					throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
				}
				_msgInsert = null;
				objectiveValue = home.create();
				try {
					// time (C)
					cellType = "Time*";
					if (timeCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
						String timeString = timeCell.getStringCellValue();
						if (timeString == null) {
							// value needs to be entered!!!
							messageInsert(cellType);
							if (_logError) {
								String desc = "row=" + rowNum;
								_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
							}
						} else {
							timeValue = TimeUtil.parseDateTime(EN_US_LOCALE, timeString);
						}
					} else {
						// convert value to time
						timeValue = timeCell.getDateCellValue();
					}
					if (timeValue == null) {
						messageInsert(cellType);
						if (_logError) {
							String desc = "row=" + rowNum;
							_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
						}
					} else {
						// The sheet time is still client time here, so the current time is shifted
						// into the client zone before comparing. Future rows and rows outside the
						// range are counted as skipped, not as errors.
						if (isActionTimeInFuture(timeValue, timeZoneOffset)) {
							// skip values with an action time in the future
							if (_traceLow) {
								String desc = "objectiveName=" + objectiveName + ", actionTime=" + timeValue +
								", row=" + rowNum;
								_trcLog.text(110, methodName, "Import of a value row skipped " +
										"since the Action Time is in the future: " + desc);
							}
							_numberOfValuesSkipped ++;
							continue;							
						}
						time = TimeUtil.convertFromClientTimeZone(timeValue, timeZoneOffset).getTime();
						if (time < targetsValuesStartDate || time > targetsValuesEndDate) {
							if (_traceLow) {
								String desc = "objectiveName=" + objectiveName + ", actionTime=" + timeValue +
								", startTime=" + targetsValuesStartDate + ", endTime=" + targetsValuesEndDate +
								", row=" + rowNum;
								_trcLog.text(110, methodName, "Import of a value row skipped " +
										"since the Action Time is not between the given time range: " + desc);
							}
							_numberOfValuesSkipped ++;
							continue;
						} 
						objectiveValue.setTime(time);
					}
						
					// value (D)
					timeValue = null;
					cellType = "Value*";
					if (actualCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						// value needs to be entered!!!
						messageInsert(cellType);
						if (_logError) {
							String desc = "row=" + rowNum;
							_trcLog.text(100, methodName, "Blank " + cellType + " attribute: "+ desc);
						}
					} else {
							actual = actualCell.getNumericCellValue();
							// Value type 4 accepts 0 or 1, and type 5 accepts 0, 1 or 2; other
							// types accept any number.
							switch (valueType) {
								case BPMObjective.VALUE_TYPE_BOOLEAN :
									// boolean
									if (actual != 0.0 && actual != 1.0) {
										if (_logError) {
											String desc = "actualValue=" + actual + ", row=" + rowNum;
											_trcLog.text(100, methodName, "Invalid boolean value for " + cellType + " attribute: "+ desc);
										}
										messageInsert(cellType);
									}
									break;
								case BPMObjective.VALUE_TYPE_STATUS :
									// status
									if (actual != 0.0 && actual != 2.0 && actual != 1.0) {
										if (_logError) {
											String desc = "actualValue=" + actual + ", row=" + rowNum;
											_trcLog.text(100, methodName, "Invalid status value for " + cellType + " attribute: "+ desc);
										}
										messageInsert(cellType);
									}
									break;
								default :
									break;
							}
							objectiveValue.setActual(actual);
					}
					if (_msgInsert != null) {
						// message error for multiple cells - invalid data error 
						throwInvalidDataException(methodName, _msgInsert, rowNum);
					}

					objectiveValueList.add(valueCount++, objectiveValue);
				} catch (NumberFormatException ne) {
					throwNumberFormatException(ne, methodName, cellType, objectiveName, rowNum);
				}
			}
				
			if (_traceMedium) {
				_trcLog.exit(111, methodName, "objectiveValueList: " + objectiveValueList);
			}
			return objectiveValueList;
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;				
		}
	}

	/**
	 * Convert a row to an association object. 
	 * @param associationRow - the association row
	 * @param scorecardOID - the scorecard OID - the target of a scorecard association (link type 2)
	 * @param fromObjective - the from objective - to create association from
	 * @param objectiveList - the list of objectives found for the given scorecard
	 * @return a BPMExecutionAssociation object
	 * @exception WBPMCommandException   	
	 */
	private BPMExecutionAssociation importAssociationFromSheet(HSSFRow associationRow, BPMObjectID scorecardOID, BPMObjective fromObjective, List objectiveList) throws WBPMCommandException {
		
		String methodName = "importAssociationFromSheet()";
		if (_traceMedium) {
			Object[] params = {"associationRow=" + associationRow, "scorecard_OID=" + scorecardOID, "fromInitiative=" + fromObjective, "objectiveList=" + objectiveList};
			_trcLog.entry(111, methodName, params);
		}			

		try {
			HSSFCell linkTypeCell = associationRow.getCell((short) 2);
			HSSFCell toObjectiveCell = associationRow.getCell((short) 3);
			
			// Both C and D must exist even for link type 2, where the D name is not read.
			if (linkTypeCell == null) {
				messageInsert("Type*");
			}
			if (toObjectiveCell == null) {
				messageInsert("To Objective*");
			}
			int rowNum = associationRow.getRowNum() + 1; // row number
			if (_msgInsert != null) {
				// message error for multiple cells - formatting error 
				throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
			}
			_msgInsert = null;
			
			double linkType = Double.MAX_VALUE;		
			BPMExecutionAssociation object = ((BPMExecutionAssociationHome) ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null)).create();

			String cellType = null;
			try {
				// link type (C)
				cellType = "Type*";
				linkType = linkTypeCell.getNumericCellValue();
				// Type 1 links to a type 1 objective of the same scorecard, found by exact name;
				// type 2 links to the scorecard itself. The from OID is set only when the target
				// resolves; otherwise an invalid-data error is thrown.
				switch ((int) linkType) {
					case 1 :
						// objective association
						object.setLink_Type(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
							
						// to objective (D)
						cellType = "To Objective*";
						String toName = toObjectiveCell.getStringCellValue();
						int length = toName.length(); 
						if (length > 256 || length == 0) {
							// cannot look for objectives of this size
							messageInsert(cellType);
							if (_logError) {
								String desc = "toObjectiveName=" + toName + ", length=" + toName.length() + ", row=" + rowNum;
								_trcLog.text(100, methodName, cellType + " attribute length error: "+ desc);
							}
						} else {
							// search in-memory objective list and set as ToOID if found
							// must match type 1
							BPMObjective toLink = null;
							toLink = findObjective(toName, objectiveList, false);
							if (toLink != null) {
								object.setTo_OID(toLink.getObjectiveID());
								object.setFrom_OID(fromObjective.getObjectiveID());
							} else {
								// cannot find objective by name
								messageInsert(cellType);
								if (_logError) {
									String desc = "toObjectiveName=" + toName + ", row=" + rowNum;
									_trcLog.text(100, methodName, cellType + " not found in database: "+ desc);
								}
							}
						}
						break;
					case 2 :
						// objective to scorecard association
						object.setLink_Type(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);

						// to objective is the host scorecard OID
						object.setTo_OID(scorecardOID);
							
						object.setFrom_OID(fromObjective.getObjectiveID());
						break;
					default :
						messageInsert("Type*");
						if (_logError) {
							String desc = "linkType=" + (int) linkType + ", row=" + rowNum;
							_trcLog.text(100, methodName, "Invalid value for Type* attribute: "+ desc);
						}
				}
				if (_msgInsert != null) {
					// message error for multiple cells - invalid data error 
					throwInvalidDataException(methodName, _msgInsert, rowNum);
				}
			} catch (NumberFormatException ne) {
				throwNumberFormatException(ne, methodName, cellType, fromObjective.getName(), rowNum);
			}
	
			if (_traceMedium) {
				_trcLog.exit(111, methodName, "association: " + object);
			}			
			return object;
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;			
		}
	}

	/**
	 * gets row positions for objectives and target details 
	 * @param workSheet - the worksheet to search within
	 * @param startingRowNumber - the row number to start searching from (supports multiple worksheet processing)
	 * @param objectiveName - the objective name 
	 * @param mode - the import mode (0 = objective metadata only)
	 * @param firstTime - if true, association rows are read as well
	 * @return the row position to be used for getting the objective data
	 * @exception WBPMCommandException   	
	 */
	private HSSFRow getObjectiveRow(HSSFSheet workSheet, int startingRowNumber, String objectiveName, int mode, boolean firstTime) 
		throws WBPMCommandException {

		String methodName = "getObjectiveRow()";
		if (_traceMedium) {
	        Object[] params = {"workSheet=" + workSheet, "startingRowNumber=" + startingRowNumber, "objectiveName=" + objectiveName, "mode=" + mode, " importAssociations=" + firstTime};
	        _trcLog.entry(111, methodName, params);
		}

	    HSSFRow objectiveRow = null;
	    HSSFRow tempRow = null;
		HSSFCell cell = null;
		HSSFCell subCell = null;
		
		String cellString = null;
		String cellType = null;
		boolean failure = false;
		try {	
			int lastRow = workSheet.getLastRowNum();
			// After an objective row, the following rows have column A blank. A section starts
			// with a header in column B, in this order: Targets, Zones, Category, Values,
			// Category, Associations. Its data rows have column B blank, and the section ends at
			// the first row whose column B is not blank, which is the next header.
			for (int i = startingRowNumber; i <= lastRow; i++) {
				tempRow = workSheet.getRow(i);
				if (tempRow != null) {
					cell = tempRow.getCell((short) 0);
					if (cell != null) {
						cellType = "Execution Name*";
						if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
							continue;
						}
						cellString = cell.getStringCellValue();
						if (cellString.length() <= 0) {
							if (_logError) {
								_trcLog.text(100, methodName, "Column A is empty, execution name is exprcted - fix the input file. row=" + (tempRow.getRowNum() + 1));
							}
							continue;
						}
						// Names are compared exactly, case included; '#' rows and the column
						// header row are never matched.
						if (cellString.startsWith("#") || cellString.equals("Execution Name*") || !objectiveName.equals(cellString)) {
							continue;
						}
						objectiveRow = tempRow; // save
						// Mode 0 reads no sections. With firstTime set, only an Associations
						// header directly below the objective row is looked at.
						if (mode == 0) {
							// skip checking targets and zones
							if (firstTime) {
								i = i + 1;
								tempRow = workSheet.getRow(i);
								if (tempRow == null) {
									break;
								}
								cell = tempRow.getCell((short) 0);
								if (cell != null && cell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
									break;
								}
								subCell = tempRow.getCell((short) 1);
								if (subCell != null) {
									cellType = "Associations";
									processAssociationRows(workSheet, subCell, lastRow, i, objectiveName);
								}
							}
							break;
						}
						// the section headers (Targets, Zones, Values, Category, Associations)
						// follow the objective row in column B while column A stays empty
						i = i + 1;
						tempRow = workSheet.getRow(i);
						if (tempRow == null) {
							continue;
						}
						cell = tempRow.getCell((short) 0);
						if (cell != null && cell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
							// the next row is another objective row
							if (_traceLow) {
								_trcLog.text(110, methodName, "Import file does not contain Targets/Zones/Values data: objectiveName=" + objectiveName);
							}
							_targetRowsList = null;
							_zoneRowsList = null;
							_valueRowsList = null;
							_associationRowsList = null;
						} else {
							subCell = tempRow.getCell((short) 1);
							if (subCell != null) {
								cellType = "Targets";
								cellString = subCell.getStringCellValue();
								
								// check for 'Targets' header
								if (cellString.length() > 0 && cellString.equals("Targets")) {
									_targetRowsList = new ArrayList();
									for (i = (i + 1); i <= lastRow; i++) {
										tempRow = workSheet.getRow(i);
										subCell = tempRow.getCell((short) 1);
										if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
											break;
										}
										_targetRowsList.add(tempRow);
									}
									cellType = "Zones";
									cellString = subCell.getStringCellValue();
									if (cellString.length() > 0 && cellString.equals("Zones")) {
										_zoneRowsList = new ArrayList();
										for (i = (i + 1); i <= lastRow; i++) {
											tempRow = workSheet.getRow(i);
											subCell = tempRow.getCell((short) 1);
											if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
												break;
											}
											_zoneRowsList.add(tempRow);
										}
										// targets and zones must be given together
										if ((_targetRowsList.size() > 0 && _zoneRowsList.size() <= 0) || (_zoneRowsList.size() > 0 && _targetRowsList.size() <= 0)) {
											failure = true;
											cellType = "Targets/Zones";					
											if (_logError) {
												_trcLog.text(100, methodName, "Import file does not contain Targets/Zones data 1: objectiveName=" + objectiveName + ", row=" + (tempRow.getRowNum() + 1));
											}
											break;
										}
										// Mode 1 stops after Zones and the optional Category
										// section that follows it. Values rows are not collected
										// there, but Associations are when firstTime is set.
										if (mode == 1) {
											cellType = "Category";	
											cellString = subCell.getStringCellValue();
											if (cellString.length() > 0 && cellString.equals("Category")) {
												_executionCategoryRowsList = new ArrayList();
												for (i = (i + 1); i <= lastRow; i++) {
													tempRow = workSheet.getRow(i);
													subCell = tempRow.getCell((short) 1);
													if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
														break;
													}
													_executionCategoryRowsList.add(tempRow);
												}
											}
										}
										if (mode == 1) {
											if (firstTime) {
												cellType = "Associations";
												processAssociationRows(workSheet, subCell, lastRow, i, objectiveName);
											}
											break;
										}
										cellType = "Values";	
										cellString = subCell.getStringCellValue();
										if (cellString.length() > 0 && cellString.equals("Values")) {
											_valueRowsList = new ArrayList();
											for (i = (i + 1); i <= lastRow; i++) {
												tempRow = workSheet.getRow(i);
												subCell = tempRow.getCell((short) 1);
												if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
													break;
												}
												_valueRowsList.add(tempRow);
											}
											if (_valueRowsList.size() <= 0 && _traceLow) {
												_trcLog.text(110, methodName, "Import file does not contain Values data 1: objectiveName=" + objectiveName);
											}
										} else if (_traceLow) {
											_trcLog.text(110, methodName, "Import file does not contain Values data 2: objectiveName=" + objectiveName);
										}	
										cellType = "Category";	
										cellString = subCell.getStringCellValue();
										if (cellString.length() > 0 && cellString.equals("Category")) {
											_executionCategoryRowsList = new ArrayList();
											for (i = (i + 1); i <= lastRow; i++) {
												tempRow = workSheet.getRow(i);
												subCell = tempRow.getCell((short) 1);
												if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
													break;
												}
												_executionCategoryRowsList.add(tempRow);
											}
										}
										if(firstTime) {
											cellType = "Associations";
											i = processAssociationRows(workSheet, subCell, lastRow, i, objectiveName);
										}
									} else if (_targetRowsList.size() > 0) {
										// zones header missing
										failure = true;
										if (_logError) {
											_trcLog.text(100, methodName, "Import file does not contain Zones data: objectiveName=" + objectiveName + ", row=" + (tempRow.getRowNum() + 1));
										}
									}
								} else {
									// Targets header not found
									if (_traceLow) {
										_trcLog.text(110, methodName, "Import file does not contain Targets/Zones data 2: objectiveName=" + objectiveName);
									}
									// This path does not check mode, so Values rows are collected
									// in mode 1 too. They are not imported there, because values
									// are imported only in modes 2 and 3.
									cellType = "Values";
									// check for 'Values' header
									if (cellString.length() > 0 && cellString.equals("Values")) {
										_valueRowsList = new ArrayList();
										for (i = (i + 1); i <= lastRow; i++) {
											tempRow = workSheet.getRow(i);
											subCell = tempRow.getCell((short) 1);
											if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
												break;
											}
											_valueRowsList.add(tempRow);
										}
									} else if (_traceLow) {
										_trcLog.text(110, methodName, "Import file does not contain Values data 3: objectiveName=" + objectiveName + ", row=" + (tempRow.getRowNum() + 1));
									}	
									cellType = "Category";	
									cellString = subCell.getStringCellValue();
									if (cellString.length() > 0 && cellString.equals("Category")) {
										_executionCategoryRowsList = new ArrayList();
										for (i = (i + 1); i <= lastRow; i++) {
											tempRow = workSheet.getRow(i);
											subCell = tempRow.getCell((short) 1);
											if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
												break;
											}
											_executionCategoryRowsList.add(tempRow);
										}
									}
									if(firstTime) {
										cellType = "Associations";	
										i = processAssociationRows(workSheet, subCell, lastRow, i, objectiveName);													
									}
								}
							} else {
								failure = true;
								cellType = "Targets/Values";
								if (_logError) {
									_trcLog.text(100, methodName, "Import file does not contain Targets/Zones data 3: objectiveName=" + objectiveName);
								}
							}
						}
						if (!failure) {
							break;
						}
					}
					// Any failure clears all section lists before throwing, so no partial section
					// reaches the import.
					if (failure) {
						// clean up
						_targetRowsList = null;
						_zoneRowsList = null;
						_valueRowsList = null;
						_executionCategoryRowsList = null;
						_associationRowsList = null;
						throwCellDataException(methodName, cellType, tempRow.getRowNum());
					}							
				}
			}
			if (failure) {
				throwCellDataException(methodName, cellType, tempRow.getRowNum());
			}
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		} catch (NumberFormatException ne) {
			int tempNum = tempRow.getRowNum() + 1;
			throwNumberFormatException(ne, methodName, cellType, objectiveName, tempNum);
		} catch (Throwable e) {
			// Any other error while walking the rows is reported as a general import error for the
			// current row and section.
			int tempNum = tempRow.getRowNum();
			throwGeneralException(e, methodName, cellType, objectiveName, tempNum);
		}

		if (objectiveRow == null) {
			// could not find requested objective in worksheet
			throwRecordNotFoundException(methodName, objectiveName);
		}

		if (_traceMedium) {
			_trcLog.exit(111, methodName, "objectiveRow: " + objectiveRow);
		}
		return objectiveRow;
	}

	
	/**
	 * Reads the association rows following an 'Associations' header.
	 * @param workSheet - the worksheet
	 * @param subCell - the column B cell that may hold the 'Associations' header
	 * @param lastRow - the last row number of the worksheet
	 * @param tempRowNumber - the row number of the header
	 * @param objectiveName - the objective name for tracing
	 * @return the number of the first row after the association rows, or the given row number if there is no header
	 * @throws NumberFormatException
	 */
	private int processAssociationRows(HSSFSheet workSheet, HSSFCell subCell, int lastRow, int tempRowNumber, String objectiveName) throws NumberFormatException {
		String methodName = "processAssociationRows()";

		String cellString = subCell.getStringCellValue();
		if (cellString.length() > 0 && cellString.equals("Associations")) {
			_associationRowsList = new ArrayList();
			int i;
			// Returns the index of the row that ended the section, or lastRow + 1 when the sheet
			// ends first. Without an 'Associations' header, the given index is returned and
			// _associationRowsList is left as it was.
			for (i = (tempRowNumber + 1); i <= lastRow; i++) {
				HSSFRow tempRow = workSheet.getRow(i);	
				HSSFCell cell = tempRow.getCell((short) 1);
				if (cell != null && cell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
					break;
				}
				_associationRowsList.add(tempRow);
			}
			tempRowNumber = i;
			if (_associationRowsList.size() <= 0 && _traceLow) {
				_trcLog.text(110, methodName, "Import file does not contain Associations data 1: objectiveName=" + objectiveName);
			}
			return tempRowNumber;
		}
		if (_traceLow) {
			_trcLog.text(110, methodName, "Import file does not contain Associations data 2: objectiveName=" + objectiveName);
		}
		return tempRowNumber;
	}

	/**
	 * gets row position for objectives 
	 * @param workSheet - the worksheet to search within from the 1st row
	 * @param mode - the import mode
	 * @return a list of rows corresponding to the type of file import
	 * @exception WBPMCommandException   	
	 */
	private List getObjectiveRows(HSSFSheet workSheet, int mode) throws WBPMCommandException {
		String methodName = "getObjectiveRows()";
		if (_traceMedium) {
	        Object[] params = {"workSheet=" + workSheet, "mode=" + mode};
	        _trcLog.entry(111, methodName, params);
		}

		List objectiveRowsList = new ArrayList();
	    HSSFRow objectiveRow = null;
	   	HSSFCell cell = null;
		String cellString = null;
		String cellType = null;
		try {
			// header of the section the current rows belong to
			String currentHeader = null;
			// currentHeader tracks which section the rows belong to. Rows under 'Execution Share
			// Name*' are skipped, and a data row before any header is a format error. rowIterator
			// returns only rows that physically exist in the sheet.
			for (Iterator rowIterator = workSheet.rowIterator(); rowIterator.hasNext();) {
				objectiveRow = (HSSFRow)rowIterator.next();
				if (objectiveRow == null) {
					break;
				}
				cell = objectiveRow.getCell((short) 0);
				if (cell != null) {
					cellType = "Execution Name*";
					if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						continue;
					}
					cellString = cell.getStringCellValue();
					// ignore rows that have # at the front
					if (cellString.length() > 0 && !cellString.startsWith("#")) {
						if (cellString.equals("Execution Share Name*")) {
							currentHeader = "Execution Share Name*";
							continue;
						} else if (cellString.equals("Execution Name*")){
							currentHeader = "Execution Name*";
							continue;
						} else if ("Execution Share Name*".equals(currentHeader)) {
							// skip execution share rows
							continue;
						} else if (!"Execution Name*".equals(currentHeader)) {
							// format error - data row without execution header
							throwFileFormatError(methodName, "Execution Name*", objectiveRow.getRowNum() + 1);
						}
						// register first row
						objectiveRowsList.add(objectiveRow);
						// After the first data row, rows are taken until an 'Execution Share
						// Name*' header. Rows with a blank column A, '#' rows and repeated
						// 'Execution Name*' headers are passed over.
						while (rowIterator.hasNext()) {
							objectiveRow = (HSSFRow) rowIterator.next();
							if (objectiveRow == null) {
								break;
							}
							cell = objectiveRow.getCell((short) 0);
							if (cell == null || cell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
								// first cell is null or blank type
								continue;
							}
							cellString = cell.getStringCellValue();
							if (cellString.length() > 0 && !cellString.startsWith("#") && !cellString.equals("Execution Name*")) {
								if (cellString.equals("Execution Share Name*")) {
									currentHeader = "Execution Share Name*";
									break;
								}
								objectiveRowsList.add(objectiveRow);
							}
						}
					}
				}
			}
		} catch (NumberFormatException ne) {
			throwNumberFormatException(ne, methodName, cellType, null, objectiveRow.getRowNum() + 1);
		} catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}		
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "objectiveRowsList: " + objectiveRowsList);
		}
		return objectiveRowsList;
	}
	
	/**
	 * gets row position for execution shares
	 * @param workSheet - the worksheet to search within from the 1st row
	 * @return a list of rows corresponding to execution shares
	 * @exception WBPMCommandException   	
	 */
	private List getExecutionShareRows(HSSFSheet workSheet) throws WBPMCommandException {
		String methodName = "getExecutionShareRows()";
		if (_traceMedium) {
	        Object[] params = {"workSheet=" + workSheet};
	        _trcLog.entry(111, methodName, params);
		}

		List executionShareRowsList = new ArrayList();
		HSSFRow executionShareRow = null;
	   	HSSFCell cell = null;
		String cellString = null;
		String cellType = null;
		try {
			// header of the section the current rows belong to
			String currentHeader = null;
			// This mirrors getObjectiveRows with the two headers swapped: rows under 'Execution
			// Name*' are skipped, and a data row before any header is a format error.
			for (Iterator rowIterator = workSheet.rowIterator(); rowIterator.hasNext();) {
				executionShareRow = (HSSFRow)rowIterator.next();
				if (executionShareRow == null) {
					break;
				}
				cell = executionShareRow.getCell((short) 0);
				if (cell != null) {
					cellType = "Execution Share Name*";
					if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						continue;
					}
					cellString = cell.getStringCellValue();
					if (cellString.length() > 0 && !cellString.startsWith("#")) {
						if (cellString.equals("Execution Name*")){
							currentHeader = "Execution Name*";						
						    continue;						
						} else if (cellString.equals("Execution Share Name*")) {
							currentHeader = "Execution Share Name*";
							continue;
						} else if ("Execution Name*".equals(currentHeader)) {
							// skip execution rows
							continue;
						} else if (!"Execution Share Name*".equals(currentHeader)) {
							throwFileFormatError(methodName, "Execution Share Name*", executionShareRow.getRowNum() + 1);
						}
						// Share rows hold the objective name in A, the owner's login in B and the
						// scorecard name in C.
						executionShareRowsList.add(executionShareRow);
						while (rowIterator.hasNext()) {
							executionShareRow = (HSSFRow) rowIterator.next();
							if (executionShareRow == null) {
								break;
							}
							cell = executionShareRow.getCell((short) 0);
							if (cell == null || cell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
								continue;
							}
							cellString = cell.getStringCellValue();
							if (cellString.length() > 0 && !cellString.startsWith("#") && !cellString.equals("Execution Share Name*")) {
								if (cellString.equals("Execution Name*")) {
									currentHeader = "Execution Name*";
									break;
								}
								executionShareRowsList.add(executionShareRow);
							}
						}
					}
				}
			}
		}
		catch (NumberFormatException ne) {
			throwNumberFormatException(ne, methodName, cellType, null, executionShareRow.getRowNum() + 1);
		} 
		catch (WBPMCommandException cmdex) {
			if (_logError) {
				_trcLog.text(100, methodName, "Exception:", cmdex);
			}
			throw cmdex;
		}		
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "executionShareRowsList: " + executionShareRowsList);
		}
		return executionShareRowsList;
	}
			
	/**
	 * add an attribute name to the validation error message insert
	 */
	private void messageInsert(String messageExtension) {
		// Example: 'Value Type' then 'Milestone' gives 'Value Type, Milestone'. It is cleared only
		// by throwInvalidDataException and by the explicit per-row resets.
		if (_msgInsert == null) {
			_msgInsert = messageExtension;
		} else {
			_msgInsert += ", " + messageExtension;
		}
	}

	/**
	 * throw format exception for worksheet and field type
	 */
	private void throwFileFormatError(String methodName, String columnName, int rowNum) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, "Expected header column ("+ columnName + ") not found at row " + rowNum);
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_FILE_FORMAT_ERROR_2, new Object[] { columnName, String.valueOf(rowNum)});
	}

	/**
	 * throw record not found exception
	 */
	private void throwRecordNotFoundException(String methodName, String recordLabel) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, " A record for " + recordLabel + " not found in worksheet.");	
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_RECORD_NOT_FOUND_ERROR_1, new Object[] { recordLabel });
	}

	/**
	 * throw undefined number format category exception for cell or list of cells
	 */
	private void throwUndefinedCellFormatException(String methodName, String cellName, int rowNum) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, " Undefined category or number format for ("+ cellName + ") column(s) in " + "row "+ rowNum + ". The cell cannot be null. All cells number format's category must be defined");
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_CELL_FORMAT_ERROR_2, new Object[] { cellName, String.valueOf(rowNum)});
	}

	/**
	 * throw cell data error for row and field type
	 */
	private void throwCellDataException(String methodName, String cellType, int rowNum) throws WBPMCommandException {
		// rowNum here is the 0-based sheet row, and one is added for the message.
		// throwGeneralException does the same. The other throw helpers expect a number that is
		// already 1-based, so their callers add one themselves.
		if (_logError) {
			_trcLog.text(100, methodName, " Cell data error at row " + (rowNum + 1) + " and cell header " + cellType + " - worksheet data error.");	
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_MISSING_DATA_ERROR_2, new Object[] { cellType, String.valueOf(rowNum + 1) });
	}

	/**
	 * throw invalid data exception for cell or list of cells
	 */
	private void throwInvalidDataException(String methodName, String cellName, int rowNum) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, " Invalid data for ("+ cellName + ") column(s) in row "+rowNum);
		}
		_msgInsert = null; // clear
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_INVALID_DATA_ERROR_2, new Object[] { cellName, String.valueOf(rowNum)});
	}

	/**
	 * throw number format exception for cell
	 */
	private void throwNumberFormatException(Exception ne, String methodName, String cellType, String objectiveName, int rowNum) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, ne.toString()+": row number="+rowNum+" column="+cellType+" and objectiveName="+objectiveName);
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_NUMBER_FORMAT_EXCEPTION_ERROR_2, new Object[] { cellType, String.valueOf(rowNum)});
	}

	/**
	 * throw general exception for cell when processing rows in reader
	 */
	private void throwGeneralException(Throwable t, String methodName, String cellType, String objectiveName, int rowNum) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, t.toString()+": row number="+(rowNum + 1)+" column="+cellType+" and objectiveName="+objectiveName);
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_JAVA_EXCEPTION_ERROR_2, new Object[] { cellType, String.valueOf(rowNum + 1) });
	}

	/**
	 * throw status zone error for mismatching zones and targets
	 */
	private void throwTargetAndZoneOrdinalsMismatchError(String methodName, String objectiveName, int numOfTargetOrdinals, int numOfZones) throws WBPMCommandException {
		if (_logError) {
			_trcLog.text(100, methodName, " The number of target ordinals and number of required zones do not match for objective "+objectiveName+": numOfTargetOrdinals="+numOfTargetOrdinals+" and numOfZones="+numOfZones);
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3, new Object[] { objectiveName, String.valueOf(numOfTargetOrdinals), String.valueOf(numOfZones)});
	}

	/**
	 * @return boolean true if the given action time is in the future, otherwise false
	 */
	private boolean isActionTimeInFuture(Date actionTime, int timeZoneOffset) {
	
		String methodName = "isActionTimeInFuture()";
		if (_traceMedium) {
			_trcLog.entry(111, methodName, "actionTime=" + actionTime + " timeZoneOffset=" + timeZoneOffset);
		}
	
		boolean inFuture = false;
		// A null time counts as not in the future.
		if (actionTime != null) {
			Date now = new Date();
			Date currentClientTime = TimeUtil.convertToClientTimeZone(now, timeZoneOffset);
			if (_traceHigh) {
				_trcLog.text(112, methodName,  "ActionTime from file:  [" + actionTime + "] and clients current date time: [" + currentClientTime + "]");
			}
			// check if passed in action is in the future compared to this Date
			if (actionTime.compareTo(currentClientTime) > 0) {
				inFuture = true;
			}
		} 
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "inFuture: " + inFuture);
		}
		return inFuture;
	}
	
	/**
	 * Returns the number of objectives added
	 * @return int
	 */
	public int getNumberOfObjectivesAdded() {
		// These counters only grow over the life of this instance, since nothing resets them;
		// per-import totals need a fresh instance. The template import assigns
		// _numberOfTargetsImported and _numberOfZonesImported instead of adding to them.
		return _numberOfObjectivesAdded;
	}

	/**
	 * Returns the number of objectives updated
	 * @return int
	 */
	public int getNumberOfObjectivesUpdated() {
		return _numberOfObjectivesUpdated;
	}

	/**
	 * Returns the number of objectives that were skipped during import
	 * @return int
	 */
	public int getNumberOfObjectivesSkipped() {
		return _numberOfObjectivesSkipped;
	}

	/**
	 * Returns the number of objectives imported
	 * @return int
	 */
	public int getNumberOfObjectivesImported() {
		return _numberOfObjectivesImported;
	}
		
	/**
	 * Returns the number of targets imported
	 * @return int
	 */
	public int getNumberOfTargetsImported() {
		return _numberOfTargetsImported;
	}
	
	/**
	 * Returns the number of zones imported
	 * @return int
	 */
	public int getNumberOfZonesImported() {
		return _numberOfZonesImported;
	}

	/**
	 * Returns the number of values added
	 * @return int
	 */
	public int getNumberOfValuesAdded() {
		return _numberOfValuesAdded;
	}

	/**
	 * Returns the number of values updated
	 * @return int
	 */
	public int getNumberOfValuesUpdated() {
		return _numberOfValuesUpdated;
	}

	/**
	 * Returns the number of values that were skipped during import
	 * @return int
	 */
	public int getNumberOfValuesSkipped() {
		return _numberOfValuesSkipped;
	}

	/**
	 * Returns the number of associations added
	 * @return int
	 */
	public int getNumberOfAssociationsAdded() {
		return _numberOfAssociationsAdded;
	}

    /**
	 * Returns the number of associations updated
	 * @return int
	 */
	public int getNumberOfAssociationsUpdated() {
		return _numberOfAssociationsUpdated;
	}

	/*
	 * template methods
	 */
	
	/**
	 * Imports a single template definition from spreadsheet (InputStream).
	 * The spreadsheet must have the format produced by the exportMeasurementTemplate method in 
	 * the BPMExportExcelUtils class.
	 * @param inputStream - the xls file input stream
	 */	
	public BPMCompMeasurementTemplate importMeasurementTemplate(InputStream inputStream) throws WBPMCommandException {
			
		String methodName = "importMeasurementTemplate()";
		if (_traceMedium) {
			Object[] params = {"inputStream=" + inputStream};
			_trcLog.entry(111, methodName, params);
		}

		List targetsList = null;
		List zonesList = null;

		// Only the first sheet is read, and only the first template row on it.
		importTemplateDefinitionFromSheet(getMeasurementTemplateRow(getWorkbook(inputStream, null, null).getSheetAt(0)));

		if ((_templateDefinition != null) && (_templateCategory != null)) {
			if (_targetRowsList != null && _targetRowsList.size() > 0) {
				targetsList = importTemplateTargetsFromSheet(_targetRowsList, _templateDefinition.getName());
			}
			if (_zoneRowsList != null && _zoneRowsList.size() > 0) {
				zonesList = importTemplateZonesFromSheet(_zoneRowsList, _templateDefinition.getName());
			}
		}

		// The composite is built only when definition, category, targets and zones all exist.
		// Otherwise _compMeasurementTemplate is returned as it was, which is null on a fresh
		// instance.
		if ((_templateDefinition != null) && (_templateCategory != null) && (targetsList != null) && (zonesList != null)) {
			_compMeasurementTemplate = new BPMCompMeasurementTemplateImpl(_templateDefinition, targetsList, zonesList, _templateCategory);
		} else {
			if (_logError) {
				_trcLog.text(100, methodName, "Could not create a composite measurement template object from input stream. Objects: definition=" + _templateDefinition + " category=" + _templateCategory + " targetList=" + targetsList + " statusList=" + zonesList);
			}
		}
		if (_traceMedium) {
			_trcLog.exit(111, methodName);
		}
		return _compMeasurementTemplate;
	}

	/**
	 * gets the template row and the rows of its targets and zones
	 * @param templateWorkSheet - the worksheet to search within
	 * @return the template row
	 * @exception WBPMCommandException   	
	 */
	private HSSFRow getMeasurementTemplateRow(HSSFSheet templateWorkSheet) 
		throws WBPMCommandException {
		String methodName = "getMeasurementTemplateRow()";
		if (_traceMedium) {
	        Object[] params = {"templateSheet=" + templateWorkSheet};
	        _trcLog.entry(111, methodName, params);
		}

		String nameString = null;
	    HSSFRow templateRow = null;
	    HSSFRow tempRow = null;
		HSSFCell cell = null;
		HSSFCell subCell = null;
	
		boolean failure = false;
		String cellString = null;
		String cellType = null;
		try {	
			int lastRow = templateWorkSheet.getLastRowNum();
			for (int i = 0; i <= lastRow; i++) {
				tempRow = templateWorkSheet.getRow(i);
				if (tempRow != null) {
					cell = tempRow.getCell((short) 0);
					if (cell != null) {
						cellType = "Template Name*";
						if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
							if (_traceLow) {
								_trcLog.text(110, methodName, "Column A is empty, template name is exprcted - row ignored. row=" + (tempRow.getRowNum() + 1));
							}
							continue;
						}
						cellString = cell.getStringCellValue();
						if (cellString.length() <= 0) {
							if (_logError) {
								_trcLog.text(100, methodName, "Column A is empty, template name is exprcted - fix the input file. row=" + (tempRow.getRowNum() + 1));
							}		
						} else if (!cellString.startsWith("#") && !cellString.equals("Template Name*")){							
								// The first row whose column A is neither blank, '#' nor the
								// header is the template, and every path below ends the scan, so
								// later templates are ignored. The following rows must be a
								// Targets header in B, the target rows, a Zones header in B and
								// the zone rows, all with column A blank. Neither section may be
								// empty.
								templateRow = tempRow; // save
								// template row, then targets header, target rows, zones header and zone rows
								cellType = "Template Name*";
								nameString = templateRow.getCell((short) 0).getStringCellValue();
								i = i + 1;
								tempRow = templateWorkSheet.getRow(i);
								if (tempRow != null) {
									cell = tempRow.getCell((short) 0);
									if (cell != null && cell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
										failure = true;
										if (_logError) {
											_trcLog.text(100, methodName, "Unexpected data in column A in row: " + (tempRow.getRowNum() + 1));
										}
										break;
									}
									subCell = tempRow.getCell((short) 1);
									if (subCell != null) {
										cellType = "Targets";
										cellString = subCell.getStringCellValue();
										// check for 'Targets' header
										if (cellString.length() > 0 && cellString.equals("Targets")) {
											_targetRowsList = new ArrayList();
											for (i = (i + 1); i <= lastRow; i++) {
												tempRow = templateWorkSheet.getRow(i);
												subCell = tempRow.getCell((short) 1);
												if (subCell != null && subCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
													break;
												}
												_targetRowsList.add(tempRow);
											}
											if (_targetRowsList.size() <= 0) {
												failure = true;
												if (_logError) {
													_trcLog.text(100, methodName, "No targets defined: row=" + (tempRow.getRowNum() + 1));
												}
												break;
											}
											cellType = "Zones";
											cellString = subCell.getStringCellValue();
											if (cellString.length() > 0 && cellString.equals("Zones")) {
												_zoneRowsList = new ArrayList();
												for (i = (i + 1); i <= lastRow; i++) {
													tempRow = templateWorkSheet.getRow(i);
													HSSFCell zoneHeaderCell = tempRow.getCell((short) 1);
													if (zoneHeaderCell != null && zoneHeaderCell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
														break;
													}
													_zoneRowsList.add(tempRow);
												}
												if (_zoneRowsList.size() <= 0) {
													failure = true;
													if (_logError) {
														_trcLog.text(100, methodName, "No Zones defined: row=" + (tempRow.getRowNum() + 1));
													}						
												}
												break;
											}
											failure = true;
											if (_logError) {
												_trcLog.text(100, methodName, "Zones header expected: row=" + (tempRow.getRowNum() + 1));
											}
											break;
										}
										// Targets header not found
										failure = true;
										if (_logError) {
											_trcLog.text(100, methodName, "Targets header expected: row=" + (tempRow.getRowNum() + 1));
										}
										break;
									}
									// Targets header not found
									cellType = "Targets";
									failure = true;
									if (_logError) {
										_trcLog.text(100, methodName, "Targets header expected: row=" + (tempRow.getRowNum() + 1));
									}
									break;
								}
						}
					}
				} // end of row
			}
			if (failure) {
				throwCellDataException(methodName, cellType, tempRow.getRowNum());
			}
		} catch (NumberFormatException ne) {
			int tempNum = tempRow.getRowNum() + 1;
			throwNumberFormatException(ne, methodName, cellType, nameString, tempNum);
		}

		if (templateRow == null) {
			// could not find requested template in worksheet
			throwRecordNotFoundException(methodName, "Template Name*");
		}

		if (_traceMedium) {
			_trcLog.exit(111, methodName, "templateRow: " + templateRow);
		}
		return templateRow;
	}

	/**
	 * Convert a row in the spreadsheet to a measurement template definition and category.
	 * @param templateRow - the row that has been extracted from the Excel file
	 * @exception WBPMCommandException   	
	 */
	private void importTemplateDefinitionFromSheet(HSSFRow templateRow) throws WBPMCommandException {
		String methodName = "importTemplateDefinitionFromSheet()";
		if (_traceMedium) {
	        Object[] params = {"templateRow=" + templateRow};
	        _trcLog.entry(111, methodName, params);
		}

		// cells to extract - may be null if cell is not there
		HSSFCell templateCell = null; 
		HSSFCell templateDescriptionCell = null;
		HSSFCell templateCategoryCell = null;
	
		templateCell = templateRow.getCell((short) 0); // Template Name*
		templateDescriptionCell = templateRow.getCell((short) 1); // Description
		templateCategoryCell = templateRow.getCell((short) 2); // Category
	
		if (templateCell == null) { // Template Name* is required
			messageInsert("Template Name*");
			}
		if (templateCategoryCell == null) { // Category is required
			messageInsert("Category");
			}	
		int rowNum = templateRow.getRowNum() + 1;
		if (_msgInsert != null) {
			// message error for multiple cells - formatting error 
			throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
			}
		_msgInsert = null;

		String cellType = null;
		String templateName = null;
		_templateDefinition = ((BPMMeasurementTemplateHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateHome.class, null)).create();
		_templateCategory = ((BPMMeasurementTemplateCategoryHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateCategoryHome.class, null)).create();
		try {
			// Template Name* - length counted in UTF-8 bytes
			cellType = "Template Name*";
			templateName = templateCell.getStringCellValue();
			int length = 0;
			if (templateName.length() > 0){
				// Length counts UTF-8 bytes per char: U+0001 to U+007F count 1, U+0000 and up to
				// U+07FF count 2, and higher chars count 3. Example: 'Aé€' counts 1 + 2 + 3 = 6.
				// The limits are 1 to 256 bytes for the name, 1024 for the description and 512 for
				// the category.
				for (int charIdx = 0; charIdx < templateName.length(); charIdx++) {
					char chVal = templateName.charAt(charIdx);
					if(chVal <= 0x7F && chVal >= 0x01){
						length ++;
					}
					else if(chVal > 0x7FF){
						length += 3; 
					}
					else
						length += 2;
				}
			}
			if (length > 256 || templateName.length() == 0) {
				// template name is too long or too short
				messageInsert(cellType);
				if (_logError) {
					String desc = "templateName=" + templateName + ", length=" + length + ", row=" + rowNum;
					_trcLog.text(100, methodName, cellType + " (" + templateName + ") attribute length error: "+ desc);
				}
			} else {
				_templateDefinition.setName(templateName);
				}
	
			// Description
			length = 0;
			if (templateDescriptionCell != null) {
				cellType = "Description";
				String description = templateDescriptionCell.getStringCellValue();
				if (description.length() > 0){
					for (int charIdx = 0; charIdx < description.length(); charIdx++) {
						char chVal = description.charAt(charIdx);
						if(chVal <= 0x7F && chVal >= 0x01){
							length ++;
						}
						else if(chVal > 0x7FF){
							length += 3; 
						}
						else
							length += 2;
					}
				}
				if (length > 1024) {
					// not valid - ignore
					messageInsert(cellType);
					if (_logError) {
						String desc = "length=" + length + ", row=" + rowNum;
						_trcLog.text(100, methodName, cellType + " attribute length error: "+ desc);
					}
				} else if (description.length() > 0) { 
					_templateDefinition.setDescription(description);
				}
			}

			// Category
			cellType = "Category";
			String category = templateCategoryCell.getStringCellValue();
			length = 0;
			if (category.length() > 0){
				for (int charIdx = 0; charIdx < category.length(); charIdx++) {
					char chVal = category.charAt(charIdx);
					if(chVal <= 0x7F && chVal >= 0x01){
						length ++;
					}
					else if(chVal > 0x7FF){
						length += 3; 
					}
					else
						length += 2;
				}
			}
			// An empty category is not set and is not an error, though the cell must exist.
			if (length > 512) {
				// not valid - ignore
				messageInsert(cellType);
				if (_logError) {
					String desc = "category=" + category + ", length=" + length + ", row=" + rowNum;
					_trcLog.text(100, methodName, cellType + " attribute length error: "+ desc);
				}
			} else if (category.length() > 0) { 
				_templateCategory.setName(category);
			}
			if (_msgInsert != null) {
				// message error for multiple cells - invalid data error 
				throwInvalidDataException(methodName, _msgInsert, rowNum);
			}
		} catch (NumberFormatException ne) {
			throwNumberFormatException(ne, methodName, cellType, templateName, rowNum);
		}
		// Reached only when no error was thrown.
		_numberOfTemplateImported = 1;
		
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "_templateDefinition= " + _templateDefinition + " and _templateCategory="+ _templateCategory);
		}	
	}

	/**
	 * Convert rows to measurement template value objects if any. 
	 * @param targetRowsList - the list of target rows
	 * @param templateName - the template name to include in any error message
	 * @return a List object containing all the targets
	 * @exception WBPMCommandException   	
	 */
	private List importTemplateTargetsFromSheet(List targetRowsList, String templateName) 
			throws WBPMCommandException {
		
		String methodName = "importTemplateTargetsFromSheet()";
		if (_traceMedium) {
			Object[] params = {"targetRowsList=" + targetRowsList, "templateName=" + templateName};
			_trcLog.entry(111, methodName, params);
		}			

		List targetsList = new ArrayList();
		HSSFRow targetRow = null;
		// measurement template targets 
		BPMMeasurementTemplateValueHome home = (BPMMeasurementTemplateValueHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateValueHome.class, null);
		BPMMeasurementTemplateValue templateValue = null;			
		HSSFCell valueCell = null;
		HSSFCell timeUnitCell = null;
		double value = Double.MAX_VALUE;			
		int count = targetRowsList.size();
		int numberAdded = 0;
		String cellType = null;

		// In each row, C is the time interval (truncated to int) and D the ordinal 0 formula; E
		// onward hold further formulas that share the row's time interval.
		for (int i = 0; i < count; i++) {
			targetRow = (HSSFRow) targetRowsList.get(i);
			int ordinal = 3; // first formula column (D)
			int rowNum = targetRow.getRowNum() + 1; // row number
			timeUnitCell = targetRow.getCell((short) 2); // Time Interval
			short currentOrdinalColumnIndex = (short)ordinal;
			ordinal++;
			valueCell = targetRow.getCell(currentOrdinalColumnIndex);
			if (timeUnitCell == null) {
				messageInsert("Time Interval*");
			}
			if (valueCell == null) {
				messageInsert("Formula ");
			}	
			if (_msgInsert != null) {
				// message error for multiple cells - formatting error 
				throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
			}
			_msgInsert = null;
			templateValue = home.create();
			try {
				// the first formula has ordinal 0
				templateValue.setORDINAL(0);

				// time interval (C)
				cellType = "Time Interval*";
				if (timeUnitCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
					// value needs to be entered!!!
					messageInsert(cellType);
				} else {
					value = timeUnitCell.getNumericCellValue();
					templateValue.setTIMEUNIT((int) value);							
				}

				// formula (D)
				cellType = "Formula ";
				// A numeric D cell is stored as its Double text, so 5 becomes '5.0'. A text
				// formula must have 1 to 512 chars, and columns from E on are always read as text.
				if (valueCell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
					double r_value = valueCell.getNumericCellValue();
					Double d = new Double(r_value);
					String r_valueStr = d.toString();
					templateValue.setFORMULA(r_valueStr);
				} else {
					String templateFormula = valueCell.getStringCellValue();
					if (templateFormula.length() == 0 || templateFormula.length() > 512) {
						// value needs to be entered!!!
						messageInsert(cellType);
					} else {
						templateValue.setFORMULA(templateFormula);
					}
				}
					
				if (_msgInsert != null) {
					// message error for multiple cells - invalid data error 
					throwInvalidDataException(methodName, _msgInsert, rowNum);
				}
				targetsList.add(numberAdded++, templateValue);
					
				// additional formula columns from E on
				int numberOfCells = targetRow.getLastCellNum() - 3;
				for (int j = 1; j <= numberOfCells; j++) {
					currentOrdinalColumnIndex = (short)ordinal;
					ordinal++;
					valueCell = targetRow.getCell(currentOrdinalColumnIndex);
					if (valueCell == null || valueCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
						break;
					}

					templateValue = home.create();
					templateValue.setORDINAL(j);
					templateValue.setTIMEUNIT((int) value); // same time interval as the first formula
					
					String templateFormula = valueCell.getStringCellValue();
					if (templateFormula.length() == 0 || templateFormula.length() > 512) {
						// value needs to be entered!!!
						messageInsert(cellType);
					} else {
						templateValue.setFORMULA(templateFormula);
					}
							
					if (_msgInsert != null) {
						// message error for multiple cells - invalid data error 
						throwInvalidDataException(methodName, _msgInsert, rowNum);
					}
					targetsList.add(numberAdded++, templateValue);
				}
			} catch (NumberFormatException ne) {
				throwNumberFormatException(ne, methodName, cellType, templateName, rowNum);
			}
		}
		// Assigned rather than added to, unlike the objective import counters.
		_numberOfTargetsImported = numberAdded;
		
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "targetsList: " + targetsList);
		}
		return targetsList;
	}


	/**
	 * Convert rows to status zone objects if any. 
	 * @param zoneRowsList - the list of status zone rows
	 * @param templateName - the template name to include in any error message
	 * @return a List object containing all the status zones
	 * @exception WBPMCommandException   	
	 */
	private List importTemplateZonesFromSheet(List zoneRowsList, String templateName) 
			throws WBPMCommandException {
		
		String methodName = "importTemplateStatusFromSheet()";
		if (_traceMedium) {
			Object[] params = {"statusRowsList=" + zoneRowsList, "templateName=" + templateName};
			_trcLog.entry(111, methodName, params);
		}			

		List statusList = new ArrayList();
		HSSFRow zoneRow = null;
		// measurement template status zones 
		BPMMeasurementTemplateStatusHome home = (BPMMeasurementTemplateStatusHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateStatusHome.class, null);
		BPMMeasurementTemplateStatus templateStatus = null;
		HSSFCell zoneCell = null;
		HSSFCell colorCell = null;
		double zone = Double.MAX_VALUE;
		double color = Double.MAX_VALUE;			
		int count = zoneRowsList.size();
		int numberAdded = 0;
		String cellType = null;

		for (int i = 0; i < count; i++) {
			zoneRow = (HSSFRow) zoneRowsList.get(i);
			int rowNum = zoneRow.getRowNum() + 1; // row number
			zoneCell = zoneRow.getCell((short) 2);
			colorCell = zoneRow.getCell((short) 3);
			if (zoneCell == null) {
				messageInsert("Zone*");
			}
			if (colorCell == null) {
				messageInsert("Color*");
			}	
			if (_msgInsert != null) {
				// message error for multiple cells - formatting error 
				throwUndefinedCellFormatException(methodName, _msgInsert, rowNum);
			}
			_msgInsert = null;
			templateStatus = home.create();
			try {
				// ZONE*
				cellType = "Zone*";
				zone = zoneCell.getNumericCellValue();
				if (zoneCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
					// value needs to be entered!!!
					messageInsert("Zone*");
				} else {
					templateStatus.setMT_ZONE((int) zone);
				}

				// COLOR* 
				cellType = "Color*";
				color = colorCell.getNumericCellValue();
				if (colorCell.getCellType() == HSSFCell.CELL_TYPE_BLANK) {
					// value needs to be entered!!!
					messageInsert("Color*");
				} else {
					templateStatus.setMT_COLOR((int) color);
				}		
				if (_msgInsert != null) {
					// message error for multiple cells - invalid data error 
					throwInvalidDataException(methodName, _msgInsert, rowNum);
				}
				statusList.add(numberAdded++, templateStatus);
			} catch (NumberFormatException ne) {
				throwNumberFormatException(ne, methodName, cellType, templateName, rowNum);
			}
		}
		_numberOfZonesImported = count;
		if (_traceMedium) {
			_trcLog.exit(111, methodName, "templateStatusList: " + statusList);
		}
		return statusList;
	}

	/**
	 * Returns the number of templates imported
	 * @return int
	 */
	public int getNumberOfTemplateImported() {
		return _numberOfTemplateImported;
		}
}
