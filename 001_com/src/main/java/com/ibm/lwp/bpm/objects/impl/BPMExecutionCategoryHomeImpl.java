/*
 * Creates execution categories and finds them by owner or parent ID. The constructor stores the
 * shared execution-category persister in the inherited field persister. Each finder casts that
 * field back and forwards the ID to it.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;

import java.util.List;

public class BPMExecutionCategoryHomeImpl
    extends BPMResourceHomeImpl
    implements BPMExecutionCategoryHome {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-S28, " +
      "© Copyright Example Corp. 2004 - 2007" +
      " - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Corp.";

  /**
   * Stores the persister from getPersister, which the finders below cast back to its concrete
   * type.
   */
  public BPMExecutionCategoryHomeImpl() {
    persister = BPMExecutionCategoryPersister.getPersister();
  }

  /**
   * Returns a new category object bound to the persister; this method issues no SQL itself.
   */
  public BPMExecutionCategory create() {
    return new BPMExecutionCategoryImpl( (BPMExecutionCategoryPersister) persister);
  }

  public List findByOwner_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionCategoryPersister) persister).findByOwner_OID(value0);
  }

  /**
   * Returns the categories whose parent ID matches, through the persister's parent lookup.
   */
  public List findByParent_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    return ((BPMExecutionCategoryPersister) persister).findByParent_OID(value0);
  }

}
