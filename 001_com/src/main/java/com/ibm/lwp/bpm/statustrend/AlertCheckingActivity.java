/*
 * For each objective active at the run time, recalculates status and trend and compares them, and
 * the latest reached milestone, with the values last alerted. When they differ, it creates alert
 * records for every recipient. process sets the shared static resource homes first; the static
 * helpers read them, so they depend on process having run. Each alert is offered to a shared mail
 * service, and a static flag tracks whether that service is still usable, so alerts that could not
 * be mailed are stored as pending. An objective's last-alerted fields are stored only when one of
 * them changed.
 */
package com.ibm.lwp.bpm.statustrend;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.base.util.BPMStatusAndTrendUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.TargetsCacheManager;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.notification.BPMNotificationException;
import com.ibm.lwp.bpm.notification.BPMNotificationMailService;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This WBPM Subtask Activity checks the status if the indicator changes
 *
 */
public class AlertCheckingActivity extends DefaultSubTaskImpl
{
    private static final Logger LOGGER =  LogManager.getLogManager().getLogger(AlertCheckingActivity.class);
    /**
     * The resource homes are static and reassigned at the start of every process call; the static
     * helpers below read them, so they are null until process has run.
     */
    private static BPMAlertHome _alertHome = null;
    private static BPMExecutionShareHome _executionShareHome = null;
    private static BPMObjectiveHome _objectiveHome = null;
    private static BPMScorecardHome _scorecardHome = null;
    private static BPMMeasurementHome _measurementHome = null;

    /**
     * Assigned from getReportingUtil in each process call and used for task details and progress
     * fractions.
     */
    private SubTaskReporting reportingUtil = null;

