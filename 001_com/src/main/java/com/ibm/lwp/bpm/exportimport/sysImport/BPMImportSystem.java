/*
 * Runs a full system import as seventeen ordered steps, each loading one table or a group of
 * related tables for the request through the BPMImport helper classes. Each step has its own
 * CommandException handler, so a failed step is logged and reported and the remaining steps still
 * run; a DataBackendException is rethrown and ends the import. Steps that use a transaction begin
 * and commit it here and roll it back when the step fails, while the scorecard, category, linkage,
 * action and policy steps begin none in this method. After each step the request's counters are
 * logged, sent to the request's reporting utility when one is set, and a progress fraction is
 * reported.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;

public class BPMImportSystem {
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \251 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
   
	/**
	 * Caches the Class object used for the logger lookup; it is filled by the LOGGER initializer
	 * through loadClass when still null.
	 */
	static Class bpmImportSystemClass;

	/**
	 * The ternary loads this class by name only when the cache field is null and stores the result
	 * there before the logger is fetched.
	 */
	private static final Logger LOGGER = 
		LogManager.getLogManager().getLogger(
			bpmImportSystemClass == null ? (bpmImportSystemClass = loadClass(
						"com.ibm.lwp.bpm.exportimport.sysImport.BPMImportSystem")) : bpmImportSystemClass);
    

	/*
	 * Purpose : Perform import operations of importing a system database
	 */
	public static void importSys(BPMExportRequest request)
		throws CommandException, DataBackendException {
    
		// Every log call in this method passes this name, so its entries are tagged with
		// importSys.
		String methodName = "importSys";
		
		// Building the parameter array calls the request getters and turns the target window start
		// and end times into Date objects, so it is skipped unless level 111 is being logged.
		if (LOGGER.isLogging( 111 ))
		{
			final Object[] params = {
					new Date(request.getTargetsStartTime()),
					new Date(request.getTargetsEndTime()),
					request.getDirectoryPath(),
					String.valueOf(request.appendNewDirectory()),
					String.valueOf(request.getTimeZone())};

			LOGGER.entry( 111, methodName, params);
        }
		
		// The directory in use is reported once before any step, and only when a reporting utility
		// is attached.
		if ( request.getReportingUtil() != null )
			request.getReportingUtil().reportTaskDetail("export.using.directory",
							new Object[] {request.getDirectoryPath()});
		// The first transaction is fetched before the outer try so the finally block can inspect
		// it; later transactional steps replace it, so finally sees the most recently fetched one.
		BPMTransaction transaction;
		transaction = BPMDataStore.getTransaction();
		try
		{
			//----------------------------------------------------------------
			// 1. Import Principal table
			//----------------------------------------------------------------			  
			try {
				// reset precedes each step, and the counts read from the request after the step
				// are reported as that step's totals.
				request.reset();
				transaction.begin();
				BPMImportStandAloneTables.importPrincipalTable(request);
				transaction.commit();
				// For example, a resource count of 12 ends the log line in 12 and is reported
				// under export.detail.principal as the string "12".
				int records = request.getResourceCount();
				logInfo(methodName, "Number of Principal table records imported " + records, request);
				reportDetailInfo("export.detail.principal", records, request);
				// Progress values are fractions of the whole import that never decrease from step
				// to step: 0.15 after the principals, 0.65 after the scorecard group, 0.99 after
				// the last step.
				reportStatusInfo("export.log.process", 0.15, request);
			 } catch ( CommandException ce ) {
				 logError(methodName, "Exception while importing the Principal Table.", ce);
				 // The rollback covers only this step's work; tables committed by earlier steps
				 // stay, and control goes on to the next step.
				 transaction.rollback();
				 reportDetailInfo(ce, request);
			 }
			//----------------------------------------------------------------
			// 2. Import Perspective table
			//----------------------------------------------------------------			  
			try {
				request.reset();
				// Each later transactional step fetches a transaction again from BPMDataStore
				// before beginning it.
				transaction = BPMDataStore.getTransaction();
				transaction.begin();
				BPMImportStandAloneTables.importPerspectiveTable(request);
				transaction.commit();
				int records = request.getResourceCount();
				logInfo(methodName, "Number of Perspective table records imported " + records, request);
				reportDetailInfo("export.detail.perspective", records, request);
				reportStatusInfo("export.log.process", 0.15, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the Perspective Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
			//----------------------------------------------------------------
			// 3. Import DataSource table
			//----------------------------------------------------------------			  
			try {
				request.reset();
				transaction = BPMDataStore.getTransaction();
				transaction.begin();
				BPMImportStandAloneTables.importDataSourceTable(request);
				transaction.commit();
				int records = request.getResourceCount();
				logInfo(methodName, "Number of DataSource table records imported " + records, request);
				reportDetailInfo("export.detail.datasource", records, request);
				reportStatusInfo("export.log.process", 0.17, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the DataSource Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
			 
		   //----------------------------------------------------------------
		   // 4. Import Execution group (Scorecard table)
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   // The execution group import runs through a new BPMImportExecutionGroup with no
			   // transaction begun here, and fills separate counters for scorecards, objectives,
			   // targets, values and zones; the log line labels the objective count as Execution
			   // records.
			   new BPMImportExecutionGroup().importScorecard(request);
			   int records = request.getScorecardCount();
			   logInfo(methodName, "Number of Scorecard table records imported " + records + ". Total number of Execution table records imported " + request.getObjectiveCount(), request);
				reportDetailInfo("export.detail.scorecard", records, request);
				reportDetailInfo("export.detail.execution", request.getObjectiveCount(), request);
				reportDetailInfo("export.detail.target", request.getTargetCount(), request);
				reportDetailInfo("export.detail.value", request.getValueCount(), request);
				reportDetailInfo("export.detail.zone", request.getZoneCount(), request);
				// Progress jumps from 0.17 to 0.65 here, so the scorecard group is reported as the
				// largest share of the import.
				reportStatusInfo("export.log.process", 0.65, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the Scorecard Group with Execution objects " +
										"and related tables.", ce);
				// No rollback is done here because this step began no transaction in this method.
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 5. Import ScorecardCategory table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   // The category and linkage steps begin no transaction here; each reports its own
			   // count under its own key, and all three report progress 0.7.
			   BPMImportStandAloneTables.importScorecardCategoryTable(request);
			   logInfo(methodName, "Number of Scorecard Category table records imported " + request.getResourceCount(), request);
				reportDetailInfo("export.detail.scorecardCategory", request.getResourceCount(), request);
				reportStatusInfo("export.log.process", 0.7, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the ScorecardCategory Table.", ce);
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 6. Import ExecutionCategory table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   BPMImportStandAloneTables.importExecutionCategoryTable(request);
			   logInfo(methodName, "Number of Execution Category table records imported " + request.getResourceCount(), request);
				reportDetailInfo("export.detail.executionCategory", request.getResourceCount(), request);
				reportStatusInfo("export.log.process", 0.7, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the ExecutionCategory Table.", ce);
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 7. Import ExecutionLinkage table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   BPMImportStandAloneTables.importExecutionLinkageTable(request);
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of ExecutionLinkage table children type records imported " + records, request);
				reportDetailInfo("export.detail.execlink", records, request);
				reportStatusInfo("export.log.process", 0.7, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the ExecutionLinkage Table.", ce);
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 8. Import Action group
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   // The action group reuses the request's generic counters: resource count for
			   // actions, target count for action sets and value count for action set actions.
			   BPMImportActionGroup.doImport(request);
			   logInfo(methodName, "Number of Action Group table records imported -- " +
							"Action= " + request.getResourceCount() +
							" ActionSet= " + request.getTargetCount() +
							" ActionSetAction= " + request.getValueCount(), request);
				reportDetailInfo("export.detail.actions", request.getResourceCount(), request);
				reportDetailInfo("export.detail.actionset", request.getTargetCount(), request);
				reportDetailInfo("export.detail.actionsetact", request.getValueCount(), request);
				reportStatusInfo("export.log.process", 0.75, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the Action Group with all action related tables.", ce);
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 9. Import Policy group
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   // Policy import maps its four counts onto the same counters differently: resource
			   // for resource policies, zone for user policies, target for resource instances and
			   // value for resource user instances.
			   BPMImportResourcePolicyGroup.doImport(request);
			   logInfo(methodName, "Number of Policy table records imported -- " +
								"resource= " + request.getResourceCount() +
								" user= " + request.getZoneCount() +
								" resource instance= " + request.getTargetCount() +
								" resource user instance= " + request.getValueCount(), request);
				reportDetailInfo("export.detail.policy.res", request.getResourceCount(), request);
				reportDetailInfo("export.detail.policy.user", request.getZoneCount(), request);
				reportDetailInfo("export.detail.policy.res.inst", request.getTargetCount(), request);
				reportDetailInfo("export.detail.policy.res.inst.user", request.getValueCount(), request);
				reportStatusInfo("export.log.process", 0.8, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the Policy Group with all access policy tables.", ce);
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 10. Import Global setting table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   // From here on, each single-table step again runs in its own transaction fetched
			   // from BPMDataStore.
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importGlobalSettingTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of GlobalSetting records imported " + records, request);
				reportDetailInfo("export.detail.globalsetting", records, request);
				reportStatusInfo("export.log.process", 0.8, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the GlobalSetting Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 11. Import Label table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importLabelTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of Label table records imported " + records, request);
				reportDetailInfo("export.detail.label", records, request);
				reportStatusInfo("export.log.process", 0.8, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the Label Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 12. Import Hierarchy table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importHierarchyTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of Hierarchy table records imported " + records, request);
				reportDetailInfo("export.detail.hierarchy", records, request);
				reportStatusInfo("export.log.process", 0.81, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the Hierarchy Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 13. Import UserAttribute table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importUserAttributeTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of UserAttribute table records imported " + records, request);
				reportDetailInfo("export.detail.userattr", records, request);
				reportStatusInfo("export.log.process", 0.82, request);
				} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the UserAttribute Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 14. Import WebResource table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importWebResourceTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of WebResource table records imported " + records, request);
				reportDetailInfo("export.detail.webresource", records, request);
				reportStatusInfo("export.log.process", 0.9, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the WebResource Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 15. Import SecurityConf table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importSecurityConfTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of SecurityConf table records imported " + records, request);
				reportDetailInfo("export.detail.securityconf", records, request);
				reportStatusInfo("export.log.process", 0.9, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the SecurityConf Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 16. Import Measurement Templates group
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   // The measurement template group runs in one transaction; only its template count
			   // goes to the report, while the target and zone totals appear only in the log.
			   BPMImportMeasurementTemplateCatGroup.doImport(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of Templates imported " + records + " , total targets " +
						String.valueOf(request.getTargetCount()) + " , total zones " +
						String.valueOf(request.getZoneCount()), request);
				reportDetailInfo("export.detail.templates", records, request);
				reportStatusInfo("export.log.process", 0.95, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the MeasurementTemplate Group.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		   //----------------------------------------------------------------
		   // 17. Import ScheduledActionTime table
		   //----------------------------------------------------------------			  
		   try {
			   request.reset();
			   transaction = BPMDataStore.getTransaction();
			   transaction.begin();
			   BPMImportStandAloneTables.importScheduleActionTable(request);
			   transaction.commit();
			   int records = request.getResourceCount();
			   logInfo(methodName, "Number of ScheduleActionTime table records imported " + records, request);
				reportDetailInfo("export.detail.actiontime", records, request);
				// The last step reports 0.99, so this method never reports a progress of 1.
				reportStatusInfo("export.log.process", 0.99, request);
			} catch ( CommandException ce ) { 
				logError(methodName, "Exception while importing the ScheduleActionTime Table.", ce);
				transaction.rollback();
				reportDetailInfo(ce, request);
			}
		} catch ( DataBackendException dbe ) {
			// The DataBackendException leaves the step sequence unchanged, and the finally block
			// still runs first and settles the current transaction.
			throw dbe; 
		} finally 
		{
			// Status stays -1 when there is no transaction, and that value is what the closing log
			// line prints.
			int status = -1;
			if ( transaction != null ) 
			{
				// Statuses other than the two handled below leave the transaction as it is and are
				// only logged.
				status = transaction.getStatus();
				// 1 = marked for rollback, 0 = still active
				if ( status == 1 ) 
					transaction.rollback();
				else
					if ( status == 0 )
						transaction.commit();
			}
			// The final status is logged at level 111 after the transaction is settled, whether
			// the steps ended normally or by exception.
			if (LOGGER.isLogging(111)) {
				LOGGER.text( 111, methodName,
					"System import finished. Transaction status is " + status); }
		}  // End finally block

		// Exit is logged only on normal completion; a rethrown DataBackendException skips this.
		if (LOGGER.isLogging( 111 ))
			LOGGER.exit( 111, methodName);
	}
	/**
	 * Imports just the WebResource table, with no transaction, count logging or progress
	 * reporting; a CommandException is logged and not rethrown.
	 */
	public static void importTest(BPMExportRequest request)
				throws CommandException, DataBackendException
	{
		String methodName = "importTest";
		try {
			   request.reset();
			   BPMImportStandAloneTables.importWebResourceTable(request);
		} catch ( CommandException ce ) { 
			logError(methodName, "Exception while importing the WebResource Table.", ce);
		}
	}

	/**
	 * Writes the message at level 100, attaching the exception when one is given.
	 */
	private static void logError( String methodName, String errorMsg, Exception e )
	{
		if (LOGGER.isLogging( 100 )) 
		{
			if ( e == null )
				LOGGER.text( 100, methodName, errorMsg );
			else
				LOGGER.text( 100, methodName, errorMsg, e);
		}
	}
	private static void logInfo( String methodName, String infoMsg, BPMExportRequest request )
	{
		if (LOGGER.isLogging( 102 )) 
			LOGGER.text( 102, methodName, infoMsg );
	}
	  
	/**
	 * Sends the count as a string argument for the given report key, so 12 becomes "12"; does
	 * nothing without a reporting utility.
	 */
	private static void reportDetailInfo( String keyDesc, int count, BPMExportRequest request )
	{
		if ( request.getReportingUtil() != null )
			request.getReportingUtil().reportTaskDetail(keyDesc,
							new Object[] {String.valueOf( count ) });
	}
	/**
	 * A failed step is reported only by its localized message under export.detail.exception; a
	 * null or empty message produces no report.
	 */
	private static void reportDetailInfo( Exception e, BPMExportRequest request )
	{
		if ( request.getReportingUtil() != null )
		{
		   String msg = e.getLocalizedMessage();
		   if ( msg != null && msg.length() > 0 ) 
		   {
			   request.getReportingUtil().reportTaskDetail("export.detail.exception",
				 new Object[] {msg});
		   }
		}
	}
	/**
	 * Hands the progress fraction and the message key to the reporting utility, in that order, or
	 * does nothing when none is set.
	 */
	private static void reportStatusInfo( String keyDesc, double progress, BPMExportRequest request )
	{
		if ( request.getReportingUtil() != null )
			request.getReportingUtil().reportStatus(progress, keyDesc );
	}
	/**
	 * A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as its cause;
	 * the cast is needed because initCause returns Throwable.
	 */
	static Class loadClass(String className) {
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
