/*
 * Offers a re-run of the rollup for a past schedule action time. getParameterDefinitions lists the
 * stored action times as one select parameter, and process takes the chosen value and runs a
 * BPMRollupBatch with it as the action time. Both rely on the static getActionTimes query for all
 * schedule action times.
 */
package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMScheduleActionTimeCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.services.utils.SelectParameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * BPM subtask controller. 
 * This sub-task controller will interact with the Rollup Engine.
 * It requires the  - 
 *  - start time of rollup
 */
public class BPMReRollupBatch extends DefaultSubTaskImpl {

	private static final Logger LOGGER = 
    LogManager.getLogManager().getLogger(BPMReRollupBatch.class);

	/**
	 * Start RollUP Process
	 */
	public boolean process(Properties subTaskProperties) {
		
		final String METHOD_NAME =  "process"; 

		if( LOGGER.isLogging( 111)) {
			Object[] c_Strings1 = { subTaskProperties };
			LOGGER.entry( 111, METHOD_NAME, c_Strings1);
		}
		
		// The new batch is given this subtask's reporting util and user before it runs.
		BPMRollupBatch batch = new BPMRollupBatch();
		batch.setReportingUtil(getReportingUtil());
		batch.setUser(getUser());
		
		// the selected action time becomes the rollup action time
		String key = subTaskProperties.getProperty("subtask.key.select");
		// Properties rejects a null value, so the select key must be present; it is copied under
		// key.action.time before the batch is run.
		subTaskProperties.setProperty("key.action.time", key);
		
		return batch.process(subTaskProperties);
	}
	
	public ArrayList getParameterDefinitions(Locale locale, int densityToUse)
		{

			ArrayList 	parameters = new ArrayList();
			ArrayList 	actionTimes = getActionTimes();

			ArrayList	values = new ArrayList();
			ArrayList	labels = new ArrayList();

			// values and labels grow in step, so entry i of each describes the same action time,
			// and an empty list yields a select with no options.
			for (int ii = 0; ii < actionTimes.size(); ii++)
			{
				BPMScheduleActionTime actionTime = (BPMScheduleActionTime)actionTimes.get(ii);

				// The option value is the action time in milliseconds as a decimal string, so 1500
				// becomes "1500", which process passes on unchanged.
				values.add(new Long(actionTime.getAction_Time()).toString());

				// format the dates into locale ddefinitions
				Date tmpTime = new Date(actionTime.getAction_Time());
				
				String date = TimeUtil.formatDate(locale, tmpTime, densityToUse);
				String time = TimeUtil.formatTime(locale, tmpTime, densityToUse);
						
				labels.add(date + " " + time);
			}
	
			// drop down contents are in MS
			SelectParameter parmAction_time = new SelectParameter(locale, values, labels);
			parameters.add(parmAction_time);
			
			return parameters;
		}	
		
		public static ArrayList getActionTimes()
		{
			ArrayList 	 actionTimes = new ArrayList();
			
			try
			{
				// get the schedule action times
				QueryBPMScheduleActionTimeCommand cmd = new QueryBPMScheduleActionTimeCommand();
				cmd.setMode(QueryBPMScheduleActionTimeCommand.FIND_MODE_ALL);
		
				if (cmd.isReadyToCallExecute())
				{
					cmd.execute();
		
					// Only status 1 takes the query result; any other status, an unready command
					// or a WBPMCommandException leaves the empty list.
					if (cmd.getExecuteStatus() == 1)  
					{
						actionTimes = (ArrayList) cmd.getScheduleActionTimes();					

						if( LOGGER.isLogging( 111)) {
							LOGGER.text( 111, "getActionTimes", "Action Times");
						}
					}	
				}
			}
			catch (WBPMCommandException e)
			{
				e.printStackTrace();
			}
			
			return actionTimes;
		}

}
