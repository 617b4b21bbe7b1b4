/*
 * Acts as the factory and query front end for audit trail records, forwarding each lookup to the
 * BPMAuditTrailPersister kept in the inherited persister field. The constructor fetches that
 * persister once. Every finder then casts it to the audit trail type, passes its arguments on
 * unchanged and returns the persister's List. Lookups cover owner and subject object IDs, a time
 * window, resource type with subject, old and new values, and the auxiliary ID.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMAuditTrailHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMAuditTrailHomeImpl
  extends BPMResourceHomeImpl
  implements BPMAuditTrailHome
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  public BPMAuditTrailHomeImpl()
  {
    // Takes the shared instance from getPersister, so this home and any other caller of
    // getPersister use the same persister.
    persister = BPMAuditTrailPersister.getPersister();
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#create()
   */
  public BPMAuditTrail create()
  {
    // Returns an unsaved audit record bound to the persister, with its fields at their unset
    // defaults.
    return new BPMAuditTrailImpl((BPMAuditTrailPersister) persister);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByOwner_OID(com.ibm.lwp.bpm.base.BPMObjectID)
   */
  public List findByOwner_OID(BPMObjectID owner_OID)
    throws DataBackendException
  {
    // Passes the ID through without a null check.
    return ((BPMAuditTrailPersister) persister).findByOwner_OID(owner_OID);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findBySubject_OID(com.ibm.lwp.bpm.base.BPMObjectID)
   */
  public List findBySubject_OID(BPMObjectID subject_OID)
    throws DataBackendException
  {
    return ((BPMAuditTrailPersister) persister).findBySubject_OID(subject_OID);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByTimePeriod(long, long)
   */
  public List findByTimePeriod(long startTime, long endTime)
    throws DataBackendException
  {
    // Both bounds go to the persister as given; whether they are inclusive is decided there.
    return ((BPMAuditTrailPersister) persister)
      .findByTimePeriod(startTime, endTime);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByResourcetypeAndSubject_OID(com.ibm.lwp.bpm.base.BPMResourceType, com.ibm.lwp.bpm.base.BPMObjectID)
   */
  public List findByResourcetypeAndSubject_OID(
    BPMResourceType resourcetype,
    BPMObjectID subject_OID)
    throws DataBackendException
  {
    // Passes the BPMResourceType object itself, while BPMAuditTrailImpl stores the resource type
    // as an int.
    return ((BPMAuditTrailPersister) persister)
      .findByResourcetypeAndSubject_OID(resourcetype, subject_OID);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByOldValueAndNewValue(java.lang.String, java.lang.String)
   */
  public List findByOldValueAndNewValue(String old_Value, String new_Value)
    throws DataBackendException
  {
    // Filters on the before and after values at once, whereas the two finders below each match
    // only one of them.
    return ((BPMAuditTrailPersister) persister)
      .findByOldValueAndNewValue(old_Value, new_Value);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByOldValue(java.lang.String)
   */
  public List findByOldValue(String old_Value) throws DataBackendException
  {
    return ((BPMAuditTrailPersister) persister).findByOldValue(old_Value);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByNewValue(java.lang.String)
   */
  public List findByNewValue(String new_Value) throws DataBackendException
  {
    return ((BPMAuditTrailPersister) persister).findByNewValue(new_Value);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrailHome#findByAux_OID(long)
   */
  public List findByAux_OID(long aux_OID) throws DataBackendException
  {
    // The auxiliary ID is a plain long, unlike the BPMObjectID owner and subject keys.
    return ((BPMAuditTrailPersister) persister).findByAux_OID(aux_OID);
  }

}
