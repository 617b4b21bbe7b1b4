/*
 * Validates and saves the portal's e-mail settings: an enable flag and the foreground and
 * background JNDI names of mail sessions. execute either redisplays the page on request, or checks
 * both names in turn (present first, then resolvable through validateJNDIname) and stops at the
 * first failure with a status message and the "fail" forward. When both names pass, it writes
 * three global settings with UpdateBPMGlobalSettingCommand and forwards to "success"; a command
 * failure is reported through the request's status message attribute instead.
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.EmailForm;
import com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.Hashtable;

import javax.mail.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EmailAction
	extends StrutsAction
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// get hold of a log target
	private static Logger LOGGER =
		LogManager.getLogManager().getLogger(
			com.ibm.lwp.bpm.admin.actions.EmailAction.class);

	public EmailAction()
	{
	}

	/**
	 * Returns the mapping's "redisplay", "fail" or "success" forward and reports outcomes to the
	 * page through request attributes (STATUS_MESSAGE, EMAIL_ENABLED, "EmailUpdated") and saved
	 * ActionErrors.
	 */
	public ActionForward execute(
		ActionMapping actionMapping,
		ActionForm actionForm,
		PortletRequest portletRequest)
		throws Exception
	{
		ActionForward actionforward = new ActionForward();
		EmailForm emailform = (EmailForm) actionForm;
		ActionErrors actionerrors = new ActionErrors();
		portletRequest.getPortletSession();

		if (emailform != null)
		{
			String emailFunc = emailform.getEmailFunc();
			// A redisplay request skips validation and saving; only the checkbox state is passed
			// on, as EMAIL_ENABLED "true" when enableEmail is set.
			if (emailFunc.equals(BpmConstants.REDISPLAY_EMAIL_JSP))
			{
				if (emailform.getEnableEmail())
				{
					portletRequest.setAttribute(BpmConstants.EMAIL_ENABLED, "true");
				}
				// Clearing emailFunc means a later submit of this same form object no longer
				// matches REDISPLAY_EMAIL_JSP and goes through validation.
				emailform.setEmailFunc("");
				return actionMapping.findForward("redisplay");
			}
			WpsException wpsexception = null;
			// Each of the four checks runs only while actionerrors is still empty, so at most one
			// error and one status message are recorded, and the JNDI lookups are tried only after
			// both names are present. Every failing check sets EMAIL_ENABLED to "true" whatever
			// the checkbox says.
			if (emailform.getJndiForeground() == null
				|| emailform.getJndiForeground().length() <= 0)
			{
				wpsexception = new WpsException(BpmAdminMessages.WBPM_ENTER_JNDI_FOREGROUND_0);
				portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsexception);
				actionerrors.add("jndiForeground", null);
				portletRequest.setAttribute(BpmConstants.EMAIL_ENABLED, "true");
			}
			if (actionerrors.isEmpty())
			{
				if (emailform.getJndiBackground() == null
					|| emailform.getJndiBackground().length() <= 0)
				{
					wpsexception =
						new WpsException(BpmAdminMessages.WBPM_ENTER_JNDI_BACKGROUND_0);
					portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsexception);
					actionerrors.add("jndiBackground", null);
					portletRequest.setAttribute(BpmConstants.EMAIL_ENABLED, "true");
				}
			}
			if (actionerrors.isEmpty())
			{
				// A name that is present but does not resolve to a mail session gets the
				// LOOKUP_FAILED message rather than the one used for a blank field.
				if (!validateJNDIname(emailform.getJndiForeground()))
				{
					wpsexception =
						new WpsException(BpmAdminMessages.WBPM_JNDI_FOREGROUND_LOOKUP_FAILED_0);
					portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsexception);
					actionerrors.add("jndiForeground", null);
					portletRequest.setAttribute(BpmConstants.EMAIL_ENABLED, "true");
				}
			}
			if (actionerrors.isEmpty())
			{
				if (!validateJNDIname(emailform.getJndiBackground()))
				{
					wpsexception =
						new WpsException(BpmAdminMessages.WBPM_JNDI_BACKGROUND_LOOKUP_FAILED_0);
					portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsexception);
					actionerrors.add("jndiBackground", null);
					portletRequest.setAttribute(BpmConstants.EMAIL_ENABLED, "true");
				}
			}

			// Nothing has been written to the settings yet when a validation error sends the
			// request to "fail".
			if (!actionerrors.isEmpty())
			{
				saveErrors(portletRequest, actionerrors);
				return actionMapping.findForward("fail");
			}
			try
			{
				// One command object is reused for three writes: reset clears it, then mode, key
				// and value are set before each execute. The writes are independent, so if the
				// second or third fails the earlier keys keep their new values.
				UpdateBPMGlobalSettingCommand updatebpmglobalsettingcommand =
					new UpdateBPMGlobalSettingCommand();
				updatebpmglobalsettingcommand.reset();

				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("ENABLE_EMAIL_FLAG");
				// The checkbox is stored as "1" when ticked and "0" otherwise.
				if (emailform.getEnableEmail())
				{
					updatebpmglobalsettingcommand.setValue("1");
				}
				else
				{
					updatebpmglobalsettingcommand.setValue("0");
				}
				updatebpmglobalsettingcommand.execute();

				updatebpmglobalsettingcommand.reset();
				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("EMAIL_JNDI_FOREGROUND");
				updatebpmglobalsettingcommand.setValue(emailform.getJndiForeground());
				updatebpmglobalsettingcommand.execute();

				updatebpmglobalsettingcommand.reset();
				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("EMAIL_JNDI_BACKGROUND");
				updatebpmglobalsettingcommand.setValue(emailform.getJndiBackground());
				updatebpmglobalsettingcommand.execute();
				actionforward = actionMapping.findForward("success");
			}
			catch (WBPMCommandException wbpmcommandexception)
			{
				// Logged at level 100 with the exception's own message code, then shown as the
				// execute-failed message with the command name and exception text as its two
				// arguments.
				if (LOGGER.isLogging(100))  {
					LOGGER.message(
						100,
						"EmailAction.execute",
						wbpmcommandexception.getMessageCode(),
						wbpmcommandexception);
				}

				wpsexception =
					new WpsException(
						BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
						new Object[] {
							"UpdateBPMGlobalSettingCommand",
							wbpmcommandexception.getMessage(),
					});
				portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsexception);
				actionforward = actionMapping.findForward("fail");
			}
			catch (Exception exception)
			{
				// Any other exception goes to standard output with its stack trace and produces
				// the same execute-failed status message.
				System.out.println("caught exception in EmailAction");
				exception.printStackTrace();
				wpsexception =
					new WpsException(
						BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
						new Object[] {
							"UpdateBPMGlobalSettingCommand",
							exception.getMessage(),
					});
				portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsexception);
				actionforward = actionMapping.findForward("fail");
			}

		} // end form not null
		// Every path that adds an error has already returned at the "fail" forward above; a failed
		// update leaves its status message.
		if (actionerrors.isEmpty() && portletRequest.getAttribute(BpmConstants.STATUS_MESSAGE) == null)
		{
			// This marks a successful save; it is also set when the form is null, as long as no
			// status message is already on the request.
			portletRequest.setAttribute("EmailUpdated", "1");
		}
		// With a null form this is the empty ActionForward created at the start.
		return actionforward;
	}

	/**
	 * Checks that the given name resolves to a mail session. A name of the
	 * form "name:port" is looked up against the local IIOP provider on that port.
	 */
	private static boolean validateJNDIname(String jndiName)
	{
		InitialContext initialcontext = null;
		Hashtable hashtable = null;

		String providerUrlPrefix = "iiop://localhost:";

		boolean valid = true;
		try
		{
			int colonIndex = jndiName.indexOf(':');

			if (colonIndex >= 0)
			{
				hashtable = new Hashtable();
				hashtable.put(
					javax.naming.Context.PROVIDER_URL,
					providerUrlPrefix + jndiName.substring(colonIndex + 1));
				jndiName = jndiName.substring(0, colonIndex);
				initialcontext = new InitialContext(hashtable);
			}
			else
				initialcontext = new InitialContext();

			// The cast makes a binding of another type count as invalid by throwing
			// ClassCastException, caught below; the session itself is not used.
			Session session = (Session) initialcontext.lookup(jndiName);
		}
		catch (NamingException namingexception)
		{
			valid = false;
		}
		catch (ClassCastException classcastexception)
		{
			valid = false;
		}
		finally
		{
			// The context is closed on every path, and a failure to close is ignored so it cannot
			// change the computed result.
			if (initialcontext != null)
			{
				try
				{
					initialcontext.close();
				}
				catch (NamingException namingexception)
				{
				}
			}
		}
		return valid;
	} // end validateJNDIname
} // end EmailAction.java
