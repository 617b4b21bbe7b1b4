/*
 * Runs one scheduled data-acquisition job. process first checks its inputs (the running user, the
 * task object ID and the scheduled time), then looks up the task by that ID, the data source by
 * the task's name, and every instance of that data source. For each instance it finds the linked
 * objective and that objective's scorecard, resolves the scorecard owner's display name through
 * getOwner, and hands the instance to an ExecutionValueLoader with the scheduled time. A failure
 * on one instance is logged and reported, and the loop moves on to the next instance. A bad input
 * or a command exception reports failure and returns false. isValid accepts any parameters.
 */
package com.ibm.lwp.bpm.integration.dataload;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReportingUtil;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMTaskCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.exception.LoadDataException;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * This class represents a subtask that is responsible for loading data from
 * data sources. Following tasks will be performed by this class: <CL>
 * <LI>
 * collecting the data source instances of the data source named by the task
 * <LI>
 * invoking ExecutionValueLoader for each data source instance </CL>
 * 
 */
public class DataAcquisitionSubTask extends DefaultSubTaskImpl {

    private final static String COPYRIGHT = "(c) Example Corp. All rights reserved.";

    // Key used to store object id 
    private final static String PARM_TASK_OID = "key.services.taskoid"; //$NON-NLS-1$

    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(
            DataAcquisitionSubTask.class);

    /**
     * Method to perform the required processing in concrete instances of this
     * task. Instances of this class implement their own logic to do the work
     * required when a task of this type is invoked.
     * 
     * @param param
     *            Properties collection of values passed in by the invoking
     *            BPM component. It must contain the task object ID and the
     *            scheduled time of the task.
     * @return Status [true|false]
     */
    public boolean process(Properties param) {

        String signature = "DataAcquisitionSubTask.process()";//$NON-NLS-1$
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, signature, param);
        // One loader is created per run and reused for every data source instance, all sharing the
        // same properties that hold the scheduled time.
        ExecutionValueLoader loader= new ExecutionValueLoader();
        // The cast assumes the reporting utility supplied by the base class is a
        // SubTaskReportingUtil; every status and detail report below goes through it.
        SubTaskReportingUtil reportingUtil = (SubTaskReportingUtil)getReportingUtil();
        
        // Basic starting info for the task
        reportingUtil.reportStatus(0, "data.acquisition.start"); 
        reportingUtil.reportTaskDetail("data.acquisition.start", null); 
        
        // Retrieve the user running this task
        User user = getUser();
        
        // Each early failure follows the same sequence: a specific detail, the generic fail
        // detail, then reportFailure. It returns false before any query runs.
        if (user == null){
            
            // The user is null
            reportingUtil.reportTaskDetail("data.acquisition.fail.nouser", null); 
            reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
            reportingUtil.reportFailure("data.acquisition.fail");
            if (LOGGER.isLogging(111))
                LOGGER.text(111, signature, "The user is null");
            return false;
        }
        // Get task object ID
        String objStr = param.getProperty(PARM_TASK_OID);
        
        // Blank values such as three spaces count as missing; a non-blank value is passed to the
        // parser untrimmed.
        if (objStr == null || (objStr.trim().equals(""))){
            
            // the string is null or empty
            reportingUtil.reportTaskDetail("data.acquisition.fail.mandatory.params.missing", new Object[] { "task object ID string"}); 
            reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
            if (LOGGER.isLogging(100))
                LOGGER.message(100, signature, IntegrationMessages.DATA_ACQ_SUBTASK_PARAM_MISSING_1,
                        new Object[] {"task object ID string"});
            reportingUtil.reportFailure("data.acquisition.fail");
            return false;
        }
        
        BPMObjectID taskOID = BPMDBUtil.getObjectIDFromString(objStr);
        
        // A non-blank string that does not convert to an object ID is also reported as a missing
        // parameter, naming TaskOID rather than the property key.
        if (taskOID == null){
            // object ID from string is null
            reportingUtil.reportTaskDetail("data.acquisition.fail.mandatory.params.missing", new Object[] {"TaskOID"});
            reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
            reportingUtil.reportFailure("data.acquisition.fail");
            if (LOGGER.isLogging(111))
                LOGGER.text(111, signature, 
                        "Missing mandatory params " + PARM_TASK_OID);
            return false;
        }
        
