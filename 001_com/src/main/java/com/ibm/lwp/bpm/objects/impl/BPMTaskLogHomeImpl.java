package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMTaskLog;
import com.ibm.lwp.bpm.objects.BPMTaskLogHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for task logs, backed by the persister from BPMTaskLogPersister.getPersister().
 */
public class BPMTaskLogHomeImpl extends BPMResourceHomeImpl implements BPMTaskLogHome {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

public BPMTaskLogHomeImpl() {
   super();

   // create() and findByEventTask_OID cast this field, so it must hold a BPMTaskLogPersister.
   persister = BPMTaskLogPersister.getPersister();
}

/**
 * create the BPM resource.  This creates a new (transient) instance that is not yet
 * persistent.
 * @return An instance of the BPM resource
 */
public BPMTaskLog create() {
   // The new log starts with a null event task ID, a null message and -1 in every numeric field,
   // and is not yet persistent.
   return new BPMTaskLogImpl((BPMTaskLogPersister)persister);
}
/**
 * Find one or more Tasklogs by eventTask_OID
 * @param eventTask_OID The value to filter by (com.ibm.lwp.bpm.base.BPMObjectID)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByEventTask_OID(BPMObjectID eventTask_OID) throws DataBackendException {
   // Filters on the EVENTTASK_OID column.
   return ((BPMTaskLogPersister)persister).findByEventTask_OID(eventTask_OID);
}
}
