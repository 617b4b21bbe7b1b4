/*
 * Creates and looks up objective targets by measurement ID, by a time, or by a start and end time,
 * with every finder returning an untyped List or throwing DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMObjectiveTargetHome extends BPMResourceHome {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. "
		+ "2004 - 2007 "
		+ "- All Rights reserved. "
		+ "US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Examplesoft Inc.";


    public BPMObjectiveTarget create();


    public List findByMeasurement_OID(BPMObjectID pMeasurementID)
    throws DataBackendException;

    public List findByMeasurement_OIDAndTimePeriod(BPMObjectID pMeasurementID, long pStartTime, long pEndTime)
    throws DataBackendException;

    /**
     * This is the only finder here that takes a user ID, a boolean and an int state along with the
     * time.
     */
    public List findByTime(long pTime, BPMObjectID pUserOID, boolean pInState, int pState)
    throws DataBackendException;

    public List findByTimePeriod(long start, long end) 
	throws DataBackendException ;

    
}
