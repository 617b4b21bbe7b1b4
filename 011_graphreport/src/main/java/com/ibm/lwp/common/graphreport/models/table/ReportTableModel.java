/*
 * Refreshes the table models of a graph report and keeps them in the portlet session under fixed
 * keys. When no detail model is passed in, populate takes the report's own two models and stores
 * them in the session. It then clears both models and has the report refill them with freshly
 * queried rows sorted by date. clearAll empties only the detail model found in the session.
 */
package com.ibm.lwp.common.graphreport.models.table;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class ReportTableModel {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(ReportTableModel.class);
	
	public static void populate(PortletRequest request, ReportObjective report, ReportObjectiveTableModel atm, ReportObjectiveTableModel asm, boolean doTableUpdate){
		
		if ( logger.isLogging(111) ) {
			logger.entry(111, "populate");		//$NON-NLS-1$
		}
		String modelKey = "model_id_graphreport";
		PortletSession session = request.getPortletSession(false);
		// A null atm means first use; asm is then replaced as well by the report's summary model,
		// which is null if the report's first query did not return status 1.
		if ( atm == null ) {
			if ( logger.isLogging(111) ) {
				logger.text(111, "populate", "atm is null" );		
			}
			atm = report.getTableModel();
			session.setAttribute(modelKey, atm);
			
			asm = report.getSummaryModel();
			String session_key = "summarymodel_id_graphreport";
			session.setAttribute(session_key, asm);
			if ( logger.isLogging(111) ) {
				logger.text(111, "populate", "Set table model key " + modelKey + " with " + atm ); //$NON-NLS-1$
			}
		}
		//Clear the table models in case they are not new
		atm.clear();
		asm.clear();
		//Populate the new tablemodel
		report.populate(atm,asm);
		
		if ( logger.isLogging(111) ) {
				logger.text(111, "populate", "table populated with" );		
		}
		if ( logger.isLogging(111) ) {
				logger.exit(111, "populate");		//$NON-NLS-1$
		}
		return;
	}
	/**
	 * This method will empty the contents of the model
	 * @param session
	 */
	public static void clearAll(PortletSession session) {
		
		// The same key under which populate stores the detail model; the summary model is left
		// untouched.
		String modelKey = "model_id_graphreport";
		Object rawModel = null;
		
		rawModel = session.getAttribute(modelKey); 
		if (rawModel != null){
			ReportObjectiveTableModel model = (ReportObjectiveTableModel) rawModel;
			model.clear();
		}
		return;
	}
}
