package com.ibm.lwp.bpm.portlet.scorecard.execution;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;

/**
 * Shows an execution read-only, in view mode.
 */
public class ExecutionViewer extends BaseExecution 
{

	/**
	 * Initializes the mode, state, and data before the showDetail action is either forwarded to or the execution is displayed.
	 * 
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public void showDetailInit(ActionForm form, PortletRequest request) throws Exception 
	{
		super.showDetailInit(form, request);

		//Update the execution context mode, state, and data
		setViewModeState(ExecutionContext.getContext(request));
		
		setForwardString("success");
		// The detail is shown in SOLO window state.
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
	}
}
