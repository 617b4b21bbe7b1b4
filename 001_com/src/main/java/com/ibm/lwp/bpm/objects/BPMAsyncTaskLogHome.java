/*
 * Creates asynchronous task log entries and looks them up or removes them by task id, either alone
 * or together with a start time.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMAsyncTaskLog BPMAsyncTaskLog}.
 * 
 */
public interface BPMAsyncTaskLogHome extends BPMResourceHome {
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public BPMAsyncTaskLog create();


    /**
     * Unlike the finders, this returns an int rather than a list of entries.
     */
    public int deleteByTaskID(long aTaskID) throws DataBackendException;

	public List findAll() throws DataBackendException;

	/**
	 * Both arguments are longs, the same types that getTaskID and getStartDate of BPMAsyncTaskLog
	 * return.
	 */
	public List findBytaskIDAndStartDate(long aTaskId, long startDate) throws DataBackendException;

	public List findByTaskID(long aTaskId)  throws DataBackendException;


}
