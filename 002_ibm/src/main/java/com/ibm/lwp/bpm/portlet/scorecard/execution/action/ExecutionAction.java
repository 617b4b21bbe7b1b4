/*
 * Handles every user step on a scorecard execution (create, view detail, graph, report, status
 * map, update, delete, complete) as one dispatch action whose public methods are selected per
 * request. Most steps reset the ExecutionContext, load the current objective named in StateBean,
 * install a BaseExecution strategy (creator, updator, viewer, deletor or completor), delegate to
 * it, and forward to the name that strategy reports. The follow-up steps (createSave,
 * createCancel, showDetailDone, updateSave, updateCancel) reuse whatever strategy an earlier init
 * step left in the context, so they depend on that call order. Failures become a WpsException
 * status message on the request, and most failure branches also clear the current objective.
 * Static helpers expose the tab names and build one tab URL per tab.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.BaseExecution;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionCompletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionCreator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionDeletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionUpdator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionViewer;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.common.graphreport.models.table.ReportObjective;
import com.ibm.lwp.common.graphreport.models.table.ReportObjectiveTableModel;
import com.ibm.lwp.common.graphreport.models.table.ReportTableModel;
import com.ibm.portal.WpsException;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Has no instance fields; the state each step works on is reached through the request via
 * ExecutionContext and StateBean.
 */
public class ExecutionAction extends WpsDispatchAction {

	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Request parameter name carried by each tab URL built in getURLs, whose value is the tab
     * position as a decimal string.
     */
    public static String TAB_INDEX = "tab_index";
    

