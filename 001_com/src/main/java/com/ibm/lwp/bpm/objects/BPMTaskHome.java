/*
 * Creates tasks and finds them by name or by one of the BPMTask type codes. Each finder returns a
 * raw List and throws DataBackendException when the back end fails.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMTaskHome extends BPMResourceHome {
    public BPMTask create();
    
    public List findByName(String name)
            throws DataBackendException;
    
    public List findByType(int type)
            throws DataBackendException;
}
