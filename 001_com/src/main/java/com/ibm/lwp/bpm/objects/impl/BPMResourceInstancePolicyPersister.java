/*
 * Persists resource instance policies in WBPM.RESOURCEINSTANCEPOLICY. Each row holds a resource
 * type, the resource's ID, an action set ID, and a start and end level. The nested Mapping defines
 * the columns, creates empty BPMResourceInstancePolicyImpl objects, and converts these five
 * attributes to and from JDBC values after the superclass columns. The resource type is stored as
 * its intValue and rebuilt with BPMResourceType.fromInt. Finders select by action set, or by
 * resource type and resource ID together, through the instance held by getPersister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditions;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMResourceInstancePolicyPersister extends BPMResourcePersister {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * Keep the five policy columns in the order in which putValues and getValues step through them
 * from firstCol.
 */
private static final class Mapping extends BPMDataStoreMapping {
		Mapping () {
    		super (	
    			MODE_WITH_OID,
    			"WBPM",														// schema
    			"RESOURCEINSTANCEPOLICY",									// table name
				new String [] {												// table columns
    		    	"OID",													// mapped by superclass
    		    	"CREATED",												// mapped by superclass
    		    	"MODIFIED",												// mapped by superclass
    		    	"RESOURCE_TYPE",
    		    	"RESOURCE_OID",
    		    	"ACTION_SET_OID",
    		    	"START_LEVEL",
    		    	"END_LEVEL",
				},
    			null	// ---	id generator									// sequence generator
    		); 
		}

		public BPMResourceImpl getResourceImpl () {
			return new BPMResourceInstancePolicyImpl( (BPMResourceInstancePolicyPersister) persister );
		}

		public BPMResourceType getResourceType () {
			return BPMResourceType.RESOURCEINSTANCEPOLICY;
		}

		/**
		 * With firstCol = 4, the type goes to 4, the resource ID to 5, the action set ID to 6, the
		 * start level to 7 and the end level to 8.
		 */
		protected void putValues (
			BPMResourceImpl res,
			PreparedStatement ps,
			int firstCol
		) throws SQLException {
			BPMResourceInstancePolicyImpl o = (BPMResourceInstancePolicyImpl) res;
			int col = firstCol;

			// The resource type must be set before saving, because a null type throws
			// NullPointerException here.
			ps.setInt (col++, o.getResource_Type().intValue());
			writeObjectID (ps, col++, (BPMObjectIDImpl) o.getResource_OID ());
			writeObjectID (ps, col++, (BPMObjectIDImpl) o.getAction_Set_OID ());
			// Levels are written as plain ints, so an unset level goes in as -1, the default in
			// BPMResourceInstancePolicyImpl.
			ps.setInt (col++, o.getStart_Level());
			ps.setInt (col++, o.getEnd_Level());
			
	
		}

		protected void getValues (
			BPMResourceImpl res,
			ResultSet rs,
			int firstCol
		) throws SQLException {
			BPMResourceInstancePolicyImpl o = (BPMResourceInstancePolicyImpl) res;
			int col = firstCol;

			o.setResource_Type(BPMResourceType.fromInt(rs.getInt(col++)));
			// The resource ID is tagged UNSPECIFIED, since the row's own RESOURCE_TYPE column says
			// what kind of resource it names.
			o.setResource_OID(readObjectID (rs, col++, BPMResourceType.UNSPECIFIED));
			o.setAction_Set_OID(readObjectID (rs, col++, BPMResourceType.ACTIONSET));
			// Under JDBC, getInt returns 0 for a SQL NULL, so a level that is NULL in the table
			// reads back as 0, not -1.
			o.setStart_Level(rs.getInt(col++));
			o.setEnd_Level(rs.getInt(col++));
		}


	}

	/**
	 * Since the constructor never sets this field, getPersister builds its own instance on first
	 * use, separate from INSTANCE.
	 */
	static private BPMResourceInstancePolicyPersister persister = null;

	public static final BPMResourceInstancePolicyPersister INSTANCE = new BPMResourceInstancePolicyPersister();

	private BPMResourceInstancePolicyPersister() {
    	super( new Mapping() );
        theMapping.setPersister( this );
    }
    public static BPMResourceInstancePolicyPersister getPersister () {
		if ( persister == null ) {
			persister = new BPMResourceInstancePolicyPersister ();
		}
		return persister;
	}

	//
	//	finder methods required by BPM
	//
	public List findByAction_Set_OID (BPMObjectID id) throws DataBackendException {
		BPMCondition cond;
	
		// create Condition to select
		cond = BPMConditionsExt.foreignOIDCondition ("ACTION_SET_OID", (BPMObjectIDImpl) id);
		// return Internal Find
		return getPersister().findInternal (cond);
	}

	/**
	 * A single condition from BPMConditions covers both RESOURCE_TYPE and RESOURCE_OID, and the ID
	 * is cast to BPMObjectIDImpl for it.
	 */
	public List findByResourceTypeAndResourceOID (BPMResourceType qRT, BPMObjectID qRO) throws DataBackendException {
		// create Condition to select
		BPMCondition cond = BPMConditions.resourceTypeAndforeignOIDCondition ("RESOURCE_TYPE", qRT, "RESOURCE_OID",(BPMObjectIDImpl) qRO);
		// return Internal Find
		return getPersister().findInternal (cond);
	}



}
