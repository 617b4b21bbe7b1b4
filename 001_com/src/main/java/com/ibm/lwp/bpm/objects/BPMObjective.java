/*
 * Describes an objective or initiative resource that also extends WACResource and BPMExecution. It
 * groups int code sets for value type, rollup type, trend, status, milestone period, file format,
 * type, state and yes/no flags. These sit with FIELD_ string keys and the paired getters and
 * setters for the stored attributes. Besides those attributes, it carries a nearest-and-best
 * milestone measurement and a list of recent values, which have no FIELD_ key.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.security.WACResource;

import java.util.List;

public interface BPMObjective extends WACResource, BPMExecution {
		
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Flag values for the int passed to setTo_Be_Deleted: 0 means false and 1 means true.
	 */
	public final static int TO_BE_DELETED_TRUE = 1;
	public final static int TO_BE_DELETED_FALSE = 0;
	
	public final static int VALUE_TYPE_NUMBER = 1;
	public final static int VALUE_TYPE_CURRENCY = 2;
	public final static int VALUE_TYPE_PERCENTAGE = 3;
	public final static int VALUE_TYPE_BOOLEAN = 4;
	public final static int VALUE_TYPE_STATUS = 5;

	/**
	 * Rollup codes run from 1 to 7 and are stored as the int passed to setRollUp_Type.
	 */
	public final static int ROLLUP_TYPE_ADDITIVE = 1;
	public final static int ROLLUP_TYPE_AVERAGE = 2;
	public final static int ROLLUP_TYPE_MINIMUM = 3;
	public final static int ROLLUP_TYPE_MAXIMUM = 4;
	public final static int ROLLUP_TYPE_WEIGHTED = 5;
	public final static int ROLLUP_TYPE_MANUAL = 6;
	public final static int ROLLUP_TYPE_EXTERNAL = 7;

	/**
	 * Trend and status both use -1 for unknown, so 0 is a real value (improving, or red) and
	 * cannot serve as a not-set marker.
	 */
	public final static int TREND_UNKNOWN =  -1;
	public final static int TREND_IMPROVING =  0;
	public final static int TREND_LEVEL =  1;
	public final static int TREND_WORSENING =  2;

	/**
	 * Status rises from red 0 to green 2, which is the reverse of BPMMeasurementTemplateStatus
	 * colors, where green is 1 and red is 3.
	 */
	public final static int STATUS_UNKNOWN =  -1;
	public final static int STATUS_RED =  0;
	public final static int STATUS_YELLOW =  1;
	public final static int STATUS_GREEN =  2;

	/**
	 * Milestone periods run from hourly 1 to yearly 9, and 10 means the end of the objective; the
	 * period is stored through setMilestone as an int.
	 */
	public final static int MILESTONE_HOURLY =  1;
	public final static int MILESTONE_DAILY =  2;
	public final static int MILESTONE_WEEKLY =  3;
	public final static int MILESTONE_BI_WEEKLY =  4;
	public final static int MILESTONE_MONTHLY =  5;
	public final static int MILESTONE_BI_MONTHLY =  6;
	public final static int MILESTONE_QUARTELY =  7;
	public final static int MILESTONE_SEMIYEARLY =  8;
	public final static int MILESTONE_YEARLY =  9;
	public final static int MILESTONE_ENDOFOBJECTIVE = 10;
    
    public final static int FILE_FORMAT_XML = 1;
    public final static int FILE_FORMAT_EXCEL = 2;
    public final static int FILE_FORMAT_ODS = 3;
	
	 /**
	  * Type codes given to setType, with 1 for an objective and 2 for an initiative.
	  */
	 public final static int TYPE_OBJECTIVE =  1;
	 public final static int TYPE_INITIATIVE =  2;	
	 
	 /**
	  * Long.MAX_VALUE is larger than every other long, so a completion time holding it compares as
	  * later than any real time.
	  */
	 public final static long COMPLETION_TIME_INCOMPLETE = Long.MAX_VALUE;
	 
		/**
		 * String keys for the stored attributes; each one has a matching getter and setter pair
		 * below.
		 */
		public final static String FIELD_TO_BE_DELETED = "to_be_deleted";	
		public final static String FIELD_SCORECARD_OID = "scorecare_oid";
		public final static String FIELD_PERSPECTIVE_OID = "perspective_oid";
		public final static String FIELD_DATASOURCE_INSTANCE_OID = "datasource_instance_oid";
		public final static String FIELD_VALUE_TYPE = "value_type";
		public final static String FIELD_ROLLUP_TYPE = "rollup_type";
		public final static String FIELD_NAME = "name";
		public final static String FIELD_SUMMARY = "summary";
		public final static String FIELD_MARK = "mark";
        public final static String FIELD_ACTUAL = "actual";		
		public final static String FIELD_ACTION_TIME = "action_time";
		public final static String FIELD_LAST_ALERTED_TREND = "last_alerted_trend";
		public final static String FIELD_LAST_ALERTED_STATUS = "last_alerted_status";
        public final static String FIELD_MILESTONE = "milestone";		
        public final static String FIELD_LAST_ALERTED_MILESTONE = "last_alerted_mileStone";
		public final static String FIELD_START_TIME = "start_Time";
		public final static String FIELD_COMPLETION_TIME = "completion_Time";
		public final static String FIELD_TYPE = "type";
        public final static String FIELD_HAS_TARGET = "Has_TARGET";
        public final static String FIELD_STATE = "STATE";
        
        /**
         * State codes run from 1 to 6; STATE_TO_BE_DELETED is a state value and is separate from
         * the int to-be-deleted flag held by getTo_Be_Deleted.
         */
        public final static int STATE_WORKING =  1;
        public final static int STATE_SUBMITTED =  2;
        public final static int STATE_APPROVED =  3;
        public final static int STATE_REJECTED =  4;
        public final static int STATE_COMPLETED =  5;
        public final static int STATE_TO_BE_DELETED =  6;
        
        /**
         * Values for the int passed to setHas_Target, with 0 for no and 1 for yes.
         */
        public final static int HAS_TARGETS_NO = 0;
        public final static int HAS_TARGETS_YES = 1;
        
        public final static int ROLLUP_STATE_GOOD = 0;
        public final static int ROLLUP_STATE_PARTIAL = 1;
        public final static int ROLLUP_STATE_BAD = 2;
        
        public final static int BOOLEAN_NO = 0;
        public final static int BOOLEAN_YES = 1;
		
	public BPMObjectID getObjectiveID();
	
	public int getTo_Be_Deleted();
	public void setTo_Be_Deleted(int to_be_deleted);
	
	public BPMObjectID getScorecard_OID();
	public void setScorecard_OID(BPMObjectID scorecard_OID);
	
	public BPMObjectID getPerspective_OID();
	public void setPerspective_OID(BPMObjectID perspective_OID);
	
	public BPMObjectID getDataSource_Instance_OID();
	public void setDataSource_Instance_OID(BPMObjectID datasource_instance_oid);
	
	public int getValue_Type();
	public void setValue_Type( int valueType);
	
	public int getRollUp_Type();
	public void setRollUp_Type(int rollup_type);

	public String getName();
	public void setName(String name);      
	
	public String getSummary();
	public void setSummary(String summary);
	
	public int getMark();
	public void setMark(int mark);
    
    public double getActual();
    public void setActual(double actual);
	
    /**
     * Action time, start time and completion time are longs, and completion time can hold
     * COMPLETION_TIME_INCOMPLETE.
     */
    public long getActionTime();
    public void setActionTime(long action_time);
	
    public int getLast_Alerted_Trend();
    public void setLast_Alerted_Trend(int last_alerted_trend);
	
    public int getLast_Alerted_Status();
    public void setLast_Alerted_Status(int last_alerted_status);
	
    public int getMilestone();
    public void setMilestone(int Milestone);
	
    /**
     * Unlike getMilestone, which returns an int period code, this returns a long, so it holds a
     * different kind of value from the MILESTONE_ codes.
     */
    public long getLast_Alerted_MileStone();
    public void setLast_Alerted_MileStone(long last_alerted_mileStone);
	
    public long getStart_Time();
    public void setStart_Time(long start_Time);
	
    public long getCompletion_Time();
    public void setCompletion_Time(long completion_Time);
	
    public int getType();
    public void setType( int type);
	
    /**
     * Status and trend take the STATUS_ and TREND_ codes, where -1 means unknown; no FIELD_ key is
     * declared for either.
     */
    public int getStatus();
	public void setStatus( int status);
	
    public int getTrend();
	public void setTrend( int trend);

	/**
	 * The nearest-and-best milestone is a whole BPMMeasurement rather than a code or an id.
	 */
	public BPMMeasurement getNearestAndBestMilestone();
	public void setNearestAndBestMilestone(BPMMeasurement nearestMilestone);

	/**
	 * Raw List whose element type this interface does not fix, so callers cast each element.
	 */
	public List getRecentObjectiveValues();
	public void setRecentObjectiveValues(List recentObjectiveValues);

	public int getHas_Target();
	public void setHas_Target(int has_target);
    
    public int getState();
    public void setState(int state);
}
