/*
 * Maps user attributes to the USERATTRIBUTE table in schema WBPM and finds them by label key or by
 * attribute. The nested Mapping names the columns, builds empty BPMUserAttributeImpl objects and
 * copies attribute, label key and order between an object and JDBC. The constructor links the
 * Mapping back to the persister. Each finder builds a string condition and runs it through the
 * inherited findInternal on the instance that getPersister returns.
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

public class BPMUserAttributePersister extends BPMResourcePersister {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

   private static BPMUserAttributePersister persister;
   /**
    * The order field is stored in column ORDINAL. The trailing comma adds no element, so the array
    * holds six names.
    */
   private static final class Mapping extends BPMDataStoreMapping {
         Mapping() {
            super(
           MODE_WITH_OID,
            "WBPM",
            "USERATTRIBUTE",
            new String[] {
               "OID",
               "CREATED",
               "MODIFIED",
               "ATTRIBUTE",
               "LABEL_KEY",
               "ORDINAL",
               },
            null
            );
            }

         /**
          * Passes the static persister field, which getPersister fills on its first call.
          */
         public BPMResourceImpl getResourceImpl() {
            return new BPMUserAttributeImpl((BPMUserAttributePersister)persister);
         }
         public BPMResourceType getResourceType() {
            return BPMResourceType.USERATTRIBUTE;
         }
         /**
          * With index 4, the values bind as ATTRIBUTE 4, LABEL_KEY 5 and ORDINAL 6. An unset order
          * is written as -1.
          */
         protected void putValues(BPMResourceImpl resource, PreparedStatement pstmt, int index) throws SQLException {
            BPMUserAttributeImpl webresource = (BPMUserAttributeImpl)resource;
            pstmt.setString(index++, webresource.getAttribute());
            pstmt.setString(index++, webresource.getLabel_Key());
            pstmt.setInt(index++, webresource.getOrder());
         }
         /**
          * Reads in the putValues order. getInt returns 0 when ORDINAL is SQL NULL, not -1.
          */
         protected void getValues(BPMResourceImpl resource, ResultSet rs, int index) throws SQLException {
            BPMUserAttributeImpl wsrsrc = (BPMUserAttributeImpl)resource;
            wsrsrc.setAttribute(rs.getString(index++));
            wsrsrc.setLabel_Key(rs.getString(index++));
            wsrsrc.setOrder(rs.getInt(index++));
         }
   }

/**
 * After the superclass receives the new Mapping, theMapping is linked back to this persister.
 */
private BPMUserAttributePersister() {
   super(new Mapping());

   // Set the persister in the mapping class
   theMapping.setPersister(this);
}
/**
 * The first call creates the instance, and later calls return the same one.
 */
public static BPMUserAttributePersister getPersister() {

   if (persister == null) {
      persister = new BPMUserAttributePersister();
   }

   return persister;
}
/**
 * Find one or more UserAttributes by label_key
 * @param label_key The value to filter by (java.lang.String)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByLabel_Key(String label_key) throws DataBackendException {

   BPMCondition condition = null;
   // Filters on column LABEL_KEY by exact string value.
   condition = BPMConditionsExt.stringValueCondition("LABEL_KEY", label_key);

   return getPersister().findInternal(condition);
}
/**
 * Find one or more UserAttributes by attribute
 * @param attribute The value to filter by (java.lang.String)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByAttribute(String attribute) throws DataBackendException {

   BPMCondition condition = null;
   // Takes the same path, filtering on column ATTRIBUTE.
   condition = BPMConditionsExt.stringValueCondition("ATTRIBUTE", attribute);

   return getPersister().findInternal(condition);
}

public static final BPMUserAttributePersister INSTANCE = new BPMUserAttributePersister();
}