        // scheduled acquisition time
        String timestr = param.getProperty("key.task.scheduled.time");
        Long time = null;
        // Only an absent property lands here. An empty or non-numeric value such as "" or "12:00"
        // passes this check and is rejected by the NumberFormatException branch instead.
        // Long.valueOf does not trim, so " 1000" also fails there.
        if (timestr == null) {
            reportingUtil.reportTaskDetail("data.acquisition.fail.mandatory.params.missing", new Object[] { "task scheduled time"}); 
            reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
            reportingUtil.reportFailure("data.acquisition.fail");
            if (LOGGER.isLogging(100))
                LOGGER.text(100, signature, 
                        "Missing mandatory params task scheduled time");
            return false;
        }
        try{
            time = Long.valueOf(timestr);
        }catch (NumberFormatException e){
            reportingUtil.reportTaskDetail("data.acquisition.fail.caused.by.exception", null);
            // Catch number format exception
            reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
            reportingUtil.reportFailure("data.acquisition.fail");
            if (LOGGER.isLogging(100))
                LOGGER.message(100, signature, IntegrationMessages.DATA_ACQ_SUBTASK_EXCEPTION_OCCUR_0, new Object[0], e);
            return false;
        }
       
        Properties properties = new Properties();
        // The parsed time, e.g. 1000 for timestr "1000", is stored as a Long object, not a string,
        // under default.action.time and given to the loader for every instance.
        properties.put("default.action.time", time);
        
        QueryBPMDataSourceInstanceCommand dataSourceInstanceQuery = new QueryBPMDataSourceInstanceCommand();
        
        QueryBPMDataSourceCommand dataSourceQuery = new QueryBPMDataSourceCommand();
        QueryBPMTaskCommand taskQuery= new QueryBPMTaskCommand();
        BPMTask task = null;
        BPMDataSource dataSource = null;
        BPMObjective objective = null;
        BPMScorecard scorecard = null;
        String owner = null;
        
