/*
 * Maps task log details to the TASKLOGDETAIL table in schema WBPM and finds them by parent task
 * log. The nested Mapping names the columns, builds empty BPMTaskLogDetailImpl objects and copies
 * the two own attributes between an object and a JDBC statement or result set. The constructor
 * links the Mapping back to the persister. findByTaskLog_OID turns an id into a foreign-OID
 * condition and runs it through the inherited findInternal.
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

public class BPMTaskLogDetailPersister extends BPMResourcePersister {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

   private static BPMTaskLogDetailPersister persister;

   /**
    * The columns run OID, CREATED, MODIFIED, then TASKLOG_OID and MESSAGE in the same order that
    * putValues binds them and getValues reads them.
    */
   private static final class Mapping extends BPMDataStoreMapping {
      Mapping() {
         super(
         MODE_WITH_OID,
         "WBPM",
         "TASKLOGDETAIL",
         new String[] {
            "OID",
            "CREATED",
            "MODIFIED",
            "TASKLOG_OID",
            "MESSAGE"
            },
         null
         );
         }

      /**
       * Passes the static persister field, which getPersister fills on its first call.
       */
      public BPMResourceImpl getResourceImpl() {
         return new BPMTaskLogDetailImpl((BPMTaskLogDetailPersister)persister);
      }
      public BPMResourceType getResourceType() {
         return BPMResourceType.TASKLOGDETAIL;
      }
      /**
       * Writes the bean attributes to the database
       * @param resource (com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl)
       * @param pstmt (java.sql.PreparedStatement)
       * @param index (int)
       */
      protected void putValues(BPMResourceImpl resource, PreparedStatement pstmt, int index) throws SQLException {
         BPMTaskLogDetailImpl detail = (BPMTaskLogDetailImpl)resource;
         // Each bind advances index by one, so if the caller passes 4, TASKLOG_OID goes to 4 and
         // MESSAGE to 5. A null task log id passes the cast, but a non-null id of another class
         // throws ClassCastException.
         writeObjectID(pstmt, index++, (BPMObjectIDImpl)detail.getTaskLog_OID());
         pstmt.setString(index++, detail.getMessage());
      }
      /**
       * Reads the bean attributes from the database
       * @param resource (com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl)
       * @param rs (java.sql.ResultSet)
       * @param index (int)
       */
      protected void getValues(BPMResourceImpl resource, ResultSet rs, int index) throws SQLException {
         BPMTaskLogDetailImpl detail = (BPMTaskLogDetailImpl)resource;
         // Reads in the same order as putValues writes, passing TASKLOG as the resource type of
         // the id being read.
         detail.setTaskLog_OID(
         (BPMObjectID)readObjectID(rs, index++, BPMResourceType.TASKLOG)
         );
         detail.setMessage(rs.getString(index++));
      }
   }

private BPMTaskLogDetailPersister() {
   // After the superclass receives the new Mapping, theMapping is linked back to this persister.
   super(new Mapping());

   // Set the persister in the mapping class
   theMapping.setPersister(this);
}

/**
 * The first call creates the instance, and later calls return the same one.
 */
public static BPMTaskLogDetailPersister getPersister() {

   if (persister == null) {
      persister = new BPMTaskLogDetailPersister();
   }

   return persister;
}
/**
 * Find one or more task log details by taskLog_oid
 * @param taskLog_oid The value to filter by (com.ibm.lwp.bpm.base.BPMObjectID)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByTaskLog_OID(BPMObjectID taskLog_oid) throws DataBackendException {

   BPMCondition condition = null;
   // Builds a foreign-OID condition on TASKLOG_OID. The query then runs on the instance from
   // getPersister rather than on this.
   condition = BPMConditionsExt.foreignOIDCondition(
   "TASKLOG_OID",
   (BPMObjectIDImpl)taskLog_oid
   );

   return getPersister().findInternal(condition);
}

public static final BPMTaskLogDetailPersister INSTANCE = new BPMTaskLogDetailPersister();
}
