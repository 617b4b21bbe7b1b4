/*
 * Serves as the home for perspectives. The constructor obtains a BPMPerspectivePersister once,
 * create() builds perspective objects bound to it, and the name and parent finders cast that
 * persister back and forward the query to it.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMPerspectiveHomeImpl extends BPMResourceHomeImpl implements BPMPerspectiveHome
{

    /**  constructor **/
    public  BPMPerspectiveHomeImpl() { 
       // create() and both finders cast this field to BPMPerspectivePersister, so it must hold
       // that type before they are called.
       this.persister = BPMPerspectivePersister.getPersister(); 
    }

    /** Returns an instance of the persister object. **/
    public BPMPerspective create()
    {
        return new BPMPerspectiveImpl( (BPMPerspectivePersister)persister);
    }

    public List findByName ( String name )
    throws DataBackendException {
    	return ((BPMPerspectivePersister)persister).findByName( name );
    }

    public List findByParent_OID(BPMObjectID parent_OID)
    throws DataBackendException {
       return ((BPMPerspectivePersister)persister).findByParent_OID(parent_OID);
    }

}
