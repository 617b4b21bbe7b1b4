package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for objectives stored in the EXECUTION table.
 */
public class BPMObjectivePersister extends BPMResourcePersister {

	/**
	 * Never read in this class.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9" +
		" Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with IBM Corp.";
	
	/**
	 * Maps objective columns in WBPM.EXECUTION. putValues and getValues begin at TO_BE_DELETED, so
	 * the OID, CREATED and MODIFIED columns are not handled here. The order of the other names
	 * must match the order of the set and get calls below.
	 */
	private static final class Mapping extends BPMDataStoreMapping {

		Mapping() {
			super(
				MODE_WITH_OID,
				"WBPM",
				"EXECUTION",
				new String[] {
					"OID",
					"CREATED",
					"MODIFIED",
					"TO_BE_DELETED",
					"SCORECARD_OID",
					"PERSPECTIVE_OID",
					"DATASOURCE_INSTANCE_OID",
					"VALUE_TYPE",
					"ROLLUP_TYPE",
					"NAME",
					"SUMMARY",
					"MARK",
					"ACTUAL",
					"ACTIONTIME",
					"LAST_ALERTED_TREND",
					"LAST_ALERTED_STATUS",
					"MILESTONE",
					"LAST_ALERTED_MILESTONE",
					"START_TIME",
					"COMPLETION_TIME",
					"Resource_Type",
					"Has_TARGET",
					"STATE" },
				null);
		}

		/**
		 * The cast needs the mapping's persister to be a BPMObjectivePersister, which the outer
		 * constructor sets up through setPersister.
		 */
		public BPMResourceImpl getResourceImpl() {
			return new BPMObjectiveImpl(
				(BPMObjectivePersister) persister);
		}

		public BPMResourceType getResourceType() {
			return BPMResourceType.OBJECTIVE;
		}

		/**
		 * Parameters are bound by position, one stmtIndex++ per column, from TO_BE_DELETED through
		 * STATE. Adding or moving a column means changing the name list, this method and getValues
		 * at the same position.
		 */
		protected void putValues(
			BPMResourceImpl bpmResourceImpl,
			PreparedStatement stmt,
			int stmtIndex)	
			throws SQLException {
			BPMObjectiveImpl ci = (BPMObjectiveImpl) bpmResourceImpl;
			//TO_BE_DELETED
			stmt.setInt(stmtIndex++, ci.getTo_Be_Deleted());

			//SCORECARD_OID
			writeObjectID(
				stmt,
				stmtIndex++,
				(BPMObjectIDImpl) ci.getScorecard_OID());

			//PERSPECTIVE_OID
			writeObjectID(
				stmt,
				stmtIndex++,
				(BPMObjectIDImpl) ci.getPerspective_OID());

			//DATASOURCE_INSTANCE_OID
			writeObjectID(
				stmt,
				stmtIndex++,
				(BPMObjectIDImpl) ci.getDataSource_Instance_OID());

			//VALUE_TYPE
			stmt.setInt(stmtIndex++, ci.getValue_Type());

			// ROLLUP_TYPE
			stmt.setInt(stmtIndex++, ci.getRollUp_Type());

			//NAME
			stmt.setString(stmtIndex++, ci.getName());

			//SUMMARY
			stmt.setString(stmtIndex++, ci.getSummary());

			// MARK, ACTUAL, ACTIONTIME, LAST_ALERTED_TREND, LAST_ALERTED_STATUS and MILESTONE
			// follow in column order. ACTUAL is the only floating-point value, and ACTIONTIME is
			// written as a long.
			stmt.setInt(stmtIndex++, ci.getMark());

			stmt.setDouble(stmtIndex++, ci.getActual());

			stmt.setLong(stmtIndex++, ci.getActionTime());

			stmt.setInt(stmtIndex++, ci.getLast_Alerted_Trend());

			stmt.setInt(stmtIndex++, ci.getLast_Alerted_Status());

			stmt.setInt(stmtIndex++, ci.getMilestone());

			//LAST_ALERTED_MILESTONE
			stmt.setLong(stmtIndex++, ci.getLast_Alerted_MileStone());

			//START_TIME
			stmt.setLong(stmtIndex++, ci.getStart_Time());

			//COMPLETION_TIME
			stmt.setLong(stmtIndex++, ci.getCompletion_Time());

			//Resource_Type
			stmt.setInt(stmtIndex++, ci.getType());

			//Has_TARGET
			stmt.setInt(stmtIndex++, ci.getHas_Target());
			
			//STATE
			stmt.setInt(stmtIndex++, ci.getState());
		}

