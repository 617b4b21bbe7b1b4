/*
 * Maps task logs to the TASKLOG table in schema WBPM and finds them by owning event task. The
 * nested Mapping names the columns, builds empty BPMTaskLogImpl objects and copies six attributes
 * between an object and JDBC. The constructor links the Mapping back to the persister.
 * findByEventTask_OID builds a foreign-OID condition and runs it through the inherited
 * findInternal.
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
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMTaskLogPersister extends BPMResourcePersister {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

   private static BPMTaskLogPersister persister;

   /**
    * After OID, CREATED and MODIFIED, the six attribute columns follow the order that putValues
    * binds and getValues reads.
    */
   private static final class Mapping extends BPMDataStoreMapping {
      Mapping() {
         super(
        MODE_WITH_OID,
        "WBPM",
         "TASKLOG",
         new String[] {
            "OID",
            "CREATED",
            "MODIFIED",
            "EVENTTASK_OID",
            "PROGRESS",
            "STARTDATE",
            "ENDDATE",
            "STATUS",
            "MESSAGE"
            },
         null
         );
      }

      /**
       * Passes the static persister field, which getPersister fills on its first call.
       */
      public BPMResourceImpl getResourceImpl() {
         return new BPMTaskLogImpl((BPMTaskLogPersister)persister);
      }
      public BPMResourceType getResourceType() {
         return BPMResourceType.TASKLOG;
      }
      /**
       * With index 4, the values bind as EVENTTASK_OID 4, PROGRESS 5, STARTDATE 6, ENDDATE 7,
       * STATUS 8 and MESSAGE 9. An unset -1 default is written as -1, not as SQL NULL.
       */
      protected void putValues(BPMResourceImpl resource, PreparedStatement pstmt, int index) throws SQLException {
         BPMTaskLogImpl temp = (BPMTaskLogImpl)resource;
         writeObjectID(pstmt, index++, (BPMObjectIDImpl)temp.getEventTask_OID());
         pstmt.setDouble(index++, temp.getProgress());
         pstmt.setLong(index++, temp.getStartDate());
         pstmt.setLong(index++, temp.getEndDate());
         pstmt.setInt(index++, temp.getStatus());
         pstmt.setString(index++, temp.getMessage());
      }
      /**
       * JDBC getDouble, getLong and getInt return 0 for SQL NULL, so a NULL numeric column loads
       * as 0 rather than the -1 default.
       */
      protected void getValues(BPMResourceImpl resource, ResultSet rs, int index) throws SQLException {
         BPMTaskLogImpl temp = (BPMTaskLogImpl)resource;
         temp.setEventTask_OID((BPMObjectID)readObjectID(rs, index++, BPMResourceType.EVENTTASK));
         temp.setProgress(rs.getDouble(index++));
         temp.setStartDate(rs.getLong(index++));
         temp.setEndDate(rs.getLong(index++));
         temp.setStatus(rs.getInt(index++));
         temp.setMessage(rs.getString(index++));
      }
   }

private BPMTaskLogPersister() {
   super(new Mapping());

   // Set the persister in the mapping class
   theMapping.setPersister(this);
}
/**
 * The first call creates the instance, and later calls return the same one.
 */
public static BPMTaskLogPersister getPersister() {

   if (persister == null) {
      persister = new BPMTaskLogPersister();
   }

   return persister;
}
/**
 * Find one or more Tasklogs by eventTask_OID
 * @param eventTask_OID The value to filter by (com.ibm.lwp.bpm.base.BPMObjectID)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByEventTask_OID(BPMObjectID eventTask_OID) throws DataBackendException {

   BPMCondition condition = null;
   // Filters on EVENTTASK_OID. The query then runs on the instance from getPersister rather than
   // on this.
   condition = BPMConditionsExt.foreignOIDCondition(
   "EVENTTASK_OID",
   (BPMObjectIDImpl)eventTask_OID
   );

   return getPersister().findInternal(condition);
}

public static final BPMTaskLogPersister INSTANCE = new BPMTaskLogPersister();
}
