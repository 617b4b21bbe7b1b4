/*
 * Maps AsyncTask objects to the storage named by "WBPM" and "AsyncTask", and looks them up by task
 * ID, class name or name through the inherited findInternal. The nested Mapping lists the columns
 * and copies thirteen task fields between a BPMAsyncTaskImpl and a statement or result row in one
 * fixed order. The finders run on the shared instance from getPersister, which is created on first
 * use.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditions;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Declare persister object for AsyncTask.
 */
public class BPMAsyncTaskPersister
  extends BPMResourcePersister
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Set by getPersister on first use, and separate from INSTANCE.
   */
  private static BPMAsyncTaskPersister persister;

  /**
   * Map the AsyncTask resource to its storage
   */
  private static final class Mapping extends BPMDataStoreMapping
  {
    Mapping()
    {
      // putValues and getValues handle TASKID through SUCCESS in this order, so a column added
      // here needs matching steps in both methods at the same position.
      super(
        MODE_WITH_OID,
        "WBPM",
        "AsyncTask",
        new String[] {
          "OID",
          "CREATED",
          "MODIFIED",
          "TASKID",
          "NAME",
          "CLASS",
          "PARAM",
          "STATUS",
          "FREQ",
          "LASTSTARTDATE",
          "LASTENDDATE",
          "STOP",
          "UPDATED",
          "MESSAGE",
          "PROGRESS",
          "SUCCESS" }, null);
    }

    public BPMResourceImpl getResourceImpl()
    {
      // Creates empty task objects for rows being read, bound to the static persister that
      // getPersister sets.
      return new BPMAsyncTaskImpl((BPMAsyncTaskPersister) persister);
    }

    public BPMResourceType getResourceType()
    {
      return BPMResourceType.ASYNCTASK;
    }

    protected void putValues(
      BPMResourceImpl resource,
      PreparedStatement pstmt,
      int offset)
      throws SQLException
    {
      BPMAsyncTaskImpl o = (BPMAsyncTaskImpl) resource;
      pstmt.setLong(offset++, o.getTaskID());
      pstmt.setString(offset++, o.getName());
      pstmt.setString(offset++, o.get$Class());
      pstmt.setString(offset++, o.getParam());
      // Unset int fields are written as -2147483648, not as SQL NULL, because setInt takes the raw
      // value.
      pstmt.setInt(offset++, o.getStatus());
      pstmt.setInt(offset++, o.getFreq());
      pstmt.setLong(offset++, o.getLastStartDate());
      pstmt.setLong(offset++, o.getLastEndDate());
      pstmt.setInt(offset++, o.getStop());
      pstmt.setLong(offset++, o.getUpdated());
      pstmt.setString(offset++, o.getMessage());
      // An unset progress value is written as -2147483648.0.
      pstmt.setDouble(offset++, o.getProgress());
      // true is stored as 1 and false as 0.
      if (o.getSuccess()) {
        pstmt.setInt(offset++, 1);
      } else {
        pstmt.setInt(offset++, 0);
      }
    }

    protected void getValues(
      BPMResourceImpl resource,
      ResultSet rs,
      int offset)
      throws SQLException
    {
      BPMAsyncTaskImpl o = (BPMAsyncTaskImpl) resource;
      o.setTaskID(rs.getLong(offset++));
      o.setName(rs.getString(offset++));
      o.set$Class(rs.getString(offset++));
      o.setParam(rs.getString(offset++));
      // Under JDBC a SQL NULL in an int, long or double column reads back as 0, not as the unset
      // marker.
      o.setStatus(rs.getInt(offset++));
      o.setFreq(rs.getInt(offset++));
      o.setLastStartDate(rs.getLong(offset++));
      o.setLastEndDate(rs.getLong(offset++));
      o.setStop(rs.getInt(offset++));
      o.setUpdated(rs.getLong(offset++));
      o.setMessage(rs.getString(offset++));
      o.setProgress(rs.getDouble(offset++));
      // Only 0 maps to false; any other value counts as true.
      if (rs.getInt(offset++) == 0) {
        o.setSuccess(false);
      } else {
        o.setSuccess(true);
      }
    }
  }

  /**
   * Created when the class loads, and separate from the instance that getPersister returns and the
   * finders use.
   */
  public static final BPMAsyncTaskPersister INSTANCE =
    new BPMAsyncTaskPersister();

  private BPMAsyncTaskPersister()
  {
    super(new Mapping());
    // Points the inherited mapping back at this persister.
    theMapping.setPersister(this);
  }

  public static BPMAsyncTaskPersister getPersister()
  {
    if (persister == null)
      persister = new BPMAsyncTaskPersister();

    return persister;
  }

  public List findByTaskID(long taskID) throws DataBackendException
  {
    BPMCondition cond =
      BPMConditions.longValueCondition("TASKID", taskID);
    // Runs on getPersister()'s instance rather than on this.
    return getPersister().findInternal(cond);
  }

  public List findByClassName(String $Class) throws DataBackendException
  {
    // Matches rows whose CLASS column equals the given string.
    BPMCondition cond =
      BPMConditions.stringValueCondition("CLASS", $Class);
    return getPersister().findInternal(cond);
  }

  public List findByName(String name) throws DataBackendException
  {
    // Matches rows whose NAME column equals the given string.
    BPMCondition cond =
      BPMConditions.stringValueCondition("NAME", name);
    return getPersister().findInternal(cond);
  }
}