    /**
     * Fetched only when objectives are found, then used by every alert of the run and closed at
     * the end of process.
     */
    private static BPMNotificationMailService mailService = null;
    /**
     * Cleared by sendAlert once the mail service reports it is down, so later alerts in the run
     * skip sending; reset to true at the start of each run that finds objectives.
     */
    private static boolean mailServiceOK =  true;

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.async.DefaultSubTaskImpl#process(java.util.Properties)
	 */
	public boolean process(Properties properties)
	{
		super.process(properties);
		reportingUtil = getReportingUtil();
		String methodName = "process";

		
       	boolean ok = true;
		// get the current time
    	long timeVal = BPMUtils.currentTimeMillis();
    	// A scheduled time overrides the current time, so status, trend and milestones are
    	// evaluated as of the scheduled run; a non-numeric value makes Long.parseLong throw.
    	String executionTime = properties.getProperty("key.task.scheduled.time");
    	if (executionTime != null)
    	{
    		timeVal = Long.parseLong(executionTime);
    	}
    	
    	if (LOGGER.isLogging(111))
    		LOGGER.entry(111,methodName, executionTime);
		
    	reportingUtil.reportTaskDetail("alerts.task.started", new Object[0]);
           // The homes must be fetched before getObjectives and before any alert helper, since
           // those read the static fields.
           _alertHome =  (BPMAlertHome)ResourceHomeFactory.getResourceHome(BPMAlertHome.class, null);
    	   _objectiveHome =  (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
    	   _scorecardHome=  (BPMScorecardHome) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);
    	   _measurementHome=  (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
    	   _executionShareHome =  (BPMExecutionShareHome)ResourceHomeFactory.getResourceHome(BPMExecutionShareHome.class, null); 

        List objectives = getObjectives(timeVal);
        // A null list skips all per-objective work; ok then stays true, but no finish detail is
        // reported.
        if (objectives != null) {
        	mailService = BPMNotificationMailService.getInstance(); 
        	mailServiceOK = true;
            int tasks = objectives.size();
            // tasks / 5 is integer division before widening, so fewer than five objectives give 0
            // and no progress is reported, while 7 objectives give 1.0, which reports at every
            // index.
            double subTaskLimit = tasks  / 5; 
            double count = 0;
            int trendValues = getNumberOfTrendSamples();
            for (int i = 0; i < tasks; i++) {
            	if (subTaskLimit != 0 && i % subTaskLimit == 0) {
        			// Reports the fraction of objectives done. With 12 objectives
        			// and a limit of 2, i = 4 gives 4 / 12.
        			double setCount = count / tasks;
            		// At i = 0 count is 0, so the first report is skipped; count always equals i
            		// here because it is incremented at the end of each pass.
            		if( setCount != 0){
        				reportingUtil.reportStatus(setCount, "status.subtask.running", new Object[0]);
            		}
            	}
				boolean changed = false;
            	
                BPMObjective objective = (BPMObjective) objectives.get(i);
                try {
                	// On failure the objective keeps whatever status and trend it already had, and
                	// the comparisons below still run on those values.
                	BPMStatusAndTrendUtils.calculateStatusAndTrend(objective, timeVal, trendValues,
    						 3, getUser());
				} catch (WBPMCommandException e) {
					// A failure marks the whole run as failed, but this objective's alert checks
					// and the remaining objectives are still processed.
					ok = false;
					e.printStackTrace(System.err);
					reportingUtil.reportTaskDetail("alerts.task.fail", new Object[0]);
		            if (LOGGER.isLogging(101))
		                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_CALC_AND_UPDATE_1, new Object[] { objective }, e);
				} 
                
                int newStatus = objective.getStatus(); // Get the new calculated status
                int newTrend = objective.getTrend(); // Get the new calculated trend
                // Status and trend are alerted independently, so an objective whose status and
                // trend both changed gets an A_005 and an A_006 alert per recipient; the new
                // last-alerted values exist only in memory until the store below.
                if (objective.getLast_Alerted_Status() != newStatus) {
                	alert_statustrend("A_005",objective, newStatus, mailService);
                	objective.setLast_Alerted_Status(newStatus); 
                	changed = true;
                }
                if (objective.getLast_Alerted_Trend() != newTrend) {
                	alert_statustrend("A_006",objective, newTrend,mailService);
                	objective.setLast_Alerted_Trend(newTrend); 
                	changed = true;
                }
                // find the most recent milestone
                long newestMilestone = 0;
                // Targets come from a cache; firstDue and lastDue are the action times of the
                // first and last entries as returned, and a null or empty list skips milestone
                // alerts.
                List targets = queryTargetsAll(objective);
                if (targets != null && targets.size() > 0 ) { 
                	long firstDue = ((BPMMeasurement)targets.get(0)).getActionTime();
                	long lastDue = ((BPMMeasurement)targets.get(targets.size() - 1)).getActionTime();
                	boolean isNoMilestoneSet = false;
                	long lastAlerted = objective.getLast_Alerted_MileStone();
                	newestMilestone = mostRecentMilestone(objective, timeVal);
                	// Only a milestone newer than the last alerted one triggers an alert;
                	// mostRecentMilestone returns 0 when none is found, which cannot exceed a
                	// non-negative lastAlerted.
                	if (newestMilestone > lastAlerted) {
                		
                		// Example: lastAlerted 100, firstDue 200, lastDue 500, newest 200, timeVal
                		// 250. Since 250 < 500 this branch is skipped; firstDue equals newest, so
                		// A_022 is sent and 200 recorded, and a later run with the same newest
                		// milestone sends nothing. Once timeVal reaches 500, A_023 is sent with
                		// lastDue, and recording lastDue keeps it from repeating.
                		if ( timeVal >= lastDue && lastAlerted != lastDue ) {
                			alert_milestone("A_023",objective, lastDue, mailService);
                			objective.setLast_Alerted_MileStone(lastDue);
                			changed = true;
                			isNoMilestoneSet = true;
                		}
                		else if( firstDue == newestMilestone) {
	                		alert_milestone("A_022",objective, firstDue, mailService);
	                        objective.setLast_Alerted_MileStone(firstDue); 
	                        changed = true;
                		}
                		else
                		{
	                		// Any newer milestone that is neither the first due time nor a passed
	                		// last due time is reported as A_007.
	                		alert_milestone("A_007",objective, newestMilestone, mailService);
	                        objective.setLast_Alerted_MileStone(newestMilestone); 
	                        changed = true;
                		}
                	}
                }
                // Store failures mark the run failed but leave the alerts already created for this
                // objective in place.
                if (changed) {
                    try {
						objective.store();
					} catch (DataBackendException e) {
						ok = false;
						e.printStackTrace();
						reportingUtil.reportTaskDetail("alerts.task.fail", new Object[0]);
			            if (LOGGER.isLogging(101))
			                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_UPDATE_1, new Object[] { objective }, e);
					} catch (ConcurrentModificationException cme) {
						ok = false;
						cme.printStackTrace();
						reportingUtil.reportTaskDetail("alerts.task.fail", new Object[0]);
			            if (LOGGER.isLogging(101))
			                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_UPDATE_1, new Object[] { objective }, cme);
					}
                }
                count = count + 1;
                
            
            }
            // The success detail is reported only if no status calculation and no objective store
            // failed.
            if (ok) {
            	reportingUtil.reportTaskDetail("alerts.task.finish.ok", new Object[0]);
            }
        }
     	// close mail service before returning
       	if (mailService != null)
       	{
       		// Closes the connection that sendMailKeepConnection kept open across all alerts of the
       		// run.
       		mailService.close();
       	}
        if(LOGGER.isLogging(111))
    		LOGGER.exit(111, methodName);
        // False if any status calculation or objective store failed; alert store failures do not
        // affect the result.
        return ok;
	}
	
    /**
     * If mail service seems OK, try to send mail and return the result.
     * If mail service did not seem OK, don't try to send.
     * @param alert the alert to send
     * @param mailService the mail service
     */
    private static boolean sendAlert(BPMAlert alert, BPMNotificationMailService mailService) {
		// Example: the first send throws with isServiceDown true, so mailServiceOK becomes false
		// and false is returned; every later call skips sending and also returns false, so callers
		// mark those alerts as pending email. A failure while the service is not down returns
		// false for that alert only.
		try {
	        if (mailServiceOK) {
	        	mailService.sendMailKeepConnection(alert, 1);
	        }
		} catch (BPMNotificationException bpmne) {
			mailServiceOK = !bpmne.isServiceDown();
			return false;
		}
		return mailServiceOK;
    }
    /**
     * 
     * @param msgKey
     * @param objective
     * @param statusTrend
     * @param mailService
     */
    private static void alert_statustrend(String msgKey,BPMObjective objective, int statusTrend, BPMNotificationMailService mailService) {
    	String methodName = "alert_statustrend";
		if(LOGGER.isLogging(111))
    		LOGGER.entry(111, methodName);
    	
    	BPMObjectID objectID =  objective.getObjectiveID();


		// Recipients are collected in order: the objective's scorecard owner, the members of a
		// group scorecard, then the owners of scorecards the objective is shared to. Duplicates
		// are not removed, so a user listed twice gets two alerts.
		List owners = new ArrayList();
		List executionShares = new ArrayList();
		
		// First retrieve the scorecard of this objective;
		owners.add(getObjectiveOwner(objective));
		BPMScorecard scorecard = null;
		BPMObjectID objectiveScorecardId = objective.getScorecard_OID();
				
		try {
				scorecard = (BPMScorecard) _scorecardHome.find(objectiveScorecardId);
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(101))
				LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_GET_OBJ_OWNER_1,
						new Object[] { objective }, e);
		}
		
		// Add the members of a group scorecard
		if ( scorecard != null  && scorecard.isGroupScorecard() ) {
			// Group members are looked up by the scorecard ID of the objective's own scorecard.
			ArrayList members = AlertUtils.getOwners(scorecard.getScorecardID());
			if(members != null ){
				for(int m = 0; m < members.size(); m++){
					 owners.add(members.get(m));
				}
			}
        }

		// retrieve the execution shares from the objective
		try
		{
			// If this lookup throws, executionShares stays the empty list created above, so only
			// the objective's own recipients are alerted.
			executionShares = _executionShareHome.findByExecution_OID(objective.getObjectID());
		}
		catch(DataBackendException de)
		{
			de.printStackTrace();
		}
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,"prior to executionShares");
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,"execution shares ="  + executionShares.size());
		
		
		// Retrieve the scorecard of each execution share and find its owner;
		for (int i=0; i < executionShares.size(); i++)
		{
			BPMExecutionShare executionShare = (BPMExecutionShare)executionShares.get(i);
			try
			{
				// A failed fetch is logged and that share is skipped; unlike in alert_milestone,
				// only the owner of a shared group scorecard is added here, not its members.
				scorecard = (BPMScorecard)_scorecardHome.find(executionShare.getScorecard_OID());
				if(scorecard != null)
				{
					owners.add(scorecard.getOwner_OID());
				}
			}
			catch(DataBackendException de)
			{
				if (LOGGER.isLogging(101))
					LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_GET_OBJ_OWNER_1,
							new Object[] { objective }, de);
			}
		}
		
		for (int i=0; i < owners.size(); i++)
		{
			BPMObjectID ownerOID = (BPMObjectID) owners.get(i);
			if (ownerOID  != null)
			{
				// A new alert record is created for each non-null recipient, each with its own
				// mail attempt.
				BPMAlert    alert = _alertHome.create(); 

				// Get the name of the scorecard associated with this objective.
		    	// Array of values will include the objective name, scorecard name and number
		    	String scorecardName = "wbpm.portlet.alerts.scorecard.primary";
		    	// getScorecardName already falls back to the same default key, and the lookup is
		    	// repeated for every recipient.
		    	String tmpScorecardName = getScorecardName(objective);
		    	if (tmpScorecardName != null && tmpScorecardName.trim().length() > 0)
		    	{
		    		scorecardName = tmpScorecardName;
		    	}
		    	// Values must be in a comma delimited string
		    	String msgItems = objective.getName() + ","
		    			+ scorecardName + "," 
		    			+ statusTrend;
		    	
		    	// Example: objective Sales in scorecard Q1 with a new value of 2 gives message
		    	// values "Sales,Q1,2" and subject values "2,Sales".
		    	String subjectValues = statusTrend + "," + objective.getName();

		        alert.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		        alert.setOwner_OID(ownerOID);
		        // Keys are derived from the alert code, so A_005 gives A_005_message and
		        // A_005_subject.
		        alert.setMsg_Key(msgKey + "_message");
		        alert.setMsg_Parameter_Values(msgItems);
		        alert.setSubject_Key(msgKey + "_subject");
		        alert.setSubject_Parameter_Values(subjectValues);
		
		        // Always set this state when creating this object.
		        alert.setState(BPMAlert.STATE_NEW);  
		        alert.setResourceType(objectID.getResourceType().intValue());
		        alert.setResource_OID(objectID); 
		        alert.setResourceOwner_OID(ownerOID); 
		        
				// With no mail service the alert is stored as not pending; it is pending only when
				// sendAlert returned false, whether the send failed or was skipped.
				if ((mailService != null) && (sendAlert(alert, mailService) == false))
				{
					alert.setPending_Email(BPMAlert.EMAIL_PENDING);
				}
				else
				{
					alert.setPending_Email(BPMAlert.EMAIL_NOT_PENDING);
				}
		        
		        try {
					// A failed store is logged and the next recipient is still processed.
					alert.store();
				} catch (DataBackendException e) {
					e.printStackTrace();
					if (LOGGER.isLogging(101))
		                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_STORE_ALERT_2, new Object[] { msgKey, objective }, e);
				} catch (ConcurrentModificationException e) {
					e.printStackTrace();
					if (LOGGER.isLogging(101))
		                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_STORE_ALERT_2, new Object[] { msgKey, objective }, e);
				} 
			}
		}

		
    }
    
    /**
     * 
     * @param msgKey
     * @param objective
     * @param milestone
     * @param mailService
     */
    private static void alert_milestone(String msgKey,BPMObjective objective, long milestone, BPMNotificationMailService mailService) {
    	String methodName = "alert_milestone";
		if(LOGGER.isLogging(111))
    		LOGGER.entry(111, methodName);
		
    	BPMObjectID objectID =  objective.getObjectiveID();
    	// The values are fixed before the recipient loop: the milestone time, the objective name,
    	// and the scorecard name or its default key. The subject carries only the objective name.
    	String msgItems = milestone + "," + objective.getName() + "," + getScorecardName(objective);
    	
    	String subjectValues = objective.getName();

		BPMScorecard scorecard = null;
		List executionShares = new ArrayList();
		
		List owners = new ArrayList();
		// First retrieve the scorecard of this objective;
		owners.add(getObjectiveOwner(objective));
		BPMObjectID objectiveScorecardId = objective.getScorecard_OID();
		
		try {
			scorecard = (BPMScorecard) _scorecardHome.find(objectiveScorecardId);
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(101))
				LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_GET_OBJ_OWNER_1,
						new Object[] { objective }, e);
		}
		
		// Add the members of a group scorecard
		if ( scorecard != null  && scorecard.isGroupScorecard() ) {
			ArrayList members = AlertUtils.getOwners(scorecard.getScorecardID());
			if(members != null ){
				for(int m = 0; m < members.size(); m++){
					 owners.add(members.get(m));
				}
			}
        }
		
       // retrieve the execution shares from the objective
		try
		{
			// On a lookup failure the list stays empty, and only the objective's owner and its
			// group members are alerted.
			executionShares = _executionShareHome.findByExecution_OID(objective.getObjectID());
		}
		catch(DataBackendException de)
		{
			de.printStackTrace();
		}
		
		// Retrieve the scorecard of each execution share and find its owner;
		for (int i=0; i < executionShares.size(); i++)
		{
			BPMExecutionShare executionShare = (BPMExecutionShare)executionShares.get(i);
			try
			{
				scorecard = (BPMScorecard)_scorecardHome.find(executionShare.getScorecard_OID());
				if(scorecard != null)
				{
					
					owners.add(scorecard.getOwner_OID());
					
					// Shared group scorecards also contribute their members, looked up here by the
					// scorecard's object ID.
					if(scorecard.isGroupScorecard())
					{
						ArrayList members = AlertUtils.getOwners(scorecard.getObjectID());
						if(members != null)
						{
							for(int m = 0; m < members.size(); m++)
							{
								owners.add(members.get(m));
							}
						}
					}
					
					
				}
			}
			catch(DataBackendException de)
			{
				if (LOGGER.isLogging(101))
					LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_GET_OBJ_OWNER_1,
							new Object[] { objective }, de);
			}
		}

		for (int i=0; i < owners.size(); i++)
		{
			BPMObjectID ownerOID = (BPMObjectID) owners.get(i);
			if (ownerOID  != null)
			{
			    BPMAlert alert = _alertHome.create();
			
			    alert.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
			    alert.setOwner_OID(ownerOID);
			    alert.setMsg_Key(msgKey + "_message");
			    alert.setMsg_Parameter_Values(msgItems);
			    alert.setSubject_Key(msgKey + "_subject");
			    alert.setSubject_Parameter_Values(subjectValues);
			
			    // Always set this state when creating this object.
			    alert.setState(BPMAlert.STATE_NEW);  
			    alert.setResourceType(objectID.getResourceType().intValue());
			    alert.setResource_OID(objectID); 
			    alert.setResourceOwner_OID(ownerOID); 
			
				// As in alert_statustrend, the alert is pending only when a mail service exists
				// and sendAlert returned false.
				if ((mailService != null) && (sendAlert(alert, mailService) == false))
				{
					alert.setPending_Email(BPMAlert.EMAIL_PENDING);
				}
				else
				{
					alert.setPending_Email(BPMAlert.EMAIL_NOT_PENDING);
				}
			    try {
					alert.store();
				} catch (DataBackendException e) {
					e.printStackTrace();
					if (LOGGER.isLogging(101))
		                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_STORE_ALERT_2, new Object[] { msgKey, objective }, e);
				} catch (ConcurrentModificationException e) {
					e.printStackTrace();
					if (LOGGER.isLogging(101))
		                LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_STORE_ALERT_2, new Object[] { msgKey, objective }, e);
				} 
			}
		}
    } 
    
    
    /**
     * Get all targets for this objective. 
     */
    private List queryTargetsAll(BPMObjective objective) {
    	List targets=null;
    	TargetsCacheManager tcm = TargetsCacheManager.getInstance();
        try {
			// If the cache lookup throws and handleException returns, null is returned and process
			// skips the milestone checks for this objective.
			targets = tcm.findByObjective_OID(objective.getObjectiveID());
		} catch (DataBackendException dbe) {
	        HandleCommandExceptions.handleException(dbe.getMessageCode(), dbe.getMessageArguments(), dbe );        	
		}
        
        return targets;
    }
    
    /**
     * Function to find the most recent milestone for this objective
     * 
     */
    private static long mostRecentMilestone(BPMObjective objective, long time) {
    	String methodName = "mostRecentMilestone";
    	
    	List targetList = null;
        try {
			 // The action time of the first measurement returned for the objective and time is
			 // taken as the milestone; with no result the method returns 0.
			 targetList = _measurementHome.findByPreviousAndObjective_OID(time,1, objective.getObjectiveID());
		} catch (DataBackendException dbe) {
	        HandleCommandExceptions.handleException(dbe.getMessageCode(), dbe.getMessageArguments(), dbe );   
		}
		if (targetList == null || targetList.size() == 0)
		{
			return 0;// 0 if none was found
		}
		
		BPMMeasurement target = (BPMMeasurement)targetList.get(0);
		return target.getActionTime();
    }
    
    /**
     * 
     * @return int
     */
    private static int getNumberOfTrendSamples() {
    	// Read once per run and passed to every status and trend calculation.
    	return BPMGlobalSettingUtils.getNumberOfTrendCalculationValues();
    	
    }
    
    /**
     * 
     * @param date
     * @return
     */
    private List getObjectives(long date) {
    	String methodName = "getObjectives";
    	List objectives = null; 
        QueryBPMObjectiveCommand getObjectives = new QueryBPMObjectiveCommand();
        
        // The command is configured in active-time mode, with the run time as the start,
        // completion and query time.
        getObjectives.reset();
    	getObjectives.setUser(getUser());
    	getObjectives.setMode(QueryBPMObjectiveCommand.FIND_MODE_ACTIVETIME);
    	getObjectives.setStart_Time(date);
    	getObjectives.setCompletion_Time(date);
    	getObjectives.setQuery_Time(date);

        try {
        	getObjectives.execute();
		} catch (WBPMCommandException wce) {     
			wce.printStackTrace();	
	        if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, StatusTrendMessages.ERROR_FAIL_TO_FIND_SUITABLE_OBJECTIVES_0, wce);
        }
    	// This result is replaced by findByTimePeriod below and is returned only if that lookup
    	// throws.
    	objectives = getObjectives.getObjectives();
		try
		{
			int resultSize = 0;
			// Depends on _objectiveHome, which process sets before calling this method.
			objectives = _objectiveHome.findByTimePeriod(date, date);
			if (objectives != null)
			{
				 resultSize = objectives.size();
			}
			if(LOGGER.isLogging(111)){
				LOGGER.message(111, methodName, StatusTrendMessages.INFO_OBJECTIVES_FOUND_1, new Object[] {new Integer(resultSize)});
			}
		}
		catch(DataBackendException dbe)
		{
			dbe.printStackTrace(System.err);
	        if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, StatusTrendMessages.ERROR_FAIL_TO_FIND_SUITABLE_OBJECTIVES_0, dbe);
		}
  

        // Null when the surviving lookup produced null, which makes process skip all objectives.
        return objectives;
    }

    
    /**
     * 
     * @param objective
     * @return the objectives owner object id
     */
    private static BPMObjectID getObjectiveOwner(BPMObjective objective) {
    	String methodName = "getObjectiveOwner";
		BPMScorecard scorecard = null;
		BPMObjectID objectiveScorecardId = objective.getScorecard_OID();
		
		try {
			// Returns null if the scorecard lookup throws or finds nothing; the alert helpers add
			// that null and skip it when sending.
			scorecard = (BPMScorecard) _scorecardHome.find(objectiveScorecardId);
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(101))
				LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_GET_OBJ_OWNER_1,
						new Object[] { objective }, e);
		}
		if (scorecard == null)
		{
			return null;
		}
		return scorecard.getOwner_OID();
    }

    /**
     * Returns the name of the objective's scorecard, or the key
     * wbpm.portlet.alerts.scorecard.primary when the scorecard cannot be found or its name is null
     * or blank.
     */
    private static String getScorecardName(BPMObjective objective) {
    	String methodName = "getScorecardName";
		BPMScorecard scorecard = null;
		BPMObjectID objectiveScorecardId = objective.getScorecard_OID();
		
		try {
			scorecard = (BPMScorecard) _scorecardHome.find(objectiveScorecardId);
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(101))
				LOGGER.message(101, methodName, StatusTrendMessages.WARN_FAIL_TO_GET_OBJ_OWNER_1,
						new Object[] { objective }, e);
		}
    	String scorecardName = "wbpm.portlet.alerts.scorecard.primary";
    	if (scorecard != null && scorecard.getScorecardName() != null && scorecard.getScorecardName().trim().length() > 0)
    	{
    		scorecardName = scorecard.getScorecardName();
    	}
		return scorecardName;
    }

	
}
