/*
 * Creates execution associations and finds them by their endpoints. The constructor stores the
 * shared execution-association persister in the inherited field persister. Every later call casts
 * that field back to the concrete persister type and forwards to it, so the queries themselves run
 * in the persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;

import java.util.List;

public class BPMExecutionAssociationHomeImpl
    extends BPMResourceHomeImpl
    implements BPMExecutionAssociationHome {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "+
      "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "+ 
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "+ 
      "GSA ADP Schedule Contract with Example Corp.";

  /**
   * getPersister returns one cached persister, so every home built here shares the same object.
   */
  public BPMExecutionAssociationHomeImpl() {
    persister = BPMExecutionAssociationPersister.getPersister();
  }

  /**
   * Returns a new association with both IDs null and link type -1; this method issues no SQL
   * itself.
   */
  public BPMExecutionAssociation create() {
    return new BPMExecutionAssociationImpl( (BPMExecutionAssociationPersister) persister);
  }

  public List findByFrom_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionAssociationPersister)persister).findByFrom_OID(value0);
  }

  /**
   * Matches rows by from-ID and by the given int value of the link type together.
   */
  public List findByFrom_OIDAndLink_Type(BPMObjectID value0, int value1) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionAssociationPersister)persister).findByFrom_OIDAndLink_Type(value0, value1);
  }

  /**
   * Same as the from-side lookup, but matches the to-ID with the link type.
   */
  public List findByTo_OIDAndLink_Type(BPMObjectID value0, int value1) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionAssociationPersister)persister).findByTo_OIDAndLink_Type(value0, value1);
  }

  public List findByFrom_Objective_OIDAndTo_Objective_OID(BPMObjectID value0, BPMObjectID value1) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionAssociationPersister)persister).findByFrom_Objective_OIDAndTo_Objective_OID(value0, value1);
  }
}
