/*
 * Reads and updates the WBPM objective, objective value, measurement and target tables that the
 * status and trend calculation works on. Every method takes the current thread's JdbcUtils from a
 * shared ThreadLocal and runs SQL through it, with anonymous ResultSetProcessor callbacks that
 * turn rows into Measurement, ObjectiveValue or Target objects and StatementPreparer callbacks
 * that bind parameters. The reset methods write -1 into STATUS or TREND, and
 * findSuitableObjectives and getObjectiveValuesToBeUpdated select exactly the rows holding -1. The
 * update methods then write computed values back per row, and updateObjectiveStatusTrend copies
 * the matching value's status and trend onto the objective row.
 */
package com.ibm.lwp.bpm.statustrend.impl.jdbc;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.statustrend.CommandFacade;
import com.ibm.lwp.bpm.statustrend.Measurement;
import com.ibm.lwp.bpm.statustrend.ObjectiveValue;
import com.ibm.lwp.bpm.statustrend.StatusTrendMessages;
import com.ibm.lwp.bpm.statustrend.Target;
import com.ibm.lwp.bpm.statustrend.enumtype.Sign;
import com.ibm.lwp.bpm.statustrend.enumtype.Status;
import com.ibm.lwp.bpm.util.jdbc.DataAccessException;
import com.ibm.lwp.bpm.util.jdbc.JdbcUtils;
import com.ibm.lwp.bpm.util.jdbc.ResultSetProcessor;
import com.ibm.lwp.bpm.util.jdbc.StatementPreparer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
  * This class implements Facade of command layer.<br>
  * Around DB access should be put in here.<br>
  */
public class CommandFacadeJdbcImpl implements CommandFacade {