    /**
     * Struts action path that every tab URL points to; only the TAB_INDEX parameter tells the tabs
     * apart.
     */
    public static String CHANGE_PROPERTIES_TAB_ACTION = "/changePropertiesTab.do";


    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.action.ExecutionAction.class);

    /**
     * Only the length of this array is used here, to count the tabs and size the URL list.
     */
    private static String[] _tabNames = ExecutionConstant.tabNames;
    private static String[] _tabDisplayNameKeys = ExecutionConstant.tabDisplayNameKeys;
 
    /**
     * Valid indexes run from 0 to one less than the length of the display-key array; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static String getDisplayNameKeys(int tabIndex) {
       return _tabDisplayNameKeys[tabIndex];
    }

    /**
     * Counts the tab-name array, which also sets how many URLs getURLs builds.
     */
    public static int getTabSize() {
        return _tabNames.length;
    }
    
	/**
	 * Starts the create flow: it clears the context, installs an ExecutionCreator and lets it
	 * prepare the form, then saves a Struts transaction token that createSave checks.
	 */
	public ActionForward createInit(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request)
		throws Exception {
		if(logger.isLogging(111)){
			logger.entry(111, "createInit", mapping, form);
		}


	    //make sure no filter panel show up
	    StateBean.getState(request).removeShowFilterPanel();

		/*
		    1. create the execution context
		    2. set create execution command to the context
			3. call init
		*/
        initExecutionContext(request);
		// createSave and createCancel later read this same creator back from the context, so it
		// must be installed before they run.
		ExecutionContext.getContext(request).setExecution(new ExecutionCreator());
		ExecutionContext.getContext(request).getExecution().createInit(form, request);
 
		// Stores a fresh token so the form can be submitted exactly once; createSave checks it
		// before saving.
		saveToken(request);
		
		if(logger.isLogging(111)){
			logger.exit(111, "createInit");
		}
		
		// The forward name is chosen by the creator, not fixed here.
		return mapping.findForward(ExecutionContext.getContext(request).getExecution().getForwardString());
	}

	/**
	 * Saves a new execution only when the submitted token matches the one stored by createInit. A
	 * mismatch, such as a repeated submit after a successful save, skips the save and returns to
	 * the normal view.
	 */
	public ActionForward createSave(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request)
		throws Exception {

		if(logger.isLogging(111)){
			logger.entry(111, "createSave", mapping, form);
		}
		WpsException msg = null;
		boolean success = true;
		boolean created = false;
		BaseExecution execution = null;;

        try{
            execution = ExecutionContext.getContext(request).getExecution();
            // Validate the token; if it is not valid,
            // set the ForwardString to success, so that it won't reset any data
            if (isTokenValid(request)){
                // The creator reports validation problems through getActionErrors instead of
                // throwing, so a null result is the only sign of a successful save.
                execution.createSave(form, request);
                ActionErrors errors = execution.getActionErrors();
   		        // On validation errors the token is kept, so the user can correct the form and
   		        // submit again.
   		        if(null != errors){
                    saveErrors(request,errors);
                }else{
                    // Resetting the token makes a second submit of the same form fail isTokenValid
                    // and take the else branch below.
                    resetToken(request);
                    created = true;
                }
            }else{
                // An invalid token overrides whatever forward the creator holds, so no save runs
                // and no data is reset.
                execution.setForwardString("success");
                request.getWindow().setWindowState(PortletWindow.State.NORMAL);
            }

         }catch (WBPMCommandException e){
            // Missing permission gets its own message and is neither logged nor chained as a
            // cause; every other command failure is logged and wrapped in the generic error
            // message.
            if(e.getMessageCode()==BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2){
                msg = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
            }else{
                logger.text(100, "createSave", "WBPMCommandException", e);
                msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                msg.initCause(e);
            }
            success = false;
        }catch (Exception e){
            logger.text(100, "createSave", "Exception", e);
            msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            msg.initCause(e);
            success = false;
        }
        
        // The success message is set only when no exception occurred and the save returned no
        // errors; after validation errors msg stays null.
        if(success && created){
            msg = new WpsException(ScorecardMessages.WBPM_OBJECTIVE_CREATED_SUCCESSFULLY_0);
        }
        request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
                
 
        // Any exception forces the forward back to "success" in the normal window state, whatever
        // forward the creator had set.
        if(success == false){
            /* set to normal page */
            execution.setForwardString("success");
            request.getWindow().setWindowState(PortletWindow.State.NORMAL);
        }
		if(logger.isLogging(111)){
			logger.exit(111, "createSave");
		}
		
		return mapping.findForward(execution.getForwardString());
	}

	/**
	 * Relies on the creator installed by createInit. Resetting the token afterwards means a later
	 * createSave carrying the old token is refused.
	 */
	public ActionForward createCancel(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request)
		throws Exception {

		if(logger.isLogging(111)){
			logger.entry(111, "createCancel", mapping, form);
		}

        BaseExecution execution = ExecutionContext.getContext(request).getExecution();
        execution.createCancel(form, request); 

		resetToken(request);

        if(logger.isLogging(111)){
			logger.exit(111, "createCancel");
		}
		
		return mapping.findForward(execution.getForwardString());
	}
	
 
	/**
	 * Loads one execution for display; the strategy chosen from the edit check decides both the
	 * page and the forward name. On failure it clears the current objective and forwards to
	 * "failure", leaving the window state unchanged.
	 */
	public ActionForward showDetailInit(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request) {

		if(logger.isLogging(111)){
			logger.entry(111, "showDetailInit", mapping, form);
		}

		WpsException msg = null;
		boolean success = true;
        
        //make sure no filter panel show up
        StateBean.getState(request).removeShowFilterPanel();
        
		try{	


            // Must run before initExecutionContext, because that method loads the execution from
            // the current objective held in StateBean.
            ExecutionUtil.setCurrentExecutionObjectID(request);

            initExecutionContext(request);    


            // editable executions get an updator, the rest a viewer
            if( ExecutionUtil.canEditExecution(request)){
                ExecutionContext.getContext(request).setExecution(new ExecutionUpdator());
            }else{
                ExecutionContext.getContext(request).setExecution(new ExecutionViewer());
            }

            ExecutionContext.getContext(request).getExecution().showDetailInit(form,request);            
            
        }catch (WBPMCommandException e){
            if(e.getMessageCode()==BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2){
                msg = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
            }else{
                logger.text(100, "showDetailInit", "WBPMCommandException", e);
                msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                msg.initCause(e);
            }
            success = false;
        }catch (Exception e){
            logger.text(100, "showDetailInit", "Exception", e);
            msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            msg.initCause(e);
            success = false;
        }
        
        request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);

		if(logger.isLogging(111)){
			logger.exit(111, "showDetailInit");
		}
        
        // On success the updator or viewer picks the forward; a fixed "failure" forward is used
        // otherwise.
        if(success)
            return mapping.findForward(ExecutionContext.getContext(request).getExecution().getForwardString());
        else{
            StateBean.getState(request).removeCurrentObjective();            
            return mapping.findForward("failure");
        }
            
 	}
	
	/**
	 * Delegates to the updator or viewer installed by showDetailInit, and always forwards to
	 * "success" whatever that strategy reports. Exceptions are not caught here.
	 */
	public ActionForward showDetailDone(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request)
		throws Exception {

		if(logger.isLogging(111)){
			logger.entry(111, "showDetailDone", mapping, form);
		}
        
        ExecutionContext.getContext(request).getExecution().showDetailDone(form,request);

        if(logger.isLogging(111)){
            logger.exit(111, "showDetailDone");
        }
        
        return mapping.findForward("success");
	}

	/**
	 * Prepares the graph view for the current execution. Unlike the detail view, the forward is
	 * fixed: "success", or on any failure "failure" with the current objective cleared and the
	 * window set back to normal.
	 */
	public ActionForward showGraphInit(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request) throws Exception {

		if(logger.isLogging(111)){
			logger.entry(111, "showGraphInit", mapping, form);
		}
        
        //make sure no filter panel show up
        StateBean.getState(request).removeShowFilterPanel();
		
		WpsException msg = null;
		boolean success = true;
        
        try{
            
            // Must precede initExecutionContext so that the context is loaded from the objective
            // this call records.
            ExecutionUtil.setCurrentExecutionObjectID(request);
            initExecutionContext(request);            
            
            ExecutionContext.getContext(request).getExecution().showGraphInit(form,request);            
        }catch (WBPMCommandException e){
            if(e.getMessageCode()==BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2){
                msg = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
            }else{
                logger.text(100, "showGraphInit", "WBPMCommandException", e);
                msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                msg.initCause(e);
            }
            success = false;
        }catch (Exception e){
            logger.text(100, "showGraphInit", "Exception", e);
            msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            msg.initCause(e);
            success = false;
        }
        
        request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
        
        if(logger.isLogging(111)){
            logger.exit(111, "showGraphInit");
        }
 
        if(success)
            return mapping.findForward("success");
        else{
            StateBean.getState(request).removeCurrentObjective();
            request.getWindow().setWindowState(PortletWindow.State.NORMAL);
            return mapping.findForward("failure");
        }			
	}
	
	
	/**
	 * Fills the report table models for the current objective before letting the execution prepare
	 * its report page. Failures are handled the same way as in showGraphInit.
	 */
	public ActionForward showReportInit(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request) throws Exception {
           
		if(logger.isLogging(111)){
			logger.entry(111, "showReportInit", mapping, form);
		}
        
        //make sure no filter panel show up
        StateBean.getState(request).removeShowFilterPanel();
		
		WpsException msg = null;
		boolean success = true;
        
        try{
            
            ExecutionUtil.setCurrentExecutionObjectID(request);
            initExecutionContext(request);
            
            // Session attribute keys under which the score and summary table models are looked up.
            String scoreModelId = "model_id_graphreport";
            String summaryModelId = "summarymodel_id_graphreport";
             
            BPMObjectID oid = StateBean.getState(request).getCurrentObjective();
            // Passing false asks for the existing portlet session rather than creating a new one.
            PortletSession ps = request.getPortletSession(false);
            ReportObjectiveTableModel model = (ReportObjectiveTableModel)ps.getAttribute(scoreModelId);
            ReportObjectiveTableModel summaryModel = (ReportObjectiveTableModel)ps.getAttribute(summaryModelId);
            ReportObjective report = new ReportObjective(oid,request);
            // Fills the two session-held models in place for the current objective; nothing is
            // returned, so the view reads them back from the session.
            ReportTableModel.populate(request, report,model,summaryModel,true);
            ExecutionContext.getContext(request).getExecution().showReportInit(form,request);            
        }catch (WBPMCommandException e){
            if(e.getMessageCode()==BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2){
                msg = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
            }else{
                logger.text(100, "showReportInit", "WBPMCommandException", e);
                msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                msg.initCause(e);
            }
            success = false;
        }catch (Exception e){
            logger.text(100, "showReportInit", "Exception", e);
            msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            msg.initCause(e);
            success = false;
        }
        
        request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
        
        if(logger.isLogging(111)){
            logger.exit(111, "showReportInit");
        }
 
        if(success)
            return mapping.findForward("success");
        else{
            StateBean.getState(request).removeCurrentObjective();
            request.getWindow().setWindowState(PortletWindow.State.NORMAL);            
            return mapping.findForward("failure");
        }			
	}

	/**
	 * Prepares the status map for the current execution; failures clear the current objective,
	 * restore the normal window state and forward to "failure".
	 */
	public ActionForward showStatusMapInit(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request) throws Exception {

		if(logger.isLogging(111)){
			logger.entry(111, "showStatusMapInit", mapping, form);
		}
        
        //make sure no filter panel show up
        StateBean.getState(request).removeShowFilterPanel();
		
		WpsException msg = null;
		boolean success = true;

		try{
            ExecutionUtil.setCurrentExecutionObjectID(request);
            initExecutionContext(request);             
			
            ExecutionContext.getContext(request).getExecution().showStatusMapInit(form, request);
			QueryExecutionHelper.findExecutionByExecutionOID(request, StateBean.getState(request).getCurrentObjective());
        }catch (WBPMCommandException e){
            if(e.getMessageCode()==BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2){
                msg = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
            }else{
                logger.text(100, "showStatusMapInit", "WBPMCommandException", e);
                msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                msg.initCause(e);
            }
            success = false;
        }catch (Exception e){
            logger.text(100, "showStatusMapInit", "Exception", e);
            msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            msg.initCause(e);
            success = false;
        }
        
        request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
        
		if(logger.isLogging(111)){
			logger.exit(111, "showStatusMapInit");
		}

        if(success)
            return mapping.findForward("success");
        else{
            StateBean.getState(request).removeCurrentObjective();
            request.getWindow().setWindowState(PortletWindow.State.NORMAL);            
            return mapping.findForward("failure");
        }			
	}
	
 
    /**
     * Saves edits through the execution left in the context by showDetailInit. Validation errors
     * are stored for the page, and the execution still picks the forward. Exceptions propagate to
     * the caller.
     */
    public ActionForward updateSave(
            ActionMapping mapping,
            ActionForm form,
            PortletRequest request)
            throws Exception {

            if(logger.isLogging(111)){
                logger.entry(111, "updateSave", mapping, form);
            }
            
            //get the execution and do the edit save
            BaseExecution execution = ExecutionContext.getContext(request).getExecution();
            execution.updateSave(form,request);
            ActionErrors errors = execution.getActionErrors();
            if(null != errors){
                saveErrors(request,errors);
            }

            if(logger.isLogging(111)){
                logger.exit(111, "updateSave");
            }
            
            return mapping.findForward(execution.getForwardString());           
    }

    /**
     * Cancels an edit on the installed execution but always forwards to "success", ignoring that
     * execution's forward name.
     */
    public ActionForward updateCancel(
            ActionMapping mapping,
            ActionForm form,
            PortletRequest request)
            throws Exception {

            if(logger.isLogging(111)){
                logger.entry(111, "updateCancel", mapping, form);
            }
            
            BaseExecution execution = ExecutionContext.getContext(request).getExecution();
            execution.updateCancel(form, request);
             
            if(logger.isLogging(111)){
                logger.exit(111, "updateCancel");
            }
            
            return mapping.findForward("success");           

    }
    
    /**
     * Builds a fresh context around the current objective, runs an ExecutionDeletor and forwards
     * where it says. No exceptions are caught here, so a failed delete propagates.
     */
    public ActionForward deleteSave(
        ActionMapping mapping,
        ActionForm form,
        PortletRequest request)
        throws Exception {

            if(logger.isLogging(111)){
                logger.entry(111, "deleteSave", mapping, form);
            }
            /*
                1. create the execution context
                2. set delete execution command to the context
                3. call delete
            */
            initExecutionContext(request);
            ExecutionContext.getContext(request).setExecution(new ExecutionDeletor());
            ExecutionContext.getContext(request).getExecution().deleteSave(form, request);
    
            if(logger.isLogging(111)){
                logger.exit(111, "deleteSave");
            }
            
            return mapping.findForward(ExecutionContext.getContext(request).getExecution().getForwardString());
    }
    
    /**
     * Marks the current execution complete through an ExecutionCompletor. Unlike the view steps,
     * the status message is set only inside the failure branches, so a successful run leaves
     * STATUS_MESSAGE untouched.
     */
    public ActionForward completeSave(
        ActionMapping mapping,
        ActionForm form,
        PortletRequest request){

            if(logger.isLogging(111)){
                logger.entry(111, "completeSave", mapping, form);
            }
            WpsException msg = null;
            boolean success = true;

            try{

                initExecutionContext(request);
 
                ExecutionContext.getContext(request).setExecution(new ExecutionCompletor());
                ExecutionContext.getContext(request).getExecution().completeSave(form,request);
                
            }catch (WBPMCommandException e){
                if(e.getMessageCode()==BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2){
                    msg = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
                }else{
                    logger.text(100, "completeSave", "WBPMCommandException", e);
                    msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                    msg.initCause(e);
                }
                request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
                success = false;
            }catch (Exception e){
                logger.text(100, "completeSave", "Exception", e);
                msg = new WpsException(ScorecardMessages.WBPM_ERROR_0);
                msg.initCause(e);
                request.setAttribute(ScorecardConstants.STATUS_MESSAGE, msg);
                success = false;
            }

            if(logger.isLogging(111)){
                logger.exit(111, "completeSave");
            }

            // On success the completor picks the forward; on failure the current objective is
            // cleared so the next view does not reuse it.
            if(success)
                return mapping.findForward(ExecutionContext.getContext(request).getExecution().getForwardString());
            else{
                StateBean.getState(request).removeCurrentObjective();                
                return mapping.findForward("failure");
            }
    }
    

    /**
     * Resets the shared context, then fills it from the request and StateBean. It throws
     * WBPMCommandException if the execution lookup fails.
     */
    private void initExecutionContext(PortletRequest request) throws WBPMCommandException {
        ExecutionContext.getContext(request).clear(); 


        //get the execution type to the context        
        String execType = request.getParameter("type");
        // The type parameter is stored only if it is non-blank and parses as an int: "3" becomes
        // Integer 3, while "" or "abc" leave the type as the clear left it.
        if(GenericValidator.isBlankOrNull(execType) == false && GenericValidator.isInt(execType)){
            ExecutionContext.getContext(request).setExecutionType(new Integer(execType));
        }
        
        BPMObjective execution = null;
        BPMObjectID oid = StateBean.getState(request).getCurrentObjective();
        // With no current objective (for example at the start of a create), no lookup runs and the
        // current execution is set to null.
        if (oid != null) {
            execution = QueryExecutionHelper.findExecutionByExecutionOID(request, oid);
        }

        ExecutionContext.getContext(request).setCurrentExecution(execution);    
    }

    /**
     * Return a list of URL strings for the tabs of this panel portlet.
     * @param portletRequest
     * @return list of URLs for action forwards
     */

    public static List getURLs(PortletRequest portletRequest) {
        if(logger.isLogging(111)){
            logger.entry(111, "getURLs");
        }
        // One URL is built for each tab name, so the list has the same length as _tabNames.
        List lists = new ArrayList(_tabNames.length);        
        try{

                PortletApiUtils utils = PortletApiUtils.getUtilsInstance();      
                for(int i=0; i< _tabNames.length; i++){
                    // A new URL is created on each pass because each needs its own tab index; with
                    // three tabs the values are "0", "1" and "2".
                    Object url = utils.createPortletURIWithStrutsURL(portletRequest, CHANGE_PROPERTIES_TAB_ACTION);
                    utils.addParameter(url, TAB_INDEX, "" + i);
                    lists.add(url.toString());
                }        
         }catch(Exception e){
             // Errors are printed rather than rethrown, so the caller gets the URLs built before
             // the failure, which may be an empty list.
             e.printStackTrace();
        }
        
         if(logger.isLogging(111)){
            logger.exit(111, "getURLs", lists);
        } 
         
        return lists;
    }

}
