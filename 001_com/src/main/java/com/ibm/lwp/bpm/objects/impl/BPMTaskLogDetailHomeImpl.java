package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetail;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetailHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for task log details. Every instance shares the persister returned by
 * BPMTaskLogDetailPersister.getPersister().
 */
public class BPMTaskLogDetailHomeImpl extends BPMResourceHomeImpl implements BPMTaskLogDetailHome {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

   public BPMTaskLogDetailHomeImpl() {
      super();

      // create() and findByTaskLog_OID cast this inherited field, so it must hold a
      // BPMTaskLogDetailPersister.
      persister = BPMTaskLogDetailPersister.getPersister();
   }

/**
 * create the BPM resource.  This creates a new (transient) instance that is not yet
 * persistent.
 * @return An instance of the BPM resource
 */
public BPMTaskLogDetail create() {
   // The new detail shares this home's persister and starts with a null task log ID and a null
   // message.
   return new BPMTaskLogDetailImpl((BPMTaskLogDetailPersister)persister);
}

/**
 * Find one or more tasklogdetail by taskLog_oid
 * @param taskLog_oid The value to filter by (com.ibm.lwp.bpm.base.BPMObjectID)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByTaskLog_OID(BPMObjectID taskLog_oid) throws DataBackendException {
   // Results come back as a raw List.
   return ((BPMTaskLogDetailPersister)persister).findByTaskLog_OID(taskLog_oid);
}
}
