/*
 * Maps action-set membership links to the WBPM.ACTIONSETACTION table and finds them by either end.
 * The nested Mapping lists the columns, makes empty link objects and moves the two ID fields
 * through writeObjectID and readObjectID, giving each ID it reads a resource type. getPersister
 * lazily creates the shared instance used by the home class, the mapping and both finders. Each
 * finder builds a foreign-ID condition on one column and passes it to findInternal.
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

public class BPMActionSetActionPersister extends BPMResourcePersister
{
	/**
	 * A separate object from the instance that getPersister creates on its first call.
	 */
	public static final BPMActionSetActionPersister INSTANCE = new BPMActionSetActionPersister();
	private static BPMActionSetActionPersister persister;
	private static final class Mapping extends BPMDataStoreMapping
	{
		Mapping()
		{
			super(MODE_WITH_OID, "WBPM", "ACTIONSETACTION",
				new String[] {"OID", "CREATED", "MODIFIED",
						"ACTION_SET_OID", "ACTION_OID" },
				null);
		}

		public BPMResourceImpl getResourceImpl()
		{
			return new BPMActionSetActionImpl((BPMActionSetActionPersister)persister);
		}

		public BPMResourceType getResourceType()
		{
			return BPMResourceType.ACTIONSETACTION;
		}

		/**
		 * Writes the set ID and then the action ID at consecutive positions from startIndex,
		 * matching the column array; for example, with startIndex 4 they land at 4 and 5.
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement statement,
				int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionSetActionImpl actionSetAction = (BPMActionSetActionImpl)resource;
			writeObjectID(statement, index++, (BPMObjectIDImpl)actionSetAction.getAction_Set_OID());
			writeObjectID(statement, index++, (BPMObjectIDImpl)actionSetAction.getAction_OID());
		}

		/**
		 * Reads in the same order as putValues. The first ID is typed ACTIONSET and the second
		 * ACTION, so swapping the two lines would label both references with the wrong type.
		 */
		protected void getValues(BPMResourceImpl resource, ResultSet resultSet, int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionSetActionImpl actionSetAction = (BPMActionSetActionImpl)resource;
			actionSetAction.setAction_Set_OID(readObjectID(resultSet, index++, BPMResourceType.ACTIONSET));
			actionSetAction.setAction_OID(readObjectID(resultSet, index++, BPMResourceType.ACTION));
		}
	}

	private BPMActionSetActionPersister()
	{
		super(new Mapping());
		theMapping.setPersister(this);
	}

	public static BPMActionSetActionPersister getPersister()
	{

		if (persister == null)
	{
		persister = new BPMActionSetActionPersister();
	}
		return persister;
	}

	public List findByAction_Set_OID(BPMObjectID actionSetOID)
			throws DataBackendException
	{

		// The cast to BPMObjectIDImpl throws ClassCastException for any other ID implementation.
		BPMCondition condition = BPMConditionsExt.foreignOIDCondition("ACTION_SET_OID", (BPMObjectIDImpl)actionSetOID);
		BPMActionSetActionPersister actionSetActionPersister = BPMActionSetActionPersister.getPersister();
		return actionSetActionPersister.findInternal(condition);
	}

	public List findByAction_OID(BPMObjectID actionOID)
			throws DataBackendException
	{

		BPMCondition condition = BPMConditionsExt.foreignOIDCondition("ACTION_OID", (BPMObjectIDImpl)actionOID);
		BPMActionSetActionPersister actionSetActionPersister = BPMActionSetActionPersister.getPersister();
		return actionSetActionPersister.findInternal(condition);
	}
}
