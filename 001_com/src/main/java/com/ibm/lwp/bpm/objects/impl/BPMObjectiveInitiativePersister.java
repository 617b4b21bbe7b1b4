/*
 * Maps objective-initiative resources to the WBPM.OBJECTIVEINITIATIVE table and finds them by
 * their owning objective. The nested Mapping names the table and columns, builds empty
 * BPMObjectiveInitiativeImpl instances for loaded rows, and copies the three fields this class
 * owns between the resource and JDBC statements or result sets. The constructor links the
 * persister to that mapping, and findByObjective_OID turns an objective ID into a foreign-OID
 * condition run through findInternal.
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

public class BPMObjectiveInitiativePersister extends BPMResourcePersister {
  private final static String COPYRIGHT = 
    "Licensed Materials - Property of Acme Ltd, 5724-S28, " +
    "\251 Copyright Acme Ltd. 2004 - 2007 - " +
    "All Rights reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Ltd.";
  
  /**
   * Filled on the first getPersister call and reused afterwards; it is a separate object from
   * INSTANCE, since each comes from its own constructor call.
   */
  private static BPMObjectiveInitiativePersister persister = null;
  
  /**
   * Fixed column list; OBJECTIVE_OID, NAME and DESCRIPTION are the columns this class writes and
   * reads itself.
   */
  private static final class Mapping extends BPMDataStoreMapping {
    Mapping() {
     super(MODE_WITH_OID,"WBPM","OBJECTIVEINITIATIVE",new String[] 
                            { "OID", "CREATED", "MODIFIED", "OBJECTIVE_OID",
                              "NAME", "DESCRIPTION"},null);
            }
            
    @Override
    public BPMResourceImpl getResourceImpl() {
      // The new resource is bound to whatever object the static persister field holds when this
      // runs.
      return new BPMObjectiveInitiativeImpl( 
                     (BPMObjectiveInitiativePersister)persister);
    }

    @Override
    public BPMResourceType getResourceType() {
      return BPMResourceType.OBJECTIVEINITIATIVE;
    }

    @Override
    protected void putValues(BPMResourceImpl res, PreparedStatement stmt, int boffset) 
      throws SQLException {
     
      // Binds parameters from boffset upward in the order OBJECTIVE_OID, NAME, DESCRIPTION; with
      // boffset 4 they land at 4, 5 and 6. getValues reads in the same order, so the two must
      // change together.
      int offset = boffset;
      BPMObjectiveInitiativeImpl objinit = (BPMObjectiveInitiativeImpl)res;
      this.writeObjectID(stmt,offset++,(BPMObjectIDImpl) objinit.getObjective_OID());
      stmt.setString(offset++,objinit.getName());
      stmt.setString(offset++,objinit.getDescription());
    }

    @Override
    protected void getValues(BPMResourceImpl res, ResultSet rs, int boffset) 
      throws SQLException {
              
      int offset = boffset;
      BPMObjectiveInitiativeImpl objinit = (BPMObjectiveInitiativeImpl)res;
      // The stored ID is read back typed as an OBJECTIVE resource.
      objinit.setObjective_OID(this.readObjectID(rs,offset++,BPMResourceType.OBJECTIVE));
      objinit.setName(rs.getString(offset++));
      objinit.setDescription(rs.getString(offset++));

    }
  }
  public static final BPMObjectiveInitiativePersister INSTANCE =  new BPMObjectiveInitiativePersister();
  private BPMObjectiveInitiativePersister() {
    super(new Mapping());
    // theMapping is inherited; setPersister gives the mapping a back reference to this persister.
    theMapping.setPersister(this);
  }
  public static BPMObjectiveInitiativePersister getPersister(){
    if (persister == null){
      persister = new BPMObjectiveInitiativePersister();
    }
    return persister;
  }
public List findByObjective_OID(BPMObjectID objid) throws DataBackendException {
  // Matches rows whose OBJECTIVE_OID equals the given ID; an argument that is not a
  // BPMObjectIDImpl fails the cast with ClassCastException.
  BPMCondition cond = BPMConditionsExt.foreignOIDCondition("OBJECTIVE_OID",(BPMObjectIDImpl)objid);
  // The query runs on the getPersister instance and returns a raw list of loaded resources.
  return this.getPersister().findInternal(cond);
}
}
