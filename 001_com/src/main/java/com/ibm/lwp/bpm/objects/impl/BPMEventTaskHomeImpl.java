/*
 * Home object for event tasks. The constructor binds it to the lazily created event-task
 * persister, and create makes new BPMEventTaskImpl objects tied to it. Each finder casts the field
 * and passes its argument unchanged to the persister method of the same name.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.lwp.bpm.objects.BPMEventTaskHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMEventTaskHomeImpl extends BPMResourceHomeImpl
    implements BPMEventTaskHome
{
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Northwind Labs, " +
          "5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Northwind Labs 2001, 2007 - " +
          "All Rights reserved. " +
          "US Government Users Restricted Rights - " +
          "Use, duplication or disclosure restricted " +
          "by GSA ADP Schedule Contract with Northwind Labs";

    public BPMEventTaskHomeImpl() 
    {
	super();
	// Every method below casts this field, so it must stay a BPMEventTaskPersister.
	persister = BPMEventTaskPersister.getPersister();
    }

 
    public BPMEventTask create() 
    {
	return new BPMEventTaskImpl((BPMEventTaskPersister) persister);
    }

    public List findByAsyncEvent_OID(BPMObjectID asyncEventOID)
         throws DataBackendException
    {
         return ((BPMEventTaskPersister)persister).findByAsyncEvent_OID(asyncEventOID);
    }

    public List findByTask_OID(BPMObjectID task_OID)
         throws DataBackendException
    {
         return ((BPMEventTaskPersister)persister).findByTask_OID(task_OID);
    }

    public List findByWASTaskID(BPMObjectID asyncEventOID)
         throws DataBackendException
    {
         // Passes its argument, named asyncEventOID here, to the persister's findByWASTaskID as
         // given.
         return ((BPMEventTaskPersister)persister).findByWASTaskID(asyncEventOID);
    }
}
