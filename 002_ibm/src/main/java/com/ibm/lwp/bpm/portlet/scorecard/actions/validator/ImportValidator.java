/*
 * Checks an import form's optional date range and its uploaded file before an import runs.
 * validate() calls verifyDate() when the form asks for specific dates, and calls verifyFile() only
 * if the date check has not failed, so at most one area is reported per request. verifyDate()
 * parses from and to dates with the request locale, converts them with the client timezone offset
 * from the StateBean, and checks their order. verifyFile() requires a non-blank file name and a
 * readable upload stream, then a file suffix that matches the chosen format. Each failure sets its
 * own flag, adds an ActionErrors entry keyed by field name and stores a WpsException on the
 * request as the status message.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions.validator;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ImportActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ImportExportUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

public class ImportValidator {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
    "\u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with Example Corp.";
    
    // class the logger is named after, loaded on first use
    static Class importActionClass;
    /**
     * The logger is named after the import action class, which classForName loads by name during
     * static initialisation.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(importActionClass==null?(importActionClass=classForName("com.ibm.lwp.bpm.portlet.scorecard.actions.ImportAction")):importActionClass);
    
    private ImportActionForm _importActionForm = null;
    private PortletRequest _request = null;
    private StateBean _state = null;

    private ActionErrors _errors = null;
    private boolean _dateValidationFail = false;
    /**
     * Kept apart from the date flag so callers can tell whether the dates or the file caused the
     * failure.
     */
    private boolean _fileValidationFail = false;

    /**
     * Constructor
     */
    public ImportValidator()
    {
        // Only the error list is created; the form, request and state bean must be set through the
        // setters before validating.
        setErrors(new ActionErrors());
    }

    /**
     * Constructor
     */
    public ImportValidator(ImportActionForm actionForm, PortletRequest request)
    {
        setImportActionForm(actionForm);
        setRequest(request);
        // The state bean supplies the client timezone offset used when converting both dates.
        setStateBean(request);
        setErrors(new ActionErrors());

    }
    /**
     * validate import action form
     */
    public void validate()
    {
        // When no specific range is requested, the date flag keeps its current value, which is
        // false for a new validator, so the file check still runs.
        if (getImportActionForm().getImportSpecifyDate())
            verifyDate();
        // A date failure skips the file check, so the status message on the request describes the
        // date problem.
        if (! isDateValidationFail())
            verifyFile();
    }
    /**
     * verify date
     */
    public void verifyDate()
    {
        if( logger.isLogging(111) ) {
            logger.entry(111, "verifyDate");
        }
        
        // Reset so that a reused validator does not carry over an earlier failure.
        setDateValidationFail(false);
        Date date = null;
        Date importFromDate = null;
        Date importToDate = null;
        int timezone = 0;
        WpsException ex = null;
        if (!GenericValidator.isBlankOrNull (getImportActionForm().getImportFromDate())) 
        {
            // Traces the entered from text and the client offset before parsing, only when that
            // logging level is on.
            if( logger.isLogging(111) ) {
                logger.text(111, "verifyDate", "specified date:"+getImportActionForm().getImportFromDate());
                logger.text(111, "verifyDate", "specified date:"+getStateBean().getClientTimezoneOffset());
            }
            // The parse only tests whether the text is a valid date in the request locale; the
            // stored value comes from getDateTime with the offset applied.
            date = TimeUtil.parseDate(getRequest().getLocale(), getImportActionForm().getImportFromDate());
            if (null == date) 
            {
                setDateValidationFail(true);
                getErrors().add("importFromDate",null);
                ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_0);
            }
            else
            {
//              apply the client timezone offset
                timezone = getStateBean().getClientTimezoneOffset();
                importFromDate = ImportExportUtil.getDateTime(getRequest(),getImportActionForm().getImportFromDate(),timezone);
           }
        }
        else   // from date is null 
        {
            // A blank or null from date is treated like an unparseable one.
            setDateValidationFail(true);
            getErrors().add("importFromDate",null);
            ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_0);
        }
        date = null;
        timezone = 0;
        // The to date is checked only after a valid from date, so each call adds at most one date
        // error.
        if (!isDateValidationFail())
        {
            if (!GenericValidator.isBlankOrNull (getImportActionForm().getImportToDate())) 
            {
                if( logger.isLogging(111) ) {
                    logger.text(111, "verifyDate", "specified date:"+getImportActionForm().getImportToDate());
                    logger.text(111, "verifyDate", "specified date:"+getStateBean().getClientTimezoneOffset());
                }
                date = TimeUtil.parseDate(getRequest().getLocale(), getImportActionForm().getImportToDate());
                if (null == date) 
                {
                    setDateValidationFail(true);
                    getErrors().add("importToDate",null);
                    ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_TO_DATE_0);
                }
                else
                {
//                  apply the client timezone offset
                    timezone = getStateBean().getClientTimezoneOffset();
                    importToDate = ImportExportUtil.getDateTime(getRequest(),getImportActionForm().getImportToDate(),timezone);
               }
            }
            else   // toDate is null 
            {
                setDateValidationFail(true);
                getErrors().add("importToDate",null);
                ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_TO_DATE_0);
            }
        }

        if (!isDateValidationFail())
        {
            // before() is strict: equal dates pass, and a to date earlier than the from date is
            // reported against the from field.
            if (importToDate.before(importFromDate))
            {
                setDateValidationFail(true);
                getErrors().add("importFromDate",null);
                ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_BEFORE_TO_DATE_0);
            }
         }

        // Written only on failure; success leaves any existing status message untouched.
        if (isDateValidationFail())
            getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
        
        if( logger.isLogging(111) ) {
            logger.exit(111, "verifyDate");
        } 
    }
    /**
     * verify file name
     */
    public void verifyFile()
    {
        
        if( logger.isLogging(111) ) {
            logger.entry(111, "verifyFile");
        }
        
        // Reset so that a previous file failure does not leak into this check.
        setFileValidationFail(false);
        String validate;
        WpsException ex = null;
        FormFile file = null;

        file = getImportActionForm().getImportFileName();
        // A blank name fails at once and skips the stream and suffix checks below, leaving one
        // error entry.
        if (GenericValidator.isBlankOrNull (file.getFileName())) 
        {
            setFileValidationFail(true);
            getErrors().add("importFileName", null);
            if( logger.isLogging(111) ) {
                logger.text(111, "verifyFile", "isBlankOrNull");
            }
            ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_IMPORT_FILE_NAME_NOT_VALID_0);
        }
        if (!isFileValidationFail())
        {
            try
            {
                if( logger.isLogging(111) ) {
                    logger.text(111, "verifyFile", "importFileName:"+file.getFileName());
                }
                // fails when the uploaded file cannot be read
                file.getInputStream().close();
                // The suffix checks below use the client-supplied file name, not the file
                // contents.
                validate     = file.getFileName();
                
                // The chosen format picks the required suffix; endsWith is case-sensitive, and a
                // format value other than the three handled here accepts any suffix.
                int choice = getImportActionForm().getFormat();
                if (choice ==  ScorecardConstants.FILE_FORMAT_EXCEL)
                {
//                  check the file extension
                    if (!validate.endsWith(ScorecardConstants.FILE_EXCEL_EXTENSION))
                    {
                        setFileValidationFail(true);
                        getErrors().add("importFileName", null);
                        ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_IMPORT_FILE_EXTENSION_NOT_VALID_0);
                    }
                }
                else if (choice ==  ScorecardConstants.FILE_FORMAT_ODS)
                {
//                  check the file extension
                    if (!validate.endsWith(ScorecardConstants.FILE_ODS_EXTENSION))
                    {
                        setFileValidationFail(true);
                        getErrors().add("importFileName", null);
                        ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_IMPORT_FILE_EXTENSION_NOT_VALID_0);
                    }
                }
                else if (choice ==  ScorecardConstants.FILE_FORMAT_XML)
                {
//                  check the file extension
                    boolean isXML = false;
                    // The XML format accepts either suffix, so a name ending in the XMI extension
                    // passes as well.
                    boolean isXMI = false;
                    isXML = validate.endsWith(ScorecardConstants.FILE_XML_EXTENSION);
                    isXMI = validate.endsWith(ScorecardConstants.FILE_XMI_EXTENSION);
                    if (!isXML && !isXMI)
                    {
                        setFileValidationFail(true);
                        getErrors().add("importFileName", null);
                        ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_IMPORT_FILE_EXTENSION_NOT_VALID_0);
                    }
                }
           }
            catch (Exception e)
            {
              // Any exception in the block, such as a failure to open the upload stream, is
              // reported as an invalid file name rather than a bad suffix.
              setFileValidationFail(true);
              getErrors().add("importFileName", null);
              ex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_IMPORT_FILE_NAME_NOT_VALID_0);
            }
        }
        // The exception kept is the one from the single check that failed, because a blank name
        // skips the later checks.
        if (isFileValidationFail())
            getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
        
        if( logger.isLogging(111) ) {
            logger.exit(111, "verifyFile");
        }

    }
    /**
     * Get the import action form
     */
    public ImportActionForm getImportActionForm()
    {
        return _importActionForm;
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
     * Set the import action form
     */
    public void setImportActionForm(ImportActionForm form)
    {
        _importActionForm = form;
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
     * Check file validation 
     */
    public boolean isFileValidationFail()
    {
        // True after verifyFile rejected the upload; validate() leaves it false when a date
        // failure skips the file check.
        return _fileValidationFail;
    }
    /**
     * Set file validation
     */
    public void setFileValidationFail(boolean bool)
    {
        _fileValidationFail = bool;
    }
    
    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError with the original as cause, so a
     * missing class stops static initialisation of the logger.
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