	private static final Logger LOGGER=LogManager.getLogManager().getLogger(CommandFacadeJdbcImpl.class);
	
	
	/**
	 * Creating JDBCUtils object using Portal's default connection.<br>
	 * This class deal with multi thread.<br>
	 * The thread should have connection object.
	 */
	private static ThreadLocal _jdbcUtilsVar=new ThreadLocal(){

		//Override initialValue not to create connection object at request time
		//and not to share single object among all threads.
		protected synchronized Object initialValue(){
			if(LOGGER.isLogging(102)){
				LOGGER.message(102, "initalValue", StatusTrendMessages.INFO_INIT_CONNECTION_0);
			}
			try {
				// The connection is opened lazily, on a thread's first get(), and the JdbcUtils
				// wrapping it stays bound to that thread for later calls. An SQLException is
				// rethrown as an unchecked DataAccessException; because ThreadLocal stores nothing
				// when initialValue throws, the next get() on that thread tries again.
				Connection con=BPMDataStore.getConnection();
				JdbcUtils result=new JdbcUtils(con);
				LOGGER.text(102, "initalValue", "Success to get connection from datastore");
				return result;
			} catch (SQLException e) {
				throw new DataAccessException("Fail to get connection from portal data store",e);
			}
		}
	
	};
	
	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#getMeasurement(long)
	 */
	public Measurement getMeasurement(final long objectiveOid) throws DataAccessException{
		String METHOD_NAME="getMeasurement";
		Object[] forTrace={new Long(objectiveOid)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		String query="SELECT OID,THRESHOLD,SIGN,IS_PERCENT FROM WBPM.MEASUREMENT "+
			"WHERE OBJECTIVE_OID=?";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// Columns are read out of select order: column 4 (IS_PERCENT, nonzero meaning true) is
		// passed before column 3 (SIGN, mapped through Sign.get). Only the first row counts, and
		// the method returns null when the objective has no measurement row.
		Object result=utls.executeQuery(query,objectiveOid,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				//only first result is returned.
				if(rs.next()){
					return new Measurement(rs.getLong(1),
								rs.getDouble(2),
								rs.getInt(4)!=0,
								Sign.get(rs.getInt(3))
								);
				}else{
					//return null because this objective doesn't have measurement.
					return null;
				}
			}			
		});
		return (Measurement)result;
	}	
	
	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#getLatestObjectiveValue(long)
	 */
	public ObjectiveValue getLatestObjectiveValue(final long objectiveOid) {
		String METHOD_NAME="getLatestObjectiveValueOid";
		Object[] forTrace={String.valueOf(objectiveOid)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		String query="SELECT VAL.OID,VAL.ACTIONTIME,VAL.ACTUAL,VAL.STATUS "+
			"FROM WBPM.OBJECTIVE OBJ,WBPM.OBJECTIVEVALUE VAL "+
			"WHERE OBJ.OID=? AND VAL.OBJECTIVE_OID=? AND OBJ.ACTIONTIME=VAL.ACTIONTIME AND OBJ.ACTUAL=VAL.ACTUAL "+
			"ORDER BY VAL.OID DESC";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// The objective OID is bound twice, once for each placeholder. The join keeps value rows
		// whose ACTIONTIME and ACTUAL equal the objective's own, and when several rows match, the
		// highest OID comes first and is the one returned.
		ObjectiveValue result=(ObjectiveValue)utls.executeQuery(query,objectiveOid,objectiveOid,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				//only first result is returned.
				if(rs.next()){
					return new ObjectiveValue(rs.getLong(1),
								rs.getLong(2),
								rs.getDouble(3),
								Status.get(rs.getInt(4))
								);
				}else{
					return null;
				}
			}			
		});
		// An empty join means the objective's current time and actual match no stored value, so
		// the method fails rather than return null.
		if(result==null){
			//Inconsistent data occurs
			throw new RuntimeException("Objective and ObjectiveValue data don't match");
		}
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME,result.getOid());
		}
		return result;
	}

	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#getObjectiveValueAfterTime(long, long)
	 */
	public List getObjectiveValueAfterTime(final long objectiveOid, final long time) {
		String METHOD_NAME="getObjectiveValueAfterTime";
		Object[] forTrace={String.valueOf(objectiveOid),String.valueOf(time)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		String query="SELECT OID,ACTIONTIME,ACTUAL,STATUS "+
		"FROM WBPM.OBJECTIVEVALUE WHERE "+
		"OBJECTIVE_OID=? AND ACTIONTIME>=? "+
		"ORDER BY ACTIONTIME ASC, OID ASC";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// The time bound is inclusive. Rows come back oldest first, with OID breaking ties, and
		// the result is an empty list rather than null when nothing matches.
		return (List)utls.executeQuery(query,objectiveOid,time,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {				
				List list=new ArrayList();
				while(rs.next()){
					list.add(new ObjectiveValue(
							rs.getLong(1),
							rs.getLong(2),
							rs.getDouble(3),
							Status.get(rs.getInt(4))
					));
				}
				return list;
			}			
		});
	}
	
	
	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#getObjectiveValueBeforeTime(long, long)
	 */
	public ObjectiveValue getObjectiveValueBeforeTime(final long objectiveOid, final long objectValueOid, final long time) {
		String METHOD_NAME="getObjectiveValueBeforeTime";
		Object[] forTrace={String.valueOf(objectiveOid),String.valueOf(time)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		String query="SELECT OID,ACTIONTIME,ACTUAL,STATUS "+
		"FROM WBPM.OBJECTIVEVALUE WHERE "+
		"OBJECTIVE_OID=? AND ACTIONTIME<=? "+
		"ORDER BY ACTIONTIME DESC, OID DESC";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// Rows are scanned newest first, and the first one with an OID strictly below
		// objectValueOid is returned, which skips the given value itself and any later-inserted
		// row. Example: rows (oid 7, t 100), (oid 5, t 100), (oid 3, t 90) with objectValueOid 7
		// give oid 5. The result is null when no row qualifies.
		return (ObjectiveValue)utls.executeQuery(query,objectiveOid,time,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {				
				//only first one is returned.
				while(rs.next()){
					if (rs.getLong(1)<objectValueOid) {
						return new ObjectiveValue(
								rs.getLong(1),
								rs.getLong(2),
								rs.getDouble(3),
								Status.get(rs.getInt(4))
						);						
					}
				}
				return null;
			}			
		});
	}

	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#getObjectiveValueHistory(long, ObjectiveValue, int)
	 */
	public ObjectiveValue[] getObjectiveValueHistory(long objectiveOid, ObjectiveValue objectiveValue, int count) {
		String METHOD_NAME1="getObjectiveValueHistory";
		// objectiveValue must not be null, because its time and OID are read here for the trace
		// and again for the query.
		Object[] forTrace1={new Long(objectiveOid),new Long(objectiveValue.getTime()),new Long(objectiveValue.getOid()),new Integer(count)};

		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME1,forTrace1);
		}
		
		String query="SELECT OID,ACTIONTIME,ACTUAL,STATUS "+
		"FROM WBPM.OBJECTIVEVALUE WHERE "+
		"OBJECTIVE_OID=? AND ACTIONTIME<=? "+
		"ORDER BY ACTIONTIME DESC, OID DESC";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		List list=(List)utls.executeQuery(query,objectiveOid,objectiveValue.getTime(),new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {				
				List list=new ArrayList();
				while(rs.next()){
					// Rows with an OID above the given value's are dropped, so the given value
					// itself stays in the list, normally first since it is newest.
					if (rs.getLong(1)>objectiveValue.getOid() ) {
						continue;
					}
					list.add(new ObjectiveValue(
							rs.getLong(1),
							rs.getLong(2),
							rs.getDouble(3),
							Status.get(rs.getInt(4))
					));						
				}
				return list;
			}			
		});
		
		// With no rows at all, a zero-length array is returned whatever count is.
		if ( list.size() == 0 ) {
			LOGGER.text(100, METHOD_NAME1, "ActionTime is not consistent");
			return new ObjectiveValue[0];
		} 
		
		// The array is first filled entirely with list[0], so slots left unfilled by the loop
		// below still hold a value. A negative count throws NegativeArraySizeException.
		ObjectiveValue[] result = new ObjectiveValue[count];
		if ( list.size()>0 ) {
			ObjectiveValue ov = (ObjectiveValue)list.get(0);
			for ( int i=0; i<result.length; i++ ) {
				result[i] = ov;
			}
		}
		// list[1], list[2], … are written from the last slot backward until either list or array
		// runs out. Example: count 3 and list [v9, v8, v7, v6] give [v9, v9, v9], then [v6, v7,
		// v8]. With list [v9, v8] the result is [v9, v9, v8].
		for ( int i=1, j=count-1; i<list.size() && j>=0; i++, j-- ) {
			result[j] = (ObjectiveValue)list.get(i);
		}
		return result;
	}
	
	
	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#getObjectiveValuesToBeUpdated(long)
	 */
	public List getObjectiveValuesToBeUpdated(final long objectiveOid) throws DataAccessException{
		String METHOD_NAME="getObjectiveValuesToBeUpdated";
		Object[] forTrace={new Long(objectiveOid)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		String query="SELECT OID,ACTIONTIME,ACTUAL,STATUS "+
		"FROM WBPM.OBJECTIVEVALUE "+
		"WHERE OBJECTIVE_OID=? AND (STATUS=-1 OR TREND=-1) "+
		"ORDER BY ACTIONTIME ASC,OID ASC";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// The selected rows are those whose status or trend is still -1, oldest first with OID
		// breaking ties, and the result is an empty list when there are none.
		List result=(List)utls.executeQuery(query,objectiveOid,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				List list=new ArrayList();

				while(rs.next()){
					list.add(new ObjectiveValue(
							rs.getLong(1),
							rs.getLong(2),
							rs.getDouble(3),
							Status.get(rs.getInt(4))
							));
				}
				return list;
			}			
		});
		return result;
	}
	

	
	/**
	 * @see CommandFacade.getSortedTargets
	 */
	public Target[] getSortedTargets(final Measurement measurement,final long startTime,final long endTime) throws DataAccessException{
		String METHOD_NAME="getSortedTargets";
		Object[] forTrace={measurement,new Long(startTime),new Long(endTime)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		// Four single-value lookups fix a window [minTime, maxTime], and then all targets inside
		// it are read. minTime is the latest target time at or before endTime, else the earliest
		// after it. maxTime is the earliest target time at or after startTime, else the latest
		// before it. Example: targets at 10, 20 and 30 with startTime 15 and endTime 25 give
		// minTime 20 and maxTime 20, so one Target at 20 comes back.
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		String query;
		
		//Get nearest target before desired time.
		//if not targets found,get nearest target after desired time.
		query="SELECT ACTIONTIME FROM WBPM.OBJECTIVETARGET "+
				"WHERE MEASUREMENT_OID=? AND ACTIONTIME<=? "+
				"ORDER BY ACTIONTIME DESC";
		Object result=utls.executeQuery(query,measurement.getOid(),endTime,new ResultSetProcessor(){
				public Object process(ResultSet rs) throws SQLException {
					// Only the first row is read, so the fetch size hint asks the driver for a
					// single row.
					rs.setFetchSize(1);
					if(rs.next()){
						return new Long(rs.getLong(1));
					}else{
						return null;
					}
				}			
		});
		final long minTime;
		final long maxTime;
		// No target at or before endTime, so the earliest later target is tried. Example: with the
		// only target at 40 and endTime 25, minTime becomes 40.
		if(result==null){
			LOGGER.text(101,METHOD_NAME,
					"Not found desired target,try to find nearest target."+
					"//measurement:"+measurement.getOid()+" time<="+endTime);
			query="SELECT ACTIONTIME FROM WBPM.OBJECTIVETARGET "+
							"WHERE MEASUREMENT_OID=? AND ACTIONTIME>? "+
							"ORDER BY ACTIONTIME ASC";
			result=utls.executeQuery(query,measurement.getOid(),endTime,new ResultSetProcessor(){
				public Object process(ResultSet rs) throws SQLException {
					rs.setFetchSize(1);
					if(rs.next()){
						return new Long(rs.getLong(1));
					}else{
						return null;
					}
				}			
			});
			// The measurement has no targets at all, so the method returns null before running any
			// window query.
			if(result==null){
				LOGGER.text(101,METHOD_NAME,"No target found");
				return null;
			}
		}
		// result now holds a Long from one of the two lookups; both null cases have already
		// returned.
		minTime=((Long)result).longValue();
		
		//get nearest target after desired time
		//if not targets found,get nearest target before desired time.
		query="SELECT ACTIONTIME FROM WBPM.OBJECTIVETARGET "+
						"WHERE MEASUREMENT_OID=? AND ACTIONTIME>=? "+
						"ORDER BY ACTIONTIME ASC";
		result=utls.executeQuery(query,measurement.getOid(),startTime,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				rs.setFetchSize(1);
				if(rs.next()){
					return new Long(rs.getLong(1));
				}else{
					return null;
				}
			}			
		});
		// No target at or after startTime, so the latest earlier target becomes maxTime instead.
		if(result==null){
			LOGGER.text(101,METHOD_NAME,
					"Not found desired target,try to find nearest target."+
					"//measurement:"+measurement.getOid()+"time>="+startTime);
			query="SELECT ACTIONTIME FROM WBPM.OBJECTIVETARGET "+
							"WHERE MEASUREMENT_OID=? AND ACTIONTIME<? "+
							"ORDER BY ACTIONTIME DESC";
			result=utls.executeQuery(query,measurement.getOid(),startTime,new ResultSetProcessor(){
				public Object process(ResultSet rs) throws SQLException {
					rs.setFetchSize(1);
					if(rs.next()){
						return new Long(rs.getLong(1));
					}else{
						return null;
					}
				}			
			});
			if(result==null){
				LOGGER.text(101,METHOD_NAME,"No target found");
				return null;
			}
		}
		maxTime=((Long)result).longValue();

		
		//Get sorted targets from oldest.
		query="SELECT ACTIONTIME,TARGET FROM WBPM.OBJECTIVETARGET "+
					"WHERE MEASUREMENT_OID=? AND (ACTIONTIME BETWEEN ? AND ?)"+
					"ORDER BY ACTIONTIME";
		final Measurement forPrepared=measurement;
		// The three-parameter query is bound through a StatementPreparer, with the bounds captured
		// as final locals.
		result=utls.executeQuery(query,new StatementPreparer(){
			public void prepare(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1,forPrepared.getOid());
				stmt.setLong(2,minTime);
				stmt.setLong(3,maxTime);
			}
		},new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				List list=new ArrayList();
				while(rs.next()){
					list.add(new Target(rs.getLong(1),rs.getDouble(2)));
				}
				if(list.size()>0){
					// The targets are ordered by ACTIONTIME ascending. An empty window yields null
					// rather than an empty array, so callers must check for null both here and for
					// the earlier no-target case.
					return list.toArray(new Target[list.size()]);
				}else{
					return null;
				}
			}			
		});
		return (Target[])result;
	}

	
	/**
	 * @see CommandFacade.resetTrend
	 */
	public void resetTrend(long objectiveOid, long time) {
		String METHOD_NAME="resetTrend";
		Object[] forTrace={String.valueOf(objectiveOid),String.valueOf(time)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}
		
		// Every value of the objective at or after time, inclusive, gets its trend marked -1. That
		// makes them show up again in findSuitableObjectives and getObjectiveValuesToBeUpdated.
		String query="UPDATE WBPM.OBJECTIVEVALUE SET TREND=-1 "+
		"WHERE OBJECTIVE_OID=? AND ACTIONTIME>=?";
		
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		utls.executeUpdate(query,objectiveOid,time);
	
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME);
		}
	}
	
	/**
	 * @see CommandFacade.resetStatusTrend
	 */
	public void resetStatusTrend(long oid) {
		String METHOD_NAME="resetStatusTrend";
		Object[] forTrace={new Long(oid)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// Only the one value row is reset, with both status and trend marked -1 so that both get
		// computed again.
		utls.executeUpdate("UPDATE WBPM.OBJECTIVEVALUE SET STATUS=-1,TREND=-1 WHERE OID=?",oid);
		
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME);
		}
	}
	
	/**
	 * @see CommandFacade.updateStatus
	 */
	public void updateStatus(long oid, int status) {
		String METHOD_NAME="updateStatus";
		Object[] forTrace={new Long(oid),new Integer(status)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// Values are bound in placeholder order, first the new status and then the row OID.
		utls.executeUpdate("UPDATE WBPM.OBJECTIVEVALUE SET STATUS=? WHERE OID=?",status,oid);
	
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME);
		}
	}

	/**
	 * @see CommandFacade.updateTrend
	 */
	public void updateTrend(long oid, int trend) {
		String METHOD_NAME="updateTrend";
		Object[] forTrace={new Long(oid),new Integer(trend)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// Values are bound in placeholder order, first the new trend and then the row OID.
		utls.executeUpdate("UPDATE WBPM.OBJECTIVEVALUE SET TREND=? WHERE OID=?",trend,oid);
	
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME);
		}
	}
	
	/**
	 * @see com.ibm.lwp.bpm.statustrend.CommandFacade#updateObjectiveStatusTrend(long)
	 */
	public void updateObjectiveStatusTrend(final long objective) {
		String METHOD_NAME="updateObjectiveStatusTrend";
		Object[] forTrace={String.valueOf(objective)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		// The join is the same as the one getLatestObjectiveValue uses, but it has no ORDER BY. If
		// several value rows match, whichever row the database returns first supplies status and
		// trend.
		String query="SELECT VAL.STATUS,VAL.TREND "+
					"FROM WBPM.OBJECTIVE OBJ,WBPM.OBJECTIVEVALUE VAL "+
					"WHERE OBJ.OID=? AND VAL.OBJECTIVE_OID=? AND OBJ.ACTIONTIME=VAL.ACTIONTIME AND OBJ.ACTUAL=VAL.ACTUAL";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// When no row matches, the read throws IllegalStateException before the UPDATE runs, so
		// the objective row is left as it was. The pair is held in a final array so that the
		// preparer below can read it.
		final int[] status_trend=(int[])utls.executeQuery(query,objective,objective,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				if (rs.next()) {
					return new int[] { rs.getInt(1), rs.getInt(2) };
				} else {
					throw new IllegalStateException("data is dirty,fail to read objectivevalue's trend and status");					
				}
			}			
		});
		query="UPDATE WBPM.OBJECTIVE SET STATUS=?,TREND=? WHERE OID=?";
		utls.executeUpdate(query,new StatementPreparer() {			
			public void prepare(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1,status_trend[0]);
				stmt.setInt(2,status_trend[1]);
				stmt.setLong(3,objective);				
			}});
		
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME);
		}
	}
	

	public long getObjectiveOid(final long valueOid) {
		String METHOD_NAME="getObjectiveOid";
		Object[] forTrace={String.valueOf(valueOid)};
		
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME,forTrace);
		}

		String query="SELECT OBJECTIVE_OID FROM WBPM.OBJECTIVEVALUE WHERE OID=?";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// A missing value row yields null here, which is turned into a RuntimeException below, so
		// callers never get a default OID.
		Long result=(Long)utls.executeQuery(query,valueOid,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				//only first result is returned.
				if(rs.next()){
					return new Long(rs.getLong(1));
				}else{
					//return null because this objective value doesn't exist.
					return null;
				}
			}			
		});
		//if result is null,then this objective value doesn't exist
		if(result==null){
			throw new RuntimeException("oid not found");
		}
		long oid=result.longValue();
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME,oid);
		}
		return oid;
	}	
		
	/**
	 * @see CommandFacade.findSuitableObjectives
	 */
	public long[] findSuitableObjectives() throws DataAccessException{
		String METHOD_NAME="findSuitableObjectives";
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,METHOD_NAME);
		}

		//get all objectives which status are not updated yet.
		String query="SELECT DISTINCT OBJECTIVE_OID FROM WBPM.OBJECTIVEVALUE WHERE STATUS=-1 OR TREND=-1";
		JdbcUtils utls=(JdbcUtils)_jdbcUtilsVar.get();
		// DISTINCT yields each objective once, even when several of its values carry -1. The Long
		// list is copied into a primitive array, which is empty when nothing is pending.
		long[] result=(long[])utls.executeQuery(query,new ResultSetProcessor(){
			public Object process(ResultSet rs) throws SQLException {
				List list=new ArrayList();
				while(rs.next()){
					list.add(new Long(rs.getLong(1)));
				}				
				long[] result=new long[list.size()];
				for(int i=0;i<result.length;i++){
					result[i]=((Long)list.get(i)).longValue();
				}
				return result;
			}});
		if(LOGGER.isLogging(111)){
			LOGGER.exit(111,METHOD_NAME);
		}
		return result;
	}	
	
	public static long oidToLong(BPMObjectID oid){
		// The cast requires the BPMObjectIDImpl implementation, and any other BPMObjectID throws
		// ClassCastException.
		return ((BPMObjectIDImpl)oid).getCacheKey().getValue();
	}
}
