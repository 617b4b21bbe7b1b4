/*
 * Holds one audit trail entry in memory: the owner ID, the action, the kind and object ID of the
 * affected resource, the changed field with its old and new values, and auxiliary data.
 * BPMAuditTrailPersister is handed in through the constructor. The base class supplies the entry's
 * object ID and creation time. The setters and getters only store and return values, with no
 * checks.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;

public class BPMAuditTrailImpl
  extends BPMResourceImpl
  implements BPMAuditTrail
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 "
      + "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
      + "US Government "
      + "Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Unset marker for the numeric fields. It is used as -1 for the int field and widens to -1L for
   * _aux_OID.
   */
  private static final int NULLVALUE = -1;

  /**
   * Object-ID and string fields start as null rather than at a marker.
   */
  private BPMObjectID _owner_OID = null;
  private String _action = null;
  /**
   * Stored as an int, while the home's finder takes a BPMResourceType object.
   */
  private int _resourceType = NULLVALUE;
  private BPMObjectID _subject_OID = null;
  private String _new_Value = null;
  private String _old_Value = null;
  private String _field_Name = null;
  /**
   * Reads -1 until it is set.
   */
  private long _aux_OID = NULLVALUE;
  private String _aux_INFO = null;

  public BPMAuditTrailImpl(BPMAuditTrailPersister persister)
  {
    super(persister);
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getAuditTrailID()
   */
  public BPMObjectID getAuditTrailID()
  {
    // Returns the object ID held by the base class, which is distinct from the owner and subject
    // IDs.
    return getObjectID();
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getOwner_OID()
   */
  public BPMObjectID getOwner_OID()
  {
    return _owner_OID;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setOwner_OID(com.ibm.lwp.bpm.base.BPMObjectID)
   */
  public void setOwner_OID(BPMObjectID owner_OID)
  {
    _owner_OID = owner_OID;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getAction()
   */
  public String getAction()
  {
    return _action;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setAction(java.lang.String)
   */
  public void setAction(String action)
  {
    _action = action;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getResourceType()
   */
  public int getResourceType()
  {
    return _resourceType;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setResourceType(int)
   */
  public void setResourceType(int resourceType)
  {
    _resourceType = resourceType;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getSubject_OID()
   */
  public BPMObjectID getSubject_OID()
  {
    return _subject_OID;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setSubject_OID(com.ibm.lwp.bpm.base.BPMObjectID)
   */
  public void setSubject_OID(BPMObjectID subject_OID)
  {
    _subject_OID = subject_OID;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getNew_Value()
   */
  public String getNew_Value()
  {
    return _new_Value;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setNew_Value(java.lang.String)
   */
  public void setNew_Value(String new_Value)
  {
    _new_Value = new_Value;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getOld_Value()
   */
  public String getOld_Value()
  {
    return _old_Value;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setOld_Value(java.lang.String)
   */
  public void setOld_Value(String old_Value)
  {
    _old_Value = old_Value;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getField_Name()
   */
  public String getField_Name()
  {
    return _field_Name;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setField_Name(java.lang.String)
   */
  public void setField_Name(String field_Name)
  {
    _field_Name = field_Name;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getCreatedTime()
   */
  public long getCreatedTime()
  {
    // The creation time comes from the base class as a long. This type has no setter for it, so
    // callers cannot change it through this interface.
    return getCreatedAsLong();
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setAux_OID(long)
   */
  public void setAux_OID(long aux_OID)
  {
    // Stores the auxiliary ID as given; -1 is the only value that means unset.
    _aux_OID = aux_OID;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getAux_OID()
   */
  public long getAux_OID()
  {
    return _aux_OID;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#setAux_INFO(java.lang.String)
   */
  public void setAux_INFO(String aux_Info)
  {
    // Stores the auxiliary text as given; it stays null until set.
    _aux_INFO = aux_Info;
  }

  /* (non-Javadoc)
   * @see com.ibm.lwp.bpm.objects.BPMAuditTrail#getAux_INFO()
   */
  public String getAux_INFO()
  {
    return _aux_INFO;
  }

}
