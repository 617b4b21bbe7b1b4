/*
 * Maps perspective objects to rows of the WBPM.PERSPECTIVE table and finds them by name or by
 * parent. The nested Mapping names the table and its columns, creates empty BPMPerspectiveImpl
 * objects, and copies the three perspective attributes between those objects and JDBC statements
 * or result sets. The persister gives its Mapping a back reference in its constructor. Each finder
 * builds a condition on one column and passes it to findInternal on the instance returned by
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

public class BPMPerspectivePersister extends BPMResourcePersister {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Keep the column names in the same order as the calls in putValues and getValues, since both
	 * walk the columns with a running index that starts at firstCol.
	 */
	private static final class Mapping extends BPMDataStoreMapping {
			Mapping () {
	    		super (	MODE_WITH_OID,
	    			"WBPM",
					"PERSPECTIVE",
					new String [] {
	    		    	"OID",				// mapped by superclass
	    		    	"CREATED",			// mapped by superclass
	    		    	"MODIFIED",			// mapped by superclass
						"NAME",
						"DESCRIPTION",
						"PARENT_OID"
					},
					null
	    		); 
			}
	
			public BPMResourceImpl getResourceImpl () {
				return new BPMPerspectiveImpl ((BPMPerspectivePersister) persister);
			}
	
			public BPMResourceType getResourceType () {
				return BPMResourceType.PERSPECTIVE;
			}
	
			/**
			 * With firstCol = 4, NAME is bound to parameter 4, DESCRIPTION to 5 and PARENT_OID to
			 * 6.
			 */
			protected void putValues (
				BPMResourceImpl res,
				PreparedStatement ps,
				int firstCol
			) throws SQLException {
				BPMPerspectiveImpl o = (BPMPerspectiveImpl) res;
				int col = firstCol;
	
				ps.setString (col++, o.getName ());
				ps.setString (col++, o.getDescription ());
				// The cast means a parent ID of any other BPMObjectID class fails here with
				// ClassCastException.
				writeObjectID (ps, col++, (BPMObjectIDImpl) o.getParent_OID ());
			}
	
			protected void getValues (
				BPMResourceImpl res,
				ResultSet rs,
				int firstCol
			) throws SQLException {
				BPMPerspectiveImpl o = (BPMPerspectiveImpl) res;
				int col = firstCol;
	
				o.setName (rs.getString (col++));
				o.setDescription (rs.getString (col++));
				// The parent ID read back carries the ORGANIZATION resource type passed to
				// readObjectID.
				o.setParent_OID (readObjectID (rs, col++, BPMResourceType.ORGANIZATION));
			}
	    };
	    /**
	     * This field is separate from INSTANCE, because the constructor never assigns it, so the
	     * first getPersister call builds a second persister with its own Mapping.
	     */
	    static private BPMPerspectivePersister persister = null;
		public static final BPMPerspectivePersister INSTANCE = new BPMPerspectivePersister();

	    /**
	     * BPMPerspectivePersister constructor.
	     */
		private BPMPerspectivePersister() {
	    	super( new Mapping() );
	        // getResourceImpl hands this persister to each new object, so the link is set as soon
	        // as the superclass constructor has taken the mapping.
	        theMapping.setPersister( this );
	    }

		public static BPMPerspectivePersister getPersister () {
			// create BPMPerspectivePersister persister if not already created
			if ( persister == null ) {
				persister = new BPMPerspectivePersister ();
			}
			// return Persister
			return persister;
		}

		/**
		 * Selects rows whose NAME equals the argument through the persister cached by
		 * getPersister, not necessarily this one.
		 */
		public List findByName (String name) throws DataBackendException {
			// create Condition to select
			BPMCondition cond = BPMConditionsExt.stringValueCondition ("NAME", name);
			// return Internal Find
			return getPersister().findInternal (cond);
		}
	
		/**
		 * The ID is cast to BPMObjectIDImpl and matched against PARENT_OID as a foreign key.
		 */
		public List findByParent_OID (BPMObjectID id) throws DataBackendException {
			// create Condition to select
			BPMCondition cond = BPMConditionsExt.foreignOIDCondition ("PARENT_OID", (BPMObjectIDImpl) id);
			// return Internal Find
			return getPersister().findInternal (cond);
		}
}
