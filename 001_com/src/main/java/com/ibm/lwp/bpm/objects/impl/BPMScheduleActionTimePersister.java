package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Maps schedule action times to WBPM.SCHEDULEACTIONTIME. Each row holds an action time, a status,
 * a roll-up time and a count.
 */
public class BPMScheduleActionTimePersister
	extends com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister {
	private final static String COPYRIGHT = 
		     "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static BPMScheduleActionTimePersister persister = null;

	private static final class Mapping
		extends com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping {

		/**
		 * Constructor for this Mapping
		 */
		Mapping() {
			// The columns after OID, CREATED and MODIFIED must match the bind order in putValues
			// and the read order in getValues. The count column is named CountNUM, in mixed case.
			super(
				MODE_WITH_OID,
				"WBPM",
				"SCHEDULEACTIONTIME",
				new String[] {
					"OID",
					"CREATED",
					"MODIFIED",
					"ACTION_TIME",
					"STATUS",
					"ROLLUPTIME",
					"CountNUM" },
				null); // no search key
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceImpl()
		 */
		public BPMResourceImpl getResourceImpl() {
			return new BPMScheduleActionTimeImpl(
				(com.ibm.lwp.bpm.objects.impl.BPMScheduleActionTimePersister)persister);
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceType()
		 */
		public BPMResourceType getResourceType() {
			return BPMResourceType.SCHEDULEACTIONTIME;
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement ps, int day)
			throws SQLException {
			BPMScheduleActionTimeImpl res = (BPMScheduleActionTimeImpl)resource;

			// Unset fields go out as -1. With day starting at n, ACTION_TIME is n, STATUS is n+1,
			// ROLLUPTIME is n+2 and CountNUM is n+3.
			ps.setLong(day++, res.getAction_Time());
			ps.setInt(day++, res.getStatus());
			ps.setLong(day++, res.getRollUp_Time());
			ps.setLong(day++, res.getCountNum());
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
		 */
		protected void getValues(BPMResourceImpl resource, ResultSet rs, int day)
			throws SQLException {
			BPMScheduleActionTimeImpl res = (BPMScheduleActionTimeImpl)resource;

			// Reads columns in the same order putValues writes them. Any change to one method must
			// be made in the other.
			res.setAction_Time(rs.getLong(day++));
			res.setStatus(rs.getInt(day++));
			res.setRollUp_Time(rs.getLong(day++));
			res.setCountNum(rs.getLong(day++));
		}

	}

	/**
	 * Private, so instances come only from INSTANCE or getPersister(). The mapping is given a back
	 * reference to this persister.
	 */
	private BPMScheduleActionTimePersister() {
		super(new Mapping());
		theMapping.setPersister(this);
	}
	
	public static final BPMScheduleActionTimePersister INSTANCE = new BPMScheduleActionTimePersister();

	/**
	 * Use to create an object of this type.
	 * @return BPMScheduleActionTimePersister
	 */
	public static BPMScheduleActionTimePersister getPersister() {
		// Builds the instance on the first call and returns that same instance afterwards.
		if (persister==null) {
			persister = new BPMScheduleActionTimePersister();
		}
		return persister;
	}
	
	/**
	 * findByTime
	 *
	 * Finds all BPMScheduleActionTime with the given action time
	 *
	 * @param <code>action_Time</code>of the object to find
	 *
	 * @return List of BPMScheduleActionTime objects, which may be
	 *				empty, but never null
	 */
	public List findByTime(long time)
		throws DataBackendException {

		// Exact match on ACTION_TIME.
		BPMCondition condition =
			BPMConditionsExt.longValueCondition(
				"ACTION_TIME",
				time);
		return getPersister().findInternal(condition);
	}
	
	/**
	 * findByGreaterTime
	 *
	 * Finds all  BPMScheduleActionTime that have an action time greater than the given time
	 *
	 * @param <code>action_Time</code>of the object to find
	 *
	 * @return List of BPMScheduleActionTime objects, which may be
	 *				empty, but never null
	 */
	public List findByGreaterTime(long time)
		throws DataBackendException {

		// Greater-than condition on the same ACTION_TIME column that findByTime matches exactly.
		BPMCondition condition =
			BPMConditionsExt.greaterLongValueCondition(
				"ACTION_TIME",
				time);
		return getPersister().findInternal(condition);
	}
	

}
