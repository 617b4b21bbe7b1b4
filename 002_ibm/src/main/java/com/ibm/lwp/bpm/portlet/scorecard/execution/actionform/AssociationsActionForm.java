package com.ibm.lwp.bpm.portlet.scorecard.execution.actionform;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.action.ActionForm;

public class AssociationsActionForm extends ActionForm {

	/**
	 * As a static final String, the notice is kept as a constant in the compiled class.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of " 
			+ "Examplesoft, 5724-S28, © Copyright Examplesoft Ltd. 2004 - 2007 - All Rights " 
			+ "reserved. US Government Users Restricted Rights - Use, " 
			+ "duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Examplesoft Ltd.";

	/** Instance of com.ibm.wps.logging.Logger. */
	private static Logger logger 					
			= LogManager.getLogManager().getLogger(AssociationsActionForm.class);
	
	
}
