/*
 * Runs a navigator portlet that keeps one WclPortletFacade per portlet session and routes WCL
 * component actions through it before the inherited action handling. On each service request
 * processFacade checks the session and, when no facade is stored yet, builds one and registers
 * custom renderers for table, container, form, embedded form and popup menu components. Later
 * action events read that facade back from the session. If the facade handles the request and
 * returns a command path other than the servlet path, that path goes to processAction. Help and
 * edit modes include a JSP whose path comes from portlet settings.
 */
package com.ibm.lwp.bpm.portlet.navigator;

import com.ibm.lwp.bpm.ui.util.URLUtil;
import com.ibm.psw.wcl.core.CommandPath;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.core.trigger.RequestNotHandledException;
import com.ibm.psw.wcl.core.trigger.TriggerException;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class NavigatorPortlet extends WpsStrutsPortlet {

	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Contoso, 5724-S28, "
			+ "\251 Copyright Contoso 2004 - 2007"
			+ " - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Contoso.";

	/**
	 * The logger's Class is looked up once through classForName and cached in
	 * navigatorPortletClass; if that lookup fails, the NoClassDefFoundError aborts initialization
	 * of this class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(
			(NavigatorPortlet.navigatorPortletClass == null) ? (NavigatorPortlet.navigatorPortletClass = classForName("com.ibm.lwp.bpm.portlet.navigator.NavigatorPortlet")) : NavigatorPortlet.navigatorPortletClass);

	private static String NLSFILENAME = NavigatorConstants.NAVIGATOR_RESOURCES_FILE;

	/**
	 * Portlet settings attribute names
	 */
	protected static String CONFIG_PARAM_HELPJSP = "helpjsp";
	/**
	 * Both settings hold page paths that doHelp and doEdit pass unchanged to the portlet context
	 * include.
	 */
	protected static String CONFIG_PARAM_EDITJSP = "editjsp";

	/**
	 * Renders the Help portlet mode
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {
		// Entry and exit tracing is guarded by isLogging, so no trace call is made unless that
		// level is enabled.
		if (logger.isLogging(111)) {
			logger.entry(111, "doHelp");
		}

		// The help page is read from the portlet settings on every request, so changing the
		// setting changes the included page with no code change.
		String helppage = request.getPortletSettings().getAttribute(CONFIG_PARAM_HELPJSP);
		getPortletConfig().getContext().include(helppage, request, response);

		if (logger.isLogging(111)) {
			logger.exit(111, "doHelp");
		}
	}

	/**
	 * Handles a WCL action, then calls super.actionPerformed().
	 *
	 * @param event The ActionEvent object that has info about the action.
	 * @exception PortletException
	 */
	public void actionPerformed(ActionEvent event) throws PortletException {

		if (logger.isLogging(111)) {
			logger.entry(111, "actionPerformed");
		}

		// The WCL action runs before the superclass handler, so a navigation action taken from the
		// facade's command path is dispatched first.
		processWCLAction(event);
		super.actionPerformed(event);
		if (logger.isLogging(111)) {
			logger.exit(111, "actionPerformed");
		}

	}

	public void service(PortletRequest request, PortletResponse response) throws PortletException,
			IOException {

		if (logger.isLogging(111)) {
			logger.entry(111, "service");
		}
		//check facade existence
		processFacade(request);

		// processFacade runs before super.service, so the facade is in the session before
		// rendering and before later action events look it up.
		super.service(request, response);

		if (logger.isLogging(111)) {
			logger.exit(111, "service");
		}
	}

	/**
	 * Handles the struts login event.
	 */
	public void login(PortletRequest request) throws PortletException {
		super.login(request);
	}

	/**
	 * Creates and stores a facade only when the session has none. An existing facade is reused as
	 * is, and its renderers are not registered again.
	 */
	public void processFacade(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "processFacade");
		}
		PortletSession session = request.getPortletSession();
		Object obj = session.getAttribute(NavigatorConstants.WCL_FACADE_KEY);

		// A missing attribute and an attribute of another type are treated the same way: a new
		// facade is built and overwrites the old value.
		if (obj == null || !(obj instanceof WclPortletFacade)) {
			String napath = URLUtil.getWclResourcePath(request);
			WclPortletFacade fcd = new WclPortletFacade(napath);
			PortletContext context = this.getPortletConfig().getContext();
			try {
				// The renderer factory is reached through a trigger context built from this
				// request and the portlet context.
				TriggerContext trigcon = fcd.createTriggerContext(request, context);

				// Each component class is registered twice, once for HTML_ALL and once for
				// XHTML_ALL, so both markup families use the custom renderer. WForm and
				// WEmbeddedForm both map to BPMFormRenderer.
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wTableClass == null) ? (wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")) : wTableClass,
						(bpmTableRendererWrapClass == null) ? (bpmTableRendererWrapClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : bpmTableRendererWrapClass,
						RendererInfo.HTML_ALL);
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wTableClass == null) ? (wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")) : wTableClass,
						(bpmTableRendererWrapClass == null) ? (bpmTableRendererWrapClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : bpmTableRendererWrapClass,
						RendererInfo.XHTML_ALL);

				fcd.getRendererFactory(trigcon).registerRenderer(
						(wContainerClass == null) ? (wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")) : wContainerClass,
						(bpmContainerRendererClass == null) ? (bpmContainerRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass,
						RendererInfo.HTML_ALL);
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wContainerClass == null) ? (wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")) : wContainerClass,
						(bpmContainerRendererClass == null) ? (bpmContainerRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass,
						RendererInfo.XHTML_ALL);

				fcd.getRendererFactory(trigcon).registerRenderer(
						(wFormClass == null) ? (wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")) : wFormClass,
						(bpmFormRendererClass == null) ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass,
						RendererInfo.HTML_ALL);
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wFormClass == null) ? (wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")) : wFormClass,
						(bpmFormRendererClass == null) ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass,
						RendererInfo.XHTML_ALL);

				fcd.getRendererFactory(trigcon).registerRenderer(
						(wEmbeddedFormClass == null) ? (wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass,
						(bpmFormRendererClass == null) ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass,
						RendererInfo.HTML_ALL);
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wEmbeddedFormClass == null) ? (wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass,
						(bpmFormRendererClass == null) ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass,
						RendererInfo.XHTML_ALL);
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wPopupMenuClass == null) ? (wPopupMenuClass = classForName("com.ibm.psw.wcl.components.menu.WPopupMenu")) : wPopupMenuClass,
						(bpmPopupMenuRendererClass == null) ? (bpmPopupMenuRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMPopupMenuRenderer")) : bpmPopupMenuRendererClass,
						RendererInfo.HTML_ALL);
				fcd.getRendererFactory(trigcon).registerRenderer(
						(wPopupMenuClass == null) ? (wPopupMenuClass = classForName("com.ibm.psw.wcl.components.menu.WPopupMenu")) : wPopupMenuClass,
						(bpmPopupMenuRendererClass == null) ? (bpmPopupMenuRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMPopupMenuRenderer")) : bpmPopupMenuRendererClass,
						RendererInfo.XHTML_ALL);

			} catch (RendererException e) {
				// A RendererException skips the rest of the registrations, but the facade is still
				// stored below. Later requests in the session then reuse it without trying to
				// register again.
				e.printStackTrace();
			}

			// Once this is stored, later requests in the same session skip the whole creation
			// block.
			session.setAttribute(NavigatorConstants.WCL_FACADE_KEY, fcd);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "processFacade");
		}
	}

	public void logout(PortletSession session) {
		//do nothing
	}

	protected void processWCLAction(ActionEvent event) {
		if (logger.isLogging(111)) {
			logger.entry(111, "processWCLAction", event);
		}

		PortletContext context = this.getPortletConfig().getContext();

		PortletRequest request = event.getRequest();
		// The cast throws ClassCastException if the attribute holds some other type. A null
		// attribute passes the cast and is handled by the check below.
		WclPortletFacade facade = (WclPortletFacade) request.getSession().getAttribute(
				NavigatorConstants.WCL_FACADE_KEY);

		// With no facade in the session, no WCL handling happens and actionPerformed passes the
		// event straight to the superclass.
		if (facade != null) {
			boolean handleRequest = facade.canHandleRequest(request, event.getActionString(),
					context);
			if (handleRequest == true) {
				try {
					IResult result = facade.handleRequest(request, context);
					// A result whose response was not handled by the facade is taken to need a
					// navigation step, decided from its command path.
					if (result != null && !result.isResponseHandled()) {
						// Need to process a Navigation Action...
						String portletPath = request.getServletPath();
						CommandPath cp = result.getCommandPath();
						String resourcePath = null;
						// Example: with servlet path "/portal" and command path "/list.do",
						// resourcePath becomes "/list.do". If the command path equals "/portal",
						// it stays null and nothing is dispatched.
						if (cp != null && cp.getPath() != null && !cp.getPath().equals(portletPath)) {
							resourcePath = cp.getPath();
						} // End if
						// An empty command path is also skipped, so processAction only receives a
						// non-empty path.
						if (resourcePath != null && resourcePath.length() > 0) {
							String action = resourcePath;
							processAction(request, action);
						} // End of if...
					}
				} catch (TriggerException e) {
					// Both exceptions are printed and swallowed, so actionPerformed still goes on
					// to the superclass handler.
					e.printStackTrace();
				} catch (RequestNotHandledException e) {
					e.printStackTrace();
				}
			} // End if
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "processWCLAction");
		}
	}

	/**
	 * Renders the Edit portlet mode
	 */
	public void doEdit(PortletRequest request, PortletResponse response) throws PortletException,
			IOException {

		if (logger.isLogging(111)) {
			logger.entry(111, "doEdit");
		}

		String editpage = request.getPortletSettings().getAttribute(CONFIG_PARAM_EDITJSP);

		if (logger.isLogging(111)) {
			// Logs the resolved edit page path, which helps when the setting is missing or wrong.
			logger.text(111, "doEdit", "editjsp=" + editpage);
		}

		getPortletConfig().getContext().include(editpage, request, response);

		if (logger.isLogging(111)) {
			logger.exit(111, "doEdit");
		}
	}

	/**
	 * These Class caches are null until their first lookup, when the conditional expressions in
	 * the logger initializer and in processFacade fill them.
	 */
	static Class navigatorPortletClass;
	static Class wTableClass;
	static Class bpmTableRendererWrapClass;
	static Class wContainerClass;
	static Class bpmContainerRendererClass;
	static Class wFormClass;
	static Class bpmFormRendererClass;
	static Class wEmbeddedFormClass;
	static Class wPopupMenuClass;
	static Class bpmPopupMenuRendererClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * original as its cause. That lets the lookup sit inside field initializers and argument
	 * expressions without a try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
