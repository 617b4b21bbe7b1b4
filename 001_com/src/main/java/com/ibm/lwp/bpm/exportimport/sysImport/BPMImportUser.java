/*
 * Imports a single scorecard or a single objective by handing it to BPMImportExecutionGroup, and
 * turns any CommandException into a WBPMCommandException with the same message code and arguments.
 * DataBackendException passes through unchanged.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

public class BPMImportUser {
	static Class bpmExportSystemClass;

	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(
			bpmExportSystemClass == null ? (bpmExportSystemClass = loadClass(
				"com.ibm.lwp.bpm.exportimport.sysExport.BPMExportSystem"))
				: bpmExportSystemClass);

	//	Purpose : Perform import operations of importing an Execution Group 
	 public static void importScorecard(BPMScorecard scorecard, BPMExportRequest request)
		throws WBPMCommandException, DataBackendException
	{
		try {
			 new BPMImportExecutionGroup().importScorecard(scorecard, request);
		} catch (CommandException e) {
			throw new WBPMCommandException(e.getMessageCode(), e.getMessageArguments());
		}
	 }
	 /**
	  * Purpose: Imports an objective
	  */
	  public static void importObjective(BPMObjective objective, BPMExportRequest request)
		throws WBPMCommandException, DataBackendException
	  {
		  try {
			  // The objective's scorecard is looked up by its OID, and the scorecard owner's
			  // principal is turned into an external user id, so the execution group is imported
			  // under that owner and the objective's name.
			  BPMScorecard scorecard = BPMExportUtils.getScorecard(objective.getScorecard_OID());
			  String userid = BPMExportUtils.getExtUserFromPrincipal(scorecard.getOwner_OID());
			  new BPMImportExecutionGroup().importExecutionGroup( scorecard, objective.getName(), userid, request);
		  } catch (CommandException e) {
			throw new WBPMCommandException(e.getMessageCode(), e.getMessageArguments());
		  }
	  }
	/**
	 * A missing class becomes a NoClassDefFoundError carrying the ClassNotFoundException as its
	 * cause.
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
