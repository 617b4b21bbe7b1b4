/*
 * Exports one scorecard or one objective on demand. Each method builds a single EMF object (a
 * Scorecard from BPMExportScorecardGroup.createGroup or an Execution from
 * BPMCreateExecutionGroup.createGroup), wraps it in a one-element list and hands it to
 * BPMExportUtils.export under a group name. Any CommandException is rethrown as a
 * WBPMCommandException with the same code and arguments.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to handle the export of data for a generic user, any needed instance data is determined and exported as needed 
 * */
public class BPMExportUser {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, "
		+ "\u00a9 Copyright Example Corp. 2004 - 2007 "
		+ "- All Rights reserved. US Government Users Restricted "
		+ "Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Example Corp."; 

    /** The trace logger, shared with BPMExportSystem */ 
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMExportSystem.class);            

	/**
	 * export the scorecard emf data
	 * */
	public static void exportScorecard(BPMObjectID id, BPMExportRequest request) throws WBPMCommandException, DataBackendException {

    	try {

    		// A null scorecard from createGroup writes nothing and raises no error.
    		Scorecard scorecard = ((new BPMExportScorecardGroup()).createGroup(id, request));
			if (scorecard != null) {
				List scList = new ArrayList(1);
				scList.add(scorecard);
				// now export
				BPMExportUtils.export(scList, "ScorecardGroup", request, true);
			}
    	} catch (CommandException ex) {
    		// Keeps the message code and arguments but not the original exception as a cause.
    		throw new WBPMCommandException(ex.getMessageCode(), ex.getMessageArguments());
    	}
	}	
	
	
	/**
	 * export the objective emf data
	 * */	
	public static void exportObjective(BPMObjective objective, BPMExportRequest request) throws WBPMCommandException, DataBackendException {

    	try {
    		
    		// A null objective, or a null execution built from it, returns silently without
    		// exporting.
    		if (objective != null) {
    			Execution exec = BPMCreateExecutionGroup.createGroup(objective, request);
    			if (exec != null) {
    				List scList = new ArrayList(1);
    				scList.add(exec);
    				// now export
    				BPMExportUtils.export(scList, "ObjectiveGroup", request, true);    				
    			}
    			
    		}
    	} catch (CommandException ex) {
    		// Same translation as in exportScorecard, so both methods surface failures with the
    		// same code and arguments.
    		throw new WBPMCommandException(ex.getMessageCode(), ex.getMessageArguments());
    	}
	}	
}
