/*
 * Stores execution linkage objects in the EXECUTIONLINKAGE table and runs the queries that the
 * linkage home delegates to. A nested Mapping lists eleven columns, creates
 * BPMExecutionLinkageImpl objects, and copies eight fields between them and JDBC statements or
 * result rows. Each finder or counter builds one BPMCondition through BPMConditionsExt from column
 * names and its arguments, then passes it to findInternal or getCount on the object getPersister
 * caches. Only the fetch-previous-N finder changes the result afterwards, by trimming it.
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
import java.util.Collection;
import java.util.List;

public class BPMExecutionLinkagePersister extends BPMResourcePersister
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	static private BPMExecutionLinkagePersister persister = null;

	private BPMExecutionLinkagePersister()
	{
		super(new Mapping());
		// Links the mapping back to this persister once super(...) has run, since this may not
		// appear in the super call's arguments.
		theMapping.setPersister(this);
	}

	/**
	 * Created at class load and separate from the object getPersister lazily creates and returns.
	 */
	public static final BPMExecutionLinkagePersister INSTANCE = new BPMExecutionLinkagePersister();

	public static BPMExecutionLinkagePersister getPersister()
	{
		if (persister == null)
		{
			persister = new BPMExecutionLinkagePersister();
		}
		return persister;
	}

	private static final class Mapping extends BPMDataStoreMapping
	{
		Mapping()
		{
			// OID, CREATED and MODIFIED lead the list. The eight columns from EXECUTION_OID to
			// Rollup_Time are the ones putValues and getValues bind, in this order.
			super(
				MODE_WITH_OID,
				"WBPM",
				"EXECUTIONLINKAGE",
				new String[]
				{
					"OID",
					"CREATED",
					"MODIFIED",
					"EXECUTION_OID",
					"RELATIONSHIP",
					"RELATIONSHIP_TYPE",
					"START_TIME",
					"COMPLETION_TIME",
					"LINK_TYPE",
					"TO_BE_DELETED",
					"Rollup_Time" },
				null);
		}

		public BPMResourceImpl getResourceImpl()
		{
			return new BPMExecutionLinkageImpl((BPMExecutionLinkagePersister) persister);
		}
		public BPMResourceType getResourceType()
		{
			return BPMResourceType.EXECUTIONLINKAGE;
		}
		/**
		 * Writes eight parameters, from i to i+7. Types and times go through setInt and setLong,
		 * so a field never set is stored as the -1 default of BPMExecutionLinkageImpl rather than
		 * as SQL NULL. The order must match getValues and the column list.
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement ps, int i) throws SQLException
		{
			writeObjectID(ps, i++, (BPMObjectIDImpl) ((BPMExecutionLinkageImpl) resource).getExecution_OID());
			ps.setString(i++, ((BPMExecutionLinkageImpl) resource).getRelationship());
			ps.setInt(i++, ((BPMExecutionLinkageImpl) resource).getRelationship_Type());
			ps.setLong(i++, ((BPMExecutionLinkageImpl) resource).getStart_Time());
			ps.setLong(i++, ((BPMExecutionLinkageImpl) resource).getCompletion_Time());
			ps.setInt(i++, ((BPMExecutionLinkageImpl) resource).getLink_Type());
			ps.setInt(i++, ((BPMExecutionLinkageImpl) resource).getTo_Be_Deleted());
			ps.setLong(i++, ((BPMExecutionLinkageImpl) resource).getRollup_time());
		}

		/**
		 * Reads the same eight columns back in putValues order, tagging the execution ID with
		 * resource type OBJECTIVE. JDBC getInt and getLong return 0 for SQL NULL, so a NULL column
		 * comes back as 0, not -1.
		 */
		protected void getValues(BPMResourceImpl resource, ResultSet rs, int i) throws SQLException
		{
			((BPMExecutionLinkageImpl) resource).setExecution_OID(readObjectID(rs, i++, BPMResourceType.OBJECTIVE));
			((BPMExecutionLinkageImpl) resource).setRelationship(rs.getString(i++));
			((BPMExecutionLinkageImpl) resource).setRelationship_Type(rs.getInt(i++));
			((BPMExecutionLinkageImpl) resource).setStart_Time(rs.getLong(i++));
			((BPMExecutionLinkageImpl) resource).setCompletion_Time(rs.getLong(i++));
			((BPMExecutionLinkageImpl) resource).setLink_Type(rs.getInt(i++));
			((BPMExecutionLinkageImpl) resource).setTo_Be_Deleted(rs.getInt(i++));
			((BPMExecutionLinkageImpl) resource).setRollup_time(rs.getLong(i++));
		}

	}

	/**
	 * find the ExecutionLinkage instances by Execution_OID  
	 * return a list
	 */
	public List findByExecution_OID(BPMObjectID value) throws DataBackendException
	{
		// Matches rows whose EXECUTION_OID equals value. value must be a BPMObjectIDImpl or null,
		// or the cast throws ClassCastException.
		BPMCondition condition = BPMConditionsExt.foreignOIDCondition("EXECUTION_OID", (BPMObjectIDImpl) value);
		return getPersister().findInternal(condition);

	}
	/**
	 * find the ExecutionLinkage instances by Execution_OID, Relationship_Type  
	 * return a list
	 */
	public List findByExecution_OIDAndRelationship_Type(BPMObjectID value1, int value2) throws DataBackendException
	{
		BPMCondition condition =
			BPMConditionsExt.objectIDAndIntCondition(
				"EXECUTION_OID",
				(BPMObjectIDImpl) value1,
				"Relationship_Type",
				value2);
		return getPersister().findInternal(condition);

	}
	/**
	 * find the ExecutionLinkage instances by Execution_OID, Start_Time, Completion_Time  
	 * return a list
	 */
	public List findByExecution_OIDAndTimePeriod(BPMObjectID value1, long value2, long value3) throws DataBackendException
	{
		// This method only pairs value2 and value3 with Start_Time and Completion_Time. How they
		// are compared is decided inside BPMConditionsExt.
		BPMCondition condition =
			BPMConditionsExt.ObjectIDAndtwoDateRangeCondition(
				"EXECUTION_OID",
				(BPMObjectIDImpl) value1,
				"Start_Time",
				"Completion_Time",
				value2,
				value3);
		return getPersister().findInternal(condition);

	}
	/**
	 * find the ExecutionLinkage instances by Execution_OID, Start_Time, Completion_Time, Relationship_Type  
	 * return a list
	 */
	public List findByExecution_OIDAndTimePeriodAndRelationship_Type(
		BPMObjectID value1,
		long value2,
		long value3,
		int value4)
		throws DataBackendException
	{
		// Uses the NoOrder condition builder, unlike the other time-range finders in this class.
		BPMCondition condition =
			BPMConditionsExt.OIDAndtwoDateRangeAndIntAndNoOrderCondition(
				"Execution_OID",
				(BPMObjectIDImpl) value1,
				"Start_Time",
				"Completion_Time",
				value2,
				value3,
				"Relationship_Type",
				value4);
		return getPersister().findInternal(condition);
	}
	/**
	 * find the ExecutionLinkage instances by To_Be_Deleted 
	 * return a list
	 */
	public List findByTo_Be_Deleted(int value) throws DataBackendException
	{
		// Filters on the To_Be_Deleted integer alone, with no ID or time filter.
		BPMCondition condition = BPMConditionsExt.intValueCondition("To_Be_Deleted", value);
		return getPersister().findInternal(condition);

	}
	/**
	 * find the ExecutionLinkage instances by Execution_OID, Start_Time, Completion_Time, Relationship_Type, Link_Type  
	 * return a list
	 */
	public List findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType(
		BPMObjectID value1,
		long value2,
		long value3,
		int value4,
		int value5)
		throws DataBackendException
	{
		// Adds a Link_Type equality on value5 to the filters of the method above, using a
		// different BPMConditionsExt builder.
		BPMCondition condition =
			BPMConditionsExt.OIDAndtwoDateRangeAndIntAndIntCondition(
				"Execution_OID",
				(BPMObjectIDImpl) value1,
				"Start_Time",
				"Completion_Time",
				value2,
				value3,
				"Relationship_Type",
				value4,
				"Link_Type",
				value5);
		return getPersister().findInternal(condition);
	}
	/**
		 * find the ExecutionLinkage instances by Rollup_Time, Relationship_Type, Link_Type, Start_Time,Completion_Time with a restriction to returning only N records  
		 * return a list
		 */
	public List findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN(
		long value1,
		int value2,
		int value3,
		long value4,
		long value5,
		int value6)
		throws DataBackendException
	{
		// The arguments go in a different order from the parameter list: rollup time, then the
		// times value4 and value5, relationship type value2, link type value3, and the limit
		// value6. For example, (t, 2, 3, s, e, 5) filters on Rollup_Time t, times s and e,
		// relationship 2 and link 3, and asks for 5 rows.
		BPMCondition condition =
			BPMConditionsExt.LongAndtwoTimeRangeAndtwoIntConditionAndFetchPreviousN(
				"Rollup_Time",
				value1,
				"START_TIME",
				"COMPLETION_TIME",
				value4,
				value5,
				"RELATIONSHIP_TYPE",
				value2,
				"Link_Type",
				value3,
				value6);
		// Trim the result to at most N records.
		List theList = getPersister().findInternal(condition);
		// Trims in memory as well: with 12 rows found and value6 = 5, rows 0 to 4 come back as a
		// subList view backed by the found list. A null list, or one no longer than value6, is
		// returned unchanged. With value6 = 0 and any rows found, the result is empty. A negative
		// value6 makes subList throw IndexOutOfBoundsException, even for an empty list.
		if (theList != null && theList.size() > value6)
		{
			return theList.subList(0, value6);
		}
		else
			return theList;
	}

	/**
	 * find the ExecutionLinkage instances by Execution_OID, TimePeriod, Link_Type, Relationship_Type (collection) 
	 * @param value1
	 * @param value2
	 * @param value3
	 * @param value4
	 * @param collection
	 * @return List of BPMExecutionLinkage objects
	 * @throws DataBackendException
	 */
	public List findByExecution_OIDAndTimePeriodAndLink_TypeAndRelationship_Types(
		BPMObjectID value1,
		long value2,
		long value3,
		int value4,
		Collection collection)
		throws DataBackendException
	{
		// collection carries the accepted Relationship_Type values. These are combined with the
		// ID, the time range on value2 and value3, and Link_Type equal to value4.
		BPMCondition condition =
			BPMConditionsExt.OIDAndtwoTimeRangeAndIntAndCollectionCondition(
				"Execution_OID",
				(BPMObjectIDImpl) value1,
				"Start_Time",
				"Completion_Time",
				value2,
				value3,
				"Link_Type",
				value4,
				"Relationship_Type",
				collection);
		return getPersister().findInternal(condition);

	}

	/**
	 * Count of ExecutionLinkage instances by Rollup_Time, Relationship_Type and TimePeriod
	 * @return int
	 * @throws DataBackendException
	 */
	public int getCountByRelationship_TypeAndActiveTime(long rollupTime, int relationshipType, long startTime, long completionTime) throws DataBackendException
	{
		// Returns a row count from getCount instead of loading objects. This overload also filters
		// on Rollup_Time.
		BPMCondition condition =
			BPMConditionsExt.LongAndtwoTimeRangeAndIntCondition("Rollup_Time", rollupTime, "START_TIME", "COMPLETION_TIME", startTime, completionTime, "RELATIONSHIP_TYPE", relationshipType);
		return getPersister().getCount(condition);
	}

	/**
	 * Count of ExecutionLinkage instances by Relationship_Type and TimePeriod
	 * @return int
	 * @throws DataBackendException
	 */
	public int getCountByRelationship_TypeAndActiveTime(int relationshipType, long startTime, long endTime) throws DataBackendException
	{
		// Overload without the rollup filter. endTime is paired with COMPLETION_TIME, and only the
		// relationship type narrows the range further.
		BPMCondition condition =
			BPMConditionsExt.twoDateRangeAndIntCondition("START_TIME", "COMPLETION_TIME", startTime, endTime, "Relationship_Type", relationshipType);
		return getPersister().getCount(condition);
	}
}
