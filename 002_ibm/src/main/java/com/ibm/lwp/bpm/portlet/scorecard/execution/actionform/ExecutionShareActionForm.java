package com.ibm.lwp.bpm.portlet.scorecard.execution.actionform;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.action.ActionForm;

/**
 * Form carrying the persons and groups chosen for sharing, as one comma-delimited string.
 */
public class ExecutionShareActionForm extends ActionForm {

	private static final String COPYRIGHT = "Licensed Materials - Property of " 
			+ "Examplesoft, 5724-S28, © Copyright Examplesoft Ltd. 2004 - 2007 - All Rights " 
			+ "reserved. US Government Users Restricted Rights - Use, " 
			+ "duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Examplesoft Ltd.";
	
	/** Instance of com.ibm.wps.logging.Logger. */
	private static Logger logger 					
			= LogManager.getLogManager().getLogger(ExecutionShareActionForm.class);

	/** represent current selected persons and groups involved */
	private String _selectedPersonsAndGroup = ScorecardConstants.EMPTY_STRING;
	
	/**
	 * Return a "," delimited string list of the selected persons and groups involved.
	 * 
	 * @return selected persons and groups
	 */
	public String getSelectedPersonsAndGroup() {
		// Returns EMPTY_STRING until a setter call replaces it.
		return _selectedPersonsAndGroup;
	}
	
	/**
	 * Set 'selectedPersonsAndGroup' field with the supplied string object.
	 * 
	 * @param selectedPersonsAndGroup - a "," delimited string list of the 
	 *  								selected persons and groups involved.
	 */
	public void setSelectedPersonsAndGroup(String selectedPersonsAndGroup) {
		// Stored as given, with no splitting or trimming. A null argument makes the getter return
		// null.
		_selectedPersonsAndGroup = selectedPersonsAndGroup;
	}
}
