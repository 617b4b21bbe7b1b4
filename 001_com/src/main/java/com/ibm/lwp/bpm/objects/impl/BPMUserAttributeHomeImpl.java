package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for user attributes, backed by the persister from BPMUserAttributePersister.getPersister().
 */
public class BPMUserAttributeHomeImpl extends BPMResourceHomeImpl implements BPMUserAttributeHome {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

public BPMUserAttributeHomeImpl() {
   super();

   // create() and both finders cast this field, so it must hold a BPMUserAttributePersister.
   persister = BPMUserAttributePersister.getPersister();
}
/**
 * create the BPM resource.  This creates a new (transient) instance that is not yet
 * persistent.
 * @return An instance of the BPM resource
 */
public BPMUserAttribute create() {
   // The new attribute starts with null strings and an order of -1, and is not yet persistent.
   return new BPMUserAttributeImpl((BPMUserAttributePersister)persister);
}
/**
 * Find one or more UserAttributes by Label_Key
 * @param label_Key The value to filter by (java.lang.String)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByLabel_Key(String label_Key) throws DataBackendException {
   // Filters on the LABEL_KEY column.
   return ((BPMUserAttributePersister)persister).findByLabel_Key(label_Key);
}
/**
 * Find one or more UserAttributes by attribute
 * @param attribute The value to filter by (java.lang.String)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByAttribute(String attribute) throws DataBackendException {
   // Filters on the ATTRIBUTE column.
   return ((BPMUserAttributePersister)persister).findByAttribute(attribute);
}
}
