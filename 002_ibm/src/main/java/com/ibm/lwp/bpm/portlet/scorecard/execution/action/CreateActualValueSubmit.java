/*
 * Handles a portlet form submission that records one actual value for the current objective at a
 * date and time the user entered. execute validates the form and builds one instant from the
 * parsed date and time, shifted from the client's time zone. It reads the entry as a double
 * according to the objective's value type and passes it to logActualValue. logActualValue asks
 * actualValueExists whether a value is already stored at that exact instant, then runs
 * updateActualValue or createActualValue, followed by a realtime rollup when immediate aggregation
 * is on. Results return as LOG_* codes, while failure messages travel through the STATUS_MESSAGE
 * request attribute.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValueValidator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.lwp.bpm.rollup.BPMRollupRealtime;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the following:
 * - creating a new actual value when none exists for the given time
 * - updating the existing actual value for the given time
 */
public class CreateActualValueSubmit extends StrutsAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(CreateActualValueSubmit.class);
    
    /**
     * Result codes of logActualValue; execute treats any code other than LOG_FAIL as success and
     * picks its status message from the other two.
     */
    private static final int LOG_FAIL = 0;
    private static final int LOG_SUCCESS_ADD = 1;
    private static final int LOG_SUCCESS_UPDATE = 2;
    
    /**
     * Action to create a new actual value (when none exists for the given time) or update the existing actual value.
     *
     * Required parameters:
     * 1: time
     * 2: date
     * 3: value
     *
     */
    public ActionForward execute( ActionMapping mapping, ActionForm form, PortletRequest req ) throws AccessDeniedException, WBPMCommandException {
        ActionForward forward = null;
        if (logger.isLogging(111))
        	logger.entry(111, "execute", mapping.getPath(),mapping.getName());

        // Starting from the failure forward means validation errors, parse errors and caught
        // exceptions all return to the failure view; only a result other than LOG_FAIL switches it
        // to success.
        forward = mapping.findForward("failure"); // default result      
        WpsException wpsMsg = null;
        WpsException statusMessage = null; // msg to display in the status message bar
 
        try {      

	        ActualValueValidator validator	=	new ActualValueValidator((ExecutionActualValueActionForm)form, req);
	
	        Date actionTimeDT = null;
	        String timeString = null;
	        String dateString = null;
	        double dVal = 0;
	        
	        StateBean state = StateBean.getState( req );
	        // hide the filter panel
	        state.removeShowFilterPanel();
	        BPMObjectID objectiveOID = state.getCurrentObjective();        
	        ExecutionActualValueActionForm actualValueForm = (ExecutionActualValueActionForm)form;
	        
	        // Validation runs before any parsing; when it reports errors the whole store path is
	        // skipped and the errors are saved for display further down.
	        validator.validate(req);
	        ActionErrors errors = validator.getErrors();
	
	        if(errors.size() == 0)
	        {
	            timeString = ((ExecutionActualValueActionForm)form).getTime();
	            dateString = ((ExecutionActualValueActionForm)form).getDate();
	            Date time = TimeUtil.parseTime(req.getLocale(), timeString );
	
				final Date date = TimeUtil.parseDate( req.getLocale(), dateString );	
				// The calendar starts from the parsed date and takes hour, minute and second from
				// the parsed time in the server's default zone; milliseconds come from the parsed
				// date.
				final Calendar cal = new GregorianCalendar( TimeZone.getDefault(), req.getLocale() );
				cal.setTime( date );
				cal.set( Calendar.HOUR, time.getHours() );
				cal.set( Calendar.MINUTE, time.getMinutes() );	
				cal.set( Calendar.SECOND, time.getSeconds() );
				// Only this converted instant is stored and used for the lookup; actionTimeDT, the
				// unconverted calendar time, feeds only the log line below.
				final long actionTime = TimeUtil.convertFromClientTimeZone( cal.getTime(), state.getClientTimezoneOffset() ).getTime();
	        
				actionTimeDT = cal.getTime();
				if (logger.isLogging(111))
					logger.text(111, "execute", "Actual Value Cal Time:"+actionTimeDT.toString());	
		        
	            
				// The objective's value type decides which form field is read: boolean and status
				// selections arrive as numeric strings in their own fields, while other types take
				// the free-text value parsed with the request locale.
				int objectAttrType = ActualValue.getType(req);			
				
				// 4: boolean value, 5: status value, otherwise a number
				if (objectAttrType == BPMObjective.VALUE_TYPE_BOOLEAN)
					dVal = Double.parseDouble(actualValueForm.getSelectedActualValueBoolean());
				else if (objectAttrType == BPMObjective.VALUE_TYPE_STATUS)
					dVal = Double.parseDouble(actualValueForm.getSelectedActualValueStatus());				
				else
					dVal = ValidationUtil.parseNumber(actualValueForm.getValue(), req.getLocale()).doubleValue();
	
	            // A failed add or update has already left its own failure message in
	            // STATUS_MESSAGE; the checks below replace it only on success.
	            final int operationStatus = logActualValue( req, objectiveOID, actionTime, dVal );
	
	            if ( operationStatus == LOG_SUCCESS_UPDATE ) 
	            	wpsMsg = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_UPDATE_0);
	
	            if ( operationStatus == LOG_SUCCESS_ADD ) 
	            	wpsMsg = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_ADD_0);
	            
	            if ( wpsMsg != null )
	            	req.setAttribute( ScorecardConstants.STATUS_MESSAGE, wpsMsg );	            
	            // On success the table model is reloaded so the new or changed row shows, and the
	            // text field is emptied so the next render does not offer the same value again.
	            if ( operationStatus != LOG_FAIL ) {
                    forward = mapping.findForward("success");
                    ActualValue.reloadTableModel(req);
                    
                    // Clear the actual value text field
                    actualValueForm.setValue(ScorecardConstants.EMPTY_STRING);
                }
            }
	        
	        // Only validation errors reach saveErrors; store failures are reported through
	        // STATUS_MESSAGE instead.
	        if ( errors.size() > 0 ) {
				saveErrors( req,  errors );       
	        }
	           
        } catch (WBPMCommandException e) {
        	// A permission failure gets its own message and is not logged; every other command
        	// failure is logged and shown as the generic error with the cause attached.
        	if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)	
        		statusMessage = new WpsException( ScorecardMessages.WBPM_NO_PERMISSION_0 );   	                	
        	else {// log all WBPMExceptions and display generic error
	            logger.text( 100, "execute", "WBPMCommandException", e );
	            statusMessage = new WpsException(ScorecardMessages.WBPM_ERROR_0);
	            statusMessage.initCause(e);
	        }
			req.setAttribute( ScorecardConstants.STATUS_MESSAGE, statusMessage );
			
        } catch ( Exception e ) {
            logger.text( 100, "execute", "Exception", e );
            statusMessage = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            statusMessage.initCause(e);
            req.setAttribute( ScorecardConstants.STATUS_MESSAGE, statusMessage );
        }
        
        // The window is switched to SOLO on every path, failures included.
        req.getWindow().setWindowState( PortletWindow.State.SOLO );
        
        if (logger.isLogging(111))
        	logger.exit(111, "execute");
        
        return forward;
    }
    
    
    /**
     * Log an Actual Value for the target attributeObjectID.
     * Execute an UpdateBPMActualValueCommand if a value exists for the given time,
     * otherwise an AddBPMActualValueCommand to store the new value.
     *
     * @param attributeObjectID the objectID of the Attribute to store the Actual Value for
     * @param actionTime the time (in the form of a long) of the value
     * @param actualValue the new value
     * @return LOG_FAIL, LOG_SUCCESS_ADD or LOG_SUCCESS_UPDATE
     */
    public static int logActualValue(PortletRequest req, BPMObjectID attributeObjectID, long actionTime, double actualValue) {
    	if (logger.isLogging(111))
    		logger.entry(111, "logActualValue", "objectiveID: " + attributeObjectID +", time: "+actionTime +", actual: " + actualValue);
    	int success = LOG_FAIL;
    	boolean isNewAdd = true;
    	// oldVal stays negative infinity for a new add, which doRollup receives together with
    	// isNewAdd set to true; for an update it holds the previously stored actual.
    	double oldVal = Double.NEGATIVE_INFINITY;
    	
        // The lookup runs outside the try because actualValueExists handles its own query failures
        // by returning null, so a failed lookup falls through to the add path.
        BPMObjectiveValue exists = actualValueExists( req, attributeObjectID, actionTime );
        try {
        	if ( exists != null ) {
        		// Update existing
        		isNewAdd = false;
        		oldVal = exists.getActual();
	            // The update is addressed by the stored value's own object ID, while the add below
	            // is addressed by the objective ID.
	            if ( updateActualValue( req, exists.getObjectID(), actionTime, actualValue) )
	                success = LOG_SUCCESS_UPDATE;
        	}
        	else {
        		// add new value
	            if ( createActualValue( req, attributeObjectID, actionTime, actualValue) )
	                success = LOG_SUCCESS_ADD;
        	}
        	// Rollup runs only after a successful store and only with immediate aggregation on,
        	// always with the objective ID; a CommandException from it is only logged, and its
        	// boolean result never changes the returned code.
        	if ( success != LOG_FAIL && ActualValue.isImmediateAggregation() )			{
        		// add or update was successful
        		boolean result =  false;
        		try {
        			result = BPMRollupRealtime.doRollup(attributeObjectID, oldVal, actionTime, isNewAdd);
        		} catch (CommandException ce) {
        			logger.text( 100, "logActualValue", "CommandException on rollup:"+ ce);
        		}
        		if (logger.isLogging(111))
        			logger.text( 111, "logActualValue", "RealTimeRollUp result is ok:"+ result);
        	}
            
        } catch (WBPMCommandException e) {
            logger.text(111, "logActualValue", "WBPMCommandException" + e);
            // Command exceptions from add or update become a status message here instead of being
            // rethrown, so execute sees LOG_FAIL rather than an exception.
            WpsException failed = (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                ? new WpsException( ScorecardMessages.WBPM_NO_PERMISSION_0 )
                : new WpsException( ScorecardMessages.WBPM_ERROR_0 );
            req.setAttribute( ScorecardConstants.STATUS_MESSAGE, failed );
        }
        
        if (logger.isLogging(111))
        	logger.exit(111, "logActualValue", success);
        return success;
    }
    
    /**
     * Create the Actual Value using an AddBPMActualValueCommand
     *
     * @param attributeObjectID the objectID of the Attribute to store the Actual Value for
     * @param actionTime
     * @param actualValue the new value
     * @return boolean indicating whether the operation was successful
     */
    private static boolean createActualValue(PortletRequest req, BPMObjectID attributeObjectID, long actionTime, double actualValue) throws WBPMCommandException {
        AddBPMActualValueCommand avCmd = new AddBPMActualValueCommand();
        boolean success = false;
        
        if (logger.isLogging(111))
        	logger.text(111, "createActualValue", "time:"+actionTime+" actual:"+actualValue);

        // Reset clears earlier settings before user, objective, actual and instant are set; a
        // command error thrown by execute propagates to logActualValue.
        avCmd.reset();
        avCmd.setUser(WpsIDUtil.getUser(req));
        avCmd.setObjective_OID(attributeObjectID);
        avCmd.setActual(actualValue);
        avCmd.setActionTime(actionTime);
        
        avCmd.execute();
            
        final int executeStatus = avCmd.getExecuteStatus();
        // Only an execute status of 1 counts as success; any other status stores a failure message
        // in STATUS_MESSAGE and returns false, which logActualValue maps to LOG_FAIL.
        if (executeStatus == 1)
            success = true;
        else {
        	CommandFailedException failed = new CommandFailedException(ScorecardMessages.WBPM_CMD_FAIL_ACTUAL_VALUE_0);
        	req.setAttribute( ScorecardConstants.STATUS_MESSAGE, failed );
        	if (logger.isLogging(111))
                logger.text(111, "createActualValue", "Add Actual Value Command failure, command status="+executeStatus );  
        }
            
        return success;
    }
        

    /**
     * Update the Actual Value using an UpdateBPMActualValueCommand
     *
     * @param objectiveValueObjectID the objectID of the Actual Value to update
     * @param actionTime
     * @param actualValue the new value
     * @return boolean indicating whether the operation was successful
     */
    private static boolean updateActualValue(PortletRequest req, BPMObjectID objectiveValueObjectID, long actionTime, double actualValue) throws WBPMCommandException {
        UpdateBPMActualValueCommand avCmd = new UpdateBPMActualValueCommand();
        boolean success = false;
        
        if (logger.isLogging(111))
        	logger.text(111, "updateActualValue", "time:"+actionTime+" actual:"+actualValue);

        avCmd.reset();
        avCmd.setUser(WpsIDUtil.getUser(req));
        // Unlike the add command, this command is addressed by the stored value's object ID; the
        // instant is set again along with the new actual.
        avCmd.setObjectID(objectiveValueObjectID);
        avCmd.setActionTime(actionTime);
        avCmd.setActual(actualValue);
        
        avCmd.execute();
        final int executeStatus = avCmd.getExecuteStatus();
        // Same rule as the add path: any status other than 1 leaves a failure message in
        // STATUS_MESSAGE and returns false.
        if (executeStatus == 1)
            success = true;      
        else {
        	CommandFailedException failed = new CommandFailedException(ScorecardMessages.WBPM_CMD_FAIL_ACTUAL_VALUE_0);
        	req.setAttribute( ScorecardConstants.STATUS_MESSAGE, failed );
        	if (logger.isLogging(111))
                logger.text(111, "updateActualValue", "Update Actual Value Command failure, command status="+executeStatus );  
        }
        
        return success;
    }

    
    /**
     * Returns the Actual Value stored for the specified scorecard attribute at the given time,
     * as returned by a QueryBPMObjectiveValueCommand, or null if there is none.
     */
    private static BPMObjectiveValue actualValueExists(PortletRequest req, BPMObjectID attributeObjectID, long actionTime) {
        QueryBPMObjectiveValueCommand actualValueQuery = new QueryBPMObjectiveValueCommand();

        BPMObjectiveValue exists = null;

        // find the last actual value stored at the given time
        try {
        	if (logger.isLogging(111))
        		logger.text(111, "actualValueExists", "time:"+actionTime );
            actualValueQuery.reset();
            actualValueQuery.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
            actualValueQuery.setObjective_OID(attributeObjectID);
            // Start and end date are both the action instant, so the query covers exactly that
            // moment; a value stored even a millisecond apart is not matched and leads to a new
            // add.
            actualValueQuery.setStartDate(actionTime);
            actualValueQuery.setEndDate(actionTime);
            actualValueQuery.setUser(WpsIDUtil.getUser(req));
            actualValueQuery.execute();

            // With any status other than 1 the result stays null. When several values match, the
            // loop keeps the last non-null entry in list order, so a list of A, null, B yields B.
            if (actualValueQuery.getExecuteStatus() == 1) {
                List list = actualValueQuery.getObjectiveValues();
            	
                BPMObjectiveValue actual, prev = null;
                for (int i = 0; i < list.size(); i++)
                {
                    actual = (BPMObjectiveValue) list.get(i);
                    if ( actual != null )
                        exists = actual;
                }
            }
        }
        catch (WBPMCommandException e) {
        	// A query failure is logged and yields null, which the caller treats as no existing
        	// value.
        	logger.text(100, "actualValueExists", "WBPMCommandException", e ); 
        }
        
        if (logger.isLogging(111))
            logger.text(111, "actualValueExists", "actualValueExists");
        
        return exists;
    }    
}