		/**
		 * Reads columns in the same order putValues writes them, starting with TO_BE_DELETED at
		 * stmtIndex. A mismatch shifts every later field.
		 */
		protected void getValues(
			BPMResourceImpl bpmResourceImpl,
			ResultSet rs,
			int stmtIndex)
			throws SQLException {
			BPMObjectiveImpl ci = (BPMObjectiveImpl) bpmResourceImpl;

			ci.setTo_Be_Deleted(rs.getInt(stmtIndex++));

			// The resource type passed to readObjectID sets the kind of ID built for each foreign
			// key column.
			ci.setScorecard_OID(
				readObjectID(rs, stmtIndex++, BPMResourceType.SCORECARD));

			ci.setPerspective_OID(
				readObjectID(rs, stmtIndex++, BPMResourceType.PERSPECTIVE));

			ci.setDataSource_Instance_OID(
				readObjectID(
					rs,
					stmtIndex++,
					BPMResourceType.DATASOURCEINSTANCE));

			ci.setValue_Type(rs.getInt(stmtIndex++));

			ci.setRollUp_Type(rs.getInt(stmtIndex++));

			ci.setName(rs.getString(stmtIndex++));

			ci.setSummary(rs.getString(stmtIndex++));

			ci.setMark(rs.getInt(stmtIndex++));

			ci.setActual(rs.getDouble(stmtIndex++));

			ci.setActionTime(rs.getLong(stmtIndex++));

			ci.setLast_Alerted_Trend(rs.getInt(stmtIndex++));

			ci.setLast_Alerted_Status(rs.getInt(stmtIndex++));

			ci.setMilestone(rs.getInt(stmtIndex++));

			ci.setLast_Alerted_MileStone(rs.getLong(stmtIndex++));

			ci.setStart_Time(rs.getLong(stmtIndex++));

			ci.setCompletion_Time(rs.getLong(stmtIndex++));

			// Resource_Type has to be read before the check below, because that check depends on
			// it.
			ci.setType(rs.getInt(stmtIndex++));

			// for objective type TYPE_INITIATIVE the OID column is re-read as an objective initiative ID
			if (ci.getType() == BPMObjective.TYPE_INITIATIVE) {
				// Index 1 is the OID column, read by absolute position, so stmtIndex is not
				// advanced. Has_TARGET below still reads the column after Resource_Type. For other
				// types the object ID is left as it was.
				ci.setObjectID(
					readObjectID(
						rs,
						1,
						BPMResourceType.OBJECTIVEINITIATIVE));
			}

			ci.setHas_Target(rs.getInt(stmtIndex++));
			
			ci.setState(rs.getInt(stmtIndex++));
		}

	}

	/**
	 * This instance is created eagerly. getPersister() never returns it; it builds and caches its
	 * own instance on first call.
	 */
	public static final BPMObjectivePersister INSTANCE =
		new BPMObjectivePersister();

	private static BPMObjectivePersister persister;

	/**
	 * Each construction creates a new Mapping. setPersister links that mapping back to this
	 * persister once super has been given the mapping.
	 */
	private BPMObjectivePersister() {
		super(new Mapping());
		theMapping.setPersister(this);
	}

	/**
	 * Creates the cached instance on the first call and returns that same object on later calls.
	 */
	public static BPMObjectivePersister getPersister() {

		if (persister == null)
			persister = new BPMObjectivePersister();

		return persister;
	}

	/**
	 * Find objectives by name pattern.
	 * 
	 * @param name
	 * @return list of matching objectives
	 */

	public List findLikeName(String name) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.likeKeyCondition("NAME", name);

