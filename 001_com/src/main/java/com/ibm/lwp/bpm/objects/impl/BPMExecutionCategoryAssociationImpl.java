/*
 * Holds one row linking an execution to an execution category by their object IDs. Both IDs start
 * null and are filled by the persister's mapping when a row is loaded, or by a caller before the
 * row is saved.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;

public class BPMExecutionCategoryAssociationImpl
    extends BPMResourceImpl
    implements BPMExecutionCategoryAssociation {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-S28, " +
      "© Copyright Example Corp. 2004 - 2007" +
      " - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Corp.";

  private BPMObjectID _execution_OID = null;
  private BPMObjectID _category_OID = null;

  public BPMExecutionCategoryAssociationImpl(BPMExecutionCategoryAssociationPersister persister) {
    super(persister);
  }

  /**
   * The association's own ID comes from the resource base class, apart from the two linked IDs
   * held in the fields below.
   */
  public BPMObjectID getExecutionCategoryAssociationID() {
    return getObjectID();
  }

  public BPMObjectID getExecution_OID() {
    return _execution_OID;
  }

  public void setExecution_OID(BPMObjectID execution_OID) {
    _execution_OID = execution_OID;
  }

  public BPMObjectID getCategory_OID() {
    return _category_OID;
  }

  public void setCategory_OID(BPMObjectID category_OID) {
    _category_OID = category_OID;
  }
}
