/*
 * Maps event tasks to the EVENTTASK table in schema WBPM and runs lookups on it. The nested
 * Mapping names the columns, creates empty objects for loaded rows, and binds or reads the nine
 * columns after OID, CREATED and MODIFIED in one fixed order. Each finder builds a condition and
 * hands it to findInternal on the persister that getPersister caches.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BPMEventTaskPersister extends BPMResourcePersister {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Corp.";

  /**
   * Created eagerly when the class loads, through the same private constructor that getPersister
   * uses.
   */
  public static final BPMEventTaskPersister INSTANCE = new BPMEventTaskPersister();

  /**
   * The column list must stay in step with putValues and getValues: after OID, CREATED and
   * MODIFIED, the nine names from ASYNCEVENT_OID to MESSAGE pair one-to-one with the nine offsets
   * those methods step through.
   */
  private static final class Mapping extends BPMDataStoreMapping {
    Mapping() {
      super(MODE_WITH_OID,
            "WBPM",
            "EVENTTASK",
            new String[] {
          "OID",
          "CREATED",
          "MODIFIED",
          "ASYNCEVENT_OID",
          "TASK_OID",
          "PARAM",
          "ORDINAL",
          "LASTSTARTDATE",
          "LASTENDDATE",
          "STOP",
          "UPDATED",
          "MESSAGE"},
            null);
    }

    /**
     * Gives the base class an empty event task for each loaded row, bound to the persister that
     * the outer constructor links in through setPersister.
     */
    public BPMResourceImpl getResourceImpl() {
      return new BPMEventTaskImpl( (BPMEventTaskPersister) persister);
    }

    public BPMResourceType getResourceType() {
      return BPMResourceType.EVENTTASK;
    }

    /**
     * Binds the entity columns from offset upward, so with offset 4, ASYNCEVENT_OID goes to
     * parameter 4 and MESSAGE to parameter 12. Both object IDs must be BPMObjectIDImpl instances,
     * or the casts throw ClassCastException.
     */
    protected void putValues(BPMResourceImpl impl, PreparedStatement ps, int offset) throws
        SQLException {
      BPMEventTaskImpl eventtask = (BPMEventTaskImpl) impl;
      writeObjectID(ps, offset++, (BPMObjectIDImpl) eventtask.getAsyncEvent_OID());
      writeObjectID(ps, offset++, (BPMObjectIDImpl) eventtask.getTask_OID());
      ps.setString(offset++, eventtask.getParam());
      ps.setInt(offset++, eventtask.getOrdinal());
      ps.setLong(offset++, eventtask.getLastStartDate());
      ps.setLong(offset++, eventtask.getLastEndDate());
      ps.setInt(offset++, eventtask.getStop());
      ps.setLong(offset++, eventtask.getUpdated());
      ps.setString(offset++, eventtask.getMessage());
    }

    /**
     * Reads the same columns in the same order as putValues, so any reordering has to be made in
     * both methods and in the column list. The resource type passed to readObjectID tags each
     * loaded ID as an async event or a task.
     */
    protected void getValues(BPMResourceImpl impl, ResultSet rs, int offset) throws SQLException {
      BPMEventTaskImpl eventtask = (BPMEventTaskImpl) impl;
      eventtask.setAsyncEvent_OID(readObjectID(rs, offset++,
          BPMResourceType.ASYNCEVENT));
      eventtask.setTask_OID(readObjectID(rs, offset++, BPMResourceType.TASK));
      eventtask.setParam(rs.getString(offset++));
      eventtask.setOrdinal(rs.getInt(offset++));
      eventtask.setLastStartDate(rs.getLong(offset++));
      eventtask.setLastEndDate(rs.getLong(offset++));
      eventtask.setStop(rs.getInt(offset++));
      eventtask.setUpdated(rs.getLong(offset++));
      eventtask.setMessage(rs.getString(offset++));
    }
  }

  private BPMEventTaskPersister() {
    super(new Mapping());
    // The Mapping is built before this persister exists, so it is linked back here afterwards;
    // getResourceImpl relies on that link.
    theMapping.setPersister(this);
  }

  private static BPMEventTaskPersister persister = null;

  /**
   * Builds the persister on the first call and returns the same cached object on every later call.
   */
  public static BPMEventTaskPersister getPersister() {
    if (persister == null) {
      persister = new BPMEventTaskPersister();
    }
    return persister;
  }

  /**
   * Returns the event tasks whose ASYNCEVENT_OID column matches the given ID, which must be a
   * BPMObjectIDImpl for the cast to succeed.
   */
  public java.util.List findByAsyncEvent_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    BPMCondition conditionASYNCEVENT_OID = BPMConditionsExt.foreignOIDCondition(
        "ASYNCEVENT_OID", (BPMObjectIDImpl) value0);
    return getPersister().findInternal(conditionASYNCEVENT_OID);
  }

  public java.util.List findByTask_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    BPMCondition conditionTASK_OID = BPMConditionsExt.foreignOIDCondition("TASK_OID",
        (BPMObjectIDImpl) value0);
    return getPersister().findInternal(conditionTASK_OID);
  }

  /**
   * Matches the same ASYNCEVENT_OID column as findByAsyncEvent_OID, but also passes ORDINAL to the
   * condition builder as the ordering column.
   */
  public java.util.List findByWASTaskID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    BPMCondition conditionAttribute = BPMConditionsExt.
        foreignOIDAndOrderCondition("ASYNCEVENT_OID", (BPMObjectIDImpl) value0, "ORDINAL");

    return getPersister().findInternal(conditionAttribute);
  }
}
