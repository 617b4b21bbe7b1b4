/*
 * Maps execution category objects to rows of the EXECUTIONCATEGORY table and finds them by owner
 * or parent ID. A nested Mapping names the columns, builds BPMExecutionCategoryImpl objects, and
 * copies the name, owner and parent fields into statements and out of result rows. Each finder
 * builds one BPMCondition and passes it to findInternal on the object that getPersister caches.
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

public class BPMExecutionCategoryPersister extends BPMResourcePersister
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights "
        + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with IBM Corp.";
    static private BPMExecutionCategoryPersister persister = null;
    private BPMExecutionCategoryPersister()
    {
        super(new Mapping());
        // Links the mapping back to this persister. This has to come after super(...), because
        // Java does not allow this in the super call's arguments.
        theMapping.setPersister(this);
    }
	
    /**
     * INSTANCE is built at class load and is separate from the object getPersister creates and
     * caches on its first call, so two persister objects can exist.
     */
    public static final BPMExecutionCategoryPersister INSTANCE = new BPMExecutionCategoryPersister();
	
    public static BPMExecutionCategoryPersister getPersister()
    {
        if (persister == null)
        {
            persister = new BPMExecutionCategoryPersister();
        }
        return persister;
    }
	
    private static final class Mapping extends BPMDataStoreMapping
    {
        Mapping()
        {
            // OID, CREATED and MODIFIED lead the column list. putValues and getValues handle only
            // the last three columns: NAME, OWNER_OID and PARENT_OID, in that order.
            super(MODE_WITH_OID,
                  "WBPM",
                "EXECUTIONCATEGORY",
                            new String[]
                            {
                                "OID",
                                "CREATED",
                                "MODIFIED",
                                "NAME",
                                "OWNER_OID",
                                "PARENT_OID",
                            }, 
                            null);
        }
	
	public BPMResourceImpl getResourceImpl() 
	{
		// Uses the static field that getPersister fills, so categories read through this mapping
		// are bound to that cached persister.
		return new BPMExecutionCategoryImpl((BPMExecutionCategoryPersister)persister);
	}
        public BPMResourceType getResourceType()
        {
            return BPMResourceType.EXECUTIONCATEGORY;
        }
        protected void putValues(BPMResourceImpl resource, PreparedStatement ps, int i) throws SQLException
        {
            BPMExecutionCategoryImpl theResource = (BPMExecutionCategoryImpl) resource;
			
            // Post-increment binds name, owner and parent at i, i+1 and i+2; with i = 4 they go to
            // parameters 4, 5 and 6. getValues reads them in the same order, so the two methods
            // must change together.
            ps.setString(i++ , theResource.getName());
            writeObjectID(ps, i++ , (BPMObjectIDImpl) theResource.getOwner_OID());
            writeObjectID(ps, i++ , (BPMObjectIDImpl) theResource.getParent_OID());
        }
	
        protected void getValues(BPMResourceImpl resource, ResultSet rs, int i) throws SQLException
        {
            BPMExecutionCategoryImpl theResource = (BPMExecutionCategoryImpl) resource;
            // Reads the columns from index i in the order putValues writes them. The owner ID is
            // tagged as OBJECTIVE and the parent ID as EXECUTIONCATEGORY when rebuilt.
            theResource.setName( rs.getString(i++ ));
            theResource.setOwner_OID( readObjectID(rs, i++, BPMResourceType.OBJECTIVE) );
            theResource.setParent_OID( readObjectID(rs, i++, BPMResourceType.EXECUTIONCATEGORY) );
        }
	
    }

/**
 * find the ExecutionCategory instances by Owner_OID  
 * return a list
 */

	 public List findByOwner_OID(BPMObjectID value) throws DataBackendException
	  {
	    
	     // value must be a BPMObjectIDImpl or null; any other BPMObjectID makes the cast throw
	     // ClassCastException before the condition is built.
	     BPMCondition condition =  BPMConditionsExt.foreignOIDCondition("OWNER_OID",(BPMObjectIDImpl) value);
	     return  getPersister().findInternal(condition);

	  }
/**
 * find the ExecutionCategory instances by Parent_OID  
 * return a list
 */

	 public List findByParent_OID(BPMObjectID value) throws DataBackendException
	  {
	    
	     // Returns the categories whose PARENT_OID equals value. The search runs on the object
	     // getPersister caches, not necessarily on this one.
	     BPMCondition condition =  BPMConditionsExt.foreignOIDCondition("PARENT_OID",(BPMObjectIDImpl) value);
	     return  getPersister().findInternal(condition);

	  }
	
}
