/*
 * Maps rows of the WBPM.WEBRESOURCE table to BPMWebResourceImpl objects and finds them by
 * objective OID, optionally narrowed by a favorite flag. The private Mapping names the table and
 * its columns, creates new resource objects, and moves the six data columns between those objects
 * and JDBC statements in one fixed order. The constructor wires the mapping back to its persister.
 * Both finders build a condition and hand it to findInternal on the instance returned by
 * getPersister.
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

public class BPMWebResourcePersister extends BPMResourcePersister {

  public static final BPMWebResourcePersister INSTANCE = new BPMWebResourcePersister();

  /**
   * Filled on the first call to getPersister, and a different object from INSTANCE.
   */
  private static BPMWebResourcePersister persister = null;

  private BPMWebResourcePersister() {
    super(new Mapping());

    // Links the mapping back to this persister, and getResourceImpl passes that reference to each
    // new BPMWebResourceImpl.
    theMapping.setPersister(this);
  }

  public static BPMWebResourcePersister getPersister() {
    if (persister == null)
      persister = new BPMWebResourcePersister();
    return persister;
  }

  /**
   * Any id that is not a BPMObjectIDImpl fails with ClassCastException at the cast; otherwise this
   * matches rows whose EXECUTION_OID equals the id.
   */
  public List findByObjective_OID(BPMObjectID id) throws DataBackendException {
    BPMObjectIDImpl idImpl = (BPMObjectIDImpl) id;
    BPMCondition fkCondition = BPMConditionsExt.foreignOIDCondition("EXECUTION_OID", idImpl);
    return getPersister().findInternal(fkCondition);
  }
  
  public List findByObject_OIDAndFavorite(BPMObjectID id, int iFavorite) throws DataBackendException {
	    BPMObjectIDImpl idImpl = (BPMObjectIDImpl) id;
	    // Matches rows where EXECUTION_OID equals id and FAVORITE equals iFavorite.
	    BPMCondition fkCondition = BPMConditionsExt.objectIDAndIntCondition("EXECUTION_OID", idImpl, "FAVORITE", iFavorite);
	    return getPersister().findInternal(fkCondition);
	  }
  
  private static final class Mapping extends BPMDataStoreMapping {

    Mapping() {
      super(MODE_WITH_OID,
        "WBPM",
        "WEBRESOURCE",
        new String[] {
          "OID", "CREATED", "MODIFIED",
          "EXECUTION_OID",
          "RESOURCE_NAME",
          "URL",
          "TYPE",
          "Display_Type",
          "FAVORITE"
        },
        null);

    }

    public BPMResourceImpl getResourceImpl() {
      return new BPMWebResourceImpl((BPMWebResourcePersister) persister);
    }

    public BPMResourceType getResourceType() {
      return BPMResourceType.WEBRESOURCE;
    }

    protected void putValues(
      BPMResourceImpl resource,
      PreparedStatement prepStmt,
      int position)
      throws SQLException {

      BPMWebResourceImpl impl = (BPMWebResourceImpl) resource;

      // Binds the six data columns in the order they follow OID, CREATED and MODIFIED in the
      // column list, so with position 4 EXECUTION_OID goes to 4 and FAVORITE to 9; getValues must
      // read them in this same order.
      int index = position;
      writeObjectID(prepStmt, index++, (BPMObjectIDImpl) impl.getObjective_OID());
      prepStmt.setString(index++, impl.getResource_Name());
      prepStmt.setString(index++, impl.getURL());
      prepStmt.setInt(index++, impl.getType());
      prepStmt.setInt(index++, impl.getDisplay_Type());
      prepStmt.setInt(index++, impl.getFavorite());
    }

    protected void getValues(BPMResourceImpl resource, ResultSet resultSet, int position)
      throws SQLException {

      BPMWebResourceImpl impl = (BPMWebResourceImpl) resource;

      int index = position;
      // The stored EXECUTION_OID is read back as an ID of OBJECTIVE type.
      impl.setObjective_OID(readObjectID(resultSet, index++, BPMResourceType.OBJECTIVE));
      impl.setResource_Name(resultSet.getString(index++));
      impl.setURL(resultSet.getString(index++));
      impl.setType(resultSet.getInt(index++));
      impl.setDisplay_Type(resultSet.getInt(index++));
      impl.setFavorite(resultSet.getInt(index++));
    }

  }

}