        // A WBPMCommandException raised anywhere in this block ends the whole run with a failure.
        // That includes the per-instance loop, whose inner catch handles only LoadDataException,
        // and instances already processed are not revisited.
        try{
            
            // query the task by its object ID
            taskQuery.reset();
            taskQuery.setMode(QueryBPMTaskCommand.FIND_MODE_OBJECTID);
            taskQuery.setObjectID(taskOID);
            taskQuery.execute();
            
            // The assignment inside the condition runs only when a result exists; otherwise the
            // run fails, with the object ID in the detail.
            if (taskQuery.resultExist() == false || ((task=taskQuery.getTask()) == null)){
                reportingUtil.reportTaskDetail("data.acquisition.fail.notaskname", new Object[] {taskOID.toString()});
                reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
                reportingUtil.reportFailure("data.acquisition.fail");
                return false;
            }
            
            // query the data source by the task name
            dataSourceQuery.reset();
            dataSourceQuery.setUser(user);
            dataSourceQuery.setMode(QueryBPMDataSourceCommand.FIND_MODE_NAME);
            // The data source is found by the task's name, so the task and its data source are
            // tied together only by sharing that name.
            dataSourceQuery.setName(task.getName());
            dataSourceQuery.execute();
            
            List datasourceList = null;
            // A null or empty list fails the run the same way as no result, so past this check the
            // list holds at least one entry.
            if (dataSourceQuery.resultExist() == false || ((datasourceList = dataSourceQuery.getDataSources()) == null) || datasourceList.size() == 0){
                reportingUtil.reportTaskDetail("data.acquisition.fail.nodatasoucename", new Object[] {task.getName()});
                reportingUtil.reportTaskDetail("data.acquisition.fail", null); 
                reportingUtil.reportFailure("data.acquisition.fail");
                return false;
            }
            
            // Always true given the check above; when several data sources share the name, only
            // the first in list order is used.
            if (datasourceList.size() != 0){
                dataSource = (BPMDataSource)datasourceList.get(0);
            }
        
            /*
            * for each data source
            * 1. get all of the instances
            * 2. load data for each instances
            */
        
            //get all dataSourceInstance for this datasource
            dataSourceInstanceQuery.reset();
            dataSourceInstanceQuery.setUser(user);
            dataSourceInstanceQuery.setMode(QueryBPMDataSourceInstanceCommand.FIND_MODE_DATASOURCE_OID);
            dataSourceInstanceQuery.setDataSource_OID(dataSource.getDataSourceID());
            dataSourceInstanceQuery.execute();
            // With no result, the else branch still reports success, so a data source without
            // instances is not an error.
            if (dataSourceInstanceQuery.resultExist() == true) {
                List instances = dataSourceInstanceQuery.getDataSourceInstances();
                // Get the count for dataSourceInstance, 
                // use this as denominator for subtask status reporting
                int size=instances.size();
                // Progress example: with 4 instances step is 0.25, and the status reported after
                // each instance is 0.25, 0.5, 0.75, then 1.0, whether that instance loaded or
                // failed.
                int i=0;
                double step=1.0/size;
                double step2=0.0;
            
                reportingUtil.reportTaskDetail("data.acquisition.datasource.instance.count", new Object[]{new Integer(size)});
                // Get each dataSourceInstance for this dataSource
                for (Iterator iter = instances.iterator(); iter.hasNext(); ) {
                    BPMDataSourceInstance instance = (BPMDataSourceInstance) iter.next();
                    // Reset for each instance so that the catch below reports only what was found
                    // for the current instance, not values left over from the previous one.
                    objective = null;
                    scorecard = null;
                    owner = null;
                    // i is 1-based and counted before the work, so a failure on the third instance
                    // is reported as 3.
                    i++;
                    try{
                        // query the objective linked to this instance
                        QueryBPMObjectiveCommand objectiveQuery = new QueryBPMObjectiveCommand();
                        objectiveQuery.setUser(user);
                        objectiveQuery.setMode(QueryBPMObjectiveCommand.FIND_MODE_DATASOURCEINSTANCE_OID);
                        objectiveQuery.setDataSource_Instance_OID(instance.getDataSourceInstanceID());
                        objectiveQuery.execute();
                    
                        if (objectiveQuery.resultExist()){
                            // If the query returns several objectives, only the first is used.
                            objective = (BPMObjective)(objectiveQuery.getObjectives().get(0));
                        }
        
                        if (objective == null){
                            if (LOGGER.isLogging(100)) {
                                LOGGER.message(100, signature, IntegrationMessages.LOAD_DATA_EXCEPTION_NO_LINKED_EXECUTION_1, 
                                        new Object []{instance.getObjectID()}, null);
                            }
        
                            // Thrown here so the instance is skipped through the same catch as a
                            // load failure, rather than ending the run.
                            throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_NO_LINKED_EXECUTION_1, 
                                    new Object []{instance.getObjectID()});
                        }

                        // query the scorecard of the objective
                        QueryBPMScorecardCommand scoreQuery= new QueryBPMScorecardCommand();
                        scoreQuery.setUser(user);
                        scoreQuery.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
                        scoreQuery.setObjectID(objective.getScorecard_OID());
                        scoreQuery.execute();
        
                        if (scoreQuery.resultExist()){
                            scorecard = scoreQuery.getScorecard();
                        }
        
                        if (scorecard == null) {
                            if (LOGGER.isLogging(100)) {
                                LOGGER.message(100, signature, IntegrationMessages.LOAD_DATA_EXCEPTION_NO_SCORECARD_LINKED_OBJECTIVE_0, 
                                        new Object []{}, null);
                            }
                            throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_NO_SCORECARD_LINKED_OBJECTIVE_0, 
                                    new Object []{});
                        }
                        else {
                            // we have both objective and scorecard
                            owner = getOwner(scorecard);
                        }
                        
                        // Loading happens only once both an objective and a scorecard are found.
                        // The owner is resolved beforehand only so that a failure can name it.
                        loader.loadData(instance, user, properties);
        
                    } catch (LoadDataException e) {
                        // The log message depends on how far the lookups got. A set scorecard
                        // means loading itself failed, an objective alone means there was no
                        // scorecard, and neither means there was no objective.
                        if (scorecard != null) {
                            if (LOGGER.isLogging(100)) {
                                LOGGER.text(100, signature,
                                        " *** Important:   Exception occured when loadData for objective: " + objective.getName() +
                                        "  objective owner: " + owner);
                            }
                        }
                        else {
                            if (objective != null) {
                                if (LOGGER.isLogging(100)) {
                                    LOGGER.text(100, signature,
                                            " *** Important:   Exception occured when loadData for objective: " + objective.getName() +
                                            ", no linked ScoreCard");
                                }
                            }
                            else if (LOGGER.isLogging(100)) {
                                LOGGER.text(100, signature, 
                                            " *** Important:   Exception occured when loadData for datasource instance: " +
                                            instance.getDataSource_OID().toString() +
                                            ", no linked objective");
                            }
                        }
                        
                        // The failure detail carries the instance's 1-based position and a person
                        // to name, preferring the scorecard owner.
                        if (owner != null) {
                            reportingUtil.reportTaskDetail("data.acquisition.fail.load", new Object[]{new Integer(i), owner}); 
                        } 
                        else {
                            // Fall back to the current user
                            reportingUtil.reportTaskDetail("data.acquisition.fail.load", new Object[]{new Integer(i), user.getFullName()}); 
                           
                        }
                        if (LOGGER.isLogging(100)) {
                            LOGGER.message(100, signature, IntegrationMessages.DATA_ACQ_SUBTASK_EXCEPTION_OCCUR_0, new Object[0], e);
                        }
                        
                    }

                     
                    // loop to report the status
                    step2+=step;
                    // Status advances for every instance, failed or not. Floating-point sums may
                    // end slightly short of 1, and the explicit 1 below settles it.
                    reportingUtil.reportStatus(step2, "data.acquisition.running");
               
                }

