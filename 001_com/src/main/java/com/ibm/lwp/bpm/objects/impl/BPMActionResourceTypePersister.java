/*
 * Maps action-resource-type links to the WBPM.ACTIONRESOURCETYPE table and offers two lookups on
 * it. The nested Mapping lists the columns, makes empty link objects and converts the two link
 * fields: the resource type to and from its integer code, and the action reference through
 * writeObjectID and readObjectID. getPersister lazily creates the shared instance used by the home
 * class, the mapping and both finders. Each finder builds a condition and passes it to
 * findInternal.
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

public class BPMActionResourceTypePersister extends BPMResourcePersister
{
	public static final BPMActionResourceTypePersister INSTANCE = new BPMActionResourceTypePersister();
	private static BPMActionResourceTypePersister persister;
	private static final class Mapping extends BPMDataStoreMapping
	{
		Mapping()
		{
			super(MODE_WITH_OID, "WBPM", "ACTIONRESOURCETYPE",
				new String[] {"OID", "CREATED", "MODIFIED",
						"RESOURCE_TYPE", "ACTION_OID" },
				null);
		}

		public BPMResourceImpl getResourceImpl()
		{
			return new BPMActionResourceTypeImpl((BPMActionResourceTypePersister)persister);
		}

		public BPMResourceType getResourceType()
		{
			return BPMResourceType.ACTIONRESOURCETYPE;
		}

		/**
		 * Writes the type code and then the action ID at consecutive positions from startIndex. A
		 * null resource type throws NullPointerException at intValue, and an action ID that is not
		 * a BPMObjectIDImpl throws ClassCastException.
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement statement,
				int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionResourceTypeImpl actionResourceType = (BPMActionResourceTypeImpl)resource;
			statement.setInt(index++, actionResourceType.getResource_Type().intValue());
			writeObjectID(statement, index++, (BPMObjectIDImpl)actionResourceType.getAction_OID());
		}

		/**
		 * Reads back in the same order as putValues. fromInt turns the stored code into a resource
		 * type, and ACTION is passed as the type of the ID read from ACTION_OID.
		 */
		protected void getValues(BPMResourceImpl resource, ResultSet resultSet, int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionResourceTypeImpl actionResourceType = (BPMActionResourceTypeImpl)resource;
			actionResourceType.setResource_Type(BPMResourceType.fromInt(resultSet.getInt(index++)));
			actionResourceType.setAction_OID(readObjectID(resultSet, index++, BPMResourceType.ACTION));
		}
	}

	private BPMActionResourceTypePersister()
	{
		super(new Mapping());
		theMapping.setPersister(this);
	}

	public static BPMActionResourceTypePersister getPersister()
	{

		if (persister == null)
	{
		persister = new BPMActionResourceTypePersister();
	}
		return persister;
	}

	public List findByResource_Type(BPMResourceType resourceType)
			throws DataBackendException
	{

		// Uses a resource-type condition on RESOURCE_TYPE, whereas findByAction_OID uses a
		// foreign-ID condition.
		BPMCondition condition = BPMConditions.resourceTypeCondition("RESOURCE_TYPE", resourceType);
		BPMActionResourceTypePersister actionResourceTypePersister = BPMActionResourceTypePersister.getPersister();
		return actionResourceTypePersister.findInternal(condition);
	}

	public List findByAction_OID(BPMObjectID actionOID)
			throws DataBackendException
	{

		BPMCondition condition = BPMConditionsExt.foreignOIDCondition("ACTION_OID", (BPMObjectIDImpl)actionOID);
		BPMActionResourceTypePersister actionResourceTypePersister = BPMActionResourceTypePersister.getPersister();
		return actionResourceTypePersister.findInternal(condition);
	}
}
