/*
 * Imports scorecard data read through a BPMDataImportFormatter into the data store by running add,
 * update, query and delete commands, and builds measurement templates from a template handler.
 * importScorecard imports every execution in the formatter, and importObjective imports the one
 * execution that matches a given objective; each runs in its own transaction and passes every
 * objective to importObjectiveRelatedData, which replaces targets and zone statuses, merges actual
 * values and attaches categories. Parsing helpers record bad field names in a shared error buffer
 * instead of throwing, and checkExecutionMsg or checkTemplateMsg later turns a non-empty buffer
 * into one exception. Counters on the instance record what was added, updated or skipped, and any
 * failure marks the transaction rollback-only and drops cached targets.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.AddBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetSetCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.ImportBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.TargetsCacheManager;
import com.ibm.lwp.bpm.cmd.UpdateBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompMeasurementTemplateImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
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
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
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
import com.ibm.wps.util.DataBackendException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Each instance carries one error buffer and a set of running counters; none of the shown methods
 * resets the counters, so they keep accumulating across every import call made on the same
 * instance.
 */
public class BPMImportUtils {

	/**
	 * Collects the names of invalid or missing fields, each usually prefixed with ", ", while a
	 * record is parsed. The throw helpers read and then empty it, and validateValue throws
	 * whenever it is non-empty, so text left over from an earlier step also triggers that throw.
	 */
	private StringBuffer _errorMsg = new StringBuffer();
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMImportUtils.class);

	/**
	 * Running totals reported through the getters below; importAnything adds them all together to
	 * decide whether an import changed anything.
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

	private int _numberOfTemplateImported = 0;

	/** 
	 * @return Returns the _numberOfAssociationsAdded.
	 */
	public int getNumberOfAssociationsAdded() {
		return _numberOfAssociationsAdded;
	}

	/** 
	 * @return Returns the _numberOfAssociationsUpdated.
	 */
	public int getNumberOfAssociationsUpdated() {
		return _numberOfAssociationsUpdated;
	}

	/** 
	 * @return Returns the _numberOfObjectivesAdded.
	 */
	public int getNumberOfObjectivesAdded() {
		return _numberOfObjectivesAdded;
	}

	/** 
	 * @return Returns the _numberOfObjectivesImported.
	 */
	public int getNumberOfObjectivesImported() {
		return _numberOfObjectivesImported;
	}

	/** 
	 * @return Returns the _numberOfObjectivesUpdated.
	 */
	public int getNumberOfObjectivesUpdated() {
		return _numberOfObjectivesUpdated;
	}
	
	/** 
	 * @return Returns the _numberOfObjectivesSkipped.
	 */
	public int getNumberOfObjectivesSkipped() {
		return _numberOfObjectivesSkipped;
	}
	
	/** 
	 * @return Returns the _numberOfTargetsImported.
	 */
	public int getNumberOfTargetsImported() {
		return _numberOfTargetsImported;
	}

	/** 
	 * @return Returns the _numberOfTemplateImported.
	 */
	public int getNumberOfTemplateImported() {
		return _numberOfTemplateImported;
	}

	/** 
	 * @return Returns the _numberOfValuesAdded.
	 */
	public int getNumberOfValuesAdded() {
		return _numberOfValuesAdded;
	}

	/** 
	 * @return Returns the _numberOfValuesSkipped.
	 */
	public int getNumberOfValuesSkipped() {
		return _numberOfValuesSkipped;
	}
	
	/** 
	 * @return Returns the _numberOfValuesUpdated.
	 */
	public int getNumberOfValuesUpdated() {
		return _numberOfValuesUpdated;
	}
	
	/** 
	 * @return Returns the _numberOfZonesImported.
	 */
	public int getNumberOfZonesImported() {
		return _numberOfZonesImported;
	}

	/**
	 * Turns the buffered field names into an invalid-data exception that carries the text and the
	 * position. This method never returns normally, so callers can put it last in an if block and
	 * need no return after it.
	 */
	private void throwInvalidDataException(String method, String position) throws WBPMCommandException {
		String para = _errorMsg.toString();
		// The buffer is emptied before throwing so the next record on this instance starts with no
		// stale field names.
		_errorMsg.setLength(0);
		if (_trcLog.isLogging(100)) {
			_trcLog.text(100, method, " Invalid data for (" + para + ") in " + position);
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_INVALID_DATA_ERROR_2, new Object[] {para, position});
	}

	/**
	 * Same flow as throwInvalidDataException, but raises the missing-data message;
	 * importMeasurementTemplate uses it when the handler or its zones are absent.
	 */
	private void throwMissingDataException(String method, String position) throws WBPMCommandException {
		String para = _errorMsg.toString();
		_errorMsg.setLength(0);
		if (_trcLog.isLogging(100)) {
			_trcLog.text(100, method, " Invalid data for (" + para + ") in " + position);
		}
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_MISSING_DATA_ERROR_2, new Object[] {para, position});
	}

	/**
	 * Throws only if earlier parsing left text in the buffer; the template name is put in front,
	 * so for example ", Description" becomes "Template Name=Q3, Description".
	 */
	private void checkTemplateMsg(String name, String method, String position) throws WBPMCommandException {
		if (_errorMsg.length() > 0) {
			_errorMsg.insert(0, "Template Name=" + name);
			this.throwInvalidDataException(method, position);
		}
	}

	/**
	 * Puts the execution name in front of any buffered field names and throws; an empty buffer
	 * means the record was valid and nothing happens.
	 */
	private void checkExecutionMsg(String name, String method, String position) throws WBPMCommandException {
		if (_errorMsg.length() > 0) {
			_errorMsg.insert(0, "Execution Name=" + name);
			this.throwInvalidDataException(method, position);
		}
	}

	/*
	 * This is used at the end of importing target info to generate all alerts
	 */
	public void generateAlert(BPMObjective objective, User user) throws WBPMCommandException {

		if (_trcLog.isLogging(111)) {
			_trcLog.entry(111, "generateAlert");
		}

		// The linkage type is chosen from the objective's type: objectives follow
		// objective-to-objective links, and every other type follows initiative-to-initiative
		// links.
		int linkageRelation = LinkageUtils.TYPE_INITIATIVE_INITIATIVE;
		if (objective.getType() == BPMObjective.TYPE_OBJECTIVE) {
			linkageRelation = LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE;
		}

		if (_trcLog.isLogging(111)) {
			_trcLog.text(111, "generateAlert", "linkageRelation: " + linkageRelation);
		}

		List linkages = null;

		// find linked executions
		BPMObjectID objectiveID = objective.getObjectiveID();
		QueryBPMLinkageCommand linkageCommand = null;
		// The objective's completion time is passed as both start and completion time, so the
		// query picks linkages from this objective that are active at that single instant.
		long gt = objective.getCompletion_Time();

		QueryBPMLinkageCommand linkageCmd = null;
		linkageCommand = new QueryBPMLinkageCommand();
		linkageCommand.setMode(QueryBPMLinkageCommand.FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME);
		linkageCommand.setStart_Time(gt);
		linkageCommand.setCompletion_Time(gt);
		linkageCommand.setFrom_OID(objectiveID);
		linkageCommand.setType(linkageRelation);
		linkageCommand.setUser(user);
		linkageCommand.execute();
		linkages = linkageCommand.getLinkages();

		if (linkages != null && linkages.size() > 0) {
			if (_trcLog.isLogging(111)) {
				_trcLog.text(111, "generateAlert", "Number of linkages: " + linkages.size());
			}
			BPMCompLinkage element = null;
			// Collects the To_OID of each linkage found, skipping null entries; these are the
			// linked objectives whose targets the alert check looks at.
			List newTObjectIDs = new ArrayList();
			for (int i = 0; i < linkages.size(); i++) {
				element = (BPMCompLinkage) linkages.get(i);
				if (element != null) {
					newTObjectIDs.add(element.getTo_OID());
				}
			}

			// check alerts for the linked objectives
			if (newTObjectIDs.size() > 0) {
				if (_trcLog.isLogging(111)) {
					_trcLog.text(111, "generateAlert", "Execute alertCheckTargets ...");
				}
				// Runs only when at least one linked objective exists, and passes the source
				// objective ID together with the message and subject keys.
				AlertUtils.alertCheckTargets(user, "A_019_message", "A_019_subject", newTObjectIDs, objectiveID);
			}
		}

		if (_trcLog.isLogging(111)) {
			_trcLog.exit(111, "generateAlert");
		}

	}
	
	/*
	 * This is used to import a single execution
	 * @param objective
	 * @param importType - 1: importing targets, 2: importing values, 3: importing targets & values
	 * @param timeZone
	 * @param startTime
	 * @param endTime
	 * @param user
	 * @throws WBPMCommandException
	 * @throws DataBackendException
	 */
	public void importObjective(BPMObjective objective, BPMDataImportFormatter formatter, int importType, int timeZone, long startTime, long endTime, User user)
			throws WBPMCommandException, DataBackendException {

		// The buffer is cleared first because an earlier call on this instance may have left text
		// in it, and that text would otherwise make this import fail.
		_errorMsg.setLength(0);

		// Everything below runs in one transaction: commit is reached only when no exception
		// escapes, and both catch blocks mark it rollback-only before rethrowing.
		BPMTransaction transaction = BPMDataStore.getTransaction();
		transaction.begin();

		try {
			
			// The execution is looked up by the objective's own name; if the formatter has no such
			// execution, the buffer receives ", Execution Name" and checkExecutionMsg below
			// throws.
			BPMExecutionHandler execution = formatter.loadExecutionHandler(objective.getName());
			
			if (execution != null) {
				updateObjective(objective, execution, timeZone, user);
				
				// import associated objective info
				int numTargetImported = _numberOfTargetsImported;
				// The target counter is read before and after the related-data import; if it grew,
				// for example from 10 to 16, targets were written, so an objective still flagged
				// as having no targets is switched to having them.
				importObjectiveRelatedData(objective, execution, importType, timeZone, startTime, endTime, user);
				if (_numberOfTargetsImported > numTargetImported && objective.getHas_Target() == BPMObjective.HAS_TARGETS_NO) {
					updateObjectiveHasTarget(objective, user, true);
				}
				
				
			} else {
				_errorMsg.append(", " + "Execution Name");
			}
			
			
			// Throws if any step left field names in the buffer, which includes the
			// missing-execution case above, so a partly invalid record rolls back.
			checkExecutionMsg(objective.getName(), "importObjective", "");

		} catch (WBPMCommandException ce) {
			// Command exceptions are passed on unchanged after rollback; the cached targets for
			// this objective are removed because they may no longer match what the store holds
			// after the rollback.
			transaction.setRollbackOnly();
			_trcLog.text(100, "importObjective", "command exception", ce);
			TargetsCacheManager.getInstance().removeTargetsForAnObjective(objective.getObjectID());
			throw ce;
		} catch (Exception e) {
			transaction.setRollbackOnly();
			_trcLog.text(100, "importObjective", "exception", e);
			TargetsCacheManager.getInstance().removeTargetsForAnObjective(objective.getObjectID());
			// Any other exception is logged and replaced by a generic import error, so callers
			// only ever see WBPMCommandException or DataBackendException.
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_JAVA_EXCEPTION_ERROR_2, new Object[]{"exception", ""});
		}

		// Reached only on success; both catch blocks rethrow, so a failed import never commits.
		transaction.commit();

	}
	
	/*
	 * This is used to import targets, actual values, & categorization info
	 * @param objective
	 * @param execution
	 * @param importType - 1: importing targets, 2: importing values, 3: importing targets & values
	 * @param timeZone
	 * @param startTime
	 * @param endTime
	 * @param user
	 * @throws WBPMCommandException
	 * @throws DataBackendException
	 */
	private void importObjectiveRelatedData(BPMObjective objective, BPMExecutionHandler execution, int importType, int timeZone, long startTime, long endTime, User user)
			throws WBPMCommandException, DataBackendException {
		
		if (_trcLog.isLogging(111)) {
			_trcLog.entry(111, "importObjectiveRelatedData");
		}
		
		// read and modify targets
		if (objective.getValue_Type() != BPMObjective.VALUE_TYPE_STATUS && isImportTargets(importType)) {
			
			// Targets are imported only for non-status value types and only when the import mode
			// includes targets. Submitted or approved objectives are left unchanged here, while
			// values and categories below are still processed for them. Otherwise the steps run in
			// order: validate, replace targets, then replace zone statuses.
			if (objective.getState() == BPMObjective.STATE_SUBMITTED || objective.getState() == BPMObjective.STATE_APPROVED) {
				// do not update execution related info
				if (_trcLog.isLogging(112)) {
					_trcLog.text(112, "importObjectiveRelatedData", "objective " + objective.getObjectiveID() + " state is " + objective.getState() + " , do not update objective target info");
				}
			} else {

				// validate target and zones
				validateTargetsZones(objective, execution);
	
				// update targets
				updateTargets(objective, execution, timeZone, startTime, endTime, user);
	
				// update zone status
				updateZoneStatuses(objective, execution, timeZone, user);
			
			}
			
		}

		// read and modify values
		if (isImportValues(importType) && objective.getRollUp_Type() == BPMObjective.ROLLUP_TYPE_MANUAL) {

			// Values are imported only when the mode includes values and the objective's roll-up
			// type is manual; any other roll-up type only logs that values were skipped.
			updateValues(objective, execution, timeZone, startTime, endTime, user);

		} else {
			if (_trcLog.isLogging(111)) {
				_trcLog.text(111, "importObjectiveRelatedData", "skip import values for mode = " 
						+ importType + " and rull up type = " + objective.getRollUp_Type());
			}
		}
		
		// add categories
		addCategories(objective, execution, timeZone, startTime, endTime, user);
		
		if (_trcLog.isLogging(111)) {
			_trcLog.exit(111, "importObjectiveRelatedData");
		}
		
	}

	/**
	 * Checks how the target ordinals fit the zones before anything is deleted. If the execution
	 * has neither zones nor targets there is nothing to replace, so the check is skipped.
	 */
	private void validateTargetsZones(BPMObjective objective, BPMExecutionHandler execution) throws WBPMCommandException {
		if (execution.getZonesSize() == 0 && execution.getTargetsSize() == 0) {
			// no targets or zones to validate
			return;
		}
		// A boolean objective must have exactly one target ordinal; any other count fails with
		// "TargetOridinalSize" as the invalid field.
		if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_BOOLEAN && execution.getTargetOridinalSize() != 1) {
			_errorMsg.append("TargetOridinalSize");
			this.throwInvalidDataException("validateTargetsZones", "");
		}
		// The zones must number one more than the ordinals, because n ordinal lines divide the
		// range into n+1 bands; for example 2 ordinals need 3 zones, and 2 ordinals with 4 zones
		// raise the mismatch error.
		if (execution.getTargetOridinalSize() + 1 != execution.getZonesSize()) {
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3, new Object[]{execution.getName(), String.valueOf(execution.getTargetOridinalSize()), String.valueOf(execution.getZonesSize())});
		}
	}

	private void updateZoneStatuses(BPMObjective objective, BPMExecutionHandler execution, int timeZone, User user) throws WBPMCommandException {
		
		BPMExecutionZoneHandler zone = null;
		
		// Runs only when the execution has zones; with none, the existing zone statuses are kept
		// as they are.
		if (execution.getZonesSize() > 0) {
			// check the zone numbers are 0..n-1 without duplicates
			List zoneNums = new ArrayList();
			for (int i = 0; i < execution.getZonesSize(); i++) {
				zone = execution.getZoneHandler(i);
				zoneNums.add(new Integer(zone.getZone()));
			}
			// After sorting, each zone number must equal its index: [2,0,1] sorts to [0,1,2] and
			// passes, while [0,0,2] fails at index 1 and [1,2,3] fails at index 0.
			Collections.sort(zoneNums);
			for (int i = 0; i < zoneNums.size(); i++) {
				if (((Integer) zoneNums.get(i)).intValue() != i) {
					_errorMsg.append("Zone");
					this.throwInvalidDataException("updateZoneStatuses", "");
				}
			}
			
			// delete all zones first
			DeleteBPMObjectiveStatusCommand deleteComm = new DeleteBPMObjectiveStatusCommand();
			// All existing statuses for the objective are removed before the new ones are added,
			// so the imported set fully replaces the stored one. Because this follows the number
			// check, invalid zones leave the stored statuses untouched.
			deleteComm.reset();
			deleteComm.setUser(user);
			deleteComm.setObjective_OID(objective.getObjectiveID());
			deleteComm.execute();
			
			int numZones = execution.getZonesSize();
			
			AddBPMObjectiveStatusCommand addCommand = new AddBPMObjectiveStatusCommand();
			addCommand.reset();
			addCommand.setUser(user);
			
			// One command object is reused for every zone; the objective ID, color and zone are
			// set again on each pass before it runs.
			for (int i = 0; i < numZones; i++) {
				addCommand.setObjective_OID(objective.getObjectiveID());
				zone = execution.getZoneHandler(i);
				addCommand.setStatus_Color(zone.getColor());
				addCommand.setStatus_Zone(zone.getZone());
				addCommand.execute();
				// A zone is counted only when the command reports an execute status of 1.
				if (addCommand.getExecuteStatus() == 1) {
					_numberOfZonesImported++;
				}
			}
			
		}

	}
	
	private void updateValues(BPMObjective objective, BPMExecutionHandler execution, int timeZone, long startTime, long endTime, User user) throws WBPMCommandException {
		
		// Objectives marked for deletion get no values.
		if (objective.getState() == BPMObjective.STATE_TO_BE_DELETED) {
			return;
		}
		
		BPMExecutionValueHandler value = null;
		Date actionDate = null;
		Date convertedActionDate = null;
		BPMObjectiveValue originalValue = null;
		
		for (int i = 0; i < execution.getValuesSize(); i++) {
			value = execution.getValueHandler(i);
			actionDate = value.getTime();
			// Each value time is converted from the client time zone before it is compared with
			// the import range and stored.
			convertedActionDate = TimeUtil.convertFromClientTimeZone(actionDate, timeZone);
			
			// The range is inclusive at both ends: a value exactly at startTime or endTime is
			// imported, and one a millisecond outside is skipped and only logged.
			if (convertedActionDate.getTime() < startTime || convertedActionDate.getTime() > endTime) {
				if (_trcLog.isLogging(102)) {
					_trcLog.text(102, "updateValues", "action time: " + actionDate + " & actual value: " + value.getValue() + " is not in the import time range");
				}
				continue;
			}
			
			// Values dated after the current time are skipped, so the future part of a range is
			// never imported even if the range covers it.
			if (convertedActionDate.compareTo(new Date()) > 0) {
				// action time is in future!
				if (_trcLog.isLogging(102)) {
					_trcLog.text(102, "updateValues", "action time: " + actionDate + " & actual value: " + value.getValue() + " is in future");
				}
				continue;
			}
			
			// A value that is invalid for the objective's value type throws here and aborts the
			// whole import instead of skipping just that row.
			validateValue(objective, value.getValue(), "Value", value.getPosition(), "updateValues");
			
			// An existing value within half a second of the action time is replaced; otherwise a
			// new value is added, so a re-import does not create duplicates at the same instant.
			originalValue = queryExistExecutionValue(objective, convertedActionDate, user);
			if (originalValue != null) {
				// always replace the value
				updateExecutionValue(objective, user, originalValue, value, convertedActionDate);
			} else {
				addExecutionValue(objective, user, value, convertedActionDate);
			}
			
		}
			
	}
	
	/**
	 * Every category path in the execution is resolved or created for the importing user's
	 * principal and then linked to the objective, unless the objective is marked for deletion.
	 */
	private void addCategories(BPMObjective objective, BPMExecutionHandler execution, int timeZone, long startTime, long endTime, User user) throws WBPMCommandException, DataBackendException {
		
		final String methodName = "addCategories";
		BPMExecutionCategory category = null;
		BPMExecutionCategoryHandler assoc = null;
		
		if (_trcLog.isLogging(111))
			_trcLog.entry(111, methodName);

		if (objective.getState() == BPMObjective.STATE_TO_BE_DELETED) {
			return;
		}
		
		// The categories belong to the principal found for the importing user's ID; the same
		// principal owns every category created in the loop.
		BPMPrincipal principal = getPrincipalForUser(user.getID());
		BPMObjectID principalID = principal.getObjectID();
		
		for (int i = 0; i < execution.getCategoriesSize(); i++) {
			assoc = execution.getCategoryHandler(i);
			
			// 1. verify category, and create them if not exist
			category = addExecutionCategoryByPath(assoc.getPath(), principalID, user);
			
			// 2. add it to associations
			if (category != null) {
				// A null category, which comes from a path with no names in it, is skipped without
				// error.
				addExecutionCategoryAssociation(objective.getObjectiveID(), category.getObjectID(), user);
			}
		}
		
		if (_trcLog.isLogging(111))
			_trcLog.exit(111, methodName);
	}

    /**
     * Add the ExecutionCategory with categoryPath for the owner.
     * If any subcategory does not exist, create the subcategory.
     * @param categoryPath Path to ExecutionCategory.
     * @param ownerOID Owner of the categories.
     * @param user User requesting the addition.
     * @return The ExecutionCategory for the categoryPath.
     */
    public BPMExecutionCategory addExecutionCategoryByPath(String categoryPath, BPMObjectID ownerOID, User user) throws WBPMCommandException
    {
    	String methodName = "addExecutionCategoryByPath";
        if (_trcLog.isLogging(111))
        	_trcLog.entry(111, methodName);
        try {
            // The path is split on ":" and each part is found or created under the previous one.
            // For "Sales:East:Q1", Sales is found or created at the top level, East under Sales,
            // Q1 under East, and Q1 is returned.
            StringTokenizer path = new StringTokenizer(categoryPath, ":", false);
            String subcategoryName = null;
            BPMExecutionCategory category = null;
            BPMObjectID parent_OID = null;
            while ( path.hasMoreTokens() ) {
                subcategoryName = path.nextToken();
                category = this.getExecutionCategoryByNameAndParent(subcategoryName, parent_OID, ownerOID, user);
                if (category == null) {
                    category = addExecutionCategory(subcategoryName, parent_OID, ownerOID, user);
                }
                // Each level becomes the parent for the next name, so only the last part of the
                // path is returned.
                parent_OID = category.getObjectID();
            }

            if (_trcLog.isLogging(111))
            	_trcLog.exit(111, methodName);

            // An empty path, or one made only of colons, produces no tokens and returns null.
            return category;
        } catch (WBPMCommandException e) {
            if (_trcLog.isLogging(100)) {
            	_trcLog.text(100, methodName, "Exception:", e);
            }
            throw e;
        }
    }

    public static BPMExecutionCategory getExecutionCategoryByNameAndParent(String name, BPMObjectID parent_OID, BPMObjectID owner_OID, User user) throws WBPMCommandException
    {
    	String methodName = "getExecutionCategoryByNameAndParent";
        if (_trcLog.isLogging(111))
        	_trcLog.entry(111, methodName);
        try {

            QueryBPMExecutionCategoryCommand queryCommand = new QueryBPMExecutionCategoryCommand();

            // the query mode depends on whether a parent is given
            if (parent_OID == null) {
                queryCommand.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OWNER_OID);
            } else {
                queryCommand.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_PARENT_OID);
            }
            queryCommand.setUser(user);
            queryCommand.setParent_OID(parent_OID);
            queryCommand.setOwner_OID(owner_OID);
            queryCommand.execute();

            List categories = queryCommand.getExecutionCategories();

            BPMExecutionCategory category = null;
            // The first category whose name matches exactly, case included, is returned; null
            // means the caller has to create it.
            for (int i = 0; i < categories.size(); i++) {
                if ( ((BPMExecutionCategory)categories.get(i)).getName().equals(name)) { 
                    category = (BPMExecutionCategory)categories.get(i);
                    break;
                }
            }

            if (_trcLog.isLogging(111))
            	_trcLog.exit(111, methodName);

            return category;

        } catch (WBPMCommandException e) {
            if (_trcLog.isLogging(100)) {
            	_trcLog.text(100, methodName, "Exception:", e);
            }
            throw e;
        }
    }


    public BPMExecutionCategory addExecutionCategory(String name, BPMObjectID parent_OID, BPMObjectID owner_OID, User user) throws WBPMCommandException
    {
    	String methodName = "addExecutionCategory";
        if (_trcLog.isLogging(111)) {
        	_trcLog.entry(111, methodName);
        }

        try {
            // Creates one category under the given parent for the owner and returns the object the
            // command built.
            AddBPMExecutionCategoryCommand ec_add_cmd = new AddBPMExecutionCategoryCommand();
            
            ec_add_cmd.setName(name);
            ec_add_cmd.setParent_OID(parent_OID);
            ec_add_cmd.setOwner_OID(owner_OID);
            ec_add_cmd.setUser(user);
            ec_add_cmd.execute();

            if (_trcLog.isLogging(111)) {
            	_trcLog.exit(111, methodName);
            }

            return ec_add_cmd.getExecutionCategory();

        } catch (WBPMCommandException e) {
            if (_trcLog.isLogging(100)) {
            	_trcLog.text(100, methodName, "Exception:", e);
            }
            throw e;
        }
    }

    public void addExecutionCategoryAssociation(BPMObjectID execution_OID, BPMObjectID category_OID, User user) throws WBPMCommandException, DataBackendException 
    {
    	String methodName = "addExecutionCategoryAssociation";
        if (_trcLog.isLogging(111)) {
        	_trcLog.entry(111, methodName);
        }
        
        boolean add = true;

        try {
        	
			BPMExecutionCategoryAssociationHome assocHome = (BPMExecutionCategoryAssociationHome)ResourceHomeFactory.getResourceHome(BPMExecutionCategoryAssociationHome.class, null);
			// The execution's existing category links are read first so the same category is not
			// linked twice.
			List assocs = assocHome.findByExecution_OID(execution_OID);
			
			if((assocs != null) && (assocs.size() > 0)) {
				BPMExecutionCategoryAssociation assoc = null;
				for(int i = 0; i < assocs.size(); i++) {
					assoc = (BPMExecutionCategoryAssociation)assocs.get(i);
					// IDs are compared through their long form, since the two BPMObjectID
					// instances may be different objects for the same ID.
					if(BPMUtils.getBPMObjectIdLong(assoc.getCategory_OID()).equals(BPMUtils.getBPMObjectIdLong(category_OID))) {
						add = false;
						break;
					}
				}
			}

			// A new association is added only when no existing link points to this category; when
			// one does, the method does nothing.
			if( add ) {
                AddBPMExecutionCategoryAssociationCommand cmd_AddBPMECA = new AddBPMExecutionCategoryAssociationCommand();
                cmd_AddBPMECA.setCategory_OID(category_OID);
                cmd_AddBPMECA.setExecution_OID(execution_OID);
                cmd_AddBPMECA.setUser(user);
                cmd_AddBPMECA.execute();
            }

            if (_trcLog.isLogging(111)) {
            	_trcLog.exit(111, methodName);
            }

        } catch (DataBackendException e ) { 
        	if (_trcLog.isLogging(100)) {
            	_trcLog.text(100, "addExecutionCategoryAssociation", "Exception calling: findByExecution_OID() " + execution_OID, e);
            }
        	throw e;
        } catch (WBPMCommandException e) {
            if (_trcLog.isLogging(100)) {
            	_trcLog.text(100, "addExecutionCategoryAssociation", "Exception adding/replacing an execution category association.", e);
            }

            throw e;
        }
    }
	
	private void addExecutionShare(BPMObjectID origexecutionS_OID, BPMObjectID scorecardS_OID, User user) throws WBPMCommandException, DataBackendException {
		final String methodName = "addExecutionShare";
		AddBPMExecutionShareCommand aesc = null;
		
		if (_trcLog.isLogging(111))
			_trcLog.entry(111, methodName);

		try {
			BPMExecutionShareHome esh = (BPMExecutionShareHome)ResourceHomeFactory.getResourceHome(BPMExecutionShareHome.class, null);
			// An existing share for this scorecard and execution counts as an updated objective
			// and nothing is written; otherwise a share is added and counted as added.
			BPMExecutionShare es = esh.findByScorecard_OIDAndExecution_OID(scorecardS_OID, origexecutionS_OID);
			if(es == null) {
				aesc = new AddBPMExecutionShareCommand();
				// The add command is told to bypass ACL checks; importScorecard has already
				// checked the PUSH_TO permission before calling this.
				aesc.set_Bypass_ACL(true);
				aesc.setExecution_OID(origexecutionS_OID);
				aesc.setScorecard_OID(scorecardS_OID);
				aesc.setUser(user);
				aesc.execute();
				this._numberOfObjectivesAdded++;
		    	if (_trcLog.isLogging(111))
		    		_trcLog.exit(111, methodName);				
			} else {
				this._numberOfObjectivesUpdated++;
			}

		} catch (DataBackendException dbe) {
			if (_trcLog.isLogging(100))
				_trcLog.text(100, methodName, "Exception:", dbe);
			throw dbe;
		} catch (WBPMCommandException e) {
			if (_trcLog.isLogging(100))
				_trcLog.text(100, methodName, "Exception:", e);
			throw e;
		}
	}

	public static BPMPrincipal getPrincipalForUser(String extUser) throws DataBackendException {
    	final String methodName = "getPrincipalForUser";
        try
        {
            if (extUser == null) {
                return null;
            } else {
            	BPMPrincipalHome principalHome = (BPMPrincipalHome)ResourceHomeFactory.getResourceHome(BPMPrincipalHome.class, null);
                // The external user name is lowercased before lookup; a null name returns null
                // without querying.
                List results = principalHome.findByExtUser(extUser.toLowerCase());

                if (results == null || results.isEmpty())
                    return null;

                // Several matches are only logged, and the first one is returned.
                if (results.size() > 1) {
                    if (_trcLog.isLogging(111))
                    	_trcLog.text(111, methodName, "findByExtUser() returned multiple results for dn=" + extUser);
                }
                
                return (BPMPrincipal)results.get(0);
            }
        }
        catch (DataBackendException ex) {
            if (_trcLog.isLogging(100))
            	_trcLog.text(100, methodName, "Exception:", ex);
            throw ex;
        }
    }

	public static BPMScorecard getScorecardByOwnerAndName(String ownerName, String scorecardName) throws WBPMCommandException, DataBackendException {
		final String methodName = "getScorecardByOwnerAndName";

		if (_trcLog.isLogging(111))
			_trcLog.entry(111, methodName);
		
		// An unknown owner returns null, and the caller counts the share as skipped.
		BPMPrincipal ownerPrincipal = getPrincipalForUser(ownerName);
		if (ownerPrincipal == null)
			return null;
		
		BPMScorecard scorecard = null;
		
		try {
			List scorecards = null;
			
			BPMScorecardHome scorecardHome = (BPMScorecardHome)ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);
			// Only scorecards owned by that principal are searched.
			scorecards = scorecardHome.findByOwner_OID(ownerPrincipal.getPrincipalID());
			
			boolean found = false;
			
			if (scorecards != null && !scorecards.isEmpty()) {
				Iterator iter = scorecards.iterator();
				while (iter.hasNext()) {
					scorecard = (BPMScorecard)iter.next();
					// Blank names match each other: a scorecard with a null or whitespace-only
					// name matches only a blank requested name, and is skipped when a real name is
					// asked for.
					if (scorecard.getScorecardName() == null || scorecard.getScorecardName().trim().equals("")) {
						if (scorecardName == null || scorecardName.trim().equals("")) {
							found = true;
							break;
						} else {
							continue;
						}
					}
					
					// Non-blank names must match exactly, case included.
					if (scorecard.getScorecardName().equals(scorecardName)) {
						found = true;
						break;
					}
					
				}
			}
			
			// The loop variable keeps the last scorecard it looked at, so it is returned only when
			// found is set; otherwise the result is null.
			if (found) {
				if (_trcLog.isLogging(111))
					_trcLog.exit(111, methodName);
				return scorecard;
			}
			
			if (_trcLog.isLogging(111))
				_trcLog.exit(111, methodName);
			return null;

		} catch (DataBackendException dbe) {
			if (_trcLog.isLogging(100))
				_trcLog.text(100, "getScorecardByOwnerAndName", "Exeception calling: find");
			throw dbe;
		}

	}

	/**
	 * Get the BPMObjective of a scorecard by name and completion time
	 * @return BPMObjective - the matching objective, or null
	 */
	public static BPMObjective getObjectivesforName_Scorecard(String name, BPMObjectID scorecardID, long completionTime) throws DataBackendException {

		try {
			BPMObjectiveHome oh = (BPMObjectiveHome)ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
			List o = oh.findByNameAndScorecardID(name, scorecardID);
			BPMObjective returnObject = null;
			if (o != null && !o.isEmpty()) {
				int size = o.size();
				for (int i = 0; i < size; i++) {
					BPMObjective obj = (BPMObjective)o.get(i);
					// Among objectives with this name in the scorecard, the one whose completion
					// time equals the argument exactly is returned; importScorecard passes
					// Long.MAX_VALUE to pick an open-ended objective.
					if(completionTime == obj.getCompletion_Time()){
						returnObject = obj;
						break;
					}
				}
			} else {
				return null;
			}
			
			return returnObject;

		} catch (DataBackendException dbe) {
			if (_trcLog.isLogging(100))
				_trcLog.text(100, "getObjectivesforName_Scorecard", "Exception calling: findByNameAndScorecardID name=" + name + " scorecardOID=" + BPMDBUtil.oidToLong(scorecardID));
			throw dbe;
		}

	}
	
	private void addExecutionValue(BPMObjective objective, User user, BPMExecutionValueHandler value, Date actionDate) throws WBPMCommandException {
		
		AddBPMActualValueCommand valueComm = new AddBPMActualValueCommand();
		valueComm.reset();
		valueComm.setUser(user);
		valueComm.setObjective_OID(objective.getObjectiveID());
		valueComm.setActionTime(actionDate.getTime());
		valueComm.setActual(value.getValue());
		valueComm.execute();
		// The value is counted only when the command reports an execute status of 1.
		if (valueComm.getExecuteStatus() == 1) {
			_numberOfValuesAdded ++;
		}
	}
	
	private void updateExecutionValue(BPMObjective objective, User user, BPMObjectiveValue originalValue, BPMExecutionValueHandler value, Date actionDate) throws WBPMCommandException {
		UpdateBPMActualValueCommand valueComm = new UpdateBPMActualValueCommand();
		valueComm.reset();
		valueComm.setUser(user);
		// the existing value's ID, not the objective's
		valueComm.setObjectID(originalValue.getObjectID());
		valueComm.setActual(value.getValue());
		valueComm.setActionTime(actionDate.getTime());
		valueComm.execute();
		if (valueComm.getExecuteStatus() == 1) {
			_numberOfValuesUpdated ++;
		}
	}
	
	/**
	 * Status objectives accept only 0, 1 and 2 and boolean objectives only 0 and 1; other value
	 * types accept any number. An invalid value adds the field name to the buffer.
	 */
	private void validateValue(BPMObjective objective, double actual, String name, String position, String method) throws WBPMCommandException {
		if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS) {
			// allowed values are 0, 1 and 2
			if (actual != 0 && actual != 2 && actual != 1) {
				// invalid value
				if (_trcLog.isLogging(100)) {
					_trcLog.text(100, method, "Invalid value for " + name
								+ " Execution Name: " + objective.getName()
								+ " and value type: " + objective.getValue_Type() + " and Value: " + actual);
				}
				_errorMsg.append(", " + name);
			}
		} else if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_BOOLEAN) {
			// allowed values are 0 and 1
			if (actual != 0 && actual != 1) {
				// invalid value
				if (_trcLog.isLogging(100)) {
					_trcLog.text(100, method, "Invalid value for " + name
								+ " Execution Name: " + objective.getName()
								+ " and value type: " + objective.getValue_Type() + " and Value: " + actual);
				}
				_errorMsg.append(", " + name);
			}
		}
		// The check uses the whole buffer, so field names left by earlier parsing also cause this
		// throw even when the value itself is valid.
		if (_errorMsg.length() > 0) {
			this.throwInvalidDataException(method, position);
		}
	}
	
	private BPMObjectiveValue queryExistExecutionValue(BPMObjective objective, Date theActionDate, User user) throws WBPMCommandException {
		
		QueryBPMObjectiveValueCommand valueQueryComm = new QueryBPMObjectiveValueCommand();
		valueQueryComm.reset();
		valueQueryComm.setUser(user);
		valueQueryComm.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
		valueQueryComm.setObjective_OID(objective.getObjectiveID());
		// The query window runs 500 ms before and after the action time, so a stored value within
		// half a second is treated as the same value.
		valueQueryComm.setStartDate(theActionDate.getTime() - 500);
		valueQueryComm.setEndDate(theActionDate.getTime() + 500);
		valueQueryComm.execute();
		
		if (valueQueryComm.resultExist()) {
			// Only the first matching value is returned and updated; any others in the window stay
			// as they are.
			return (BPMObjectiveValue) valueQueryComm.getObjectiveValues().get(0);
		}
		
		return null;
		
	}
	
	/**
	 * Targets are replaced wholesale. Only targets whose converted time falls in the range are
	 * used, and all of these are validated before the old targets are deleted.
	 */
	private void updateTargets(BPMObjective objective, BPMExecutionHandler execution, int timeZone, long startTime, long endTime, User user) throws WBPMCommandException {
		
		if (execution.getTargetsSize() > 0) {
			
			AddBPMObjectiveTargetSetCommand targetComm = null;
			
			// sort the targets first
			execution.sortTargets(true);
			
			List timeList = new ArrayList();
			// Marks each target outside the import range; the marks line up with target indexes
			// and are reused by both validators and by the value loop below.
			boolean[] skipTargetsIndicator = new boolean[execution.getTargetsSize()];
			Date getTargetTime = null;
			for (int i = 0; i < execution.getTargetsSize(); i++) {
				getTargetTime = TimeUtil.convertFromClientTimeZone(execution.getTargetHandler(i).getTime(), timeZone);
				if (getTargetTime.getTime() < startTime || getTargetTime.getTime() > endTime) {
					skipTargetsIndicator[i] = true;
				} else {
					// The kept times are stored in target order, which the sort above fixes, so
					// position k in this list matches the k-th kept value for each ordinal.
					timeList.add(new Long(getTargetTime.getTime()));
				}
			}
			
			// validate the target values
			validateTargetLines(execution, skipTargetsIndicator);
			// Both validators run before the delete, so invalid data throws while the stored
			// targets are still unchanged.
			validateTargetValues(objective, execution, skipTargetsIndicator);
			
			// Existing targets are deleted even when every target was outside the range; each
			// ordinal is then written with empty time and value lists.
			DeleteBPMObjectiveTargetCommand deleteTCommand = new DeleteBPMObjectiveTargetCommand();
			deleteTCommand.reset();
			deleteTCommand.setUser(user);
			deleteTCommand.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID);
			deleteTCommand.setObjective_OID(objective.getObjectiveID());
			deleteTCommand.execute();
			
			targetComm = new AddBPMObjectiveTargetSetCommand();
			targetComm.reset();
			targetComm.setUser(user);
			
			// One target set is written per ordinal, holding the value at that ordinal from every
			// kept target; after the loop, alerts are generated for linked objectives.
			for (int i = 0; i < execution.getTargetOridinalSize(); i++) {
				targetComm.setObjective_OID(objective.getObjectiveID());
				targetComm.setOrdinal(i);
				List targetList = new ArrayList();
				for (int j = 0; j < execution.getTargetsSize(); j++) {
					if (!skipTargetsIndicator[j]) {
						targetList.add(execution.getTargetHandler(j).getValues().get(i));
					}
				}
				targetComm.setTimes(timeList);
				targetComm.setValues(targetList);
				targetComm.execute();
				if (targetComm.getExecuteStatus() == 1) {
					// Each ordinal adds its number of kept targets, so 3 kept targets with 2
					// ordinals add 6 to the count.
					_numberOfTargetsImported+=targetList.size();
				}
			}
			
			// latest target imported so need to generate alert
			this.generateAlert(objective, user);
			
		}
		
	}
	
	private void validateTargetValues(BPMObjective objective, BPMExecutionHandler execution, boolean[] skipTargetsIndicator) throws WBPMCommandException {
		
		// Only boolean and status objectives have their target values checked.
		if (objective.getValue_Type() != BPMObjective.VALUE_TYPE_BOOLEAN && objective.getValue_Type() != BPMObjective.VALUE_TYPE_STATUS) {
			return;
		}
		
		// for value type 4 all the target values must be the same
		Double firstV = null;
		
		int size = execution.getTargetsSize();
		BPMExecutionTargetHandler target = null;
		for (int i = 0; i < size; i++ ) {
			// Targets outside the import range are not checked.
			if (skipTargetsIndicator[i]) continue;
			target = execution.getTargetHandler(i);
			target.getValues();
			List vList = target.getValues();
			Double v = null;
			for (int j = 0; j < vList.size(); j++) {
				v = (Double) vList.get(j);
				// Each value goes through validateValue, so a value outside the allowed set throws
				// at this target's position.
				this.validateValue(objective, v, "Value " + j, target.getPosition(), "validateTargetValues");
				// For boolean objectives every kept value must have the same integer part as the
				// first one seen: 1,1,1 passes, while 1 followed by 0 throws naming that ordinal.
				if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_BOOLEAN) {
					if (firstV == null) {
						firstV = v;
					} else {
						if (firstV.intValue() != v.intValue()) {
							_errorMsg.append("Value " + j);
							this.throwInvalidDataException("validateTargetValues", target.getPosition());
						}
					}
				}
			}
		}
		
	}
	
	public void validateTargetLines(BPMExecutionHandler et, boolean[] skipTargetsIndicator) throws WBPMCommandException {
		// find the first target that is not skipped
		int i = 0;
		// Finds the first kept target; if all are skipped, or there are none, there is nothing to
		// compare and the method returns.
		while (i < et.getTargetsSize() && skipTargetsIndicator[i]) {
			i++;
		}
		if (i >= et.getTargetsSize()) {
			return;
		}
		List lastTargetValues = new ArrayList();
		// The values are copied into a new list, so later steps compare against a snapshot rather
		// than the handler's own list.
		lastTargetValues.addAll(et.getTargetHandler(i).getValues());
		List thisTargetValues = null;
		// starting from next one
		for (int j = i + 1; j < et.getTargetsSize(); j++) {
			if (skipTargetsIndicator[j]) continue;
			thisTargetValues = new ArrayList();
			thisTargetValues.addAll(et.getTargetHandler(j).getValues());
			// For each pair of adjacent ordinals, the gap at the previous kept target and at this
			// one must not have opposite signs. Example: previous [10,20,30], current [15,12,40];
			// at k=1 the gaps are 10 and -3, their product is negative, so the lines cross and an
			// error is thrown. A gap of zero is allowed.
			for (int k = 1; k < et.getTargetOridinalSize(); k++) {
				double last = (Double) lastTargetValues.get(k) - (Double) lastTargetValues.get(k-1);
				double current = (Double) thisTargetValues.get(k) - (Double) thisTargetValues.get(k-1);
				if (last * current < 0) {
					throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_INVALID_DATA_ERROR_2, new Object[]{"target lines cross each other"});
				}
			}
			// Each kept target is compared only with the kept target just before it, not with the
			// first one.
			lastTargetValues = thisTargetValues;
		}
	}
	
	/**
	 * True only for the targets mode and the targets-and-values mode.
	 */
	private boolean isImportTargets(int importMode) {
		if (importMode == ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_TARGETS || importMode == ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_TARGETS_AND_VALUES) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * True only for the values mode and the targets-and-values mode.
	 */
	private boolean isImportValues(int importMode) {
		if (importMode == ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_VALUES || importMode == ImportBPMObjectiveCommand.IMPORT_OBJECTIVE_TARGETS_AND_VALUES) {
			return true;
		} else {
			return false;
		}
	} 
	
	private void updateObjective(BPMObjective objective, BPMExecutionHandler handler, int timeZone, User user) throws WBPMCommandException {
		
		// When the execution has no perspective, summary, milestone or start time, there is
		// nothing to update and the objective is left as it is.
		if (isExecutionForUpdateEmpty(handler)) return;

		// Submitted and approved objectives keep their basic info; the call only logs.
		if (objective.getState() == BPMObjective.STATE_SUBMITTED || objective.getState() == BPMObjective.STATE_APPROVED) {
			// do not update execution related info
			if (_trcLog.isLogging(112)) {
				_trcLog.text(112, "updateObjective()", "objective " + objective.getObjectiveID() + " state is " + objective.getState() + " , do not update objective basic info");
			}
		} else {

			UpdateBPMObjectiveCommand updateCommand =  new UpdateBPMObjectiveCommand();
			updateCommand.reset();
			updateCommand.setUser(user);
			updateCommand.setObjectID(objective.getObjectID());
			// Called with isAdd false, so a perspective name that is blank or cannot be found
			// yields null and adds "Perspective Name" to the buffer; this fails the update
			// whenever any of the other update fields is present.
			updateCommand.setPerspective_OID(this.getPerspectiveOID(handler.getPerspectiveName(), false));
			// The summary is limited to 256 characters; a longer one is replaced by null and
			// "Summary" is added to the buffer.
			updateCommand.setSummary(this.parseString(handler.getSummary(), 256, "Summary"));
			updateCommand.setMilestone(this.parseMilestone(handler.getMilestone(), false));
			updateCommand.setStart_Time(this.parseStartTime(handler.getStart_Time(), timeZone, false));
			
			// The buffer is checked before execute, so one bad field stops the whole update
			// instead of writing the valid fields.
			this.checkExecutionMsg(objective.getName(), "updateObjective()", handler.getPosition());
			updateCommand.execute();
			// A successful update counts both as updated and as imported.
			if (updateCommand.getExecuteStatus() == 1) {
				this._numberOfObjectivesUpdated ++;
				this._numberOfObjectivesImported ++;
			}
			
		}
		
	}
	
	private void updateObjectiveHasTarget(BPMObjective objective, User user, boolean hasTarget) throws WBPMCommandException {
		
		if (_trcLog.isLogging(111)) {
			_trcLog.entry(111, "updateObjectiveHasTarget()");
		}
			
		UpdateBPMObjectiveCommand updateCommand =  new UpdateBPMObjectiveCommand();
		updateCommand.reset();
		updateCommand.setUser(user);
		updateCommand.setObjectID(objective.getObjectID());
		// The flag is set from the boolean argument; the update also counts as updated and
		// imported on success.
		if (hasTarget) {
			updateCommand.setHasTargets(BPMObjective.HAS_TARGETS_YES);
		} else {
			updateCommand.setHasTargets(BPMObjective.HAS_TARGETS_NO);
		}
	
		updateCommand.execute();
		if (updateCommand.getExecuteStatus() == 1) {
			this._numberOfObjectivesUpdated ++;
			this._numberOfObjectivesImported ++;
		}
			
		if (_trcLog.isLogging(111)) {
			_trcLog.exit(111, "updateObjectiveHasTarget()");
		}
		
	}
	
	/**
	 * The only fields checked are the four that updateObjective writes: perspective name, summary,
	 * milestone and start time.
	 */
	private boolean isExecutionForUpdateEmpty(BPMExecutionHandler execution) {
		if (Utils.isNull(execution.getPerspectiveName())
			&& Utils.isNull(execution.getSummary())
			&& Utils.isNull(execution.getMilestone())
			&& Utils.isNull(execution.getStart_Time())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A missing perspective is recorded in the buffer and null is returned, so the caller can
	 * parse the other fields before the buffer is checked.
	 */
	private BPMObjectID getPerspectiveOID(String name, boolean isAdd) throws WBPMCommandException {
		BPMPerspective perspective = this.getPerspective(name, isAdd);
		if (perspective == null) {
			_errorMsg.append(", " + "Perspective Name");
			return null;
		} else {
			return perspective.getObjectID();
		}
	}
	
	private BPMObjective addObjectiveRecord(BPMObjectID scorecardID, BPMExecutionHandler execution, String name, int timeZone, User user) throws WBPMCommandException {
		
		BPMObjective objective = null;
		
		if (_trcLog.isLogging(111))
			_trcLog.entry(111, "addObjectiveRecord");
			
		AddBPMObjectiveCommand addCommand =  new AddBPMObjectiveCommand();
		addCommand.reset();
		addCommand.setUser(user);
		addCommand.setScorecard_OID(scorecardID);
		addCommand.setName(name);
		
		// Called with isAdd true, so a blank perspective name falls back to the default
		// perspective, while an unknown name is still an error.
		addCommand.setPerspective_OID(this.getPerspectiveOID(execution.getPerspectiveName(), true));
		addCommand.setValue_Type(this.parseValueType(execution.getValue_Type(), true));
		addCommand.setRollUp_Type(this.parseRollupType(execution.getRollUp_Type(), true));
		addCommand.setMilestone(this.parseMilestone(execution.getMilestone(), true));
		
		addCommand.setStart_Time(this.parseStartTime(execution.getStart_Time(), timeZone, true));
		addCommand.setType(this.parseType(execution.getType(), true));
		addCommand.setSummary(execution.getSummary());
		addCommand.setState(BPMObjective.STATE_WORKING);
		
		// value type 5 has no targets
		if (execution.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS) {
			addCommand.setHasTargets(BPMObjective.HAS_TARGETS_NO);
		} else {
			addCommand.setHasTargets(BPMObjective.HAS_TARGETS_YES);
		}
	
		// All parse errors from the lines above are reported together before the add runs.
		this.checkExecutionMsg(name, "addObjectiveRecord", execution.getPosition());
			
		addCommand.execute();
		if (_trcLog.isLogging(111))
			_trcLog.exit(111, "addObjectiveRecord");
		// The new objective is returned only when the command reports an execute status of 1;
		// otherwise null is returned.
		if (addCommand.getExecuteStatus() == 1) {
			this._numberOfObjectivesAdded ++;
			this._numberOfObjectivesImported ++;
			objective = addCommand.getObjective();
			return objective;
		} else {
			return null;
		}
		
	}
	
	/**
	 * If a name is supplied, and perspective does not exist, return null
	 * If name is empty, return the default perspective when adding, otherwise null
	 *
	 * @param name
	 * @param isAdd
	 * @return perspective 
	 * @throws WBPMCommandException
	 */
	private BPMPerspective getPerspective(String name, boolean isAdd) throws WBPMCommandException {
		
		if (!Utils.isNull(name)) {
			QueryBPMPerspectiveCommand  queryCommand =  new QueryBPMPerspectiveCommand();
			queryCommand.reset();
			queryCommand.setMode(QueryBPMPerspectiveCommand.FIND_MODE_NAME);
			queryCommand.setName(name);
			queryCommand.execute();
			// The objective returned by the name query is used only when a result exists.
			if (queryCommand.resultExist()) {
				return queryCommand.getPerspective();
			} else {
				return null;
			}
		} else {
			if (isAdd) {
				return this.getDefaultPerspective();
			} else {
				return null;
			}
		}
	}

	private BPMPerspective getDefaultPerspective() throws WBPMCommandException {
			
			QueryBPMPerspectiveCommand  queryCommand =  new QueryBPMPerspectiveCommand();
			queryCommand.reset();
			queryCommand.setMode(QueryBPMPerspectiveCommand.FIND_ALL_MODE);
			queryCommand.execute();
			if (queryCommand.resultExist()) {
				List perspectives = queryCommand.getPerspectives();
				// The default is the first perspective after sorting by name; with no perspectives
				// at all, null is returned.
				BPMUtils.sortBPMPerspectiveByName(perspectives);
				return (BPMPerspective)perspectives.get(0);
			} else {
				return null;
			}
		}

	/**
	 * Default value type is 2
	 * @param valueType
	 * @return
	 */
	private int parseValueType(int valueType, boolean hasDefault) {
		// Values 1 to 5 are taken as given. Other values that Utils.isNull treats as absent get
		// the default when hasDefault is set; any other value adds "Value Type" to the buffer.
		if (valueType > 0 && valueType <=5) {
			return valueType;
		} else {
			// Without a default, an absent value yields -32768, the same value that is returned
			// for an invalid one.
			if (Utils.isNull(valueType)) {
				if (hasDefault) {
					return BPMObjective.VALUE_TYPE_CURRENCY;
				} else {
					return -32768;
				}
			} else {
				_errorMsg.append(", " + "Value Type");
				return -32768;
			}
		}
	}
	
	/**
	 * Default rollup type is 6
	 * @param rollUpType
	 * @return
	 */
	private int parseRollupType(int rollUpType, boolean hasDefault) {
		// Rollup types 1 to 7 pass; the rest follow the same default and error rules as
		// parseValueType.
		if (rollUpType > 0 && rollUpType <=7) {
			return rollUpType;
		} else {
			if (Utils.isNull(rollUpType)) {
				if (hasDefault) {
					return BPMObjective.ROLLUP_TYPE_MANUAL;
				} else {
					return -32768;
				}
			} else {
				_errorMsg.append(", " + "Rollup Type");
				return -32768;
			}
		}
	}

	/**
	 * Default milestone is 5
	 * @param milestone
	 * @return
	 */
	private int parseMilestone(int milestone, boolean hasDefault) {
		// Milestones 1 to 10 pass; the rest follow the same default and error rules as
		// parseValueType.
		if (milestone > 0 && milestone <=10) {
			return milestone;
		} else {
			if (Utils.isNull(milestone)) {
				if (hasDefault) {
					return BPMObjective.MILESTONE_MONTHLY;
				} else {
					return -32768;
				}
			} else {
				_errorMsg.append(", " + "Milestone");
				return -32768;
			}
		}
	}
	
	/**
	 * Default start time is now
	 * @param startTime
	 * @param timeZone
	 * @return
	 */
	private long parseStartTime(Date startTime, int timeZone, boolean hasDefault) {
		// A missing start time becomes the current time only when a default is wanted; a given
		// time is converted from the client time zone.
		if (startTime == null && hasDefault) {
			return BPMUtils.currentTimeMillis();
		}
		if (startTime != null) {
			return TimeUtil.convertFromClientTimeZone(startTime, timeZone).getTime();
		} else {
			return -32768L;
		}
	}
	
	/**
	 * Default completion time is Long.MAX_VALUE
	 * @param endTime
	 * @param timeZone
	 * @return
	 */
	private long parseCompletionTime(Date endTime, int timeZone, boolean hasDefault) {
		// A missing end, or one after the cutoff tested by isInComplete, becomes Long.MAX_VALUE,
		// which is the completion time getObjectivesforName_Scorecard uses for open-ended
		// objectives.
		if (endTime == null && hasDefault) {
			return Long.MAX_VALUE;
		}
		if (endTime != null) {
			if (isInComplete(endTime)) {
				return Long.MAX_VALUE;
			} else {
				return TimeUtil.convertFromClientTimeZone(endTime, timeZone).getTime();
			}
		} else {
			return -32768L;
		}
	}

	private boolean isInComplete(Date endTime) {
		// The cutoff is parsed with the default time zone on every call; a parse failure makes
		// every end date count as complete.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		try {
			Date dd = sdf.parse("12/31/9998");
			return endTime.after(dd);
		} catch (ParseException e) {
			return false;
		}
	}
	
	/**
	 * Default type is 1
	 * @param type
	 * @return
	 */
	private int parseType(int type, boolean hasDefault) {
		// Types 1 and 2 pass; the rest follow the same default and error rules as parseValueType.
		if (type > 0 && type <=2) {
			return type;
		} else {
			if (Utils.isNull(type)) {
				if (hasDefault) {
					return BPMObjective.TYPE_OBJECTIVE;
				} else {
					return -32768;
				}
			} else {
				_errorMsg.append(", " + "Type");
				return -32768;
			}
		}
	}
	
	public BPMCompMeasurementTemplate importMeasurementTemplate(BPMDataImportFormatter formatter) throws WBPMCommandException {

		if (_trcLog.isLogging(110)) {
			_trcLog.entry(110, "importMeasurementTemplate");
		}

		// The buffer is cleared so that errors from an earlier import on this instance do not fail
		// the template.
		_errorMsg.setLength(0);

		// check if the handler is null
		BPMMeasurementTemplateHandler templateHandler = formatter.loadMeasureTemplateHandler();
		if (templateHandler == null) {
			_errorMsg.append("Template Name");
			// This throws, so the zones check below never sees a null handler.
			throwMissingDataException("importMeasurementTemplate", "");
		}
		// check if the zones is null
		if (templateHandler.getZonesSize() == 0) {
			_errorMsg.append("Zones");
			throwMissingDataException("importMeasurementTemplate", "");
		}

		if ( _trcLog.isLogging(110))
			_trcLog.text ( 110, "importMeasurementTemplate", "template handler load succeed");

		// parse and fill the info to the template def
		BPMMeasurementTemplate templateDef = this.generateTemplateDef(templateHandler);

		if ( _trcLog.isLogging(110))
			_trcLog.text ( 110, "importMeasurementTemplate", "template def load succeed");

		// parse and fill the info to the template category
		BPMMeasurementTemplateCategory templateCategory = this.generateTemplateCategory(templateHandler);

		if ( _trcLog.isLogging(110))
			_trcLog.text ( 110, "importMeasurementTemplate", "template category load succeed");

		// parse the targets and fill the info to the generated List
		List templateTargets = this.generateTemplateTargets(templateHandler);

		if ( _trcLog.isLogging(110))
			_trcLog.text ( 110, "importMeasurementTemplate", "template targets load succeed");

		// parse the zones and fill the info to the generated List
		List templateZones = this.genereateTemplateZones(templateHandler);

		if ( _trcLog.isLogging(110))
			_trcLog.text ( 110, "importMeasurementTemplate", "template zones load succeed");

		// The template name may itself be null here if it was too long, in which case the message
		// starts with "Template Name=null".
		this.checkTemplateMsg(templateDef.getName(), "importMeasurementTemplate", "");

		if ( _trcLog.isLogging(110))
			_trcLog.exit ( 110, "importMeasurementTemplate");

		// The parsed pieces are combined into one composite object for the caller; this method
		// runs no add commands itself.
		return  new BPMCompMeasurementTemplateImpl(templateDef, templateTargets, templateZones, templateCategory);
		
	}

	/**
	 * Factory Method to build the templateZones List
	 * @param templateHandler BPMMeasurementTemplateHandler
	 * @return List added templateZones
	 */
	private List genereateTemplateZones(BPMMeasurementTemplateHandler templateHandler) {

		BPMMeasurementTemplateZoneHandler zoneHandler = null;
		BPMMeasurementTemplateStatus templateStatus = null;
		// One status object is created for each zone handler, copying its color and zone number in
		// handler order.
		BPMMeasurementTemplateStatusHome templateStatushome = (BPMMeasurementTemplateStatusHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateStatusHome.class, null);
		List templatestatusList = new ArrayList();
		for (int i = 0; i < templateHandler.getZonesSize(); i++) {
			zoneHandler = templateHandler.getZoneHandler(i);
			templateStatus = templateStatushome.create();
			templateStatus.setMT_COLOR(zoneHandler.getColor());
			templateStatus.setMT_ZONE(zoneHandler.getZone());
			templatestatusList.add(templateStatus);
		}

		return templatestatusList;
		
	}


	/**
	 * Factory Method to build the templateTarget List
	 * @param templateHandler BPMMeasurementTemplateHandler
	 * @return List added templateTarget
	 */
	private List generateTemplateTargets(BPMMeasurementTemplateHandler templateHandler) {

		BPMMeasurementTemplateValue templateTarget = null;
		BPMMeasurementTemplateTargetHandler targetHandler = null;
		BPMMeasurementTemplateValueHome valueHome = (BPMMeasurementTemplateValueHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateValueHome.class, null);
		List templateTargetsList = new ArrayList();
		for (int i = 0; i < templateHandler.getTargetsSize(); i++) {
			targetHandler = templateHandler.getTargetHandler(i);
			for (int j = 0; j < targetHandler.getFormulas().size(); j++) {
				templateTarget = valueHome.create();
				// The ordinal is the formula's position in its own target's list, so every target
				// handler starts again at ordinal 0.
				templateTarget.setORDINAL(j);
				// A formula must be 1 to 512 characters long; a null or empty one, or a longer
				// one, is set to null and "Formula" is added to the buffer.
				templateTarget.setFORMULA(this.parseString((String) targetHandler.getFormulas().get(j), 1, 512, "Formula"));
				templateTarget.setTIMEUNIT(targetHandler.getTimeUnit());
				templateTargetsList.add(templateTarget);
				if ( _trcLog.isLogging(110)) {
					_trcLog.text ( 110, "generateTemplateTargets", "ordinal: " +  j + " formula: " + templateTarget.getFORMULA() + " and time unit " + templateTarget.getTIMEUNIT());
				}
			}
		}

		return templateTargetsList;
	
	}


	/**
	 * Factory Method to parse the template category
	 * @param templateHandler BPMMeasurementTemplateHandler
	 * @return the template category
	 */
	private BPMMeasurementTemplateCategory generateTemplateCategory(BPMMeasurementTemplateHandler templateHandler) {

		BPMMeasurementTemplateCategoryHome templateCategoryHome =  (BPMMeasurementTemplateCategoryHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateCategoryHome.class, null);
		BPMMeasurementTemplateCategory templateCategory = templateCategoryHome.create();
		// The category name is limited to 512 encoded bytes, as counted by getTrueLength, not 512
		// characters.
		templateCategory.setName(this.parseStringUsingTrueLength(templateHandler.getCategory(), 512, "Category"));
		return templateCategory;

	}
	
	/**
	 * Factory Method to parse the template def
	 * @param templateHandler BPMMeasurementTemplateHandler
	 * @return the template def
	 */
	private BPMMeasurementTemplate generateTemplateDef(BPMMeasurementTemplateHandler templateHandler) {

		BPMMeasurementTemplateHome templateDefHome =  (BPMMeasurementTemplateHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateHome.class, null);
		BPMMeasurementTemplate templateDef = templateDefHome.create();
		// The name is limited to 256 encoded bytes and the description to 1024; a value that is
		// too long becomes null and is reported by name.
		templateDef.setName(this.parseStringUsingTrueLength(templateHandler.getName(), 256, "Template Name"));
		templateDef.setDescription(this.parseStringUsingTrueLength(templateHandler.getDescription(), 1024, "Description"));
		return templateDef;
	
	}
	
	/**
	 * Computes the encoded length of the input, counting each character
	 * as 1, 2 or 3 bytes depending on its value.
	 * @param input
	 * @return
	 */
	private int getTrueLength(String input) {
		int length = 0;
		
		if (input.length() > 0) {
			for (int i = 0; i < input.length(); i++) {
				char ch = input.charAt(i);
				// Characters 0x0001 to 0x007F count 1, characters above 0x07FF count 3, and the
				// rest, including 0x0000, count 2. For example "aé€" counts 1+2+3 = 6.
				if ((ch >= 0x0001) && (ch <= 0x007F)) {
					length += 1;
				} else if (ch > 0x07FF) {
					length += 3;
				} else {
					length += 2;
				}
			}
		}
		
		return length;
	}
	
	/**
	 * Absent input is returned as null without an error; input over the byte limit is also
	 * returned as null but its item name goes to the buffer.
	 */
	private String parseStringUsingTrueLength(String input, int length, String item) {
		if (Utils.isNull(input)) {
			return null;
		} else if (this.getTrueLength(input) <= length) {
			return input;
		} else {
			this._errorMsg.append(", " + item);
			return null;
		}
	}
	
	/**
	 * Same as parseStringUsingTrueLength, but the limit is compared with the Java character count
	 * instead of the encoded length.
	 */
	private String parseString(String input, int length, String item) {
		if (Utils.isNull(input)) {
			return null;
		} else if (input.length() <= length) {
			return input;
		} else {
			this._errorMsg.append(", " + item);
			return null;
		}
	}
	
	/**
	 * Unlike the three-argument version, only a real null is treated as absent, and it is an error
	 * when minLen is above 0; an empty string with minLen 1 fails the length test and is reported.
	 */
	private String parseString(String input, int minLen, int length, String item) {
		if (input == null) {
			if (minLen <=0) {
				return null;
			} else {
				this._errorMsg.append(", " + item);
				return null;
			}
		}
		if (input.length() <= length && input.length() >= minLen) {
			return input;
		} else {
			this._errorMsg.append(", " + item);
			return null;
		}
	}

	private BPMObjective findObjective(String name, List objectives) {
		if (objectives == null) {
			return null;
		}
		Iterator iter = null;
		BPMObjective objective = null;
		for (int j = 0; j < objectives.size(); j++) {
			objective = (BPMObjective) objectives.get(j);
			// Completed objectives and those marked for deletion are never matched, so a name used
			// only by such objectives gets a new objective.
			if (objective.getState() == BPMObjective.STATE_COMPLETED 
					|| objective.getState() == BPMObjective.STATE_TO_BE_DELETED) {
				continue;
			}
			// Names match after trimming and ignoring case, so " Revenue " matches "revenue".
			if (name.trim().equalsIgnoreCase(objective.getName().trim())) {
				return objective;
			}
		}
		
		return null;
	}
	
	private BPMObjective findObjectiveInDB(String name, BPMObjectID scorecardID, User user) throws WBPMCommandException {
		BPMObjective returnedObj = null;
		
		List objectives = null;
		
		QueryBPMObjectiveCommand queryCommand = new QueryBPMObjectiveCommand();
		queryCommand.reset();
		queryCommand.setUser(user);
		// The query result is narrowed by findObjective to one exact, case-insensitive, trimmed
		// match that is neither completed nor marked for deletion.
		queryCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_LIKE_NAME);
		queryCommand.setScorecard_OID(scorecardID);
		queryCommand.setName(name);
		queryCommand.execute();
		if (queryCommand.resultExist()) {
			returnedObj = findObjective(name, queryCommand.getObjectives());
		}
		
		return returnedObj;
	}
	
	public void importScorecard(BPMObjectID scorecardID, BPMDataImportFormatter formatter, int importType, int timeZone, long startTime, long endTime, User user)
			throws WBPMCommandException, DataBackendException {

		// The whole scorecard import is one transaction; commit is reached only if no exception
		// escapes the block below.
		BPMTransaction transaction = BPMDataStore.getTransaction();
		transaction.begin();
		
		List importedObjectives = new ArrayList();
		// Counts existing objectives that were matched but are submitted or approved, so an import
		// that only hit such objectives is not reported as finding nothing.
		int countOfLockedForEditing = 0;

		try {
			
			BPMObjective origObjective = null;
			
			BPMExecutionHandler execution = null;
			BPMObjective objective = null;
			
			boolean isNew = false;
			
			// import executions (objectives)
			List addedExecutionsWithAssociation = new ArrayList();
			List addedExecutionsWithNoAssociation = new ArrayList();
			Iterator executionNames = formatter.getExecutionNamesIterator();
			// Each execution is matched to an existing objective or created, imported with its
			// related data, and, if it is an initiative, queued for association handling after the
			// loop.
			while(executionNames.hasNext()) {
				String executionName = (String) executionNames.next();
				execution = formatter.loadExecutionHandler(executionName);
				isNew = false;

				// find the same named execution
				objective = this.findObjectiveInDB(executionName, scorecardID, user);
				if (objective != null) {
					// A submitted or approved objective keeps its basic info, but it is still
					// added to the list and passed to importObjectiveRelatedData below, which
					// processes values and categories for it.
					if (objective.getState() == BPMObjective.STATE_SUBMITTED 
							|| objective.getState() == BPMObjective.STATE_APPROVED) {
						countOfLockedForEditing++;
					} else {
						this.updateObjective(objective, execution, timeZone, user);
					}
				} else {
					isNew = true;
					// A new objective starts in the working state; parse errors in its fields
					// throw and abort the whole scorecard import.
					objective = this.addObjectiveRecord(scorecardID, execution, executionName, timeZone, user);
				}
				
				// Every matched or created objective is recorded so its cached targets can be
				// cleared if the transaction rolls back.
				importedObjectives.add(objective);
				
				// import associated objective info
				int numTargetImported = _numberOfTargetsImported;
				// The scorecard import mode is mapped to an objective import mode before the
				// shared related-data import runs.
				importObjectiveRelatedData(objective, execution, Utils.transfromImportScorecardModeToObjectiveMode(importType), timeZone, startTime, endTime, user);
				// The has-targets flag is set to yes if targets were written and the flag said no;
				// for a new objective flagged yes, it is set to no when no targets were written.
				if (_numberOfTargetsImported > numTargetImported && objective.getHas_Target() == BPMObjective.HAS_TARGETS_NO) {
					updateObjectiveHasTarget(objective, user, true);
				} else if (isNew && _numberOfTargetsImported == numTargetImported && objective.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
					updateObjectiveHasTarget(objective, user, false);
				}
				
				// Only initiatives take part in association handling: those with associations in
				// the file are linked as described, and new ones without any get a default link to
				// the scorecard.
				if (objective.getType() == BPMObjective.TYPE_INITIATIVE) {
					if (execution.getAssociationsSize() > 0) {
						addedExecutionsWithAssociation.add(objective);
					} else {
						if (isNew) {
							addedExecutionsWithNoAssociation.add(objective);
						}
					}
				}
				
			}
			
			// import associations
			this.importAssociations(scorecardID, addedExecutionsWithAssociation, formatter, user);
			
			// add default association
			Iterator itr = addedExecutionsWithNoAssociation.iterator();
			// Runs after importAssociations and uses only the new initiatives that had no
			// associations in the file; existing ones without associations get nothing here.
			while (itr.hasNext()) {
				this.addDefaultAssociation(user, (BPMObjective)itr.next(), scorecardID);
			}
			
			// now import shared executions
			Iterator executionShareNames = formatter.getExecutionShareNamesIterator();
			// Shared executions are resolved against the scorecard named by owner and scorecard
			// name; every share that cannot be resolved or is not permitted is counted as skipped
			// and logged, and never fails the import.
			while(executionShareNames.hasNext()) {
				String executionShareName = (String) executionShareNames.next();
				BPMExecutionShareHandler shareInfo = formatter.loadExecutionShareHandler(executionShareName);
				
				// 1. Get the original scorecardS_OID by ownerName + scorecardName
				BPMScorecard scorecardS = this.getScorecardByOwnerAndName(shareInfo.getOwnerName(), shareInfo.getScorecardName());

				// A null result means the owner or the scorecard name could not be resolved.
				if (scorecardS != null) {
					// check the original scorecard's owner can share this objective to the current scorecard
					BPMScorecard origScorecard = ScorecardUtils.findScorecardByScorecardOID(user, scorecardID);
										
					// A security exception during the permission check is swallowed and leaves
					// this false, so the share is skipped.
					boolean pushToAllowed = false;
					try {
						// The permission checked is the source scorecard owner's right to push to
						// the scorecard being imported into.
						pushToAllowed = AccessControl.hasPermission (AccessControlUtil.getPrincipal( scorecardS.getOwner_OID()), origScorecard, ActionImpl.PUSH_TO);
					}
					catch (com.ibm.lwp.bpm.security.SecurityException exSec) {
					}
					if (pushToAllowed) {
						// find the objective in the original scorecard
						origObjective = getObjectivesforName_Scorecard(executionShareName, scorecardS.getObjectID(), Long.MAX_VALUE);
						
						// Only the open-ended objective of that name in the source scorecard can
						// be shared; one with a fixed completion time is not found.
						if (origObjective != null) {
							// create sharing relationship - with the given current scorecardID
							this.addExecutionShare(origObjective.getObjectID(), scorecardID, user);
						} else {
							// cannot resolve objective indicated by execution share, skip it
							this._numberOfObjectivesSkipped ++;
							if (_trcLog.isLogging(100)) {
								_trcLog.text(100, "importScorecard", "cannot resolve objective indicated by execution share, objective name = " 
											+ shareInfo.getExecutionShareName() + " owner name = " + shareInfo.getOwnerName()
											+ " scorecard name = " + shareInfo.getScorecardName());
							}
						}
					} else {
						// owner of original objective doesn't have permission to share this objective to current user
						// skip it
						this._numberOfObjectivesSkipped ++;
						if (_trcLog.isLogging(100)) {
							_trcLog.text(100, "importScorecard", "owner of original objective doesn\'t have permission to share to current user, objective name = " 
									+ executionShareName + " owner name = " + shareInfo.getOwnerName()
									+ " scorecard name = " + shareInfo.getScorecardName());
						}
					}

				} else {
					
					// cannot resolve scorecard indicated by execution share, skip it
					this._numberOfObjectivesSkipped ++;
					if (_trcLog.isLogging(100)) {
						_trcLog.text(100, "importScorecard", "cannot resolve scorecard indicated by execution share, objective name = " 
									+ shareInfo.getExecutionShareName() + " owner name = " + shareInfo.getOwnerName()
									+ " scorecard name = " + shareInfo.getScorecardName());
					}
					
				}
				
			}
			
		} catch (WBPMCommandException ce) {
			// Rollback is requested and the cached targets for every objective touched so far are
			// cleared before the exception is rethrown.
			transaction.setRollbackOnly();
			clearTargetsCacheForObjectives(importedObjectives);
			throw ce;
		} catch (Exception e) {
			transaction.setRollbackOnly();
			clearTargetsCacheForObjectives(importedObjectives);
			_trcLog.text(100, "importScorecard", "exception", e);
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_JAVA_EXCEPTION_ERROR_2, new Object[]{"exception", ""});
		}

		// Commit happens before the nothing-imported check below, so that exception is raised
		// after the transaction has already ended.
		transaction.commit();
		
		// The not-found error is raised only when every counter is zero and no locked objective
		// was matched.
		if (!importAnything() && countOfLockedForEditing <= 0) {
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_RECORD_NOT_FOUND_ERROR_1, new Object[]{"Execution Name"});
		}
		
	}

	/**
	 * True when the sum of all counters is above zero; since the counters are never reset, an
	 * earlier import on the same instance also makes this true.
	 */
	private boolean importAnything() {
		if (_numberOfObjectivesAdded + 
				_numberOfObjectivesUpdated + 
				_numberOfObjectivesSkipped + 
				_numberOfObjectivesImported + 
				_numberOfTargetsImported + 
				_numberOfZonesImported +
				_numberOfValuesAdded + 
				_numberOfValuesUpdated + 
				_numberOfValuesSkipped + 
				_numberOfAssociationsAdded + 
				_numberOfAssociationsUpdated + 
				_numberOfTemplateImported > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @param objectives
	 */
	private void clearTargetsCacheForObjectives(List objectives) {
		
		// Removes the cached targets of each listed objective; the list holds every objective
		// recorded by importScorecard before the failure.
		Iterator itr = objectives.iterator();
		while (itr.hasNext()) {
			TargetsCacheManager.getInstance().removeTargetsForAnObjective(((BPMObjective)itr.next()).getObjectID()); 
		}
	}

	private void importAssociations(BPMObjectID scorecardID, List addedExecutions, BPMDataImportFormatter formatter, User user) throws WBPMCommandException {

		final String methodName = "importAssociations()";
		if (_trcLog.isLogging(111))
			_trcLog.entry(111, methodName);
	
		// The scorecard's objectives are read once, before the loop, and passed to
		// getAssociationTo_OID for each association.
		List executions = this.listExecutions(scorecardID, user);
		BPMExecutionAssociationHandler assoc = null;
		BPMExecutionAssociation originalAssociation = null;

		// add associations
		Iterator itr = addedExecutions.iterator();
		while (itr.hasNext()) {
			BPMObjective execu = (BPMObjective) itr.next();
			// The execution is reloaded from the formatter by the objective's name to get its
			// association entries.
			BPMExecutionHandler execution = formatter.loadExecutionHandler(execu.getName());
			
			for (int j = 0; j < execution.getAssociationsSize(); j++) {
				assoc = execution.getAssociationHandler(j);
				BPMObjectID associationToOID = this.getAssociationTo_OID(scorecardID, executions, assoc, user);
                // An association whose target objective cannot be found throws, reporting "To
                // Objective" at that association's position.
                if (associationToOID == null) {
                	_errorMsg.append("To Objective");
                	this.throwInvalidDataException(methodName, assoc.getPosition());
                }
				// An association with the same from, to and type is updated in place; otherwise a
				// new one is added, so re-importing does not duplicate links.
				originalAssociation = queryAssociation(user, execu, assoc, associationToOID);
				if (originalAssociation != null) {
					// always update the association to new from_OID and to_OID
					updateAssociation(user, execu, assoc, associationToOID, originalAssociation);
				} else {
					addAssociation(user, execu, assoc, associationToOID);
				} 
			}
			
		}
		

		if ( _trcLog.isLogging(111))
			_trcLog.exit(111, methodName);
		
	}
	
	private void addAssociation(User user, BPMObjective execu, BPMExecutionAssociationHandler assoc, BPMObjectID associationToOID) throws WBPMCommandException {
		
		// Links the initiative to the resolved target with the type from the file; it is counted
		// only on an execute status of 1.
		AddBPMExecutionAssociationCommand addAssociationCommand = new AddBPMExecutionAssociationCommand();
		addAssociationCommand.reset();
		addAssociationCommand.setUser(user);
		addAssociationCommand.setFrom_OID(execu.getObjectiveID());
		addAssociationCommand.setTo_OID(associationToOID);
		addAssociationCommand.setType(assoc.getType());
		addAssociationCommand.execute();
		if (addAssociationCommand.getExecuteStatus() == 1) {
			this._numberOfAssociationsAdded++;
		}
	}
	
	private void addDefaultAssociation(User user, BPMObjective execu, BPMObjectID scorecardID) throws WBPMCommandException {
		final String methodName = "addDefaultAssociation";

		if (_trcLog.isLogging(111))
			_trcLog.entry(111, methodName);
		
		// The default link joins the initiative directly to the scorecard with the
		// initiative-to-scorecard type.
		AddBPMExecutionAssociationCommand addAssociationCommand = new AddBPMExecutionAssociationCommand();
		addAssociationCommand.reset();
		addAssociationCommand.setUser(user);
		addAssociationCommand.setFrom_OID(execu.getObjectiveID());
		addAssociationCommand.setTo_OID(scorecardID);
		addAssociationCommand.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
		addAssociationCommand.execute();
		if (addAssociationCommand.getExecuteStatus() == 1) {
			this._numberOfAssociationsAdded++;
		}

		if ( _trcLog.isLogging(111))
			_trcLog.exit(111, methodName);
	}
	
	private void updateAssociation(User user, BPMObjective execu, BPMExecutionAssociationHandler assoc, BPMObjectID associationToOID, BPMExecutionAssociation originalAssociation) throws WBPMCommandException {
		
		UpdateBPMExecutionAssociationCommand updateAssociationCommand = new UpdateBPMExecutionAssociationCommand();
		updateAssociationCommand.reset();
		updateAssociationCommand.setUser(user);
		// The existing association's own ID is used, and from, to and type are all set again from
		// the import.
		updateAssociationCommand.setObjectID(originalAssociation.getObjectID());
		updateAssociationCommand.setFrom_OID(execu.getObjectiveID());
		updateAssociationCommand.setTo_OID(associationToOID);
		updateAssociationCommand.setType(assoc.getType());
		updateAssociationCommand.execute();
		if (updateAssociationCommand.getExecuteStatus() == 1) {
			this._numberOfAssociationsUpdated++;
		}
		
	}
	
	private BPMExecutionAssociation queryAssociation(User user, BPMObjective execu, BPMExecutionAssociationHandler assoc, BPMObjectID associationToOID) throws WBPMCommandException {
		
		BPMExecutionAssociation originalAssociation;
		QueryBPMExecutionAssociationCommand queryAssociationCommand = new QueryBPMExecutionAssociationCommand();
		queryAssociationCommand.reset();
		queryAssociationCommand.setUser(user);
		queryAssociationCommand.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_BETWEEN_AND_TYPE);
		queryAssociationCommand.setFrom_OID(execu.getObjectiveID());
		queryAssociationCommand.setTo_OID(associationToOID);
		queryAssociationCommand.setType(assoc.getType());
		queryAssociationCommand.execute();
		originalAssociation = null;
		// Only the first association found for this from, to and type is returned; a null list is
		// treated as no match.
		if (queryAssociationCommand.resultExist()) {
			List associations = queryAssociationCommand.getExecutionAssociations();
			if (associations != null) {
				originalAssociation = (BPMExecutionAssociation) associations.get(0);
			} else {
				originalAssociation = null;
			}
		}
		return originalAssociation;
	}
	
	private BPMObjectID getAssociationTo_OID(BPMObjectID scorecardID, List executions, BPMExecutionAssociationHandler assoc, User user) throws WBPMCommandException {
		BPMObjectID associationToOID = null;
		// Initiative-to-objective links resolve their target by objective name inside the same
		// scorecard, and an unknown name returns null; every other type points at the scorecard
		// itself.
		if (assoc.getType() == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE) {
			BPMObjective o = null;
			o = this.findObjectiveInDB(assoc.getObjectiveName(), scorecardID, user);
			if (o == null) {
				return null;
			} else {
				associationToOID = o.getObjectiveID();
			}
		} else {
			// the to_OID is the scorecard which the execution is added to
			associationToOID = scorecardID;
		}
		
		return associationToOID;

	}

	private List listExecutions(BPMObjectID scorecardID, User user) throws WBPMCommandException {
		
		QueryBPMObjectiveCommand queryObjectiveCommand = new QueryBPMObjectiveCommand();
		queryObjectiveCommand.reset();
		queryObjectiveCommand.setUser(user);
		queryObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
		queryObjectiveCommand.setScorecard_OID(scorecardID);
		queryObjectiveCommand.execute();
		// Returns null instead of an empty list when the scorecard has no objectives.
		if (queryObjectiveCommand.resultExist()) {
			return queryObjectiveCommand.getObjectives();
		} else {
			return null;
		}
		
	}
	
}
