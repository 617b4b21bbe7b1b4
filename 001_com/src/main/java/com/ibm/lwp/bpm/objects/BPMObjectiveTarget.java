/*
 * Declares a stored target value for a measurement at a point in time, keyed by its own
 * BPMObjectID, with accessors for the measurement ID, a long time and a double target.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMObjectiveTarget extends BPMResource {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. "
		+ "2004 - 2007 "
		+ "- All Rights reserved. "
		+ "US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Examplesoft Inc.";

	public final String	FIELD_MEASUREMENT_OID = "measurement_oid";
	public final String	FIELD_ACTION_TIME = "actiontime";
	public final String	FIELD_TARGET = "target";
	/**
	 * This value is capitalized differently from the objective_OID string in the status and value
	 * interfaces, so keep the exact text for each interface.
	 */
	public final String FIELD_OBJECTIVE_OID = "Objective_OID";
	public final String	FIELD_START_DATE = "StartDate";
	public final String	FIELD_END_DATE = "EndDate";
	

	public BPMObjectID getObjectiveTargetID();

    public BPMObjectID getMeasurement_OID();
    public void setMeasurement_OID(BPMObjectID pMeasurement_OID);

    public long getTime();
    public void setTime(long pTime);

    public double getTarget();
    public void setTarget(double pTarget);
    
}
