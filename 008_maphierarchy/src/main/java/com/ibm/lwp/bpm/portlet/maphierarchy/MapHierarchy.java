/*
 * Runs a Struts-based portlet and puts a WCL widget facade in front of it. On every service call,
 * processFacade makes sure the portlet session holds a WclPortletFacade. The first time, it builds
 * one with BPM renderers for tables, containers and forms. On every action event, processWCLAction
 * first lets that facade handle the trigger, then hands any new command path to Struts before the
 * superclass handles the action. The facade is shared state kept in the session under
 * WCL_FACADE_KEY; if it is absent when an action arrives, the WCL step is skipped.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy;

import com.ibm.lwp.bpm.base.util.BaseURLUtil;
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
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class MapHierarchy extends WpsStrutsPortlet {
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Name of the portlet setting whose value is the JSP path that doHelp includes.
	 */
	protected static String CONFIG_PARAM_HELPJSP = "helpjsp";
	/**
	 * The Class passed to the logger comes from the lazily filled mapHierarchyClass cache rather
	 * than a class literal.
	 */
	private static Logger logger = LogManager
			.getLogManager().getLogger(
					(MapHierarchy.mapHierarchyClass == null ? MapHierarchy.mapHierarchyClass = classForName("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchy")
							: MapHierarchy.mapHierarchyClass));

	public void service(PortletRequest req, PortletResponse res)
			throws PortletException, IOException {

		// The facade must be in the session before the superclass renders, because WCL components
		// and their renderers are reached through it.
		processFacade(req);

		super.service(req, res);
	}

	public void doHelp(PortletRequest req, PortletResponse res)
			throws PortletException, IOException {
		PortletSettings ps = req.getPortletSettings();
		String helpJsp = ps.getAttribute(CONFIG_PARAM_HELPJSP);
		// Whatever path the setting holds is included as-is into the help response.
		this.getPortletConfig().getContext().include(helpJsp, req, res);
	}

	public void actionPerformed(ActionEvent actionEvent)
			throws PortletException {
		// WCL triggers are given to the facade before Struts sees the action, so a trigger can
		// redirect processing to another action path.
		processWCLAction(actionEvent);
		super.actionPerformed(actionEvent);

	}

	/**
	 * Builds the facade only when the session lacks one, so registration happens once per session
	 * and later requests reuse the stored instance.
	 */
	public void processFacade(PortletRequest req) {
		PortletSession session = req.getPortletSession();
		Object facadeObj = session
				.getAttribute(MapHierarchyConstants.WCL_FACADE_KEY);
		if (facadeObj == null || !(facadeObj instanceof WclPortletFacade)) {
			// Create the facade
			WclPortletFacade facade = new WclPortletFacade(BaseURLUtil
					.getPortalBase(req) + "/themes/html/psw");

			PortletContext pc = this.getPortletConfig().getContext();

			// register the BPM renderers for tables, containers and forms
			try {
				// Renderers are registered through a factory obtained from a trigger context tied
				// to this request and portlet context.
				TriggerContext trigContext = facade.createTriggerContext(req,
						pc);
				// Each component class gets its BPM renderer twice, once for HTML_ALL and once for
				// XHTML_ALL, so both markup families use the custom look; WEmbeddedForm shares the
				// form renderer.
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wTableClass == null ? MapHierarchy.wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")
										: wTableClass),
								(bpmAdminTableRendererClass == null ? MapHierarchy.bpmAdminTableRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMAdminTableRenderer")
										: bpmAdminTableRendererClass),
								RendererInfo.HTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wTableClass == null ? MapHierarchy.wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")
										: wTableClass),
								(bpmAdminTableRendererClass == null ? MapHierarchy.bpmAdminTableRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMAdminTableRenderer")
										: bpmAdminTableRendererClass),
								RendererInfo.XHTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wContainerClass == null ? MapHierarchy.wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")
										: wContainerClass),
								(bpmContainerRendererClass == null ? MapHierarchy.bpmContainerRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")
										: bpmContainerRendererClass),
								RendererInfo.HTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wContainerClass == null ? MapHierarchy.wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")
										: wContainerClass),
								(bpmContainerRendererClass == null ? MapHierarchy.bpmContainerRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")
										: bpmContainerRendererClass),
								RendererInfo.XHTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wFormClass == null ? MapHierarchy.wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")
										: wFormClass),
								(bpmFormRendererClass == null ? MapHierarchy.bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")
										: bpmFormRendererClass),
								RendererInfo.HTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wFormClass == null ? MapHierarchy.wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")
										: wFormClass),
								(bpmFormRendererClass == null ? MapHierarchy.bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")
										: bpmFormRendererClass),
								RendererInfo.XHTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wEmbeddedFormClass == null ? MapHierarchy.wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")
										: wEmbeddedFormClass),
								(bpmFormRendererClass == null ? MapHierarchy.bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")
										: bpmFormRendererClass),
								RendererInfo.HTML_ALL);
				facade
						.getRendererFactory(trigContext)
						.registerRenderer(
								(wEmbeddedFormClass == null ? MapHierarchy.wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")
										: wEmbeddedFormClass),
								(bpmFormRendererClass == null ? MapHierarchy.bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")
										: bpmFormRendererClass),
								RendererInfo.XHTML_ALL);
			} catch (RendererException re) {
				// A renderer failure is only printed; the facade is still stored in the session,
				// possibly with only some renderers registered.
				re.printStackTrace();
			}

			// set the facade into the session
			session.setAttribute(MapHierarchyConstants.WCL_FACADE_KEY, facade);
		}
	}

	protected void processWCLAction(ActionEvent event) {
		// The entry trace is written only when the logger is enabled at this level.
		if (logger.isLogging(111)) {
			logger.entry(111, "processWCLAction", event);
		}

		// Get the portlet's context and the request
		PortletContext pc = this.getPortletConfig().getContext();
		PortletRequest request = event.getRequest();

		// Retrieve the WClPortletFacade from the Session
		javax.servlet.http.HttpSession session = request.getSession();
		// Reads the facade from the HTTP session under the same key processFacade uses.
		WclPortletFacade wclFacade = (WclPortletFacade) session
				.getAttribute(MapHierarchyConstants.WCL_FACADE_KEY);

		// Have the WCLFacade try to handle this trigger request
		if ((wclFacade != null)
				&& (wclFacade.canHandleRequest(request,
						event.getActionString(), pc))) {
			IResult res;
			String servletPath;
			CommandPath cmdPath;
			String url = null;
			try {
				res = wclFacade.handleRequest(request, pc);

				// Only an unhandled result can redirect. A command path equal to the current
				// servlet path is ignored, so, for example, a servlet path "/portal" with command
				// path "/rowmove.do" leads to processAction(request, "/rowmove.do").
				if ((res != null) && (res.isResponseHandled() == false)) {
					servletPath = request.getServletPath();
					cmdPath = res.getCommandPath();
					if (cmdPath != null && cmdPath.getPath() != null) {
						if (!cmdPath.getPath().equals(servletPath)) {
							url = cmdPath.getPath();
						}
					}
				}
				if (url != null && url.length() > 0) {
					processAction(request, url);
				}
			} catch (TriggerException e) {
				// Trigger errors are printed and swallowed, so actionPerformed still goes on to
				// the superclass.
				e.printStackTrace();
			} catch (RequestNotHandledException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Class caches filled on first use by the conditional expressions above, each through
	 * classForName.
	 */
	static Class mapHierarchyClass;
	static Class wTableClass;
	static Class bpmAdminTableRendererClass;
	static Class wContainerClass;
	static Class bpmContainerRendererClass;
	static Class wFormClass;
	static Class bpmFormRendererClass;
	static Class wEmbeddedFormClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	 * the original as its cause. This lets the call sit inside static initializers and expressions
	 * without a try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
