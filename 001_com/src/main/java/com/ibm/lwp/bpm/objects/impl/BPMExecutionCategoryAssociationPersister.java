/*
 * Maps execution-category links to the EXECUTIONCATEGORYASSOCIATION table in schema WBPM and runs
 * lookups on it. The nested Mapping names the columns, creates empty link objects for loaded rows,
 * and binds or reads the two ID columns after OID, CREATED and MODIFIED. Finders build a condition
 * on one or both ID columns and hand it to findInternal on the cached persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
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

public class BPMExecutionCategoryAssociationPersister
    extends BPMResourcePersister {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-S28, " +
      "© Copyright Example Corp. 2004 - 2007" +
      " - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Corp.";

  public static final BPMExecutionCategoryAssociationPersister INSTANCE = new
      BPMExecutionCategoryAssociationPersister();

  /**
   * After OID, CREATED and MODIFIED, EXECUTION_OID and CATEGORY_OID line up in order with the two
   * offsets used in putValues and getValues.
   */
  private static final class Mapping extends BPMDataStoreMapping {
    Mapping() {
      super(MODE_WITH_OID,
            "WBPM",
            "EXECUTIONCATEGORYASSOCIATION",
            new String[] {
          "OID",
          "CREATED",
          "MODIFIED",
          "EXECUTION_OID",
          "CATEGORY_OID"},
            null);
    }

    /**
     * Gives the base class an empty link for each loaded row, bound to the persister set through
     * setPersister.
     */
    @Override
    public BPMResourceImpl getResourceImpl() {
      return new BPMExecutionCategoryAssociationImpl( (BPMExecutionCategoryAssociationPersister)
          persister);
    }

    @Override
        public BPMResourceType getResourceType() {
      return BPMResourceType.EXECUTIONCATEGORYASSOCIATION;
    }

    /**
     * With offset 4, EXECUTION_OID binds to parameter 4 and CATEGORY_OID to 5. Both IDs must be
     * BPMObjectIDImpl instances, or the casts throw ClassCastException.
     */
    @Override
        protected void putValues(BPMResourceImpl impl, PreparedStatement ps, int offset) throws
        SQLException {
      BPMExecutionCategoryAssociationImpl executionCategoryAssociation = (
          BPMExecutionCategoryAssociationImpl) impl;
      writeObjectID(ps, offset++,
                    (BPMObjectIDImpl) executionCategoryAssociation.getExecution_OID());
      writeObjectID(ps, offset++,
                    (BPMObjectIDImpl) executionCategoryAssociation.getCategory_OID());
    }

    /**
     * Reads the columns in the order putValues writes them. The execution ID is tagged OBJECTIVE
     * and the category ID EXECUTIONCATEGORY, so loaded IDs carry those resource types.
     */
    @Override
        protected void getValues(BPMResourceImpl impl, ResultSet rs, int offset) throws SQLException {
      BPMExecutionCategoryAssociationImpl executionCategoryAssociation = (
          BPMExecutionCategoryAssociationImpl) impl;
      executionCategoryAssociation.setExecution_OID(readObjectID(rs, offset++,
          BPMResourceType.OBJECTIVE));
      executionCategoryAssociation.setCategory_OID(readObjectID(rs,
          offset++,
          BPMResourceType.EXECUTIONCATEGORY));
    }
  }

  /**
   * The Mapping exists before this persister, so setPersister links it back here for
   * getResourceImpl to use.
   */
  private BPMExecutionCategoryAssociationPersister() {
    super(new Mapping());
    theMapping.setPersister(this);
  }

  private static BPMExecutionCategoryAssociationPersister persister = null;

  /**
   * Builds the persister on the first call and returns the same cached object on every later call.
   */
  public static BPMExecutionCategoryAssociationPersister getPersister() {
    if (persister == null) {
      persister = new BPMExecutionCategoryAssociationPersister();
    }
    return persister;
  }

  /**
   * Returns the links whose EXECUTION_OID column matches the given ID.
   */
  public java.util.List findByExecution_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    BPMCondition findByExecution_OID = BPMConditionsExt.foreignOIDCondition(
        "EXECUTION_OID", (BPMObjectIDImpl) value0);
    return getPersister().findInternal(findByExecution_OID);
  }

  public java.util.List findByCategory_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    BPMCondition findByCategory_OID = BPMConditionsExt.foreignOIDCondition(
        "CATEGORY_OID", (BPMObjectIDImpl) value0);
    return getPersister().findInternal(findByCategory_OID);
  }

  /**
   * Matches both columns together, returning the links between that one execution and that one
   * category.
   */
  public List findByExecution_OIDAndCategory_OID(BPMObjectID value0,
                                                 BPMObjectID value1) throws DataBackendException {
    BPMCondition findByExecution_OIDAndCategory_OID = BPMConditionsExt.
        twoObjectIDCondition("EXECUTION_OID",
                             (BPMObjectIDImpl) value0,
                             "CATEGORY_OID", (BPMObjectIDImpl) value1);
    return getPersister().findInternal(findByExecution_OIDAndCategory_OID);
  }
}
