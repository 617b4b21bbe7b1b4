/*
 * Creates and looks up schedule entries through findAll and two finders that take a long action
 * time, each returning an untyped List or throwing DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMScheduleActionTimeHome extends BPMResourceHome {

    public BPMScheduleActionTime create();

    public List findAll() throws DataBackendException;

	public List findByTime(long pActionTime)
	    throws DataBackendException;

	public List findByGreaterTime(long pActionTime)
    	throws DataBackendException;
}
