/*
 * Checks the data source settings of an execution form and records the first problem it finds, so
 * the caller can report it. `validate` reads the form's data source value and picks one branch.
 * The manual branch rejects a request that has a direct linkage. The external branch checks the
 * HTTP basic-auth settings, then the web-service basic-auth settings, then the instance inputs
 * against the WSDL document, and stops at the first failure. Each failure puts a `WpsException`
 * under `STATUS_MESSAGE` on the request, adds an error property and sets the inherited fail flag.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.ConfigurationHelper;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.DataSourceHelper;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.InstanceInput;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.IntegrationHelperConstants;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.ValidationResult;
import com.ibm.lwp.bpm.ui.integration.ws.wsdl.WSDLDocument;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class DataSourceValidator extends BaseValidator {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static Logger logger = LogManager.getLogManager().getLogger(DataSourceValidator.class);

	public DataSourceValidator() {
	}

    public DataSourceValidator(ExecutionActionForm form, PortletRequest request) {
		super(form, request);
    }
    
    public void validate(){
    	// Each trace call is guarded by `isLogging(111)`, so its message strings are built only
    	// when that level is enabled.
    	if (logger.isLogging(111)) 
    		logger.entry(111, "validate");
    	
    	// The flag is cleared first so a reused validator does not carry an earlier failure; the
    	// checks below only ever set it to true.
    	this.setValidationFail(false);
    	
    	//Decides which part should be validated
        boolean isExternalTypeSelected = ((ExecutionActionForm)this.getActionForm()).getDataSource().equals("acquire_from_external_source");
        boolean isManualTypeSelected = ((ExecutionActionForm)this.getActionForm()).getDataSource().equals("record_data_manually");
        
        if (logger.isLogging(111)) 
    		logger.text(111, "validate", "isExternalTypeSelected = " + isExternalTypeSelected);
        if (logger.isLogging(111)) 
    		logger.text(111, "validate", "isManualTypeSelected = " + isManualTypeSelected);
        
    	// The two values are mutually exclusive. Any other data source value runs neither check,
    	// and the form passes.
    	if (isExternalTypeSelected) {
    		verifyExternalType();
    	}else if (isManualTypeSelected) {
    		verifyManualType();
    	}

    	if (logger.isLogging(111)) 
    		logger.exit(111, "validate");
    }
    
    /**
     * Fails the validation for the manual type if the request has a direct linkage.
     */
    private void verifyManualType() {
    	if (logger.isLogging(111)) 
    		logger.entry(111, "verifyManualType");
    	
    	// Recording data manually conflicts with a direct linkage on the request, so such a
    	// linkage alone fails the validation.
    	boolean hasDirectLinakge = LinkageUtil.hasDirectLinkage(this.getRequest());
    	
    	if (logger.isLogging(111)) 
    		logger.text(111, "verifyManualType", "hasDirectLinakge = " + hasDirectLinakge );
    	
    	if (hasDirectLinakge) {
    		// The message has no arguments and no error property is added, so only the status
    		// message reports this failure.
    		WpsException e = new WpsException(ScorecardMessages.WBPM_SCORECARD_INVALID_DATASOURCE_0);
    		this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
        	this.setValidationFail(true);
    	}
    	
    	if (logger.isLogging(111)) 
    		logger.exit(111, "verifyManualType");
    }

	/**
	 * Verify External Settings tab settings 
	 */
	private void verifyExternalType() {
		if (logger.isLogging(111)) 
    		logger.entry(111, "verifyExternalType");
		
		// Stays -1 unless input validation fails, and then holds the position of the bad input in
		// the form's list.
		int errorIndex = -1;
		
		ExecutionActionForm actionForm = (ExecutionActionForm)this.getActionForm();
		
		//Verifies the http BasicAuth 
		BasicAuth basicAuth = actionForm.getHttpBasicAuth();
		BasicAuth basicAuthForSoap =actionForm.getWsBasicAuth();
		
		//check for HttpBA if it is not null
		int validationCode = -1;
		String userName = null;
		String password = null;

		// One helper is shared by both basic-auth checks. Its `validateBasicAuth` returns
		// `BASICAUTH_OK` or an error code.
		ConfigurationHelper configHelper = new ConfigurationHelper();
		// validate HTTP BA
		if (basicAuth != null) {
			validationCode = configHelper.validateBasicAuth(basicAuth);
			// Only `USERNAME_ERROR` and `PASSWORD_ERROR` fail the form. Any other non-OK code
			// falls to the default branch and is treated as passing.
			if (validationCode != IntegrationHelperConstants.BASICAUTH_OK) {
				switch (validationCode) {
				case IntegrationHelperConstants.USERNAME_ERROR:
					// invalid user name
					userName = basicAuth.getUsernameLabel() ; 
					// The message names the field by the label stored on the `BasicAuth` object,
					// not by a fixed string.
					WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_VALUE_1, new Object[]{userName});
					this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					// The "http" error keys tie the failure to the HTTP basic-auth fields. The
					// web-service block below uses "ws" keys for its own fields.
					this.getErrors().add("field.ba.http.username.error", null);
					this.setValidationFail(true);
					// Returning at the first failure keeps one status message on the request; the
					// web-service and input checks are skipped.
					return;
					
				case IntegrationHelperConstants.PASSWORD_ERROR:
					// invalid password
					password = basicAuth.getPasswordLabel();
					e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_VALUE_1,new Object[]{password});
					this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					this.getErrors().add("field.ba.http.password.error", null);
					this.setValidationFail(true);
					return;
					
				default:
					break;
					
				}
			}
		}
		
		//check for WsBA if it is not null
		
	
		if ( basicAuthForSoap != null ) {
			// Runs only if the HTTP settings passed or were absent. A null web-service `BasicAuth`
			// skips this check.
			validationCode = configHelper.validateBasicAuth(basicAuthForSoap);
			if (validationCode != IntegrationHelperConstants.BASICAUTH_OK) {
				switch (validationCode) {
				case IntegrationHelperConstants.USERNAME_ERROR:
					// invalid user name
					userName = basicAuthForSoap.getUsernameLabel() ; 
					WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_VALUE_1, new Object[]{userName});
					this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					this.getErrors().add("field.ba.ws.username.error", null);
					this.setValidationFail(true);
					return;
					
				case IntegrationHelperConstants.PASSWORD_ERROR:
					// invalid password
					password = basicAuthForSoap.getPasswordLabel();
					e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_VALUE_1,new Object[]{password});
					this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					this.getErrors().add("field.ba.ws.password.error", null);
					this.setValidationFail(true);
					return;
					
				default:
					break;
					
				}
			}
		}

		
		// Checks if the inputs are valid
		DataSourceHelper sourceHelper = new DataSourceHelper();
		
		if (actionForm != null) {
			List inputs = actionForm.getListOfInstanceInputs();
			WSDLDocument doc = ((ExecutionActionForm)this.getActionForm()).getWsdlDocument();
			
			// Inputs are validated only when both the input list and the WSDL document exist. If
			// either is null, this step passes.
			if (inputs != null && doc != null) {
				ValidationResult result = sourceHelper.validateInstanceInputs(actionForm.getListOfInstanceInputs(), actionForm.getWsdlDocument());
				if(!result.isValid()){
					// `getIndexOfError` is used as a list index, so it must lie within the list
					// the helper was given.
					errorIndex = result.getIndexOfError();
					InstanceInput input = (InstanceInput) actionForm.getListOfInstanceInputs().get(errorIndex);

					WpsException e = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_VALUE_1,new Object[]{input.getInputElement().getInputFieldLabel()});
					this.getRequest().setAttribute(ScorecardConstants.STATUS_MESSAGE, e);
					// The property is built from the index. For example, a failure at index 2
					// flags "inputValue(2)", which matches the indexed form field.
					this.getErrors().add("inputValue("+ errorIndex + ")", null);

					this.setValidationFail(true);

					return;
				}
				
			}
			
		}

		if (logger.isLogging(111)) 
    		logger.exit(111, "verifyExternalType");
	}

}
