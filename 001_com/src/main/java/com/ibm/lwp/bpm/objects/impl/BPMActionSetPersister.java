/*
 * Maps action sets to the WBPM.ACTIONSET table and looks them up by name. The nested Mapping lists
 * the columns, makes empty set objects and copies the name and description between an object and
 * JDBC parameters or result columns. getPersister lazily creates the shared instance that the home
 * class, the mapping and findByName use.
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

public class BPMActionSetPersister extends BPMResourcePersister
{
	public static final BPMActionSetPersister INSTANCE = new BPMActionSetPersister();
	private static BPMActionSetPersister persister;
	private static final class Mapping extends BPMDataStoreMapping
	{
		Mapping()
		{
			super(MODE_WITH_OID, "WBPM", "ACTIONSET",
				new String[] {"OID", "CREATED", "MODIFIED",
						"ACTION_SET_NAME", "DESCRIPTION" },
				null);
		}

		public BPMResourceImpl getResourceImpl()
		{
			return new BPMActionSetImpl((BPMActionSetPersister)persister);
		}

		public BPMResourceType getResourceType()
		{
			return BPMResourceType.ACTIONSET;
		}

		/**
		 * The name goes to startIndex and the description to startIndex plus one, following the
		 * column array order; getValues must read them in the same order.
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement statement,
				int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionSetImpl actionSet = (BPMActionSetImpl)resource;
			statement.setString(index++, actionSet.getAction_Set_Name());
			statement.setString(index++, actionSet.getDescription());
		}

		protected void getValues(BPMResourceImpl resource, ResultSet resultSet, int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionSetImpl actionSet = (BPMActionSetImpl)resource;
			actionSet.setAction_Set_Name(resultSet.getString(index++));
			actionSet.setDescription(resultSet.getString(index++));
		}
	}

	private BPMActionSetPersister()
	{
		super(new Mapping());
		// Points the mapping back at this persister, so the mapping and the persister refer to
		// each other.
		theMapping.setPersister(this);
	}

	public static BPMActionSetPersister getPersister()
	{

		if (persister == null)
	{
		persister = new BPMActionSetPersister();
	}
		return persister;
	}

	/**
	 * Filters on ACTION_SET_NAME with a string condition, and findInternal returns the list of
	 * matching sets.
	 */
	public List findByName(String name)
			throws DataBackendException
	{

		BPMCondition condition = BPMConditionsExt.stringValueCondition("ACTION_SET_NAME", name);
		BPMActionSetPersister actionSetPersister = BPMActionSetPersister.getPersister();
		return actionSetPersister.findInternal(condition);
	}
}
