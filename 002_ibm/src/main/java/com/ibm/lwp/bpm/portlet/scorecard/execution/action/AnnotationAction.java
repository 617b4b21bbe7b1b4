/*
 * Handles the annotation links for a scorecard portlet as a Struts dispatch action. makeComment
 * and viewComments record the highlighted object and an annotation mode on the request through
 * ScorecardUtil. getAnnotationStatusMessage runs after an annotation finishes and removes that
 * highlighted object again. Each method returns the portlet window to normal state and forwards to
 * "success".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AnnotationAction extends WpsDispatchAction
{

	private final static String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights -" + " Use, duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";

	/**
	 * Caches this class's Class object; it stays null until the logger initializer below fills it
	 * through class$, and later reads reuse it.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AnnotationAction;

	/**
	 * Resolves the class by name only when the cache field is still null, assigning it in the same
	 * expression, then asks the log manager for the logger bound to that class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AnnotationAction == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AnnotationAction =class$("com.ibm.lwp.bpm.portlet.scorecard.execution.action.AnnotationAction"))
			: class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AnnotationAction);

	public ActionForward makeComment(ActionMapping mapping, ActionForm form, PortletRequest request) throws Throwable
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "makeComment");
		}

		// Sets the highlighted object first, then passes the mode string "make"; viewComments does
		// the same steps with "view", and that string is the only difference between the two
		// methods.
		ScorecardUtil.setHighlightedObject(request);
		ScorecardUtil.setAnnotationParameters("make", request);

		String forwardName = "success";
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111))
		{
			logger.exit(111, "makeComment");
		}

		return mapping.findForward(forwardName);
	}

	public ActionForward viewComments(ActionMapping mapping, ActionForm form, PortletRequest request) throws Throwable
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "viewComments");
		}

		ScorecardUtil.setHighlightedObject(request);
		ScorecardUtil.setAnnotationParameters("view", request);

		String forwardName = "success";
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111))
		{
			logger.exit(111, "viewComments");
		}

		return mapping.findForward(forwardName);
	}

	public ActionForward getAnnotationStatusMessage(ActionMapping mapping, ActionForm form, PortletRequest request) throws Throwable
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "getAnnotationStatusMessage");
		}
		
		// Status info arrives as a Hashtable request attribute; when it is absent the method still
		// goes on to clear the highlighted object.
		Hashtable htResults = (Hashtable)request.getAttribute("bpmAnnotationStatusInfo");
		String message = "";
		if (htResults != null)
		{
			String status = (String)htResults.get("status_code");
		}
		// Removes the highlighted object that makeComment or viewComments stored, so the next
		// request starts without one.
		ScorecardUtil.removeHighlightedObject(request, true);

		String forwardName = "success";
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111))
		{
			logger.exit(111, "getAnnotationStatusMessage");
		}

		return mapping.findForward(forwardName);
	}

	/**
	 * Loads the named class; a ClassNotFoundException becomes a NoClassDefFoundError with the
	 * original as its cause, and rethrow throws it without a throws clause.
	 */
	static Class class$(String className)
	{
		try
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch (Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
