/*
 * Validates the general settings posted from a portlet admin form and, if every check passes,
 * writes five global settings one key at a time through UpdateBPMGlobalSettingCommand. Each check
 * adds a field entry to ActionErrors. The first failing check also stores a WpsException under the
 * STATUS_MESSAGE request attribute, and later checks leave that message in place. Any validation
 * error saves the errors and forwards to "fail" before any command runs. A command failure also
 * forwards to "fail" with a status message, while a full success forwards to "success" and marks
 * the request with GeneralUpdated.
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.GeneralForm;
import com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.lwp.bpm.ui.util.FormValidationUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class holds the implementation for dealing with the General configuration settings for
 * this portlet.  It is responsible for saving the information into the database.
 *
 */
public class GeneralAction extends StrutsAction{
 private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Vendor 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";


  /**
   * Used only to log WBPMCommandException failures, at level 100.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.admin.actions.GeneralAction.class);


  /**
   * This method will save the updated data in the database.  If there is a failure with the data, it sends
   * the message back up through the request.
   * 
   * @param mapping - The ActionMapping used to select this instance.
   * @param form - The populated ActionForm.
   * @param req - The request being processed.
   * @return The forward to go to the next jsp file.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest req) throws Exception {

    ActionForward forward =  new ActionForward();
    GeneralForm theForm = (GeneralForm)form;
    ActionErrors errors = new ActionErrors();


    req.getPortletSession();
  	try {
  
  		
  		String trendValuesHowMany = theForm.getNumberTrendCalcValues();
  		// The Integer constructor throws NumberFormatException for text such as "abc", an empty
  		// string or null, and the catch below handles all of these like a value below 1.
  		Integer trendValues = new Integer(trendValuesHowMany);
  		// Counts such as "0" or "-3" are rejected and "5" is accepted.
  		if(trendValues.intValue() < 1) {
  			// This is the first check, so it sets the status message without testing whether one
  			// already exists.
  			WpsException se = new WpsException(BpmAdminMessages.WBPM_INVALID_NUMBER_OF_TREND_VALUES_0);
  						req.setAttribute(BpmConstants.STATUS_MESSAGE, se);
  						errors.add("numberTrendCalcValues",null);
  		}
  	
  		} catch (NumberFormatException e)
  		{
  			WpsException se = new WpsException(BpmAdminMessages.WBPM_INVALID_NUMBER_OF_TREND_VALUES_0);
  			req.setAttribute(BpmConstants.STATUS_MESSAGE, se);
  			errors.add("numberTrendCalcValues",null);
  		}
  		try {
  		String trendCalcVariance = theForm.getTrendCalcVariance();
  		Double varianceValue = new Double(trendCalcVariance);
  	
  		
  		// The range is open at both ends, so 0 and 100 are rejected while 0.5 and 99.9 pass. "NaN"
  		// parses but fails both comparisons, so it is rejected too.
  		if(!(varianceValue.doubleValue()>0.0 && varianceValue.doubleValue() <100.0)) {
  			errors.add("trendCalcVariance",null);
  			// Keeps the message from an earlier failed check, so the user sees the first problem
  			// found.
  			if(req.getAttribute(BpmConstants.STATUS_MESSAGE)==null) {
  				WpsException se = new WpsException(BpmAdminMessages.WBPM_INVALID_TREND_VARIANCE_0);
  				req.setAttribute(BpmConstants.STATUS_MESSAGE, se);
  				
  			}
   		} } catch (NumberFormatException e) {
  			errors.add("trendCalcVariance",null);
  			if(req.getAttribute(BpmConstants.STATUS_MESSAGE)==null) {
  				WpsException se = new WpsException(BpmAdminMessages.WBPM_INVALID_TREND_VARIANCE_0);
  				req.setAttribute(BpmConstants.STATUS_MESSAGE, se);
  				
  			}
  		}
  		
  		// The empty-password error is recorded only when no earlier check has set a status
  		// message. With a bad trend value, an empty password is not flagged on this pass.
  		if(FormValidationUtil.isFieldEmpty(theForm.getKeystorePassword())){
  			if(req.getAttribute(BpmConstants.STATUS_MESSAGE)==null) {
  				errors.add("keystorePassword",null);
  				
  				WpsException se = new WpsException(BpmAdminMessages.WBPM_ENTER_KEYSTORE_PASSWORD_0);
  				req.setAttribute(BpmConstants.STATUS_MESSAGE, se);
  				
  			}
   		  }
  
  	

    // Returning here means no setting is written unless all checks passed.
    if (!errors.isEmpty()) {
        saveErrors(req,errors);
        forward = mapping.findForward("fail"); 
       return forward;  }
  
    try {
      UpdateBPMGlobalSettingCommand com = new UpdateBPMGlobalSettingCommand();
          
      // Always initialize the command
      com.reset();
      // Set the parameters
      com.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
      com.setKey("CURRENCY_TYPE");
      com.setValue(theForm.getCurtype());
      // Execute the command
      com.execute();
    
      // Every key repeats the same reset, mode, key, value and execute sequence, with the reset
      // clearing the previous key's parameters first.
      com.reset();
      com.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
      com.setKey("ROLLUP_SETTING_FLAG");   
      // The boolean checkbox is stored as the string "1" or "0".
      if(theForm.getLiveAggregation())
         com.setValue("1");
      else
         com.setValue("0");    
      com.execute();
      
      com.reset();
      com.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
      com.setKey("NUMBER_TREND_CALC_VALUES");
      // The raw validated strings are stored, not the parsed numbers, so "07" is saved as "07".
      com.setValue(theForm.getNumberTrendCalcValues());
      com.execute();
      
      com.reset();
      com.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
      com.setKey("TREND_CALC_VARIANCE");
      com.setValue(theForm.getTrendCalcVariance());
      com.execute();
      
      com.reset();
      com.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_KEY);
      com.setKey("KEYSTORE_PASSWORD");
      com.setValue(theForm.getKeystorePassword());
      com.execute();
        
       forward = mapping.findForward("success");  
       
    } catch (WBPMCommandException e) {
        if(logger.isLogging(100)) {
          logger.message(100, "GeneralAction.execute", e.getMessageCode(), e);
        }
        
        // The message takes two arguments, the command name and the exception's text.
        WpsException se = new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, new Object[]{"UpdateBPMGlobalSettingCommand", e.getMessage()});
      	req.setAttribute(BpmConstants.STATUS_MESSAGE, se);

      	forward = mapping.findForward("fail");  
    	 
      }

    catch (Exception e) {
    System.out.println("caught exception in GeneralAction");
    e.printStackTrace();
    WpsException se = new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, new Object[]{"UpdateBPMGlobalSettingCommand", e.getMessage()});
    req.setAttribute(BpmConstants.STATUS_MESSAGE, se);
    forward = mapping.findForward("fail");
    }
    // Any failure above sets a status message, so GeneralUpdated is set to "1" only when every
    // execute call completed.
    if(errors.isEmpty() && req.getAttribute(BpmConstants.STATUS_MESSAGE)==null)
    	req.setAttribute("GeneralUpdated","1") ;
    
    return forward;
  }// end of execute


}
