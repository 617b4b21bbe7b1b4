/*
 * Creates links between executions and execution categories and finds them by either side. The
 * constructor stores the shared category-association persister in the inherited field persister.
 * Each finder casts that field back and forwards the given ID to the matching persister lookup.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;

import java.util.List;

public class BPMExecutionCategoryAssociationHomeImpl
    extends BPMResourceHomeImpl
    implements BPMExecutionCategoryAssociationHome {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-S28, " +
      "© Copyright Example Corp. 2004 - 2007" +
      " - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Corp.";

  /**
   * getPersister returns one cached persister, so every home built here shares it.
   */
  public BPMExecutionCategoryAssociationHomeImpl() {
    persister = BPMExecutionCategoryAssociationPersister.getPersister();
  }

  /**
   * Returns a new link with both IDs null; this method issues no SQL itself.
   */
  public BPMExecutionCategoryAssociation create() {
    return new BPMExecutionCategoryAssociationImpl( (BPMExecutionCategoryAssociationPersister)
        persister);
  }

  public List findByExecution_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionCategoryAssociationPersister) persister).findByExecution_OID(value0);
  }

  /**
   * Returns the links whose category side matches the given ID.
   */
  public List findByCategory_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionCategoryAssociationPersister) persister).findByCategory_OID(value0);
  }
}
