/*
 * Serves as the factory and finder entry point for AsyncTaskLog records. Every query and delete is
 * passed to the BPMAsyncTaskLogPersister stored in the inherited persister field. The constructor
 * must run first so that field is set; each method then casts the field back to the log persister
 * type and returns the persister's result unchanged.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMAsyncTaskLogHomeImpl
  extends BPMResourceHomeImpl
  implements BPMAsyncTaskLogHome
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  public BPMAsyncTaskLogHomeImpl()
  {
    // getPersister creates its instance on first call, so every home built this way shares that
    // one persister.
    persister = BPMAsyncTaskLogPersister.getPersister();
  }

  public BPMAsyncTaskLog create()
  {
    // The new log is bound to the persister but holds unset fields until its setters are called;
    // nothing is stored yet.
    return new BPMAsyncTaskLogImpl((BPMAsyncTaskLogPersister) persister);
  }

  public int deleteByTaskID(long taskID) throws DataBackendException
  {
    // Returns the count produced by the persister's deleteInternal, unchanged.
    return ((BPMAsyncTaskLogPersister) persister).deleteByTaskID(taskID);
  }

  /**
   * Passes through to findByTaskIDAndStartDate, which matches both values at once rather than
   * either one.
   */
  public List findBytaskIDAndStartDate(long taskID, long startDate)
    throws DataBackendException
  {
    return ((BPMAsyncTaskLogPersister) persister)
      .findByTaskIDAndStartDate(taskID, startDate);
  }

  public List findAll() throws DataBackendException
  {
    return ((BPMAsyncTaskLogPersister) persister).findAll();
  }

  public List findByTaskID(long taskID) throws DataBackendException
  {
    return ((BPMAsyncTaskLogPersister) persister).findByTaskID(taskID);
  }

}
