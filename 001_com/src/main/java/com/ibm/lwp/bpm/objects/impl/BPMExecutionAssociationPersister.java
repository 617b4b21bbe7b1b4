/*
 * Maps execution associations to the EXECUTIONASSOCIATION table in schema WBPM and answers finder
 * queries on it. The nested Mapping supplies the column names, creates empty objects for loaded
 * rows and binds the three link columns. Each finder builds a condition and passes it to
 * findInternal on the cached persister. Both link ends are read back tagged as objectives.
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

public class BPMExecutionAssociationPersister extends BPMResourcePersister {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Corp.";

  public static final BPMExecutionAssociationPersister INSTANCE = new
      BPMExecutionAssociationPersister();

  /**
   * After OID, CREATED and MODIFIED, the names FROM_OID, TO_OID and LINK_TYPE line up in order
   * with the three offsets used in putValues and getValues.
   */
  private static final class Mapping extends BPMDataStoreMapping {
    Mapping() {
      super(MODE_WITH_OID,
            "WBPM",
            "EXECUTIONASSOCIATION",
            new String[] {
          "OID",
          "CREATED",
          "MODIFIED",
          "FROM_OID",
          "TO_OID",
          "LINK_TYPE"},
            null);
    }

    public BPMResourceImpl getResourceImpl() {
      return new BPMExecutionAssociationImpl( (BPMExecutionAssociationPersister) persister);
    }

    public BPMResourceType getResourceType() {
      return BPMResourceType.EXECUTIONASSOCIATION;
    }

    /**
     * With offset 4, FROM_OID binds to parameter 4, TO_OID to 5 and LINK_TYPE to 6. Both IDs must
     * be BPMObjectIDImpl instances for the casts to succeed.
     */
    protected void putValues(BPMResourceImpl impl, PreparedStatement ps, int offset) throws
        SQLException {
      BPMExecutionAssociationImpl executionassociation = (BPMExecutionAssociationImpl) impl;
      writeObjectID(ps, offset++, (BPMObjectIDImpl) executionassociation.getFrom_OID());
      writeObjectID(ps, offset++, (BPMObjectIDImpl) executionassociation.getTo_OID());
      ps.setInt(offset++, executionassociation.getLink_Type());
    }

    /**
     * Mirrors putValues column for column, and tags both ends OBJECTIVE, so a loaded association
     * always links objective IDs.
     */
    protected void getValues(BPMResourceImpl impl, ResultSet rs, int offset) throws SQLException {
      BPMExecutionAssociationImpl executionassociation = (BPMExecutionAssociationImpl) impl;
      executionassociation.setFrom_OID(readObjectID(rs, offset++,
          BPMResourceType.OBJECTIVE));
      executionassociation.setTo_OID(readObjectID(rs, offset++,
          BPMResourceType.OBJECTIVE));
      executionassociation.setLink_Type(rs.getInt(offset++));
    }
  }

  /**
   * The Mapping exists before this persister, so setPersister links it back here; getResourceImpl
   * needs that link to bind new objects.
   */
  private BPMExecutionAssociationPersister() {
    super(new Mapping());
    theMapping.setPersister(this);
  }

  private static BPMExecutionAssociationPersister persister = null;

  /**
   * Builds the persister on the first call and returns the same cached object on every later call.
   */
  public static BPMExecutionAssociationPersister getPersister() {
    if (persister == null) {
      persister = new BPMExecutionAssociationPersister();
    }
    return persister;
  }

  public List findByFrom_OID(BPMObjectID value0) throws
      com.ibm.wps.util.DataBackendException {
    BPMCondition conditionFROM_OID = BPMConditionsExt.foreignOIDCondition("FROM_OID",
        (BPMObjectIDImpl) value0);
    return getPersister().findInternal(conditionFROM_OID);
  }

  /**
   * Combines an object-ID match on the from column with an int match on the link type, so only
   * links of that type leaving that objective are returned.
   */
  public List findByFrom_OIDAndLink_Type(BPMObjectID value0, int value1) throws
      DataBackendException {
    BPMCondition condition =
        BPMConditionsExt.objectIDAndIntCondition("From_OID", (BPMObjectIDImpl) value0, "Link_Type", value1);
    return getPersister().findInternal(condition);
  }

  /**
   * Same as findByFrom_OIDAndLink_Type, but matches the to column instead.
   */
  public List findByTo_OIDAndLink_Type(BPMObjectID value0, int value1) throws
      DataBackendException {
    BPMCondition condition =
        BPMConditionsExt.objectIDAndIntCondition("To_OID", (BPMObjectIDImpl) value0, "Link_Type", value1);
    return getPersister().findInternal(condition);
  }

  /**
   * Matches both ends at once, returning the associations that run from the first objective to the
   * second.
   */
  public List findByFrom_Objective_OIDAndTo_Objective_OID(BPMObjectID value0, BPMObjectID value1) throws
      DataBackendException {
    BPMCondition condition =
        BPMConditionsExt.twoObjectIDCondition("From_OID",
                                          (BPMObjectIDImpl) value0, "To_OID", (BPMObjectIDImpl) value1);
    return getPersister().findInternal(condition);
  }
}
