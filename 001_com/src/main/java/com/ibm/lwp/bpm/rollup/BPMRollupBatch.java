/*
 * Runs a batch rollup as an asynchronous subtask. process reads an action time or a scheduled time
 * from the task parameters and asks BPMRollupBatchRecovery for the schedule record that decides
 * between a new rollup and a re-rollup. It then sizes the work cache and traverses the forest
 * twice, first for initiatives and then for objectives. The phase status read from the record
 * decides which phases run, each phase's completion is stored on the record, and success is
 * written only after both phases. Every error is logged, reported through the reporting utility
 * and turned into a false return.
 */
package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

/**
 * This class contains the implementation for batch rollup of data 
 * based on an action time. Can specify a timestamp to start at a previous rollup time
 */

public class BPMRollupBatch extends DefaultSubTaskImpl {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger( BPMRollupBatch.class);
	/**
	 * Smallest rise in progress, 5%, between two status reports in traverseForest.
	 */
	private final static double PROGRESS_STEP = 0.05;
	/**
	 * Set at the start of process and read by traverseForest, so process must run first.
	 */
	private SubTaskReporting reportingUtil = null;
	/**
	 * Constructor
	 */
	public BPMRollupBatch( ) 
	{
	}
	/**
	 * Returns true only when both phases finished and the record was stored as successful. It
	 * returns false for absent, zero or malformed time parameters and for any exception.
	 */
	public boolean process( Properties parms ) 
	{
  		final String METHOD = "process";
		
 		if( LOGGER.isLogging( 111 ) )
		{
			LOGGER.entry( 111, METHOD, new Object[] {parms} );
		}
 		reportingUtil = getReportingUtil();
 		// Milliseconds at entry, used as the request's entry time and for the duration logged at
 		// the end.
 		long entryTime =new java.util.Date().getTime();

 		long actionTime = 0;
 		long scheduledTime = 0;
 		try
 		{
 	 		Object actionTimeParm = null;
	  		Object scheduledActionParm = null;
 			try{
 		 		// The parameter may be a String or a Long. Any other type fails the cast, and the
 		 		// outer catch(Exception) turns that into false.
 		 		actionTimeParm = parms.get( "key.action.time");
 		 		if(actionTimeParm!=null)
 		 		{
 		 			if(actionTimeParm instanceof String)
 		 			{
 		 				actionTime = Long.parseLong((String)actionTimeParm);
 		 			}
 		 			else
 		 			{
 		 				actionTime = ((Long)actionTimeParm).longValue();
 		 			}
 		 		}
 		 		// An absent or zero action time means a new rollup, keyed by the scheduled time
 		 		// instead.
 		 		if(actionTime==0)
 		 		{
 		 			scheduledActionParm = parms.get( "key.task.scheduled.time");
 			  		if(scheduledActionParm!=null)
 			  		{
 			  			long parmTime = 0;
 			 			if(scheduledActionParm instanceof String){
 			 				parmTime = Long.parseLong((String)scheduledActionParm);
 			 			}
 			 			else
 			 			{
 			 				parmTime = ((Long)scheduledActionParm).longValue();
 			 			}
 			 			// Integer division drops the milliseconds, for example 12345 becomes
 			 			// 12000.
 			 			scheduledTime = (parmTime / 1000) * 1000; //remove milliseconds
 			  		}
 			  		if(scheduledTime ==0)
 			  		{
 			  			if (LOGGER.isLogging(100))
 			  			{
 			  				LOGGER.text(100, METHOD, "Both Action time and Scheduled time parameters are null or zero");
 			  			}
 						 // With no usable time the method fails before any table is touched.
 						 return false;
 			  		}
 		 		}
 			}
 			catch(NumberFormatException nfe){
 				 	
  				if (LOGGER.isLogging(100))
 			  		  LOGGER.text(100, METHOD, "Input parms for time were invalid format -- " +"actionTime parm " + actionTimeParm + " scheduled Time parm " + scheduledActionParm);
  				reportingUtil.reportTaskDetail("rollup.batch.exception", new Object[]{nfe.getLocalizedMessage()});
				return false;
 			}
	  		BPMRollupRequest rollupRequest = new BPMRollupRequest(entryTime,BPMObjective.TYPE_INITIATIVE,getUser());												
	  		rollupRequest.setReportingUtil(reportingUtil);
			// getRecovery sets the rollup type, the recovery flag and the action time on the
			// request. It throws when the parameters conflict with existing schedule entries, and
			// the returned status tells which phases are already done.
			BPMScheduleActionTime actionTimeRecord = BPMRollupBatchRecovery.getRecovery(actionTime, scheduledTime, rollupRequest);
			int phaseStatus = actionTimeRecord.getStatus();
			// For a new rollup the record carries the scheduled time in place of zero, so the rest
			// of the method works with this value.
			actionTime = actionTimeRecord.getAction_Time();
			// Must come before traverseForest, which reads the work cache and the total node count
			// set here.
			setTableStats(rollupRequest);  //sets the work cache and the total node count
	 		int totalNodes = rollupRequest.getTotalNodeCount();
	 		if( LOGGER.isLogging( 102) )
			{
				LOGGER.text(102, METHOD, "Starting Batch rollup -- " 
						+ (rollupRequest.getRollupType()==BPMRollupRequest.BATCH_NEW?"New rollup":"Re-rollup")
						+ ((rollupRequest.isRecovery()&& rollupRequest.getRollupType()!=BPMRollupRequest.BATCH_NEW) ?" (Recovery mode is on)":"")
						+ " for action time of " + BPMRollupUtils.formatTime(actionTime) + "(" + actionTime + ")"
						+" total candidate records to be processed=" + rollupRequest.getTotalNodeCount()
			);
			}
		 	reportingUtil.reportTaskDetail("rollup.batch.start.date", new Object[]{" ("+actionTime + ")" } );
			if(rollupRequest.getRollupType()!=BPMRollupRequest.BATCH_NEW )
			{
			 	reportingUtil.reportTaskDetail("rollup.batch.start.rerollup", new Object[]{String.valueOf(totalNodes)} );
			 	if(rollupRequest.isRecovery()){
			 		reportingUtil.reportTaskDetail("rollup.batch.start.recover", new Object[]{String.valueOf(totalNodes)} );
			 	}
			}
		 	reportingUtil.reportTaskDetail("rollup.batch.start.count", new Object[]{String.valueOf(totalNodes)} );
			// The initiative phase runs first. A re-rollup skips it only when the stored status is
			// initiative-done, and the new status is persisted right away so a later run can skip
			// it.
			if(rollupRequest.getRollupType()==BPMRollupRequest.BATCH_NEW 
					|| phaseStatus!=BPMScheduleActionTime.STATUS_INITIATIVE_DONE)
			{
				rollupRequest.setExecutionType(BPMObjective.TYPE_INITIATIVE);
				traverseForest(rollupRequest);
				actionTimeRecord.setStatus(BPMScheduleActionTime.STATUS_INITIATIVE_DONE);
				BPMRollupUtils.updateScheduleActionTimeTable(actionTimeRecord,rollupRequest);
			}
			// The objective status is set in memory only and is persisted together with the
			// success update below.
			if(rollupRequest.getRollupType()==BPMRollupRequest.BATCH_NEW 
					|| phaseStatus!=BPMScheduleActionTime.STATUS_OBJECTIVE_DONE)
			{
				rollupRequest.setExecutionType(BPMObjective.TYPE_OBJECTIVE);
				traverseForest(rollupRequest);
				actionTimeRecord.setStatus(BPMScheduleActionTime.STATUS_OBJECTIVE_DONE);
			}
			//marks status complete only if all the phases complete successfully if any exception occurs throws exception
			actionTimeRecord.setStatus(BPMScheduleActionTime.STATUS_SUCCESS);
			// Reached only if neither phase threw, so a failed run leaves the record at the last
			// status that was persisted.
			BPMRollupUtils.updateScheduleActionTimeTable(actionTimeRecord,rollupRequest);
	 		if (LOGGER.isLogging( 111 ))
	 		{
	 			LOGGER.exit( 111, METHOD );
	 		}
	 		if(	 LOGGER.isLogging( 102 ))
			{
	 			long duration =new java.util.Date().getTime() - entryTime;
	 			String msg = "Finished successfully: "
	 				+ " Batch rollup -- "
							+ (rollupRequest.getRollupType()==BPMRollupRequest.BATCH_NEW?"New rollup":"Re-rollup")
							+ ((rollupRequest.isRecovery()&& rollupRequest.getRollupType() != BPMRollupRequest.BATCH_NEW)?" (Recovery mode is on)":"")
							+ " with action time of " + BPMRollupUtils.formatTime(actionTime) + "(" + actionTime + ")"
							+ " total candidate records to be processed=" + rollupRequest.getTotalNodeCount()
							+ " total records processed=" + rollupRequest.getProcessedCount()
							+ " number not processed=" + rollupRequest.getFailedCount()
							+ " duration in seconds " +  duration/1000;
				LOGGER.text( 102, METHOD, msg);
			}
			reportingUtil.reportTaskDetail("rollup.batch.start.end", new Object[]{String.valueOf(rollupRequest.getProcessedCount())} );
			// Nodes that could not be processed are counted on the request rather than thrown, so
			// the task can still return true.
			if(rollupRequest.getFailedCount()>0 )
			{
				reportingUtil.reportTaskDetail("rollup.batch.start.failed", new Object[]{String.valueOf(rollupRequest.getFailedCount())} );
			}
 		}
	  	catch(CommandException ce )
	  	{
	  		// Covers errors from recovery, both phases and the table updates. No status is written
	  		// here, so the record keeps its last persisted status.
	  		if (LOGGER.isLogging(100))
		  	{
		  		LOGGER.text(100, METHOD, "Exception during batch rollup for action time " + actionTime,ce);
		  	}
	  		reportingUtil.reportTaskDetail("rollup.batch.exception", new Object[]{ce.getLocalizedMessage()});
			return false;
	  	}catch(Exception e )	{
  			if (LOGGER.isLogging(100))
		  	{
		  		LOGGER.text(100, METHOD, "Unexpected Exception during batch rollup for action time " + actionTime,e);
		  	}
  			reportingUtil.reportTaskDetail("rollup.batch.exception", new Object[]{e.getLocalizedMessage()});
			return false;
	  	}
		return true;
	}

