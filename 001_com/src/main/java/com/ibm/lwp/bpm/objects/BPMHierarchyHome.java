/*
 * Declares creation and lookup for BPMHierarchy records by label key, by an int primary flag such
 * as PRIMARY_YES, or with no filter, each returning a raw List.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMHierarchyHome extends BPMResourceHome {
    public BPMHierarchy create();

    public List findByLabel_Key(String aLabel_Key) throws DataBackendException;

    public List findAll() throws DataBackendException;

    public List findByPrimary(int anIsPrimary) throws DataBackendException;

}
