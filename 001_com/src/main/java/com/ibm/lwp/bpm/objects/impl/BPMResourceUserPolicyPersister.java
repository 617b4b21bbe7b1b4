package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditions;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Maps user policies to the WBPM.RESOURCEUSERPOLICY table. Each row links a user, an action set
 * and a resource type under an operation code. INSTANCE and getPersister() each build their own
 * instance of this class.
 */
public class BPMResourceUserPolicyPersister extends com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister {
	private final static String COPYRIGHT = 
		     "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	private static BPMResourceUserPolicyPersister persister = null;

	private static final class Mapping extends com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping {

		/**
		 * Constructor for this Mapping
		 */
		Mapping() {
			// putValues and getValues never touch OID, CREATED or MODIFIED. The four columns after
			// them must stay in the same order in which those methods bind and read them.
			super(MODE_WITH_OID, "WBPM","RESOURCEUSERPOLICY", 
					new String[] {
					"OID",
					"CREATED",
					"MODIFIED",
					"OPERATION",
					"USER_ID",
					"ACTION_SET_OID",
					"RESOURCE_TYPE"},
					null); // no search key
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceImpl()
		 */
		public BPMResourceImpl getResourceImpl() {
			return new BPMResourceUserPolicyImpl((BPMResourceUserPolicyPersister)persister);
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getResourceType()
		 */
		public BPMResourceType getResourceType() {
			return BPMResourceType.RESOURCEUSERPOLICY;
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
		 */
		protected void putValues(BPMResourceImpl resource, PreparedStatement ps, int day)
			throws SQLException {

			// do getValues in same order as we do putValues !!!
			BPMResourceUserPolicyImpl res = (BPMResourceUserPolicyImpl)resource;

			// Parameters are bound upward from day. For example, if day is 4, then OPERATION is 4,
			// USER_ID is 5, ACTION_SET_OID is 6 and RESOURCE_TYPE is 7.
			ps.setInt(day++, res.getOperation());
			// Both IDs must be BPMObjectIDImpl instances or null, because any other BPMObjectID
			// type fails the cast.
			writeObjectID(ps, day++, (BPMObjectIDImpl)res.getUser_ID());
			writeObjectID(ps, day++, (BPMObjectIDImpl)res.getAction_Set_OID());
			// Resource_Type must be set before saving, since a null type throws
			// NullPointerException here. It is stored as its integer code, and getValues turns
			// that code back with fromInt.
			ps.setInt(day++, res.getResource_Type().intValue());
		}

		/**
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
		 */
		protected void getValues(BPMResourceImpl resource, ResultSet rs, int day)
			throws SQLException {

			// do getValues in same order as we do putValues !!!
			BPMResourceUserPolicyImpl res = (BPMResourceUserPolicyImpl)resource;

			// do not read OID !!!
			// do not read CREATE date or MODIFIED date

			res.setOperation(rs.getInt(day++));
			// The stored user ID is always rebuilt as a PRINCIPAL ID and the action set ID as an
			// ACTIONSET ID.
			res.setUser_ID(readObjectID(rs, day++, BPMResourceType.PRINCIPAL));
			res.setAction_Set_OID(readObjectID(rs, day++, BPMResourceType.ACTIONSET));
			res.setResource_Type(BPMResourceType.fromInt(rs.getInt(day++)));
		}
	}

	/**
	 * Private, so instances come only from INSTANCE or getPersister(). The mapping is given a back
	 * reference to this persister.
	 */
	private BPMResourceUserPolicyPersister() {
		super(new Mapping());
		theMapping.setPersister(this);
	}
	
	public static final BPMResourceUserPolicyPersister INSTANCE = new BPMResourceUserPolicyPersister();

	/**
	 * Use to create an object of this type.
	 * @return BPMResourceUserPolicyPersister
	 */
	public static BPMResourceUserPolicyPersister getPersister() {
		// Builds the instance on the first call and returns that same instance afterwards.
		if (persister==null) {
			persister = new BPMResourceUserPolicyPersister();
		}
		return persister;
	}

	/**
	 * findByProperty
	 *
	 * Finds a BPMResourceUserPolicy by the given property
	 *
	 * @param <code>operation</code>of the object to find
	 *
	 * @return List of BPMResourceUserPolicy objects, which may be
	 *				empty, but never null.
	 */
	public List findByOperation(int operation)
		throws DataBackendException {

		// Matches only rows whose OPERATION equals the given code.
		BPMCondition condition =
		  BPMConditionsExt.intValueCondition(
			"OPERATION",
			operation);
		// The query runs on the instance from getPersister(), whichever instance this method is
		// called on.
		return getPersister().findInternal(condition);
	}
	/**
	 * findByProperty
	 *
	 * Finds a BPMResourceUserPolicy by the given property
	 *
	 * @param <code>action_Set_OID</code>of the object to find
	 *
	 * @return List of BPMResourceUserPolicy objects, which may be
	 *				empty, but never null.
	 */
	public List findByAction_Set_OID(BPMObjectID action_Set_OID)
		throws DataBackendException {

		// action_Set_OID must be a BPMObjectIDImpl or null. The column is matched with
		// foreignOIDCondition.
		BPMCondition condition =
		  BPMConditionsExt.foreignOIDCondition(
			"ACTION_SET_OID",
			(BPMObjectIDImpl)action_Set_OID);
		return getPersister().findInternal(condition);
	}
	/**
	 * findByProperty
	 *
	 * Finds a BPMResourceUserPolicy by the given property
	 *
	 * @param <code>user_ID</code>of the object to find
	 *
	 * @return List of BPMResourceUserPolicy objects, which may be
	 *				empty, but never null.
	 */
	public List findByUser_OID(BPMObjectID user_ID)
		throws DataBackendException {

		// USER_ID is matched with OIDValueCondition, not with the foreignOIDCondition used for
		// ACTION_SET_OID.
		BPMCondition condition =
		  BPMConditionsExt.OIDValueCondition(
			"USER_ID",
			(BPMObjectIDImpl)user_ID);
		return getPersister().findInternal(condition);
	}
	/**
	 * findByProperty
	 *
	 * Finds a BPMResourceUserPolicy by the given property
	 *
	 * @param <code>resource_Type, user_ID</code>of the object to find
	 *
	 * @return List of BPMResourceUserPolicy objects, which may be
	 *				empty, but never null.
	 */
	public List findByResourceTypeAndUser_OID(BPMResourceType resTy, BPMObjectID user_ID)
		throws DataBackendException {

		// The resource type and the user ID must both match. The column names must equal those
		// listed in the Mapping.
		BPMCondition condition =
		  BPMConditions.resourceTypeAndOIDCondition(
			"RESOURCE_TYPE",
			  resTy,
			"USER_ID",
			(BPMObjectIDImpl)user_ID);
		return getPersister().findInternal(condition);
	}

	/**
	 * findByProperty
	 *
	 * Finds a BPMResourceUserPolicy by the given property
	 *
	 * @param <code>resource_Type, user_ID, actionSet_OID</code>of the object to find
	 *
	 * @return List of BPMResourceUserPolicy objects, which may be
	 *				empty, but never null.
	 */
	public List findByResourceTypeAndUser_OIDAndActionSet(BPMResourceType resTy,
			                                              BPMObjectID user_ID,
			                                              BPMObjectID actionSet)
		throws DataBackendException {

		// Resource type, user and action set must all match. Both IDs must be BPMObjectIDImpl
		// instances or null.
		BPMCondition condition =
		  BPMConditions.resourceTypeAndResourceOIDAndObjectIDCondition(
			"RESOURCE_TYPE",
			  resTy,
			"USER_ID",
			(BPMObjectIDImpl)user_ID,
			"ACTION_SET_OID",
			(BPMObjectIDImpl)actionSet);
		return getPersister().findInternal(condition);
	}
}
