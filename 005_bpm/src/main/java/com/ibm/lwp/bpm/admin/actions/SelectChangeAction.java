/*
 * Handles a tab switch in the BPM admin portlet by loading the chosen tab's settings into
 * session-scoped forms or a table model, then forwarding to the mapping named after that tab.
 * getURLs builds one link per tab that returns to execute carrying the tab's position as
 * TAB_INDEX. execute stores that index in the session and calls one init method per tab. Each init
 * method queries stored global settings or perspectives through a command object, copying results
 * into the form it keeps under a fixed session key. Query failures are logged and placed on the
 * request for the page rather than thrown.
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.EmailForm;
import com.ibm.lwp.bpm.admin.forms.FinancialForm;
import com.ibm.lwp.bpm.admin.forms.GeneralForm;
import com.ibm.lwp.bpm.admin.forms.PerspectiveBean;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectChangeAction extends StrutsAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// lazily loaded class used to name the logger
	static Class generalActionClass;

	/**
	 * The logger is named after the class that loadClass resolves on first use; because loadClass
	 * turns a missing class into NoClassDefFoundError, a failed lookup surfaces while this class
	 * is initialized.
	 */
	private static Logger LOGGER = LogManager.getLogManager().getLogger(generalActionClass == null
			? (generalActionClass = loadClass("com.ibm.lwp.bpm.admin.actions.GeneralAction")) : generalActionClass);

	/**
	 * Struts path that every tab link from getURLs points back to, so clicking a tab re-enters
	 * execute.
	 */
	public static String CHANGE_TAB_ACTION = "/selectChange.do";

	public boolean tabDisplayNamesInitialized = false;

	LabelManager labelManager = null;

	/**
	 * The position of a tab in this array is its TAB_INDEX value and also the forward name execute
	 * looks up, so reordering it changes which init method runs for which forward.
	 */
	public static String[] _tabNames = { BpmConstants.PERSPECTIVE_TAB, BpmConstants.GENERAL_TAB,
			BpmConstants.FINANCIAL_TAB, BpmConstants.WEBSERVICE_TAB, BpmConstants.EMAIL_TAB };

	/**
	 * One display-name slot per entry of _tabNames, in the same order.
	 */
	public String[] _tabDisplayName = { "", "", "", "", "" };

	public static int getTabSize() {
		return _tabNames.length;
	}

	/**
	 * The list is built in tab order: for example the third URL carries TAB_INDEX=2 and leads to
	 * the financial tab. If building a URI throws, the stack trace is printed and the list
	 * returned holds only the URLs built before the failure.
	 */
	public static List getURLs(PortletRequest request) {
		List urls = new ArrayList(5);

		try {
			PortletApiUtils portletApiUtils = PortletApiUtils.getInstance();
			for (int i = 0; i < _tabNames.length; i++) {
				Object URI = portletApiUtils.createPortletURIWithStrutsURL(request, CHANGE_TAB_ACTION);
				portletApiUtils.addParameter(URI, BpmConstants.TAB_INDEX, "" + i);
				urls.add(URI.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return urls;
	}

	/**
	 * The TAB_INDEX parameter must parse as an integer from 0 to 4; a non-numeric value makes
	 * parseInt throw out of this method, and a larger one fails on the _tabNames lookup. A missing
	 * or empty parameter selects the perspective tab.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		ActionErrors errors = new ActionErrors();
		ActionForward forward = new ActionForward();
		PortletSession session = request.getPortletSession();
		String selectedidx = request.getParameter(BpmConstants.TAB_INDEX);
		if ((selectedidx != null) && (selectedidx.length() > 0)) {
			// The session copy keeps the chosen tab across requests, stored as the raw string from
			// the request.
			session.setAttribute(BpmConstants.TAB_INDEX, selectedidx);
			int tabidx = Integer.parseInt(selectedidx);

			// Index 3 has no init step here, so that tab is forwarded to without loading anything.
			if (tabidx == 0) {
				initPerspectives(request, errors);
			} else if (tabidx == 1) {
				initGeneral(request, errors);
			} else if (tabidx == 2) {
				initFinancial(request, errors);
			} else if (tabidx == 4) {
				initEmail(request, errors);
			}

			forward = mapping.findForward(_tabNames[tabidx]);

			// check for add perspective
			if (tabidx == 0) {
				// With add=1 the perspective list is still reloaded first, but control goes to the
				// addperspective forward instead of the tab page.
				String addFlag = request.getParameter("add");
				if ((addFlag != null) && (addFlag.equals("1"))) {
					forward = mapping.findForward("addperspective");
				}
			}
		} else {
			session.setAttribute(BpmConstants.TAB_INDEX, "0");
			// Only this default path also sets the index as a request attribute.
			request.setAttribute(BpmConstants.TAB_INDEX, "0");
			initPerspectives(request, errors);
			forward = mapping.findForward(_tabNames[0]);
		}

		return forward;
	}

	/**
	 * Unlike the other init methods, a missing setting is not checked with resultExist, and a
	 * command failure is reported through ActionErrors and saveErrors as well as by storing the
	 * raw exception under STATUS_MESSAGE.
	 */
	protected void initFinancial(PortletRequest request, ActionErrors errors) {
		PortletSession session = request.getPortletSession();
		QueryBPMGlobalSettingCommand cmd = null;
		// The form is created once per session and reused, so values loaded here persist until the
		// next load replaces them.
		if (session.getAttribute("financialForm") == null) {
			session.setAttribute("financialForm", new FinancialForm());
		}
		FinancialForm thisForm = (FinancialForm) session.getAttribute("financialForm");
		cmd = new QueryBPMGlobalSettingCommand();

		try {

			// fiscal quarter start dates
			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("QUARTER_1_START");
			cmd.execute();
			thisForm.setQuarterOne(cmd.getGlobalSetting().getValue());

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("QUARTER_2_START");
			cmd.execute();
			thisForm.setQuarterTwo(cmd.getGlobalSetting().getValue());

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("QUARTER_3_START");
			cmd.execute();
			thisForm.setQuarterThree(cmd.getGlobalSetting().getValue());

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("QUARTER_4_START");
			cmd.execute();
			thisForm.setQuarterFour(cmd.getGlobalSetting().getValue());

		} catch (WBPMCommandException wbe) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, "SelectChangeAction.execute", wbe.getMessageCode(), wbe);
			}
			request.setAttribute("STATUS_MESSAGE", wbe);
			errors.add("queryexception", new ActionError("bpmadmin.globalsetting.queryerror"));
			saveErrors(request, errors);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("unknown exception caught in SelectChangeAction!!!");
		}
	}

	/**
	 * Each setting is copied only when a stored value exists; a missing key leaves the matching
	 * field of the session form unchanged.
	 */
	protected void initGeneral(PortletRequest request, ActionErrors errors) {
		PortletSession session = request.getPortletSession();
		QueryBPMGlobalSettingCommand cmd = new QueryBPMGlobalSettingCommand();
		if (session.getAttribute("generalForm") == null) {
			session.setAttribute("generalForm", new GeneralForm());
		}
		GeneralForm thisForm = (GeneralForm) session.getAttribute("generalForm");

		try {

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("ROLLUP_SETTING_FLAG");
			cmd.execute();
			// Live aggregation follows the stored value, enabled only for "1"; with no stored
			// value, the session form keeps whatever it already held.
			if (cmd.resultExist()) {
				thisForm.setLiveAggregation(cmd.getGlobalSetting().getValue().equals("1"));
			}

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("CURRENCY_TYPE");
			cmd.execute();
			if (cmd.resultExist()) {
				thisForm.setCurtype(cmd.getGlobalSetting().getValue());
			}

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("NUMBER_TREND_CALC_VALUES");
			cmd.execute();
			if (cmd.resultExist()) {
				thisForm.setNumberTrendCalcValues(cmd.getGlobalSetting().getValue());
			}

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("TREND_CALC_VARIANCE");
			cmd.execute();
			if (cmd.resultExist()) {
				thisForm.setTrendCalcVariance(cmd.getGlobalSetting().getValue());
			}

			// The stored value is copied as-is into the form.
			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("KEYSTORE_PASSWORD");
			cmd.execute();
			if (cmd.resultExist()) {
				thisForm.setKeystorePassword(cmd.getGlobalSetting().getValue());
			}

		} catch (WBPMCommandException wbe) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, "SelectChangeAction.execute", wbe.getMessageCode(), wbe);
			}
			// The failure is wrapped with the command name and placed on the request under
			// STATUS_MESSAGE; nothing is added to the errors argument.
			WpsException oex = new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
					new Object[] { "QueryBPMGlobalSettingCommand", wbe });
			request.setAttribute(BpmConstants.STATUS_MESSAGE, oex);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("unknown exception caught in SelectChangeAction!!!");
		}

	}

	/**
	 * Reads the email settings into the session form and reports the enabled state to the page
	 * through the EMAIL_ENABLED request attribute.
	 */
	protected void initEmail(PortletRequest request, ActionErrors errors) {
		PortletSession session = request.getPortletSession();
		QueryBPMGlobalSettingCommand cmd = new QueryBPMGlobalSettingCommand();
		if (session.getAttribute("emailForm") == null) {
			session.setAttribute("emailForm", new EmailForm());
		}
		EmailForm thisForm = (EmailForm) session.getAttribute("emailForm");

		// The session form may already be enabled from an earlier visit, so the request flag is
		// set before the query; a stored flag below then replaces it.
		if (thisForm.getEnableEmail()) {
			request.setAttribute(BpmConstants.EMAIL_ENABLED, "true");
		}

		try {
			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("ENABLE_EMAIL_FLAG");
			cmd.execute();
			// The form and EMAIL_ENABLED follow the stored flag, enabled only for "1".
			if (cmd.resultExist()) {
				thisForm.setEnableEmail(cmd.getGlobalSetting().getValue().equals("1"));
				// The attribute becomes "true" or "false" here, so a stored disabled flag replaces
				// the "true" set above.
				request.setAttribute(BpmConstants.EMAIL_ENABLED, String.valueOf(thisForm.getEnableEmail()));
			}

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("EMAIL_JNDI_FOREGROUND");
			cmd.execute();
			if (cmd.resultExist()) {
				thisForm.setJndiForeground(cmd.getGlobalSetting().getValue());
			}

			cmd.reset();
			cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			cmd.setKey("EMAIL_JNDI_BACKGROUND");
			cmd.execute();
			if (cmd.resultExist()) {
				thisForm.setJndiBackground(cmd.getGlobalSetting().getValue());
			}

		} catch (WBPMCommandException wbe) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, "SelectChangeAction.execute", wbe.getMessageCode(), wbe);
			}
			WpsException oex = new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
					new Object[] { "QueryBPMGlobalSettingCommand", wbe });
			request.setAttribute(BpmConstants.STATUS_MESSAGE, oex);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("unknown exception caught in SelectChangeAction!!!");
		}

	}

	/**
	 * Fills the session table model with every stored perspective, sorted by name, one
	 * PerspectiveBean per row.
	 */
	protected void initPerspectives(PortletRequest request, ActionErrors errors) {
		PortletSession session = request.getPortletSession();
		QueryBPMPerspectiveCommand cmd = null;
		String[] tmpheaders = { "", "", "" };
		try {
			// The label manager is fetched once and kept in this field for later requests.
			if (labelManager == null) {
				labelManager = LabelManager.getInstance();
			}
			ResourceBundle resources = ResourceBundle.getBundle("nls.AdminResources", request.getLocale());
			tmpheaders[0] = labelManager.getLabelByKey("wbse.admin.column.perspective", request.getLocale(),
					resources);
			tmpheaders[1] = labelManager.getLabelByKey("wbse.admin.column.description", request.getLocale(), resources);
			tmpheaders[2] = "";
		} catch (InitializeException ex) {
			tmpheaders[0] = "Perspective";
			tmpheaders[1] = "Description";
			tmpheaders[2] = "";
		}

		ArrayList headers = new ArrayList();
		for (int i = 0; i < tmpheaders.length; i++) {
			headers.add(tmpheaders[i]);
		}
		// Headers are only applied when the model is first created; an existing session model
		// keeps the headers it was built with.
		PerspectiveTableModel model = (PerspectiveTableModel) session.getAttribute(BpmConstants.TABLE_MODEL);
		if (model == null) {
			model = new PerspectiveTableModel(headers);
			session.setAttribute(BpmConstants.TABLE_MODEL, model);
		}
		// Rows are cleared before the reload so repeated visits do not add duplicates; on any
		// failure below, the table is left empty.
		model.clear();
		cmd = new QueryBPMPerspectiveCommand();

		try {
			cmd.reset();
			cmd.setMode(QueryBPMPerspectiveCommand.FIND_ALL_MODE);
			if (cmd.isReadyToCallExecute()) {
				cmd.execute();
				Iterator iter = BPMUtils.sortBPMPerspectiveByName(cmd.getPerspectives()).iterator();
				PerspectiveBean bean;
				BPMPerspective perspective;
				while (iter.hasNext()) {
					bean = new PerspectiveBean();
					bean.reset();
					perspective = (BPMPerspective) iter.next();
					bean.setPerspective(perspective.getName());
					bean.setDescription(perspective.getDescription());
					// The row id is the string value of the perspective's cache key, taken through
					// the BPMObjectIDImpl implementation of its object id.
					bean.setId((((BPMObjectIDImpl) perspective.getObjectID()).getCacheKey().getValue()));
					model.addRow(bean);
				}
			} else {
				if (LOGGER.isLogging(100)) {
					LOGGER.message(100, "SelectChangeAction.execute()",
							BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
				}
				// When the command reports it is not ready, no query runs and the page receives
				// this status message with the empty table.
				WpsException oex = new WpsException(BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
				request.setAttribute(BpmConstants.STATUS_MESSAGE, oex);
			}
		} catch (WBPMCommandException wbe) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, "SelectChangeAction.execute", wbe.getMessageCode(), wbe);
			}
			WpsException oex = new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
					new Object[] { "QueryBPMPerspectiveCommand", wbe.getMessage() });
			request.setAttribute(BpmConstants.STATUS_MESSAGE, oex);
		}
	}

	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, with the
	 * original kept as its cause, so it can be called while the static logger field is
	 * initialized.
	 */
	static Class loadClass(String className) {
		try {
			Class returnValue = Class.forName(className);
			return returnValue;
		} catch (ClassNotFoundException classNotFoundEx) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundEx);
		}
	}

}
