/*
 * Performs no processing: execute only traces entry and exit and forwards to "success", leaving
 * the request, the session and the window state as they were.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HideAnnotationAction extends StrutsAction{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    
	private static Logger logger = LogManager.getLogManager().getLogger(HideAnnotationAction.class);
    
    /**
     * execute
     * handles default case
     * @param ActionMapping mapping
     * @param ActionForm actionForm
     * @param PortletRequest request
     * @return ActionForward
     * @throws AccessDeniedException
     */
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, PortletRequest request)
    throws AccessDeniedException{
    	// The mapping and the form are not read, so any form, including null, passes through
    	// unchanged.
    	final String methodName = "execute";
    	if(logger.isLogging(111)){
    		logger.entry(111, methodName);
    	}
    	
    	if(logger.isLogging(111)){
    		logger.exit(111, methodName);
    	}
    	// Struts' findForward returns null when the mapping defines no "success" forward.
    	return mapping.findForward("success");
    }
}
