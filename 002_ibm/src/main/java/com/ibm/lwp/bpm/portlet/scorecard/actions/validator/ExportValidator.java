/*
 * Checks the date range typed into an export form before an export runs. validate() calls
 * verifyDate() only when the form asks for a specific date range. verifyDate() parses the from
 * date and then the to date with the request locale, converts each through
 * ImportExportUtil.getDateTime with the client timezone offset kept in the StateBean, and then
 * checks their order. A failure sets a flag, adds an ActionErrors entry keyed by field name, and
 * stores a WpsException on the request as the status message. Use the two-argument constructor, or
 * the setters, before validate(), because the no-argument constructor leaves the form, request and
 * state null.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions.validator;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ExportActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ImportExportUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;

public class ExportValidator {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
    "\u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with Example Corp.";

    // class the logger is named after, loaded on first use
    static Class exportActionClass;
    /**
     * The logger is named after the export action class, which classForName loads by name during
     * static initialisation; the cached Class is reused if it is already set.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(exportActionClass==null?(exportActionClass=classForName("com.ibm.lwp.bpm.portlet.scorecard.actions.ExportAction")):exportActionClass);
    
    private ExportActionForm _exportActionForm = null;
    private PortletRequest _request = null;
    private StateBean _state = null;
    private ActionErrors _errors = null;
    /**
     * Stays false unless verifyDate ran and found a problem; validate() without the specify-date
     * option never changes it.
     */
    private boolean _dateValidationFail = false;

    /**
     * Constructor
     */
    public ExportValidator()
    {
        // Only the error list is created here; the form, request and state bean must be set before
        // validate() or verifyDate() is called.
        setErrors(new ActionErrors());
    }

    /**
     * Constructor
     */
    public ExportValidator(ExportActionForm actionForm, PortletRequest request)
    {
        setExportActionForm(actionForm);
        setRequest(request);
        // The state bean holds the client timezone offset that verifyDate applies to both dates.
        setStateBean(request);
        setErrors(new ActionErrors());

    }
    /**
     * validate export action form
     */
    public void validate()
    {
        if( logger.isLogging(111) ) {
            logger.entry(111, "validate");
        }
        
        // When no specific range is requested, no checks run and the error list stays empty.
        if (getExportActionForm().isExportSpecifyDate())
        {
            verifyDate();
        }
  
        if( logger.isLogging(111) ) {
            logger.exit(111, "validate");
        }   
    }
    /**
     * verify date
     */
    public void verifyDate()
    {
        if( logger.isLogging(111) ) {
            logger.entry(111, "verifyDate");
        }
        
        // Reset first so that a validator reused for another request does not keep an earlier
        // failure.
        setDateValidationFail(false);
        Date date = null;
        Date exportFromDate = null;
        Date exportToDate = null;
        int timezone = 0;
        WpsException ex = null;
        // A blank or null from date fails the same way as one that cannot be parsed; the parse
        // only tests validity, and the stored value comes from getDateTime.
        if (!GenericValidator.isBlankOrNull (getExportActionForm().getExportFromDate())) 
        {
            date = TimeUtil.parseDate(getRequest().getLocale(), getExportActionForm().getExportFromDate());
            if (null == date) 
            {
                setDateValidationFail(true);
                getErrors().add("exportFromDate",null);
                ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_0);
            }
            else
            {
//              apply the client timezone offset
                timezone = getStateBean().getClientTimezoneOffset();
                exportFromDate = ImportExportUtil.getDateTime(getRequest(),getExportActionForm().getExportFromDate(),timezone);
           }
        }
        else   // fromDate is null 
        {
            setDateValidationFail(true);
            getErrors().add("exportFromDate",null);
            ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_0);
        }
        // The to date is examined only when the from date passed, so each call records at most one
        // field error and one status exception.
        date = null;
        timezone = 0;
        if (!isDateValidationFail())
        {
            if (!GenericValidator.isBlankOrNull (getExportActionForm().getExportToDate())) 
            {
                date = TimeUtil.parseDate(getRequest().getLocale(), getExportActionForm().getExportToDate());
                if (null == date) 
                {
                    setDateValidationFail(true);
                    getErrors().add("exportToDate",null);
                    ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_TO_DATE_0);
                }
                else
                {
//                  apply the client timezone offset
                    timezone = getStateBean().getClientTimezoneOffset();
                    exportToDate = ImportExportUtil.getDateTime(getRequest(),getExportActionForm().getExportToDate(),timezone);
               }
            }
            else   // toDate is null 
            {
                setDateValidationFail(true);
                getErrors().add("exportToDate",null);
                ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_TO_DATE_0);
            }
        }

        if (!isDateValidationFail())
        {
            // before() is strict, so equal dates pass; a to date one day earlier than the from
            // date fails and is reported against the from field.
            if (exportToDate.before(exportFromDate))
            {
                setDateValidationFail(true);
                getErrors().add("exportFromDate",null);
                ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_BEFORE_TO_DATE_0);
            }
         }

        // The attribute is written only on failure, so a successful check leaves any existing
        // status message on the request unchanged.
        if (isDateValidationFail())
            getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
        
        if( logger.isLogging(111) ) {
            logger.exit(111, "verifyDate");
        } 
    }
    /**
     * Get the export action form
     */
    public ExportActionForm getExportActionForm()
    {
        return _exportActionForm;
    }
    /**
     * Get action errors
     */
    public ActionErrors getErrors()
    {
        return _errors;
    }
    /**
     * Get the portlet request
     */
    public PortletRequest getRequest()
    {
        return _request;
    }
    /**
     * Set the export action form
     */
    public void setExportActionForm(ExportActionForm form)
    {
        _exportActionForm = form;
    }
    /**
     * Set the action errors
     */
    public void setErrors(ActionErrors errors)
    {
        _errors = errors;
    }
    /**
     * Set the portlet request
     */
    public void setRequest(PortletRequest request)
    {
        _request = request;
    }
    /**
     * Set state bean
     */
    public void setStateBean(PortletRequest request)
    {
        _state = StateBean.getState(request);
    }
    /**
     * Get state bean
     */
    public StateBean getStateBean()
    {
        return _state;
    }
    /**
     * Check date validation 
     */
    public boolean isDateValidationFail()
    {
        return _dateValidationFail;
    }
    /**
     * Set date validation
     */
    public void setDateValidationFail(boolean bool)
    {
        _dateValidationFail = bool;
    }
    
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the original as its cause,
     * so a missing class stops static initialisation of the logger field.
     */
    static Class classForName(String name){
        Class loaded;
        try{
            loaded = Class.forName(name);
        }

        catch(ClassNotFoundException e){
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return loaded;
    }

}
