/*
 * Creates and looks up principals by external user string or all at once, returning untyped Lists.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMPrincipalHome extends BPMResourceHome {

	
    public BPMPrincipal create();

    public List findByExtUser(String pExtUser)
    throws DataBackendException;
    
    public List findAll() throws DataBackendException;
}
