/*
 * Runs the category chooser step of editing an execution object, keeping its state in the
 * request's ExecutionContext. init sets the user, flags the chooser as invoked and shows the
 * portlet solo. save copies the form's selection string into the context, and cancel clears the
 * invoked flag. Both pick the "successCreate" forward when the context's execution is an
 * ExecutionCreator and "success" otherwise, so control returns to the create flow or to the other
 * one.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionCreator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CategoryChooserAction extends WpsDispatchAction
{

	private static final String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights -" + " Use, duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";

	/**
	 * Caches this class's Class object for the logger initializer; it is null until class$ fills
	 * it.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$CategoryChooserAction;

	private static Logger logger = LogManager.getLogManager().getLogger(
			class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$CategoryChooserAction == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$CategoryChooserAction = class$("com.ibm.lwp.bpm.portlet.scorecard.execution.action.CategoryChooserAction"))
					: class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$CategoryChooserAction);

	public ActionForward init(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{

		if (logger.isLogging(111))
		{
			logger.entry(111, "init", mapping, form);
		}

		UserHandler.setUser(request);
		// The invoked flag stays true through save; only cancel sets it back to false.
		ExecutionContext.getContext(request).setCategoryChooserInvoked(true);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111))
		{
			logger.exit(111, "init");
		}

		return mapping.findForward("success");

	}

	public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "save", mapping, form);
		}

		ExecutionActionForm execForm = (ExecutionActionForm) form;
		String selected = execForm.getSelection();
		// The selection is stored as the raw string from the form, with no parsing or checking
		// here, and replaces any earlier selection in the context.
		ExecutionContext.getContext(request).setSelectedCategories(selected);
		StateBean.getState(request);

		Object statusMsg = null;

		String forwardStr = "success";
		// The forward depends on the kind of execution in the context, so saving from a create
		// page returns to that create page.
		if (ExecutionContext.getContext(request).getExecution() instanceof ExecutionCreator)
		{
			forwardStr = "successCreate";
		}

		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		request.setAttribute(ScorecardConstants.STATUS_MESSAGE, statusMsg);

		if (logger.isLogging(111))
		{
			logger.exit(111, "save");
		}

		return mapping.findForward(forwardStr);
	}

	public ActionForward cancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "cancel", mapping, form);
		}

		// Cancel resets only the flag; categories stored by an earlier save stay in the context.
		ExecutionContext.getContext(request).setCategoryChooserInvoked(false);
		String forwardStr = "success";
		if (ExecutionContext.getContext(request).getExecution() instanceof ExecutionCreator)
		{
			forwardStr = "successCreate";
		}

		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111))
		{
			logger.exit(111, "cancel");
		}
		return mapping.findForward(forwardStr);
	}

	/**
	 * Loads the named class; ClassNotFoundException becomes a NoClassDefFoundError with the
	 * original as its cause, thrown through rethrow.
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
