/*
 * Runs the target schedule dialogs of a scorecard portlet: viewing and saving a target schedule,
 * applying a template to it, and exporting it as a template. Each of the three init methods builds
 * a fresh TargetScheduleProcessor, lets it load its data, and stores it in the request's
 * ExecutionContext. The save, cancel, done, template and export methods fetch that stored
 * processor again, so one of the inits must have run earlier in the same context. Only init
 * catches exceptions. It reports failure through a status message and a "failure" forward, while
 * the other methods let exceptions propagate to the framework.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.TargetScheduleProcessor;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TargetScheduleAction  extends WpsDispatchAction {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Resolves this class through classForName only when the cached Class field is still null, and
     * stores it there. The later targetScheduleActionClass field has no initializer, so this value
     * survives class initialization. Giving that field an explicit "= null" would reset it once
     * this line has run.
     */
    private static Logger logger = LogManager.getLogManager().
            getLogger((TargetScheduleAction.targetScheduleActionClass==null ?
                    (TargetScheduleAction.targetScheduleActionClass= classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.action.TargetScheduleAction")) : TargetScheduleAction.targetScheduleActionClass));
    /**
     * Cache for the Class object that the logger initializer looks up by name; it is written once
     * during class initialization.
     */
    static Class targetScheduleActionClass;

    /**
     * Opens the view target schedule dialog. A new processor is initialized from the form and
     * request and registered in the ExecutionContext. A Struts transaction token is then saved so
     * that save can detect a repeated submit. Any failure is turned into a WpsException status
     * message and the "failure" forward.
     */
    public ActionForward init(ActionMapping mapping,
                              ActionForm form,
                              PortletRequest request) {
      
      if (logger.isLogging(111)) {
          logger.entry(111, "init");
      }

      boolean success = true;
      WpsException exception = null;
    
      StateBean stateBean = StateBean.getState(request);     
      // Clears the filter panel flag before the dialog is shown, on both the success and the
      // failure path.
      stateBean.removeShowFilterPanel();
      
      try {
        // A fresh processor replaces any processor left in the context by an earlier dialog. It is
        // stored only after its init has completed, so a failed init leaves the previous one in
        // place.
        TargetScheduleProcessor processor = new TargetScheduleProcessor();
        processor.init(form, request);
        ExecutionContext executionContext = 
            ExecutionContext.getContext(request);
        executionContext.setTargetScheduleProcessor(processor);
        // Stores the token that save checks later. Because this comes after
        // setTargetScheduleProcessor, no token is saved when init throws.
        saveToken(request);
      } catch (WBPMCommandException wbpme) {
          // A permission failure becomes the no-permission message without logging and without a
          // cause. Every other command error is logged and wrapped with its cause as a generic
          // error.
          if (wbpme.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
              exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
          }
          else {
              logger.text(100, "init", "WBPMCommandException", 
                      wbpme);
              exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
              exception.initCause(wbpme);
          }
          // Success is cleared in both catch branches, which selects the failure forward below.
          success = false;
      } catch (Exception e) {
          // Any other exception, including runtime ones, is treated like a non-permission command
          // error: it is logged and wrapped as a generic error.
          logger.text(100, "init", "Exception", e);
          exception = new WpsException(ScorecardMessages.WBPM_ERROR_0); 
          exception.initCause(e);          
          success = false;
      }
      
      // add the exception to the request
      request.setAttribute(ScorecardConstants.STATUS_MESSAGE, 
                           exception);

      if (logger.isLogging(111)) {
          logger.exit(111, "init");
      }

      // On success exception is still null, so the status message attribute set above is null.
      // Failure also drops the current objective, so the "failure" page does not reopen the
      // objective that could not be loaded.
      String forwardString = "";
      if (success) {
          forwardString = "success";
      } else {
          StateBean sb = StateBean.getState(request);
          sb.removeCurrentObjective();
          forwardString = "failure";
      }
      return mapping.findForward(forwardString);
      
    }

    /*=============================================================*/
    /* View Target Schedule -> Save                                */
    /*=============================================================*/

    public ActionForward save(ActionMapping mapping, 
                              ActionForm form, 
                              PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "save");
        }
        
        // Only the first submit after init carries the token that matches the one saved in init.
        // resetToken then discards it, so a repeated submit skips the processor's save.
        if (this.isTokenValid(request)) {

            ExecutionContext.getContext(request).getTargetScheduleProcessor().save(form, 
                                                                   request);
            this.resetToken(request);
        } 

        if (logger.isLogging(111)) {
            logger.exit(111, "save");
        }

        // The "success" forward is returned even when the token check failed and nothing was
        // saved.
        return mapping.findForward("success");
    }
  
    /*==============================================================*/
    /* View Target Schedule -> Cancel                               */
    /*==============================================================*/

    public ActionForward cancel(ActionMapping mapping, 
                                ActionForm form, 
                                PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "cancel");
        }
        
        // Relies on the processor stored by init. The processor's cancel receives only the
        // request, not the form.
        ExecutionContext.getContext(request).getTargetScheduleProcessor().cancel(request);

        if (logger.isLogging(111)) {
            logger.exit(111, "cancel");
        }

        return mapping.findForward("success");
    }

    /*==========================================================*/
    /* View Target Schedule -> Done                             */
    /*==========================================================*/

    public ActionForward done(ActionMapping mapping, 
                              ActionForm form, 
                              PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "done");
        }
        
        // Like cancel, passes only the request to the processor stored by init.
        ExecutionContext.getContext(request).getTargetScheduleProcessor().done(request);

        if (logger.isLogging(111)) {
            logger.exit(111, "done");
        }

        return mapping.findForward("success");
    }

    /*========================================================================*/
    /* Select Target Schedule Template for Score Card -> Apply Template (Init)*/
    /*========================================================================*/

    public ActionForward selectTargetTemplateInit(ActionMapping mapping,
                                                  ActionForm form,
                                                  PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "selectTargetTemplateInit");
        }

        // Starts the apply-template dialog with its own new processor, replacing any schedule
        // processor in the context. No exception handling or token is used here, unlike init.
        TargetScheduleProcessor processor = new TargetScheduleProcessor();
        processor.selectTargetTemplateInit(form, request);

        ExecutionContext executionContext = 
            ExecutionContext.getContext(request);
        executionContext.setTargetScheduleProcessor(processor);

        if (logger.isLogging(111)) {
            logger.exit(111, "selectTargetTemplateInit");
        }

        return mapping.findForward("success");
    }

    /*========================================================================*/
    /* Select Target Schedule Template for Score Card -> Apply Template (Save)*/
    /*========================================================================*/

    public ActionForward selectTargetTemplateSave(ActionMapping mapping, 
        ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "selectTargetTemplateSave");
        }
                
        String forwardString;
        // The processor returns a collection of errors. An empty result leads to "success" and a
        // non-empty one to "failure"; the errors are not stored on the request in this method.
        if (ExecutionContext.getContext(request).getTargetScheduleProcessor().selectTargetTemplateSave(form, request).isEmpty()) {
            forwardString = "success";
        } else {
            forwardString = "failure";
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "selectTargetTemplateSave");
        }
                
        return mapping.findForward(forwardString);
    }
    
    /*========================================================================*/
    /* Select Target Schedule Template for Score Card -> Apply Template (Cancel)*/
    /*========================================================================*/ 
    
    public ActionForward selectTargetTemplateCancel(ActionMapping mapping, 
            ActionForm form, PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "selectTargetTemplateCancel");
        }
         
        // Uses the processor stored by selectTargetTemplateInit.
        ExecutionContext.getContext(request).getTargetScheduleProcessor().selectTargetTemplateCancel(form, request);        

        if (logger.isLogging(111)) {
            logger.exit(111, "selectTargetTemplateCancel");
        }

        return mapping.findForward("success");
    }
    
    /*=============================================================================*/
    /* Select Target Schedule Template for Score Card -> Apply Template (Category) */
    /*=============================================================================*/
    
    public ActionForward selectTargetTemplateCategory(ActionMapping mapping,
                                                      ActionForm form,
                                                      PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "selectTargetTemplateCategory");
        }

        // Called while choosing a template, presumably to change the category shown. It also uses
        // the processor from selectTargetTemplateInit and always forwards to "success".
        ExecutionContext.getContext(request).getTargetScheduleProcessor().selectTargetTemplateCategory(form, request);

        if (logger.isLogging(111)) {
            logger.exit(111, "selectTargetTemplateCategory");
        }

        return mapping.findForward("success");
    }
    
    /*=========================================================================*/
    /* Export View Target Schedule to Target Schedule Template -> Save (Init)  */
    /*=========================================================================*/
    
    public ActionForward exportTargetScheduleAsTemplateInit(ActionMapping mapping, 
                                                    ActionForm form, 
                                                    PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger.entry(111, "exportTargetScheduleAsTemplateInit");
        }

        // Starts the export-as-template dialog with a new processor, which replaces the one used
        // by the other dialogs in the same context.
        TargetScheduleProcessor processor = new TargetScheduleProcessor();
        processor.exportTargetScheduleAsTemplateInit(form, request);
        ExecutionContext executionContext = 
            ExecutionContext.getContext(request);
        executionContext.setTargetScheduleProcessor(processor);
    
        if (logger.isLogging(111)) {
            logger.exit(111, "exportTargetScheduleAsTemplateInit");
        }

        return mapping.findForward("success");
    }    
    

    /*=========================================================================*/
    /* Export View Target Schedule to Target Schedule Template -> Save (Save)  */
    /*=========================================================================*/
    
    public ActionForward exportTargetScheduleAsTemplateSave(ActionMapping mapping, 
                                         ActionForm form, 
                                         PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "exportTargetScheduleAsTemplateSave");    
        }
                
        // The processor validates and saves the export. Its ActionErrors are stored with
        // saveErrors only when non-empty, so the "failure" page can display them.
        ActionErrors errors = ExecutionContext.getContext(request).getTargetScheduleProcessor().exportTargetScheduleAsTemplateSave(form, request);
        String forwardString;
        if (errors.isEmpty()) {
            forwardString = "success";    
        } else {
          saveErrors(request, errors);
          
          forwardString = "failure";
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "exportTargetScheduleAsTemplateSave"); 
        }
                
        return mapping.findForward(forwardString);
    }
    
    /*=======================================================================*/
    /* Export View Target Schedule to Target Schedule Template -> Save (Cancel)  */
    /*=======================================================================*/
    
    public ActionForward exportTargetScheduleAsTemplateCancel(ActionMapping mapping, 
                                                    ActionForm form, 
                                                    PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "exportTargetScheduleAsTemplateCancel");
        }
         
        // Abandons the export through the processor stored by exportTargetScheduleAsTemplateInit.
        ExecutionContext.getContext(request).getTargetScheduleProcessor().exportTargetScheduleAsTemplateCancel(form, request);        

        if (logger.isLogging(111)) {
            logger.exit(111, "exportTargetScheduleAsTemplateCancel");
        }

        return mapping.findForward("success");
    }

    /*=========================================================================*/
    /* Export View Target Schedule to Target Schedule Template -> Return (Return) */
    /*=========================================================================*/
    
    public ActionForward exportTargetScheduleAsTemplateReturn(ActionMapping mapping, 
                                                    ActionForm form, 
                                                    PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "exportTargetScheduleAsTemplateCancel");
        }
         
        // Performs the same processor call as exportTargetScheduleAsTemplateCancel, so returning
        // from the export page undoes it in the same way.
        ExecutionContext.getContext(request).getTargetScheduleProcessor().exportTargetScheduleAsTemplateCancel(form, request);        

        if (logger.isLogging(111)) {
            logger.exit(111, "exportTargetScheduleAsTemplateCancel");
        }

        return mapping.findForward("success");
    }
    
    /**
     * Loads a class by its fully qualified name. A ClassNotFoundException is rethrown as a
     * NoClassDefFoundError carrying it as the cause, so callers such as the static logger
     * initializer need not handle a checked exception.
     */
    static Class classForName(String className) {
        Class class1;
        try {
            class1 = Class.forName(className);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return class1;
    }

}
