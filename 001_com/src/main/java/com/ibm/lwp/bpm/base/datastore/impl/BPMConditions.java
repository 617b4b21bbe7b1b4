package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This class provides implementations for common 'where clauses'. <br><br>
 * The returned objects are subclasses of BPMCondition.
 */
public abstract class BPMConditions {
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - " +
			"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
			"Schedule Contract with Example Vendor.";
	
		
	/**
	 * Shared by every caller of alwaysTrueCondition(); it holds no state and binds no parameters,
	 * so one instance serves all statements.
	 */
	private static final BPMCondition _alwaysTrueCondition = new BPMCondition()
	{
		public String getConditionClause()
		{
			// Used when this condition is embedded in a larger clause, where "(1 = 1)" leaves an
			// AND chain unchanged.
			return "(1 = 1)";
		}

		public String getWhereClause()
		{
			// The empty where clause means a statement built from this condition alone has no
			// WHERE part and selects every row.
			return "";
		}

		public void fillCondition(PreparedStatement pStmt, int index) {
		}
	};
	
	/**
	 * This method returns a condition that always returns true. 
	 * @return the created condition
	 */
	public static BPMCondition alwaysTrueCondition() {
		// The same instance is returned on every call, so identity comparisons against it hold.
		return _alwaysTrueCondition;
	}

