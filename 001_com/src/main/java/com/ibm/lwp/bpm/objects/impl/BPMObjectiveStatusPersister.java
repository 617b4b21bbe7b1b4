/*
 * Stores objective status records in the WBPM EXECUTIONSTATUS table and finds them by the
 * objective they belong to. The nested Mapping lists the columns, makes empty
 * BPMObjectiveStatusImpl objects for rows and copies the objective ID, color and zone between an
 * object and a JDBC statement or result set. The private constructor hands the mapping its
 * persister, which getResourceImpl then passes to each new object. getPersister creates one such
 * persister on first use.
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

public class BPMObjectiveStatusPersister extends BPMResourcePersister {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
		+ " (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
		+ " GSA ADP Schedule Contract with IBM Corp.";

	private static final class Mapping extends BPMDataStoreMapping
	{
		Mapping()
		{
			super(
				MODE_WITH_OID,
				"WBPM",
				"EXECUTIONSTATUS",
				new String[]{"OID","CREATED","MODIFIED","EXECUTION_OID","STATUS_COLOR","STATUS_ZONE"},
				null
			);
		}

		public BPMResourceImpl getResourceImpl()
		{
			return new BPMObjectiveStatusImpl( (BPMObjectiveStatusPersister)persister );
		}
		
		public	BPMResourceType getResourceType()
		{
			return BPMResourceType.OBJECTIVESTATUS;
		}

		protected void	putValues(	BPMResourceImpl	    bpmResourceImpl,
									PreparedStatement	stmt,
									int			stmtIndex	) throws SQLException
		{
			BPMObjectiveStatusImpl o = ( BPMObjectiveStatusImpl )bpmResourceImpl;
			//EXECUTION_OID
			writeObjectID( stmt, stmtIndex++, (BPMObjectIDImpl)o.getObjective_OID() );

			//STATUS_COLOR
			stmt.setInt( stmtIndex++,o.getStatus_Color());
	
			//STATUS_ZONE
			stmt.setInt( stmtIndex++,o.getStatus_Zone());
		}



		protected void	getValues(
								BPMResourceImpl	bpmResourceImpl,
								ResultSet 	    rs,
								int 		    stmtIndex	) throws SQLException
		{
			BPMObjectiveStatusImpl see = ( BPMObjectiveStatusImpl )bpmResourceImpl;

			// EXECUTION_OID is read back as an ID of resource type OBJECTIVE, which links each
			// status to its objective.
			see.setObjective_OID(readObjectID( rs, stmtIndex++, BPMResourceType.OBJECTIVE));

			see.setStatus_Color( rs.getInt( stmtIndex++ ) );

			see.setStatus_Zone( rs.getInt(stmtIndex++ ) );
		}

	}
	
	public static final BPMObjectiveStatusPersister INSTANCE = new BPMObjectiveStatusPersister();		

	private static BPMObjectiveStatusPersister persister ;	

	private BPMObjectiveStatusPersister()
	{
		super( new Mapping() );
		theMapping.setPersister( this );
	}

	public static BPMObjectiveStatusPersister getPersister() 
	{
		// Returns the lazily created persister field, not INSTANCE, so callers of this method and
		// users of INSTANCE can hold different objects.
		if(persister ==null)
			persister = new BPMObjectiveStatusPersister();
		
		return persister;
	}
	
	/**
	 * Find a list of status information by objective oid.
	 * @param objectID
	 * @return list of matching status entries
	 */
	public List findByObjective_OID( BPMObjectID objectID ) throws DataBackendException
	{

		List these = null;

		// Matches rows whose EXECUTION_OID equals the given objective ID, and runs the query
		// through getPersister() rather than this instance.
		BPMCondition cond = BPMConditionsExt.foreignOIDCondition ( "EXECUTION_OID",  (BPMObjectIDImpl)objectID);

		these = getPersister().findInternal(cond);
		
		return these;		
	}
	
}
