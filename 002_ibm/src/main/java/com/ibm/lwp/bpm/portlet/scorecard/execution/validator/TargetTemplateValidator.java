/*
 * Validates a target template in one of two modes set before `validate` is called.
 * `SELECT_TARGET_TEMPLATE` (0) checks that at least one template was chosen. Any other mode value
 * checks the export fields: category, then name, then description. Each later export check runs
 * only while the inherited fail flag is false, so one status message is set at most. Every failure
 * adds an error property named after the form field and places a `WpsException` under
 * `STATUS_MESSAGE` on the request.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Perform target template selection and export validation.
 */
public class TargetTemplateValidator extends BaseValidator {
            
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(TargetTemplateValidator.class);
    /**
     * Compared only with 0. For example, 1 and 5 both run the export check.
     */
    private int mode;
    /**
     * Must be set by the caller before validating in select mode; at its default of 0, the
     * selection check always reports an error.
     */
    private int selectedTargetTemplateCount = 0;
    public static final int SELECT_TARGET_TEMPLATE = 0;
    public static final int EXPORT_TARGET_TEMPLATE = 1;
    
	public TargetTemplateValidator() {
	}

    public TargetTemplateValidator(ExecutionActionForm form, PortletRequest request) {
		super(form, request);
    }

    public void validate(){
        if (this.getMode() == SELECT_TARGET_TEMPLATE) {
    		this.verifyTargetTemplateSelection();        
        }else {
            this.verifyTargetTemplateExport();
        }
    }

    public void verifyTargetTemplateSelection() {
        // Adds the error and status message but leaves the fail flag unchanged, so callers see
        // this failure through the errors.
        if ( this.getSelectedTargetTemplateCount() == 0){
            this.getErrors().add("selectTemplate", null);
            WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_TARGET_TEMPLATE_NOT_SELECTED_0);
            this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
        }
    }
    
    public void verifyTargetTemplateExport() {
        
        if (logger.isLogging(111)) 
            logger.entry(111, "verifyTargetTemplateExport");

        // The flag is not reset here, so it must be false on entry or the name and description
        // checks are skipped.
        verifyCategory(((ExecutionActionForm)this.getActionForm()).getTemplateCategoryName());
        if (!this.isValidationFail()) {
            verifyTemplateName(((ExecutionActionForm)this.getActionForm()).getTemplateName().trim());
        }        
        if (!this.isValidationFail()) {
            verifyTemplateDescription(((ExecutionActionForm)this.getActionForm()).getTemplateDescription().trim());
        }        
        
        if (logger.isLogging(111)) 
            logger.exit(111, "verifyTargetTemplateExport");

    }

    public void verifyCategory(String category) {
        
        // The label comes from the label manager in the request's locale and names the category
        // field in the "value required" message.
        String label = this.getLabelManager().getLabelByKey("wbse.scorecard.text.targetTemplate.export.templateCategoryName", this.getRequestLocale(), this.getNonconfiglabels());

        
        // `isBlankOrNull` is true for null or whitespace-only text. The category is not trimmed,
        // so surrounding spaces count toward the 256 limit measured with the request's encoding.
        if (GenericValidator.isBlankOrNull(category)) {
            this.getErrors().add("templateCategoryName", null);
            WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[]{label});
            this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
            this.setValidationFail(true);

        } else if (StringUtil.getLength(category,this.getRequest().getCharacterEncoding()) > 256) {
            this.getErrors().add("templateCategoryName", null);
            WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NAME_0);
            this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
            this.setValidationFail(true);
        }
    }

    public void verifyTemplateName(String templateName) {
		
        String label = this.getLabelManager().getLabelByKey("wbse.scorecard.text.targetTemplate.export.templateName", this.getRequestLocale(), this.getNonconfiglabels());

		// The name arrives trimmed, so "  a  " is measured as "a" against the same 256 limit.
		if (GenericValidator.isBlankOrNull(templateName)) {
            this.getErrors().add("templateName", null);
            WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[]{label});
            this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
            this.setValidationFail(true);
			
		} else if (StringUtil.getLength(templateName,this.getRequest().getCharacterEncoding()) > 256) {
            this.getErrors().add("templateName", null);
            WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NAME_0);
            this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
            this.setValidationFail(true);
		}
	}    
    
    public void verifyTemplateDescription(String templateDescription) {

        // The description is optional: blank text passes, and only non-blank text over 1024 as
        // measured by `StringUtil.getLength` fails.
        if (!GenericValidator.isBlankOrNull(templateDescription)) {
            if (StringUtil.getLength(templateDescription,this.getRequest().getCharacterEncoding()) > 1024) {
                this.getErrors().add("templateDescription", null);
                WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_DESCRIPTION_0);
                this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
                this.setValidationFail(true);
			}	
		}
	}
    
    public int getSelectedTargetTemplateCount() {
        return selectedTargetTemplateCount;
    }

    public void setSelectedTargetTemplateCount(int selectedTargetTemplateCount) {
        this.selectedTargetTemplateCount  = selectedTargetTemplateCount;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
