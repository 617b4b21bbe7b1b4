/*
 * Maps AsyncTaskLog objects to the storage named by "WBPM" and "AsyncTaskLog", and runs finds and
 * deletes through the inherited findInternal and deleteInternal. The nested Mapping lists the
 * columns and converts one log to and from a statement or result row. A second, two-column mapping
 * lets a query match task ID and start date together. All finders route through getPersister(), a
 * shared instance built on first use, while each constructor links its mapping back to its own
 * instance.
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

public class BPMAsyncTaskLogPersister
  extends BPMResourcePersister
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Set by getPersister on first use. It is separate from INSTANCE, so two instances of this class
   * exist once both have been touched.
   */
  private static BPMAsyncTaskLogPersister persister;

  //
  // Specifies the mapping for Resource BPM-AsyncTaskLog
  //
  private static final class Mapping extends BPMDataStoreMapping
  {
    Mapping()
    {
      // putValues and getValues handle TASKID through SUCCESS in this same order, starting from
      // the offset they are given. Adding or moving a column means changing all three places.
      super(
        MODE_WITH_OID,
        "WBPM",
        "AsyncTaskLog",

        new String[] {
          "OID",
          "CREATED",
          "MODIFIED",
          "TASKID",
          "STARTDATE",
          "ENDDATE",
          "MESSAGE",
          "SUCCESS" },
        null);
    }

    public BPMResourceImpl getResourceImpl()
    {
      // Creates empty logs for rows being read, bound to the static persister field that
      // getPersister sets.
      return new BPMAsyncTaskLogImpl((BPMAsyncTaskLogPersister) persister);
    }

    public BPMResourceType getResourceType()
    {
      return BPMResourceType.ASYNCTASKLOG;
    }

    protected void putValues(
      BPMResourceImpl resource,
      PreparedStatement pstmt,
      int offset)
      throws SQLException
    {
      BPMAsyncTaskLogImpl o = (BPMAsyncTaskLogImpl) resource;
      // Each call advances offset by one, so the parameter index keeps step with the column list.
      pstmt.setLong(offset++, o.getTaskID());
      pstmt.setLong(offset++, o.getStartDate());
      pstmt.setLong(offset++, o.getEndDate());
      pstmt.setString(offset++, o.getMessage());
      // The boolean is stored as an integer: true becomes 1 and false becomes 0.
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
      BPMAsyncTaskLogImpl o = (BPMAsyncTaskLogImpl) resource;
      o.setTaskID(rs.getLong(offset++));
      o.setStartDate(rs.getLong(offset++));
      o.setEndDate(rs.getLong(offset++));
      o.setMessage(rs.getString(offset++));
      // Only 0 reads as false, and any other stored value, for example 2, reads as true. Under
      // JDBC a SQL NULL also comes back as 0 and so reads as false.
      if (rs.getInt(offset++) == 0) {
        o.setSuccess(false);
      } else {
        o.setSuccess(true);
      }
    }
  }

  //
  // Specifies the mapping for a query using taskID and StartDate of AsyncTaskLog
  //
  private static final class QueryByIdAndStartDateMapping
    extends BPMDataStoreMapping
  {
    QueryByIdAndStartDateMapping()
    {
      // A plain mapping with no names and only TASKID and STARTDATE. findByTaskIDAndStartDate uses
      // it to describe which columns its match compares.
      super(MODE_SIMPLE, null, null, new String[] {
        "TASKID",
        "STARTDATE" }, null);
    }

    public BPMResourceImpl getResourceImpl()
    {
      return new BPMAsyncTaskLogImpl((BPMAsyncTaskLogPersister) persister);
    }

    public BPMResourceType getResourceType()
    {
      return BPMResourceType.ASYNCTASKLOG;
    }

    protected void putValues(
      BPMResourceImpl resource,
      PreparedStatement pstmt,
      int offset)
      throws SQLException
    {
      BPMAsyncTaskLogImpl o = (BPMAsyncTaskLogImpl) resource;
      // Writes only the two compared values, in the same order as this mapping's column list.
      pstmt.setLong(offset++, o.getTaskID());
      pstmt.setLong(offset++, o.getStartDate());
    }

    protected void getValues(
      BPMResourceImpl resource,
      ResultSet rs,
      int offset)
      throws SQLException
    {
      BPMAsyncTaskLogImpl o = (BPMAsyncTaskLogImpl) resource;
      o.setTaskID(rs.getLong(offset++));
      o.setStartDate(rs.getLong(offset++));
    }
  };

  /**
   * Built when the class loads, apart from the instance that getPersister creates and the finders
   * use.
   */
  public static final BPMAsyncTaskLogPersister INSTANCE =
    new BPMAsyncTaskLogPersister();

  private BPMAsyncTaskLogPersister()
  {
    super(new Mapping());
    // Points the inherited mapping back at this instance, so the mapping knows which persister
    // owns it.
    theMapping.setPersister(this);
  }

  public static BPMAsyncTaskLogPersister getPersister()
  {
    // Creates the instance on the first call and returns the same one afterwards.
    if (persister == null)
      persister = new BPMAsyncTaskLogPersister();
    return persister;
  }

  public List findByTaskID(long taskID) throws DataBackendException
  {
    BPMCondition cond =
      BPMConditions.longValueCondition("TASKID", taskID);
    // Runs on getPersister()'s instance rather than on this, so the result is the same whichever
    // instance the method is called on.
    return getPersister().findInternal(cond);
  }

  public List findAll() throws DataBackendException
  {
    // Matches every row, so the result holds every stored log.
    BPMCondition cond = BPMConditions.alwaysTrueCondition();
    return getPersister().findInternal(cond);
  }

  public List findByTaskIDAndStartDate(long taskID, long startDate)
    throws DataBackendException
  {
    // Builds a throwaway log that holds only the two search keys. identityCondition pairs it with
    // the two-column mapping, so for task 7 and start 1000 only logs with both of those values
    // match.
    QueryByIdAndStartDateMapping m = new QueryByIdAndStartDateMapping();
    BPMAsyncTaskLogImpl compare = new BPMAsyncTaskLogImpl(getPersister());
    compare.setTaskID(taskID);
    compare.setStartDate(startDate);
    BPMCondition cond = BPMConditions.identityCondition(m, compare);
    return getPersister().findInternal(cond);
  }

  public int deleteByTaskID(long taskID) throws DataBackendException
  {
    BPMCondition cond =
      BPMConditions.longValueCondition("TASKID", taskID);
    // Deletes every log whose TASKID equals the argument and returns deleteInternal's int
    // unchanged.
    return getPersister().deleteInternal(cond);
  }

}
