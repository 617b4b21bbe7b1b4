/*
 * Stores principals, each holding only an external user string, in the WBPM.PRINCIPAL table and
 * finds them by that string. The nested Mapping lists the table columns, makes empty
 * BPMPrincipalImpl objects, and moves the EXTUSER value in and out of JDBC statements and result
 * sets after the columns the superclass maps. The constructor links the Mapping back to its
 * persister, and findByExtUser queries through the instance cached by getPersister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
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

public class BPMPrincipalPersister extends BPMResourcePersister {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * EXTUSER is the only column this class binds itself; the first three belong to the superclass.
 */
private static final class Mapping extends BPMDataStoreMapping {
		Mapping () {
    		super (	
    			MODE_WITH_OID,
    			"WBPM",														// schema
    			"PRINCIPAL",												// table name
				new String [] {												// table columns
    		    	"OID",													// mapped by superclass
    		    	"CREATED",												// mapped by superclass
    		    	"MODIFIED",												// mapped by superclass
    		    	"EXTUSER",
				},
    			null	// ---	id generator									// sequence generator
    		); 
		}

		public BPMResourceImpl getResourceImpl () {
			return new BPMPrincipalImpl( (BPMPrincipalPersister) persister );
		}

		public BPMResourceType getResourceType () {
			return BPMResourceType.PRINCIPAL;
		}

		/**
		 * Only one parameter is set: with firstCol = 4, the external user goes to parameter 4.
		 */
		protected void putValues (
			BPMResourceImpl res,
			PreparedStatement ps,
			int firstCol
		) throws SQLException {
			BPMPrincipalImpl o = (BPMPrincipalImpl) res;
			int col = firstCol;

			ps.setString (col++, o.getExtUser ());

		}

		protected void getValues (
			BPMResourceImpl res,
			ResultSet rs,
			int firstCol
		) throws SQLException {
			BPMPrincipalImpl o = (BPMPrincipalImpl) res;
			int col = firstCol;

			o.setExtUser (rs.getString (col++));
		}


	}

	/**
	 * The constructor leaves this field null, so the first getPersister call creates an instance
	 * distinct from INSTANCE, and later calls reuse it.
	 */
	static private BPMPrincipalPersister persister = null;

	public static final BPMPrincipalPersister INSTANCE = new BPMPrincipalPersister();

	private BPMPrincipalPersister() {
    	super( new Mapping() );
        // The Mapping is built before this object exists, so its back reference can only be set
        // after super returns.
        theMapping.setPersister( this );
    }
    public static BPMPrincipalPersister getPersister () {
		if ( persister == null ) {
			persister = new BPMPrincipalPersister ();
		}
		return persister;
	}

	//
	//	finder methods required by BPM
	//
	public List findByExtUser (String extUser) throws DataBackendException {
		// An exact string match on EXTUSER, run through the cached persister rather than this one.
		BPMCondition cond = BPMConditionsExt.stringValueCondition ("EXTUSER", extUser);
		return getPersister().findInternal (cond);
	}



}
