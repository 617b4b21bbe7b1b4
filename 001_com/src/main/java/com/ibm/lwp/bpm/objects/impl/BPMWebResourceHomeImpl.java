package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for web resources, backed by the persister from BPMWebResourcePersister.getPersister().
 */
public class BPMWebResourceHomeImpl extends BPMResourceHomeImpl implements BPMWebResourceHome {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract " +
      "with IBM Corp.";

public BPMWebResourceHomeImpl() {
   super();

   // create() and both finders cast this field, so it must hold a BPMWebResourcePersister.
   persister = BPMWebResourcePersister.getPersister();
}
/**
 * create the BPM resource.  This creates a new (transient) instance that is not yet
 * persistent.
 * @return An instance of the BPM resource
 */
public BPMWebResource create() {
   // The resource starts with a null ID, URL and name and -1 for type, display type and favorite.
   // It is not yet persistent.
   return new BPMWebResourceImpl((BPMWebResourcePersister)persister);
}
/**
 * Find one or more WebResources by objective_OID
 * @param objective_OID The value to filter by (com.ibm.lwp.bpm.base.BPMObjectID)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByObjective_OID(BPMObjectID objective_OID) throws DataBackendException {
   // Filters on the objective object ID. Results come back as a raw List.
   return ((BPMWebResourcePersister)persister).findByObjective_OID(objective_OID);
}
/**
 * Find one or more WebResources by object_oid and favorite
 * @param object_oid The value belonging to the attribute Object_OID to filter by (com.ibm.lwp.bpm.base.BPMObjectID)
 * @param favorite The favorite setting to filter by (int)
 * @return List The list of resources matching the filter
 * @throws DataBackendException
 */
public List findByObject_OIDAndFavorite(BPMObjectID object_oid, int favorite) throws DataBackendException {
   // Both filters, the object ID and the favorite setting, go to the persister in one call.
   return ((BPMWebResourcePersister)persister).findByObject_OIDAndFavorite(object_oid, favorite);
}
}
