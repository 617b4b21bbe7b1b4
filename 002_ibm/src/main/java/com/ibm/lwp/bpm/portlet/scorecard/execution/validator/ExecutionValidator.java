/*
 * Runs the execution form's validators in order and records which notebook tab holds the problem.
 * The basic settings are checked first; the data source check runs only if they pass. The failing
 * sub-validator's error property names are copied into this validator's errors. The failing tab's
 * key is added to `errorTabs`, so at most one tab is recorded per call.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;

public class ExecutionValidator extends BaseValidator {
  
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /**
     * Holds `Integer` tab keys for the tabs with errors. Both constructors create the list, so it
     * is never null unless the setter is given null.
     */
    private ArrayList _errorTabs = null;
    
	public ExecutionValidator() {
        setErrorTabs(new ArrayList());            
	}

    public ExecutionValidator(ExecutionActionForm form, PortletRequest request) {
        super(form, request);
        setErrorTabs(new ArrayList());            
    }
    

    public void validate(){
                
        ExecutionActionForm actionForm = (ExecutionActionForm)this.getActionForm();
        BasicSettingValidator basicSettingValidator = new BasicSettingValidator(actionForm, this.getRequest());
        basicSettingValidator.validate();

        // Stopping after a basic-settings failure keeps the data source errors from being reported
        // on top of it.
        if (!basicSettingValidator.isValidationFail()) {
            
            DataSourceValidator dataSourceValidator = new DataSourceValidator(actionForm, this.getRequest());
            dataSourceValidator.validate();
            if(dataSourceValidator.isValidationFail()){
                getErrorTabs().add(new Integer(ExecutionConstant.NOTEBOOK_DATA_SOURCE_TAB_KEY));
                this.populateActionErrors(dataSourceValidator.getErrors());
            }
        }else{
            getErrorTabs().add(new Integer(ExecutionConstant.NOTEBOOK_BASIC_SETTINGS_TAB_KEY));
            this.populateActionErrors(basicSettingValidator.getErrors());
        }
        
        // The fail flag follows the tab list: any recorded tab marks the whole validation as
        // failed.
        if(getErrorTabs().size() > 0){
            this.setValidationFail(true);
        }
    }

    private void populateActionErrors(ActionErrors actionErrors) {
       // Only the property names are copied, each with a null message. The messages held by the
       // sub-validator are not carried over.
       for (Iterator it = actionErrors.properties();it.hasNext() ;) {
           String property = (String) it.next();
           this.getErrors().add(property, null);
       }
       
   }

    public ArrayList getErrorTabs() {
        return _errorTabs;
    }

    public void setErrorTabs(ArrayList errorTabs) {
        this._errorTabs = errorTabs;
    }

    
}
