/*
 * Handles a switch between notebook tabs by reading the requested tab index from the request,
 * recording it as the current tab in the ExecutionContext, and checking the tab being left before
 * the new one is prepared. Only the basic settings and data source tabs are checked; if the check
 * fails, errors are saved and the context is pointed back at the old tab, so the user stays there.
 * When the check passes, the form is reset and the data source, web resource or history tab is
 * given the data it needs. getURLs builds the links that call this action, one per tab, so link
 * positions match tab indexes; execute always sets the window to solo and forwards to "success".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.BaseValidator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.BasicSettingValidator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.DataSourceValidator;
import com.ibm.lwp.bpm.portlet.scorecard.utils.DataSourceUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.HistoryUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.WebResourceUtil;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Switches between the tabs of the execution notebook.
 */
public class ChangeNoteBookTabAction extends StrutsAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			ChangeNoteBookTabAction.class);
	public static String CURRENT_TAB_INDEX = "current_tab_index";
	public static String CHANGE_NOTEBOOK_TAB_ACTION = "/changeNoteBookTab.do";
	public static String TAB_NAME = "tab_name";
	/**
	 * Request parameter holding the tab index; getURLs writes it and execute reads it, so both
	 * must use the same name.
	 */
	public static String TAB_INDEX = "tab_index";
	public static String SOLO = "solo";
	public static String NON_SOLO = "nonSolo";

	/**
	 * The length of this array sets the number of tabs reported by getTabSize and the number of
	 * links built by getURLs.
	 */
	private static String[] _tabNames = ExecutionConstant.tabNames;
	private static String[] _tabDisplayNameKeys = ExecutionConstant.tabDisplayNameKeys;

	/**
	 * Returns the display name key of the tab at the given index.
	 * 
	 * @param index
	 * @return String
	 */
	public static String getDisplayNameKeys(int index) {
		// An index outside the array throws ArrayIndexOutOfBoundsException rather than returning
		// null.
		return _tabDisplayNameKeys[index];
	}

	/**
	 * Returns the number of tabs.
	 * 
	 * @return int
	 */
	public static int getTabSize() {
		return _tabNames.length;
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111, "execute", mapping.getPath(), mapping.getName());

		String strTabIndex = request.getParameter(TAB_INDEX);
		// parse the URL to see which tab to jump to:

		ExecutionActionForm formBean = (ExecutionActionForm) form;

		ExecutionContext context = ExecutionContext.getContext(request);

		int current_key;
		if (strTabIndex == null) {
			// With no tab parameter, the request is treated as a request for the basic settings
			// tab.
			strTabIndex = String.valueOf(ExecutionConstant.NOTEBOOK_BASIC_SETTINGS_TAB_KEY);
		}
		// A non-numeric parameter throws NumberFormatException, which propagates out of execute
		// before any state is changed.
		int new_key = Integer.parseInt(strTabIndex);
		// set current tab key
		context.setCurrentTabKey(new_key);
		
		// These flags come from the requested key but are used only if the old tab passes its
		// check.
		boolean dataSource = new_key == ExecutionConstant.NOTEBOOK_DATA_SOURCE_TAB_KEY;
		boolean webResource = new_key == ExecutionConstant.NOTEBOOK_WEB_RESOURCE_TAB_KEY;
		boolean history = new_key == ExecutionConstant.NOTEBOOK_HISTORY_TAB_KEY;
		
		// The stored previous key names the last tab the user was allowed onto, so it selects
		// which validator runs.
		current_key = context.getPreviousTabKey();
		if (verifyPreviousTab(current_key, formBean, request)) {
			// remember the new tab as previous tab only when
			// the previous tab passes the verification
			// Reset dynamic track target checkbox items
			ExecutionActionFormUtil.resetTrackTargetsCheckBox(formBean);
			
			if(dataSource) {
				DataSourceUtil.setFieldVisableFlag(formBean, request);
			}else if(webResource) {
				WebResourceUtil.setUpWebResourceTable(formBean, request);				
			}else if(history) {
				HistoryUtil.setUp(request);
			}
			// The new tab becomes the baseline for the next switch only after it has been
			// prepared.
			context.setPreviousTabKey(new_key);
		}else{
			// keep previous tab key
			context.setPreviousTabKey(context.getCurrentTabKey());
		}

		PortletWindow window = request.getWindow();
		window.setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111))
			logger.exit(111, "execute");

		return mapping.findForward("success");
	}

	/**
	 * Returns true for any tab without a validator, so only basic settings and data source can
	 * block a switch.
	 */
	private boolean verifyPreviousTab(int previous_key, ExecutionActionForm formBean,
			PortletRequest request) {
		BaseValidator validator = null;
		
		if (ExecutionConstant.NOTEBOOK_BASIC_SETTINGS_TAB_KEY == previous_key) {
			validator = new BasicSettingValidator(formBean, request);
		} else if (ExecutionConstant.NOTEBOOK_DATA_SOURCE_TAB_KEY == previous_key) {
			validator = new DataSourceValidator(formBean, request);
		}
		
		boolean result = true;
		
		if(null == validator){
			// no validation is necessary
			return result;
		}
		
		try {
			validator.validate();
			ActionErrors errors = validator.getErrors();
			if (!errors.isEmpty()) {
				// The saved errors let the view show why the user was kept on the tab.
				super.saveErrors(request ,errors);
				ExecutionContext.getContext(request).setCurrentTabKey(previous_key);
				result = false;
			}
		} catch (Exception e) {
			// A thrown exception counts as a failed check, but no ActionErrors are saved, so the
			// user is kept on the tab without a message.
			e.printStackTrace();
			ExecutionContext.getContext(request).setCurrentTabKey(previous_key);
			result = false;
		}
		
		return result;
	}

	/**
	 * Builds one notebook tab URL per tab.
	 * 
	 * @param request
	 * @return List
	 */
	public static List getURLs(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getURLs");
		}
		// Each link is built separately and carries its own index, so clicking the link at
		// position i requests tab i.
		List urls = new ArrayList(_tabNames.length);
		try {
			PortletApiUtils utils = PortletApiUtils.getUtilsInstance();
			for (int i = 0; i < _tabNames.length; i++) {
				Object url = utils.createPortletURIWithStrutsURL(request, CHANGE_NOTEBOOK_TAB_ACTION);
				// The index is written as a plain decimal string so that Integer.parseInt in
				// execute can read it back.
				utils.addParameter(url, TAB_INDEX, i + "");
				utils.addParameter(url, "caller", "properties.notebook");
				urls.add(url.toString());
			}
		} catch (Exception e) {
			// If link creation throws, the links built so far are returned, which may be an empty
			// list.
			e.printStackTrace();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getURLs", urls);
		}
		return urls;
	}
}
