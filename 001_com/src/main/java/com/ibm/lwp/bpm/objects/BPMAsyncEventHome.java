package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMAsyncEvent BPMAsyncEvent}.
 * 
 */
public interface BPMAsyncEventHome extends BPMResourceHome {

	    /**
	     * Creates a new BPMAsyncEvent.
	     * @return a new BPMAsyncEvent
	     */
	    public BPMAsyncEvent create();

		/**
		 * Even the task ID lookup returns a List, so a caller wanting one event takes an element
		 * from it.
		 */
		public List findByWASTaskID(long wasTaskID) throws DataBackendException;

		public List findByName(String name) throws DataBackendException;

		public List findByClassName(String classname) throws DataBackendException;

}
