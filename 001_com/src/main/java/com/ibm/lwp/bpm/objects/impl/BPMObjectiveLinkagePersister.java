/*
 * Stores objective linkages in WBPM.EXECUTIONLINKAGE and runs every linkage query the home offers.
 * The nested Mapping declares the columns and moves the six linkage fields between
 * BPMObjectiveLinkageImpl and JDBC parameters or result columns. Each finder builds a BPMCondition
 * with a BPMConditionsExt factory, naming the columns it tests, then hands it to findInternal to
 * load resources or to getCount to count rows, both on the instance from getPersister. Time
 * filters always pair START_TIME with COMPLETION_TIME against the caller's from and to values.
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

public class BPMObjectiveLinkagePersister extends BPMResourcePersister {
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Acme Ltd. 2001, 2007 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Acme Ltd.";

	/**
	 * Created on the first getPersister call and reused afterwards; INSTANCE is a separate object
	 * built when the class loads.
	 */
	private static BPMObjectiveLinkagePersister persister = null;

	private static final class Mapping extends BPMDataStoreMapping {
		Mapping() {
			// Besides OID, CREATED and MODIFIED, the columns are the six fields handled in
			// putValues and getValues.
			super(MODE_WITH_OID, "WBPM", "EXECUTIONLINKAGE", new String[] { "OID",
							"CREATED", "MODIFIED", "FROM_OBJECTIVE_OID",
							"TO_OBJECTIVE_OID", "WEIGHT", "START_TIME",
							"COMPLETION_TIME", "TYPE" }, null);
		}

		@Override
		public BPMResourceImpl getResourceImpl() {
			// Resources built for loaded rows are bound to the object in the static persister
			// field.
			return new BPMObjectiveLinkageImpl((BPMObjectiveLinkagePersister) persister);
		}

		@Override
		public BPMResourceType getResourceType() {
			return BPMResourceType.OBJECTIVELINKAGE;
		}

		@Override
		protected void putValues(BPMResourceImpl res, PreparedStatement stmt,
				int boffset) throws SQLException {

			// Parameters are bound from boffset in the order source ID, target ID, weight, start,
			// completion, type; with boffset 4, TYPE ends at 9. Unset type and times are written
			// as -1.
			int offset = boffset;
			BPMObjectiveLinkageImpl ul = (BPMObjectiveLinkageImpl) res;
			this.writeObjectID(stmt, offset++, (BPMObjectIDImpl) ul.getFrom_Objective_OID());
			this.writeObjectID(stmt, offset++, (BPMObjectIDImpl) ul.getTo_Objective_OID());
			stmt.setDouble(offset++, ul.getWeight());
			stmt.setLong(offset++, ul.getStart_Time());
			stmt.setLong(offset++, ul.getCompletion_Time());
			stmt.setInt(offset++, ul.getType());
		}

		@Override
		protected void getValues(BPMResourceImpl res, ResultSet rs, int boffset)
				throws SQLException {

			// Reads columns in exactly the order putValues writes them; reordering one without the
			// other swaps values between fields.
			int offset = boffset;
			BPMObjectiveLinkageImpl ul = (BPMObjectiveLinkageImpl) res;
			// Both ends of the linkage are read back typed as OBJECTIVE IDs.
			ul.setFrom_Objective_OID(this.readObjectID(rs, offset++,
					BPMResourceType.OBJECTIVE));
			ul.setTo_Objective_OID(this.readObjectID(rs, offset++,
					BPMResourceType.OBJECTIVE));
			ul.setWeight(rs.getDouble(offset++));
			ul.setStart_Time(rs.getLong(offset++));
			ul.setCompletion_Time(rs.getLong(offset++));
			ul.setType(rs.getInt(offset++));
		}
	}

	public static final BPMObjectiveLinkagePersister INSTANCE = new BPMObjectiveLinkagePersister();

	private BPMObjectiveLinkagePersister() {
		super(new Mapping());
		// The inherited mapping gets a back reference to this persister.
		theMapping.setPersister(this);
	}

	public static BPMObjectiveLinkagePersister getPersister() {
		if (persister == null) {
			persister = new BPMObjectiveLinkagePersister();
		}
		return persister;
	}
	@SuppressWarnings("rawtypes")
	public java.util.List findByFrom_Objective_OID(BPMObjectID objectiveID)
			throws DataBackendException {
		// Matches rows whose FROM_OBJECTIVE_OID equals the ID; an argument that is not a
		// BPMObjectIDImpl fails the cast.
		BPMCondition cond = BPMConditionsExt.foreignOIDCondition("FROM_OBJECTIVE_OID",
						(BPMObjectIDImpl) objectiveID);
		return this.getPersister().findInternal(cond);
	}
	@SuppressWarnings("rawtypes")
	public java.util.List findByTo_Objective_OID(BPMObjectID objectiveID)
			throws DataBackendException {
		BPMCondition cond = BPMConditionsExt.foreignOIDCondition("TO_OBJECTIVE_OID",
						(BPMObjectIDImpl) objectiveID);
		return this.getPersister().findInternal(cond);
	}
	@SuppressWarnings("rawtypes")
	public java.util.List findByFrom_Objective_OIDAndTo_Objective_OID(
			BPMObjectID from, BPMObjectID to) throws DataBackendException {
		// Both IDs must match, each in its own column.
		BPMCondition cond = BPMConditionsExt.twoObjectIDCondition("FROM_OBJECTIVE_OID", (BPMObjectIDImpl) from,
						"TO_OBJECTIVE_OID", (BPMObjectIDImpl) to);
		return this.getPersister().findInternal(cond);
	}
	@SuppressWarnings("rawtypes")
	public java.util.List findByTo_Objective_OIDAndTimePeriod(BPMObjectID objid,long from,long to)
	throws DataBackendException{
		// One target objective plus a time span: from and to are given to the factory with the
		// START_TIME and COMPLETION_TIME column names, and the factory decides how they are
		// compared.
		BPMCondition cond = BPMConditionsExt.ObjectIDAndtwoDateRangeCondition("TO_OBJECTIVE_OID",
						(BPMObjectIDImpl) objid,"START_TIME","COMPLETION_TIME",from,to);
		return this.getPersister().findInternal(cond);
	}
	public int getCountByTypeAndActiveTime(int type,long from,long to) throws DataBackendException{
		// Returns a number from getCount instead of loading resources.
		BPMCondition cond = BPMConditionsExt.twoDateRangeAndIntCondition("START_TIME","COMPLETION_TIME",from,to,"TYPE",type);
		return this.getPersister().getCount(cond);
	}
	
	public int getCountByToObjectiveOIDAndTypeAndWeightAndActiveTime(BPMObjectID objectiveID,int type,double min, double max,long from,long to) throws DataBackendException{
			// Five filters in one condition: target objective, time span, TYPE equal to type, and
			// WEIGHT between min and max.
			BPMCondition cond = BPMConditionsExt.OIDAndtwoDateRangeAndIntAndDoubleRangeCondition("TO_OBJECTIVE_OID",
				(BPMObjectIDImpl) objectiveID,"START_TIME","COMPLETION_TIME",from,to,"TYPE",type,"WEIGHT",min,max);
			return this.getPersister().getCount(cond);
	}
	public int getCountByFromObjectiveOIDAndTypeAndWeightAndActiveTime(BPMObjectID objectiveID,int type,double min, double max,long from,long to) throws DataBackendException{
		// Identical to the previous count except that it tests FROM_OBJECTIVE_OID.
		BPMCondition cond = BPMConditionsExt.OIDAndtwoDateRangeAndIntAndDoubleRangeCondition("FROM_OBJECTIVE_OID",
			(BPMObjectIDImpl) objectiveID,"START_TIME","COMPLETION_TIME",from,to,"TYPE",type,"WEIGHT",min,max);
			return this.getPersister().getCount(cond);
	}
	
	public int getCountByTypeAndWeightAndActiveTime(int type,double min, double max,long from,long to) throws DataBackendException{
		// Same type, weight and time filters with no objective restriction, so it counts across
		// all linkages.
		BPMCondition cond = BPMConditionsExt.twoDateRangeAndIntAndDoubleRangeCondition("START_TIME",
			"COMPLETION_TIME",from,to,"TYPE",type,"WEIGHT",min,max);
		return this.getPersister().getCount(cond);
	}
	
	@SuppressWarnings("rawtypes")
	public List findByFromObjectiveOIDAndType(BPMObjectID objectiveID, int type)  throws DataBackendException{
			// Source objective and type only, with no time or weight filter; the next finder tests
			// the target objective instead.
			BPMCondition cond = BPMConditionsExt.objectIDAndIntCondition("FROM_OBJECTIVE_OID",
							(BPMObjectIDImpl) objectiveID,"TYPE",type);
		return this.getPersister().findInternal(cond);
	}
	
	@SuppressWarnings("rawtypes")
	public List findByToObjectiveOIDAndType(BPMObjectID objectiveID, int type)  throws DataBackendException{
		BPMCondition cond = BPMConditionsExt.objectIDAndIntCondition("TO_OBJECTIVE_OID",
						(BPMObjectIDImpl) objectiveID,"TYPE",type);
	return this.getPersister().findInternal(cond);
	}
	
	@SuppressWarnings("rawtypes")
	public List findByFromObjectiveOIDAndTypeAndActiveTime(BPMObjectID objectiveID, int type,long from,long to)  throws DataBackendException{
		// The trailing "ASC" argument is passed only by this finder and the next one, which tests
		// TO_OBJECTIVE_OID instead.
		BPMCondition cond = BPMConditionsExt.OIDAndtwoDateRangeAndIntCondition("FROM_OBJECTIVE_OID",
						(BPMObjectIDImpl) objectiveID,"START_TIME","COMPLETION_TIME",from,to,"TYPE",type,"ASC");
	return this.getPersister().findInternal(cond);
	}
	
	@SuppressWarnings("rawtypes")
	public List findByToObjectiveOIDAndTypeAndActiveTime(BPMObjectID objectiveID, int type,long from,long to)  throws DataBackendException{
		BPMCondition cond = BPMConditionsExt.OIDAndtwoDateRangeAndIntCondition("TO_OBJECTIVE_OID",
						(BPMObjectIDImpl) objectiveID,"START_TIME","COMPLETION_TIME",from,to,"TYPE",type,"ASC");
	return this.getPersister().findInternal(cond);
	}
}
