/*
 * Prepares the perspective edit page: for an EDIT_PERSPECTIVE request it reads a numeric ID from
 * the request, loads that perspective with QueryBPMPerspectiveCommand, and keeps a bean of its
 * details plus its trimmed name in the portlet session. A zero or negative ID, a perspective that
 * is not found, a command that is not ready, or a failed query sets a status message on the
 * request and forwards to "fail".
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.PerspectiveBean;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the perspective given by the request parameters and stores a
 * PerspectiveBean for it in the portlet session before forwarding.
 */
public class ForwardPerspectiveAction
	extends StrutsAction
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// get hold of a log target
	private static Logger LOGGER =
		LogManager.getLogManager().getLogger(
			com.ibm.lwp.bpm.admin.actions.ForwardPerspectiveAction.class);

	public ForwardPerspectiveAction()
	{
	}

	/**
	 * Struts call-back method
	 *
	 * @param actionMapping	struts action mapping for this action
	 * @param actionForm		struts action form
	 * @param portletRequest	current portlet request
	 *
	 * @return ActionForward	an action forward
	 */
	public ActionForward execute(
		ActionMapping actionMapping,
		ActionForm actionForm,
		PortletRequest portletRequest)
		throws Exception
	{
		ActionErrors actionErrors = new ActionErrors();
		ActionForward actionforward = new ActionForward();
		PortletSession portletsession = portletRequest.getPortletSession();

		try
		{
			// Only the EDIT_PERSPECTIVE action is handled; for any other value nothing is loaded
			// and the empty ActionForward created above is returned.
			String action = portletRequest.getParameter(BpmConstants.PERSPECTIVE_ACTION);
			if (action.equals(BpmConstants.EDIT_PERSPECTIVE))

			{
				// A non-numeric ID makes Long.parseLong throw NumberFormatException; only
				// WBPMCommandException is caught here, so it leaves execute to the caller.
				long perspectiveID =
					Long.parseLong(portletRequest.getParameter(BpmConstants.PERSPECTIVE_ID));
				// IDs of zero or below are rejected without querying.
				if (perspectiveID > 0)

				{
					QueryBPMPerspectiveCommand querybpmperspectivecommand =
						new QueryBPMPerspectiveCommand();
					querybpmperspectivecommand.reset();
					querybpmperspectivecommand.setMode(QueryBPMPerspectiveCommand.FIND_MODE_OBJECTID);
					// The query key is an object ID of type PERSPECTIVE whose cache key carries
					// the numeric ID, for example 42 for the request parameter "42".
					BPMObjectIDImpl perspectiveObjectID =
						new BPMObjectIDImpl(BPMResourceType.PERSPECTIVE);
					perspectiveObjectID.getCacheKey().setData(
						BPMResourceType.PERSPECTIVE,
						perspectiveID);
					querybpmperspectivecommand.setObjectID(perspectiveObjectID);
					// execute is called only when the command reports it is ready; otherwise the
					// not-ready message is logged at level 100 and shown.
					if (querybpmperspectivecommand.isReadyToCallExecute())
					{
						querybpmperspectivecommand.execute();
						BPMPerspective perspective = querybpmperspectivecommand.getPerspective();

						// A null result means no perspective has that ID, and it gets the same
						// invalid-ID message as a non-positive one.
						if (perspective != null)
						{

							PerspectiveBean perspectiveBean = new PerspectiveBean();
							perspectiveBean.setPerspective(perspective.getName());
							perspectiveBean.setDescription(perspective.getDescription());
							// The bean's id is read back from the loaded perspective's cache key
							// rather than taken from the request parameter.
							perspectiveBean.setId(
								((BPMObjectIDImpl) perspective.getObjectID()).getCacheKey().getValue());

							portletsession.setAttribute(
								BpmConstants.PERSPECTIVE_BEAN,
								perspectiveBean);
							// The session also keeps the loaded name trimmed, apart from the bean,
							// which holds it untrimmed.
							portletsession.setAttribute(
								BpmConstants.ORIGINAL_PERSPECTIVE_NAME,
								perspective.getName().trim());
							actionforward = actionMapping.findForward("success");
						}
						else
						{
							WpsException wpsException =
								new WpsException(BpmAdminMessages.WBPM_INVALID_PERSPECTIVE_ID_0);
							portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
							actionforward = actionMapping.findForward("fail");
						}
					}
					else
					{
						if (LOGGER.isLogging(100))  {
							LOGGER.message(
								100,
								"ForwardPerspectiveAction.execute()",
								BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
						}
						WpsException wpsException =
							new WpsException(BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
						portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
						actionforward = actionMapping.findForward("fail");
					}
				}
				else
				{
					WpsException wpsException =
						new WpsException(BpmAdminMessages.WBPM_INVALID_PERSPECTIVE_ID_0);
					portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
					actionforward = actionMapping.findForward("fail");
				}
			}
		}
		catch (WBPMCommandException wbpmcommandexception)
		{
			// Query failures are logged at level 100 and shown as execute-failed with the command
			// name and exception text.
			if (LOGGER.isLogging(100))  {
				LOGGER.message(
					100,
					"ForwardPerspectiveAction.execute",
					wbpmcommandexception.getMessageCode(),
					wbpmcommandexception);
			}
			WpsException wpsException =
				new WpsException(
					BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
					new Object[] {
						"QueryBPMPerspectiveCommand",
						wbpmcommandexception.getMessage(),
				});
			portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
			actionforward = actionMapping.findForward("fail");
		}

		return actionforward;
	}
}
