/*
 * Maps action objects to the WBPM.ACTN table and runs name lookups on it. The nested Mapping lists
 * the columns, makes empty action objects and copies the two action fields between an object and
 * JDBC parameters or result columns; putValues and getValues cover only the last two columns.
 * getPersister lazily creates the shared instance that the home class, the mapping and findByName
 * all use.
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

public class BPMActionPersister extends BPMResourcePersister
{
	/**
	 * Built when the class loads, and a separate object from the one getPersister creates and
	 * returns.
	 */
	public static final BPMActionPersister INSTANCE = new BPMActionPersister();
	private static BPMActionPersister persister;
	private static final class Mapping extends BPMDataStoreMapping
	{
		Mapping()
		{
			super(MODE_WITH_OID, "WBPM", "ACTN",
				new String[] {"OID", "CREATED", "MODIFIED",
						"ACTION_NAME", "DESCRIPTION" },
				null);
		}

		public BPMResourceImpl getResourceImpl()
		{
			return new BPMActionImpl((BPMActionPersister)persister);
		}

		public BPMResourceType getResourceType()
		{
			return BPMResourceType.ACTION;
		}

		/**
		 * Writes the name and then the description at consecutive positions from startIndex,
		 * following the column array order; for example, with startIndex 4 they go to parameters 4
		 * and 5.
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement statement,
				int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionImpl action = (BPMActionImpl)resource;
			statement.setString(index++, action.getAction_Name());
			statement.setString(index++, action.getDescription());
		}

		/**
		 * Reads the same two columns in the same order as putValues, so the two methods must
		 * change together.
		 */
		protected void getValues(BPMResourceImpl resource, ResultSet resultSet, int startIndex)
				throws SQLException
		{
			int index = startIndex;
			BPMActionImpl action = (BPMActionImpl)resource;
			action.setAction_Name(resultSet.getString(index++));
			action.setDescription(resultSet.getString(index++));
		}
	}

	private BPMActionPersister()
	{
		super(new Mapping());
		// Points the mapping back at this persister, so the mapping and the persister refer to
		// each other.
		theMapping.setPersister(this);
	}

	public static BPMActionPersister getPersister()
	{

		if (persister == null)
	{
		persister = new BPMActionPersister();
	}
		return persister;
	}

	/**
	 * Builds a string condition on ACTION_NAME, and findInternal runs it and returns the matching
	 * list.
	 */
	public List findByName(String name)
			throws DataBackendException
	{

		BPMCondition condition = BPMConditionsExt.stringValueCondition("ACTION_NAME", name);
		BPMActionPersister actionPersister = BPMActionPersister.getPersister();
		return actionPersister.findInternal(condition);
	}
}
