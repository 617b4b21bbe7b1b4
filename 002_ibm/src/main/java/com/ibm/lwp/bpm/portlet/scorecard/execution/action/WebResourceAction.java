/*
 * Handles the create, update and delete steps of the common web resources dialogs. Each method
 * delegates to a static method of WebResourceProcessor, so this action keeps no processor in the
 * request context. Only the two save steps that return validation errors can fail. In those cases
 * the errors are stored on the request with saveErrors and the "failure" forward is taken; all
 * other steps forward to "success". Exceptions from the processor propagate to the framework.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResourceProcessor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.WebResourceValidator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WebResourceAction extends WpsDispatchAction {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Resolves the class by name only while the cached webResourceActionClass is null, then caches
     * it. That field is declared later with no initializer, so the cached value stays set after
     * class initialization.
     */
    private static Logger logger = (logger =
        LogManager.getLogManager().getLogger((WebResourceAction.webResourceActionClass==null ?
                (WebResourceAction.webResourceActionClass=classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.action.WebResourceAction")) : WebResourceAction.webResourceActionClass)));

    public WebResourceAction() {
        super();
    }
    
    /*=================================================================================*/
    /* Common Web Resources -> Create New                                              */
    /*=================================================================================*/
    
    public ActionForward createWebResourceInit(ActionMapping mapping, 
                                               ActionForm form, 
                                               PortletRequest request) throws Exception {
        
        // Prepares the create dialog from the form and request. No state is held here between this
        // call and createWebResourceSave.
        WebResourceProcessor.createWebResourceInit(form, request);
        return mapping.findForward("success");
    }

    /*=================================================================================*/
    /* Common Web Resources -> Create New                                              */
    /*=================================================================================*/

    public ActionForward createWebResourceSave(ActionMapping mapping, 
                                               ActionForm form, 
                                               PortletRequest request) throws Exception {
        String forwardString = "success";        
        
        // The processor returns a validator, and its error collection is checked. For example, one
        // reported error makes the collection non-empty, so the errors are saved for the page and
        // "failure" is returned.
        WebResourceValidator webResourceValidator = WebResourceProcessor.createWebResourceSave(form, request);        
        if (! webResourceValidator.getErrors().isEmpty()) {
            saveErrors(request,webResourceValidator.getErrors());
            forwardString = "failure";                  
        }                                    
        return mapping.findForward(forwardString);
    }

    /*=================================================================================*/
    /* Common Web Resources -> Create New                                              */
    /*=================================================================================*/
    
    public ActionForward createWebResourceCancel(ActionMapping mapping, 
                                                 ActionForm form, 
                                                 PortletRequest request) throws Exception {
        // Only the request is passed on, so the form contents are not used when cancelling a
        // create.
        WebResourceProcessor.createWebResourceCancel(request);
        return mapping.findForward("success");
    }

    /*=================================================================================*/
    /* Common Web Resources -> Update (Init)                                           */
    /*=================================================================================*/
    
    public ActionForward updateWebResourceInit(ActionMapping mapping, 
                                               ActionForm form, 
                                               PortletRequest request) throws Exception {
        
        // Loads the resource being updated into the form through the processor.
        WebResourceProcessor.updateWebResourceInit(form, request);
        return mapping.findForward("success");
    }

    /*=================================================================================*/
    /* Common Web Resources -> Update (Save)                                           */
    /*=================================================================================*/

    public ActionForward updateWebResourceSave(ActionMapping mapping, 
                                               ActionForm form, 
                                               PortletRequest request) throws Exception {
        String forwardString = "success";
        
        // Unlike the create path, the processor returns the ActionErrors directly. Non-empty
        // errors are stored on the request and select "failure".
        ActionErrors errors = WebResourceProcessor.updateWebResourceSave(form, request);
        if (!errors.isEmpty()) {
            saveErrors(request, errors);                
            forwardString = "failure";
        }
        
        return mapping.findForward(forwardString);
    }

    /*=================================================================================*/
    /* Common Web Resources -> Update (Cancel)                                         */
    /*=================================================================================*/
    
    public ActionForward updateWebResourceCancel(ActionMapping mapping, 
                                     ActionForm form, 
                                     PortletRequest request) throws Exception {
    
        // Cancelling an update passes both the form and the request, unlike
        // createWebResourceCancel.
        WebResourceProcessor.updateWebResourceCancel(form, request);
        return mapping.findForward("success");
    }    
  
    /*=================================================================================*/
    /* Common Web Resources -> Delete                                                  */
    /*=================================================================================*/
    
    public ActionForward deleteWebResourceSave(ActionMapping mapping, 
                                               ActionForm form, 
                                               PortletRequest request) throws Exception {
        
        // The delete step returns no errors to check, so it always forwards to "success" unless
        // the processor throws.
        WebResourceProcessor.deleteWebResourceSave(form, request);
        return mapping.findForward("success");
    }    

    /**
     * Returns the Class for a fully qualified name. A ClassNotFoundException becomes a
     * NoClassDefFoundError with the original as its cause, which lets the static logger
     * initializer call it without a try block.
     */
    static Class classForName(String s) {
        Class class1;
        try {
            class1 = Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return class1;
    } 
    /**
     * Filled once by the logger initializer. It stays without an initializer so that the cached
     * Class set earlier in class initialization is kept.
     */
    static Class webResourceActionClass;
}