	/**
	 * Walks every tree in post-order, taking roots one at a time from the work cache. It goes down
	 * through children until a node has none, then climbs through siblings and parents,
	 * calculating and storing each parent that isReadyForRollup. When the cache is drained the
	 * next batch of roots is loaded, and the loop ends when nothing more loads or the loop limit
	 * is reached.
	 */
	private void traverseForest(BPMRollupRequest rollupRequest) throws Exception {
		final String METHOD = "traverseForest";
		if (LOGGER.isLogging( 111 ))
 		{
 			LOGGER.entry( 111, METHOD, new Integer(rollupRequest.getExecutionType()));
 		}
		try {
			BPMRollupWorkCache workCache = rollupRequest.getWorkCache();
			double lastProgress=0.0;
			BPMObjectiveNode currentNode;
			BPMObjectiveNode rootNode ;
			BPMObjectiveNode nextNode ;
			int loopCount = 0;
			//upper bound on the number of root nodes processed, guards against an endless loop
			int maxLoop = rollupRequest.getTotalNodeCount()+1;
					
			do{
				// Exactly one root is taken per outer pass, so maxLoop bounds the number of roots.
				// For example, 300 linkages allow 301 passes.
				rootNode = workCache.removeFirstFromRootNodes();
				loopCount++;
				currentNode = rootNode;
				BPMObjectiveNode parent = null; 
				while (currentNode != null )
				{
					try 
					{
						//Start depth path traversal
						if( currentNode.hasMoreChildren() )
						{
							currentNode = currentNode.getNextChild(rollupRequest);
						}
						else
						{
							nextNode = null;
							parent = null;
							// Climbs while a node has no next sibling, stopping at the root. Each
							// parent reached here has had its whole subtree visited, the root
							// included.
							while( (nextNode = currentNode.getNextSibling( rollupRequest )) == null  
								&& currentNode != rootNode )
							{
								parent = currentNode.getParent();
								currentNode = parent;
								if( currentNode.isReadyForRollup())
								{
									currentNode.calculateNewValue(rollupRequest);
									// A report is sent only after progress rises by PROGRESS_STEP,
									// for example from 0.10 to at least 0.15, which keeps the
									// number of status calls small.
									if(rollupRequest.getProgress() - lastProgress >= PROGRESS_STEP)
									{
										lastProgress = rollupRequest.getProgress();
										reportingUtil.reportStatus( 
												rollupRequest.getProgress(), 
                                                "status.subtask.running", new Object[] { } );   
									}
									BPMRollupUtils.updateDatabaseTablesForBatch( currentNode, rollupRequest );
								}			
							}
							// Reaching the root means this tree is done. Null ends the inner loop
							// so the next root is taken.
							if( currentNode == rootNode )
							{
								currentNode = null;
							}
							else
							{
								currentNode = nextNode;
							}
						}
					}
					catch(BPMRollupException e)
					{
						if(	LOGGER.isLogging( 100 ))
						{
							LOGGER.text(100, METHOD, "Rollup exception while processing rollup current node=" + (currentNode!=null ? currentNode.toString() : "null"), e);
						}
						// Rethrown to abort the whole phase. The outer catch logs it once more
						// before passing it up.
						throw e;
					}
				}//end while
				//load the next batch of root nodes once the work cache is drained
				if(workCache.isEmpty() )
				{
					BPMRollupUtils.getNextBatchOfRootNodes( rollupRequest);
				}
			}while(!workCache.isEmpty() && loopCount<maxLoop);
			// Warns only when the limit was reached after more than 100 passes, so small runs that
			// stop at the limit are not reported.
			if(loopCount>100 && loopCount >= maxLoop){
				if( LOGGER.isLogging(100) )
				{
					LOGGER.text(100, METHOD, "****** Some error is causing an endless loop processing execution type=" + rollupRequest.getExecutionType() + ". Stopping because loop limit reached " + maxLoop);
				}
			 	rollupRequest.getReportingUtil().reportTaskDetail("rollup.batch.loop", new Object[]{} );

			}
		} 
		catch(Exception e){
			if(	LOGGER.isLogging( 100 ) )
			{
				LOGGER.text(100, METHOD, "Unexpected exception while processing rollup", e);
			}
			throw e;
	
		}
		if (LOGGER.isLogging( 111 ))
		{
			LOGGER.exit( 111, METHOD, "Batch rollup done for type " 
			  + (rollupRequest.getExecutionType() == BPMObjective.TYPE_OBJECTIVE ? "Objective" : "Initiative" ) 
			  +". Number processed " + Integer.toString(rollupRequest.getProcessedCount())
			);
		}
	}

