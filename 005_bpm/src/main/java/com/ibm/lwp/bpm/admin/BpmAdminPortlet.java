/*
 * Sets up and drives a Struts-based portal admin portlet that also routes actions through a WCL
 * component facade. On each service call, processFacade makes sure the portlet session holds a
 * WclPortletFacade with custom table, container and form renderers registered. Later,
 * actionPerformed reads that same session entry and lets the facade handle the action; when the
 * facade names a different command path, that path is forwarded to processAction before the
 * superclass runs. Help mode includes a JSP whose path comes from the portlet settings. The static
 * Class fields cache the lookups done through loadClass.
 */
package com.ibm.lwp.bpm.admin;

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

public class BpmAdminPortlet extends WpsStrutsPortlet {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Company, 5724-E76, "
      + "5655-R17, and 5655-M44, (C) Copyright Example Company 2001, 2007 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or "
      + "disclosure restricted by GSA ADP Schedule Contract with Example Company.";

  /**
   * Each of these caches a Class resolved by loadClass on first use; a null field triggers the
   * lookup, and later uses reuse the stored value.
   */
  static Class bpmAdminPortletClass;
  static Class wTableClass;
  static Class bpmAdminTableRendererClass;
  static Class wContainerClass;
  static Class bpmContainerRendererClass;
  static Class wFormClass;
  static Class bpmFormRendererClass;
  static Class wEmbeddedFormClass;

  /**
   * Runs during class initialization, when bpmAdminPortletClass is still null, so the logger is
   * keyed by the class found through loadClass.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(bpmAdminPortletClass == null ? (bpmAdminPortletClass = loadClass("com.ibm.lwp.bpm.admin.BpmAdminPortlet")) : bpmAdminPortletClass);

  /**
   * Name of the portlet settings attribute that holds the help JSP path read by doHelp.
   */
  protected static String CONFIG_PARAM_HELPJSP = "helpjsp";

  public BpmAdminPortlet() {
  }

  public void doHelp(PortletRequest req, PortletResponse res) throws PortletException, IOException {
    PortletContext cfgCtx = null;
    String helpJsp = null;
    PortletSettings settings = req.getPortletSettings();

                // The attribute value is passed unchanged to include below, so it must be a path
                // the portlet context can resolve.
                helpJsp = settings.getAttribute(CONFIG_PARAM_HELPJSP);

    cfgCtx = getPortletConfig().getContext();

    cfgCtx.include(helpJsp, req, res);
  }


  /**
   * processWCLAction may already call processAction with a redirect path before the searchable
   * hook and the superclass Struts handling run.
   */
  public void actionPerformed(ActionEvent event) throws PortletException {
    processWCLAction(event);
    processSearchable(event);
    super.actionPerformed(event);
  }

