/*
 * Decides whether a batch rollup is a new rollup or a re-rollup and returns the schedule record
 * that tracks its progress. A zero action time means a new rollup at the scheduled time, allowed
 * only if no schedule entry exists for that time. A nonzero action time must match an existing
 * entry. An existing entry not marked successful turns on recovery mode: it becomes a new rollup
 * if a later entry exists, otherwise it reuses its stored rollup time.
 */
package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.impl.BPMScheduleActionTimeImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * This class contains the logic for determining an action time for a ScheduleRollup task
 * if none is supplied. 
 * It determines based on the last completions if the rollup for that time was complete or not
 * 
 */

public class BPMRollupBatchRecovery {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger( BPMRollupBatchRecovery.class);

	public static BPMScheduleActionTime getRecovery( long actionTime, 
			long scheduledTime, BPMRollupRequest rollupRequest ) throws BPMRollupException 
	{
  		final String METHOD = "getRecovery";
  		
		if( LOGGER.isLogging( 111 ) )
		{
			LOGGER.entry( 111, METHOD, new Object[] {new Long(actionTime),new Long(scheduledTime)} );
		}
		BPMScheduleActionTime actionTimeRecord = null;
		
 		if(actionTime==0 )
 		{
 			List actionTimeList = BPMRollupUtils.getScheduleActionTime(scheduledTime);
 			if(actionTimeList!=null && !actionTimeList.isEmpty()){
 				if (LOGGER.isLogging(100))
 				{
 					LOGGER.text(100, METHOD, "Actiontime parameter is zero but Scheduled time already exists in ScheduleActionTime table");
 				}
 				// Stops the same scheduled time from being rolled up a second time as a new
 				// rollup.
 				throw new BPMRollupException(RollUpMessages.ERROR_INVALID_PARAMS_0 );
 			}
 			actionTime = scheduledTime;
 			rollupRequest.setRollupType(BPMRollupRequest.BATCH_NEW);
 		}
 		else{
 			rollupRequest.setRollupType(BPMRollupRequest.BATCH_REROLLUP);			
 			List actionTimeList = BPMRollupUtils.getScheduleActionTime(actionTime);
 			if(actionTimeList==null || actionTimeList.isEmpty()){
 				if (LOGGER.isLogging(100))
 				{
 					LOGGER.text(100, METHOD, "Actiontime parm not zero so should be re-rollup but no existing ScheduleActionTime entry found for "+ actionTime);
 				}
 				throw new BPMRollupException(RollUpMessages.ERROR_INVALID_PARAMS_0 );
 			}
 			else
 			{			
 				// Only the first entry returned for this action time is used.
 				actionTimeRecord = (BPMScheduleActionTime)actionTimeList.get(0);
 				if(actionTimeRecord.getStatus() != BPMScheduleActionTime.STATUS_SUCCESS)
 				{
 					rollupRequest.setRecovery(true);
 					// check whether a later action time entry exists; if not, recover using the stored rollup time
 					List  list2 = BPMRollupUtils.getScheduleActionTimeNext(actionTime);
 					if(list2 != null && !list2.isEmpty()) //treat this as a new rollup time
 					{
 						rollupRequest.setRollupType(BPMRollupRequest.BATCH_NEW);
 					}
 					else{
 						System.out.println("doing recovery using same time " + actionTimeRecord.getRollUp_Time());
 						// The re-rollup keeps the rollup time stored with the unfinished entry.
 						rollupRequest.setRollupTime(actionTimeRecord.getRollUp_Time());
 					}
 				}
 			}
 		}
 		// Set on every path so the batch works with the resolved time, which is the scheduled time
 		// for a new rollup.
 		rollupRequest.setActionTime(actionTime);
	 	if(actionTimeRecord==null){
 			// A fresh record is stored with failed status before any work starts, so an
 			// interrupted run leaves an unsuccessful entry that a later re-rollup recovers.
 			actionTimeRecord = new BPMScheduleActionTimeImpl(null);
 			actionTimeRecord.setAction_Time(actionTime);
 			actionTimeRecord.setRollUp_Time(rollupRequest.getRollupTime());
 			actionTimeRecord.setStatus(BPMScheduleActionTime.STATUS_FAILED);
 			BPMRollupUtils.updateScheduleActionTimeTable(actionTimeRecord,rollupRequest);
 		} 
 		else if(rollupRequest.getRollupType()==BPMRollupRequest.BATCH_NEW) 
 		{
 			// An existing entry turned into a new rollup gets the request's rollup time and goes
 			// back to failed status until the batch marks it successful.
 			actionTimeRecord.setRollUp_Time(rollupRequest.getRollupTime());
 			actionTimeRecord.setStatus(BPMScheduleActionTime.STATUS_FAILED);
 			BPMRollupUtils.updateScheduleActionTimeTable(actionTimeRecord,rollupRequest);
 		}
 		

 		if( LOGGER.isLogging( 111 ) )
		{
			LOGGER.exit( 111, METHOD );
		}
 		return actionTimeRecord;
	}

}
