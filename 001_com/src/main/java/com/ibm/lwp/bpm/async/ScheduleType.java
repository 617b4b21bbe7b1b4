package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.websphere.scheduler.TaskInfo;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;

/**
 * Represents a 'schedule type', such as Run once ASAP.  Individual implementations may provide different
 * behaviors, such as run at a specific time.
 */
public abstract class ScheduleType {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( ScheduleType.class );
	
    public ScheduleType(){
    }

    /**
	 * Creates a schedule type starting at the given time, or now if the time is null or in the past.
	 * @param when the requested start time
	 * @return the schedule type
	 */
	public static ScheduleType runAt(final Date when){
		final String method = "runAt";
		Object[] parms = new Object[] { when };
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, method, parms);
		}
		
		// The clamp uses the time of this call, not of fillInfo: a past or null date becomes the
		// moment runAt ran, and that time is fixed in the returned object.
		final Date now = new Date(BPMUtils.currentTimeMillis());
		final Date time;
		if(when == null || when.before(now)) time = now;
		else time = when;

		
		// Each call returns a new anonymous instance carrying its own start time.
		final ScheduleType type = new ScheduleType() {
			public void fillInfo(TaskInfo info){
				info.setStartTime(time);
			}
		};
		
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, method, type);
		}
		
		return type;
	}
	
    /**
     * Fills in the scheduler info with the type-specific information
     * @param info
     */
    public abstract void fillInfo(TaskInfo info);
    
    
    /**
     * This is a shared instance, but the clock is read on each fillInfo call, so every task filled
     * from it gets its own current start time.
     */
    public static final ScheduleType RUN_AT_ONCE_AND_ONLY_ONCE = new ScheduleType() {
    	public void fillInfo(TaskInfo info){
    		// start now
    		info.setStartTime(new Date(BPMUtils.currentTimeMillis()));
    	}
    };
}