  public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
    // Must run before super.service so the facade exists in the session before rendering and
    // before later actions look it up.
    processFacade(request);
    super.service(request, response);
  }

  public void login(PortletRequest req) throws PortletException {
    super.login(req);
  }

  public void processFacade(PortletRequest req) {
    PortletSession session = req.getPortletSession();
    Object facade = session.getAttribute(BpmConstants.WCL_FACADE_KEY);

    // The instanceof test also covers null, so a fresh facade is built once per session, or
    // whenever the key holds some other kind of object.
    if (facade == null || !(facade instanceof WclPortletFacade)) {
      String portalBase = BaseURLUtil.getPortalBase(req);

      // For a portal base of /wps this gives /wps/themes/html/psw as the WCL plugin path.
      String pluginPath = portalBase + "/themes/html/psw";
      facade = new WclPortletFacade(pluginPath);

      PortletContext context = this.getPortletConfig().getContext();

      try {
        // Each component class gets the BPM renderer for both HTML and XHTML markup; WEmbeddedForm
        // shares the form renderer used for WForm.
        TriggerContext triggerContext = ((WclPortletFacade)facade).createTriggerContext(req, context);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wTableClass == null ? (wTableClass = loadClass("com.ibm.psw.wcl.components.table.WTable")) : wTableClass, bpmAdminTableRendererClass == null ? (bpmAdminTableRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMAdminTableRenderer")) : bpmAdminTableRendererClass, RendererInfo.HTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wTableClass == null ? (wTableClass = loadClass("com.ibm.psw.wcl.components.table.WTable")) : wTableClass, bpmAdminTableRendererClass == null ? (bpmAdminTableRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMAdminTableRenderer")) : bpmAdminTableRendererClass, RendererInfo.XHTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wContainerClass == null ? (wContainerClass = loadClass("com.ibm.psw.wcl.core.WContainer")) : wContainerClass, bpmContainerRendererClass == null ? (bpmContainerRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass, RendererInfo.HTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wContainerClass == null ? (wContainerClass = loadClass("com.ibm.psw.wcl.core.WContainer")) : wContainerClass, bpmContainerRendererClass == null ? (bpmContainerRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass, RendererInfo.XHTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wFormClass == null ? (wFormClass = loadClass("com.ibm.psw.wcl.core.form.WForm")) : wFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.HTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wFormClass == null ? (wFormClass = loadClass("com.ibm.psw.wcl.core.form.WForm")) : wFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.XHTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wEmbeddedFormClass == null ? (wEmbeddedFormClass = loadClass("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.HTML_ALL);
        ((WclPortletFacade)facade).getRendererFactory(triggerContext).registerRenderer(wEmbeddedFormClass == null ? (wEmbeddedFormClass = loadClass("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.XHTML_ALL);
      } catch (RendererException e) {
        // The error is only printed; the facade is still stored below, so renderers registered
        // before the failure stay in effect and registration is not retried for this session.
        e.printStackTrace();
      }
      session.setAttribute(BpmConstants.WCL_FACADE_KEY, facade);
    }
  }

  /**
   * Overrides the superclass logout with an empty body.
   */
  public void logout(PortletSession ses) {
  }

  protected void processSearchable(ActionEvent event) {
    // Does nothing beyond the entry trace at level 111.
    if (logger.isLogging(111)){ logger.entry(111, "processSearchable", event); }
  }

  protected void processWCLAction(ActionEvent event) {
    if (logger.isLogging(111)){ logger.entry(111, "processWCLAction", event); }

    PortletContext portletContext = this.getPortletConfig().getContext();
    PortletRequest req = event.getRequest();
    // Looks up the facade under the same key that processFacade uses; when none is found, the WCL
    // step is skipped and the action is left to the later handlers.
    WclPortletFacade facade = (WclPortletFacade)req.getSession().getAttribute(BpmConstants.WCL_FACADE_KEY);

    if (facade != null) {
      if (facade.canHandleRequest(req, event.getActionString(), portletContext)) {
        try {
          IResult result = facade.handleRequest(req, portletContext);
          if (result != null && !result.isResponseHandled()) {
            String servletPath = req.getServletPath();
            CommandPath cmdPath = result.getCommandPath();
            String redirect = null;
            // A redirect is taken only when the result's path differs from the current servlet
            // path: with servlet path /admin and command path /editPerspective.do, processAction
            // gets /editPerspective.do, while equal paths give no redirect.
            if (cmdPath != null && cmdPath.getPath() != null && !cmdPath.getPath().equals(servletPath)) {
              redirect = cmdPath.getPath();
            }
            // An empty command path is also ignored.
            if (redirect != null && redirect.length() > 0) {
              processAction(req, redirect);
            }
          }
        } catch (TriggerException e) {
          // Both trigger failures are printed and swallowed, so actionPerformed still goes on to
          // the superclass.
          e.printStackTrace();
        } catch (RequestNotHandledException e) {
          e.printStackTrace();
        }
      }
    }
  }

  // Resolves a class by name, turning a missing class into NoClassDefFoundError
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // initCause keeps the ClassNotFoundException as the cause of the thrown error.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

}
