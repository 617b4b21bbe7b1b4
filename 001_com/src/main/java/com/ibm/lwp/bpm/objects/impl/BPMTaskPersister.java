/*
 * Maps tasks to the TASK table in schema WBPM and finds them by name or by type. The nested
 * Mapping names the columns, builds empty BPMTaskImpl objects and copies name, class and type
 * between an object and JDBC. findByName and findByType each build a single-value condition and
 * run it through the inherited findInternal on the instance that getPersister returns.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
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

public class BPMTaskPersister extends BPMResourcePersister {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

   private static BPMTaskPersister persister;

   /**
    * The trailing comma after "TYPE" adds no element. The array holds six names: OID, CREATED,
    * MODIFIED, then the three that putValues binds.
    */
   private static final class Mapping extends BPMDataStoreMapping {
      Mapping() {
         super(
           MODE_WITH_OID,
         "WBPM",
         "TASK",
         new String[] {
            "OID",
            "CREATED",
            "MODIFIED",
            "NAME",
            "CLASS",
            "TYPE",
            },
         null
         );
         }

      /**
       * Passes the static persister field, which getPersister fills on its first call.
       */
      public BPMResourceImpl getResourceImpl() {
         return new BPMTaskImpl((BPMTaskPersister)persister);
      }
      public BPMResourceType getResourceType() {
         return BPMResourceType.TASK;
      }
      /**
       * With index 4, the values bind as NAME 4, CLASS 5 and TYPE 6.
       */
      protected void putValues(BPMResourceImpl resource, PreparedStatement pstmt, int index) throws SQLException {
         BPMTaskImpl bpmtaskimpl = (BPMTaskImpl)resource;
         pstmt.setString(index++, bpmtaskimpl.getName());
         pstmt.setString(index++, bpmtaskimpl.get$Class());
         pstmt.setInt(index++, bpmtaskimpl.getType());
      }
      /**
       * Reads in the putValues order. getInt returns 0 when TYPE is SQL NULL.
       */
      protected void getValues(BPMResourceImpl resource, ResultSet rs, int index) throws SQLException {
         BPMTaskImpl bpmtaskimpl = (BPMTaskImpl)resource;
         bpmtaskimpl.setName(rs.getString(index++));
         bpmtaskimpl.set$Class(rs.getString(index++));
         bpmtaskimpl.setType(rs.getInt(index++));
      }
   }

private BPMTaskPersister() {
   super(new Mapping());

   // Set the persister in the mapping class
   theMapping.setPersister(this);
}
/**
 * The first call creates the instance, and later calls return the same one.
 */
public static BPMTaskPersister getPersister() {

   if (persister == null) {
      persister = new BPMTaskPersister();
   }

   return persister;
}
/**
 * Find one or more Tasks by name
 * @param name The value to filter by (java.lang.String)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByName(String name) throws DataBackendException {

   BPMCondition condition = null;
   // Builds a string condition on the column given as "Name" and runs it on the instance from
   // getPersister.
   condition = BPMConditionsExt.stringValueCondition("Name", name);

   return getPersister().findInternal(condition);
}
/**
 * Find one or more Tasks by type
 * @param type The value to filter by (int)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByType(int type) throws DataBackendException {

   BPMCondition condition = null;
   // Takes the same path as findByName, with an int condition on "Type".
   condition = BPMConditionsExt.intValueCondition("Type", type);

   return getPersister().findInternal(condition);
}

public static final BPMTaskPersister INSTANCE = new BPMTaskPersister();
}
