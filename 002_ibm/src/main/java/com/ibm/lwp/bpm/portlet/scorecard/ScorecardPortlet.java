/*
 * Runs the scorecard pages on a Struts portlet base and adds a WCL component facade on top of it.
 * processFacade builds one WclPortletFacade per session, registers custom renderers for tables,
 * containers, forms and popup menus in both HTML and XHTML, and stores it under WCL_FACADE_KEY.
 * actionPerformed hands each event to processWCLAction, which lets that facade handle the event
 * and may forward to a command path, before Struts handles it. getTitle builds a localized page
 * title from the session StateBean's current objective and caller action, shortening long names
 * with getMaximunDisplayString. logout drops the facade and the cached AppContext entries so later
 * requests start without them.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.impl.IntegrationPackageImpl;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil;
import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.bpm.ui.BPMUtil;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.struts.util.MessageResources;

/**
 * This is the custom portlet for Scorecard, it extends WpsStrutsPortlet.
 */
public class ScorecardPortlet extends WpsStrutsPortlet {
    
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The logger's Class argument comes from the lazily filled scorecardPortletClass cache through
	 * loadClass; if that class cannot be found, the NoClassDefFoundError thrown there fails this
	 * class's static initialization.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ScorecardPortlet.scorecardPortletClass == null ? (ScorecardPortlet.scorecardPortletClass = loadClass("com.ibm.lwp.bpm.portlet.scorecard.ScorecardPortlet")) : ScorecardPortlet.scorecardPortletClass);
	/**
	 * Read only by getTitle, which uses it to merge the action label and the object name through
	 * the wbse.scorecard.text.title message.
	 */
	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");

	/**
	 * getTitle sets this on the first successful LabelManager.getInstance() call; it stays null
	 * while initialization throws, and the next call tries again.
	 */
	private static LabelManager _labelManager = null;
    


    
    //helpjsp parameter defined in the portlet.xml file.
    protected static String CONFIG_PARAM_HELPJSP = "helpjsp";
    
    // to support different version difference, facade lib dependent.
    private Vector welcomeFileListV = new Vector();
    /**
     * Holds the single index JSP entry added in init; the Vector above carries the same entry for
     * the Vector-returning overload.
     */
    private ArrayList welcomeFileList = new ArrayList(1);
    
