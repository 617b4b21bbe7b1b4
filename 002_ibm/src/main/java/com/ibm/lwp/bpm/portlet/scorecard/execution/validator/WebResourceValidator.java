/*
 * Checks the web-resource fields of an ExecutionActionForm during a portlet request. The external
 * link is checked first, and the resource name only if that check passed. Each check builds at
 * most one WpsException from a message key and a localized field label. On failure it adds an
 * error under the field name, stores the exception as the request's status-message attribute and
 * sets the shared fail flag in BaseValidator. The name check also scans the ExecutionContext's
 * web-resource list for a clash, and its behavior depends on mode, which callers set before
 * calling validate.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil;
import com.ibm.portal.WpsException;

import java.util.ArrayList;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;

public class WebResourceValidator extends BaseValidator {
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. " //$NON-NLS-1$
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "IBM Corp."; //$NON-NLS-1$
    
    

    /**
     * Holds CREATE_WEB_RESOURCE or UPDATE_WEB_RESOURCE. An int field starts at 0, so a validator
     * whose mode is never set acts in create mode and always runs the duplicate search.
     */
    private int mode;

    public WebResourceValidator(){
        
    }
    
    public WebResourceValidator(ExecutionActionForm form, PortletRequest req) {
        super(form, req);  
        
    }
    
    /**
     * The name check is skipped whenever the fail flag is already set, whether by the link check
     * or by earlier validation. This keeps the name check from replacing a status message that is
     * already stored.
     */
    public void validate(){
        verifyExternalLink();
        if (!isValidationFail()) {
            verifyResourceName();
        }
    }
    
    
    
    /**
     * Only acts when the chosen resource kind is "external_resource"; for any other kind nothing
     * is flagged here.
     */
    public void verifyExternalLink() {
        WpsException we = null;
        if (((ExecutionActionForm) getActionForm()).getWebResource().equals("external_resource")) {
             String label = getLabelManager().getLabelByKey("wbse.scorecard.text.bookmark.externalLink", getRequestLocale(), getConfiglabels());
             String link = ((ExecutionActionForm) getActionForm()).getExternalLink();
             // A null or whitespace-only link gets the required-value message, with the localized
             // label as its argument.
             if (GenericValidator.isBlankOrNull(link)) {
                 we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[] {label});
             } else if (StringUtil.getLength(link, getRequest().getCharacterEncoding()) > 1024) {
                 we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_LINK_0);
            }
        }
        // Failure reporting: an error entry keyed "externalLink" with a null message, the
        // exception as the status message, and the flag that stops validate.
        if (we != null) {
            getErrors().add("externalLink", null);
            getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, we);
            setValidationFail(true);
       } 
        
    }
    
    
    /**
     * Runs for every resource kind except "no_resource"; only the first failing rule produces a
     * message.
     */
    public void verifyResourceName() {
        
        WpsException we = null;
        if (!((ExecutionActionForm) getActionForm()).getWebResource().equals("no_resource")) {
             String label = getLabelManager().getLabelByKey("wbse.scorecard.text.bookmark.name", getRequestLocale(), getConfiglabels());
             // The trimmed name is used for the blank and length checks, so "   " counts as
             // missing.
             String name = ((ExecutionActionForm) getActionForm()).getResourceName().trim();
    
             if (GenericValidator.isBlankOrNull(name)) {
                 we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[] {label});
             } else if (StringUtil.getLength(name, getRequest().getCharacterEncoding()) > 256) {
                 we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NAME_0);
             } else {
                 // only look for duplicates when creating or when the name was changed
                 boolean ok = false;
                 // In create mode the search always runs. In update mode it runs only when the
                 // name differs from the stored one, so an unchanged resource is not reported as
                 // clashing with itself.
                 if (getMode() == CREATE_WEB_RESOURCE){
                     ok = true;
                 }else {
                     // Relies on the context's current web-resource index pointing at the entry
                     // being edited in the same list that is searched below.
                     WebResource curRes = (WebResource)ExecutionContext.getContext(getRequest()).getWebResources().get(ExecutionContext.getContext(getRequest()).getCurrentWebResourceIndex());
                     if (!((ExecutionActionForm) getActionForm()).getResourceName().equals(curRes.getName())){
                         ok = true;
                     }
                 }

                 if (ok) {
                     String toLookFor = ((ExecutionActionForm) getActionForm()).getResourceName();
                     ArrayList list = ExecutionContext.getContext(getRequest()).getWebResources();
                     WebResource resource = null;
                     // Linear scan over the context list; the first live entry with an equal name
                     // sets the exception and ends the loop.
                     for (int i = 0; i < list.size(); i++) {
                         resource = (WebResource) list.get(i);
                         // state 3 marks a deleted resource
                         if ((resource.getState() != 3) && (resource.getName().equals(toLookFor))) {
                             we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_BOOKMARK_NAME_DUPLICATE_0, new Object[] {label});
                             break;
                         }
                     }
                 }
             }
        }
        // Same reporting as the link check, but the error is keyed "resourceName".
        if (we != null) {
            getErrors().add("resourceName", null);
            getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, we);
            setValidationFail(true);
        } 
    }
    
    
    /**
     * Static accessor for the update-mode constant, value 1.
     */
    public static int getUPDATE_WEB_RESOURCE() {
        return UPDATE_WEB_RESOURCE;
    }
    
    public int getMode(){
        return mode;
    }

    /**
     * Must be called before validate for update mode to take effect; any other value than 0 is
     * treated as update by verifyResourceName.
     */
    public void setMode(int theMode){
        mode = theMode;
    }    

    /**
     * Mode for creating a web resource.
     */
    public static final int CREATE_WEB_RESOURCE = 0;

    /**
     * Mode for updating a web resource.
     */
    public static final int UPDATE_WEB_RESOURCE = 1;

}