	/**
	 * This method returns a condition for checking if an objectField is NULL or NOT NULL.
	 * @param column the name of the column containing the object field
	 * @return the created condition
	 */
	public static BPMCondition nullValueCondition(final String column, final boolean isNull) {
		// The column name goes into the SQL text as given, and the test needs no placeholder, so
		// fillCondition binds nothing.
		return new BPMCondition() {
            // Example: column "END_TIME" with isNull false gives "(END_TIME IS NOT NULL)".
            private final String conditionClause = new StringBuffer().append("(").append(column).append(isNull ? " IS NULL" : " IS NOT NULL").append(")").toString();

            public String getConditionClause() {
                return conditionClause;
            }

            // Nothing to bind; the next condition in a chain may start at the same parameter
            // index.
            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
            }
        };
	}
	
	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special String.
	 * @param column the name of the column containing the object field
	 * @param value the searched object field
	 * @return the created condition
	 */
	public static BPMCondition stringValueCondition(final String column,final String value) {
	    return new BPMCondition()
	    {
            private final String conditionClause = new StringBuffer().append("(").append(column).append(" = ?)").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                // Exactly one placeholder is bound, at aStartParam.
                aPStmt.setString(aStartParam, value);
            }
        };
    }

	/**
     * This method returns a condition for checking if an objectField contains a special String.
     * 
     * @param column       the name of the column containing the object field
     * @param value        the searched object field
     * @param longcolumn   the name of the long column
     * @param longValue    the long value
     * @return the created condition
     */
    public static BPMCondition stringValueAndLongValueCondition(final String column, final String value, final String longcolumn, final long longValue) {
        // The clause holds two placeholders, string first, then long; fillCondition binds them in
        // that same order.
        return new BPMCondition()
        {
            private final String conditionClause
                = new StringBuffer().append("(").append(column).append(" = ?) AND ").append("(").append(longcolumn).append("= ?)").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                // The string goes to aStartParam and the long to aStartParam + 1; swapping these
                // would bind the values to the wrong columns.
                int nextParam = aStartParam;
                aPStmt.setString(nextParam++, value);
                aPStmt.setLong(nextParam++, longValue);
            }
        };
    }

	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special int.
	 * @param column the name of the column containing the object field
	 * @param value the searched object field
	 * @return the created condition
	 */
	public static BPMCondition intValueCondition(final String column,final int value) {
	    return new BPMCondition()
	    {
            // Example: column "STATE" gives "( STATE = ? )", with one int bound at aStartParam.
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                aPStmt.setInt(aStartParam, value);
            }
        };
    }

	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special long.
	 * @param column the name of the column containing the object field
	 * @param value the searched object field
	 * @return the created condition
	 */
	public static BPMCondition longValueCondition(final String column,final long value) {
	    return new BPMCondition()
	    {
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                aPStmt.setLong(aStartParam, value);
            }
        };
    }

	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special byte array.
	 * @param column the name of the column containing the object field
	 * @param value the searched object field
	 * @return the created condition
	 */
	public static BPMCondition byteArrayValueCondition(final String column,final byte[] value) {

	    // The byte array is bound as-is with setBytes, so the column comparison is byte for byte.
	    return new BPMCondition()
        {
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                aPStmt.setBytes(aStartParam, value);
            }
        };
    }

	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special boolean object.
	 * @param column the name of the column containing the object field
	 * @param value the searched object field
	 * @return the created condition
	 */
	public static BPMCondition booleanValueCondition(final String column,final boolean value) {

	    return new BPMCondition()
        {
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                // The boolean is written through BPMDataStoreMapping.writeBoolean, so its stored
                // form follows that mapping and not a plain setBoolean.
                BPMDataStoreMapping.writeBoolean(aPStmt, aStartParam, value);
            }
        };
    }

	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special OID. The OID is unique in the entire database.
	 * @param mapping the dataStore mapping of the corresponding column
	 * @param oID the searched object field
	 * @return the created condition
	 */
	public static BPMCondition singleOIDCondition(final BPMDataStoreMapping mapping,final BPMObjectIDImpl oID) {
	    return new BPMCondition()
        {
            // The column name comes from the mapping's OID column, not from a caller-supplied
            // string.
            private final String conditionClause = new StringBuffer().append("(").append(mapping.getOIDColumn()).append(" = ?)").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                // One placeholder, filled by BPMMapping.writeObjectID.
                BPMMapping.writeObjectID(aPStmt, aStartParam, oID);
            }
        };
    }

	/**
	 * This method returns a condition for checking if an objectField
	 * contains one of several special OIDs. The OID is unique in the entire database.
	 * @param mapping the dataStore mapping of the corresponding column
	 * @param oIDs the searched object field
	 * @return the created condition
	 */
	public static BPMCondition multipleOIDsCondition(BPMDataStoreMapping mapping,Collection oIDs) {
		// The OIDs are split into statements of at most 262 placeholders each; a null or empty
		// collection throws IllegalArgumentException.
		return new MultipleOIDsCondition(mapping.getOIDColumn(), oIDs, 262);
	}
	
	/**
	 * This method returns a condition for checking if an objectField
	 * contains one of several special OIDs together with their resource types.
	 * @param oidColumnName the name of the column containing the OID
	 * @param resTypeColumnName the name of the column containing the resource type
	 * @param oidsAndTypes the searched object IDs
	 * @return the created condition
	 */
	public static BPMCondition multipleOIDsResTypesCondition( final String oidColumnName,
																	final String resTypeColumnName,
																	List oidsAndTypes) {
		// Each ID uses two placeholders (type and OID), so the condition is built with 262 and
		// holds at most 131 IDs per statement.
		return new MultipleOIDsResTypesCondition(oidColumnName, resTypeColumnName, oidsAndTypes, 262);
	}
	
	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special OID and the modified column has a special value.
	 * The OID is unique in the entire database.
	 * @param mapping the dataStore mapping of the corresponding column
	 * @param oID the searched OID object field
	 * @param modified the value the modified column must be equal to
	 * @return the created condition
	 */
	public static BPMCondition singleOIDNotModifiedCondition(final BPMDataStoreMapping mapping,final BPMObjectIDImpl oID, final long modified) {
	    return new BPMCondition()
        {
            // Example: OID column "OID" and modified column "MODIFIED" give "( (OID = ?) AND
            // (MODIFIED = ?) )". A row matches only while its modified column still equals the
            // given value.
            private final String conditionClause
                = new StringBuffer().append("( (").append(mapping.getOIDColumn()).append(" = ?) AND (").append(mapping.getModifiedColumn())
                        .append(" = ?) )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                // The OID is bound first, then the modified value, in the clause's placeholder
                // order.
                int nextParam = aStartParam;
                BPMMapping.writeObjectID(aPStmt, nextParam++, oID);
                aPStmt.setLong(nextParam++, modified);
            }
        };
    }
	
	/**
	 * This method returns a condition for checking if an objectField
	 * contains one of several special OIDs and a custom clause holds.
	 * @param oidColumn the name of the column containing the object field
	 * @param oIDs the searched object field
	 * @param customColumn the custom clause appended to the condition
	 * @return the created condition
	 */
	public static BPMCondition multipleOIDsCustomCondition( final String oidColumn,
	 																final Collection oIDs,
	 																final String customColumn) {
		// customColumn is appended verbatim as a complete clause after the IN list; any
		// placeholders inside it are not bound by this overload.
		return new MultipleOIDsCustomCondition(oidColumn, oIDs, customColumn, 262);
	}

	/**
	 * This method returns a condition for checking if an objectField
	 * contains one of several special OIDs and a second custom String Column with String Value.
	 * @param oidColumn the name of the column containing the object field
	 * @param oIDs the searched object field
	 * @param customColumn a string column
	 * @param customValue a String which must be in the column
	 * @return the created condition
	 */
	public static BPMCondition multipleOIDsCustomCondition( final String oidColumn, 
																	final Collection oIDs, 
																	final String customColumn,
																	final String customValue) {
		// Here customColumn is a plain column name; " = ?" is added and customValue is bound after
		// the OID placeholders.
		return new MultipleOIDsCustomCondition(oidColumn, oIDs, customColumn, customValue, 262);
	}

	/**
	 * This method returns a condition for checking if an objectField
	 * contains one of several special OIDs and a custom clause with an int value holds.
	 * @param oidColumn the name of the column containing the object field
	 * @param oIDs the searched object field
	 * @param customColumn the custom clause appended to the condition
	 * @param customIntValue an int which is set after the OID parameters
	 * @return the created condition
	 */
	public static BPMCondition multipleOIDsCustomCondition( final String oidColumn, 
																	final Collection oIDs, 
																	final String customColumn,
																	final int customIntValue) {
		// customColumn is appended verbatim and must itself contain the single placeholder that
		// takes customIntValue.
		return new MultipleOIDsCustomCondition(oidColumn, oIDs, customColumn, customIntValue, 262);
	}

	/**
	 * This method returns a condition for checking a foreign key.
	 * @param column the column to test
	 * @param oID the OID to test for
	 * @return the created condition
	 */
	public static BPMCondition foreignOIDCondition(final String column,final BPMObjectIDImpl oID) {
	    return new BPMCondition()
        {
            // Example: column "PARENT_OID" gives "( PARENT_OID = ? )".
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                BPMMapping.writeObjectID(aPStmt, aStartParam, oID);
            }
        };
    }
	
	public static BPMCondition foreignOIDAndIntCondition(final String column,final BPMObjectIDImpl oID,final String column2,final int intValue) {
	    return new BPMCondition()
        {
            // Example: columns "A" and "B" give "( A = ? ) And ( B= ?)", which is the OID first
            // and the int second.
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? )").append(" And ( ").append(column2).append("= ?)").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                BPMMapping.writeObjectID(aPStmt, aStartParam, oID);
                // The OID takes a single placeholder, so the int goes to the very next index.
                aPStmt.setInt(aStartParam+1, intValue);
            }
        };
    }

	/**
	 * This method returns a condition for checking a foreign key.
	 * @param oidColumn the column to test
	 * @param oIDs the OIDs to test for
	 * @return the created condition
	 */
	public static BPMCondition foreignOIDsCondition(final String oidColumn, Collection oIDs) {
		// Same batching as multipleOIDsCondition, but the column name is supplied directly rather
		// than taken from a mapping.
		return new MultipleOIDsCondition(oidColumn, oIDs, 262);
	}
	
	/**
	 * This method returns a condition chain based on two foreign keys.
	 * @param column1 the first foreign key column
	 * @param oID1 the OID which must match in the first foreign key
	 * @param column2 the second foreign key column
	 * @param oID2 the OID which must match in the second foreign key
	 * @return the created condition
	 */
	public static BPMCondition twoForeignOIDCondition(final String column1, final BPMObjectIDImpl oID1, final String column2, final BPMObjectIDImpl oID2) {
		return new BPMCondition ()
		{
			// Built on the first call and cached; the inputs are final, so the cached text never
			// goes stale.
			private String conditionClause = null;

			public String getConditionClause() {
				if (conditionClause == null) {
					StringBuffer sb = new StringBuffer();
					sb.append("(").append(column1).append(" = ?)");
					sb.append("AND (").append(column2).append(" = ?)");
					conditionClause = sb.toString();
				}
			return conditionClause;
			}
			
			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException  {
					// oID1 fills the column1 placeholder and oID2 the column2 placeholder, at
					// consecutive indexes.
					BPMMapping.writeObjectID(aPStmt, aStartParam, oID1); 
					BPMMapping.writeObjectID(aPStmt, aStartParam + 1, oID2);
			}
		};
	}

	/**
	 * This method returns a condition for checking if an objectField
	 * contains a special state of activity.
	 * @return the created condition
	 */
	public static BPMCondition isActiveCondition() {
		// The column name IS_ACTIVE and the value 'Y' are fixed in the SQL text, so no parameter
		// is bound.
		return new BPMCondition() {
            private final String conditionClause = "(IS_ACTIVE = 'Y')";

            public String getConditionClause() {
                return "(IS_ACTIVE = 'Y')";
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
            }
        };
	}

	/**
	 * This method returns a condition which lists the result in an ordered list.
	 * @param column the ordering column
	 * @return the created condition
	 */
	public static BPMCondition orderedCondition(final String column) {
		return new BPMCondition() {
			// "1=1" is a neutral term when this condition is embedded in another clause; it adds
			// no filter and no placeholder.
			public String getConditionClause() {
				return "1=1";
			}
			
			// This where clause has no WHERE keyword, only ORDER BY, so a statement using it alone
			// is ordered but not filtered.
			public String getWhereClause() {
				StringBuffer buf = new StringBuffer();
				buf.append("ORDER BY ");
				buf.append(column);
				return buf.toString();
			}

			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			}
		};
	}
	
	/**
	 * This method returns a condition which tests if an objectField is 
	 * in a special timespan and which lists the result in an ordered list.
	 * @param since the compared modified value
	 * @return the created condition
	 */
	public static BPMCondition orderedModifiedSinceCondition(final long since) {
	    return new BPMCondition()
        {
            public String getConditionClause()
            {
                // The column name MODIFIED is fixed here, not passed in.
                return "(MODIFIED >= ?)";
            }

            public String getWhereClause()
            {
                // The where clause repeats the condition clause and adds a descending order on
                // MODIFIED; both forms have exactly one placeholder.
                return "WHERE (MODIFIED >= ?) ORDER BY MODIFIED DESC";
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                aPStmt.setLong(aStartParam, since);
            }
        };
    }
	
	/**
	 * Selects rows at or before fromTime for one OID (or for a null OID column), ordered by
	 * timeColumn in the direction given by orderType. Where the DBMS allows it, the result is
	 * limited to n rows.
	 */
	public static BPMCondition fetchPreviousNByObjectiveOIDCondition(final String timeColumn, 
			                                                         final long fromTime, 
			                                                         final int n,
			                                                         final String orderType,
			                                                         final String OIDColumn,
                                                                     final BPMObjectIDImpl objective_OID) {
		return new BPMCondition() {
			public String getConditionClause() {					    
				// Example: timeColumn "TS", OIDColumn "OBJ" and a non-null OID give "( TS <= ?)
				// AND ( OBJ = ?)".
				return new StringBuffer().append("( ").append(timeColumn).append(" <= ?) AND ").append(getOIDClause()).toString();
	              
			}
			
			private String  getOIDClause() {
				// The clause form depends on whether the OID is null, and fillCondition must
				// follow the same decision, or the placeholder count and bound values will differ.
				if(objective_OID != null)
					return new StringBuffer().append("( ").append(OIDColumn).append(" = ?)").toString();
				else
					return new StringBuffer().append("( ").append(OIDColumn).append(" is null)").toString();
			}
			
			public String getWhereClause() {
                        // orderType is appended verbatim after the column name, so it must be a
                        // valid SQL sort direction.
                        String result = new StringBuffer().append("WHERE ").append(getConditionClause()).append(" ORDER BY ")
                                .append(timeColumn).append(" ").append(orderType).toString();
                        // The FETCH FIRST limit is added only when getDBMS() returns 1001, 1005 or
                        // 1006; for any other value the where clause puts no limit on the row
                        // count.
                        if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES
                                || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS){
				// n > 1 uses "ROWS" and n == 1 uses "ROW"; with n of zero or below, no limit is
				// added.
				if(n > 1)
                                result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROWS ONLY").toString();
				else if (n == 1) 
                                result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROW ONLY").toString();
			}
			return result;
            }
			
			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
					int nextParam = aStartParam;
					// fromTime is always the first parameter because the time test comes first in
					// the clause.
					aPStmt.setLong(nextParam++, fromTime);
					// a null OID is matched with "is null" and has no parameter
					if(objective_OID != null)
						BPMMapping.writeObjectID(aPStmt, nextParam++, objective_OID);
			}
		};
	 }

	/**
	 * Mirror of fetchPreviousNByObjectiveOIDCondition with ">=", which selects rows at or after
	 * fromTime.
	 */
	public static BPMCondition fetchNextNByObjectiveOIDCondition(final String timeColumn, 
                                                                 final long fromTime, 
                                                                 final int n,
                                                                 final String orderType,
                                                                 final String OIDColumn,
                                                                 final BPMObjectIDImpl objective_OID) {
        return new BPMCondition() {
			public String getConditionClause() {					    
				// Example: timeColumn "TS" and a null OID give "( TS >= ?) AND ( OBJ is null)",
				// which has one placeholder.
				return new StringBuffer().append("( ").append(timeColumn).append(" >= ?) AND ").append(getOIDClause()).toString();
			}
			
			private String  getOIDClause() {
				if(objective_OID != null)
					return new StringBuffer().append("( ").append(OIDColumn).append(" = ?)").toString();
				else
					return new StringBuffer().append("( ").append(OIDColumn).append(" is null)").toString();
			}

			public String getWhereClause() {
			                String result = new StringBuffer().append("WHERE ").append(getConditionClause()).append(" ORDER BY ")
			                        .append(timeColumn).append(" ").append(orderType).toString();
			                // As in the previous-N variant, the row limit is added only for
			                // getDBMS() values 1001, 1005 and 1006.
			                if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 
			                        || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES
                                    || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS){
			    	        if(n > 1)
			    		        result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROWS ONLY").toString();
			    	        else if (n == 1) 
                            result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROW ONLY").toString();
			    }
			    return result;
			}

			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
				int nextParam = aStartParam;
				// The time bound is always bound first, followed by the OID only when it is not
				// null.
				aPStmt.setLong(nextParam++, fromTime);
				// a null OID is matched with "is null" and has no parameter
				if(objective_OID != null)
					BPMMapping.writeObjectID(aPStmt, nextParam++, objective_OID);
			}
		};
    }
	
	/**
	 * Previous-N variant with an extra equality test on an int column, which comes after the time
	 * and OID tests.
	 */
	public static BPMCondition fetchPreviousNByObjectiveOIDAndIntCondition(final String timeColumn, 
			                                                         final long fromTime, 
			                                                         final int n,
			                                                         final String orderType,
			                                                         final String OIDColumn,
                                                                     final BPMObjectIDImpl objective_OID,
												                     final String intColumn,
					 									             final int intValue) {
		return new BPMCondition() {
			public String getConditionClause() {					    
				// Example: "( TS <= ?) AND ( OBJ = ?) AND PRIO = ?". The int test has no
				// parentheses of its own.
				return new StringBuffer().append("( ").append(timeColumn).append(" <= ?) AND ").append(getOIDClause()).append(" AND ").append(intColumn).append(" = ?").toString();
	              
			}
			
			private String  getOIDClause() {
				if(objective_OID != null)
					return new StringBuffer().append("( ").append(OIDColumn).append(" = ?)").toString();
				else
					return new StringBuffer().append("( ").append(OIDColumn).append(" is null)").toString();
			}
			
			public String getWhereClause() {
                        String result = new StringBuffer().append("WHERE ").append(getConditionClause()).append(" ORDER BY ")
                                .append(timeColumn).append(" ").append(orderType).toString();
                        if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 
                                || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES
                                || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS) {
				if(n > 1)
                                result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROWS ONLY").toString();
				else if (n == 1) 
                                result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROW ONLY").toString();
			}
			return result;
            }
			
			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
					int nextParam = aStartParam;
					aPStmt.setLong(nextParam++, fromTime);
					// a null OID is matched with "is null" and has no parameter
					if(objective_OID != null)
						BPMMapping.writeObjectID(aPStmt, nextParam++, objective_OID);
					// The int is bound last, so its index depends on whether an OID placeholder
					// came before it: aStartParam + 2 with an OID, aStartParam + 1 without.
					aPStmt.setInt(nextParam++, intValue);
			}
		};
	 }
	
	/**
	 * Next-N variant with the same trailing int test as the previous-N one.
	 */
	public static BPMCondition fetchNextNByObjectiveOIDAndIntCondition(final String timeColumn, 
																	   final long fromTime, 
																	   final int n,
																	   final String orderType,
																	   final String OIDColumn,
																	   final BPMObjectIDImpl objective_OID,
																	   final String intColumn,
																	   final int intValue) {
        return new BPMCondition() {
			public String getConditionClause() {					    
				return new StringBuffer().append("( ").append(timeColumn).append(" >= ?) AND ").append(getOIDClause()).append(" AND ").append(intColumn).append(" = ?").toString();
			}
			
			private String  getOIDClause() {
				if(objective_OID != null)
					return new StringBuffer().append("( ").append(OIDColumn).append(" = ?)").toString();
				else
					return new StringBuffer().append("( ").append(OIDColumn).append(" is null)").toString();
			}
			
			public String getWhereClause() {
			                String result = new StringBuffer().append("WHERE ").append(getConditionClause()).append(" ORDER BY ")
			                        .append(timeColumn).append(" ").append(orderType).toString();
			                if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 
			                        || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES
                                    || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS) {
			    	        if(n > 1)
			    		        result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROWS ONLY").toString();
			    	        else if (n == 1) 
                            result = new StringBuffer().append(result).append(" FETCH FIRST ").append(n).append(" ROW ONLY").toString();
			    }
			    return result;
			}

			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
				int nextParam = aStartParam;
				aPStmt.setLong(nextParam++, fromTime);
				// a null OID is matched with "is null" and has no parameter
				if(objective_OID != null)
					BPMMapping.writeObjectID(aPStmt, nextParam++, objective_OID);
				// Same rule: the int index shifts down by one when objective_OID is null.
				aPStmt.setInt(nextParam++, intValue);
			}
		};
    }
	



	/**
	 * This method returns a condition which selects entries, where your search string 
	 * occured at the beginning or occured everywhere.
	 * @param column the column to test
	 * @param pattern the Pattern which must be contained in the column
	 * @param startsWithOnly if you want searches only e.g. of the form 'xyz%' instead of '%xyz%' set to true
	 * @return the created condition
	 */
	public static BPMCondition orderedColumnPatternCondition(String column, String pattern, boolean startsWithOnly) {
		// The column and pattern are checked here so that the condition class can build the clause
		// and LIKE pattern without null checks of its own.
		if (column == null || column.length() == 0) {
			throw new IllegalArgumentException("Column must not be null or empty String!");
		}
		if (pattern == null || pattern.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		// Only the pattern column is tested, and the result is ordered by that same column.
		return new OrderedColumnPatternCondition(column, pattern, startsWithOnly);
	}

	/**
	 * This method returns a condition which selects entries, where your search string 
	 * occured at the beginning or occured everywhere and a column has to match with a locale.
	 * @param column the column to test for the locale
	 * @param locale the locale to test for the first column
	 * @param column2 the second column to test for the pattern
	 * @param pattern the pattern which must be contained in the column
	 * @param startsWithOnly if you want searches only e.g. of the form 'xyz%' instead of '%xyz%' set to true
	 * @return the created condition
	 */
	public static BPMCondition orderedLocaleAndColumnPatternCondition(String column, Locale locale, String column2, String pattern, boolean startsWithOnly) {
		// Both columns, the locale and the pattern are required; any null or empty value throws
		// IllegalArgumentException before construction.
		if (column == null || column.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column2 == null || column2.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (locale == null) {
			throw new IllegalArgumentException("Locale must not be null or empty String!");
		}
		if (pattern == null || pattern.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		// Parameter order in the built statement: locale, then pattern.
		return new OrderedLocaleAndColumnPatternCondition(column, locale, column2, pattern, startsWithOnly);
	}
	
	/**
	 * This method returns a condition which selects entries, which contains the search string 
	 * everywhere and a column has to match a typed object with a locale.
     * 
	 * @param remoteJoinTable the table joined by a sub select
	 * @param localJoinColumn the local column matched against the sub select
	 * @param remoteJoinColumn the column selected from the joined table
     * @param column1 the first column to test for the type
     * @param type the object type to test for the first column
     * @param column the second column to test for the locale
     * @param locale the locale to test for the second column
     * @param column2 the third column to search for the pattern
     * @param pattern the pattern which must be contained in the column
     * @param startsWithOnly if you want searches only e.g. of the form 'xyz%' instead of 
     *                       '%xyz%' set to true
     * @return the created condition
	 */
	public static BPMCondition jointTypedOrderedLocaleAndColumnPatternCondition(final String remoteJoinTable, 
			                                                                   final String localJoinColumn, 
			                                                                   final String remoteJoinColumn, 
			                                                                   final String column1, 
			                                                                   final BPMResourceType type, 
			                                                                   final String column, 
			                                                                   final Locale locale,
			                                                                   final String column2, 
			                                                                   final String pattern, 
			                                                                   final boolean startsWithOnly) {
		// Every string argument is rejected when null or empty, and type and locale are rejected
		// when null, before any SQL text is built.
		if (remoteJoinTable == null || remoteJoinTable.length() == 0) {
			throw new IllegalArgumentException("RemoteJoinTable must not be null or empty String!");
		}
		if (localJoinColumn == null || localJoinColumn.length() == 0) {
			throw new IllegalArgumentException("LocalJoinColumn must not be null or empty String!");
		}
		if (remoteJoinColumn == null || remoteJoinColumn.length() == 0) {
			throw new IllegalArgumentException("RemoteJoinColumn must not be null or empty String!");
		}
		if (column1 == null || column1.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column == null || column.length() == 0) {
			throw new IllegalArgumentException("Column2 must not be null or empty String!");
		}
		if (column2 == null || column2.length() == 0) {
			throw new IllegalArgumentException("Column3 must not be null or empty String!");
		}
		if (type == null) {
			throw new IllegalArgumentException("Resource type must not be null!");
		}
		if (locale == null) {
			throw new IllegalArgumentException("Locale must not be null!");
		}
		if (pattern == null || pattern.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		// Parameter order in the built statement: resource type (sub-select), locale, then
		// pattern.
		return new JointTypedOrderedLocaleAndColumnPatternCondition(
				remoteJoinTable,
				localJoinColumn,
				remoteJoinColumn,
				column1,
				type,
				column,
				locale,
				column2,
				pattern,
				startsWithOnly
			);
	}
	
	/**
	 * Resource-type test on column1 plus a pattern search on column; parameter order is resource
	 * type, then pattern.
	 */
	public static BPMCondition orderedResourceTypeAndColumnPatternCondition(String column1, BPMResourceType rt, String column, String pattern, boolean startsWithOnly) {
		if (column1 == null || column1.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column == null || column.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (rt == null) {
			throw new IllegalArgumentException("PMFResourceType must not be null or empty String!");
		}
		if (pattern == null || pattern.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		return new OrderedResourceTypeAndColumnPatternCondition(column1, rt, column, pattern, startsWithOnly);
	}
	
	/**
	 * This method returns a condition which tests all columns of the corresponding
	 * table for equality.
	 * @param mapping the BPMDataStoreMapping for the used table
	 * @param resourceImpl the resource
	 * @return the created condition
	 */
	public static BPMCondition identityCondition(final BPMDataStoreMapping mapping, final BPMResourceImpl resourceImpl) {
		// Matches a row whose every mapped column equals the value taken from resourceImpl.
		return new BPMCondition() {
			public String getConditionClause() {
				StringBuffer retValue = new StringBuffer(100);
				createConditionClause(retValue);
				return retValue.toString();
			}
	    	
			public String getWhereClause() {
	            StringBuffer retValue = new StringBuffer(100);
	            retValue.append("WHERE ");
	            createConditionClause(retValue);
	            return retValue.toString();
	        }
		
			public void createConditionClause(StringBuffer aConditionBuffer) {
				// Example: columns {"A","B","C"} give "A=? AND B=? AND C=?". There is one
				// placeholder per mapping column, in mapping order.
				for (int i = 0; i < mapping.columns.length; i++) {
	            	aConditionBuffer.append(mapping.columns[i]);
	            	aConditionBuffer.append("=?");
	            	if ( i < mapping.columns.length - 1) {
	            		aConditionBuffer.append(" AND ");
	            	}
	            }
			}
	    	
			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
				// putValues must bind the values in the same column order used by
				// createConditionClause.
				mapping.putValues(resourceImpl, aPStmt, aStartParam);
			}

		};
	}
	
	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param type the resource type of the IDs returned from the query
	 * @param parentOIDs the parents for the recursion
	 * @return the created condition
	 */
	public static BPMCondition recursiveParentCondition(String tableName, BPMResourceType type, List parentOIDs) {
		// Defaults to results that are not ordered.
		return recursiveParentCondition(tableName, type, parentOIDs, false);
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param type the resource type of the IDs returned from the query
	 * @param parentCondition the condition to select initial parent OIDs
	 * @return the created condition
	 */
	public static BPMCondition recursiveParentCondition(String tableName, BPMResourceType type, BPMCondition parentCondition) {
		// Defaults to results that are not ordered.
		return recursiveParentCondition(tableName, type, parentCondition, false);
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param type the resource type of the IDs returned from the query
	 * @param parentOIDs the parents for the recursion
	 * @param orderedResults if the result should be ordered
	 * @return the created condition
	 */
	public static BPMCondition recursiveParentCondition(String tableName, BPMResourceType type, List parentOIDs, boolean orderedResults) {
		// An empty parent list throws here; the recursion needs at least one starting OID.
		if(tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if(parentOIDs == null || parentOIDs.size() == 0) {
			throw new IllegalArgumentException("Parent OID list must not be empty!");
		}
		// When getDBMS() returns 1002, the hierarchy walk is done inside the database with CONNECT
		// BY. Otherwise it is computed in prepare() by repeated queries, and the result is then
		// batched like a multiple-OIDs condition.
		if(BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_ORACLE) {
			return new RecursiveParentConditionOracle(tableName, parentOIDs);
		} else {
			return new RecursiveParentCondition(tableName, type, parentOIDs, orderedResults, 262);
		}
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param type the resource type of the IDs returned from the query
	 * @param parentCondition the condition to select initial parent OIDs
	 * @param orderedResults if the result should be ordered
	 * @return the created condition
	 */
	public static BPMCondition recursiveParentCondition(String tableName, BPMResourceType type, BPMCondition parentCondition, boolean orderedResults) {
		// This overload always uses RecursiveParentCondition, whatever getDBMS() returns; the
		// starting OIDs are selected in prepare() by running parentCondition.
		if(tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if(parentCondition == null) {
			throw new IllegalArgumentException("InitialCondition list must not be empty!");
		}
		return new RecursiveParentCondition(tableName, type, parentCondition, orderedResults, 262);
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set. Secondary parents (f.e. process parents of activities)
	 * are also taken into account.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param secondParentColumn the column containing the seconds parents (f.e. process parent)
	 * @param type the resource type of the IDs returned from the query
	 * @param parentOIDs the parents for the recursion
	 * @return the created condition
	 */
	public static BPMCondition recursive2ParentsCondition(String tableName, String secondParentColumn, BPMResourceType type, List parentOIDs) {
		// Defaults to results that are not ordered.
		return recursive2ParentsCondition(tableName, secondParentColumn, type, parentOIDs, false);
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set. Secondary parents (f.e. process parents of activities)
	 * are also taken into account.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param secondParentColumn the column containing the seconds parents (f.e. process parent)
	 * @param type the resource type of the IDs returned from the query
	 * @param parentCondition the condition to select initial parent OIDs
	 * @return the created condition
	 */
	public static BPMCondition recursive2ParentsCondition(String tableName, String secondParentColumn, BPMResourceType type, BPMCondition parentCondition) {
		// Defaults to results that are not ordered.
		return recursive2ParentsCondition(tableName, secondParentColumn, type, parentCondition, false);
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set. Secondary parents (f.e. process parents of activities)
	 * are also taken into account.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param secondParentColumn the column containing the seconds parents (f.e. process parent)
	 * @param type the resource type of the IDs returned from the query
	 * @param parentOIDs the parents for the recursion
	 * @param orderedResults if the result should be ordered
	 * @return the created condition
	 */
	public static BPMCondition recursive2ParentsCondition(String tableName, String secondParentColumn, BPMResourceType type, List parentOIDs, boolean orderedResults) {
		// All three arguments are required; the second-parent column name goes into the SQL text
		// verbatim.
		if(tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if(secondParentColumn == null || secondParentColumn.length() == 0) {
			throw new IllegalArgumentException("SecondParentColumn must not be null!");
		}
		if(parentOIDs == null || parentOIDs.size() == 0) {
			throw new IllegalArgumentException("Parent OID list must not be empty!");
		}
		// As in recursiveParentCondition, getDBMS() value 1002 selects the CONNECT BY form and any
		// other value selects the prepare() walk.
		if(BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_ORACLE) {
			return new Recursive2ParentsConditionOracle(tableName, secondParentColumn, parentOIDs);
		} else {
			return new Recursive2ParentsCondition(tableName, secondParentColumn, type, parentOIDs, orderedResults, 262);
		}
	}

	/**
	 * This method returns a condition for recursively searching the parents
	 * of an initial set. Secondary parents (f.e. process parents of activities)
	 * are also taken into account.
	 * 
	 * @param tableName the table name of the parent-child-relations
	 * @param secondParentColumn the column containing the seconds parents (f.e. process parent)
	 * @param type the resource type of the IDs returned from the query
	 * @param parentCondition the condition to select initial parent OIDs
	 * @param orderedResults if the result should be ordered
	 * @return the created condition
	 */
	public static BPMCondition recursive2ParentsCondition(String tableName, String secondParentColumn, BPMResourceType type, BPMCondition parentCondition, boolean orderedResults) {
		if(tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if(secondParentColumn == null || secondParentColumn.length() == 0) {
			throw new IllegalArgumentException("SecondParentColumn must not be null!");
		}
		if(parentCondition == null) {
			throw new IllegalArgumentException("InitialCondition list must not be empty!");
		}
		// Like the parentCondition overload of recursiveParentCondition, this one never uses the
		// CONNECT BY form.
		return new Recursive2ParentsCondition(tableName, secondParentColumn, type, parentCondition, orderedResults, 262);
	}

    /**
     * Parameter order: resource type first, then OID, matching the order of column1 and column2 in
     * the clause.
     */
    public static BPMCondition resourceTypeAndforeignOIDCondition(final String column1,
                                                                  final BPMResourceType resourceType,
                                                                  final String column2,
                                                                  final BPMObjectIDImpl oID) {
        return new BPMCondition() {
            private final String conditionClause
                = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ").append("( ").append(column2)
                        .append(" = ? )").toString();

            public String getConditionClause() {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
                int nextParam = aStartParam;
                BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
                BPMMapping.writeObjectID(aPStmt, nextParam++, oID);
            }
        };
    }

    /**
     * The last column is tested with "<>", so rows match only when column4 differs from state.
     */
    public static BPMCondition resourceTypeAndResourceOIDAndStringAndIntCondition(final String column1,
                                                                                  final BPMResourceType resourceType,
                                                                                  final String column2,
                                                                                  final BPMObjectIDImpl oID,
                                                                                  final String column3,
                                                                                  final String message,
                                                                                  final String column4,
                                                                                  final int state) {
        return new BPMCondition() {
            private final String conditionClause = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ")
                    .append("( ").append(column2).append(" = ? )").append(" AND ").append("( ").append(column3).append(" = ? )")
                    .append(" AND ").append("( ").append(column4).append(" <> ? )").toString();

            public String getConditionClause() {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
                // Bound in clause order: type, OID, message string, then state.
                int nextParam = aStartParam;
                BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
                BPMMapping.writeObjectID(aPStmt, nextParam++, oID);
                aPStmt.setString(nextParam++, message);
                aPStmt.setInt(nextParam++, state);
            }
        };
    }

    /**
     * Clause and parameter order: column1 with the resource type, column2 with oID, column3 with
     * objectID.
     */
    public static BPMCondition resourceTypeAndResourceOIDAndObjectIDCondition(final String column1,
                                                                              final BPMResourceType resourceType,
                                                                              final String column2,
                                                                              final BPMObjectIDImpl oID,
                                                                              final String column3,
                                                                              final BPMObjectIDImpl objectID) {
        return new BPMCondition() {
            private final String conditionClause = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ")
                    .append("( ").append(column2).append(" = ? )").append(" AND ").append("( ").append(column3).append(" = ? )")
                    .toString();

            public String getConditionClause() {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
                int nextParam = aStartParam;
                BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
                BPMMapping.writeObjectID(aPStmt, nextParam++, oID);
                BPMMapping.writeObjectID(aPStmt, nextParam++, objectID);
            }
        };
    }

    /**
     * Four placeholders, bound in order: type, aOID, bOID, cOID.
     */
    public static BPMCondition resourceTypeAndResourceOIDAndObjectIDAndObjectIDCondition(final String column1,
                                                                                         final BPMResourceType resourceType,
                                                                                         final String column2,
                                                                                         final BPMObjectIDImpl aOID,
                                                                                         final String column3,
                                                                                         final BPMObjectIDImpl bOID,
                                                                                         final String column4,
                                                                                         final BPMObjectIDImpl cOID) {
        return new BPMCondition() {
            private final String conditionClause = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ")
                    .append("( ").append(column2).append(" = ? )").append(" AND ").append("( ").append(column3).append(" = ? )")
                    .append(" AND ").append("( ").append(column4).append(" = ? )").toString();

            public String getConditionClause() {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
                int nextParam = aStartParam;
                BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
                BPMMapping.writeObjectID(aPStmt, nextParam++, aOID);
                BPMMapping.writeObjectID(aPStmt, nextParam++, bOID);
                BPMMapping.writeObjectID(aPStmt, nextParam++, cOID);
            }
        };
    }

    /**
     * Parameter order: type, OID, then the string value for column3.
     */
    public static BPMCondition resourceTypeAndResourceOIDAndStringCondition(final String column1, final BPMResourceType resourceType,
                                                                            final String column2, final BPMObjectIDImpl oID, final String column3,
                                                                            final String stringValue) {
        return new BPMCondition() {
            private final String conditionClause = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ")
                    .append("( ").append(column2).append(" = ? )").append(" AND ").append("( ").append(column3).append(" = ? )")
                    .toString();

            public String getConditionClause() {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
                int nextParam = aStartParam;
                BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
                BPMMapping.writeObjectID(aPStmt, nextParam++, oID);
                aPStmt.setString(nextParam++, stringValue);
            }
        };
    }

    /**
     * Two placeholders, the resource type first and then the string.
     */
    public static BPMCondition resourceTypeAndStringCondition(final String column1, final BPMResourceType resourceType,
                                                              final String column3, final String stringValue) {
        return new BPMCondition() {
            private final String conditionClause
                = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ").append("( ").append(column3)
                        .append(" = ? )").toString();

            public String getConditionClause() {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
                int nextParam = aStartParam;
                BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
                aPStmt.setString(nextParam++, stringValue);
            }
        };
    }
	
	public static BPMCondition resourceTypeAndOIDCondition(final String column1, final BPMResourceType resourceType,
            final String column2, final BPMObjectIDImpl oID) {
		return new BPMCondition() {
			private final String conditionClause
			= new StringBuffer().append("( ").append(column1).append(" = ? )")
								.append(" AND ")
								.append("( ").append(column2).append(" = ? )").toString();

			public String getConditionClause() {
				return conditionClause;
			}

			public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
				if( oID != null) {
					int nextParam = aStartParam;
					BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
					BPMMapping.writeObjectID(aPStmt, nextParam++, oID);
				}
			}
		};
	}
	
	/**
	 * Example: columnName "RES_TYPE" gives the where clause "WHERE RES_TYPE = ?".
	 */
	public static BPMCondition resourceTypeCondition(final String columnName,final BPMResourceType resType){
	    return new BPMCondition()
        {
            public String getConditionClause()
            {
                StringBuffer retValue = new StringBuffer(100);
                createConditionClause(retValue);
                return retValue.toString();
            }

            public String getWhereClause()
            {
                StringBuffer retValue = new StringBuffer(100);
                retValue.append("WHERE ");
                createConditionClause(retValue);
                return retValue.toString();
            }

            public void createConditionClause(StringBuffer aConditionBuffer)
            {
                aConditionBuffer.append(columnName);
                aConditionBuffer.append(" = ?");
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                // The type is written through BPMDataStoreMapping.writeResourceType, so its stored
                // form follows that mapping.
                BPMDataStoreMapping.writeResourceType(aPStmt, aStartParam, resType);
            }
        };
	}
	
	/**
	 * Wraps another condition in literal text, for example prefix "NOT (" and suffix ")" around
	 * "(A = ?)". Prefix and suffix must not add placeholders, because only the wrapped condition's
	 * parameters are bound. Null arguments throw IllegalArgumentException.
	 */
	public static BPMCondition wrapCondition(BPMCondition originalCondition, String conditionClausePrefix, String conditionClauseSuffix) {
		if (originalCondition == null) {
			throw new IllegalArgumentException("Original Condition must not be null!");
		}
		if (conditionClausePrefix == null) {
			throw new IllegalArgumentException("ConditionClausePrefix must not be null!");
		}
		if (conditionClauseSuffix == null) {
			throw new IllegalArgumentException("ConditionClauseSuffix must not be null!");
		}
		return new ConditionWrapper(originalCondition, conditionClausePrefix, conditionClauseSuffix);
	}
	
	/**
     * This method returns a condition for checking if an objectField
     * contains a special String and an int column contains a special int.
     * @param column the name of the column containing the object field
     * @param value the searched object field
     * @param intcolumn the name of the int column
     * @param intValue the searched int value
     * @return the created condition
     */
    public static BPMCondition stringValueAndIntValueCondition(final String column, final String value, final String intcolumn, final int intValue) {
        // Two placeholders, the string first and then the int.
        return new BPMCondition()
        {
            private final String conditionClause
                = new StringBuffer().append("(").append(column).append(" = ?) AND ").append("(").append(intcolumn).append("= ?)").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                int nextParam = aStartParam;
                aPStmt.setString(nextParam++, value);
                aPStmt.setInt(nextParam++, intValue);
            }
        };
    }
    
    /**
     * This method returns a condition checking whether any of multiple columns 
     * contains a special String.
     * @param column1 the name of the first column
     * @param column2 the name of the second column
     * @param column3 the name of the third column
     * @param value the searched object field
     * @return the created condition
     */
    public static BPMCondition multiStringValueCondition(final String column1, final String column2, final String column3, final String value) {
    	 // One value is compared against three columns, so it is bound three times, once for each
    	 // placeholder.
    	 return new BPMCondition()
        {
            private final String conditionClause
            = new StringBuffer().append("(").append(column1).append(" = ?) or (").append(column2)
            					.append(" = ?) or (").append(column3).append(" = ?)").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                int nextParam = aStartParam;
                aPStmt.setString(nextParam++, value);
                aPStmt.setString(nextParam++, value);
                aPStmt.setString(nextParam++, value);
            }
        };
    }
    
    /**
     * This method returns a condition for checking if an int column
     * contains a special value and a long column is greater than or equal to the searched long.
     * @param intColumn the name of the int column
     * @param intValue the searched int value
     * @param longColumn the name of the long column
     * @param longValue the lower bound for the long column
     * @param orderColumn the column to order on in descending mode
     * @return the created condition
     */
    public static BPMCondition orderedIntValueAndGreaterLongValueCondition(final String intColumn, final int intValue, final String longColumn, final long longValue, final String orderColumn) {
        return new BPMCondition()
        {
            // The ORDER BY is part of the condition clause itself, so any text appended after this
            // clause would follow the ORDER BY.
            private final String conditionClause
                = new StringBuffer().append("(").append(intColumn).append(" = ?) AND ").append("(").append(longColumn).append(" >= ?)")
                        .append("ORDER BY ").append(orderColumn).append(" DESC").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                int nextParam = aStartParam;
                // The int is bound before the long, matching the placeholder order; the ORDER BY
                // adds no placeholder.
                aPStmt.setInt(nextParam++, intValue);
                aPStmt.setLong(nextParam++, longValue);
            }
        };
    }
    
    /**
     * This method returns a condition for checking if a long column
     * contains a special long and an int column contains a special int.
     * @param longColumn1 the name of the long column
     * @param longValue1 the searched long value
     * @param intColumn2 the name of the int column
     * @param intValue2 the searched int value
     * @return the created condition
    */
    public static BPMCondition longValueAndIntValueCondition(final String longColumn1, final long longValue1, final String intColumn2, final int intValue2) {
        return new BPMCondition()
        {
            // Example: "(START = ?) AND (STATE = ?)"; the long is bound first.
            private final String conditionClause
                = new StringBuffer().append("(").append(longColumn1).append(" = ?) AND ").append("(").append(intColumn2).append(" = ?)")
                        .toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                int nextParam = aStartParam;
                aPStmt.setLong(nextParam++, longValue1);
                aPStmt.setInt(nextParam++, intValue2);
            }
        };
    }
    
	/**
	 * This method returns a condition for checking a foreign key.
	 * @param column the column to test
	 * @param oID the OID to test for
	 * @param OrderColumn the column to order on
	 * @return the created condition
	 */
	public static BPMCondition foreignOIDAndOrderCondition(final String column,final BPMObjectIDImpl oID, final String OrderColumn) {
	    return new BPMCondition()
        {
            // As with orderedIntValueAndGreaterLongValueCondition, the ORDER BY sits inside the
            // condition clause and adds no placeholder.
            private final String conditionClause = new StringBuffer().append("( ").append(column).append(" = ? ) order by ").append(OrderColumn).toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
                BPMMapping.writeObjectID(aPStmt, aStartParam, oID);
            }
        };
    }

	/**
	 * This method returns a condition for checking a resource type, two foreign keys and an int value.
	 * @param column1 the resource type column to test
	 * @param resourceType the resource type to test for
	 * @param oidCol1 the first OID column to test
	 * @param oID1 the OID to test for in the first OID column
	 * @param oidCol2 the second OID column to test
	 * @param oID2 the OID to test for in the second OID column
	 * @param intCol the int column to test
	 * @param intVal the Integer value to test for
	 * @return the created condition
	 */
	public static BPMCondition resourceTypeAndTwoOIDAndIntCondition(final String column1,final BPMResourceType resourceType, final String oidCol1,final BPMObjectIDImpl oID1, final String oidCol2, final BPMObjectIDImpl oID2, final String intCol,final int intVal) {
	    return new BPMCondition()
        {
            // Four placeholders in the order type, oidCol1, oidCol2, intCol; fillCondition binds
            // them in the same order.
            private final String conditionClause = new StringBuffer().append("( ").append(column1).append(" = ? )").append(" AND ").append("( ").append(oidCol1).append(" = ? )").append(" AND ").append("( ").append(oidCol2).append(" = ? )").append(" AND ").append("( ").append(intCol).append(" = ? )").toString();

            public String getConditionClause()
            {
                return conditionClause;
            }

            public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException
            {
            	int nextParam=aStartParam;
            	BPMMapping.writeResourceType(aPStmt, nextParam++, resourceType);
            	BPMMapping.writeObjectID(aPStmt, nextParam++, oID1);
            	BPMMapping.writeObjectID(aPStmt, nextParam++, oID2);
            	aPStmt.setInt(nextParam++, intVal);
            }
        };
    }
	
	/**
	 * IN-list condition over a collection of OIDs, split into batches of at most
	 * maxAmountOfParamsPerStmt placeholders. The caller runs the statement once per batch,
	 * rebuilding the clause and calling fillCondition each time, and moves on with nextClause()
	 * until it returns false.
	 */
	private static class MultipleOIDsCondition extends BPMCondition {
		protected String conditionClausePrefix;
		protected String conditionClauseSuffix;
		protected Collection oIDs;
		/**
		 * position is the index of the first OID in the current batch; count is how many
		 * placeholders the current clause holds.
		 */
		protected int position;
		protected int count;
		protected int maxAmountOfParamsPerStmt;
		/**
		 * Created on the first fillCondition and never reset, so each call carries on where the
		 * last batch stopped. fillCondition must therefore run exactly once per batch, in batch
		 * order.
		 */
		protected Iterator iterator = null;
	    private final static Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsCondition.class);

		/**
		 * Example: column "OID" gives the prefix "(OID IN (" and the suffix "))". An empty or null
		 * collection throws IllegalArgumentException.
		 */
		public MultipleOIDsCondition(String oidColumn, Collection oIDs, int maxAmountOfParamsPerStmt) {
			if (oIDs == null || oIDs.size() == 0) {
				throw new IllegalArgumentException("OIDs must not be empty or null!");
			}
			this.maxAmountOfParamsPerStmt = maxAmountOfParamsPerStmt;
			StringBuffer sb = new StringBuffer(32);
			sb.append("(").append(oidColumn).append(" IN (");
			setConditionClause(sb.toString(), "))");
			initOIDs(oIDs);
		}

		/**
		 * For subclasses that set their own clause parts and call initOIDs later, for instance
		 * after prepare() has computed the OID list.
		 */
		protected MultipleOIDsCondition(int maxAmountOfParamsPerStmt) {
			this.maxAmountOfParamsPerStmt = maxAmountOfParamsPerStmt;
		}
		
		protected void setConditionClause(String conditionClausePrefix, String conditionClauseSuffix) {
			this.conditionClausePrefix = conditionClausePrefix;
			this.conditionClauseSuffix = conditionClauseSuffix;
		}
		
		/**
		 * Resets the batching to the first batch of the given collection.
		 */
		protected void initOIDs(Collection oIDs) {
			this.oIDs = oIDs;
			position  = 0;
			// Example with a batch size of 262: 100 OIDs give count 100, and 600 OIDs give count
			// 262 for the first batch.
			if (oIDs.size() > maxAmountOfParamsPerStmt) {
				count = maxAmountOfParamsPerStmt;
			}
			else {
				count = oIDs.size();
			}
			// Builds the full OID list only when the log level is enabled, so large collections
			// cost nothing otherwise.
			if (logger.isLogging(112)) {
				StringBuffer oidsBuffer = new StringBuffer();
				Iterator iter = oIDs.iterator();
				oidsBuffer.append("oIDs = [");
				for (int i = 0 ; i < oIDs.size() ; i++) {
					if (i > 0) {
						oidsBuffer.append(", ");
					}
					oidsBuffer.append(iter.next());
				}
				oidsBuffer.append("]");
				logger.text(112, "initOIDs", oidsBuffer.toString() + ", oIDs.size()=" + oIDs.size() + ", position=" + position + ", count=" + count);
			}
		}

		public String getWhereClause() {
			StringBuffer retValue = new StringBuffer(100);
			retValue.append("WHERE ");
			createConditionClause(retValue);
			return retValue.toString();
		}
		
		public String getConditionClause() {
			StringBuffer retValue = new StringBuffer(100);
			createConditionClause(retValue);
			return retValue.toString();
		}
		
		/**
		 * Builds the clause for the current batch only; its placeholder count always equals count.
		 */
		public void createConditionClause(StringBuffer aConditionBuffer) {
			if (logger.isLogging(112)) {
				logger.text(112, "createConditionClause", "Creating clause for position=" + position + ", count=" + count + "!");
			}
			// After the last batch, nextClause sets count to 0. The clause then becomes "(0 = 1)",
			// which matches no row and needs no parameters.
			if (count == 0) {
				if (logger.isLogging(112)) {
					logger.text(112, "createConditionClause", "Nothing to select... returning '(0=1)' instead!");
				}
				aConditionBuffer.append("(0 = 1)");
			}
			else {
				aConditionBuffer.append(conditionClausePrefix);
				// This shortcut depends on the literal 262, the batch size every factory in this
				// class passes; any other count takes the loop below.
				if (count == 262) {
					// a full batch uses the predefined placeholder list
					aConditionBuffer.append(BPMConstants.MAX_PARAMETERS_LIST);
				}
				else {
					// Example: count 3 gives "(OID IN (?, ?, ?))".
					for (int i = 0; i < count; i++) {
						if (i > 0) {
							aConditionBuffer.append(", ");
						}					
						aConditionBuffer.append("?");
					}
				}
				aConditionBuffer.append(conditionClauseSuffix);
			}
		}
	    	
		/**
		 * Binds the next count OIDs from the shared iterator to consecutive indexes starting at
		 * aStartParam.
		 */
		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			if (logger.isLogging(112)) {
				logger.text(112, "fillCondition", "Filling clause for position=" + position + ", count=" + count + "!");
			}
			if(iterator == null){
				iterator = oIDs.iterator();
			}
			for (int i = 0; i < count; i++) {
				BPMMapping.writeObjectID(aPStmt, aStartParam + i, (BPMObjectIDImpl)iterator.next());
			}
		}
		
		/**
		 * Moves to the next batch. Example with 600 OIDs and a batch size of 262: the batches are
		 * (position 0, count 262), (262, 262) and (524, 76). The fourth call returns false and
		 * leaves count at 0.
		 */
		public boolean nextClause() {
			if (logger.isLogging(112)) {
				logger.text(112, "nextClause", "position=" + position + ", count=" + count + ", oIDs.size()=" + oIDs.size() + "!");
			}
			// The current batch already reaches the end of the collection, so no batch follows.
			if (position + maxAmountOfParamsPerStmt >= oIDs.size()) {
				this.position = oIDs.size();
				this.count = 0;
				if (logger.isLogging(112)) {
					logger.text(112, "nextClause", "No further clauses!");
				}
				return false;
			}
			this.position += maxAmountOfParamsPerStmt;
			// The final batch is shorter: 600 - 524 = 76.
			if (position + maxAmountOfParamsPerStmt > oIDs.size()) {
				this.count = oIDs.size() - position;
			}
			else {
				this.count = maxAmountOfParamsPerStmt;
			}
			if (logger.isLogging(112)) {
				logger.text(112, "nextClause", "New clause is position=" + position + ", count=" + count + "!");
			}
			return true;
		}
	}
	
	/**
	 * Multiple-OIDs condition whose suffix adds one more term after the IN list. Any extra value
	 * is bound after the OID placeholders.
	 */
	private static class MultipleOIDsCustomCondition extends MultipleOIDsCondition {
		private String customValue = null;
		private String customColumn = null;
		private Integer customIntValue = null;
	    private final static Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsCondition.class);

		public MultipleOIDsCustomCondition(String oidColumn, Collection oIDs, String customSuffixColumn, int maxAmountOfParamsPerStmt) {
			super(oidColumn, oIDs, maxAmountOfParamsPerStmt);
			// Example: OID column "OID" and custom clause "STATE = 1" give "(OID IN (?, ?) AND
			// STATE = 1 )".
			conditionClauseSuffix = new StringBuffer().append(") AND ").append(customSuffixColumn).append(" )").toString();			
		}

		public MultipleOIDsCustomCondition(String oidColumn, Collection oIDs, String customSuffixColumn, int customIntValue, int maxAmountOfParamsPerStmt) {
			super(oidColumn, oIDs, maxAmountOfParamsPerStmt);
			// Same clause shape, but the custom text must contain one placeholder, which takes
			// customIntValue.
			conditionClauseSuffix = new StringBuffer().append(") AND ").append(customSuffixColumn).append(" )").toString();
			this.customIntValue = new Integer(customIntValue);			
		}

		public MultipleOIDsCustomCondition(String oidColumn, Collection oIDs, String customColumn, String customValue, int maxAmountOfParamsPerStmt) {
			super(oidColumn, oIDs, maxAmountOfParamsPerStmt);
			// Example: custom column "NAME" gives "(OID IN (?, ?) AND NAME = ? )".
			conditionClauseSuffix = new StringBuffer().append(") AND ").append(customColumn).append(" = ? )").toString();
			this.customValue = customValue;
			this.customColumn = customColumn;			
		}
				
		/**
		 * customColumn is set only by the string constructor and customIntValue only by the int
		 * constructor. With the clause-only constructor, neither is set and nothing is bound after
		 * the OIDs.
		 */
		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			super.fillCondition(aPStmt, aStartParam);
			if (customColumn != null) {
				// The index is aStartParam plus the number of OID placeholders in the current batch.
				aPStmt.setString(aStartParam + count, customValue);
			}
			else if (customIntValue != null) {
				aPStmt.setInt(aStartParam + count, customIntValue.intValue());
			}
		}		
	}

	/**
	 * Matches (resource type, OID) pairs joined by OR. Each ID takes two placeholders, so batches
	 * hold half as many IDs.
	 */
	private static class MultipleOIDsResTypesCondition extends MultipleOIDsCondition {
		private String oidColumnName;
		private String resTypeColumnName;
	    private final static Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsResTypesCondition.class);

		public MultipleOIDsResTypesCondition(String oidColumnName,
				String resTypeColumnName,
				List oidsAndTypes,
				int maxAmountOfParamsPerStmt) {
			// Passing half the limit keeps the placeholder count at or under the limit: 262 / 2 =
			// 131 IDs, which is 262 placeholders.
			super(maxAmountOfParamsPerStmt/2);
			// Checked after the super call, because the protected constructor performs no checks
			// of its own.
			if (oidsAndTypes == null || oidsAndTypes.size() == 0) {
				throw new IllegalArgumentException("Object ID collection must not " +
						"be empty or null!");
			}
			setConditionClause("(", ")");
			this.oidColumnName = oidColumnName;
			this.resTypeColumnName = resTypeColumnName;
			initOIDs(oidsAndTypes);
		}

		public void createConditionClause(StringBuffer aConditionBuffer) {
			if (logger.isLogging(112)) {
				logger.text(112, "createConditionClause", "Creating clause for position=" + position + ", count=" + count + "!");
			}
			if (count == 0) {
				if (logger.isLogging(112)) {
					logger.text(112, "createConditionClause", "Nothing to select... returning '(0=1)' instead!");
				}
				aConditionBuffer.append("(0 = 1)");
			}
			else {
				// Example: count 2 gives "(TYPE=? AND OID=?) OR (TYPE=? AND OID=?)".
				for (int i = 0; i < count; i++) {
					if (i > 0) {
						aConditionBuffer.append(" OR ");
					}
					aConditionBuffer.append("(")
									.append(resTypeColumnName)
									.append("=? AND ")
									.append(oidColumnName)
									.append("=?)");
				}
			}
		}
	    	
		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			if(iterator == null){
				iterator = oIDs.iterator();
			}
			for (int i = 0; i < count; i++) {
				// Each ID takes two consecutive indexes, aStartParam + 2*i and the one after it,
				// matching the type-then-OID order of each pair.
				BPMMapping.writeResourceTypeAndObjectID(aPStmt, aStartParam + 2*i, (BPMObjectIDImpl)iterator.next());
			}
		}
		
	}

	/**
	 * Case-insensitive LIKE search on one column, ordered by that column. The pattern is bound as
	 * a parameter with its LIKE wildcards escaped.
	 */
	private static class OrderedColumnPatternCondition extends BPMCondition {
		
		protected final String column;
		protected final String pattern;
		protected boolean startsWithOnly;

		public OrderedColumnPatternCondition(String column, String pattern, boolean startsWithOnly) {
			this.column = column;
			this.pattern = pattern;
			this.startsWithOnly = startsWithOnly; 
		}
				
		public String getConditionClause() {
			StringBuffer retValue = new StringBuffer(100);
			createConditionClause(retValue);
			return retValue.toString();
		}

		/**
		 * The ORDER BY column is the pattern column, including in subclasses, where it is the last
		 * column passed to the constructor.
		 */
		public String getWhereClause() {
			StringBuffer retValue = new StringBuffer(100);
			retValue.append("WHERE ");
			createConditionClause(retValue);
			retValue.append(" ORDER BY ");
			retValue.append(column);
			return retValue.toString();
		}

		/**
		 * For getDBMS() values 1001 and 1005, the parameter is cast to VARCHAR(255); for 1006 it
		 * is cast to VARGRAPHIC(255) CCSID 13488; otherwise it stays uncast. Each form ends with
		 * ESCAPE '\', which matches the escaping in fillCondition.
		 */
		public void createConditionClause(StringBuffer aConditionBuffer) {
		    if(BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS)
            {
                aConditionBuffer.append("(UPPER(");
                aConditionBuffer.append(column);
                aConditionBuffer.append(") LIKE UPPER( CAST(? AS VARCHAR(255)) ) ESCAPE '\\')");
            }
            else if(BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES){
                aConditionBuffer.append("(UPPER(");
			    aConditionBuffer.append(column);			
                aConditionBuffer.append(") LIKE UPPER( CAST(? AS VARGRAPHIC(255) CCSID 13488)) ESCAPE '\\')");
			}
            else{
                aConditionBuffer.append("(UPPER(");
                aConditionBuffer.append(column);
                aConditionBuffer.append(") LIKE UPPER(?) ESCAPE '\\')");
            }
		}

		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			// Backslashes must be doubled first. If this step came after the % and _ steps, it
			// would double the escapes they add, and % and _ would act as wildcards again.
			// Example: "10%_a\b" becomes "10\%\_a\\b".
			String newPattern = StringUtils.replace(pattern, "\\", "\\\\");
			newPattern = StringUtils.replace(newPattern, "%", "\\%");
			newPattern = StringUtils.replace(newPattern, "_", "\\_");
			// Example: with startsWithOnly, "abc" is bound as "abc%"; without it, "%abc%". Only
			// these added % signs act as wildcards.
			if(startsWithOnly){
				aPStmt.setString(aStartParam, new StringBuffer().append(newPattern).append("%").toString());
			}else{
				aPStmt.setString(aStartParam, new StringBuffer().append("%").append(newPattern).append("%").toString());
			}
		}
}

	/**
	 * Adds an equality test on a locale column in front of the pattern test; the pattern column is
	 * also the ORDER BY column.
	 */
	private static class OrderedLocaleAndColumnPatternCondition extends OrderedColumnPatternCondition {
	
    	protected final String column1;
    	protected final Locale locale1;
    	
		public OrderedLocaleAndColumnPatternCondition(String column1, Locale locale, String column2, String pattern, boolean startsWithOnly) {
			super(column2, pattern, startsWithOnly);
			this.column1 = column1;
			this.locale1 = locale;
		}
    	
		/**
		 * Example: "(LOCALE = ?) AND (UPPER(TITLE) LIKE UPPER(?) ESCAPE '\')". The locale
		 * placeholder comes first.
		 */
		public void createConditionClause(StringBuffer aConditionBuffer) {
			aConditionBuffer.append("(");
			aConditionBuffer.append(column1);
			aConditionBuffer.append(" = ?) AND ");
			super.createConditionClause(aConditionBuffer);
		}

		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			int nextParam = aStartParam;
			// The locale takes one index, so the pattern goes to aStartParam + 1.
			BPMMapping.writeLocale(aPStmt, nextParam++, locale1);
			super.fillCondition(aPStmt, nextParam);
		}
	}

	/**
	 * Restricts rows further to those whose localJoinColumn appears in a sub-select that filters
	 * remoteJoinTable by resource type.
	 */
	private static class JointTypedOrderedLocaleAndColumnPatternCondition extends OrderedLocaleAndColumnPatternCondition {
		
		protected final String remoteJoinTable;
		protected final String localJoinColumn;
		protected final String remoteJoinColumn;
		/**
		 * This field hides the inherited column1. The inherited one still holds the locale column
		 * (column2 here), and the clause builders of the super classes use it.
		 */
		protected final String column1;
		protected final BPMResourceType type1;
		
		public JointTypedOrderedLocaleAndColumnPatternCondition(
				String remoteJoinTable, 
				String localJoinColumn, 
				String remoteJoinColumn, 
				String column1, 
				BPMResourceType type, 
				String column2, Locale locale, 
				String column3, 
				String pattern, 
				boolean startsWithOnly
		) {
			super(column2, locale, column3, pattern, startsWithOnly);
			this.remoteJoinTable = remoteJoinTable;
			this.localJoinColumn = localJoinColumn;
			this.remoteJoinColumn = remoteJoinColumn;
			this.column1 = column1;
			this.type1 = type;
		}
		
		/**
		 * Example: "(OID IN (SELECT REF FROM T WHERE (TYPE = ?))) AND (LOCALE = ?) AND
		 * (UPPER(NAME) LIKE ...)". Parameters run type, locale, pattern.
		 */
		public void createConditionClause(StringBuffer aConditionBuffer) {
			aConditionBuffer.append("(");
			aConditionBuffer.append(localJoinColumn);
			aConditionBuffer.append(" IN (SELECT ");
			aConditionBuffer.append(remoteJoinColumn);
			aConditionBuffer.append(" FROM ");
			aConditionBuffer.append(remoteJoinTable);
			aConditionBuffer.append(" WHERE (");
			aConditionBuffer.append(column1);
			aConditionBuffer.append(" = ?))) AND ");
			super.createConditionClause(aConditionBuffer);
		}
	
		public void fillCondition(PreparedStatement aPStmt, int aStartParam)
				throws SQLException {
			int nextParam = aStartParam;
			// The type takes the first index, the super class then binds the locale at aStartParam
			// + 1 and the pattern at aStartParam + 2.
			BPMMapping.writeResourceType(aPStmt, nextParam++, type1);
			super.fillCondition(aPStmt, nextParam++);
		}
	}
	
	private static class OrderedResourceTypeAndColumnPatternCondition extends OrderedColumnPatternCondition {
		
		protected final String column1;
		protected final BPMResourceType rt1;
		
		public OrderedResourceTypeAndColumnPatternCondition(String column1, BPMResourceType rt, String column2, String pattern, boolean startsWithOnly) {
			super(column2, pattern, startsWithOnly);
			this.column1 = column1;
			this.rt1 = rt;
		}
		
		public void createConditionClause(StringBuffer aConditionBuffer) {
			aConditionBuffer.append("(");
			aConditionBuffer.append(column1);
			aConditionBuffer.append(" = ?) AND ");
			super.createConditionClause(aConditionBuffer);
		}

		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			int nextParam = aStartParam;
			BPMMapping.writeResourceType(aPStmt, nextParam++, rt1);
			super.fillCondition(aPStmt, nextParam);
		}
	}

	/**
	 * Walks the parent-child hierarchy in a single statement with START WITH ... CONNECT BY. The
	 * result includes the starting OIDs and all their descendants through PARENT_OID. It has no
	 * batching and binds one placeholder per parent OID.
	 */
	private static class RecursiveParentConditionOracle extends BPMCondition {
		
		private final String tableName;
		private final List parentOIDs;
		
		public RecursiveParentConditionOracle(String tableName, List parentOIDs) {
			super();
			this.tableName = tableName;
			this.parentOIDs = parentOIDs;
		}
		
		/**
		 * Example with two parents and table "T": "OID IN (SELECT OID FROM T START WITH OID IN (?,
		 * ?) CONNECT BY (PRIOR OID = PARENT_OID))".
		 */
		public String getConditionClause() {
			StringBuffer retValue = new StringBuffer(100);
			retValue.append("OID IN (SELECT OID FROM ");
			retValue.append(tableName);
			retValue.append(" ");
			retValue.append(getWhereClause());
			retValue.append(")");
			return retValue.toString();
		}
		
		/**
		 * This where clause has no WHERE keyword; it is meant to follow a SELECT ... FROM table
		 * directly.
		 */
		public String getWhereClause() {
			StringBuffer retValue = new StringBuffer(100);
			retValue.append("START WITH OID IN (");
			for (int i = 0; i < parentOIDs.size(); i++) {
				if (i > 0) {
					retValue.append(", ");
				}
				retValue.append("?");
			}
			retValue.append(") CONNECT BY (PRIOR OID = PARENT_OID)");
			return retValue.toString();
		}
		
		/**
		 * aStartParam is advanced locally, one index per parent in list order.
		 */
		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			for (int i = 0; i < parentOIDs.size(); i++) {
				BPMMapping.writeObjectID(aPStmt, aStartParam++, (BPMObjectIDImpl)parentOIDs.get(i));
			}
		}
	}

	/**
	 * Computes the whole set of descendants in prepare() with repeated PARENT_OID IN (...)
	 * queries. The set then becomes the OID list of a batched "OID IN (...)" condition.
	 */
	private static class RecursiveParentCondition extends MultipleOIDsCondition {
		
		protected final BPMResourceType resourceType;
		protected final String tableName;
		protected final List parentOIDs;
		protected final boolean orderedResults;
		protected final BPMCondition initialCondition;
		
		public RecursiveParentCondition(String tableName, BPMResourceType type,
									    List parentOIDs, boolean orderedResults,
									    int maxAmountOfParamsPerStmt) {
			// The protected super constructor sets no OIDs, so the condition cannot be used until
			// prepare() has called initOIDs.
			super(maxAmountOfParamsPerStmt);
			this.tableName = tableName;
			this.resourceType = type;
			this.parentOIDs = parentOIDs;
			this.initialCondition = null;
			this.orderedResults = orderedResults;
			setConditionClause("(OID IN (", "))"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		
		public RecursiveParentCondition(String tableName, BPMResourceType type,
									    BPMCondition parentCondition,
									    boolean orderedResults,
									    int maxAmountOfParamsPerStmt) {
			super(maxAmountOfParamsPerStmt);
			this.tableName = tableName;
			this.resourceType = type;
			this.initialCondition = parentCondition;
			this.parentOIDs = null;
			this.orderedResults = orderedResults;
			setConditionClause("(OID IN (", "))");
		}
		
		/**
		 * Breadth-first expansion. Every OID found goes into total, and only newly added ones seed
		 * the next round. Duplicates and cycles therefore stop the loop, which ends when a round
		 * finds no new OID.
		 */
		public void prepare(BPMDataStoreContext aContext) throws SQLException {
			List orderedTotal = null;
			
			// Kept only when ordering is requested; it records OIDs in discovery order, starting
			// parents first and then level by level.
			if (orderedResults) {
				orderedTotal = new ArrayList();
			}
			
			Set total;
			if (parentOIDs != null) {
				total = new HashSet(parentOIDs.size());
				for (int i = 0; i < parentOIDs.size(); i++) {
					// Duplicate starting parents are added only once.
					if (total.add(parentOIDs.get(i))) {
						if (orderedTotal != null) {
							orderedTotal.add(parentOIDs.get(i));
						}
					}
				}	
			} else {
				// The starting parents come from running initialCondition as a SELECT OID on the
				// same table.
				if (initialCondition != null) {
					total = new HashSet();
					StringBuffer sb = new StringBuffer(100);
					sb.append("SELECT OID FROM ");
					sb.append(tableName);
					sb.append(' ');
					sb.append(initialCondition.getWhereClause());
					PreparedStatement ps = aContext.prepareStatement(sb.toString());
					// The initial condition's placeholders start at index 1 because its where
					// clause follows the SELECT directly.
					initialCondition.fillCondition(ps, 1);
					ResultSet rs = aContext.executeQuery();
					while (rs.next()) {
						BPMObjectIDImpl oID = BPMMapping.readObjectID(rs, 1, resourceType);
						if (total.add(oID)) {
							if (orderedTotal != null) {
								orderedTotal.add(oID);
							}
						}
					}
				} else {
					throw new java.lang.IllegalStateException("Cannot initialize Condition! Need an ObjectID[] or an Condition...");
				}
			}
			// The starting set is copied so that the first round queries every starting parent.
			Set newOIDs = new HashSet(total);
			while (!newOIDs.isEmpty()) {
				List oIDs = new ArrayList(newOIDs);
				newOIDs.clear();
				// Each round is split into queries of at most maxAmountOfParamsPerStmt parents.
				// Example: 600 parents give queries of 262, 262 and 76.
				for (int i = 0; i < oIDs.size(); i+=maxAmountOfParamsPerStmt) {
					int recCount;
					if (i + maxAmountOfParamsPerStmt > oIDs.size()) {
						recCount = oIDs.size() - i;
					} else {
						recCount = maxAmountOfParamsPerStmt;
					}
					List recOids = oIDs.subList(i, i + recCount);
					PreparedStatement ps = aContext.prepareStatement(getPrepareStatement(tableName, recOids));
					fillPrepareStatement(ps, recOids);
					ResultSet rs = aContext.executeQuery();
					while (rs.next()) {
						BPMObjectIDImpl oID = BPMMapping.readObjectID(rs, 1, resourceType);
						// Only an OID not seen before is queued for the next round, so no node is
						// expanded twice.
						if (total.add(oID)) {
							newOIDs.add(oID);
							if (orderedTotal != null) {
								orderedTotal.add(oID);
							}
						}
					}
				}
			}
			List returnOIDs = new ArrayList(total.size());
			// orderedTotal is non-null exactly when orderedResults is true, so this dereference is
			// covered.
			Iterator iterator = orderedResults ? orderedTotal.iterator() : total.iterator();
			int remaining = total.size() - 1;
			while (iterator.hasNext()) {
				returnOIDs.add((BPMObjectIDImpl)iterator.next());
				remaining--;
			}
			// Installs the computed list and restarts batching at the first batch.
			initOIDs(returnOIDs);
		}
		
		/**
		 * Example with two parents: "SELECT OID FROM T WHERE PARENT_OID IN (?, ?)". It has one
		 * placeholder per parent.
		 */
		protected String getPrepareStatement(String tableName, List recOids) {
			StringBuffer firstQuery = new StringBuffer(200);
			firstQuery.append("SELECT OID FROM ");
			firstQuery.append(tableName);
			firstQuery.append(" WHERE PARENT_OID IN (");
			for (int i = 0; i < recOids.size(); i++) {
				if (i > 0) {
					firstQuery.append(", ");
				}
				firstQuery.append("?");
			}
			firstQuery.append(")");
			return firstQuery.toString();	
		}
		
		/**
		 * Parents are bound from index 1 in list order, matching the placeholders above.
		 */
		protected void fillPrepareStatement(PreparedStatement aPStmt, List recOids) throws SQLException {
			int nextParam = 1;
			for (Iterator iter = recOids.iterator(); iter.hasNext(); nextParam++) {
				BPMMapping.writeObjectID(aPStmt, nextParam, (BPMObjectIDImpl)iter.next());
			}
		}
	}

	/**
	 * CONNECT BY variant that also follows the second-parent column. A row is a child if either
	 * PARENT_OID or secondParentColumn points to a node already reached.
	 */
	private static class Recursive2ParentsConditionOracle extends BPMCondition {
		
		private final String tableName;
		private final List parentOIDs;
		private final String secondParentColumn;
		
		public Recursive2ParentsConditionOracle(String tableName, String secondParentColumn, List parentOIDs) {
			super();
			this.tableName = tableName;
			this.secondParentColumn = secondParentColumn;
			this.parentOIDs = parentOIDs;
		}
		
		public String getConditionClause() {
			StringBuffer retValue = new StringBuffer(100);
			retValue.append("OID IN (SELECT OID FROM ");
			retValue.append(tableName);
			retValue.append(" ");
			retValue.append(getWhereClause());
			retValue.append(")");
			return retValue.toString();
		}
		
		public String getWhereClause() {
			StringBuffer retValue = new StringBuffer(100);
			retValue.append("START WITH OID IN (");
			for (int i = 0; i < parentOIDs.size(); i++) {
				if (i > 0) {
					retValue.append(", ");
				}
				retValue.append("?");
			}
			// Example ending: "CONNECT BY ((PRIOR OID = PARENT_OID) OR (PRIOR OID = PROC_OID))".
			retValue.append(") CONNECT BY ((PRIOR OID = PARENT_OID) OR (PRIOR OID = ")
					.append(secondParentColumn)
					.append("))");
			return retValue.toString();
		}
		
		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			for (int i = 0; i < parentOIDs.size(); i++) {
				BPMMapping.writeObjectID(aPStmt, aStartParam++, (BPMObjectIDImpl)parentOIDs.get(i));
			}
		}
	}

	/**
	 * Walks children through either PARENT_OID or secondParentColumn. Each parent list appears
	 * twice in the query, so the placeholders per query are twice the batch size: 262 parents give
	 * 524.
	 */
	private static class Recursive2ParentsCondition extends RecursiveParentCondition {
		
		protected final String secondParentColumn;
		
		public Recursive2ParentsCondition(String tableName,
										  String secondParentColumn,
										  BPMResourceType type,
										  List parentOIDs,
										  boolean orderedResults,
										  int maxAmountOfParamsPerStmt) {
			super(tableName, type, parentOIDs, orderedResults, maxAmountOfParamsPerStmt);
			this.secondParentColumn = secondParentColumn;
		}
		
		public Recursive2ParentsCondition(String tableName,
										  String secondParentColumn,
										  BPMResourceType type,
										  BPMCondition parentCondition,
										  boolean orderedResults,
										  int maxAmountOfParamsPerStmt) {
			super(tableName, type, parentCondition, orderedResults, maxAmountOfParamsPerStmt);
			this.secondParentColumn = secondParentColumn;
		}
		
		/**
		 * Example with two parents: "SELECT OID FROM T WHERE PARENT_OID IN (?, ?) OR PROC_OID IN
		 * (?, ?)".
		 */
		protected String getPrepareStatement(String tableName, List recOids) {
			StringBuffer firstQuery = new StringBuffer(200);
			firstQuery.append("SELECT OID FROM ");
			firstQuery.append(tableName);
			firstQuery.append(" WHERE PARENT_OID IN (");
			for (int i = 0; i < recOids.size(); i++) {
				if (i > 0) {
					firstQuery.append(", ");
				}
				firstQuery.append("?");
			}
			firstQuery.append(") OR ")
				.append(secondParentColumn)
				.append(" IN (");
			for (int i = 0; i < recOids.size(); i++) {
				if (i > 0) {
					firstQuery.append(", ");
				}
				firstQuery.append("?");
			}
			firstQuery.append(")");
			return firstQuery.toString();	
		}
		
		/**
		 * Each OID is bound twice: at its own index in the first list, and at that index plus the
		 * list size in the second. Example with [a, b]: 1=a, 2=b, 3=a, 4=b.
		 */
		protected void fillPrepareStatement(PreparedStatement aPStmt, List recOids) throws SQLException {
			int nextParam = 1;
			for (Iterator iter = recOids.iterator(); iter.hasNext(); nextParam++) {
				BPMObjectIDImpl oid = (BPMObjectIDImpl)iter.next();
				BPMMapping.writeObjectID(aPStmt, nextParam, oid);
				BPMMapping.writeObjectID(aPStmt, nextParam + recOids.size(), oid);
			}
		}
	}

	/**
	 * Adds fixed text around another condition while passing on its parameters, preparation and
	 * batching.
	 */
	private static class ConditionWrapper extends BPMCondition {
		
		private BPMCondition wrappedCondition;
		
		private String conditionClausePrefix;
		
		private String conditionClauseSuffix;

		public ConditionWrapper(BPMCondition originalCondition, String conditionClausePrefix, String conditionClauseSuffix) {
			super();
			this.wrappedCondition = originalCondition;
			this.conditionClausePrefix = conditionClausePrefix;
			this.conditionClauseSuffix = conditionClauseSuffix;
		}

		/**
		 * The prefix and suffix surround only the condition clause, so a where clause of the
		 * wrapped condition (such as ORDER BY) is not used here.
		 */
		public String getWhereClause() {
			StringBuffer retValue = new StringBuffer(300);
			retValue.append("WHERE ");
			retValue.append(conditionClausePrefix);
			retValue.append(wrappedCondition.getConditionClause());
			retValue.append(conditionClauseSuffix);
			return retValue.toString();
		}
		
		public String getConditionClause() {
			StringBuffer retValue = new StringBuffer(300);
			retValue.append(conditionClausePrefix);
			retValue.append(wrappedCondition.getConditionClause());
			retValue.append(conditionClauseSuffix);
			return retValue.toString();
		}
		
		/**
		 * Only the wrapped condition binds parameters; the prefix and suffix add none.
		 */
		public void fillCondition(PreparedStatement aPStmt, int aStartParam) throws SQLException {
			wrappedCondition.fillCondition(aPStmt, aStartParam);
		}

		/**
		 * Forwarding prepare and nextClause lets wrapped recursive or batched conditions compute
		 * their OIDs and run every batch.
		 */
		public void prepare(BPMDataStoreContext aContext) throws SQLException {
			wrappedCondition.prepare(aContext);
		}

		public boolean nextClause() {
			return wrappedCondition.nextClause();
		}
	}
}
