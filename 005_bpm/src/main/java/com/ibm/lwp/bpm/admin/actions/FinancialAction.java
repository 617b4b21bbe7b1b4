/*
 * Validates and saves the four financial quarter start dates. Each "MM/dd" string is parsed
 * strictly and independently, so every malformed field is flagged at once, and any parse failure
 * ends with one generic status message and the "fail" forward. Parsed dates must then be strictly
 * increasing from quarter one to four, or all four fields are flagged. Valid input is written as
 * four global settings through UpdateBPMGlobalSettingCommand and forwards to "success", while
 * command failures become an execute-failed status message.
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.FinancialForm;
import com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action collects information from the financial calendar edit panel
 * and puts it in the database.<br>
 */
public class FinancialAction
	extends StrutsAction
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// get hold of a log target
	private static Logger LOGGER =
		LogManager.getLogManager().getLogger(
			com.ibm.lwp.bpm.admin.actions.FinancialAction.class);

	public FinancialAction()
	{
	}

	/**
	 * Struts call-back method
	 *
	 * @param actionMapping	struts action mapping for this action
	 * @param actionForm		struts action form - FinancialForm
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
		FinancialForm financialform = (FinancialForm) actionForm;
		String fieldName = null;
		portletRequest.getPortletSession();
		// The pattern has no year, so all four dates are parsed into the same default year and
		// compare by month, then day.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		Date quarterOneDate = null;
		Date quarterTwoDate = null;
		Date quarterThreeDate = null;
		Date quarterFourDate = null;
		String quarterOne = financialform.getQuarterOne();
		String quarterTwo = financialform.getQuarterTwo();
		String quarterThree = financialform.getQuarterThree();
		String quarterFour = financialform.getQuarterFour();
		boolean invalidDate = false;

		// Non-lenient parsing rejects out-of-range values such as "13/01" or "04/31" instead of
		// rolling them into a later date.
		sdf.setLenient(false);
		try
		{
			// fieldName is set before each parse so the catch block knows which field to flag; all
			// four blocks run regardless of earlier failures.
			fieldName = BpmConstants.QUARTER_ONE;
			quarterOneDate = parseWhole(sdf, quarterOne);
		}
		catch (java.text.ParseException pe)
		{
			actionErrors.add(fieldName, null);
			invalidDate = true;
		}
		try
		{
			fieldName = BpmConstants.QUARTER_TWO;
			quarterTwoDate = parseWhole(sdf, quarterTwo);
		}
		catch (java.text.ParseException pe)
		{
			actionErrors.add(fieldName, null);
			invalidDate = true;
		}
		try
		{
			fieldName = BpmConstants.QUARTER_THREE;
			quarterThreeDate = parseWhole(sdf, quarterThree);
		}
		catch (java.text.ParseException pe)
		{
			actionErrors.add(fieldName, null);
			invalidDate = true;
		}
		try
		{
			fieldName = BpmConstants.QUARTER_FOUR;
			quarterFourDate = parseWhole(sdf, quarterFour);
		}
		catch (java.text.ParseException pe)
		{
			actionErrors.add(fieldName, null);
			invalidDate = true;
		}

		// Any failed field gives the single INVALID_FINANCIAL_DATE status message, and the
		// per-field errors are saved with it.
		if (invalidDate)
		{
			WpsException wpsException =
				new WpsException(BpmAdminMessages.WBPM_INVALID_FINANCIAL_DATE_0);
			portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
			saveErrors(portletRequest, actionErrors);
			return actionMapping.findForward("fail");
		}
		try
		{
			// The order is strict: 01/01, 04/01, 07/01, 10/01 passes, while a repeated date or a
			// sequence that wraps past year end, such as 04/01, 07/01, 10/01, 01/01, fails because
			// all dates share one year.
			if ((quarterOneDate.before(quarterTwoDate))
				&& (quarterTwoDate.before(quarterThreeDate))
				&& (quarterThreeDate.before(quarterFourDate)))
			{
				// update the database
				UpdateBPMGlobalSettingCommand updatebpmglobalsettingcommand =
					new UpdateBPMGlobalSettingCommand();
				// The strings are stored as entered, not reformatted from the parsed dates. Trailing
				// text after the day is rejected when parsing, so "03/01x" never reaches here.
				// Each quarter is a separate write, so a failure partway leaves the earlier
				// quarters updated.
				updatebpmglobalsettingcommand.reset();
				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("QUARTER_1_START");
				updatebpmglobalsettingcommand.setValue(quarterOne);
				updatebpmglobalsettingcommand.execute();
				updatebpmglobalsettingcommand.reset();
				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("QUARTER_2_START");
				updatebpmglobalsettingcommand.setValue(quarterTwo);
				updatebpmglobalsettingcommand.execute();
				updatebpmglobalsettingcommand.reset();
				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("QUARTER_3_START");
				updatebpmglobalsettingcommand.setValue(quarterThree);
				updatebpmglobalsettingcommand.execute();
				updatebpmglobalsettingcommand.reset();
				updatebpmglobalsettingcommand.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
				updatebpmglobalsettingcommand.setKey("QUARTER_4_START");
				updatebpmglobalsettingcommand.setValue(quarterFour);
				updatebpmglobalsettingcommand.execute();
				actionforward = actionMapping.findForward("success");
			}
			else
			{
				// An ordering failure does not single out one date, so every quarter field gets an
				// error.
				WpsException wpsException =
					new WpsException(BpmAdminMessages.WBPM_INVALID_FINANCIAL_DATES_SEQ_0);
				portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
				actionErrors.add(BpmConstants.QUARTER_ONE, null);
				actionErrors.add(BpmConstants.QUARTER_TWO, null);
				actionErrors.add(BpmConstants.QUARTER_THREE, null);
				actionErrors.add(BpmConstants.QUARTER_FOUR, null);
				saveErrors(portletRequest, actionErrors);
				return actionMapping.findForward("fail");
			}
		}
		catch (WBPMCommandException wbpmcommandexception)
		{
			// Logged at level 100 when enabled, then reported as execute-failed with the command
			// name and message; the stack trace also goes to standard output.
			if (LOGGER.isLogging(100))  {
				LOGGER.message(
					100,
					"FinancialAction.execute",
					wbpmcommandexception.getMessageCode(),
					wbpmcommandexception);
			}
			WpsException wpsException =
				new WpsException(
					BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
					new Object[] {
						"UpdateBPMGlobalSettingCommand",
						wbpmcommandexception.getMessage(),
				});
			portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);
			actionforward = actionMapping.findForward("fail");
			System.out.println("caught WBPMCommandException in FinancialAction: " + wbpmcommandexception.getMessage());
			wbpmcommandexception.printStackTrace();
		}
		catch (Exception exception2)
		{
			// Any other exception gets the same execute-failed status message and "fail" forward,
			// with its stack trace printed.
			System.out.println("caught exception in FinancialAction: " + exception2.getMessage());
			portletRequest.setAttribute(BpmConstants.STATUS_MESSAGE, new WpsException(
				BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
				new Object[] { "UpdateBPMGlobalSettingCommand", exception2.getMessage() }));
			actionforward = actionMapping.findForward("fail");
			exception2.printStackTrace();
		}
		// Reached only after the save or a caught exception; validation failures have returned
		// earlier.
		return actionforward;
	} // end execute

	/**
	 * Parses with a ParsePosition, so failure shows as a null result rather than an exception, and
	 * requires the parse to consume the whole string. For example "03/15" ends at index 5, its
	 * length, and is accepted; "03/15 " also stops at 5 but has length 6, so ParseException is
	 * thrown with offset 5; an empty string yields null and is rejected.
	 */
	private static Date parseWhole(SimpleDateFormat sdf, String text)
		throws ParseException
	{
		ParsePosition pos = new ParsePosition(0);
		Date date = sdf.parse(text, pos);
		if (date == null || pos.getIndex() != text.length())
		{
			throw new ParseException(text, pos.getIndex());
		}
		return date;
	}
}