    /**
     * This method is called to include a Help file.  Portlet developers can do more complex
     * parameter parsing and display logic here.
     *
     * @param request the servlet request.
     * @param response the servlet response.
     * @exception PortletException    if a portlet-specific exception occurs.
     * @exception IOException         if an IO exception occurs.
     */
    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        // get helpjsp parameter defined in the portlet.xml file.
        String helpFile = request.getPortletSettings().getAttribute(CONFIG_PARAM_HELPJSP);
        // Include the help file.
        getPortletConfig().getContext().include(helpFile, request, response);
        return;
    }
    
    /**
     * Generate the page title from the current caller action and,
     * if available, the name of the current object.
     */

	public static String getTitle(PortletRequest pRequest) {

		if(logger.isLogging(111))
			logger.entry(111, "getTitle");
		
		// global resource bundle      
		Locale locale = pRequest.getLocale();
		// Loaded on each call for the request locale and passed with every label key to the
		// LabelManager.
		ResourceBundle resBundle = ResourceBundle.getBundle("nls.ScorecardResources", locale);
		
		// The caller gets this empty string if the LabelManager cannot be created; otherwise the
		// scorecard title label replaces it below and stays as the default when no state or caller
		// matches.
		String title = "";
		// Stays null unless an object name is found; only a non-null name leads to the combined,
		// truncated title at the end.
		String pageTitle = null;
	    
		/* Retrieve the portlet title from the label manager
		 */
		try
		{
			if (_labelManager == null)
				_labelManager = LabelManager.getInstance();
		}
		catch (InitializeException e1)
		{
			// An initialization failure is printed and the empty title is returned, so no label
			// lookup is tried on this call.
			e1.printStackTrace();
			return title;
		}
	    title =  _labelManager.getLabelByKey("wbse.scorecard.text.title.scorecard", locale, resBundle);
		
	    
		// A bpm object id will be associate with each global scorecard or execution
		BPMObjectID 	bpmObjID = null;
		String 			objName = null;
		// When StateBean.getState returns null, the plain scorecard label is the whole title.
		StateBean 		stateBean = StateBean.getState(pRequest);

		if (stateBean != null) 
		{
			bpmObjID = stateBean.getCurrentObjective();
			
			if(logger.isLogging(111))
				logger.text(111, "getTitle","bpmObjID: "+bpmObjID);
			
			// The caller string is compared with each action constant in turn, and the first match
			// picks the label. The two create actions match only when the caller is the create
			// action followed by &type= and the objective or initiative type number. Comment
			// actions keep the scorecard label, and any other caller gets the properties label.
			if (bpmObjID != null) 
			{	

				// if caller is graph, report or heat map mode
				if (ExecutionConstant.SHOW_EXECUTION_GRAPH_ACTION.equals(stateBean.getCaller())) 
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.graph", locale, resBundle);
				else if (ExecutionConstant.SHOW_EXECUTION_REPORT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.report", locale, resBundle);
				else if (ExecutionConstant.SHOW_EXECUTION_HEATMAP_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.heatMap", locale, resBundle);

				// if caller is target mode
				else if (ExecutionConstant.SHOW_TARGET_SCHEDULE_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.setTargets", locale, resBundle);
				else if(ScorecardConstants.ACTUAL_VALUES_SHOW_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.actualValues", locale, resBundle);

				// if caller is linkage mode
				else if (ExecutionConstant.SHOW_LINKAGES_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.menu.linkages", locale, resBundle);

				// if PUSH_EXECUTION_ACTION
				else if(ExecutionConstant.PUSH_EXECUTION_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.push", locale, resBundle);
				
				// if caller is name association mode
				else if (ExecutionConstant.LINK_TO_EXISTING_EXECUTION_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.linkToExisting", locale, resBundle);
				else if(ScorecardConstants.ASSOCIATIONS_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.associations", locale, resBundle);

				else if((ExecutionConstant.CREATE_EXECUTION_ACTION+"&type="+String.valueOf(BPMObjective.TYPE_OBJECTIVE)).equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.toolbar.newObjective", locale, resBundle);
				else if((ExecutionConstant.CREATE_EXECUTION_ACTION+"&type="+String.valueOf(BPMObjective.TYPE_INITIATIVE)).equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.newInitiative", locale, resBundle);
				else if(ScorecardConstants.IMPORT_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.import", locale, resBundle);
				else if(ScorecardConstants.CUSTOM_TIME_PERIOD_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.toolbar.timePeriod.custom", locale, resBundle);
				else if(ScorecardConstants.APPROVE_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.toolbar.approve", locale, resBundle);
				else if(ScorecardConstants.REJECT_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.toolbar.reject", locale, resBundle);
				else if(ScorecardConstants.REOPEN_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.toolbar.reopen", locale, resBundle);
				else if(ScorecardConstants.EXPORT_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.export", locale, resBundle);
				else if(ScorecardConstants.TRANSFER_INIT_ACTION.equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.transfer", locale, resBundle);
				else if("init".equals(stateBean.getCaller()))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.share", locale, resBundle);
				
				// if not previous case and not a comment action, it must be property mode
				else if ((!ScorecardConstants.MAKE_COMMENT_ACTION.equals(stateBean.getCaller())) &&
						 (!ScorecardConstants.VIEW_COMMENTS_ACTION.equals(stateBean.getCaller())))
					title = _labelManager.getLabelByKey("wbse.scorecard.text.action.properties", locale, resBundle);

				// debug
				if(logger.isLogging(111))
					logger.text(111, "getTitle","arg0: "+title);
				
				// Comment views and scorecards take the owner display name from the state; any
				// other resource type is looked up as an objective so that its own name is shown.
				if ((ScorecardConstants.MAKE_COMMENT_ACTION.equals(stateBean.getCaller()))||
					(ScorecardConstants.VIEW_COMMENTS_ACTION.equals(stateBean.getCaller()))) {
					
					objName = (String)stateBean.getOwnerDisplayName();
					if (objName != null)
						pageTitle = objName;
				}
				else if (bpmObjID.getResourceType() == BPMResourceType.SCORECARD)
				{
					objName = (String)stateBean.getOwnerDisplayName();
					if (objName != null)
						pageTitle = objName;
				}
				else 
				{
					BPMObjective exec = null;
					try{
						// A failed lookup is logged and leaves exec null, so the title falls back
						// to the action label alone.
						exec = QueryExecutionHelper.findExecutionByExecutionOID(pRequest, bpmObjID);
					}catch(WBPMCommandException e){
						logger.text(100, "getTitle", "WBPMCommandException", e);
					}
					if(exec != null)
						pageTitle = exec.getName();

				}
				
				if(logger.isLogging(111))
					logger.text(111, "getTitle","arg1: "+pageTitle);
				
			}			
			else 
			{
				// Without a current objective, the owner display name, if any, is still appended
				// to the plain scorecard label.
				objName = (String)stateBean.getOwnerDisplayName();
				if (objName != null)
					pageTitle = objName;
				
				if(logger.isLogging(111))
					logger.text(111, "getTitle","arg1: "+pageTitle);				
			}
			
		}
		
		// The name is cut to the display limit first; then the action label and the cut name
		// become the first and second arguments of the wbse.scorecard.text.title message.
		if (pageTitle != null) {
		    //calculate maximun display length of pagetitle
		    String displayName = getMaximunDisplayString(pageTitle, pRequest.getCharacterEncoding());
			title = resources.getMessage(locale, "wbse.scorecard.text.title", title, displayName);
		}
		
		if(logger.isLogging(111))
			logger.exit(111, "getTitle","title: "+title);
		
		return title;
	}
	
    /*------------------- Portlet Life Cycle --------------------------*/

    
    /**
     * This method is the entry point for portlet actions. WCL actions are
     * processed first, then the action is passed on to Struts.
     *
     * @param event the event that caused this method to be invoked.
     * @exception PortletException a portlet exception has occurred.
     */
    public void actionPerformed(ActionEvent event) throws PortletException {
    	if (logger.isLogging(111)) {
			logger.entry(111, "actionPerformed", event);
		}
        // WCL handling runs first so that a component trigger can be processed, and possibly
        // forwarded to its command path, before super.actionPerformed passes the same event to
        // Struts.
        processWCLAction(event);
        super.actionPerformed(event);
		if (logger.isLogging(111)) {
			logger.exit(111, "actionPerformed");
		}

    }

    /**
     * Make a call to the super render implementation.
     *
     * @param request  the render request.
     * @param response the render response.
     * @exception PortletException a portlet exception has occured.
     * @exception IOException an IO exception as occured.
     */
    public void service(PortletRequest request,PortletResponse response)throws PortletException, IOException
    {
    	if (logger.isLogging(111)) {
			logger.entry(111, "service");
		}
        // Rendering is left entirely to the Struts portlet base; this override only adds trace
        // entries.
        super.service(request,response); 
        if (logger.isLogging(111)) {
			logger.exit(111, "service");
		}
    }
    
    /**
     * Handle login by delegating to the superclass.
     *
     * @param request  the portlet request.
     * @exception PortletException a portlet exception occurred.
     */
    public void login(PortletRequest request) throws PortletException {
        super.login(request);
                
    }
    
    /**
     * Create the WCL portlet facade and register the custom renderers,
     * unless a facade is already in the session.
     */
    public void processFacade(PortletRequest pRequest){
    	
		if (logger.isLogging(111)) {
			logger.entry(111, "processFacade");
		}

    	// get the Facade object from session, create it again if cannot find from session
    	PortletSession session = pRequest.getPortletSession();
    	// Looked up on every call; a facade is built only when the attribute is missing or holds
    	// another type, so registration happens once per session until logout removes it.
    	Object wclPortletFacadeObject = session.getAttribute(ScorecardConstants.WCL_FACADE_KEY);
		if (logger.isLogging(111)) {
			logger.text(111, "processFacade", "facade object from session, key: " + ScorecardConstants.WCL_FACADE_KEY + ", value:" + wclPortletFacadeObject);
		}
    	if (wclPortletFacadeObject == null || !(wclPortletFacadeObject instanceof WclPortletFacade)) {
        	
        	// The facade is rooted at the WCL resource path that URLUtil derives from the request.
        	WclPortletFacade wclPortletFacade = new WclPortletFacade(URLUtil.getWclResourcePath(pRequest));
             
            PortletContext pc = this.getPortletConfig().getContext();
            try {
            	// The trigger context is needed only to reach the renderer factory for the
            	// registrations below.
            	TriggerContext context = wclPortletFacade.createTriggerContext(pRequest, pc);
                
                // Register custom renderers with the RendererFactory
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wTableClass == null ? (wTableClass = loadClass("com.ibm.psw.wcl.components.table.WTable")) : wTableClass), (bpmTableRendererWrapClass == null ? (bpmTableRendererWrapClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : bpmTableRendererWrapClass), RendererInfo.HTML_ALL);
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wTableClass == null ? (wTableClass = loadClass("com.ibm.psw.wcl.components.table.WTable")) : wTableClass), (bpmTableRendererWrapClass == null ? (bpmTableRendererWrapClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : bpmTableRendererWrapClass), RendererInfo.XHTML_ALL);

            	wclPortletFacade.getRendererFactory(context).registerRenderer((wContainerClass == null ? (wContainerClass = loadClass("com.ibm.psw.wcl.core.WContainer")) : wContainerClass), (bpmContainerRendererClass == null ? (bpmContainerRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass), RendererInfo.HTML_ALL);
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wContainerClass == null ? (wContainerClass = loadClass("com.ibm.psw.wcl.core.WContainer")) : wContainerClass), (bpmContainerRendererClass == null ? (bpmContainerRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : bpmContainerRendererClass), RendererInfo.XHTML_ALL);

            	wclPortletFacade.getRendererFactory(context).registerRenderer((wFormClass == null ? (wFormClass = loadClass("com.ibm.psw.wcl.core.form.WForm")) : wFormClass), (bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass), RendererInfo.HTML_ALL);
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wFormClass == null ? (wFormClass = loadClass("com.ibm.psw.wcl.core.form.WForm")) : wFormClass), (bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass), RendererInfo.XHTML_ALL);

            	// Embedded forms reuse BPMFormRenderer, the same renderer registered for WForm
            	// just above.
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wEmbeddedFormClass == null ? (wEmbeddedFormClass = loadClass("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass), (bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass), RendererInfo.HTML_ALL);
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wEmbeddedFormClass == null ? (wEmbeddedFormClass = loadClass("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass), (bpmFormRendererClass == null ? (bpmFormRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : bpmFormRendererClass), RendererInfo.XHTML_ALL);

            	wclPortletFacade.getRendererFactory(context).registerRenderer((wPopupMenuClass == null ? (wPopupMenuClass = loadClass("com.ibm.psw.wcl.components.menu.WPopupMenu")) : wPopupMenuClass), (bpmPopupMenuRendererClass == null ? (bpmPopupMenuRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMPopupMenuRenderer")) : bpmPopupMenuRendererClass), RendererInfo.HTML_ALL);
            	wclPortletFacade.getRendererFactory(context).registerRenderer((wPopupMenuClass == null ? (wPopupMenuClass = loadClass("com.ibm.psw.wcl.components.menu.WPopupMenu")) : wPopupMenuClass), (bpmPopupMenuRendererClass == null ? (bpmPopupMenuRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMPopupMenuRenderer")) : bpmPopupMenuRendererClass), RendererInfo.XHTML_ALL);

            } catch (RendererException r) {
                // A RendererException skips the remaining registrations and is only printed; the
                // facade is still stored below, so later requests in the session reuse it with
                // whatever renderers were registered before the failure.
                r.printStackTrace();
            }
      	
            session.setAttribute(ScorecardConstants.WCL_FACADE_KEY, wclPortletFacade);
    		if (logger.isLogging(111)) {
    			logger.text(111, "processFacade", "created and registered wcl portlet facade: " + wclPortletFacade);
    		}
    	}

		if (logger.isLogging(111)) {
			logger.exit(111, "processFacade");
		}
    }
    
    /**
     * Handle logout by removing the cached objects from the session and AppContext.
     *
     * @param pSession  the portlet session.
     */
    public void logout(PortletSession pSession)
    {	
        if (logger.isLogging(111))
            logger.entry(102, "logout");
                
        //Clean up the Status Map Model Key and the Status Map model, if they exist, 
        //so that the locale in there can be reset when the status map is fetched
        //again
        Object modelKey = pSession.getAttribute("modelKey_statusMap");
        // The session attribute's value is the AppContext key of the status map model; it is kept
        // in modelKey so the model can still be cleared after the attribute itself is removed.
        if (modelKey != null) {
            pSession.removeAttribute("modelKey_statusMap");
            if (logger.isLogging(111)) {
                logger.text(102, "logout", "Model key for Status Map has been removed from session.");
            }
            String sModelKey = (String)modelKey;
            if (com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession, sModelKey) != null) {
                com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession, sModelKey);
                if (logger.isLogging(111)) {
                    logger.text(102, "logout", "Data model for Status Map has been removed from AppContext/cache.");
                }
            }
        }
        
        // Remove the key for saving the accessible menu items
        // which differ from user to user
        Object accessibleMenukey = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession, BPMUtil.LAI_ACCESSIBLE_MENUS_KEY);
        // Each AppContext entry from here on is removed only when it is present, so a logout with
        // nothing cached makes no removals.
        if (accessibleMenukey != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession, BPMUtil.LAI_ACCESSIBLE_MENUS_KEY);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "Accessible menus key has been removed from AppContext/cache.");
        	}
        }
        
        // Remove the current execution name
        Object currentExecutionName = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession,AppContext.LAI_CURRENT_EXECUTION_NAME);
        if (currentExecutionName != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession,AppContext.LAI_CURRENT_EXECUTION_NAME);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "LAI current execution name has been removed from AppContext/cache.");
        	}
        }
  
        // Remove the current scorecard name
        Object currentScorecardName = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession,AppContext.LAI_CURRENT_SCORECARD_NAME);
        if (currentScorecardName != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession,AppContext.LAI_CURRENT_SCORECARD_NAME);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "LAI current scorecard name has been removed from AppContext/cache.");
        	}
        }
        
        // Remove the current scorecard dn
        Object currentScorecardDN = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession,AppContext.LAI_CURRENT_SCORECARD_DN);
        if (currentScorecardDN != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession,AppContext.LAI_CURRENT_SCORECARD_DN);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "LAI current scorecard dn has been removed from AppContext/cache.");
        	}
        }
        
        // Remove the current annotation state
        Object annotationState = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession,AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE);
        if (annotationState != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession,AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "LAI WDF current annotation state has been removed from AppContext/cache.");
        	}
        }
        
        // Remove the current annotation action
        Object annotationAction = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession,AppContext.LAI_WDF_CURRENT_ANNOTATION_ACTION);
        if (annotationAction != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession,AppContext.LAI_WDF_CURRENT_ANNOTATION_ACTION);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "LAI WDF current annotation action has been removed from AppContext/cache.");
        	}
        }
        
        // Remove the rule for invalidating visibility rule 
        Object invalidateRule = com.ibm.lwp.bpm.services.utils.AppContext.getAttribute(pSession,AppContext.LAI_INVALIDATE_VISIBILITY_RULE);
        if (invalidateRule != null) {
        	com.ibm.lwp.bpm.services.utils.AppContext.removeAttribute(pSession,AppContext.LAI_INVALIDATE_VISIBILITY_RULE);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "LAI invalidate visibility rule flag has been removed from AppContext/cache.");
        	}
        }
        
        // Remove the wclFacade
        Object wclFacadeObject = pSession.getAttribute(ScorecardConstants.WCL_FACADE_KEY);
        // Once the facade is dropped, processWCLAction finds nothing in the session and skips WCL
        // handling until processFacade builds and registers a new one.
        if (wclFacadeObject != null) {
        	pSession.removeAttribute(ScorecardConstants.WCL_FACADE_KEY);	
        	if (logger.isLogging(111)) {
        		logger.text(102, "logout", "WCL facade has been removed from session");
        	}
        }
        
        if (logger.isLogging(111))
            logger.exit(102, "logout");
    }
    
    
    /**
     * This method is used to handle WCL actions - MUST BE CALLED BEFORE the Struts processAction() method
     */
    protected void processWCLAction(ActionEvent event){

    	if (logger.isLogging(111)) {
			logger.entry(111, "processWCLAction", event);
		}
        
        PortletContext pc = this.getPortletConfig().getContext();
        PortletRequest pr = event.getRequest();
        
        // The facade comes from the session entry that processFacade writes; when none is there,
        // or canHandleRequest rejects the action string, the event is left entirely to Struts.
        WclPortletFacade wclFacade = (WclPortletFacade) pr.getSession().getAttribute(ScorecardConstants.WCL_FACADE_KEY);
        if (wclFacade != null && wclFacade.canHandleRequest(pr, event.getActionString(), pc)) {
            try {
                IResult result = wclFacade.handleRequest(pr,pc);
                
                // forward to the command path if it differs from the current servlet path
                if (result != null && !result.isResponseHandled()) {
                    String action = pr.getServletPath();
                    CommandPath cPath = result.getCommandPath();
                    String cPathPath = null;
                    if (cPath != null && cPath.getPath() != null && !cPath.getPath().equals(action)) {
                        cPathPath = cPath.getPath();
                    }
                    if (cPathPath != null && cPathPath.length() > 0) {
                        processAction(pr, cPathPath);
                    }
                }
            }
            catch(TriggerException t){
                // Trigger and not-handled exceptions are printed and swallowed, so actionPerformed
                // still passes the event on to Struts afterwards.
                t.printStackTrace();
            }
            catch(RequestNotHandledException r){
                r.printStackTrace();
             }    
        }            
        
    }
	
    public void init(PortletConfig config) throws UnavailableException {
		// The integration package is set up before the Struts portlet base initializes.
		IntegrationPackageImpl.init();

        // The index JSP is added to both lists before super.init(config) runs, so any welcome-file
        // lookup made from then on sees it.
        welcomeFileListV.add("/WEB-INF/jsp/html/index.jsp");
        welcomeFileList.add("/WEB-INF/jsp/html/index.jsp");
        
        super.init(config);
    }
    
    /**
     * Returns the shared Vector field itself for the overload that takes only the servlet context.
     */
    protected Vector getWelcomeFileList(ServletContext sc) {
        return welcomeFileListV;
    }
    
    /**
     * Returns the same single entry as the Vector version, for the overload that takes servlet
     * context, portlet context and request.
     */
    protected List getWelcomeFileList(ServletContext sc, PortletContext pc, PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.text(111, "getWelcomeFileList", "", new Object[] {welcomeFileList});
        }
        return welcomeFileList;
    }
    
    /**
     * if current title length is over max length, generate maximum display string
     * @param title
     * @param characterEncoding
     * @return
     */
    protected static String getMaximunDisplayString(String title, String characterEncoding){
        //maximum length for title
        int max_length = 120;
        //cut title if necessary 
        int length = StringUtil.getLength(title, characterEncoding);
        // Lengths come from StringUtil.getLength in the request's character encoding, so the limit
        // of 120 applies to that measure, which need not equal the char count.
        if(length > max_length){
            String str = title;
            // When the measure equals the char count, the title is simply cut to 119 chars: a
            // 130-char title becomes its first 119 chars plus the ellipsis, 122 chars in all.
            if(title.length() == length){
                str = title.substring(0,max_length-1);
            }else{
                int index = 0;
                // Otherwise two trailing chars are dropped on each pass and the string is measured
                // again until it is at most 120. For example, a measure of 125 that falls by 4 per
                // pass goes 125, 121, 117 and stops after two passes.
                while(length > max_length){
                    index = str.length() - 1 - 1;
                    str = str.substring(0, index);
                    length = StringUtil.getLength(str, characterEncoding);
                }
            }
            // The ellipsis is appended after cutting, so the returned string can exceed the limit
            // by those three characters.
            title = str + "...";
        }
        
        return title;
    }
    
    /**
     * Resolves a class by name for the static Class caches; a missing class is rethrown as
     * NoClassDefFoundError with the ClassNotFoundException as its cause, an unchecked error that
     * no caller here catches.
     */
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    	}
    }
    /**
     * These caches start null and are filled by loadClass on first use in the conditional
     * expressions above; later uses reuse the stored Class object.
     */
    static Class scorecardPortletClass;
    static Class wTableClass;
    static Class bpmTableRendererWrapClass;
    static Class wContainerClass;
    static Class bpmContainerRendererClass;
    static Class wFormClass;
    static Class bpmFormRendererClass;
    static Class wEmbeddedFormClass;
    static Class wPopupMenuClass;
    static Class bpmPopupMenuRendererClass;
}