		these = getPersister().findInternal(cond);

		return these;
	}
	/**
		 * Find objectives by name pattern and resource type.
		 * 
		 * @param name
		 * @param type
		 * @return list of matching objectives
		 */

		public List findLikeNameAndType(String name, int type )
			throws DataBackendException {
			List these = null;

			BPMCondition cond =
				BPMConditionsExt.likeKeyAndIntCondition("NAME", name, "Resource_Type", type);

			these = getPersister().findInternal(cond);

			return these;
		}

	
	/**
	 * Find a list of objectives by scorecard OID.
	 * 
	 * @param scorecardOID
	 * @return list of matching objectives
	 */
	public List findByScorecard_OID(BPMObjectID scorecardOID)
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.foreignOIDCondition(
				"SCORECARD_OID",
				(BPMObjectIDImpl) scorecardOID);

		these = getPersister().findInternal(cond);

		return these;
	}	
		
	/**
	 * Find a list of objectives by scorecard OID and resource type.
	 * 
	 * @param scorecardOID
	 * @param type
	 * @return list of matching objectives
	 */
	public List findByScorecard_OIDAndType(BPMObjectID scorecardOID, int type )
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.foreignOIDAndIntCondition(
				"SCORECARD_OID",
				(BPMObjectIDImpl) scorecardOID, "Resource_Type", type);

		these = getPersister().findInternal(cond);

		return these;
	}	
	
	/** 
	 * Find a list of objectives by perspective OID.
	 * 
	 * @param perspectiveOID
	 * @return list of matching objectives
	 */
	public List findByPerspective_OID(BPMObjectID perspectiveOID)
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.foreignOIDCondition(
				"PERSPECTIVE_OID",
				(BPMObjectIDImpl) perspectiveOID);

		these = getPersister().findInternal(cond);

		return these;
	}
	
	/**
	 * Find a list of objectives by perspective OID and resource type.
	 * 
	 * @param perspectiveOID
	 * @param type
	 * @return list of matching objectives
	 */
	public List findByPerspective_OIDAndType(BPMObjectID perspectiveOID, int type)
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.foreignOIDAndIntCondition(
				"PERSPECTIVE_OID",
				(BPMObjectIDImpl) perspectiveOID,
				"Resource_Type",
				type);

		these = getPersister().findInternal(cond);

		return these;
	}

	/**
	 * Find a list of objectives by datasource instance OID.
	 * 
	 * @param datasourceInstanceOID
	 * @return list of matching objectives
	 */
	public List findByDataSource_Instance_OID(BPMObjectID datasourceInstanceOID)
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.foreignOIDCondition(
				"DATASOURCE_INSTANCE_OID",
				(BPMObjectIDImpl) datasourceInstanceOID);

		these = getPersister().findInternal(cond);

		return these;
	}	
	
	/**
	 * Find a list of objectives by datasource instance OID and resource type.
	 * 
	 * @param datasourceInstanceOID
	 * @param type
	 * @return list of matching objectives
	 */
	public List findByDataSource_Instance_OIDAndType(BPMObjectID datasourceInstanceOID, int type)
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.foreignOIDAndIntCondition(
				"DATASOURCE_INSTANCE_OID",
				(BPMObjectIDImpl) datasourceInstanceOID,
				"Resource_Type",
				type);

		these = getPersister().findInternal(cond);

		return these;
	}	

	/**
		 * Find a list of objectives by scorecard OID and perspective OID.
		 * 
		 * @param scorecardOID
		 * @param perspectiveOID
		 * @return list of matching objectives
		 */
		public List findByScorecardOIDAndPerspecitveOID(BPMObjectID scorecardOID, BPMObjectID perspectiveOID)
			throws DataBackendException {
			List these = null;

		// Unlike the finders above, this one queries through this and not getPersister().
		these =  this.findInternal(
				BPMConditionsExt.twoObjectIDCondition( "SCORECARD_OID", (BPMObjectIDImpl) scorecardOID,"PERSPECTIVE_OID",(BPMObjectIDImpl) perspectiveOID)
			);

			return these;
		}	

	/**
		 * Find a list of objectives by scorecard OID, perspective OID and resource type.
		 * 
		 * @param scorecardOID
		 * @param perspectiveOID
		 * @param type
		 * @return list of matching objectives
		 */
		public List findByScorecardOIDAndPerspecitveOIDAndType(BPMObjectID scorecardOID, BPMObjectID perspectiveOID, int type )
			throws DataBackendException {
			List these = null;

		these =  this.findInternal(
				BPMConditionsExt.twoObjectIDAndIntCondition( "SCORECARD_OID", (BPMObjectIDImpl) scorecardOID,"PERSPECTIVE_OID",(BPMObjectIDImpl) perspectiveOID, "Resource_Type", type)
			);

			return these;
		}	
	
	/**
	 * Find objectives by time period (startTime and endTime).
	 * 
	 * @param startTime
	 * @param endTime
	 * @return list of matching objectives
	 */
	public List findByTimePeriod(long startTime, long endTime)
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.twoDateRangeOrCondition(
				"START_TIME",
				"COMPLETION_TIME",
				startTime,
				endTime);

		these = findInternal(cond);

		return these;
	}
	
	/**
	 * Find objectives by time period (startTime and endTime) and resource type.
	 * 
	 * @param startTime
	 * @param endTime
	 * @param type
	 * @return list of matching objectives
	 */
	public List findByTimePeriodAndType(long startTime, long endTime, int type )
		throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.twoDateRangeAndIntCondition(
				"START_TIME",
				"COMPLETION_TIME",
				startTime,
				endTime,
				"Resource_Type",
				type);

		these = findInternal(cond);

		return these;
	}
	
	/**
		 * Find a list of objectives by scorecard OID, perspective OID and time period.
		 * 
		 * @param scorecardOID
		 * @param perspectiveOID
		 * @param startTime
		 * @param endTime
		 * @return list of matching objectives
		 */
		public List findByScorecardOIDAndPerspecitveOIDandTimePeriod(BPMObjectID scorecardOID, BPMObjectID perspectiveOID, long startTime, long endTime)
			throws DataBackendException {

			return findInternal(
								BPMConditionsExt.twoObjectIDAndtwoDateRangeOrCondition("SCORECARD_OID",(BPMObjectIDImpl) scorecardOID,"PERSPECTIVE_OID",(BPMObjectIDImpl) perspectiveOID,"START_TIME", "COMPLETION_TIME",startTime, endTime)				);
		}
	
	/**
			 * Find a list of objectives by scorecard OID, perspective OID, time period and resource type.
			 * 
			 * @param scorecardOID
			 * @param perspectiveOID
			 * @param startTime
			 * @param endTime
			 * @param type
			 * @return list of matching objectives
			 */
			public List findByScorecardOIDAndPerspecitveOIDandTimePeriodAndType(BPMObjectID scorecardOID, BPMObjectID perspectiveOID, long startTime, long endTime, int type)
				throws DataBackendException {

				return findInternal(
									BPMConditionsExt.twoObjectIDAndtwoDateRangeAndTypeCondition("SCORECARD_OID",(BPMObjectIDImpl) scorecardOID,"PERSPECTIVE_OID",(BPMObjectIDImpl) perspectiveOID,"START_TIME", "COMPLETION_TIME",startTime, endTime, "Resource_Type", type)				);
			}

	/**
	 * Find objectives by name pattern and SCORECARD_OID.
	 * 
	 * @param name
	 * @param scorecardOID
	 * @return list of matching objectives
	 */

	public List findLikeNameAndScorecardID(String name, BPMObjectID scorecardOID	) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.likeKeyAndObjectIDCondition("NAME", name, "SCORECARD_OID", (BPMObjectIDImpl) scorecardOID);

		these = findInternal(cond);

		return these;
	}
	
	/**
	 * Find objectives by name pattern, SCORECARD_OID and resource type.
	 * 
	 * @param name
	 * @param scorecardOID
	 * @param type
	 * @return list of matching objectives
	 */

	public List findLikeNameAndScorecardIDAndType(String name, BPMObjectID scorecardOID, int type	) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.likeKeyAndObjectIDAndIntCondition("NAME", name, "SCORECARD_OID", (BPMObjectIDImpl) scorecardOID, "Resource_Type", type);

		these = findInternal(cond);

		return these;
	}
	
	/**
	 * Find objectives by name and SCORECARD_OID.
	 * 
	 * @param name
	 * @param scorecardOID
	 * @return list of matching objectives
	 */

	public List findByNameAndScorecardID(String name, BPMObjectID scorecardOID	) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.stringAndObjectIDCondition("NAME", name, "SCORECARD_OID", (BPMObjectIDImpl) scorecardOID);

		these = findInternal(cond);

		return these;
	}
	/**
	 * Find objectives by name, SCORECARD_OID and resource type.
	 * 
	 * @param name
	 * @param scorecardOID
	 * @param type
	 * @return list of matching objectives
	 */

	public List findByNameAndScorecardIDAndType(String name, BPMObjectID scorecardOID, int type	) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.stringAndObjectIDAndIntCondition("NAME", name, "SCORECARD_OID", (BPMObjectIDImpl) scorecardOID, "Resource_Type", type);

		these = findInternal(cond);

		return these;
	}

	/**
	 * Find objectives by SCORECARD_OID, STATE and active time period.
	 * 	 
	 * @param scorecardOID
	 * @param state
	 * @param startTime
	 * @param endTime
	 * @return list of matching objectives
	 */

	public List findByScorecardOIDAndStateAndActiveTime( BPMObjectID scorecardOID,int state,long startTime,long endTime) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.OIDAndtwoDateRangeAndIntCondition("SCORECARD_OID", (BPMObjectIDImpl) scorecardOID,"START_TIME", "COMPLETION_TIME",startTime, endTime,"STATE", state,"");

		these = findInternal(cond);

		return these;
	}
	
	/**
	 * Find objectives by SCORECARD_OID and time period.
	 * 	 
	 * @param scorecardOID
	 * @param startTime
	 * @param endTime
	 * @return list of matching objectives
	 */

	public List findByScorecardOIDAndTimePeriod( BPMObjectID scorecardOID,long startTime,long endTime) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.ObjectIDAndtwoDateRangeCondition("SCORECARD_OID", (BPMObjectIDImpl) scorecardOID,"START_TIME", "COMPLETION_TIME",startTime, endTime);

		these = findInternal(cond);

		return these;
	}
	
	/**
	 * Find objectives by TO_BE_DELETED.
	 * 
	 * @param toBeDeleted
	 * @return list of matching objectives
	 */

	public List findByTO_BE_DELETED(int toBeDeleted) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.intValueCondition("TO_BE_DELETED", toBeDeleted );

		these = findInternal(cond);

		return these;
	}

	/**
	 * Find all objectives of a resource type under a given scorecard over a time period.
	 * 	 
	 * @param scorecardOID
	 * @param startTime
	 * @param endTime
	 * @param type
	 * @return list of matching objectives
	 */

	public List findByScorecardOIDAndActiveTimeAndResourceType( BPMObjectID scorecardOID,long startTime,long endTime,int type) throws DataBackendException {
		List these = null;

		BPMCondition cond =
			BPMConditionsExt.OIDAndtwoDateRangeAndIntAndNoOrderCondition("SCORECARD_OID", (BPMObjectIDImpl) scorecardOID,"START_TIME", "COMPLETION_TIME",startTime, endTime,"RESOURCE_TYPE", type);

		these = findInternal(cond);

		return these;
	}

	/**
		 * Find a single objective by name pattern and OID.
		 * 
		 * @param name
		 * @param objectID
		 * @return the matching objective
		 */

		public Object findLikeNameAndObjectID(String name, BPMObjectID objectID) throws DataBackendException {
			Object these = null;

			BPMCondition cond =
				BPMConditionsExt.likeKeyAndObjectIDCondition("NAME", name, "OID", (BPMObjectIDImpl) objectID);

			these = findSingleObject(cond);

			return these;
		}
}