	/**
	 * Uses the linkage count to set the linkage read size, a work cache five times that size, and
	 * the total node count that traverseForest uses as its loop bound.
	 */
	private void setTableStats(BPMRollupRequest rollupRequest) throws BPMRollupException
	{
		final String METHOD = "setTableStats";
  		
		if( LOGGER.isLogging( 111 ) )
		{
			LOGGER.entry( 111, METHOD);
		}
		int batchcount = BPMRollupUtils.getExecutionLinkageCount(rollupRequest);
		//read size grows with the number of linkages, capped at 500 for large counts
		int batchlimit = 0;
		// Worked values: 2000 gives max(100,80)=100; 8000 gives 200; 20000 gives max(285,307)=307;
		// 60000 gives min(500,800)=500, so the cache holds 2500.
		if(batchcount < 5000 )
		{
			batchlimit = Math.max(100, batchcount/25);
		}
		else if(batchcount< 10000)
		{
			batchlimit = Math.max(200, batchcount/40);
		}
		else if(batchcount< 25000)
		{
			batchlimit = Math.max(285, batchcount/65);
		}
		else
		{
			batchlimit = Math.min(500, 	Math.max(350, batchcount/75));
		}
		rollupRequest.setLinkageReadSize(batchlimit);
		rollupRequest.setWorkCache( BPMRollupWorkCache.getInstance(batchlimit*5));
		rollupRequest.setTotalNodeCount(batchcount);
 		if( LOGGER.isLogging( 111 ) )
		{
			LOGGER.exit( 111, METHOD, String.valueOf(batchcount));
		}
	}
	
	public static void main( String[] args ) 
	{

	}
}