                // Finished
                reportingUtil.reportTaskDetail("data.acquisition.finish.ok", null);  
                // The run counts as successful even when every instance failed; per-instance
                // failures show only in task details.
                reportingUtil.reportStatus(1, "data.acquisition.finish.ok"); 
                
            } 
            
            else {
                // No dataSource instance for this data source!
                reportingUtil.reportTaskDetail("data.acquisition.datasource.noinstance", null);
                reportingUtil.reportTaskDetail("data.acquisition.finish.ok", null);  
                reportingUtil.reportStatus(1, "data.acquisition.finish.ok");
                 
            }
       
        }catch (WBPMCommandException e){
            // Catch command exception
            reportingUtil.reportTaskDetail("data.acquisition.fail.caused.by.exception", null);
            if (LOGGER.isLogging(100))
                LOGGER.message(100, signature, IntegrationMessages.DATA_ACQ_SUBTASK_EXCEPTION_OCCUR_0, new Object[0], e);
            reportingUtil.reportTaskDetail("data.acquisition.fail", null);
            reportingUtil.reportFailure("data.acquisition.fail");
            return false;
        }
       
        // true means the task, data source and instance queries completed; it says nothing about
        // how many instances loaded.
        return true;
    }
    
    /**
     * Maps the scorecard's owner principal to an external user ID, then asks the member service
     * for that member's cn attribute and returns it as the display name. Both levels of try catch
     * every exception and only print the stack trace. Any failure, including a lookup that yields
     * null, leaves the result null.
     */
    private String getOwner(BPMScorecard sc) {
        String owner = null;
        try {
            String extUser = AccessControlUtil.getPrincipal(sc.getOwner_OID()).getExtUser();
        
            User user = WpsIDUtil.getUser(extUser);
            WpsIDUtil.getStringObjectID(user.getObjectID());
            
            //now get the user friendly name and return
            List wbpmAttributes = new ArrayList();
            // Only the cn attribute is requested, and it is the one read back below.
            wbpmAttributes.add("cn");

            try {
                    owner  = BPMMemberUtils.getBPMMemberService().getMember(extUser, wbpmAttributes).getAttribute("cn").toString();
            } catch (Exception e) {
                   e.printStackTrace(System.err);
            }

        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        
        
        return owner;
    }
    
    /**
     * Always reports the parameters as valid.
     * 
     * @param param
     *            Properties of the required values (or binding value)
     * @param msgs
     *            Properties to include any error created
     * @param locale
     *            Locale to use for any messages logged
     * 
     * @return always true
     */
    public boolean isValid(Properties param, Properties msgs, Locale locale) {        
        return true;
    }
}
