/*
 * Creates and looks up objective values by objective ID, by a single time, by a time period, or by
 * combinations of these, with each finder returning an untyped List or throwing
 * DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMObjectiveValueHome extends BPMResourceHome {

	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";


    public BPMObjectiveValue create();

    public List findByObjective_OID(BPMObjectID pObjectiveID)
    throws DataBackendException;

    public List findByTime(long pTime)
    throws DataBackendException; 

    public List findByTimePeriod(long pStartTime, long pEndTime)
    throws DataBackendException; 

    public List findByObjective_OIDAndTimePeriod(BPMObjectID pObjectiveID, long pStartTime, long pEndTime)
    throws DataBackendException; 

    public List findByObjective_OIDAndTime(BPMObjectID pObjectiveID, long pTime)
    throws DataBackendException; 

    public List findAll() throws DataBackendException;

    /**
     * Takes the same inputs as findByObjective_OIDAndTime plus an int pPrev, so the two calls
     * differ only in that count.
     */
    public List findByObjective_OIDAndTimeAndPrevious(BPMObjectID pObjectiveID, long pTime, int pPrev)
    throws DataBackendException; 

    /**
     * Takes the same objective ID and time as findByObjective_OIDAndTime and differs from it only
     * by name, so check the implementation before swapping one for the other.
     */
    public List findByObjective_OIDAndTimeAndOrderbyActionTime(BPMObjectID pObjectiveID, long pTime)
    throws DataBackendException; 
}
