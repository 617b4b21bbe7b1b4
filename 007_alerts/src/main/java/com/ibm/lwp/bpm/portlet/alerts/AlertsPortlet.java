/*
 * Portlet controller for the alerts view that layers the WCL component facade over the Struts
 * portlet base class. On each render request, service first makes sure the session holds a facade
 * with custom table, container and form renderers, then lets the base class render. On each
 * action, processWCLAction lets that facade handle the request first and may pass the command path
 * it yields to processAction. The base class then processes the event. Help and edit modes include
 * JSPs named in the portlet settings, and getTitle resolves a localized title.
 */
package com.ibm.lwp.bpm.portlet.alerts;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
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
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class AlertsPortlet extends WpsStrutsPortlet  {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * The class literal is resolved through classForName and cached in alertsPortletClass. That
	 * field has no initializer, so the value set here during static initialization is not
	 * overwritten when its later declaration is reached.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(AlertsPortlet.alertsPortletClass == null ? (AlertsPortlet.alertsPortletClass = classForName("com.ibm.lwp.bpm.portlet.alerts.AlertsPortlet")) : AlertsPortlet.alertsPortletClass);	
    private static String NLSFILENAME = AlertsConstants.ALERTS_RESOURCE_FILE;
	/**
	 * Shared by every portlet instance and set lazily in getTitle; it stays null until
	 * LabelManager.getInstance succeeds.
	 */
	private static LabelManager _labelManager = null;

    /**
     * Keys of portlet settings attributes whose values are the JSP paths included by doHelp and
     * doEdit.
     */
    protected static String CONFIG_PARAM_HELPJSP = "helpjsp";
    protected static String CONFIG_PARAM_EDITJSP = "editjsp";

	/**
	 * Includes the JSP whose path is stored under the helpjsp settings attribute, through the
	 * portlet context, so it renders into this response.
	 */
	public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
		// Entry and exit tracing is wrapped in isLogging checks, so no trace call is made when
		// level 111 is off.
		if (logger.isLogging(111)) { logger.entry(111, "doHelp"); }
        String help = request.getPortletSettings().getAttribute(CONFIG_PARAM_HELPJSP);

        PortletContext context = getPortletConfig().getContext();
        context.include(help, request, response);
		if (logger.isLogging(111)) { logger.exit(111, "doHelp"); }
    }

    /**
     * Returns the navigator title for the request locale. The label manager is asked with the
     * nls.AlertsResources bundle passed in, and the bundle alone supplies the text when the
     * manager cannot be created.
     */
    public static String getTitle(PortletRequest request) {
        Locale locale = request.getLocale();
        ResourceBundle resources = ResourceBundle.getBundle("nls.AlertsResources", locale);
        try {
			// The manager is created on the first call and shared by all instances. If
			// initialization fails, the exception is printed and the title is read from the bundle.
			if(_labelManager == null) _labelManager = LabelManager.getInstance();
		} catch (InitializeException e) {
			e.printStackTrace();
			return resources.getString("wbpm.portlet.navigator.alerts.title");
		}
		return _labelManager.getLabelByKey("wbpm.portlet.navigator.alerts.title", locale, resources);
    }
	
	/**
	 * Runs the WCL handling before the Struts base class, so a command path produced by a toolkit
	 * component is dispatched through processAction before the base class sees the event.
	 */
	public void actionPerformed(ActionEvent event) throws PortletException {
	if (logger.isLogging(111)) { logger.entry(111, "actionPerformed"); }
		processWCLAction(event);
		super.actionPerformed(event);
	if (logger.isLogging(111)) { logger.exit(111, "actionPerformed"); }
	}
    	
    /**
     * Calls processFacade before delegating, so the session holds a configured facade by the time
     * the view renders and when a later action event looks it up in processWCLAction.
     */
    public void service(PortletRequest request, PortletResponse response)
       throws PortletException, IOException {
	if (logger.isLogging(111)) { logger.entry(111, "service"); }
       processFacade(request);
       super.service(request,response);
	if (logger.isLogging(111)) { logger.exit(111, "service"); }
    }
			    
    public void login(PortletRequest request) throws PortletException {
      super.login(request);
    }

    /**
     * Builds the facade once per session. It is rebuilt only when the session attribute is absent
     * or holds another type, so on later requests this method only reads the session.
     */
    public void processFacade(PortletRequest request) {
	if (logger.isLogging(111)) { logger.entry(111, "processFacade"); }
        PortletSession ps = request.getPortletSession();
        Object key = AlertsConstants.WCL_FACADE_KEY;
        Object value = ps.getAttribute((String)key);
        if (   (value == null)
                || !(value instanceof WclPortletFacade)) {
             // The facade is built with the toolkit resource path computed from the request, and a
             // trigger context is needed to obtain its renderer factory.
             value = new WclPortletFacade(URLUtil.getWclResourcePath(request));
             PortletConfig pc = getPortletConfig();
             PortletContext context = pc.getContext();
             try {    
             // Each component class is registered twice, once for HTML_ALL and once for XHTML_ALL
             // markup, so the custom renderer covers both. WForm and WEmbeddedForm share
             // BPMFormRenderer, and each class argument is resolved by classForName on first use
             // and then read from its static field.
             TriggerContext tc = ((WclPortletFacade)value).createTriggerContext(request,context);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wTableClass == null ? (wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")) : wTableClass, bpmTableRendererWrapClass == null ? (bpmTableRendererWrapClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : bpmTableRendererWrapClass, RendererInfo.HTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wTableClass == null ? (wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")) : wTableClass, bpmTableRendererWrapClass == null ? (bpmTableRendererWrapClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : bpmTableRendererWrapClass, RendererInfo.XHTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wContainerClass == null ? (wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")) : wContainerClass, bpmContainerRendererClass == null ? (bpmContainerRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass, RendererInfo.HTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wContainerClass == null ? (wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")) : wContainerClass, bpmContainerRendererClass == null ? (bpmContainerRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass, RendererInfo.XHTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wFormClass == null ? (wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")) : wFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.HTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wFormClass == null ? (wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")) : wFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.XHTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wEmbeddedFormClass == null ? (wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.HTML_ALL);
             ((WclPortletFacade)value).getRendererFactory(tc).registerRenderer(wEmbeddedFormClass == null ? (wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass, bpmFormRendererClass == null ? (bpmFormRendererClass = classForName("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass, RendererInfo.XHTML_ALL);
             } catch (RendererException e) {
             e.printStackTrace();
             } catch (NullPointerException npe) {
             npe.printStackTrace();
             }
             // The facade is stored even when a registration step threw, so later requests reuse
             // it as is and registration is not repeated for this session.
             ps.setAttribute((String)key,value);
        }
	if (logger.isLogging(111)) { logger.exit(111, "processFacade"); }
    }


    public void logout(PortletSession session) {
	}
		
		
	/**
	 * Lets the session facade handle the action when it recognizes the action string. If the
	 * result leaves the response unhandled and carries a command path different from the servlet
	 * path, that path is run as a Struts action. For example, servlet path /alerts with command
	 * path /showAlert.do runs /showAlert.do, while a command path of /alerts, null or empty runs
	 * nothing.
	 */
	protected void processWCLAction(ActionEvent event)
 	 {
	if (logger.isLogging(111)) { logger.entry(111, "processWCLAction",event); } 

	PortletConfig pc = getPortletConfig();
    PortletContext context = pc.getContext();
    PortletRequest request = event.getRequest();
    WclPortletFacade rpf
         = (WclPortletFacade) request.getSession().getAttribute(AlertsConstants.WCL_FACADE_KEY);
    // A missing facade means service has not yet run for this session, so the toolkit step is
    // skipped and only the base class handles the event.
    if ((rpf != null)
         && rpf.canHandleRequest(request,event.getActionString(),context)) {
         try { 
         IResult	result  =	rpf.handleRequest(request,context) ;
           // A result that has already handled the response needs no further action.
           if ((result != null) && !result.isResponseHandled()) {
              String servletPath = request.getServletPath();
              CommandPath commandPath = result.getCommandPath();
              String formActionName = null;
			   if ((commandPath != null)
                    && (commandPath.getPath() != null)
                    && !commandPath.getPath().equals(servletPath)) {
                    formActionName = commandPath.getPath();
                                }
              if ((formActionName != null)
                   && (formActionName.length() > 0)) {
                  processAction(request,formActionName);
                          }
           }
        } catch (TriggerException te) {
        // Trigger and not-handled failures are printed rather than thrown, so actionPerformed
        // still passes the event to the base class.
        te.printStackTrace();
        } catch (RequestNotHandledException rnhe) {
        rnhe.printStackTrace();
        }
     }
	if (logger.isLogging(111)) { logger.exit(111, "processWCLAction"); }
 }
 
	/**
	 * Includes the JSP named by the editjsp settings attribute, tracing the path first so a
	 * missing or wrong setting shows in the log.
	 */
	public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException{
	if (logger.isLogging(111)) { logger.entry(111, "doEdit"); }
		String editjsp = request.getPortletSettings().getAttribute(CONFIG_PARAM_EDITJSP);
	if (logger.isLogging(111)) { logger.text(111,"doEdit", "editjsp=" + editjsp ); }
		PortletContext context = getPortletConfig().getContext();
		context.include(editjsp, request, response);
	if (logger.isLogging(111)) { logger.exit(111, "doEdit"); }
		}

 /**
  * A ClassNotFoundException is rethrown as NoClassDefFoundError with the original as its cause, so
  * callers such as the static logger initializer need no checked-exception handling.
  */
 static Class classForName(String className) {
  try {
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
}

// Classes resolved lazily by name on first use
static Class alertsPortletClass;


static Class wTableClass;


static Class bpmTableRendererWrapClass;


static Class wContainerClass;


static Class bpmContainerRendererClass;


static Class wFormClass;


/**
 * Resolved once and then reused by both the WForm and WEmbeddedForm registrations.
 */
static Class bpmFormRendererClass;


static Class wEmbeddedFormClass;
}
