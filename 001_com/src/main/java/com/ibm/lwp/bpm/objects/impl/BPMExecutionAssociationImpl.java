/*
 * Holds one execution-association row: a from ID, a to ID and an int link type, which the
 * persister's mapping loads and stores through these getters and setters.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;

public class BPMExecutionAssociationImpl
    extends BPMResourceImpl implements BPMExecutionAssociation {
  /**
   * A link type never set is written as -1, while a SQL NULL read back through getInt becomes 0.
   */
  private final static int NULLVALUE = -1;

  private BPMObjectID _from_OID = null;
  private BPMObjectID _to_OID = null;
  private int _link_Type = NULLVALUE;

  public BPMExecutionAssociationImpl(BPMExecutionAssociationPersister persister) {
    super(persister);
  }

  public BPMObjectID getExecutionAssociationID() {
    return getObjectID();
  }

  public BPMObjectID getFrom_OID() {
    return _from_OID;
  }

  public void setFrom_OID(BPMObjectID from_OID) {
    _from_OID = from_OID;
  }

  public BPMObjectID getTo_OID() {
    return _to_OID;
  }

  public void setTo_OID(BPMObjectID to_OID) {
    _to_OID = to_OID;
  }

  public int getLink_Type() {
    return _link_Type;
  }

  public void setLink_Type(int link_Type) {
    _link_Type = link_Type;
  }
}
