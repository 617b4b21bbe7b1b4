/*
 * Exports system data into a directory. export first normalizes the request's directory path and
 * may add a timestamped subdirectory, then checks that the result is a directory. It then runs a
 * fixed sequence of standalone-table and group exports on the same request, calling reset before
 * each step and reading that step's counts off the request (or off the group object) afterwards to
 * log and report them with a progress fraction. A CommandException in one step is logged and
 * reported but does not stop later steps, and one carrying EXPORT_SYS_FILE_NOT_FOUND_WARNING_2 is
 * passed over silently. testExport does the same path setup but runs only the scorecard group and
 * rethrows its failures. The private helpers do nothing when the logger level is off or the
 * request has no reporting util.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.File;
import java.util.Date;

/**
 * export system data
 */
public class BPMExportSystem {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, "
		+ "\u00a9 Copyright Example Corp. 2004 - 2007 "
		+ "- All Rights reserved. US Government Users Restricted "
		+ "Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Example Corp."; 

    /** The trace logger contained by this class */ 
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMExportSystem.class);            
	/*
	 * Export standalone tables
	 * assuming that attributes exportdir, start and end time are set
	 * */
	public static void export(BPMExportRequest request) throws CommandException, DataBackendException {    	
		// Passed as the method name to every trace and log call below.
		String mSource = "export";

		// The seven-element argument array is built only when level 111 is enabled, so the Date
		// wrappers for the four request times are not created otherwise.
		if (LOGGER.isLogging(111)) {
            Object simlpleExportRequest[] = new Object[7];
            simlpleExportRequest[0] = new Date(request.getStartTime());
            simlpleExportRequest[1] = new Date(request.getEndTime());
            simlpleExportRequest[2] = new Date(request.getTargetsStartTime());
            simlpleExportRequest[3] = new Date(request.getTargetsEndTime());
            simlpleExportRequest[4] = request.getDirectoryPath();              
            simlpleExportRequest[5] = String.valueOf(request.appendNewDirectory());
            simlpleExportRequest[6] = String.valueOf(request.getTimeZone());
            LOGGER.entry(111, mSource, simlpleExportRequest);
        }	
		
		// mkdir file path
		// check if end with a path separator
		// check if append directory is true
		// then create directory

		String filePath = request.getDirectoryPath();

		// This catch takes any Exception. That includes the NullPointerException a null directory
		// path raises here, and the CommandException thrown below for a non-directory. That second
		// one is therefore logged and reported again and rethrown as a new CommandException whose
		// second argument is that exception's localized message.
		try {
			// pathFile is built from the path as given and is replaced only when a subdirectory is
			// appended, so without appending the isDirectory test checks the original path.
			File pathFile = new File(filePath);

			// go to error case if file name is null
			// get the file seperator for the path
			if (!(filePath.endsWith(File.separator)
				|| filePath.endsWith("/"))) {
				// Adds a trailing separator in the style the path already uses: the platform
				// separator if it occurs anywhere, else "/" if that occurs, else the platform
				// separator. On Windows "C:\exports" becomes "C:\exports\", "/tmp/out" becomes
				// "/tmp/out/", and "exports" becomes "exports\".
				if (filePath.indexOf(File.separator) > -1) {
					filePath = filePath + File.separator;
				} else if (filePath.indexOf("/") > -1) {
					filePath = filePath + "/";
				} else {
					filePath = filePath + File.separator;
				}
			}

			// Appends "activeinsight_sysexport_" plus the request's file-name timestamp. The
			// stored path then ends without a separator, unlike the non-appending case.
			if (request.appendNewDirectory()) {
				filePath =
					filePath
						+ "activeinsight_sysexport"
						+ "_"
						+ request.getCurrentTimeForFileName();

				pathFile = new File(filePath);
				
				// mkdir creates only the last path level and its boolean result is ignored.
				// Whether the directory is usable is decided solely by the isDirectory check
				// below.
				pathFile.mkdir();
			}

			// now setup request with the actual path 
			request.setDirectoryPath(filePath);
			
			// Reports the final path, including any appended directory. Like the helpers below,
			// reporting is skipped when the request has no reporting util.
			if (request.getReportingUtil() != null) {
				request.getReportingUtil().reportTaskDetail("export.using.directory", new Object[]{request.getDirectoryPath()});
			}

			// if not a directory then error
			if (!pathFile.isDirectory()) {
				logError(mSource,
					"Path not found or not a directory: \"" + filePath + "\"", null);
				if (request.getReportingUtil() != null) {
					request.getReportingUtil().reportTaskDetail("export.file.notfound", new Object[]{request.getDirectoryPath()});
					request.getReportingUtil().reportStatus(1.0, "hybrid.task.subtask.fail", new Object[0]);
				}
				
				// The arguments are the path and an empty string. The enclosing catch intercepts
				// this exception before it leaves the try.
				throw new CommandException(
					BasicCommandMessages.EXPORT_SYS_FILE_DIR_CREATE_ERROR_2,
					new Object[] { request.getDirectoryPath(), "" });
			}
		} catch (Exception ex) {

			// filePath is null here only when the request held a null path; the placeholder keeps
			// the message and the exception arguments readable.
			if (filePath == null) {
				filePath = "**No path set**";
			}

			logError(
				mSource,
					"Directory file creation error for name: \""
					+ filePath
					+ "\" reason:"
					+ ex.getLocalizedMessage(), null);
			
			// The subtask is marked failed at status 1.0 before the detail is reported, the
			// reverse of the order used in the not-a-directory branch.
			if (request.getReportingUtil() != null) {
				request.getReportingUtil().reportStatus(1.0, "hybrid.task.subtask.fail", new Object[0]);
				request.getReportingUtil().reportTaskDetail("export.file.error", new Object[]{filePath, ex.getLocalizedMessage()});
			}

			throw new CommandException(
				BasicCommandMessages.EXPORT_SYS_FILE_DIR_CREATE_ERROR_2,
				new Object[] { filePath, ex.getLocalizedMessage()});
		}

		// end directory checks and creation
		try {
			// reset runs before every step, and the counts read right after the export are
			// reported as that step's totals.
			request.reset();
			BPMExportStandAloneTables.exportDataSourceTable(request);
			int finalN = request.getResourceCount();

			logInfo(
	    			mSource,
	    			"Number of DataSource table records exported "
		    			+ finalN, request);
    					
			// Progress values are absolute fractions, not increments. They climb from 0.1 to 0.99
			// over the steps, and some repeat: 0.1 is reported three times, and 0.15 and 0.2 twice
			// each.
			reportDetailInfo("export.detail.datasource", finalN, request);    
			reportStatusInfo("export.log.process", 0.1, request);
		} catch (CommandException e) {
			// Message codes are compared by reference. An exception with the not-found warning
			// code is swallowed with no log or report, and the export goes on to the next step.
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the DataSource Table.", e); 
				// Reports the exception's localized message under export.detail.exception and
				// continues; only CommandException is caught, so DataBackendException or runtime
				// failures end the whole export.
				reportDetailInfo(e, request);    			    				
			}
		}
		
		try {
			request.reset();
			BPMExportStandAloneTables.exportExecutionCategoryTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of ExecutionCategory table records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.executionCategory", finalN, request);    
			reportStatusInfo("export.log.process", 0.1, request);
		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the ExecutionCategory Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}

		try {
			request.reset();
			BPMExportStandAloneTables.exportScorecardCategoryTable(request);
			int finalN = request.getResourceCount();

			logInfo(
	    			mSource,
    					"Number of ScorecardCategory table records exported "
    						+ finalN, request);
    					
			reportDetailInfo("export.detail.scorecardCategory", finalN, request);    
			reportStatusInfo("export.log.process", 0.10, request); 
    			
		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the ScorecardCategory Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}
		

		try {
			request.reset();
			BPMExportStandAloneTables.exportGlobalSettingTable(request);
			int finalN = request.getResourceCount();

			logInfo(
	    			mSource,
    					"Number of Global setting records exported "
    						+ finalN, request);
    					
 			reportDetailInfo("export.detail.globalsetting", finalN, request);    
			reportStatusInfo("export.log.process", 0.15, request);


		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the GlobalSetting Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
   			
		}
	
		try {
			request.reset();
			BPMExportStandAloneTables.exportHierarchyTable(request);
			int finalN = request.getResourceCount();

			logInfo(
    			mSource,
    			"Number of Hierarchy table records exported "
    			+ finalN, request);
    					
			reportDetailInfo("export.detail.hierarchy", finalN, request);    
			reportStatusInfo("export.log.process", 0.15, request);
		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Hierarchy Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}

		try {
			request.reset();
			BPMExportStandAloneTables.exportLabelTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of Label table records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.label", finalN, request);    
			reportStatusInfo("export.log.process", 0.2, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Label Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}

		try {
			request.reset();
			BPMExportStandAloneTables.exportPerspectiveTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of Perspective table records exported "
					+ finalN, request);
    					
			reportDetailInfo("export.detail.perspective", finalN, request);    
			reportStatusInfo("export.log.process", 0.2, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Perspective Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
			
		}

		try {
			request.reset();
			BPMExportStandAloneTables.exportPrincipalTable(request);
			int finalN = request.getResourceCount();

			logInfo(
	    			mSource,
    					"Number of Principal table records exported "
    						+ finalN, request);
    					
			reportDetailInfo("export.detail.principal", finalN, request);    
			reportStatusInfo("export.log.process", 0.25, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Principal Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}

		try {
			request.reset();
			BPMExportStandAloneTables.exportScheduleActionTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of ScheduleActionTime table records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.actiontime", finalN, request);    
			reportStatusInfo("export.log.process", 0.26, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the ScheduleActionTime Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}
	
		try {
			request.reset();
			BPMExportStandAloneTables.exportUserAttributeTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of UserAttribute table records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.userattr", finalN, request);    
			reportStatusInfo("export.log.process", 0.27, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the UserAttribute Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}

		try {
			request.reset();
			BPMExportStandAloneTables.exportWebResourceTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of WebResource table records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.webresource", finalN, request);    
			reportStatusInfo("export.log.process", 0.3, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the WebResource Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}


		
		// multi-tables
		/*
		 * Template group composite
		 */
		try {
			request.reset();
			// This group reports through getTemplateCount, getTargetCount and getZoneCount rather
			// than the resource count used by the standalone tables.
			BPMExportMeasurementTemplateCatGroup.export(request);
			
			
			logInfo(
				mSource,
				"Number of Templates exported "
					+ request.getTemplateCount() + " , total targets " + request.getTargetCount() + " , total zones " + request.getZoneCount(), request);

			reportDetailInfo("export.detail.templates", request.getTemplateCount(), request);    
			reportStatusInfo("export.log.process", 0.33, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Template group composite Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
			
		}	

    	try {
			request.reset();
			BPMExportStandAloneTables.exportSecurityConfTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of SecurityConf table records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.securityconf", finalN, request);    
			reportStatusInfo("export.log.process", 0.35, request);

    	} catch (CommandException e) {
    		if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
    				!= e.getMessageCode()) {
    			logError(mSource, "Exception while exporting the SecurityConf Table.", e); 
    			reportDetailInfo(e, request);    			    				
    		}
    	}


		/*
		 * Policy group composite
		 */
    	
		try {
			request.reset();
			// The request's generic counters carry policy totals here. Per the log text, resource
			// count is resource policies, zone count is user policies, target count is resource
			// instances and value count is resource user instances.
			BPMExportResourcePolicyGroup.export(request);
			
			
			logInfo(
    			mSource,
    			"Number of Policy table records exported -- resource= " + request.getResourceCount()
    				+ " user= " + request.getZoneCount() 
    				+ " resource instance= " + request.getTargetCount() 
    				+ " resource user instance= " + request.getValueCount(), request);


			reportDetailInfo("export.detail.policy.res", request.getResourceCount(), request);    
			reportDetailInfo("export.detail.policy.user", request.getZoneCount(), request);    
			reportDetailInfo("export.detail.policy.res.inst", request.getTargetCount(), request);    
			reportDetailInfo("export.detail.policy.res.inst.user", request.getValueCount(), request);    
			
			
			reportStatusInfo("export.log.process", 0.4, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Policy group composite Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
			
		}


		/*
		 * Action group composite
		 */
		try {
			request.reset();
			// The counters are reused again: resource count holds actions, target count holds
			// action sets and value count holds action set actions.
			BPMExportActionGroup.export(request);
			
			
			logInfo(
    			mSource,
    			"Number of Action Group table records exported -- Action= " + request.getResourceCount()
    				+ " ActionSet= " + request.getTargetCount() 
    				+ " ActionSetAction= " + request.getValueCount(), request);


			reportDetailInfo("export.detail.actions", request.getResourceCount(), request);    
			reportDetailInfo("export.detail.actionset", request.getTargetCount(), request);    
			reportDetailInfo("export.detail.actionsetact", request.getValueCount(), request);    
			
			
			reportStatusInfo("export.log.process", 0.45, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Action group composite Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
			
		}			
		
		/*
		 * Now export the execution linkage children type table information
		 * */
		try {
			request.reset();
			// Progress jumps from 0.45 to 0.55 at this step.
			BPMExportStandAloneTables.exportExecutionLinkageTable(request);
			int finalN = request.getResourceCount();

			logInfo(
				mSource,
				"Number of ExecutionLinkage table children type records exported "
					+ finalN, request);

			reportDetailInfo("export.detail.execlink", finalN, request);    
			reportStatusInfo("export.log.process", 0.55, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the ExecutionLinkage Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
		}


		/*
		 * Scorecard group composite
		 */
		try {
			request.reset();
			// The scorecard group object keeps its own objective, target, value and zone counters,
			// read from exportObj below, while the scorecard total comes from the request.
			BPMExportScorecardGroup exportObj = new BPMExportScorecardGroup();
			exportObj.export(request);
			
			
			logInfo(
				mSource,
				"Number of Scorecard table records exported "
					+ request.getScorecardCount() 
					+ ". Total number of Execution table records exported " + exportObj.getObjectiveCount(), request);


			reportDetailInfo("export.detail.scorecard", request.getScorecardCount(), request);          
			reportDetailInfo("export.detail.execution", exportObj.getObjectiveCount(), request);    
			reportDetailInfo("export.detail.target", exportObj.getTargetCount(), request);    
			reportDetailInfo("export.detail.value", exportObj.getValueCount(), request);    
			reportDetailInfo("export.detail.zone", exportObj.getZoneCount(), request);    
			
			
			// 0.99 is the last status this method reports on success; it never reports 1.0 itself.
			reportStatusInfo("export.log.process", 0.99, request);

		} catch (CommandException e) {
			if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
				!= e.getMessageCode()) {
				logError(mSource, "Exception while exporting the Scorecard group composite Table.", e); 
				reportDetailInfo(e, request);    			    				
			}
			
		}		

		if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, mSource);
        }
	}


	/*
	 * Export only the scorecard group composite
	 * assuming that attributes exportdir, start and end time are set
	 * */
	public static void testExport(BPMExportRequest request) throws CommandException, DataBackendException {    	
		// Unlike export, the entry trace here carries no request details.
		String mSource = "testExport";

		if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, mSource);
        }	

		
		// mkdir file path
		// check if end with a path separator
		// check if append directory is true
		// then create directory

		String filePath = request.getDirectoryPath();

		// Only SecurityException is caught. A null path throws NullPointerException straight to
		// the caller, and there is no isDirectory check or progress reporting in this method.
		try {
			File pathFile = new File(filePath);

			// get the file seperator for the path
			if (!(filePath.endsWith(File.separator)
				|| filePath.endsWith("/"))) {
				if (filePath.indexOf(File.separator) > -1) {
					filePath = filePath + File.separator;
				} else if (filePath.indexOf("/") > -1) {
					filePath = filePath + "/";
				} else {
					filePath = filePath + File.separator;
				}
			}

			if (request.appendNewDirectory()) {
				filePath =
					filePath
						+ "activeinsight_sysexport"
						+ "_"
						+ request.getCurrentTimeForFileName();

				pathFile = new File(filePath);
				
				pathFile.mkdir();
			}

			// now setup request with the actual path 
			request.setDirectoryPath(filePath);
			
		} catch (SecurityException ex) {

			logError(
				mSource,
					"Directory file creation error for name: \""
					+ filePath
					+ "\" reason:"
					+ ex.getLocalizedMessage(), null);

			throw new CommandException(
				BasicCommandMessages.EXPORT_SYS_FILE_DIR_CREATE_ERROR_2,
				new Object[] { filePath, ex.getLocalizedMessage()});
		}
		
		
    	
		/*
		 * Scorecard group composite
		 */
		try {
			request.reset();
			BPMExportScorecardGroup exportObj = new BPMExportScorecardGroup();
			// Only this one group is exported, into the path set above.
			exportObj.export(request);
		} catch (CommandException e) {
    		if (BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2
    				!= e.getMessageCode()) {
    			// Any other CommandException is rethrown, whereas export only logs and continues.
    			throw e;
    		}
    	}	
		
		if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, mSource);
        }
	}

	
	// private calls
	// following helper methods log or insert detail messages....
   
	private static void logError(String method, String message, Exception e) {
		// Errors go out at level 100, info at 102, and entry/exit traces at 111. The exception is
		// attached only when one is given.
		if (LOGGER.isLogging(100)){
			if (e==null) {
				LOGGER.text(100, method, message);
			} else {
				LOGGER.text(100, method, message, e);
			}
		}
	}
  

	/**
	 * Writes the message at level 102 only; nothing is sent to the reporting util.
	 */
	private static void logInfo(String method, String message, BPMExportRequest request) {
		if (LOGGER.isLogging(102)){
			LOGGER.text(102, method, message);
		}

	}	

	/**
	 * Does nothing when the request has no reporting util, as do the two helpers below.
	 */
	private static void reportDetailInfo(Exception e, BPMExportRequest request) {
		if (request.getReportingUtil() != null) {
			request.getReportingUtil().reportTaskDetail("export.detail.exception",   
				new Object[]{e.getLocalizedMessage()});
		}
			
	}
	
	/**
	 * The count is converted to a String and passed as the only message argument, e.g. 42 becomes
	 * {"42"}.
	 */
	private static void reportDetailInfo(String message, int count, BPMExportRequest request) {
		if (request.getReportingUtil() != null) {
			request.getReportingUtil().reportTaskDetail(message,   
				new Object[]{String.valueOf(count)});
		}		
	}

	/**
	 * Uses the two-argument reportStatus, while the failure paths above pass an explicit empty
	 * argument array.
	 */
	private static void reportStatusInfo(String message, double status, BPMExportRequest request) {
		if (request.getReportingUtil() != null) {
			request.getReportingUtil().reportStatus(status, message);
		}		
	}

}
