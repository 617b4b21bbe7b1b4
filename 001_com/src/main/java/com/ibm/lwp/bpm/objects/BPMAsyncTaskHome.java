package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMAsyncTask BPMAsyncTask}.
 * 
 */
public interface BPMAsyncTaskHome extends BPMResourceHome {
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates a new BPMAsynctask.
     * @return a new BPMAsynctask
     */
    public BPMAsyncTask create();

	/**
	 * Lookups by task ID return a List rather than a single task.
	 */
	public List findByTaskID(long aTaskID) throws DataBackendException;

	public List findAll() throws DataBackendException;

	/**
	 * Class-name lookups work on the value set through set$Class.
	 */
	public List findByClassName(String aClassName) throws DataBackendException;

	public List findByName(String aName) throws DataBackendException;


}
