/*
 * Describes a weighted, time-bounded link from one objective to another. It holds a from id, a to
 * id, a double weight, start and completion times and an int link type, each keyed by a FIELD_
 * constant.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMObjectiveLinkage extends BPMResource {
		
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 /**
	  * Link type codes 1 to 4 name the kinds at each end of the link: objective to objective,
	  * initiative to initiative, initiative to objective, and initiative to scorecard.
	  */
	 public final static int TYPE_OBJECTIVE_OBJECTIVE =  1;
	 public final static int TYPE_INITIATIVE_INITIATIVE =  2;	
	 public final static int TYPE_INITIATIVE_OBJECTIVE =  3;
	 public final static int TYPE_INITIATIVE_SCORECARD =  4;	
	 
	 /**
	  * Same value as BPMObjective.COMPLETION_TIME_INCOMPLETE, Long.MAX_VALUE, so a link with it
	  * compares as ending later than any real time.
	  */
	 public final static long COMPLETION_TIME_INCOMPLETE = Long.MAX_VALUE;
	 
		public final static String FIELD_FROM_OBJECTIVE_OID = "from_objective_OID";
		public final static String FIELD_TO_OBJECTIVE_OID = "to_Objective_OID";
		public final static String FIELD_WEIGHT = "weight";
		public final static String FIELD_TYPE = "type";
		public final static String FIELD_START_TIME = "start_Time";
		public final static String FIELD_COMPLETION_TIME = "completion_Time";
		
	public BPMObjectID getObjectiveLinkageID();
	
	public BPMObjectID getFrom_Objective_OID();
	public void setFrom_Objective_OID(BPMObjectID from_objective_OID);
	
	public BPMObjectID getTo_Objective_OID();
	public void setTo_Objective_OID(BPMObjectID to_Objective_OID);
	
	/**
	 * Weight is a double, which the count queries in BPMObjectiveLinkageHome bound with a
	 * from-weight and to-weight pair.
	 */
	public double getWeight();
	public void setWeight(double weight);

	public long getStart_Time();
	public void setStart_Time(long start_Time);

	public long getCompletion_Time();
	public void setCompletion_Time(long completion_Time);

	public int getType();
	public void setType( int type);
	
}
